/*
 * Every function in the companion object forwards its arguments unchanged to the function of the
 * same name on PilotDashboardGraphDirections and returns the NavDirections built there, giving the
 * training records list screen access to the pilot dashboard graph's shared actions. The private
 * constructor leaves the companion as the only entry point. No state is kept, so calls can come in
 * any order.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.pilot.dashboard

import android.net.Uri

import androidx.navigation.NavDirections

import `in`.gov.braterex.digitalsky.user.PilotDashboardGraphDirections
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
 * Generated class from navigation xml.
 *
 */
public class TrainingRecordsListFgDirections private constructor() {
  /**
   * Holds only stateless forwarding functions, and none of them checks or changes its arguments.
   */
  public companion object {
    /**
     * With the defaults, a plain call passes ISDOWNLOADREQUIRE false and no download response.
     */
    public fun renderPDFDocument(
      FILEURI: Uri,
      ISDOWNLOADREQUIRE: Boolean = false,
      DOWNLOADEDRESPONSE: DownloadResponse? = null,
    ): NavDirections = PilotDashboardGraphDirections.renderPDFDocument(FILEURI, ISDOWNLOADREQUIRE,
        DOWNLOADEDRESPONSE)

    /**
     * Takes only the file URI, with no download flag or response as in renderPDFDocument.
     */
    public fun renderImage(FILEURI: Uri): NavDirections = PilotDashboardGraphDirections.renderImage(FILEURI)

    public fun loadURL(WEBURL: String): NavDirections = PilotDashboardGraphDirections.loadURL(WEBURL)

    /**
     * Has no parameters, so building the logout directions needs nothing from the caller.
     */
    public fun doLogOut(): NavDirections = PilotDashboardGraphDirections.doLogOut()

    public fun searchPilot(): NavDirections = PilotDashboardGraphDirections.searchPilot()

    public
        fun actionGoToNotificationFragment(): NavDirections = PilotDashboardGraphDirections.actionGoToNotificationFragment()

    /**
     * Both arguments are nullable and passed on as given, so a caller without operator data or a
     * profile status may pass null for either.
     */
    public fun actionGoToProfileFragment(UAOPDATA: UAOPDataDetails?,
        STATUS: ProfileResponse?): NavDirections =
        PilotDashboardGraphDirections.actionGoToProfileFragment(UAOPDATA, STATUS)

    public fun loadFlightPlanDetails(flightPlan: FlightPlanData): NavDirections =
        PilotDashboardGraphDirections.loadFlightPlanDetails(flightPlan)

    public fun uploadFlighLogZipFile(PERMISSIONARTIFACTID: String): NavDirections =
        PilotDashboardGraphDirections.uploadFlighLogZipFile(PERMISSIONARTIFACTID)

    /**
     * The two IDs go on in declared order, permission artifact first and then flight plan; because
     * both are String, swapping them would still compile.
     */
    public
        /**
         * ALLOWUPDATE is true unless the caller passes false.
         */
        fun listAllFlightLogs(PERMISSIONARTIFACTID: String, FLIGHTPLANID: String,
        ALLOWUPDATE: Boolean = true): NavDirections =
        PilotDashboardGraphDirections.listAllFlightLogs(PERMISSIONARTIFACTID, FLIGHTPLANID, ALLOWUPDATE)

    public fun loadKeyValueList(KEYVALUEARRAY: Array<KeyValue>, TYPE: KeyValueType): NavDirections =
        PilotDashboardGraphDirections.loadKeyValueList(KEYVALUEARRAY, TYPE)

    /**
     * Needs both the application and the chosen owner, whereas loadOwnersList takes the
     * application alone.
     */
    public fun loadMessagesList(applicationItem: Application, owner: Owner): NavDirections =
        PilotDashboardGraphDirections.loadMessagesList(applicationItem, owner)

    public fun loadOwnersList(applicationItem: Application): NavDirections =
        PilotDashboardGraphDirections.loadOwnersList(applicationItem)

    /**
     * SCREENTITLE defaults to null, so callers that omit it pass no title.
     */
    public fun loadDocumentsList(DOCUMENTSWITHACTIONS: Array<DocumentWithActions>, SCREENTITLE: String? = null):
        NavDirections = PilotDashboardGraphDirections.loadDocumentsList(DOCUMENTSWITHACTIONS, SCREENTITLE)

    public
        /**
         * Passes the whole PreviewDocArgs as one argument rather than as separate fields.
         */
        fun previewIDProof(PREVIEWDATA: PreviewDocArgs): NavDirections = PilotDashboardGraphDirections.previewIDProof(PREVIEWDATA)
  }
}
