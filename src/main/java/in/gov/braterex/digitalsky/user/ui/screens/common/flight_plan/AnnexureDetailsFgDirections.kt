package `in`.gov.braterex.digitalsky.user.ui.screens.common.flight_plan

import android.net.Uri

import androidx.navigation.NavDirections

import `in`.gov.braterex.digitalsky.user.NavGraphDirections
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

/**
 * Only a holder for static factory functions; the private constructor means it is never
 * instantiated.
 */
class AnnexureDetailsFgDirections private constructor() {
    companion object {
        /**
         * Every factory here forwards to NavGraphDirections, so these are graph-wide actions that
         * can be reached from this screen. Defaults declared in this class are filled in before
         * the call, so any defaults in NavGraphDirections do not apply.
         */
        fun renderPDFDocument(
            FILEURI: Uri,
            isBase64: Boolean = false,
            downLoadURI: DownloadResponse? = null
        ): NavDirections = NavGraphDirections.renderPDFDocument(
                FILEURI,
                isBase64,
                downLoadURI
            )

        fun renderImage(FILEURI: Uri): NavDirections = NavGraphDirections.renderImage(FILEURI)

        fun loadURL(WEBURL: String): NavDirections = NavGraphDirections.loadURL(WEBURL)

        fun doLogOut(): NavDirections = NavGraphDirections.doLogOut()

        fun searchPilot(): NavDirections = NavGraphDirections.searchPilot()

        fun actionGoToNotificationFragment(): NavDirections =
            NavGraphDirections.actionGoToNotificationFragment()

        fun actionGoToProfileFragment(
            selectedPilot: UAOPDataDetails?,
            profile: ProfileResponse?
        ): NavDirections = NavGraphDirections.actionGoToProfileFragment(selectedPilot, profile)

        fun loadFlightPlanDetails(flightPlan: FlightPlanData): NavDirections =
            NavGraphDirections.loadFlightPlanDetails(flightPlan)

        /**
         * The name is kept as it stands because it must match the NavGraphDirections member it
         * forwards to.
         */
        fun uploadFlighLogZipFile(PERMISSIONARTIFACTID: String): NavDirections =
            NavGraphDirections.uploadFlighLogZipFile(PERMISSIONARTIFACTID)

        /**
         * isInitialLoad defaults to true when a caller gives only the two IDs.
         */
        fun listAllFlightLogs(
            PERMISSIONARTIFACTID: String,
            FLIGHTPLANID: String,
            isInitialLoad: Boolean = true
        ): NavDirections = NavGraphDirections.listAllFlightLogs(
                PERMISSIONARTIFACTID,
                FLIGHTPLANID,
                isInitialLoad
            )

        /**
         * The array and its TYPE are forwarded together without any check.
         */
        fun loadKeyValueList(
            KEYVALUEARRAY: Array<KeyValue>,
            TYPE: KeyValueType
        ): NavDirections = NavGraphDirections.loadKeyValueList(KEYVALUEARRAY, TYPE)

        fun loadMessagesList(applicationItem: Application, owner: Owner): NavDirections =
            NavGraphDirections.loadMessagesList(applicationItem, owner)

        fun loadOwnersList(applicationItem: Application): NavDirections =
            NavGraphDirections.loadOwnersList(applicationItem)

        /**
         * title defaults to null when only the documents are given.
         */
        fun loadDocumentsList(
            DOCUMENTSWITHACTIONS: Array<DocumentWithActions>,
            title: String? = null
        ): NavDirections = NavGraphDirections.loadDocumentsList(DOCUMENTSWITHACTIONS, title)

        fun previewIDProof(PREVIEWDATA: PreviewDocArgs): NavDirections =
            NavGraphDirections.previewIDProof(PREVIEWDATA)
    }
}
