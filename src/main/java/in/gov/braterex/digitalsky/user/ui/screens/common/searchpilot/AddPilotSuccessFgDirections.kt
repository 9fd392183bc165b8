/*
 * Builds the navigation requests for the two moves out of the add-pilot success screen: one to
 * pilot search and one to pilot choice. Callers use the companion factories, which return
 * NavDirections. Private data classes pair each action id with a Bundle of arguments under fixed
 * string keys. Those keys must match what the destination reads; SearchPilotFgArgs.fromBundle
 * reads REFERENCE_ID, OPERATOR_ID and UIN_ID.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.common.searchpilot

import android.os.Bundle

import androidx.navigation.NavDirections

import `in`.gov.braterex.digitalsky.user.R
import `in`.gov.braterex.digitalsky.user.api.operator.pilotassociation.OpGetAllPilots

class AddPilotSuccessFgDirections private constructor() {
  private data class MoveToSearchPilotFg(
    val REFERENCEID: String = "",
    val OPERATORID: String = "",
    val UINID: String = ""
  ) : NavDirections {
    override fun getActionId(): Int = R.id.moveToSearchPilotFg

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("REFERENCE_ID", this.REFERENCEID)
      result.putString("OPERATOR_ID", this.OPERATORID)
      result.putString("UIN_ID", this.UINID)
      return result
    }
  }

  private data class MoveToChoosePilotFg(
    val UIN: String,
    val OPERATORID: String,
    val REFERENCEID: String,
    val SELECTEDPILOTLIST: Array<OpGetAllPilots>?
  ) : NavDirections {
    override fun getActionId(): Int = R.id.moveToChoosePilotFg

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("UIN", this.UIN)
      result.putString("OPERATOR_ID", this.OPERATORID)
      result.putString("REFERENCE_ID", this.REFERENCEID)
      // The list may be null, and then the key is stored with a null value. OpGetAllPilots must be
      // Parcelable for this call.
      result.putParcelableArray("SELECTED_PILOT_LIST", this.SELECTEDPILOTLIST)
      return result
    }
  }

  companion object {
    /**
     * With the empty-string defaults, the keys are always written, so the destination gets ""
     * instead of finding a key missing.
     */
    public fun moveToSearchPilotFg(
      REFERENCEID: String = "",
      OPERATORID: String = "",
      UINID: String = ""
    ): NavDirections = MoveToSearchPilotFg(REFERENCEID, OPERATORID, UINID)

    public fun moveToChoosePilotFg(
      UIN: String,
      OPERATORID: String,
      REFERENCEID: String,
      SELECTEDPILOTLIST: Array<OpGetAllPilots>?
    ): NavDirections = MoveToChoosePilotFg(UIN, OPERATORID, REFERENCEID, SELECTEDPILOTLIST)
  }
}
