/*
 * Supplies the navigation directions this screen hands to the NavController when leaving it. The
 * return to the training records is built here as an action-only direction with no arguments.
 * Every other function forwards its arguments unchanged to the function of the same name on
 * PiTrainingRecordGraphDirections, so the graph's shared actions can be reached from this screen
 * with the same names and defaults. Nothing is kept between calls, and the calls can be made in
 * any order.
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

/**
 * The private constructor blocks instances, so callers reach these functions only through the
 * companion, as in PIRPAModelListFgDirections.renderImage(uri).
 */
class PIRPAModelListFgDirections private constructor() {
    companion object {
        /**
         * ActionOnlyNavDirections returns an empty arguments Bundle, so the destination reached by
         * backToPITrainingRecords gets no values from this call.
         */
        fun backToPITrainingRecords(): NavDirections = ActionOnlyNavDirections(R.id.backToPITrainingRecords)

        /**
         * A caller that passes only FILEURI gets ISDOWNLOADREQUIRE false and DOWNLOADEDRESPONSE
         * null, and these values are handed on explicitly to the forwarded call.
         */
        fun renderPDFDocument(
                FILEURI: Uri,
        ISDOWNLOADREQUIRE: Boolean = false,
        DOWNLOADEDRESPONSE: DownloadResponse? = null
        ):
        NavDirections = PiTrainingRecordGraphDirections.renderPDFDocument(FILEURI,
        ISDOWNLOADREQUIRE,
        DOWNLOADEDRESPONSE)

        fun renderImage(FILEURI: Uri): NavDirections =
                PiTrainingRecordGraphDirections.renderImage(FILEURI)

        fun loadURL(WEBURL: String): NavDirections = PiTrainingRecordGraphDirections.loadURL(WEBURL)

        fun doLogOut(): NavDirections = PiTrainingRecordGraphDirections.doLogOut()

        fun searchPilot(): NavDirections = PiTrainingRecordGraphDirections.searchPilot()

        fun actionGoToNotificationFragment(): NavDirections =
                PiTrainingRecordGraphDirections.actionGoToNotificationFragment()

        /**
         * Both arguments are nullable and are forwarded as given, so a null UAOPDATA or STATUS
         * reaches the graph-level action without any check here.
         */
        fun actionGoToProfileFragment(
                UAOPDATA: UAOPDataDetails?,
        STATUS: ProfileResponse?
        ):
        NavDirections = PiTrainingRecordGraphDirections.actionGoToProfileFragment(UAOPDATA,
        STATUS)

        fun loadFlightPlanDetails(flightPlan: FlightPlanData): NavDirections =
                PiTrainingRecordGraphDirections.loadFlightPlanDetails(flightPlan)

        fun uploadFlighLogZipFile(PERMISSIONARTIFACTID: String): NavDirections =
                PiTrainingRecordGraphDirections.uploadFlighLogZipFile(PERMISSIONARTIFACTID)

        /**
         * ALLOWUPDATE defaults to true, so callers that omit it allow updates.
         */
        fun listAllFlightLogs(
                PERMISSIONARTIFACTID: String,
        FLIGHTPLANID: String,
        ALLOWUPDATE: Boolean = true
        ):
        NavDirections = PiTrainingRecordGraphDirections.listAllFlightLogs(PERMISSIONARTIFACTID,
        FLIGHTPLANID, ALLOWUPDATE)

        /**
         * The array and type go straight through, and an empty array is not rejected here.
         */
        fun loadKeyValueList(KEYVALUEARRAY: Array<KeyValue>, TYPE: KeyValueType): NavDirections =
                PiTrainingRecordGraphDirections.loadKeyValueList(KEYVALUEARRAY, TYPE)

        fun loadMessagesList(applicationItem: Application, owner: Owner): NavDirections =
                PiTrainingRecordGraphDirections.loadMessagesList(applicationItem, owner)

        fun loadOwnersList(applicationItem: Application): NavDirections =
                PiTrainingRecordGraphDirections.loadOwnersList(applicationItem)

        /**
         * SCREENTITLE may stay null; only the documents array is required.
         */
        fun loadDocumentsList(
                DOCUMENTSWITHACTIONS: Array<DocumentWithActions>,
        SCREENTITLE: String? = null
        ):
        NavDirections = PiTrainingRecordGraphDirections.loadDocumentsList(DOCUMENTSWITHACTIONS,
        SCREENTITLE)

        /**
         * PREVIEWDATA is forwarded untouched, and this class adds no checks of its own.
         */
        fun previewIDProof(PREVIEWDATA: PreviewDocArgs): NavDirections =
                PiTrainingRecordGraphDirections.previewIDProof(PREVIEWDATA)
    }
}
