/*
 * Builds the NavDirections values that a flight plan list screen hands to navigation to reach
 * other destinations. Only createFlightplan is built here: its private data class returns a fixed
 * action id and packs its two arguments into a Bundle. Every other companion function passes its
 * arguments unchanged to the matching NavGraphDirections function and returns that result. The
 * private constructor means callers reach all of it through the companion functions.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.operator.dashboard

import android.net.Uri
import android.os.Bundle

import androidx.navigation.NavDirections

import `in`.gov.braterex.digitalsky.user.NavGraphDirections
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
 * The private constructor blocks instances, so the type only serves as a namespace for its
 * companion functions.
 */
class FlightPlanListFragmentDirections private constructor() {
    /**
     * As a data class, two instances with the same operator id and flag are equal. It stays
     * private, so callers only ever see it as NavDirections.
     */
    private data class CreateFlightplan(
        val OPERATORID: String,
        val UAOPSTATUS: Boolean = false
    ) : NavDirections {
        override fun getActionId(): Int = R.id.createFlightplan

        override fun getArguments(): Bundle {
            val result = Bundle()
            // The Bundle keys use underscores and the properties do not, so the receiving side
            // must read exactly "OPERATOR_ID" and "UAOP_STATUS". For example,
            // createFlightplan("A1") yields OPERATOR_ID="A1" and UAOP_STATUS=false.
            result.putString("OPERATOR_ID", this.OPERATORID)
            result.putBoolean("UAOP_STATUS", this.UAOPSTATUS)
            return result
        }
    }

    companion object {
        /**
         * Omitting UAOPSTATUS gives false, which matches the data class default.
         */
        public fun createFlightplan(OPERATORID: String, UAOPSTATUS: Boolean = false): NavDirections
                = CreateFlightplan(OPERATORID, UAOPSTATUS)

        /**
         * Only FILEURI is required here: the download flag defaults to false and the response
         * defaults to null before they are forwarded.
         */
        public fun renderPDFDocument(FILEURI: Uri, ISDOWNLOADREQUIRE: Boolean = false,
                DOWNLOADEDRESPONSE: DownloadResponse? = null): NavDirections =
                NavGraphDirections.renderPDFDocument(FILEURI, ISDOWNLOADREQUIRE, DOWNLOADEDRESPONSE)

        public fun renderImage(FILEURI: Uri): NavDirections = NavGraphDirections.renderImage(FILEURI)

        public fun loadURL(WEBURL: String): NavDirections = NavGraphDirections.loadURL(WEBURL)

        public fun doLogOut(): NavDirections = NavGraphDirections.doLogOut()

        public fun searchPilot(): NavDirections = NavGraphDirections.searchPilot()

        public fun actionGoToNotificationFragment(): NavDirections =
                NavGraphDirections.actionGoToNotificationFragment()

        /**
         * Both arguments are nullable but have no defaults, so callers must pass them explicitly,
         * even when passing null.
         */
        public fun actionGoToProfileFragment(UAOPDATA: UAOPDataDetails?, STATUS:
                ProfileResponse?): NavDirections = NavGraphDirections.actionGoToProfileFragment(UAOPDATA, STATUS)

        public fun loadFlightPlanDetails(flightPlan: FlightPlanData): NavDirections =
                NavGraphDirections.loadFlightPlanDetails(flightPlan)

        public fun uploadFlighLogZipFile(PERMISSIONARTIFACTID: String): NavDirections =
                NavGraphDirections.uploadFlighLogZipFile(PERMISSIONARTIFACTID)

        /**
         * ALLOWUPDATE defaults to true, unlike the other flags here, which default to false.
         */
        public fun listAllFlightLogs(
            PERMISSIONARTIFACTID: String,
            FLIGHTPLANID: String,
            ALLOWUPDATE: Boolean = true
        ): NavDirections = NavGraphDirections.listAllFlightLogs(PERMISSIONARTIFACTID, FLIGHTPLANID,
                ALLOWUPDATE)

        public fun loadKeyValueList(KEYVALUEARRAY: Array<KeyValue>, TYPE:
                KeyValueType): NavDirections = NavGraphDirections.loadKeyValueList(KEYVALUEARRAY,
                TYPE)

        public fun loadMessagesList(applicationItem: Application, owner: Owner): NavDirections =
                NavGraphDirections.loadMessagesList(applicationItem, owner)

        public fun loadOwnersList(applicationItem: Application): NavDirections =
                NavGraphDirections.loadOwnersList(applicationItem)

        /**
         * SCREENTITLE may be null and defaults to null, while the array is forwarded as given.
         */
        public fun loadDocumentsList(DOCUMENTSWITHACTIONS: Array<DocumentWithActions>, SCREENTITLE: String?
                = null): NavDirections = NavGraphDirections.loadDocumentsList(DOCUMENTSWITHACTIONS,
                SCREENTITLE)

        public fun previewIDProof(PREVIEWDATA: PreviewDocArgs): NavDirections = NavGraphDirections.previewIDProof(PREVIEWDATA)
    }
}
