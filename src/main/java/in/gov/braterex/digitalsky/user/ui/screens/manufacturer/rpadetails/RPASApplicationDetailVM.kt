/*
 * The rpaId setter stores the id and also pushes it into rpaIdData. rpaDataResponse then switches
 * to the use case's LiveData for each pushed id, so only the latest id's result is followed.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.manufacturer.rpadetails

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import `in`.gov.braterex.digitalsky.user.api.operator.uinapplication.RPASData
import `in`.gov.braterex.digitalsky.user.network.utils.Event
import `in`.gov.braterex.digitalsky.user.network.vo.Resource
import `in`.gov.braterex.digitalsky.user.platform.BaseViewModel
import `in`.gov.braterex.digitalsky.user.usecases.rpas.RPASUseCase

/**
 * The drone model behind an RPA application: setting rpaId loads it (GET rpas/{id}).
 */
class RPASApplicationDetailVM(appContext: Application, private val rpasUseCase: RPASUseCase) : BaseViewModel(appContext) {

    private val rpaIdData = MutableLiveData<String>()

    var rpaId: String = ""
        set(value) {
            field = value
            // The value is pushed even when it matches the old one, so assigning the same id again
            // requests the model again. This uses setValue, so assign it on the main thread.
            rpaIdData.value = value
        }

    val rpaDataResponse: LiveData<Event<Resource<RPASData>>> =
        Transformations.switchMap(rpaIdData) { rpasUseCase.getRPASData(it) }
}
