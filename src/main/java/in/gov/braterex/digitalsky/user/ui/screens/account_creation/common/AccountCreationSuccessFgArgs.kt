/*
 * Holds the one required account-type argument for the account-creation success screen and
 * converts it to and from a navigation Bundle under the key "ACCOUNT_TYPE". toBundle chooses
 * Parcelable or Serializable storage from the declared class. fromBundle reverses that and throws
 * on a missing key, an unsupported type or a null value.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.account_creation.common

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import `in`.gov.braterex.digitalsky.user.ui.screens.account_creation.common.helpers.UserAccountType
import java.io.Serializable

data class AccountCreationSuccessFgArgs(
    val ACCOUNTTYPE: UserAccountType
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // The test is on the declared class, not the runtime value, and Parcelable is tried first.
        // An enum type would take the Serializable branch, because Kotlin enums are Serializable.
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
        fun fromBundle(bundle: Bundle): AccountCreationSuccessFgArgs {
            // Setting the class loader lets values of app classes be unmarshalled when the Bundle
            // is read.
            bundle.classLoader = AccountCreationSuccessFgArgs::class.java.classLoader
            val accountType : UserAccountType?
            if (!bundle.containsKey("ACCOUNT_TYPE")) {
                throw IllegalArgumentException("Required argument \"ACCOUNT_TYPE\" is missing and does not have an android:defaultValue")
            } else if (!Parcelable::class.java.isAssignableFrom(UserAccountType::class.java) && !Serializable::class.java.isAssignableFrom(UserAccountType::class.java)) {
                throw UnsupportedOperationException(UserAccountType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            } else {
                // A stored null passes this cast and is rejected just below. A stored value of
                // another type fails here with ClassCastException.
                accountType = bundle["ACCOUNT_TYPE"] as UserAccountType?
                if (accountType == null) {
                    throw IllegalArgumentException("Argument \"ACCOUNT_TYPE\" is marked as non-null but was passed a null value.")
                } else {
                    return AccountCreationSuccessFgArgs(accountType)
                }
            }
        }
    }
}
