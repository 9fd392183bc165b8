package com.galvivio.sdk.digitalsky.common.api;

import com.galvivio.sdk.BuildConfig;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The module's server API. Requests carry the stored token (TokenInterceptor), which is refreshed
 * and the request replayed on 400/401. The server is the JVM system property digitalsky.server
 * where it is set, else BuildConfig.URL_DIGITAL_SKY.
 */
public class RetrofitApiClient {
    private static MapComponentApi mapComponentApi;

    /**
     * String bodies (the raw JSON the API posts) go out as they are.
     */
    private static final Converter.Factory RAW_JSON_BODY = new Converter.Factory() {
        @Override
        public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
            return type == String.class ? value -> RequestBody.create((String) value, MediaType.get("application/json; charset=utf-8")) : null;
        }
    };

    private RetrofitApiClient() {
    }

    public static synchronized MapComponentApi getInstance() {
        if (mapComponentApi == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(TokenInterceptor.getInstance())
                    .authenticator(TokenInterceptor.getInstance())
                    .build();
            TokenInterceptor.getInstance().setClient(client);
            mapComponentApi = create(client);
        }
        return mapComponentApi;
    }

    static String baseUrl() {
        return System.getProperty("digitalsky.server", BuildConfig.URL_DIGITAL_SKY);
    }

    static MapComponentApi create(OkHttpClient client) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl())
                .client(client)
                .addConverterFactory(RAW_JSON_BODY)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(MapComponentApi.class);
    }
}
