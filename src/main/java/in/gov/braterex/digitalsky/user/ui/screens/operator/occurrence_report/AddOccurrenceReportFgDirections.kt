package `in`.gov.braterex.digitalsky.user.ui.screens.operator.occurrence_report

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
 * Navigation shortcuts for the add-report screen. Each function forwards to the matching global
 * action in NavGraphDirections with the same arguments. The private constructor leaves the
 * companion functions as the only entry points.
 */
class AddOccurrenceReportFgDirections private constructor() {
    companion object {
        /**
         * isAttachment defaults to false and downloadResponse to null when omitted.
         */
        fun renderPDFDocument(FILEURI: Uri, isAttachment: Boolean = false, downloadResponse: DownloadResponse? = null): NavDirections = NavGraphDirections.renderPDFDocument(
            FILEURI, isAttachment, downloadResponse)

        fun renderImage(FILEURI: Uri): NavDirections = NavGraphDirections.renderImage(FILEURI)

        fun loadURL(WEBURL: String): NavDirections = NavGraphDirections.loadURL(WEBURL)

        fun doLogOut(): NavDirections = NavGraphDirections.doLogOut()

        fun searchPilot(): NavDirections = NavGraphDirections.searchPilot()

        fun actionGoToNotificationFragment(): NavDirections = NavGraphDirections.actionGoToNotificationFragment()

        /**
         * Either argument may be null and is forwarded as given.
         */
        fun actionGoToProfileFragment(uaopData: UAOPDataDetails?, profileResponse: ProfileResponse?): NavDirections =
            NavGraphDirections.actionGoToProfileFragment(uaopData, profileResponse)

        fun loadFlightPlanDetails(flightPlan: FlightPlanData): NavDirections = NavGraphDirections.loadFlightPlanDetails(flightPlan)

        fun uploadFlighLogZipFile(PERMISSIONARTIFACTID: String): NavDirections = NavGraphDirections.uploadFlighLogZipFile(PERMISSIONARTIFACTID)

        /**
         * isRPAS defaults to true, so callers listing other logs must pass false explicitly.
         */
        fun listAllFlightLogs(PERMISSIONARTIFACTID: String, FLIGHTPLANID: String, isRPAS: Boolean = true): NavDirections = NavGraphDirections.listAllFlightLogs(
            PERMISSIONARTIFACTID, FLIGHTPLANID, isRPAS)

        fun loadKeyValueList(KEYVALUEARRAY: Array<KeyValue>, TYPE: KeyValueType): NavDirections = NavGraphDirections.loadKeyValueList(KEYVALUEARRAY, TYPE)

        fun loadMessagesList(applicationItem: Application, owner: Owner): NavDirections = NavGraphDirections.loadMessagesList(applicationItem, owner)

        fun loadOwnersList(applicationItem: Application): NavDirections = NavGraphDirections.loadOwnersList(applicationItem)

        /**
         * title is optional and forwarded as null when left out.
         */
        fun loadDocumentsList(DOCUMENTSWITHACTIONS: Array<DocumentWithActions>, title: String? = null): NavDirections = NavGraphDirections.loadDocumentsList(
            DOCUMENTSWITHACTIONS, title)

        fun previewIDProof(PREVIEWDATA: PreviewDocArgs): NavDirections = NavGraphDirections.previewIDProof(PREVIEWDATA)
    }
}
