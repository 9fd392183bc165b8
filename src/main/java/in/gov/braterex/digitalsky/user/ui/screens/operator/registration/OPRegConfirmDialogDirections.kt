/*
 * Builds the NavDirections used to leave the operator-registration confirm dialog. Only
 * popToDashboard is defined here, with its own Bundle of four boolean flags. Every other factory
 * passes its arguments unchanged to the matching OpRegistrationGraphDirections function, so the
 * graph-wide actions can be reached from this dialog under the same names. No state is kept
 * between calls.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.operator.registration

import android.net.Uri
import android.os.Bundle

import androidx.navigation.NavDirections

import `in`.gov.braterex.digitalsky.user.OpRegistrationGraphDirections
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
 * The private constructor leaves the companion factories as the only way to use this class.
 */
class OPRegConfirmDialogDirections private constructor() {
  /**
   * Because this is a private data class, callers only see it as NavDirections, and two instances
   * with the same four flags compare equal.
   */
  private data class PopToDashboard(
    val CONTINUEREGISTRATION: Boolean = false,
    val ISFROMLOGIN: Boolean = false,
    val REGISTRATIONCOMPLETE: Boolean = false,
    val ADDADRONEMODEL: Boolean = false
  ) : NavDirections {
    override fun getActionId(): Int = R.id.popToDashboard

    /**
     * Each call returns a new Bundle.
     */
    override fun getArguments(): Bundle {
        val result = Bundle()
        // The Bundle keys use underscored names, not the property names, and the receiving
        // destination must read these exact keys. All four flags are always written, so a false
        // value arrives as an explicit false rather than a missing key. For example,
        // popToDashboard(REGISTRATIONCOMPLETE = true) gives CONTINUE_REGISTRATION=false,
        // IS_FROM_LOGIN=false, REGISTRATION_COMPLETE=true and ADD_A_DRONE_MODEL=false.
        result.putBoolean("CONTINUE_REGISTRATION", this.CONTINUEREGISTRATION)
        result.putBoolean("IS_FROM_LOGIN", this.ISFROMLOGIN)
        result.putBoolean("REGISTRATION_COMPLETE", this.REGISTRATIONCOMPLETE)
        result.putBoolean("ADD_A_DRONE_MODEL", this.ADDADRONEMODEL)
        return result
      }
  }

  companion object {
    /**
     * Every flag defaults to false, so popToDashboard() returns a Bundle with all four flags
     * false.
     */
    fun popToDashboard(
      CONTINUEREGISTRATION: Boolean = false,
      ISFROMLOGIN: Boolean = false,
      REGISTRATIONCOMPLETE: Boolean = false,
      ADDADRONEMODEL: Boolean = false
    ): NavDirections = PopToDashboard(CONTINUEREGISTRATION, ISFROMLOGIN, REGISTRATIONCOMPLETE,
        ADDADRONEMODEL)

    /**
     * The defaults, false and null, are passed on to the graph-level action as they are.
     */
    fun renderPDFDocument(FILEURI: Uri, ISDOWNLOADREQUIRE: Boolean = false,
        DOWNLOADEDRESPONSE: DownloadResponse? = null): NavDirections =
        OpRegistrationGraphDirections.renderPDFDocument(FILEURI, ISDOWNLOADREQUIRE,
        DOWNLOADEDRESPONSE)

    fun renderImage(FILEURI: Uri): NavDirections =
        OpRegistrationGraphDirections.renderImage(FILEURI)

    fun loadURL(WEBURL: String): NavDirections = OpRegistrationGraphDirections.loadURL(WEBURL)

    fun doLogOut(): NavDirections = OpRegistrationGraphDirections.doLogOut()

    fun searchPilot(): NavDirections = OpRegistrationGraphDirections.searchPilot()

    fun actionGoToNotificationFragment(): NavDirections =
        OpRegistrationGraphDirections.actionGoToNotificationFragment()

    /**
     * Both arguments may be null and are forwarded without checks.
     */
    fun actionGoToProfileFragment(UAOPDATA: UAOPDataDetails?, STATUS: ProfileResponse?):
        NavDirections =
        OpRegistrationGraphDirections.actionGoToProfileFragment(UAOPDATA, STATUS)

    fun loadFlightPlanDetails(flightPlan: FlightPlanData): NavDirections =
        OpRegistrationGraphDirections.loadFlightPlanDetails(flightPlan)

    fun uploadFlighLogZipFile(PERMISSIONARTIFACTID: String): NavDirections =
        OpRegistrationGraphDirections.uploadFlighLogZipFile(PERMISSIONARTIFACTID)

    /**
     * Unlike the other optional flags here, ALLOWUPDATE defaults to true.
     */
    fun listAllFlightLogs(
      PERMISSIONARTIFACTID: String,
      FLIGHTPLANID: String,
      ALLOWUPDATE: Boolean = true
    ): NavDirections = OpRegistrationGraphDirections.listAllFlightLogs(PERMISSIONARTIFACTID, FLIGHTPLANID,
        ALLOWUPDATE)

    fun loadKeyValueList(KEYVALUEARRAY: Array<KeyValue>, TYPE: KeyValueType): NavDirections =
        OpRegistrationGraphDirections.loadKeyValueList(KEYVALUEARRAY, TYPE)

    fun loadMessagesList(applicationItem: Application, owner: Owner): NavDirections =
        OpRegistrationGraphDirections.loadMessagesList(applicationItem, owner)

    fun loadOwnersList(applicationItem: Application): NavDirections =
        OpRegistrationGraphDirections.loadOwnersList(applicationItem)

    /**
     * SCREENTITLE defaults to null, and that null is passed on unchanged.
     */
    fun loadDocumentsList(DOCUMENTSWITHACTIONS: Array<DocumentWithActions>,
        SCREENTITLE: String? = null): NavDirections =
        OpRegistrationGraphDirections.loadDocumentsList(DOCUMENTSWITHACTIONS, SCREENTITLE)

    fun previewIDProof(PREVIEWDATA: PreviewDocArgs): NavDirections =
        OpRegistrationGraphDirections.previewIDProof(PREVIEWDATA)
  }
}
