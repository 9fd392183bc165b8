/*
 * Builds the navigation actions available from the imported-RPA confirm dialog. Two actions, to
 * the dashboard and to the UIN application, are defined here with their own action id and argument
 * Bundle. The remaining actions forward to OpCompanyUinuaopGraphDirections, so their ids and
 * arguments come from there. Callers take a NavDirections from a companion function and hand it to
 * a NavController, which then reads getActionId and getArguments.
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
import `in`.gov.braterex.digitalsky.user.ui.common.md.Application
import `in`.gov.braterex.digitalsky.user.ui.common.md.KeyValue
import `in`.gov.braterex.digitalsky.user.ui.common.md.KeyValueType
import `in`.gov.braterex.digitalsky.user.ui.common.md.UAOPDataDetails
import `in`.gov.braterex.digitalsky.user.ui.screens.common.DocumentWithActions
import `in`.gov.braterex.digitalsky.user.ui.screens.common.flightplan.FlightPlanData
import `in`.gov.braterex.digitalsky.user.ui.screens.operator.helpers.OperatorRPAs

import java.io.Serializable

/**
 * The constructor is private, so the class is never instantiated and only the companion functions
 * are used.
 */
class OPUINImportedRPAConfirmDialogDirections private constructor() {
  /**
   * Every flag defaults to false, and being a data class, two instances with the same flags
   * compare equal.
   */
  private data class PopToDashboard(
    val CONTINUEREGISTRATION: Boolean = false,
    val ISFROMLOGIN: Boolean = false,
    val REGISTRATIONCOMPLETE: Boolean = false,
    val ADDADRONEMODEL: Boolean = false
  ) : NavDirections {
    override fun getActionId(): Int = R.id.popToDashboard

    /**
     * The Bundle keys use underscored names that differ from the property names, and the
     * destination must read these exact keys. All four keys are always written, so an omitted flag
     * arrives as false rather than missing.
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

  /**
   * Carries one required OperatorRPAs and has no default value.
   */
  private data class PopToUINApplication(
    val rpadetails: OperatorRPAs
  ) : NavDirections {
    override fun getActionId(): Int = R.id.popToUINApplication

    override fun getArguments(): Bundle {
        val result = Bundle()
        // The check is made on the declared class, not the instance, and Parcelable wins if both
        // interfaces apply. If neither applies, the exception is thrown only when getArguments
        // runs during navigation, not when the action is built.
        if (Parcelable::class.java.isAssignableFrom(OperatorRPAs::class.java)) {
          result.putParcelable("rpadetails", this.rpadetails as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(OperatorRPAs::class.java)) {
          result.putSerializable("rpadetails", this.rpadetails as Serializable)
        } else {
          throw UnsupportedOperationException(OperatorRPAs::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  companion object {
    /**
     * The private class is returned as plain NavDirections. For example,
     * popToDashboard(ISFROMLOGIN = true) yields a Bundle with IS_FROM_LOGIN true and the other
     * three keys false.
     */
    fun popToDashboard(
      CONTINUEREGISTRATION: Boolean = false,
      ISFROMLOGIN: Boolean = false,
      REGISTRATIONCOMPLETE: Boolean = false,
      ADDADRONEMODEL: Boolean = false
    ): NavDirections = PopToDashboard(CONTINUEREGISTRATION, ISFROMLOGIN, REGISTRATIONCOMPLETE,
        ADDADRONEMODEL)

    fun popToUINApplication(rpadetails: OperatorRPAs): NavDirections = PopToUINApplication(rpadetails)

    /**
     * This and every function below pass their arguments unchanged to
     * OpCompanyUinuaopGraphDirections. Any default shown here is applied before forwarding.
     */
    fun renderPDFDocument(
      FILEURI: Uri,
      ISDOWNLOADREQUIRE: Boolean = false,
      DOWNLOADEDRESPONSE: DownloadResponse? = null
    ): NavDirections = OpCompanyUinuaopGraphDirections.renderPDFDocument(FILEURI, ISDOWNLOADREQUIRE,
        DOWNLOADEDRESPONSE)

    fun renderImage(FILEURI: Uri): NavDirections =
        OpCompanyUinuaopGraphDirections.renderImage(FILEURI)

    fun loadURL(WEBURL: String): NavDirections = OpCompanyUinuaopGraphDirections.loadURL(WEBURL)

    fun doLogOut(): NavDirections = OpCompanyUinuaopGraphDirections.doLogOut()

    fun searchPilot(): NavDirections = OpCompanyUinuaopGraphDirections.searchPilot()

    fun actionGoToNotificationFragment(): NavDirections =
        OpCompanyUinuaopGraphDirections.actionGoToNotificationFragment()

    fun actionGoToProfileFragment(
      UAOPDATA: UAOPDataDetails?,
      STATUS: ProfileResponse?
    ): NavDirections = OpCompanyUinuaopGraphDirections.actionGoToProfileFragment(UAOPDATA,
        STATUS)

    fun loadFlightPlanDetails(flightPlan: FlightPlanData): NavDirections =
        OpCompanyUinuaopGraphDirections.loadFlightPlanDetails(flightPlan)

    fun uploadFlighLogZipFile(PERMISSIONARTIFACTID: String): NavDirections =
        OpCompanyUinuaopGraphDirections.uploadFlighLogZipFile(PERMISSIONARTIFACTID)

    /**
     * ALLOWUPDATE is the only flag in this companion that defaults to true.
     */
    fun listAllFlightLogs(
      PERMISSIONARTIFACTID: String,
      FLIGHTPLANID: String,
      ALLOWUPDATE: Boolean = true
    ): NavDirections = OpCompanyUinuaopGraphDirections.listAllFlightLogs(PERMISSIONARTIFACTID,
        FLIGHTPLANID, ALLOWUPDATE)

    fun loadKeyValueList(
      KEYVALUEARRAY: Array<KeyValue>,
      TYPE: KeyValueType
    ): NavDirections = OpCompanyUinuaopGraphDirections.loadKeyValueList(KEYVALUEARRAY, TYPE)

    fun loadMessagesList(applicationItem: Application, owner: Owner): NavDirections =
        OpCompanyUinuaopGraphDirections.loadMessagesList(applicationItem, owner)

    fun loadOwnersList(applicationItem: Application): NavDirections =
        OpCompanyUinuaopGraphDirections.loadOwnersList(applicationItem)

    fun loadDocumentsList(DOCUMENTSWITHACTIONS: Array<DocumentWithActions>,
        SCREENTITLE: String? = null): NavDirections =
        OpCompanyUinuaopGraphDirections.loadDocumentsList(DOCUMENTSWITHACTIONS, SCREENTITLE)

    fun previewIDProof(PREVIEWDATA: PreviewDocArgs): NavDirections =
        OpCompanyUinuaopGraphDirections.previewIDProof(PREVIEWDATA)
  }
}
