/*
 * Builds the NavDirections for each action reachable from the flight plan detail screen. Three
 * private data classes each pair an action id with a Bundle of their arguments, and companion
 * factories create them. The other factories hand off to NavGraphDirections for actions shared
 * across the graph, so the action ids and argument keys for those come from there. The class has a
 * private constructor and is used only through its companion object.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.common.flight_plan

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavDirections

import `in`.gov.braterex.digitalsky.user.NavGraphDirections
import `in`.gov.braterex.digitalsky.user.R
import `in`.gov.braterex.digitalsky.user.api.createflightplan.submit.Exemption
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

import java.io.Serializable

class FlightPlanDetailFgDirections private constructor() {
    /**
     * GEOJSON is stored under "GEO_JSON" and ISCIRCLE under "IS_CIRCLE". The bundle keys differ
     * from the property names, so the destination must read these exact strings.
     */
    private data class ShowFlightArea(val GEOJSON: String, val ISCIRCLE: Boolean) : NavDirections {        override fun getActionId(): Int = R.id.showFlightArea
        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putString("GEO_JSON", this.GEOJSON)
            result.putBoolean("IS_CIRCLE", this.ISCIRCLE)
            return result
        }
    }
    /**
     * Exemption is written as Parcelable if it implements that, otherwise as Serializable. If it
     * implements neither, the UnsupportedOperationException is thrown from getArguments, not when
     * the object is built.
     */
    private data class LoadAnnexureDetails(val ANNEXUREDATA: Exemption) : NavDirections {        override fun getActionId(): Int = R.id.loadAnnexureDetails
        override fun getArguments(): Bundle {
            val result = Bundle()
            if (Parcelable::class.java.isAssignableFrom(Exemption::class.java)) {
                result.putParcelable("ANNEXURE_DATA", this.ANNEXUREDATA as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Exemption::class.java)) {
                result.putSerializable("ANNEXURE_DATA", this.ANNEXUREDATA as Serializable)
            } else {
                throw UnsupportedOperationException(Exemption::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
    }
    /**
     * All four flags default to false, and each is always written to the bundle. The destination
     * therefore sees an explicit false rather than a missing key.
     */
    private data class PopToDashboard(
        val CONTINUEREGISTRATION: Boolean = false,
        val ISFROMLOGIN: Boolean = false,
        val REGISTRATIONCOMPLETE: Boolean = false,
        val ADDADRONEMODEL: Boolean = false
    ) : NavDirections {        override fun getActionId(): Int = R.id.popToDashboard
        override fun getArguments(): Bundle {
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
         * isCircle is passed by position into ISCIRCLE, so swapping the parameter order here would
         * silently swap the values.
         */
        fun showFlightArea(GEOJSON: String,
            isCircle: Boolean): NavDirections = ShowFlightArea(GEOJSON, isCircle)

        fun loadAnnexureDetails(ANNEXUREDATA: Exemption): NavDirections =
                LoadAnnexureDetails(ANNEXUREDATA)

        /**
         * The arguments map by position onto PopToDashboard's fields. For example,
         * popToDashboard(isFromLogin = true) produces IS_FROM_LOGIN true and the other three keys
         * false.
         */
        fun popToDashboard(
            continueRegistration: Boolean = false,
            isFromLogin: Boolean = false,
            registrationComplete: Boolean = false,
            addADroneModel: Boolean = false
        ): NavDirections = PopToDashboard(continueRegistration, isFromLogin, registrationComplete, addADroneModel)

        /**
         * ISDOWNLOADREQUIRE defaults to false and DOWNLOADEDRESPONSE to null. Both are forwarded
         * unchanged to the graph-level action.
         */
        fun renderPDFDocument(
            FILEURI: Uri,
            ISDOWNLOADREQUIRE: Boolean = false,
            DOWNLOADEDRESPONSE: DownloadResponse? = null
        ): NavDirections = NavGraphDirections.renderPDFDocument(FILEURI, ISDOWNLOADREQUIRE, DOWNLOADEDRESPONSE)

        fun renderImage(FILEURI: Uri): NavDirections = NavGraphDirections.renderImage(FILEURI)

        fun loadURL(WEBURL: String): NavDirections = NavGraphDirections.loadURL(WEBURL)

        fun doLogOut(): NavDirections = NavGraphDirections.doLogOut()

        fun searchPilot(): NavDirections = NavGraphDirections.searchPilot()

        fun actionGoToNotificationFragment(): NavDirections =
                NavGraphDirections.actionGoToNotificationFragment()

        /**
         * Both arguments are nullable and have no defaults, so callers must pass each one, even if
         * only as null.
         */
        fun actionGoToProfileFragment(
            UAOPDATA: UAOPDataDetails?,
            STATUS: ProfileResponse?
        ): NavDirections = NavGraphDirections.actionGoToProfileFragment(UAOPDATA,
                STATUS)

        fun loadFlightPlanDetails(flightPlan: FlightPlanData): NavDirections =
                NavGraphDirections.loadFlightPlanDetails(flightPlan)

        fun uploadFlighLogZipFile(PERMISSIONARTIFACTID: String):
                NavDirections = NavGraphDirections.uploadFlighLogZipFile(PERMISSIONARTIFACTID)

        /**
         * ALLOWUPDATE defaults to true, unlike the false defaults of the dashboard flags. A
         * caller that wants false must pass it explicitly.
         */
        fun listAllFlightLogs(
            PERMISSIONARTIFACTID: String,
            FLIGHTPLANID: String,
            ALLOWUPDATE: Boolean = true
        ): NavDirections = NavGraphDirections.listAllFlightLogs(PERMISSIONARTIFACTID,
                FLIGHTPLANID, ALLOWUPDATE)

        /**
         * The array and its type are forwarded together. How the entries are shown is up to the
         * graph-level destination.
         */
        fun loadKeyValueList(KEYVALUEARRAY: Array<KeyValue>, TYPE: KeyValueType): NavDirections =
                NavGraphDirections.loadKeyValueList(KEYVALUEARRAY, TYPE)

        fun loadMessagesList(applicationItem: Application, owner: Owner): NavDirections =
                NavGraphDirections.loadMessagesList(applicationItem,
                        owner)

        fun loadOwnersList(applicationItem: Application): NavDirections =
                NavGraphDirections.loadOwnersList(applicationItem)

        /**
         * SCREENTITLE is optional and defaults to null; the documents array is required.
         */
        fun loadDocumentsList(DOCUMENTSWITHACTIONS: Array<DocumentWithActions>, SCREENTITLE: String? = null):
                NavDirections = NavGraphDirections.loadDocumentsList(DOCUMENTSWITHACTIONS, SCREENTITLE)

        fun previewIDProof(PREVIEWDATA: PreviewDocArgs): NavDirections =
                NavGraphDirections.previewIDProof(PREVIEWDATA)
    }
}
