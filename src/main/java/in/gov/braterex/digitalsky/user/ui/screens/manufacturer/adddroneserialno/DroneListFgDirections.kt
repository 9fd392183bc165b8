/*
 * Builds the navigation actions that lead out of the drone list screen, each returned as a
 * NavDirections that pairs an action id with an argument Bundle. Two actions belong only to this
 * screen and are private data classes that pack their fields into a Bundle under fixed keys. Every
 * other companion function hands its arguments unchanged to NavGraphDirections. Callers can obtain
 * directions only through the companion functions.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.manufacturer.adddroneserialno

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
import `in`.gov.braterex.digitalsky.user.ui.screens.common.DocumentWithActions
import `in`.gov.braterex.digitalsky.user.ui.screens.common.flightplan.FlightPlanData
import `in`.gov.braterex.digitalsky.user.ui.screens.manufacturer.helpers.DroneListItem

import java.io.Serializable

/**
 * The private constructor blocks instances, so the companion object is the only way in.
 */
class DroneListFgDirections private constructor() {
  /**
   * Bundle keys differ from the property names: droneName is stored as "drone_name" and
   * ISFROMDASHBOARD as "IS_FROM_DASHBOARD", so the receiving side must read those keys.
   */
  private data class AddDroneSerialNo(
    public val droneID: String,
    public val droneName: String,
    public val ISFROMDASHBOARD: Boolean = false
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.addDroneSerialNo

    /**
     * Each call builds a new Bundle, and the flag is always written, so it arrives as false when
     * the caller leaves it out.
     */
    public override fun getArguments(): Bundle
      {
        val result = Bundle()
        result.putString("droneID", this.droneID)
        result.putString("drone_name", this.droneName)
        result.putBoolean("IS_FROM_DASHBOARD", this.ISFROMDASHBOARD)
        return result
      }
  }

  private data class MoveToCSVUploadFrag(
    public val droneitem: DroneListItem,
    public val ISFROMDASHBOARD: Boolean = false
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.moveToCSVUploadFrag

    public override fun getArguments(): Bundle
      {
        val result = Bundle()
        // The check looks at the DroneListItem class, not at the instance, so every call takes the
        // same branch. Parcelable is tried first, so a class that implements both interfaces is
        // stored as a Parcelable.
        if (Parcelable::class.java.isAssignableFrom(DroneListItem::class.java)) {
          result.putParcelable("droneitem", this.droneitem as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(DroneListItem::class.java)) {
          result.putSerializable("droneitem", this.droneitem as Serializable)
        } else {
          // This branch runs only when getArguments is called, not when MoveToCSVUploadFrag is
          // created.
          throw UnsupportedOperationException(DroneListItem::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }

        result.putBoolean("IS_FROM_DASHBOARD", this.ISFROMDASHBOARD)
        return result
      }
  }

  public companion object {
    /**
     * Defaults apply here, so NavGraphDirections always receives explicit values: no download and
     * a null response.
     */
    public fun renderPDFDocument(
      FILEURI: Uri,
      ISDOWNLOADREQUIRE: Boolean = false,
      DOWNLOADEDRESPONSE: DownloadResponse? = null
    ): NavDirections = NavGraphDirections.renderPDFDocument(FILEURI, ISDOWNLOADREQUIRE,
        DOWNLOADEDRESPONSE)

    public fun renderImage(FILEURI: Uri): NavDirections = NavGraphDirections.renderImage(FILEURI)

    public fun loadURL(WEBURL: String): NavDirections = NavGraphDirections.loadURL(WEBURL)

    public fun doLogOut(): NavDirections = NavGraphDirections.doLogOut()

    public fun searchPilot(): NavDirections = NavGraphDirections.searchPilot()

    /**
     * Only this factory and moveToCSVUploadFrag build the private classes above. The other
     * companion functions delegate to NavGraphDirections.
     */
    public fun addDroneSerialNo(
      droneID: String,
      droneName: String,
      ISFROMDASHBOARD: Boolean = false
    ): NavDirections = AddDroneSerialNo(droneID, droneName, ISFROMDASHBOARD)

    public fun actionGoToNotificationFragment(): NavDirections =
        NavGraphDirections.actionGoToNotificationFragment()

    public fun actionGoToProfileFragment(UAOPDATA: UAOPDataDetails?, STATUS: ProfileResponse?):
        NavDirections = NavGraphDirections.actionGoToProfileFragment(UAOPDATA, STATUS)

    /**
     * A DroneListItem that is neither Parcelable nor Serializable is still accepted here and fails
     * only later, in getArguments.
     */
    public fun moveToCSVUploadFrag(droneitem: DroneListItem, ISFROMDASHBOARD: Boolean = false):
        NavDirections = MoveToCSVUploadFrag(droneitem, ISFROMDASHBOARD)

    public fun loadFlightPlanDetails(flightPlan: FlightPlanData): NavDirections =
        NavGraphDirections.loadFlightPlanDetails(flightPlan)

    public fun uploadFlighLogZipFile(PERMISSIONARTIFACTID: String): NavDirections =
        NavGraphDirections.uploadFlighLogZipFile(PERMISSIONARTIFACTID)

    /**
     * ALLOWUPDATE defaults to true, whereas the dashboard flags in this file default to false.
     */
    public fun listAllFlightLogs(
      PERMISSIONARTIFACTID: String,
      FLIGHTPLANID: String,
      ALLOWUPDATE: Boolean = true
    ): NavDirections = NavGraphDirections.listAllFlightLogs(PERMISSIONARTIFACTID, FLIGHTPLANID, ALLOWUPDATE)

    public fun loadKeyValueList(KEYVALUEARRAY: Array<KeyValue>, TYPE: KeyValueType): NavDirections =
        NavGraphDirections.loadKeyValueList(KEYVALUEARRAY, TYPE)

    public fun loadMessagesList(applicationItem: Application, owner: Owner): NavDirections =
        NavGraphDirections.loadMessagesList(applicationItem, owner)

    public fun loadOwnersList(applicationItem: Application): NavDirections =
        NavGraphDirections.loadOwnersList(applicationItem)

    /**
     * SCREENTITLE defaults to null and is passed on as it is.
     */
    public fun loadDocumentsList(DOCUMENTSWITHACTIONS: Array<DocumentWithActions>, SCREENTITLE: String? = null):
        NavDirections = NavGraphDirections.loadDocumentsList(DOCUMENTSWITHACTIONS, SCREENTITLE)

    public fun previewIDProof(PREVIEWDATA: PreviewDocArgs): NavDirections =
        NavGraphDirections.previewIDProof(PREVIEWDATA)
  }
}
