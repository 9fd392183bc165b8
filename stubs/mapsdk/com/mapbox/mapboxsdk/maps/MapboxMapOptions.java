/*
 * Stand-in for the map renderer SDK (MapmyIndia's fork of the Mapbox Android SDK 6.x), written because the
 * real SDK is not served and its native renderer cannot load on a JVM. Only the members the app calls.
 */
package com.mapbox.mapboxsdk.maps;

/** Options for a {@link MapView} built in code. Texture mode only changes the real renderer's surface. */
public class MapboxMapOptions {
    private boolean textureMode;

    public MapboxMapOptions() {
    }

    public MapboxMapOptions textureMode(boolean textureMode) {
        this.textureMode = textureMode;
        return this;
    }

    public boolean getTextureMode() {
        return textureMode;
    }
}
