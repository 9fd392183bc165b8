/*
 * Serves as the abstract base for bottom dashboard screens: it reads a ProfileResponse from the
 * fragment arguments, decides whether the profile counts as created, and then asks the view model
 * for either dashboard data or user details. Results come back through three observers registered
 * in onViewCreated. These observers store fields and then hand off to the subclass hooks
 * getUserData and getDashboardData. The options menu drives navigation to the profile and
 * notifications, logout, and adding or switching profiles; logout, a confirmed switch and a
 * successful add all end in clearing tokens and restarting the app. Error alerts offer a retry
 * that reruns the same profile-based request.
 */
package `in`.gov.braterex.digitalsky.user.ui.components.commondashboard

import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View

import androidx.core.text.HtmlCompat
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController

import `in`.gov.braterex.digitalsky.user.NavGraphDirections
import `in`.gov.braterex.digitalsky.user.R
import `in`.gov.braterex.digitalsky.user.api.dashboard.DashboardResponse
import `in`.gov.braterex.digitalsky.user.api.profile.ProfileResponse
import `in`.gov.braterex.digitalsky.user.api.profile.ProfileStatus
import `in`.gov.braterex.digitalsky.user.api.user.UserResponse
import `in`.gov.braterex.digitalsky.user.featuredata.userinfo.UserProfileData
import `in`.gov.braterex.digitalsky.user.network.utils.EventResourceObserver
import `in`.gov.braterex.digitalsky.user.platform.BaseFragment
import `in`.gov.braterex.digitalsky.user.platform.EncryptedPrefsUtils
import `in`.gov.braterex.digitalsky.user.ui.screens.account_creation.common.helpers.UserAccountType
import `in`.gov.braterex.digitalsky.user.utils.AlertDialogUtils
import `in`.gov.braterex.digitalsky.user.utils.AppUtils
import `in`.gov.braterex.digitalsky.user.utils.ToastExtension

import org.koin.android.ext.android.inject

/**
 * Base dashboard fragment container class for bottom dashboard. Will loads all common params and functions required dashboard.
 */
abstract class BaseBottomDashboardFragment : BaseFragment() {

    /**
     * Created through viewModels with the factory from BaseFragment, so it is scoped to this
     * fragment and kept across configuration changes.
     */
    val mViewModel: BaseBottomDashboardVM by viewModels { baseViewModelFactory }
    /**
     * Set only when a dashboard load succeeds; until then goToProfile passes null UAOP data.
     */
    private var mDashboardResponse: DashboardResponse? = null
    /**
     * True when the status is ACTIVE, CANCELLED, SUSPENDED or CREATED; it selects the request made
     * by callAPIBasedOnProfile.
     */
    protected var mIsProfileCreated: Boolean = false
    /**
     * Filled from the user details' createdAt, which are fetched only when no profile counts as
     * created.
     */
    protected var mProfileCreatedOn: Long = 0L
    protected var mProfileResponse: ProfileResponse? = null
    /**
     * Starts as NOT_FOUND's status string and is replaced in onCreate by the raw status of the
     * passed profile.
     */
    protected var mProfileStatus: String = ProfileStatus.NOT_FOUND.status
    /**
     * Stays empty until a dashboard arrives; saveTimelineData stores whatever value it holds at
     * that moment.
     */
    protected var mProfileId: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this the system would not call onCreateOptionsMenu or onOptionsItemSelected for
        // this fragment.
        setHasOptionsMenu(true)
        // The caller must supply a ProfileResponse under this key; the non-null assertion throws
        // if it is absent.
        mProfileResponse =
            arguments?.getParcelable<ProfileResponse>("KEY_IS_PROFILE_RESPONSE")!!
        mProfileStatus = mProfileResponse!!.profileStatus
        // profileStatusEnum() gives the status as enum, profileStatus as raw string
        mIsProfileCreated = mProfileResponse!!.profileStatusEnum() == ProfileStatus.ACTIVE ||
                mProfileResponse!!.profileStatusEnum() == ProfileStatus.CANCELLED ||
                mProfileResponse!!.profileStatusEnum() == ProfileStatus.SUSPENDED ||
                mProfileResponse!!.profileStatusEnum() == ProfileStatus.CREATED

        // Must run after mIsProfileCreated is set, since that flag picks the request; for example,
        // a CREATED profile loads the dashboard, while NOT_FOUND fetches user details.
        callAPIBasedOnProfile()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are bound to the view lifecycle, so they stop receiving results once the view
        // is destroyed, even while the fragment itself remains.
        mViewModel.userData.observe(viewLifecycleOwner, UserDataObserver().observer)
        mViewModel.dashboardData.observe(viewLifecycleOwner, DashboardDataObserver().observer)
        mViewModel.addProfileResponse.observe(viewLifecycleOwner, AddProfileObserver().observer)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_dashboard, menu)
        menu.findItem(R.id.profile).isVisible = true
        menu.findItem(R.id.notification).isVisible = false
        menu.findItem(R.id.logout).isVisible = false
        // Reads the stored profile count with -1 as the default, so a missing count never reaches
        // the threshold of 2.
        val isEligibleToAddMoreProfile =
            EncryptedPrefsUtils.getIntFromPrefs(
                "PROFILE_COUNT",
                -1
            ) >= 2
        // Foreign manufacturer and foreign pilot accounts never see the add-profile item.
        if (AppUtils.getUserType().equals(UserAccountType.FOREIGN_MANUFACTURER) || AppUtils.getUserType()
                .equals(UserAccountType.FOREIGN_PILOT)
        ) {
            menu.findItem(R.id.add_profile).isVisible = false
        }
        // At two or more profiles the same item shows a switch icon, which matches the switch
        // branch in onOptionsItemSelected.
        if (isEligibleToAddMoreProfile) menu.findItem(R.id.add_profile)
            .setIcon(R.drawable.ic_switch)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.profile -> {
                goToProfile()
                true
            }
            R.id.notification -> {
                findNavController().navigate(NavGraphDirections.actionGoToNotificationFragment())
                true
            }
            R.id.logout -> {
                handleLogout()
                true
            }
            R.id.add_profile -> {
                // With two or more profiles the action switches profile instead of adding one
                if (EncryptedPrefsUtils.getIntFromPrefs(
                        "PROFILE_COUNT",
                        -1
                    ) >= 2
                ) {
                    // Confirming the switch runs handleLogout, which clears tokens and restarts
                    // the app; no profile is chosen in this fragment.
                    AlertDialogUtils.showAlertWithPositiveAndNegativeAction(requireContext(),
                        getString(R.string.switch_profile_message),
                        R.string.yes,
                        R.string.no,
                        DialogInterface.OnClickListener { dialog, which ->
                            handleLogout()
                            dialog.dismiss()
                        },
                        DialogInterface.OnClickListener { dialog, which ->
                            dialog.dismiss()
                        }
                    )
                } else {
                    // The message is built from HTML with the view model's current profile
                    // inserted, and legacy mode renders its tags.
                    AlertDialogUtils.showAlertWithPositiveAndNegativeAction(requireContext(),
                        HtmlCompat.fromHtml(getString(R.string.add_profile_msg, mViewModel.getProfile()), HtmlCompat.FROM_HTML_MODE_LEGACY),
                        R.string.add_profile,
                        R.string.cancel,
                        DialogInterface.OnClickListener { dialog, which ->
                            addProfile()
                            dialog.dismiss()
                        },
                        DialogInterface.OnClickListener { dialog, which ->
                            dialog.dismiss()
                        }
                    )
                }
                true
            }
            else -> {
                // Unhandled items fall through to the framework default handling.
                super.onOptionsItemSelected(item)
            }
        }
    }

    private fun addProfile() {
        try {
            // Only IllegalArgumentException is caught and shown as a generic red toast; the
            // request's outcome arrives through AddProfileObserver.
            mViewModel.addProfile()
        } catch (e: IllegalArgumentException) {
            ToastExtension.createRedToast(requireContext(), getString(R.string.txt_something_went_wrong))
        }
    }

    /**
     * Subclass hook called after user details load, once mProfileCreatedOn is set.
     */
    abstract fun getUserData()

    /**
     * Subclass hook called after a dashboard load, once mProfileId and mDashboardResponse hold the
     * new data and the logged-in profile has been set up.
     */
    abstract fun getDashboardData(data: DashboardResponse)

    private fun handleLogout() {
        // Tokens are cleared before the restart so the restarted app does not find them saved.
        AppUtils.clearSavedTokens()
        AppUtils.triggerRestart(requireContext())
    }


    /**
     * A null message falls back to the general API error text through showAlert's default
     * argument.
     */
    protected fun showErrorMsgAlert(msg: String?) {
        if (msg == null) {
            showAlert()
        } else showAlert(msg)
    }

    /**
     * The retry button reruns the profile-based request, so a failed dashboard or user-details
     * load can be repeated without leaving the screen.
     */
    protected fun showAlert(message: String = getString(R.string.general_api_error)) {
        showAlert(message, R.string.retry,
            DialogInterface.OnClickListener { dialog, which ->
                callAPIBasedOnProfile()
                dialog.dismiss()
            }
        )
    }

    protected fun showDialogAfterSomeDelay(message: String, onClickOk: () -> Unit) {
        // The no-argument Handler posts to the calling thread's looper; the alert appears 400 ms
        // later, and onClickOk runs only when OK is tapped.
        Handler().postDelayed({
            showAlert(message, R.string.ok, DialogInterface.OnClickListener { dialog, which ->
                onClickOk()
                dialog.dismiss()
            }
            )
        }, 400)
    }

    private fun callAPIBasedOnProfile() {
        if (mIsProfileCreated) mViewModel.refreshDashboardData() else mViewModel.getUserDetails()
    }


    /**
     * Compares with the account type that AppUtils reports for the current user.
     */
    protected fun compareUserType(userAccountType: UserAccountType): Boolean {
        return AppUtils.getUserType() == userAccountType
    }

    protected fun isSuccessMsgShown(): Boolean {
        // Reads the flag that saveTimelineData writes.
        return EncryptedPrefsUtils.getBooleanFromPrefs(
            "IS_TIMELINE_SUCCESS_MSG_SHOWN"
        )
    }

    protected fun profile(): String {
        // Returns an empty string when the key is missing or the stored value is null.
        return EncryptedPrefsUtils.getStringFromPrefs("PROFILE", "") ?: ""
    }

    /**
     * Stores the flag together with mProfileId, so isSuccessMsgShown and profile() read a matching
     * pair.
     */
    protected fun saveTimelineData(isShown: Boolean) {
        EncryptedPrefsUtils.saveBooleanInPrefs(
            "IS_TIMELINE_SUCCESS_MSG_SHOWN",
            isShown
        )
        EncryptedPrefsUtils.saveStringInPrefs(
            "PROFILE",
            mProfileId
        )
    }


    private fun goToProfile() {
        // UAOP data is derived from the dashboard only once one has loaded, while the profile
        // response from the arguments is always passed.
        findNavController().navigate(
            NavGraphDirections.actionGoToProfileFragment(
                mDashboardResponse?.let { mViewModel.getUAOPData(it) },
                mProfileResponse
            )
        )
    }


    private inner class UserDataObserver() :
        EventResourceObserver<UserResponse?>(handler = this@BaseBottomDashboardFragment) {
        /**
         * A null body is ignored silently here, whereas the dashboard observer shows an alert for
         * it.
         */
        override fun success(data: UserResponse?) {
            super.success(data)
            data?.let {
                mProfileCreatedOn = data.createdAt
                getUserData()
            }
        }

        override fun error(msg: String?, data: UserResponse?, ex: Throwable?) {
            super.error(msg, data, ex)
            showErrorMsgAlert(msg)
        }
    }

    private inner class DashboardDataObserver() :
        EventResourceObserver<DashboardResponse?>(handler = this@BaseBottomDashboardFragment) {
        override fun success(data: DashboardResponse?) {
            super.success(data)
            data?. let {
                mProfileId = data.profile.id
                mDashboardResponse = data
                // The assertion holds because the field was just assigned from non-null data.
                mViewModel.setupLoggedInProfile(mDashboardResponse!!, profileData)
                getDashboardData(data)
            }?: showAlert()
        }
        override fun error(msg: String?, data: DashboardResponse?, ex: Throwable?) {
            super.error(msg, data, ex)
            // As in showErrorMsgAlert, a null message falls back to the default error text.
            msg?.let {
                showAlert(msg)
            } ?: showAlert()
        }
    }

    private inner class AddProfileObserver :
        EventResourceObserver<Unit?>(handler = this@BaseBottomDashboardFragment) {
        override fun success(data: Unit?) {
            super.success(data)
            // A successfully added profile is picked up by logging out and restarting.
            handleLogout()
        }

        override fun error(msg: String?, data: Unit?, ex: Throwable?) {
            super.error(msg, data, ex)
            // This alert only offers OK, so a failed add is not retried from here.
            showAlert(msg ?: getString(R.string.general_api_error), R.string.ok)
        }
    }

    /**
     * Koin resolves this lazily on first access, which happens in the dashboard observer.
     */
    private val profileData : UserProfileData by inject()
}
