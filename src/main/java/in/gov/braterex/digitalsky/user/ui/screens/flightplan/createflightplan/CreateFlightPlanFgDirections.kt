/*
 * Builds the navigation requests that leave the create-flight-plan screen, each one pairing a
 * destination action id with a Bundle of arguments. The companion factories either wrap their
 * parameters in a private data class whose getArguments fills a new Bundle, return an
 * ActionOnlyNavDirections that carries no arguments, or hand off to
 * CreateFlightPlanGraphDirections for actions shared across the graph. The Bundle keys are written
 * as underscored strings such as "OPERATOR_ID", so the receiving screen must read exactly those
 * keys. No state is shared between calls, and each getArguments call builds its Bundle from the
 * stored fields.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.flightplan.createflightplan

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import `in`.gov.braterex.digitalsky.user.CreateFlightPlanGraphDirections
import `in`.gov.braterex.digitalsky.user.R
import `in`.gov.braterex.digitalsky.user.api.createflightplan.submit.CreateFlightPlanRequest
import `in`.gov.braterex.digitalsky.user.api.createflightplan.submit.Exemption
import `in`.gov.braterex.digitalsky.user.api.dashboard.Owner
import `in`.gov.braterex.digitalsky.user.api.download.DownloadResponse
import `in`.gov.braterex.digitalsky.user.api.operator.pilotassociation.OpGetAllPilots
import `in`.gov.braterex.digitalsky.user.api.profile.ProfileResponse
import `in`.gov.braterex.digitalsky.user.ui.common.doc_preview.PreviewDocArgs
import `in`.gov.braterex.digitalsky.user.ui.common.md.Application
import `in`.gov.braterex.digitalsky.user.ui.common.md.KeyValue
import `in`.gov.braterex.digitalsky.user.ui.common.md.KeyValueType
import `in`.gov.braterex.digitalsky.user.ui.common.md.UAOPDataDetails
import `in`.gov.braterex.digitalsky.user.ui.screens.common.DocumentWithActions
import `in`.gov.braterex.digitalsky.user.ui.screens.common.flightplan.FlightPlanData
import java.io.Serializable

/**
 * The private constructor means this class is never instantiated, so callers reach every direction
 * through the companion functions.
 */
class CreateFlightPlanFgDirections private constructor() {
  /**
   * The field name OPERATORID differs from the key it is written under, "OPERATOR_ID", so renaming
   * the field does not change the key the destination reads.
   */
  private data class MoveTochooseDroneFg(
    val OPERATORID: String
  ) : NavDirections {
    override fun getActionId(): Int = R.id.moveTochooseDroneFg

    /**
     * A new Bundle is built on every call, so changes made to a returned Bundle do not affect
     * later calls.
     */
    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("OPERATOR_ID", this.OPERATORID)
      return result
    }
  }

  /**
   * Because SELECTEDPILOTLIST is an array, the generated equals and hashCode compare it by
   * reference. Two instances holding arrays with the same contents are therefore not equal, which
   * is why the lint warning is suppressed.
   */
  private data class MoveToChoosePilotFg(
    val UIN: String,
    val OPERATORID: String,
    val REFERENCEID: String,
    @Suppress("ArrayInDataClass")
    val SELECTEDPILOTLIST: Array<OpGetAllPilots>?
  ) : NavDirections {
    override fun getActionId(): Int = R.id.moveToChoosePilotFg

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("UIN", this.UIN)
      result.putString("OPERATOR_ID", this.OPERATORID)
      result.putString("REFERENCE_ID", this.REFERENCEID)
      // A null list is stored as a null value under the key rather than being left out. Passing
      // the array here compiles only because OpGetAllPilots is Parcelable.
      result.putParcelableArray("SELECTED_PILOT_LIST", this.SELECTEDPILOTLIST)
      return result
    }
  }

  /**
   * ISCOMPANYOPERATOR defaults to false, so callers that leave it out send false.
   */
  private data class MoveToAnnexure(
    val EXEMPTIONDATA: Exemption?,
    val REFERENCEID: String,
    val ISCOMPANYOPERATOR: Boolean = false
  ) : NavDirections {
    override fun getActionId(): Int = R.id.moveToAnnexure

    override fun getArguments(): Bundle {
      val result = Bundle()
      // The type is checked at runtime, and Parcelable is tried first, so a type implementing both
      // interfaces is stored as Parcelable. A null EXEMPTIONDATA passes through the nullable cast
      // and is stored as null.
      if (Parcelable::class.java.isAssignableFrom(Exemption::class.java)) {
        result.putParcelable("EXEMPTION_DATA", this.EXEMPTIONDATA as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(Exemption::class.java)) {
        result.putSerializable("EXEMPTION_DATA", this.EXEMPTIONDATA as Serializable?)
      } else {
        // This is thrown when getArguments runs, not when moveToAnnexure is called, so a bad type
        // only fails once navigation reads the arguments.
        throw UnsupportedOperationException(Exemption::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      result.putString("REFERENCE_ID", this.REFERENCEID)
      result.putBoolean("IS_COMPANY_OPERATOR", this.ISCOMPANYOPERATOR)
      return result
    }
  }

  private data class MoveToPayment(
    val FLIGHTPLANDETAILS: CreateFlightPlanRequest,
    val UIN: String,
    val DRONENAME: String
  ) : NavDirections {
    override fun getActionId(): Int = R.id.moveToPayment

    override fun getArguments(): Bundle {
      val result = Bundle()
      // Unlike the MoveToAnnexure case, the cast here is non-null, because FLIGHTPLANDETAILS
      // cannot be null.
      if (Parcelable::class.java.isAssignableFrom(CreateFlightPlanRequest::class.java)) {
        result.putParcelable("FLIGHT_PLAN_DETAILS",
            this.FLIGHTPLANDETAILS as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(CreateFlightPlanRequest::class.java)) {
        result.putSerializable("FLIGHT_PLAN_DETAILS",
            this.FLIGHTPLANDETAILS as Serializable)
      } else {
        throw UnsupportedOperationException(CreateFlightPlanRequest::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      result.putString("UIN", this.UIN)
      result.putString("DRONE_NAME", this.DRONENAME)
      return result
    }
  }

  /**
   * UAOPSTATUS defaults to false, so callers that leave it out send false.
   */
  private data class MoveToSuccessDialog(
    val REFERENCEID: String,
    val OPERATORID: String,
    val UAOPSTATUS: Boolean = false
  ) : NavDirections {
    override fun getActionId(): Int = R.id.moveToSuccessDialog

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("REFERENCE_ID", this.REFERENCEID)
      result.putString("OPERATOR_ID", this.OPERATORID)
      result.putBoolean("UAOP_STATUS", this.UAOPSTATUS)
      return result
    }
  }

  companion object {
    public fun moveTochooseDroneFg(OPERATORID: String): NavDirections =
        MoveTochooseDroneFg(OPERATORID)

    public fun moveToChoosePilotFg(
      UIN: String,
      OPERATORID: String,
      REFERENCEID: String,
      SELECTEDPILOTLIST: Array<OpGetAllPilots>?
    ): NavDirections = MoveToChoosePilotFg(UIN, OPERATORID, REFERENCEID, SELECTEDPILOTLIST)

    /**
     * The returned direction carries only the action id, and its argument Bundle is empty.
     */
    public fun moveToMapComponent(): NavDirections =
        ActionOnlyNavDirections(R.id.moveToMapComponent)

    public fun moveToAnnexure(
      EXEMPTIONDATA: Exemption?,
      REFERENCEID: String,
      ISCOMPANYOPERATOR: Boolean = false
    ): NavDirections = MoveToAnnexure(EXEMPTIONDATA, REFERENCEID, ISCOMPANYOPERATOR)

    public fun moveToPayment(
      FLIGHTPLANDETAILS: CreateFlightPlanRequest,
      UIN: String,
      DRONENAME: String
    ): NavDirections = MoveToPayment(FLIGHTPLANDETAILS, UIN, DRONENAME)

    public fun moveToSuccessDialog(
      REFERENCEID: String,
      OPERATORID: String,
      UAOPSTATUS: Boolean = false
    ): NavDirections = MoveToSuccessDialog(REFERENCEID, OPERATORID, UAOPSTATUS)

    /**
     * Every function from here down passes its arguments straight through to
     * CreateFlightPlanGraphDirections. Defaults declared in this wrapper, such as
     * ISDOWNLOADREQUIRE false and DOWNLOADEDRESPONSE null, are applied here before the call.
     */
    public fun renderPDFDocument(
      FILEURI: Uri,
      ISDOWNLOADREQUIRE: Boolean = false,
      DOWNLOADEDRESPONSE: DownloadResponse? = null
    ): NavDirections = CreateFlightPlanGraphDirections.renderPDFDocument(FILEURI, ISDOWNLOADREQUIRE,
        DOWNLOADEDRESPONSE)

    public fun renderImage(FILEURI: Uri): NavDirections =
        CreateFlightPlanGraphDirections.renderImage(FILEURI)

    public fun loadURL(WEBURL: String): NavDirections =
        CreateFlightPlanGraphDirections.loadURL(WEBURL)

    public fun doLogOut(): NavDirections = CreateFlightPlanGraphDirections.doLogOut()

    public fun searchPilot(): NavDirections = CreateFlightPlanGraphDirections.searchPilot()

    public fun actionGoToNotificationFragment(): NavDirections =
        CreateFlightPlanGraphDirections.actionGoToNotificationFragment()

    /**
     * Both arguments are nullable and have no defaults, so callers must pass null explicitly when
     * they have no value.
     */
    public fun actionGoToProfileFragment(UAOPDATA: UAOPDataDetails?, STATUS: ProfileResponse?):
      NavDirections = CreateFlightPlanGraphDirections.actionGoToProfileFragment(UAOPDATA, STATUS)

    public fun loadFlightPlanDetails(flightPlan: FlightPlanData): NavDirections =
        CreateFlightPlanGraphDirections.loadFlightPlanDetails(flightPlan)

    public fun uploadFlighLogZipFile(PERMISSIONARTIFACTID: String): NavDirections =
        CreateFlightPlanGraphDirections.uploadFlighLogZipFile(PERMISSIONARTIFACTID)

    /**
     * Unlike the other boolean flags here, ALLOWUPDATE defaults to true.
     */
    public fun listAllFlightLogs(
      PERMISSIONARTIFACTID: String,
      FLIGHTPLANID: String,
      ALLOWUPDATE: Boolean = true
    ): NavDirections = CreateFlightPlanGraphDirections.listAllFlightLogs(PERMISSIONARTIFACTID,
        FLIGHTPLANID, ALLOWUPDATE)

    /**
     * The array and its type are forwarded together, and the destination receives both under the
     * graph's keys.
     */
    public fun loadKeyValueList(KEYVALUEARRAY: Array<KeyValue>, TYPE: KeyValueType):
        NavDirections = CreateFlightPlanGraphDirections.loadKeyValueList(KEYVALUEARRAY, TYPE)

    public fun loadMessagesList(applicationItem: Application, owner: Owner): NavDirections =
        CreateFlightPlanGraphDirections.loadMessagesList(applicationItem, owner)

    public fun loadOwnersList(applicationItem: Application): NavDirections =
        CreateFlightPlanGraphDirections.loadOwnersList(applicationItem)

    /**
     * SCREENTITLE defaults to null in this wrapper, so callers that leave it out forward null.
     */
    public fun loadDocumentsList(DOCUMENTSWITHACTIONS: Array<DocumentWithActions>,
        SCREENTITLE: String? = null): NavDirections =
        CreateFlightPlanGraphDirections.loadDocumentsList(DOCUMENTSWITHACTIONS, SCREENTITLE)

    public fun previewIDProof(PREVIEWDATA: PreviewDocArgs): NavDirections =
        CreateFlightPlanGraphDirections.previewIDProof(PREVIEWDATA)
  }
}
