/*
 * Turns each screen-specific navigation request in this graph into a NavDirections object by
 * forwarding its arguments, unchanged and in the same order, to the same-named function on
 * NavGraphDirections, which builds the result. The private constructor leaves the companion object
 * as the only way in, so callers write ForeignPiRegistrationGraphDirections.renderImage(uri) and
 * hand the returned NavDirections to NavController.navigate. No state is kept between calls and no
 * call depends on another, so the functions can be used in any order.
 */
package `in`.gov.braterex.digitalsky.user

import android.net.Uri

import androidx.navigation.NavDirections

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
 * The constructor is private and the class holds no fields, so it cannot be instantiated from
 * outside, and every member lives in the companion object.
 */
class ForeignPiRegistrationGraphDirections private constructor() {
    companion object {
        /**
         * The defaults false for ISDOWNLOADREQUIRE and null for DOWNLOADEDRESPONSE are applied here
         * before the call, so a default declared on NavGraphDirections is never used through this
         * class.
         */
        fun renderPDFDocument(FILEURI: Uri, ISDOWNLOADREQUIRE: Boolean = false, DOWNLOADEDRESPONSE: DownloadResponse? = null)
                : NavDirections = NavGraphDirections.renderPDFDocument(FILEURI, ISDOWNLOADREQUIRE, DOWNLOADEDRESPONSE)
        /**
         * Unlike renderPDFDocument, an image takes only its URI, with no download flag or
         * DownloadResponse.
         */
        fun renderImage(FILEURI: Uri): NavDirections = NavGraphDirections.renderImage(FILEURI)
        fun loadURL(WEBURL: String): NavDirections = NavGraphDirections.loadURL(WEBURL)
        fun doLogOut(): NavDirections = NavGraphDirections.doLogOut()
        fun searchPilot(): NavDirections = NavGraphDirections.searchPilot()
        fun actionGoToNotificationFragment(): NavDirections = NavGraphDirections.actionGoToNotificationFragment()
        /**
         * Both arguments are nullable and have no default, so a caller without profile data must
         * still pass null explicitly, and that null goes through to NavGraphDirections unchanged.
         */
        fun actionGoToProfileFragment(UAOPDATA: UAOPDataDetails?, STATUS: ProfileResponse?)
                : NavDirections = NavGraphDirections.actionGoToProfileFragment(UAOPDATA, STATUS)
        fun loadFlightPlanDetails(flightPlan: FlightPlanData): NavDirections =
            NavGraphDirections.loadFlightPlanDetails(flightPlan)

        fun uploadFlighLogZipFile(PERMISSIONARTIFACTID: String): NavDirections =
            NavGraphDirections.uploadFlighLogZipFile(PERMISSIONARTIFACTID)

        /**
         * Leaving out ALLOWUPDATE sends true, set here independently of NavGraphDirections.
         */
        fun listAllFlightLogs(PERMISSIONARTIFACTID: String, FLIGHTPLANID: String, ALLOWUPDATE: Boolean = true): NavDirections =
            NavGraphDirections.listAllFlightLogs(PERMISSIONARTIFACTID, FLIGHTPLANID, ALLOWUPDATE)
        /**
         * The KeyValue array and its KeyValueType are forwarded together as given; this function
         * neither copies nor checks the array, so an empty array is passed on as well.
         */
        fun loadKeyValueList(KEYVALUEARRAY: Array<KeyValue>, TYPE: KeyValueType): NavDirections {
            return NavGraphDirections.loadKeyValueList(KEYVALUEARRAY, TYPE)
        }
        fun loadMessagesList(applicationItem: Application, owner: Owner): NavDirections {
            return NavGraphDirections.loadMessagesList(applicationItem, owner)
        }
        fun loadOwnersList(applicationItem: Application): NavDirections {
            return NavGraphDirections.loadOwnersList(applicationItem)
        }
        /**
         * SCREENTITLE is sent as null when omitted.
         */
        fun loadDocumentsList(
            DOCUMENTSWITHACTIONS: Array<DocumentWithActions>,
            SCREENTITLE: String? = null
        ): NavDirections {
            return NavGraphDirections.loadDocumentsList(DOCUMENTSWITHACTIONS, SCREENTITLE)
        }
        fun previewIDProof(PREVIEWDATA: PreviewDocArgs): NavDirections {
            return NavGraphDirections.previewIDProof(PREVIEWDATA)
        }
    }
}
