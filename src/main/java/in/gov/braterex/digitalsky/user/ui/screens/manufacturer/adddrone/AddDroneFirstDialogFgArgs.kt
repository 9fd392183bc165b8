/*
 * Carries this screen's two required string arguments, the model name and the application ID, to
 * and from a Bundle under fixed keys.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.manufacturer.adddrone

import android.os.Bundle
import androidx.navigation.NavArgs

data class AddDroneFirstDialogFgArgs(
  val modelName: String,
  val applicationId: String
) : NavArgs {
  /**
   * Writes under the same keys that fromBundle reads, so calling toBundle and then fromBundle
   * returns an equal object.
   */
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("model_name", this.modelName)
    result.putString("application_id", this.applicationId)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): AddDroneFirstDialogFgArgs {
      // Set before any read so the Bundle can resolve classes while it unparcels its contents.
      bundle.classLoader = AddDroneFirstDialogFgArgs::class.java.classLoader
      val __model_name : String?
      if (bundle.containsKey("model_name")) {
        __model_name = bundle.getString("model_name")
        if (__model_name == null) {
          throw IllegalArgumentException("Argument \"model_name\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"model_name\" is missing and does not have an android:defaultValue")
      }
      val __application_id : String?
      if (bundle.containsKey("application_id")) {
        __application_id = bundle.getString("application_id")
        if (__application_id == null) {
          throw IllegalArgumentException("Argument \"application_id\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"application_id\" is missing and does not have an android:defaultValue")
      }
      return AddDroneFirstDialogFgArgs(__model_name, __application_id)
    }
  }
}
