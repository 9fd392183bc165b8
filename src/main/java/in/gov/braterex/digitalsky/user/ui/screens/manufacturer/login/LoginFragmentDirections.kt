/*
 * Builds the navigation actions that the manufacturer login screen can trigger, each returned as a
 * NavDirections value that a NavController can run. showDashboard packs four boolean flags into a
 * Bundle, and showRegistrationOptions sends only an action id. Every other method passes its
 * parameters unchanged to the method of the same name on NavGraphDirections, so the destination
 * and argument handling for those actions live there. The private constructor means callers use
 * only the companion methods.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.manufacturer.login

import android.net.Uri
import android.os.Bundle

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

class LoginFragmentDirections private constructor() {
  /**
   * Being a data class, two ShowDashboard values with the same four flags are equal. The property
   * names drop the underscores, but the Bundle keys below keep them, so the keys are what the
   * destination sees.
   */
  private data class ShowDashboard(
    val CONTINUEREGISTRATION: Boolean = false,
    val ISFROMLOGIN: Boolean = false,
    val REGISTRATIONCOMPLETE: Boolean = false,
    val ADDADRONEMODEL: Boolean = false
  ) : NavDirections {
    override fun getActionId(): Int = R.id.showDashboard

    /**
     * Returns a new Bundle on each call and always writes all four flags, including false ones.
     * For example, showDashboard(isFromLogin = true) gives IS_FROM_LOGIN true and
     * CONTINUE_REGISTRATION, REGISTRATION_COMPLETE and ADD_A_DRONE_MODEL false.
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

  companion object {
    /**
     * All four parameters are Booleans with defaults, so named arguments prevent mixing them up.
     * They are passed to ShowDashboard by position, so both parameter lists must stay in the same
     * order.
     */
    fun showDashboard(
      continueRegistration: Boolean = false,
      isFromLogin: Boolean = false,
      registrationComplete: Boolean = false,
      addADroneModel: Boolean = false
    ): NavDirections = ShowDashboard(continueRegistration, isFromLogin, registrationComplete,
        addADroneModel)

    /**
     * No arguments are attached, only the action id.
     */
    fun showRegistrationOptions(): NavDirections =
        ActionOnlyNavDirections(R.id.showRegistrationOptions)

    /**
     * By default no download is requested and no DownloadResponse is passed.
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

    fun actionGoToProfileFragment(UAOPDATA: UAOPDataDetails?, STATUS: ProfileResponse?):
        NavDirections = NavGraphDirections.actionGoToProfileFragment(UAOPDATA, STATUS)

    fun loadFlightPlanDetails(flightPlan: FlightPlanData): NavDirections =
        NavGraphDirections.loadFlightPlanDetails(flightPlan)

    fun uploadFlighLogZipFile(PERMISSIONARTIFACTID: String): NavDirections =
        NavGraphDirections.uploadFlighLogZipFile(PERMISSIONARTIFACTID)

    /**
     * ALLOWUPDATE defaults to true, unlike the Boolean defaults elsewhere in this class, which are
     * false.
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
     * When SCREENTITLE is left out, null is passed on to the destination.
     */
    fun loadDocumentsList(DOCUMENTSWITHACTIONS: Array<DocumentWithActions>,
        SCREENTITLE: String? = null): NavDirections =
        NavGraphDirections.loadDocumentsList(DOCUMENTSWITHACTIONS, SCREENTITLE)

    fun previewIDProof(PREVIEWDATA: PreviewDocArgs): NavDirections =
        NavGraphDirections.previewIDProof(PREVIEWDATA)
  }
}
