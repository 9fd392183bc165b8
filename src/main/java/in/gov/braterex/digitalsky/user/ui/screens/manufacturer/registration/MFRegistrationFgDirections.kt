/*
 * Builds the navigation actions that the manufacturer registration screen can fire, each as a
 * NavDirections object holding a destination action id and an argument Bundle. Most factories in
 * the companion object forward their arguments unchanged to MfRegistrationGraphDirections, so this
 * screen reuses actions declared on its enclosing graph. Two actions are defined locally as
 * private data classes that pack their own arguments into a Bundle when the navigation library
 * asks for them. Callers never see those classes, only the NavDirections returned by the
 * factories.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.manufacturer.registration

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import `in`.gov.braterex.digitalsky.user.MfRegistrationGraphDirections
import `in`.gov.braterex.digitalsky.user.R
import `in`.gov.braterex.digitalsky.user.api.dashboard.Owner
import `in`.gov.braterex.digitalsky.user.api.download.DownloadResponse
import `in`.gov.braterex.digitalsky.user.api.profile.ProfileResponse
import `in`.gov.braterex.digitalsky.user.ui.common.doc_preview.PreviewDocArgs
import `in`.gov.braterex.digitalsky.user.ui.common.doc_upload.UploadDocArgs
import `in`.gov.braterex.digitalsky.user.ui.common.md.Application
import `in`.gov.braterex.digitalsky.user.ui.common.md.KeyValue
import `in`.gov.braterex.digitalsky.user.ui.common.md.KeyValueType
import `in`.gov.braterex.digitalsky.user.ui.common.md.UAOPDataDetails
import `in`.gov.braterex.digitalsky.user.ui.screens.common.DocumentWithActions
import `in`.gov.braterex.digitalsky.user.ui.screens.common.flightplan.FlightPlanData
import java.io.Serializable

/**
 * The private constructor blocks instances, so the companion object's factories are the only way
 * to get these directions.
 */
class MFRegistrationFgDirections private constructor() {
  /**
   * Every flag defaults to false, and being a data class, two instances with the same flags
   * compare equal.
   */
  private data class BackToMFDashboard(
    val CONTINUEREGISTRATION: Boolean = false,
    val ISFROMLOGIN: Boolean = false,
    val REGISTRATIONCOMPLETE: Boolean = false,
    val ADDADRONEMODEL: Boolean = false
  ) : NavDirections {
    override fun getActionId(): Int = R.id.backToMFDashboard

    /**
     * All four keys are written on every call, so the destination reads an explicit false rather
     * than a missing key; for example backToMFDashboard(isFromLogin = true) yields IS_FROM_LOGIN
     * true and the other three false.
     */
    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putBoolean("CONTINUE_REGISTRATION", this.CONTINUEREGISTRATION)
      result.putBoolean("IS_FROM_LOGIN", this.ISFROMLOGIN)
      result.putBoolean("REGISTRATION_COMPLETE", this.REGISTRATIONCOMPLETE)
      result.putBoolean("ADD_A_DRONE_MODEL", this.ADDADRONEMODEL)
      return result
    }
  }

  private data class HandleUploadAndPreview(
    val UPLOADDATA: UploadDocArgs? = null
  ) : NavDirections {
    override fun getActionId(): Int = R.id.handleUploadAndPreview

    @Suppress("CAST_NEVER_SUCCEEDS")
    override fun getArguments(): Bundle {
      val result = Bundle()
      // The storage method is picked by testing UploadDocArgs' class at run time. Parcelable is
      // tested first, so a type implementing both is stored with putParcelable. If it implements
      // neither, the Bundle comes back empty. A null UPLOADDATA is stored as a null value under
      // UPLOAD_DATA.
      if (Parcelable::class.java.isAssignableFrom(UploadDocArgs::class.java)) {
        result.putParcelable("UPLOAD_DATA", this.UPLOADDATA as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(UploadDocArgs::class.java)) {
        result.putSerializable("UPLOAD_DATA", this.UPLOADDATA as Serializable?)
      }
      return result
    }
  }

  companion object {
    /**
     * Carries only the action id, so the destination gets no arguments.
     */
    fun showRegistrationDialogConfirm(): NavDirections =
        ActionOnlyNavDirections(R.id.showRegistrationDialogConfirm)

    /**
     * Defaults declared here are passed on explicitly, so the graph-level factory receives
     * ISDOWNLOADREQUIRE false and DOWNLOADEDRESPONSE null when the caller omits them.
     */
    fun renderPDFDocument(
      FILEURI: Uri,
      ISDOWNLOADREQUIRE: Boolean = false,
      DOWNLOADEDRESPONSE: DownloadResponse? = null
    ): NavDirections = MfRegistrationGraphDirections.renderPDFDocument(FILEURI, ISDOWNLOADREQUIRE,
        DOWNLOADEDRESPONSE)

    fun renderImage(FILEURI: Uri): NavDirections = MfRegistrationGraphDirections.renderImage(FILEURI)

    fun loadURL(WEBURL: String): NavDirections = MfRegistrationGraphDirections.loadURL(WEBURL)

    fun doLogOut(): NavDirections = MfRegistrationGraphDirections.doLogOut()

    fun searchPilot(): NavDirections = MfRegistrationGraphDirections.searchPilot()

    fun actionGoToNotificationFragment(): NavDirections =
        MfRegistrationGraphDirections.actionGoToNotificationFragment()

    fun actionGoToProfileFragment(UAOPDATA: UAOPDataDetails?, STATUS: ProfileResponse?):
        NavDirections = MfRegistrationGraphDirections.actionGoToProfileFragment(UAOPDATA, STATUS)

    fun loadFlightPlanDetails(flightPlan: FlightPlanData): NavDirections =
        MfRegistrationGraphDirections.loadFlightPlanDetails(flightPlan)

    fun uploadFlighLogZipFile(PERMISSIONARTIFACTID: String): NavDirections =
        MfRegistrationGraphDirections.uploadFlighLogZipFile(PERMISSIONARTIFACTID)

    fun listAllFlightLogs(
      PERMISSIONARTIFACTID: String,
      FLIGHTPLANID: String,
      ALLOWUPDATE: Boolean = true
    ): NavDirections = MfRegistrationGraphDirections.listAllFlightLogs(PERMISSIONARTIFACTID,
        FLIGHTPLANID, ALLOWUPDATE)

    fun loadKeyValueList(KEYVALUEARRAY: Array<KeyValue>, TYPE: KeyValueType): NavDirections =
        MfRegistrationGraphDirections.loadKeyValueList(KEYVALUEARRAY, TYPE)

    fun loadMessagesList(applicationItem: Application, owner: Owner): NavDirections =
        MfRegistrationGraphDirections.loadMessagesList(applicationItem, owner)

    fun loadOwnersList(applicationItem: Application): NavDirections =
        MfRegistrationGraphDirections.loadOwnersList(applicationItem)

    fun loadDocumentsList(DOCUMENTSWITHACTIONS: Array<DocumentWithActions>, SCREENTITLE: String? =
        null): NavDirections = MfRegistrationGraphDirections.loadDocumentsList(DOCUMENTSWITHACTIONS,
        SCREENTITLE)

    /**
     * The arguments go to the constructor by position, so this parameter order must match the data
     * class's property order or the flags land under the wrong keys.
     */
    fun backToMFDashboard(
      continueRegistration: Boolean = false,
      isFromLogin: Boolean = false,
      registrationComplete: Boolean = false,
      addADroneModel: Boolean = false
    ): NavDirections = BackToMFDashboard(continueRegistration, isFromLogin, registrationComplete,
        addADroneModel)

    /**
     * With no argument, the action still carries the UPLOAD_DATA key, holding null, whenever
     * UploadDocArgs is Parcelable or Serializable.
     */
    fun handleUploadAndPreview(uploadData: UploadDocArgs? = null): NavDirections =
        HandleUploadAndPreview(uploadData)

    fun previewIDProof(PREVIEWDATA: PreviewDocArgs): NavDirections =
        MfRegistrationGraphDirections.previewIDProof(PREVIEWDATA)
  }
}
