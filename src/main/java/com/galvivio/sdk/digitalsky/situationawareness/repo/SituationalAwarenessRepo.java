/*
 * Wraps three Retrofit calls from RetrofitApiClient, each returning a fresh LiveData at once that
 * is filled when the enqueued call finishes. getFlightPlan and getFlightDetail post only the
 * parsed body, while getExemption posts the whole Response; every failure posts null.
 */
package com.galvivio.sdk.digitalsky.situationawareness.repo;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.galvivio.sdk.digitalsky.common.api.RetrofitApiClient;
import com.galvivio.sdk.digitalsky.flightplan.vo.Exemption;
import com.galvivio.sdk.digitalsky.situationawareness.vo.FlightDetailsRes;
import com.galvivio.sdk.digitalsky.situationawareness.vo.FlightPlan;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SituationalAwarenessRepo {

    /**
     * Each call issues a new request and returns a new LiveData, so observers of an earlier result
     * never see this one. A non-success HTTP reply has a null body, so it reaches observers as
     * null just like a network failure.
     */
    public LiveData<FlightPlan> getFlightPlan(long timestamp, String email, String filters) {
        MutableLiveData<FlightPlan> result = new MutableLiveData<>();
        RetrofitApiClient.getInstance().getFlightPlan(timestamp, email, filters)
                .enqueue(new Callback<FlightPlan>() {
                    @Override
                    public void onResponse(Call<FlightPlan> call, Response<FlightPlan> response) {
                        // postValue may be called from any thread; observers receive the value
                        // later on the main thread.
                        result.postValue(response.body());
                    }

                    @Override
                    public void onFailure(Call<FlightPlan> call, Throwable t) {
                        t.printStackTrace();
                        result.postValue(null);
                    }
                });
        return result;
    }

    public LiveData<FlightDetailsRes> getFlightDetail(String id) {
        MutableLiveData<FlightDetailsRes> resultMutableLiveData = new MutableLiveData<>();
        RetrofitApiClient.getInstance().getFlightDetail(id)
                .enqueue(new Callback<FlightDetailsRes>() {
                    @Override
                    public void onResponse(@NonNull Call<FlightDetailsRes> call, @NonNull Response<FlightDetailsRes> response) {
                        resultMutableLiveData.postValue(response.body());
                    }

                    @Override
                    public void onFailure(@NonNull Call<FlightDetailsRes> call, @NonNull Throwable t) {
                        t.printStackTrace();
                        resultMutableLiveData.postValue(null);
                    }
                });

        return resultMutableLiveData;
    }

    /**
     * Posting the whole Response keeps the HTTP code and error body available to the caller; null
     * means the call itself failed.
     */
    public LiveData<Response<Exemption>> getExemption() {
        MutableLiveData<Response<Exemption>> result = new MutableLiveData<>();

        RetrofitApiClient.getInstance().onValidateExemption()
                .enqueue(new Callback<Exemption>() {
                    @Override
                    public void onResponse(Call<Exemption> call, Response<Exemption> response) {
                        result.postValue(response);
                    }

                    @Override
                    public void onFailure(Call<Exemption> call, Throwable t) {
                        // Cancelled calls are not logged but still post null.
                        if (!call.isCanceled())
                            t.printStackTrace();
                        result.postValue(null);
                    }
                });
        return result;
    }
}
