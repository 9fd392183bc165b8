/*
 * Holds the arguments for the serial-number CSV upload screen and converts them to and from a
 * Bundle. toBundle writes the drone item and the dashboard flag under fixed keys, and fromBundle
 * reads those same keys back. Any key change must be made in both methods.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.manufacturer.adddroneserialno

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavArgs

import `in`.gov.braterex.digitalsky.user.ui.screens.manufacturer.helpers.DroneListItem

import java.io.Serializable

import kotlin.jvm.JvmStatic

data class MFSerialNumCSVUploadFgArgs(
  val droneitem: DroneListItem,
  val ISFROMDASHBOARD: Boolean = false
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // The class checks run on DroneListItem itself, not on the runtime value. Parcelable is tested
    // first, so a type implementing both interfaces is stored as Parcelable.
    if (Parcelable::class.java.isAssignableFrom(DroneListItem::class.java)) {
      result.putParcelable("droneitem", this.droneitem as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(DroneListItem::class.java)) {
      result.putSerializable("droneitem", this.droneitem as Serializable)
    } else {
      // This branch is reached only when DroneListItem implements neither interface, and it fails
      // before any key is written.
      throw UnsupportedOperationException(DroneListItem::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    result.putBoolean("IS_FROM_DASHBOARD", this.ISFROMDASHBOARD)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): MFSerialNumCSVUploadFgArgs {
      // The class loader is set so that unmarshalling can find this app's DroneListItem class.
      bundle.setClassLoader(MFSerialNumCSVUploadFgArgs::class.java.classLoader)
      val __droneitem : DroneListItem?
      if (bundle.containsKey("droneitem")) {
        if (Parcelable::class.java.isAssignableFrom(DroneListItem::class.java) ||
            Serializable::class.java.isAssignableFrom(DroneListItem::class.java)) {
          // The cast is to a nullable type, so a stored null gets past the cast and is caught by
          // the check below.
          __droneitem = bundle.get("droneitem") as DroneListItem?
        } else {
          throw UnsupportedOperationException(DroneListItem::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but null is rejected with IllegalArgumentException, which is the
        // same outcome as a missing key.
        if (__droneitem == null) {
          throw IllegalArgumentException(
              "Argument \"droneitem\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"droneitem\" is missing and does not have an android:defaultValue")
      }
      val __ISFROMDASHBOARD : Boolean
      // When the flag is missing it falls back to false. For example, a Bundle holding only
      // "droneitem" yields ISFROMDASHBOARD false.
      if (bundle.containsKey("IS_FROM_DASHBOARD")) {
        __ISFROMDASHBOARD = bundle.getBoolean("IS_FROM_DASHBOARD")
      } else {
        __ISFROMDASHBOARD = false
      }
      return MFSerialNumCSVUploadFgArgs(droneitem = __droneitem, ISFROMDASHBOARD = __ISFROMDASHBOARD)
    }
  }
}
