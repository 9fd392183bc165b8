/*
 * Converts the profile screen's two arguments, UAOPDATA and STATUS, between a Bundle and a typed
 * object. toBundle writes each value under the keys "UAOP_DATA" and "STATUS". It stores each one
 * as a Parcelable or a Serializable, depending on which interface the declared class implements.
 * fromBundle reads the same keys back and rejects any bundle that lacks either key. Both values
 * may be null, but both keys must be present.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.profile

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavArgs

import `in`.gov.braterex.digitalsky.user.api.profile.ProfileResponse
import `in`.gov.braterex.digitalsky.user.ui.common.md.UAOPDataDetails

import java.io.Serializable

data class ProfileFragmentArgs(
  val UAOPDATA: UAOPDataDetails?,
  val STATUS: ProfileResponse?
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    // The check tests the declared class, not the value, so the branch is fixed for each type. A
    // null UAOPDATA still takes this branch and is stored as a null entry, which keeps the key
    // present for fromBundle.
    if (Parcelable::class.java.isAssignableFrom(UAOPDataDetails::class.java)) {
      result.putParcelable("UAOP_DATA", this.UAOPDATA as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(UAOPDataDetails::class.java)) {
      result.putSerializable("UAOP_DATA", this.UAOPDATA as Serializable?)
    } else {
      throw UnsupportedOperationException(UAOPDataDetails::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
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
    fun fromBundle(bundle: Bundle): ProfileFragmentArgs {
      // The class loader is set before any read so that the bundle can unparcel the app's own
      // classes. If a read ran first, those classes might not be found.
      bundle.classLoader = ProfileFragmentArgs::class.java.classLoader
      val __uaopData : UAOPDataDetails?
      if (bundle.containsKey("UAOP_DATA")) {
        if (Parcelable::class.java.isAssignableFrom(UAOPDataDetails::class.java) ||
            Serializable::class.java.isAssignableFrom(UAOPDataDetails::class.java)) {
          __uaopData = bundle.get("UAOP_DATA") as UAOPDataDetails?
        } else {
          throw UnsupportedOperationException(UAOPDataDetails::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"UAOP_DATA\" is missing and does not have an android:defaultValue")
      }
      val __status : ProfileResponse?
      if (bundle.containsKey("STATUS")) {
        if (Parcelable::class.java.isAssignableFrom(ProfileResponse::class.java) ||
            Serializable::class.java.isAssignableFrom(ProfileResponse::class.java)) {
          __status = bundle.get("STATUS") as ProfileResponse?
        } else {
          throw UnsupportedOperationException(ProfileResponse::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"STATUS\" is missing and does not have an android:defaultValue")
      }
      return ProfileFragmentArgs(__uaopData, __status)
    }
  }
}
