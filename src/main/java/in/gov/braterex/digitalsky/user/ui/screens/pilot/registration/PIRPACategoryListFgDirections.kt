/*
 * Gathers the navigation actions reachable from the RPA category list screen in one companion
 * object. backToPITrainingRecords builds an ActionOnlyNavDirections for this screen's own action
 * id, carrying no arguments. Every other function passes its arguments unchanged to the function
 * of the same name on PiTrainingRecordGraphDirections and returns the NavDirections it gives back.
 * This lets graph-wide actions be reached from this screen.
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
 * The private constructor means no instances can be made, so the companion functions are the only
 * way to use this type.
 */
class PIRPACategoryListFgDirections private constructor() {

    companion object {
        /**
         * Only the action id is carried, so the destination receives no arguments from this call.
         */
        fun backToPITrainingRecords(): NavDirections = ActionOnlyNavDirections(R.id.backToPITrainingRecords)

        /**
         * The graph-wide actions below delegate to PiTrainingRecordGraphDirections, so they can be
         * reached from this screen. The defaults match those calls: ISDOWNLOADREQUIRE false and no
         * DOWNLOADEDRESPONSE.
         */
        fun renderPDFDocument(FILEURI: Uri, ISDOWNLOADREQUIRE: Boolean = false, DOWNLOADEDRESPONSE: DownloadResponse? = null): NavDirections = PiTrainingRecordGraphDirections.renderPDFDocument(FILEURI, ISDOWNLOADREQUIRE, DOWNLOADEDRESPONSE)

        /**
         * Unlike renderPDFDocument, this takes only the file Uri, with no download flag or
         * response.
         */
        fun renderImage(FILEURI: Uri): NavDirections = PiTrainingRecordGraphDirections.renderImage(FILEURI)

        fun loadURL(WEBURL: String): NavDirections = PiTrainingRecordGraphDirections.loadURL(WEBURL)

        fun doLogOut(): NavDirections = PiTrainingRecordGraphDirections.doLogOut()

        fun searchPilot(): NavDirections = PiTrainingRecordGraphDirections.searchPilot()

        fun actionGoToNotificationFragment(): NavDirections = PiTrainingRecordGraphDirections.actionGoToNotificationFragment()

        /**
         * Both arguments are nullable and are forwarded as given, null included.
         */
        fun actionGoToProfileFragment(UAOPDATA: UAOPDataDetails?, STATUS: ProfileResponse?): NavDirections = PiTrainingRecordGraphDirections.actionGoToProfileFragment(UAOPDATA, STATUS)

        fun loadFlightPlanDetails(flightPlan: FlightPlanData): NavDirections = PiTrainingRecordGraphDirections.loadFlightPlanDetails(flightPlan)

        /**
         * The artifact id is forwarded unchecked, so an empty string is not rejected here.
         */
        fun uploadFlighLogZipFile(PERMISSIONARTIFACTID: String): NavDirections = PiTrainingRecordGraphDirections.uploadFlighLogZipFile(PERMISSIONARTIFACTID)

        /**
         * ALLOWUPDATE defaults to true.
         */
        fun listAllFlightLogs(PERMISSIONARTIFACTID: String, FLIGHTPLANID: String, ALLOWUPDATE: Boolean = true): NavDirections = PiTrainingRecordGraphDirections.listAllFlightLogs(PERMISSIONARTIFACTID, FLIGHTPLANID, ALLOWUPDATE)

        /**
         * The key/value array and its display type are forwarded together; no check for an empty
         * array happens here.
         */
        fun loadKeyValueList(KEYVALUEARRAY: Array<KeyValue>, TYPE: KeyValueType): NavDirections = PiTrainingRecordGraphDirections.loadKeyValueList(KEYVALUEARRAY, TYPE)

        /**
         * Both the application item and its owner are required and non-null.
         */
        fun loadMessagesList(applicationItem: Application, owner: Owner): NavDirections = PiTrainingRecordGraphDirections.loadMessagesList(applicationItem, owner)

        fun loadOwnersList(applicationItem: Application): NavDirections = PiTrainingRecordGraphDirections.loadOwnersList(applicationItem)

        /**
         * SCREENTITLE defaults to null.
         */
        fun loadDocumentsList(DOCUMENTSWITHACTIONS: Array<DocumentWithActions>, SCREENTITLE: String? = null): NavDirections = PiTrainingRecordGraphDirections.loadDocumentsList(DOCUMENTSWITHACTIONS, SCREENTITLE)

        /**
         * The single preview argument object is forwarded as is to the graph-level action.
         */
        fun previewIDProof(PREVIEWDATA: PreviewDocArgs): NavDirections = PiTrainingRecordGraphDirections.previewIDProof(PREVIEWDATA)
    }
}
