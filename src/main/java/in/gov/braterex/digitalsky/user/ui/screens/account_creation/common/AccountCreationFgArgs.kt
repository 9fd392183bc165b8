/*
 * Holds the one required account-type argument for a navigation destination and converts it to and
 * from a Bundle under the key "ACCOUNT_TYPE". toBundle and fromBundle use the same key and the
 * same Parcelable-then-Serializable check, so fromBundle can read a bundle that toBundle wrote.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.account_creation.common

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import `in`.gov.braterex.digitalsky.user.ui.screens.account_creation.common.helpers.UserAccountType
import java.io.Serializable

data class AccountCreationFgArgs(
    val ACCOUNTTYPE: UserAccountType
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is checked first, so a type that implements both interfaces is stored as a
        // Parcelable. An enum class is Serializable through java.lang.Enum, so a plain enum takes
        // the second branch.
        if (Parcelable::class.java.isAssignableFrom(UserAccountType::class.java)) {
            result.putParcelable("ACCOUNT_TYPE", this.ACCOUNTTYPE as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(UserAccountType::class.java)) {
            result.putSerializable("ACCOUNT_TYPE", this.ACCOUNTTYPE as Serializable)
        } else {
            throw UnsupportedOperationException(UserAccountType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AccountCreationFgArgs {
            // The class loader is set before any value is read, so the bundle can unmarshal the
            // app's own Parcelable classes.
            bundle.classLoader = AccountCreationFgArgs::class.java.classLoader
            val __ACCOUNTTYPE : UserAccountType
            if (bundle.containsKey("ACCOUNT_TYPE")) {
                if (Parcelable::class.java.isAssignableFrom(UserAccountType::class.java) || Serializable::class.java.isAssignableFrom(UserAccountType::class.java)) {
                    // If the key is present but holds null, the elvis throws
                    // IllegalArgumentException. A missing key also throws, but with a different
                    // message, so the result is never null.
                    __ACCOUNTTYPE = bundle.get("ACCOUNT_TYPE") as UserAccountType?
                            ?: throw IllegalArgumentException("Argument \"ACCOUNT_TYPE\" is marked as non-null but was passed a null value.")
                } else {
                    throw UnsupportedOperationException(UserAccountType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"ACCOUNT_TYPE\" is missing and does not have an android:defaultValue")
            }
            return AccountCreationFgArgs(__ACCOUNTTYPE)
        }
    }
}
