/*
 * Gives the generic dashboard screen one entry point per destination. Each entry point returns the
 * NavDirections made by passing its arguments, unchanged, to the NavGraphDirections function of
 * the same name. Nothing is stored between calls, so the functions may be called in any order. A
 * caller hands the result to a NavController's navigate call. The parameter defaults here only
 * decide what gets forwarded.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.genericdashboard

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
import `in`.gov.braterex.digitalsky.user.ui.screens.common.DocumentWithActions
import `in`.gov.braterex.digitalsky.user.ui.screens.common.flightplan.FlightPlanData

/**
 * The private constructor means no instance can be made, so every function is reached through the
 * companion, as in GenericDashboardFragmentDirections.doLogOut().
 */
class GenericDashboardFragmentDirections private constructor() {
  companion object {
    fun actionGoToNotificationFragment(): NavDirections =
        NavGraphDirections.actionGoToNotificationFragment()

    /**
     * Both arguments may be null and are forwarded without any check, so handling a null profile
     * or status is left to the profile destination.
     */
    fun actionGoToProfileFragment(UAOPDATA: UAOPDataDetails?, STATUS: ProfileResponse?):
        NavDirections = NavGraphDirections.actionGoToProfileFragment(UAOPDATA, STATUS)

    fun doLogOut(): NavDirections = NavGraphDirections.doLogOut()

    /**
     * ALLOWUPDATE defaults to true, so callers that omit it allow updates.
     */
    fun listAllFlightLogs(
        PERMISSIONARTIFACTID: String,
        FLIGHTPLANID: String,
        ALLOWUPDATE: Boolean = true
    ): NavDirections = NavGraphDirections.listAllFlightLogs(PERMISSIONARTIFACTID, FLIGHTPLANID,
        ALLOWUPDATE)

    /**
     * SCREENTITLE is optional. Passing null leaves it to the destination to choose a heading.
     */
    fun loadDocumentsList(DOCUMENTSWITHACTIONS: Array<DocumentWithActions>,
        SCREENTITLE: String? = null): NavDirections =
        NavGraphDirections.loadDocumentsList(DOCUMENTSWITHACTIONS, SCREENTITLE)

    fun loadFlightPlanDetails(flightPlan: FlightPlanData): NavDirections =
        NavGraphDirections.loadFlightPlanDetails(flightPlan)

    fun loadKeyValueList(KEYVALUEARRAY: Array<KeyValue>, TYPE: KeyValueType): NavDirections =
        NavGraphDirections.loadKeyValueList(KEYVALUEARRAY, TYPE)

    /**
     * This one needs an Owner as well as the Application, while loadOwnersList below takes only
     * the Application.
     */
    fun loadMessagesList(applicationItem: Application, owner: Owner): NavDirections =
        NavGraphDirections.loadMessagesList(applicationItem, owner)

    fun loadOwnersList(applicationItem: Application): NavDirections =
        NavGraphDirections.loadOwnersList(applicationItem)

    fun loadURL(WEBURL: String): NavDirections = NavGraphDirections.loadURL(WEBURL)

    fun previewIDProof(PREVIEWDATA: PreviewDocArgs): NavDirections =
        NavGraphDirections.previewIDProof(PREVIEWDATA)

    /**
     * renderImage carries only the Uri, with no download flag or DownloadResponse as
     * renderPDFDocument has.
     */
    fun renderImage(FILEURI: Uri): NavDirections = NavGraphDirections.renderImage(FILEURI)

    /**
     * By default ISDOWNLOADREQUIRE is false and no DownloadResponse is attached. Supply
     * DOWNLOADEDRESPONSE only when the file came from a download call.
     */
    fun renderPDFDocument(
        FILEURI: Uri,
        ISDOWNLOADREQUIRE: Boolean = false,
        DOWNLOADEDRESPONSE: DownloadResponse? = null
    ): NavDirections = NavGraphDirections.renderPDFDocument(FILEURI, ISDOWNLOADREQUIRE,
        DOWNLOADEDRESPONSE)

    fun searchPilot(): NavDirections = NavGraphDirections.searchPilot()

    /**
     * The name is spelled uploadFlighLogZipFile here and must stay identical to the
     * NavGraphDirections function it calls.
     */
    fun uploadFlighLogZipFile(PERMISSIONARTIFACTID: String): NavDirections =
        NavGraphDirections.uploadFlighLogZipFile(PERMISSIONARTIFACTID)
  }
}
