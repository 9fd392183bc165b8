package `in`.gov.braterex.digitalsky.user.ui.common.doc_upload.flightlog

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
 * Holds only forwarders to the graph-wide actions, and the private constructor allows no
 * instances. Each function passes its arguments unchanged to the NavGraphDirections function of
 * the same name.
 */
class FlightLogDocUploadFgDirections private constructor() {
    companion object {
        /**
         * By default no temporary copy is requested and no download response is passed on.
         */
        fun renderPDFDocument(
            FILEURI: Uri,
            isTempCopyRequired: Boolean = false,
            downloadResponse: DownloadResponse? = null
        ): NavDirections = NavGraphDirections.renderPDFDocument(FILEURI,
                isTempCopyRequired, downloadResponse)

        fun renderImage(FILEURI: Uri): NavDirections =
                NavGraphDirections.renderImage(FILEURI)

        fun loadURL(WEBURL: String): NavDirections = NavGraphDirections.loadURL(WEBURL)

        fun doLogOut(): NavDirections = NavGraphDirections.doLogOut()

        fun searchPilot(): NavDirections = NavGraphDirections.searchPilot()

        fun actionGoToNotificationFragment(): NavDirections =
                NavGraphDirections.actionGoToNotificationFragment()

        fun actionGoToProfileFragment(pilotDetail: UAOPDataDetails?,
                profileReq: ProfileResponse?): NavDirections = NavGraphDirections.actionGoToProfileFragment(pilotDetail, profileReq)

        fun loadFlightPlanDetails(flightPlan: FlightPlanData): NavDirections =
                NavGraphDirections.loadFlightPlanDetails(flightPlan)

        fun uploadFlighLogZipFile(PERMISSIONARTIFACTID: String): NavDirections =
                NavGraphDirections.uploadFlighLogZipFile(PERMISSIONARTIFACTID)

        /**
         * Unlike the other flags here, isDeepLinkInitiated defaults to true. Callers opening this
         * screen from inside the app must pass false explicitly.
         */
        fun listAllFlightLogs(
            PERMISSIONARTIFACTID: String,
            FLIGHTPLANID: String,
            isDeepLinkInitiated: Boolean = true
        ): NavDirections =
                NavGraphDirections.listAllFlightLogs(PERMISSIONARTIFACTID,
                    FLIGHTPLANID, isDeepLinkInitiated)

        fun loadKeyValueList(KEYVALUEARRAY: Array<KeyValue>, TYPE: KeyValueType): NavDirections =
                NavGraphDirections.loadKeyValueList(KEYVALUEARRAY, TYPE)

        fun loadMessagesList(applicationItem: Application, owner: Owner): NavDirections =
                NavGraphDirections.loadMessagesList(applicationItem, owner)

        fun loadOwnersList(applicationItem: Application): NavDirections =
                NavGraphDirections.loadOwnersList(applicationItem)

        /**
         * Remarks are optional and default to null.
         */
        fun loadDocumentsList(DOCUMENTSWITHACTIONS: Array<DocumentWithActions>,
                remarks: String? = null): NavDirections = NavGraphDirections.loadDocumentsList(DOCUMENTSWITHACTIONS, remarks)

        fun previewIDProof(PREVIEWDATA: PreviewDocArgs): NavDirections = NavGraphDirections.previewIDProof(PREVIEWDATA)
    }
}
