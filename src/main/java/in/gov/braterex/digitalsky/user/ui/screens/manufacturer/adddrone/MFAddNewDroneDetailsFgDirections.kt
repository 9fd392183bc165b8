/*
 * Supplies the navigation actions available from the add-new-drone details screen. Three actions
 * are local and carry no arguments, each wrapping a fixed destination id from R.id. Every other
 * function forwards its parameters unchanged to AddDroneUploadDocumentGraphDirections and returns
 * the object built there. Nothing is stored between calls, so the functions can be called in any
 * order.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.manufacturer.adddrone

import android.net.Uri

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import `in`.gov.braterex.digitalsky.user.AddDroneUploadDocumentGraphDirections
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
 * The private constructor prevents instances, so all access goes through the companion object's
 * functions.
 */
class MFAddNewDroneDetailsFgDirections private constructor() {
  companion object {
    /**
     * ActionOnlyNavDirections holds only the action id, so its arguments bundle is empty and the
     * destination gets no values from this action.
     */
    fun addDroneImage(): NavDirections = ActionOnlyNavDirections(R.id.add_drone_image)

    fun startuploaddocs(): NavDirections = ActionOnlyNavDirections(R.id.startuploaddocs)

    /**
     * Also argument-free; it compiles only while the id R.id.uploadDocuments exists in the
     * generated resources.
     */
    fun uploadDocuments(): NavDirections = ActionOnlyNavDirections(R.id.uploadDocuments)

    /**
     * The graph-level actions below are forwarded to AddDroneUploadDocumentGraphDirections, so
     * their action ids and argument packing stay identical to every other screen in that graph.
     * When nothing else is passed, ISDOWNLOADREQUIRE is false and there is no download response.
     */
    fun renderPDFDocument(
      FILEURI: Uri,
      ISDOWNLOADREQUIRE: Boolean = false,
      DOWNLOADEDRESPONSE: DownloadResponse? = null
    ):
        NavDirections = AddDroneUploadDocumentGraphDirections.renderPDFDocument(FILEURI,
      ISDOWNLOADREQUIRE, DOWNLOADEDRESPONSE)

    /**
     * Only the file Uri is forwarded; unlike renderPDFDocument, there are no download options.
     */
    fun renderImage(FILEURI: Uri): NavDirections =
        AddDroneUploadDocumentGraphDirections.renderImage(FILEURI)

    fun loadURL(WEBURL: String): NavDirections = AddDroneUploadDocumentGraphDirections.loadURL(WEBURL)

    fun doLogOut(): NavDirections = AddDroneUploadDocumentGraphDirections.doLogOut()

    fun searchPilot(): NavDirections = AddDroneUploadDocumentGraphDirections.searchPilot()

    fun actionGoToNotificationFragment(): NavDirections =
        AddDroneUploadDocumentGraphDirections.actionGoToNotificationFragment()

    /**
     * Both parameters are nullable and are handed on as given, so callers may open the profile
     * with either or both left null.
     */
    fun actionGoToProfileFragment(UAOPDATA: UAOPDataDetails?,
        STATUS: ProfileResponse?): NavDirections =
        AddDroneUploadDocumentGraphDirections.actionGoToProfileFragment(UAOPDATA, STATUS)

    fun loadFlightPlanDetails(flightPlan: FlightPlanData): NavDirections =
        AddDroneUploadDocumentGraphDirections.loadFlightPlanDetails(flightPlan)

    fun uploadFlighLogZipFile(PERMISSIONARTIFACTID: String): NavDirections =
        AddDroneUploadDocumentGraphDirections.uploadFlighLogZipFile(PERMISSIONARTIFACTID)

    /**
     * Leaving out ALLOWUPDATE passes true.
     */
    fun listAllFlightLogs(PERMISSIONARTIFACTID: String, FLIGHTPLANID: String, ALLOWUPDATE: Boolean =
        true): NavDirections = AddDroneUploadDocumentGraphDirections.listAllFlightLogs(PERMISSIONARTIFACTID,
      FLIGHTPLANID, ALLOWUPDATE)

    /**
     * The array and TYPE are forwarded together with no filtering or length check, so an empty
     * array is passed on unchanged.
     */
    fun loadKeyValueList(KEYVALUEARRAY: Array<KeyValue>, TYPE: KeyValueType): NavDirections =
        AddDroneUploadDocumentGraphDirections.loadKeyValueList(KEYVALUEARRAY, TYPE)

    /**
     * Requires both the application and a non-null owner, whereas loadOwnersList needs only the
     * application.
     */
    fun loadMessagesList(applicationItem: Application, owner: Owner): NavDirections =
        AddDroneUploadDocumentGraphDirections.loadMessagesList(applicationItem, owner)

    fun loadOwnersList(applicationItem: Application): NavDirections =
        AddDroneUploadDocumentGraphDirections.loadOwnersList(applicationItem)

    /**
     * A null SCREENTITLE is passed through unchanged when the list is opened without one.
     */
    fun loadDocumentsList(
      DOCUMENTSWITHACTIONS: Array<DocumentWithActions>,
      SCREENTITLE: String? = null
    ): NavDirections = AddDroneUploadDocumentGraphDirections.loadDocumentsList(DOCUMENTSWITHACTIONS,
      SCREENTITLE)

    /**
     * The PreviewDocArgs object is forwarded whole, and this class adds no fields of its own.
     */
    fun previewIDProof(PREVIEWDATA: PreviewDocArgs): NavDirections =
        AddDroneUploadDocumentGraphDirections.previewIDProof(PREVIEWDATA)
  }
}
