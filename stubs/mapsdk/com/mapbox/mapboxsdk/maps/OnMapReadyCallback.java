/*
 * Stand-in for the map renderer SDK (MapmyIndia's fork of the Mapbox Android SDK 6.x), written because the
 * real SDK is not served and its native renderer cannot load on a JVM. Only the members the app calls.
 */
package com.mapbox.mapboxsdk.maps;

/** Receives the map once it has loaded; {@code onMapError} is the fork's addition (never called here). */
public interface OnMapReadyCallback {
    void onMapReady(MapboxMap mapboxMap);

    void onMapError(int errorCode, String errorMessage);
}
