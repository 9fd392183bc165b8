/*
 * Builds the NavDirections used to navigate away from the account-creation screen. Only the
 * show_success_dialog action is built here: it packs the account type into its own arguments.
 * Every other factory passes its parameters unchanged to AccountCreationGraphDirections, so those
 * actions belong to the enclosing graph. Callers can only use the companion functions, because the
 * constructor is private and ShowSuccessDialog is exposed only as NavDirections.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.account_creation.common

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

class AccountCreationFgDirections private constructor() {
    /**
     * As a data class, two instances with the same account type compare equal and have the same
     * hash.
     */
    private data class ShowSuccessDialog(
        val ACCOUNTTYPE: UserAccountType
    ) : NavDirections {
        /**
         * The navigation graph must declare an action with this id, because navigate resolves the
         * destination through it.
         */
        override fun getActionId(): Int = R.id.show_success_dialog

        /**
         * A new Bundle is built on every call with the key "ACCOUNT_TYPE" and the same branch
         * order as AccountCreationFgArgs.toBundle. The destination must read its argument under
         * this same key.
         */
        override fun getArguments(): Bundle {
            val result = Bundle()
            if (Parcelable::class.java.isAssignableFrom(UserAccountType::class.java)) {
                result.putParcelable("ACCOUNT_TYPE", this.ACCOUNTTYPE as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(UserAccountType::class.java)) {
                result.putSerializable("ACCOUNT_TYPE", this.ACCOUNTTYPE as Serializable)
            } else {
                throw UnsupportedOperationException(UserAccountType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
    }

    companion object {
        fun showSuccessDialog(ACCOUNTTYPE: UserAccountType): NavDirections =
            ShowSuccessDialog(ACCOUNTTYPE)

        /**
         * Only FILEURI is required; if the other two are left out, false and null are forwarded.
         */
        fun renderPDFDocument(
            FILEURI: Uri,
            ISDOWNLOADREQUIRE: Boolean = false,
            DOWNLOADEDRESPONSE: DownloadResponse? = null
        ): NavDirections =
            AccountCreationGraphDirections.renderPDFDocument(FILEURI, ISDOWNLOADREQUIRE,
                DOWNLOADEDRESPONSE)

        /**
         * The Uri is forwarded unchanged; nothing here checks whether it points to an image.
         */
        fun renderImage(FILEURI: Uri): NavDirections = AccountCreationGraphDirections.renderImage(FILEURI)

        /**
         * The string is passed on as is; it is not parsed or checked as a URL here.
         */
        fun loadURL(WEBURL: String): NavDirections = AccountCreationGraphDirections.loadURL(WEBURL)

        fun doLogOut(): NavDirections = AccountCreationGraphDirections.doLogOut()

        fun searchPilot(): NavDirections = AccountCreationGraphDirections.searchPilot()

        fun actionGoToNotificationFragment(): NavDirections =
            AccountCreationGraphDirections.actionGoToNotificationFragment()

        /**
         * Both parameters are nullable but have no defaults, so callers must pass null explicitly
         * when they have no value.
         */
        fun actionGoToProfileFragment(
            UAOPDATA: UAOPDataDetails?,
            STATUS: ProfileResponse?
        ): NavDirections = AccountCreationGraphDirections.actionGoToProfileFragment(
            UAOPDATA,
            STATUS
        )

        /**
         * This is the only factory besides loadMessagesList and loadOwnersList that uses
         * lower-case parameter names; the name is not a bundle key.
         */
        fun loadFlightPlanDetails(
            flightPlan: FlightPlanData
        ): NavDirections = AccountCreationGraphDirections.loadFlightPlanDetails(flightPlan)

        fun uploadFlighLogZipFile(
            PERMISSIONARTIFACTID: String
        ): NavDirections = AccountCreationGraphDirections.uploadFlighLogZipFile(
            PERMISSIONARTIFACTID
        )

        /**
         * ALLOWUPDATE defaults to true here, while ISDOWNLOADREQUIRE above defaults to false. Keep
         * this in mind when calling with omitted arguments.
         */
        fun listAllFlightLogs(
            PERMISSIONARTIFACTID: String,
            FLIGHTPLANID: String,
            ALLOWUPDATE: Boolean = true
        ): NavDirections = AccountCreationGraphDirections.listAllFlightLogs(
            PERMISSIONARTIFACTID,
            FLIGHTPLANID,
            ALLOWUPDATE
        )

        /**
         * The array and its type tag are forwarded together, and their order matches the
         * graph-level factory.
         */
        fun loadKeyValueList(
            KEYVALUEARRAY: Array<KeyValue>,
            TYPE: KeyValueType
        ): NavDirections = AccountCreationGraphDirections.loadKeyValueList(
            KEYVALUEARRAY,
            TYPE
        )

        /**
         * The application comes first and the owner second, matching the order of the graph-level
         * call.
         */
        fun loadMessagesList(
            applicationItem: Application,
            owner: Owner
        ): NavDirections = AccountCreationGraphDirections.loadMessagesList(
            applicationItem,
            owner
        )

        fun loadOwnersList(applicationItem: Application): NavDirections =
            AccountCreationGraphDirections.loadOwnersList(applicationItem)

        /**
         * SCREENTITLE may be null and is forwarded as null when omitted.
         */
        fun loadDocumentsList(
            DOCUMENTSWITHACTIONS: Array<DocumentWithActions>,
            SCREENTITLE: String? = null
        ): NavDirections = AccountCreationGraphDirections.loadDocumentsList(
            DOCUMENTSWITHACTIONS,
            SCREENTITLE
        )

        /**
         * The preview data is forwarded as one object rather than as separate fields.
         */
        fun previewIDProof(
            PREVIEWDATA: PreviewDocArgs
        ): NavDirections = AccountCreationGraphDirections.previewIDProof(PREVIEWDATA)
    }
}
