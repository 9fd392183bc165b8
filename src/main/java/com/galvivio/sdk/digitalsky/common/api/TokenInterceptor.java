/*
 * Adds headers to every request and retries once after a token refresh when a response is 400 or
 * 401. intercept stamps Accept, token and x-env from EncryptedPreferenceHelper onto each outgoing
 * request. OkHttp calls authenticate with the failing response. It refreshes the tokens
 * synchronously, stores them, and returns a copy of the request with fresh headers, or null to
 * stop. setClient must be called before any authenticate, because the refresh locks on that
 * client.
 */
package com.galvivio.sdk.digitalsky.common.api;

import com.galvivio.sdk.digitalsky.flightplan.vo.RefreshToken;
import com.galvivio.sdk.digitalsky.utils.EncryptedPreferenceHelper;

import java.io.IOException;

import okhttp3.Authenticator;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

public class TokenInterceptor implements Interceptor, Authenticator {

    public static final String KEY_NAVIGATE = "navigate_back";
    /**
     * Used only as the lock in authenticate, and it must be non-null by then.
     */
    private OkHttpClient client;


    public static TokenInterceptor mInstance;

    /**
     * Lazily creates the single shared instance on first call.
     */
    public static TokenInterceptor getInstance() {
        if (mInstance == null) {
            synchronized (TokenInterceptor.class) {
                mInstance = new TokenInterceptor();
            }
        }
        return mInstance;
    }

    private TokenInterceptor() {

    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // header replaces any existing value of the same name rather than adding a second one.
        Request.Builder builder = chain.request().newBuilder();
        builder.header("Accept", "application/json");
        builder.header("token", EncryptedPreferenceHelper.readAccessToken());
        builder.header("x-env", EncryptedPreferenceHelper.readEnv());
        return chain.proceed(builder.build());
    }

    public void setClient(OkHttpClient client) {
        this.client = client;

    }

    @Override
    public Request authenticate(Route route, Response response) throws IOException {
        Response prior = response.priorResponse();
        // priorResponse is the response that led to this request. If it was already 400 or 401,
        // this request was a retry. For example, 401 triggers a refresh, the retry also gets 401,
        // and the method returns null instead of looping.
        boolean alreadyRetried = prior != null && (prior.code() == 400 || prior.code() == 401);
        if ((response.code() == 400 || response.code() == 401) && !alreadyRetried) {
            // Locking on the client makes concurrent failures refresh one at a time rather than at
            // once.
            synchronized (client) {
                // Runs the refresh call synchronously on the calling network thread.
                retrofit2.Response<RefreshToken> refreshToken = RefreshTokenApiClient.getInstance().getRefreshToken().execute();
                // Tokens are stored only on 200 with a body. A 200 with no body does not retry.
                if (refreshToken.code() == 200 && refreshToken.body() != null) {
                    EncryptedPreferenceHelper.saveAccessToken(refreshToken.body().getSecurityToken());
                    EncryptedPreferenceHelper.saveRefreshToken(refreshToken.body().getRefreshToken());
                }
                // Returning null tells OkHttp to give up and hand the failing response to the
                // caller.
                if (refreshToken.code() != 200 || refreshToken.body() == null)
                    return null;
                // Rebuilds the original request with the newly stored token and the same Accept
                // and x-env headers.
                if (EncryptedPreferenceHelper.readAccessToken() != null) {
                    return response.request().newBuilder()
                            .header("Accept", "application/json")
                            .header("token", EncryptedPreferenceHelper.readAccessToken())
                            .header("x-env", EncryptedPreferenceHelper.readEnv())
                            .build();
                } else {
                    return null;
                }
            }
        } else {
            return null;
        }
    }

}
