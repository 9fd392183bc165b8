/*
 * Retrofit interface declaring the HTTP calls for reverse geocoding, token refresh, police station
 * search, exemption and daylight validation, flight details and flight plans, and geometry bound
 * checks. Each method returns an unexecuted Call, which the caller runs with execute or enqueue.
 * Paths resolve against the base URL of the Retrofit instance that creates the interface, and
 * response bodies are converted into the vo classes.
 */
package com.galvivio.sdk.digitalsky.common.api;

import com.galvivio.sdk.digitalsky.flightplan.vo.DayLightResponse;
import com.galvivio.sdk.digitalsky.flightplan.vo.Exemption;
import com.galvivio.sdk.digitalsky.flightplan.vo.RefreshToken;
import com.galvivio.sdk.digitalsky.flightplan.vo.ReverseGeocode;
import com.galvivio.sdk.digitalsky.flightplan.vo.policestation.PoliceStationRes;
import com.galvivio.sdk.digitalsky.situationawareness.vo.FlightDetailsRes;
import com.galvivio.sdk.digitalsky.situationawareness.vo.FlightPlan;
import com.galvivio.sdk.digitalsky.situationawareness.vo.PanIndiaCircleResponse;
import com.galvivio.sdk.digitalsky.situationawareness.vo.PanIndiaPolygonResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface MapComponentApi {

    /**
     * Sends the coordinate as lat and lng query parameters.
     */
    @GET("advancedmaps/v1/YOUR_REST_API_KEY/rev_geocode")
    Call<ReverseGeocode> getLocationDetails(@Query("lat") double lat,
                                            @Query("lng") double lng);

    /**
     * Takes no parameters or body, so anything the refresh needs has to come from the client's
     * headers.
     */
    @POST("authentication/refresh/token")
    Call<RefreshToken> getRefreshToken();

    /**
     * Sends the search text as name along with the lat and lng of the search point.
     */
    @GET("flight-plan/police/search")
    Call<PoliceStationRes> getPoliceStationSearch(@Query("name") String query, @Query("lat") double lat, @Query("lng") double lng);

    @GET("flight-plan/validate/exemption")
    Call<Exemption> onValidateExemption();

    /**
     * Takes the request body as an already built String and declares it as UTF-8 JSON through the
     * Content-Type header.
     */
    @POST("flight-plan/validation")
    @Headers("Content-Type: application/json; charset=utf-8")
    Call<DayLightResponse> getDayLightTime(@Body String dayLightBodyContent);

    /**
     * Looks up one flight by the refId query parameter.
     */
    @GET("situation-insight/details/json")
    Call<FlightDetailsRes> getFlightDetail(@Query("refId") String refId);

    /**
     * Shares the validateGeom endpoint with the polygon check. The circle variant adds radius, and
     * both pass the geometry as the usr_geom query string with agencyId sent as agency_id.
     */
    @POST("validateGeom")
    Call<PanIndiaCircleResponse> isCirclePointsIndiaBound(@Query("agency_id") int agencyId,
                                                          @Query("radius") double radius,
                                                          @Query("usr_geom") String lonlat);


    /**
     * Polygon form of the bound check: the same path without a radius, with all points in
     * usr_geom.
     */
    @POST("validateGeom")
    Call<PanIndiaPolygonResponse> isPolyPointsIndiaBound(@Query("agency_id") int agencyId,
                                                         @Query("usr_geom") String lonlats);


    /**
     * Sends the date as a long query value and the email as a query parameter, with the geofence
     * string as the body.
     */
    @POST("situation-insight/flight-plan/data")
    Call<FlightPlan> getFlightPlan(@Query("date") long time,
                                   @Query("email") String email,
                                   @Body String geofence);
}
