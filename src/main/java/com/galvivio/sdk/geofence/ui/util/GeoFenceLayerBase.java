package com.galvivio.sdk.geofence.ui.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.mapbox.geojson.Point;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;
import com.mapbox.mapboxsdk.maps.MapboxMap;

import java.util.ArrayList;
import java.util.List;

/**
 * Common part of the circle and polygon layers: the map they draw on, icon bitmaps for the symbol
 * layers, and zooming the camera to the drawn shape.
 */
public abstract class GeoFenceLayerBase {
    private static final int ZOOM_PADDING = 50;

    protected final Context context;
    /**
     * The same map under both names the subclasses use.
     */
    protected final MapboxMap map;
    protected final MapboxMap mapboxMap;

    protected GeoFenceLayerBase(Context context, MapboxMap mapboxMap, AttributeSet attrs) {
        this.context = context;
        this.map = mapboxMap;
        this.mapboxMap = mapboxMap;
    }

    /**
     * The points of the drawn shape; empty when nothing is drawn.
     */
    public List<LatLng> getPoints() {
        return new ArrayList<>();
    }

    /**
     * The outline the camera fits to. Defaults to {@link #getPoints()}.
     */
    public List<LatLng> getOutlinePoints() {
        return getPoints();
    }

    /**
     * GeoJSON points (longitude, latitude) of the given positions.
     */
    protected List<Point> toPoints(List<LatLng> latLngs) {
        List<Point> points = new ArrayList<>();
        if (latLngs != null) {
            for (LatLng latLng : latLngs) {
                points.add(Point.fromLngLat(latLng.getLongitude(), latLng.getLatitude()));
            }
        }
        return points;
    }

    public void zoomToFit() {
        zoomToBounds(ZOOM_PADDING, ZOOM_PADDING, ZOOM_PADDING, ZOOM_PADDING);
    }

    /**
     * Moves the camera so the shape fits inside the view less the padding (pixels). Fewer than two
     * points leave the camera as it is.
     */
    public void zoomToBounds(int left, int top, int right, int bottom) {
        List<LatLng> points = getOutlinePoints();
        if (points == null || points.size() < 2) return;
        LatLngBounds bounds = new LatLngBounds.Builder().includes(points).build();
        map.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, left, top, right, bottom));
    }

    protected Bitmap createIcon(Context context, int drawableRes) {
        return bitmapFromDrawable(context, drawableRes);
    }

    public static Bitmap bitmapFromDrawable(Context context, int drawableRes) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableRes);
        int width = Math.max(1, drawable.getIntrinsicWidth());
        int height = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }
}
