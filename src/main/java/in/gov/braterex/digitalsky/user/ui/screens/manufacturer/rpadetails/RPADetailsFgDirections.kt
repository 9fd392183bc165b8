package `in`.gov.braterex.digitalsky.user.ui.screens.manufacturer.rpadetails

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
 * Holds the navigation actions for this screen. It cannot be instantiated. Each function forwards
 * to the graph-wide action of the same name, so the destinations match those reachable from any
 * screen.
 */
class RPADetailsFgDirections private constructor() {
  companion object {
    /**
     * By default the PDF is treated as remote and no download response is attached.
     */
    fun renderPDFDocument(filePath: Uri, isLocalPDF: Boolean = false,
        downloadResponse: DownloadResponse? = null): NavDirections =
        NavGraphDirections.renderPDFDocument(filePath, isLocalPDF, downloadResponse)

    fun renderImage(imagePath: Uri): NavDirections = NavGraphDirections.renderImage(imagePath)

    fun loadURL(webUrl: String): NavDirections = NavGraphDirections.loadURL(webUrl)

    fun doLogOut(): NavDirections = NavGraphDirections.doLogOut()

    fun searchPilot(): NavDirections = NavGraphDirections.searchPilot()

    fun actionGoToNotificationFragment(): NavDirections =
        NavGraphDirections.actionGoToNotificationFragment()

    /**
     * Either argument may be null.
     */
    fun actionGoToProfileFragment(uaopDetails: UAOPDataDetails?, profileResponse: ProfileResponse?):
        NavDirections = NavGraphDirections.actionGoToProfileFragment(uaopDetails, profileResponse)

    fun loadFlightPlanDetails(flightPlanData: FlightPlanData): NavDirections =
        NavGraphDirections.loadFlightPlanDetails(flightPlanData)

    fun uploadFlighLogZipFile(permissionArtifactID: String): NavDirections =
        NavGraphDirections.uploadFlighLogZipFile(permissionArtifactID)

    /**
     * isPermanentId defaults to true unless a caller passes false.
     */
    fun listAllFlightLogs(permissionArtifactID: String, flightPlanId: String,
        isPermanentId: Boolean = true): NavDirections =
        NavGraphDirections.listAllFlightLogs(permissionArtifactID, flightPlanId, isPermanentId)

    fun loadKeyValueList(keyValues: Array<KeyValue>, keyValueType: KeyValueType): NavDirections =
        NavGraphDirections.loadKeyValueList(keyValues, keyValueType)

    fun loadMessagesList(applicationdata: Application, owner: Owner): NavDirections =
        NavGraphDirections.loadMessagesList(applicationdata, owner)

    fun loadOwnersList(applicationdata: Application): NavDirections =
        NavGraphDirections.loadOwnersList(applicationdata)

    /**
     * key is optional and defaults to null.
     */
    fun loadDocumentsList(documentsWithActions: Array<DocumentWithActions>, key: String? = null): NavDirections =
        NavGraphDirections.loadDocumentsList(documentsWithActions, key)

    fun previewIDProof(args: PreviewDocArgs): NavDirections
        = NavGraphDirections.previewIDProof(args)
  }
}
