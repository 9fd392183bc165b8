/*
 * Carries the add screen's one required argument, selectedIndex, and converts it to and from a
 * Bundle under that key. fromBundle throws IllegalArgumentException when the key is absent.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.operator.registration

import android.os.Bundle

import androidx.navigation.NavArgs

import kotlin.jvm.JvmStatic

data class OPCompanyOfficialsAddFgArgs(
    val selectedIndex: Int
) : NavArgs {
    fun toBundle() = Bundle().apply {
        putInt("selectedIndex", this@OPCompanyOfficialsAddFgArgs.selectedIndex)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): OPCompanyOfficialsAddFgArgs {
            bundle.classLoader = OPCompanyOfficialsAddFgArgs::class.java.classLoader
            val __selectedIndex : Int
            // getInt would return 0 for a missing key, which could not be told apart from index 0,
            // hence the explicit presence check.
            if (bundle.containsKey("selectedIndex")) {
                __selectedIndex = bundle.getInt("selectedIndex")
            } else {
                throw IllegalArgumentException("Required argument \"selectedIndex\" is missing and does not have an android:defaultValue")
            }
            return OPCompanyOfficialsAddFgArgs(__selectedIndex)
        }
    }
}
