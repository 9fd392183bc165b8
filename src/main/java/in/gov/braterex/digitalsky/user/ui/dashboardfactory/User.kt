/*
 * Base type for each role's dashboard setup: subclasses supply the role, the start destination,
 * the argument bundle and the menu, and may override maxTab, which defaults to 5. Subclasses call
 * addSituationalAwareness while they build their menus.
 */
package `in`.gov.braterex.digitalsky.user.ui.dashboardfactory

import android.os.Bundle
import `in`.gov.braterex.digitalsky.user.R
import `in`.gov.braterex.digitalsky.user.platform.EncryptedPrefsUtils
import `in`.gov.braterex.digitalsky.user.ui.screens.genericdashboard.GenericDashboardFragmentArgs

abstract class User {

    abstract val user: UserType
    abstract val startDestination: Int

    abstract fun getBundle(bundle: GenericDashboardFragmentArgs): Bundle
    open val maxTab: Int
        get() = 5

    abstract val bottomNavMenu: List<BottomMenuData>
    fun addSituationalAwareness(bottomMenuData: MutableList<BottomMenuData>) {
        // The flag is read from encrypted preferences on every call, so each menu build uses the
        // value stored at that moment.
        if (EncryptedPrefsUtils.getBooleanFromPrefs("IS_SITUATIONAL_AWARENESS")) {
            // empty_drawable is only a placeholder icon
            bottomMenuData.add(BottomMenuData(R.string.situational_awareness, R.drawable.empty_drawable, R.id.awareness))
        }
    }
}
