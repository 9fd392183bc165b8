/*
 * Lets the user pick a user type at the start of registration. Once the view exists, it sets the
 * title and subtitle and registers itself as the click listener for the operator, manufacturer and
 * pilot cards. A click maps the card's id to a MainUserType and navigates to user registration
 * with that type. An id that matches no case leaves the type null, and nothing happens.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.account_creation.common

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import `in`.gov.braterex.digitalsky.user.R
import `in`.gov.braterex.digitalsky.user.platform.BaseFragment
import `in`.gov.braterex.digitalsky.user.ui.custom.ListCardItemOne
import `in`.gov.braterex.digitalsky.user.ui.screens.account_creation.common.helpers.MainUserType

class RegOptionsFg : BaseFragment(), View.OnClickListener {

    override fun getLayoutId(): Int {
        return  R.layout.fg_reg_options
    }

    /**
     * Empty; all setup is done in onViewCreated.
     */
    override fun initialize(baseView: View) {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val title = getString(R.string.select_user_type)
        val subTitle = getString(R.string.user_registration)
        setScreenTitleAndSubTitle(title, subTitle)
        // requireView is used here because onViewCreated runs only after the view has been
        // created.
        requireView().findViewById<ListCardItemOne>(R.id.operator).setOnClickListener(this)
        requireView().findViewById<ListCardItemOne>(R.id.manufacturer).setOnClickListener(this)
        requireView().findViewById<ListCardItemOne>(R.id.pilot).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
       val id = v?.id
        // Clicked ids are matched against the platform module's R
        var userType : MainUserType ? = null
        when(id){
            aero.aai.digitalskyplatform.R.id.operator -> userType = MainUserType.OPERATOR
            aero.aai.digitalskyplatform.R.id.pilot -> userType = MainUserType.PILOT
            aero.aai.digitalskyplatform.R.id.manufacturer -> userType = MainUserType.MANUFACTURER
        }
        // Navigation runs only when one of the three ids matched.
        userType?.let {
            NavHostFragment.findNavController(this).navigate(RegOptionsFgDirections.launchUserRegistration(it))
        }
    }
}
