/*
 * Builds the NavDirections that PISelectFTOFg passes to findNavController().navigate. The
 * constructor is private and every factory lives in the companion, so callers use it statically,
 * e.g. PISelectFTOFgDirections.piAddFto(). Each factory returns an object naming an action id from
 * R.id together with any arguments that route needs.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.pilot.registration

import android.net.Uri
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import `in`.gov.braterex.digitalsky.user.PiTrainingRecordGraphDirections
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

class PISelectFTOFgDirections private constructor() {
  public companion object {
    /**
     * Used by the add button; ActionOnlyNavDirections carries the id and an empty argument bundle.
     */
    public fun piAddFto(): NavDirections = ActionOnlyNavDirections(R.id.pi_add_fto)

    /**
     * Used after a list item is picked to return to the training-records screen; no argument is
     * passed, because the choice travels through the shared view model.
     */
    public fun backToPITrainingRecords(): NavDirections =
        ActionOnlyNavDirections(R.id.backToPITrainingRecords)

    /**
     * The remaining factories forward to the actions of PiTrainingRecordGraphDirections, so every
     * screen in that graph shares them. Here ISDOWNLOADREQUIRE defaults to false and
     * DOWNLOADEDRESPONSE to null.
     */
    public fun renderPDFDocument(FILEURI: Uri, ISDOWNLOADREQUIRE: Boolean = false,
        DOWNLOADEDRESPONSE: DownloadResponse? = null): NavDirections =
        PiTrainingRecordGraphDirections.renderPDFDocument(FILEURI, ISDOWNLOADREQUIRE,
            DOWNLOADEDRESPONSE)

    /**
     * Unlike renderPDFDocument, image rendering takes only the URI, with no download flag or
     * response.
     */
    public fun renderImage(FILEURI: Uri): NavDirections =
        PiTrainingRecordGraphDirections.renderImage(FILEURI)

    public fun loadURL(WEBURL: String): NavDirections =
        PiTrainingRecordGraphDirections.loadURL(WEBURL)

    /**
     * doLogOut, searchPilot and actionGoToNotificationFragment take no arguments and return the
     * graph's directions unchanged.
     */
    public fun doLogOut(): NavDirections = PiTrainingRecordGraphDirections.doLogOut()

    public fun searchPilot(): NavDirections = PiTrainingRecordGraphDirections.searchPilot()

    public fun actionGoToNotificationFragment(): NavDirections =
        PiTrainingRecordGraphDirections.actionGoToNotificationFragment()

    /**
     * Both arguments are nullable but have no default, so a caller without profile data must pass
     * null explicitly.
     */
    public fun actionGoToProfileFragment(UAOPDATA: UAOPDataDetails?,
        STATUS: ProfileResponse?): NavDirections =
        PiTrainingRecordGraphDirections.actionGoToProfileFragment(UAOPDATA,
          STATUS)

    public fun loadFlightPlanDetails(flightPlan: FlightPlanData): NavDirections =
        PiTrainingRecordGraphDirections.loadFlightPlanDetails(flightPlan)

    /**
     * Only the permission artifact id is needed here, while listAllFlightLogs also requires the
     * flight plan id.
     */
    public fun uploadFlighLogZipFile(PERMISSIONARTIFACTID: String): NavDirections =
        PiTrainingRecordGraphDirections.uploadFlighLogZipFile(PERMISSIONARTIFACTID)

    /**
     * ALLOWUPDATE defaults to true, so callers wanting a read-only list must pass false.
     */
    public fun listAllFlightLogs(PERMISSIONARTIFACTID: String, FLIGHTPLANID: String,
        ALLOWUPDATE: Boolean = true): NavDirections =
        PiTrainingRecordGraphDirections.listAllFlightLogs(PERMISSIONARTIFACTID,FLIGHTPLANID,ALLOWUPDATE)

    /**
     * The array and its type are passed together, so the receiving screen reads each KeyValue
     * according to TYPE.
     */
    public fun loadKeyValueList(KEYVALUEARRAY: Array<KeyValue>, TYPE: KeyValueType):
        NavDirections = PiTrainingRecordGraphDirections.loadKeyValueList(KEYVALUEARRAY , TYPE)

    /**
     * Needs both the application and one of its owners, whereas loadOwnersList below takes only
     * the application.
     */
    public fun loadMessagesList(applicationItem: Application, owner: Owner): NavDirections =
        PiTrainingRecordGraphDirections.loadMessagesList(applicationItem, owner)

    public fun loadOwnersList(applicationItem: Application): NavDirections =
        PiTrainingRecordGraphDirections.loadOwnersList(applicationItem)

    /**
     * SCREENTITLE defaults to null when the caller gives none.
     */
    public fun loadDocumentsList(DOCUMENTSWITHACTIONS: Array<DocumentWithActions>, SCREENTITLE:
        String? = null): NavDirections =
        PiTrainingRecordGraphDirections.loadDocumentsList(DOCUMENTSWITHACTIONS, SCREENTITLE)

    /**
     * The preview arguments travel as a single PreviewDocArgs object rather than as separate
     * fields.
     */
    public fun previewIDProof(PREVIEWDATA: PreviewDocArgs): NavDirections =
        PiTrainingRecordGraphDirections.previewIDProof(PREVIEWDATA)
  }
}
