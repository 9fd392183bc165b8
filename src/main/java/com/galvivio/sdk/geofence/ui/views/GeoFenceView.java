/*
 * Lets a user define a geofence on a Mapbox map in one of three ways: as a circle whose radius is
 * set in slider steps, as a polygon drawn freehand or tapped point by point, or as an axis-aligned
 * rectangle built from two taps. The fence and its polygon-or-circle mode live in a
 * GeoFenceViewModel shared through the hosting FragmentActivity. Each finished edit is written
 * back into that GeoFence and reported through GeoFenceViewCallback. The host must forward its
 * lifecycle calls, starting with onCreate, which creates the lifecycle registry and subscribes the
 * observers. Map work waits for onMapReady, which creates the polygon and circle layers, and most
 * entry points return early while mapboxMap is null or the MapView is destroyed.
 */
package com.galvivio.sdk.geofence.ui.views;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ViewModelProviders;

import com.mapbox.geojson.Point;
import com.mapbox.geojson.Polygon;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.MapboxMapOptions;
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback;
import com.galvivio.sdk.geofence.ui.GeoFence;
import com.galvivio.sdk.geofence.ui.listeners.GeoFenceViewCallback;
import com.galvivio.sdk.geofence.ui.listeners.OnPolygonReachedMaxPointListener;
import com.galvivio.sdk.geofence.ui.listeners.RadiusSliderListener;
import com.galvivio.sdk.geofence.ui.util.CameraPadding;
import com.galvivio.sdk.geofence.ui.util.ConvexHull;
import com.galvivio.sdk.geofence.ui.util.FlightPlanLayer;
import com.galvivio.sdk.geofence.ui.util.FlightPlanPolygonView;
import com.galvivio.sdk.geofence.ui.util.FlightPlanPolygonView.OnMaxPointsListener;
import com.galvivio.sdk.geofence.ui.util.GeoFenceViewState;
import com.galvivio.sdk.geofence.ui.util.MapDrawTouchListener;
import com.galvivio.sdk.geofence.ui.util.Orientation;
import com.galvivio.sdk.geofence.ui.util.PolygonCreationMode;
import com.galvivio.sdk.geofence.ui.util.RadiusUtils;
import com.galvivio.sdk.geofence.ui.viewmodel.GeoFenceViewModel;
import com.weldazo.geofence.airmap.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import timber.log.Timber;

/**
 * The view is its own LifecycleOwner, backed by lifecycleRegistry, so view-model LiveData can be
 * observed against the view's own lifecycle. It also registers itself as the map-ready,
 * map-change, map-click and polygon max-points listener.
 */
public class GeoFenceView extends RelativeLayout implements LifecycleOwner, OnMapReadyCallback, MapView.OnMapChangedListener, MapboxMap.OnMapClickListener, OnMaxPointsListener {
    /**
     * Style layers that onMapReady removes from the map whenever the loaded style contains them.
     */
    private static final String[] INDOOR_LAYERS = new String[]{
            "indoor_SHPMAL"
    };
    /**
     * Set once in each constructor and read everywhere for drawables, visibility switches, the
     * radius range and the creation mode.
     */
    private final GeoFenceOptions options;
    private MapView mapView;
    private MapboxMap mapboxMap;
    /**
     * isMapInitialized becomes true in onMapReady. isSubscribed stops a repeated onCreate from
     * registering the view-model observers a second time.
     */
    private boolean isMapInitialized, isSubscribed;
    private LifecycleRegistry lifecycleRegistry;
    private GeoFenceViewCallback callback;
    private Scratchpad scratchpad;
    private DrawingBoard drawingBoard;
    private SeekBarControlView seekBarControlView;
    private FlightPlanPolygonView polygonContainer;
    private FlightPlanLayer circleContainer;
    private ToolsButtonView toolsButtonView;
    private ImageViewSwitch actionButton;
    private ImageView deleteButton;
    /**
     * A reused Rect. onDrag fills it with the delete button's global bounds, and onDragEnd tests
     * the drop point against whatever the last onDrag stored.
     */
    private Rect deleteCoordinates;
    private GeoFenceViewModel geoFenceViewModel;
    /**
     * -1 means no limit was set. The tap-mode limit in onMapClick only applies when this value is
     * at least 12.
     */
    private int maxPoints;
    private boolean simplifyPolygon, allowAutoZoom;
    private Orientation orientation;
    private OnPolygonReachedMaxPointListener onPolygonReachedMaxPointListener;
    /**
     * When null, every auto-zoom uses zoomToFit. Otherwise zoomToBounds is called with these four
     * insets.
     */
    private CameraPadding cameraPadding;
    /**
     * Only enablePolygonDrawing changes this, and only in tap or quadrilateral mode. onMapClick
     * ignores every tap while it is false.
     */
    private boolean isMapTapEnable;

    //region constructor

    public GeoFenceView(Context context) {
        // Chains through the AttributeSet constructor, so the options come from
        // createFromAttributes with null attributes.
        this(context, (AttributeSet) null);
    }

    /**
     * Field defaults are set before initializeView because binding and the listeners read them.
     * initializeMap runs only when bind created a MapView, which happens only when
     * options.showMap() is true. The constructor ends by storing an empty polygon-type GeoFence,
     * so the view model starts in polygon mode. The drawing board is not hidden yet because that
     * fence has no polygon.
     */
    public GeoFenceView(Context context, GeoFenceOptions options) {
        super(context);
        this.deleteCoordinates = new Rect();
        this.maxPoints = -1;
        this.simplifyPolygon = false;
        this.allowAutoZoom = true;
        this.orientation = Orientation.NONE;
        this.isMapTapEnable = true;
        this.options = options;
        initializeView();
        if (mapView != null) initializeMap();
        GeoFence geoFence = new GeoFence();
        geoFence.setPolygon(true);
        setGeoFence(geoFence);
        geoFenceViewModel.polygonLiveData.setValue(true);
    }

    public GeoFenceView(Context context, AttributeSet attrs) {
        // Passes -1 as defStyleAttr to RelativeLayout.
        this(context, attrs, -1);
    }

    /**
     * Runs the same start-up sequence as the options constructor, except that the options are
     * parsed from the XML attributes.
     */
    public GeoFenceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.deleteCoordinates = new Rect();
        this.maxPoints = -1;
        this.simplifyPolygon = false;
        this.allowAutoZoom = true;
        this.orientation = Orientation.NONE;
        this.isMapTapEnable = true;
        this.options = GeoFenceOptions.createFromAttributes(context, attrs);
        initializeView();
        if (mapView != null) initializeMap();
        GeoFence geoFence = new GeoFence();
        geoFence.setPolygon(true);
        setGeoFence(geoFence);
        geoFenceViewModel.polygonLiveData.setValue(true);
    }

    //endregion

    //region ui initialize

    private void bind() {
        // Requires the layout inflated in initializeView. Every lookup below expects these ids to
        // exist in galvivio_geofence_geofence_view.
        scratchpad = findViewById(R.id.scratchpad);
        drawingBoard = findViewById(R.id.drawFrame);
        seekBarControlView = findViewById(R.id.seekbar_container);
        toolsButtonView = findViewById(R.id.plan_tools_buttons);
        actionButton = findViewById(R.id.action_button);
        deleteButton = findViewById(R.id.delete_button);
        // The slider works in step indices, not raw radii. Its maximum is the step count from
        // RadiusUtils, and getRadiusAt turns a step back into a radius.
        seekBarControlView.setMax(getMaxProgress());
        toolsButtonView.setCircleDrawable(options.circleButtonDrawable());
        toolsButtonView.setPolygonDrawable(options.polygonButtonDrawable());
        actionButton.setImageResource(options.actionButtonDrawable());
        deleteButton.setImageResource(options.deleteButtonDrawable());
        seekBarControlView.setSeekbarStyle(options);
        if (!options.showSeekBar()) {
            seekBarControlView.setVisibility(GONE);
        }
        drawingBoard.setBackgroundColor(options.polygonDrawingBackgroundColor());
        drawingBoard.setDrawingColor(options.polygonDrawingLineColor());
        scratchpad.setScratchPadColor(options.draggingLineColor());
        FrameLayout mapLayout = findViewById(R.id.map_layout);
        // When showMap() is false, mapView stays null. Every map lifecycle forwarder checks the
        // same flag before touching mapView.
        if (options.showMap()) {
            // textureMode(true) makes Mapbox render through a TextureView rather than a
            // SurfaceView.
            mapView = new MapView(getContext(), new MapboxMapOptions().textureMode(true));
            mapLayout.addView(mapView);
        }
    }

    private void initializeView() {
        // The order matters: the layout must be inflated before bind looks up views, and the view
        // model must exist before the listeners use getGeoFence().
        inflate(getContext(), R.layout.galvivio_geofence_geofence_view, this);
        bind();
        initializeGeoFenceViewModel();
        initializeListeners();
    }

    public void initializeListeners() {
        // In tap mode, or for a quadrilateral, points come from map taps, so the freehand drawing
        // board is kept GONE. Otherwise unchecking the button hides the board with INVISIBLE,
        // which keeps its layout space.
        actionButton.setOnCheckedChangeListener((button, isChecked) -> {
            if (options.polygonCreationMode() == PolygonCreationMode.POLYGON_CREATION_MODE_TAP || getGeoFence().getPolygonType() == PolygonType.QUADRILATERAL) {
                drawingBoard.setVisibility(GONE);
            } else {
                drawingBoard.setVisibility(isChecked ? VISIBLE : INVISIBLE);
            }
        });
        // onValueSettled commits the circle and reports it. onValueChanged only previews it on the
        // scratchpad and updates the label.
        seekBarControlView.setCirclePlotListener(new RadiusSliderListener() {
            @Override
            public void onValueSettled(int step) {
                radiusChangeFinish(step);
            }

            @Override
            public void onValueChanged(int step) {
                onRadiusChange(step);
                seekBarControlView.setProgressText(RadiusUtils.getRadiusAt(step, options));
            }

        });
        // Completes a freehand polygon. The result is ignored until the map is ready and while the
        // fence type is anything but NORMAL, and fewer than 3 screen points cannot form a polygon.
        drawingBoard.setDoneDrawingCallback(new PolygonPointsListener() {
            @Override
            public void onPointsChanged(List<PointF> pointFS) {
                if (mapboxMap == null || mapView.isDestroyed() || getGeoFence().getPolygonType() != PolygonType.NORMAL)
                    return;
                if (pointFS.size() < 3) return;
                actionButton.setChecked(false);
                // Converts the screen points with the map's current projection, closes the ring
                // and draws it. Intersection handling may replace the ring with its convex hull
                // here.
                setPolygonContainerData(pointFS);
                drawingBoard.setVisibility(GONE);
                if (options.showDeleteButton()) {
                    deleteButton.setVisibility(VISIBLE);
                } else {
                    deleteButton.setVisibility(GONE);
                }
                actionButton.setVisibility(GONE);
                // The fence takes the container's coordinates rather than pointFS, so it stores
                // what was actually drawn, including any convex-hull replacement.
                getGeoFence().setPolygon(polygonContainer.getPolygon().coordinates());
                getGeoFence().setPolygon(true);
                if (callback != null) {
                    callback.onUpdateGeoFence(getGeoFence());
                }
            }
        });
        deleteButton.setOnClickListener(view -> clear());
    }
    //endregion

    //region convenient methods

    /**
     * Clear all the accumulated drawings in the map
     */
    public void clear() {
        // Both layer sets are removed, and a fresh empty polygon fence replaces the current one.
        // The fence keeps its polygon type, so clearing a quadrilateral stays in quadrilateral
        // mode.
        circleContainer.removeLayers();
        polygonContainer.clearLayers();
        PolygonType polygonType = getGeoFence().getPolygonType();
        GeoFence geoFence = new GeoFence();
        geoFence.setPolygon(true);
        geoFence.setPolygonType(polygonType);
        setGeoFence(geoFence);
    }

    /**
     * Sets the winding order of the drawing points: CLOCKWISE, ANTICLOCKWISE, or NONE to keep the
     * drawn order.
     */
    public void setPointOrientation(Orientation orientation) {
        this.orientation = orientation;
        // Besides the drawing board, the orientation is read here when a convex hull is built in
        // tap mode and during intersection simplification, where CLOCKWISE reverses the hull.
        drawingBoard.setOrientation(this.orientation);
    }

    /**
     * Converts drawn polygon type to circle
     */
    public void drawCircleGeoFence() {
        // An empty fence plus a false polygon flag switches to circle mode. When the drawing-state
        // observer handles the change with no stored center, it places the circle at the camera
        // target with minRadius.
        geoFenceViewModel.setGeoFence(new GeoFence());
        geoFenceViewModel.polygonLiveData.setValue(false);
    }

    /**
     * Converts drawn polygon type to a normal polygon
     */
    public void drawPolygonGeofence() {
        GeoFence geoFence = new GeoFence();
        geoFence.setPolygon(true);
        geoFence.setPolygonType(PolygonType.NORMAL);
        geoFenceViewModel.setGeoFence(geoFence);
        geoFenceViewModel.polygonLiveData.setValue(true);
    }

    /**
     * Converts drawn polygon type to a quadrilateral polygon
     */
    public void drawQuadrilateralGeofence() {
        GeoFence geoFence = new GeoFence();
        geoFence.setPolygon(true);
        geoFence.setPolygonType(PolygonType.QUADRILATERAL);
        geoFenceViewModel.setGeoFence(geoFence);
        geoFenceViewModel.polygonLiveData.setValue(true);
    }

    /**
     * Enables or disables polygon drawing
     */
    public void enablePolygonDrawing(boolean enable) {
        // In tap or quadrilateral mode, disabling blocks onMapClick and the board stays hidden. In
        // freehand mode only the board visibility changes, and isMapTapEnable is left as it was.
        if (options.polygonCreationMode() == PolygonCreationMode.POLYGON_CREATION_MODE_TAP || getGeoFence().getPolygonType() == PolygonType.QUADRILATERAL) {
            this.isMapTapEnable = enable;
            drawingBoard.setVisibility(GONE);
        } else {
            drawingBoard.setVisibility(enable ? VISIBLE : INVISIBLE);
        }
    }

    public GeoFence getGeoFence() {
        return geoFenceViewModel.getGeoFence();
    }

    /**
     * Get all latLng list of points from list of points
     */
    List<LatLng> getLatLngs(List<List<Point>> polygonPoints) {
        // Flattens every ring into one list, converting each GeoJSON Point, stored longitude
        // first, into a LatLng. For example, [[A,B,C,A]] yields four LatLngs, and any further
        // rings would be appended after the first.
        List<LatLng> latLngs = new ArrayList<>();
        Iterator<List<Point>> iterator = polygonPoints.iterator();
        while (iterator.hasNext())
            for (Point point : iterator.next())
                latLngs.add(new LatLng(point.latitude(), point.longitude()));
        return latLngs;
    }

    private List<LatLng> getLatLngsFromPointFs(List<PointF> pointFS) {
        // Depends on the camera at the moment of the call, because the same screen pixel maps to
        // different coordinates after a pan or zoom. If the map is not ready, the result is an
        // empty list.
        if (mapboxMap == null || mapView.isDestroyed()) return new ArrayList<>();
        List<LatLng> latLngs = new ArrayList<>();
        if (mapboxMap != null) {
            for (PointF pointF : pointFS) {
                latLngs.add(mapboxMap.getProjection().fromScreenLocation(pointF));
            }
        }
        return latLngs;
    }

    public MapView getMapView() {
        return this.mapView;
    }

    @Override
    public Lifecycle getLifecycle() {
        return this.lifecycleRegistry;
    }

    public int getMaxProgress() {
        return RadiusUtils.getStepCount(options);
    }

    public int getProgress() {
        // Returns step 0 when no radius is stored. Otherwise the stored radius is mapped back to
        // its slider step.
        if (getGeoFence().getCircleRadius() == null) return 0;
        return RadiusUtils.getStepForRadius(getGeoFence().getCircleRadius(), options);
    }

    private void initializeGeoFenceViewModel() {
        try {
            // Scoped to the activity, so every GeoFenceView in one FragmentActivity shares the
            // same GeoFenceViewModel instance. Any other Context type fails here with a
            // ClassCastException.
            geoFenceViewModel = ViewModelProviders.of((FragmentActivity) getContext()).get(GeoFenceViewModel.class);
        } catch (ClassCastException e) {
            throw new ClassCastException("Please ensure that the provided Context is a valid FragmentActivity");
        }
    }

    private void initializeMap() {
        // If the map is already ready, for example when setMapInitialized supplies a MapView
        // afterwards, this shows the tools and fires onGeoFenceReady at once. Otherwise it
        // registers for map-change events and the asynchronous onMapReady.
        if (mapView.isDestroyed()) return;
        if (isMapInitialized && mapboxMap != null) {
            if (options.showToolsButton()) {
                toolsButtonView.setVisibility(VISIBLE);
            }
            if (callback != null) {
                callback.onGeoFenceReady(mapboxMap);
            }
        } else {
            mapView.addOnMapChangedListener(this);
            mapView.getMapAsync(this);
        }
    }

    private void onRestoreInstanceState(Bundle savedInstanceState) {
        // Reads the same keys onSaveInstanceState writes. The UI state and the GeoFence are each
        // applied only when present.
        GeoFenceViewState geoFenceViewState = savedInstanceState.getParcelable("galvivio_geofence_ui_save_instance");
        if (geoFenceViewState != null) {
            actionButton.setChecked(geoFenceViewState.isActionButtonChecked());
            actionButton.setVisibility(geoFenceViewState.getActionButtonVisibility());
            deleteButton.setVisibility(geoFenceViewState.getDeleteButtonVisibility());
            drawingBoard.setVisibility(geoFenceViewState.getDrawingBoardVisibility());
            toolsButtonView.setVisibility(geoFenceViewState.getToolsButtonVisibility());
            scratchpad.setVisibility(geoFenceViewState.getScratchpadVisibility());
            seekBarControlView.setVisibility(geoFenceViewState.getSeekBarVisibility());
            seekBarControlView.setRadius(geoFenceViewState.getSeekBarProgress());
        }
        GeoFence geoFence = savedInstanceState.getParcelable("galvivio_geofence_save_instance");
        if (geoFence != null) {
            setGeoFence(geoFence);
        }
        // A missing key yields 0, not the constructor's -1. Both values are below 12, so either
        // way the tap-mode limit stays off.
        this.maxPoints = savedInstanceState.getInt("galvivio_geofence_max_point_save_instance", 0);
        this.simplifyPolygon = savedInstanceState.getBoolean("remove_intersecting_points", false);
        this.cameraPadding = savedInstanceState.getParcelable("galvivio_geofence_map_padding_save_instance");
        // polygonContainer only exists after onMapReady, which passes maxPoints itself. This call
        // matters only if the map is already ready.
        if (polygonContainer != null) {
            polygonContainer.setMaxPoints(maxPoints);
        }
    }

    /**
     * Setting polygon data in the map
     */
    private void setPolygonData(List<LatLng> targetLatLngs, List<List<Point>> polygonPoints) {
        // Draws the ring, optionally zooms, then asks the container whether edges cross. With
        // simplification on, the ring is replaced by the convex hull of its points, closed again,
        // and sent back through setPolygonLatLngs. hasIntersectionPoints fires whether or not
        // simplification is on.
        Timber.e("drawOnMap");
        if (mapboxMap == null || mapView.isDestroyed()) return;
        polygonContainer.drawPolygon(targetLatLngs, Polygon.fromLngLats(polygonPoints), getGeoFence().getPolygonType());
        if (allowAutoZoom) {
            if (cameraPadding == null) {
                polygonContainer.zoomToFit();
            } else {
                polygonContainer.zoomToBounds(cameraPadding.getLeft(), cameraPadding.getTop(), cameraPadding.getRight(), cameraPadding.getBottom());
            }
        }
        Timber.e("Before Calculate for Intersection");
        boolean intersection = polygonContainer.updateIntersections();
        Timber.e("Is Interscting: " + intersection);
        if (intersection) {
            if (simplifyPolygon) {
                // The hull is taken over targetLatLngs, which still holds the closing duplicate.
                // The hull is reversed when CLOCKWISE was requested, and its first point is
                // appended because GeoJSON polygon rings must end where they start.
                List<LatLng> latLngs = ConvexHull.convexHullOfLatLngs(targetLatLngs);
                if (orientation == Orientation.CLOCKWISE) Collections.reverse(latLngs);
                polygonContainer.clearLayers();
                latLngs.add(latLngs.get(0));
                setPolygonLatLngs(latLngs);
            }
            if (callback != null) {
                callback.hasIntersectionPoints();
            }
        }
    }

    public void setPolygonContainerData(List<PointF> pointFS) {
        if (mapboxMap == null || mapView.isDestroyed()) return;
        // An empty list is ignored. Otherwise the first converted point is repeated to close the
        // ring, so 3 screen points become 4 LatLngs, the last equal to the first.
        if (pointFS.size() <= 0) return;
        List<LatLng> targetLatLngs = getLatLngsFromPointFs(pointFS);
        targetLatLngs.add(targetLatLngs.get(0));
        setPolygonLatLngs(targetLatLngs);
    }

    private void setPolygonLatLngs(List<LatLng> targetLatLngs) {
        // Builds a single-ring polygon. Point.fromLngLat takes longitude first, so each LatLng is
        // swapped into GeoJSON order.
        List<Point> list = new ArrayList<>();
        List<List<Point>> polygonPoints = new ArrayList<>();
        polygonPoints.add(list);
        for (LatLng latLng : targetLatLngs)
            list.add(Point.fromLngLat(latLng.getLongitude(), latLng.getLatitude()));
        Timber.e("Set Polygon Lat Lngs");
        setPolygonData(targetLatLngs, polygonPoints);
    }

    /**
     * Sets GeoFence Data
     *
     * @param geoFence to show in the map
     */
    public void setGeoFence(GeoFence geoFence) {
        // Stores the fence and pushes its polygon flag to polygonLiveData. A polygon fence that
        // already has coordinates hides the drawing board, so the user cannot draw over it.
        geoFenceViewModel.setGeoFence(geoFence);
        geoFenceViewModel.polygonLiveData.setValue(geoFence.isPolygon());
        if (geoFence.isPolygon() && geoFence.getPolygon() != null) {
            drawingBoard.setVisibility(View.GONE);
        }
    }

    public void setGeoFenceViewCallback(GeoFenceViewCallback geoFenceViewCallback) {
        this.callback = geoFenceViewCallback;
    }

    /**
     * Swaps in a MapView supplied from outside, then wires it up, or reports readiness if the map
     * is already initialized.
     */
    public void setMapInitialized(MapView mapView) {
        this.mapView = mapView;
        initializeMap();
    }

    /**
     * Set maximum polygon corner points allowed
     *
     * @param maxPoints int value
     */
    public void setMaxAllowedEdgesInAPolygon(int maxPoints) {
        // Does nothing before the views are bound. The value goes to the drawing board and is
        // stored for the tap-mode check in onMapClick, which only uses it when it is 12 or more.
        if (drawingBoard != null) {
            drawingBoard.setDrawMaxPolygonPoints(maxPoints);
            this.maxPoints = maxPoints;
            if (maxPoints < 12) {
                Timber.e("Please pass max points greater than 12, otherwise it takes default case");
            }
        }
    }

    /**
     * Call Back if Polygon Reached at its max edges point which is set using {@link GeoFenceView#setMaxAllowedEdgesInAPolygon(int)} or default max limit
     *
     * @param onPolygonReachedMaxPointListener Callback
     */
    public void setOnPolygonReachedMaxPointListener(OnPolygonReachedMaxPointListener onPolygonReachedMaxPointListener) {
        this.onPolygonReachedMaxPointListener = onPolygonReachedMaxPointListener;
    }

    /**
     * If set to true, It will auto zoom to bounds otherwise updating layers doesn't do anything to the map
     *
     * @param allowAutoZoom BoolValue
     */
    public void shouldAllowAutoZoom(boolean allowAutoZoom) {
        this.allowAutoZoom = allowAutoZoom;
    }

    /**
     * If a polygon sides are crossed, remove the intersecting points and make it a convex polygon
     *
     * @param value BoolValue
     */
    public void simplifyWhenIntersectingPolygonDetected(boolean value) {
        this.simplifyPolygon = value;
    }

    //endregion


    //region map lifecycle

    /**
     * Lifecycle listener to the geo-fence view module; Kindly call this method to work properly
     */
    public void onCreate(Bundle savedInstanceState) {
        // Must be the first lifecycle call, because it creates the registry used by getLifecycle,
        // onStart, onResume and onDestroy. State is restored before subscribing, and LiveData
        // delivers to the observers only once the registry reaches STARTED in onStart.
        if (options.showMap()) {
            mapView.onCreate(savedInstanceState);
        }
        lifecycleRegistry = new LifecycleRegistry(this);
        lifecycleRegistry.setCurrentState(Lifecycle.State.CREATED);
        if (savedInstanceState != null) onRestoreInstanceState(savedInstanceState);
        if (!isSubscribed) subscribeViewModels();
    }

    public void onDestroy() {
        // Layers and the click listener are removed only while the map is still alive. Nulling
        // mapboxMap afterwards makes the later callbacks return through their null checks. Moving
        // the registry to DESTROYED removes the lifecycle-bound LiveData observers.
        if (mapboxMap != null && !mapView.isDestroyed()) {
            if (circleContainer != null) {
                circleContainer.removeLayers();
            }
            if (polygonContainer != null) {
                polygonContainer.clearLayers();
            }
            mapboxMap.clear();
            mapboxMap.removeOnMapClickListener(this);
        }
        mapboxMap = null;
        if (options.showMap()) {
            mapView.onDestroy();
        }
        lifecycleRegistry.setCurrentState(Lifecycle.State.DESTROYED);
    }

    public void onLowMemory() {
        // Like the other lifecycle forwarders, this runs only when a MapView was created, because
        // mapView is null when showMap() is false.
        if (options.showMap()) {
            mapView.onLowMemory();
        }
    }

    @Override
    public void onMapChanged(int change) {
        // Only DID_FINISH_LOADING_MAP is handled: it reapplies options and redraws the stored fence
        // from the model.
        if (change == MapView.DID_FINISH_LOADING_MAP) {
            Timber.e("onMapChange");
            if (mapboxMap == null || mapView.isDestroyed()) return;
            if (circleContainer != null) {
                circleContainer.applyOptions(options);
            }
            if (polygonContainer != null) {
                polygonContainer.applyOptions(options);
            }
            // The stored polygon flag picks which shape to redraw. With no flag value, nothing is
            // drawn.
            if (geoFenceViewModel.polygonLiveData.getValue() != null) {
                if (geoFenceViewModel.polygonLiveData.getValue()) {
                    if (geoFenceViewModel.getGeoFence().getPolygon() != null) {
                        polygonContainer.drawPolygon(getLatLngs(geoFenceViewModel.getGeoFence().getPolygon()), Polygon.fromLngLats(geoFenceViewModel.getGeoFence().getPolygon()), geoFenceViewModel.getGeoFence().getPolygonType());
                        if (allowAutoZoom) {
                            if (cameraPadding == null) {
                                polygonContainer.zoomToFit();
                            } else {
                                polygonContainer.zoomToBounds(cameraPadding.getLeft(), cameraPadding.getTop(), cameraPadding.getRight(), cameraPadding.getBottom());
                            }
                        }
                    }
                } else {
                    if (geoFenceViewModel.getGeoFence().getCircleCenter() != null) {
                        // A circle with a center but no radius first has minRadius written into
                        // the model, so the draw call and later reads see a radius.
                        if (geoFenceViewModel.getGeoFence().getCircleRadius() == null)
                            geoFenceViewModel.getGeoFence().setCircleRadius(options.minRadius());
                        circleContainer.drawCircle(geoFenceViewModel.getGeoFence().getCircleCenter(), geoFenceViewModel.getGeoFence().getCircleRadius());
                        circleContainer.redraw(geoFenceViewModel.getGeoFence().getCircleCenter());
                        if (allowAutoZoom) {
                            if (cameraPadding == null) {
                                circleContainer.zoomToFit();
                            } else {
                                circleContainer.zoomToBounds(cameraPadding.getLeft(), cameraPadding.getTop(), cameraPadding.getRight(), cameraPadding.getBottom());
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onMapClick(LatLng latLng) {
        // Taps are ignored while disabled, and also in circle mode.
        if (!isMapTapEnable) return;
        if (!getGeoFence().isPolygon()) {
            return;
        }
        // Handles tap mode, plus any non-NORMAL type such as a quadrilateral in every creation
        // mode. In freehand mode with a NORMAL fence, taps add nothing.
        if (options.polygonCreationMode() == PolygonCreationMode.POLYGON_CREATION_MODE_TAP || getGeoFence().getPolygonType() != PolygonType.NORMAL) {
            // With a limit of 12 or more and more corner points than the limit, the listener is
            // notified and the tap is dropped before it is added.
            if (polygonContainer != null && polygonContainer.getCornerPoints() != null && maxPoints >= 12) {
                if (polygonContainer.getCornerPoints().size() > maxPoints) {
                    if (maxPoints >= 12 && polygonContainer.getCornerPoints().size() > maxPoints) {
                        if (onPolygonReachedMaxPointListener != null) {
                            onPolygonReachedMaxPointListener.onReachedMaxPoint();
                        }
                    }
                    return;
                }
            }
            if (polygonContainer != null) {
                if (getGeoFence().getPolygonType() == PolygonType.NORMAL) {
                    // Trace: taps A, B and C give [A,B,C], which is closed to [A,B,C,A] and drawn.
                    // If the next tap leaves [A,B,C,A,D], removing index size-2 drops the old
                    // closing A, giving [A,B,C,D] before the ring is closed again.
                    polygonContainer.addPoint(latLng);
                    if (polygonContainer.getCornerPoints().size() > 2) {
                        List<LatLng> list = polygonContainer.getCornerPoints();
                        List<LatLng> simPolyLatlngs = new ArrayList<>();
                        if (list.size() > 3) list.remove(list.size() - 2);
                        simPolyLatlngs.addAll(list);
                        polygonContainer.clearLayers();
                        // NONE keeps the tap order. Any other orientation replaces the points with
                        // their convex hull, so interior taps are dropped and a concave shape
                        // becomes convex. CLOCKWISE also reverses the hull.
                        if (orientation != Orientation.NONE) {
                            simPolyLatlngs = ConvexHull.convexHullOfLatLngs(simPolyLatlngs);
                            if (orientation == Orientation.CLOCKWISE)
                                Collections.reverse(simPolyLatlngs);
                        }
                        actionButton.setChecked(false);
                        simPolyLatlngs.add(simPolyLatlngs.get(0));
                        setPolygonLatLngs(simPolyLatlngs);
                        if (options.showDeleteButton()) {
                            deleteButton.setVisibility(VISIBLE);
                        } else {
                            deleteButton.setVisibility(GONE);
                        }
                        // The fence stores the container's drawn coordinates and is marked as a
                        // polygon before being reported.
                        getGeoFence().setPolygon(polygonContainer.getPolygon().coordinates());
                        getGeoFence().setPolygon(true);
                        if (callback != null) {
                            callback.onUpdateGeoFence(getGeoFence());
                        }
                    }
                } else {
                    // The first two taps are taken as opposite corners. Once the container holds
                    // other than fewer than two points, further taps are not added.
                    if (polygonContainer.getCornerPoints() == null || polygonContainer.getCornerPoints().size() < 2) {
                        polygonContainer.addPoint(latLng);
                    }
                    if (polygonContainer.getCornerPoints().size() == 2) {
                        List<LatLng> list = new ArrayList<>();
                        list.addAll(polygonContainer.getCornerPoints());
                        polygonContainer.clearLayers();
                        // The two missing corners mix the taps' coordinates: taps at (lat 10, lon
                        // 20) and (lat 12, lon 24) add (10, 24) and (12, 20), giving a rectangle
                        // aligned to latitude and longitude. The hull then orders the four corners
                        // into a ring.
                        list.add(new LatLng(list.get(0).getLatitude(), list.get(1).getLongitude()));
                        list.add(new LatLng(list.get(1).getLatitude(), list.get(0).getLongitude()));
                        List<LatLng> quadLatlngs = ConvexHull.convexHullOfLatLngs(list);
                        if (orientation == Orientation.CLOCKWISE) Collections.reverse(quadLatlngs);
                        actionButton.setChecked(false);
                        quadLatlngs.add(quadLatlngs.get(0));
                        setPolygonLatLngs(quadLatlngs);
                        if (options.showDeleteButton()) {
                            deleteButton.setVisibility(VISIBLE);
                        } else {
                            deleteButton.setVisibility(GONE);
                        }
                        getGeoFence().setPolygon(polygonContainer.getPolygon().coordinates());
                        getGeoFence().setPolygon(true);
                        if (callback != null) {
                            callback.onUpdateGeoFence(getGeoFence());
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onMapError(int i, String s) {

    }

    @Override
    public void onMapReady(MapboxMap mapboxmap) {
        mapboxMap = mapboxmap;
        // Removes the indoor style layer when present, clears existing annotations and sets the
        // camera tilt to 0 before the geofence layers are added.
        if (mapboxmap.getLayer(INDOOR_LAYERS[0]) != null) {
            mapboxmap.removeLayer(INDOOR_LAYERS[0]);
        }
        mapboxmap.clear();
        mapboxmap.setCameraPosition(new CameraPosition.Builder().tilt(0).build());
        mapboxmap.addOnMapClickListener(this);
        // The layer containers are created only here. Any method that can run before the map is
        // ready therefore null-checks them or checks mapboxMap first.
        this.polygonContainer = new FlightPlanPolygonView(getContext(), mapboxmap);
        this.circleContainer = new FlightPlanLayer(getContext(), mapboxmap);
        this.circleContainer.applyOptions(options);
        this.polygonContainer.applyOptions(options);
        this.polygonContainer.setMaxPointsListener(this);
        this.polygonContainer.setMaxPoints(maxPoints);
        if (options.showToolsButton()) {
            toolsButtonView.setVisibility(VISIBLE);
        }
        // The flag is set before onGeoFenceReady, so a callback that calls back into the view sees
        // the map as initialized.
        isMapInitialized = true;
        if (callback != null) {
            callback.onGeoFenceReady(mapboxmap);
        }
        // Dragging branches on the drawing state. In polygon mode the anchor vertex is previewed
        // on the scratchpad between its two neighbours. In circle mode the circle follows the
        // finger when circle drag is enabled.
        mapView.setOnTouchListener(new MapDrawTouchListener(mapboxmap) {
            @Override
            public void onDrag(PointF pointF, LatLng currentLatLng, LatLng anchorLatLng) {
                Timber.d("onDrag");
                if (mapView.isDestroyed()) return;
                if (mapboxmap == null) return;
                // requireNonNull throws a NullPointerException if the drawing state has no value
                // yet. In polygon mode, a shape with fewer than 3 corner points has no vertex to
                // drag.
                if (Objects.requireNonNull(geoFenceViewModel.getDrawingState().getValue())) {
                    if (polygonContainer.getCornerPoints().size() < 3) return;
                    scratchpad.setVisibility(VISIBLE);
                    LatLng[] adjacentPoints = polygonContainer.getAdjacentPoints(anchorLatLng);
                    scratchpad.dragTo(mapboxmap.getProjection().toScreenLocation(adjacentPoints[0]), pointF, mapboxmap.getProjection().toScreenLocation(adjacentPoints[1]));
                    deleteButton.getGlobalVisibleRect(deleteCoordinates);
                    // Highlights the delete button while the finger is over its bounds. Vertex
                    // deletion is not offered for quadrilaterals.
                    if (deleteCoordinates.contains((int) pointF.x, (int) pointF.y) && getGeoFence().getPolygonType() != PolygonType.QUADRILATERAL) {
                        deleteButton.setSelected(true);
                    } else {
                        deleteButton.setSelected(false);
                    }
                } else {
                    if (options.enableCircleDrag()) {
                        circleContainer.redraw(currentLatLng);
                    }
                }
            }

            @Override
            public void onDragEnd(PointF pointF, LatLng currentLatLng, LatLng anchorLatLng) {
                Timber.d("onFinishedDragging");
                if (mapboxmap == null || mapView.isDestroyed()) return;
                if (Objects.requireNonNull(geoFenceViewModel.getDrawingState().getValue())) {
                    if (polygonContainer.getCornerPoints().size() < 3)
                        return;
                    scratchpad.reset();
                    scratchpad.invalidate();
                    scratchpad.setVisibility(GONE);
                    // Dropping on the delete button removes the anchor vertex and redraws. If
                    // fewer than 4 corner points remain, the whole fence is cleared.
                    if (deleteCoordinates.contains((int) pointF.x, (int) pointF.y) && getGeoFence().getPolygonType() != PolygonType.QUADRILATERAL) {
                        deleteButton.setSelected(false);
                        setPolygonLatLngs(polygonContainer.withoutPoint(anchorLatLng));
                        if (polygonContainer.getCornerPoints().size() < 4) {
                            Timber.d("Points is less than 3");
                            clear();
                        }
                    } else {
                        Timber.d("replace Point From " + anchorLatLng.toString() + " to " + currentLatLng.toString());
                        // Otherwise the container builds the new ring from the anchor and the drop
                        // location, and the polygon type is passed so it can handle the shape.
                        setPolygonLatLngs(polygonContainer.updatePoints(anchorLatLng, currentLatLng, getGeoFence().getPolygonType()));
                    }
                    // The fence's coordinates are updated only when the container reports a
                    // complete polygon. The callback below fires for every drag end that passes
                    // the early returns.
                    if (polygonContainer.isComplete()) {
                        getGeoFence().setPolygon(polygonContainer.getPolygon().coordinates());
                        getGeoFence().setPolygon(true);
                    }
                } else {
                    if (options.enableCircleDrag()) {
                        // Moving the circle changes only the stored center. The radius is left as
                        // it was.
                        getGeoFence().setCircleCenter(currentLatLng);
                        circleContainer.redraw(currentLatLng);
                        if (allowAutoZoom) {
                            if (cameraPadding == null) {
                                circleContainer.zoomToFit();
                            } else {
                                circleContainer.zoomToBounds(cameraPadding.getLeft(), cameraPadding.getTop(), cameraPadding.getRight(), cameraPadding.getBottom());
                            }
                        }
                    }
                }
                if (callback != null) {
                    callback.onUpdateGeoFence(getGeoFence());
                }
            }
        });
        // Re-applies the stored fence now that the map exists. This sets polygonLiveData again, so
        // the mode and the drawn shape follow the model.
        setGeoFence(geoFenceViewModel.getGeoFence());
    }

    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onMaxPointsSelected() {
        if (onPolygonReachedMaxPointListener != null) {
            onPolygonReachedMaxPointListener.onReachedMaxPoint();
        }
    }

    public void onPause() {
        if (this.options.showMap()) {
            mapView.onPause();
        }
    }

    /**
     * Preview only: the model is not changed until radiusChangeFinish. With no center yet, the
     * camera target becomes the center, so a slider drag followed by settling always has a center
     * to commit.
     */
    public void onRadiusChange(int step) {
        if (!isMapInitialized || mapboxMap == null || mapView.isDestroyed()) return;
        if (circleContainer != null) {
            if (circleContainer.getCenter() == null) {
                circleContainer.setCenter(mapboxMap.getCameraPosition().target);
            }
            scratchpad.setVisibility(VISIBLE);
            // The step becomes a radius through getRadiusAt. The resulting circle points are
            // projected to screen pixels and traced on the scratchpad overlay.
            scratchpad.drawShape(RadiusUtils.toScreenPoints(FlightPlanLayer.computeCirclePoints(circleContainer.getCenter(), RadiusUtils.getRadiusAt(step, options)), mapboxMap.getProjection()));
            if (callback != null) {
                callback.onCircleRadiusChanging(RadiusUtils.getRadiusAt(step, options));
            }
        }
    }

    public void onResume() {
        if (this.options.showMap()) {
            mapView.onResume();
        }
        lifecycleRegistry.setCurrentState(Lifecycle.State.RESUMED);
    }

    public void onSaveInstanceState(Bundle bundle) {
        // The keys must match the ones onRestoreInstanceState reads. The MapView saves its own
        // state into the same bundle.
        bundle.putParcelable("galvivio_geofence_ui_save_instance",
                new GeoFenceViewState(
                        seekBarControlView.getVisibility(),
                        seekBarControlView.getProgress(),
                        scratchpad.getVisibility(),
                        drawingBoard.getVisibility(),
                        toolsButtonView.getVisibility(),
                        actionButton.getVisibility(),
                        actionButton.isChecked(),
                        deleteButton.getVisibility()));
        bundle.putParcelable("galvivio_geofence_save_instance", getGeoFence());
        bundle.putInt("galvivio_geofence_max_point_save_instance", maxPoints);
        bundle.putBoolean("remove_intersecting_points", this.simplifyPolygon);
        bundle.putParcelable("galvivio_geofence_map_padding_save_instance", cameraPadding);
        if (this.options.showMap()) {
            mapView.onSaveInstanceState(bundle);
        }
    }

    public void onStart() {
        if (this.options.showMap()) {
            mapView.onStart();
        }
        lifecycleRegistry.setCurrentState(Lifecycle.State.STARTED);
    }

    public void onStop() {
        if (this.options.showMap()) {
            mapView.onStop();
        }
    }

    /**
     * Commits the circle only when the container has a center. It draws at the step's radius,
     * hides the scratchpad preview, writes the center and radius, switches the fence to circle
     * mode and reports it.
     */
    public void radiusChangeFinish(int step) {
        if (!(mapboxMap == null || mapView.isDestroyed())) {
            if (circleContainer != null) {
                if (circleContainer.getCenter() != null) {
                    circleContainer.drawCircle(circleContainer.getCenter(), RadiusUtils.getRadiusAt(step, options));
                    if (allowAutoZoom) {
                        if (cameraPadding == null) {
                            circleContainer.zoomToFit();
                        } else {
                            circleContainer.zoomToBounds(cameraPadding.getLeft(), cameraPadding.getTop(), cameraPadding.getRight(), cameraPadding.getBottom());
                        }
                    }
                    scratchpad.setVisibility(GONE);
                    getGeoFence().setCircleCenter(circleContainer.getCenter());
                    getGeoFence().setCircleRadius(RadiusUtils.getRadiusAt(step, options));
                    getGeoFence().setPolygon(false);
                    if (callback != null) {
                        callback.onUpdateGeoFence(getGeoFence());
                    }
                }

            }

        }

    }

    public void setCameraPadding(int left, int top, int right, int bottom) {
        this.cameraPadding = new CameraPadding(left, top, right, bottom);
    }

    /**
     * The seekbar and tools view subscribe to the same view model first. The observer then resets
     * the UI for the new mode: it hides delete, clears both layer sets and redraws from the stored
     * fence.
     */
    private void subscribeViewModels() {
        seekBarControlView.subscribe(this, geoFenceViewModel);
        toolsButtonView.subscribe(this, geoFenceViewModel);
        // This observer is bound to this view's own lifecycle, like the seekbar and tools view.
        geoFenceViewModel.getDrawingState().observe(this, polygon -> {
            // Changes before the map is ready are skipped. onMapReady later calls setGeoFence so
            // the current mode is pushed again.
            if (!isMapInitialized || mapboxMap == null || mapView.isDestroyed())
                return;
            if (!options.showSeekBar()) {
                seekBarControlView.setVisibility(GONE);
            } else {
                seekBarControlView.setVisibility((polygon) ? GONE : VISIBLE);
            }
            if (options.polygonCreationMode() == PolygonCreationMode.POLYGON_CREATION_MODE_TAP || getGeoFence().getPolygonType() == PolygonType.QUADRILATERAL) {
                drawingBoard.setVisibility(GONE);
            } else {
                drawingBoard.setVisibility(polygon ? VISIBLE : GONE);
            }
            if (options != null) {
                if (!options.showActionButton()) {
                    actionButton.setVisibility(GONE);
                } else {
                    actionButton.setVisibility(polygon ? VISIBLE : GONE);
                }
            }
            deleteButton.setVisibility(GONE);
            // Checking the action button in polygon mode fires its listener, which shows the
            // freehand board unless tap or quadrilateral mode keeps it hidden.
            actionButton.setChecked(polygon);
            if (polygonContainer != null) polygonContainer.clearLayers();
            if (circleContainer != null) circleContainer.removeLayers();
            if (polygon) {
                // When a polygon is already stored, drawing is not offered: the board and action
                // button are hidden, delete is shown if enabled, and the stored shape is drawn.
                if (geoFenceViewModel.getGeoFence().getPolygon() != null) {
                    drawingBoard.setVisibility(GONE);
                    actionButton.setVisibility(GONE);
                    if (options.showDeleteButton()) {
                        deleteButton.setVisibility(VISIBLE);
                    } else {
                        deleteButton.setVisibility(GONE);
                    }
                    polygonContainer.drawPolygon(getLatLngs(geoFenceViewModel.getGeoFence().getPolygon()), Polygon.fromLngLats(geoFenceViewModel.getGeoFence().getPolygon()), getGeoFence().getPolygonType());
                    if (allowAutoZoom) {
                        if (cameraPadding == null) {
                            polygonContainer.zoomToFit();
                        } else {
                            polygonContainer.zoomToBounds(cameraPadding.getLeft(), cameraPadding.getTop(), cameraPadding.getRight(), cameraPadding.getBottom());
                        }
                    }
                }
            } else {
                if (geoFenceViewModel.getGeoFence().getCircleCenter() != null) {
                    if (geoFenceViewModel.getGeoFence().getCircleRadius() == null)
                        geoFenceViewModel.getGeoFence().setCircleRadius(options.minRadius());
                    circleContainer.drawCircle(geoFenceViewModel.getGeoFence().getCircleCenter(), geoFenceViewModel.getGeoFence().getCircleRadius());
                    circleContainer.redraw(geoFenceViewModel.getGeoFence().getCircleCenter());
                    if (allowAutoZoom) {
                        if (cameraPadding == null) {
                            circleContainer.zoomToFit();
                        } else {
                            circleContainer.zoomToBounds(cameraPadding.getLeft(), cameraPadding.getTop(), cameraPadding.getRight(), cameraPadding.getBottom());
                        }
                    }
                    // Syncs the slider to the stored radius by converting it back to a step.
                    seekBarControlView.setRadius(RadiusUtils.getStepForRadius(geoFenceViewModel.getGeoFence().getCircleRadius(), options));
                } else {
                    // With no stored center, a new circle starts at the camera target with
                    // minRadius, and both the model and the container receive that center.
                    getGeoFence().setCircleCenter(mapboxMap.getCameraPosition().target);
                    getGeoFence().setCircleRadius(options.minRadius());
                    seekBarControlView.setRadius(RadiusUtils.getStepForRadius(geoFenceViewModel.getGeoFence().getCircleRadius(), options));
                    circleContainer.setCenter(mapboxMap.getCameraPosition().target);
                    circleContainer.drawCircle(circleContainer.getCenter(), options.minRadius());
                    if (allowAutoZoom) {
                        if (cameraPadding == null) {
                            circleContainer.zoomToFit();
                        } else {
                            circleContainer.zoomToBounds(cameraPadding.getLeft(), cameraPadding.getTop(), cameraPadding.getRight(), cameraPadding.getBottom());
                        }
                    }
                }
            }
            if (callback != null) {
                // Reports the mode, true for polygon and false for circle, on every handled
                // change.
                callback.geoFenceType(polygon);
            }
        });
        isSubscribed = true;
    }

    //endregion
}
