/*
 * Carries the main user type into UserRegOptionsFg through a Bundle under the key USER_TYPE.
 * toBundle writes the value and fromBundle reads it back, so both must use the same key. Each side
 * checks at runtime which interface MainUserType's class implements to choose between Parcelable
 * and Serializable storage. When the class implements neither, each side throws
 * UnsupportedOperationException.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.operator.registration

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import `in`.gov.braterex.digitalsky.user.ui.screens.account_creation.common.helpers.MainUserType
import java.io.Serializable

/**
 * Class UserRegOptionsFgArgs
 *
 * Handle the navigation argument for the UserRegOptionsFg
 *
 * @property USERTYPE MainUserType
 */


data class UserRegOptionsFgArgs(val USERTYPE: MainUserType) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val __result = Bundle()
        // Parcelable is checked first, so a type that implements both interfaces is stored as
        // Parcelable.
        if (Parcelable::class.java.isAssignableFrom(MainUserType::class.java)) {
            __result.putParcelable("USER_TYPE", this.USERTYPE as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(MainUserType::class.java)) {
            __result.putSerializable("USER_TYPE", this.USERTYPE as Serializable)
        } else {
            throw UnsupportedOperationException(MainUserType::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return __result
    }

    companion object {
        @JvmStatic
        fun fromBundle(__bundle: Bundle): UserRegOptionsFgArgs {
            // Sets the class loader so the bundle can restore the stored value's class when it is
            // unparceled.
            __bundle.setClassLoader(UserRegOptionsFgArgs::class.java.classLoader)
            val __result = UserRegOptionsFgArgs(
                if (__bundle.containsKey("USER_TYPE")) {
                    if (Parcelable::class.java.isAssignableFrom(MainUserType::class.java) ||
                        Serializable::class.java.isAssignableFrom(MainUserType::class.java)
                    ) {
                        // A key that maps to null yields null here, and the elvis below turns that
                        // into an IllegalArgumentException.
                        __bundle.get("USER_TYPE") as MainUserType?
                    } else {
                        throw UnsupportedOperationException(MainUserType::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum.")
                    }
                } else {
                    throw IllegalArgumentException("Required argument \"USER_TYPE\" is missing and does not have an android:defaultValue")
                } ?: throw IllegalArgumentException(
                    "Argument \"USER_TYPE\" is marked as non-null but was passed a null value.")
            )
            return __result
        }
    }
}
