/*
 * Builds the NavDirections objects this screen hands to the navigation controller, each naming a
 * destination action and the arguments it carries. Every companion function except
 * createFlightplan passes its arguments straight to the matching NavGraphDirections function and
 * returns that result. createFlightplan instead returns a local private data class whose Bundle is
 * filled with fixed string keys, so the receiving destination must read those same keys.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.pilot.associated_operator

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
 * The private constructor means no instance is ever made; callers use only the companion
 * functions.
 */
class AssociatedOpWithPilotListFgDirections private constructor() {
  /**
   * Being a data class, two instances built with the same three values are equal.
   */
  private data class CreateFlightplan(
    val OPERATORID: String,
    val UAOPSTATUS: Boolean = false,
    val ISCOMPANYOPERATOR: Boolean = false
  ) : NavDirections {
    /**
     * Navigating with this requires R.id.createFlightplan to be an action or destination reachable
     * from wherever the controller currently is.
     */
    override fun getActionId(): Int = R.id.createFlightplan

    override fun getArguments(): Bundle {
      val result = Bundle()
      // The Bundle keys use underscores ("OPERATOR_ID", "UAOP_STATUS", "IS_COMPANY_OPERATOR") and
      // differ from the property names, so renaming either side silently breaks argument lookup.
      result.putString("OPERATOR_ID", this.OPERATORID)
      // Both booleans are always written, so the destination reads false rather than a missing key
      // when the caller relies on the defaults.
      result.putBoolean("UAOP_STATUS", this.UAOPSTATUS)
      result.putBoolean("IS_COMPANY_OPERATOR", this.ISCOMPANYOPERATOR)
      return result
    }
  }

  companion object {
    /**
     * This screen reaches the renderPDFDocument destination through the shared graph rather than
     * through an action of its own; DOWNLOADEDRESPONSE may stay null.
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

    /**
     * The return type is NavDirections because CreateFlightplan is private, so this function is
     * the only way callers can build one.
     */
    fun createFlightplan(
      OPERATORID: String,
      UAOPSTATUS: Boolean = false,
      ISCOMPANYOPERATOR: Boolean = false
    ): NavDirections = CreateFlightplan(OPERATORID, UAOPSTATUS, ISCOMPANYOPERATOR)

    fun searchPilot(): NavDirections = NavGraphDirections.searchPilot()

    fun actionGoToNotificationFragment(): NavDirections =
        NavGraphDirections.actionGoToNotificationFragment()

    fun actionGoToProfileFragment(
      UAOPDATA: UAOPDataDetails?,
      STATUS: ProfileResponse?
    ): NavDirections = NavGraphDirections.actionGoToProfileFragment(UAOPDATA,
        STATUS)

    fun loadFlightPlanDetails(flightPlan: FlightPlanData): NavDirections =
        NavGraphDirections.loadFlightPlanDetails(flightPlan)

    fun uploadFlighLogZipFile(PERMISSIONARTIFACTID: String): NavDirections =
        NavGraphDirections.uploadFlighLogZipFile(PERMISSIONARTIFACTID)

    /**
     * Unlike the other boolean defaults here, ALLOWUPDATE defaults to true when omitted.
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
     * SCREENTITLE may be left null, and it is passed on unchanged.
     */
    fun loadDocumentsList(
      DOCUMENTSWITHACTIONS: Array<DocumentWithActions>,
      SCREENTITLE: String? = null
    ): NavDirections = NavGraphDirections.loadDocumentsList(DOCUMENTSWITHACTIONS, SCREENTITLE)

    fun previewIDProof(PREVIEWDATA: PreviewDocArgs): NavDirections =
        NavGraphDirections.previewIDProof(PREVIEWDATA)
  }
}
