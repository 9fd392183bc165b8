/*
 * Declares a Retrofit GET call to a fixed absolute text-search URL whose JSON reply is parsed into
 * an AutoSuggestAtlasResponse.
 */
package com.weldazo.services.api.textsearch;

import com.weldazo.services.api.autosuggest.model.AutoSuggestAtlasResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

public interface TextSearchService {

  /**
   * Query parameters passed as null are left out of the request by Retrofit; the Boolean values
   * bridge and explain are sent as the text true or false.
   */
  @GET("https://digitalsky.braterex.gov.in/api/places/textsearch/json")
  Call<AutoSuggestAtlasResponse> getCall(@Header("User-Agent") String userAgent,
                                         @Query("query") String query,
                                         @Query("location") String location,
                                         @Query("bridge") Boolean bridge,
                                         @Query("explain") Boolean explain,
                                         @Query("filter") String filter,
                                         @Query("username") String username

  );
}
