/*
 * Moves the single required Application argument of the owners list screen between a Bundle and a
 * typed object, under the key "applicationItem". fromBundle reads and checks the value, throwing
 * when the key is missing, the value is null or the type cannot be held by a Bundle. toBundle
 * writes under the same key, so its output can be read back by fromBundle.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.common.messaging

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavArgs

import `in`.gov.braterex.digitalsky.user.ui.common.md.Application

import java.io.Serializable

data class OwnersListFgArgs(
    val applicationItem: Application
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): OwnersListFgArgs {
            // The loader is set so the bundle can rebuild the app's own Application class when it
            // reads the value back.
            bundle.classLoader = OwnersListFgArgs::class.java.classLoader
            val __applicationItem : Application?
            if (bundle.containsKey("applicationItem")) {
                // The check is made on the class, not on the value, so it gives the same answer on
                // every call.
                if (Parcelable::class.java.isAssignableFrom(Application::class.java) ||
                    Serializable::class.java.isAssignableFrom(Application::class.java)) {
                    __applicationItem = bundle.get("applicationItem") as Application?
                } else {
                    throw UnsupportedOperationException(Application::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null is refused in the same way as a missing
                // key.
                if (__applicationItem == null) {
                    throw IllegalArgumentException(
                            "Argument \"applicationItem\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"applicationItem\" is missing and does not have an android:defaultValue")
            }
            return OwnersListFgArgs(__applicationItem)
        }
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val __result = Bundle()
        // Parcelable is tried first, so a type that implements both interfaces is stored as
        // Parcelable.
        if (Parcelable::class.java.isAssignableFrom(Application::class.java)) {
            __result.putParcelable("applicationItem", this.applicationItem as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Application::class.java)) {
            __result.putSerializable("applicationItem", this.applicationItem as Serializable)
        } else {
            throw UnsupportedOperationException(Application::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return __result
    }

}
