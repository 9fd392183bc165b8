/*
 * Stand-in for the map renderer SDK's entry point (MapmyIndia's fork of the Mapbox Android SDK). The real SDK is
 * not served and its native renderer cannot load on a JVM; this keeps the called members so the app can start.
 */
package com.mapbox.mapboxsdk;

import android.content.Context;

public final class MapmyIndia {
    private static MapmyIndia instance;
    private final Context context;

    private MapmyIndia(Context context) {
        this.context = context;
    }

    /** One instance per process, bound to the application context. */
    public static synchronized MapmyIndia getInstance(Context context) {
        if (instance == null) {
            instance = new MapmyIndia(context.getApplicationContext());
        }
        return instance;
    }

    public Context getApplicationContext() {
        return context;
    }
}
