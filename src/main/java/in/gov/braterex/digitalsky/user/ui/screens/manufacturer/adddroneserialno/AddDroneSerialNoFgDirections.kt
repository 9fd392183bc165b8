/*
 * Lists the navigation targets reachable from the add-serial-number screen as NavDirections
 * objects that callers hand to a navigation controller. Only the dashboard pop action is built
 * here: a private data class pairs the pop_to_dashboard_action id with four boolean flags packed
 * into a Bundle under fixed keys. Every other companion factory forwards its arguments unchanged
 * to the NavGraphDirections function of the same name, so those ids and Bundles come from that
 * graph-wide set. The private constructor means the class is only used through its companion.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.manufacturer.adddroneserialno

import android.net.Uri
import android.os.Bundle

import androidx.navigation.NavDirections

import `in`.gov.braterex.digitalsky.user.NavGraphDirections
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

class AddDroneSerialNoFgDirections private constructor() {
    /**
     * The class is private, so outside code only ever sees it as the NavDirections returned by
     * popToDashboardAction.
     */
    private data class PopToDashboardAction(
        val CONTINUEREGISTRATION: Boolean = false,
        val ISFROMLOGIN:Boolean = false,
        val REGISTRATIONCOMPLETE:Boolean = false,
        val ADDADRONEMODEL:Boolean = false
    ) : NavDirections {
        override fun getActionId(): Int =
            R.id.pop_to_dashboard_action
        /**
         * A fresh Bundle is built on each call, and all four flags are written even when false, so
         * the destination always finds every key. For example, popToDashboardAction(ISFROMLOGIN =
         * true) yields CONTINUE_REGISTRATION=false, IS_FROM_LOGIN=true,
         * REGISTRATION_COMPLETE=false and ADD_A_DRONE_MODEL=false.
         */
        override fun getArguments(): Bundle
            {
                val result = Bundle()
                result.putBoolean("CONTINUE_REGISTRATION", this.CONTINUEREGISTRATION)
                result.putBoolean("IS_FROM_LOGIN", this.ISFROMLOGIN)
                result.putBoolean("REGISTRATION_COMPLETE", this.REGISTRATIONCOMPLETE)
                result.putBoolean("ADD_A_DRONE_MODEL", this.ADDADRONEMODEL)
                return result
            }
    }

    companion object {
        /**
         * All four parameters default to false, so callers name only the flags they want set.
         */
        fun popToDashboardAction(CONTINUEREGISTRATION: Boolean = false,ISFROMLOGIN:Boolean = false,REGISTRATIONCOMPLETE:Boolean = false,ADDADRONEMODEL:Boolean = false): NavDirections =
            PopToDashboardAction(CONTINUEREGISTRATION,ISFROMLOGIN,REGISTRATIONCOMPLETE,ADDADRONEMODEL)

        /**
         * When omitted, ISDOWNLOADREQUIRE is false and DOWNLOADEDRESPONSE is null.
         */
        fun renderPDFDocument(FILEURI: Uri, ISDOWNLOADREQUIRE: Boolean = false , DOWNLOADEDRESPONSE: DownloadResponse? = null) =
            NavGraphDirections.Companion.renderPDFDocument(FILEURI, ISDOWNLOADREQUIRE, DOWNLOADEDRESPONSE)

        /**
         * This wrapper and the ones below add no logic of their own. Changing a parameter list
         * here without changing NavGraphDirections will not compile.
         */
        fun renderImage(FILEURI: Uri) = NavGraphDirections.Companion.renderImage(FILEURI)
        fun loadURL(WEBURL: String) = NavGraphDirections.Companion.loadURL(WEBURL)
        fun doLogOut() = NavGraphDirections.Companion.doLogOut()
        fun searchPilot() = NavGraphDirections.Companion.searchPilot()
        fun actionGoToNotificationFragment() = NavGraphDirections.Companion.actionGoToNotificationFragment()
        /**
         * Both arguments are nullable and are passed through as given, including null.
         */
        fun actionGoToProfileFragment(UAOPDATA: UAOPDataDetails?, STATUS: ProfileResponse?) =
            NavGraphDirections.Companion.actionGoToProfileFragment(UAOPDATA, STATUS)

        fun loadFlightPlanDetails(flightPlan: FlightPlanData) = NavGraphDirections.Companion.loadFlightPlanDetails(flightPlan)
        fun uploadFlighLogZipFile(PERMISSIONARTIFACTID: String) = NavGraphDirections.Companion.uploadFlighLogZipFile(PERMISSIONARTIFACTID)
        /**
         * ALLOWUPDATE defaults to true, unlike the false defaults elsewhere in this class.
         */
        fun listAllFlightLogs(PERMISSIONARTIFACTID: String, FLIGHTPLANID: String, ALLOWUPDATE: Boolean = true) =
            NavGraphDirections.Companion.listAllFlightLogs(PERMISSIONARTIFACTID, FLIGHTPLANID, ALLOWUPDATE)

        fun loadKeyValueList(KEYVALUEARRAY: Array<KeyValue>, TYPE: KeyValueType) = NavGraphDirections.Companion.loadKeyValueList(KEYVALUEARRAY, TYPE)

        fun loadMessagesList(applicationItem: Application, owner: Owner) =
            NavGraphDirections.Companion.loadMessagesList(applicationItem, owner)

        fun loadOwnersList(applicationItem: Application) = NavGraphDirections.Companion.loadOwnersList(applicationItem)
        /**
         * SCREENTITLE defaults to null when the caller omits it.
         */
        fun loadDocumentsList(DOCUMENTSWITHACTIONS: Array<DocumentWithActions>, SCREENTITLE: String?=null) = NavGraphDirections.Companion.loadDocumentsList(DOCUMENTSWITHACTIONS,SCREENTITLE)
        fun previewIDProof(PREVIEWDATA: PreviewDocArgs) = NavGraphDirections.Companion.previewIDProof(PREVIEWDATA)
    }
}
