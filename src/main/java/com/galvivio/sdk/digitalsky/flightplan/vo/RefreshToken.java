package com.galvivio.sdk.digitalsky.flightplan.vo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of the token refresh: the new access token and refresh token.
 */
public class RefreshToken {

    @SerializedName("securityToken")
    @Expose
    private String securityToken;

    @SerializedName("refreshToken")
    @Expose
    private String refreshToken;

    public String getSecurityToken() {
        return securityToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }
}
