package `in`.gov.braterex.digitalsky.user

import android.net.Uri

import androidx.navigation.NavDirections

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
 * Only the companion methods are usable, since the constructor is private. Each hands its
 * arguments to the NavGraphDirections method of the same name and returns that NavDirections, so
 * argument changes made there must be mirrored in every method here.
 */
class ForeignPiRegistrationGraphDirections private constructor() {
    companion object {
        /**
         * The defaults false for usePdfRenderer and null for downloadResponse are applied here
         * before the call, so a default declared on NavGraphDirections is never used through this
         * class.
         */
        fun renderPDFDocument(FILEURI: Uri, usePdfRenderer: Boolean = false, downloadResponse: DownloadResponse? = null)
                : NavDirections = NavGraphDirections.renderPDFDocument(FILEURI, usePdfRenderer, downloadResponse)
        fun renderImage(FILEURI: Uri): NavDirections = NavGraphDirections.renderImage(FILEURI)
        fun loadURL(WEBURL: String): NavDirections = NavGraphDirections.loadURL(WEBURL)
        fun doLogOut(): NavDirections = NavGraphDirections.doLogOut()
        fun searchPilot(): NavDirections = NavGraphDirections.searchPilot()
        fun actionGoToNotificationFragment(): NavDirections = NavGraphDirections.actionGoToNotificationFragment()
        /**
         * Each argument may be null and is forwarded as is.
         */
        fun actionGoToProfileFragment(profileResponse: UAOPDataDetails?, uaopProfileResponse: ProfileResponse?)
                : NavDirections = NavGraphDirections.actionGoToProfileFragment(profileResponse, uaopProfileResponse)
        fun loadFlightPlanDetails(flightPlan: FlightPlanData): NavDirections =
            NavGraphDirections.loadFlightPlanDetails(flightPlan)

        fun uploadFlighLogZipFile(PERMISSIONARTIFACTID: String): NavDirections =
            NavGraphDirections.uploadFlighLogZipFile(PERMISSIONARTIFACTID)

        /**
         * Leaving out showFilterAction sends true, set here independently of NavGraphDirections.
         */
        fun listAllFlightLogs(PERMISSIONARTIFACTID: String, FLIGHTPLANID: String, showFilterAction: Boolean = true): NavDirections =
            NavGraphDirections.listAllFlightLogs(PERMISSIONARTIFACTID, FLIGHTPLANID, showFilterAction)
        fun loadKeyValueList(KEYVALUEARRAY: Array<KeyValue>, TYPE: KeyValueType): NavDirections {
            return NavGraphDirections.loadKeyValueList(KEYVALUEARRAY, TYPE)
        }
        fun loadMessagesList(applicationItem: Application, owner: Owner): NavDirections {
            return NavGraphDirections.loadMessagesList(applicationItem, owner)
        }
        fun loadOwnersList(applicationItem: Application): NavDirections {
            return NavGraphDirections.loadOwnersList(applicationItem)
        }
        /**
         * serialNumber is sent as null when omitted.
         */
        fun loadDocumentsList(
            DOCUMENTSWITHACTIONS: Array<DocumentWithActions>,
            serialNumber: String? = null
        ): NavDirections {
            return NavGraphDirections.loadDocumentsList(DOCUMENTSWITHACTIONS, serialNumber)
        }
        fun previewIDProof(PREVIEWDATA: PreviewDocArgs): NavDirections {
            return NavGraphDirections.previewIDProof(PREVIEWDATA)
        }
    }
}
