/*
 * Builds the navigation requests that can leave the company profile success dialog. Only
 * popToDashboard has an action of its own; every other factory passes its arguments unchanged to
 * OpCompanyGraphDirections, so those destinations come from actions shared across that graph. The
 * private PopToDashboard pairs the action id R.id.popToDashboard with a Bundle of four Boolean
 * flags, and callers only ever see it as NavDirections. The private constructor means the class is
 * never instantiated, so every request goes through the companion.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.operator.registration

import android.net.Uri
import android.os.Bundle

import androidx.navigation.NavDirections

import `in`.gov.braterex.digitalsky.user.OpCompanyGraphDirections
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

class OPCompanyProfileSuccessDialogDirections private constructor() {
  /**
   * The Bundle keys written in getArguments are fixed strings, so renaming a property here does
   * not change what the destination reads. Because it is a data class, two requests with the same
   * four flags are equal.
   */
  private data class PopToDashboard(
    val CONTINUEREGISTRATION: Boolean = false,
    val ISFROMLOGIN: Boolean = false,
    val REGISTRATIONCOMPLETE: Boolean = false,
    val ADDADRONEMODEL: Boolean = false
  ) : NavDirections {
    override fun getActionId(): Int = R.id.popToDashboard

    /**
     * Builds a fresh Bundle on each call and writes all four keys even when they are false, so the
     * receiver finds an explicit false rather than a missing key. For example,
     * popToDashboard(isFromLogin = true) gives IS_FROM_LOGIN true and the other three keys false.
     */
    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putBoolean("CONTINUE_REGISTRATION", this@PopToDashboard.CONTINUEREGISTRATION)
      result.putBoolean("IS_FROM_LOGIN", this@PopToDashboard.ISFROMLOGIN)
      result.putBoolean("REGISTRATION_COMPLETE", this@PopToDashboard.REGISTRATIONCOMPLETE)
      result.putBoolean("ADD_A_DRONE_MODEL", this@PopToDashboard.ADDADRONEMODEL)
      return result
    }
  }

  companion object {
    /**
     * Arguments are handed to PopToDashboard by position and all four are Boolean. Reordering
     * either parameter list would therefore mix up the flags without any compile error.
     */
    fun popToDashboard(
      continueregistration: Boolean = false,
      isFromLogin: Boolean = false,
      registrationcomplete: Boolean = false,
      addadronemodel: Boolean = false,
    ): NavDirections = PopToDashboard(
      continueregistration,
      isFromLogin,
      registrationcomplete,
      addadronemodel
    )

    /**
     * When called with only FILEURI, the shared action receives ISDOWNLOADREQUIRE false and
     * DOWNLOADEDRESPONSE null.
     */
    fun renderPDFDocument(
      FILEURI: Uri,
      ISDOWNLOADREQUIRE: Boolean = false,
      DOWNLOADEDRESPONSE: DownloadResponse? = null,
    ): NavDirections = OpCompanyGraphDirections.Companion.renderPDFDocument(FILEURI, ISDOWNLOADREQUIRE, DOWNLOADEDRESPONSE)

    fun renderImage(FILEURI: Uri): NavDirections = OpCompanyGraphDirections.Companion.renderImage(FILEURI)

    fun loadURL(WEBURL: String): NavDirections = OpCompanyGraphDirections.Companion.loadURL(WEBURL)

    fun doLogOut(): NavDirections = OpCompanyGraphDirections.Companion.doLogOut()

    fun searchPilot(): NavDirections = OpCompanyGraphDirections.Companion.searchPilot()

    fun actionGoToNotificationFragment(): NavDirections =
        OpCompanyGraphDirections.Companion.actionGoToNotificationFragment()

    /**
     * Both arguments are nullable but have no default, so callers must pass them explicitly,
     * possibly as null.
     */
    fun actionGoToProfileFragment(
      UAOPDATA: UAOPDataDetails?,
      STATUS: ProfileResponse?,
    ): NavDirections = OpCompanyGraphDirections.Companion.actionGoToProfileFragment(UAOPDATA,
        STATUS)

    fun loadFlightPlanDetails(flightPlan: FlightPlanData): NavDirections =
        OpCompanyGraphDirections.Companion.loadFlightPlanDetails(flightPlan)

    fun uploadFlighLogZipFile(PERMISSIONARTIFACTID: String): NavDirections =
        OpCompanyGraphDirections.Companion.uploadFlighLogZipFile(PERMISSIONARTIFACTID)

    /**
     * ALLOWUPDATE defaults to true, unlike the Boolean defaults elsewhere in this class.
     */
    fun listAllFlightLogs(
      PERMISSIONARTIFACTID: String,
      FLIGHTPLANID: String,
      ALLOWUPDATE: Boolean = true,
    ): NavDirections = OpCompanyGraphDirections.Companion.listAllFlightLogs(PERMISSIONARTIFACTID, FLIGHTPLANID, ALLOWUPDATE)

    fun loadKeyValueList(KEYVALUEARRAY: Array<KeyValue>, TYPE: KeyValueType): NavDirections =
        OpCompanyGraphDirections.Companion.loadKeyValueList(KEYVALUEARRAY, TYPE)

    fun loadMessagesList(applicationItem: Application, owner: Owner): NavDirections =
        OpCompanyGraphDirections.Companion.loadMessagesList(applicationItem, owner)

    fun loadOwnersList(applicationItem: Application): NavDirections =
        OpCompanyGraphDirections.Companion.loadOwnersList(applicationItem)

    /**
     * SCREENTITLE is optional and is forwarded as null when omitted.
     */
    fun loadDocumentsList(DOCUMENTSWITHACTIONS: Array<DocumentWithActions>, SCREENTITLE: String? = null): NavDirections =
        OpCompanyGraphDirections.Companion.loadDocumentsList(DOCUMENTSWITHACTIONS, SCREENTITLE)

    fun previewIDProof(PREVIEWDATA: PreviewDocArgs): NavDirections =
        OpCompanyGraphDirections.Companion.previewIDProof(PREVIEWDATA)
  }
}
