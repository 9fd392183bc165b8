/*
 * Exposes two drone lists from the serial number use case. Each list loads when a placeholder
 * value is pushed into its own trigger LiveData, which switchMap turns into a use case call.
 * invokeAllRPASListData loads the full list, and getRPASforUser stores an id before loading the
 * per-user list.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.manufacturer.adddroneserialno.vm

import android.app.Application

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations

import `in`.gov.braterex.digitalsky.user.platform.BaseViewModel
import `in`.gov.braterex.digitalsky.user.usecases.manufacturer.serialnum.SerialNumberUseCase

class DroneListVM(appContext: Application, private val serialNoUseCase: SerialNumberUseCase)
    : BaseViewModel(appContext) {

    /**
     * Reading this before getRPASforUser assigns it would throw, but the per-user switch only runs
     * after that method has set it.
     */
    private lateinit var mManufactureId: String

    private val allRPASValue = MutableLiveData<Any>()
    // for Manufactures
    val getAllRPAS = Transformations.switchMap(allRPASValue) {
        serialNoUseCase.getAllRpaUseCaseHandler()
    }

    //By User
    private val rpasForUser = MutableLiveData<Any>()
    val getRPASForUser = Transformations.switchMap(rpasForUser) {
        serialNoUseCase.getAllRpaForUserUseCaseHandler(mManufactureId)
    }

     fun  invokeAllRPASListData(){
        // The empty string carries no data. Each setValue, even with the same value, runs the
        // switch again and makes a new use case call.
        allRPASValue.value=""
    }

    fun getRPASforUser(userName : String){
        // This must come before the trigger, because the switch reads mManufactureId when it runs.
        mManufactureId = userName
        rpasForUser.value = ""
    }

}
