/*
 * Supplies the navigation actions that the choose-drone screen can start. Every function forwards
 * its arguments, unchanged and in the same order, to the function of the same name on
 * CreateFlightPlanGraphDirections and returns the NavDirections it gets back. The object keeps no
 * state, so calls may come in any order. Default values are repeated here, so leaving out an
 * argument gives the same result as leaving it out on the graph-level call.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.flightplan.choosedrone

import android.net.Uri

import androidx.navigation.NavDirections

import `in`.gov.braterex.digitalsky.user.CreateFlightPlanGraphDirections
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
 * The private constructor means callers use only the companion functions and never create an
 * instance.
 */
class ChooseDroneFgDirections private constructor() {
    companion object {
        /**
         * When omitted, ISDOWNLOADREQUIRE is false and DOWNLOADEDRESPONSE is null.
         */
        fun renderPDFDocument(FILEURI: Uri, ISDOWNLOADREQUIRE: Boolean = false, DOWNLOADEDRESPONSE: DownloadResponse? = null): NavDirections = CreateFlightPlanGraphDirections.renderPDFDocument(FILEURI, ISDOWNLOADREQUIRE, DOWNLOADEDRESPONSE)

        /**
         * Unlike renderPDFDocument, this takes only the file Uri and has no download options.
         */
        fun renderImage(FILEURI: Uri): NavDirections = CreateFlightPlanGraphDirections.renderImage(FILEURI)

        fun loadURL(WEBURL: String): NavDirections = CreateFlightPlanGraphDirections.loadURL(WEBURL)

        /**
         * This takes no arguments, so the action carries no data to its destination.
         */
        fun doLogOut(): NavDirections = CreateFlightPlanGraphDirections.doLogOut()

        fun searchPilot(): NavDirections = CreateFlightPlanGraphDirections.searchPilot()

        fun actionGoToNotificationFragment(): NavDirections = CreateFlightPlanGraphDirections.actionGoToNotificationFragment()

        /**
         * Both parameters are nullable, so the profile destination may be reached with no UAOPDATA
         * and no STATUS, for example passing (null, null).
         */
        fun actionGoToProfileFragment(UAOPDATA: UAOPDataDetails?, STATUS: ProfileResponse?): NavDirections = CreateFlightPlanGraphDirections.actionGoToProfileFragment(UAOPDATA, STATUS)

        fun loadFlightPlanDetails(flightPlan: FlightPlanData): NavDirections = CreateFlightPlanGraphDirections.loadFlightPlanDetails(flightPlan)

        /**
         * The misspelt name is kept because it must match the function it calls on
         * CreateFlightPlanGraphDirections.
         */
        fun uploadFlighLogZipFile(PERMISSIONARTIFACTID: String): NavDirections = CreateFlightPlanGraphDirections.uploadFlighLogZipFile(PERMISSIONARTIFACTID)

        /**
         * ALLOWUPDATE is true unless the caller passes false.
         */
        fun listAllFlightLogs(PERMISSIONARTIFACTID: String, FLIGHTPLANID: String, ALLOWUPDATE: Boolean = true): NavDirections = CreateFlightPlanGraphDirections.listAllFlightLogs(PERMISSIONARTIFACTID, FLIGHTPLANID, ALLOWUPDATE)

        /**
         * TYPE is passed alongside the KeyValue array so the destination receives both together.
         */
        fun loadKeyValueList(KEYVALUEARRAY: Array<KeyValue>, TYPE: KeyValueType): NavDirections = CreateFlightPlanGraphDirections.loadKeyValueList(KEYVALUEARRAY, TYPE)

        /**
         * A message list needs both the application and one of its owners, while loadOwnersList
         * below needs only the application.
         */
        fun loadMessagesList(applicationItem: Application, owner: Owner): NavDirections = CreateFlightPlanGraphDirections.loadMessagesList(applicationItem, owner)

        fun loadOwnersList(applicationItem: Application): NavDirections = CreateFlightPlanGraphDirections.loadOwnersList(applicationItem)

        /**
         * SCREENTITLE may be left null.
         */
        fun loadDocumentsList(DOCUMENTSWITHACTIONS: Array<DocumentWithActions>, SCREENTITLE: String? = null): NavDirections = CreateFlightPlanGraphDirections.loadDocumentsList(DOCUMENTSWITHACTIONS, SCREENTITLE)

        /**
         * The preview data travels as a single PreviewDocArgs value rather than as separate
         * fields.
         */
        fun previewIDProof(PREVIEWDATA: PreviewDocArgs): NavDirections = CreateFlightPlanGraphDirections.previewIDProof(PREVIEWDATA)
    }
}
