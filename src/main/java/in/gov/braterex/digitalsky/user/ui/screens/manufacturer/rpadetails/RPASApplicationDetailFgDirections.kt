/*
 * Builds the navigation actions that lead away from the RPAS application detail screen. Each
 * companion function returns a NavDirections, which pairs an action id from R.id with a Bundle of
 * arguments for the target destination. Four actions are private data classes here that pack their
 * own fields under fixed string keys. The rest forward to NavGraphDirections and so reuse the
 * graph-wide actions. No state is kept between calls, and each getArguments call builds a new
 * Bundle.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.manufacturer.rpadetails

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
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
import `in`.gov.braterex.digitalsky.user.ui.custom.dashboard.models.RPADetails
import `in`.gov.braterex.digitalsky.user.ui.custom.dashboard.models.RPAsData
import `in`.gov.braterex.digitalsky.user.ui.screens.common.DocumentWithActions
import `in`.gov.braterex.digitalsky.user.ui.screens.common.flightplan.FlightPlanData
import `in`.gov.braterex.digitalsky.user.ui.screens.manufacturer.helpers.DroneListItem
import java.io.Serializable

public class RPASApplicationDetailFgDirections private constructor() {
  /**
   * Carries one RPADetails under the key "RPA_DETAILS". Being a data class, two instances holding
   * equal details compare equal.
   */
  private data class LoadRPADetail(
    public val RPADETAILS: RPADetails,
  ) : NavDirections {
    override fun getActionId(): Int = R.id.loadRPADetail

    override fun getArguments(): Bundle
      {
        val result = Bundle()
        // The test is on the declared class, not on the runtime object, so the same branch is
        // taken on every call for this type. Parcelable is checked first, so a type that
        // implements both interfaces is stored as Parcelable. If it implements neither, the
        // exception is thrown when the arguments are read, not when the object is built.
        if (Parcelable::class.java.isAssignableFrom(RPADetails::class.java)) {
          result.putParcelable("RPA_DETAILS", this.RPADETAILS as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(RPADetails::class.java)) {
          result.putSerializable("RPA_DETAILS", this.RPADETAILS as Serializable)
        } else {
          throw UnsupportedOperationException(RPADetails::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  private data class LoadSerialDetail(
    public val RPADATA: RPAsData,
  ) : NavDirections {
    override fun getActionId(): Int = R.id.loadSerialDetail

    override fun getArguments(): Bundle
      {
        val result = Bundle()
        // Follows the same Parcelable-then-Serializable order as LoadRPADetail, storing RPAsData
        // under "RPA_DATA".
        if (Parcelable::class.java.isAssignableFrom(RPAsData::class.java)) {
          result.putParcelable("RPA_DATA", this.RPADATA as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(RPAsData::class.java)) {
          result.putSerializable("RPA_DATA", this.RPADATA as Serializable)
        } else {
          throw UnsupportedOperationException(RPAsData::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * The Bundle keys differ from the property names: droneName goes in as "drone_name" and
   * ISFROMDASHBOARD as "IS_FROM_DASHBOARD". The receiving screen must read these exact strings.
   */
  private data class AddDroneSerialNo(
    public val droneID: String,
    public val droneName: String,
    public val ISFROMDASHBOARD: Boolean = false,
  ) : NavDirections {
    override fun getActionId(): Int = R.id.addDroneSerialNo

    override fun getArguments(): Bundle
      {
        val result = Bundle()
        result.putString("droneID", this.droneID)
        result.putString("drone_name", this.droneName)
        // The flag is written even when it is the default false, so the target always finds a
        // value under this key.
        result.putBoolean("IS_FROM_DASHBOARD", this.ISFROMDASHBOARD)
        return result
      }
  }

  private data class MoveToCSVUploadFrag(
    public val droneitem: DroneListItem,
    public val ISFROMDASHBOARD: Boolean = false,
  ) : NavDirections {
    override fun getActionId(): Int = R.id.moveToCSVUploadFrag

    override fun getArguments(): Bundle
      {
        val result = Bundle()
        // The item is stored before the flag. If DroneListItem is neither Parcelable nor
        // Serializable, the throw leaves the Bundle unfinished and it is never returned.
        if (Parcelable::class.java.isAssignableFrom(DroneListItem::class.java)) {
          result.putParcelable("droneitem", this.droneitem as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(DroneListItem::class.java)) {
          result.putSerializable("droneitem", this.droneitem as Serializable)
        } else {
          throw UnsupportedOperationException(DroneListItem::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putBoolean("IS_FROM_DASHBOARD", this.ISFROMDASHBOARD)
        return result
      }
  }

  /**
   * Because the action classes are private, these factories are the only way for callers to get
   * these directions. Callers see only the NavDirections type.
   */
  public companion object {
    public fun loadRPADetail(RPADETAILS: RPADetails): NavDirections =
        LoadRPADetail(RPADETAILS)

    public fun loadSerialDetail(RPADATA: RPAsData): NavDirections =
        LoadSerialDetail(RPADATA)

    /**
     * Calling addDroneSerialNo("7", "X") gives a Bundle with droneID "7", drone_name "X" and
     * IS_FROM_DASHBOARD false.
     */
    public fun addDroneSerialNo(
      droneID: String,
      droneName: String,
      ISFROMDASHBOARD: Boolean = false,
    ): NavDirections = AddDroneSerialNo(droneID, droneName, ISFROMDASHBOARD)

    public fun moveToCSVUploadFrag(droneitem: DroneListItem, ISFROMDASHBOARD: Boolean = false):
        NavDirections = MoveToCSVUploadFrag(droneitem, ISFROMDASHBOARD)

    /**
     * From here on, each function passes its arguments unchanged to the NavGraphDirections
     * function of the same name. The defaults declared here apply to calls made through this
     * class. For example, renderPDFDocument(uri) passes false and null explicitly.
     */
    public fun renderPDFDocument(
      FILEURI: Uri,
      ISDOWNLOADREQUIRE: Boolean = false,
      DOWNLOADEDRESPONSE: DownloadResponse? = null,
    ): NavDirections = NavGraphDirections.renderPDFDocument(FILEURI, ISDOWNLOADREQUIRE,
        DOWNLOADEDRESPONSE)

    public fun renderImage(FILEURI: Uri): NavDirections = NavGraphDirections.renderImage(FILEURI)

    public fun loadURL(WEBURL: String): NavDirections = NavGraphDirections.loadURL(WEBURL)

    public fun doLogOut(): NavDirections = NavGraphDirections.doLogOut()

    public fun searchPilot(): NavDirections = NavGraphDirections.searchPilot()

    public fun actionGoToNotificationFragment(): NavDirections =
        NavGraphDirections.actionGoToNotificationFragment()

    /**
     * Both arguments are nullable and are forwarded as they are, null included.
     */
    public fun actionGoToProfileFragment(UAOPDATA: UAOPDataDetails?, STATUS: ProfileResponse?):
        NavDirections = NavGraphDirections.actionGoToProfileFragment(UAOPDATA, STATUS)

    public fun loadFlightPlanDetails(flightPlan: FlightPlanData): NavDirections =
        NavGraphDirections.loadFlightPlanDetails(flightPlan)

    public fun uploadFlighLogZipFile(PERMISSIONARTIFACTID: String): NavDirections =
        NavGraphDirections.uploadFlighLogZipFile(PERMISSIONARTIFACTID)

    /**
     * ALLOWUPDATE defaults to true, unlike the false defaults on the other Boolean parameters in
     * this class.
     */
    public fun listAllFlightLogs(
      PERMISSIONARTIFACTID: String,
      FLIGHTPLANID: String,
      ALLOWUPDATE: Boolean = true,
    ): NavDirections = NavGraphDirections.listAllFlightLogs(PERMISSIONARTIFACTID, FLIGHTPLANID,
        ALLOWUPDATE)

    public fun loadKeyValueList(KEYVALUEARRAY: Array<KeyValue>, TYPE: KeyValueType): NavDirections =
        NavGraphDirections.loadKeyValueList(KEYVALUEARRAY, TYPE)

    public fun loadMessagesList(applicationItem: Application, owner: Owner): NavDirections =
        NavGraphDirections.loadMessagesList(applicationItem, owner)

    public fun loadOwnersList(applicationItem: Application): NavDirections =
        NavGraphDirections.loadOwnersList(applicationItem)

    /**
     * SCREENTITLE defaults to null when the caller leaves it out.
     */
    public fun loadDocumentsList(DOCUMENTSWITHACTIONS: Array<DocumentWithActions>, SCREENTITLE: String? =
        null): NavDirections = NavGraphDirections.loadDocumentsList(DOCUMENTSWITHACTIONS, SCREENTITLE)

    /**
     * PREVIEWDATA is forwarded as given; any bundling of it happens in NavGraphDirections.
     */
    public fun previewIDProof(PREVIEWDATA: PreviewDocArgs): NavDirections =
        NavGraphDirections.previewIDProof(PREVIEWDATA)
  }
}
