/*
 * Builds NavDirections objects for the actions reachable from this screen, each pairing a
 * navigation action id with an argument Bundle. Three private data classes carry the actions that
 * take arguments, and they are built only through the companion factories.
 * moveToAssociatedOperator uses ActionOnlyNavDirections because it needs no Bundle. Every factory
 * after moveToSuccessDialog delegates to CreateFlightPlanGraphDirections, so those actions and
 * their argument rules are defined there. Bundle keys written here must match the keys the
 * receiving screen reads, as FlightPlanCreationSuccessFgArgs does for the success dialog keys.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.flightplan.createflightplan

import android.net.Uri
import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import `in`.gov.braterex.digitalsky.user.CreateFlightPlanGraphDirections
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

/**
 * The private constructor means the class is never instantiated and is used only through its
 * companion object.
 */
class FlightPlanCreationSuccessFgDirections private constructor() {
  /**
   * Writes the keys OPERATOR_ID and UAOP_STATUS. The boolean is always written, so when the
   * default is used the receiver sees false rather than a missing key.
   */
  private data class CreateAnotherFlightPlan(
    val OPERATORID: String,
    val UAOPSTATUS: Boolean = false
  ) : NavDirections {
    override fun getActionId(): Int = R.id.createAnotherFlightPlan

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("OPERATOR_ID", this.OPERATORID)
      result.putBoolean("UAOP_STATUS", this.UAOPSTATUS)
      return result
    }
  }

  /**
   * All four flags are always written to the Bundle, so popToDashboard() with no arguments yields
   * a Bundle holding four false values, not an empty one.
   */
  private data class PopToDashboard(
    val CONTINUEREGISTRATION: Boolean = false,
    val ISFROMLOGIN: Boolean = false,
    val REGISTRATIONCOMPLETE: Boolean = false,
    val ADDADRONEMODEL: Boolean = false
  ) : NavDirections {
    override fun getActionId(): Int = R.id.popToDashboard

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
   * Writes the same three keys that FlightPlanCreationSuccessFgArgs.fromBundle reads. A Bundle
   * from moveToSuccessDialog("R1", "O1") therefore decodes back to REFERENCEID R1, OPERATORID O1
   * and UAOPSTATUS false.
   */
  private data class MoveToSuccessDialog(
    val REFERENCEID: String,
    val OPERATORID: String,
    val UAOPSTATUS: Boolean = false
  ) : NavDirections {
    override fun getActionId(): Int = R.id.moveToSuccessDialog

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("REFERENCE_ID", this.REFERENCEID)
      result.putString("OPERATOR_ID", this.OPERATORID)
      result.putBoolean("UAOP_STATUS", this.UAOPSTATUS)
      return result
    }
  }

  companion object {
    /**
     * Wraps the arguments in the private class, so callers get only the NavDirections interface.
     */
    fun createAnotherFlightPlan(OPERATORID: String, UAOPSTATUS: Boolean = false):
        NavDirections = CreateAnotherFlightPlan(OPERATORID,UAOPSTATUS)

    fun moveToAssociatedOperator(): NavDirections =
        ActionOnlyNavDirections(R.id.moveToAssociatedOperator)

    fun popToDashboard(
      CONTINUEREGISTRATION: Boolean = false,
      ISFROMLOGIN: Boolean = false,
      REGISTRATIONCOMPLETE: Boolean = false,
      ADDADRONEMODEL: Boolean = false
    ): NavDirections =
        PopToDashboard(CONTINUEREGISTRATION,ISFROMLOGIN,REGISTRATIONCOMPLETE,ADDADRONEMODEL)

    /**
     * Takes both ids as non-null Strings, the same non-null rule that fromBundle enforces on the
     * receiving side.
     */
    fun moveToSuccessDialog(
      REFERENCEID: String,
      OPERATORID: String,
      UAOPSTATUS: Boolean = false
    ): NavDirections = MoveToSuccessDialog(REFERENCEID,OPERATORID,UAOPSTATUS)

    /**
     * Defaults declared here are applied before the delegating call, so they decide what an
     * omitted argument becomes, not the defaults of CreateFlightPlanGraphDirections.
     */
    fun renderPDFDocument(
      FILEURI: Uri,
      ISDOWNLOADREQUIRE: Boolean = false,
      DOWNLOADEDRESPONSE: DownloadResponse? = null
    ): NavDirections =
        CreateFlightPlanGraphDirections.renderPDFDocument(FILEURI,ISDOWNLOADREQUIRE,
            DOWNLOADEDRESPONSE)

    fun renderImage(FILEURI: Uri): NavDirections =
        CreateFlightPlanGraphDirections.renderImage(FILEURI)

    fun loadURL(WEBURL: String): NavDirections = CreateFlightPlanGraphDirections.loadURL(WEBURL)

    fun doLogOut(): NavDirections = CreateFlightPlanGraphDirections.doLogOut()

    fun searchPilot(): NavDirections = CreateFlightPlanGraphDirections.searchPilot()

    fun actionGoToNotificationFragment(): NavDirections =
        CreateFlightPlanGraphDirections.actionGoToNotificationFragment()

    fun actionGoToProfileFragment(UAOPDATA: UAOPDataDetails?, STATUS: ProfileResponse?):
        NavDirections = CreateFlightPlanGraphDirections.actionGoToProfileFragment(UAOPDATA,STATUS)

    fun loadFlightPlanDetails(flightPlan: FlightPlanData): NavDirections =
        CreateFlightPlanGraphDirections.loadFlightPlanDetails(flightPlan)

    fun uploadFlighLogZipFile(PERMISSIONARTIFACTID: String): NavDirections =
        CreateFlightPlanGraphDirections.uploadFlighLogZipFile(PERMISSIONARTIFACTID)

    /**
     * Unlike the other boolean defaults in this class, ALLOWUPDATE defaults to true.
     */
    fun listAllFlightLogs(
      PERMISSIONARTIFACTID: String,
      FLIGHTPLANID: String,
      ALLOWUPDATE: Boolean = true
    ): NavDirections =
        CreateFlightPlanGraphDirections.listAllFlightLogs(PERMISSIONARTIFACTID,FLIGHTPLANID,ALLOWUPDATE)

    /**
     * The array is handed on as given, and this factory makes no copy of KEYVALUEARRAY.
     */
    fun loadKeyValueList(KEYVALUEARRAY: Array<KeyValue>, TYPE: KeyValueType): NavDirections =
        CreateFlightPlanGraphDirections.loadKeyValueList(KEYVALUEARRAY,TYPE)

    fun loadMessagesList(applicationItem: Application, owner: Owner): NavDirections =
        CreateFlightPlanGraphDirections.loadMessagesList(applicationItem,owner)

    fun loadOwnersList(applicationItem: Application): NavDirections =
        CreateFlightPlanGraphDirections.loadOwnersList(applicationItem)

    /**
     * SCREENTITLE may be omitted, in which case it is passed on as null.
     */
    fun loadDocumentsList(DOCUMENTSWITHACTIONS: Array<DocumentWithActions>, SCREENTITLE: String? = null): NavDirections =
        CreateFlightPlanGraphDirections.loadDocumentsList(DOCUMENTSWITHACTIONS,SCREENTITLE)

    fun previewIDProof(PREVIEWDATA: PreviewDocArgs): NavDirections =
        CreateFlightPlanGraphDirections.previewIDProof(PREVIEWDATA)
  }
}
