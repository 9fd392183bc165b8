/*
 * Offers the pilot dashboard graph's navigation actions as companion functions that each hand
 * their arguments, in unchanged order, to the NavGraphDirections function of the same name and
 * return its NavDirections. The class keeps no state and cannot be instantiated, so every call
 * goes through the companion. Defaults for the PDF flags, the flight log update flag and the
 * documents screen title are applied here before forwarding. The member set and signatures are the
 * same as in PiTrainingRecordGraphDirections, so both graphs forward to identical
 * NavGraphDirections calls.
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
 * Directions of the pilot dashboard graph, all delegating to [NavGraphDirections].
 */
class PilotDashboardGraphDirections private constructor() {

    /**
     * The companion holds all members; the private constructor means there is never an instance.
     */
    companion object {

        /**
         * Without ISDOWNLOADREQUIRE and DOWNLOADEDRESPONSE, the destination receives false and
         * null.
         */
        fun renderPDFDocument(
            FILEURI: Uri,
            ISDOWNLOADREQUIRE: Boolean = false,
            DOWNLOADEDRESPONSE: DownloadResponse? = null
        ): androidx.navigation.NavDirections {
            // Parameters are forwarded positionally, so their order has to match
            // NavGraphDirections.renderPDFDocument.
            return NavGraphDirections.renderPDFDocument(FILEURI, ISDOWNLOADREQUIRE,
                DOWNLOADEDRESPONSE)
        }

        fun renderImage(
            FILEURI: Uri
        ): androidx.navigation.NavDirections {
            // No validation of the Uri happens here; it is passed straight on.
            return NavGraphDirections.renderImage(FILEURI)
        }

        fun loadURL(
            WEBURL: String
        ): androidx.navigation.NavDirections {
            // The URL string is forwarded untouched, with no parsing or check that it is well
            // formed.
            return NavGraphDirections.loadURL(WEBURL)
        }

        fun doLogOut(): androidx.navigation.NavDirections {
            return NavGraphDirections.doLogOut()
        }

        fun searchPilot(): androidx.navigation.NavDirections {
            // Carries no arguments of its own; whatever the result holds comes from
            // NavGraphDirections.searchPilot.
            return NavGraphDirections.searchPilot()
        }

        fun actionGoToNotificationFragment(): androidx.navigation.NavDirections {
            return NavGraphDirections.actionGoToNotificationFragment()
        }

        fun actionGoToProfileFragment(
            UAOPDATA: UAOPDataDetails?,
            STATUS: ProfileResponse?
        ): androidx.navigation.NavDirections {
            // Null for either argument is forwarded as null, since both parameters are nullable
            // and get no default.
            return NavGraphDirections.actionGoToProfileFragment(
                UAOPDATA,
                STATUS
            )
        }

        fun loadFlightPlanDetails(
            flightPlan: FlightPlanData
        ): androidx.navigation.NavDirections {
            // The flight plan object is passed on as one value.
            return NavGraphDirections.loadFlightPlanDetails(flightPlan)
        }

        fun uploadFlighLogZipFile(
            PERMISSIONARTIFACTID: String
        ): androidx.navigation.NavDirections {
            return NavGraphDirections.uploadFlighLogZipFile(PERMISSIONARTIFACTID)
        }

        /**
         * Leaving out ALLOWUPDATE sends true, while leaving out ISDOWNLOADREQUIRE in
         * renderPDFDocument sends false.
         */
        fun listAllFlightLogs(
            PERMISSIONARTIFACTID: String,
            FLIGHTPLANID: String,
            ALLOWUPDATE: Boolean = true
        ): androidx.navigation.NavDirections {
            // Both ids are plain Strings in a row, so a call site that swaps them compiles and
            // forwards the wrong ids.
            return NavGraphDirections.listAllFlightLogs(PERMISSIONARTIFACTID, FLIGHTPLANID, ALLOWUPDATE)
        }

        fun loadKeyValueList(
            KEYVALUEARRAY: Array<KeyValue>,
            TYPE: KeyValueType
        ): androidx.navigation.NavDirections {
            // TYPE goes along with the array unchanged; this function does not compare the entries
            // against it.
            return NavGraphDirections.loadKeyValueList(KEYVALUEARRAY, TYPE)
        }

        fun loadMessagesList(
            applicationItem: Application,
            owner: Owner
        ): androidx.navigation.NavDirections {
            return NavGraphDirections.loadMessagesList(applicationItem, owner)
        }

        fun loadOwnersList(
            applicationItem: Application
        ): androidx.navigation.NavDirections {
            // Unlike loadMessagesList, only the application is needed here, with no owner.
            return NavGraphDirections.loadOwnersList(applicationItem)
        }

        /**
         * Without SCREENTITLE, null is sent. The same array reference is handed on.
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
            // The preview arguments object is forwarded as a whole.
            return NavGraphDirections.previewIDProof(PREVIEWDATA)
        }
    }
}
