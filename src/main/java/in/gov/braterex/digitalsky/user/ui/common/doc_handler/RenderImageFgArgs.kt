/*
 * Packs and unpacks the single file URI for the image destination. toBundle stores it under
 * FILE_URI, and fromBundle requires that key with a non-null value, throwing
 * IllegalArgumentException otherwise. The key and checks are the same as those in
 * RenderDocumentFgArgs, so either fromBundle can read the URI from a bundle built by the other
 * class.
 */
package `in`.gov.braterex.digitalsky.user.ui.common.doc_handler

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable

/**
 * As a data class, equality and hashCode depend on the URI alone.
 */
data class RenderImageFgArgs(
    val FILEURI: Uri
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // Uri is Parcelable, so this branch runs, and the later branches matter only for a type
        // that is neither.
        if (Parcelable::class.java.isAssignableFrom(Uri::class.java)) {
            result.putParcelable("FILE_URI", this.FILEURI as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Uri::class.java)) {
            result.putSerializable("FILE_URI", this.FILEURI as Serializable)
        } else {
            throw UnsupportedOperationException(Uri::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RenderImageFgArgs {
            // The class loader is set before reading so parcelable values are unmarshalled with
            // this class's loader.
            bundle.classLoader = RenderImageFgArgs::class.java.classLoader
            val FILEURIResult : Uri?
            if (bundle.containsKey("FILE_URI")) {
                if (Parcelable::class.java.isAssignableFrom(Uri::class.java) ||
                        Serializable::class.java.isAssignableFrom(Uri::class.java)) {
                    // A value of a different type stored under FILE_URI makes this cast throw
                    // ClassCastException.
                    FILEURIResult = bundle.get("FILE_URI") as Uri?
                } else {
                    throw UnsupportedOperationException(Uri::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A present key holding null is rejected with its own message, apart from the
                // missing-key case.
                if (FILEURIResult == null) {
                    throw IllegalArgumentException("Argument \"FILE_URI\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"FILE_URI\" is missing and does not have an android:defaultValue")
            }
            return RenderImageFgArgs(FILEURIResult)
        }
    }
}
