/*
 * Gathers the navigation actions available from the ID preview screen. Each companion function
 * passes its arguments unchanged, by name, to the NavGraphDirections factory of the same name and
 * returns the resulting NavDirections. Default values declared here are applied before forwarding.
 * The private constructor means callers use only the companion functions, never an instance.
 */
package `in`.gov.braterex.digitalsky.user.ui.common.doc_preview

import android.net.Uri
import androidx.navigation.NavDirections
import `in`.gov.braterex.digitalsky.user.NavGraphDirections
import `in`.gov.braterex.digitalsky.user.api.dashboard.Owner
import `in`.gov.braterex.digitalsky.user.api.download.DownloadResponse
import `in`.gov.braterex.digitalsky.user.api.profile.ProfileResponse
import `in`.gov.braterex.digitalsky.user.ui.common.md.Application
import `in`.gov.braterex.digitalsky.user.ui.common.md.KeyValue
import `in`.gov.braterex.digitalsky.user.ui.common.md.KeyValueType
import `in`.gov.braterex.digitalsky.user.ui.common.md.UAOPDataDetails
import `in`.gov.braterex.digitalsky.user.ui.screens.common.DocumentWithActions
import `in`.gov.braterex.digitalsky.user.ui.screens.common.flightplan.FlightPlanData

class IDPreviewFgDirections private constructor() {
    companion object {
        /**
         * With the defaults, ISDOWNLOADREQUIRE is false and no DownloadResponse is sent.
         */
        fun renderPDFDocument(
            FILEURI: Uri,
            ISDOWNLOADREQUIRE: Boolean = false,
            DOWNLOADEDRESPONSE: DownloadResponse? = null
        ): NavDirections =       NavGraphDirections.renderPDFDocument(
            FILEURI = FILEURI,
            ISDOWNLOADREQUIRE = ISDOWNLOADREQUIRE,
            DOWNLOADEDRESPONSE = DOWNLOADEDRESPONSE
        )

        /**
         * renderImage and loadURL each need just one required value: a file Uri or a web address
         * string.
         */
        fun renderImage(FILEURI: Uri): NavDirections =       NavGraphDirections.renderImage(
            FILEURI = FILEURI
        )

        fun loadURL(WEBURL: String): NavDirections =       NavGraphDirections.loadURL(
            WEBURL = WEBURL
        )

        /**
         * These three actions carry no arguments, so the NavDirections they return depend only on
         * the target.
         */
        fun doLogOut(): NavDirections =       NavGraphDirections.doLogOut()

        fun searchPilot(): NavDirections =       NavGraphDirections.searchPilot()

        fun actionGoToNotificationFragment(): NavDirections =       NavGraphDirections.actionGoToNotificationFragment()

        /**
         * Both UAOPDATA and STATUS are nullable, so the profile screen can be opened with either
         * or neither value.
         */
        fun actionGoToProfileFragment(UAOPDATA: UAOPDataDetails?,
                STATUS: ProfileResponse?): NavDirections =       NavGraphDirections.actionGoToProfileFragment(
            UAOPDATA = UAOPDATA,
            STATUS = STATUS
        )

        /**
         * The flight plan is the only argument and must be non-null.
         */
        fun loadFlightPlanDetails(flightPlan: FlightPlanData): NavDirections =       NavGraphDirections.loadFlightPlanDetails(
            flightPlan = flightPlan
        )

        /**
         * Only the permission artifact id is passed; the flight plan id used by listAllFlightLogs
         * is not needed here.
         */
        fun uploadFlighLogZipFile(PERMISSIONARTIFACTID: String): NavDirections =       NavGraphDirections.uploadFlighLogZipFile(
            PERMISSIONARTIFACTID = PERMISSIONARTIFACTID
        )

        /**
         * ALLOWUPDATE defaults to true, so callers must pass false to turn it off.
         */
        fun listAllFlightLogs(
            PERMISSIONARTIFACTID: String,
            FLIGHTPLANID: String,
            ALLOWUPDATE: Boolean = true
        ): NavDirections =       NavGraphDirections.listAllFlightLogs(
            PERMISSIONARTIFACTID = PERMISSIONARTIFACTID,
            FLIGHTPLANID = FLIGHTPLANID,
            ALLOWUPDATE = ALLOWUPDATE
        )

        /**
         * The key-value array and its TYPE are both required and are forwarded together.
         */
        fun loadKeyValueList(KEYVALUEARRAY: Array<KeyValue>, TYPE: KeyValueType): NavDirections =       NavGraphDirections.loadKeyValueList(
            KEYVALUEARRAY = KEYVALUEARRAY,
            TYPE = TYPE
        )

        /**
         * A messages list needs both the application and its owner, while the owners list below
         * needs only the application.
         */
        fun loadMessagesList(applicationItem: Application, owner: Owner): NavDirections =       NavGraphDirections.loadMessagesList(
            applicationItem = applicationItem,
            owner = owner
        )

        fun loadOwnersList(applicationItem: Application): NavDirections =       NavGraphDirections.loadOwnersList(
            applicationItem = applicationItem
        )

        /**
         * SCREENTITLE is optional and stays null when omitted.
         */
        fun loadDocumentsList(DOCUMENTSWITHACTIONS: Array<DocumentWithActions>,
                SCREENTITLE: String? = null): NavDirections =       NavGraphDirections.loadDocumentsList(
            DOCUMENTSWITHACTIONS = DOCUMENTSWITHACTIONS,
            SCREENTITLE = SCREENTITLE
        )

        /**
         * Takes the same PreviewDocArgs type that IDPreviewFgArgs carries, so the value given here
         * must be non-null.
         */
        fun previewIDProof(PREVIEWDATA: PreviewDocArgs): NavDirections =      
            NavGraphDirections.previewIDProof(
            PREVIEWDATA = PREVIEWDATA
        )
    }
}
