/*
 * Loads the pilots for an operator and UIN and marks the ones that were already chosen. Setting
 * the operator and UIN pair through getPilotListBasedOnOperator makes pilotListReq call the use
 * case again and expose its result. getPilotList then flags the chosen pilots on the fetched list.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.flightplan.createflightplan.choosepilot

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations

import `in`.gov.braterex.digitalsky.user.api.operator.pilotassociation.OpGetAllPilots
import `in`.gov.braterex.digitalsky.user.network.utils.Event
import `in`.gov.braterex.digitalsky.user.network.vo.Resource
import `in`.gov.braterex.digitalsky.user.platform.BaseViewModel
import `in`.gov.braterex.digitalsky.user.usecases.operator.piassociation.OPPilAssociationUC

class ChoosePilotVM constructor(
    appContext: Application,
    pilAssociationUs : OPPilAssociationUC
) : BaseViewModel(appContext) {
    private val pilotList = MutableLiveData<Pair<String, String>>()
    /**
     * switchMap runs the use case once for each new pair value and forwards only the LiveData from
     * the latest call; nothing is fetched until a pair is set.
     */
    val pilotListReq: LiveData<Event<Resource<List<OpGetAllPilots>>>> = Transformations.switchMap(pilotList) {
        pilAssociationUs.opGetPilotsList(it.first,it.second)
    }

    fun getPilotListBasedOnOperator(operatorId: String, uin: String) {
        // Assigning value uses setValue, so this must be called on the main thread.
        pilotList.value = Pair(first = operatorId, second = uin)
    }

    /**
     * Sets isSelected in place on the pilot objects of data and returns data itself, and never
     * clears a flag that is already true. For data ids [1, 2, 3] and selected ids [2, 5], only
     * pilot 2 is marked and id 5 is ignored.
     */
    fun getPilotList(data: List<OpGetAllPilots>, selectedPilotList: List<OpGetAllPilots>): List<OpGetAllPilots> {
        var pList = data
        if (selectedPilotList.isNotEmpty()) {
            if (pList.isNotEmpty()) {
                selectedPilotList.forEach { pilots ->
                    // Only marks a pilot when exactly one entry has the matching id
                    pList.singleOrNull { it.id == pilots.id }?.isSelected = true
                }
            }
            else {
                // data is already empty at this point, so this replaces one empty list with
                // another.
                pList = listOf()
            }
        }
        return pList
    }
}
