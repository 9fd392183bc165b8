/*
 * Shows a full-screen dialog after an account is created, telling the user which registration form
 * to continue and offering to do it now or later. onCreate reads the account type from the
 * fragment arguments and saves its role in encrypted preferences under "USER_TYPE". onCreateView
 * then builds the message from that type and attaches both buttons to this fragment's onClick,
 * which navigates to the dashboard. The Fragment lifecycle calls onCreate before onCreateView, so
 * the lateinit type is always set when the view reads it.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.account_creation.common

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import `in`.gov.braterex.digitalsky.user.R
import `in`.gov.braterex.digitalsky.user.platform.EncryptedPrefsUtils
import `in`.gov.braterex.digitalsky.user.ui.components.BaseFullScreenDialogFrag
import `in`.gov.braterex.digitalsky.user.ui.screens.account_creation.common.helpers.UserAccountType

/**
 * This fragment serves a common purpose for each fragment of
 * account creation modules.
 */
class AccountCreationSuccessFg : BaseFullScreenDialogFrag(), View.OnClickListener {

    private lateinit var mContinueAction: TextView
    private lateinit var mDoLaterAction: TextView
    /**
     * Reading this before onCreate has run throws UninitializedPropertyAccessException.
     */
    private lateinit var userAccountType: UserAccountType

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = AccountCreationSuccessFgArgs.fromBundle(requireArguments())
        this.userAccountType = args.ACCOUNTTYPE
        // This runs on every onCreate, including recreation after a configuration change, and
        // overwrites any value already stored under this key.
        EncryptedPrefsUtils.saveStringInPrefs("USER_TYPE", userAccountType.role)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(
            R.layout.account_creation_success_fg,
            container,
            false
        )
        // The when is used as an expression and has no else branch, so it must cover every
        // UserAccountType value to compile. Adding a new account type therefore requires a new
        // branch here.
        val contentText = when (userAccountType) {
            UserAccountType.INDIAN_MANUFACTURER -> {
                // Each branch fills the same format string with a different label resource, so
                // only the role name changes in the message.
                getString(R.string.continue_registration_form, getString(R.string.manufacturer))
            }
            UserAccountType.INDIVIDUAL_OPERATOR -> {
                getString(R.string.continue_registration_form, getString(R.string.operator))
            }
            UserAccountType.COMPANY_OPERATOR -> {
                getString(
                    R.string.continue_registration_form,
                    getString(R.string.company_operator)
                )
            }
            UserAccountType.INDIAN_PILOT -> {
                getString(R.string.continue_registration_form, getString(R.string.pilot))
            }
            UserAccountType.FOREIGN_MANUFACTURER -> {
                getString(
                    R.string.continue_registration_form,
                    getString(R.string.foreign_manufacturer)
                )
            }
            UserAccountType.FOREIGN_PILOT -> {
                getString(R.string.continue_registration_form, getString(R.string.foreign_pilot))
            }
        }

        // Set Text for text_continue_registration
        view.findViewById<TextView>(R.id.text_continue_registration).text = contentText

        // Continue Action
        mContinueAction = view.findViewById(R.id.continue_action)
        // Both buttons share this fragment as their listener, and onClick tells them apart by view
        // id.
        mContinueAction.setOnClickListener(this)

        // Do Later Action
        mDoLaterAction = view.findViewById(R.id.do_later_action)
        mDoLaterAction.setOnClickListener(this)

        return view
    }

    override fun onClick(view: View?) {
        // A null view or any other id matches no branch, so the click is ignored.
        when (view?.id) {
            R.id.continue_action -> {
                // Continue passes true to showDashboard, while Do Later relies on that factory's
                // default argument.
                findNavController().navigate(
                    AccountCreationSuccessFgDirections.showDashboard(true)
                )
            }
            R.id.do_later_action -> {
                findNavController().navigate(
                    AccountCreationSuccessFgDirections.showDashboard()
                )
            }
        }
    }

}
