/*
 * Stand-in for the map renderer SDK (MapmyIndia's fork of the Mapbox Android SDK 6.x), written because the
 * real SDK is not served and its native renderer cannot load on a JVM. Only the members the app calls.
 */
package com.mapbox.mapboxsdk.location;

import android.content.Context;

import com.mapbox.android.core.location.LocationEngine;
import com.mapbox.android.core.location.LocationEnginePriority;
import com.mapbox.android.core.location.LocationEngineProvider;
import com.mapbox.mapboxsdk.location.modes.CameraMode;
import com.mapbox.mapboxsdk.location.modes.RenderMode;

/**
 * The device-location display. Activation obtains the best location engine from mapbox-android-core (the
 * Android LocationManager one unless Play Services location is present), as the SDK does; nothing is drawn.
 */
public final class LocationComponent {
    private LocationComponentOptions options;
    private LocationEngine locationEngine;
    private boolean enabled;
    private int cameraMode = CameraMode.NONE;
    private int renderMode = RenderMode.NORMAL;

    public LocationComponent() {
    }

    /** Replaces (and shuts down) any engine from an earlier activation; the new one is activated. */
    public void activateLocationComponent(Context context, LocationComponentOptions options) {
        this.options = options;
        if (locationEngine != null) {
            locationEngine.removeLocationUpdates();
            locationEngine.deactivate();
        }
        locationEngine = new LocationEngineProvider(context).obtainBestLocationEngineAvailable();
        locationEngine.setPriority(LocationEnginePriority.HIGH_ACCURACY);
        locationEngine.setFastestInterval(1000);
        locationEngine.activate();
    }

    /** Enabling asks the engine for updates (once it is connected); disabling stops them. */
    public void setLocationComponentEnabled(boolean enabled) {
        this.enabled = enabled;
        if (locationEngine == null) {
            return;
        }
        if (enabled && locationEngine.isConnected()) {
            locationEngine.requestLocationUpdates();
        } else if (!enabled) {
            locationEngine.removeLocationUpdates();
        }
    }

    public boolean isLocationComponentEnabled() {
        return enabled;
    }

    /** Null before {@link #activateLocationComponent}. */
    public LocationEngine getLocationEngine() {
        return locationEngine;
    }

    public LocationComponentOptions getLocationComponentOptions() {
        return options;
    }

    public void setCameraMode(int cameraMode) {
        this.cameraMode = cameraMode;
    }

    public int getCameraMode() {
        return cameraMode;
    }

    public void setRenderMode(int renderMode) {
        this.renderMode = renderMode;
    }

    public int getRenderMode() {
        return renderMode;
    }
}
