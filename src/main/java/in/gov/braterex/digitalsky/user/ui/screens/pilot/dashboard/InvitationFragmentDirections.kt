/*
 * Builds navigation actions for the invitation screen. One action, to the request-approval screen,
 * is defined here and carries the selected invitation as its argument. Every other factory
 * forwards to PilotDashboardGraphDirections with its arguments unchanged, so those actions reach
 * graph-wide destinations. The class cannot be instantiated, and callers use only the companion
 * functions.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.pilot.dashboard

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import `in`.gov.braterex.digitalsky.user.PilotDashboardGraphDirections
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
import `in`.gov.braterex.digitalsky.user.ui.screens.pilot.dashboard.datahelpers.PendingOPAssociationData
import java.io.Serializable

class InvitationFragmentDirections private constructor() {
  /**
   * Private so instances come only from the companion factory; being a data class, two actions
   * with equal PILOTDATA compare equal.
   */
  private data class MoveInvitationToRequestApprovalFg(
    val PILOTDATA: PendingOPAssociationData
  ) : NavDirections {
    override fun getActionId(): Int = R.id.moveInvitationToRequestApprovalFg

    override fun getArguments(): Bundle {
      // A fresh Bundle is built on every call, so changes to a returned bundle never affect later
      // navigations.
      val result = Bundle()
      // Parcelable is checked before Serializable, so a type implementing both is stored as a
      // Parcelable; the receiving screen must read the same "PILOT_DATA" key.
      if (Parcelable::class.java.isAssignableFrom(PendingOPAssociationData::class.java)) {
        result.putParcelable("PILOT_DATA", this.PILOTDATA as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(PendingOPAssociationData::class.java)) {
        result.putSerializable("PILOT_DATA", this.PILOTDATA as Serializable)
      } else {
        // Raised when the navigation controller asks for arguments while navigating, not when the
        // action object is created.
        throw UnsupportedOperationException(PendingOPAssociationData::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
  }

  companion object {
    /**
     * Used by InvitationFragment only for PENDING items; the value is stored as given, and packing
     * happens later in getArguments.
     */
    fun moveInvitationToRequestApprovalFg(PILOTDATA: PendingOPAssociationData): NavDirections =
        MoveInvitationToRequestApprovalFg(PILOTDATA)

    /**
     * By default ISDOWNLOADREQUIRE is false and DOWNLOADEDRESPONSE is null.
     */
    fun renderPDFDocument(
      FILEURI: Uri,
      ISDOWNLOADREQUIRE: Boolean = false,
      DOWNLOADEDRESPONSE: DownloadResponse? = null
    ): NavDirections = PilotDashboardGraphDirections.renderPDFDocument(FILEURI, ISDOWNLOADREQUIRE,
        DOWNLOADEDRESPONSE)

    /**
     * Forwards to the graph-level action; the Uri is passed as is.
     */
    fun renderImage(FILEURI: Uri): NavDirections =
        PilotDashboardGraphDirections.renderImage(FILEURI)

    /**
     * The web address string is forwarded unchanged, with no checking at this level.
     */
    fun loadURL(WEBURL: String): NavDirections = PilotDashboardGraphDirections.loadURL(WEBURL)

    /**
     * Has no arguments; the destination comes from the pilot dashboard graph.
     */
    fun doLogOut(): NavDirections = PilotDashboardGraphDirections.doLogOut()

    fun searchPilot(): NavDirections = PilotDashboardGraphDirections.searchPilot()

    fun actionGoToNotificationFragment(): NavDirections =
        PilotDashboardGraphDirections.actionGoToNotificationFragment()

    /**
     * Both arguments may be null and are forwarded as null to the graph action.
     */
    fun actionGoToProfileFragment(UAOPDATA: UAOPDataDetails?, STATUS: ProfileResponse?):
        NavDirections = PilotDashboardGraphDirections.actionGoToProfileFragment(UAOPDATA, STATUS)

    fun loadFlightPlanDetails(flightPlan: FlightPlanData): NavDirections =
        PilotDashboardGraphDirections.loadFlightPlanDetails(flightPlan)

    /**
     * Forwards the permission artifact identifier to the upload destination unchanged.
     */
    fun uploadFlighLogZipFile(PERMISSIONARTIFACTID: String): NavDirections =
        PilotDashboardGraphDirections.uploadFlighLogZipFile(PERMISSIONARTIFACTID)

    /**
     * By default ALLOWUPDATE is true.
     */
    fun listAllFlightLogs(
      PERMISSIONARTIFACTID: String,
      FLIGHTPLANID: String,
      ALLOWUPDATE: Boolean = true
    ): NavDirections = PilotDashboardGraphDirections.listAllFlightLogs(PERMISSIONARTIFACTID,
        FLIGHTPLANID, ALLOWUPDATE)

    /**
     * The array is passed as is, together with the type that tells the destination how to show the
     * entries.
     */
    fun loadKeyValueList(KEYVALUEARRAY: Array<KeyValue>, TYPE: KeyValueType): NavDirections =
        PilotDashboardGraphDirections.loadKeyValueList(KEYVALUEARRAY, TYPE)

    /**
     * Needs both the application and its owner; neither is nullable here.
     */
    fun loadMessagesList(applicationItem: Application, owner: Owner): NavDirections =
        PilotDashboardGraphDirections.loadMessagesList(applicationItem, owner)

    fun loadOwnersList(applicationItem: Application): NavDirections =
        PilotDashboardGraphDirections.loadOwnersList(applicationItem)

    /**
     * If SCREENTITLE is left out, null is passed through.
     */
    fun loadDocumentsList(DOCUMENTSWITHACTIONS: Array<DocumentWithActions>, SCREENTITLE: String? = null):
        NavDirections = PilotDashboardGraphDirections.loadDocumentsList(DOCUMENTSWITHACTIONS, SCREENTITLE)

    /**
     * Wraps the preview arguments in a single graph-level action.
     */
    fun previewIDProof(PREVIEWDATA: PreviewDocArgs): NavDirections =
        PilotDashboardGraphDirections.previewIDProof(PREVIEWDATA)
  }
}
