/*
 * Gathers the navigation actions reachable from the document-rendering screen. Every method passes
 * its arguments unchanged to the NavGraphDirections companion method of the same name and returns
 * the NavDirections it builds, so destinations and argument packing are defined there. The private
 * constructor leaves the companion as the only way in, and no instance is ever created. Default
 * parameter values are filled in at these call sites before forwarding.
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

class RenderDocumentFgDirections private constructor() {
  companion object {
    /**
     * A caller that passes only FILEURI sends a download flag of false and no response, the same
     * values RenderDocumentFgArgs falls back to.
     */
    public fun renderPDFDocument(
        FILEURI: Uri,
        ISDOWNLOADREQUIRE: Boolean = false,
        DOWNLOADEDRESPONSE: DownloadResponse? = null
    ): NavDirections = NavGraphDirections.Companion.renderPDFDocument(FILEURI, ISDOWNLOADREQUIRE,
            DOWNLOADEDRESPONSE)

    /**
     * Only the file URI is forwarded; no download flag or response goes with it.
     */
    public fun renderImage(FILEURI: Uri): NavDirections = NavGraphDirections.Companion.renderImage(
            FILEURI)

    public fun loadURL(WEBURL: String): NavDirections = NavGraphDirections.Companion.loadURL(WEBURL)

    /**
     * This one and the next two take no parameters, so they pass nothing on.
     */
    public fun doLogOut(): NavDirections = NavGraphDirections.Companion.doLogOut()

    public fun searchPilot(): NavDirections = NavGraphDirections.Companion.searchPilot()

    public fun actionGoToNotificationFragment(): NavDirections =
            NavGraphDirections.Companion.actionGoToNotificationFragment()

    /**
     * Both values may be null and are forwarded as given; null is not replaced.
     */
    public fun actionGoToProfileFragment(UAOPDATA: UAOPDataDetails?,
            STATUS: ProfileResponse?): NavDirections =
            NavGraphDirections.Companion.actionGoToProfileFragment(UAOPDATA, STATUS)

    public fun loadFlightPlanDetails(flightPlan: FlightPlanData): NavDirections =
            NavGraphDirections.Companion.loadFlightPlanDetails(flightPlan)

    /**
     * The name must stay the same as the NavGraphDirections method it calls, since renaming only
     * one side breaks compilation.
     */
    public fun uploadFlighLogZipFile(PERMISSIONARTIFACTID: String): NavDirections =
            NavGraphDirections.Companion.uploadFlighLogZipFile(PERMISSIONARTIFACTID)

    /**
     * ALLOWUPDATE is true unless the caller overrides it.
     */
    public fun listAllFlightLogs(
        PERMISSIONARTIFACTID: String,
        FLIGHTPLANID: String,
        ALLOWUPDATE: Boolean = true
    ): NavDirections = NavGraphDirections.Companion.listAllFlightLogs(PERMISSIONARTIFACTID,
            FLIGHTPLANID, ALLOWUPDATE)

    public fun loadKeyValueList(KEYVALUEARRAY: Array<KeyValue>, TYPE: KeyValueType): NavDirections =
            NavGraphDirections.Companion.loadKeyValueList(KEYVALUEARRAY, TYPE)

    public fun loadMessagesList(applicationItem: Application, owner: Owner): NavDirections =
            NavGraphDirections.Companion.loadMessagesList(applicationItem, owner)

    public fun loadOwnersList(applicationItem: Application): NavDirections =
            NavGraphDirections.Companion.loadOwnersList(applicationItem)

    /**
     * When omitted, SCREENTITLE is passed on as null.
     */
    public fun loadDocumentsList(DOCUMENTSWITHACTIONS: Array<DocumentWithActions>,
            SCREENTITLE: String? = null): NavDirections =
            NavGraphDirections.Companion.loadDocumentsList(DOCUMENTSWITHACTIONS, SCREENTITLE)

    public fun previewIDProof(PREVIEWDATA: PreviewDocArgs): NavDirections =
            NavGraphDirections.Companion.previewIDProof(PREVIEWDATA)
  }
}
