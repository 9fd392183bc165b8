package com.galvivio.sdk.geofence.ui.listeners;

import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.galvivio.sdk.geofence.ui.GeoFence;

/**
 * Events from the geofence view. isPolygon is true for a polygon, false for a circle, and radius
 * arrives as an int.
 */
public interface GeoFenceViewCallback {
    void geoFenceType(boolean isPolygon);

    void onCircleRadiusChanging(int radius);

    void onUpdateGeoFence(GeoFence geoFence);

    void hasIntersectionPoints();

    void onGeoFenceReady(MapboxMap mapboxMap);
}
