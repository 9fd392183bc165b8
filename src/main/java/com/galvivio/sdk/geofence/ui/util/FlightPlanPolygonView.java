/*
 * Draws and edits a closed flight-plan polygon on a Mapbox map. It keeps the corner list in memory
 * and mirrors it into GeoJSON sources with symbol, fill and line layers. applyOptions registers
 * the icon images and colours those layers use, and it must run before drawPolygon. addPoint shows
 * the first taps as markers. updatePoints and withoutPoint work on a copy of the corners and
 * return a new list; only drawPolygon replaces the stored corners, polygon and midpoints and
 * redraws. The corner list is a closed ring whose first entry is repeated at the end.
 */
package com.galvivio.sdk.geofence.ui.util;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.mapbox.geojson.Feature;
import com.mapbox.geojson.LineString;
import com.mapbox.geojson.MultiPoint;
import com.mapbox.geojson.Point;
import com.mapbox.geojson.Polygon;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.style.layers.FillLayer;
import com.mapbox.mapboxsdk.style.layers.LineLayer;
import com.mapbox.mapboxsdk.style.layers.SymbolLayer;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;
import com.mapbox.turf.TurfMeasurement;
import com.galvivio.sdk.geofence.ui.views.GeoFenceOptions;
import com.galvivio.sdk.geofence.ui.views.PolygonType;
import com.weldazo.geofence.airmap.R;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.fillColor;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.fillOpacity;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.iconAllowOverlap;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.iconIgnorePlacement;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.iconImage;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.lineColor;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.lineOpacity;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.lineWidth;

/**
 * mapboxMap, context and toPoints are not declared here, so they come from GeoFenceLayerBase.
 */
public class FlightPlanPolygonView extends GeoFenceLayerBase {
    /**
     * The two colours start from app resources in the constructor and are overwritten by
     * applyOptions.
     */
    private int outlineColor;
    private int fillColor;
    /**
     * Stays 0 until applyOptions sets it, so the outline layer is drawn with zero width if it is
     * created earlier.
     */
    private float outlineWidth;

    private Polygon polygon;
    private GeoFenceOptions options;
    /**
     * Filled by drawPolygon. It is empty for quadrilaterals or when midpoint icons are off, and
     * null before the first draw and after clearLayers.
     */
    private List<LatLng> midPoints;
    /**
     * Closed ring of corners. It is null until addPoint or drawPolygon, and clearLayers sets it
     * back to null. drawPolygon keeps the caller's list itself, not a copy.
     */
    private List<LatLng> cornerPoints;
    private OnMaxPointsListener maxPointsListener;
    /**
     * updatePoints only checks the limit when this is 12 or more, so the default 0 never blocks
     * inserting a corner.
     */
    private int maxPoints = 0;

    /**
     * Called by updatePoints when a midpoint drag would add a corner beyond maxPoints.
     */
    public interface OnMaxPointsListener {
        void onMaxPointsSelected();
    }

    public FlightPlanPolygonView(Context context, MapboxMap mapboxMap) {
        this(context, mapboxMap, null);
    }

    public FlightPlanPolygonView(Context context, MapboxMap mapboxMap, AttributeSet attrs) {
        super(context, mapboxMap, attrs);
        this.fillColor = ContextCompat.getColor(context, R.color.galvivio_geofence_colorAccent);
        this.outlineColor = ContextCompat.getColor(context, R.color.galvivio_geofence_colorPrimary);
    }

    public void setMaxPointsListener(OnMaxPointsListener onMaxPointsListener) {
        this.maxPointsListener = onMaxPointsListener;
    }

    /**
     * Appends the tap to cornerPoints and, while fewer than three points exist, shows them as
     * corner icons. From the third point on nothing is drawn here, and drawing is left to
     * drawPolygon.
     */
    public void addPoint(LatLng latLng) {
        if (cornerPoints == null) {
            cornerPoints = new ArrayList<>();
        }
        cornerPoints.add(latLng);
        List<Point> points = toPoints(cornerPoints);

        if (points.size() < 3) {
            // The layer check decides whether both source and layer are created together, or only
            // the existing source's geometry is replaced.
            if (mapboxMap.getLayer("flight-plan-point-layer") == null) {
                Timber.e("Create Layer And Sources");
                GeoJsonSource cornerSource = new GeoJsonSource("flight-plan-point-source", Feature.fromGeometry(MultiPoint.fromLngLats(points)));
                mapboxMap.addSource(cornerSource);

                SymbolLayer circleLayer = new SymbolLayer("flight-plan-point-layer", "flight-plan-point-source").withProperties(
                        iconImage("corner-img"),
                        iconAllowOverlap(true));
                mapboxMap.addLayer(circleLayer);
            } else {
                ((GeoJsonSource) mapboxMap.getSourceAs("flight-plan-point-source")).setGeoJson(Feature.fromGeometry(MultiPoint.fromLngLats(points)));
            }
        }
    }

    /**
     * Scans corners first, then midpoints, and returns the one with the smallest
     * LatLng.distanceTo. It returns null when both lists are null or empty.
     */
    private LatLng findNearestPoint(LatLng latLng) {
        List<LatLng> allPoints = new ArrayList<>();
        if (cornerPoints != null) {
            allPoints.addAll(cornerPoints);
        }
        if (midPoints != null) {
            allPoints.addAll(midPoints);
        }

        LatLng closestPoint = null;
        double closestDistance = Double.MAX_VALUE;
        for (LatLng position : allPoints) {
            double distance = latLng.distanceTo(position);
            // The strict less-than keeps the first of equally distant points, so a corner wins a
            // tie with a midpoint.
            if (closestPoint == null || distance < closestDistance) {
                closestPoint = position;
                closestDistance = distance;
            }
        }

        return closestPoint;
    }

    /**
     * Finds the handle nearest the touch and returns the two corners on either side of it. The
     * nearest point must be in cornerPoints or midPoints, so the view needs a prior drawPolygon.
     */
    public LatLng[] getAdjacentPoints(LatLng latLng) {
        LatLng nearestPoint = findNearestPoint(latLng);
        int cornerIndex = cornerPoints.indexOf(nearestPoint);
        if (cornerIndex == -1) {
            int midIndex = midPoints.indexOf(nearestPoint);
            // A midpoint at index i is treated as lying between corners i and i+1.
            if (midIndex == 0) {
                return new LatLng[]{cornerPoints.get(0), cornerPoints.get(1)};
            } else {
                return new LatLng[]{cornerPoints.get(midIndex), cornerPoints.get(midIndex + 1)};
            }
        } else {
            // Because the ring repeats its first corner at the end, the corner before index 0 is
            // at size-2. For A,B,C,D,A, index 0 gives D and B.
            if (cornerIndex == 0) {
                return new LatLng[]{cornerPoints.get(cornerPoints.size() - 2), cornerPoints.get(cornerIndex + 1)};
            } else if (cornerIndex == cornerPoints.size() - 2) {
                return new LatLng[]{cornerPoints.get(cornerIndex - 1), cornerPoints.get(cornerIndex + 1)};
            } else {
                return new LatLng[]{cornerPoints.get(cornerIndex - 1), cornerPoints.get(cornerIndex + 1)};
            }
        }
    }

    /**
     * Returns a new corner list in which the corner or midpoint nearest latLng is replaced by
     * updatePoint. cornerPoints itself is not changed. Moving a corner replaces it. Moving a
     * midpoint inserts a new corner for NORMAL polygons and is ignored otherwise.
     */
    public List<LatLng> updatePoints(LatLng latLng, LatLng updatePoint, PolygonType polygonType) {
        List<LatLng> updatedPoints = new ArrayList<>();

        if (cornerPoints != null) updatedPoints.addAll(cornerPoints);

        LatLng closestPoint = findNearestPoint(latLng);
        int latLngIndex = cornerPoints.indexOf(closestPoint);
        Timber.e("Index: " + latLngIndex);
        if (latLngIndex != -1) {
            if (polygonType == PolygonType.NORMAL) {
                // The first corner also closes the ring, so both ends are replaced to keep it
                // closed. Moving A of A,B,C,A to X gives X,B,C,X.
                if (latLngIndex == 0 || latLngIndex == cornerPoints.size() - 1) {
                    // The last entry is removed before entry 0, because removing 0 first would
                    // shift the last one down and size-1 would then be out of range.
                    updatedPoints.remove(cornerPoints.size() - 1);
                    updatedPoints.remove(0);
                    updatedPoints.add(0, updatePoint);
                    updatedPoints.add(updatePoint);
                } else {
                    updatedPoints.remove(latLngIndex);
                    updatedPoints.add(latLngIndex, updatePoint);
                }
                return updatedPoints;
            } else {
                if (latLngIndex == 0 || latLngIndex == cornerPoints.size() - 1) {
                    updatedPoints.remove(cornerPoints.size() - 1);
                    updatedPoints.remove(0);
                    updatedPoints.add(0, updatePoint);
                    updatedPoints.add(updatePoint);
                } else {
                    updatedPoints.remove(latLngIndex);
                    updatedPoints.add(latLngIndex, updatePoint);
                }
                // For non-NORMAL shapes the edited corners only feed buildSquareAround, which
                // returns a fresh five-entry square.
                return buildSquareAround(updatedPoints, latLngIndex);
            }
        } else {
            // The nearest point was not a corner, so it is taken to be a midpoint. Inserting after
            // corner midPointIndex places the new corner between that midpoint's two corners.
            int midPointIndex = midPoints.indexOf(closestPoint);
            if (polygonType == PolygonType.NORMAL) {
                // The list includes the closing duplicate. With maxPoints 12, a ring of 12
                // distinct corners has 13 entries, 13 >= 13 holds, and the listener fires instead
                // of a corner being added.
                if (maxPoints >= 12 && updatedPoints.size() >= maxPoints + 1) {
                    Timber.d("Reach To max Point");
                    if (maxPointsListener != null) maxPointsListener.onMaxPointsSelected();
                } else {
                    Timber.d("Add new Point");
                    updatedPoints.add(midPointIndex + 1, updatePoint);
                }
            } else {
                // Quadrilaterals keep their corner count, so the copy is returned unchanged.
                Timber.d("Cannot add new point in case of quadrilateral");
            }
            return updatedPoints;
        }
    }

    // Rebuilds a closed square around the bounds centre, using the moved corner's distance from it.
    private List<LatLng> buildSquareAround(List<LatLng> updatedPoints, int index) {
        // The bounds centre is the middle of the latitude and longitude box, not the polygon
        // centroid. index must point at the moved corner in updatedPoints.
        LatLngBounds bounds = new LatLngBounds.Builder().includes(updatedPoints).build();
        LatLng center = bounds.getCenter();

        double distance = center.distanceTo(updatedPoints.get(index));

        List<LatLng> squarePoints = new ArrayList<>();

        // Turf bearings are measured clockwise from north, so 45, 135, -135 and -45 give NE, SE,
        // SW and NW corners in clockwise order. Each corner is distance metres from the centre, so
        // a side is about distance times √2; 100 m gives sides of roughly 141 m.
        Point p1 = TurfMeasurement.destination(Point.fromLngLat(center.getLongitude(), center.getLatitude()), distance, 45, "meters");
        Point p2 = TurfMeasurement.destination(Point.fromLngLat(center.getLongitude(), center.getLatitude()), distance, 135, "meters");
        Point p3 = TurfMeasurement.destination(Point.fromLngLat(center.getLongitude(), center.getLatitude()), distance, -135, "meters");
        Point p4 = TurfMeasurement.destination(Point.fromLngLat(center.getLongitude(), center.getLatitude()), distance, -45, "meters");

        squarePoints.add(new LatLng(p1.latitude(), p1.longitude()));
        squarePoints.add(new LatLng(p2.latitude(), p2.longitude()));
        squarePoints.add(new LatLng(p3.latitude(), p3.longitude()));
        squarePoints.add(new LatLng(p4.latitude(), p4.longitude()));
        // Repeating p1 closes the ring, as the rest of the class expects.
        squarePoints.add(new LatLng(p1.latitude(), p1.longitude()));

        return squarePoints;
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    public List<LatLng> getCornerPoints() {
        return cornerPoints;
    }

    public Polygon getPolygon() {
        return polygon;
    }

    /**
     * Counts entries including the closing duplicate, so 18 distinct corners in a closed ring make
     * 19 entries and hit the limit.
     */
    public boolean isAtPointLimit() {
        return cornerPoints.size() > 18;
    }

    public boolean isComplete() {
        // A polygon must have been drawn, the edges must not cross each other, and the point limit
        // must not be reached. Needs cornerPoints to be set.
        return polygon != null && PolylineUtils.findIntersections(cornerPoints).isEmpty() && !isAtPointLimit();
    }

    /**
     * Stores the corners and polygon, rebuilds midpoints, and creates or updates every map source
     * and layer. Sources are created on first use and otherwise only get new GeoJSON. options is
     * dereferenced here, so applyOptions must have been called first.
     */
    public void drawPolygon(List<LatLng> latLngs, Polygon polygon, PolygonType polygonType) {
        this.cornerPoints = latLngs;
        this.polygon = polygon;
        // An empty midpoint list means findNearestPoint can only return corners, which disables
        // midpoint dragging.
        if (options.showPolygonMidPointIcon() && polygonType != PolygonType.QUADRILATERAL) {
            this.midPoints = PolylineUtils.midpoints(latLngs);
        } else {
            this.midPoints = new ArrayList<>();
        }

        // These locals shadow the fields and hold Point lists. Inside this method, this.midPoints
        // is the LatLng field.
        List<Point> cornerPoints = toPoints(latLngs);
        List<Point> midPoints = toPoints(this.midPoints);

        List<Point> polygonPoints = new ArrayList<>();
        if (cornerPoints != null) polygonPoints.addAll(cornerPoints);

        // Creation checks look at the source and the layer separately, so either one can exist
        // without the other, as after addPoint.
        if (mapboxMap.getSource("flight-plan-point-source") == null) {
            Timber.e("Create Layer And Sources");
            GeoJsonSource cornerSource = new GeoJsonSource("flight-plan-point-source", Feature.fromGeometry(MultiPoint.fromLngLats(cornerPoints)));
            mapboxMap.addSource(cornerSource);
        } else {
            ((GeoJsonSource) mapboxMap.getSourceAs("flight-plan-point-source")).setGeoJson(Feature.fromGeometry(MultiPoint.fromLngLats(cornerPoints)));
        }
        if (mapboxMap.getLayer("flight-plan-point-layer") == null) {
            SymbolLayer circleLayer = new SymbolLayer("flight-plan-point-layer", "flight-plan-point-source").withProperties(
                    iconImage("corner-img"), iconAllowOverlap(true));
            mapboxMap.addLayer(circleLayer);
        } else {
            mapboxMap.getLayer("flight-plan-point-layer").setProperties(iconImage("corner-img"), iconAllowOverlap(true));
        }

        if (mapboxMap.getSource("flight-plan-midpoint-source") == null) {
            GeoJsonSource midpointSource = new GeoJsonSource("flight-plan-midpoint-source", Feature.fromGeometry(MultiPoint.fromLngLats(midPoints)));
            mapboxMap.addSource(midpointSource);
        } else {
            ((GeoJsonSource) mapboxMap.getSourceAs("flight-plan-midpoint-source")).setGeoJson(Feature.fromGeometry(MultiPoint.fromLngLats(midPoints)));
        }
        if (mapboxMap.getLayer("flight-plan-midpoint-layer") == null) {
            SymbolLayer circleLayer = new SymbolLayer("flight-plan-midpoint-layer", "flight-plan-midpoint-source").withProperties(
                    iconImage("midpoint-img"), iconAllowOverlap(true));
            // Layers are stacked relative to one another, so the point layer must exist before the
            // midpoint layer, and that before the fill and line layers. On first creation the
            // order from bottom to top is fill, outline, midpoints, corners, then the centre icon.
            mapboxMap.addLayerBelow(circleLayer, "flight-plan-point-layer");
        } else {
            mapboxMap.getLayer("flight-plan-midpoint-layer").setProperties(iconImage("midpoint-img"), iconAllowOverlap(true));
        }

        // Any intersection markers from the previous shape are dropped on every redraw;
        // updateIntersections adds them back if edges still cross.
        mapboxMap.removeLayer("flight-plan-intersection-layer");
        mapboxMap.removeSource("flight-plan-intersection-source");

        if (mapboxMap.getSource("flight-plan-polygon-source") == null) {
            GeoJsonSource polygonSource = new GeoJsonSource("flight-plan-polygon-source", Feature.fromGeometry(polygon));
            mapboxMap.addSource(polygonSource);
        } else {
            ((GeoJsonSource) mapboxMap.getSourceAs("flight-plan-polygon-source")).setGeoJson(Feature.fromGeometry(polygon));
        }
        if (mapboxMap.getLayer("flight-plan-polygon-layer") == null) {
            FillLayer fillLayer = new FillLayer("flight-plan-polygon-layer", "flight-plan-polygon-source");
            fillLayer = fillLayer.withProperties(
                    fillColor(fillColor), fillOpacity(0.5f));
            mapboxMap.addLayerBelow(fillLayer, "flight-plan-midpoint-layer");
        } else {
            ((FillLayer) mapboxMap.getLayerAs("flight-plan-polygon-layer"))
                    .setProperties(fillColor(fillColor), fillOpacity(0.5f));
        }

        if (mapboxMap.getSource("flight-plan-polyline-source") == null) {
            // The outline is a LineString through the closed corner ring. Because the last corner
            // repeats the first, the line closes on its own.
            GeoJsonSource outlineSource = new GeoJsonSource("flight-plan-polyline-source", Feature.fromGeometry(LineString.fromLngLats(polygonPoints)));
            mapboxMap.addSource(outlineSource);
        } else {
            ((GeoJsonSource) mapboxMap.getSourceAs("flight-plan-polyline-source")).setGeoJson(Feature.fromGeometry(LineString.fromLngLats(polygonPoints)));
        }
        if (mapboxMap.getLayer("flight-plan-polyline-layer") == null) {
            LineLayer lineLayer = new LineLayer("flight-plan-polyline-layer", "flight-plan-polyline-source");
            lineLayer = lineLayer.withProperties(
                    lineColor(outlineColor), lineWidth(outlineWidth), lineOpacity(0.9f));
            // Placed directly above the fill, so corner and midpoint icons stay on top of the
            // outline.
            mapboxMap.addLayerAbove(lineLayer, "flight-plan-polygon-layer");
        } else {
            Timber.e("Update Layer And Sources");
            mapboxMap.getLayer("flight-plan-polyline-layer").setProperties(lineColor(outlineColor), lineWidth(outlineWidth), lineOpacity(0.9f));
        }

        // The centre icon needs more than two corner entries, because fewer cannot enclose an
        // area. It sits at the bounds centre, not the centroid.
        if (options != null && options.showPolygonCentreIcon()) {
            if (latLngs.size() > 2) {
                LatLngBounds bounds = new LatLngBounds.Builder().includes(latLngs).build();
                LatLng center = bounds.getCenter();
                if (mapboxMap.getSource("flight-plan-polygon-centre-source") == null) {
                    GeoJsonSource cornerSource = new GeoJsonSource("flight-plan-polygon-centre-source",
                            Feature.fromGeometry(Point.fromLngLat(center.getLongitude(), center.getLatitude())));
                    mapboxMap.addSource(cornerSource);

                    SymbolLayer circleLayer = new SymbolLayer("flight-plan-polygon-centre-layer", "flight-plan-polygon-centre-source").withProperties(
                            iconImage("polygon-centre-img"),
                            iconAllowOverlap(true));
                    // The centre source and layer are created together, so the else branch expects
                    // the layer to exist.
                    mapboxMap.addLayerAbove(circleLayer, "flight-plan-point-layer");
                } else {
                    ((GeoJsonSource) mapboxMap.getSourceAs("flight-plan-polygon-centre-source")).setGeoJson(
                            Feature.fromGeometry(Point.fromLngLat(center.getLongitude(), center.getLatitude())));

                    // Updates also set iconIgnorePlacement, which the first creation does not.
                    mapboxMap.getLayer("flight-plan-polygon-centre-layer").setProperties(
                            iconImage("polygon-centre-img"),
                            iconAllowOverlap(true),
                            iconIgnorePlacement(true));
                }
            }
        }
    }

    /**
     * Replaces colours and width, and registers the bitmaps under the image ids the symbol layers
     * refer to. Layers drawn before this call would reference images that are not yet registered.
     */
    public void applyOptions(GeoFenceOptions options) {
        this.options = options;
        this.fillColor = options.polygonFillColor();
        this.outlineColor = options.polygonFillOutlineColor();
        this.outlineWidth = options.polygonOutlineWidth();

        // The drawable ids come back boxed and are unboxed with intValue, so a null id in the
        // options throws here.
        mapboxMap.addImage("corner-img", GeoFenceLayerBase.bitmapFromDrawable(context, options.polygonEdgeDrawable().intValue()));
        mapboxMap.addImage("midpoint-img", GeoFenceLayerBase.bitmapFromDrawable(context, options.polygonMidPointDrawable().intValue()));
        mapboxMap.addImage("intersection-img", GeoFenceLayerBase.bitmapFromDrawable(context, options.polygonIntersectionDrawable().intValue()));
        // Registered only when enabled, matching the same check in drawPolygon, so the centre
        // layer is never created without its image.
        if (options.showPolygonCentreIcon())
            mapboxMap.addImage("polygon-centre-img", GeoFenceLayerBase.bitmapFromDrawable(context, options.polygonCentreDrawable().intValue()));
    }

    /**
     * Values below 12 disable the limit in updatePoints.
     */
    public void setMaxPoints(int maxPoints) {
        this.maxPoints = maxPoints;
    }

    /**
     * Flattens every ring of the stored polygon into one list, swapping GeoJSON longitude/latitude
     * order into LatLng. It needs a polygon from drawPolygon.
     */
    @Override
    public List<LatLng> getOutlinePoints() {
        List<LatLng> latLngs = new ArrayList<>();
        List<List<Point>> coordinates = polygon.coordinates();
        for (List<Point> points : coordinates) {
            for (Point point : points) {
                latLngs.add(new LatLng(point.latitude(), point.longitude()));
            }
        }
        return latLngs;
    }

    /**
     * Returns a copy of the corners with the one nearest latLng removed. cornerPoints itself is
     * not changed.
     */
    public List<LatLng> withoutPoint(LatLng latLng) {
        List<LatLng> latLngs = new ArrayList<>();
        if (cornerPoints != null) {
            latLngs.addAll(cornerPoints);
        }

        LatLng closestPoint = findNearestPoint(latLng);
        // If the nearest point is a midpoint, indexOf gives -1 and the copy comes back unchanged.
        int latLngIndex = latLngs.indexOf(closestPoint);
        if (latLngIndex > 0) {
            latLngs.remove(latLngIndex);
        } else if (latLngIndex == 0) {
            // The ring is closed, so the first corner is also stored as the last one.
            latLngs.remove(cornerPoints.size() - 1);
            // For A,B,C,D,A with A nearest, both ends are removed to give B,C,D, and the ring is
            // then closed again as B,C,D,B.
            latLngs.remove(0);
            // Re-closing only happens when something is left, so removing the only corner returns
            // an empty list.
            if (latLngs.size() > 0) {
                latLngs.add(latLngs.get(0));
            }
        }

        return latLngs;
    }

    /**
     * Marks where the corner ring crosses itself and returns true if any crossing exists. With no
     * crossings it returns false and leaves the map alone, relying on drawPolygon having removed
     * old markers.
     */
    public boolean updateIntersections() {
        List<LatLng> intersections = PolylineUtils.findIntersections(cornerPoints);
        if (intersections.isEmpty()) {
            return false;
        }
        Timber.e("Before Converting to Lat Lng");
        List<Point> intersectionPoints = toPoints(intersections);
        Timber.e("After Converting to Lat Lng");
        // Source and layer are created together on first use; afterwards only the source geometry
        // is replaced.
        if (mapboxMap.getLayer("flight-plan-intersection-layer") == null) {
            GeoJsonSource intersectionSource = new GeoJsonSource("flight-plan-intersection-source", Feature.fromGeometry(MultiPoint.fromLngLats(intersectionPoints)));
            mapboxMap.addSource(intersectionSource);

            SymbolLayer intersectionLayer = new SymbolLayer("flight-plan-intersection-layer", "flight-plan-intersection-source").withProperties(
                    iconImage("intersection-img"));
            mapboxMap.addLayer(intersectionLayer);
        } else {
            ((GeoJsonSource) mapboxMap.getSourceAs("flight-plan-intersection-source")).setGeoJson(Feature.fromGeometry(MultiPoint.fromLngLats(intersectionPoints)));
        }
        Timber.e("After Adding Source and layer");
        return true;
    }

    /**
     * Resets the in-memory shape so the next addPoint starts a new ring, and removes every layer
     * and source this class creates. Registered images are left in place.
     */
    public void clearLayers() {
        cornerPoints = null;
        polygon = null;
        midPoints = null;
        // Each layer is removed before its source, since Mapbox keeps a source in use while a
        // layer still refers to it.
        mapboxMap.removeLayer("flight-plan-point-layer");
        mapboxMap.removeSource("flight-plan-point-source");
        mapboxMap.removeLayer("flight-plan-midpoint-layer");
        mapboxMap.removeSource("flight-plan-midpoint-source");

        mapboxMap.removeLayer("flight-plan-intersection-layer");
        mapboxMap.removeSource("flight-plan-intersection-source");

        mapboxMap.removeLayer("flight-plan-polygon-layer");
        mapboxMap.removeSource("flight-plan-polygon-source");

        mapboxMap.removeLayer("flight-plan-polyline-layer");
        mapboxMap.removeSource("flight-plan-polyline-source");

        mapboxMap.removeLayer("flight-plan-polygon-centre-layer");
        mapboxMap.removeSource("flight-plan-polygon-centre-source");
    }
}
