/*
 * Builds the NavDirections objects for navigation actions that start at the RPA list screen. The
 * class cannot be instantiated, so callers use the companion functions. Only
 * loadRPAApplicationDetail and addADrone use this screen's own action ids. Every other function
 * passes its arguments unchanged to MfDashboardGraphDirections for graph-wide actions. Each
 * returned object gives NavController.navigate an action id and a Bundle of arguments.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.manufacturer.dashboard

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import `in`.gov.braterex.digitalsky.user.MfDashboardGraphDirections
import `in`.gov.braterex.digitalsky.user.R
import `in`.gov.braterex.digitalsky.user.api.dashboard.Owner
import `in`.gov.braterex.digitalsky.user.api.download.DownloadResponse
import `in`.gov.braterex.digitalsky.user.api.profile.ProfileResponse
import `in`.gov.braterex.digitalsky.user.ui.common.doc_preview.PreviewDocArgs
import `in`.gov.braterex.digitalsky.user.ui.common.md.Application
import `in`.gov.braterex.digitalsky.user.ui.common.md.KeyValue
import `in`.gov.braterex.digitalsky.user.ui.common.md.KeyValueType
import `in`.gov.braterex.digitalsky.user.ui.common.md.UAOPDataDetails
import `in`.gov.braterex.digitalsky.user.ui.custom.dashboard.models.RPAsData
import `in`.gov.braterex.digitalsky.user.ui.screens.common.DocumentWithActions
import `in`.gov.braterex.digitalsky.user.ui.screens.common.flightplan.FlightPlanData
import java.io.Serializable

class RPASListFragmentDirections private constructor() {
  /**
   * A data class, so two directions holding equal RPAsData compare equal.
   */
  private data class LoadRPAApplicationDetail(
    val RPAAPPLICATIONDETAILS: RPAsData
  ) : NavDirections {
    override fun getActionId(): Int = R.id.loadRPAApplicationDetail

    override fun getArguments(): Bundle {
      val result = Bundle()
      // The check runs on the RPAsData class at runtime and tests Parcelable first, so a type that
      // is both Parcelable and Serializable is stored as Parcelable. The destination must read the
      // same "RPA_APPLICATION_DETAILS" key.
      if (Parcelable::class.java.isAssignableFrom(RPAsData::class.java)) {
        result.putParcelable("RPA_APPLICATION_DETAILS", this.RPAAPPLICATIONDETAILS as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(RPAsData::class.java)) {
        result.putSerializable("RPA_APPLICATION_DETAILS", this.RPAAPPLICATIONDETAILS as
            Serializable)
      } else {
        // Thrown when getArguments is called, which happens during navigation, not when the
        // directions object is created.
        throw UnsupportedOperationException(RPAsData::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
  }

  companion object {
    public fun loadRPAApplicationDetail(rPAAPPLICATIONDETAILS: RPAsData): NavDirections =
        LoadRPAApplicationDetail(rPAAPPLICATIONDETAILS)

    /**
     * The action takes no arguments, so ActionOnlyNavDirections carries only the id and an empty
     * Bundle.
     */
    public fun addADrone(): NavDirections = ActionOnlyNavDirections(R.id.addADrone)

    /**
     * Has defaults for the download flag and the response. For example, renderPDFDocument(uri) is
     * the same as renderPDFDocument(uri, false, null).
     */
    public fun renderPDFDocument(
      FILEURI: Uri,
      ISDOWNLOADREQUIRE: Boolean = false,
      DOWNLOADEDRESPONSE: DownloadResponse? = null
    ): NavDirections = MfDashboardGraphDirections.renderPDFDocument(FILEURI, ISDOWNLOADREQUIRE,
        DOWNLOADEDRESPONSE)

    public fun renderImage(FILEURI: Uri): NavDirections =
        MfDashboardGraphDirections.renderImage(FILEURI)

    public fun loadURL(WEBURL: String): NavDirections = MfDashboardGraphDirections.loadURL(WEBURL)

    public fun doLogOut(): NavDirections = MfDashboardGraphDirections.doLogOut()

    public fun searchPilot(): NavDirections = MfDashboardGraphDirections.searchPilot()

    public fun actionGoToNotificationFragment(): NavDirections =
        MfDashboardGraphDirections.actionGoToNotificationFragment()

    public fun actionGoToProfileFragment(
      UAOPDATA: UAOPDataDetails,
      STATUS: ProfileResponse
    ): NavDirections = MfDashboardGraphDirections.actionGoToProfileFragment(UAOPDATA,
        STATUS)

    public fun loadFlightPlanDetails(flightPlan: FlightPlanData): NavDirections =
        MfDashboardGraphDirections.loadFlightPlanDetails(flightPlan)

    public fun uploadFlighLogZipFile(PERMISSIONARTIFACTID: String): NavDirections =
        MfDashboardGraphDirections.uploadFlighLogZipFile(PERMISSIONARTIFACTID)

    /**
     * ALLOWUPDATE defaults to true when the caller leaves it out.
     */
    public fun listAllFlightLogs(PERMISSIONARTIFACTID: String, FLIGHTPLANID: String,
        ALLOWUPDATE: Boolean = true): NavDirections =
        MfDashboardGraphDirections.listAllFlightLogs(PERMISSIONARTIFACTID, FLIGHTPLANID,
        ALLOWUPDATE)

    public fun loadKeyValueList(KEYVALUEARRAY: Array<KeyValue>, TYPE: KeyValueType):
        NavDirections = MfDashboardGraphDirections.loadKeyValueList(KEYVALUEARRAY, TYPE)

    public fun loadMessagesList(applicationItem: Application, owner: Owner): NavDirections =
        MfDashboardGraphDirections.loadMessagesList(applicationItem, owner)

    public fun loadOwnersList(applicationItem: Application): NavDirections =
        MfDashboardGraphDirections.loadOwnersList(applicationItem)

    /**
     * SCREENTITLE is optional and is null unless the caller gives one.
     */
    public fun loadDocumentsList(DOCUMENTSWITHACTIONS: Array<DocumentWithActions>,
        SCREENTITLE: String? = null): NavDirections =
        MfDashboardGraphDirections.loadDocumentsList(DOCUMENTSWITHACTIONS, SCREENTITLE)

    public fun previewIDProof(PREVIEWDATA: PreviewDocArgs): NavDirections =
        MfDashboardGraphDirections.previewIDProof(PREVIEWDATA)
  }
}
