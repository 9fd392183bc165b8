/*
 * Provides the NavDirections the flight plan payment screen uses to leave the screen. Two actions,
 * uploadDocs and moveToSuccessDialog, are built here as private data classes. Each one reports its
 * own action id and packs its arguments into a new Bundle on every getArguments call. Every other
 * factory passes its parameters unchanged to CreateFlightPlanGraphDirections, so those
 * destinations and argument rules live there. The outer constructor and both classes are private,
 * so callers only get instances through the companion factories.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.flightplan.createflightplan

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import `in`.gov.braterex.digitalsky.user.CreateFlightPlanGraphDirections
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

class FlightPlanPaymentFgDirections private constructor() {
    /**
     * UPLOADDATA may be null. The casts in getArguments use nullable types, so a null value is
     * stored under UPLOAD_DATA rather than causing a failure.
     */
    private data class UploadDocs(
        val UPLOADDATA: UploadDocArgs? = null
    ) : NavDirections {
        override fun getActionId(): Int = R.id.uploadDocs

        override fun getArguments(): Bundle {
                val result = Bundle()
                // Parcelable is checked before Serializable here too. There is no else branch that
                // throws, so if UploadDocArgs implements neither interface, the Bundle comes back
                // without an UPLOAD_DATA key.
                if (Parcelable::class.java.isAssignableFrom(UploadDocArgs::class.java)) {
                    result.putParcelable("UPLOAD_DATA", this.UPLOADDATA as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(UploadDocArgs::class.java)) {
                    result.putSerializable("UPLOAD_DATA", this.UPLOADDATA as Serializable?)
                }
                return result
            }
    }

    /**
     * Being a data class gives value equality, so two instances with the same reference id,
     * operator id and status compare equal.
     */
    private data class MoveToSuccessDialog(
        val REFERENCEID: String,
        val OPERATORID: String,
        val UAOPSTATUS: Boolean = false
    ) : NavDirections {
        override fun getActionId(): Int = R.id.moveToSuccessDialog

        override fun getArguments(): Bundle {
                val result = Bundle()
                result.putString("REFERENCE_ID", this.REFERENCEID)
                result.putString("OPERATOR_ID", this.OPERATORID)
                // UAOP_STATUS is always written, as false when the caller omits it, so the
                // receiving screen never finds the key missing.
                result.putBoolean("UAOP_STATUS", this.UAOPSTATUS)
                return result
            }
    }

    companion object {
        /**
         * Calling uploadDocs() with no argument yields an action whose Bundle holds UPLOAD_DATA as
         * null, not one without the key.
         */
        fun uploadDocs(UPLOADDATA: UploadDocArgs? = null): NavDirections = UploadDocs(UPLOADDATA)

        fun moveToSuccessDialog(
            REFERENCEID: String,
            OPERATORID: String,
            UAOPSTATUS: Boolean = false
        ): NavDirections = MoveToSuccessDialog(REFERENCEID, OPERATORID, UAOPSTATUS)

        /**
         * The defaults, false for ISDOWNLOADREQUIRE and null for DOWNLOADEDRESPONSE, are applied
         * here before delegating. Callers of this factory therefore get these values even if the
         * graph-level factory declares other defaults.
         */
        fun renderPDFDocument(
            FILEURI: Uri,
            ISDOWNLOADREQUIRE: Boolean = false,
            DOWNLOADEDRESPONSE: DownloadResponse? = null
        ): NavDirections =
            CreateFlightPlanGraphDirections.renderPDFDocument(FILEURI, ISDOWNLOADREQUIRE,
                DOWNLOADEDRESPONSE)

        fun renderImage(FILEURI: Uri): NavDirections = CreateFlightPlanGraphDirections.renderImage(FILEURI)

        fun loadURL(WEBURL: String): NavDirections = CreateFlightPlanGraphDirections.loadURL(WEBURL)

        /**
         * The no-argument actions from here through actionGoToNotificationFragment only forward to
         * the graph-level factory, adding no arguments of their own.
         */
        fun doLogOut(): NavDirections = CreateFlightPlanGraphDirections.doLogOut()

        fun searchPilot(): NavDirections = CreateFlightPlanGraphDirections.searchPilot()

        fun actionGoToNotificationFragment(): NavDirections =
            CreateFlightPlanGraphDirections.actionGoToNotificationFragment()

        /**
         * Both parameters are nullable but have no defaults, so a caller without profile data must
         * pass null explicitly.
         */
        fun actionGoToProfileFragment(
            UAOPDATA: UAOPDataDetails?,
            STATUS: ProfileResponse?
        ): NavDirections =
            CreateFlightPlanGraphDirections.actionGoToProfileFragment(UAOPDATA, STATUS)

        /**
         * The FlightPlanData instance goes through unchanged; how it is put into a Bundle is
         * decided by the graph-level factory.
         */
        fun loadFlightPlanDetails(flightPlan: FlightPlanData): NavDirections =
            CreateFlightPlanGraphDirections.loadFlightPlanDetails(flightPlan)

        /**
         * The same PERMISSIONARTIFACTID string is what listAllFlightLogs takes below, alongside a
         * flight plan id.
         */
        fun uploadFlighLogZipFile(
            PERMISSIONARTIFACTID: String
        ): NavDirections = CreateFlightPlanGraphDirections.uploadFlighLogZipFile(PERMISSIONARTIFACTID)

        /**
         * Unlike the other flags here, ALLOWUPDATE defaults to true.
         */
        fun listAllFlightLogs(
            PERMISSIONARTIFACTID: String,
            FLIGHTPLANID: String,
            ALLOWUPDATE: Boolean = true
        ): NavDirections =
            CreateFlightPlanGraphDirections.listAllFlightLogs(
                PERMISSIONARTIFACTID, FLIGHTPLANID,
                ALLOWUPDATE
            )

        /**
         * The array and type are forwarded as given; an empty array is not rejected here.
         */
        fun loadKeyValueList(
            KEYVALUEARRAY: Array<KeyValue>,
            TYPE: KeyValueType
        ): NavDirections = CreateFlightPlanGraphDirections.loadKeyValueList(KEYVALUEARRAY, TYPE)

        /**
         * Both the application and the owner are required and non-null, unlike loadOwnersList,
         * which takes only the application.
         */
        fun loadMessagesList(applicationItem: Application, owner: Owner): NavDirections =
            CreateFlightPlanGraphDirections.loadMessagesList(applicationItem, owner)

        fun loadOwnersList(applicationItem: Application): NavDirections =
            CreateFlightPlanGraphDirections.loadOwnersList(applicationItem)

        /**
         * SCREENTITLE may be omitted, in which case null is passed on.
         */
        fun loadDocumentsList(
            DOCUMENTSWITHACTIONS: Array<DocumentWithActions>,
            SCREENTITLE: String? = null
        ): NavDirections = CreateFlightPlanGraphDirections.loadDocumentsList(DOCUMENTSWITHACTIONS, SCREENTITLE)

        /**
         * PREVIEWDATA is required and non-null. This differs from uploadDocs, whose argument
         * object may be null.
         */
        fun previewIDProof(PREVIEWDATA: PreviewDocArgs): NavDirections =
            CreateFlightPlanGraphDirections.previewIDProof(PREVIEWDATA)
    }
}
