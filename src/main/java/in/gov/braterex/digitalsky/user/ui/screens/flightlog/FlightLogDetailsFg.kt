/*
 * Fragment that inflates R.layout.fg_login and sets up nothing in initialize.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.flightlog

import android.view.View

import `in`.gov.braterex.digitalsky.user.R
import `in`.gov.braterex.digitalsky.user.platform.BaseFragment

class FlightLogDetailsFg:BaseFragment() {
    override fun getLayoutId() = R.layout.fg_login

    override fun initialize(baseView: View) {

    }
}
