package `in`.gov.braterex.digitalsky.user.ui.screens.common.messaging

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
 * Route builders for OwnersListFg. Each one forwards to the NavGraphDirections builder of the same
 * name. There is no instance; call the companion functions.
 */
class OwnersListFgDirections private constructor() {

    companion object {

        /**
         * If the caller leaves them out, isFromImage is false and downloadResponse is null.
         */
        fun renderPDFDocument(FILEURI: Uri, isFromImage: Boolean = false, downloadResponse: DownloadResponse? = null): NavDirections =
            NavGraphDirections.renderPDFDocument(FILEURI, isFromImage, downloadResponse)

        fun renderImage(FILEURI: Uri): NavDirections = NavGraphDirections.renderImage(FILEURI)

        fun loadURL(WEBURL: String): NavDirections = NavGraphDirections.loadURL(WEBURL)

        fun doLogOut(): NavDirections = NavGraphDirections.doLogOut()

        fun searchPilot(): NavDirections = NavGraphDirections.searchPilot()

        fun actionGoToNotificationFragment(): NavDirections = NavGraphDirections.actionGoToNotificationFragment()

        fun actionGoToProfileFragment(
            uaopDataDetails: UAOPDataDetails?,
            profileResponse: ProfileResponse?
        ): NavDirections = NavGraphDirections.actionGoToProfileFragment(uaopDataDetails, profileResponse)

        fun loadFlightPlanDetails(flightPlan: FlightPlanData): NavDirections = NavGraphDirections.loadFlightPlanDetails(flightPlan)

        fun uploadFlighLogZipFile(PERMISSIONARTIFACTID: String): NavDirections =
                NavGraphDirections.uploadFlighLogZipFile(PERMISSIONARTIFACTID)

        /**
         * Unless the caller passes it, fromDashboard is true.
         */
        fun listAllFlightLogs(PERMISSIONARTIFACTID: String, FLIGHTPLANID: String,
                              fromDashboard: Boolean = true): NavDirections =
                NavGraphDirections.listAllFlightLogs(PERMISSIONARTIFACTID, FLIGHTPLANID, fromDashboard)

        fun loadKeyValueList(KEYVALUEARRAY: Array<KeyValue>, TYPE: KeyValueType): NavDirections
                = NavGraphDirections.loadKeyValueList(KEYVALUEARRAY, TYPE)

        /**
         * This is the route taken by OwnersListFg.onItemClick. It needs both the application and
         * the selected owner.
         */
        fun loadMessagesList(applicationItem: Application, owner: Owner): NavDirections =
                NavGraphDirections.loadMessagesList(applicationItem, owner)

        fun loadOwnersList(applicationItem: Application): NavDirections = NavGraphDirections.loadOwnersList(applicationItem)

        /**
         * applicationID is optional and defaults to null.
         */
        fun loadDocumentsList(DOCUMENTSWITHACTIONS: Array<DocumentWithActions>,
                              applicationID: String? = null): NavDirections
        = NavGraphDirections.loadDocumentsList(DOCUMENTSWITHACTIONS, applicationID)

        fun previewIDProof(PREVIEWDATA: PreviewDocArgs): NavDirections
                = NavGraphDirections.previewIDProof(PREVIEWDATA)
    }

}
