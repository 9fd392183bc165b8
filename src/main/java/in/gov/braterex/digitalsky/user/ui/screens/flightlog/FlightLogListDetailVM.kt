/*
 * View-model for a flight-log screen that loads a pilot's flight logs for a permission artifact
 * and sends edited logs back. Each operation has a private MutableLiveData trigger, and a public
 * LiveData that calls FlightPlanUseCase through switchMap. Empty input yields AbsentLiveData
 * instead of a use-case call.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.flightlog

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations

import `in`.gov.braterex.digitalsky.user.api.flightlog.FlightLogEntry
import `in`.gov.braterex.digitalsky.user.api.flightlog.PIFlightLogEntry
import `in`.gov.braterex.digitalsky.user.network.utils.AbsentLiveData
import `in`.gov.braterex.digitalsky.user.network.utils.Event
import `in`.gov.braterex.digitalsky.user.network.vo.Resource
import `in`.gov.braterex.digitalsky.user.platform.BaseViewModel
import `in`.gov.braterex.digitalsky.user.usecases.createflightplan.FlightPlanUseCase

class FlightLogListDetailVM(appContext : Application, private val flightPlanUseCase : FlightPlanUseCase) : BaseViewModel(appContext) {

    private val _permissionArtifactID = MutableLiveData<String>()
    /**
     * The pair keeps the flight plan id and its logs together, so one trigger value carries both
     * arguments of the update call.
     */
    private val _flightLogsAndFlightPlanID = MutableLiveData<Pair<String, List<PIFlightLogEntry>>>()

    val flightLogsResponse : LiveData<Event<Resource<List<FlightLogEntry>>>> = Transformations.switchMap(_permissionArtifactID) {
        // For example, setPermissionArtifactID("") returns AbsentLiveData.create() and makes no
        // use-case call; any non-empty id starts a new fetch.
        if (it.isNullOrEmpty()) AbsentLiveData.create()
        else flightPlanUseCase.getPIFlightLogsForPermissionArtifact(it)
    }

    val flightLogsUpdateResponse : LiveData<Event<Resource<List<PIFlightLogEntry>>>> = Transformations.switchMap(_flightLogsAndFlightPlanID) {
        // Only the log list is checked; an empty list skips the update even when a flight plan id
        // is present.
        if (it.second.isNullOrEmpty()) AbsentLiveData.create()
        else flightPlanUseCase.updateLogbookListForPI(it.first, it.second)
    }

    fun setPermissionArtifactID(artifactID: String) {
        _permissionArtifactID.value = artifactID
    }

    fun updateFlightLogs(flightPlanID: String, flightLogs: List<PIFlightLogEntry>) {
        // Each call replaces the pending pair, and switchMap drops the LiveData from any earlier
        // update call.
        _flightLogsAndFlightPlanID.value = Pair(flightPlanID, flightLogs)
    }

}
