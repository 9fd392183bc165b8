/*
 * Builds NavDirections for each move out of the landing screen. The private constructor keeps the
 * class from being instantiated, so every entry point is a companion function. Two actions carry
 * no arguments. The dashboard action packs four flags into a Bundle through the private
 * ShowDashboard class. The remaining functions pass their arguments unchanged to the graph-wide
 * actions in NavGraphDirections, so those actions handle the arguments.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.landing

import android.net.Uri
import android.os.Bundle

import androidx.navigation.ActionOnlyNavDirections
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

/*
 * Navigation directions for the Landing screen
 */
class LandingFgDirections private constructor() {

    /**
     * Holds the four dashboard flags, each false unless set; as a data class, two instances with
     * the same flags compare equal.
     */
    private data class ShowDashboard(
        val CONTINUEREGISTRATION: Boolean = false,
        val ISFROMLOGIN: Boolean = false,
        val REGISTRATIONCOMPLETE: Boolean = false,
        val ADDADRONEMODEL: Boolean = false
    ) : NavDirections {
        override fun getActionId(): Int = R.id.showDashboard

        /**
         * Builds a new Bundle on every call, so changing a returned Bundle does not change this
         * object or later results.
         */
        override fun getArguments(): Bundle {
            val result = Bundle()
            // The keys contain underscores that the property names lack, and the receiving screen
            // must read these exact strings; for example, showDashboard(ISFROMLOGIN = true) yields
            // IS_FROM_LOGIN true and the other three keys false.
            result.putBoolean("CONTINUE_REGISTRATION", this.CONTINUEREGISTRATION)
            result.putBoolean("IS_FROM_LOGIN", this.ISFROMLOGIN)
            result.putBoolean("REGISTRATION_COMPLETE", this.REGISTRATIONCOMPLETE)
            result.putBoolean("ADD_A_DRONE_MODEL", this.ADDADRONEMODEL)
            return result
        }
    }

    companion object {
        /**
         * ActionOnlyNavDirections supplies just the action id, with an empty argument Bundle.
         */
        fun showRegistrationOptions(): NavDirections =
            ActionOnlyNavDirections(R.id.showRegistrationOptions)

        fun showLogin(): NavDirections =
            ActionOnlyNavDirections(R.id.showLogin)

        /**
         * The arguments reach ShowDashboard by position, so their order here must match its
         * constructor order; any left out stay false.
         */
        fun showDashboard(CONTINUREGISTRATION: Boolean = false,
                                            ISFROMLOGIN: Boolean = false,
                                            REGISTRATIONCOMPLETE: Boolean = false,
                                            ADDADRONEMODEL: Boolean = false
        ): NavDirections =
            ShowDashboard(CONTINUREGISTRATION, ISFROMLOGIN, REGISTRATIONCOMPLETE, ADDADRONEMODEL)

        /**
         * When only FILEURI is given, the download flag falls back to false and the response to
         * null.
         */
        fun renderPDFDocument(
            FILEURI: Uri,
            ISDOWNLOADREQUIRE: Boolean = false,
            DOWNLOADEDRESPONSE: DownloadResponse? = null
        ) =
            NavGraphDirections.renderPDFDocument(FILEURI, ISDOWNLOADREQUIRE, DOWNLOADEDRESPONSE)

        fun renderImage(FILEURI: Uri) =
            NavGraphDirections.renderImage(FILEURI)

        fun loadURL(WEBURL: String) =
            NavGraphDirections.loadURL(WEBURL)

        fun doLogOut() =
            NavGraphDirections.doLogOut()

        fun searchPilot() =
            NavGraphDirections.searchPilot()

        fun actionGoToNotificationFragment() =
            NavGraphDirections.actionGoToNotificationFragment()

        /**
         * Both arguments may be null and are forwarded as they are.
         */
        fun actionGoToProfileFragment(UAOPDATA: UAOPDataDetails?, STATUS: ProfileResponse?) =
            NavGraphDirections.actionGoToProfileFragment(UAOPDATA, STATUS)

        fun loadFlightPlanDetails(flightPlan: FlightPlanData) =
            NavGraphDirections.loadFlightPlanDetails(flightPlan)

        fun uploadFlighLogZipFile(PERMISSIONARTIFACTID: String) =
            NavGraphDirections.uploadFlighLogZipFile(PERMISSIONARTIFACTID)

        /**
         * ALLOWUPDATE defaults to true here, unlike the other boolean defaults in this file.
         */
        fun listAllFlightLogs(
            PERMISSIONARTIFACTID: String,
            FLIGHTPLANID: String,
            ALLOWUPDATE: Boolean = true
        ) =
            NavGraphDirections.listAllFlightLogs(PERMISSIONARTIFACTID, FLIGHTPLANID, ALLOWUPDATE)

        /**
         * Forwards the entries together with the KeyValueType in a single action.
         */
        fun loadKeyValueList(KEYVALUEARRAY: Array<KeyValue>, TYPE: KeyValueType) =
            NavGraphDirections.loadKeyValueList(KEYVALUEARRAY, TYPE)

        fun loadMessagesList(applicationItem: Application, owner: Owner) =
            NavGraphDirections.loadMessagesList(applicationItem, owner)

        fun loadOwnersList(applicationItem: Application) =
            NavGraphDirections.loadOwnersList(applicationItem)

        /**
         * SCREENTITLE stays null when the caller gives no title.
         */
        fun loadDocumentsList(
            DOCUMENTSWITHACTIONS: Array<DocumentWithActions>,
            SCREENTITLE: String? = null
        ) =
            NavGraphDirections.loadDocumentsList(DOCUMENTSWITHACTIONS, SCREENTITLE)
        fun previewIDProof(PREVIEWDATA: PreviewDocArgs) =
            NavGraphDirections.previewIDProof(PREVIEWDATA)
    }
}
