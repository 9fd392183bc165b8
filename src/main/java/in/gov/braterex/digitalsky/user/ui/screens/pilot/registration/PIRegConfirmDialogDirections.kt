/*
 * Supplies the navigation directions for leaving the registration confirmation dialog.
 * popToDashboard is built locally by a small data class that holds four boolean flags and turns
 * them into a Bundle under fixed string keys when the Navigation library asks for arguments. Every
 * other function forwards unchanged to NavGraphDirections, not to the training-records graph that
 * PIRPAModelListFgDirections uses. Any destination that reads these flags must look them up with
 * the same key strings written here.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.pilot.registration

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

class PIRegConfirmDialogDirections private constructor() {
    /**
     * As a data class, two instances with the same four flags are equal and share a hash code, and
     * each flag defaults to false.
     */
    private data class PopToDashboard(
        val CONTINUEREGISTRATION: Boolean = false,
        val ISFROMLOGIN: Boolean = false,
        val REGISTRATIONCOMPLETE: Boolean = false,
        val ADDADRONEMODEL: Boolean = false
    ) : NavDirections {
        /**
         * Navigation resolves R.id.popToDashboard from the current destination, so the action must
         * exist in the graph where the dialog sits, or navigate throws.
         */
        override fun getActionId(): Int = R.id.popToDashboard

        /**
         * All four keys are written on every call, even when false, so the receiver finds an
         * explicit false instead of a missing key. The keys differ from the property names by
         * their underscores, so REGISTRATIONCOMPLETE is stored as REGISTRATION_COMPLETE.
         */
        override fun getArguments(): Bundle = Bundle().apply {
            putBoolean("CONTINUE_REGISTRATION", this@PopToDashboard.CONTINUEREGISTRATION)
            putBoolean("IS_FROM_LOGIN", this@PopToDashboard.ISFROMLOGIN)
            putBoolean("REGISTRATION_COMPLETE", this@PopToDashboard.REGISTRATIONCOMPLETE)
            putBoolean("ADD_A_DRONE_MODEL", this@PopToDashboard.ADDADRONEMODEL)
        }
    }

    companion object {
        /**
         * Named arguments let a caller set only the flags it needs, so popToDashboard(ISFROMLOGIN
         * = true) gives IS_FROM_LOGIN true and the other three false.
         */
        fun popToDashboard(
            CONTINUEREGISTRATION: Boolean = false,
            ISFROMLOGIN: Boolean = false,
            REGISTRATIONCOMPLETE: Boolean = false,
            ADDADRONEMODEL: Boolean = false
        ): NavDirections = PopToDashboard(CONTINUEREGISTRATION, ISFROMLOGIN, REGISTRATIONCOMPLETE, ADDADRONEMODEL)

        /**
         * The defaults match those in PIRPAModelListFgDirections: ISDOWNLOADREQUIRE is false and
         * DOWNLOADEDRESPONSE is null unless the caller passes them.
         */
        fun renderPDFDocument(
                FILEURI: Uri,
        ISDOWNLOADREQUIRE: Boolean = false,
        DOWNLOADEDRESPONSE: DownloadResponse? = null
        ):
        NavDirections = NavGraphDirections.renderPDFDocument(FILEURI, ISDOWNLOADREQUIRE,
            DOWNLOADEDRESPONSE)

        fun renderImage(FILEURI: Uri): NavDirections = NavGraphDirections.renderImage(FILEURI)

        fun loadURL(WEBURL: String): NavDirections = NavGraphDirections.loadURL(WEBURL)

        fun doLogOut(): NavDirections = NavGraphDirections.doLogOut()

        fun searchPilot(): NavDirections = NavGraphDirections.searchPilot()

        fun actionGoToNotificationFragment(): NavDirections =
                NavGraphDirections.actionGoToNotificationFragment()

        fun actionGoToProfileFragment(
                UAOPDATA: UAOPDataDetails?,
        STATUS: ProfileResponse?
        ):
        NavDirections = NavGraphDirections.actionGoToProfileFragment(UAOPDATA, STATUS)

        fun loadFlightPlanDetails(flightPlan: FlightPlanData): NavDirections =
                NavGraphDirections.loadFlightPlanDetails(flightPlan)

        fun uploadFlighLogZipFile(PERMISSIONARTIFACTID: String): NavDirections =
                NavGraphDirections.uploadFlighLogZipFile(PERMISSIONARTIFACTID)

        /**
         * ALLOWUPDATE defaults to true here as well, so leaving it out permits updates on the
         * flight log list.
         */
        fun listAllFlightLogs(
                PERMISSIONARTIFACTID: String,
        FLIGHTPLANID: String,
        ALLOWUPDATE: Boolean = true
        ):
        NavDirections = NavGraphDirections.listAllFlightLogs(PERMISSIONARTIFACTID, FLIGHTPLANID,
        ALLOWUPDATE)

        fun loadKeyValueList(KEYVALUEARRAY: Array<KeyValue>, TYPE: KeyValueType): NavDirections =
                NavGraphDirections.loadKeyValueList(KEYVALUEARRAY, TYPE)

        fun loadMessagesList(applicationItem: Application, owner: Owner): NavDirections =
                NavGraphDirections.loadMessagesList(applicationItem, owner)

        fun loadOwnersList(applicationItem: Application): NavDirections =
                NavGraphDirections.loadOwnersList(applicationItem)

        fun loadDocumentsList(
                DOCUMENTSWITHACTIONS: Array<DocumentWithActions>,
        SCREENTITLE: String? = null
        ):
        NavDirections = NavGraphDirections.loadDocumentsList(DOCUMENTSWITHACTIONS, SCREENTITLE)

        fun previewIDProof(PREVIEWDATA: PreviewDocArgs): NavDirections =
                NavGraphDirections.previewIDProof(PREVIEWDATA)
    }
}
