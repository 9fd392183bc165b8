/*
 * Builds the navigation directions used from the manufacturer registration confirm dialog. Most
 * factory functions in the companion pass their arguments unchanged to
 * MfRegistrationGraphDirections, so their defaults match those of the graph-level versions. The
 * exception is popToDashboardAction, which builds the local PopToDashboardAction. That class
 * carries four boolean flags and writes them into a Bundle under fixed keys for the destination to
 * read. The private constructor means callers only ever use the companion functions.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.manufacturer.registration

import android.net.Uri
import android.os.Bundle

import androidx.navigation.NavDirections

import `in`.gov.braterex.digitalsky.user.MfRegistrationGraphDirections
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
 * No instance can be created, so every direction is obtained through the companion functions.
 */
class MfRegistrationDialogConfirmDirections private constructor() {
  companion object {
    
    /**
     * With only a Uri given, ISDOWNLOADREQUIRE is false and DOWNLOADEDRESPONSE is null when
     * forwarded.
     */
    fun renderPDFDocument(FILEURI: Uri, ISDOWNLOADREQUIRE: Boolean = false, DOWNLOADEDRESPONSE: DownloadResponse? = null): NavDirections =
        MfRegistrationGraphDirections.renderPDFDocument(FILEURI, ISDOWNLOADREQUIRE, DOWNLOADEDRESPONSE)
    
    fun renderImage(FILEURI: Uri): NavDirections = MfRegistrationGraphDirections.renderImage(FILEURI)
    
    fun loadURL(WEBURL: String): NavDirections = MfRegistrationGraphDirections.loadURL(WEBURL)
    
    fun doLogOut(): NavDirections = MfRegistrationGraphDirections.doLogOut()
    
    fun searchPilot(): NavDirections = MfRegistrationGraphDirections.searchPilot()
    
    fun actionGoToNotificationFragment(): NavDirections =
        MfRegistrationGraphDirections.actionGoToNotificationFragment()
    
    /**
     * Both arguments may be null and are forwarded as given.
     */
    fun actionGoToProfileFragment(UAOPDATA: UAOPDataDetails?, STATUS: ProfileResponse?):
        NavDirections = MfRegistrationGraphDirections.actionGoToProfileFragment(UAOPDATA,
        STATUS)
    
    fun loadFlightPlanDetails(flightPlan: FlightPlanData): NavDirections =
        MfRegistrationGraphDirections.loadFlightPlanDetails(flightPlan)
    
    fun uploadFlighLogZipFile(PERMISSIONARTIFACTID: String): NavDirections =
        MfRegistrationGraphDirections.uploadFlighLogZipFile(PERMISSIONARTIFACTID)
    
    /**
     * ALLOWUPDATE defaults to true, so callers that allow updates can leave it out.
     */
    fun listAllFlightLogs(PERMISSIONARTIFACTID: String, FLIGHTPLANID: String, ALLOWUPDATE: Boolean =
        true): NavDirections = MfRegistrationGraphDirections.listAllFlightLogs(PERMISSIONARTIFACTID,
        FLIGHTPLANID, ALLOWUPDATE)
    
    fun loadKeyValueList(KEYVALUEARRAY: Array<KeyValue>, TYPE: KeyValueType): NavDirections =
        MfRegistrationGraphDirections.loadKeyValueList(KEYVALUEARRAY, TYPE)
    
    fun loadMessagesList(applicationItem: Application, owner: Owner): NavDirections =
        MfRegistrationGraphDirections.loadMessagesList(applicationItem, owner)
    
    fun loadOwnersList(applicationItem: Application): NavDirections =
        MfRegistrationGraphDirections.loadOwnersList(applicationItem)
    
    /**
     * SCREENTITLE defaults to null, so a call with only the array forwards no title.
     */
    fun loadDocumentsList(DOCUMENTSWITHACTIONS: Array<DocumentWithActions>,
        SCREENTITLE: String? = null): NavDirections =
        MfRegistrationGraphDirections.loadDocumentsList(DOCUMENTSWITHACTIONS, SCREENTITLE)
    
    fun previewIDProof(PREVIEWDATA: PreviewDocArgs): NavDirections =
        MfRegistrationGraphDirections.previewIDProof(PREVIEWDATA)
    
    /**
     * The parameters map by position to the data class properties, for example
     * continueRegistrationed to CONTINUEREGISTRATION. All four default to false, so
     * popToDashboardAction() yields four false flags.
     */
    fun popToDashboardAction(
        continueRegistrationed: Boolean = false,
        isFromLogin: Boolean = false,
        registrationComplete: Boolean = false,
        addADroneModel: Boolean = false
    ): NavDirections = PopToDashboardAction(continueRegistrationed, isFromLogin, registrationComplete, addADroneModel)
  }

  /**
   * As a data class, two actions with the same four flags compare equal. Being private, it can
   * only be built through popToDashboardAction.
   */
  private data class PopToDashboardAction(
      val CONTINUEREGISTRATION: Boolean = false,
      val ISFROMLOGIN: Boolean = false,
      val REGISTRATIONCOMPLETE: Boolean = false,
      val ADDADRONEMODEL: Boolean = false
  ) : NavDirections {
    /**
     * The action id is the same whatever the flags are; only the arguments differ.
     */
    override fun getActionId(): Int = R.id.pop_to_dashboard_action

    /**
     * @return A [Bundle] object with the same properties as the Directions.
     */
    override fun getArguments(): Bundle {
      // A new Bundle is built on each call, and all four keys are always written, so a false flag
      // arrives as an explicit false. For example, popToDashboardAction(registrationComplete =
      // true) gives REGISTRATION_COMPLETE true and the other three keys false.
      val result = Bundle()
      result.putBoolean("CONTINUE_REGISTRATION", this.CONTINUEREGISTRATION)
      result.putBoolean("IS_FROM_LOGIN", this.ISFROMLOGIN)
      result.putBoolean("REGISTRATION_COMPLETE", this.REGISTRATIONCOMPLETE)
      result.putBoolean("ADD_A_DRONE_MODEL", this.ADDADRONEMODEL)
      return result
    }
  }
}
