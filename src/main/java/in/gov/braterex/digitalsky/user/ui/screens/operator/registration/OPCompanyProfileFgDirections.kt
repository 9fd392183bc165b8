/*
 * Builds the navigation requests the company profile screen hands to a NavController, each pairing
 * a destination action id with a Bundle of arguments. Three private data classes carry
 * screen-specific actions: two pass an optional UploadDocArgs under "UPLOAD_DATA", and one passes
 * the company name under "company_name". Callers reach them only through the companion's factory
 * functions. The remaining factories forward their arguments unchanged to
 * OpCompanyGraphDirections, so this screen can also reach destinations defined at graph level.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.operator.registration

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.annotation.CheckResult
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import `in`.gov.braterex.digitalsky.user.OpCompanyGraphDirections
import `in`.gov.braterex.digitalsky.user.R
import `in`.gov.braterex.digitalsky.user.api.dashboard.Owner
import `in`.gov.braterex.digitalsky.user.api.download.DownloadResponse
import `in`.gov.braterex.digitalsky.user.api.profile.ProfileResponse
import `in`.gov.braterex.digitalsky.user.ui.common.doc_preview.PreviewDocArgs
import `in`.gov.braterex.digitalsky.user.ui.common.doc_upload.UploadDocArgs
import `in`.gov.braterex.digitalsky.user.ui.common.md.Application
import `in`.gov.braterex.digitalsky.user.ui.common.md.KeyValue
import `in`.gov.braterex.digitalsky.user.ui.common.md.KeyValueType
import `in`.gov.braterex.digitalsky.user.ui.common.md.UAOPDataDetails
import `in`.gov.braterex.digitalsky.user.ui.screens.common.DocumentWithActions
import `in`.gov.braterex.digitalsky.user.ui.screens.common.flightplan.FlightPlanData
import java.io.Serializable

class OPCompanyProfileFgDirections private constructor() {
  /**
   * Private, so it can only be built through handleUploadAndPreview; being a data class, two
   * instances with the same UPLOADDATA compare equal.
   */
  private data class HandleUploadAndPreview(
    public val UPLOADDATA: UploadDocArgs? = null,
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.handleUploadAndPreview

    @SuppressLint("CheckResult")
    @CheckResult
    public override fun getArguments(): Bundle {
        val result = Bundle()
        // The storage method is picked at runtime from UploadDocArgs' type, Parcelable first, then
        // Serializable. If it is neither, the bundle comes back without an "UPLOAD_DATA" entry.
        if (Parcelable::class.java.isAssignableFrom(UploadDocArgs::class.java)) {
          // A null UPLOADDATA is still stored, as a null value under the key.
          result.putParcelable("UPLOAD_DATA", this.UPLOADDATA as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(UploadDocArgs::class.java)) {
          result.putSerializable("UPLOAD_DATA", this.UPLOADDATA as Serializable?)
        }
        return result
      }
  }

  /**
   * Same argument handling and key as HandleUploadAndPreview; only the action id differs.
   */
  private data class UploadDocs(
    public val UPLOADDATA: UploadDocArgs? = null,
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.uploadDocs

    @SuppressLint("CheckResult")
    @CheckResult
    public override fun getArguments(): Bundle {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(UploadDocArgs::class.java)) {
          result.putParcelable("UPLOAD_DATA", this.UPLOADDATA as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(UploadDocArgs::class.java)) {
          result.putSerializable("UPLOAD_DATA", this.UPLOADDATA as Serializable?)
        }
        return result
      }
  }

  private data class ShowOPProfileSuccessDialog(
    public val companyName: String,
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.showOPProfileSuccessDialog

    @CheckResult
    public override fun getArguments(): Bundle {
        val result = Bundle()
        // The "company_name" key has to match the one OPCompanyProfileSuccessDialogArgs.fromBundle
        // reads, or the dialog's argument lookup throws.
        result.putString("company_name", this.companyName)
        return result
      }
  }

  public companion object {
    public fun handleUploadAndPreview(UPLOADDATA: UploadDocArgs? = null): NavDirections =
        HandleUploadAndPreview(UPLOADDATA)

    public fun uploadDocs(UPLOADDATA: UploadDocArgs? = null): NavDirections =
        UploadDocs(UPLOADDATA)

    /**
     * Carries only the action id, so the destination receives an empty argument Bundle.
     */
    public fun showCompanyOfficialsListFg(): NavDirections =
        ActionOnlyNavDirections(R.id.showCompanyOfficialsListFg)

    public fun showOPProfileSuccessDialog(companyName: String): NavDirections =
        ShowOPProfileSuccessDialog(companyName)

    /**
     * When the caller leaves them out, ISDOWNLOADREQUIRE defaults to false and DOWNLOADEDRESPONSE
     * to null before being forwarded.
     */
    public fun renderPDFDocument(
      FILEURI: Uri,
      ISDOWNLOADREQUIRE: Boolean = false,
      DOWNLOADEDRESPONSE: DownloadResponse? = null,
    ): NavDirections = OpCompanyGraphDirections.renderPDFDocument(FILEURI, ISDOWNLOADREQUIRE,
        DOWNLOADEDRESPONSE)

    public fun renderImage(FILEURI: Uri): NavDirections = OpCompanyGraphDirections.renderImage(FILEURI)

    public fun loadURL(WEBURL: String): NavDirections = OpCompanyGraphDirections.loadURL(WEBURL)

    public fun doLogOut(): NavDirections = OpCompanyGraphDirections.doLogOut()

    public fun searchPilot(): NavDirections = OpCompanyGraphDirections.searchPilot()

    public fun actionGoToNotificationFragment(): NavDirections = OpCompanyGraphDirections.actionGoToNotificationFragment()

    public fun actionGoToProfileFragment(UAOPDATA: UAOPDataDetails?, STATUS: ProfileResponse?):
        NavDirections = OpCompanyGraphDirections.actionGoToProfileFragment(UAOPDATA, STATUS)

    public fun loadFlightPlanDetails(flightPlan: FlightPlanData): NavDirections =
        OpCompanyGraphDirections.loadFlightPlanDetails(flightPlan)

    public fun uploadFlighLogZipFile(PERMISSIONARTIFACTID: String): NavDirections =
        OpCompanyGraphDirections.uploadFlighLogZipFile(PERMISSIONARTIFACTID)

    /**
     * ALLOWUPDATE defaults to true when a caller leaves it out.
     */
    public fun listAllFlightLogs(
      PERMISSIONARTIFACTID: String,
      FLIGHTPLANID: String,
      ALLOWUPDATE: Boolean = true,
    ): NavDirections = OpCompanyGraphDirections.listAllFlightLogs(PERMISSIONARTIFACTID, FLIGHTPLANID,
        ALLOWUPDATE)

    public fun loadKeyValueList(KEYVALUEARRAY: Array<KeyValue>, TYPE: KeyValueType):
        NavDirections = OpCompanyGraphDirections.loadKeyValueList(KEYVALUEARRAY, TYPE)

    public fun loadMessagesList(applicationItem: Application, owner: Owner): NavDirections =
        OpCompanyGraphDirections.loadMessagesList(applicationItem, owner)

    public fun loadOwnersList(applicationItem: Application): NavDirections =
        OpCompanyGraphDirections.loadOwnersList(applicationItem)

    /**
     * SCREENTITLE is optional and forwarded as null when omitted.
     */
    public fun loadDocumentsList(DOCUMENTSWITHACTIONS: Array<DocumentWithActions>, SCREENTITLE: String? = null):
        NavDirections = OpCompanyGraphDirections.loadDocumentsList(DOCUMENTSWITHACTIONS, SCREENTITLE)

    public fun previewIDProof(PREVIEWDATA: PreviewDocArgs): NavDirections =
        OpCompanyGraphDirections.previewIDProof(PREVIEWDATA)
  }
}
