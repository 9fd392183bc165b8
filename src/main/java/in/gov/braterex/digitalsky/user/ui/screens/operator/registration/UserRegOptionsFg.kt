/*
 * Shows one tappable card per account type for the main user type passed in through navigation
 * arguments, then navigates to account creation with the chosen type. onViewCreated reads the
 * argument into userType before it calls populateViews, because both when blocks read that
 * lateinit field. Each card stores its UserAccountType in its tag, and onClick reads the tag back
 * to build the navigation action, so the tag is the only link between a card and its type.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.operator.registration

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.navigation.fragment.findNavController
import `in`.gov.braterex.digitalsky.user.R
import `in`.gov.braterex.digitalsky.user.platform.BaseFragment
import `in`.gov.braterex.digitalsky.user.ui.custom.ListCardItemOne
import `in`.gov.braterex.digitalsky.user.ui.screens.account_creation.common.helpers.MainUserType
import `in`.gov.braterex.digitalsky.user.ui.screens.account_creation.common.helpers.UserAccountType

/**
 * Screen : to Select Operator, Manufacturer, Pilot Navigation
 */
class UserRegOptionsFg : BaseFragment(),
    View.OnClickListener {

    /**
     * Set from the navigation arguments in onViewCreated; reading it before then throws because it
     * is lateinit.
     */
    private lateinit var userType: MainUserType

    override fun getLayoutId(): Int {
        return R.layout.fg_user_reg_options
    }

    /**
     * Left empty; setup is done in onViewCreated instead.
     */
    override fun initialize(baseView: View) {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Throws if USER_TYPE is missing or null in the bundle, as UserRegOptionsFgArgs.fromBundle
        // shows; requireArguments also throws when the fragment has no arguments at all.
        userType = UserRegOptionsFgArgs.fromBundle(requireArguments()).USERTYPE
        // First entry is the title, second the subtitle
        val mainTitles: List<String> = when (userType) {
            MainUserType.OPERATOR -> {
                listOf(getString(R.string.operator_registration),
                    getString(R.string.select_operator_type))
            }
            MainUserType.MANUFACTURER -> {
                listOf(getString(R.string.manufacturer_registration),
                    getString(R.string.select_nationality))
            }
            MainUserType.PILOT -> {
                listOf(getString(R.string.pilot_registration),
                    getString(R.string.select_pilot_type))
            }
        }
        setScreenTitleAndSubTitle(mainTitles[0], mainTitles[1])
        populateViews()
    }

    private fun populateViews() {
        // mapOf keeps insertion order, so the cards appear in the order written here; for example,
        // a PILOT user sees the Indian option above the foreign one.
        val types = when (userType) {
            MainUserType.OPERATOR -> mapOf(
                UserAccountType.INDIVIDUAL_OPERATOR to getString(R.string.an_individual),
                UserAccountType.COMPANY_OPERATOR to getString(R.string.a_company)
            )
            MainUserType.MANUFACTURER -> mapOf(
                UserAccountType.INDIAN_MANUFACTURER to getString(R.string.an_indian),
                UserAccountType.FOREIGN_MANUFACTURER to getString(R.string.a_foreign_national)
            )
            MainUserType.PILOT -> mapOf(
                UserAccountType.INDIAN_PILOT to getString(R.string.an_indian),
                UserAccountType.FOREIGN_PILOT to getString(R.string.a_foreign_national)
            )
        }
        // Clearing first stops cards from doubling up if populateViews runs again on the same
        // view.
        requireView().findViewById<LinearLayoutCompat>(R.id.userAccountLayout).removeAllViews()
        for (option in types) {
            val view =
                layoutInflater.inflate(R.layout.user_account_type_item, null, false)
            requireView().findViewById<LinearLayoutCompat>(R.id.userAccountLayout)
                .addView(view)
            val layoutItem =
                view.findViewById<ListCardItemOne>(R.id.user_account_item)
            layoutItem.header().text = option.value
            layoutItem.header().visibility = View.VISIBLE
            // onClick reads this tag back to choose the account type for navigation.
            layoutItem.tag = option.key
            layoutItem.setOnClickListener(this)
        }
    }

    override fun onClick(view: View?) {
        val type = view?.tag as UserAccountType
        val action =
            UserRegOptionsFgDirections.launchAccountCreation(type)
        findNavController().navigate(action)
    }
}
