/*
 * Builds the NavDirections objects this screen uses to navigate. Two of them, popToDashboard and
 * popToDroneListFrag, are private data classes that put their own Boolean flags into a Bundle. The
 * companion factories return them only as NavDirections, which keeps the concrete classes hidden.
 * Every other factory passes its arguments straight to the matching NavGraphDirections call. No
 * state is shared: each call returns a new value that the caller hands to navigation.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.manufacturer.adddroneserialno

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

/**
 * The private constructor means no instance is ever made, so all use goes through the companion
 * object.
 */
class MFCsvFilePartialErrorFgDirections private constructor() {
  /**
   * As a data class it compares equal by its four flags, so two directions built with the same
   * flags are equal.
   */
  private data class PopToDashboard(
    val CONTINUEREGISTRATION: Boolean = false,
    val ISFROMLOGIN: Boolean = false,
    val REGISTRATIONCOMPLETE: Boolean = false,
    val ADDADRONEMODEL: Boolean = false
  ) : NavDirections {
    override fun getActionId(): Int = R.id.pop_to_dashboard

    /**
     * The Bundle keys are upper-snake strings that differ from the property names, and the
     * receiving side reads these exact strings. Renaming a key on one side only silently leaves
     * that flag at its default.
     */
    override fun getArguments(): Bundle {
      // A fresh Bundle is built on each call, so a caller that changes the returned Bundle does
      // not affect later calls. For example, popToDashboard(ISFROMLOGIN = true) gives
      // IS_FROM_LOGIN true and the other three keys false.
      val result = Bundle()
      result.putBoolean("CONTINUE_REGISTRATION", this.CONTINUEREGISTRATION)
      result.putBoolean("IS_FROM_LOGIN", this.ISFROMLOGIN)
      result.putBoolean("REGISTRATION_COMPLETE", this.REGISTRATIONCOMPLETE)
      result.putBoolean("ADD_A_DRONE_MODEL", this.ADDADRONEMODEL)
      return result
    }
  }

  /**
   * This action carries only one flag.
   */
  private data class PopToDroneListFrag(
    val ISFROMDASHBOARD: Boolean = false
  ) : NavDirections {
    override fun getActionId(): Int = R.id.pop_to_drone_list_frag

    override fun getArguments(): Bundle {
      val result = Bundle()
      // The key string is the same "IS_FROM_DASHBOARD" that MFSerialNumCSVUploadFgArgs reads and
      // writes.
      result.putBoolean("IS_FROM_DASHBOARD", this.ISFROMDASHBOARD)
      return result
    }
  }

  companion object {
    /**
     * The return type is NavDirections rather than PopToDashboard, so callers cannot reach the
     * private class or its copy method.
     */
    fun popToDashboard(
      CONTINUEREGISTRATION: Boolean = false,
      ISFROMLOGIN: Boolean = false,
      REGISTRATIONCOMPLETE: Boolean = false,
      ADDADRONEMODEL: Boolean = false
    ): NavDirections = PopToDashboard(CONTINUEREGISTRATION=CONTINUEREGISTRATION,
        ISFROMLOGIN=ISFROMLOGIN, REGISTRATIONCOMPLETE=REGISTRATIONCOMPLETE,
        ADDADRONEMODEL=ADDADRONEMODEL)

    fun popToDroneListFrag(ISFROMDASHBOARD: Boolean = false): NavDirections =
        PopToDroneListFrag(ISFROMDASHBOARD=ISFROMDASHBOARD)

    /**
     * The defaults here, false and null, are what callers get when they omit those arguments,
     * because both values are always passed explicitly to NavGraphDirections.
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

    fun actionGoToProfileFragment(UAOPDATA: UAOPDataDetails?,
        STATUS: ProfileResponse?): NavDirections =
        NavGraphDirections.actionGoToProfileFragment(UAOPDATA, STATUS)

    fun loadFlightPlanDetails(flightPlan: FlightPlanData): NavDirections =
        NavGraphDirections.loadFlightPlanDetails(flightPlan)

    fun uploadFlighLogZipFile(PERMISSIONARTIFACTID: String): NavDirections =
        NavGraphDirections.uploadFlighLogZipFile(PERMISSIONARTIFACTID)

    /**
     * Unlike the other Boolean flags in this file, ALLOWUPDATE defaults to true.
     */
    fun listAllFlightLogs(PERMISSIONARTIFACTID: String, FLIGHTPLANID: String,
        ALLOWUPDATE: Boolean = true): NavDirections = NavGraphDirections.listAllFlightLogs(PERMISSIONARTIFACTID,
        FLIGHTPLANID, ALLOWUPDATE)

    fun loadKeyValueList(KEYVALUEARRAY: Array<KeyValue>, TYPE: KeyValueType): NavDirections =
        NavGraphDirections.loadKeyValueList(KEYVALUEARRAY, TYPE)

    fun loadMessagesList(applicationItem: Application, owner: Owner): NavDirections =
        NavGraphDirections.loadMessagesList(applicationItem, owner)

    fun loadOwnersList(applicationItem: Application): NavDirections =
        NavGraphDirections.loadOwnersList(applicationItem)

    /**
     * SCREENTITLE is optional and is passed on as null when omitted.
     */
    fun loadDocumentsList(DOCUMENTSWITHACTIONS: Array<DocumentWithActions>, SCREENTITLE: String? = null):
        NavDirections = NavGraphDirections.loadDocumentsList(DOCUMENTSWITHACTIONS, SCREENTITLE)

    fun previewIDProof(PREVIEWDATA: PreviewDocArgs): NavDirections =
        NavGraphDirections.previewIDProof(PREVIEWDATA)
  }
}
