/*
 * Lists the navigation actions that start from the profile screen. Each one is a function that
 * returns a NavDirections value, which pairs an action id with a Bundle of arguments. Two actions
 * are local, and their private holder classes build the bundle only when getArguments is called.
 * The remaining functions forward to NavGraphDirections and pass their arguments, including any
 * defaults given here, through unchanged.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.profile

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

import java.io.Serializable

/**
 * The private constructor means the companion functions are the only way in, and no instance of
 * this class is created.
 */
class ProfileFragmentDirections private constructor() {
  /**
   * The application value is non-null, so unlike STATUS below, the bundle entry under
   * "application" always holds a real object.
   */
  private data class LoadUAOPDetails(
    val application: UAOPDataDetails
  ) : NavDirections {
    /**
     * The navigation component uses this id to pick the graph action, and getArguments supplies
     * that action's inputs.
     */
    override fun getActionId(): Int = R.id.loadUAOPDetails

    @Suppress("CAST_NEVER_SUCCEEDS")
    override fun getArguments(): Bundle {
      val result = Bundle()
      // The storage form is chosen from the declared class on each call. If UAOPDataDetails is
      // neither Parcelable nor Serializable, every navigation with this action throws here.
      if (Parcelable::class.java.isAssignableFrom(UAOPDataDetails::class.java)) {
        result.putParcelable("application", this.application as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(UAOPDataDetails::class.java)) {
        result.putSerializable("application", this.application as Serializable)
      } else {
        throw UnsupportedOperationException(UAOPDataDetails::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
  }

  /**
   * STATUS is nullable and is written with a nullable cast, so a null profile response still
   * travels under the "STATUS" key. That is the same key name ProfileFragmentArgs reads.
   */
  private data class LoadViewMyProfile(
    val STATUS: ProfileResponse?
  ) : NavDirections {
    override fun getActionId(): Int = R.id.loadViewMyProfile

    @Suppress("CAST_NEVER_SUCCEEDS")
    override fun getArguments(): Bundle {
      val result = Bundle()
      if (Parcelable::class.java.isAssignableFrom(ProfileResponse::class.java)) {
        result.putParcelable("STATUS", this.STATUS as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(ProfileResponse::class.java)) {
        result.putSerializable("STATUS", this.STATUS as Serializable?)
      } else {
        throw UnsupportedOperationException(ProfileResponse::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
  }

  /**
   * Each function returns a fresh NavDirections value for the caller to hand to navigation. None
   * of them navigates by itself.
   */
  companion object {
    fun loadUAOPDetails(application: UAOPDataDetails): NavDirections =
        LoadUAOPDetails(application)

    fun loadViewMyProfile(STATUS: ProfileResponse?): NavDirections = LoadViewMyProfile(STATUS)

    /**
     * The defaults of false and null let callers pass only the file Uri when no download step is
     * wanted.
     */
    fun renderPDFDocument(
      FILEURI: Uri,
      ISDOWNLOADREQUIRE: Boolean = false,
      DOWNLOADEDRESPONSE: DownloadResponse? = null
    ): NavDirections =
        NavGraphDirections.renderPDFDocument(FILEURI, ISDOWNLOADREQUIRE, DOWNLOADEDRESPONSE)

    fun renderImage(FILEURI: Uri): NavDirections = NavGraphDirections.renderImage(FILEURI)

    fun loadURL(WEBURL: String): NavDirections = NavGraphDirections.loadURL(WEBURL)

    fun doLogOut(): NavDirections = NavGraphDirections.doLogOut()

    fun searchPilot(): NavDirections = NavGraphDirections.searchPilot()

    fun actionGoToNotificationFragment(): NavDirections =
        NavGraphDirections.actionGoToNotificationFragment()

    /**
     * Takes the same two nullable values that ProfileFragmentArgs holds, and either one may be
     * null.
     */
    fun actionGoToProfileFragment(UAOPDATA: UAOPDataDetails?, STATUS: ProfileResponse?):
        NavDirections =
        NavGraphDirections.actionGoToProfileFragment(UAOPDATA, STATUS)

    fun loadFlightPlanDetails(flightPlan: FlightPlanData): NavDirections =
        NavGraphDirections.loadFlightPlanDetails(flightPlan)

    fun uploadFlighLogZipFile(PERMISSIONARTIFACTID: String): NavDirections =
        NavGraphDirections.uploadFlighLogZipFile(PERMISSIONARTIFACTID)

    /**
     * ALLOWUPDATE defaults to true here, while ISDOWNLOADREQUIRE and the nullable parameters
     * default to false or null.
     */
    fun listAllFlightLogs(
      PERMISSIONARTIFACTID: String,
      FLIGHTPLANID: String,
      ALLOWUPDATE: Boolean = true
    ): NavDirections =
        NavGraphDirections.listAllFlightLogs(PERMISSIONARTIFACTID, FLIGHTPLANID, ALLOWUPDATE)

    /**
     * The array and its type tag travel together, so the receiving screen can read both from one
     * action.
     */
    fun loadKeyValueList(KEYVALUEARRAY: Array<KeyValue>, TYPE: KeyValueType): NavDirections =
        NavGraphDirections.loadKeyValueList(KEYVALUEARRAY, TYPE)

    fun loadMessagesList(applicationItem: Application, owner: Owner): NavDirections =
        NavGraphDirections.loadMessagesList(applicationItem, owner)

    fun loadOwnersList(applicationItem: Application): NavDirections =
        NavGraphDirections.loadOwnersList(applicationItem)

    /**
     * Only the documents array is required here, and a caller may omit the title.
     */
    fun loadDocumentsList(
      DOCUMENTSWITHACTIONS: Array<DocumentWithActions>,
      SCREENTITLE: String? = null
    ): NavDirections =
        NavGraphDirections.loadDocumentsList(DOCUMENTSWITHACTIONS, SCREENTITLE)

    fun previewIDProof(PREVIEWDATA: PreviewDocArgs): NavDirections =
        NavGraphDirections.previewIDProof(PREVIEWDATA)
  }
}
