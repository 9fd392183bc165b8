/*
 * Carries the documents list screen's arguments in a Bundle. toBundle writes the array under
 * "DOCUMENTS_WITH_ACTIONS" and the title under "SCREEN_TITLE", and fromBundle reads the same keys
 * back. The array is required and must not be null, while the title is optional and is null when
 * absent.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.common

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs

data class DocumentsListFgArgs(
  val DOCUMENTSWITHACTIONS: Array<out DocumentWithActions>,
  val SCREENTITLE: String? = null
) : NavArgs {
  @Suppress("UNCHECKED_CAST")
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putParcelableArray("DOCUMENTS_WITH_ACTIONS", this.DOCUMENTSWITHACTIONS as Array<out
        Parcelable>)
    result.putString("SCREEN_TITLE", this.SCREENTITLE)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): DocumentsListFgArgs {
      // Setting the class loader lets the Bundle rebuild the DocumentWithActions parcelables it
      // holds.
      bundle.setClassLoader(DocumentsListFgArgs::class.java.classLoader)
      val __DOCUMENTSWITHACTIONS : Array<out DocumentWithActions>?
      if (bundle.containsKey("DOCUMENTS_WITH_ACTIONS")) {
        val __array = bundle.getParcelableArray("DOCUMENTS_WITH_ACTIONS")
        if (__array != null) {
          // getParcelableArray returns plain Parcelables, so each element is cast and copied into
          // a typed array. An element of another type would throw ClassCastException.
          __DOCUMENTSWITHACTIONS = __array.map {
            it as DocumentWithActions
          }.toTypedArray()
        } else {
          __DOCUMENTSWITHACTIONS = null
        }
      } else {
        throw IllegalArgumentException("Required argument \"DOCUMENTS_WITH_ACTIONS\" is missing and does not have an android:defaultValue")
      }
      // A missing key and a stored null both end in IllegalArgumentException.
      if (__DOCUMENTSWITHACTIONS == null) {
        throw IllegalArgumentException("Argument \"DOCUMENTS_WITH_ACTIONS\" is marked as non-null but was passed a null value.")
      }
      val __SCREENTITLE : String?
      if (bundle.containsKey("SCREEN_TITLE")) {
        __SCREENTITLE = bundle.getString("SCREEN_TITLE")
      } else {
        __SCREENTITLE = null
      }
      return DocumentsListFgArgs(__DOCUMENTSWITHACTIONS, __SCREENTITLE)
    }
  }
}
