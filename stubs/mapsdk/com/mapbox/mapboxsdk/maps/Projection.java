/*
 * Stand-in for the map renderer SDK (MapmyIndia's fork of the Mapbox Android SDK 6.x), written because the
 * real SDK is not served and its native renderer cannot load on a JVM. Only the members the app calls.
 */
package com.mapbox.mapboxsdk.maps;

import android.graphics.PointF;

import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.geometry.LatLng;

/**
 * Web-Mercator projection between the map view's pixels and LatLngs: the camera target sits at the view
 * centre and the world is {@code 512 * 2^zoom} dp wide (the Mapbox GL tile size), times the display
 * density. Bearing and tilt are not applied (the app keeps both at 0).
 */
public class Projection {
    static final double MAX_LATITUDE = 85.051128779806;
    private static final double TILE_SIZE = 512;

    private final MapboxMap map;
    private final MapView mapView;

    Projection(MapboxMap map, MapView mapView) {
        this.map = map;
        this.mapView = mapView;
    }

    public PointF toScreenLocation(LatLng location) {
        return toScreen(location.getLatitude(), location.getLongitude());
    }

    public LatLng fromScreenLocation(PointF point) {
        CameraPosition camera = map.getCameraPosition();
        double size = worldSize(camera.zoom);
        double x = mercatorX(camera.target.getLongitude()) + (point.x - mapView.getWidth() / 2.0) / size;
        double y = mercatorY(camera.target.getLatitude()) + (point.y - mapView.getHeight() / 2.0) / size;
        return new LatLng(latitudeOf(y), wrap(x * 360 - 180));
    }

    /** Ground metres covered by one screen pixel at {@code latitude} and the current zoom. */
    public double getMetersPerPixelAtLatitude(double latitude) {
        double lat = Math.max(-MAX_LATITUDE, Math.min(MAX_LATITUDE, latitude));
        return Math.cos(Math.toRadians(lat)) * 2 * Math.PI * 6378137 / worldSize(map.getCameraPosition().zoom);
    }

    /** Screen pixel of a position, taking the world copy nearest to the camera target. */
    PointF toScreen(double latitude, double longitude) {
        CameraPosition camera = map.getCameraPosition();
        double size = worldSize(camera.zoom);
        double dx = mercatorX(longitude) - mercatorX(camera.target.getLongitude());
        dx -= Math.rint(dx);
        double dy = mercatorY(latitude) - mercatorY(camera.target.getLatitude());
        return new PointF((float) (mapView.getWidth() / 2.0 + dx * size),
                (float) (mapView.getHeight() / 2.0 + dy * size));
    }

    /** World width in screen pixels at {@code zoom}. */
    double worldSize(double zoom) {
        return TILE_SIZE * Math.pow(2, zoom) * mapView.getResources().getDisplayMetrics().density;
    }

    /** Longitude to a fraction of the world width, 0 at -180. */
    static double mercatorX(double longitude) {
        return (longitude + 180) / 360;
    }

    /** Latitude to a fraction of the world height, 0 at the north edge (85.05N). */
    static double mercatorY(double latitude) {
        double lat = Math.toRadians(Math.max(-MAX_LATITUDE, Math.min(MAX_LATITUDE, latitude)));
        return (1 - Math.log(Math.tan(Math.PI / 4 + lat / 2)) / Math.PI) / 2;
    }

    static double latitudeOf(double mercatorY) {
        double y = Math.max(0, Math.min(1, mercatorY));
        return Math.max(-MAX_LATITUDE, Math.min(MAX_LATITUDE, Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y))))));
    }

    /** Longitude into [-180, 180). */
    static double wrap(double longitude) {
        if (longitude >= -180 && longitude < 180) {
            return longitude;
        }
        return ((longitude + 180) % 360 + 360) % 360 - 180;
    }
}
