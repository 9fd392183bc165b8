/*
 * Stand-in for the map renderer SDK (MapmyIndia's fork of the Mapbox Android SDK 6.x), written because the
 * real SDK is not served and its native renderer cannot load on a JVM. Only the members the app calls.
 */
package com.mapbox.mapboxsdk.maps;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.RectF;

import com.mapbox.geojson.Feature;
import com.mapbox.geojson.Geometry;
import com.mapbox.geojson.GeometryCollection;
import com.mapbox.geojson.LineString;
import com.mapbox.geojson.MultiLineString;
import com.mapbox.geojson.MultiPoint;
import com.mapbox.geojson.MultiPolygon;
import com.mapbox.geojson.Point;
import com.mapbox.geojson.Polygon;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.camera.CameraUpdate;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;
import com.mapbox.mapboxsdk.location.LocationComponent;
import com.mapbox.mapboxsdk.style.layers.CannotAddLayerException;
import com.mapbox.mapboxsdk.style.layers.Layer;
import com.mapbox.mapboxsdk.style.layers.LineLayer;
import com.mapbox.mapboxsdk.style.layers.Property;
import com.mapbox.mapboxsdk.style.layers.PropertyValue;
import com.mapbox.mapboxsdk.style.layers.SymbolLayer;
import com.mapbox.mapboxsdk.style.sources.CannotAddSourceException;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;
import com.mapbox.mapboxsdk.style.sources.Source;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The map's state: style sources, layers (bottom to top) and images, the camera, gesture settings and
 * listeners. Obtained from {@link MapView#getMapAsync(OnMapReadyCallback)}. Camera moves, eases and
 * animations all take effect at once. Annotations (markers, polygons) are not provided: the app adds none.
 */
public final class MapboxMap {
    private static final double DEFAULT_MAX_ZOOM = 25.5;

    private final MapView mapView;
    private final Projection projection;
    private final UiSettings uiSettings = new UiSettings();
    private final LocationComponent locationComponent = new LocationComponent();
    private final Map<String, Source> sources = new LinkedHashMap<>();
    private final List<Layer> layers = new ArrayList<>();
    private final Map<String, Bitmap> images = new HashMap<>();
    private final List<OnMapClickListener> mapClickListeners = new CopyOnWriteArrayList<>();
    private final List<OnCameraMoveListener> cameraMoveListeners = new CopyOnWriteArrayList<>();
    private CameraPosition cameraPosition = new CameraPosition(new LatLng(0, 0), 0, 0, 0);
    private double minZoom = 0;
    private double maxZoom = DEFAULT_MAX_ZOOM;
    private String styleUrl;

    MapboxMap(MapView mapView) {
        this.mapView = mapView;
        this.projection = new Projection(this, mapView);
    }

    // region style: sources, layers, images

    public List<Layer> getLayers() {
        return new ArrayList<>(layers);
    }

    public Layer getLayer(String layerId) {
        for (Layer layer : layers) {
            if (layer.getId().equals(layerId)) {
                return layer;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    public <T extends Layer> T getLayerAs(String layerId) {
        return (T) getLayer(layerId);
    }

    /** Adds on top. @throws CannotAddLayerException if the id is taken */
    public void addLayer(Layer layer) {
        insertLayer(layer, layers.size());
    }

    /** Adds just below {@code below}, or on top when no layer has that id. */
    public void addLayerBelow(Layer layer, String below) {
        int index = indexOfLayer(below);
        insertLayer(layer, index < 0 ? layers.size() : index);
    }

    /** Adds just above {@code above}. @throws CannotAddLayerException if there is no such layer */
    public void addLayerAbove(Layer layer, String above) {
        int index = indexOfLayer(above);
        if (index < 0) {
            throw new CannotAddLayerException("Could not find layer: " + above);
        }
        insertLayer(layer, index + 1);
    }

    /** @return the removed layer, or null if there was none */
    public Layer removeLayer(String layerId) {
        int index = indexOfLayer(layerId);
        return index < 0 ? null : layers.remove(index);
    }

    public Source getSource(String sourceId) {
        return sources.get(sourceId);
    }

    @SuppressWarnings("unchecked")
    public <T extends Source> T getSourceAs(String sourceId) {
        return (T) sources.get(sourceId);
    }

    /** @throws CannotAddSourceException if the id is taken */
    public void addSource(Source source) {
        if (sources.containsKey(source.getId())) {
            throw new CannotAddSourceException("Source " + source.getId() + " already exists");
        }
        sources.put(source.getId(), source);
    }

    /** @return the removed source; null if there was none or a layer still uses it (it is then kept) */
    public Source removeSource(String sourceId) {
        for (Layer layer : layers) {
            if (sourceId.equals(layer.getSourceId())) {
                return null;
            }
        }
        return sources.remove(sourceId);
    }

    public void addImage(String name, Bitmap image) {
        images.put(name, image);
    }

    public Bitmap getImage(String name) {
        return images.get(name);
    }

    /** Removes annotations in the real SDK; this stand-in has none, so the style is left as it is. */
    public void clear() {
    }

    public String getStyleUrl() {
        return styleUrl;
    }

    void setStyleUrl(String styleUrl) {
        this.styleUrl = styleUrl;
    }

    /** A new style drops everything added at run time, as in SDK 6.x. */
    void removeStyleContent() {
        layers.clear();
        sources.clear();
        images.clear();
    }

    private int indexOfLayer(String layerId) {
        for (int i = 0; i < layers.size(); i++) {
            if (layers.get(i).getId().equals(layerId)) {
                return i;
            }
        }
        return -1;
    }

    private void insertLayer(Layer layer, int index) {
        if (indexOfLayer(layer.getId()) >= 0) {
            throw new CannotAddLayerException("Layer " + layer.getId() + " already exists");
        }
        layers.add(index, layer);
    }

    // endregion

    // region queries

    /**
     * Features of GeoJSON sources drawn by the given layers (all layers when none given) that touch the
     * screen rectangle, topmost layer first. Hidden layers are skipped. Point features count as their
     * icon's box on symbol layers, lines as their width; polygons are hit by their area.
     */
    public List<Feature> queryRenderedFeatures(RectF coordinates, String... layerIds) {
        return query(coordinates, layerIds);
    }

    /** As the rectangle query, for a single screen point. */
    public List<Feature> queryRenderedFeatures(PointF coordinates, String... layerIds) {
        return query(new RectF(coordinates.x, coordinates.y, coordinates.x, coordinates.y), layerIds);
    }

    private List<Feature> query(RectF box, String[] layerIds) {
        List<String> wanted = layerIds == null || layerIds.length == 0 ? null : Arrays.asList(layerIds);
        List<Feature> result = new ArrayList<>();
        for (int i = layers.size() - 1; i >= 0; i--) {
            Layer layer = layers.get(i);
            if (wanted != null && !wanted.contains(layer.getId())) {
                continue;
            }
            if (Property.NONE.equals(layer.getVisibility().getValue())) {
                continue;
            }
            Source source = sources.get(layer.getSourceId());
            if (!(source instanceof GeoJsonSource)) {
                continue;
            }
            float pad = renderedHalfSize(layer);
            RectF padded = new RectF(box.left - pad, box.top - pad, box.right + pad, box.bottom + pad);
            for (Feature feature : ((GeoJsonSource) source).getFeatures()) {
                if (feature.geometry() != null && hits(feature.geometry(), box, padded)) {
                    result.add(feature);
                }
            }
        }
        return result;
    }

    /** Half the on-screen size of what a layer draws at a point: icon box or line width. */
    private float renderedHalfSize(Layer layer) {
        if (layer instanceof SymbolLayer) {
            PropertyValue<?> icon = layer.getProperty("icon-image");
            Bitmap bitmap = icon == null ? null : images.get(String.valueOf(icon.getValue()));
            return bitmap == null ? 0 : Math.max(bitmap.getWidth(), bitmap.getHeight()) / 2f;
        }
        if (layer instanceof LineLayer) {
            PropertyValue<?> width = layer.getProperty("line-width");
            float dp = width != null && width.getValue() instanceof Number ? ((Number) width.getValue()).floatValue() : 1f;
            return dp * mapView.getResources().getDisplayMetrics().density / 2;
        }
        return 0;
    }

    private boolean hits(Geometry geometry, RectF box, RectF padded) {
        if (geometry instanceof Point) {
            return inside(padded, screen((Point) geometry));
        } else if (geometry instanceof MultiPoint) {
            for (Point point : ((MultiPoint) geometry).coordinates()) {
                if (inside(padded, screen(point))) {
                    return true;
                }
            }
        } else if (geometry instanceof LineString) {
            return lineHits(((LineString) geometry).coordinates(), padded);
        } else if (geometry instanceof MultiLineString) {
            for (List<Point> line : ((MultiLineString) geometry).coordinates()) {
                if (lineHits(line, padded)) {
                    return true;
                }
            }
        } else if (geometry instanceof Polygon) {
            return polygonHits(((Polygon) geometry).coordinates(), box);
        } else if (geometry instanceof MultiPolygon) {
            for (List<List<Point>> polygon : ((MultiPolygon) geometry).coordinates()) {
                if (polygonHits(polygon, box)) {
                    return true;
                }
            }
        } else if (geometry instanceof GeometryCollection) {
            for (Geometry part : ((GeometryCollection) geometry).geometries()) {
                if (hits(part, box, padded)) {
                    return true;
                }
            }
        }
        return false;
    }

    private PointF screen(Point point) {
        return projection.toScreen(point.latitude(), point.longitude());
    }

    private static boolean inside(RectF r, PointF p) {
        return p.x >= r.left && p.x <= r.right && p.y >= r.top && p.y <= r.bottom;
    }

    private boolean lineHits(List<Point> line, RectF r) {
        PointF previous = null;
        for (Point point : line) {
            PointF p = screen(point);
            if (inside(r, p) || (previous != null && segmentCrossesRect(previous, p, r))) {
                return true;
            }
            previous = p;
        }
        return false;
    }

    /** Hit when the box centre is inside the polygon (even-odd over all rings) or a ring edge meets the box. */
    private boolean polygonHits(List<List<Point>> rings, RectF box) {
        float cx = (box.left + box.right) / 2;
        float cy = (box.top + box.bottom) / 2;
        boolean in = false;
        for (List<Point> ring : rings) {
            if (lineHits(ring, box)) {
                return true;
            }
            for (int i = 0, j = ring.size() - 1; i < ring.size(); j = i++) {
                PointF a = screen(ring.get(i));
                PointF b = screen(ring.get(j));
                if ((a.y > cy) != (b.y > cy) && cx < (b.x - a.x) * (cy - a.y) / (b.y - a.y) + a.x) {
                    in = !in;
                }
            }
        }
        return in;
    }

    private static boolean segmentCrossesRect(PointF a, PointF b, RectF r) {
        PointF tl = new PointF(r.left, r.top);
        PointF tr = new PointF(r.right, r.top);
        PointF bl = new PointF(r.left, r.bottom);
        PointF br = new PointF(r.right, r.bottom);
        return segmentsCross(a, b, tl, tr) || segmentsCross(a, b, tr, br)
                || segmentsCross(a, b, br, bl) || segmentsCross(a, b, bl, tl);
    }

    private static boolean segmentsCross(PointF p1, PointF p2, PointF p3, PointF p4) {
        double d1 = cross(p3, p4, p1);
        double d2 = cross(p3, p4, p2);
        double d3 = cross(p1, p2, p3);
        double d4 = cross(p1, p2, p4);
        if (((d1 > 0 && d2 < 0) || (d1 < 0 && d2 > 0)) && ((d3 > 0 && d4 < 0) || (d3 < 0 && d4 > 0))) {
            return true;
        }
        return (d1 == 0 && onSegment(p3, p4, p1)) || (d2 == 0 && onSegment(p3, p4, p2))
                || (d3 == 0 && onSegment(p1, p2, p3)) || (d4 == 0 && onSegment(p1, p2, p4));
    }

    private static double cross(PointF a, PointF b, PointF c) {
        return (double) (b.x - a.x) * (c.y - a.y) - (double) (b.y - a.y) * (c.x - a.x);
    }

    private static boolean onSegment(PointF a, PointF b, PointF p) {
        return Math.min(a.x, b.x) <= p.x && p.x <= Math.max(a.x, b.x)
                && Math.min(a.y, b.y) <= p.y && p.y <= Math.max(a.y, b.y);
    }

    // endregion

    // region camera

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public void setCameraPosition(CameraPosition cameraPosition) {
        moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
    }

    public void moveCamera(CameraUpdate update) {
        jumpTo(update.getCameraPosition(this));
    }

    /** Takes effect at once: there is no animation on a JVM. */
    public void easeCamera(CameraUpdate update) {
        moveCamera(update);
    }

    /** Takes effect at once: there is no animation on a JVM. */
    public void easeCamera(CameraUpdate update, int durationMs) {
        moveCamera(update);
    }

    /** Takes effect at once: there is no animation on a JVM. */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    /** Takes effect at once: there is no animation on a JVM. */
    public void animateCamera(CameraUpdate update, int durationMs) {
        moveCamera(update);
    }

    /**
     * The camera that shows {@code bounds} inside the view less {@code padding} (left, top, right, bottom
     * in pixels), centred in the padded area, at the largest zoom that fits (within the zoom limits).
     * A view with no room left keeps the current zoom.
     */
    public CameraPosition getCameraForLatLngBounds(LatLngBounds bounds, int[] padding) {
        double west = Projection.mercatorX(bounds.getLonWest());
        double east = Projection.mercatorX(bounds.getLonEast());
        double north = Projection.mercatorY(bounds.getLatNorth());
        double south = Projection.mercatorY(bounds.getLatSouth());
        double roomX = mapView.getWidth() - padding[0] - padding[2];
        double roomY = mapView.getHeight() - padding[1] - padding[3];
        double zoom = cameraPosition.zoom;
        if (roomX > 0 && roomY > 0) {
            double unit = projection.worldSize(0);
            zoom = Math.log(Math.min(roomX / ((east - west) * unit), roomY / ((south - north) * unit))) / Math.log(2);
        }
        zoom = clampZoom(zoom);
        double size = projection.worldSize(zoom);
        double x = (west + east) / 2 + (padding[2] - padding[0]) / 2.0 / size;
        double y = (north + south) / 2 + (padding[3] - padding[1]) / 2.0 / size;
        LatLng target = new LatLng(Projection.latitudeOf(y), Projection.wrap(x * 360 - 180));
        return new CameraPosition(target, zoom, cameraPosition.tilt, cameraPosition.bearing);
    }

    public void setMinZoomPreference(double minZoom) {
        this.minZoom = minZoom;
        jumpTo(cameraPosition);
    }

    public void setMaxZoomPreference(double maxZoom) {
        this.maxZoom = maxZoom;
        jumpTo(cameraPosition);
    }

    public double getMinZoomLevel() {
        return minZoom;
    }

    public double getMaxZoomLevel() {
        return maxZoom;
    }

    public Projection getProjection() {
        return projection;
    }

    /** Moves the map content by a finger drag of (dx, dy) pixels. */
    void scrollBy(float dx, float dy) {
        LatLng target = projection.fromScreenLocation(
                new PointF(mapView.getWidth() / 2f - dx, mapView.getHeight() / 2f - dy));
        jumpTo(new CameraPosition(target, cameraPosition.zoom, cameraPosition.tilt, cameraPosition.bearing));
    }

    /** Sets the camera with the zoom clamped to the limits and the target kept on the Mercator world. */
    private void jumpTo(CameraPosition position) {
        LatLng target = position.target;
        double latitude = Math.max(-Projection.MAX_LATITUDE, Math.min(Projection.MAX_LATITUDE, target.getLatitude()));
        CameraPosition clamped = new CameraPosition(new LatLng(latitude, Projection.wrap(target.getLongitude())),
                clampZoom(position.zoom), position.tilt, position.bearing);
        if (clamped.equals(cameraPosition)) {
            return;
        }
        cameraPosition = clamped;
        for (OnCameraMoveListener listener : cameraMoveListeners) {
            listener.onCameraMove();
        }
    }

    private double clampZoom(double zoom) {
        return Math.max(minZoom, Math.min(Math.min(maxZoom, DEFAULT_MAX_ZOOM), zoom));
    }

    // endregion

    // region settings, listeners, location

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public LocationComponent getLocationComponent() {
        return locationComponent;
    }

    public void addOnMapClickListener(OnMapClickListener listener) {
        mapClickListeners.add(listener);
    }

    public void removeOnMapClickListener(OnMapClickListener listener) {
        mapClickListeners.remove(listener);
    }

    public void addOnCameraMoveListener(OnCameraMoveListener listener) {
        cameraMoveListeners.add(listener);
    }

    public void removeOnCameraMoveListener(OnCameraMoveListener listener) {
        cameraMoveListeners.remove(listener);
    }

    /** A tap on the map view at {@code point} (pixels): click listeners get its LatLng. */
    void onTap(PointF point) {
        LatLng latLng = projection.fromScreenLocation(point);
        for (OnMapClickListener listener : mapClickListeners) {
            listener.onMapClick(latLng);
        }
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng point);
    }

    public interface OnCameraMoveListener {
        void onCameraMove();
    }

    // endregion
}
