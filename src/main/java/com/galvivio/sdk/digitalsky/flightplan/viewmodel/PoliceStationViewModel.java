/*
 * Turns search requests into a live police-station result: setRequest posts a SearchRequest, and
 * entities switches to a fresh repository lookup each time that request changes.
 */
package com.galvivio.sdk.digitalsky.flightplan.viewmodel;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.galvivio.sdk.digitalsky.flightplan.repo.PoliceStationSearchRepo;
import com.galvivio.sdk.digitalsky.flightplan.vo.policestation.PoliceStationRes;
import com.galvivio.sdk.digitalsky.flightplan.vo.policestation.SearchRequest;
import com.galvivio.sdk.digitalsky.utils.Objects;

public class PoliceStationViewModel extends ViewModel {

    private final MutableLiveData<SearchRequest> searchRequest = new MutableLiveData<>();

    /**
     * switchMap drops the previous lookup on each new request; returning null for a blank name
     * leaves entities without a new source, so it keeps its last value instead of running a
     * search.
     */
    private LiveData<PoliceStationRes> entities = Transformations.switchMap(searchRequest, request -> {
        if (request != null && !TextUtils.isEmpty(request.name)) {
            return new PoliceStationSearchRepo().getPoliceStation(request.name, request.lat, request.lng);
        }
        return null;
    });

    public LiveData<PoliceStationRes> getEntities() {
        return entities;
    }

    public void setRequest(String text, double lat, double lng) {
        final SearchRequest update = new SearchRequest(text, lat, lng);
        // Skipping an equal request avoids a repeat search; postValue is asynchronous, so a second
        // call before it lands still compares against the old value.
        if (Objects.equals(searchRequest.getValue(), update)) {
            return;
        }
        searchRequest.postValue(update);
    }
}
