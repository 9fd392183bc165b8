/*
 * Fetches one flight's details by reference id; every call builds a new repository request and
 * LiveData, with nothing cached in the view model.
 */
package com.galvivio.sdk.digitalsky.situationawareness.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.galvivio.sdk.digitalsky.situationawareness.repo.SituationalAwarenessRepo;
import com.galvivio.sdk.digitalsky.situationawareness.vo.FlightDetailsRes;

public class FilterDetailViewModel extends ViewModel {

    public LiveData<FlightDetailsRes> getFlightDetail(String refId) {
        return new SituationalAwarenessRepo().getFlightDetail(refId);
    }
}
