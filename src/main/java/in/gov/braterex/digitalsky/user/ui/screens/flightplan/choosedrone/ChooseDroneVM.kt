/*
 * Turns screen inputs into request streams for the choose-drone screen. Setting an operator id
 * leads switchMap to call uinUseCase.getUINList, and setting an RPAS id leads it to call
 * rpasUseCase.getRPASData. Each call's result appears on uinListReq or rpasDataResponse, and a
 * newer id replaces the stream from the previous request.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.flightplan.choosedrone

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations

import `in`.gov.braterex.digitalsky.user.api.operator.uinapplication.RPASData
import `in`.gov.braterex.digitalsky.user.api.uinlist.UinListResponse
import `in`.gov.braterex.digitalsky.user.network.utils.Event
import `in`.gov.braterex.digitalsky.user.network.vo.Resource
import `in`.gov.braterex.digitalsky.user.platform.BaseViewModel
import `in`.gov.braterex.digitalsky.user.usecases.operator.uin.UinUseCase
import `in`.gov.braterex.digitalsky.user.usecases.rpas.RPASUseCase

class ChooseDroneVM(appContext: Application, uinUseCase: UinUseCase, rpasUseCase: RPASUseCase) : BaseViewModel(appContext) {

    private val uinList = MutableLiveData<String>()
    /**
     * switchMap runs the use case only while uinListReq has an active observer, so the screen must
     * observe it for getUINList to start a request.
     */
    val uinListReq: LiveData<Event<Resource<List<UinListResponse>>>> = Transformations.switchMap(uinList) {
        uinUseCase.getUINList(it)
    }

    private val _rpasID = MutableLiveData<String>()

    val rpasDataResponse: LiveData<Event<Resource<RPASData>>> = Transformations.switchMap(_rpasID) {
        rpasUseCase.getRPASData(it)
    }

    fun getUINList(operatorId: String) {
        // setValue must be called on the main thread; calling it from a background thread throws.
        uinList.value = operatorId
    }

    fun setRPASId(rpasID: String) {
        // The RPAS lookup starts only once an id is set here and rpasDataResponse is being
        // observed.
        _rpasID.value = rpasID
    }

}
