/*
 * Lists the navigation actions that can be started from the owners list screen. Every function
 * passes its arguments unchanged to the function of the same name in NavGraphDirections and
 * returns that result. Defaults declared here apply only to callers going through this class.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.common.messaging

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
 * The constructor is private, so no instance can be made; callers use the companion functions, for
 * example OwnersListFgDirections.loadMessagesList(app, owner).
 */
class OwnersListFgDirections private constructor() {

    companion object {

        /**
         * If the caller leaves them out, ISDOWNLOADREQUIRE is false and DOWNLOADEDRESPONSE is null.
         */
        fun renderPDFDocument(FILEURI: Uri, ISDOWNLOADREQUIRE: Boolean = false, DOWNLOADEDRESPONSE: DownloadResponse? = null): NavDirections =
            NavGraphDirections.renderPDFDocument(FILEURI, ISDOWNLOADREQUIRE, DOWNLOADEDRESPONSE)

        fun renderImage(FILEURI: Uri): NavDirections = NavGraphDirections.renderImage(FILEURI)

        fun loadURL(WEBURL: String): NavDirections = NavGraphDirections.loadURL(WEBURL)

        fun doLogOut(): NavDirections = NavGraphDirections.doLogOut()

        fun searchPilot(): NavDirections = NavGraphDirections.searchPilot()

        fun actionGoToNotificationFragment(): NavDirections = NavGraphDirections.actionGoToNotificationFragment()

        /**
         * Both arguments are nullable but have no default, so a caller without a profile or status
         * must pass null explicitly.
         */
        fun actionGoToProfileFragment(
            UAOPDATA: UAOPDataDetails?,
            STATUS: ProfileResponse?
        ): NavDirections = NavGraphDirections.actionGoToProfileFragment(UAOPDATA, STATUS)

        /**
         * The flight plan is forwarded unchecked; this class does no validation on any argument.
         */
        fun loadFlightPlanDetails(flightPlan: FlightPlanData): NavDirections = NavGraphDirections.loadFlightPlanDetails(flightPlan)

        fun uploadFlighLogZipFile(PERMISSIONARTIFACTID: String): NavDirections =
                NavGraphDirections.uploadFlighLogZipFile(PERMISSIONARTIFACTID)

        /**
         * Unless the caller passes it, ALLOWUPDATE is true.
         */
        fun listAllFlightLogs(PERMISSIONARTIFACTID: String, FLIGHTPLANID: String,
                              ALLOWUPDATE: Boolean = true): NavDirections =
                NavGraphDirections.listAllFlightLogs(PERMISSIONARTIFACTID, FLIGHTPLANID, ALLOWUPDATE)

        /**
         * The key values are passed as an Array, not a List, and the same array reference is
         * forwarded.
         */
        fun loadKeyValueList(KEYVALUEARRAY: Array<KeyValue>, TYPE: KeyValueType): NavDirections
                = NavGraphDirections.loadKeyValueList(KEYVALUEARRAY, TYPE)

        /**
         * This builds the same action that OwnersListFg.onItemClick creates by calling
         * NavGraphDirections directly, so both routes give the same result.
         */
        fun loadMessagesList(applicationItem: Application, owner: Owner): NavDirections =
                NavGraphDirections.loadMessagesList(applicationItem, owner)

        /**
         * Takes one Application, the same single value that OwnersListFgArgs carries.
         */
        fun loadOwnersList(applicationItem: Application): NavDirections = NavGraphDirections.loadOwnersList(applicationItem)

        /**
         * SCREENTITLE is optional and defaults to null.
         */
        fun loadDocumentsList(DOCUMENTSWITHACTIONS: Array<DocumentWithActions>,
                              SCREENTITLE: String? = null): NavDirections
        = NavGraphDirections.loadDocumentsList(DOCUMENTSWITHACTIONS, SCREENTITLE)

        /**
         * The preview data is passed through as one object rather than as separate fields.
         */
        fun previewIDProof(PREVIEWDATA: PreviewDocArgs): NavDirections
                = NavGraphDirections.previewIDProof(PREVIEWDATA)
    }

}
