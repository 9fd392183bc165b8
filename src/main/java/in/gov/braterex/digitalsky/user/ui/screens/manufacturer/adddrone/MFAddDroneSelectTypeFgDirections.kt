/*
 * Builds NavDirections for leaving the drone type selection screen. Most companion methods forward
 * their arguments unchanged to AddDroneUploadDocumentGraphDirections. addDroneDetails is the
 * exception: it builds the private AddDroneDetails, which pairs the R.id.addDroneDetails action
 * with a Bundle holding the chosen type under "drone_type". MFAddNewDroneDetailsFgArgs.fromBundle
 * reads that same key back, so the two files must agree on it.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.manufacturer.adddrone

import android.net.Uri
import android.os.Bundle

import androidx.navigation.NavDirections

import `in`.gov.braterex.digitalsky.user.AddDroneUploadDocumentGraphDirections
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
 * The private constructor means the class is never instantiated and serves only as a namespace for
 * the companion's factory methods.
 */
@Suppress("NAME_SHADOWING") class MFAddDroneSelectTypeFgDirections private constructor() {
  /**
   * Private, so callers can obtain it only through addDroneDetails. As a data class, two instances
   * with equal droneType compare equal.
   */
  private data class AddDroneDetails(
      val droneType: String
  ) : NavDirections {
    override fun getActionId(): Int = R.id.addDroneDetails

    /**
     * A fresh Bundle is built on every call. The "drone_type" key must match the key read by
     * MFAddNewDroneDetailsFgArgs.fromBundle, or that method throws IllegalArgumentException for a
     * missing argument.
     */
    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("drone_type", this.droneType)
      return result
    }
  }

  companion object {
    /**
     * Callers may omit ISDOWNLOADREQUIRE, which then passes false, and DOWNLOADEDRESPONSE, which
     * then passes null.
     */
    fun renderPDFDocument(
      FILEURI: Uri,
      ISDOWNLOADREQUIRE: Boolean = false,
      DOWNLOADEDRESPONSE: DownloadResponse? = null
    ): NavDirections = AddDroneUploadDocumentGraphDirections.renderPDFDocument(FILEURI, ISDOWNLOADREQUIRE,
        DOWNLOADEDRESPONSE)

    fun renderImage(FILEURI: Uri): NavDirections =
        AddDroneUploadDocumentGraphDirections.renderImage(FILEURI)

    fun loadURL(WEBURL: String): NavDirections = AddDroneUploadDocumentGraphDirections.loadURL(WEBURL)

    fun doLogOut(): NavDirections = AddDroneUploadDocumentGraphDirections.doLogOut()

    fun searchPilot(): NavDirections = AddDroneUploadDocumentGraphDirections.searchPilot()

    fun actionGoToNotificationFragment(): NavDirections = AddDroneUploadDocumentGraphDirections.actionGoToNotificationFragment()

    fun actionGoToProfileFragment(
      UAOPDATA: UAOPDataDetails?,
      STATUS: ProfileResponse?
    ): NavDirections =
        AddDroneUploadDocumentGraphDirections.actionGoToProfileFragment(UAOPDATA, STATUS)

    fun loadFlightPlanDetails(flightPlan: FlightPlanData): NavDirections =
        AddDroneUploadDocumentGraphDirections.loadFlightPlanDetails(flightPlan)

    fun uploadFlighLogZipFile(PERMISSIONARTIFACTID: String): NavDirections = AddDroneUploadDocumentGraphDirections.uploadFlighLogZipFile(PERMISSIONARTIFACTID)

    /**
     * ALLOWUPDATE defaults to true here, so omitting it forwards true.
     */
    fun listAllFlightLogs(
      PERMISSIONARTIFACTID: String,
      FLIGHTPLANID: String,
      ALLOWUPDATE: Boolean = true
    ): NavDirections = AddDroneUploadDocumentGraphDirections.listAllFlightLogs(PERMISSIONARTIFACTID, FLIGHTPLANID,
        ALLOWUPDATE)

    fun loadKeyValueList(KEYVALUEARRAY: Array<KeyValue>, TYPE: KeyValueType): NavDirections =
        AddDroneUploadDocumentGraphDirections.loadKeyValueList(KEYVALUEARRAY, TYPE)

    fun loadMessagesList(applicationItem: Application, owner: Owner):
        NavDirections = AddDroneUploadDocumentGraphDirections.loadMessagesList(applicationItem, owner)

    fun loadOwnersList(applicationItem: Application): NavDirections =
        AddDroneUploadDocumentGraphDirections.loadOwnersList(applicationItem)

    /**
     * SCREENTITLE is nullable and defaults to null when omitted.
     */
    fun loadDocumentsList(DOCUMENTSWITHACTIONS: Array<DocumentWithActions>,
        SCREENTITLE: String? = null): NavDirections =
        AddDroneUploadDocumentGraphDirections.loadDocumentsList(DOCUMENTSWITHACTIONS, SCREENTITLE)

    fun previewIDProof(PREVIEWDATA: PreviewDocArgs): NavDirections =
        AddDroneUploadDocumentGraphDirections.previewIDProof(PREVIEWDATA)

    /**
     * The only action built locally rather than forwarded. The type string is carried as is, with
     * no check on its value.
     */
    fun addDroneDetails(droneType: String): NavDirections = AddDroneDetails(droneType)
  }
}
