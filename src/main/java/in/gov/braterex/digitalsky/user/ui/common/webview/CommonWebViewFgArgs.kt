/*
 * Carries one URL between navigation destinations: toBundle writes it under the WEB_URL key and
 * fromBundle reads it back, so both must use the same key string.
 */
package `in`.gov.braterex.digitalsky.user.ui.common.webview

import android.os.Bundle

import androidx.navigation.NavArgs

data class CommonWebViewFgArgs(val WEBURL: String) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("WEB_URL", this.WEBURL)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CommonWebViewFgArgs {
            // Setting the class loader first lets the bundle unpack values with this class's
            // loader.
            bundle.classLoader = CommonWebViewFgArgs::class.java.classLoader
            // A missing key and a key mapped to null both throw IllegalArgumentException, so every
            // instance built here holds a non-null URL.
            val __WEBURL : String?
            if (bundle.containsKey("WEB_URL")) {
                __WEBURL = bundle.getString("WEB_URL")
                if (__WEBURL == null) {
                    throw IllegalArgumentException("Argument \"WEB_URL\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"WEB_URL\" is missing and does not have an android:defaultValue")
            }
            return CommonWebViewFgArgs(__WEBURL)
        }
    }
}
