/*
 * Stand-in for the map renderer SDK (MapmyIndia's fork of the Mapbox Android SDK 6.x), written because the
 * real SDK is not served and its native renderer cannot load on a JVM. Only the members the app calls.
 */
package com.mapbox.mapboxsdk.location.modes;

/** How the location component draws the device location. */
public final class RenderMode {
    /** Location dot with an accuracy ring; the default. */
    public static final int NORMAL = 18;
    /** As NORMAL, plus the compass heading. */
    public static final int COMPASS = 4;

    private RenderMode() {
    }
}
