/*
 * Builds the navigation targets reachable from the foreign pilot's employer selection screen. Only
 * addEmployer creates its own action here, from a destination id. Every other function forwards
 * its arguments unchanged to the function of the same name in
 * ForeignPiRegistrationGraphDirections, so those shared actions and their argument defaults are
 * defined by the registration graph. Callers pass the result to a NavController to move between
 * screens.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.pilot.employer_search

import android.net.Uri

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import `in`.gov.braterex.digitalsky.user.ForeignPiRegistrationGraphDirections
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
 * The private constructor stops instances from being created, so callers reach every function
 * through the companion object.
 */
class ForeignPISelectEmployerFgDirections private constructor() {
    companion object {
        /**
         * This action carries no arguments, so ActionOnlyNavDirections only needs the addEmployer
         * destination id.
         */
        fun addEmployer(): NavDirections = ActionOnlyNavDirections(R.id.addEmployer)
        /**
         * Defaults give a plain viewer: ISDOWNLOADREQUIRE false and no download response attached.
         */
        fun renderPDFDocument(FILEURI: Uri, ISDOWNLOADREQUIRE : Boolean = false, DOWNLOADEDRESPONSE : DownloadResponse? = null)
                = ForeignPiRegistrationGraphDirections.renderPDFDocument(FILEURI, ISDOWNLOADREQUIRE, DOWNLOADEDRESPONSE)
        /**
         * Like the calls below it, this simply delegates, so changing an argument here means
         * changing the registration graph's action as well.
         */
        fun renderImage(FILEURI: Uri) = ForeignPiRegistrationGraphDirections.renderImage(FILEURI)
        fun loadURL(WEBURL: String) = ForeignPiRegistrationGraphDirections.loadURL(WEBURL)
        fun doLogOut() = ForeignPiRegistrationGraphDirections.doLogOut()
        fun searchPilot() = ForeignPiRegistrationGraphDirections.searchPilot()
        fun actionGoToNotificationFragment() = ForeignPiRegistrationGraphDirections.actionGoToNotificationFragment()
        /**
         * Both arguments are nullable, so the profile screen can open without UAOP data or a
         * profile status.
         */
        fun actionGoToProfileFragment(UAOPDATA: UAOPDataDetails?, STATUS: ProfileResponse?) = ForeignPiRegistrationGraphDirections.actionGoToProfileFragment(UAOPDATA, STATUS)
        fun loadFlightPlanDetails(flightPlan: FlightPlanData) = ForeignPiRegistrationGraphDirections.loadFlightPlanDetails(flightPlan)
        fun uploadFlighLogZipFile(PERMISSIONARTIFACTID: String) = ForeignPiRegistrationGraphDirections.uploadFlighLogZipFile(PERMISSIONARTIFACTID)
        /**
         * ALLOWUPDATE defaults to true, so callers must pass false explicitly to turn updates off.
         */
        fun listAllFlightLogs(PERMISSIONARTIFACTID : String, FLIGHTPLANID: String, ALLOWUPDATE : Boolean = true) = ForeignPiRegistrationGraphDirections.listAllFlightLogs(PERMISSIONARTIFACTID, FLIGHTPLANID, ALLOWUPDATE)
        /**
         * KEYVALUEARRAY is an Array rather than a List because the graph action is declared with
         * that type.
         */
        fun loadKeyValueList(KEYVALUEARRAY: Array<KeyValue>, TYPE: KeyValueType) = ForeignPiRegistrationGraphDirections.loadKeyValueList(KEYVALUEARRAY, TYPE)
        fun loadMessagesList(applicationItem: Application, owner: Owner) = ForeignPiRegistrationGraphDirections.loadMessagesList(applicationItem, owner)
        fun loadOwnersList(applicationItem: Application) = ForeignPiRegistrationGraphDirections.loadOwnersList(applicationItem)
        /**
         * SCREENTITLE is optional and defaults to null.
         */
        fun loadDocumentsList(DOCUMENTSWITHACTIONS: Array<DocumentWithActions>, SCREENTITLE: String? = null) = ForeignPiRegistrationGraphDirections.loadDocumentsList(DOCUMENTSWITHACTIONS, SCREENTITLE)
        fun previewIDProof(PREVIEWDATA: PreviewDocArgs) = ForeignPiRegistrationGraphDirections.previewIDProof(PREVIEWDATA)
    }
}
