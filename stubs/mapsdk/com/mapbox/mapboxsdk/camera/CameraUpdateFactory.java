/*
 * Stand-in for the map renderer SDK (MapmyIndia's fork of the Mapbox Android SDK 6.x), written because the
 * real SDK is not served and its native renderer cannot load on a JVM. Only the members the app calls.
 */
package com.mapbox.mapboxsdk.camera;

import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;

/** Builds {@link CameraUpdate}s; each is resolved against the current camera when applied. */
public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    /** Unset parts of {@code position} (null target, -1 zoom/tilt/bearing) keep their current values. */
    public static CameraUpdate newCameraPosition(CameraPosition position) {
        return map -> {
            CameraPosition current = map.getCameraPosition();
            return new CameraPosition(
                    position.target != null ? position.target : current.target,
                    position.zoom != -1 ? position.zoom : current.zoom,
                    position.tilt != -1 ? position.tilt : current.tilt,
                    position.bearing != -1 ? position.bearing : current.bearing);
        };
    }

    public static CameraUpdate newLatLngZoom(LatLng latLng, double zoom) {
        return newCameraPosition(new CameraPosition.Builder().target(latLng).zoom(zoom).build());
    }

    /** Fits {@code bounds} into the map view less the padding (pixels), centred in the padded area. */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int paddingLeft, int paddingTop,
                                               int paddingRight, int paddingBottom) {
        return map -> map.getCameraForLatLngBounds(bounds,
                new int[]{paddingLeft, paddingTop, paddingRight, paddingBottom});
    }

    /** Same padding on all four sides. */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return newLatLngBounds(bounds, padding, padding, padding, padding);
    }

    public static CameraUpdate zoomIn() {
        return map -> zoomBy(map.getCameraPosition(), 1);
    }

    public static CameraUpdate zoomOut() {
        return map -> zoomBy(map.getCameraPosition(), -1);
    }

    private static CameraPosition zoomBy(CameraPosition current, double delta) {
        return new CameraPosition(current.target, current.zoom + delta, current.tilt, current.bearing);
    }
}
