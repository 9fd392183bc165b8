/*
 * Runs an asynchronous search for a query text near a latitude and longitude and exposes the
 * result through a new LiveData on each call.
 */
package com.galvivio.sdk.digitalsky.flightplan.repo;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.galvivio.sdk.digitalsky.common.api.RetrofitApiClient;
import com.galvivio.sdk.digitalsky.flightplan.vo.policestation.PoliceStationRes;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PoliceStationSearchRepo {

    public LiveData<PoliceStationRes> getPoliceStation(String query,double lat, double lng) {
        MutableLiveData<PoliceStationRes> liveData = new MutableLiveData<>();
        RetrofitApiClient.getInstance().getPoliceStationSearch(query,lat, lng).enqueue(new Callback<PoliceStationRes>() {
            @Override
            public void onResponse(Call<PoliceStationRes> call, Response<PoliceStationRes> response) {
                // Only the body is posted, so an HTTP error reply (null body) and a network
                // failure both reach observers as null and cannot be told apart.
                liveData.postValue(response.body());
            }

            @Override
            public void onFailure(Call<PoliceStationRes> call, Throwable t) {
                if(!call.isCanceled()) {
                    t.printStackTrace();
                }
               liveData.postValue(null);
            }
        });


        return liveData;

    }
}
