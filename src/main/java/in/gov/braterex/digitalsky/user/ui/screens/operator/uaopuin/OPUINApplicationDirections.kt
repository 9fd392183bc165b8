/*
 * Builds the navigation actions available from the OPUIN application screen, each as a
 * NavDirections value that pairs an action id with a Bundle of arguments. The companion factories
 * are the only way to get these values. Three actions are built here as private data classes that
 * write their fields into the Bundle under fixed keys. Every other factory forwards its arguments
 * unchanged to OpCompanyUinuaopGraphDirections, so those actions and their argument keys are
 * defined there.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.operator.uaopuin

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import `in`.gov.braterex.digitalsky.user.OpCompanyUinuaopGraphDirections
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
 * The private constructor leaves no way to create instances, so only the companion functions are
 * used.
 */
class OPUINApplicationDirections private constructor() {
  companion object {
    /**
     * UPLOAD_DATA defaults to null, and UploadDocs still writes the key with a null value when
     * UploadDocArgs is Parcelable or Serializable.
     */
    public fun uploadDocs(UPLOAD_DATA: UploadDocArgs? = null): NavDirections =
        UploadDocs(UPLOAD_DATA)

    public fun showOPUINImportedRPAConfirmDialog(amount: String, uinId: String): NavDirections =
        ShowOPUINImportedRPAConfirmDialog(amount, uinId)

    public
        /**
         * The three drone parameters default to the four-letter text "null", not a Kotlin null, so
         * the receiving screen gets that string whenever the caller leaves them out.
         */
        fun moveToOPUINLocalRPAFragment(
                PAYMENTDETAILS: PaymentInputData,
                dronename: String = "null",
                dronecategory: String = "null",
                droneserial: String = "null",
            ): NavDirections =
        MoveToOPUINLocalRPAFragment(PAYMENTDETAILS, dronename, dronecategory, droneserial)

    /**
     * Only FILEURI is required; without the other arguments the call is the same as
     * ISDOWNLOADREQUIRE = false with no DownloadResponse.
     */
    public fun renderPDFDocument(
        FILEURI: Uri,
        ISDOWNLOADREQUIRE: Boolean = false,
        DOWNLOADEDRESPONSE: DownloadResponse? = null
    ): NavDirections = OpCompanyUinuaopGraphDirections.renderPDFDocument(FILEURI, ISDOWNLOADREQUIRE, DOWNLOADEDRESPONSE)

    public fun renderImage(FILEURI: Uri): NavDirections =
        OpCompanyUinuaopGraphDirections.renderImage(FILEURI)

    public fun loadURL(WEBURL: String): NavDirections = OpCompanyUinuaopGraphDirections.loadURL(WEBURL)

    public fun doLogOut(): NavDirections = OpCompanyUinuaopGraphDirections.doLogOut()

    public fun searchPilot(): NavDirections = OpCompanyUinuaopGraphDirections.searchPilot()

    public fun actionGoToNotificationFragment(): NavDirections =
        OpCompanyUinuaopGraphDirections.actionGoToNotificationFragment()

    public fun actionGoToProfileFragment(UAOPDATA: UAOPDataDetails?, STATUS: ProfileResponse?):
        NavDirections = OpCompanyUinuaopGraphDirections.actionGoToProfileFragment(UAOPDATA, STATUS)

    public fun loadFlightPlanDetails(flightPlan: FlightPlanData): NavDirections =
        OpCompanyUinuaopGraphDirections.loadFlightPlanDetails(flightPlan)

    public fun uploadFlighLogZipFile(PERMISSIONARTIFACTID: String): NavDirections =
        OpCompanyUinuaopGraphDirections.uploadFlighLogZipFile(PERMISSIONARTIFACTID)

    public
        /**
         * ALLOWUPDATE defaults to true, so callers must pass false on purpose to get a read-only
         * listing.
         */
        fun listAllFlightLogs(
                PERMISSIONARTIFACTID: String,
                FLIGHTPLANID: String,
                ALLOWUPDATE: Boolean = true,
            ): NavDirections =
        OpCompanyUinuaopGraphDirections.listAllFlightLogs(
                PERMISSIONARTIFACTID, FLIGHTPLANID, ALLOWUPDATE)

    public fun loadKeyValueList(KEYVALUEARRAY: Array<KeyValue>, TYPE: KeyValueType):
        NavDirections = OpCompanyUinuaopGraphDirections.loadKeyValueList(KEYVALUEARRAY, TYPE)

    public fun loadMessagesList(applicationItem: Application, owner: Owner): NavDirections =
        OpCompanyUinuaopGraphDirections.loadMessagesList(applicationItem, owner)

    public fun loadOwnersList(applicationItem: Application): NavDirections =
        OpCompanyUinuaopGraphDirections.loadOwnersList(applicationItem)

    public
        /**
         * SCREENTITLE may be left null, and the array is passed through as given, so an empty
         * array reaches the list screen as empty.
         */
        fun loadDocumentsList(DOCUMENTSWITHACTIONS: Array<DocumentWithActions>, SCREENTITLE: String? = null):
        NavDirections = OpCompanyUinuaopGraphDirections.loadDocumentsList(DOCUMENTSWITHACTIONS, SCREENTITLE)

    public fun previewIDProof(PREVIEWDATA: PreviewDocArgs): NavDirections =
        OpCompanyUinuaopGraphDirections.previewIDProof(PREVIEWDATA)
  }

  /**
   * Being a data class gives value equality, so two dialogs built with the same amount and uinId
   * compare equal.
   */
  private data class ShowOPUINImportedRPAConfirmDialog(
    public val amount: String,
    public val uinId: String,
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.showOPUINImportedRPAConfirmDialog

    @Suppress("CAST_NEVER_SUCCEEDS")
    public override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("amount", this.amount)
      // The key is "uin_id" rather than the property name, and the receiving side must read that
      // exact key.
      result.putString("uin_id", this.uinId)
      return result
    }
  }

  private data class UploadDocs(
    public val UPLOADDATA: UploadDocArgs? = null,
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.uploadDocs

    @Suppress("CAST_NEVER_SUCCEEDS")
    public override fun getArguments(): Bundle {
      val result = Bundle()
      // Which interface UploadDocArgs implements is checked at run time to choose between
      // putParcelable and putSerializable. If it implements neither, the Bundle comes back without
      // the "UPLOAD_DATA" key and no error is raised.
      if (Parcelable::class.java.isAssignableFrom(UploadDocArgs::class.java)) {
        // The cast is to a nullable type, so a null UPLOADDATA is stored as a null entry rather
        // than throwing.
        result.putParcelable("UPLOAD_DATA", this.UPLOADDATA as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(UploadDocArgs::class.java)) {
        result.putSerializable("UPLOAD_DATA", this.UPLOADDATA as Serializable?)
      }
      return result
    }
  }

  private data class MoveToOPUINLocalRPAFragment(
    public val PAYMENTDETAILS: PaymentInputData,
    public val dronename: String = "null",
    public val dronecategory: String = "null",
    public val droneserial: String = "null",
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.moveToOPUINLocalRPAFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    public override fun getArguments(): Bundle {
      val result = Bundle()
      // The payment details are required, so the casts here are non-null, unlike the UploadDocs
      // path.
      if (Parcelable::class.java.isAssignableFrom(PaymentInputData::class.java)) {
        result.putParcelable("PAYMENT_DETAILS", this.PAYMENTDETAILS as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(PaymentInputData::class.java)) {
        result.putSerializable("PAYMENT_DETAILS", this.PAYMENTDETAILS as Serializable)
      } else {
        // Unlike UploadDocs, a type that is neither Parcelable nor Serializable fails loudly here
        // when the arguments are read, not when the directions object is built.
        throw UnsupportedOperationException(PaymentInputData::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      // The drone strings are always written, even when they hold the default "null" text, so the
      // receiver always finds all three keys.
      result.putString("dronename", this.dronename)
      result.putString("dronecategory", this.dronecategory)
      result.putString("droneserial", this.droneserial)
      return result
    }
  }
}
