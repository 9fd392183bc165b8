/*
 * Shows the account details screen for the signed-in user. onCreate reads the UAOP details and
 * profile response from the navigation arguments, and initialize uses them to bind views. It shows
 * a UAOP summary card only when UAOP data arrived and the view model allows it. It also chooses
 * between a pilot profile card and an operator details card by the stored user type.
 * onActivityCreated then fills phone and email from the view model. A logout menu item wipes
 * stored user data and tokens and restarts the app.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.profile

import android.os.Bundle
import android.text.TextUtils
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import `in`.gov.braterex.digitalsky.user.R
import `in`.gov.braterex.digitalsky.user.api.profile.ProfileResponse
import `in`.gov.braterex.digitalsky.user.api.profile.ProfileStatus
import `in`.gov.braterex.digitalsky.user.featuredata.userinfo.UserProfileData
import `in`.gov.braterex.digitalsky.user.platform.BaseFragment
import `in`.gov.braterex.digitalsky.user.ui.common.md.UAOPDataDetails
import `in`.gov.braterex.digitalsky.user.ui.custom.StatusView
import `in`.gov.braterex.digitalsky.user.ui.custom.dashboard.helpers.StatusViewType
import `in`.gov.braterex.digitalsky.user.ui.screens.account_creation.common.helpers.UserAccountType
import `in`.gov.braterex.digitalsky.user.utils.AppUtils
import `in`.gov.braterex.digitalsky.user.utils.DateUtil
import `in`.gov.braterex.digitalsky.user.utils.visible
import org.koin.android.ext.android.inject

class ProfileFragment : BaseFragment() {


    private lateinit var mTxtDesignation: TextView
    private lateinit var mEmail: TextView
    private lateinit var mMobile: TextView
    private lateinit var mUAOP: TextView
    private lateinit var mIssuedOn: TextView
    private lateinit var mExpiresIn: TextView
    private lateinit var mUAOPCard: ConstraintLayout
    private lateinit var mUAOPDetailsCard: CardView
    private lateinit var mViewMyProfileCard: CardView
    private lateinit var operatorProfile: CardView
    private lateinit var mStatus: StatusView
    /**
     * When this is null the UAOP branch in initialize is skipped, so mStatus, mUAOPCard,
     * mUAOPDetailsCard, mUAOP, mIssuedOn and mExpiresIn stay unassigned and reading them would
     * throw UninitializedPropertyAccessException.
     */
    private var mUAOPData: UAOPDataDetails? = null
    private val viewModel: ProfileViewModel by viewModels { baseViewModelFactory }
    private val profileData: UserProfileData by inject()
    /**
     * Passed on unchanged to the view-my-profile screen, and its status and previous profile
     * decide whether that card is dimmed and disabled.
     */
    private var mProfileResponse: ProfileResponse? = null


    /**
     * requireArguments throws IllegalStateException if the fragment was opened without an
     * arguments bundle; both fields are set before super.onCreate runs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        val args = ProfileFragmentArgs.fromBundle(requireArguments())
        mUAOPData = args.UAOPDATA
        mProfileResponse = args.STATUS
        super.onCreate(savedInstanceState)
    }

    override fun getLayoutId(): Int {
        return R.layout.fg_profile
    }

    override fun initialize(baseView: View) {
        // Without this flag onCreateOptionsMenu is not called, so the logout item never appears.
        setHasOptionsMenu(true)

        mMobile = baseView.findViewById(R.id.txt_mobile)
        mEmail = baseView.findViewById(R.id.txt_email)
        mTxtDesignation = baseView.findViewById(R.id.txt_designation)

        //UAOP Management.
        if (mUAOPData != null && viewModel.isUaopCardToShow) {
            mStatus = baseView.findViewById(aero.aai.digitalskyplatform.R.id.statusView)
            mStatus.setDocStatus(mUAOPData!!.application.status, StatusViewType.UAOP)
            mUAOPDetailsCard = baseView.findViewById(R.id.uaop_details)
            mUAOPDetailsCard.visible()

            mUAOPCard = baseView.findViewById(R.id.uaop_card)
            // The !! here holds because this listener is only attached when mUAOPData was
            // non-null, and the field is only written in onCreate.
            mUAOPCard.setOnClickListener {
                findNavController().navigate(ProfileFragmentDirections.loadUAOPDetails(mUAOPData!!))
            }
            mUAOP = baseView.findViewById(R.id.txt_uaop)
            mIssuedOn = baseView.findViewById(R.id.txt_issued_on)
            mExpiresIn = baseView.findViewById(R.id.txt_expire_in)

            with(mUAOPData!!) {
                mUAOP.text = uaop
                // The two patterns convert an ISO-style UTC timestamp with milliseconds into day,
                // short month name, year and a 12-hour time with an AM/PM marker.
                mIssuedOn.text = DateUtil.getFormattedDate(
                    uaopIssuedOn,
                    "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                    "dd MMM yyyy hh:mm aaa"
                )
                mExpiresIn.text =
                    uaopIssuedOn
            }
        }

        mViewMyProfileCard = baseView.findViewById(R.id.view_my_profile)
        operatorProfile = baseView.findViewById(R.id.user_details)
        // mProfileResponse may be null here; it is handed to the destination as it is.
        mViewMyProfileCard.setOnClickListener {
            findNavController().navigate(
                ProfileFragmentDirections.loadViewMyProfile(
                    mProfileResponse
                )
            )
        }

        // Only the two pilot account types see the view-my-profile card; every other user type
        // sees the operator details card instead.
        if (AppUtils.userType == UserAccountType.FOREIGN_PILOT || AppUtils.userType == UserAccountType.INDIAN_PILOT) {
            mViewMyProfileCard.visibility = View.VISIBLE
            operatorProfile.visibility = View.GONE
        } else {
            mViewMyProfileCard.visibility = View.GONE
            operatorProfile.visibility = View.VISIBLE
        }
        // The card is disabled only when both conditions hold: the status is NOT_FOUND and there
        // is no previous profile. This comes after setOnClickListener, which makes a view
        // clickable again, so moving it earlier would undo isClickable = false.
        if (mProfileResponse?.profileStatus == ProfileStatus.NOT_FOUND.status) {
            if (mProfileResponse?.previousProfile == null) {
                mViewMyProfileCard.alpha = 0.5f
                mViewMyProfileCard.isClickable = false
            }
        }
    }

    /**
     * Writes to mMobile, mEmail and mTxtDesignation, so it depends on initialize having already
     * assigned those lateinit fields.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // A null or empty phone shows "-" rather than a blank field; email below follows the same
        // rule.
        if (!TextUtils.isEmpty(viewModel.phone) && !TextUtils.isEmpty(viewModel.phone))
            mMobile.text = viewModel.phone
        else
            mMobile.text = "-"

        if (!TextUtils.isEmpty(viewModel.email) && !TextUtils.isEmpty(viewModel.email))
            mEmail.text = viewModel.email
        else
            mEmail.text = "-"
        // Designation always shows the not-available string; no value is read for it.
        mTxtDesignation.text = getString(R.string.na)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_logout, menu)
        setScreenTitleAndSubTitle(getString(R.string.account_details))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.logout -> {
                handleLogout()
                // Returning true marks the logout click as handled so it is not passed to the
                // superclass.
                return true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun handleLogout() {
        // Stored profile data and saved tokens are cleared before the restart, so the restarted
        // app finds no signed-in session.
        profileData.clearUserData()
        AppUtils.clearSavedTokens()
        AppUtils.triggerRestart(requireContext())
    }


}
