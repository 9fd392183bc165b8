/*
 * Holds the dashboard's profile request. Calling getProfileData pushes a value into a trigger
 * LiveData, the switchMap on it asks ProfileCreationUC for a profile LiveData, and profileResponse
 * then mirrors that LiveData.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.genericdashboard

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations

import `in`.gov.braterex.digitalsky.user.api.profile.ProfileResponse
import `in`.gov.braterex.digitalsky.user.network.utils.Event
import `in`.gov.braterex.digitalsky.user.network.vo.Resource
import `in`.gov.braterex.digitalsky.user.platform.BaseViewModel
import `in`.gov.braterex.digitalsky.user.usecases.profile_creation.ProfileCreationUC

class GenericDashboardVM(
    appContext: Application,
    private val profileCreationUC: ProfileCreationUC
) :
    BaseViewModel(appContext) {

    /**
     * Only the act of setting this value matters, because the switchMap lambda never reads its
     * content.
     */
    private val _profileData = MutableLiveData<Any>()
    val profileResponse: LiveData<Event<Resource<ProfileResponse>>> =
        Transformations.switchMap(_profileData) {
            profileCreationUC.getProfileData()
        }

    fun getProfileData() {
        _profileData.value = ""
    }
}
