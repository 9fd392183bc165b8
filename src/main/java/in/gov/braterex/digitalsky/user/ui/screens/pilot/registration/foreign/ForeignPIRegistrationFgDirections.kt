/*
 * Creates the navigation requests that the foreign pilot registration screen uses to move to other
 * destinations. Two private data classes give their action id and pack their fields into a Bundle
 * under fixed string keys. Actions that take no arguments are wrapped in ActionOnlyNavDirections.
 * The remaining factories pass their arguments unchanged to ForeignPiRegistrationGraphDirections,
 * so both classes return the same request for those actions. The private constructor leaves the
 * companion functions as the only way to get these objects.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.pilot.registration.foreign

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import `in`.gov.braterex.digitalsky.user.ForeignPiRegistrationGraphDirections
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

class ForeignPIRegistrationFgDirections private constructor() {
  /**
   * Being a data class, two requests with the same UPLOADDATA are equal, which matters wherever
   * NavDirections are compared.
   */
  private data class UploadDocs(
    val UPLOADDATA: UploadDocArgs? = null
  ) : NavDirections {
    override fun getActionId(): Int = R.id.uploadDocs

    override fun getArguments(): Bundle {
      val result = Bundle()
      // The type check runs at runtime and decides how UPLOADDATA is stored. If UploadDocArgs is
      // neither Parcelable nor Serializable, nothing is written and the bundle has no
      // "UPLOAD_DATA" key. A null UPLOADDATA is still stored as null under that key.
      if (Parcelable::class.java.isAssignableFrom(UploadDocArgs::class.java)) {
        result.putParcelable("UPLOAD_DATA", this.UPLOADDATA as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(UploadDocArgs::class.java)) {
        result.putSerializable("UPLOAD_DATA", this.UPLOADDATA as Serializable?)
      }
      return result
    }
  }

  /**
   * All four flags default to false. A call such as backToPIDashboard(ISFROMLOGIN = true) sends
   * true for that flag and false for the other three.
   */
  private data class BackToPIDashboard(
    val CONTINUEREGISTRATION: Boolean = false,
    val ISFROMLOGIN: Boolean = false,
    val REGISTRATIONCOMPLETE: Boolean = false,
    val ADDADRONEMODEL: Boolean = false
  ) : NavDirections {
    override fun getActionId(): Int = R.id.backToPIDashboard

    override fun getArguments(): Bundle {
      val result = Bundle()
      // The bundle keys use underscores, unlike the field names, and must match the argument names
      // the destination reads. All four keys are written on every call.
      result.putBoolean("CONTINUE_REGISTRATION", this.CONTINUEREGISTRATION)
      result.putBoolean("IS_FROM_LOGIN", this.ISFROMLOGIN)
      result.putBoolean("REGISTRATION_COMPLETE", this.REGISTRATIONCOMPLETE)
      result.putBoolean("ADD_A_DRONE_MODEL", this.ADDADRONEMODEL)
      return result
    }
  }

  companion object {
    /**
     * Leaving out the argument builds a request whose upload data is null.
     */
    fun uploadDocs(UPLOADDATA: UploadDocArgs? = null): NavDirections = UploadDocs(UPLOADDATA)

    fun backToPIDashboard(
      CONTINUEREGISTRATION: Boolean = false,
      ISFROMLOGIN: Boolean = false,
      REGISTRATIONCOMPLETE: Boolean = false,
      ADDADRONEMODEL: Boolean = false
    ): NavDirections = BackToPIDashboard(CONTINUEREGISTRATION, ISFROMLOGIN, REGISTRATIONCOMPLETE,
        ADDADRONEMODEL)

    /**
     * This action carries only R.id.showRegConfirmation and an empty argument bundle. The three
     * factories below work the same way.
     */
    fun showRegConfirmation(): NavDirections =
        ActionOnlyNavDirections(R.id.showRegConfirmation)

    fun addTrainingRecords(): NavDirections = ActionOnlyNavDirections(R.id.addTrainingRecords)

    fun searchForEmployer(): NavDirections = ActionOnlyNavDirections(R.id.searchForEmployer)

    fun editEmployer(): NavDirections = ActionOnlyNavDirections(R.id.editEmployer)

    /**
     * This is a pure pass-through, so any defaults or validation come from the graph-level
     * factory. ISDOWNLOADREQUIRE defaults to false and DOWNLOADEDRESPONSE to null.
     */
    fun renderPDFDocument(
      FILEURI: Uri,
      ISDOWNLOADREQUIRE: Boolean = false,
      DOWNLOADEDRESPONSE: DownloadResponse? = null
    ): NavDirections = ForeignPiRegistrationGraphDirections.renderPDFDocument(FILEURI, ISDOWNLOADREQUIRE,
        DOWNLOADEDRESPONSE)

    fun renderImage(FILEURI: Uri): NavDirections =
        ForeignPiRegistrationGraphDirections.renderImage(FILEURI)

    fun loadURL(WEBURL: String): NavDirections = ForeignPiRegistrationGraphDirections.loadURL(WEBURL)

    fun doLogOut(): NavDirections = ForeignPiRegistrationGraphDirections.doLogOut()

    fun searchPilot(): NavDirections = ForeignPiRegistrationGraphDirections.searchPilot()

    fun actionGoToNotificationFragment(): NavDirections =
        ForeignPiRegistrationGraphDirections.actionGoToNotificationFragment()

    /**
     * Both arguments are nullable with no defaults, so callers must pass them, even if they pass
     * null.
     */
    fun actionGoToProfileFragment(UAOPDATA: UAOPDataDetails?, STATUS:
        ProfileResponse?): NavDirections =
        ForeignPiRegistrationGraphDirections.actionGoToProfileFragment(UAOPDATA,
        STATUS)

    fun loadFlightPlanDetails(flightPlan: FlightPlanData): NavDirections =
        ForeignPiRegistrationGraphDirections.loadFlightPlanDetails(flightPlan)

    fun uploadFlighLogZipFile(PERMISSIONARTIFACTID: String): NavDirections =
        ForeignPiRegistrationGraphDirections.uploadFlighLogZipFile(PERMISSIONARTIFACTID)

    /**
     * ALLOWUPDATE is the only flag here that defaults to true, so leaving it out allows updates.
     */
    fun listAllFlightLogs(
      PERMISSIONARTIFACTID: String,
      FLIGHTPLANID: String,
      ALLOWUPDATE: Boolean = true
    ): NavDirections = ForeignPiRegistrationGraphDirections.listAllFlightLogs(PERMISSIONARTIFACTID,
        FLIGHTPLANID, ALLOWUPDATE)

    /**
     * The array is passed by reference to the graph-level factory.
     */
    fun loadKeyValueList(KEYVALUEARRAY: Array<KeyValue>, TYPE: KeyValueType): NavDirections
        = ForeignPiRegistrationGraphDirections.loadKeyValueList(KEYVALUEARRAY, TYPE)

    fun loadMessagesList(applicationItem: Application, owner: Owner): NavDirections =
        ForeignPiRegistrationGraphDirections.loadMessagesList(applicationItem, owner)

    fun loadOwnersList(applicationItem: Application): NavDirections =
        ForeignPiRegistrationGraphDirections.loadOwnersList(applicationItem)

    /**
     * SCREENTITLE may be left out, and then null is passed on.
     */
    fun loadDocumentsList(DOCUMENTSWITHACTIONS: Array<DocumentWithActions>,
        SCREENTITLE: String? = null): NavDirections =
        ForeignPiRegistrationGraphDirections.loadDocumentsList(DOCUMENTSWITHACTIONS, SCREENTITLE)

    /**
     * The preview data is required here and cannot be null.
     */
    fun previewIDProof(PREVIEWDATA: PreviewDocArgs): NavDirections =
        ForeignPiRegistrationGraphDirections.previewIDProof(PREVIEWDATA)
  }
}
