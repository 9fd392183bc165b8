/*
 * Builds the navigation actions that leave the pilot dashboard, each as a NavDirections value
 * passed to the navigation controller. Actions with no arguments wrap a fixed action id in
 * ActionOnlyNavDirections. The two actions that take arguments use private data classes that build
 * their Bundle only when it is asked for. All other factories hand off to
 * PilotDashboardGraphDirections, which decides their action ids and argument keys.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.pilot.dashboard

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import `in`.gov.braterex.digitalsky.user.PilotDashboardGraphDirections
import `in`.gov.braterex.digitalsky.user.R
import `in`.gov.braterex.digitalsky.user.api.dashboard.Owner
import `in`.gov.braterex.digitalsky.user.api.download.DownloadResponse
import `in`.gov.braterex.digitalsky.user.api.profile.ProfileResponse
import `in`.gov.braterex.digitalsky.user.ui.common.doc_preview.PreviewDocArgs
import `in`.gov.braterex.digitalsky.user.ui.common.md.Application
import `in`.gov.braterex.digitalsky.user.ui.common.md.KeyValue
import `in`.gov.braterex.digitalsky.user.ui.common.md.KeyValueType
import `in`.gov.braterex.digitalsky.user.ui.common.md.UAOPDataDetails
import `in`.gov.braterex.digitalsky.user.ui.screens.common.DocumentWithActions
import `in`.gov.braterex.digitalsky.user.ui.screens.common.flightplan.FlightPlanData
import `in`.gov.braterex.digitalsky.user.ui.screens.pilot.dashboard.datahelpers.PendingOPAssociationData
import java.io.Serializable

/**
 * The private constructor means no instances are made; callers use only the companion factories.
 */
class PIDashboardFgDirections private constructor() {
    companion object {
        fun continuePIRegistration(): NavDirections =
            ActionOnlyNavDirections(R.id.continuePIRegistration)

        fun continueForeignPIRegistration(): NavDirections =
            ActionOnlyNavDirections(R.id.continueForeignPIRegistration)

        fun moveToAddOccurrenceReport(): NavDirections =
            ActionOnlyNavDirections(R.id.moveToAddOccurrenceReport)

        /**
         * The flag goes into the Bundle under "REGISTRATION_COMPLETE", the key name that
         * PIDashboardFgArgs also reads.
         */
        fun addTrainingRecords(REGISTRATION_COMPLETE: Boolean): NavDirections =
            AddTrainingRecords(REGISTRATION_COMPLETE)

        fun moveAssociationToRequestApprovalFg(PILOTDATA: PendingOPAssociationData): NavDirections =
            MoveAssociationToRequestApprovalFg(PILOTDATA)

        fun goToOperatorAssociationList(): NavDirections =
            ActionOnlyNavDirections(R.id.goToOperatorAssociationList)

        /**
         * By default no download is required and the download response is null; all three values
         * are forwarded unchanged.
         */
        fun renderPDFDocument(
            FILEURI: Uri,
            ISDOWNLOADREQUIRE: Boolean = false,
            DOWNLOADEDRESPONSE: DownloadResponse? = null
        ): NavDirections =
            PilotDashboardGraphDirections.renderPDFDocument(FILEURI, ISDOWNLOADREQUIRE,
                DOWNLOADEDRESPONSE)

        fun renderImage(FILEURI: Uri): NavDirections =
            PilotDashboardGraphDirections.renderImage(FILEURI)

        fun loadURL(WEBURL: String): NavDirections =
            PilotDashboardGraphDirections.loadURL(WEBURL)

        fun doLogOut(): NavDirections =
            PilotDashboardGraphDirections.doLogOut()

        fun searchPilot(): NavDirections =
            PilotDashboardGraphDirections.searchPilot()

        fun actionGoToNotificationFragment(): NavDirections =
            PilotDashboardGraphDirections.actionGoToNotificationFragment()

        fun actionGoToProfileFragment(
            UAOPDATA: UAOPDataDetails?,
            STATUS: ProfileResponse?
        ): NavDirections =
            PilotDashboardGraphDirections.actionGoToProfileFragment(UAOPDATA, STATUS)

        fun loadFlightPlanDetails(flightPlan: FlightPlanData): NavDirections =
            PilotDashboardGraphDirections.loadFlightPlanDetails(flightPlan)

        fun uploadFlighLogZipFile(PERMISSIONARTIFACTID: String): NavDirections =
            PilotDashboardGraphDirections.uploadFlighLogZipFile(PERMISSIONARTIFACTID)

        /**
         * ALLOWUPDATE defaults to true, so callers must pass false explicitly to open the flight
         * log list without update rights.
         */
        fun listAllFlightLogs(
            PERMISSIONARTIFACTID: String,
            FLIGHTPLANID: String,
            ALLOWUPDATE: Boolean = true
        ): NavDirections =
            PilotDashboardGraphDirections.listAllFlightLogs(PERMISSIONARTIFACTID, FLIGHTPLANID, ALLOWUPDATE)

        fun loadKeyValueList(KEYVALUEARRAY: Array<KeyValue>, TYPE: KeyValueType): NavDirections =
            PilotDashboardGraphDirections.loadKeyValueList(KEYVALUEARRAY, TYPE)

        fun loadMessagesList(applicationItem: Application, owner: Owner): NavDirections =
            PilotDashboardGraphDirections.loadMessagesList(applicationItem, owner)

        fun loadOwnersList(applicationItem: Application): NavDirections =
            PilotDashboardGraphDirections.loadOwnersList(applicationItem)

        /**
         * SCREENTITLE defaults to null when the caller supplies no title.
         */
        fun loadDocumentsList(DOCUMENTSWITHACTIONS: Array<DocumentWithActions>, SCREENTITLE: String? = null): NavDirections =
            PilotDashboardGraphDirections.loadDocumentsList(DOCUMENTSWITHACTIONS, SCREENTITLE)

        fun previewIDProof(PREVIEWDATA: PreviewDocArgs): NavDirections =
            PilotDashboardGraphDirections.previewIDProof(PREVIEWDATA)
    }

    /**
     * As a data class, two instances with the same flag compare equal and have the same hash code.
     */
    private data class AddTrainingRecords(val REGISTRATIONCOMPLETE: Boolean) : NavDirections {
        /**
         * A fresh Bundle is built on each call, so changes to one returned Bundle do not reach
         * later calls.
         */
        override fun getArguments(): Bundle {
                val result = Bundle()
                result.putBoolean("REGISTRATION_COMPLETE", this.REGISTRATIONCOMPLETE)
                return result
            }

        /**
         * The action id must match an action declared in the navigation graph under this id.
         */
        override fun getActionId(): Int = R.id.addTrainingRecords
    }

    /**
     * Holds the pending association data until arguments are requested, and writes it under
     * "PILOT_DATA".
     */
    private data class MoveAssociationToRequestApprovalFg(
        val PILOTDATA: PendingOPAssociationData
    ) : NavDirections {
        override fun getArguments(): Bundle {
                val result = Bundle()
                // The check uses the declared class PendingOPAssociationData, not the runtime type
                // of PILOTDATA. Parcelable is tested first, so a type that implements both
                // interfaces is stored as a Parcelable.
                if (Parcelable::class.java.isAssignableFrom(PendingOPAssociationData::class.java)) {
                    result.putParcelable("PILOT_DATA", this.PILOTDATA as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(PendingOPAssociationData::class.java)) {
                    // This branch is reached only if the class is not Parcelable but is
                    // Serializable.
                    result.putSerializable("PILOT_DATA",
                        this.PILOTDATA as Serializable)
                } else {
                    // Because the error is thrown inside getArguments, it surfaces when navigation
                    // reads the arguments, not when the direction object is created.
                    throw UnsupportedOperationException(PendingOPAssociationData::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }

        /**
         * Pairs the Bundle above with the moveAssociationToRequestApprovalFg action, whose
         * destination reads "PILOT_DATA".
         */
        override fun getActionId(): Int = R.id.moveAssociationToRequestApprovalFg
    }
}
