/*
 * Builds the navigation actions of the training-records screen. Two private data classes each pair
 * their own action id with a Bundle that holds REGISTRATIONCOMPLETE under the key
 * "REGISTRATION_COMPLETE", which is the same key PIAddTrainingRecordsFgArgs reads. The companion
 * returns these actions typed only as NavDirections. The remaining companion functions forward
 * their parameters unchanged to the function of the same name on PiTrainingRecordGraphDirections.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.pilot.registration

import android.net.Uri
import android.os.Bundle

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

class PIAddTrainingRecordsFgDirections private constructor() {
  /**
   * As a data class, two instances holding the same flag compare equal. Because the class is
   * private, callers see only the NavDirections interface.
   */
  private data class PiAddEditTrainingRecord(
    val REGISTRATIONCOMPLETE: Boolean
  ) : NavDirections {
    override fun getActionId(): Int = R.id.pi_add_edit_training_record

    /**
     * A new Bundle is built on every call; for example, a flag of true gives a bundle with
     * REGISTRATION_COMPLETE set to true.
     */
    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putBoolean("REGISTRATION_COMPLETE", this.REGISTRATIONCOMPLETE)
      return result
    }
  }

  /**
   * This class has the same shape as PiAddEditTrainingRecord and differs only in the action id it
   * reports.
   */
  private data class ShowTrainingRecordSuccessDialog(
    val REGISTRATIONCOMPLETE: Boolean
  ) : NavDirections {
    override fun getActionId(): Int = R.id.showTrainingRecordSuccessDialog

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putBoolean("REGISTRATION_COMPLETE", this.REGISTRATIONCOMPLETE)
      return result
    }
  }

  companion object {
    /**
     * The NavDirections return type hides the private class, so this factory is the only way
     * callers can create the action.
     */
    fun piAddEditTrainingRecord(registrationComplete: Boolean): NavDirections =
        PiAddEditTrainingRecord(registrationComplete)

    fun showTrainingRecordSuccessDialog(registrationComplete: Boolean): NavDirections =
        ShowTrainingRecordSuccessDialog(registrationComplete)

    /**
     * The false and null defaults are passed through explicitly to the graph-level factory.
     */
    fun renderPDFDocument(
      FILEURI: Uri,
      ISDOWNLOADREQUIRE: Boolean = false,
      DOWNLOADEDRESPONSE: DownloadResponse? = null
    ) = PiTrainingRecordGraphDirections.renderPDFDocument(FILEURI,ISDOWNLOADREQUIRE,
        DOWNLOADEDRESPONSE)

    fun renderImage(FILEURI: Uri) = PiTrainingRecordGraphDirections.renderImage(FILEURI)

    fun loadURL(WEBURL: String) = PiTrainingRecordGraphDirections.loadURL(WEBURL)

    fun doLogOut() = PiTrainingRecordGraphDirections.doLogOut()

    fun searchPilot() = PiTrainingRecordGraphDirections.searchPilot()

    fun actionGoToNotificationFragment() =
        PiTrainingRecordGraphDirections.actionGoToNotificationFragment()

    /**
     * Both arguments may be null and are forwarded without checks.
     */
    fun actionGoToProfileFragment(UAOPDATA: UAOPDataDetails?, STATUS: ProfileResponse?) =
        PiTrainingRecordGraphDirections.actionGoToProfileFragment(UAOPDATA,STATUS)

    fun loadFlightPlanDetails(flightPlan: FlightPlanData) =
        PiTrainingRecordGraphDirections.loadFlightPlanDetails(flightPlan)

    fun uploadFlighLogZipFile(PERMISSIONARTIFACTID: String) =
        PiTrainingRecordGraphDirections.uploadFlighLogZipFile(PERMISSIONARTIFACTID)

    /**
     * ALLOWUPDATE defaults to true when the caller omits it.
     */
    fun listAllFlightLogs(
        PERMISSIONARTIFACTID: String,
        FLIGHTPLANID: String,
        ALLOWUPDATE: Boolean = true
    ) =
        PiTrainingRecordGraphDirections.listAllFlightLogs(
            PERMISSIONARTIFACTID,
            FLIGHTPLANID,
            ALLOWUPDATE
        )

    fun loadKeyValueList(KEYVALUEARRAY: Array<KeyValue>, TYPE: KeyValueType) =
        PiTrainingRecordGraphDirections.loadKeyValueList(KEYVALUEARRAY,TYPE)

    fun loadMessagesList(applicationItem: Application, owner: Owner) =
        PiTrainingRecordGraphDirections.loadMessagesList(applicationItem,owner)

    fun loadOwnersList(applicationItem: Application) =
        PiTrainingRecordGraphDirections.loadOwnersList(applicationItem)

    /**
     * When SCREENTITLE is omitted, the null default is forwarded as is.
     */
    fun loadDocumentsList(DOCUMENTSWITHACTIONS: Array<DocumentWithActions>, SCREENTITLE: String?=null) =
        PiTrainingRecordGraphDirections.loadDocumentsList(DOCUMENTSWITHACTIONS,SCREENTITLE)

    fun previewIDProof(PREVIEWDATA: PreviewDocArgs) =
        PiTrainingRecordGraphDirections.previewIDProof(PREVIEWDATA)
  }
}
