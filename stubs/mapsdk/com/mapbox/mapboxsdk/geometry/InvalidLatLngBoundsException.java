/*
 * Stand-in for the map renderer SDK (MapmyIndia's fork of the Mapbox Android SDK 6.x), written because the
 * real SDK is not served and its native renderer cannot load on a JVM. Only the members the app calls.
 */
package com.mapbox.mapboxsdk.geometry;

/** Thrown by {@link LatLngBounds.Builder#build()} when fewer than two points were included. */
public class InvalidLatLngBoundsException extends RuntimeException {
    public InvalidLatLngBoundsException(int latLngsListSize) {
        super("Cannot create a LatLngBounds from " + latLngsListSize + " items");
    }
}
