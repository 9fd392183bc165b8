/*
 * Carries the arguments for a document-rendering destination through a Bundle. toBundle writes a
 * file URI, a download flag and an optional download response under fixed string keys, and
 * fromBundle reads the same keys back into a new instance. The keys must match exactly in both
 * methods, because fromBundle finds values only by these strings. Each type check tests Parcelable
 * before Serializable, so a type that implements both is stored as Parcelable. FILE_URI is
 * required, while the other two fall back to false and null when absent.
 */
package `in`.gov.braterex.digitalsky.user.ui.common.doc_handler

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import `in`.gov.braterex.digitalsky.user.api.download.DownloadResponse
import java.io.Serializable

/**
 * FILEURI has no default, and the defaults of the other two equal the fallbacks used by
 * fromBundle. A bundle that lacks those keys therefore gives the same object as calling the
 * constructor with only a URI.
 */
data class RenderDocumentFgArgs(
    val FILEURI: Uri,
    val ISDOWNLOADREQUIRE: Boolean = false,
    val DOWNLOADEDRESPONSE: DownloadResponse? = null
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // android.net.Uri implements Parcelable, so this first branch is the one taken; the
        // Serializable and exception branches apply only to a type that is neither.
        if (Parcelable::class.java.isAssignableFrom(Uri::class.java)) {
            result.putParcelable("FILE_URI", this.FILEURI as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Uri::class.java)) {
            result.putSerializable("FILE_URI", this.FILEURI as Serializable)
        } else {
            throw UnsupportedOperationException(Uri::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putBoolean("IS_DOWNLOAD_REQUIRE", this.ISDOWNLOADREQUIRE)
        // A null DOWNLOADEDRESPONSE is still written under its key, so fromBundle finds the key
        // and reads back null. If the type were neither Parcelable nor Serializable, nothing would
        // be written and no exception raised, unlike the URI case above.
        if (Parcelable::class.java.isAssignableFrom(DownloadResponse::class.java)) {
            result.putParcelable("DOWNLOADED_RESPONSE",
                    this.DOWNLOADEDRESPONSE as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(DownloadResponse::class.java)) {
            result.putSerializable("DOWNLOADED_RESPONSE",
                    this.DOWNLOADEDRESPONSE as Serializable?)
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RenderDocumentFgArgs {
            // Setting the class loader before the first get lets app-defined parcelable values in
            // this bundle be unmarshalled with this class's loader.
            bundle.classLoader = RenderDocumentFgArgs::class.java.classLoader
            val FILEURIResult : Uri?
            if (bundle.containsKey("FILE_URI")) {
                if (Parcelable::class.java.isAssignableFrom(Uri::class.java) ||
                        Serializable::class.java.isAssignableFrom(Uri::class.java)) {
                    // bundle.get returns whatever object is stored, so a value of another type
                    // under FILE_URI makes this cast throw ClassCastException.
                    FILEURIResult = bundle.get("FILE_URI") as Uri?
                } else {
                    throw UnsupportedOperationException(Uri::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null is rejected apart from a missing key, and
                // the two cases give different messages.
                if (FILEURIResult == null) {
                    throw IllegalArgumentException("Argument \"FILE_URI\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"FILE_URI\" is missing and does not have an android:defaultValue")
            }
            val ISDOWNLOADREQUIREResult: Boolean
            // getBoolean would also return false for a missing key; the explicit branch keeps the
            // fallback equal to the constructor default.
            ISDOWNLOADREQUIREResult = if (bundle.containsKey("IS_DOWNLOAD_REQUIRE")) {
                bundle.getBoolean("IS_DOWNLOAD_REQUIRE")
            } else {
                false
            }
            val DOWNLOADEDRESPONSEResult : DownloadResponse?
            if (bundle.containsKey("DOWNLOADED_RESPONSE")) {
                if (Parcelable::class.java.isAssignableFrom(DownloadResponse::class.java) ||
                        Serializable::class.java.isAssignableFrom(DownloadResponse::class.java)) {
                    // A key that is present but holds null gives null here, the same result as an
                    // absent key.
                    DOWNLOADEDRESPONSEResult = bundle.get("DOWNLOADED_RESPONSE") as
                            DownloadResponse?
                } else {
                    throw UnsupportedOperationException(DownloadResponse::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                DOWNLOADEDRESPONSEResult = null
            }
            return RenderDocumentFgArgs(FILEURIResult, ISDOWNLOADREQUIREResult,
                    DOWNLOADEDRESPONSEResult)
        }
    }
}
