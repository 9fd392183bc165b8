/*
 * Turns a new serial number into a use case request. addNewSerialNumber sets the trigger LiveData,
 * and switchMap passes that value with mSelectedDroneID to addSerialNumberUseCaseHandler, exposing
 * the result as newDroneSerialNumber.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.manufacturer.adddroneserialno.vm

import android.app.Application

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations

import `in`.gov.braterex.digitalsky.user.api.manufacturer.serialnum.DroneNewSerialNumber
import `in`.gov.braterex.digitalsky.user.platform.BaseViewModel
import `in`.gov.braterex.digitalsky.user.usecases.manufacturer.serialnum.SerialNumberUseCase

class AddDroneSerialNoVM(
    appContext: Application,
    val serialNoUseCase: SerialNumberUseCase
) : BaseViewModel(appContext) {

    private val newSerialNumberAPI = MutableLiveData<DroneNewSerialNumber>()

    /**
     * mSelectedDroneID is read when the switch runs, so set it before addNewSerialNumber. Each new
     * value drops the previous handler's LiveData.
     */
    val newDroneSerialNumber = Transformations.switchMap(newSerialNumberAPI) {
        serialNoUseCase.addSerialNumberUseCaseHandler(it, mSelectedDroneID)
    }

    fun addNewSerialNumber(data: DroneNewSerialNumber) {
        newSerialNumberAPI.value = data
    }

    var mSelectedDroneID: String = ""
}
