/*
 * Follows the same trigger pattern as the RPA detail view model. Assigning RPASId stores it and
 * pushes it into rpasIdData, and serialListResponse switches to a new serial-list LiveData for
 * each pushed id.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.manufacturer.rpadetails.serial

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import `in`.gov.braterex.digitalsky.user.network.utils.Event
import `in`.gov.braterex.digitalsky.user.network.vo.Resource
import `in`.gov.braterex.digitalsky.user.platform.BaseViewModel
import `in`.gov.braterex.digitalsky.user.ui.custom.dashboard.models.SerialData
import `in`.gov.braterex.digitalsky.user.usecases.rpas.RPASUseCase

/**
 * The serial numbers of one RPA model: setting RPASId loads its list (GET rpas/{id}/serials).
 */
class SerialVM(appContext: Application, private val rpasUseCase: RPASUseCase) : BaseViewModel(appContext) {

    private val rpasIdData = MutableLiveData<String>()

    var RPASId: String = ""
        set(value) {
            field = value
            // Every assignment, even of the same id, requests the list again. It uses setValue, so
            // assign it on the main thread.
            rpasIdData.value = value
        }

    /**
     * Only the newest id's response is followed; switchMap stops listening to the source for an
     * earlier id.
     */
    val serialListResponse: LiveData<Event<Resource<List<SerialData>>>> =
        Transformations.switchMap(rpasIdData) { rpasUseCase.getRPASSerialList(it) }
}
