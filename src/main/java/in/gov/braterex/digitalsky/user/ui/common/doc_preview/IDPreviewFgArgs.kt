/*
 * Moves one required PreviewDocArgs value into and out of an Android Bundle under the key
 * PREVIEW_DATA. toBundle checks at runtime whether PreviewDocArgs implements Parcelable or
 * Serializable and stores it in that form. fromBundle reads the value back. It throws
 * IllegalArgumentException when the key is missing or holds null, and
 * UnsupportedOperationException when the type implements neither interface.
 */
package `in`.gov.braterex.digitalsky.user.ui.common.doc_preview

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable

/**
 * PREVIEWDATA is non-null, so a built instance always carries a preview value.
 */
data class IDPreviewFgArgs(
    val PREVIEWDATA: PreviewDocArgs
) : NavArgs {
    fun toBundle(): Bundle {
        val __result = Bundle()
        // Parcelable is checked first, so a type that implements both interfaces is stored as
        // Parcelable.
        if (Parcelable::class.java.isAssignableFrom(PreviewDocArgs::class.java)) {
            __result.putParcelable("PREVIEW_DATA", this.PREVIEWDATA as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PreviewDocArgs::class.java)) {
            __result.putSerializable("PREVIEW_DATA", this.PREVIEWDATA as Serializable)
        } else {
            throw UnsupportedOperationException(PreviewDocArgs::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return __result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): IDPreviewFgArgs {
            // Setting this class loader before reading lets the bundle unmarshal PreviewDocArgs
            // with the app's own classes.
            bundle.classLoader = IDPreviewFgArgs::class.java.classLoader
            val __previewdata : PreviewDocArgs?
            if (bundle.containsKey("PREVIEW_DATA")) {
                if (Parcelable::class.java.isAssignableFrom(PreviewDocArgs::class.java) ||
                        Serializable::class.java.isAssignableFrom(PreviewDocArgs::class.java)) {
                    // bundle.get returns the value in either stored form, so one nullable cast
                    // covers both cases.
                    __previewdata = bundle.get("PREVIEW_DATA") as PreviewDocArgs?
                } else {
                    throw UnsupportedOperationException(PreviewDocArgs::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null is rejected here rather than passed on as a
                // non-null argument.
                if (__previewdata == null) {
                    throw IllegalArgumentException("Argument \"PREVIEW_DATA\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"PREVIEW_DATA\" is missing and does not have an android:defaultValue")
            }
            return IDPreviewFgArgs(__previewdata)
        }
    }
}
