/*
 * Builds navigation directions for use inside this nested graph by delegating to
 * NavGraphDirections. Each companion function receives a destination's arguments, passes them in
 * the same order and without change to the NavGraphDirections function with the matching name, and
 * returns the NavDirections produced there. The class holds no state, and its calls need no
 * particular order. Three functions set their own defaults in this file, which is the only
 * behaviour not taken directly from NavGraphDirections.
 */
package `in`.gov.braterex.digitalsky.user

import android.net.Uri

import androidx.navigation.NavDirections

import `in`.gov.braterex.digitalsky.user.api.dashboard.Owner
import `in`.gov.braterex.digitalsky.user.api.download.DownloadResponse
import `in`.gov.braterex.digitalsky.user.api.profile.ProfileResponse
import `in`.gov.braterex.digitalsky.user.ui.common.doc_preview.PreviewDocArgs
import `in`.gov.braterex.digitalsky.user.ui.common.md.Application
import `in`.gov.braterex.digitalsky.user.ui.common.md.KeyValue
import `in`.gov.braterex.digitalsky.user.ui.common.md.KeyValueType
import `in`.gov.braterex.digitalsky.user.ui.common.md.UAOPDataDetails
import `in`.gov.braterex.digitalsky.user.ui.screens.common.DocumentWithActions
import `in`.gov.braterex.digitalsky.user.ui.screens.common.flightplan.FlightPlanData

/**
 * The constructor is private, so the class cannot be instantiated; it is used only through its
 * companion, as in OpUaopGraphDirections.renderImage(uri).
 */
class OpUaopGraphDirections private constructor() {
    companion object {
        /**
         * ISDOWNLOADREQUIRE falls back to false and DOWNLOADEDRESPONSE to null here, before
         * forwarding, so callers through this class never pick up NavGraphDirections' own defaults.
         */
        fun renderPDFDocument(FILEURI: Uri, ISDOWNLOADREQUIRE: Boolean = false, DOWNLOADEDRESPONSE: DownloadResponse? = null)
                : NavDirections = NavGraphDirections.renderPDFDocument(FILEURI, ISDOWNLOADREQUIRE, DOWNLOADEDRESPONSE)
        fun renderImage(FILEURI: Uri): NavDirections = NavGraphDirections.renderImage(FILEURI)
        fun loadURL(WEBURL: String): NavDirections = NavGraphDirections.loadURL(WEBURL)
        fun doLogOut(): NavDirections = NavGraphDirections.doLogOut()
        fun searchPilot(): NavDirections = NavGraphDirections.searchPilot()
        fun actionGoToNotificationFragment(): NavDirections = NavGraphDirections.actionGoToNotificationFragment()
        /**
         * Nullable on both parameters and forwarded as is, so either one may be null when it
         * reaches NavGraphDirections.
         */
        fun actionGoToProfileFragment(UAOPDATA: UAOPDataDetails?, STATUS: ProfileResponse?)
                : NavDirections = NavGraphDirections.actionGoToProfileFragment(UAOPDATA, STATUS)
        fun loadFlightPlanDetails(flightPlan: FlightPlanData): NavDirections =
            NavGraphDirections.loadFlightPlanDetails(flightPlan)

        /**
         * The identifier goes on untouched; no check for an empty value happens here.
         */
        fun uploadFlighLogZipFile(PERMISSIONARTIFACTID: String): NavDirections =
            NavGraphDirections.uploadFlighLogZipFile(PERMISSIONARTIFACTID)

        /**
         * ALLOWUPDATE is true unless given, decided here rather than by NavGraphDirections.
         */
        fun listAllFlightLogs(PERMISSIONARTIFACTID: String, FLIGHTPLANID: String, ALLOWUPDATE: Boolean = true): NavDirections =
            NavGraphDirections.listAllFlightLogs(PERMISSIONARTIFACTID, FLIGHTPLANID, ALLOWUPDATE)
        /**
         * The same array object goes to NavGraphDirections without being copied or checked, and an
         * empty one is allowed.
         */
        fun loadKeyValueList(KEYVALUEARRAY: Array<KeyValue>, TYPE: KeyValueType): NavDirections {
            return NavGraphDirections.loadKeyValueList(KEYVALUEARRAY, TYPE)
        }
        /**
         * Non-null parameter types mean a Kotlin caller is stopped at compile time from passing
         * null for either argument.
         */
        fun loadMessagesList(applicationItem: Application, owner: Owner): NavDirections {
            return NavGraphDirections.loadMessagesList(applicationItem, owner)
        }
        fun loadOwnersList(applicationItem: Application): NavDirections {
            return NavGraphDirections.loadOwnersList(applicationItem)
        }
        /**
         * When omitted, SCREENTITLE forwards as null.
         */
        fun loadDocumentsList(
            DOCUMENTSWITHACTIONS: Array<DocumentWithActions>,
            SCREENTITLE: String? = null
        ): NavDirections {
            // Omitting SCREENTITLE gives the same call as passing null explicitly.
            return NavGraphDirections.loadDocumentsList(DOCUMENTSWITHACTIONS, SCREENTITLE)
        }
        /**
         * PREVIEWDATA is passed on without any check of its contents.
         */
        fun previewIDProof(PREVIEWDATA: PreviewDocArgs): NavDirections {
            return NavGraphDirections.previewIDProof(PREVIEWDATA)
        }
    }
}
