/*
 * Converts the optional UploadDocArgs navigation argument to and from a Bundle under the key
 * UPLOAD_DATA. toBundle and fromBundle must use the same key and the same
 * Parcelable-or-Serializable choice.
 */
package `in`.gov.braterex.digitalsky.user.ui.common.doc_upload.aadhar

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavArgs

import `in`.gov.braterex.digitalsky.user.ui.common.doc_upload.UploadDocArgs

import java.io.Serializable

data class AadharDocUploadFgArgs(
  val UPLOADDATA: UploadDocArgs? = null
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // The Bundle method is chosen by a runtime type check. If UploadDocArgs is neither Parcelable
    // nor Serializable, nothing is stored and an empty Bundle is returned.
    if (Parcelable::class.java.isAssignableFrom(UploadDocArgs::class.java)) {
      result.putParcelable("UPLOAD_DATA", this.UPLOADDATA as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(UploadDocArgs::class.java)) {
      result.putSerializable("UPLOAD_DATA", this.UPLOADDATA as Serializable?)
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): AadharDocUploadFgArgs {
      // The class loader is set first so that the Bundle can unparcel UploadDocArgs from this
      // app's classes.
      bundle.classLoader = AadharDocUploadFgArgs::class.java.classLoader
      val __UPLOAD_DATA : UploadDocArgs?
      if (bundle.containsKey("UPLOAD_DATA")) {
        if (Parcelable::class.java.isAssignableFrom(UploadDocArgs::class.java) ||
            Serializable::class.java.isAssignableFrom(UploadDocArgs::class.java)) {
          // A stored value of some other type makes this cast throw a ClassCastException.
          __UPLOAD_DATA = bundle.get("UPLOAD_DATA") as UploadDocArgs?
        } else {
          throw UnsupportedOperationException(UploadDocArgs::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __UPLOAD_DATA = null
      }
      return AadharDocUploadFgArgs(__UPLOAD_DATA)
    }
  }
}
