/*
 * Builds NavDirections for the app's global navigation actions. Every function in the companion
 * passes its arguments unchanged, in the same order, to the matching NavGraphDirections function
 * and returns that result. The class holds no state, so the calls need no particular order and
 * each one can be made on its own.
 */
package `in`.gov.braterex.digitalsky.user.ui.common.doc_handler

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
 * The private constructor leaves the companion object as the only way in, so callers write calls
 * such as RenderImageFgDirections.renderImage(uri) without creating an instance.
 */
class RenderImageFgDirections private constructor() {
  companion object {
    /**
     * When omitted, ISDOWNLOADREQUIRE is false and DOWNLOADEDRESPONSE is null.
     */
    fun renderPDFDocument(
      FILEURI: Uri,
      ISDOWNLOADREQUIRE: Boolean = false,
      DOWNLOADEDRESPONSE: DownloadResponse? = null
    ): NavDirections = NavGraphDirections.renderPDFDocument(FILEURI, ISDOWNLOADREQUIRE,
        DOWNLOADEDRESPONSE)

    /**
     * Unlike renderPDFDocument, this takes only the file Uri, with no download flag or download
     * response.
     */
    fun renderImage(FILEURI: Uri): NavDirections = NavGraphDirections.renderImage(FILEURI)

    fun loadURL(WEBURL: String): NavDirections = NavGraphDirections.loadURL(WEBURL)

    fun doLogOut(): NavDirections = NavGraphDirections.doLogOut()

    fun searchPilot(): NavDirections = NavGraphDirections.searchPilot()

    fun actionGoToNotificationFragment(): NavDirections =
        NavGraphDirections.actionGoToNotificationFragment()

    /**
     * Both arguments are nullable and passed on as given, so a null UAOPDATA or STATUS reaches
     * NavGraphDirections unchanged.
     */
    fun actionGoToProfileFragment(UAOPDATA: UAOPDataDetails?,
      STATUS: ProfileResponse?): NavDirections =
        NavGraphDirections.actionGoToProfileFragment(UAOPDATA, STATUS)

    fun loadFlightPlanDetails(flightPlan: FlightPlanData): NavDirections =
        NavGraphDirections.loadFlightPlanDetails(flightPlan)

    /**
     * The name must match the NavGraphDirections function it calls, including its spelling, for
     * this line to compile.
     */
    fun uploadFlighLogZipFile(PERMISSIONARTIFACTID: String): NavDirections =
        NavGraphDirections.uploadFlighLogZipFile(PERMISSIONARTIFACTID)

    /**
     * When omitted, ALLOWUPDATE is true, so callers that pass only the two ids get that value.
     */
    fun listAllFlightLogs(
      PERMISSIONARTIFACTID: String,
      FLIGHTPLANID: String,
      ALLOWUPDATE: Boolean = true
    ): NavDirections = NavGraphDirections.listAllFlightLogs(
        PERMISSIONARTIFACTID, FLIGHTPLANID, ALLOWUPDATE
    )

    fun loadKeyValueList(KEYVALUEARRAY: Array<KeyValue>,
      TYPE: KeyValueType): NavDirections = NavGraphDirections.loadKeyValueList(KEYVALUEARRAY, TYPE)

    /**
     * Both the application and the owner are required here, while loadOwnersList below needs only
     * the application.
     */
    fun loadMessagesList(applicationItem: Application, owner: Owner):
        NavDirections = NavGraphDirections.loadMessagesList(applicationItem, owner)

    fun loadOwnersList(applicationItem: Application): NavDirections =
        NavGraphDirections.loadOwnersList(applicationItem)

    /**
     * When omitted, SCREENTITLE is passed on as null.
     */
    fun loadDocumentsList(
      DOCUMENTSWITHACTIONS: Array<DocumentWithActions>,
      SCREENTITLE: String? = null
    ): NavDirections = NavGraphDirections.loadDocumentsList(DOCUMENTSWITHACTIONS, SCREENTITLE)

    fun previewIDProof(PREVIEWDATA: PreviewDocArgs): NavDirections =
        NavGraphDirections.previewIDProof(PREVIEWDATA)
  }
}
