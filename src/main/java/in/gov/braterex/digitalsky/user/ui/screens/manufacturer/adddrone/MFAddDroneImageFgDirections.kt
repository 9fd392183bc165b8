/*
 * Builds the navigation directions for the add-drone image screen by forwarding every call, with
 * its arguments unchanged, to AddDroneUploadDocumentGraphDirections, so each method returns the
 * same NavDirections that the graph-level object builds. Because of this, any change to a
 * destination's arguments in the graph object must be mirrored here, or these signatures will stop
 * compiling against it. Default values declared here are applied before forwarding, so they take
 * effect even if the graph-level defaults differ.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.manufacturer.adddrone

import android.net.Uri
import androidx.navigation.NavDirections
import `in`.gov.braterex.digitalsky.user.AddDroneUploadDocumentGraphDirections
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
 * The private constructor leaves the companion object as the only way to use these methods.
 */
class MFAddDroneImageFgDirections private constructor() {
  companion object {
    /**
     * ISDOWNLOADREQUIRE defaults to false and DOWNLOADEDRESPONSE to null, so a call with only the
     * URI passes those values on.
     */
    public fun renderPDFDocument(
      FILEURI: Uri,
      ISDOWNLOADREQUIRE: Boolean = false,
      DOWNLOADEDRESPONSE: DownloadResponse? = null,
    ): NavDirections = AddDroneUploadDocumentGraphDirections.renderPDFDocument(FILEURI,
        ISDOWNLOADREQUIRE, DOWNLOADEDRESPONSE)

    /**
     * The image URI is passed on with no extra flags, unlike renderPDFDocument, which also carries
     * download settings.
     */
    public fun renderImage(FILEURI: Uri): NavDirections =
        AddDroneUploadDocumentGraphDirections.renderImage(FILEURI)

    public fun loadURL(WEBURL: String): NavDirections = AddDroneUploadDocumentGraphDirections.loadURL(WEBURL)

    public fun doLogOut(): NavDirections = AddDroneUploadDocumentGraphDirections.doLogOut()

    public fun searchPilot(): NavDirections = AddDroneUploadDocumentGraphDirections.searchPilot()

    public fun actionGoToNotificationFragment(): NavDirections =
        AddDroneUploadDocumentGraphDirections.actionGoToNotificationFragment()

    /**
     * Both arguments are nullable and forwarded as they are, so the profile destination must
     * accept either one being null.
     */
    public fun actionGoToProfileFragment(UAOPDATA: UAOPDataDetails?, STATUS: ProfileResponse?):
        NavDirections = AddDroneUploadDocumentGraphDirections.actionGoToProfileFragment(UAOPDATA,
        STATUS)

    public fun loadFlightPlanDetails(flightPlan: FlightPlanData): NavDirections =
        AddDroneUploadDocumentGraphDirections.loadFlightPlanDetails(flightPlan)

    /**
     * PERMISSIONARTIFACTID is the only argument here, while listAllFlightLogs also needs a flight
     * plan ID.
     */
    public fun uploadFlighLogZipFile(PERMISSIONARTIFACTID: String): NavDirections =
        AddDroneUploadDocumentGraphDirections.uploadFlighLogZipFile(PERMISSIONARTIFACTID)

    /**
     * ALLOWUPDATE defaults to true, so callers that only want to view existing logs must pass false
     * explicitly.
     */
    public fun listAllFlightLogs(
      PERMISSIONARTIFACTID: String,
      FLIGHTPLANID: String,
      ALLOWUPDATE: Boolean = true,
    ): NavDirections = AddDroneUploadDocumentGraphDirections.listAllFlightLogs(PERMISSIONARTIFACTID,
        FLIGHTPLANID, ALLOWUPDATE)

    /**
     * The array and its type are forwarded together, so TYPE applies to every entry in
     * KEYVALUEARRAY.
     */
    public fun loadKeyValueList(
      KEYVALUEARRAY: Array<KeyValue>,
      TYPE: KeyValueType,
    ): NavDirections = AddDroneUploadDocumentGraphDirections.loadKeyValueList(KEYVALUEARRAY, TYPE)

    /**
     * The messages destination receives both the application and the owner, while loadOwnersList
     * below takes only the application.
     */
    public fun loadMessagesList(applicationItem: Application, owner: Owner): NavDirections =
        AddDroneUploadDocumentGraphDirections.loadMessagesList(applicationItem, owner)

    public fun loadOwnersList(applicationItem: Application): NavDirections =
        AddDroneUploadDocumentGraphDirections.loadOwnersList(applicationItem)

    /**
     * SCREENTITLE defaults to null, so a caller that passes only the documents array forwards a
     * null title.
     */
    public fun loadDocumentsList(DOCUMENTSWITHACTIONS: Array<DocumentWithActions>, SCREENTITLE: String? = null):
        NavDirections = AddDroneUploadDocumentGraphDirections.loadDocumentsList(DOCUMENTSWITHACTIONS, SCREENTITLE)

    public fun previewIDProof(PREVIEWDATA: PreviewDocArgs): NavDirections =
        AddDroneUploadDocumentGraphDirections.previewIDProof(PREVIEWDATA)
  }
}
