/*
 * Builds the NavDirections used to leave the PI training records screen. Three actions carry no
 * arguments. Two private data classes put their arguments into a Bundle under fixed string keys.
 * Every other factory passes its arguments unchanged to PiTrainingRecordGraphDirections, so the
 * graph-level actions are reachable from this screen with the same defaults.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.pilot.registration

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import `in`.gov.braterex.digitalsky.user.PiTrainingRecordGraphDirections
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
 * The private constructor stops instances from being made, so callers only use the companion
 * factories.
 */
class PITrainingRecordsFgDirections private constructor() {
    /**
     * Being a data class, two instances with equal UPLOADDATA are equal. UPLOADDATA may be null
     * and defaults to null.
     */
    private data class UploadDocs(val UPLOADDATA: UploadDocArgs? = null) : NavDirections {
        override fun getActionId(): Int = R.id.uploadDocs

        override fun getArguments(): Bundle {
                val result = Bundle()
                // Stored as Parcelable or Serializable, whichever the argument type supports
                if (Parcelable::class.java.isAssignableFrom(UploadDocArgs::class.java)) {
                    // The branch is picked from the declared class UploadDocArgs, not from the
                    // runtime value, so a null UPLOADDATA is still written as a null entry under
                    // "UPLOAD_DATA". If the class implements neither interface, an empty Bundle is
                    // returned.
                    result.putParcelable("UPLOAD_DATA", this.UPLOADDATA as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(UploadDocArgs::class.java)) {
                    result.putSerializable("UPLOAD_DATA", this.UPLOADDATA as Serializable?)
                }

                return result
            }
    }

    /**
     * The flag is stored under "REGISTRATION_COMPLETE", the same key that
     * ForeignPIRegistrationFgArgs reads and writes.
     */
    private data class AddAnotherTrainingRecord(val REGISTRATIONCOMPLETE: Boolean) : NavDirections {
        override fun getActionId(): Int = R.id.addAnotherTrainingRecord

        override fun getArguments(): Bundle {
                val result = Bundle()
                // The flag is always written, even when false, so the receiver never falls back to
                // its own default.
                result.putBoolean("REGISTRATION_COMPLETE", this.REGISTRATIONCOMPLETE)
                return result
            }
    }

    companion object {
        /**
         * ActionOnlyNavDirections returns an empty argument Bundle, so these three destinations
         * get no input from here.
         */
        fun piSelectFto(): NavDirections = ActionOnlyNavDirections(R.id.pi_select_fto)

        fun piDroneModelList(): NavDirections = ActionOnlyNavDirections(R.id.pi_drone_model_list)

        fun piDroneCategoryList(): NavDirections = ActionOnlyNavDirections(R.id.pi_drone_category_list)

        /**
         * When called with no argument, the Bundle holds a null entry under "UPLOAD_DATA" rather
         * than leaving the key out.
         */
        fun uploadDocs(uploadData: UploadDocArgs? = null): NavDirections = UploadDocs(uploadData)

        fun addAnotherTrainingRecord(registrationComplete: Boolean): NavDirections = AddAnotherTrainingRecord(registrationComplete)

        /**
         * Defaults mirror the graph-level action: ISDOWNLOADREQUIRE false and no
         * DOWNLOADEDRESPONSE.
         */
        fun renderPDFDocument(
            FILEURI: Uri,
            ISDOWNLOADREQUIRE: Boolean = false,
            DOWNLOADEDRESPONSE: DownloadResponse? = null,
        ): NavDirections = PiTrainingRecordGraphDirections.renderPDFDocument(FILEURI, ISDOWNLOADREQUIRE, DOWNLOADEDRESPONSE)

        fun renderImage(FILEURI: Uri): NavDirections = PiTrainingRecordGraphDirections.renderImage(FILEURI)

        fun loadURL(WEBURL: String): NavDirections = PiTrainingRecordGraphDirections.loadURL(WEBURL)

        fun doLogOut(): NavDirections = PiTrainingRecordGraphDirections.doLogOut()

        fun searchPilot(): NavDirections = PiTrainingRecordGraphDirections.searchPilot()

        fun actionGoToNotificationFragment(): NavDirections = PiTrainingRecordGraphDirections.actionGoToNotificationFragment()

        fun actionGoToProfileFragment(
            UAOPDATA: UAOPDataDetails?,
            STATUS: ProfileResponse?,
        ): NavDirections = PiTrainingRecordGraphDirections.actionGoToProfileFragment(UAOPDATA, STATUS)

        /**
         * The FlightPlanData instance is passed through as is. Any Bundle packing is done by the
         * graph-level directions.
         */
        fun loadFlightPlanDetails(flightPlan: FlightPlanData): NavDirections =
            PiTrainingRecordGraphDirections.loadFlightPlanDetails(flightPlan)

        fun uploadFlighLogZipFile(PERMISSIONARTIFACTID: String): NavDirections =
            PiTrainingRecordGraphDirections.uploadFlighLogZipFile(PERMISSIONARTIFACTID)

        /**
         * ALLOWUPDATE defaults to true, so listAllFlightLogs("a", "b") asks for a list that can be
         * updated.
         */
        fun listAllFlightLogs(
            PERMISSIONARTIFACTID: String,
            FLIGHTPLANID: String,
            ALLOWUPDATE: Boolean = true,
        ): NavDirections =
            PiTrainingRecordGraphDirections.listAllFlightLogs(PERMISSIONARTIFACTID, FLIGHTPLANID, ALLOWUPDATE)

        /**
         * The array and its KeyValueType travel together, and the receiving screen gets both from
         * the same action.
         */
        fun loadKeyValueList(
            KEYVALUEARRAY: Array<KeyValue>,
            TYPE: KeyValueType,
        ): NavDirections = PiTrainingRecordGraphDirections.loadKeyValueList(KEYVALUEARRAY, TYPE)

        fun loadMessagesList(
            applicationItem: Application,
            owner: Owner,
        ): NavDirections = PiTrainingRecordGraphDirections.loadMessagesList(applicationItem, owner)

        fun loadOwnersList(applicationItem: Application): NavDirections = PiTrainingRecordGraphDirections.loadOwnersList(applicationItem)

        /**
         * SCREENTITLE defaults to null, the same default the graph-level call uses.
         */
        fun loadDocumentsList(
            DOCUMENTSWITHACTIONS: Array<DocumentWithActions>,
            SCREENTITLE: String? = null,
        ): NavDirections = PiTrainingRecordGraphDirections.loadDocumentsList(DOCUMENTSWITHACTIONS, SCREENTITLE)

        fun previewIDProof(PREVIEWDATA: PreviewDocArgs): NavDirections = PiTrainingRecordGraphDirections.previewIDProof(PREVIEWDATA)
    }
}
