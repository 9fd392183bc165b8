package `in`.gov.braterex.digitalsky.user.ui.common.doc_handler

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
 * Private constructor allows no instances, so every call goes through the companion, which
 * forwards each argument unchanged to NavGraphDirections.
 */
class RenderImageFgDirections private constructor() {
  companion object {
    /**
     * When omitted, isReadOnly is false and response is null.
     */
    fun renderPDFDocument(
      uri: Uri,
      isReadOnly: Boolean = false,
      response: DownloadResponse? = null
    ): NavDirections = NavGraphDirections.renderPDFDocument(uri, isReadOnly, response)

    fun renderImage(uri: Uri): NavDirections = NavGraphDirections.renderImage(uri)

    fun loadURL(webUrl: String): NavDirections = NavGraphDirections.loadURL(webUrl)

    fun doLogOut(): NavDirections = NavGraphDirections.doLogOut()

    fun searchPilot(): NavDirections = NavGraphDirections.searchPilot()

    fun actionGoToNotificationFragment(): NavDirections =
        NavGraphDirections.actionGoToNotificationFragment()

    /**
     * Both arguments may be null and are passed through as given.
     */
    fun actionGoToProfileFragment(details: UAOPDataDetails?,
      response: ProfileResponse?): NavDirections =
        NavGraphDirections.actionGoToProfileFragment(details, response)

    fun loadFlightPlanDetails(flightPlan: FlightPlanData): NavDirections =
        NavGraphDirections.loadFlightPlanDetails(flightPlan)

    fun uploadFlighLogZipFile(permissionArtifactId: String): NavDirections =
        NavGraphDirections.uploadFlighLogZipFile(permissionArtifactId)

    /**
     * When omitted, includeAll is true, so callers that pass only the two ids get that value.
     */
    fun listAllFlightLogs(
      permissionArtifactId: String,
      flightPlanId: String,
      includeAll: Boolean = true
    ): NavDirections = NavGraphDirections.listAllFlightLogs(
        permissionArtifactId, flightPlanId, includeAll
    )

    fun loadKeyValueList(values: Array<KeyValue>,
      type: KeyValueType): NavDirections = NavGraphDirections.loadKeyValueList(values, type)

    fun loadMessagesList(applicationItem: Application, owner: Owner):
        NavDirections = NavGraphDirections.loadMessagesList(applicationItem, owner)

    fun loadOwnersList(applicationItem: Application): NavDirections =
        NavGraphDirections.loadOwnersList(applicationItem)

    /**
     * When omitted, referenceId is passed on as null.
     */
    fun loadDocumentsList(
      documentsWithActions: Array<DocumentWithActions>,
      referenceId: String? = null
    ): NavDirections = NavGraphDirections.loadDocumentsList(documentsWithActions, referenceId)

    fun previewIDProof(args: PreviewDocArgs): NavDirections = NavGraphDirections.previewIDProof(
        args
    )
  }
}
