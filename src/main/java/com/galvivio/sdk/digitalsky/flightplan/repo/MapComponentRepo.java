/*
 * Wraps asynchronous Retrofit calls made through the shared RetrofitApiClient instance in
 * LiveData. The calls are a daylight-time lookup for a date, an exemption check, reverse geocoding
 * of a latitude and longitude, and circle or polygon coordinate checks for an agency. Every method
 * builds a new MutableLiveData, enqueues its call and returns at once, before any result exists.
 * The callback later posts one value: the response, or for daylight its code and body, on any HTTP
 * reply, or null when the call fails. Observers must therefore treat null as a request that got no
 * reply.
 */
package com.galvivio.sdk.digitalsky.flightplan.repo;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.galvivio.sdk.digitalsky.common.api.RetrofitApiClient;
import com.galvivio.sdk.digitalsky.flightplan.vo.DayLightResponse;
import com.galvivio.sdk.digitalsky.flightplan.vo.Exemption;
import com.galvivio.sdk.digitalsky.flightplan.vo.FlightPlanValidationRes;
import com.galvivio.sdk.digitalsky.flightplan.vo.ReverseGeocode;
import com.galvivio.sdk.digitalsky.situationawareness.vo.PanIndiaCircleResponse;
import com.galvivio.sdk.digitalsky.situationawareness.vo.PanIndiaPolygonResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MapComponentRepo {

    MutableLiveData<String> refreshLiveData = new MutableLiveData<>();

    public MapComponentRepo() {
    }

    /**
     * Each call sends its own request, so calling twice returns two independent LiveData objects
     * and issues two requests.
     */
    public LiveData<FlightPlanValidationRes> getDayLight(String date) {
        MutableLiveData<FlightPlanValidationRes> liveData = new MutableLiveData<>();
        RetrofitApiClient.getInstance().getDayLightTime(date).enqueue(new Callback<DayLightResponse>() {
            @Override
            public void onResponse(Call<DayLightResponse> call, Response<DayLightResponse> response) {
                // The HTTP status code is kept next to the body so an observer can tell a
                // non-success reply, whose body Retrofit leaves null, from a success.
                liveData.postValue(new FlightPlanValidationRes(response.code(), response.body()));
            }

            @Override
            public void onFailure(Call<DayLightResponse> call, Throwable t) {
                // A cancelled call is an expected outcome, so only other failures, such as network
                // or parsing errors, print a stack trace; both cases still post null below.
                if (!call.isCanceled()) {
                    t.printStackTrace();
                }
                // postValue hands the value to the main thread from whichever thread runs the
                // callback, and null tells observers that no HTTP reply was received.
                liveData.postValue(null);
            }
        });
        return liveData;
    }

    public LiveData<Response<Exemption>> getExemption() {
        MutableLiveData<Response<Exemption>> liveData = new MutableLiveData<>();
        RetrofitApiClient.getInstance().onValidateExemption().enqueue(new Callback<Exemption>() {
            @Override
            public void onResponse(Call<Exemption> call, Response<Exemption> response) {
                // The full Response is passed on, so observers must check isSuccessful or code
                // themselves; a 4xx or 5xx reply also arrives here, with a null body.
                liveData.postValue(response);
            }

            @Override
            public void onFailure(Call<Exemption> call, Throwable t) {
                if (!call.isCanceled()) {
                    t.printStackTrace();
                }
                liveData.postValue(null);
            }
        });
        return liveData;

    }

    public LiveData<Response<ReverseGeocode>> getLocationDetails(double lat, double lng) {
        MutableLiveData<Response<ReverseGeocode>> liveData = new MutableLiveData<>();
        RetrofitApiClient.getInstance().getLocationDetails(lat, lng).enqueue(new Callback<ReverseGeocode>() {
            @Override
            public void onResponse(Call<ReverseGeocode> call, Response<ReverseGeocode> response) {
                liveData.postValue(response);
            }

            @Override
            public void onFailure(Call<ReverseGeocode> call, Throwable t) {
                if (!call.isCanceled()) {
                    t.printStackTrace();
                }
                liveData.postValue(null);
            }
        });
        return liveData;
    }

    /**
     * agencyId, radius and centerPoint are sent to the service exactly as given; no range or
     * format check happens here.
     */
    public LiveData<Response<PanIndiaCircleResponse>> isValidCircleCoordinates(int agencyId, double radius, String centerPoint) {
        MutableLiveData<Response<PanIndiaCircleResponse>> liveData = new MutableLiveData<>();
        RetrofitApiClient.getInstance().isCirclePointsIndiaBound(agencyId, radius, centerPoint).enqueue(new Callback<PanIndiaCircleResponse>() {
            @Override
            public void onResponse(Call<PanIndiaCircleResponse> call, Response<PanIndiaCircleResponse> response) {
                liveData.postValue(response);
            }

            @Override
            public void onFailure(Call<PanIndiaCircleResponse> call, Throwable t) {

                if (!call.isCanceled()) {
                    t.printStackTrace();
                }
                liveData.postValue(null);
            }
        });
        return liveData;

    }

    /**
     * coOrdinates is forwarded unparsed, and the outcome of the check is read from the posted
     * Response, or from null on failure, as in the other methods.
     */
    public LiveData<Response<PanIndiaPolygonResponse>> isValidPolygonCoordinates(int agencyId, String coOrdinates) {
        MutableLiveData<Response<PanIndiaPolygonResponse>> liveData = new MutableLiveData<>();
        RetrofitApiClient.getInstance().isPolyPointsIndiaBound(agencyId, coOrdinates).enqueue(new Callback<PanIndiaPolygonResponse>() {
            @Override
            public void onResponse(Call<PanIndiaPolygonResponse> call, Response<PanIndiaPolygonResponse> response) {
                liveData.postValue(response);
            }

            @Override
            public void onFailure(Call<PanIndiaPolygonResponse> call, Throwable t) {
                if (!call.isCanceled()) {
                    t.printStackTrace();
                }
                liveData.postValue(null);
            }
        });
        return liveData;

    }
}
