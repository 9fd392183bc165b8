/*
 * Gives the add-employer screen its navigation actions by forwarding each call, with its arguments
 * unchanged, to the action of the same name on ForeignPiRegistrationGraphDirections. The screen
 * can then reach the graph-wide destinations through its own directions class. None of these
 * methods navigate; each only builds and returns a NavDirections value for a caller to navigate
 * with. The private constructor and the companion object keep all access static, so no instance is
 * ever created.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.pilot.employer_search

import android.net.Uri

import androidx.navigation.NavDirections

import `in`.gov.braterex.digitalsky.user.ForeignPiRegistrationGraphDirections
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
 * Silences the lint warning about this class name.
 */
@Suppress("ClassName")
class ForeignPIAddEmployerFgDirections private constructor() {

    companion object {

        /**
         * When left out, ISDOWNLOADREQUIRE defaults to false and DOWNLOADEDRESPONSE to null.
         */
        fun renderPDFDocument(FILEURI: Uri, ISDOWNLOADREQUIRE: Boolean = false, DOWNLOADEDRESPONSE: DownloadResponse? = null): NavDirections = ForeignPiRegistrationGraphDirections.renderPDFDocument(FILEURI, ISDOWNLOADREQUIRE, DOWNLOADEDRESPONSE)

        /**
         * Takes only the Uri, unlike renderPDFDocument above, which can also carry download
         * details.
         */
        fun renderImage(FILEURI: Uri): NavDirections = ForeignPiRegistrationGraphDirections.renderImage(FILEURI)

        fun loadURL(WEBURL: String): NavDirections = ForeignPiRegistrationGraphDirections.loadURL(WEBURL)

        /**
         * Takes no arguments; where it leads is decided entirely by the graph-level action.
         */
        fun doLogOut(): NavDirections = ForeignPiRegistrationGraphDirections.doLogOut()

        fun searchPilot(): NavDirections = ForeignPiRegistrationGraphDirections.searchPilot()

        fun actionGoToNotificationFragment(): NavDirections =
            ForeignPiRegistrationGraphDirections.actionGoToNotificationFragment()

        /**
         * Both arguments are nullable and passed through without checks, so a caller lacking
         * profile data can still build these directions with nulls.
         */
        fun actionGoToProfileFragment(UAOPDATA: UAOPDataDetails?, STATUS: ProfileResponse?): NavDirections = ForeignPiRegistrationGraphDirections.actionGoToProfileFragment(UAOPDATA, STATUS)

        fun loadFlightPlanDetails(flightPlan: FlightPlanData): NavDirections =
            ForeignPiRegistrationGraphDirections.loadFlightPlanDetails(flightPlan)

        /**
         * The name mirrors the graph action called below; renaming either side alone breaks this
         * forwarding call.
         */
        fun uploadFlighLogZipFile(PERMISSIONARTIFACTID: String): NavDirections =
            ForeignPiRegistrationGraphDirections.uploadFlighLogZipFile(PERMISSIONARTIFACTID)

        /**
         * ALLOWUPDATE defaults to true.
         */
        fun listAllFlightLogs(PERMISSIONARTIFACTID: String, FLIGHTPLANID: String, ALLOWUPDATE: Boolean = true): NavDirections =
            ForeignPiRegistrationGraphDirections.listAllFlightLogs(PERMISSIONARTIFACTID, FLIGHTPLANID, ALLOWUPDATE)

        /**
         * The array and its KeyValueType are forwarded together without checks, and an empty array
         * is passed on as it is.
         */
        fun loadKeyValueList(KEYVALUEARRAY: Array<KeyValue>, TYPE: KeyValueType): NavDirections =
            ForeignPiRegistrationGraphDirections.loadKeyValueList(KEYVALUEARRAY, TYPE)

        /**
         * Needs both the application and its owner, while loadOwnersList below takes only the
         * application.
         */
        fun loadMessagesList(applicationItem: Application, owner: Owner): NavDirections =
            ForeignPiRegistrationGraphDirections.loadMessagesList(applicationItem, owner)

        fun loadOwnersList(applicationItem: Application): NavDirections =
            ForeignPiRegistrationGraphDirections.loadOwnersList(applicationItem)

        /**
         * A null SCREENTITLE is passed through unchanged.
         */
        fun loadDocumentsList(DOCUMENTSWITHACTIONS: Array<DocumentWithActions>, SCREENTITLE: String? = null): NavDirections = ForeignPiRegistrationGraphDirections.loadDocumentsList(DOCUMENTSWITHACTIONS, SCREENTITLE)

        /**
         * Like every other method here, it adds nothing to the graph action and only returns its
         * NavDirections.
         */
        fun previewIDProof(PREVIEWDATA: PreviewDocArgs): NavDirections = ForeignPiRegistrationGraphDirections.previewIDProof(PREVIEWDATA)

    }

}
