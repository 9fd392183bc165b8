/*
 * Loads the signed-in user's profile and builds a bottom-navigation dashboard that matches their
 * stored account role. initialize only shows a progress view and asks the view model for the
 * profile. The observer registered in onViewCreated handles the result: on a non-null success it
 * picks the User setup, reads the navigation arguments, records whether the profile counts as
 * created, and then runs the base dashboard setup. A null result or an error opens an alert whose
 * Retry button asks for the profile again.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.genericdashboard

import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.fragment.app.viewModels

import `in`.gov.braterex.digitalsky.user.R
import `in`.gov.braterex.digitalsky.user.api.profile.ProfileResponse
import `in`.gov.braterex.digitalsky.user.api.profile.ProfileStatus
import `in`.gov.braterex.digitalsky.user.featuredata.userinfo.UserProfileData
import `in`.gov.braterex.digitalsky.user.network.utils.EventResourceObserver
import `in`.gov.braterex.digitalsky.user.platform.EncryptedPrefsUtils
import `in`.gov.braterex.digitalsky.user.ui.components.BaseDashboardFragment
import `in`.gov.braterex.digitalsky.user.ui.dashboardfactory.BottomMenuData
import `in`.gov.braterex.digitalsky.user.ui.dashboardfactory.User
import `in`.gov.braterex.digitalsky.user.ui.dashboardfactory.UserFactory
import `in`.gov.braterex.digitalsky.user.ui.dashboardfactory.UserType
import `in`.gov.braterex.digitalsky.user.ui.screens.account_creation.common.helpers.UserAccountType

import org.koin.android.ext.android.inject

class GenericDashboardFragment : BaseDashboardFragment() {

    /**
     * Set only in the observer's success path, so the getters that read it throw
     * UninitializedPropertyAccessException if read before a non-null profile arrives.
     */
    private lateinit var mUser: User
    private lateinit var mTextProgress: TextView
    private lateinit var mProgressView: LinearLayoutCompat
    // Maps the stored account role to the dashboard user type
    private val mUserType: UserType = when(EncryptedPrefsUtils.getStringFromPrefs("USER_TYPE", "")) {
        // Decided once, when the fragment is constructed; any stored value not listed here maps to
        // INDIAN_MANUFACTURE.
        UserAccountType.INDIAN_PILOT.role -> UserType.INDIAN_PILOT
        UserAccountType.INDIAN_MANUFACTURER.role -> UserType.INDIAN_MANUFACTURE
        UserAccountType.FOREIGN_MANUFACTURER.role -> UserType.FOREIGN_MANUFACTURE
        UserAccountType.FOREIGN_PILOT.role -> UserType.FOREIGN_PILOT
        UserAccountType.COMPANY_OPERATOR.role -> UserType.COMPANY_OPERATOR
        UserAccountType.INDIVIDUAL_OPERATOR.role -> UserType.INDIVIDUAL_OPERATOR
        else -> UserType.INDIAN_MANUFACTURE
    }

    val mViewModel: GenericDashboardVM by viewModels { baseViewModelFactory }
    private val mUserProfile: UserProfileData by inject()
    /**
     * Also lateinit and filled in the success path, which the bundle getter needs.
     */
    private lateinit var mBundle: GenericDashboardFragmentArgs
    private var mProfileResponse: ProfileResponse? = null
    /**
     * Only ever set to true, so a later load with another status never clears it.
     */
    private var mIsProfileCreated = false

    /**
     * Does not call the base initialize; that runs later from setupBottomNavView, once mUser
     * exists.
     */
    override fun initialize(baseView: View) {
        mProgressView = baseView.findViewById(R.id.progress_bar)
        mTextProgress = baseView.findViewById(R.id.pbText)
        mTextProgress.text = getString(R.string.getting_profile)
        mViewModel.getProfileData()
    }

    override fun progressIndicator(): View = mProgressView;

    override fun getLayoutId(): Int = R.layout.fg_generic_dashboard

    override val startDestination: Int get() = mUser.startDestination

    override val navMenuList: List<BottomMenuData> get() = mUser.bottomNavMenu

    override val bundle: Bundle get() {
        // Adds the profile response to the user-specific bundle so destinations can read it under
        // KEY_IS_PROFILE_RESPONSE.
        return mUser.getBundle(mBundle).also {
            it.putParcelable("KEY_IS_PROFILE_RESPONSE", mProfileResponse)
        }
    }

    override val isProfileCreated: Boolean get() = mIsProfileCreated
    override val maxTab: Int get() = mUser.maxTab

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to viewLifecycleOwner, so results that arrive after the view is destroyed are not
        // delivered.
        mViewModel.profileResponse.observe(viewLifecycleOwner, ProfileDataObserver().getObserver())
    }

    private inner class ProfileDataObserver: EventResourceObserver<ProfileResponse>(handler = this@GenericDashboardFragment) {
        override fun success(data: ProfileResponse?) {
            super.success(data)
            if (data != null) {
                mUser = UserFactory.getUser(mUserType)
                mBundle = GenericDashboardFragmentArgs.fromBundle(requireArguments())
                mProfileResponse = data
                // ACTIVE, CANCELLED and SUSPENDED all count as created; any other status leaves
                // the flag as it was.
                if(data.profileStatusEnum() == ProfileStatus.ACTIVE
                    || data.profileStatusEnum() == ProfileStatus.CANCELLED
                    || data.profileStatusEnum() == ProfileStatus.SUSPENDED) {
                    mIsProfileCreated = true
                }
                // Runs last, after mUser, mBundle and the flag are set, so the base setup can read
                // them.
                setupBottomNavView()
            } else {
                showAlert()
            }
        }

        override fun error(msg: String?, data: ProfileResponse?, ex: Throwable?) {
            super.error(msg, data, ex)
            showErrorMsgAlert(msg)
        }
    }

    /**
     * If the view is already gone, the base setup is skipped without any error.
     */
    fun setupBottomNavView() {
        view?.let {
            super.initialize(it)
        }
    }



    private fun showErrorMsgAlert(msg: String?) {
        if (msg != null) {
            showAlert(msg)
        } else {
            showAlert()
        }
    }

    /**
     * Retry triggers the same load as initialize, so a later success runs the whole setup path
     * again.
     */
    private fun showAlert(message: String = getString(R.string.general_api_error)) {
        showAlert(message, positiveBtnText = R.string.retry, positiveListener = { dialog, _ ->
            mViewModel.getProfileData()
            dialog.dismiss()
        })
    }
}
