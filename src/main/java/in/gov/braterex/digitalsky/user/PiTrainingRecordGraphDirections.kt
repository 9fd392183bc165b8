/*
 * Exposes the navigation actions of the pi training record graph as companion functions, each
 * forwarding its arguments in the same order to the same-named NavGraphDirections function and
 * returning that NavDirections unchanged. No state is kept, and the private constructor leaves the
 * companion object as the only way in. Three functions (renderPDFDocument, listAllFlightLogs and
 * loadDocumentsList) fill in defaults here before forwarding, so call sites may omit those
 * arguments. PilotDashboardGraphDirections declares the same functions with the same signatures
 * and forwards to the same NavGraphDirections calls.
 */
package `in`.gov.braterex.digitalsky.user

import android.net.Uri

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
 * Directions of the pi training record graph, all delegating to [NavGraphDirections].
 */
class PiTrainingRecordGraphDirections private constructor() {

    /**
     * Members live in the companion object, so callers write
     * PiTrainingRecordGraphDirections.loadURL(...) without an instance.
     */
    companion object {

        /**
         * Omitting ISDOWNLOADREQUIRE and DOWNLOADEDRESPONSE passes false and null to
         * NavGraphDirections.
         */
        fun renderPDFDocument(
            FILEURI: Uri,
            ISDOWNLOADREQUIRE: Boolean = false,
            DOWNLOADEDRESPONSE: DownloadResponse? = null
        ): androidx.navigation.NavDirections {
            // Arguments pass by position, so this order must match
            // NavGraphDirections.renderPDFDocument; swapping the last two would not compile
            // because their types differ.
            return NavGraphDirections.renderPDFDocument(FILEURI, ISDOWNLOADREQUIRE,
                DOWNLOADEDRESPONSE)
        }

        fun renderImage(
            FILEURI: Uri
        ): androidx.navigation.NavDirections {
            // The Uri goes on as given, with no check of its scheme or content here.
            return NavGraphDirections.renderImage(FILEURI)
        }

        fun loadURL(
            WEBURL: String
        ): androidx.navigation.NavDirections {
            return NavGraphDirections.loadURL(WEBURL)
        }

        /**
         * Takes no arguments, so the returned directions carry only what
         * NavGraphDirections.doLogOut builds.
         */
        fun doLogOut(): androidx.navigation.NavDirections {
            return NavGraphDirections.doLogOut()
        }

        fun searchPilot(): androidx.navigation.NavDirections {
            return NavGraphDirections.searchPilot()
        }

        fun actionGoToNotificationFragment(): androidx.navigation.NavDirections {
            return NavGraphDirections.actionGoToNotificationFragment()
        }

        fun actionGoToProfileFragment(
            UAOPDATA: UAOPDataDetails?,
            STATUS: ProfileResponse?
        ): androidx.navigation.NavDirections {
            // Both arguments are nullable and forwarded as given, so a null for either reaches
            // NavGraphDirections rather than being replaced here.
            return NavGraphDirections.actionGoToProfileFragment(
                UAOPDATA,
                STATUS
            )
        }

        fun loadFlightPlanDetails(
            flightPlan: FlightPlanData
        ): androidx.navigation.NavDirections {
            return NavGraphDirections.loadFlightPlanDetails(flightPlan)
        }

        fun uploadFlighLogZipFile(
            PERMISSIONARTIFACTID: String
        ): androidx.navigation.NavDirections {
            // The id is forwarded as is; an empty string is not rejected here.
            return NavGraphDirections.uploadFlighLogZipFile(PERMISSIONARTIFACTID)
        }

        /**
         * Omitting ALLOWUPDATE passes true. The only other Boolean default in this class,
         * ISDOWNLOADREQUIRE, is false.
         */
        fun listAllFlightLogs(
            PERMISSIONARTIFACTID: String,
            FLIGHTPLANID: String,
            ALLOWUPDATE: Boolean = true
        ): androidx.navigation.NavDirections {
            // The two String ids sit side by side, so swapping PERMISSIONARTIFACTID and
            // FLIGHTPLANID at a call site would still compile and forward the wrong ids.
            return NavGraphDirections.listAllFlightLogs(PERMISSIONARTIFACTID, FLIGHTPLANID, ALLOWUPDATE)
        }

        fun loadKeyValueList(
            KEYVALUEARRAY: Array<KeyValue>,
            TYPE: KeyValueType
        ): androidx.navigation.NavDirections {
            // The array and its type are forwarded together; nothing here checks that the entries
            // fit TYPE.
            return NavGraphDirections.loadKeyValueList(KEYVALUEARRAY, TYPE)
        }

        fun loadMessagesList(
            applicationItem: Application,
            owner: Owner
        ): androidx.navigation.NavDirections {
            // Order is application then owner, matching NavGraphDirections.loadMessagesList.
            return NavGraphDirections.loadMessagesList(applicationItem, owner)
        }

        fun loadOwnersList(
            applicationItem: Application
        ): androidx.navigation.NavDirections {
            return NavGraphDirections.loadOwnersList(applicationItem)
        }

        /**
         * Omitting SCREENTITLE passes null. The array reaches NavGraphDirections as the
         * same reference.
         */
        fun loadDocumentsList(
            DOCUMENTSWITHACTIONS: Array<DocumentWithActions>,
            SCREENTITLE: String? = null
        ): androidx.navigation.NavDirections {
            return NavGraphDirections.loadDocumentsList(DOCUMENTSWITHACTIONS, SCREENTITLE)
        }

        fun previewIDProof(
            PREVIEWDATA: PreviewDocArgs
        ): androidx.navigation.NavDirections {
            // The preview arguments travel as one object.
            return NavGraphDirections.previewIDProof(PREVIEWDATA)
        }
    }
}
