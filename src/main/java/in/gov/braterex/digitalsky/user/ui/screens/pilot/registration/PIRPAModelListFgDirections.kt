package `in`.gov.braterex.digitalsky.user.ui.screens.pilot.registration

import android.net.Uri

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import `in`.gov.braterex.digitalsky.user.PiTrainingRecordGraphDirections
import `in`.gov.braterex.digitalsky.user.R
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
 * Navigation actions for the RPA model list screen. The private constructor leaves the companion
 * functions as the only entry point.
 */
class PIRPAModelListFgDirections private constructor() {
    companion object {
        /**
         * ActionOnlyNavDirections carries an empty argument bundle, so this action passes nothing
         * back to the training records screen.
         */
        fun backToPITrainingRecords(): NavDirections = ActionOnlyNavDirections(R.id.backToPITrainingRecords)

        /**
         * All actions below forward to PiTrainingRecordGraphDirections. Parameter order and
         * defaults here must match that class, or callers relying on defaults will get different
         * values.
         */
        fun renderPDFDocument(
                uri: Uri,
        allowShare: Boolean = false,
        response: DownloadResponse? = null
        ):
        NavDirections = PiTrainingRecordGraphDirections.renderPDFDocument(uri,
        allowShare,
        response)

        fun renderImage(uri: Uri): NavDirections =
                PiTrainingRecordGraphDirections.renderImage(uri)

        fun loadURL(webUrl: String): NavDirections = PiTrainingRecordGraphDirections.loadURL(webUrl)

        fun doLogOut(): NavDirections = PiTrainingRecordGraphDirections.doLogOut()

        fun searchPilot(): NavDirections = PiTrainingRecordGraphDirections.searchPilot()

        fun actionGoToNotificationFragment(): NavDirections =
                PiTrainingRecordGraphDirections.actionGoToNotificationFragment()

        fun actionGoToProfileFragment(
                details: UAOPDataDetails?,
        response: ProfileResponse?
        ):
        NavDirections = PiTrainingRecordGraphDirections.actionGoToProfileFragment(details,
        response)

        fun loadFlightPlanDetails(flightPlan: FlightPlanData): NavDirections =
                PiTrainingRecordGraphDirections.loadFlightPlanDetails(flightPlan)

        fun uploadFlighLogZipFile(permissionArtifactId: String): NavDirections =
                PiTrainingRecordGraphDirections.uploadFlighLogZipFile(permissionArtifactId)

        /**
         * withDetails defaults to true, so callers that omit it request the detailed listing.
         */
        fun listAllFlightLogs(
                permissionArtifactId: String,
        flightPlanId: String,
        withDetails: Boolean = true
        ):
        NavDirections = PiTrainingRecordGraphDirections.listAllFlightLogs(permissionArtifactId,
        flightPlanId, withDetails)

        fun loadKeyValueList(values: Array<KeyValue>, type: KeyValueType): NavDirections =
                PiTrainingRecordGraphDirections.loadKeyValueList(values, type)

        fun loadMessagesList(applicationItem: Application, owner: Owner): NavDirections =
                PiTrainingRecordGraphDirections.loadMessagesList(applicationItem, owner)

        fun loadOwnersList(applicationItem: Application): NavDirections =
                PiTrainingRecordGraphDirections.loadOwnersList(applicationItem)

        /**
         * name may stay null; only the documents array is required.
         */
        fun loadDocumentsList(
                documentsWithActions: Array<DocumentWithActions>,
        name: String? = null
        ):
        NavDirections = PiTrainingRecordGraphDirections.loadDocumentsList(documentsWithActions,
        name)

        fun previewIDProof(args: PreviewDocArgs): NavDirections =
                PiTrainingRecordGraphDirections.previewIDProof(args)
    }
}
