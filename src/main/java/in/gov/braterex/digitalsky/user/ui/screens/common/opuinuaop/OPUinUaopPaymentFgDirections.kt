/*
 * Builds the navigation actions (NavDirections) that this payment flow can take: three actions
 * defined here and a set of shared ones. Each local action is a private data class that pairs a
 * fixed action id from R.id with a getArguments Bundle holding its fields under fixed string keys.
 * The companion object holds the only factory functions, and every one returns the plain
 * NavDirections type. The remaining factories pass their arguments straight through to
 * NavGraphDirections.Companion, so those actions are built in one place for the whole graph.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.common.opuinuaop

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import `in`.gov.braterex.digitalsky.user.NavGraphDirections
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
import `in`.gov.braterex.digitalsky.user.ui.screens.common.opuinuaop.helpers.PaymentInputData
import java.io.Serializable

/**
 * The private constructor stops instances of this class from being created, so it only serves as a
 * namespace for the companion factories.
 */
class OPUinUaopPaymentFgDirections private constructor() {
  /**
   * All four flags default to false, and data-class equality makes two actions with the same flag
   * values equal.
   */
  private data class PopToDashboard(
    val CONTINUEREGISTRATION: Boolean = false,
    val ISFROMLOGIN: Boolean = false,
    val REGISTRATIONCOMPLETE: Boolean = false,
    val ADDADRONEMODEL: Boolean = false
  ) : NavDirections {
    override fun getActionId(): Int = R.id.popToDashboard

    /**
     * The Bundle keys use underscores and so differ from the property names; the receiving
     * destination must read these exact keys. All four booleans are always written, including
     * false ones.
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

  private data class UploadDocs(
    val UPLOADDATA: UploadDocArgs? = null
  ) : NavDirections {
    override fun getActionId(): Int = R.id.uploadDocs

    override fun getArguments(): Bundle {
      val result = Bundle()
      // The storage method is chosen by checking the argument's class at run time. A null
      // UPLOADDATA is still stored, so the key is present with a null value. If UploadDocArgs were
      // neither Parcelable nor Serializable, the Bundle would come back without the UPLOAD_DATA
      // key and no error would be raised.
      if (Parcelable::class.java.isAssignableFrom(UploadDocArgs::class.java)) {
        result.putParcelable("UPLOAD_DATA", this.UPLOADDATA as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(UploadDocArgs::class.java)) {
        result.putSerializable("UPLOAD_DATA", this.UPLOADDATA as Serializable?)
      }
      return result
    }
  }

  private data class ShowSuccessDialog(
    val PAYMENTDETAILS: PaymentInputData,
    val REFNUM: String,
    val UAOPNUM: String
  ) : NavDirections {
    override fun getActionId(): Int = R.id.showSuccessDialog

    override fun getArguments(): Bundle {
      val result = Bundle()
      // PAYMENTDETAILS cannot be null here. If PaymentInputData is neither Parcelable nor
      // Serializable, the exception is thrown when getArguments is called, not when the action is
      // created.
      if (Parcelable::class.java.isAssignableFrom(PaymentInputData::class.java)) {
        result.putParcelable("PAYMENT_DETAILS", this.PAYMENTDETAILS as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(PaymentInputData::class.java)) {
        result.putSerializable("PAYMENT_DETAILS", this.PAYMENTDETAILS as Serializable)
      } else {
        throw UnsupportedOperationException(PaymentInputData::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      // Both strings are stored exactly as given, with no check for empty values.
      result.putString("REF_NUM", this.REFNUM)
      result.putString("UAOP_NUM", this.UAOPNUM)
      return result
    }
  }

  companion object {
    /**
     * Arguments are mapped by position: `continue` goes to CONTINUEREGISTRATION and registration
     * to REGISTRATIONCOMPLETE. For example, popToDashboard(isFromLogin = true) yields a Bundle
     * with IS_FROM_LOGIN true and the other three keys false.
     */
    fun popToDashboard(
      `continue`: Boolean = false,
      isFromLogin: Boolean = false,
      registration: Boolean = false,
      addADroneModel: Boolean = false
    ): NavDirections = PopToDashboard(`continue`, isFromLogin, registration, addADroneModel)

    fun uploadDocs(args: UploadDocArgs? = null): NavDirections = UploadDocs(args)

    fun showSuccessDialog(
      PAYMENTDETAILS: PaymentInputData,
      REFNUM: String,
      UAOPNUM: String
    ): NavDirections = ShowSuccessDialog(PAYMENTDETAILS, REFNUM, UAOPNUM)

    /**
     * Every argument is always passed on explicitly, so the defaults declared in this function are
     * the ones that take effect when a caller leaves them out.
     */
    fun renderPDFDocument(
      FILEURI: Uri,
      ISDOWNLOADREQUIRE: Boolean = false,
      DOWNLOADEDRESPONSE: DownloadResponse? = null
    ): NavDirections = NavGraphDirections.Companion.renderPDFDocument(FILEURI,ISDOWNLOADREQUIRE,DOWNLOADEDRESPONSE)

    fun renderImage(FILEURI: Uri): NavDirections = NavGraphDirections.Companion.renderImage(FILEURI)

    fun loadURL(WEBURL: String): NavDirections = NavGraphDirections.Companion.loadURL(WEBURL)

    fun doLogOut(): NavDirections = NavGraphDirections.Companion.doLogOut()

    fun searchPilot(): NavDirections = NavGraphDirections.Companion.searchPilot()

    fun actionGoToNotificationFragment(): NavDirections = NavGraphDirections.Companion.actionGoToNotificationFragment()

    fun actionGoToProfileFragment(UAOPDATA: UAOPDataDetails?, STATUS: ProfileResponse?): NavDirections =
        NavGraphDirections.Companion.actionGoToProfileFragment(UAOPDATA,STATUS)

    fun loadFlightPlanDetails(flightPlan: FlightPlanData): NavDirections =
        NavGraphDirections.Companion.loadFlightPlanDetails(flightPlan)

    fun uploadFlighLogZipFile(PERMISSIONARTIFACTID: String): NavDirections =
        NavGraphDirections.Companion.uploadFlighLogZipFile(PERMISSIONARTIFACTID)

    /**
     * ALLOWUPDATE defaults to true, unlike the boolean defaults in the other factories, which are
     * false.
     */
    fun listAllFlightLogs(
      PERMISSIONARTIFACTID: String,
      FLIGHTPLANID: String,
      ALLOWUPDATE: Boolean = true
    ): NavDirections =
        NavGraphDirections.Companion.listAllFlightLogs(PERMISSIONARTIFACTID,FLIGHTPLANID,ALLOWUPDATE)

    fun loadKeyValueList(KEYVALUEARRAY: Array<KeyValue>, TYPE: KeyValueType): NavDirections =
        NavGraphDirections.Companion.loadKeyValueList(KEYVALUEARRAY,TYPE)

    fun loadMessagesList(applicationItem: Application, owner: Owner): NavDirections =
        NavGraphDirections.Companion.loadMessagesList(applicationItem,owner)

    fun loadOwnersList(applicationItem: Application): NavDirections =
        NavGraphDirections.Companion.loadOwnersList(applicationItem)

    /**
     * SCREENTITLE defaults to null, and that null is forwarded unchanged to the shared action.
     */
    fun loadDocumentsList(DOCUMENTSWITHACTIONS: Array<DocumentWithActions>, SCREENTITLE: String? = null): NavDirections =
        NavGraphDirections.Companion.loadDocumentsList(DOCUMENTSWITHACTIONS,SCREENTITLE)

    fun previewIDProof(PREVIEWDATA: PreviewDocArgs): NavDirections = NavGraphDirections.Companion.previewIDProof(PREVIEWDATA)
  }
}
