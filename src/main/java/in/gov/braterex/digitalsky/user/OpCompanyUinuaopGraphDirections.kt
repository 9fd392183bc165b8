/*
 * Provides factory calls, for code inside this nested navigation graph, that build the
 * destinations and actions NavGraphDirections also offers. Each companion function hands its
 * arguments unchanged, in the same order, to the NavGraphDirections function of the same name and
 * returns the NavDirections that call builds. No state is kept between calls, and no call depends
 * on another having run first. Only the defaults on three functions are decided in this file.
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
 * The private constructor stops any instance from being made, so every use goes through the
 * companion, as in OpCompanyUinuaopGraphDirections.doLogOut().
 */
class OpCompanyUinuaopGraphDirections private constructor() {
    companion object {
        /**
         * The defaults here (ISDOWNLOADREQUIRE false, DOWNLOADEDRESPONSE null) are filled in before
         * forwarding, so callers using this class never get a different default declared on
         * NavGraphDirections.
         */
        fun renderPDFDocument(FILEURI: Uri, ISDOWNLOADREQUIRE: Boolean = false, DOWNLOADEDRESPONSE: DownloadResponse? = null)
                : NavDirections = NavGraphDirections.renderPDFDocument(FILEURI, ISDOWNLOADREQUIRE, DOWNLOADEDRESPONSE)
        fun renderImage(FILEURI: Uri): NavDirections = NavGraphDirections.renderImage(FILEURI)
        fun loadURL(WEBURL: String): NavDirections = NavGraphDirections.loadURL(WEBURL)
        fun doLogOut(): NavDirections = NavGraphDirections.doLogOut()
        fun searchPilot(): NavDirections = NavGraphDirections.searchPilot()
        fun actionGoToNotificationFragment(): NavDirections = NavGraphDirections.actionGoToNotificationFragment()
        /**
         * Both parameters are nullable and go on without a null check, so a null UAOPDATA or
         * STATUS reaches NavGraphDirections as null.
         */
        fun actionGoToProfileFragment(UAOPDATA: UAOPDataDetails?, STATUS: ProfileResponse?)
                : NavDirections = NavGraphDirections.actionGoToProfileFragment(UAOPDATA, STATUS)
        fun loadFlightPlanDetails(flightPlan: FlightPlanData): NavDirections =
            NavGraphDirections.loadFlightPlanDetails(flightPlan)

        /**
         * PERMISSIONARTIFACTID is forwarded as given; an empty string is not rejected here.
         */
        fun uploadFlighLogZipFile(PERMISSIONARTIFACTID: String): NavDirections =
            NavGraphDirections.uploadFlighLogZipFile(PERMISSIONARTIFACTID)

        /**
         * ALLOWUPDATE defaults to true here, whatever default NavGraphDirections declares.
         */
        fun listAllFlightLogs(PERMISSIONARTIFACTID: String, FLIGHTPLANID: String, ALLOWUPDATE: Boolean = true): NavDirections =
            NavGraphDirections.listAllFlightLogs(PERMISSIONARTIFACTID, FLIGHTPLANID, ALLOWUPDATE)
        /**
         * KEYVALUEARRAY is passed on as the same array reference, neither copied nor checked here,
         * and an empty array is accepted.
         */
        fun loadKeyValueList(KEYVALUEARRAY: Array<KeyValue>, TYPE: KeyValueType): NavDirections {
            return NavGraphDirections.loadKeyValueList(KEYVALUEARRAY, TYPE)
        }
        /**
         * Both parameters are non-null, so a Kotlin caller cannot pass null and the check happens
         * at compile time.
         */
        fun loadMessagesList(applicationItem: Application, owner: Owner): NavDirections {
            return NavGraphDirections.loadMessagesList(applicationItem, owner)
        }
        fun loadOwnersList(applicationItem: Application): NavDirections {
            return NavGraphDirections.loadOwnersList(applicationItem)
        }
        /**
         * Omitting SCREENTITLE forwards null.
         */
        fun loadDocumentsList(
            DOCUMENTSWITHACTIONS: Array<DocumentWithActions>,
            SCREENTITLE: String? = null
        ): NavDirections {
            // An explicit null SCREENTITLE and an omitted one forward the same value.
            return NavGraphDirections.loadDocumentsList(DOCUMENTSWITHACTIONS, SCREENTITLE)
        }
        /**
         * The contents of PREVIEWDATA are not checked here.
         */
        fun previewIDProof(PREVIEWDATA: PreviewDocArgs): NavDirections {
            return NavGraphDirections.previewIDProof(PREVIEWDATA)
        }
    }
}
