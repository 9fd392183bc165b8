/*
 * Builds the NavDirections that the foreign manufacturer registration screen hands to its
 * navigation controller. Two private data classes pair an action id with an optional
 * UploadDocArgs, stored in the argument Bundle under the key "UPLOAD_DATA". The companion object's
 * factories create these two, plus an action to the success screen that carries no arguments.
 * Every other factory forwards its parameters unchanged to ForeignMfRegistrationGraphDirections,
 * so graph-wide actions can also be reached from this screen. The private constructor makes the
 * companion factories the only way to get a direction.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.manufacturer.foreign

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import `in`.gov.braterex.digitalsky.user.ForeignMfRegistrationGraphDirections
import `in`.gov.braterex.digitalsky.user.R
import `in`.gov.braterex.digitalsky.user.api.dashboard.Owner
import `in`.gov.braterex.digitalsky.user.api.download.DownloadResponse
import `in`.gov.braterex.digitalsky.user.api.profile.ProfileResponse
import `in`.gov.braterex.digitalsky.user.ui.common.doc_preview.PreviewDocArgs
import `in`.gov.braterex.digitalsky.user.ui.common.doc_upload.UploadDocArgs
import `in`.gov.braterex.digitalsky.user.ui.common.md.Application
import `in`.gov.braterex.digitalsky.user.ui.common.md.KeyValue
import `in`.gov.braterex.digitalsky.user.ui.common.md.KeyValueType
import `in`.gov.braterex.digitalsky.user.ui.common.md.UAOPDataDetails
import `in`.gov.braterex.digitalsky.user.ui.screens.common.DocumentWithActions
import `in`.gov.braterex.digitalsky.user.ui.screens.common.flightplan.FlightPlanData
import java.io.Serializable

/**
 * No instance of this class is ever created; callers use the companion factories, which return the
 * NavDirections interface rather than the private types.
 */
class ForeignMFRegistrationFgDirections private constructor() {
    /**
     * As a data class, two instances with equal UPLOADDATA compare equal. With the default null,
     * the Bundle still gets a null entry under UPLOAD_DATA whenever one of the branches below is
     * taken.
     */
    private data class HandleUploadAndPreview(
        val UPLOADDATA: UploadDocArgs? = null
    ) : NavDirections {
        override fun getActionId(): Int = R.id.handleUploadAndPreview

        /**
         * Both casts compile whatever UploadDocArgs really is. The isAssignableFrom checks make
         * sure only the cast that matches its actual supertype runs.
         */
        @Suppress("UNCHECKED_CAST")
        override fun getArguments(): Bundle {
            val result = Bundle()
            // This tests the declared class, not the value, so every call takes the same branch,
            // even when UPLOADDATA is null. Parcelable is checked first, so a type that implements
            // both interfaces is stored as Parcelable.
            if (Parcelable::class.java.isAssignableFrom(UploadDocArgs::class.java)) {
                result.putParcelable("UPLOAD_DATA", this.UPLOADDATA as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(UploadDocArgs::class.java)) {
                result.putSerializable("UPLOAD_DATA", this.UPLOADDATA as Serializable?)
            }
            return result
        }
    }

    /**
     * Packs its argument exactly as HandleUploadAndPreview does and differs only in the action id.
     * Any change to the key or to the packing must be made in both classes so the destinations
     * keep reading the same argument.
     */
    private data class UploadDocs(
        val UPLOADDATA: UploadDocArgs? = null
    ) : NavDirections {
        override fun getActionId(): Int = R.id.uploadDocs

        @Suppress("UNCHECKED_CAST")
        override fun getArguments(): Bundle {
            val result = Bundle()
            if (Parcelable::class.java.isAssignableFrom(UploadDocArgs::class.java)) {
                result.putParcelable("UPLOAD_DATA", this.UPLOADDATA as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(UploadDocArgs::class.java)) {
                result.putSerializable("UPLOAD_DATA", this.UPLOADDATA as Serializable?)
            }
            return result
        }
    }

    companion object {
        /**
         * The default null lets callers navigate without upload data. The destination must then
         * cope with a missing or null UPLOAD_DATA.
         */
        fun handleUploadAndPreview(UPLOADDATA: UploadDocArgs? = null): NavDirections =
                HandleUploadAndPreview(UPLOADDATA)

        fun uploadDocs(UPLOADDATA: UploadDocArgs? = null): NavDirections =
                UploadDocs(UPLOADDATA)

        /**
         * ActionOnlyNavDirections carries only the action id, so the success screen receives an
         * empty argument Bundle.
         */
        fun actionRegFgToSuccessFg(): NavDirections =
                ActionOnlyNavDirections(R.id.action_RegFg_to_SuccessFg)

        /**
         * From here on each factory passes its parameters straight through, so the argument keys,
         * the action ids and any defaults applied beyond these signatures are decided by
         * ForeignMfRegistrationGraphDirections.
         */
        fun renderPDFDocument(
            FILEURI: Uri,
            ISDOWNLOADREQUIRE: Boolean = false,
            DOWNLOADEDRESPONSE: DownloadResponse? = null
        ): NavDirections = ForeignMfRegistrationGraphDirections.renderPDFDocument(FILEURI, ISDOWNLOADREQUIRE, DOWNLOADEDRESPONSE)

        fun renderImage(FILEURI: Uri): NavDirections =
                ForeignMfRegistrationGraphDirections.renderImage(FILEURI)

        fun loadURL(WEBURL: String): NavDirections =
                ForeignMfRegistrationGraphDirections.loadURL(WEBURL)

        fun doLogOut(): NavDirections = ForeignMfRegistrationGraphDirections.doLogOut()

        fun searchPilot(): NavDirections = ForeignMfRegistrationGraphDirections.searchPilot()

        fun actionGoToNotificationFragment(): NavDirections =
                ForeignMfRegistrationGraphDirections.actionGoToNotificationFragment()

        fun actionGoToProfileFragment(UAOPDATA: UAOPDataDetails?, STATUS:
        ProfileResponse?): NavDirections =
                ForeignMfRegistrationGraphDirections.actionGoToProfileFragment(UAOPDATA,
                        STATUS)

        fun loadFlightPlanDetails(flightPlan: FlightPlanData): NavDirections =
                ForeignMfRegistrationGraphDirections.loadFlightPlanDetails(flightPlan)

        fun uploadFlighLogZipFile(PERMISSIONARTIFACTID: String): NavDirections =
                ForeignMfRegistrationGraphDirections.uploadFlighLogZipFile(PERMISSIONARTIFACTID)

        /**
         * ALLOWUPDATE defaults to true here, so callers that omit it get true.
         */
        fun listAllFlightLogs(
            PERMISSIONARTIFACTID: String,
            FLIGHTPLANID: String,
            ALLOWUPDATE: Boolean = true
        ): NavDirections =
                ForeignMfRegistrationGraphDirections.listAllFlightLogs(PERMISSIONARTIFACTID, FLIGHTPLANID,
                        ALLOWUPDATE)

        fun loadKeyValueList(KEYVALUEARRAY: Array<KeyValue>, TYPE: KeyValueType):
                NavDirections = ForeignMfRegistrationGraphDirections.loadKeyValueList(KEYVALUEARRAY,
                TYPE)

        fun loadMessagesList(applicationItem: Application, owner: Owner): NavDirections =
                ForeignMfRegistrationGraphDirections.loadMessagesList(applicationItem, owner)

        fun loadOwnersList(applicationItem: Application): NavDirections =
                ForeignMfRegistrationGraphDirections.loadOwnersList(applicationItem)

        fun loadDocumentsList(DOCUMENTSWITHACTIONS: Array<DocumentWithActions>, SCREENTITLE: String? = null):
                NavDirections = ForeignMfRegistrationGraphDirections.loadDocumentsList(DOCUMENTSWITHACTIONS,
                SCREENTITLE)

        fun previewIDProof(PREVIEWDATA: PreviewDocArgs): NavDirections =
                ForeignMfRegistrationGraphDirections.previewIDProof(PREVIEWDATA)
    }
}
