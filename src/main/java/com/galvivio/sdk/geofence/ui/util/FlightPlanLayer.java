/*
 * Draws a circular flight area on a Mapbox map as three stacked style layers: a half-opaque fill,
 * an outline line and a centre icon. Each layer has its own GeoJSON source under a fixed id. The
 * circle is approximated by 45 points computed on a sphere from a centre and a radius in metres.
 * drawCircle creates the sources and layers on its first call and updates them afterwards. redraw
 * only moves the geometry and keeps the stored radius, and removeLayers deletes everything.
 * applyOptions should run before drawCircle, because it registers the centre icon that the symbol
 * layer references and sets the colours and width that drawCircle reads. The map, the context,
 * createIcon and toPoints come from the base class.
 */
package com.galvivio.sdk.geofence.ui.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.mapbox.geojson.Feature;
import com.mapbox.geojson.LineString;
import com.mapbox.geojson.Point;
import com.mapbox.geojson.Polygon;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.style.layers.FillLayer;
import com.mapbox.mapboxsdk.style.layers.LineLayer;
import com.mapbox.mapboxsdk.style.layers.PropertyFactory;
import com.mapbox.mapboxsdk.style.layers.SymbolLayer;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;
import com.galvivio.sdk.geofence.ui.views.GeoFenceOptions;
import com.weldazo.geofence.airmap.R;

import java.util.ArrayList;
import java.util.List;

public class FlightPlanLayer extends GeoFenceLayerBase {
    /**
     * The colours start from app resources and are replaced by applyOptions. outlineWidth stays 0
     * until applyOptions sets it. circlePoints is null until the first draw and again after
     * removeLayers. radius is in metres and is kept so that redraw can rebuild the circle.
     */
    private int fillColor;
    private int outlineColor;
    private float outlineWidth;
    private List<LatLng> circlePoints;
    private LatLng center;
    private double radius;

    public FlightPlanLayer(Context context, MapboxMap mapboxMap) {
        this(context, mapboxMap, null);
    }

    public FlightPlanLayer(Context context, MapboxMap mapboxMap, AttributeSet attrs) {
        super(context, mapboxMap, attrs);
        fillColor = ContextCompat.getColor(context, R.color.galvivio_geofence_colorAccent);
        outlineColor = ContextCompat.getColor(context, R.color.galvivio_geofence_colorPrimary);
    }

    /**
     * Apply options to the {@link FlightPlanLayer}
     *
     * @param options circle colors, outline width and centre icon
     */
    public void applyOptions(GeoFenceOptions options) {
        // These values only reach the map on the next drawCircle. Layers that already exist keep
        // their old paint until then.
        fillColor = options.circleFillColor();
        outlineColor = options.circleFillOutlineColor();
        outlineWidth = options.circleOutlineWidth();
        Bitmap mIcon = createIcon(context, options.circleCentreDrawable());
        // The bitmap is registered under "circle-centre-img", the image id the point layer uses
        // for its icon.
        map.addImage("circle-centre-img", mIcon);
    }

    /**
     * Draw
     *
     * @param center latlng position of circle center
     * @param radius radius of circle
     */
    public void drawCircle(LatLng center, double radius) {
        this.center = center;
        this.radius = radius;

        // The points are stored so that getPoints can return them later.
        this.circlePoints = computeCirclePoints(center, radius);

        List<Point> outerPoints = toPoints(circlePoints);

        List<List<Point>> points = new ArrayList<>();
        points.add(outerPoints);

        //polyline
        List<Point> outlinePoints = new ArrayList<>();
        if (outerPoints != null) {
            outlinePoints.addAll(outerPoints);
            // Repeating the first point closes the outline, so the line also draws the last
            // segment back to the start. The polygon ring is passed without this extra point.
            outlinePoints.add(outerPoints.get(0));
        }

        // Each source and layer follows a create-or-update pattern: it is added when its id is
        // missing, otherwise its GeoJSON or paint properties are replaced in place.
        if (map.getSource("flight-plan-polygon-source") == null) {
            GeoJsonSource source = new GeoJsonSource("flight-plan-polygon-source",
                    Feature.fromGeometry(Polygon.fromLngLats(points)));
            map.addSource(source);
        } else {
            ((GeoJsonSource) map.getSourceAs("flight-plan-polygon-source")).setGeoJson(Feature.fromGeometry(Polygon.fromLngLats(points)));
        }
        if (map.getSource("flight-plan-point-source") == null) {
            GeoJsonSource source = new GeoJsonSource("flight-plan-point-source",
                    Feature.fromGeometry(Point.fromLngLat(center.getLongitude(), center.getLatitude())));
            map.addSource(source);
        } else {
            ((GeoJsonSource) map.getSource("flight-plan-point-source")).setGeoJson(Feature.fromGeometry(Point.fromLngLat(center.getLongitude(), center.getLatitude())));
        }
        // The point layer must exist before the fill is added below it. The outline is then added
        // directly above the fill, so the stack from bottom to top is fill, outline, icon.
        if (map.getLayer("flight-plan-point-layer") == null) {
            SymbolLayer mCircleLayer = new SymbolLayer("flight-plan-point-layer", "flight-plan-point-source")
                    .withProperties(
                            PropertyFactory.iconImage("circle-centre-img"),
                            PropertyFactory.iconAllowOverlap(true)
                    );

            map.addLayer(mCircleLayer);
        } else {
            ((SymbolLayer) map.getLayer("flight-plan-point-layer")).setProperties(
                    PropertyFactory.iconImage("circle-centre-img"),
                    PropertyFactory.iconAllowOverlap(true)
            );
        }
        if (map.getLayer("flight-plan-polygon-layer") == null) {
            FillLayer fillLayer = new FillLayer("flight-plan-polygon-layer", "flight-plan-polygon-source")
                    .withProperties(
                            PropertyFactory.fillColor(fillColor),
                            PropertyFactory.fillOpacity(0.5f)
                    );
            map.addLayerBelow(fillLayer, "flight-plan-point-layer");
        } else {
            map.getLayer("flight-plan-polygon-layer").setProperties(
                    PropertyFactory.fillColor(fillColor),
                    PropertyFactory.fillOpacity(0.5f)
            );
        }
        if (map.getSource("flight-plan-polyline-source") == null) {
            GeoJsonSource source = new GeoJsonSource("flight-plan-polyline-source",
                    Feature.fromGeometry(LineString.fromLngLats(outlinePoints)));
            map.addSource(source);
        } else {
            ((GeoJsonSource) map.getSourceAs("flight-plan-polyline-source")).setGeoJson(Feature.fromGeometry(LineString.fromLngLats(outlinePoints)));
        }
        if (map.getLayer("flight-plan-polyline-layer") == null) {
            LineLayer lineLayer = new LineLayer("flight-plan-polyline-layer", "flight-plan-polyline-source")
                    .withProperties(
                            PropertyFactory.lineColor(outlineColor),
                            PropertyFactory.lineWidth(outlineWidth),
                            PropertyFactory.lineOpacity(0.9f)
                    );
            map.addLayerAbove(lineLayer, "flight-plan-polygon-layer");
        } else {
            map.getLayer("flight-plan-polyline-layer").setProperties(
                    PropertyFactory.lineColor(outlineColor),
                    PropertyFactory.lineWidth(outlineWidth),
                    PropertyFactory.lineOpacity(0.9f)
            );
        }
    }

    public void removeLayers() {
        this.center = null;
        this.circlePoints = null;
        // Each layer is removed before its source, because a source still used by a layer cannot
        // be removed. radius is not reset, so a later redraw reuses the old radius.
        map.removeLayer("flight-plan-point-layer");
        map.removeSource("flight-plan-point-source");
        map.removeLayer("flight-plan-polygon-layer");
        map.removeSource("flight-plan-polygon-source");
        map.removeLayer("flight-plan-polyline-layer");
        map.removeSource("flight-plan-polyline-source");
    }

    public LatLng getCenter() {
        return center;
    }

    /**
     * Calculates an equidistant circle around a center point given a radius in meters
     *
     * @param point  a point that the circle will be centered around
     * @param radius the distance in meters from the center that the circle will follow
     * @return an ArrayList of LatLngs forming a circle of equal distance around the center point
     */
    public static ArrayList<LatLng> computeCirclePoints(LatLng point, double radius) {
        // 45 steps of 8 degrees cover the full 360 degrees without repeating heading 0.
        int points = 45;

        ArrayList<LatLng> circlePoints = new ArrayList<>();
        double first_lat = point.getLatitude() * Math.PI / 180;
        double first_lon = point.getLongitude() * Math.PI / 180;
        // Dividing by the mean Earth radius of 6,371,000 m turns metres into angular distance. For
        // example, 1000 m becomes about 0.000157 radians.
        radius = radius / 6371000;

        for (int i = 0; i < points; i++) {
            double heading = i * 8 * Math.PI / 180;
            // This is the great-circle destination formula. At heading 0 from latitude 0, a 1000 m
            // radius moves the point about 0.008993 degrees north with longitude unchanged.
            double lat = Math.asin(Math.sin(first_lat) * Math.cos(radius) +
                    Math.cos(first_lat) * Math.sin(radius) * Math.cos(heading));
            double lon = first_lon +
                    Math.atan2(Math.sin(heading) * Math.sin(radius) * Math.cos(first_lat),
                            Math.cos(radius) - Math.sin(first_lat) * Math.sin(lat));
            LatLng finalLatLng = new LatLng(lat * 180 / Math.PI, lon * 180 / Math.PI);
            circlePoints.add(finalLatLng);
        }

        return circlePoints;
    }

    /**
     * Redraw
     *
     * @param latLng new position of the circle center
     */
    public void redraw(LatLng latLng) {
        // If drawCircle never ran, radius is 0 and all 45 points equal the centre. Only the
        // sources are updated here, so after removeLayers or before any drawCircle the new
        // geometry exists but no layer shows it.
        this.center = latLng;

        this.circlePoints = computeCirclePoints(center, radius);

        List<Point> outerPoints = toPoints(circlePoints);

        List<List<Point>> points = new ArrayList<>();
        points.add(outerPoints);

        List<Point> outlinePoints = new ArrayList<>();
        if (outerPoints != null) {
            outlinePoints.addAll(outerPoints);
            outlinePoints.add(outerPoints.get(0));
        }
        if (map.getSource("flight-plan-point-source") == null) {
            GeoJsonSource source = new GeoJsonSource("flight-plan-point-source",
                    Feature.fromGeometry(Point.fromLngLat(latLng.getLongitude(), latLng.getLatitude())));
            map.addSource(source);
        } else {
            ((GeoJsonSource) map.getSource("flight-plan-point-source")).setGeoJson(Feature.fromGeometry(Point.fromLngLat(latLng.getLongitude(), latLng.getLatitude())));
        }

        if (map.getSource("flight-plan-polygon-source") == null) {
            GeoJsonSource source = new GeoJsonSource("flight-plan-polygon-source",
                    Feature.fromGeometry(Polygon.fromLngLats(points)));
            map.addSource(source);
        } else {
            ((GeoJsonSource) map.getSourceAs("flight-plan-polygon-source")).setGeoJson(Feature.fromGeometry(Polygon.fromLngLats(points)));
        }

        if (map.getSource("flight-plan-polyline-source") == null) {
            GeoJsonSource source = new GeoJsonSource("flight-plan-polyline-source",
                    Feature.fromGeometry(LineString.fromLngLats(outlinePoints)));
            map.addSource(source);
        } else {
            ((GeoJsonSource) map.getSourceAs("flight-plan-polyline-source")).setGeoJson(Feature.fromGeometry(LineString.fromLngLats(outlinePoints)));
        }
    }

    public void setCenter(LatLng latLng) {
        // Only the stored centre changes; the map is unaffected until redraw or drawCircle.
        this.center = latLng;
    }

    @Override
    public List<LatLng> getPoints() {
        if (circlePoints != null) {
            // A copy is returned so callers cannot change the stored points. The list is empty
            // before drawing and after removeLayers.
            return new ArrayList<>(circlePoints);
        } else {
            return new ArrayList<>();
        }
    }
}
