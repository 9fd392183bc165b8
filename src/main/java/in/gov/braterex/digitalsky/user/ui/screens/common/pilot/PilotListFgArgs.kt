/*
 * Carries the array of associated pilots to the pilot list screen as a navigation argument.
 * toBundle writes it as a parcelable array under the "associatedPilots" key, and fromBundle reads
 * it back from that same key. The array is required and cannot be null.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.common.pilot

import android.os.Bundle
import androidx.navigation.NavArgs
import `in`.gov.braterex.digitalsky.user.api.operator.pilotassociation.OpGetAllPilots

data class PilotListFgArgs(
  val associatedPilots: Array<OpGetAllPilots>
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putParcelableArray("associatedPilots", this.associatedPilots)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): PilotListFgArgs {
      // Sets the bundle's class loader so the OpGetAllPilots entries can be unparcelled with this
      // class's loader.
      bundle.classLoader = PilotListFgArgs::class.java.classLoader
      val __associatedPilots : Array<OpGetAllPilots>
      // A missing key and a null value both throw IllegalArgumentException, so callers must always
      // supply the array.
      if (bundle.containsKey("associatedPilots")) {
        // Casts each element to OpGetAllPilots, so an element of any other type throws
        // ClassCastException.
        val associatedPilots = bundle.getParcelableArray("associatedPilots")?.map { it as OpGetAllPilots }?.toTypedArray()
        if (associatedPilots != null) {
          __associatedPilots = associatedPilots
        } else {
          throw IllegalArgumentException("Argument \"associatedPilots\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"associatedPilots\" is missing and does not have an android:defaultValue")
      }
      return PilotListFgArgs(__associatedPilots)
    }
  }
}
