/*
 * Shows a geofence on a map view that swallows user touches, drawing either a circle or a polygon
 * from flight-plan data or GeoJSON text. In init the view registers itself as its own
 * GeoFenceViewCallback. When onGeoFenceReady delivers the MapboxMap, it caps zoom, turns gestures
 * off and, for interactive data only, waits for the first global layout to attach a scale bar. The
 * setters parse their input into a GeoFence through drawCircleGeoFence or drawPolygonGeofence and
 * pass it to setGeoFence. Events from an owning Lifecycle are forwarded to the parent view, and
 * the touch-blocking listener is reapplied on create, on resume and in several callbacks.
 */
package com.galvivio.sdk.digitalsky;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.mapbox.geojson.Feature;
import com.mapbox.geojson.FeatureCollection;
import com.mapbox.geojson.Point;
import com.mapbox.geojson.Polygon;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.galvivio.sdk.digitalsky.flightplan.vo.FlightPlanModel;
import com.galvivio.sdk.digitalsky.utils.Utils;
import com.galvivio.sdk.geofence.ui.GeoFence;
import com.galvivio.sdk.geofence.ui.listeners.GeoFenceViewCallback;
import com.galvivio.sdk.geofence.ui.views.GeoFenceView;
import com.galvivio.sdk.plugin.scalebar.ScaleBarOptions;
import com.galvivio.sdk.plugin.scalebar.ScaleBarPlugin;

import java.util.ArrayList;
import java.util.List;

public class NonInteractiveMapViewPlugin extends GeoFenceView implements LifecycleObserver, GeoFenceViewCallback, ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Starts true, so a scale bar is added unless a non-interactive setter has run before
     * onGeoFenceReady reads this flag.
     */
    private boolean isInteractiveMap = true;
    /**
     * Holds the GeoJSON text of the last FlightPlanModel passed to setGeoFenceData.
     */
    String points;
    MapboxMap mMap;

    public NonInteractiveMapViewPlugin(Context context) {
        super(context);
        init(context);
    }

    public NonInteractiveMapViewPlugin(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }


    public NonInteractiveMapViewPlugin(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Sets camera padding of 20 on each side and blocks touches on the outer view. It also
     * registers this view as its own callback, so onGeoFenceReady and the callbacks below arrive
     * here.
     */
    public void init(Context context) {
        setCameraPadding(20, 20, 20, 20);
        //Consume all touches so the view stays non-interactive
        setOnTouchListener((v, event) -> true);
        setGeoFenceViewCallback(this);
    }


    public void zoomIn() {
        if (mMap != null)
            mMap.animateCamera(CameraUpdateFactory.zoomIn());
    }

    public void zoomOut() {
        if (mMap != null)
            mMap.animateCamera(CameraUpdateFactory.zoomOut());
    }

    @Override
    public void onGeoFenceReady(MapboxMap map) {
        // mMap stays null until this runs, so zoomIn and zoomOut do nothing before the map is
        // ready.
        this.mMap = map;
        // Zoom is capped at 16 and every gesture is disabled, so the map stays display-only even
        // if a touch gets through.
        map.setMaxZoomPreference(16);
        map.getUiSettings().setAllGesturesEnabled(false);
        //Consume all touches on the map view
        getMapView().setOnTouchListener((v, event) -> true);
        // The scale bar waits for a layout pass because onGlobalLayout sizes it from the measured
        // height.
        addScaleBarOnFirstLayout();
    }

    /**
     * Same as the other non-interactive setter, but draws from a FlightPlanModel through
     * setGeoFenceData.
     */
    public void setNonInterActiveMapData(FlightPlanModel data) {
        this.isInteractiveMap = false;
        setGeoFenceData(data);
    }

    public void setNonInterActiveMapData(String data, boolean isPoint) {
        // Must be set before drawing because addScaleBarOnFirstLayout reads this flag to decide
        // whether a scale bar is added.
        this.isInteractiveMap = false;
        setMapData(data, isPoint);
    }

    /**
     * Differs from the non-interactive variant only by setting the flag to true, which lets
     * onGeoFenceReady add a scale bar.
     */
    public void setInterActiveMapData(String data, boolean isPoint) {
        this.isInteractiveMap = true;
        setMapData(data, isPoint);
    }

    /**
     * With isPoint, parses data as a GeoJSON FeatureCollection and draws a circle of radius 500
     * around the first feature when it is a Point. An empty collection or another geometry draws
     * nothing. Without isPoint, the text goes to setPolygonData.
     */
    private void setMapData(String data, boolean isPoint) {
        if (isPoint) {
            FeatureCollection pointValue = FeatureCollection.fromJson(data.toString());
            List<Feature> pointFeatures = pointValue.features();
            if (pointFeatures != null && pointFeatures.size() > 0) {
                Feature featureValue = pointFeatures.get(0);
                if (featureValue.geometry() != null && featureValue.geometry().type().equalsIgnoreCase("Point")) {
                    Point points = (Point) featureValue.geometry();
                    // GeoJSON stores longitude first while LatLng takes latitude first, so the
                    // coordinates are read by name rather than by position.
                    drawCircleGeoFence(new LatLng(points.latitude(), points.longitude()), 500);
                }
            }
        } else {
            setPolygonData(data);
        }
    }

    private void addScaleBarOnFirstLayout() {
        if (!isInteractiveMap) {
            return;
        }
        getViewTreeObserver().addOnGlobalLayoutListener(this);
    }


    /**
     * Draws nothing when the model or its GeoJSON is null. A shape equal to "Circle", ignoring
     * case, uses the model's lat, lng and radius and ignores the GeoJSON. Any other shape parses
     * the GeoJSON as a polygon.
     */
    public void setGeoFenceData(FlightPlanModel data) {
        if (data != null && data.getGeoJSON() != null) {
            points = data.getGeoJSON();
            if (data.getGeofenceShape().equalsIgnoreCase("Circle")) {
                drawCircleGeoFence(new LatLng(data.getLat(), data.getLng()), data.getRadius());
            } else {
                setPolygonData(data.getGeoJSON().toString());
            }
        }
    }

    /**
     * Draws only the outer ring of the first feature, and only when its type is "Polygon". Holes
     * and any further features are dropped.
     */
    private void setPolygonData(String jsonData) {

        FeatureCollection polygonValue = FeatureCollection.fromJson(jsonData.toString());
        List<Feature> polyFeatures = polygonValue.features();
        if (polyFeatures != null && polyFeatures.size() > 0) {

            Feature featureValue = polyFeatures.get(0);
            if (featureValue.geometry() != null && featureValue.geometry().type().equalsIgnoreCase("Polygon")) {
                Polygon polygons = (Polygon) featureValue.geometry();
                // The first ring is the outer boundary. For [A, B, C] the check below appends A,
                // giving [A, B, C, A]. A ring that is already [A, B, C, A] is left as it is.
                List<Point> points = polygons.coordinates().get(0);

                // Close the ring if the first and last points differ
                if (points.get(0).latitude() != points.get(points.size() - 1).latitude()
                        || points.get(0).longitude() != points.get(points.size() - 1).longitude()) {
                    points.add(points.get(0));
                }

                // drawPolygonGeofence takes a list of rings, so the single ring is wrapped in one.
                List<List<Point>> listOfList = new ArrayList<>();
                listOfList.add(points);
                drawPolygonGeofence(listOfList);
            }
        }
    }

    /**
     * The cast truncates the radius to an int, so 250.9 becomes 250.
     */
    private void drawCircleGeoFence(LatLng location, double radius) {
        if (location == null)
            return;
        GeoFence geoFence = new GeoFence();
        geoFence.setPolygon(false);
        geoFence.setCircleCenter(location);
        geoFence.setCircleRadius((int) radius);
        setGeoFence(geoFence);
    }

    /**
     * A null or empty ring list draws nothing.
     */
    private void drawPolygonGeofence(List<List<Point>> points) {
        if (points == null || points.size() < 1) return;
        GeoFence geoFence = new GeoFence();
        // Both setPolygon overloads are called: the boolean one marks the shape kind, as the
        // circle path does with false, and the list one supplies the rings.
        geoFence.setPolygon(true);
        geoFence.setPolygon(points);
        setGeoFence(geoFence);
    }


    /**
     * An owning Lifecycle drives these methods through the annotations. This one sets the style
     * URL and the blocking listener, then calls super.onCreate with no saved state.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onCreate() {
        getMapView().setStyleUrl(Utils.STYLE_URL);
        getMapView().setOnTouchListener((v, event) -> true);
        super.onCreate(null);

    }

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        super.onStart();
    }

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        super.onResume();
        // The blocking listener is set again after the parent resumes, as in onCreate and the
        // geofence callbacks.
        getMapView().setOnTouchListener((v, event) -> true);
    }

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        super.onPause();
    }

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop() {
        super.onStop();
    }

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Passes the step to the parent unchanged.
     */
    @Override
    public void onRadiusChange(int step) {
        super.onRadiusChange(step);
    }

    /**
     * This callback and the two below ignore their arguments and only reinstall the
     * touch-consuming listener on the map view.
     */
    @Override
    public void onUpdateGeoFence(GeoFence geoFence) {
        getMapView().setOnTouchListener((v, event) -> true);
    }

    @Override
    public void onCircleRadiusChanging(int radius) {
        getMapView().setOnTouchListener((v, event) -> true);
    }


    /**
     * Nothing is done when intersection points are reported.
     */
    @Override
    public void hasIntersectionPoints() {
    }

    @Override
    public void geoFenceType(boolean isPolygon) {
        getMapView().setOnTouchListener((v, event) -> true);
    }

    /**
     * The listener removes itself first, so the scale bar is built only once. The top margin is 75
     * percent of the measured height: a height of 800 gives 600. An unmeasured height of 0 falls
     * back to 600.
     */
    @Override
    public void onGlobalLayout() {
        int height = getMeasuredHeight();
        getViewTreeObserver().removeOnGlobalLayoutListener(this);

        ScaleBarOptions options = new ScaleBarOptions(getContext())
                .setTextColor(android.R.color.black)
                .setMarginTop(getMeasuredHeight() > 0 ? (float) (height * 0.75) : 600)
                .setTextSize(30)
                .setMaxWidthRatio(0.7f)
                .setBarHeight(5);

        // Needs mMap. It is set in onGeoFenceReady, which is where this listener is registered.
        ScaleBarPlugin scaleBarPlugin = new ScaleBarPlugin(getMapView(), mMap);
        scaleBarPlugin.create(options);

    }
}
