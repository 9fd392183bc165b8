/*
 * Builds the navigation actions that start from the choose-pilot screen, each returned as a
 * NavDirections for a NavController. Only the move to the pilot search screen is built in this
 * file. Every other function passes its arguments unchanged to CreateFlightPlanGraphDirections, so
 * the action ids and bundle keys of those actions come from the graph-wide directions.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.flightplan.createflightplan.choosepilot

import android.net.Uri
import android.os.Bundle

import androidx.navigation.NavDirections

import `in`.gov.braterex.digitalsky.user.CreateFlightPlanGraphDirections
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

/**
 * The private constructor leaves the companion functions as the only way to use this class.
 */
class ChoosePilotFgDirections private constructor() {
    companion object {
        /**
         * All three ids default to an empty string, so a call with no arguments still yields a
         * bundle holding three empty strings rather than missing keys.
         */
        fun actionChoosePilotFgToSearchPilotFg(REFERENCEID : String = "", OPERATORID : String
        = "", UINID : String = ""): NavDirections = ActionChoosePilotFgToSearchPilotFg(REFERENCEID, OPERATORID, UINID)

        /**
         * Defaults to ISDOWNLOADREQUIRE false with no download response attached.
         */
        fun renderPDFDocument(
            FILEURI: Uri,
            ISDOWNLOADREQUIRE: Boolean = false,
            DOWNLOADEDRESPONSE: DownloadResponse? = null
        ): NavDirections = CreateFlightPlanGraphDirections.renderPDFDocument(FILEURI, ISDOWNLOADREQUIRE,DOWNLOADEDRESPONSE)

        /**
         * This and the later delegating functions add nothing to their arguments, so a signature
         * change here has to match the graph-level function of the same name.
         */
        fun renderImage(
            FILEURI: Uri
        ): NavDirections = CreateFlightPlanGraphDirections.renderImage(FILEURI)

        fun loadURL(
            WEBURL: String
        ): NavDirections = CreateFlightPlanGraphDirections.loadURL(WEBURL)

        fun doLogOut(): NavDirections = CreateFlightPlanGraphDirections.doLogOut()

        fun searchPilot(): NavDirections = CreateFlightPlanGraphDirections.searchPilot()

        fun actionGoToNotificationFragment(): NavDirections =
            CreateFlightPlanGraphDirections.actionGoToNotificationFragment()

        /**
         * Both arguments are nullable and are forwarded as they are, so the profile action may
         * carry null for either one.
         */
        fun actionGoToProfileFragment(
            UAOPDATA: UAOPDataDetails?,
            STATUS: ProfileResponse?
        ): NavDirections =
            CreateFlightPlanGraphDirections.actionGoToProfileFragment(UAOPDATA,STATUS)


        fun loadFlightPlanDetails(flightPlan: FlightPlanData): NavDirections =
            CreateFlightPlanGraphDirections.loadFlightPlanDetails(flightPlan)

        fun uploadFlighLogZipFile(PERMISSIONARTIFACTID: String): NavDirections = CreateFlightPlanGraphDirections.uploadFlighLogZipFile(PERMISSIONARTIFACTID)

        /**
         * ALLOWUPDATE defaults to true, so callers must pass false explicitly for a read-only log
         * listing.
         */
        fun listAllFlightLogs(PERMISSIONARTIFACTID : String, FLIGHTPLANID : String, ALLOWUPDATE : Boolean = true): NavDirections =
            CreateFlightPlanGraphDirections.listAllFlightLogs(PERMISSIONARTIFACTID, FLIGHTPLANID, ALLOWUPDATE)

        fun loadKeyValueList(KEYVALUEARRAY: Array<KeyValue>, TYPE: KeyValueType): NavDirections = CreateFlightPlanGraphDirections.loadKeyValueList(KEYVALUEARRAY, TYPE)
        fun loadMessagesList(applicationItem: Application,owner: Owner) : NavDirections = CreateFlightPlanGraphDirections.loadMessagesList(applicationItem,owner)
        fun loadOwnersList(applicationItem: Application) : NavDirections = CreateFlightPlanGraphDirections.loadOwnersList(applicationItem)
        /**
         * SCREENTITLE defaults to null, so callers may leave it out.
         */
        fun loadDocumentsList(DOCUMENTSWITHACTIONS: Array<DocumentWithActions>, SCREENTITLE: String? = null): NavDirections = CreateFlightPlanGraphDirections.loadDocumentsList(DOCUMENTSWITHACTIONS, SCREENTITLE)
        fun previewIDProof(PREVIEWDATA: PreviewDocArgs): NavDirections = CreateFlightPlanGraphDirections.previewIDProof(PREVIEWDATA)


    }

    /**
     * Holds the three ids for the pilot search action; because it is a data class, two instances
     * with equal ids compare equal.
     */
    private data class ActionChoosePilotFgToSearchPilotFg(
        val REFERENCEID : String = "",
        val OPERATORID : String = "",
        val UINID: String = ""
        ) : NavDirections {
        /**
         * The action id refers to the choosePilotFg to searchPilotFg action in the navigation
         * resources, which supplies the destination.
         */
        override fun getActionId(): Int = R.id.action_choosePilotFg_to_searchPilotFg

        /**
         * A new Bundle is built on each call. The uin goes under UIN_ID, not under the UIN key
         * that ChoosePilotFgArgs reads, so the search screen must read UIN_ID.
         */
        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putString("REFERENCE_ID", this.REFERENCEID)
            result.putString("OPERATOR_ID", this.OPERATORID)
            result.putString("UIN_ID", this.UINID)
            return result
        }
    }
}
