/*
 * Builds the navigation actions that lead away from the pilot flight plan list. Two actions,
 * upload documents and create flight plan, are private data classes here that pack their arguments
 * into a Bundle under fixed string keys and name a destination by resource id. All other companion
 * functions forward their arguments unchanged to PilotDashboardGraphDirections and return its
 * result. Callers reach every action through the companion only, as plain NavDirections, because
 * both data classes and the outer constructor are private.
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
import `in`.gov.braterex.digitalsky.user.ui.common.doc_upload.UploadDocArgs
import `in`.gov.braterex.digitalsky.user.ui.common.md.Application
import `in`.gov.braterex.digitalsky.user.ui.common.md.KeyValue
import `in`.gov.braterex.digitalsky.user.ui.common.md.KeyValueType
import `in`.gov.braterex.digitalsky.user.ui.common.md.UAOPDataDetails
import `in`.gov.braterex.digitalsky.user.ui.screens.common.DocumentWithActions
import `in`.gov.braterex.digitalsky.user.ui.screens.common.flightplan.FlightPlanData
import java.io.Serializable

/**
 * The private constructor means the class is never instantiated; it only serves as a namespace for
 * the companion functions.
 */
class PIFlightPlanListFgDirections private constructor() {
  /**
   * UPLOADDATA may be null, in which case a null value is still stored under its key rather than
   * the key being left out.
   */
  private data class UploadDocs(
    val UPLOADDATA: UploadDocArgs? = null
  ) : NavDirections {
    override fun getActionId(): Int = R.id.uploadDocs

    override fun getArguments(): Bundle {
      val result = Bundle()
      // The type check runs at call time: Parcelable is tried first, then Serializable. If
      // UploadDocArgs implements neither, the returned Bundle is empty and the argument is
      // silently dropped.
      if (Parcelable::class.java.isAssignableFrom(UploadDocArgs::class.java)) {
        result.putParcelable("UPLOAD_DATA", this.UPLOADDATA as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(UploadDocArgs::class.java)) {
        result.putSerializable("UPLOAD_DATA", this.UPLOADDATA as Serializable?)
      }
      return result
    }
  }

  /**
   * OPERATORID is required and non-null, while UAOPSTATUS falls back to false when the caller
   * omits it.
   */
  private data class CreateFlightplan(
    val OPERATORID: String,
    val UAOPSTATUS: Boolean = false
  ) : NavDirections {
    override fun getActionId(): Int = R.id.createFlightplan

    override fun getArguments(): Bundle {
      val result = Bundle()
      // The destination can only find these values by the exact keys OPERATOR_ID and UAOP_STATUS,
      // so any change to a key must be made on both sides.
      result.putString("OPERATOR_ID", this.OPERATORID)
      result.putBoolean("UAOP_STATUS", this.UAOPSTATUS)
      return result
    }
  }

  /**
   * Only the two actions above are built locally; every other function delegates to the graph-wide
   * directions.
   */
  companion object {
    fun uploadDocs(args: UploadDocArgs? = null): NavDirections =
        UploadDocs(args)

    fun createFlightplan(OPERATORID: String, UAOPSTATUS: Boolean = false): NavDirections =
        CreateFlightplan(OPERATORID, UAOPSTATUS)

    /**
     * All three values are always passed on explicitly, so the defaults here (false and null) win
     * over any defaults in the graph-level function.
     */
    fun renderPDFDocument(
      FILEURI: Uri,
      ISDOWNLOADREQUIRE: Boolean = false,
      DOWNLOADEDRESPONSE: DownloadResponse? = null
    ): NavDirections = PilotDashboardGraphDirections.renderPDFDocument(FILEURI, ISDOWNLOADREQUIRE,
        DOWNLOADEDRESPONSE)

    fun renderImage(FILEURI: Uri): NavDirections =
        PilotDashboardGraphDirections.renderImage(FILEURI)

    fun loadURL(WEBURL: String): NavDirections = PilotDashboardGraphDirections.loadURL(WEBURL)

    fun doLogOut(): NavDirections = PilotDashboardGraphDirections.doLogOut()

    fun searchPilot(): NavDirections = PilotDashboardGraphDirections.searchPilot()

    fun actionGoToNotificationFragment(): NavDirections =
        PilotDashboardGraphDirections.actionGoToNotificationFragment()

    fun actionGoToProfileFragment(UAOPDATA: UAOPDataDetails?, STATUS: ProfileResponse?):
        NavDirections = PilotDashboardGraphDirections.actionGoToProfileFragment(UAOPDATA, STATUS)

    fun loadFlightPlanDetails(flightPlan: FlightPlanData): NavDirections =
        PilotDashboardGraphDirections.loadFlightPlanDetails(flightPlan)

    fun uploadFlighLogZipFile(PERMISSIONARTIFACTID: String): NavDirections =
        PilotDashboardGraphDirections.uploadFlighLogZipFile(PERMISSIONARTIFACTID)

    /**
     * Unlike renderPDFDocument, ALLOWUPDATE defaults to true here.
     */
    fun listAllFlightLogs(
      PERMISSIONARTIFACTID: String,
      FLIGHTPLANID: String,
      ALLOWUPDATE: Boolean = true
    ): NavDirections = PilotDashboardGraphDirections.listAllFlightLogs(PERMISSIONARTIFACTID,
        FLIGHTPLANID, ALLOWUPDATE)

    fun loadKeyValueList(KEYVALUEARRAY: Array<KeyValue>, TYPE: KeyValueType): NavDirections =
        PilotDashboardGraphDirections.loadKeyValueList(KEYVALUEARRAY, TYPE)

    fun loadMessagesList(applicationItem: Application, owner: Owner): NavDirections =
        PilotDashboardGraphDirections.loadMessagesList(applicationItem, owner)

    fun loadOwnersList(applicationItem: Application): NavDirections =
        PilotDashboardGraphDirections.loadOwnersList(applicationItem)

    /**
     * SCREENTITLE is optional and forwarded as null when omitted.
     */
    fun loadDocumentsList(DOCUMENTSWITHACTIONS: Array<DocumentWithActions>, SCREENTITLE: String? =
        null): NavDirections =
        PilotDashboardGraphDirections.loadDocumentsList(DOCUMENTSWITHACTIONS, SCREENTITLE)

    fun previewIDProof(PREVIEWDATA: PreviewDocArgs): NavDirections =
        PilotDashboardGraphDirections.previewIDProof(PREVIEWDATA)
  }
}
