/*
 * Stand-in for the map renderer SDK (MapmyIndia's fork of the Mapbox Android SDK 6.x), written because the
 * real SDK is not served and its native renderer cannot load on a JVM. Only the members the app calls.
 */
package com.mapbox.mapboxsdk.style.layers;

/** Property value constants. */
public final class Property {
    public static final String VISIBLE = "visible";
    public static final String NONE = "none";

    private Property() {
    }
}
