/*
 * Builds the NavDirections the operator dashboard uses to leave its screen. Actions that carry no
 * data wrap only an action id in ActionOnlyNavDirections. Actions that carry data are private data
 * classes whose getArguments copies their fields into a fresh Bundle under fixed keys that the
 * destination reads back. Global actions are forwarded unchanged to NavGraphDirections. Callers
 * get instances only through the companion factory functions, because the outer constructor and
 * the nested classes are private.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.operator.dashboard

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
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
import `in`.gov.braterex.digitalsky.user.ui.screens.common.DocumentWithActions
import `in`.gov.braterex.digitalsky.user.ui.screens.common.flightplan.FlightPlanData
import `in`.gov.braterex.digitalsky.user.ui.screens.common.opuinuaop.helpers.PaymentInputData
import `in`.gov.braterex.digitalsky.user.ui.screens.operator.helpers.OperatorRPAs
import java.io.Serializable

/**
 * The private constructor leaves the companion object as the only way to use this class.
 */
class OPDashboardFgDirections private constructor() {
  /**
   * Being a data class, two instances with the same operator id and status compare equal.
   */
  private data class CreateFlightplan(
    val OPERATORID: String,
    val UAOPSTATUS: Boolean = false
  ) : NavDirections {
    override fun getActionId(): Int = R.id.createFlightplan

    override fun getArguments(): Bundle {
        val result = Bundle()
        // The Bundle keys ("OPERATOR_ID", "UAOP_STATUS") differ from the property names, so the
        // destination must read these exact strings.
        result.putString("OPERATOR_ID", this.OPERATORID)
        result.putBoolean("UAOP_STATUS", this.UAOPSTATUS)
        return result
      }
  }

  private data class OpDashboardToOPUINApplication(
    val rpadetails: OperatorRPAs
  ) : NavDirections {
    override fun getActionId(): Int = R.id.opDashboardToOPUINApplication

    override fun getArguments(): Bundle {
        val result = Bundle()
        // putParcelable accepts only a Parcelable, so this line compiles only while OperatorRPAs
        // stays Parcelable.
        result.putParcelable("rpadetails", this.rpadetails)
        return result
      }
  }

  /**
   * The three drone defaults are the four-letter text "null", not a Kotlin null. A caller that
   * omits them sends that text.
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
        // The check runs on the declared class, not on the instance, so every call takes the same
        // branch. Parcelable is tried before Serializable. If neither applies, the exception is
        // raised when getArguments runs, not when the object is built.
        if (Parcelable::class.java.isAssignableFrom(PaymentInputData::class.java)) {
          result.putParcelable("PAYMENT_DETAILS", this.PAYMENTDETAILS as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PaymentInputData::class.java)) {
          result.putSerializable("PAYMENT_DETAILS", this.PAYMENTDETAILS as Serializable)
        } else {
          throw UnsupportedOperationException(PaymentInputData::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Strings are stored as given, so the destination always finds all three keys present.
        result.putString("dronename", this.dronename)
        result.putString("dronecategory", this.dronecategory)
        result.putString("droneserial", this.droneserial)
        return result
      }
  }

  private data class LoadUAOPDetails(
    val application: UAOPDataDetails
  ) : NavDirections {
    override fun getActionId(): Int = R.id.loadUAOPDetails

    override fun getArguments(): Bundle {
        val result = Bundle()
        // This uses the same Parcelable-then-Serializable choice as the payment action and stores
        // the result under "application".
        if (Parcelable::class.java.isAssignableFrom(UAOPDataDetails::class.java)) {
          result.putParcelable("application", this.application as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(UAOPDataDetails::class.java)) {
          result.putSerializable("application", this.application as Serializable)
        } else {
          throw UnsupportedOperationException(UAOPDataDetails::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  companion object {
    /**
     * ActionOnlyNavDirections pairs the action id with an empty Bundle, so these destinations
     * receive no arguments.
     */
    fun continueOPRegistration(): NavDirections = ActionOnlyNavDirections(R.id.continueOPRegistration)

    fun moveToUAOP(): NavDirections = ActionOnlyNavDirections(R.id.moveToUAOP)

    fun moveToAddOccurrenceReport(): NavDirections = ActionOnlyNavDirections(R.id.moveToAddOccurrenceReport)

    /**
     * If UAOPSTATUS is omitted it defaults to false, and that value is still written to the
     * Bundle.
     */
    fun createFlightplan(OPERATORID: String, UAOPSTATUS: Boolean = false): NavDirections =
        OPDashboardFgDirections.CreateFlightplan(OPERATORID, UAOPSTATUS)

    fun opDashboardToCompanyRegistration(): NavDirections =
        ActionOnlyNavDirections(R.id.opDashboardToCompanyRegistration)

    /**
     * The Bundle holds the parcelable under the key "rpadetails", which matches the parameter
     * name.
     */
    fun opDashboardToOPUINApplication(rpadetails: OperatorRPAs): NavDirections = OpDashboardToOPUINApplication(rpadetails)

    fun uaopuinpayment(
      PAYMENTDETAILS: PaymentInputData,
      dronename: String = "null",
      dronecategory: String = "null",
      droneserial: String = "null"
    ): NavDirections = Uaopuinpayment(PAYMENTDETAILS, dronename, dronecategory, droneserial)

    fun loadUAOPDetails(application: UAOPDataDetails): NavDirections = LoadUAOPDetails(application)

    /**
     * These calls delegate to the graph-wide actions, so the same destinations are reachable from
     * here. The defaults (false, null) are passed through explicitly.
     */
    fun renderPDFDocument(
      FILEURI: Uri,
      ISDOWNLOADREQUIRE: Boolean = false,
      DOWNLOADEDRESPONSE: DownloadResponse? = null
    ): NavDirections = NavGraphDirections.renderPDFDocument(FILEURI, ISDOWNLOADREQUIRE,
        DOWNLOADEDRESPONSE)

    fun renderImage(FILEURI: Uri): NavDirections = NavGraphDirections.renderImage(FILEURI)

    fun loadURL(WEBURL: String): NavDirections = NavGraphDirections.loadURL(WEBURL)

    fun doLogOut(): NavDirections = NavGraphDirections.doLogOut()

    fun searchPilot(): NavDirections = NavGraphDirections.searchPilot()

    fun actionGoToNotificationFragment(): NavDirections =
        NavGraphDirections.actionGoToNotificationFragment()

    fun actionGoToProfileFragment(UAOPDATA: UAOPDataDetails, STATUS: ProfileResponse):
        NavDirections = NavGraphDirections.actionGoToProfileFragment(UAOPDATA, STATUS)

    fun loadFlightPlanDetails(flightPlan: FlightPlanData): NavDirections =
        NavGraphDirections.loadFlightPlanDetails(flightPlan)

    fun uploadFlighLogZipFile(PERMISSIONARTIFACTID: String): NavDirections =
        NavGraphDirections.uploadFlighLogZipFile(PERMISSIONARTIFACTID)

    /**
     * ALLOWUPDATE defaults to true here, so callers must pass false to open the log list without
     * update rights.
     */
    fun listAllFlightLogs(
      PERMISSIONARTIFACTID: String,
      FLIGHTPLANID: String,
      ALLOWUPDATE: Boolean = true
    ): NavDirections = NavGraphDirections.listAllFlightLogs(PERMISSIONARTIFACTID, FLIGHTPLANID,
        ALLOWUPDATE)

    fun loadKeyValueList(KEYVALUEARRAY: Array<KeyValue>, TYPE: KeyValueType): NavDirections =
        NavGraphDirections.loadKeyValueList(KEYVALUEARRAY, TYPE)

    fun loadMessagesList(applicationItem: Application, owner: Owner): NavDirections =
        NavGraphDirections.loadMessagesList(applicationItem, owner)

    fun loadOwnersList(applicationItem: Application): NavDirections =
        NavGraphDirections.loadOwnersList(applicationItem)

    /**
     * SCREENTITLE may be null, and that null is passed through to NavGraphDirections as is.
     */
    fun loadDocumentsList(DOCUMENTSWITHACTIONS: Array<DocumentWithActions>,
        SCREENTITLE: String? = null): NavDirections =
        NavGraphDirections.loadDocumentsList(DOCUMENTSWITHACTIONS, SCREENTITLE)

    fun previewIDProof(PREVIEWDATA: PreviewDocArgs): NavDirections =
        NavGraphDirections.previewIDProof(PREVIEWDATA)
  }
}
