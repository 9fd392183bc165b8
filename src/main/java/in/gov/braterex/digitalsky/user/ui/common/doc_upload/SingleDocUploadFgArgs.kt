/*
 * Carries the fragment's optional upload data as navigation arguments, writing it to and reading
 * it from a Bundle under the key "UPLOAD_DATA". toBundle and fromBundle must agree on that key,
 * and a missing key reads back as null.
 */
package `in`.gov.braterex.digitalsky.user.ui.common.doc_upload

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavArgs

import java.io.Serializable

data class SingleDocUploadFgArgs(
    val UPLOADDATA: UploadDocArgs? = null
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // Stores the data as Parcelable when UploadDocArgs implements it, otherwise as
        // Serializable. A null value is still written under the key.
        if (Parcelable::class.java.isAssignableFrom(UploadDocArgs::class.java)) {
            result.putParcelable("UPLOAD_DATA", this.UPLOADDATA as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(UploadDocArgs::class.java)) {
            result.putSerializable("UPLOAD_DATA", this.UPLOADDATA as Serializable?)
        }

        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SingleDocUploadFgArgs {
            // Sets the class loader so the stored object can be rebuilt with this app's classes.
            bundle.classLoader = SingleDocUploadFgArgs::class.java.classLoader
            val uploadData = if (bundle.containsKey("UPLOAD_DATA")) {
                if (!Parcelable::class.java.isAssignableFrom(UploadDocArgs::class.java) && !Serializable::class.java.isAssignableFrom(
                        UploadDocArgs::class.java
                    )
                ) {
                    throw UnsupportedOperationException(UploadDocArgs::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                } else {
                    bundle["UPLOAD_DATA"] as UploadDocArgs?
                }
            } else {
                null
            }

            return SingleDocUploadFgArgs(uploadData)
        }
    }
}
