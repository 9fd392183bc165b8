/*
 * Stand-in for the map renderer SDK (MapmyIndia's fork of the Mapbox Android SDK 6.x), written because the
 * real SDK is not served and its native renderer cannot load on a JVM. Only the members the app calls.
 */
package com.mapbox.mapboxsdk.location.modes;

/** Camera modes of the location component. */
public final class CameraMode {
    /** The camera does not follow the device location. */
    public static final int NONE = 8;

    private CameraMode() {
    }
}
