/*
 * Fetches a pilot's data by ID for observers. setPilotId pushes the ID into a private LiveData,
 * and switchMap asks ProfileUseCase.getPilotData for each new ID. pilDataResponse then follows
 * only the source for the latest ID, so nothing emits until setPilotId has been called once.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.profile.viewprofile

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import `in`.gov.braterex.digitalsky.user.api.pilot.pilotdetails.Pilot
import `in`.gov.braterex.digitalsky.user.network.utils.Event
import `in`.gov.braterex.digitalsky.user.network.vo.Resource
import `in`.gov.braterex.digitalsky.user.platform.BaseViewModel
import `in`.gov.braterex.digitalsky.user.usecases.view_profile.ProfileUseCase

class ProfileDetailsVM(
    appContext: Application,
    private val profileUseCase: ProfileUseCase
) : BaseViewModel(appContext) {
    private val _pilID: MutableLiveData<String> = MutableLiveData()
    val pilDataResponse: LiveData<Event<Resource<Pilot>>> = Transformations.switchMap(_pilID) { pilotID ->
        profileUseCase.getPilotData(pilotID)
    }

    fun setPilotId(oprID: String){
        // Assigning value must happen on the main thread; from a background thread, postValue
        // would be needed instead.
        _pilID.value = oprID
    }
}
