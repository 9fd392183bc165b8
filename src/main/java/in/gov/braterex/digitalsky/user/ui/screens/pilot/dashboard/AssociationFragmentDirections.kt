/*
 * Builds the navigation actions this fragment can trigger. The one local action wraps an
 * association entry and packs it into a Bundle when navigation asks for its arguments. Every other
 * factory in the companion forwards to PilotDashboardGraphDirections, so the graph's global
 * actions can be reached from here. Callers use only the companion functions, because the class
 * itself cannot be constructed.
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

public class AssociationFragmentDirections private constructor() {
  /**
   * Holds the entry handed to the request approval destination; as a data class, two instances
   * wrapping equal entries compare equal.
   */
  private data class MoveAssociationToRequestApprovalFg(
    val PILOTDATA: PendingOPAssociationData
  ) : NavDirections {
    /**
     * Navigation resolves this id against the graph to find the target destination.
     */
    public override fun getActionId(): Int = R.id.moveAssociationToRequestApprovalFg
 public override
        fun getArguments(): Bundle  {
      val result = Bundle()
          // Picks the storage form at run time from the declared type, trying Parcelable before
          // Serializable, so a type implementing both is stored as Parcelable. The key PILOT_DATA
          // must match the argument name the receiving destination reads.
          if (Parcelable::class.java.isAssignableFrom(PendingOPAssociationData::class.java)) {
            result.putParcelable("PILOT_DATA", this.PILOTDATA as Parcelable)
          } else if (Serializable::class.java.isAssignableFrom(PendingOPAssociationData::class.java)) {
            result.putSerializable("PILOT_DATA", this.PILOTDATA as Serializable)
          } else {
            // Reached only if the entry type is neither Parcelable nor Serializable; the exception
            // surfaces when arguments are requested during navigation, not when the action is
            // created.
            throw UnsupportedOperationException(PendingOPAssociationData::class.java.name +
                " must implement Parcelable or Serializable or must be an Enum.")
          }
          return result
    }
  }

  public companion object {
    /**
     * Returned as plain NavDirections so callers never see the private class;
     * AssociationFragment.onItemClick calls this with the tapped item.
     */
    public fun moveAssociationToRequestApprovalFg(PILOTDATA: PendingOPAssociationData):
        NavDirections = 
        MoveAssociationToRequestApprovalFg(PILOTDATA)

    /**
     * The remaining factories delegate to PilotDashboardGraphDirections, exposing the graph's
     * global actions from this fragment; omitted arguments take the defaults declared here
     * (ISDOWNLOADREQUIRE false, DOWNLOADEDRESPONSE null).
     */
    public fun renderPDFDocument(
      FILEURI: Uri,
      ISDOWNLOADREQUIRE: Boolean = false,
      DOWNLOADEDRESPONSE: DownloadResponse? = null
    ): NavDirections =
        PilotDashboardGraphDirections.renderPDFDocument(FILEURI, ISDOWNLOADREQUIRE,
            DOWNLOADEDRESPONSE)

    /**
     * Like the factories below, forwards its arguments unchanged and returns whatever the
     * graph-level factory builds.
     */
    public fun renderImage(FILEURI: Uri): NavDirections =
        PilotDashboardGraphDirections.renderImage(FILEURI)

    public fun loadURL(WEBURL: String): NavDirections =
        PilotDashboardGraphDirections.loadURL(WEBURL)

    public fun doLogOut(): NavDirections = PilotDashboardGraphDirections.doLogOut()

    public fun searchPilot(): NavDirections = PilotDashboardGraphDirections.searchPilot()

    public fun actionGoToNotificationFragment(): NavDirections =
        PilotDashboardGraphDirections.actionGoToNotificationFragment()

    public fun actionGoToProfileFragment(UAOPDATA: UAOPDataDetails?, STATUS: ProfileResponse?):
        NavDirections = PilotDashboardGraphDirections.actionGoToProfileFragment(UAOPDATA, STATUS)

    public fun loadFlightPlanDetails(flightPlan: FlightPlanData): NavDirections =
        PilotDashboardGraphDirections.loadFlightPlanDetails(flightPlan)

    /**
     * The artifact id string is passed through as given, with no check here for empty or blank
     * values.
     */
    public fun uploadFlighLogZipFile(PERMISSIONARTIFACTID: String): NavDirections =
        PilotDashboardGraphDirections.uploadFlighLogZipFile(PERMISSIONARTIFACTID)

    /**
     * ALLOWUPDATE defaults to true, unlike ISDOWNLOADREQUIRE above.
     */
    public fun listAllFlightLogs(
      PERMISSIONARTIFACTID: String,
      FLIGHTPLANID: String,
      ALLOWUPDATE: Boolean = true
    ): NavDirections = PilotDashboardGraphDirections.listAllFlightLogs(PERMISSIONARTIFACTID,
        FLIGHTPLANID, ALLOWUPDATE)

    /**
     * The array reference is forwarded as is; nothing here copies it.
     */
    public fun loadKeyValueList(KEYVALUEARRAY: Array<KeyValue>, TYPE: KeyValueType):
        NavDirections = PilotDashboardGraphDirections.loadKeyValueList(KEYVALUEARRAY, TYPE)

    public fun loadMessagesList(applicationItem: Application, owner: Owner):
        NavDirections = PilotDashboardGraphDirections.loadMessagesList(applicationItem, owner)

    public fun loadOwnersList(applicationItem: Application): NavDirections =
        PilotDashboardGraphDirections.loadOwnersList(applicationItem)

    /**
     * SCREENTITLE may be omitted, in which case null is forwarded.
     */
    public fun loadDocumentsList(DOCUMENTSWITHACTIONS: Array<DocumentWithActions>, SCREENTITLE: String? = null):
        NavDirections = PilotDashboardGraphDirections.loadDocumentsList(DOCUMENTSWITHACTIONS, SCREENTITLE)

    public fun previewIDProof(PREVIEWDATA: PreviewDocArgs): NavDirections =
        PilotDashboardGraphDirections.previewIDProof(PREVIEWDATA)
  }
}
