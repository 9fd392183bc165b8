/*
 * Builds the navigation actions the request-approval screen can fire. One action returns to the
 * dashboard and is built here: a private NavDirections data class packs four boolean flags into a
 * Bundle under fixed string keys. Every other factory in the companion only forwards its arguments
 * unchanged to NavGraphDirections, so those actions and their argument rules live in the shared
 * graph. Callers see only NavDirections and never construct the class.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.pilot.approval

import android.net.Uri
import android.os.Bundle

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

class RequestApprovalFgDirections private constructor() {
  /**
   * Being a data class, two instances with the same four flags are equal; the action id is always
   * R.id.popToDashboard.
   */
  private data class PopToDashboard(
    val CONTINUEREGISTRATION: Boolean = false,
    val ISFROMLOGIN: Boolean = false,
    val REGISTRATIONCOMPLETE: Boolean = false,
    val ADDADRONEMODEL: Boolean = false
  ) : NavDirections {
    override fun getActionId(): Int = R.id.popToDashboard

    /**
     * The Bundle keys use underscores and differ from the property names, so the receiving screen
     * must read these exact strings. All four flags are always written, even when false. For
     * example, popToDashboard(ISFROMLOGIN = true) gives IS_FROM_LOGIN = true and the other three
     * keys false.
     */
    override fun getArguments(): Bundle = Bundle().apply {
      putBoolean("CONTINUE_REGISTRATION", this@PopToDashboard.CONTINUEREGISTRATION)
      putBoolean("IS_FROM_LOGIN", this@PopToDashboard.ISFROMLOGIN)
      putBoolean("REGISTRATION_COMPLETE", this@PopToDashboard.REGISTRATIONCOMPLETE)
      putBoolean("ADD_A_DRONE_MODEL", this@PopToDashboard.ADDADRONEMODEL)
    }
  }

  companion object {
    /**
     * Every flag defaults to false, so a call with no arguments yields a Bundle with all four keys
     * false.
     */
    fun popToDashboard(
      CONTINUEREGISTRATION: Boolean = false,
      ISFROMLOGIN: Boolean = false,
      REGISTRATIONCOMPLETE: Boolean = false,
      ADDADRONEMODEL: Boolean = false
    ): NavDirections = PopToDashboard(
          CONTINUEREGISTRATION,
          ISFROMLOGIN,
          REGISTRATIONCOMPLETE,
          ADDADRONEMODEL
      )

    /**
     * With the defaults, no download is requested and DOWNLOADEDRESPONSE is passed as null.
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
     * Unlike the other boolean defaults in this class, ALLOWUPDATE defaults to true, so callers
     * must pass false explicitly to open the list read-only.
     */
    fun listAllFlightLogs(
      PERMISSIONARTIFACTID: String,
      FLIGHTPLANID: String,
      ALLOWUPDATE: Boolean = true
    ): NavDirections =
        NavGraphDirections.listAllFlightLogs(PERMISSIONARTIFACTID, FLIGHTPLANID, ALLOWUPDATE)

    fun loadKeyValueList(KEYVALUEARRAY: Array<KeyValue>, TYPE: KeyValueType): NavDirections =
        NavGraphDirections.loadKeyValueList(KEYVALUEARRAY, TYPE)

    fun loadMessagesList(applicationItem: Application, owner: Owner): NavDirections =
        NavGraphDirections.loadMessagesList(applicationItem, owner)

    fun loadOwnersList(applicationItem: Application): NavDirections =
        NavGraphDirections.loadOwnersList(applicationItem)

    /**
     * SCREENTITLE is optional and is forwarded as null when omitted.
     */
    fun loadDocumentsList(DOCUMENTSWITHACTIONS: Array<DocumentWithActions>, SCREENTITLE: String? = null): NavDirections =
        NavGraphDirections.loadDocumentsList(DOCUMENTSWITHACTIONS, SCREENTITLE)

    fun previewIDProof(PREVIEWDATA: PreviewDocArgs): NavDirections =
        NavGraphDirections.previewIDProof(PREVIEWDATA)
  }
}
