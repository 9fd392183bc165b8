/*
 * Builds the navigation requests that leave the UIN application detail screen. The companion
 * object is the only entry point, since the outer class has a private constructor. Global actions
 * are handed straight to NavGraphDirections. Three local actions are wrapped in private data
 * classes. Each of these returns a fixed action id and builds its argument Bundle only when
 * getArguments is called. The receiving screens must read the same string keys used here.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.operator.uaopuin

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
import `in`.gov.braterex.digitalsky.user.ui.common.md.Application
import `in`.gov.braterex.digitalsky.user.ui.common.md.KeyValue
import `in`.gov.braterex.digitalsky.user.ui.common.md.KeyValueType
import `in`.gov.braterex.digitalsky.user.ui.common.md.UAOPDataDetails
import `in`.gov.braterex.digitalsky.user.ui.custom.dashboard.models.RPADetails
import `in`.gov.braterex.digitalsky.user.ui.screens.common.DocumentWithActions
import `in`.gov.braterex.digitalsky.user.ui.screens.common.flightplan.FlightPlanData
import `in`.gov.braterex.digitalsky.user.ui.screens.common.opuinuaop.helpers.PaymentInputData
import `in`.gov.braterex.digitalsky.user.ui.screens.operator.helpers.OperatorRPAs

import java.io.Serializable

class UINApplicationDetailFgDirections private constructor() {
  /**
   * Carries one RPADetails value for the loadRPADetail action. Being a data class, two instances
   * with equal details compare equal.
   */
  private data class LoadRPADetail(
    val RPADETAILS: RPADetails
  ) : NavDirections {
    override fun getActionId(): Int = R.id.loadRPADetail

    override fun getArguments(): Bundle {
      val result = Bundle()
      // The check uses the declared class, not the runtime object, so the branch taken is the same
      // for every call. Parcelable is tested first, so a type implementing both interfaces is
      // stored as Parcelable.
      if (Parcelable::class.java.isAssignableFrom(RPADetails::class.java)) {
        result.putParcelable("RPA_DETAILS", RPADETAILS as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(RPADetails::class.java)) {
        result.putSerializable("RPA_DETAILS", RPADETAILS as Serializable)
      } else {
        // Reached only if RPADetails implements neither interface. The failure then surfaces when
        // navigation asks for the arguments, not when the object is created.
        throw UnsupportedOperationException(RPADetails::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
  }

  /**
   * The three drone strings default to the four-letter text "null", not to a Kotlin null. So a
   * caller that omits them sends that literal text to the destination.
   */
  private data class Uaopuinpayment(
    val PAYMENTDETAILS: PaymentInputData,
    val dronename: String = "null",
    val dronecategory: String = "null",
    val droneserial: String = "null"
  ) : NavDirections {
    override fun getActionId(): Int = R.id.uaopuinpayment

    override fun getArguments(): Bundle {
      val result = Bundle()
      // Uses the same Parcelable-then-Serializable order as LoadRPADetail, under the key
      // "PAYMENT_DETAILS".
      if (Parcelable::class.java.isAssignableFrom(PaymentInputData::class.java)) {
        result.putParcelable("PAYMENT_DETAILS", PAYMENTDETAILS as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(PaymentInputData::class.java)) {
        result.putSerializable("PAYMENT_DETAILS", PAYMENTDETAILS as Serializable)
      } else {
        throw UnsupportedOperationException(PaymentInputData::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      // The strings are written on every call, defaults included. For example,
      // uaopuinpayment(data, "X1") yields dronename "X1" and "null" for the category and serial.
      result.putString("dronename", this.dronename)
      result.putString("dronecategory", this.dronecategory)
      result.putString("droneserial", this.droneserial)
      return result
    }
  }

  /**
   * Stores its OperatorRPAs under the lowercase key "rpadetails". This differs from the
   * "RPA_DETAILS" key used by LoadRPADetail.
   */
  private data class Movetouin(
    val rpadetails: OperatorRPAs
  ) : NavDirections {
    override fun getActionId(): Int = R.id.movetouin

    override fun getArguments(): Bundle {
      val result = Bundle()
      if (Parcelable::class.java.isAssignableFrom(OperatorRPAs::class.java)) {
        result.putParcelable("rpadetails", rpadetails as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(OperatorRPAs::class.java)) {
        result.putSerializable("rpadetails", rpadetails as Serializable)
      } else {
        throw UnsupportedOperationException(OperatorRPAs::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
  }

  companion object {
    /**
     * With no optional arguments, the request asks for no download and passes a null
     * DownloadResponse.
     */
    public fun renderPDFDocument(
      FILEURI: Uri,
      ISDOWNLOADREQUIRE: Boolean = false,
      DOWNLOADEDRESPONSE: DownloadResponse? = null
    ): NavDirections = NavGraphDirections.renderPDFDocument(FILEURI, ISDOWNLOADREQUIRE,
        DOWNLOADEDRESPONSE)

    public fun renderImage(FILEURI: Uri): NavDirections = NavGraphDirections.renderImage(FILEURI)

    public fun loadURL(WEBURL: String): NavDirections = NavGraphDirections.loadURL(WEBURL)

    public fun doLogOut(): NavDirections = NavGraphDirections.doLogOut()

    public fun searchPilot(): NavDirections = NavGraphDirections.searchPilot()

    public fun actionGoToNotificationFragment(): NavDirections =
        NavGraphDirections.actionGoToNotificationFragment()

    public fun actionGoToProfileFragment(UAOPDATA: UAOPDataDetails?, STATUS: ProfileResponse?):
        NavDirections = NavGraphDirections.actionGoToProfileFragment(UAOPDATA, STATUS)

    public fun loadFlightPlanDetails(flightPlan: FlightPlanData): NavDirections =
        NavGraphDirections.loadFlightPlanDetails(flightPlan)

    public fun uploadFlighLogZipFile(PERMISSIONARTIFACTID: String): NavDirections =
        NavGraphDirections.uploadFlighLogZipFile(PERMISSIONARTIFACTID)

    /**
     * ALLOWUPDATE defaults to true, so callers must pass false explicitly to request a read-only
     * list.
     */
    public fun listAllFlightLogs(
      PERMISSIONARTIFACTID: String,
      FLIGHTPLANID: String,
      ALLOWUPDATE: Boolean = true
    ): NavDirections = NavGraphDirections.listAllFlightLogs(PERMISSIONARTIFACTID, FLIGHTPLANID, ALLOWUPDATE)

    public fun loadKeyValueList(KEYVALUEARRAY: Array<KeyValue>, TYPE: KeyValueType): NavDirections =
        NavGraphDirections.loadKeyValueList(KEYVALUEARRAY, TYPE)

    public fun loadMessagesList(applicationItem: Application, owner: Owner): NavDirections =
        NavGraphDirections.loadMessagesList(applicationItem, owner)

    public fun loadOwnersList(applicationItem: Application): NavDirections =
        NavGraphDirections.loadOwnersList(applicationItem)

    /**
     * SCREENTITLE defaults to null and is forwarded unchanged.
     */
    public fun loadDocumentsList(DOCUMENTSWITHACTIONS: Array<DocumentWithActions>, SCREENTITLE: String? = null):
        NavDirections = NavGraphDirections.loadDocumentsList(DOCUMENTSWITHACTIONS, SCREENTITLE)

    public fun previewIDProof(PREVIEWDATA: PreviewDocArgs): NavDirections =
        NavGraphDirections.previewIDProof(PREVIEWDATA)

    /**
     * Only wraps the value. Serialization into the Bundle waits until the navigation controller
     * calls getArguments.
     */
    public fun loadRPADetail(RPADETAILS: RPADetails): NavDirections = LoadRPADetail(RPADETAILS)

    /**
     * Mirrors the data class defaults, so omitting any drone field results in the literal "null"
     * text.
     */
    public fun uaopuinpayment(
      PAYMENTDETAILS: PaymentInputData,
      dronename: String = "null",
      dronecategory: String = "null",
      droneserial: String = "null"
    ): NavDirections = Uaopuinpayment(PAYMENTDETAILS, dronename, dronecategory, droneserial)

    /**
     * Wraps the value in Movetouin, which later writes it under the "rpadetails" key.
     */
    public fun movetouin(rpadetails: OperatorRPAs): NavDirections = Movetouin(rpadetails)
  }
}
