/*
 * Gives the flight log list screen a fixed set of navigation actions. Each action passes its
 * arguments unchanged to the matching factory in NavGraphDirections and returns that factory's
 * NavDirections. None of the methods adds logic of its own. The defaults on renderPDFDocument,
 * listAllFlightLogs and loadDocumentsList are applied here before the forwarding call, so callers
 * may leave those arguments out. The private constructor means the class is reached only through
 * its companion.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.flightlog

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

class FlightLogListFgDirections private constructor() {
    companion object {
        

        /**
         * By default ISDOWNLOADREQUIRE is false and no DOWNLOADEDRESPONSE is attached.
         */
        fun renderPDFDocument(FILEURI: Uri, ISDOWNLOADREQUIRE : Boolean = false, DOWNLOADEDRESPONSE :  DownloadResponse? = null): NavDirections {
            // Arguments go by position, so the target must keep the order Uri, download flag,
            // response.
            return NavGraphDirections.renderPDFDocument(FILEURI,ISDOWNLOADREQUIRE, DOWNLOADEDRESPONSE)
        }

        

        fun renderImage(FILEURI: Uri): NavDirections {
            return NavGraphDirections.renderImage(FILEURI)
        }

        

        fun loadURL(WEBURL: String): NavDirections {
            return NavGraphDirections.loadURL(WEBURL)
        }

        

        /**
         * Actions without parameters return NavDirections that carry only what the navigation
         * graph defines for them.
         */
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
         * Either value may be null. They are passed by position: the target names them UAOPDATA
         * and STATUS.
         */
        fun actionGoToProfileFragment(UAOPDATA : UAOPDataDetails?, STATUS : ProfileResponse?): NavDirections {
            return NavGraphDirections.actionGoToProfileFragment(UAOPDATA, STATUS)
        }

        fun loadFlightPlanDetails(flightPlan: FlightPlanData): NavDirections {
            return NavGraphDirections.loadFlightPlanDetails(flightPlan)
        }

        /**
         * The artifact id is the only value passed, and it is bound by name to the target's
         * parameter.
         */
        fun uploadFlighLogZipFile(PERMISSIONARTIFACTID : String): NavDirections {
            return NavGraphDirections.uploadFlighLogZipFile(PERMISSIONARTIFACTID = PERMISSIONARTIFACTID)
        }

        /**
         * The default of true here matches the default in FlightLogListFgArgs.fromBundle, so
         * leaving the flag out on either side gives an updatable list.
         */
        fun listAllFlightLogs(PERMISSIONARTIFACTID: String, FLIGHTPLANID: String, ALLOWUPDATE: Boolean = true): NavDirections {
            return NavGraphDirections.listAllFlightLogs(PERMISSIONARTIFACTID, FLIGHTPLANID, ALLOWUPDATE)
        }

        /**
         * The array and the type are passed by position, so the target's parameters must keep this
         * order.
         */
        fun loadKeyValueList(KEYVALUEARRAY: Array<KeyValue>, TYPE : KeyValueType): NavDirections {
            return NavGraphDirections.loadKeyValueList(KEYVALUEARRAY,TYPE)
        }

        /**
         * Named arguments keep the application and the owner bound to the right target parameters
         * even if the target declares them in another order.
         */
        fun loadMessagesList(applicationItem: Application, owner: Owner): NavDirections {
            return NavGraphDirections.loadMessagesList(applicationItem = applicationItem, owner = owner)
        }

        fun loadOwnersList(applicationItem: Application): NavDirections {
            return NavGraphDirections.loadOwnersList(applicationItem = applicationItem)
        }

        /**
         * Without SCREENTITLE, null is passed through and the list gets no explicit title.
         */
        fun loadDocumentsList(DOCUMENTSWITHACTIONS : Array<DocumentWithActions>, SCREENTITLE: String? = null): NavDirections {
            // The title, including a null one, is forwarded unchanged together with the documents
            // array.
            return NavGraphDirections.loadDocumentsList(DOCUMENTSWITHACTIONS, SCREENTITLE)
        }

        fun previewIDProof(PREVIEWDATA : PreviewDocArgs): NavDirections {
            return NavGraphDirections.previewIDProof(PREVIEWDATA = PREVIEWDATA)
        }
    }
}
