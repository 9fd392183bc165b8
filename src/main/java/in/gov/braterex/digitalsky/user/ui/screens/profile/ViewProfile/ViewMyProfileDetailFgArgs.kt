/*
 * Holds the STATUS argument, a nullable ProfileResponse, and converts it to and from a Bundle
 * under the key "STATUS". STATUS may be null but its key must exist. For example, a Bundle mapping
 * "STATUS" to null gives args with STATUS null, while a Bundle without the key makes fromBundle
 * throw.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.profile.viewprofile

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import `in`.gov.braterex.digitalsky.user.api.profile.ProfileResponse
import java.io.Serializable

data class ViewMyProfileDetailFgArgs(
    val STATUS: ProfileResponse?
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // The nullable casts let a null STATUS be stored under the key, which keeps the key
        // present for fromBundle.
        if (Parcelable::class.java.isAssignableFrom(ProfileResponse::class.java)) {
            result.putParcelable("STATUS", this.STATUS as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(ProfileResponse::class.java)) {
            result.putSerializable("STATUS", this.STATUS as Serializable?)
        } else {
            throw UnsupportedOperationException(ProfileResponse::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ViewMyProfileDetailFgArgs {
            // The class loader is set first so an unparcelled ProfileResponse can be resolved.
            bundle.classLoader = ViewMyProfileDetailFgArgs::class.java.classLoader
            val __status : ProfileResponse?
            if (bundle.containsKey("STATUS")) {
                if (Parcelable::class.java.isAssignableFrom(ProfileResponse::class.java) ||
                    Serializable::class.java.isAssignableFrom(ProfileResponse::class.java)) {
                    // A null result is accepted here, unlike the non-null check in
                    // TrainingRecordDetailFgArgs.
                    __status = bundle.get("STATUS") as ProfileResponse?
                } else {
                    throw UnsupportedOperationException(ProfileResponse::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // Only a missing key is an error; a key with a null value is valid.
                throw IllegalArgumentException("Required argument \"STATUS\" is missing and does not have an android:defaultValue")
            }
            return ViewMyProfileDetailFgArgs(__status)
        }
    }
}
