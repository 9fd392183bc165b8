/*
 * Exposes navigation actions for the queries list screen as static factory functions. Each
 * function passes its arguments unchanged to the matching NavGraphDirections function and returns
 * the NavDirections it builds, so destinations and argument handling live in that shared graph
 * object. Callers hand the result to a navigation controller. No state is kept between calls, and
 * the default values here decide what an omitted argument becomes.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.common.messaging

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
 * The private constructor blocks instances, so every action is reached through the companion
 * object.
 */
class QueriesListFgDirections private constructor() {
  companion object {
    /**
     * ISDOWNLOADREQUIRE defaults to false and DOWNLOADEDRESPONSE to null, so a caller passing only
     * the URI gets a viewer without download buttons.
     */
    fun renderPDFDocument(
      FILEURI: Uri,
      ISDOWNLOADREQUIRE: Boolean = false,
      DOWNLOADEDRESPONSE: DownloadResponse? = null
    ): NavDirections = NavGraphDirections.renderPDFDocument(FILEURI, ISDOWNLOADREQUIRE, DOWNLOADEDRESPONSE)

    /**
     * Takes only a URI; unlike the PDF action, there are no download options to forward.
     */
    fun renderImage(
      FILEURI: Uri
    ): NavDirections = NavGraphDirections.renderImage(FILEURI)

    fun loadURL(
      WEBURL: String
    ): NavDirections = NavGraphDirections.loadURL(WEBURL)

    /**
     * Takes no arguments; the action is defined entirely by NavGraphDirections.
     */
    fun doLogOut(): NavDirections = NavGraphDirections.doLogOut()

    fun searchPilot(): NavDirections = NavGraphDirections.searchPilot()

    fun actionGoToNotificationFragment(): NavDirections =
        NavGraphDirections.actionGoToNotificationFragment()

    /**
     * Both parameters are nullable and passed through as given, so a caller may navigate without
     * profile data or status.
     */
    fun actionGoToProfileFragment(UAOPDATA: UAOPDataDetails?, STATUS: ProfileResponse?):
        NavDirections = NavGraphDirections.actionGoToProfileFragment(UAOPDATA, STATUS)

    fun loadFlightPlanDetails(
      flightPlan: FlightPlanData
    ): NavDirections = NavGraphDirections.loadFlightPlanDetails(flightPlan)

    /**
     * The artifact id is the only argument; the same id is also the first argument of
     * listAllFlightLogs.
     */
    fun uploadFlighLogZipFile(
      PERMISSIONARTIFACTID: String
    ): NavDirections = NavGraphDirections.uploadFlighLogZipFile(PERMISSIONARTIFACTID)

    /**
     * ALLOWUPDATE defaults to true, so callers wanting the other behaviour must pass
     * false explicitly.
     */
    fun listAllFlightLogs(
      PERMISSIONARTIFACTID: String,
      FLIGHTPLANID: String,
      ALLOWUPDATE: Boolean = true
    ): NavDirections = NavGraphDirections.listAllFlightLogs(PERMISSIONARTIFACTID, FLIGHTPLANID,
        ALLOWUPDATE)

    fun loadKeyValueList(
      KEYVALUEARRAY: Array<KeyValue>,
      TYPE: KeyValueType
    ): NavDirections = NavGraphDirections.loadKeyValueList(KEYVALUEARRAY, TYPE)

    /**
     * Needs both the application and the chosen owner, while loadOwnersList needs only the
     * application.
     */
    fun loadMessagesList(
      applicationItem: Application,
      owner: Owner
    ): NavDirections = NavGraphDirections.loadMessagesList(applicationItem, owner)

    fun loadOwnersList(
      applicationItem: Application
    ): NavDirections = NavGraphDirections.loadOwnersList(applicationItem)

    /**
     * SCREENTITLE is optional and is forwarded as null when omitted.
     */
    fun loadDocumentsList(
      DOCUMENTSWITHACTIONS: Array<DocumentWithActions>,
      SCREENTITLE: String? = null
    ): NavDirections = NavGraphDirections.loadDocumentsList(DOCUMENTSWITHACTIONS, SCREENTITLE)

    fun previewIDProof(
      PREVIEWDATA: PreviewDocArgs
    ): NavDirections = NavGraphDirections.previewIDProof(PREVIEWDATA)
  }
}
