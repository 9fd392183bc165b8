/*
 * Builds the navigation actions that the flight area map screen can take by forwarding each call
 * to the factory of the same name on NavGraphDirections, so this screen reaches destinations
 * defined at the graph level. Each method returns a NavDirections for a NavController to navigate
 * with. The class keeps no state, so the methods can be called in any order. Arguments, nulls
 * included, are handed on without being checked, and defaults are filled in here before
 * forwarding.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.common.flight_plan

import android.net.Uri

import androidx.navigation.NavDirections

import `in`.gov.braterex.digitalsky.user.NavGraphDirections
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
 * The private constructor blocks instances, so these actions are reached only through the
 * companion object.
 */
class FlightAreaMapFgDirections private constructor() {
    companion object {
        /**
         * These defaults apply whenever callers omit the arguments: ISDOWNLOADREQUIRE false and no
         * DOWNLOADEDRESPONSE.
         */
        fun renderPDFDocument(
            FILEURI: Uri,
            ISDOWNLOADREQUIRE: Boolean = false,
            DOWNLOADEDRESPONSE: DownloadResponse? = null
        ): NavDirections = NavGraphDirections.renderPDFDocument(
            FILEURI,
            ISDOWNLOADREQUIRE,
            DOWNLOADEDRESPONSE
        )

        /**
         * Unlike renderPDFDocument, this action takes only the file URI and has no download flag
         * or download response.
         */
        fun renderImage(FILEURI: Uri): NavDirections =
            NavGraphDirections.renderImage(FILEURI)

        fun loadURL(WEBURL: String): NavDirections =
            NavGraphDirections.loadURL(WEBURL)

        fun doLogOut(): NavDirections =
            NavGraphDirections.doLogOut()

        fun searchPilot(): NavDirections =
            NavGraphDirections.searchPilot()

        fun actionGoToNotificationFragment(): NavDirections =
            NavGraphDirections.actionGoToNotificationFragment()

        /**
         * Both arguments are nullable and are forwarded as given, so a caller can open the profile
         * with neither, either or both.
         */
        fun actionGoToProfileFragment(UAOPDATA: UAOPDataDetails?, STATUS: ProfileResponse?): NavDirections =
            NavGraphDirections.actionGoToProfileFragment(UAOPDATA, STATUS)

        fun loadFlightPlanDetails(flightPlan: FlightPlanData): NavDirections =
            NavGraphDirections.loadFlightPlanDetails(flightPlan)

        /**
         * This action takes only the permission artifact ID, while listAllFlightLogs below also
         * needs the flight plan ID.
         */
        fun uploadFlighLogZipFile(PERMISSIONARTIFACTID: String): NavDirections =
            NavGraphDirections.uploadFlighLogZipFile(PERMISSIONARTIFACTID)

        /**
         * ALLOWUPDATE defaults to true, so callers that pass only the two IDs allow updates.
         */
        fun listAllFlightLogs(
            PERMISSIONARTIFACTID: String,
            FLIGHTPLANID: String,
            ALLOWUPDATE: Boolean = true
        ): NavDirections =
            NavGraphDirections.listAllFlightLogs(PERMISSIONARTIFACTID, FLIGHTPLANID, ALLOWUPDATE)

        fun loadKeyValueList(KEYVALUEARRAY: Array<KeyValue>, TYPE: KeyValueType): NavDirections =
            NavGraphDirections.loadKeyValueList(KEYVALUEARRAY, TYPE)

        /**
         * Messages need both an application and one of its owners, while loadOwnersList needs only
         * the application.
         */
        fun loadMessagesList(applicationItem: Application, owner: Owner): NavDirections =
            NavGraphDirections.loadMessagesList(applicationItem, owner)

        fun loadOwnersList(applicationItem: Application): NavDirections =
            NavGraphDirections.loadOwnersList(applicationItem)

        /**
         * SCREENTITLE stays null unless the caller supplies one.
         */
        fun loadDocumentsList(
            DOCUMENTSWITHACTIONS: Array<DocumentWithActions>,
            SCREENTITLE: String? = null
        ): NavDirections =
            NavGraphDirections.loadDocumentsList(DOCUMENTSWITHACTIONS, SCREENTITLE)

        fun previewIDProof(PREVIEWDATA: PreviewDocArgs): NavDirections =
            NavGraphDirections.previewIDProof(PREVIEWDATA)
    }
}
