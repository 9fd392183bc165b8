/*
 * Gives this fragment the navigation actions it can start. Each function forwards its arguments
 * unchanged to the same-named function on CreateFlightPlanGraphDirections and returns that
 * NavDirections. So these destinations come from the graph-wide directions, and this class adds no
 * routes of its own. The private constructor leaves the companion functions as the only way in.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.flightplan.annexure

import android.net.Uri

import androidx.navigation.NavDirections

import `in`.gov.braterex.digitalsky.user.CreateFlightPlanGraphDirections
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
 * The private constructor means no instance can be made; every call goes through the companion.
 */
class AddLatLongObjectFgDirections private constructor() {
  companion object {
    /**
     * Omitting the last two arguments passes false and null on to the graph directions.
     */
    fun renderPDFDocument(
        FILEURI: Uri,
        ISDOWNLOADREQUIRE: Boolean = false,
        DOWNLOADEDRESPONSE: DownloadResponse? = null
    ): NavDirections = CreateFlightPlanGraphDirections.renderPDFDocument(FILEURI,ISDOWNLOADREQUIRE,DOWNLOADEDRESPONSE)

    /**
     * The Uri passes through unchanged, with no check here on what it points to.
     */
    fun renderImage(FILEURI: Uri): NavDirections = CreateFlightPlanGraphDirections.renderImage(FILEURI)

    fun loadURL(WEBURL: String): NavDirections = CreateFlightPlanGraphDirections.loadURL(WEBURL)

    /**
     * Takes no arguments and forwards straight to the graph-level action.
     */
    fun doLogOut(): NavDirections = CreateFlightPlanGraphDirections.doLogOut()

    fun searchPilot(): NavDirections = CreateFlightPlanGraphDirections.searchPilot()

    fun actionGoToNotificationFragment(): NavDirections = CreateFlightPlanGraphDirections.actionGoToNotificationFragment()

    /**
     * Both arguments are nullable, so a caller may pass null for either and still get directions.
     */
    fun actionGoToProfileFragment(UAOPDATA: UAOPDataDetails?, STATUS: ProfileResponse?):
        NavDirections = CreateFlightPlanGraphDirections.actionGoToProfileFragment(UAOPDATA,STATUS)

    /**
     * The FlightPlanData is passed along as it is, and the target reads it from its own arguments.
     */
    fun loadFlightPlanDetails(flightPlan: FlightPlanData): NavDirections =
        CreateFlightPlanGraphDirections.loadFlightPlanDetails(flightPlan)

    /**
     * The parameter name keeps the spelling used by the graph directions it calls.
     */
    fun uploadFlighLogZipFile(PERMISSIONARTIFACTID: String): NavDirections =
        CreateFlightPlanGraphDirections.uploadFlighLogZipFile(PERMISSIONARTIFACTID)

    /**
     * A caller that omits ALLOWUPDATE gets true.
     */
    fun listAllFlightLogs(
        PERMISSIONARTIFACTID: String,
        FLIGHTPLANID: String,
        ALLOWUPDATE: Boolean = true
    ): NavDirections = CreateFlightPlanGraphDirections.listAllFlightLogs(PERMISSIONARTIFACTID,FLIGHTPLANID,ALLOWUPDATE)

    /**
     * The array and its type travel together, so the target screen gets both in one set of
     * arguments.
     */
    fun loadKeyValueList(KEYVALUEARRAY: Array<KeyValue>, TYPE: KeyValueType): NavDirections =
        CreateFlightPlanGraphDirections.loadKeyValueList(KEYVALUEARRAY,TYPE)

    /**
     * Needs both the application item and its owner; neither is nullable.
     */
    fun loadMessagesList(applicationItem: Application, owner: Owner): NavDirections =
        CreateFlightPlanGraphDirections.loadMessagesList(applicationItem,owner)

    fun loadOwnersList(applicationItem: Application): NavDirections =
        CreateFlightPlanGraphDirections.loadOwnersList(applicationItem)

    /**
     * A caller that omits SCREENTITLE passes null.
     */
    fun loadDocumentsList(DOCUMENTSWITHACTIONS: Array<DocumentWithActions>, SCREENTITLE:
    String? = null): NavDirections = CreateFlightPlanGraphDirections.loadDocumentsList(DOCUMENTSWITHACTIONS,SCREENTITLE)

    /**
     * Forwards the PreviewDocArgs object as it is to the graph's preview action.
     */
    fun previewIDProof(PREVIEWDATA: PreviewDocArgs): NavDirections =
        CreateFlightPlanGraphDirections.previewIDProof(PREVIEWDATA)
  }
}
