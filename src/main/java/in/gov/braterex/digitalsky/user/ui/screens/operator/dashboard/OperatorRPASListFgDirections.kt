/*
 * Builds the navigation actions available from the RPA list screen, each one a NavDirections that
 * pairs an action id with a Bundle of arguments. Two actions are local and package their own
 * arguments. The other factories only forward to the app-wide NavGraphDirections with the same
 * parameters. The private constructor leaves the companion factories as the only way to obtain
 * actions.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.operator.dashboard

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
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
import `in`.gov.braterex.digitalsky.user.ui.screens.operator.helpers.OperatorRPAs
import java.io.Serializable

class OperatorRPASListFgDirections private constructor() {
  /**
   * Action to the UIN screen. Because it is a data class, two instances holding equal items
   * compare equal.
   */
  private data class Movetouin(
    val rpadetails: OperatorRPAs
  ) : NavDirections {
    override fun getActionId(): Int = R.id.movetouin

    @Suppress("CAST_NEVER_SUCCEEDS")
    override fun getArguments(): Bundle {
      val result = Bundle()
      // Picks the Bundle method by checking the declared type at runtime. Parcelable is tested
      // first, so a type implementing both interfaces is stored as Parcelable under the key
      // rpadetails.
      if (Parcelable::class.java.isAssignableFrom(OperatorRPAs::class.java)) {
        result.putParcelable("rpadetails", this.rpadetails as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(OperatorRPAs::class.java)) {
        result.putSerializable("rpadetails", this.rpadetails as Serializable)
      } else {
        // Reached only when OperatorRPAs is neither Parcelable nor Serializable. The action then
        // fails when its arguments are read, not when it is created.
        throw UnsupportedOperationException(OperatorRPAs::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
  }

  /**
   * Action to the application details screen. The application is required, and rpadetails defaults
   * to null.
   */
  private data class LoadUINApplicationDetails(
    val application: Application,
    val rpadetails: OperatorRPAs? = null
  ) : NavDirections {
    override fun getActionId(): Int = R.id.loadUINApplicationDetails

    @Suppress("CAST_NEVER_SUCCEEDS")
    override fun getArguments(): Bundle {
      val result = Bundle()
      if (Parcelable::class.java.isAssignableFrom(Application::class.java)) {
        result.putParcelable("application", this.application as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(Application::class.java)) {
        result.putSerializable("application", this.application as Serializable)
      } else {
        throw UnsupportedOperationException(Application::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      // Unlike application, an rpadetails type that is neither Parcelable nor Serializable raises
      // no error here: the key is simply left out. A null rpadetails is stored as a null value
      // under the key.
      if (Parcelable::class.java.isAssignableFrom(OperatorRPAs::class.java)) {
        result.putParcelable("rpadetails", this.rpadetails as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(OperatorRPAs::class.java)) {
        result.putSerializable("rpadetails", this.rpadetails as Serializable?)
      }
      return result
    }
  }

  companion object {
    /**
     * This factory and loadUINApplicationDetails are the only ones here that build their own
     * arguments.
     */
    fun movetouin(rpadetails: OperatorRPAs): NavDirections = Movetouin(rpadetails)

    fun loadUINApplicationDetails(application: Application, rpadetails: OperatorRPAs? = null):
        NavDirections = LoadUINApplicationDetails(application, rpadetails)

    /**
     * From here on, each factory returns the matching NavGraphDirections action and passes its
     * parameters through unchanged, so this screen can reach shared destinations such as PDF
     * preview or logout.
     */
    fun renderPDFDocument(
      FILEURI: Uri,
      ISDOWNLOADREQUIRE: Boolean = false,
      DOWNLOADEDRESPONSE: DownloadResponse? = null
    ): NavDirections = NavGraphDirections.renderPDFDocument(FILEURI, ISDOWNLOADREQUIRE,
        DOWNLOADEDRESPONSE)

    fun renderImage(FILEURI: Uri): NavDirections = NavGraphDirections.renderImage(FILEURI)

    fun loadURL(WEBURL: String): NavDirections = NavGraphDirections.loadURL(WEBURL)

    fun doLogOut(): NavDirections = NavGraphDirections.doLogOut()

    fun searchPilot(): NavDirections = NavGraphDirections.searchPilot()

    fun actionGoToNotificationFragment(): NavDirections =
        NavGraphDirections.actionGoToNotificationFragment()

    fun actionGoToProfileFragment(UAOPDATA: UAOPDataDetails, STATUS: ProfileResponse):
        NavDirections = NavGraphDirections.actionGoToProfileFragment(UAOPDATA, STATUS)

    fun loadFlightPlanDetails(flightPlan: FlightPlanData): NavDirections =
        NavGraphDirections.loadFlightPlanDetails(flightPlan)

    fun uploadFlighLogZipFile(PERMISSIONARTIFACTID: String): NavDirections =
        NavGraphDirections.uploadFlighLogZipFile(PERMISSIONARTIFACTID)

    fun listAllFlightLogs(
      PERMISSIONARTIFACTID: String,
      FLIGHTPLANID: String,
      ALLOWUPDATE: Boolean = true
    ): NavDirections = NavGraphDirections.listAllFlightLogs(PERMISSIONARTIFACTID, FLIGHTPLANID,
        ALLOWUPDATE)

    fun loadKeyValueList(KEYVALUEARRAY: Array<KeyValue>, TYPE: KeyValueType): NavDirections =
        NavGraphDirections.loadKeyValueList(KEYVALUEARRAY, TYPE)

    /**
     * Passes both the application and its owner to the shared messages action.
     */
    fun loadMessagesList(applicationItem: Application, owner: Owner): NavDirections =
        NavGraphDirections.loadMessagesList(applicationItem, owner)

    fun loadOwnersList(applicationItem: Application): NavDirections =
        NavGraphDirections.loadOwnersList(applicationItem)

    fun loadDocumentsList(DOCUMENTSWITHACTIONS: Array<DocumentWithActions>,
        SCREENTITLE: String? = null): NavDirections =
        NavGraphDirections.loadDocumentsList(DOCUMENTSWITHACTIONS, SCREENTITLE)

    fun previewIDProof(PREVIEWDATA: PreviewDocArgs): NavDirections =
        NavGraphDirections.previewIDProof(PREVIEWDATA)
  }
}
