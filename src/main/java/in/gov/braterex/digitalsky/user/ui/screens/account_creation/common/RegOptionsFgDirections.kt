/*
 * Produces the NavDirections for the navigation actions used during account creation. Only the
 * user-registration launch is built here: a private data class holds a MainUserType and writes it
 * into a Bundle under the key "USER_TYPE". Every other companion factory passes its arguments
 * unchanged to AccountCreationGraphDirections, so that class decides their action ids and bundles.
 * The private constructor leaves the companion as the only entry point, and nothing keeps state
 * between calls.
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
import `in`.gov.braterex.digitalsky.user.ui.screens.account_creation.common.helpers.MainUserType
import `in`.gov.braterex.digitalsky.user.ui.screens.common.DocumentWithActions
import `in`.gov.braterex.digitalsky.user.ui.screens.common.flightplan.FlightPlanData
import java.io.Serializable

class RegOptionsFgDirections private constructor() {
    /**
     * As a data class, two instances with the same USERTYPE compare equal. The property is
     * USERTYPE but the bundle key is "USER_TYPE", and the receiving side must read that key.
     */
    private data class LaunchUserRegistration(
        val USERTYPE: MainUserType
    ) : NavDirections {
        /**
         * Resolves to the action declared as launchUserRegistration in the generated R resources.
         */
        override fun getActionId(): Int = R.id.launchUserRegistration

        override fun getArguments(): Bundle {
            val result = Bundle()
            // The branch is chosen from the declared class, not from the value. MainUserType is a
            // plain enum, and Kotlin enums extend java.lang.Enum, which implements Serializable.
            // So launchUserRegistration(MainUserType.PILOT) ends in putSerializable("USER_TYPE",
            // PILOT).
            if (Parcelable::class.java.isAssignableFrom(MainUserType::class.java)) {
                result.putParcelable("USER_TYPE", this.USERTYPE as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(MainUserType::class.java)) {
                result.putSerializable("USER_TYPE", this.USERTYPE as Serializable)
            } else {
                // Reached only if MainUserType implements neither interface, and an enum always
                // implements Serializable.
                throw UnsupportedOperationException("${MainUserType::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
    }

    public companion object {
        /**
         * Exposes the private class only as NavDirections, so callers cannot read USERTYPE back
         * from the result.
         */
        public fun launchUserRegistration(USERTYPE: MainUserType): NavDirections =
            LaunchUserRegistration(USERTYPE)

        /**
         * Defaults give ISDOWNLOADREQUIRE false and no download metadata.
         */
        public fun renderPDFDocument(
            FILEURI: Uri,
            ISDOWNLOADREQUIRE: Boolean = false,
            DOWNLOADEDRESPONSE: DownloadResponse? = null
        ): NavDirections = AccountCreationGraphDirections.renderPDFDocument(
            FILEURI,
            ISDOWNLOADREQUIRE,
            DOWNLOADEDRESPONSE
        )

        public fun renderImage(FILEURI: Uri): NavDirections =
            AccountCreationGraphDirections.renderImage(FILEURI)

        public fun loadURL(WEBURL: String): NavDirections =
            AccountCreationGraphDirections.loadURL(WEBURL)

        public fun doLogOut(): NavDirections = AccountCreationGraphDirections.doLogOut()

        public fun searchPilot(): NavDirections = AccountCreationGraphDirections.searchPilot()

        public fun actionGoToNotificationFragment(): NavDirections =
            AccountCreationGraphDirections.actionGoToNotificationFragment()

        /**
         * Both arguments are nullable and are passed on as given, so a null UAOPDATA or STATUS
         * reaches the graph-level directions unchanged.
         */
        public fun actionGoToProfileFragment(UAOPDATA: UAOPDataDetails?, STATUS: ProfileResponse?):
                NavDirections = AccountCreationGraphDirections.actionGoToProfileFragment(UAOPDATA,
            STATUS)

        public fun loadFlightPlanDetails(flightPlan: FlightPlanData): NavDirections =
            AccountCreationGraphDirections.loadFlightPlanDetails(flightPlan)


        /**
         * The ID is forwarded as is, and nothing here checks whether it is empty.
         */
        public fun uploadFlighLogZipFile(PERMISSIONARTIFACTID: String): NavDirections =
            AccountCreationGraphDirections.uploadFlighLogZipFile(PERMISSIONARTIFACTID)

        /**
         * Defaults to ALLOWUPDATE = true unless the caller opts out.
         */
        public fun listAllFlightLogs(
            PERMISSIONARTIFACTID: String,
            FLIGHTPLANID: String,
            ALLOWUPDATE: Boolean = true
        ): NavDirections = AccountCreationGraphDirections.listAllFlightLogs(
            PERMISSIONARTIFACTID,
            FLIGHTPLANID, ALLOWUPDATE
        )

        /**
         * The array reference goes straight to the graph-level factory, which decides how it is
         * put into the bundle.
         */
        public fun loadKeyValueList(KEYVALUEARRAY: Array<KeyValue>, TYPE: KeyValueType): NavDirections =
            AccountCreationGraphDirections.loadKeyValueList(KEYVALUEARRAY, TYPE)

        public fun loadMessagesList(applicationItem: Application, owner: Owner): NavDirections =
            AccountCreationGraphDirections.loadMessagesList(applicationItem, owner)

        public fun loadOwnersList(applicationItem: Application): NavDirections =
            AccountCreationGraphDirections.loadOwnersList(applicationItem)

        /**
         * SCREENTITLE is optional and null by default.
         */
        public fun loadDocumentsList(
            DOCUMENTSWITHACTIONS: Array<DocumentWithActions>,
            SCREENTITLE: String? = null
        ): NavDirections = AccountCreationGraphDirections.loadDocumentsList(DOCUMENTSWITHACTIONS, SCREENTITLE)

        public fun previewIDProof(PREVIEWDATA: PreviewDocArgs): NavDirections =
            AccountCreationGraphDirections.previewIDProof(PREVIEWDATA)
    }
}
