/*
 * Stand-in for the map-services library's account manager (keys and settings shared by the map SDK and the
 * place services). The library is not served; this holds the values the app and its map module set and read.
 */
package com.weldazo.services.account;

public final class GalviVioAccountManager {
    private static final GalviVioAccountManager INSTANCE = new GalviVioAccountManager();

    private String restAPIKey;
    private String mapSDKKey;
    private String atlasGrantType;
    private String atlasClientId;
    private String atlasClientSecret;
    private boolean usingRasterStyle;
    private boolean allowOtherUrls;

    public static GalviVioAccountManager getInstance() {
        return INSTANCE;
    }

    public String getRestAPIKey() { return restAPIKey; }
    public void setRestAPIKey(String restAPIKey) { this.restAPIKey = restAPIKey; }
    public String getMapSDKKey() { return mapSDKKey; }
    public void setMapSDKKey(String mapSDKKey) { this.mapSDKKey = mapSDKKey; }
    public String getAtlasGrantType() { return atlasGrantType; }
    public void setAtlasGrantType(String atlasGrantType) { this.atlasGrantType = atlasGrantType; }
    public String getAtlasClientId() { return atlasClientId; }
    public void setAtlasClientId(String atlasClientId) { this.atlasClientId = atlasClientId; }
    public String getAtlasClientSecret() { return atlasClientSecret; }
    public void setAtlasClientSecret(String atlasClientSecret) { this.atlasClientSecret = atlasClientSecret; }
    public boolean isUsingRasterStyle() { return usingRasterStyle; }
    public void setUsingRasterStyle(boolean usingRasterStyle) { this.usingRasterStyle = usingRasterStyle; }
    public boolean isAllowOtherUrls() { return allowOtherUrls; }
    public void setAllowOtherUrls(boolean allowOtherUrls) { this.allowOtherUrls = allowOtherUrls; }
}
