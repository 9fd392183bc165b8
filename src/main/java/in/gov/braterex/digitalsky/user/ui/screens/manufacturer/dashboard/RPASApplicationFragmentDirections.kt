/*
 * Builds the navigation actions used from the RPAS application screen. Only
 * loadRPAApplicationDetail is its own action: it wraps an RPAsData and puts it into a Bundle under
 * the key the detail destination reads. Every other factory hands its arguments unchanged to
 * MfDashboardGraphDirections. Callers reach all actions through the companion object and pass the
 * returned NavDirections to a NavController.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.manufacturer.dashboard

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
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

/**
 * The private constructor means the class is never instantiated and is used only through its
 * companion.
 */
class RPASApplicationFragmentDirections private constructor() {
  /**
   * Being a data class, two actions carrying equal RPAsData compare equal.
   */
  private data class LoadRPAApplicationDetail(
    val RPAAPPLICATIONDETAILS: RPAsData
  ) : NavDirections {
    override fun getActionId(): Int = R.id.loadRPAApplicationDetail

    // The argument is stored as Parcelable or Serializable, whichever RPAsData implements
    @Suppress("CAST_NEVER_SUCCEEDS")
    override fun getArguments(): Bundle {
      val result = Bundle()
      // Parcelable is checked first, so a type that implements both interfaces is stored as
      // Parcelable. The key "RPA_APPLICATION_DETAILS" must match the key the receiving destination
      // reads.
      if (Parcelable::class.java.isAssignableFrom(RPAsData::class.java)) {
        result.putParcelable("RPA_APPLICATION_DETAILS", this.RPAAPPLICATIONDETAILS as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(RPAsData::class.java)) {
        result.putSerializable("RPA_APPLICATION_DETAILS", this.RPAAPPLICATIONDETAILS as Serializable)
      } else {
        // The type is checked only when the arguments are built, so this failure shows up at
        // navigation time.
        throw UnsupportedOperationException(RPAsData::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
  }

  /**
   * Apart from loadRPAApplicationDetail, these factories forward to the graph-wide actions in
   * MfDashboardGraphDirections and keep their defaults. ISDOWNLOADREQUIRE defaults to false for
   * renderPDFDocument and ALLOWUPDATE to true for listAllFlightLogs.
   */
  companion object {
    /**
     * Callers get only the NavDirections interface, because the concrete class is private.
     */
    fun loadRPAApplicationDetail(RPAAPPLICATIONDETAILS: RPAsData): NavDirections =
        LoadRPAApplicationDetail(RPAAPPLICATIONDETAILS)

    /**
     * When left out, DOWNLOADEDRESPONSE is passed on as null.
     */
    fun renderPDFDocument(
      FILEURI: Uri,
      ISDOWNLOADREQUIRE: Boolean = false,
      DOWNLOADEDRESPONSE: DownloadResponse? = null
    ): NavDirections = MfDashboardGraphDirections.renderPDFDocument(FILEURI, ISDOWNLOADREQUIRE,
        DOWNLOADEDRESPONSE)

    fun renderImage(FILEURI: Uri): NavDirections = MfDashboardGraphDirections.renderImage(FILEURI)

    fun loadURL(WEBURL: String): NavDirections = MfDashboardGraphDirections.loadURL(WEBURL)

    fun doLogOut(): NavDirections = MfDashboardGraphDirections.doLogOut()

    fun searchPilot(): NavDirections = MfDashboardGraphDirections.searchPilot()

    fun actionGoToNotificationFragment(): NavDirections =
        MfDashboardGraphDirections.actionGoToNotificationFragment()

    /**
     * Both arguments may be null and are passed on as given.
     */
    fun actionGoToProfileFragment(UAOPDATA: UAOPDataDetails?, STATUS: ProfileResponse?):
        NavDirections = MfDashboardGraphDirections.actionGoToProfileFragment(UAOPDATA, STATUS)

    fun loadFlightPlanDetails(flightPlan: FlightPlanData): NavDirections =
        MfDashboardGraphDirections.loadFlightPlanDetails(flightPlan)

    fun uploadFlighLogZipFile(PERMISSIONARTIFACTID: String): NavDirections =
        MfDashboardGraphDirections.uploadFlighLogZipFile(PERMISSIONARTIFACTID)

    fun listAllFlightLogs(
      PERMISSIONARTIFACTID: String,
      FLIGHTPLANID: String,
      ALLOWUPDATE: Boolean = true
    ): NavDirections = MfDashboardGraphDirections.listAllFlightLogs(PERMISSIONARTIFACTID, FLIGHTPLANID, ALLOWUPDATE)

    fun loadKeyValueList(KEYVALUEARRAY: Array<KeyValue>, TYPE: KeyValueType): NavDirections =
        MfDashboardGraphDirections.loadKeyValueList(KEYVALUEARRAY, TYPE)

    fun loadMessagesList(applicationItem: Application, owner: Owner): NavDirections =
        MfDashboardGraphDirections.loadMessagesList(applicationItem, owner)

    fun loadOwnersList(applicationItem: Application): NavDirections =
        MfDashboardGraphDirections.loadOwnersList(applicationItem)

    /**
     * When SCREENTITLE is left out, null is forwarded and the graph action decides the title.
     */
    fun loadDocumentsList(DOCUMENTSWITHACTIONS: Array<DocumentWithActions>,
        SCREENTITLE: String? = null): NavDirections =
        MfDashboardGraphDirections.loadDocumentsList(DOCUMENTSWITHACTIONS, SCREENTITLE)

    fun previewIDProof(PREVIEWDATA: PreviewDocArgs): NavDirections =
        MfDashboardGraphDirections.previewIDProof(PREVIEWDATA)
  }
}
