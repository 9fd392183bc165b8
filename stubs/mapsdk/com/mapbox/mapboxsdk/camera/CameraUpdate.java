/*
 * Stand-in for the map renderer SDK (MapmyIndia's fork of the Mapbox Android SDK 6.x), written because the
 * real SDK is not served and its native renderer cannot load on a JVM. Only the members the app calls.
 */
package com.mapbox.mapboxsdk.camera;

import com.mapbox.mapboxsdk.maps.MapboxMap;

/** A camera change, resolved against the map's current camera when it is applied. */
public interface CameraUpdate {
    CameraPosition getCameraPosition(MapboxMap mapboxMap);
}
