/*
 * Builds the navigation actions available from this screen, all returned as NavDirections that
 * NavController.navigate accepts. Only backToPITrainingRecords builds its own action object; every
 * other function forwards its parameters unchanged to the function of the same name on
 * PiTrainingRecordGraphDirections. Parameter names, order and defaults match there, so callers can
 * use either class the same way.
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
 * The private constructor stops instances from being created, so only the companion functions can
 * be used.
 */
class PIAddFTOFgDirections private constructor() {
    companion object {
        /**
         * ActionOnlyNavDirections carries just the action id and an empty argument bundle, so the
         * destination receives no arguments from this action.
         */
        fun backToPITrainingRecords(): NavDirections = ActionOnlyNavDirections(R.id.backToPITrainingRecords)

        /**
         * The defaults here (false and null) are passed on explicitly, so a caller that omits them
         * gets exactly these values at the graph-level factory.
         */
        fun renderPDFDocument(FILEURI: Uri, ISDOWNLOADREQUIRE: Boolean = false, DOWNLOADEDRESPONSE: DownloadResponse? = null) = PiTrainingRecordGraphDirections.renderPDFDocument(FILEURI, ISDOWNLOADREQUIRE, DOWNLOADEDRESPONSE)

        fun renderImage(FILEURI: Uri) = PiTrainingRecordGraphDirections.renderImage(FILEURI)

        fun loadURL(WEBURL: String) = PiTrainingRecordGraphDirections.loadURL(WEBURL)

        fun doLogOut() = PiTrainingRecordGraphDirections.doLogOut()

        fun searchPilot() = PiTrainingRecordGraphDirections.searchPilot()

        fun actionGoToNotificationFragment() = PiTrainingRecordGraphDirections.actionGoToNotificationFragment()

        /**
         * Both arguments may be null and are forwarded as they are, with no checks here.
         */
        fun actionGoToProfileFragment(UAOPDATA: UAOPDataDetails?, STATUS: ProfileResponse?) = PiTrainingRecordGraphDirections.actionGoToProfileFragment(UAOPDATA, STATUS)

        fun loadFlightPlanDetails(flightPlan: FlightPlanData) = PiTrainingRecordGraphDirections.loadFlightPlanDetails(flightPlan)

        fun uploadFlighLogZipFile(PERMISSIONARTIFACTID: String) = PiTrainingRecordGraphDirections.uploadFlighLogZipFile(PERMISSIONARTIFACTID)

        /**
         * ALLOWUPDATE defaults to true when the caller omits it.
         */
        fun listAllFlightLogs(PERMISSIONARTIFACTID: String, FLIGHTPLANID: String, ALLOWUPDATE: Boolean = true) = PiTrainingRecordGraphDirections.listAllFlightLogs(PERMISSIONARTIFACTID, FLIGHTPLANID, ALLOWUPDATE)

        fun loadKeyValueList(KEYVALUEARRAY: Array<KeyValue>, TYPE: KeyValueType) = PiTrainingRecordGraphDirections.loadKeyValueList(KEYVALUEARRAY, TYPE)

        fun loadMessagesList(applicationItem: Application, owner: Owner) = PiTrainingRecordGraphDirections.loadMessagesList(applicationItem, owner)

        fun loadOwnersList(applicationItem: Application) = PiTrainingRecordGraphDirections.loadOwnersList(applicationItem)

        /**
         * SCREENTITLE defaults to null when omitted, and that null is forwarded as is.
         */
        fun loadDocumentsList(DOCUMENTSWITHACTIONS: Array<DocumentWithActions>, SCREENTITLE: String? = null) = PiTrainingRecordGraphDirections.loadDocumentsList(DOCUMENTSWITHACTIONS, SCREENTITLE)

        fun previewIDProof(PREVIEWDATA: PreviewDocArgs) = PiTrainingRecordGraphDirections.previewIDProof(PREVIEWDATA)
    }
}
