/*
 * Builds the navigation actions that leave the serial-number CSV upload screen. Three private data
 * classes each pair an action id from R.id with a Bundle whose values sit under fixed string keys.
 * The companion object's factory functions are the only place these classes are created. The
 * remaining factories forward unchanged to NavGraphDirections, so global actions are also
 * reachable from this screen. Each factory returns a NavDirections, which a navigation controller
 * reads through getActionId and getArguments.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.manufacturer.adddroneserialno

import android.net.Uri
import android.os.Bundle

import androidx.navigation.NavDirections

import `in`.gov.braterex.digitalsky.user.NavGraphDirections
import `in`.gov.braterex.digitalsky.user.R
import `in`.gov.braterex.digitalsky.user.api.dashboard.Owner
import `in`.gov.braterex.digitalsky.user.api.download.DownloadResponse
import `in`.gov.braterex.digitalsky.user.api.manufacturer.serialnum.CSVUploadResponse
import `in`.gov.braterex.digitalsky.user.api.profile.ProfileResponse
import `in`.gov.braterex.digitalsky.user.ui.common.doc_preview.PreviewDocArgs
import `in`.gov.braterex.digitalsky.user.ui.common.md.Application
import `in`.gov.braterex.digitalsky.user.ui.common.md.KeyValue
import `in`.gov.braterex.digitalsky.user.ui.common.md.KeyValueType
import `in`.gov.braterex.digitalsky.user.ui.common.md.UAOPDataDetails
import `in`.gov.braterex.digitalsky.user.ui.screens.common.DocumentWithActions
import `in`.gov.braterex.digitalsky.user.ui.screens.common.flightplan.FlightPlanData

/**
 * The private constructor means the class is never created itself; it only hosts the companion
 * object's factories.
 */
class MFSerialNumCSVUploadFgDirections private constructor() {
  /**
   * The four flags are all false by default. Because this is a data class, two instances with the
   * same flags compare equal.
   */
  private data class PopToDashboard(
    val CONTINUEREGISTRATION: Boolean = false,
    val ISFROMLOGIN: Boolean = false,
    val REGISTRATIONCOMPLETE: Boolean = false,
    val ADDADRONEMODEL: Boolean = false
  ) : NavDirections {
    override fun getActionId(): Int =
      R.id.pop_to_dashboard

    override fun getArguments(): Bundle
      {
        val result = Bundle()
        // Property names drop the underscores, but the Bundle keys keep them. The receiving screen
        // must read these exact strings, so renaming a property is harmless, while editing a key
        // string would break the handoff.
        result.putBoolean("CONTINUE_REGISTRATION", this.CONTINUEREGISTRATION)
        result.putBoolean("IS_FROM_LOGIN", this.ISFROMLOGIN)
        result.putBoolean("REGISTRATION_COMPLETE", this.REGISTRATIONCOMPLETE)
        result.putBoolean("ADD_A_DRONE_MODEL", this.ADDADRONEMODEL)
        return result
      }
  }

  private data class PopToDroneListFrag(
    val ISFROMDASHBOARD: Boolean = false
  ) : NavDirections {
    override fun getActionId(): Int =
      R.id.pop_to_drone_list_frag

    override fun getArguments(): Bundle
      {
        val result = Bundle()
        result.putBoolean("IS_FROM_DASHBOARD", this.ISFROMDASHBOARD)
        return result
      }
  }

  /**
   * PARTIALERRORLIST is nullable but has no default, so every caller must pass it explicitly, even
   * if only as null.
   */
  private data class ShowPartialErrorFg(
    val ISFROMDASHBOARD: Boolean = false,
    val PARTIALERRORLIST: Array<CSVUploadResponse>?
  ) : NavDirections {
    override fun getActionId(): Int =
      R.id.showPartialErrorFg

    override fun getArguments(): Bundle
      {
        val result = Bundle()
        result.putBoolean("IS_FROM_DASHBOARD", this.ISFROMDASHBOARD)
        // putParcelableArray accepts the array only because CSVUploadResponse is Parcelable. A
        // null list is stored as null under the key, and the receiver has to handle that case.
        result.putParcelableArray("PARTIAL_ERROR_LIST", this.PARTIALERRORLIST)
        return result
      }
  }

  public companion object {
    /**
     * Default arguments let callers name only the flags they set. For example,
     * popToDashboard(REGISTRATIONCOMPLETE = true) yields a Bundle with REGISTRATION_COMPLETE true
     * and the other three keys false.
     */
    public fun popToDashboard(
      CONTINUEREGISTRATION: Boolean = false,
      ISFROMLOGIN: Boolean = false,
      REGISTRATIONCOMPLETE: Boolean = false,
      ADDADRONEMODEL: Boolean = false,
    ): NavDirections = PopToDashboard(CONTINUEREGISTRATION, ISFROMLOGIN, REGISTRATIONCOMPLETE,
        ADDADRONEMODEL)

    public fun popToDroneListFrag(ISFROMDASHBOARD: Boolean = false): NavDirections =
        PopToDroneListFrag(ISFROMDASHBOARD)

    /**
     * ISFROMDASHBOARD comes first and has a default, so passing only the list requires a named
     * argument, as in showPartialErrorFg(PARTIALERRORLIST = list).
     */
    public fun showPartialErrorFg(ISFROMDASHBOARD: Boolean = false,
        PARTIALERRORLIST: Array<CSVUploadResponse>?): NavDirections =
        ShowPartialErrorFg(ISFROMDASHBOARD, PARTIALERRORLIST)

    /**
     * From here to the end, every factory hands its arguments to NavGraphDirections as they are.
     * The action ids and Bundle keys for these actions are therefore defined there, not in this
     * class.
     */
    public fun renderPDFDocument(
      FILEURI: Uri,
      ISDOWNLOADREQUIRE: Boolean = false,
      DOWNLOADEDRESPONSE: DownloadResponse? = null,
    ): NavDirections = NavGraphDirections.renderPDFDocument(FILEURI, ISDOWNLOADREQUIRE, DOWNLOADEDRESPONSE)

    public fun renderImage(FILEURI: Uri): NavDirections = NavGraphDirections.renderImage(FILEURI)

    public fun loadURL(WEBURL: String): NavDirections = NavGraphDirections.loadURL(WEBURL)

    public fun doLogOut(): NavDirections = NavGraphDirections.doLogOut()

    public fun searchPilot(): NavDirections = NavGraphDirections.searchPilot()

    public fun actionGoToNotificationFragment(): NavDirections =
        NavGraphDirections.actionGoToNotificationFragment()

    public fun actionGoToProfileFragment(UAOPDATA: UAOPDataDetails?, STATUS: ProfileResponse?):
        NavDirections = NavGraphDirections.actionGoToProfileFragment(UAOPDATA, STATUS)

    public fun loadFlightPlanDetails(flightPlan: FlightPlanData): NavDirections =
        NavGraphDirections.loadFlightPlanDetails(flightPlan)

    public fun uploadFlighLogZipFile(PERMISSIONARTIFACTID: String): NavDirections =
        NavGraphDirections.uploadFlighLogZipFile(PERMISSIONARTIFACTID)

    /**
     * ALLOWUPDATE defaults to true here, unlike the boolean defaults above, which are all false.
     */
    public fun listAllFlightLogs(
      PERMISSIONARTIFACTID: String,
      FLIGHTPLANID: String,
      ALLOWUPDATE: Boolean = true,
    ): NavDirections = NavGraphDirections.listAllFlightLogs(PERMISSIONARTIFACTID, FLIGHTPLANID, ALLOWUPDATE)

    public fun loadKeyValueList(KEYVALUEARRAY: Array<KeyValue>, TYPE: KeyValueType): NavDirections =
        NavGraphDirections.loadKeyValueList(KEYVALUEARRAY, TYPE)

    public fun loadMessagesList(applicationItem: Application, owner: Owner): NavDirections =
        NavGraphDirections.loadMessagesList(applicationItem, owner)

    public fun loadOwnersList(applicationItem: Application): NavDirections =
        NavGraphDirections.loadOwnersList(applicationItem)

    /**
     * SCREENTITLE defaults to null and is passed through without change.
     */
    public fun loadDocumentsList(DOCUMENTSWITHACTIONS: Array<DocumentWithActions>, SCREENTITLE: String? = null):
        NavDirections = NavGraphDirections.loadDocumentsList(DOCUMENTSWITHACTIONS, SCREENTITLE)

    public fun previewIDProof(PREVIEWDATA: PreviewDocArgs): NavDirections =
        NavGraphDirections.previewIDProof(PREVIEWDATA)
  }
}
