/*
 * Builds the NavDirections the manufacturer dashboard can navigate with, each pairing an action id
 * with an argument Bundle. Three actions carry no arguments and use ActionOnlyNavDirections. Two
 * use private data classes here that fill their own Bundle. The rest forward their parameters
 * unchanged to MfDashboardGraphDirections, so that class defines their action ids and bundle keys.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.manufacturer.dashboard

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import `in`.gov.braterex.digitalsky.user.MfDashboardGraphDirections
import `in`.gov.braterex.digitalsky.user.R
import `in`.gov.braterex.digitalsky.user.api.dashboard.Owner
import `in`.gov.braterex.digitalsky.user.api.download.DownloadResponse
import `in`.gov.braterex.digitalsky.user.api.profile.ProfileResponse
import `in`.gov.braterex.digitalsky.user.ui.common.doc_preview.PreviewDocArgs
import `in`.gov.braterex.digitalsky.user.ui.common.md.Application
import `in`.gov.braterex.digitalsky.user.ui.common.md.KeyValue
import `in`.gov.braterex.digitalsky.user.ui.common.md.KeyValueType
import `in`.gov.braterex.digitalsky.user.ui.common.md.UAOPDataDetails
import `in`.gov.braterex.digitalsky.user.ui.custom.dashboard.models.RPAsData
import `in`.gov.braterex.digitalsky.user.ui.screens.common.DocumentWithActions
import `in`.gov.braterex.digitalsky.user.ui.screens.common.flightplan.FlightPlanData
import java.io.Serializable

/**
 * The constructor is private, so no instance can be made; only the companion functions are used.
 */
class MFDashboardFgDirections private constructor() {
    /**
     * Holds one RPAsData under the key "RPA_APPLICATION_DETAILS". Because the class is private, it
     * can only be obtained through loadRPAApplicationDetail.
     */
    private data class LoadRPAApplicationDetail(
        val RPAAPPLICATIONDETAILS: RPAsData
    ) : NavDirections {
        override fun getActionId(): Int = R.id.loadRPAApplicationDetail

        /**
         * The casts below are guarded by runtime isAssignableFrom checks, which the compiler
         * cannot see, so its cast warning is suppressed.
         */
        @Suppress("CAST_NEVER_SUCCEEDS")
        override fun getArguments(): Bundle {
            val result = Bundle()
            // Parcelable is tested first, so a type that implements both interfaces is stored as
            // Parcelable. If it implements neither, the exception is thrown when getArguments
            // runs, not when the directions object is built.
            if (Parcelable::class.java.isAssignableFrom(RPAsData::class.java)) {
                result.putParcelable("RPA_APPLICATION_DETAILS",
                        this.RPAAPPLICATIONDETAILS as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(RPAsData::class.java)) {
                result.putSerializable("RPA_APPLICATION_DETAILS",
                        this.RPAAPPLICATIONDETAILS as Serializable)
            } else {
                throw UnsupportedOperationException(RPAsData::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
    }

    /**
     * Carries a single flag under "IS_FROM_DASHBOARD". It defaults to false when the caller omits
     * it.
     */
    private data class ListOfDrones(
        val ISFROMDASHBOARD: Boolean = false
    ) : NavDirections {
        override fun getActionId(): Int = R.id.listOfDrones

        override fun getArguments(): Bundle {
            val result = Bundle()
            // The flag is written even when it is false, so the destination always finds the key
            // present.
            result.putBoolean("IS_FROM_DASHBOARD", this.ISFROMDASHBOARD)
            return result
        }
    }

    companion object {
        /**
         * These three actions pass no arguments, so the destination receives an empty argument
         * bundle.
         */
        fun continueRegistration(): NavDirections = ActionOnlyNavDirections(R.id.continueRegistration)

        fun addADrone(): NavDirections = ActionOnlyNavDirections(R.id.addADrone)

        fun continueForeignRegistration(): NavDirections =
                ActionOnlyNavDirections(R.id.continueForeignRegistration)

        fun loadRPAApplicationDetail(RPAAPPLICATIONDETAILS: RPAsData): NavDirections = LoadRPAApplicationDetail(RPAAPPLICATIONDETAILS)

        /**
         * The public parameter name is camel case, while the field is upper case. Both carry the
         * same value into the bundle.
         */
        fun listOfDrones(isFromDashboard: Boolean = false): NavDirections = ListOfDrones(isFromDashboard)

        /**
         * Omitted arguments are filled in here as false and null and then passed explicitly to
         * MfDashboardGraphDirections.
         */
        fun renderPDFDocument(FILEURI: Uri, ISDOWNLOADREQUIRE: Boolean = false,
                DOWNLOADEDRESPONSE: DownloadResponse? = null): NavDirections =
                MfDashboardGraphDirections.renderPDFDocument(FILEURI, ISDOWNLOADREQUIRE,
                DOWNLOADEDRESPONSE)

        fun renderImage(FILEURI: Uri): NavDirections = MfDashboardGraphDirections.renderImage(FILEURI)

        fun loadURL(WEBURL: String): NavDirections = MfDashboardGraphDirections.loadURL(WEBURL)

        fun doLogOut(): NavDirections = MfDashboardGraphDirections.doLogOut()

        fun searchPilot(): NavDirections = MfDashboardGraphDirections.searchPilot()

        fun actionGoToNotificationFragment(): NavDirections =
                MfDashboardGraphDirections.actionGoToNotificationFragment()

        fun actionGoToProfileFragment(UAOPDATA: UAOPDataDetails?, STATUS:
        ProfileResponse?): NavDirections =
                MfDashboardGraphDirections.actionGoToProfileFragment(UAOPDATA, STATUS)

        fun loadFlightPlanDetails(flightPlan: FlightPlanData): NavDirections =
                MfDashboardGraphDirections.loadFlightPlanDetails(flightPlan)

        fun uploadFlighLogZipFile(PERMISSIONARTIFACTID: String): NavDirections =
                MfDashboardGraphDirections.uploadFlighLogZipFile(PERMISSIONARTIFACTID)

        /**
         * ALLOWUPDATE defaults to true, unlike the other boolean defaults in this class, which are
         * false.
         */
        fun listAllFlightLogs(PERMISSIONARTIFACTID: String, FLIGHTPLANID: String, ALLOWUPDATE:
        Boolean = true): NavDirections =
                MfDashboardGraphDirections.listAllFlightLogs(PERMISSIONARTIFACTID, FLIGHTPLANID, ALLOWUPDATE)

        fun loadKeyValueList(KEYVALUEARRAY: Array<KeyValue>, TYPE: KeyValueType): NavDirections =
                MfDashboardGraphDirections.loadKeyValueList(KEYVALUEARRAY, TYPE)

        fun loadMessagesList(applicationItem: Application, owner: Owner): NavDirections =
                MfDashboardGraphDirections.loadMessagesList(applicationItem, owner)

        fun loadOwnersList(applicationItem: Application): NavDirections =
                MfDashboardGraphDirections.loadOwnersList(applicationItem)

        /**
         * SCREENTITLE may be left null, and the null is passed through unchanged.
         */
        fun loadDocumentsList(DOCUMENTSWITHACTIONS: Array<DocumentWithActions>,
                SCREENTITLE: String? = null): NavDirections =
                MfDashboardGraphDirections.loadDocumentsList(DOCUMENTSWITHACTIONS, SCREENTITLE)

        /**
         * The PreviewDocArgs object is forwarded as a single argument rather than being split into
         * separate fields.
         */
        fun previewIDProof(PREVIEWDATA: PreviewDocArgs): NavDirections =
                MfDashboardGraphDirections.previewIDProof(PREVIEWDATA)
    }
}
