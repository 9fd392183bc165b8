/*
 * Converts MFCsvFilePartialErrorFg's two navigation arguments to and from a Bundle. toBundle
 * writes them under IS_FROM_DASHBOARD and PARTIAL_ERROR_LIST, and fromBundle reads the same keys
 * back, so a bundle built by toBundle round-trips.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.manufacturer.adddroneserialno

import android.os.Bundle

import androidx.navigation.NavArgs

import `in`.gov.braterex.digitalsky.user.api.manufacturer.serialnum.CSVUploadResponse

data class MFCsvFilePartialErrorFgArgs(
    val ISFROMDASHBOARD: Boolean = false,
    val PARTIALERRORLIST: Array<CSVUploadResponse>?,

    ) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putBoolean("IS_FROM_DASHBOARD", this.ISFROMDASHBOARD)
        result.putParcelableArray("PARTIAL_ERROR_LIST", this.PARTIALERRORLIST)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MFCsvFilePartialErrorFgArgs {
            // Setting this class loader lets the bundle unmarshal the CSVUploadResponse
            // parcelables.
            bundle.classLoader = MFCsvFilePartialErrorFgArgs::class.java.classLoader
            val __ISFROMDASHBOARD : Boolean
            if (bundle.containsKey("IS_FROM_DASHBOARD")) {
                __ISFROMDASHBOARD = bundle.getBoolean("IS_FROM_DASHBOARD")
            } else {
                // A missing flag falls back to false, matching the constructor default.
                __ISFROMDASHBOARD = false
            }
            val __PARTIALERRORLIST : Array<CSVUploadResponse>?
            if (bundle.containsKey("PARTIAL_ERROR_LIST")) {
                // A key that is present but null yields a null list; each element is cast, so an
                // element of another type throws ClassCastException.
                __PARTIALERRORLIST = bundle.getParcelableArray("PARTIAL_ERROR_LIST")?.map {
                    it as CSVUploadResponse
                }?.toTypedArray()
            } else {
                throw IllegalArgumentException("Required argument \"PARTIAL_ERROR_LIST\" is missing and does not have an android:defaultValue")
            }

            return MFCsvFilePartialErrorFgArgs(__ISFROMDASHBOARD, __PARTIALERRORLIST)
        }
    }
}
