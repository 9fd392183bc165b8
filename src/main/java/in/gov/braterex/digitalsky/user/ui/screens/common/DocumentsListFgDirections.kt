/*
 * Offers the navigation actions that can be taken from the documents list screen as functions that
 * build NavDirections. Each function forwards its arguments unchanged to the function of the same
 * name on NavGraphDirections, so the destinations and argument handling are defined there. The
 * private constructor keeps the class from being instantiated, so callers use the companion
 * functions. DocumentsListFg uses renderPDFDocument to open a downloaded file.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.common

import android.net.Uri
import androidx.navigation.NavDirections
import `in`.gov.braterex.digitalsky.user.NavGraphDirections
import `in`.gov.braterex.digitalsky.user.api.dashboard.Owner
import `in`.gov.braterex.digitalsky.user.api.download.DownloadResponse
import `in`.gov.braterex.digitalsky.user.api.profile.ProfileResponse
import `in`.gov.braterex.digitalsky.user.ui.common.doc_preview.PreviewDocArgs
import `in`.gov.braterex.digitalsky.user.ui.common.md.Application
import `in`.gov.braterex.digitalsky.user.ui.common.md.KeyValue
import `in`.gov.braterex.digitalsky.user.ui.common.md.KeyValueType
import `in`.gov.braterex.digitalsky.user.ui.common.md.UAOPDataDetails
import `in`.gov.braterex.digitalsky.user.ui.screens.common.flightplan.FlightPlanData

class DocumentsListFgDirections private constructor() {
  companion object {
    /**
     * ISDOWNLOADREQUIRE defaults to false and DOWNLOADEDRESPONSE to null. DocumentsListFg passes
     * only the file URI, so both defaults apply there.
     */
    public fun renderPDFDocument(FILEURI: Uri, ISDOWNLOADREQUIRE: Boolean = false,
        DOWNLOADEDRESPONSE: DownloadResponse? = null): NavDirections =
        NavGraphDirections.renderPDFDocument(FILEURI, ISDOWNLOADREQUIRE, DOWNLOADEDRESPONSE)

    /**
     * Like renderPDFDocument, but it takes only a file Uri, with no download flag or response.
     */
    public fun renderImage(FILEURI: Uri): NavDirections = NavGraphDirections.renderImage(FILEURI)

    public fun loadURL(WEBURL: String): NavDirections = NavGraphDirections.loadURL(WEBURL)

    public fun doLogOut(): NavDirections = NavGraphDirections.doLogOut()

    public fun searchPilot(): NavDirections = NavGraphDirections.searchPilot()

    public fun actionGoToNotificationFragment(): NavDirections =
        NavGraphDirections.actionGoToNotificationFragment()

    /**
     * Both arguments are nullable and are passed on as given, null included.
     */
    public fun actionGoToProfileFragment(UAOPDATA: UAOPDataDetails?, STATUS: ProfileResponse?):
        NavDirections = NavGraphDirections.actionGoToProfileFragment(UAOPDATA, STATUS)

    public fun loadFlightPlanDetails(flightPlan: FlightPlanData): NavDirections =
        NavGraphDirections.loadFlightPlanDetails(flightPlan)

    /**
     * Takes the same PERMISSIONARTIFACTID that listAllFlightLogs takes, but no flight plan id.
     */
    public fun uploadFlighLogZipFile(PERMISSIONARTIFACTID: String): NavDirections =
        NavGraphDirections.uploadFlighLogZipFile(PERMISSIONARTIFACTID)

    /**
     * ALLOWUPDATE is true unless the caller passes false.
     */
    public fun listAllFlightLogs(PERMISSIONARTIFACTID: String, FLIGHTPLANID: String,
        ALLOWUPDATE: Boolean = true): NavDirections =
        NavGraphDirections.listAllFlightLogs(PERMISSIONARTIFACTID, FLIGHTPLANID, ALLOWUPDATE)

    /**
     * The KeyValue array and its KeyValueType are passed together as one action.
     */
    public fun loadKeyValueList(KEYVALUEARRAY: Array<KeyValue>, TYPE: KeyValueType):
        NavDirections = NavGraphDirections.loadKeyValueList(KEYVALUEARRAY, TYPE)

    /**
     * Needs both an Application and an Owner, while loadOwnersList takes only the Application.
     */
    public fun loadMessagesList(applicationItem: Application, owner: Owner): NavDirections =
        NavGraphDirections.loadMessagesList(applicationItem, owner)

    public fun loadOwnersList(applicationItem: Application): NavDirections =
        NavGraphDirections.loadOwnersList(applicationItem)

    /**
     * Leads to a documents list whose arguments DocumentsListFgArgs reads; a null SCREENTITLE
     * makes DocumentsListFg show the default documents title.
     */
    public fun loadDocumentsList(DOCUMENTSWITHACTIONS: Array<DocumentWithActions>,
        SCREENTITLE: String? = null): NavDirections =
        NavGraphDirections.loadDocumentsList(DOCUMENTSWITHACTIONS, SCREENTITLE)

    public fun previewIDProof(PREVIEWDATA: PreviewDocArgs): NavDirections =
        NavGraphDirections.previewIDProof(PREVIEWDATA)
  }
}
