package com.galvivio.sdk.digitalsky.flightplan.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.galvivio.sdk.digitalsky.flightplan.repo.MapComponentRepo;
import com.galvivio.sdk.digitalsky.flightplan.vo.DayLightResponse;
import com.galvivio.sdk.digitalsky.flightplan.vo.Exemption;
import com.galvivio.sdk.digitalsky.flightplan.vo.FlightPlanValidationRes;
import com.galvivio.sdk.digitalsky.flightplan.vo.ReverseGeocode;
import com.galvivio.sdk.digitalsky.situationawareness.vo.PanIndiaCircleResponse;
import com.galvivio.sdk.digitalsky.situationawareness.vo.PanIndiaPolygonResponse;

import retrofit2.Response;

/**
 * Each call builds a fresh MapComponentRepo and returns that repo's LiveData. Apart from the
 * cached daylight response, this view model keeps no request state.
 */
public class ComponentViewModel extends ViewModel {

    /**
     * This is stored only so the screen can reuse the last daylight result. It stays null until
     * setDayLightResponse is called.
     */
    private DayLightResponse dayLightResponse;

    public ComponentViewModel() {
    }

    //Day light time
    public LiveData<FlightPlanValidationRes> getDayLightTime(String date) {
        return new MapComponentRepo().getDayLight(date);
    }

    public DayLightResponse getDayLightResponse() {
        return dayLightResponse;
    }

    public void setDayLightResponse(DayLightResponse dayLightResponse) {
        this.dayLightResponse = dayLightResponse;
    }

    //validate token, returns exemption status
   public LiveData<Response<Exemption>> validateToken() {
        return new MapComponentRepo().getExemption();
    }

    // Reverse geocode location details
    public LiveData<Response<ReverseGeocode>> getLocationDetails(double latitude, double longitude) {
        return new MapComponentRepo().getLocationDetails(latitude, longitude);
    }

    //validate polygonpoints from server.
    public LiveData<Response<PanIndiaPolygonResponse>> isValidPolyPoints(int agencyId, String req) {
        // The agency id and the serialized point list are passed to the repo unchanged. The server
        // decides whether they are valid.
        return new MapComponentRepo().isValidPolygonCoordinates(agencyId, req);
    }

    //validate circlepoints from server.
    public LiveData<Response<PanIndiaCircleResponse>> isValidCirclePoints(int agencyId, double radius, String points) {
        // Radius and points go to the repo exactly as given. No range check is done here.
        return new MapComponentRepo().isValidCircleCoordinates(agencyId, radius, points);
    }

}
