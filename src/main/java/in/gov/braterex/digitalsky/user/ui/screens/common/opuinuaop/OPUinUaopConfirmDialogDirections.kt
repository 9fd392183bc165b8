/*
 * Gathers every navigation action available from the confirm dialog as factory functions that
 * return NavDirections. Two actions are local: private data classes pack their arguments into a
 * Bundle under fixed keys and report their action id from R.id. The remaining functions forward
 * their arguments unchanged to NavGraphDirections, which builds the graph-wide actions. The
 * private constructor leaves the companion object as the only entry point.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.common.opuinuaop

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

class OPUinUaopConfirmDialogDirections private constructor() {
    /**
     * Every flag defaults to false, so popToDashboard() with no arguments sends four false values.
     * The Bundle keys differ from the property names; for example, ADDADRONEMODEL is written under
     * ADD_A_DRONE_MODEL.
     */
    private data class PopToDashboard(
        val CONTINUEREGISTRATION: Boolean = false,
        val ISFROMLOGIN: Boolean = false,
        val REGISTRATIONCOMPLETE: Boolean = false,
        val ADDADRONEMODEL: Boolean = false
    ) : NavDirections {
        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putBoolean("CONTINUE_REGISTRATION", this.CONTINUEREGISTRATION)
            result.putBoolean("IS_FROM_LOGIN", this.ISFROMLOGIN)
            result.putBoolean("REGISTRATION_COMPLETE", this.REGISTRATIONCOMPLETE)
            result.putBoolean("ADD_A_DRONE_MODEL", this.ADDADRONEMODEL)
            return result
        }

        override fun getActionId(): Int {
            return R.id.popToDashboard
        }
    }

    /**
     * The defaults are the four-character text "null", not a null reference. As a result,
     * getArguments always puts a non-null string under each of the three keys.
     */
    private data class PopToUINApplication(
        val dronename: String = "null", val dronecategory: String = "null", val droneserial: String =
            "null"
    ) : NavDirections {
        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putString("dronename", this.dronename)
            result.putString("dronecategory", this.dronecategory)
            result.putString("droneserial", this.droneserial)
            return result
        }

        override fun getActionId(): Int {
            return R.id.popToUINApplication
        }
    }

    companion object {
        /**
         * The result is cast to NavDirections because a public function cannot expose the private
         * data class as its return type.
         */
        fun popToDashboard(
            CONTINUEREGISTRATION: Boolean = false,
            ISFROMLOGIN: Boolean = false,
            REGISTRATIONCOMPLETE: Boolean = false,
            ADDADRONEMODEL: Boolean = false
        ) = PopToDashboard(CONTINUEREGISTRATION, ISFROMLOGIN, REGISTRATIONCOMPLETE, ADDADRONEMODEL) as NavDirections

        fun popToUINApplication(
            dronename: String = "null",
            dronecategory: String = "null",
            droneserial: String = "null"
        ) =
            PopToUINApplication(dronename, dronecategory, droneserial) as NavDirections

        /**
         * This function and the ones after it pass every argument to NavGraphDirections
         * explicitly. The defaults written here, not any defaults declared in NavGraphDirections,
         * are therefore the ones that take effect.
         */
        fun renderPDFDocument(
            FILEURI: Uri,
            ISDOWNLOADREQUIRE: Boolean = false,
            DOWNLOADEDRESPONSE: DownloadResponse? = null
        ) =
            NavGraphDirections.renderPDFDocument(FILEURI, ISDOWNLOADREQUIRE, DOWNLOADEDRESPONSE)

        fun renderImage(FILEURI: Uri) =
            NavGraphDirections.renderImage(FILEURI)

        fun loadURL(WEBURL: String) =
            NavGraphDirections.loadURL(WEBURL)

        fun doLogOut() =
            NavGraphDirections.doLogOut()

        fun searchPilot() =
            NavGraphDirections.searchPilot()

        fun actionGoToNotificationFragment() =
            NavGraphDirections.actionGoToNotificationFragment()

        /**
         * Both parameters are nullable but have no default, so a caller with no profile data must
         * pass null explicitly.
         */
        fun actionGoToProfileFragment(UAOPDATA: UAOPDataDetails?, STATUS: ProfileResponse?) =
            NavGraphDirections.actionGoToProfileFragment(UAOPDATA, STATUS)

        fun loadFlightPlanDetails(flightPlan: FlightPlanData) =
            NavGraphDirections.loadFlightPlanDetails(flightPlan)

        fun uploadFlighLogZipFile(PERMISSIONARTIFACTID: String) =
            NavGraphDirections.uploadFlighLogZipFile(PERMISSIONARTIFACTID)

        /**
         * ALLOWUPDATE defaults to true, unlike the other Boolean defaults in this
         * class.
         */
        fun listAllFlightLogs(
            PERMISSIONARTIFACTID: String,
            FLIGHTPLANID: String,
            ALLOWUPDATE: Boolean = true
        ) =
            NavGraphDirections.listAllFlightLogs(
                PERMISSIONARTIFACTID,
                FLIGHTPLANID,
                ALLOWUPDATE
            )

        fun loadKeyValueList(KEYVALUEARRAY: Array<KeyValue>, TYPE: KeyValueType) =
            NavGraphDirections.loadKeyValueList(KEYVALUEARRAY, TYPE)

        fun loadMessagesList(applicationItem: Application, owner: Owner) =
            NavGraphDirections.loadMessagesList(applicationItem, owner)

        fun loadOwnersList(applicationItem: Application) =
            NavGraphDirections.loadOwnersList(applicationItem)

        /**
         * SCREENTITLE is the only parameter here whose default is null, and it is forwarded to
         * NavGraphDirections even when it is null.
         */
        fun loadDocumentsList(DOCUMENTSWITHACTIONS: Array<DocumentWithActions>, SCREENTITLE: String? = null) =
            NavGraphDirections.loadDocumentsList(DOCUMENTSWITHACTIONS, SCREENTITLE)

        fun previewIDProof(PREVIEWDATA: PreviewDocArgs) =
            NavGraphDirections.previewIDProof(PREVIEWDATA)
    }
}
