/*
 * Builds the navigation requests that the operator registration screen uses: each pairs an action
 * id with an argument Bundle. Four private data classes cover the actions belonging to this
 * screen, and the companion's factory methods create them with default values. The remaining
 * companion methods forward to OpRegistrationGraphDirections for actions shared across the
 * registration graph. Arguments are held as fields and written into a Bundle only when
 * getArguments is called, under fixed string keys that the receiving destination must read back
 * unchanged.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.operator.registration

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavDirections

import `in`.gov.braterex.digitalsky.user.OpRegistrationGraphDirections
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
 * The private constructor blocks instances, so callers use the companion factories; the nested
 * classes are private too, so callers see only NavDirections.
 */
class OPRegistrationFgDirections private constructor() {
    /**
     * Because this is a data class, two requests with the same four flags compare equal and share
     * a hash code.
     */
    private data class BackToOpDashboard(
        val CONTINUEREGISTRATION: Boolean = false,
        val ISFROMLOGIN: Boolean = false,
        val REGISTRATIONCOMPLETE: Boolean = false,
        val ADDADRONEMODEL: Boolean = false
    ) : NavDirections {
        /**
         * Navigating with this id requires an action of the same id to be reachable from the
         * current destination in the navigation graph.
         */
        override fun getActionId(): Int = R.id.backToOpDashboard

        override fun getArguments(): Bundle {
            // Each call builds a new Bundle from the fields, so changing a returned Bundle does
            // not change this object.
            val result = Bundle()
            // The Bundle keys use underscores and differ from the property names; the receiving
            // screen reads these exact strings, so a renamed key breaks the hand-off silently.
            result.putBoolean("CONTINUE_REGISTRATION", this.CONTINUEREGISTRATION)
            result.putBoolean("IS_FROM_LOGIN", this.ISFROMLOGIN)
            result.putBoolean("REGISTRATION_COMPLETE", this.REGISTRATIONCOMPLETE)
            result.putBoolean("ADD_A_DRONE_MODEL", this.ADDADRONEMODEL)
            return result
        }
    }

    private data class UploadDocs(
        val UPLOADDATA: UploadDocArgs? = null
    ) : NavDirections {
        override fun getActionId(): Int = R.id.uploadDocs

        override fun getArguments(): Bundle {
            val result = Bundle()
            // The check tests the UploadDocArgs class, not the value, so the same branch is taken
            // on every call. A null UPLOADDATA is still stored under "UPLOAD_DATA" as null. If the
            // class were neither Parcelable nor Serializable, no key would be written.
            if (Parcelable::class.java.isAssignableFrom(UploadDocArgs::class.java)) {
                result.putParcelable("UPLOAD_DATA", this.UPLOADDATA as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(UploadDocArgs::class.java)) {
                result.putSerializable("UPLOAD_DATA", this.UPLOADDATA as Serializable?)
            }
            return result
        }
    }

    /**
     * The Bundle matches UploadDocs, with the same "UPLOAD_DATA" key and null handling; only the
     * action id differs, so the two lead to different destinations.
     */
    private data class AadharUploadDocs(
        val UPLOADDATA: UploadDocArgs? = null
    ) : NavDirections {
        override fun getActionId(): Int = R.id.aadharUploadDocs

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

    private data class ShowRegConfirmation(
        val ISSECURITYCLEARANCE: Boolean = false
    ) : NavDirections {
        override fun getActionId(): Int = R.id.showRegConfirmation

        override fun getArguments(): Bundle {
            val result = Bundle()
            // With the default false, the key is still written, so the receiver never finds it
            // missing.
            result.putBoolean("IS_SECURITY_CLEARANCE", this.ISSECURITYCLEARANCE)
            return result
        }
    }

    companion object {
        /**
         * For example, backToOpDashboard(registrationComplete = true) gives a Bundle with
         * REGISTRATION_COMPLETE true and CONTINUE_REGISTRATION, IS_FROM_LOGIN and
         * ADD_A_DRONE_MODEL false.
         */
        fun backToOpDashboard(
            continueRegistration: Boolean = false,
            isFromLogin: Boolean = false,
            registrationComplete: Boolean = false,
            addADroneModel: Boolean = false
        ): NavDirections = OPRegistrationFgDirections.BackToOpDashboard(continueRegistration,
                isFromLogin, registrationComplete, addADroneModel)

        /**
         * Called with no argument, this builds a request whose "UPLOAD_DATA" entry is null.
         */
        fun uploadDocs(args: UploadDocArgs? = null): NavDirections =
                OPRegistrationFgDirections.UploadDocs(args)

        fun aadharUploadDocs(args: UploadDocArgs? = null): NavDirections =
                OPRegistrationFgDirections.AadharUploadDocs(args)

        fun showRegConfirmation(isSecurityClearance: Boolean = false): NavDirections =
                OPRegistrationFgDirections.ShowRegConfirmation(isSecurityClearance)

        /**
         * From here to the end, each method returns the graph-level direction unchanged, so its
         * action id and argument keys come from OpRegistrationGraphDirections rather than this
         * class.
         */
        fun renderPDFDocument(
            FILEURI: Uri,
            ISDOWNLOADREQUIRE: Boolean = false,
            DOWNLOADEDRESPONSE: DownloadResponse? = null
        ): NavDirections =
                OpRegistrationGraphDirections.renderPDFDocument(FILEURI, ISDOWNLOADREQUIRE,
                    DOWNLOADEDRESPONSE)

        fun renderImage(FILEURI: Uri): NavDirections = OpRegistrationGraphDirections.renderImage(FILEURI)

        fun loadURL(WEBURL: String): NavDirections = OpRegistrationGraphDirections.loadURL(WEBURL)

        fun doLogOut(): NavDirections = OpRegistrationGraphDirections.doLogOut()

        fun searchPilot(): NavDirections = OpRegistrationGraphDirections.searchPilot()

        fun actionGoToNotificationFragment(): NavDirections =
                OpRegistrationGraphDirections.actionGoToNotificationFragment()

        /**
         * Both parameters are nullable but have no defaults, so callers must pass null explicitly
         * when data is absent.
         */
        fun actionGoToProfileFragment(UAOPDATA: UAOPDataDetails?,
                                      STATUS: ProfileResponse?): NavDirections =
                OpRegistrationGraphDirections.actionGoToProfileFragment(UAOPDATA, STATUS)

        fun loadFlightPlanDetails(flightPlan: FlightPlanData): NavDirections =
                OpRegistrationGraphDirections.loadFlightPlanDetails(flightPlan)

        /**
         * PERMISSIONARTIFACTID is a required String with no default, unlike the optional arguments
         * above.
         */
        fun uploadFlighLogZipFile(PERMISSIONARTIFACTID: String): NavDirections =
                OpRegistrationGraphDirections.uploadFlighLogZipFile(PERMISSIONARTIFACTID)

        /**
         * ALLOWUPDATE defaults to true, unlike the other boolean defaults here, which are false.
         */
        fun listAllFlightLogs(
            PERMISSIONARTIFACTID: String,
            FLIGHTPLANID: String,
            ALLOWUPDATE: Boolean = true
        ): NavDirections = OpRegistrationGraphDirections.listAllFlightLogs(PERMISSIONARTIFACTID,
                FLIGHTPLANID, ALLOWUPDATE)

        /**
         * The array is passed through as is; this method neither checks nor copies its contents.
         */
        fun loadKeyValueList(
            KEYVALUEARRAY: Array<KeyValue>,
            TYPE: KeyValueType
        ): NavDirections = OpRegistrationGraphDirections.loadKeyValueList(KEYVALUEARRAY, TYPE)

        fun loadMessagesList(applicationItem: Application, owner: Owner): NavDirections =
                OpRegistrationGraphDirections.loadMessagesList(applicationItem, owner)

        fun loadOwnersList(applicationItem: Application): NavDirections =
                OpRegistrationGraphDirections.loadOwnersList(applicationItem)

        /**
         * SCREENTITLE is optional and is passed on as null when left out.
         */
        fun loadDocumentsList(
            DOCUMENTSWITHACTIONS: Array<DocumentWithActions>,
            SCREENTITLE: String? = null
        ): NavDirections =
                OpRegistrationGraphDirections.loadDocumentsList(DOCUMENTSWITHACTIONS, SCREENTITLE)

        fun previewIDProof(PREVIEWDATA: PreviewDocArgs): NavDirections =
                OpRegistrationGraphDirections.previewIDProof(PREVIEWDATA)
    }
}
