/*
 * Supplies the navigation actions available from the drone document upload preview screen. One
 * action, for showing a first dialog, is built here: a private data class fixes its action id and
 * packs a model name and an application id into a Bundle under string keys when its arguments are
 * requested. Every other function forwards its parameters unchanged to
 * AddDroneUploadDocumentGraphDirections and returns the result, so those actions match the ones
 * offered by other screens of that graph.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.manufacturer.adddrone

import android.net.Uri
import android.os.Bundle

import androidx.navigation.NavDirections

import `in`.gov.braterex.digitalsky.user.AddDroneUploadDocumentGraphDirections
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
 * Not instantiable, so callers use the companion functions only.
 */
class MfDroneDocUploadPreviewDirections private constructor() {
  /**
   * Because this is a data class, two instances with equal modelName and applicationId are equal
   * and share a hashCode, and toString shows both values.
   */
  private data class ActionShowFirstDialog(
    val modelName: String,
    val applicationId: String
  ) : NavDirections {
    /**
     * The id does not depend on the field values, so every instance targets the same action.
     */
    override fun getActionId(): Int = R.id.action_show_first_dialog

    /**
     * Builds a fresh Bundle on each call, so a caller editing the returned Bundle does not change
     * later results. For modelName "A1" and applicationId "42", it holds model_name=A1 and
     * application_id=42, and whoever reads the arguments must use these exact key strings.
     */
    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("model_name", this.modelName)
      result.putString("application_id", this.applicationId)
      return result
    }
  }

  companion object {
    /**
     * Returns the private class typed as NavDirections, so callers cannot reach its fields and can
     * read the values only through getArguments.
     */
    fun actionShowFirstDialog(modelName: String, applicationId: String): NavDirections =
        ActionShowFirstDialog(modelName, applicationId)

    /**
     * The actions below are shared with the upload-document graph and are forwarded to it
     * unchanged. Omitted arguments default to ISDOWNLOADREQUIRE false with no download response.
     */
    fun renderPDFDocument(
      FILEURI: Uri,
      ISDOWNLOADREQUIRE: Boolean = false,
      DOWNLOADEDRESPONSE: DownloadResponse? = null
    ):
        NavDirections = AddDroneUploadDocumentGraphDirections.renderPDFDocument(FILEURI,
      ISDOWNLOADREQUIRE, DOWNLOADEDRESPONSE)

    fun renderImage(FILEURI: Uri): NavDirections =
        AddDroneUploadDocumentGraphDirections.renderImage(FILEURI)

    fun loadURL(WEBURL: String): NavDirections = AddDroneUploadDocumentGraphDirections.loadURL(WEBURL)

    fun doLogOut(): NavDirections = AddDroneUploadDocumentGraphDirections.doLogOut()

    fun searchPilot(): NavDirections = AddDroneUploadDocumentGraphDirections.searchPilot()

    fun actionGoToNotificationFragment(): NavDirections =
        AddDroneUploadDocumentGraphDirections.actionGoToNotificationFragment()

    /**
     * Either parameter may be null and is passed on without checks.
     */
    fun actionGoToProfileFragment(UAOPDATA: UAOPDataDetails?,
        STATUS: ProfileResponse?): NavDirections =
        AddDroneUploadDocumentGraphDirections.actionGoToProfileFragment(UAOPDATA, STATUS)

    fun loadFlightPlanDetails(flightPlan: FlightPlanData): NavDirections =
        AddDroneUploadDocumentGraphDirections.loadFlightPlanDetails(flightPlan)

    fun uploadFlighLogZipFile(PERMISSIONARTIFACTID: String): NavDirections =
        AddDroneUploadDocumentGraphDirections.uploadFlighLogZipFile(PERMISSIONARTIFACTID)

    /**
     * If ALLOWUPDATE is not given, it defaults to true.
     */
    fun listAllFlightLogs(PERMISSIONARTIFACTID: String, FLIGHTPLANID: String, ALLOWUPDATE: Boolean =
        true): NavDirections = AddDroneUploadDocumentGraphDirections.listAllFlightLogs(PERMISSIONARTIFACTID,
      FLIGHTPLANID, ALLOWUPDATE)

    /**
     * No length check is made, so an empty KEYVALUEARRAY reaches the destination as is.
     */
    fun loadKeyValueList(KEYVALUEARRAY: Array<KeyValue>, TYPE: KeyValueType): NavDirections =
        AddDroneUploadDocumentGraphDirections.loadKeyValueList(KEYVALUEARRAY, TYPE)

    fun loadMessagesList(applicationItem: Application, owner: Owner): NavDirections =
        AddDroneUploadDocumentGraphDirections.loadMessagesList(applicationItem, owner)

    /**
     * Needs only the application, whereas loadMessagesList also needs an owner.
     */
    fun loadOwnersList(applicationItem: Application): NavDirections =
        AddDroneUploadDocumentGraphDirections.loadOwnersList(applicationItem)

    /**
     * The document array is required, while SCREENTITLE may be left null.
     */
    fun loadDocumentsList(
      DOCUMENTSWITHACTIONS: Array<DocumentWithActions>,
      SCREENTITLE: String? = null
    ): NavDirections = AddDroneUploadDocumentGraphDirections.loadDocumentsList(DOCUMENTSWITHACTIONS,
      SCREENTITLE)

    /**
     * The preview arguments are forwarded whole, and nothing is added here.
     */
    fun previewIDProof(PREVIEWDATA: PreviewDocArgs): NavDirections =
        AddDroneUploadDocumentGraphDirections.previewIDProof(PREVIEWDATA)
  }
}
