/*
 * Builds the navigation actions that can be taken from the annexure screen, each as a
 * NavDirections that pairs an action ID with an argument Bundle. Two actions are defined here as
 * private data classes that hold their arguments and pack them into a Bundle under fixed string
 * keys only when getArguments is called. The companion's factories are the only way in and return
 * everything typed as NavDirections. The remaining factories forward to
 * CreateFlightPlanGraphDirections for actions shared across the flight plan graph.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.flightplan.annexure

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavDirections

import `in`.gov.braterex.digitalsky.user.CreateFlightPlanGraphDirections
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
import `in`.gov.braterex.digitalsky.user.ui.screens.flightplan.annexure.helper.LatLongItem

import java.io.Serializable

/**
 * The private constructor leaves the companion factories as the only entry point, so the class
 * itself is never instantiated.
 */
class AnnexureXIFgDirections private constructor() {
  /**
   * Carries the optional list of points for the add-point screen, and a null array is still
   * accepted.
   */
  private data class MoveToAddLatLongFg(
    val LATLONGDATA: Array<LatLongItem>?
  ) : NavDirections {
    override fun getActionId(): Int = R.id.moveToAddLatLongFg

    override fun getArguments(): Bundle {
        val result = Bundle()
        // The receiving screen must read the same "LAT_LONG_DATA" key, and each LatLongItem is
        // flattened through its own writeToParcel whenever the Bundle is parceled.
        result.putParcelableArray("LAT_LONG_DATA", LATLONGDATA)
        return result
      }
  }

  /**
   * UPLOADDATA defaults to null, so the upload screen can be opened with no prefilled arguments.
   */
  private data class UploadDocs(
    val UPLOADDATA: UploadDocArgs? = null
  ) : NavDirections {
    override fun getActionId(): Int = R.id.uploadDocs

    override fun getArguments(): Bundle {
        val result = Bundle()
        // The storage method is picked at runtime, with Parcelable checked before Serializable so
        // a type implementing both is stored as Parcelable, and if UploadDocArgs implements
        // neither the returned Bundle stays empty. A null UPLOADDATA passes the nullable cast and
        // is stored as a null value under "UPLOAD_DATA".
        if (Parcelable::class.java.isAssignableFrom(UploadDocArgs::class.java)) {
          result.putParcelable("UPLOAD_DATA", this.UPLOADDATA as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(UploadDocArgs::class.java)) {
          result.putSerializable("UPLOAD_DATA", this.UPLOADDATA as Serializable?)
        }
        return result
      }
  }

  companion object {
    /**
     * Wraps the array without copying it, so later changes to the caller's array show up in the
     * arguments built afterwards.
     */
    fun moveToAddLatLongFg(LATLONGDATA: Array<LatLongItem>?): NavDirections =
        MoveToAddLatLongFg(LATLONGDATA)

    fun uploadDocs(UPLOADDATA: UploadDocArgs? = null): NavDirections = UploadDocs(UPLOADDATA)

    /**
     * By default, ISDOWNLOADREQUIRE is false and there is no download response.
     */
    fun renderPDFDocument(
      FILEURI: Uri,
      ISDOWNLOADREQUIRE: Boolean = false,
      DOWNLOADEDRESPONSE: DownloadResponse? = null
    ): NavDirections = CreateFlightPlanGraphDirections.renderPDFDocument(FILEURI,
        ISDOWNLOADREQUIRE, DOWNLOADEDRESPONSE)

    /**
     * From here on, every factory forwards its arguments unchanged to
     * CreateFlightPlanGraphDirections, so those actions take their IDs and argument keys from
     * there.
     */
    fun renderImage(FILEURI: Uri): NavDirections =
        CreateFlightPlanGraphDirections.renderImage(FILEURI)

    fun loadURL(WEBURL: String): NavDirections = CreateFlightPlanGraphDirections.loadURL(WEBURL)

    fun doLogOut(): NavDirections = CreateFlightPlanGraphDirections.doLogOut()

    fun searchPilot(): NavDirections = CreateFlightPlanGraphDirections.searchPilot()

    fun actionGoToNotificationFragment(): NavDirections =
        CreateFlightPlanGraphDirections.actionGoToNotificationFragment()

    /**
     * Either argument may be null and is handed on as-is.
     */
    fun actionGoToProfileFragment(UAOPDATA: UAOPDataDetails?,
        STATUS: ProfileResponse?): NavDirections =
        CreateFlightPlanGraphDirections.actionGoToProfileFragment(UAOPDATA, STATUS)

    fun loadFlightPlanDetails(flightPlan: FlightPlanData): NavDirections =
        CreateFlightPlanGraphDirections.loadFlightPlanDetails(flightPlan)

    fun uploadFlighLogZipFile(PERMISSIONARTIFACTID: String): NavDirections =
        CreateFlightPlanGraphDirections.uploadFlighLogZipFile(PERMISSIONARTIFACTID)

    /**
     * ALLOWUPDATE defaults to true, so callers must pass false explicitly for a read-only listing.
     */
    fun listAllFlightLogs(
      PERMISSIONARTIFACTID: String,
      FLIGHTPLANID: String,
      ALLOWUPDATE: Boolean = true
    ): NavDirections = CreateFlightPlanGraphDirections.listAllFlightLogs(PERMISSIONARTIFACTID,
        FLIGHTPLANID, ALLOWUPDATE)

    fun loadKeyValueList(KEYVALUEARRAY: Array<KeyValue>, TYPE: KeyValueType): NavDirections =
        CreateFlightPlanGraphDirections.loadKeyValueList(KEYVALUEARRAY, TYPE)

    fun loadMessagesList(applicationItem: Application, owner: Owner): NavDirections =
        CreateFlightPlanGraphDirections.loadMessagesList(applicationItem, owner)

    fun loadOwnersList(applicationItem: Application): NavDirections =
        CreateFlightPlanGraphDirections.loadOwnersList(applicationItem)

    /**
     * SCREENTITLE is optional and passed through unchanged, including null.
     */
    fun loadDocumentsList(DOCUMENTSWITHACTIONS: Array<DocumentWithActions>,
        SCREENTITLE: String? = null): NavDirections =
        CreateFlightPlanGraphDirections.loadDocumentsList(DOCUMENTSWITHACTIONS, SCREENTITLE)

    fun previewIDProof(PREVIEWDATA: PreviewDocArgs): NavDirections =
        CreateFlightPlanGraphDirections.previewIDProof(PREVIEWDATA)
  }
}
