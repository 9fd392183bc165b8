/*
 * Lists the navigation actions available from the RPA details screen, all leading to destinations
 * defined on the whole graph. Every method returns the NavDirections from the NavGraphDirections
 * method of the same name, with its arguments passed through unchanged. A caller hands that result
 * to a NavController to move. The class cannot be instantiated, so its methods are reached through
 * the companion object.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.manufacturer.rpadetails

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
 * The private constructor leaves the companion object as the only way to reach these actions.
 */
class RPADetailsFgDirections private constructor() {
  companion object {
    /**
     * By default ISDOWNLOADREQUIRE is false and no download response is attached.
     */
    fun renderPDFDocument(FILEURI: Uri, ISDOWNLOADREQUIRE: Boolean = false,
        DOWNLOADEDRESPONSE: DownloadResponse? = null): NavDirections =
        NavGraphDirections.renderPDFDocument(FILEURI, ISDOWNLOADREQUIRE, DOWNLOADEDRESPONSE)

    fun renderImage(FILEURI: Uri): NavDirections = NavGraphDirections.renderImage(FILEURI)

    fun loadURL(WEBURL: String): NavDirections = NavGraphDirections.loadURL(WEBURL)

    /**
     * Takes no arguments; the returned direction comes entirely from NavGraphDirections, so
     * changing the action there changes it for this screen too.
     */
    fun doLogOut(): NavDirections = NavGraphDirections.doLogOut()

    fun searchPilot(): NavDirections = NavGraphDirections.searchPilot()

    fun actionGoToNotificationFragment(): NavDirections =
        NavGraphDirections.actionGoToNotificationFragment()

    /**
     * Both arguments are nullable and forwarded as they are, so the profile destination receives
     * null whenever a caller passes null.
     */
    fun actionGoToProfileFragment(UAOPDATA: UAOPDataDetails?, STATUS: ProfileResponse?):
        NavDirections = NavGraphDirections.actionGoToProfileFragment(UAOPDATA, STATUS)

    fun loadFlightPlanDetails(flightPlan: FlightPlanData): NavDirections =
        NavGraphDirections.loadFlightPlanDetails(flightPlan)

    fun uploadFlighLogZipFile(PERMISSIONARTIFACTID: String): NavDirections =
        NavGraphDirections.uploadFlighLogZipFile(PERMISSIONARTIFACTID)

    /**
     * ALLOWUPDATE defaults to true unless a caller passes false.
     */
    fun listAllFlightLogs(PERMISSIONARTIFACTID: String, FLIGHTPLANID: String,
        ALLOWUPDATE: Boolean = true): NavDirections =
        NavGraphDirections.listAllFlightLogs(PERMISSIONARTIFACTID, FLIGHTPLANID, ALLOWUPDATE)

    /**
     * The KeyValue array and its KeyValueType are forwarded together to a single list destination.
     */
    fun loadKeyValueList(KEYVALUEARRAY: Array<KeyValue>, TYPE: KeyValueType): NavDirections =
        NavGraphDirections.loadKeyValueList(KEYVALUEARRAY, TYPE)

    /**
     * loadMessagesList needs both the application and an Owner, while loadOwnersList below needs
     * only the application.
     */
    fun loadMessagesList(applicationItem: Application, owner: Owner): NavDirections =
        NavGraphDirections.loadMessagesList(applicationItem, owner)

    fun loadOwnersList(applicationItem: Application): NavDirections =
        NavGraphDirections.loadOwnersList(applicationItem)

    /**
     * SCREENTITLE is optional and defaults to null.
     */
    fun loadDocumentsList(DOCUMENTSWITHACTIONS: Array<DocumentWithActions>, SCREENTITLE: String? = null): NavDirections =
        NavGraphDirections.loadDocumentsList(DOCUMENTSWITHACTIONS, SCREENTITLE)

    /**
     * PREVIEWDATA carries the preview arguments as one PreviewDocArgs object.
     */
    fun previewIDProof(PREVIEWDATA: PreviewDocArgs): NavDirections
        = NavGraphDirections.previewIDProof(PREVIEWDATA)
  }
}
