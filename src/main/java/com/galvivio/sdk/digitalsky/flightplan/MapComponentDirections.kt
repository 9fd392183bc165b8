/*
 * Holds static navigation factories for the map component. One action is built directly from a
 * navigation action id and carries no arguments. Every other function passes its arguments,
 * unchanged and in the same order, to the matching function of CreateFlightPlanGraphDirections and
 * returns its result. Default values are set in three places: renderPDFDocument, listAllFlightLogs
 * and loadDocumentsList. Callers reach these through the companion object.
 */
package com.galvivio.sdk.digitalsky.flightplan

import aero.aai.digitalskyplatform.R
import android.net.Uri
import androidx.navigation.ActionOnlyNavDirections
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
 * The private constructor stops instances being made, so every factory is called on the companion
 * object.
 */
class MapComponentDirections private constructor() {
    companion object {
        /**
         * The result is ActionOnlyNavDirections, which carries no argument bundle, unlike the
         * delegating factories below.
         */
        fun actionMapComponentToMainFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_mapComponent_to_mainFragment)

        /**
         * By default ISDOWNLOADREQUIRE is false and no DOWNLOADEDRESPONSE is attached.
         */
        fun renderPDFDocument(
            FILEURI: Uri,
            ISDOWNLOADREQUIRE: Boolean = false,
            DOWNLOADEDRESPONSE: DownloadResponse? = null
        ) = CreateFlightPlanGraphDirections.renderPDFDocument(
            FILEURI,
            ISDOWNLOADREQUIRE,
            DOWNLOADEDRESPONSE
        )

        /**
         * The URI goes to the graph's image action as given; nothing here checks it.
         */
        fun renderImage(FILEURI: Uri) = CreateFlightPlanGraphDirections.renderImage(FILEURI)

        fun loadURL(WEBURL: String) = CreateFlightPlanGraphDirections.loadURL(WEBURL)

        /**
         * The logout, pilot-search and notification actions take no arguments and only delegate.
         */
        fun doLogOut() = CreateFlightPlanGraphDirections.doLogOut()

        fun searchPilot() = CreateFlightPlanGraphDirections.searchPilot()

        fun actionGoToNotificationFragment() =
            CreateFlightPlanGraphDirections.actionGoToNotificationFragment()

        /**
         * Both parameters are nullable and are passed through as given, so a null reaches the
         * destination's arguments.
         */
        fun actionGoToProfileFragment(
            UAOPDATA: UAOPDataDetails?,
            STATUS: ProfileResponse?
        ) = CreateFlightPlanGraphDirections.actionGoToProfileFragment(UAOPDATA, STATUS)

        /**
         * The flight plan object is forwarded unchanged to the graph's detail action.
         */
        fun loadFlightPlanDetails(flightPlan: FlightPlanData) =
            CreateFlightPlanGraphDirections.loadFlightPlanDetails(flightPlan)

        /**
         * The identifier string is forwarded as given; an empty string is not rejected here.
         */
        fun uploadFlighLogZipFile(PERMISSIONARTIFACTID: String) =
            CreateFlightPlanGraphDirections.uploadFlighLogZipFile(PERMISSIONARTIFACTID)

        /**
         * ALLOWUPDATE is true unless the caller passes false.
         */
        fun listAllFlightLogs(
            PERMISSIONARTIFACTID: String,
            FLIGHTPLANID: String,
            ALLOWUPDATE: Boolean = true,
        ) = CreateFlightPlanGraphDirections.listAllFlightLogs(
            PERMISSIONARTIFACTID,
            FLIGHTPLANID,
            ALLOWUPDATE
        )

        /**
         * The array and its type tag travel together, so the destination receives both in the
         * order given.
         */
        fun loadKeyValueList(KEYVALUEARRAY: Array<KeyValue>, TYPE: KeyValueType) =
            CreateFlightPlanGraphDirections.loadKeyValueList(KEYVALUEARRAY, TYPE)

        /**
         * The application item and owner are forwarded in that order to the messages action.
         */
        fun loadMessagesList(applicationItem: Application, owner: Owner) =
            CreateFlightPlanGraphDirections.loadMessagesList(applicationItem, owner)

        fun loadOwnersList(applicationItem: Application) =
            CreateFlightPlanGraphDirections.loadOwnersList(applicationItem)

        /**
         * SCREENTITLE defaults to null when the caller leaves it out.
         */
        fun loadDocumentsList(DOCUMENTSWITHACTIONS: Array<DocumentWithActions>, SCREENTITLE: String? = null) =
            CreateFlightPlanGraphDirections.loadDocumentsList(DOCUMENTSWITHACTIONS, SCREENTITLE)

        /**
         * The preview arguments object is handed to the graph's ID-proof preview action unchanged.
         */
        fun previewIDProof(PREVIEWDATA: PreviewDocArgs) = CreateFlightPlanGraphDirections.previewIDProof(PREVIEWDATA)

    }
}
