/*
 * Builds NavDirections values for leaving the success dialog. The one action built here,
 * pop-to-dashboard, carries four boolean flags that are written into a Bundle under underscored
 * keys. Every other method hands its arguments unchanged to ForeignMfRegistrationGraphDirections,
 * so those destinations get the same arguments as from elsewhere in that graph. The private
 * constructor leaves the companion functions as the only entry point, which is how
 * ForeignMFCreationSuccessFg uses them.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.manufacturer.foreign

import android.net.Uri
import android.os.Bundle

import androidx.navigation.NavDirections

import `in`.gov.braterex.digitalsky.user.ForeignMfRegistrationGraphDirections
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

class ForeignMFCreationSuccessFgDirections private constructor() {
  /**
   * Being a data class, two instances with the same four flags compare equal; the defaults here
   * are never relied on because the factory always passes all four values.
   */
  private data class PopToDashboardAction(
    val CONTINUEREGISTRATION: Boolean = false,
    val ISFROMLOGIN: Boolean = false,
    val REGISTRATIONCOMPLETE: Boolean = false,
    val ADDADRONEMODEL: Boolean = false
  ) : NavDirections {
    override fun getActionId(): Int = R.id.pop_to_dashboard_action

    /**
     * A new Bundle is built on each call and all four keys are always written, even when false, so
     * the receiver never finds a key missing; for example popToDashboardAction(ADD_A_DRONE_MODEL =
     * true) gives ADD_A_DRONE_MODEL=true and the other three false.
     */
    override fun getArguments(): Bundle {
      val result = Bundle()
      // The keys carry underscores while the properties do not, so the receiving destination must
      // read these exact strings.
      result.putBoolean("CONTINUE_REGISTRATION", this.CONTINUEREGISTRATION)
      result.putBoolean("IS_FROM_LOGIN", this.ISFROMLOGIN)
      result.putBoolean("REGISTRATION_COMPLETE", this.REGISTRATIONCOMPLETE)
      result.putBoolean("ADD_A_DRONE_MODEL", this.ADDADRONEMODEL)
      return result
    }
  }

  companion object {
    /**
     * Values are passed to the data class by position, so this parameter order must match the
     * property order; since all four are Boolean, swapping two would silently exchange flags
     * rather than fail to compile.
     */
    public fun popToDashboardAction(
      CONTINUE_REGISTRATION: Boolean = false,
      IS_FROM_LOGIN: Boolean = false,
      REGISTRATION_COMPLETE: Boolean = false,
      ADD_A_DRONE_MODEL: Boolean = false
    ): NavDirections = PopToDashboardAction(CONTINUE_REGISTRATION, IS_FROM_LOGIN,
        REGISTRATION_COMPLETE, ADD_A_DRONE_MODEL)

    /**
     * Only FILEURI is required; the download flag defaults to false and the response to null.
     */
    public fun renderPDFDocument(
      FILEURI: Uri,
      ISDOWNLOADREQUIRE: Boolean = false,
      DOWNLOADEDRESPONSE: DownloadResponse? = null
    ): NavDirections = ForeignMfRegistrationGraphDirections.renderPDFDocument(FILEURI,
        ISDOWNLOADREQUIRE, DOWNLOADEDRESPONSE)

    public fun renderImage(FILEURI: Uri): NavDirections = ForeignMfRegistrationGraphDirections.renderImage(FILEURI)

    public fun loadURL(WEBURL: String): NavDirections = ForeignMfRegistrationGraphDirections.loadURL(WEBURL)

    public fun doLogOut(): NavDirections = ForeignMfRegistrationGraphDirections.doLogOut()

    public fun searchPilot(): NavDirections = ForeignMfRegistrationGraphDirections.searchPilot()

    public fun actionGoToNotificationFragment(): NavDirections =
        ForeignMfRegistrationGraphDirections.actionGoToNotificationFragment()

    /**
     * Both arguments are nullable but have no default, so a caller without profile data must pass
     * null explicitly.
     */
    public fun actionGoToProfileFragment(UAOPDATA: UAOPDataDetails?,
        STATUS: ProfileResponse?): NavDirections =
        ForeignMfRegistrationGraphDirections.actionGoToProfileFragment(UAOPDATA, STATUS)

    public fun loadFlightPlanDetails(flightPlan: FlightPlanData): NavDirections =
        ForeignMfRegistrationGraphDirections.loadFlightPlanDetails(flightPlan)

    public fun uploadFlighLogZipFile(PERMISSIONARTIFACTID: String): NavDirections =
        ForeignMfRegistrationGraphDirections.uploadFlighLogZipFile(PERMISSIONARTIFACTID)

    /**
     * ALLOWUPDATE defaults to true, unlike the flags above, which default to false.
     */
    public fun listAllFlightLogs(PERMISSIONARTIFACTID: String, FLIGHTPLANID: String,
        ALLOWUPDATE: Boolean = true): NavDirections =
        ForeignMfRegistrationGraphDirections.listAllFlightLogs(PERMISSIONARTIFACTID, FLIGHTPLANID,
        ALLOWUPDATE)

    public fun loadKeyValueList(KEYVALUEARRAY: Array<KeyValue>, TYPE: KeyValueType): NavDirections =
        ForeignMfRegistrationGraphDirections.loadKeyValueList(KEYVALUEARRAY, TYPE)

    public fun loadMessagesList(applicationItem: Application, owner: Owner): NavDirections =
        ForeignMfRegistrationGraphDirections.loadMessagesList(applicationItem, owner)

    public fun loadOwnersList(applicationItem: Application): NavDirections =
        ForeignMfRegistrationGraphDirections.loadOwnersList(applicationItem)

    /**
     * SCREENTITLE may be left out, in which case null is forwarded.
     */
    public fun loadDocumentsList(DOCUMENTSWITHACTIONS: Array<DocumentWithActions>, SCREENTITLE: String? = null):
        NavDirections = ForeignMfRegistrationGraphDirections.loadDocumentsList(DOCUMENTSWITHACTIONS, SCREENTITLE)

    public fun previewIDProof(PREVIEWDATA: PreviewDocArgs): NavDirections =
        ForeignMfRegistrationGraphDirections.previewIDProof(PREVIEWDATA)
  }
}
