/*
 * Drives a dashboard screen through three LiveData streams, each fed by a private trigger LiveData
 * via switchMap, so setting a trigger value starts the matching use-case call and observers
 * receive the result wrapped in Event and Resource. Dashboard data is refetched on demand, user
 * data is loaded by the IAM id kept in encrypted preferences, and adding a profile sends a request
 * whose role depends on the current user type. The helpers getUAOPData and setupLoggedInProfile
 * work on a DashboardResponse already delivered by dashboardData, and getProfile returns a display
 * label for the same user-type mapping.
 */
package `in`.gov.braterex.digitalsky.user.ui.components.commondashboard

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations

import `in`.gov.braterex.digitalsky.user.R
import `in`.gov.braterex.digitalsky.user.api.dashboard.ApplicationStatus
import `in`.gov.braterex.digitalsky.user.api.dashboard.ApplicationType
import `in`.gov.braterex.digitalsky.user.api.dashboard.DashboardResponse
import `in`.gov.braterex.digitalsky.user.api.user.UserResponse
import `in`.gov.braterex.digitalsky.user.api.user.multiprofile.MultiProfileRequest
import `in`.gov.braterex.digitalsky.user.featuredata.userinfo.UserProfileData
import `in`.gov.braterex.digitalsky.user.network.utils.Event
import `in`.gov.braterex.digitalsky.user.network.vo.Resource
import `in`.gov.braterex.digitalsky.user.platform.BaseViewModel
import `in`.gov.braterex.digitalsky.user.platform.EncryptedPrefsUtils
import `in`.gov.braterex.digitalsky.user.ui.common.md.Application as DashboardApplication
import `in`.gov.braterex.digitalsky.user.ui.common.md.Status
import `in`.gov.braterex.digitalsky.user.ui.common.md.UAOPDataDetails
import `in`.gov.braterex.digitalsky.user.ui.screens.account_creation.common.helpers.UserAccountType
import `in`.gov.braterex.digitalsky.user.usecases.dashboard.DashboardUC
import `in`.gov.braterex.digitalsky.user.usecases.user.UserUC
import `in`.gov.braterex.digitalsky.user.utils.AppUtils
import `in`.gov.braterex.digitalsky.user.utils.DateUtil

/**
 * ViewModel for the bottom dashboard, populated according to user type
 */
class BaseBottomDashboardVM(
    appContext: Application,
    private val dashboardUC: DashboardUC,
    private val userUC: UserUC,
) : BaseViewModel(appContext) {

    /**
     * The trigger's value is never read; any assignment re-runs the switchMap below.
     */
    private val _dashboardRequest = MutableLiveData<Any>()
    val dashboardData: LiveData<Event<Resource<DashboardResponse>>> = Transformations.switchMap(_dashboardRequest) {
        // Always requests with the fixed arguments 0 and 1000, whatever value triggered it.
        dashboardUC.getDashboardData(0, 1000)
    }

    private val _userRequest = MutableLiveData<String>()
    /**
     * Each new id replaces the previous source, so only the latest request's result reaches
     * observers.
     */
    val userData: LiveData<Event<Resource<UserResponse>>> = Transformations.switchMap(_userRequest) {
        userUC.getUserData(it)
    }

    private val _addProfileRequest = MutableLiveData<MultiProfileRequest>()
    val addProfileResponse: LiveData<Event<Resource<Unit>>> = Transformations.switchMap(_addProfileRequest) {
        // The request's id is passed both as a separate argument and inside the request body.
        userUC.addProfile(it.id, it)
    }


    fun refreshDashboardData() {
        // Setting the value dispatches even when it equals the last one, so every call refetches;
        // as a setValue call it must run on the main thread.
        _dashboardRequest.value = ""

    }

    fun getUserDetails() {
        // The id is read from encrypted preferences on every call, so a changed stored id is used
        // on the next call.
        val iamId =
            EncryptedPrefsUtils.getStringFromPrefs("SHARED_IAM_ID", "")
        _userRequest.value = iamId
    }

    fun getUAOPData(dashboardResponse: DashboardResponse): UAOPDataDetails? {
        var uaopDataDetails: UAOPDataDetails? = null
        // A null or empty application list skips the loop and returns null.
        if (dashboardResponse.applications?.isNotEmpty() == true) {
            // The loop never breaks, so when several applications match, the last one wins: an
            // approved entry followed by an under-review entry yields the under-review details.
            dashboardResponse.applications!!.forEach { application ->
                if (application.type.equals(ApplicationType.UAOP.type) &&
                    (application.status.equals(ApplicationStatus.APPROVED.status) ||
                            application.status.equals(ApplicationStatus.UNDER_REVIEW.status)) &&
                    application.applicantId == dashboardResponse.profile?.id
                ) {
                    // A match with no uaopObj returns null at once, discarding any details set by
                    // an earlier match.
                    if (dashboardResponse.profile.uaopObj != null) {
                        var uaop: String
                        // Under review shows the UAOP application id; approved shows the issued
                        // UAOP value.
                        if (application.status.equals(ApplicationStatus.UNDER_REVIEW.status)) {
                            uaop = dashboardResponse.profile.uaopObj.uaopApplicationId
                        } else {
                            uaop = dashboardResponse.profile.uaopObj.uaop
                        }
                        val uaopDate = dashboardResponse.profile.uaopObj.uaopIssuedOn
                        // The application date is reformatted from the microsecond pattern to a
                        // display pattern, and the status becomes VERIFIED or UNDER_REVIEW.
                        val uaopApplication = DashboardApplication(
                            application.dataId,
                            ApplicationType.UAOP,
                            dashboardResponse.profile.firstName + " " + dashboardResponse.profile.lastName,
                            null,
                            DateUtil.getFormattedDate(
                                application.applicationDate,
                                "yyyy-MM-dd'T'HH:mm:ss.SSSSSS",
                                "dd MMM yyyy hh:mm aaa"
                            ),
                            if (application.status.equals(ApplicationStatus.APPROVED.status))
                                Status.VERIFIED else Status.UNDER_REVIEW,
                            application.referenceId,
                            null,
                            null,
                            null,
                            null,
                            application.applicantId,
                            application.queries,
                            application.owners
                        )
                        uaopDataDetails = UAOPDataDetails(uaop, uaopDate, uaopApplication)

                    } else return null

                }


            }
        }


        return uaopDataDetails


    }

    fun setupLoggedInProfile(
        dashboardResponse: DashboardResponse,
        profileData: UserProfileData
    ) {

        // Copies seven fields from the profile, which is dereferenced without a null check.
        profileData.setUserProfileDetails(
            dashboardResponse.profile.status,
            dashboardResponse.profile.createdOn,
            dashboardResponse.profile.id,
            dashboardResponse.profile.firstName,
            dashboardResponse.profile.lastName,
            dashboardResponse.profile.mobile,
            dashboardResponse.profile.email
        )

    }

    fun addProfile() {
        try {
            val iamId = EncryptedPrefsUtils.getStringFromPrefs("SHARED_IAM_ID", "")
            // The role comes from getAnotherProfile, which throws for unsupported user types.
            val request = MultiProfileRequest(getAnotherProfile(), iamId!!)
            _addProfileRequest.value = request
        } catch (e: IllegalArgumentException) {
            // Rethrows a new IllegalArgumentException without a message, so the caller must handle
            // unsupported user types.
            throw IllegalArgumentException()
        }
    }

    /**
     * Role of the second profile that can be added for the current user type
     */
    private fun getAnotherProfile(): String {
        // Pairs each type with its counterpart: individual operator with Indian pilot, and company
        // operator with Indian manufacturer, in both directions.
        return when (AppUtils.getUserType()) {
            UserAccountType.INDIVIDUAL_OPERATOR -> UserAccountType.INDIAN_PILOT.role
            UserAccountType.COMPANY_OPERATOR -> UserAccountType.INDIAN_MANUFACTURER.role
            UserAccountType.INDIAN_MANUFACTURER -> UserAccountType.COMPANY_OPERATOR.role
            UserAccountType.INDIAN_PILOT -> UserAccountType.INDIVIDUAL_OPERATOR.role
            else -> {
                throw IllegalArgumentException()
            }
        }
    }

    fun getProfile(): String {
        // Uses the same type split as getAnotherProfile, but returns "--" for other types instead
        // of throwing.
        return when (AppUtils.getUserType()) {
            UserAccountType.INDIVIDUAL_OPERATOR -> appContext.getString(R.string.pilot)
            UserAccountType.COMPANY_OPERATOR -> appContext.getString(R.string.manufacturer)
            UserAccountType.INDIAN_MANUFACTURER -> appContext.getString(R.string.operator)
            UserAccountType.INDIAN_PILOT -> appContext.getString(R.string.operator)
            else -> "--"
        }
    }
}
