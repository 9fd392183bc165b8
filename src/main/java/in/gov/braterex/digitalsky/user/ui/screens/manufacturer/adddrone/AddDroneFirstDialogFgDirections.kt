/*
 * Supplies the NavDirections this dialog can navigate with. Only the dashboard action is defined
 * here, as a private data class that packs four boolean flags into a Bundle. Every other factory
 * passes its arguments unchanged to AddDroneUploadDocumentGraphDirections, so their action IDs and
 * bundle keys are set there. The private constructor leaves the companion functions as the only
 * entry point.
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

class AddDroneFirstDialogFgDirections private constructor() {
  /**
   * As a data class, two instances with the same four flags compare equal. The fields are declared
   * in a different order from the one the dialog uses when it names them at its call sites.
   */
  private data class MoveToDashboardAction(
    val CONTINUEREGISTRATION: Boolean = false,
    val ISFROMLOGIN: Boolean = false,
    val REGISTRATIONCOMPLETE: Boolean = false,
    val ADDADRONEMODEL: Boolean = false
  ) : NavDirections {
    override fun getArguments(): Bundle {
      val result = Bundle()
      // Every flag is written, false ones included, under underscored keys that differ from the
      // property names. For the add-another button, the bundle holds ADD_A_DRONE_MODEL true and
      // the other three false.
      result.putBoolean("CONTINUE_REGISTRATION", this.CONTINUEREGISTRATION)
      result.putBoolean("IS_FROM_LOGIN", this.ISFROMLOGIN)
      result.putBoolean("REGISTRATION_COMPLETE", this.REGISTRATIONCOMPLETE)
      result.putBoolean("ADD_A_DRONE_MODEL", this.ADDADRONEMODEL)
      return result
    }

    /**
     * NavController resolves this ID against the current destination or graph when navigate is
     * called.
     */
    override fun getActionId(): Int = R.id.move_to_dashboard_action
  }

  companion object {
    /**
     * All parameters default to false, so omitted flags arrive as false. Callers that pass
     * arguments by position must follow this parameter order; the dialog avoids this by naming
     * each argument.
     */
    fun moveToDashboardAction(
      CONTINUEREGISTRATION: Boolean = false,
      ISFROMLOGIN: Boolean = false,
      REGISTRATIONCOMPLETE: Boolean = false,
      ADDADRONEMODEL: Boolean = false
    ): NavDirections =
        MoveToDashboardAction(CONTINUEREGISTRATION, ISFROMLOGIN, REGISTRATIONCOMPLETE, ADDADRONEMODEL)

    /**
     * The returned object is built by AddDroneUploadDocumentGraphDirections. When omitted,
     * ISDOWNLOADREQUIRE is passed as false and DOWNLOADEDRESPONSE as null.
     */
    fun renderPDFDocument(
      FILEURI: Uri,
      ISDOWNLOADREQUIRE: Boolean = false,
      DOWNLOADEDRESPONSE: DownloadResponse? = null
    ): NavDirections = AddDroneUploadDocumentGraphDirections.renderPDFDocument(FILEURI, ISDOWNLOADREQUIRE, DOWNLOADEDRESPONSE)

    fun renderImage(FILEURI: Uri): NavDirections =
        AddDroneUploadDocumentGraphDirections.renderImage(FILEURI)

    fun loadURL(WEBURL: String): NavDirections = AddDroneUploadDocumentGraphDirections.loadURL(WEBURL)

    fun doLogOut(): NavDirections = AddDroneUploadDocumentGraphDirections.doLogOut()

    fun searchPilot(): NavDirections = AddDroneUploadDocumentGraphDirections.searchPilot()

    fun actionGoToNotificationFragment(): NavDirections =
        AddDroneUploadDocumentGraphDirections.actionGoToNotificationFragment()

    /**
     * Both arguments are nullable and are passed through as given, null included.
     */
    fun actionGoToProfileFragment(UAOPDATA: UAOPDataDetails?, STATUS: ProfileResponse?):
        NavDirections = AddDroneUploadDocumentGraphDirections.actionGoToProfileFragment(UAOPDATA,
        STATUS)

    fun loadFlightPlanDetails(flightPlan: FlightPlanData): NavDirections =
        AddDroneUploadDocumentGraphDirections.loadFlightPlanDetails(flightPlan)

    fun uploadFlighLogZipFile(PERMISSIONARTIFACTID: String): NavDirections =
        AddDroneUploadDocumentGraphDirections.uploadFlighLogZipFile(PERMISSIONARTIFACTID)

    /**
     * ALLOWUPDATE defaults to true, unlike every other boolean default in this class.
     */
    fun listAllFlightLogs(
      PERMISSIONARTIFACTID: String,
      FLIGHTPLANID: String,
      ALLOWUPDATE: Boolean = true
    ): NavDirections = AddDroneUploadDocumentGraphDirections.listAllFlightLogs(PERMISSIONARTIFACTID,
        FLIGHTPLANID, ALLOWUPDATE)

    fun loadKeyValueList(KEYVALUEARRAY: Array<KeyValue>, TYPE: KeyValueType): NavDirections =
        AddDroneUploadDocumentGraphDirections.loadKeyValueList(KEYVALUEARRAY, TYPE)

    fun loadMessagesList(applicationItem: Application, owner: Owner): NavDirections =
        AddDroneUploadDocumentGraphDirections.loadMessagesList(applicationItem, owner)

    fun loadOwnersList(applicationItem: Application): NavDirections =
        AddDroneUploadDocumentGraphDirections.loadOwnersList(applicationItem)

    /**
     * SCREENTITLE may be left out, in which case null is passed on.
     */
    fun loadDocumentsList(DOCUMENTSWITHACTIONS: Array<DocumentWithActions>, SCREENTITLE: String? = null): NavDirections =
        AddDroneUploadDocumentGraphDirections.loadDocumentsList(DOCUMENTSWITHACTIONS, SCREENTITLE)

    /**
     * Like the other forwarding factories, this adds no checks of its own and returns whatever the
     * graph-level factory builds.
     */
    fun previewIDProof(PREVIEWDATA: PreviewDocArgs): NavDirections =
        AddDroneUploadDocumentGraphDirections.previewIDProof(PREVIEWDATA)
  }
}
