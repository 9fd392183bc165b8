package com.galvivio.sdk.digitalsky.common.api;

import okhttp3.OkHttpClient;

/**
 * The API client used to refresh the token: it sends the stored token like the main client but has
 * no authenticator, so a failed refresh is not itself retried.
 */
public class RefreshTokenApiClient {
    private static MapComponentApi mapComponentApi;

    private RefreshTokenApiClient() {
    }

    public static synchronized MapComponentApi getInstance() {
        if (mapComponentApi == null) {
            mapComponentApi = RetrofitApiClient.create(new OkHttpClient.Builder()
                    .addInterceptor(TokenInterceptor.getInstance())
                    .build());
        }
        return mapComponentApi;
    }
}
