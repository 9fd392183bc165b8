/*
 * Supplies the navigation actions available from the account-creation success screen. showLogin
 * and showDashboard build their own directions: showLogin carries no arguments, while
 * showDashboard packs four Boolean flags into a Bundle under fixed keys. Every other function
 * passes its arguments unchanged to the function of the same name in
 * AccountCreationGraphDirections, so those destinations and their argument handling live at graph
 * level. The private constructor leaves the companion as the only way in.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.account_creation.common

import android.net.Uri
import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import `in`.gov.braterex.digitalsky.user.AccountCreationGraphDirections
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

class AccountCreationSuccessFgDirections private constructor() {

    /**
     * Each flag defaults to false, so showDashboard() with no arguments yields a Bundle of four
     * false values. Being a data class, two instances with equal flags compare equal.
     */
    private data class ShowDashboard(
        val CONTINUEREGISTRATION: Boolean = false,
        val ISFROMLOGIN : Boolean = false,
        val REGISTRATIONCOMPLETE: Boolean = false,
        val ADDADRONEMODEL: Boolean = false
    ) : NavDirections {
        override fun getActionId(): Int = R.id.showDashboard

        /**
         * The receiving screen must read these exact underscored keys. For example,
         * showDashboard(IS_FROM_LOGIN = true) gives IS_FROM_LOGIN=true and the other three keys
         * false.
         */
        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putBoolean("CONTINUE_REGISTRATION", this.CONTINUEREGISTRATION)
            result.putBoolean("IS_FROM_LOGIN", this.ISFROMLOGIN)
            result.putBoolean("REGISTRATION_COMPLETE", this.REGISTRATIONCOMPLETE)
            result.putBoolean("ADD_A_DRONE_MODEL", this.ADDADRONEMODEL)
            return result
        }
    }

    companion object {
        /**
         * With no arguments, ActionOnlyNavDirections and its empty bundle are enough.
         */
        fun showLogin(): NavDirections = ActionOnlyNavDirections(R.id.showLogin)

        /**
         * The arguments are handed to ShowDashboard by position, so changing the order of either
         * list would silently swap flags.
         */
        fun showDashboard(
            CONTINUE_REGISTRATION: Boolean = false,
            IS_FROM_LOGIN: Boolean = false,
            REGISTRATION_COMPLETE: Boolean = false,
            ADD_A_DRONE_MODEL: Boolean = false
        ): NavDirections = ShowDashboard(
            CONTINUE_REGISTRATION,
            IS_FROM_LOGIN,
            REGISTRATION_COMPLETE,
            ADD_A_DRONE_MODEL
        )

        /**
         * Only FILEURI is required; the download flag defaults to false and the response to null.
         */
        fun renderPDFDocument(
            FILEURI: Uri,
            ISDOWNLOADREQUIRE: Boolean = false,
            DOWNLOADEDRESPONSE: DownloadResponse? = null
        ) = AccountCreationGraphDirections.renderPDFDocument(
            FILEURI,
            ISDOWNLOADREQUIRE,
            DOWNLOADEDRESPONSE
        )

        fun renderImage(
            FILEURI: Uri
        ) = AccountCreationGraphDirections.renderImage(
            FILEURI
        )

        fun loadURL(
            WEBURL: String
        ) = AccountCreationGraphDirections.loadURL(
            WEBURL
        )

        /**
         * This and the next two forwards take no arguments.
         */
        fun doLogOut() = AccountCreationGraphDirections.doLogOut()

        fun searchPilot() = AccountCreationGraphDirections.searchPilot()

        fun actionGoToNotificationFragment() = AccountCreationGraphDirections.actionGoToNotificationFragment()

        /**
         * Both values are nullable but have no defaults, so callers must pass null explicitly when
         * they have none.
         */
        fun actionGoToProfileFragment(
            UAOPDATA: UAOPDataDetails?,
            STATUS: ProfileResponse?
        ) = AccountCreationGraphDirections.actionGoToProfileFragment(
            UAOPDATA,
            STATUS
        )

        fun loadFlightPlanDetails(
            flightPlan: FlightPlanData
        ) = AccountCreationGraphDirections.loadFlightPlanDetails(
            flightPlan
        )

        fun uploadFlighLogZipFile(PERMISSIONARTIFACTID: String) =
            AccountCreationGraphDirections.uploadFlighLogZipFile(PERMISSIONARTIFACTID)

        /**
         * ALLOWUPDATE defaults to true, unlike the Boolean flags above, which default to
         * false.
         */
        fun listAllFlightLogs(PERMISSIONARTIFACTID: String, FLIGHTPLANID: String, ALLOWUPDATE: Boolean = true) =
            AccountCreationGraphDirections.listAllFlightLogs(
                PERMISSIONARTIFACTID,
                FLIGHTPLANID,
                ALLOWUPDATE
            )

        /**
         * Both the array and its type are required and have no defaults.
         */
        fun loadKeyValueList(
            KEYVALUEARRAY: Array<KeyValue>,
            TYPE: KeyValueType
        ) = AccountCreationGraphDirections.loadKeyValueList(
            KEYVALUEARRAY,
            TYPE
        )

        /**
         * The application item and the owner are both required.
         */
        fun loadMessagesList(
            applicationItem: Application,
            owner: Owner
        ) = AccountCreationGraphDirections.loadMessagesList(
            applicationItem,
            owner
        )

        fun loadOwnersList(
            applicationItem: Application
        ) = AccountCreationGraphDirections.loadOwnersList(
            applicationItem
        )

        /**
         * SCREENTITLE may be left null. Both parameters are passed through unchanged.
         */
        fun loadDocumentsList(
            DOCUMENTSWITHACTIONS: Array<DocumentWithActions>,
            SCREENTITLE: String? = null
        ) = AccountCreationGraphDirections.loadDocumentsList(
            DOCUMENTSWITHACTIONS,
            SCREENTITLE
        )

        /**
         * The preview arguments are required and forwarded as one object.
         */
        fun previewIDProof(
            PREVIEWDATA: PreviewDocArgs
        ) = AccountCreationGraphDirections.previewIDProof(
            PREVIEWDATA
        )
    }
}
