/*
 * Builds navigation actions for the profile detail screen. One action, to the training record
 * detail, is declared here as a private NavDirections type that carries a TrainingData item in a
 * Bundle. The remaining factories forward their arguments to NavGraphDirections and return its
 * result. The key written by the private type is "TRAINING_RECORD_ITEM", which is the key
 * TrainingRecordDetailFgArgs.fromBundle requires, so the two must change together.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.profile.viewprofile

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import `in`.gov.braterex.digitalsky.user.NavGraphDirections
import `in`.gov.braterex.digitalsky.user.R
import `in`.gov.braterex.digitalsky.user.api.dashboard.Owner
import `in`.gov.braterex.digitalsky.user.api.download.DownloadResponse
import `in`.gov.braterex.digitalsky.user.api.pilot.pilotdetails.TrainingData
import `in`.gov.braterex.digitalsky.user.api.profile.ProfileResponse
import `in`.gov.braterex.digitalsky.user.ui.common.doc_preview.PreviewDocArgs
import `in`.gov.braterex.digitalsky.user.ui.common.md.Application
import `in`.gov.braterex.digitalsky.user.ui.common.md.KeyValue
import `in`.gov.braterex.digitalsky.user.ui.common.md.KeyValueType
import `in`.gov.braterex.digitalsky.user.ui.common.md.UAOPDataDetails
import `in`.gov.braterex.digitalsky.user.ui.screens.common.DocumentWithActions
import `in`.gov.braterex.digitalsky.user.ui.screens.common.flightplan.FlightPlanData
import java.io.Serializable

class ViewMyProfileDetailFgDirections private constructor() {
    /**
     * Being a data class, two instances with equal items are equal, and the type is private so
     * callers see only NavDirections.
     */
    private data class TrainingRecordDetail(
        val TRAININGRECORDITEM: TrainingData
    ) : NavDirections {
        /**
         * This action id ties the directions to the trainingRecordDetail entry in the app's
         * navigation resources.
         */
        override fun getActionId(): Int = R.id.trainingRecordDetail

        /**
         * A new Bundle is built on every call, so mutating one result does not affect the next.
         */
        override fun getArguments(): Bundle {
            val result = Bundle()
            // Parcelable is tried before Serializable, which matches the order
            // TrainingRecordDetailFgArgs.toBundle uses.
            if (Parcelable::class.java.isAssignableFrom(TrainingData::class.java)) {
                result.putParcelable("TRAINING_RECORD_ITEM", this.TRAININGRECORDITEM as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(TrainingData::class.java)) {
                result.putSerializable("TRAINING_RECORD_ITEM",
                    this.TRAININGRECORDITEM as Serializable)
            } else {
                // If TrainingData implements neither interface, this throws when navigation reads
                // the arguments, not when trainingRecordDetail is called.
                throw UnsupportedOperationException(TrainingData::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
    }

    companion object {
        /**
         * Outside this class, this is the only way to obtain the private TrainingRecordDetail
         * type.
         */
        fun trainingRecordDetail(TRAININGRECORDITEM: TrainingData): NavDirections =
                TrainingRecordDetail(TRAININGRECORDITEM)

        /**
         * Without extra arguments, ISDOWNLOADREQUIRE is false and no download response is passed.
         */
        fun renderPDFDocument(FILEURI: Uri, ISDOWNLOADREQUIRE: Boolean = false,
                DOWNLOADEDRESPONSE: DownloadResponse? = null): NavDirections =
                NavGraphDirections.renderPDFDocument(FILEURI, ISDOWNLOADREQUIRE, DOWNLOADEDRESPONSE)

        /**
         * Only the file URI is sent to the image renderer.
         */
        fun renderImage(FILEURI: Uri): NavDirections = NavGraphDirections.renderImage(FILEURI)

        fun loadURL(WEBURL: String): NavDirections = NavGraphDirections.loadURL(WEBURL)

        fun doLogOut(): NavDirections = NavGraphDirections.doLogOut()

        fun searchPilot(): NavDirections = NavGraphDirections.searchPilot()

        fun actionGoToNotificationFragment(): NavDirections =
                NavGraphDirections.actionGoToNotificationFragment()

        /**
         * Both values may be null and are forwarded as they are.
         */
        fun actionGoToProfileFragment(UAOPDATA: UAOPDataDetails?,
                STATUS: ProfileResponse?): NavDirections =
                NavGraphDirections.actionGoToProfileFragment(UAOPDATA, STATUS)

        fun loadFlightPlanDetails(flightPlan: FlightPlanData): NavDirections =
                NavGraphDirections.loadFlightPlanDetails(flightPlan)

        /**
         * The artifact id is forwarded unchanged, with no check for empty values.
         */
        fun uploadFlighLogZipFile(PERMISSIONARTIFACTID: String): NavDirections =
                NavGraphDirections.uploadFlighLogZipFile(PERMISSIONARTIFACTID)

        /**
         * ALLOWUPDATE defaults to true.
         */
        fun listAllFlightLogs(PERMISSIONARTIFACTID: String, FLIGHTPLANID: String,
                ALLOWUPDATE: Boolean = true): NavDirections =
                NavGraphDirections.listAllFlightLogs(PERMISSIONARTIFACTID, FLIGHTPLANID,
                    ALLOWUPDATE)

        /**
         * The KeyValue array and its type are forwarded as a pair, so the type must describe the
         * entries.
         */
        fun loadKeyValueList(KEYVALUEARRAY: Array<KeyValue>, TYPE: KeyValueType):
                NavDirections = NavGraphDirections.loadKeyValueList(KEYVALUEARRAY, TYPE)

        fun loadMessagesList(applicationItem: Application, owner: Owner): NavDirections =
                NavGraphDirections.loadMessagesList(applicationItem, owner)

        /**
         * Only the application is needed here; loadMessagesList also takes an Owner.
         */
        fun loadOwnersList(applicationItem: Application): NavDirections =
                NavGraphDirections.loadOwnersList(applicationItem)

        /**
         * When flightPlanId is omitted, null is forwarded with the documents array.
         */
        fun loadDocumentsList(DOCUMENTSWITHACTIONS: Array<DocumentWithActions>,
                flightPlanId: String? = null): NavDirections = NavGraphDirections
                .loadDocumentsList(DOCUMENTSWITHACTIONS, flightPlanId)

        /**
         * The preview data goes to NavGraphDirections as one object.
         */
        fun previewIDProof(PREVIEWDATA: PreviewDocArgs) : NavDirections = NavGraphDirections
            .previewIDProof(PREVIEWDATA)
    }
}
