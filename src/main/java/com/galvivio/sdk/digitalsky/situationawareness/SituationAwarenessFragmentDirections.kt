/*
 * Builds the navigation directions that the situation-awareness screen uses to reach shared
 * destinations, such as document and image viewers, web pages, logout, pilot search,
 * notifications, profile, flight plans and flight logs, key-value, message, owner and document
 * lists, and ID-proof preview. Each function takes a destination's arguments and hands them,
 * unchanged and in the same order, to the function of the same name on NavGraphDirections, then
 * returns that result. No state is kept, so calls can be made in any order.
 */
package com.galvivio.sdk.digitalsky.situationawareness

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
 * The private constructor blocks instances, so callers reach these functions only through the
 * companion.
 */
class SituationAwarenessFragmentDirections private constructor() {
    companion object {

        /**
         * ISDOWNLOADREQUIRE and DOWNLOADEDRESPONSE are optional, so callers may pass just the file
         * URI.
         */
        fun renderPDFDocument(FILEURI: Uri, ISDOWNLOADREQUIRE: Boolean = false, DOWNLOADEDRESPONSE: DownloadResponse? = null): NavDirections {
            return NavGraphDirections.renderPDFDocument(FILEURI, ISDOWNLOADREQUIRE, DOWNLOADEDRESPONSE)
        }

        fun renderImage(FILEURI: Uri): NavDirections {
            return NavGraphDirections.renderImage(FILEURI)
        }

        fun loadURL(WEBURL: String): NavDirections {
            return NavGraphDirections.loadURL(WEBURL)
        }

        fun doLogOut(): NavDirections {
            return NavGraphDirections.doLogOut()
        }

        fun searchPilot(): NavDirections {
            return NavGraphDirections.searchPilot()
        }

        fun actionGoToNotificationFragment(): NavDirections {
            return NavGraphDirections.actionGoToNotificationFragment()
        }

        /**
         * Both arguments are nullable and are forwarded as they are, so a caller may open the
         * profile without UAOP data or a status.
         */
        fun actionGoToProfileFragment(UAOPDATA: UAOPDataDetails?, STATUS: ProfileResponse?): NavDirections {
            return NavGraphDirections.actionGoToProfileFragment(UAOPDATA, STATUS)
        }

        /**
         * The flight plan object is passed whole.
         */
        fun loadFlightPlanDetails(flightPlan: FlightPlanData): NavDirections {
            return NavGraphDirections.loadFlightPlanDetails(flightPlan)
        }

        /**
         * Only the permission artifact id is needed to build this direction.
         */
        fun uploadFlighLogZipFile(PERMISSIONARTIFACTID: String): NavDirections {
            return NavGraphDirections.uploadFlighLogZipFile(PERMISSIONARTIFACTID)
        }

        /**
         * ALLOWUPDATE defaults to true, so a caller opening a read-only list must pass false
         * explicitly.
         */
        fun listAllFlightLogs(
            PERMISSIONARTIFACTID: String,
            FLIGHTPLANID: String,
            ALLOWUPDATE: Boolean = true,
        ): NavDirections {
            return NavGraphDirections.listAllFlightLogs(PERMISSIONARTIFACTID, FLIGHTPLANID, ALLOWUPDATE)
        }

        /**
         * The array and its type are forwarded together.
         */
        fun loadKeyValueList(KEYVALUEARRAY: Array<KeyValue>, TYPE: KeyValueType): NavDirections {
            return NavGraphDirections.loadKeyValueList(KEYVALUEARRAY, TYPE)
        }

        /**
         * Messages need both the application and an owner, while loadOwnersList below needs only
         * the application.
         */
        fun loadMessagesList(applicationItem: Application, owner: Owner): NavDirections {
            return NavGraphDirections.loadMessagesList(applicationItem, owner)
        }

        fun loadOwnersList(applicationItem: Application): NavDirections {
            return NavGraphDirections.loadOwnersList(applicationItem)
        }

        /**
         * SCREENTITLE is optional; null is forwarded as is.
         */
        fun loadDocumentsList(
            DOCUMENTSWITHACTIONS: Array<DocumentWithActions>,
            SCREENTITLE: String? = null,
        ): NavDirections {
            return NavGraphDirections.loadDocumentsList(DOCUMENTSWITHACTIONS, SCREENTITLE)
        }

        /**
         * The whole preview object is forwarded as one argument.
         */
        fun previewIDProof(PREVIEWDATA: PreviewDocArgs): NavDirections {
            return NavGraphDirections.previewIDProof(PREVIEWDATA)
        }
    }
}
