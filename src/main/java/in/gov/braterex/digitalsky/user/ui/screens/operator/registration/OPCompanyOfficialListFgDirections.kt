/*
 * Supplies the NavDirections that the company-official list screen navigates with. Only
 * addEditCompanyOfficial is built here. It targets R.id.addEditCompanyOfficial and packs one Int
 * under the key "selectedIndex", which is the same key OPCompanyOfficialsAddFgArgs.fromBundle
 * requires, so renaming it on one side alone makes that reader throw. Every other function passes
 * its arguments unchanged to OpCompanyGraphDirections, which decides the action id and the bundle.
 * The private constructor leaves the companion functions as the only entry point.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.operator.registration

import android.net.Uri
import android.os.Bundle

import androidx.navigation.NavDirections

import `in`.gov.braterex.digitalsky.user.OpCompanyGraphDirections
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
 * Never instantiated; callers use the companion functions directly.
 */
class OPCompanyOfficialListFgDirections private constructor() {
    /**
     * As a data class, its equality and hashCode depend only on selectedIndex, so two directions
     * for index 2 compare equal. It is private, so it is only reachable through
     * addEditCompanyOfficial.
     */
    private data class AddEditCompanyOfficial(val selectedIndex: Int) : NavDirections {
        override fun getActionId() = R.id.addEditCompanyOfficial
        /**
         * Builds a fresh Bundle on every call; a selectedIndex of 3 yields a bundle holding
         * "selectedIndex" -> 3 and nothing else.
         */
        override fun getArguments() = Bundle().apply {
            putInt("selectedIndex", this@AddEditCompanyOfficial.selectedIndex)
        }
    }

    companion object {
        /**
         * The index is not range-checked here; any Int, including a negative one, is stored as
         * given.
         */
        fun addEditCompanyOfficial(selectedIndex: Int): NavDirections = AddEditCompanyOfficial(selectedIndex)
        /**
         * All the remaining functions forward to OpCompanyGraphDirections. The defaults declared
         * here (ISDOWNLOADREQUIRE false, DOWNLOADEDRESPONSE null) are always passed explicitly, so
         * they win over any defaults on the graph side.
         */
        fun renderPDFDocument(FILEURI: Uri, ISDOWNLOADREQUIRE: Boolean = false, DOWNLOADEDRESPONSE: DownloadResponse? = null): NavDirections =
                OpCompanyGraphDirections.renderPDFDocument(FILEURI, ISDOWNLOADREQUIRE, DOWNLOADEDRESPONSE)
        fun renderImage(FILEURI: Uri): NavDirections = OpCompanyGraphDirections.renderImage(FILEURI)
        fun loadURL(WEBURL: String): NavDirections = OpCompanyGraphDirections.loadURL(WEBURL)
        fun doLogOut(): NavDirections = OpCompanyGraphDirections.doLogOut()
        fun searchPilot(): NavDirections = OpCompanyGraphDirections.searchPilot()
        fun actionGoToNotificationFragment(): NavDirections = OpCompanyGraphDirections.actionGoToNotificationFragment()
        /**
         * Both values may be null, and a null is forwarded as null.
         */
        fun actionGoToProfileFragment(UAOPDATA: UAOPDataDetails?, STATUS: ProfileResponse?): NavDirections =
                OpCompanyGraphDirections.actionGoToProfileFragment(UAOPDATA, STATUS)
        fun loadFlightPlanDetails(flightPlan: FlightPlanData): NavDirections =
                OpCompanyGraphDirections.loadFlightPlanDetails(flightPlan)
        fun uploadFlighLogZipFile(PERMISSIONARTIFACTID: String): NavDirections = OpCompanyGraphDirections.uploadFlighLogZipFile(PERMISSIONARTIFACTID)
        /**
         * ALLOWUPDATE defaults to true when a caller omits it.
         */
        fun listAllFlightLogs(
            PERMISSIONARTIFACTID: String,
            FLIGHTPLANID: String,
            ALLOWUPDATE: Boolean = true
        ): NavDirections =
                OpCompanyGraphDirections.listAllFlightLogs(PERMISSIONARTIFACTID, FLIGHTPLANID, ALLOWUPDATE)
        fun loadKeyValueList(KEYVALUEARRAY: Array<KeyValue>, TYPE: KeyValueType): NavDirections =
                OpCompanyGraphDirections.loadKeyValueList(KEYVALUEARRAY, TYPE)
        fun loadMessagesList(applicationItem: Application, owner: Owner): NavDirections =
                OpCompanyGraphDirections.loadMessagesList(applicationItem, owner)
        fun loadOwnersList(applicationItem: Application): NavDirections = OpCompanyGraphDirections.loadOwnersList(applicationItem)
        /**
         * SCREENTITLE may be left out, in which case null is forwarded.
         */
        fun loadDocumentsList(
            DOCUMENTSWITHACTIONS: Array<DocumentWithActions>,
            SCREENTITLE: String? = null
        ): NavDirections =
                OpCompanyGraphDirections.loadDocumentsList(DOCUMENTSWITHACTIONS, SCREENTITLE)
        /**
         * PREVIEWDATA is handed on whole as a single argument.
         */
        fun previewIDProof(PREVIEWDATA: PreviewDocArgs): NavDirections =
                OpCompanyGraphDirections.previewIDProof(PREVIEWDATA)
    }
}
