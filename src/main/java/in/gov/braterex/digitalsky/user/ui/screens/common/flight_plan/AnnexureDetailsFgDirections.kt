/*
 * Lists the navigation actions that can be started from the annexure screen. Every function
 * delegates to NavGraphDirections, which supplies the destination and argument bundle. Only the
 * companion functions are used.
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
 * The private constructor prevents instances, so these functions are called as
 * AnnexureDetailsFgDirections.x().
 */
class AnnexureDetailsFgDirections private constructor() {
    companion object {
        /**
         * Only the Uri is required. With the defaults a caller gets ISDOWNLOADREQUIRE false and no
         * DownloadResponse.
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
         * Takes only the image Uri and has no defaults.
         */
        fun renderImage(FILEURI: Uri): NavDirections = NavGraphDirections.renderImage(FILEURI)

        /**
         * The URL string is passed through unchanged.
         */
        fun loadURL(WEBURL: String): NavDirections = NavGraphDirections.loadURL(WEBURL)

        fun doLogOut(): NavDirections = NavGraphDirections.doLogOut()

        fun searchPilot(): NavDirections = NavGraphDirections.searchPilot()

        fun actionGoToNotificationFragment(): NavDirections =
            NavGraphDirections.actionGoToNotificationFragment()

        /**
         * Both arguments are nullable but have no defaults, so callers must pass each one, even as
         * null.
         */
        fun actionGoToProfileFragment(
            UAOPDATA: UAOPDataDetails?,
            STATUS: ProfileResponse?
        ): NavDirections = NavGraphDirections.actionGoToProfileFragment(UAOPDATA, STATUS)

        /**
         * The FlightPlanData is handed to the global action as the flightPlan argument.
         */
        fun loadFlightPlanDetails(flightPlan: FlightPlanData): NavDirections =
            NavGraphDirections.loadFlightPlanDetails(flightPlan)

        /**
         * Needs only the permission artifact ID, unlike listAllFlightLogs, which also needs the
         * flight plan ID.
         */
        fun uploadFlighLogZipFile(PERMISSIONARTIFACTID: String): NavDirections =
            NavGraphDirections.uploadFlighLogZipFile(PERMISSIONARTIFACTID)

        /**
         * ALLOWUPDATE defaults to true when a caller gives only the two IDs.
         */
        fun listAllFlightLogs(
            PERMISSIONARTIFACTID: String,
            FLIGHTPLANID: String,
            ALLOWUPDATE: Boolean = true
        ): NavDirections = NavGraphDirections.listAllFlightLogs(
                PERMISSIONARTIFACTID,
                FLIGHTPLANID,
                ALLOWUPDATE
            )

        /**
         * The array and its KeyValueType go together, and both are required.
         */
        fun loadKeyValueList(
            KEYVALUEARRAY: Array<KeyValue>,
            TYPE: KeyValueType
        ): NavDirections = NavGraphDirections.loadKeyValueList(KEYVALUEARRAY, TYPE)

        /**
         * Both the application item and the owner are required to open the messages list.
         */
        fun loadMessagesList(applicationItem: Application, owner: Owner): NavDirections =
            NavGraphDirections.loadMessagesList(applicationItem, owner)

        fun loadOwnersList(applicationItem: Application): NavDirections =
            NavGraphDirections.loadOwnersList(applicationItem)

        /**
         * SCREENTITLE defaults to null when only the documents are given.
         */
        fun loadDocumentsList(
            DOCUMENTSWITHACTIONS: Array<DocumentWithActions>,
            SCREENTITLE: String? = null
        ): NavDirections = NavGraphDirections.loadDocumentsList(DOCUMENTSWITHACTIONS, SCREENTITLE)

        /**
         * The whole PreviewDocArgs object is passed as one argument.
         */
        fun previewIDProof(PREVIEWDATA: PreviewDocArgs): NavDirections =
            NavGraphDirections.previewIDProof(PREVIEWDATA)
    }
}
