/*
 * Supplies the NavDirections used by the add-official screen. It declares no action of its own:
 * each function passes its arguments, in the same order, to OpCompanyGraphDirections, so action
 * ids and bundle contents are defined there. The function set matches the forwarding functions of
 * OPCompanyOfficialListFgDirections name for name, so a changed signature on the graph side has to
 * be matched in both files. Defaults on renderPDFDocument, listAllFlightLogs and loadDocumentsList
 * are resolved here before the call.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.operator.registration

import android.net.Uri

import androidx.navigation.NavDirections

import `in`.gov.braterex.digitalsky.user.OpCompanyGraphDirections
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
 * Never instantiated; the private constructor leaves only the companion.
 */
class OPCompanyOfficialsAddFgDirections private constructor() {
    companion object {
        /**
         * These defaults are passed explicitly to the graph call, so ISDOWNLOADREQUIRE is false and
         * DOWNLOADEDRESPONSE is null unless the caller sets them.
         */
        fun renderPDFDocument(FILEURI: Uri, ISDOWNLOADREQUIRE: Boolean = false, DOWNLOADEDRESPONSE: DownloadResponse? = null): NavDirections =
                OpCompanyGraphDirections.renderPDFDocument(FILEURI, ISDOWNLOADREQUIRE, DOWNLOADEDRESPONSE)
        fun renderImage(FILEURI: Uri): NavDirections = OpCompanyGraphDirections.renderImage(FILEURI)
        /**
         * WEBURL goes through as given, with no parsing or checks at this level.
         */
        fun loadURL(WEBURL: String): NavDirections = OpCompanyGraphDirections.loadURL(WEBURL)
        fun doLogOut(): NavDirections = OpCompanyGraphDirections.doLogOut()
        fun searchPilot(): NavDirections = OpCompanyGraphDirections.searchPilot()
        fun actionGoToNotificationFragment(): NavDirections = OpCompanyGraphDirections.actionGoToNotificationFragment()
        /**
         * Either argument may be null; nulls are forwarded unchanged.
         */
        fun actionGoToProfileFragment(UAOPDATA: UAOPDataDetails?, STATUS: ProfileResponse?): NavDirections =
                OpCompanyGraphDirections.actionGoToProfileFragment(UAOPDATA, STATUS)
        fun loadFlightPlanDetails(flightPlan: FlightPlanData): NavDirections =
                OpCompanyGraphDirections.loadFlightPlanDetails(flightPlan)
        /**
         * Only the artifact id is forwarded; unlike listAllFlightLogs, this action takes no flight
         * plan id.
         */
        fun uploadFlighLogZipFile(PERMISSIONARTIFACTID: String): NavDirections = OpCompanyGraphDirections.uploadFlighLogZipFile(PERMISSIONARTIFACTID)
        /**
         * ALLOWUPDATE defaults to true, the same as the list screen's version.
         */
        fun listAllFlightLogs(
            PERMISSIONARTIFACTID: String,
            FLIGHTPLANID: String,
            ALLOWUPDATE: Boolean = true
        ): NavDirections =
                OpCompanyGraphDirections.listAllFlightLogs(PERMISSIONARTIFACTID, FLIGHTPLANID, ALLOWUPDATE)
        /**
         * The array and TYPE are forwarded as a pair; nothing here checks them against each other.
         */
        fun loadKeyValueList(KEYVALUEARRAY: Array<KeyValue>, TYPE: KeyValueType): NavDirections =
                OpCompanyGraphDirections.loadKeyValueList(KEYVALUEARRAY, TYPE)
        fun loadMessagesList(applicationItem: Application, owner: Owner): NavDirections =
                OpCompanyGraphDirections.loadMessagesList(applicationItem, owner)
        fun loadOwnersList(applicationItem: Application): NavDirections = OpCompanyGraphDirections.loadOwnersList(applicationItem)
        /**
         * SCREENTITLE defaults to null when omitted.
         */
        fun loadDocumentsList(
            DOCUMENTSWITHACTIONS: Array<DocumentWithActions>,
            SCREENTITLE: String? = null
        ): NavDirections =
                OpCompanyGraphDirections.loadDocumentsList(DOCUMENTSWITHACTIONS, SCREENTITLE)
        /**
         * PREVIEWDATA is forwarded whole as one argument.
         */
        fun previewIDProof(PREVIEWDATA: PreviewDocArgs): NavDirections =
                OpCompanyGraphDirections.previewIDProof(PREVIEWDATA)
    }
}
