/*
 * Declares a Retrofit GET call to a fixed absolute geocoding URL, sending the user agent as a
 * header and the address, item count, bias and pod filter as query parameters.
 */
package com.weldazo.services.api.geocoding;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

public interface GeoCodingService {

  /**
   * The absolute URL replaces any base URL of the Retrofit instance, and Retrofit leaves out any
   * query parameter passed as null.
   */
  @GET("https://digitalsky.braterex.gov.in/api/places/geocode")
  Call<GeoCodeResponse> getCall(@Header("User-Agent") String userAgent,
                                @Query("address") String address,
                                @Query("itemCount") Integer itemCount,
                                @Query("bias") Integer bias,
                                @Query("podFilter") String podFilter

  );
}
