/*
 * Builds the navigation actions that lead away from UserRegOptionsFg. launchAccountCreation wraps
 * an account type in a private NavDirections that pairs the launchAccountCreation action id with a
 * Bundle holding the type under ACCOUNT_TYPE. The navigation controller reads both values when
 * navigate is called. Every other companion function passes its arguments unchanged to the
 * function of the same name on AccountCreationGraphDirections, so callers here can reach those
 * shared actions without naming that class. The private constructor means the class is used only
 * through its companion.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.operator.registration

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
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
import `in`.gov.braterex.digitalsky.user.ui.screens.account_creation.common.helpers.UserAccountType
import `in`.gov.braterex.digitalsky.user.ui.screens.common.DocumentWithActions
import `in`.gov.braterex.digitalsky.user.ui.screens.common.flightplan.FlightPlanData
import java.io.Serializable

/**
 * Class UserRegOptionsFgDirections
 *
 * Handle the navigation from the UserRegOptionsFg to the Account Creation Graph
 *
 */

class UserRegOptionsFgDirections private constructor() {
    /**
     * As a data class, two instances that hold the same account type compare equal.
     */
    private data class LaunchAccountCreation(val ACCOUNTTYPE: UserAccountType) : NavDirections {
        override fun getActionId(): Int = R.id.launchAccountCreation

        @Suppress("CAST_NEVER_SUCCEEDS")
        override fun getArguments(): Bundle {
            val __result = Bundle()
            if (Parcelable::class.java.isAssignableFrom(UserAccountType::class.java)) {
                __result.putParcelable("ACCOUNT_TYPE", this.ACCOUNTTYPE as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(UserAccountType::class.java)) {
                __result.putSerializable("ACCOUNT_TYPE", this.ACCOUNTTYPE as Serializable)
            } else {
                throw UnsupportedOperationException(UserAccountType::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return __result
        }
    }

    companion object {
        /**
         * Returns the NavDirections interface type, so callers pass the result to navigate and
         * cannot reach the account type field.
         */
        fun launchAccountCreation(type: UserAccountType): NavDirections =
            LaunchAccountCreation(type)

        /**
         * With the defaults, a caller that passes only a URI asks for no download and supplies no
         * download response.
         */
        fun renderPDFDocument(
            FILEURI: Uri,
            ISDOWNLOADREQUIRE: Boolean = false,
            DOWNLOADEDRESPONSE: DownloadResponse? = null,
        ) = AccountCreationGraphDirections.renderPDFDocument(FILEURI,
            ISDOWNLOADREQUIRE,
            DOWNLOADEDRESPONSE)

        /**
         * Unlike renderPDFDocument, this takes only the URI and has no download options.
         */
        fun renderImage(FILEURI: Uri) = AccountCreationGraphDirections.renderImage(FILEURI)
        fun loadURL(WEBURL: String) = AccountCreationGraphDirections.loadURL(WEBURL)
        fun doLogOut() = AccountCreationGraphDirections.doLogOut()
        fun searchPilot() = AccountCreationGraphDirections.searchPilot()
        fun actionGoToNotificationFragment() =
            AccountCreationGraphDirections.actionGoToNotificationFragment()

        /**
         * Both arguments may be null, and they are forwarded exactly as given.
         */
        fun actionGoToProfileFragment(UAOPDATA: UAOPDataDetails?, STATUS: ProfileResponse?) =
            AccountCreationGraphDirections.actionGoToProfileFragment(UAOPDATA, STATUS)

        fun loadFlightPlanDetails(flightPlan: FlightPlanData) =
            AccountCreationGraphDirections.loadFlightPlanDetails(flightPlan)

        fun uploadFlighLogZipFile(PERMISSIONARTIFACTID: String) =
            AccountCreationGraphDirections.uploadFlighLogZipFile(PERMISSIONARTIFACTID)

        /**
         * ALLOWUPDATE defaults to true, so a caller that omits it gets the case where updates are
         * allowed.
         */
        fun listAllFlightLogs(
            PERMISSIONARTIFACTID: String,
            FLIGHTPLANID: String,
            ALLOWUPDATE: Boolean = true,
        ) = AccountCreationGraphDirections.listAllFlightLogs(PERMISSIONARTIFACTID,
            FLIGHTPLANID,
            ALLOWUPDATE)

        fun loadKeyValueList(KEYVALUEARRAY: Array<KeyValue>, TYPE: KeyValueType) =
            AccountCreationGraphDirections.loadKeyValueList(KEYVALUEARRAY, TYPE)

        fun loadMessagesList(applicationItem: Application, owner: Owner) =
            AccountCreationGraphDirections.loadMessagesList(applicationItem, owner)

        fun loadOwnersList(applicationItem: Application) =
            AccountCreationGraphDirections.loadOwnersList(applicationItem)

        /**
         * SCREENTITLE defaults to null when the caller gives none.
         */
        fun loadDocumentsList(DOCUMENTSWITHACTIONS: Array<DocumentWithActions>,
            SCREENTITLE: String? = null) =
            AccountCreationGraphDirections.loadDocumentsList(DOCUMENTSWITHACTIONS, SCREENTITLE)

        fun previewIDProof(PREVIEWDATA: PreviewDocArgs) = AccountCreationGraphDirections.previewIDProof(PREVIEWDATA)
    }
}
