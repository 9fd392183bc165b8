/*
 * Builds the NavDirections values that this screen hands to the Navigation component to move to
 * other destinations. Two actions, loadOperatorDocs and loadAssociatedPilots, are handled here:
 * each private data class pairs an action id from R.id with a Bundle of its arguments, built new
 * on each getArguments call. Every other factory in the companion passes its arguments unchanged
 * to NavGraphDirections, so callers get local and graph-wide actions from one place. The private
 * constructor leaves the companion factories as the only way in.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.operator.uaopuin

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavDirections

import `in`.gov.braterex.digitalsky.user.NavGraphDirections
import `in`.gov.braterex.digitalsky.user.R
import `in`.gov.braterex.digitalsky.user.api.dashboard.Owner
import `in`.gov.braterex.digitalsky.user.api.download.DownloadResponse
import `in`.gov.braterex.digitalsky.user.api.operator.pilotassociation.OpGetAllPilots
import `in`.gov.braterex.digitalsky.user.api.profile.ProfileResponse
import `in`.gov.braterex.digitalsky.user.ui.common.doc_preview.PreviewDocArgs
import `in`.gov.braterex.digitalsky.user.ui.common.md.Application
import `in`.gov.braterex.digitalsky.user.ui.common.md.KeyValue
import `in`.gov.braterex.digitalsky.user.ui.common.md.KeyValueType
import `in`.gov.braterex.digitalsky.user.ui.common.md.UAOPDataDetails
import `in`.gov.braterex.digitalsky.user.ui.screens.common.DocumentWithActions
import `in`.gov.braterex.digitalsky.user.ui.screens.common.flightplan.FlightPlanData

class UAOPApplicationDetailsFgDirections private constructor() {
  /**
   * The Bundle keys "DOCUMENTS_WITH_ACTIONS" and "SCREEN_TITLE" differ from the property names and
   * must match the keys the receiving destination reads.
   */
  private data class LoadOperatorDocs(
    val DOCUMENTSWITHACTIONS: Array<DocumentWithActions>,
    val SCREENTITLE: String? = null
  ) : NavDirections {
    override fun getActionId(): Int = R.id.loadOperatorDocs

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putParcelableArray("DOCUMENTS_WITH_ACTIONS", this.DOCUMENTSWITHACTIONS)
      // A null title is still written under its key, so the key is present even when no title was
      // given.
      result.putString("SCREEN_TITLE", this.SCREENTITLE)
      return result
    }
  }

  /**
   * Unlike the class above, the Bundle key here is the same as the property name.
   */
  private data class LoadAssociatedPilots(
    val associatedPilots: Array<OpGetAllPilots>
  ) : NavDirections {
    override fun getActionId(): Int = R.id.loadAssociatedPilots

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putParcelableArray("associatedPilots", this.associatedPilots)
      return result
    }
  }

  companion object {
    /**
     * The title defaults to null, and getArguments still writes that null into the Bundle.
     */
    fun loadOperatorDocs(DOCUMENTSWITHACTIONS: Array<DocumentWithActions>, screenTitle: String? =
        null): NavDirections = LoadOperatorDocs(DOCUMENTSWITHACTIONS, screenTitle)

    fun loadAssociatedPilots(associatedPilots: Array<OpGetAllPilots>): NavDirections =
        LoadAssociatedPilots(associatedPilots)

    /**
     * The download flag defaults to false and the response to null, so a plain call passes only
     * the file URI.
     */
    fun renderPDFDocument(
      FILEURI: Uri,
      ISDOWNLOADREQUIRE: Boolean = false,
      DOWNLOADEDRESPONSE: DownloadResponse? = null
    ): NavDirections = NavGraphDirections.renderPDFDocument(FILEURI, ISDOWNLOADREQUIRE, DOWNLOADEDRESPONSE)

    fun renderImage(FILEURI: Uri): NavDirections = NavGraphDirections.renderImage(FILEURI)

    fun loadURL(WEBURL: String): NavDirections = NavGraphDirections.loadURL(WEBURL)

    fun doLogOut(): NavDirections = NavGraphDirections.doLogOut()

    fun searchPilot(): NavDirections = NavGraphDirections.searchPilot()

    fun actionGoToNotificationFragment(): NavDirections = NavGraphDirections.actionGoToNotificationFragment()

    /**
     * Both arguments are nullable but have no defaults, so callers must pass null explicitly when
     * they have no value.
     */
    fun actionGoToProfileFragment(UAOPDATA: UAOPDataDetails?,
        STATUS: ProfileResponse?): NavDirections = NavGraphDirections.actionGoToProfileFragment(UAOPDATA, STATUS)

    fun loadFlightPlanDetails(flightPlan: FlightPlanData): NavDirections =
        NavGraphDirections.loadFlightPlanDetails(flightPlan)

    fun uploadFlighLogZipFile(PERMISSIONARTIFACTID: String): NavDirections =
        NavGraphDirections.uploadFlighLogZipFile(PERMISSIONARTIFACTID)

    /**
     * ALLOWUPDATE defaults to true, unlike the other boolean flag here, which defaults to false.
     */
    fun listAllFlightLogs(
      PERMISSIONARTIFACTID: String,
      FLIGHTPLANID: String,
      ALLOWUPDATE: Boolean = true
    ): NavDirections = NavGraphDirections.listAllFlightLogs(PERMISSIONARTIFACTID, FLIGHTPLANID, ALLOWUPDATE)

    fun loadKeyValueList(KEYVALUEARRAY: Array<KeyValue>, TYPE: KeyValueType): NavDirections =
        NavGraphDirections.loadKeyValueList(KEYVALUEARRAY, TYPE)

    fun loadMessagesList(applicationItem: Application, owner: Owner): NavDirections =
        NavGraphDirections.loadMessagesList(applicationItem, owner)

    fun loadOwnersList(applicationItem: Application): NavDirections =
        NavGraphDirections.loadOwnersList(applicationItem)

    /**
     * Takes the same array and title as loadOperatorDocs but goes through the graph-wide action
     * rather than R.id.loadOperatorDocs.
     */
    fun loadDocumentsList(DOCUMENTSWITHACTIONS: Array<DocumentWithActions>, SCREENTITLE: String? =
        null): NavDirections = NavGraphDirections.loadDocumentsList(DOCUMENTSWITHACTIONS, SCREENTITLE)

    fun previewIDProof(PREVIEWDATA: PreviewDocArgs): NavDirections =
        NavGraphDirections.previewIDProof(PREVIEWDATA)
  }
}
