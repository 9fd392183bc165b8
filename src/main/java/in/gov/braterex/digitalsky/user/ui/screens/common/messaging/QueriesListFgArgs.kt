/*
 * Moves the two required arguments of the queries list screen between a Bundle and a typed object:
 * an Application under "applicationItem" and an Owner under "owner". fromBundle checks each key in
 * turn and throws on the first one that is missing, null or of a type a Bundle cannot hold, so
 * both must be present. toBundle writes both values back under the same keys. The parameter names
 * match those of loadMessagesList in OwnersListFgDirections.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.common.messaging

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavArgs

import `in`.gov.braterex.digitalsky.user.api.dashboard.Owner
import `in`.gov.braterex.digitalsky.user.ui.common.md.Application

import java.io.Serializable

/**
 * Both properties are non-null, so any instance always holds an application and an owner.
 */
data class QueriesListFgArgs(
    val applicationItem: Application,
    val owner: Owner
) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): QueriesListFgArgs {
            // The loader is set before any read so that both app classes can be rebuilt from the
            // bundle.
            bundle.classLoader = QueriesListFgArgs::class.java.classLoader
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
                if (__applicationItem == null) {
                    throw IllegalArgumentException("Argument \"applicationItem\" is marked as " +
                            "non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"applicationItem\" is " +
                        "missing and does not have an android:defaultValue")
            }
            // Owner is read only after applicationItem has passed, so when both keys are missing
            // the error names applicationItem.
            val __owner : Owner?
            if (bundle.containsKey("owner")) {
                if (Parcelable::class.java.isAssignableFrom(Owner::class.java) ||
                    Serializable::class.java.isAssignableFrom(Owner::class.java)) {
                    __owner = bundle.get("owner") as Owner?
                } else {
                    throw UnsupportedOperationException(Owner::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A present "owner" key holding null is refused just like a missing key.
                if (__owner == null) {
                    throw IllegalArgumentException("Argument \"owner\" is marked as non-null " +
                            "but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"owner\" is missing and " +
                        "does not have an android:defaultValue")
            }
            // Both locals are non-null here because every other branch above has thrown.
            return QueriesListFgArgs(__applicationItem, __owner)
        }
    }

    /**
     * Each cast below runs only after an isAssignableFrom check on that interface, so it is
     * reached only for a type that implements it.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val __result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(Application::class.java)) {
            __result.putParcelable("applicationItem", this.applicationItem as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Application::class.java)) {
            __result.putSerializable("applicationItem", this.applicationItem as Serializable)
        } else {
            throw UnsupportedOperationException(Application::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        // The owner is stored separately from the application, and Parcelable again wins when a
        // type implements both interfaces.
        if (Parcelable::class.java.isAssignableFrom(Owner::class.java)) {
            __result.putParcelable("owner", this.owner as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Owner::class.java)) {
            __result.putSerializable("owner", this.owner as Serializable)
        } else {
            throw UnsupportedOperationException(Owner::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        // When this returns, the bundle holds exactly the two keys that fromBundle requires.
        return __result
    }
}
