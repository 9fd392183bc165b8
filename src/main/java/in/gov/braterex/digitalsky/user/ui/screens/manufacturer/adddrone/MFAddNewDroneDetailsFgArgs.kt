/*
 * Holds the drone_type navigation argument and converts it to and from a Bundle under that key.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.manufacturer.adddrone

import android.os.Bundle

import androidx.navigation.NavArgs

data class MFAddNewDroneDetailsFgArgs(
  val droneType: String
) : NavArgs {
  /**
   * Writes the same key that fromBundle reads, so a round trip yields an equal instance.
   */
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("drone_type", this.droneType)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): MFAddNewDroneDetailsFgArgs {
      bundle.setClassLoader(MFAddNewDroneDetailsFgArgs::class.java.classLoader)
      val droneType : String?
      if (bundle.containsKey("drone_type")) {
        droneType = bundle.getString("drone_type")
        if (droneType == null) {
          throw IllegalArgumentException("Argument \"drone_type\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"drone_type\" is missing and does not have an android:defaultValue")
      }
      return MFAddNewDroneDetailsFgArgs(droneType)
    }
  }
}
