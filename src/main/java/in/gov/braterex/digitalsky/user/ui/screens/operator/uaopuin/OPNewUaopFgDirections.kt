/*
 * Builds the navigation actions that leave one screen, each pairing a destination id from R with a
 * Bundle of arguments. Two actions, UploadDocs and ShowPaymentDialog, are defined here and pack
 * their own bundles; every other factory forwards its arguments to OpUaopGraphDirections and
 * returns the action that object builds. The receiving screen has to read each value back under
 * the same string key it was stored with. Callers reach all of this through the companion
 * functions, because the class itself cannot be created.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.operator.uaopuin

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import `in`.gov.braterex.digitalsky.user.OpUaopGraphDirections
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
 * The constructor is private and never called here, so the class serves only as a holder for its
 * companion factory functions.
 */
class OPNewUaopFgDirections private constructor() {
  /**
   * Action for the uploadDocs destination; its only argument may be null and is stored under
   * "UPLOAD_DATA".
   */
  private data class UploadDocs(
    val UPLOADDATA: UploadDocArgs? = null
  ) : NavDirections {
    override fun getActionId(): Int = R.id.uploadDocs

    @SuppressWarnings("CheckResult")
    override fun getArguments(): Bundle {
        val result = Bundle()
        // The check looks at the declared type, not at UPLOADDATA, so the same branch runs for
        // every call; a null UPLOADDATA is still written under the key as a null entry. If
        // UploadDocArgs were neither Parcelable nor Serializable, no branch would run and the
        // bundle would come back without the key.
        if (Parcelable::class.java.isAssignableFrom(UploadDocArgs::class.java)) {
          result.putParcelable("UPLOAD_DATA", this.UPLOADDATA as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(UploadDocArgs::class.java)) {
          result.putSerializable("UPLOAD_DATA", this.UPLOADDATA as Serializable?)
        }
        return result
      }
  }

  /**
   * The payment data is required, while the three drone strings default to the four-letter text
   * "null" rather than a Kotlin null, so the receiver always finds a non-null string under each
   * key.
   */
  private data class ShowPaymentDialog(
    val PAYMENTDETAILS: PaymentInputData,
    val dronename: String = "null",
    val dronecategory: String = "null",
    val droneserial: String = "null"
  ) : NavDirections {
    override fun getActionId(): Int = R.id.showPaymentDialog

    @SuppressWarnings("CheckResult")
    override fun getArguments(): Bundle {
        val result = Bundle()
        // Here the branch choice is just as fixed by type; unlike UploadDocs, a type that fits
        // neither branch makes getArguments throw instead of returning a partial bundle.
        if (Parcelable::class.java.isAssignableFrom(PaymentInputData::class.java)) {
          result.putParcelable("PAYMENT_DETAILS", this.PAYMENTDETAILS as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PaymentInputData::class.java)) {
          result.putSerializable("PAYMENT_DETAILS", this.PAYMENTDETAILS as Serializable)
        } else {
          throw UnsupportedOperationException(PaymentInputData::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // The drone keys reuse the lowercase property names, so renaming a property does not
        // change what the receiver must read.
        result.putString("dronename", this.dronename)
        result.putString("dronecategory", this.dronecategory)
        result.putString("droneserial", this.droneserial)
        return result
      }
  }

  companion object {
    /**
     * The caller never sees the private class, only the NavDirections it implements.
     */
    fun uploadDocs(args: UploadDocArgs? = null): NavDirections = UploadDocs(args)

    fun showPaymentDialog(
      data: PaymentInputData,
      dronename: String = "null",
      dronecategory: String = "null",
      droneserial: String = "null"
    ): NavDirections = ShowPaymentDialog(data, dronename, dronecategory, droneserial)

    /**
     * From here on each factory passes its arguments straight to OpUaopGraphDirections, so the
     * destination ids and bundle keys for these actions are decided there, not in this class.
     */
    fun renderPDFDocument(
      FILEURI: Uri,
      ISDOWNLOADREQUIRE: Boolean = false,
      DOWNLOADEDRESPONSE: DownloadResponse? = null
    ): NavDirections = OpUaopGraphDirections.renderPDFDocument(FILEURI, ISDOWNLOADREQUIRE,
        DOWNLOADEDRESPONSE)

    fun renderImage(FILEURI: Uri): NavDirections = OpUaopGraphDirections.renderImage(FILEURI)

    fun loadURL(WEBURL: String): NavDirections = OpUaopGraphDirections.loadURL(WEBURL)

    fun doLogOut(): NavDirections = OpUaopGraphDirections.doLogOut()

    fun searchPilot(): NavDirections = OpUaopGraphDirections.searchPilot()

    fun actionGoToNotificationFragment(): NavDirections =
        OpUaopGraphDirections.actionGoToNotificationFragment()

    fun actionGoToProfileFragment(UAOPDATA: UAOPDataDetails?, STATUS: ProfileResponse?):
        NavDirections = OpUaopGraphDirections.actionGoToProfileFragment(UAOPDATA, STATUS)

    fun loadFlightPlanDetails(flightPlan: FlightPlanData): NavDirections =
        OpUaopGraphDirections.loadFlightPlanDetails(flightPlan)

    fun uploadFlighLogZipFile(PERMISSIONARTIFACTID: String): NavDirections =
        OpUaopGraphDirections.uploadFlighLogZipFile(PERMISSIONARTIFACTID)

    fun listAllFlightLogs(
      PERMISSIONARTIFACTID: String,
      FLIGHTPLANID: String,
      ALLOWUPDATE: Boolean = true
    ): NavDirections = OpUaopGraphDirections.listAllFlightLogs(PERMISSIONARTIFACTID, FLIGHTPLANID,
        ALLOWUPDATE)

    fun loadKeyValueList(KEYVALUEARRAY: Array<KeyValue>, TYPE: KeyValueType): NavDirections =
        OpUaopGraphDirections.loadKeyValueList(KEYVALUEARRAY, TYPE)

    fun loadMessagesList(
      applicationItem: Application,
      owner: Owner
    ): NavDirections = OpUaopGraphDirections.loadMessagesList(applicationItem, owner)

    fun loadOwnersList(applicationItem: Application): NavDirections =
        OpUaopGraphDirections.loadOwnersList(applicationItem)

    fun loadDocumentsList(
      DOCUMENTSWITHACTIONS: Array<DocumentWithActions>,
      SCREENTITLE: String? = null
    ): NavDirections = OpUaopGraphDirections.loadDocumentsList(DOCUMENTSWITHACTIONS, SCREENTITLE)

    fun previewIDProof(PREVIEWDATA: PreviewDocArgs): NavDirections =
        OpUaopGraphDirections.previewIDProof(PREVIEWDATA)
  }
}
