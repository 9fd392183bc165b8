/*
 * Runs the landing screen: on creation it sends the user straight to the dashboard when both an
 * access and a refresh token are stored in encrypted prefs. Otherwise initialize hides the version
 * text, observes the policy result and starts the fetch, and PolicyObserver writes any returned
 * password and OTP policies into encrypted prefs as JSON. onViewCreated wires the sign-up,
 * know-more and login controls to navigation or a browser intent.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.landing

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.google.gson.Gson
import `in`.gov.braterex.digitalsky.user.R
import `in`.gov.braterex.digitalsky.user.api.policy.PolicyResponse
import `in`.gov.braterex.digitalsky.user.network.utils.EventResourceObserver
import `in`.gov.braterex.digitalsky.user.platform.BaseFragment
import `in`.gov.braterex.digitalsky.user.platform.EncryptedPrefsUtils
import `in`.gov.braterex.digitalsky.user.utils.UIUtils
import `in`.gov.braterex.digitalsky.user.utils.gone
import `in`.gov.braterex.digitalsky.user.utils.visible

/**
 * Defines required actions for this screen
 * For example, Login and Sign in flow
 *
 */

class LandingFg : BaseFragment() {

    private val viewModel: LandingVM by viewModels { baseViewModelFactory }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        progressIndicator()?.visible()
        // Both tokens must be non-null; if either is missing the user stays on this screen. The
        // progress indicator is hidden in both branches.
        if (EncryptedPrefsUtils.getStringFromPrefs("SHARED_ACCESS_TOKEN", null) != null
            && EncryptedPrefsUtils.getStringFromPrefs("SHARED_REFRESH_TOKEN", null) != null
        ) {
            progressIndicator()?.gone()
            findNavController().navigate(
                LandingFgDirections.showDashboard(
                    ISFROMLOGIN = true
                )
            )
        } else {
            progressIndicator()?.gone()
        }
    }

    override fun initialize(baseView: View) {

        showVersionText(baseView)
        // Observing with viewLifecycleOwner drops the observer when this fragment's view is
        // destroyed.
        viewModel.policyResponse.observe(viewLifecycleOwner, PolicyObserver().getObserver())
        viewModel.fetchPolicyData()
    }

    private inner class PolicyObserver : EventResourceObserver<PolicyResponse>(handler = this@LandingFg) {
        /**
         * A null response or a null policy field skips that write, leaving any value stored
         * earlier in place.
         */
        override fun success(data: PolicyResponse?) {
            data?.passwordPolicy?.apply {
                EncryptedPrefsUtils.saveStringInPrefs("PASSWORD_POLICY", Gson().toJson(this))
            }
            data?.otpPolicy?.apply {
                EncryptedPrefsUtils.saveStringInPrefs("OTP_POLICY", Gson().toJson(this))
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        hideToolbar()
        formatText()

        val action = LandingFgDirections.showRegistrationOptions()
        requireView().findViewById<TextView>(R.id.sign_up).setOnClickListener {
            findNavController().navigate(action)
        }

        requireView().findViewById<TextView>(R.id.know_more).setOnClickListener {

            // Opens the project site with an ACTION_VIEW intent so any installed browser can
            // handle it.
            val uri = Uri.parse("https://digitalsky.braterex.gov.in/")
            val intent = Intent(Intent.ACTION_VIEW, uri)
            try {
                startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                // No app can open the link; ignore the click
            }
        }

        val loginAction = LandingFgDirections.showLogin()
        requireView().findViewById<Button>(R.id.login_btn).setOnClickListener {
            findNavController().navigate(loginAction)
        }
    }

    /**
     * Hides the version TextView; nothing is shown here.
     */
    private fun showVersionText(baseView: View) {
        baseView.findViewById<TextView>(R.id.version_text)
            .gone()
    }

    private fun formatText() {

        // The same SpannableString variable is reused for both texts; the bold range runs from
        // offset 19, and below from 22, to each string's end, so those offsets have to stay within
        // the resource strings.
        var spannable = SpannableString(getString(R.string.digital_sky_know_more))
        UIUtils.setBoldSpan(spannable, 19, spannable.length)
        requireView().findViewById<TextView>(R.id.know_more).text = spannable

        spannable = SpannableString(getString(R.string.new_user_sign_up))
        UIUtils.setBoldSpan(spannable, 22, spannable.length)
        requireView().findViewById<TextView>(R.id.sign_up).text = spannable
    }

    override fun getLayoutId(): Int = R.layout.fg_landing

}
