/*
 * Builds the navigation actions the pilot registration screen can fire, each as a NavDirections
 * value that pairs a destination action id with a Bundle of arguments. Actions that carry data are
 * private data classes whose getArguments packs their fields under fixed string keys.
 * Argument-free actions use ActionOnlyNavDirections. The companion object is the only way callers
 * obtain any of these, and many of its functions simply forward to PiRegistrationGraphDirections
 * so graph-wide actions are reachable from here. No state is shared between calls, and each call
 * returns a fresh value.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.pilot.registration

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import `in`.gov.braterex.digitalsky.user.PiRegistrationGraphDirections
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
 * The private constructor means this type is never instantiated, so callers reach everything
 * through the companion functions.
 */
class PIRegistrationFgDirections private constructor() {
    /**
     * Being a data class, two instances holding equal UPLOADDATA compare equal and hash alike.
     */
    private data class UploadDocs(
        val UPLOADDATA: UploadDocArgs? = null
    ) : NavDirections {
        override fun getActionId(): Int = R.id.uploadDocs

        /**
         * The cast targets below may not be declared supertypes of UploadDocArgs, and this
         * silences Kotlin's warning about that; the runtime check decides which branch runs.
         */
        @Suppress("CAST_NEVER_SUCCEEDS")
        override fun getArguments(): Bundle {
                val result = Bundle()
                // The branch is chosen by the runtime type of UploadDocArgs itself, not of the
                // value. Parcelable wins when both interfaces apply, and if neither applies the
                // Bundle is returned empty. A null UPLOADDATA still writes the key with a null
                // value.
                if (Parcelable::class.java.isAssignableFrom(UploadDocArgs::class.java)) {
                    result.putParcelable("UPLOAD_DATA", this.UPLOADDATA as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(UploadDocArgs::class.java)) {
                    // The receiving screen must read UPLOAD_DATA with the same mechanism used
                    // here, Parcelable or Serializable, or it will not get the object back.
                    result.putSerializable("UPLOAD_DATA", this.UPLOADDATA as Serializable?)
                }
                return result
            }
    }

    /**
     * Packs its argument exactly as UploadDocs does and differs only in the action id, so both
     * destinations read the same UPLOAD_DATA key.
     */
    private data class AadharUploadDocs(
        val UPLOADDATA: UploadDocArgs? = null
    ) : NavDirections {
        override fun getActionId(): Int = R.id.aadharUploadDocs

        @Suppress("CAST_NEVER_SUCCEEDS")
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

    /**
     * Uses the same UPLOAD_DATA packing as UploadDocs, sent through the pi_upload_single_doc
     * action.
     */
    private data class PiUploadSingleDoc(
        val UPLOADDATA: UploadDocArgs? = null
    ) : NavDirections {
        override fun getActionId(): Int = R.id.pi_upload_single_doc

        @Suppress("CAST_NEVER_SUCCEEDS")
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

    /**
     * REGISTRATIONCOMPLETE is non-null with no default, so every call to addTrainingRecords must
     * state it.
     */
    private data class AddTrainingRecords(
        val REGISTRATIONCOMPLETE: Boolean
    ) : NavDirections {
        override fun getActionId(): Int = R.id.addTrainingRecords

        override fun getArguments(): Bundle {
                val result = Bundle()
                // The key string must match what the destination reads, for example true stored
                // under REGISTRATION_COMPLETE.
                result.putBoolean("REGISTRATION_COMPLETE", this.REGISTRATIONCOMPLETE)
                return result
            }
    }

    /**
     * These factories are the public API, and every one returns the NavDirections interface so the
     * concrete private classes stay hidden.
     */
    companion object {
        /**
         * Omitting the argument yields a Bundle whose UPLOAD_DATA entry is null, so the
         * destination must accept a missing upload payload.
         */
        fun uploadDocs(UPLOADDATA: UploadDocArgs? = null): NavDirections = UploadDocs(UPLOADDATA)

        fun aadharUploadDocs(UPLOADDATA: UploadDocArgs? = null): NavDirections =
                AadharUploadDocs(UPLOADDATA)

        fun piUploadSingleDoc(UPLOADDATA: UploadDocArgs? = null): NavDirections =
                PiUploadSingleDoc(UPLOADDATA)

        /**
         * Carries only an action id, so getArguments on the result gives an empty Bundle.
         */
        fun backToPIDashboard(): NavDirections =
                ActionOnlyNavDirections(R.id.backToPIDashboard)

        fun showRegConfirmation(): NavDirections =
                ActionOnlyNavDirections(R.id.showRegConfirmation)

        /**
         * Returns AddTrainingRecords, which puts the flag into the Bundle as a plain boolean.
         */
        fun addTrainingRecords(REGISTRATIONCOMPLETE: Boolean): NavDirections =
                AddTrainingRecords(REGISTRATIONCOMPLETE)

        /**
         * These calls forward to the graph-wide actions so this screen can reach them under its
         * own name. The defaults are ISDOWNLOADREQUIRE = false and DOWNLOADEDRESPONSE = null.
         */
        fun renderPDFDocument(
            FILEURI: Uri,
            ISDOWNLOADREQUIRE: Boolean = false,
            DOWNLOADEDRESPONSE: DownloadResponse? = null
        ): NavDirections = PiRegistrationGraphDirections.renderPDFDocument(FILEURI, ISDOWNLOADREQUIRE, DOWNLOADEDRESPONSE)

        /**
         * The result is whatever PiRegistrationGraphDirections builds for the same URI, so this
         * screen and the graph stay in step.
         */
        fun renderImage(FILEURI: Uri): NavDirections = PiRegistrationGraphDirections.renderImage(FILEURI)

        fun loadURL(WEBURL: String): NavDirections = PiRegistrationGraphDirections.loadURL(WEBURL)

        fun doLogOut(): NavDirections = PiRegistrationGraphDirections.doLogOut()

        fun searchPilot(): NavDirections = PiRegistrationGraphDirections.searchPilot()

        fun actionGoToNotificationFragment(): NavDirections = PiRegistrationGraphDirections.actionGoToNotificationFragment()

        /**
         * Both arguments are non-null, so the profile destination always receives UAOPDATA and
         * STATUS.
         */
        fun actionGoToProfileFragment(UAOPDATA: UAOPDataDetails, STATUS: ProfileResponse): NavDirections = PiRegistrationGraphDirections.actionGoToProfileFragment(UAOPDATA, STATUS)

        fun loadFlightPlanDetails(flightPlan: FlightPlanData): NavDirections = PiRegistrationGraphDirections.loadFlightPlanDetails(flightPlan)

        fun uploadFlighLogZipFile(PERMISSIONARTIFACTID: String): NavDirections = PiRegistrationGraphDirections.uploadFlighLogZipFile(PERMISSIONARTIFACTID)

        /**
         * ALLOWUPDATE defaults to true when the caller omits it.
         */
        fun listAllFlightLogs(
            PERMISSIONARTIFACTID: String,
            FLIGHTPLANID: String,
            ALLOWUPDATE: Boolean = true
        ): NavDirections = PiRegistrationGraphDirections.listAllFlightLogs(PERMISSIONARTIFACTID, FLIGHTPLANID, ALLOWUPDATE)

        /**
         * The array and its type tag are passed through unchanged, and the graph-level action
         * decides how they are packed.
         */
        fun loadKeyValueList(KEYVALUEARRAY: Array<KeyValue>, TYPE: KeyValueType): NavDirections = PiRegistrationGraphDirections.loadKeyValueList(KEYVALUEARRAY, TYPE)

        fun loadMessagesList(applicationItem: Application, owner: Owner): NavDirections = PiRegistrationGraphDirections.loadMessagesList(applicationItem, owner)

        fun loadOwnersList(applicationItem: Application): NavDirections = PiRegistrationGraphDirections.loadOwnersList(applicationItem)

        /**
         * SCREENTITLE defaults to null when not given.
         */
        fun loadDocumentsList(DOCUMENTSWITHACTIONS: Array<DocumentWithActions>, SCREENTITLE: String? = null): NavDirections = PiRegistrationGraphDirections.loadDocumentsList(DOCUMENTSWITHACTIONS, SCREENTITLE)

        /**
         * PREVIEWDATA is non-null here, unlike the upload actions, whose argument may be null.
         */
        fun previewIDProof(PREVIEWDATA: PreviewDocArgs): NavDirections = PiRegistrationGraphDirections.previewIDProof(PREVIEWDATA)
    }
}
