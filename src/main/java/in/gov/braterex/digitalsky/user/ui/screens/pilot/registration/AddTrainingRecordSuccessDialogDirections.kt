/*
 * Builds the navigation directions used when leaving the add-training-record success dialog. One
 * action, back to the dashboard, is defined here and packs four Boolean flags into a Bundle. Every
 * other factory forwards its arguments unchanged to PiTrainingRecordGraphDirections, so these
 * targets behave exactly as they do at graph level. Callers use only the companion functions and
 * pass the returned NavDirections to navigation.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.pilot.registration

import android.net.Uri
import android.os.Bundle
import androidx.navigation.NavDirections
import `in`.gov.braterex.digitalsky.user.PiTrainingRecordGraphDirections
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

/**
 * The private constructor stops anyone creating an instance, so the companion factories are the
 * only way in.
 */
class AddTrainingRecordSuccessDialogDirections private constructor() {
  /**
   * All four flags default to false, so a caller sets only the ones it needs. Being a data class,
   * two directions with the same flags compare equal.
   */
  private data class PopToDashboard(
    val CONTINUEREGISTRATION: Boolean = false,
    val ISFROMLOGIN: Boolean = false,
    val REGISTRATIONCOMPLETE: Boolean = false,
    val ADDADRONEMODEL: Boolean = false,
  ) : NavDirections {
    override fun getActionId(): Int = R.id.popToDashboard

    /**
     * A new Bundle is built on each call. The keys use underscores and differ from the property
     * names, so the receiving screen must read exactly these strings. For example,
     * popToDashboard(ISFROMLOGIN = true) gives IS_FROM_LOGIN true and the other three keys false.
     */
    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putBoolean("CONTINUE_REGISTRATION", this.CONTINUEREGISTRATION)
        result.putBoolean("IS_FROM_LOGIN", this.ISFROMLOGIN)
        result.putBoolean("REGISTRATION_COMPLETE", this.REGISTRATIONCOMPLETE)
        result.putBoolean("ADD_A_DRONE_MODEL", this.ADDADRONEMODEL)
        return result
      }
  }

  companion object {
    /**
     * The return type is NavDirections, which keeps the private PopToDashboard type hidden from
     * callers while still exposing its action id and arguments.
     */
    fun popToDashboard(
      CONTINUEREGISTRATION: Boolean = false,
      ISFROMLOGIN: Boolean = false,
      REGISTRATIONCOMPLETE: Boolean = false,
      ADDADRONEMODEL: Boolean = false,
    ): NavDirections = PopToDashboard(
      CONTINUEREGISTRATION,
      ISFROMLOGIN,
      REGISTRATIONCOMPLETE,
      ADDADRONEMODEL
    )

    /**
     * The defaults here apply when the caller leaves arguments out: no download is required and
     * the response is null. All three values are then passed on in the same order.
     */
    fun renderPDFDocument(
      FILEURI: Uri, ISDOWNLOADREQUIRE: Boolean = false,
      DOWNLOADEDRESPONSE: DownloadResponse? = null
    ): NavDirections =
      PiTrainingRecordGraphDirections.renderPDFDocument(FILEURI, ISDOWNLOADREQUIRE,
          DOWNLOADEDRESPONSE)

    fun renderImage(FILEURI: Uri): NavDirections = PiTrainingRecordGraphDirections.renderImage(FILEURI)

    fun loadURL(WEBURL: String): NavDirections = PiTrainingRecordGraphDirections.loadURL(WEBURL)

    fun doLogOut(): NavDirections = PiTrainingRecordGraphDirections.doLogOut()

    fun searchPilot(): NavDirections = PiTrainingRecordGraphDirections.searchPilot()

    fun actionGoToNotificationFragment(): NavDirections =
      PiTrainingRecordGraphDirections.actionGoToNotificationFragment()

    fun actionGoToProfileFragment(UAOPDATA: UAOPDataDetails?, STATUS: ProfileResponse?):
        NavDirections = PiTrainingRecordGraphDirections.actionGoToProfileFragment(UAOPDATA, STATUS)

    fun loadFlightPlanDetails(flightPlan: FlightPlanData): NavDirections =
      PiTrainingRecordGraphDirections.loadFlightPlanDetails(flightPlan)

    fun uploadFlighLogZipFile(PERMISSIONARTIFACTID: String): NavDirections =
      PiTrainingRecordGraphDirections.uploadFlighLogZipFile(PERMISSIONARTIFACTID)

    /**
     * ALLOWUPDATE defaults to true, unlike the false defaults used by popToDashboard.
     */
    fun listAllFlightLogs(
      PERMISSIONARTIFACTID: String,
      FLIGHTPLANID: String,
      ALLOWUPDATE: Boolean = true
    ): NavDirections = PiTrainingRecordGraphDirections.listAllFlightLogs(PERMISSIONARTIFACTID, FLIGHTPLANID,
        ALLOWUPDATE)

    fun loadKeyValueList(KEYVALUEARRAY: Array<KeyValue>, TYPE: KeyValueType): NavDirections =
        PiTrainingRecordGraphDirections.loadKeyValueList(KEYVALUEARRAY, TYPE)

    fun loadMessagesList(
      applicationItem: Application,
      owner: Owner,
    ): NavDirections = PiTrainingRecordGraphDirections.loadMessagesList(applicationItem, owner)

    fun loadOwnersList(applicationItem: Application): NavDirections =
      PiTrainingRecordGraphDirections.loadOwnersList(applicationItem)

    /**
     * SCREENTITLE may be null and is null by default. The document array is passed straight
     * through.
     */
    fun loadDocumentsList(DOCUMENTSWITHACTIONS: Array<DocumentWithActions>,
      SCREENTITLE: String? = null):
        NavDirections = PiTrainingRecordGraphDirections.loadDocumentsList(DOCUMENTSWITHACTIONS,
        SCREENTITLE)

    fun previewIDProof(PREVIEWDATA: PreviewDocArgs): NavDirections =
      PiTrainingRecordGraphDirections.previewIDProof(PREVIEWDATA)
  }
}
