package com.galvivio.sdk.plugins.places.common;

import com.weldazo.services.api.geocoding.GeoCodingService;
import com.weldazo.services.api.textsearch.TextSearchService;
import com.weldazo.services.utils.Constants;

import android.os.Handler;
import android.os.Looper;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The place services. Their endpoints are absolute URLs on the production host; where the JVM
 * system property digitalsky.server is set, requests to that host go to that server instead (same
 * path and query under its base URL). Callbacks run on the main thread, as Retrofit runs them on a device.
 */
public final class PlacesApiClient {
  private static final String PRODUCTION_HOST = "digitalsky.braterex.gov.in";
  private static Retrofit retrofit;

  private PlacesApiClient() {
  }

  public static TextSearchService textSearch() {
    return retrofit().create(TextSearchService.class);
  }

  public static GeoCodingService geoCoding() {
    return retrofit().create(GeoCodingService.class);
  }

  private static synchronized Retrofit retrofit() {
    if (retrofit == null) {
      OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
        String server = System.getProperty("digitalsky.server");
        HttpUrl url = chain.request().url();
        if (server == null || !PRODUCTION_HOST.equals(url.host())) {
          return chain.proceed(chain.request());
        }
        HttpUrl target = HttpUrl.get(server).newBuilder(url.encodedPath().substring(1)).encodedQuery(url.encodedQuery()).build();
        return chain.proceed(chain.request().newBuilder().url(target).build());
      }).build();
      retrofit = new Retrofit.Builder()
          .baseUrl(Constants.BASE_API_URL)
          .client(client)
          .callbackExecutor(command -> new Handler(Looper.getMainLooper()).post(command))
          .addConverterFactory(GsonConverterFactory.create())
          .build();
    }
    return retrofit;
  }
}
