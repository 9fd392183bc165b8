/*
 * Gives the More screen one entry point per destination. Each entry point returns the
 * NavDirections made by passing its arguments, unchanged, to the MfDashboardGraphDirections
 * function of the same name. The function names, parameters and defaults match the generic
 * dashboard's directions object, but here they go through MfDashboardGraphDirections instead of
 * NavGraphDirections. No state is kept, so calls need no particular order.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.genericdashboard.more

import android.net.Uri

import androidx.navigation.NavDirections

import `in`.gov.braterex.digitalsky.user.MfDashboardGraphDirections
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
 * The private constructor blocks instances, so all access goes through the companion.
 */
class MoreFragmentDirections private constructor() {
  companion object {
    fun actionGoToNotificationFragment(): NavDirections =
        MfDashboardGraphDirections.actionGoToNotificationFragment()

    /**
     * Both values are nullable and are forwarded to MfDashboardGraphDirections without any check,
     * so null handling belongs to the profile destination.
     */
    fun actionGoToProfileFragment(UAOPDATA: UAOPDataDetails?, STATUS: ProfileResponse?):
        NavDirections = MfDashboardGraphDirections.actionGoToProfileFragment(UAOPDATA, STATUS)

    fun doLogOut(): NavDirections = MfDashboardGraphDirections.doLogOut()

    /**
     * ALLOWUPDATE defaults to true, the same default as the main dashboard's version.
     */
    fun listAllFlightLogs(
        PERMISSIONARTIFACTID: String,
        FLIGHTPLANID: String,
        ALLOWUPDATE: Boolean = true
    ): NavDirections = MfDashboardGraphDirections.listAllFlightLogs(PERMISSIONARTIFACTID,
        FLIGHTPLANID, ALLOWUPDATE)

    /**
     * SCREENTITLE is optional and defaults to null.
     */
    fun loadDocumentsList(DOCUMENTSWITHACTIONS: Array<DocumentWithActions>,
        SCREENTITLE: String? = null): NavDirections =
        MfDashboardGraphDirections.loadDocumentsList(DOCUMENTSWITHACTIONS, SCREENTITLE)

    fun loadFlightPlanDetails(flightPlan: FlightPlanData): NavDirections =
        MfDashboardGraphDirections.loadFlightPlanDetails(flightPlan)

    fun loadKeyValueList(KEYVALUEARRAY: Array<KeyValue>, TYPE: KeyValueType): NavDirections =
        MfDashboardGraphDirections.loadKeyValueList(KEYVALUEARRAY, TYPE)

    /**
     * This one needs an Owner alongside the Application, unlike loadOwnersList, which takes the
     * Application alone.
     */
    fun loadMessagesList(applicationItem: Application, owner: Owner): NavDirections =
        MfDashboardGraphDirections.loadMessagesList(applicationItem, owner)

    fun loadOwnersList(applicationItem: Application): NavDirections =
        MfDashboardGraphDirections.loadOwnersList(applicationItem)

    /**
     * WEBURL is passed as a plain String, and nothing here checks that it parses as a URL.
     */
    fun loadURL(WEBURL: String): NavDirections = MfDashboardGraphDirections.loadURL(WEBURL)

    fun previewIDProof(PREVIEWDATA: PreviewDocArgs): NavDirections =
        MfDashboardGraphDirections.previewIDProof(PREVIEWDATA)

    /**
     * This takes only the Uri, with no download flag or response as renderPDFDocument has.
     */
    fun renderImage(FILEURI: Uri): NavDirections = MfDashboardGraphDirections.renderImage(FILEURI)

    /**
     * ISDOWNLOADREQUIRE defaults to false and DOWNLOADEDRESPONSE to null. Pass DOWNLOADEDRESPONSE
     * only when the file came from a download call.
     */
    fun renderPDFDocument(
        FILEURI: Uri,
        ISDOWNLOADREQUIRE: Boolean = false,
        DOWNLOADEDRESPONSE: DownloadResponse? = null
    ): NavDirections = MfDashboardGraphDirections.renderPDFDocument(FILEURI, ISDOWNLOADREQUIRE,
        DOWNLOADEDRESPONSE)

    /**
     * searchPilot takes no arguments, so this call gives the destination no input.
     */
    fun searchPilot(): NavDirections = MfDashboardGraphDirections.searchPilot()

    /**
     * This needs only the permission artifact ID, unlike listAllFlightLogs, which also takes a
     * flight plan ID.
     */
    fun uploadFlighLogZipFile(PERMISSIONARTIFACTID: String): NavDirections =
        MfDashboardGraphDirections.uploadFlighLogZipFile(PERMISSIONARTIFACTID)
  }
}
