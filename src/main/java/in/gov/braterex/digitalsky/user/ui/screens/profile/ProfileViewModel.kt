/*
 * Exposes the stored user's name, email and phone for the profile screen, read from the injected
 * UserProfileData on every access. It also reports whether the operator card applies to the
 * current account type.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.profile

import android.app.Application

import `in`.gov.braterex.digitalsky.user.featuredata.userinfo.UserProfileData
import `in`.gov.braterex.digitalsky.user.platform.BaseViewModel
import `in`.gov.braterex.digitalsky.user.ui.screens.account_creation.common.helpers.UserAccountType
import `in`.gov.braterex.digitalsky.user.utils.AppUtils

import org.koin.core.inject

class ProfileViewModel(appContext: Application) : BaseViewModel(appContext) {
  /**
   * Koin resolves this lazily on first use. The getters below re-read the user details on each
   * call instead of caching them.
   */
  private val profileData: UserProfileData by inject()

  /**
   * Joins the first and last names with a single space. A null part appears as the text null.
   */
  val fullName: String
    get() = "${profileData.getUserDetails()._nameFirst} ${profileData.getUserDetails()._nameLast}"

  /**
   * If _email is null, toString() gives the text "null" instead of throwing. The same
   * applies to phone.
   */
  val email: String
    get() = profileData.getUserDetails()._email.toString()

  val phone: String
    get() = profileData.getUserDetails()._mobile.toString()

  /**
   * True only for the two operator account types. Any other userType gives false.
   */
  val isUaopCardToShow: Boolean
    get() = AppUtils.userType == UserAccountType.INDIVIDUAL_OPERATOR || AppUtils.userType == UserAccountType.COMPANY_OPERATOR
}
