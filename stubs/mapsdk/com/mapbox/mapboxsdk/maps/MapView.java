/*
 * Stand-in for the map renderer SDK (MapmyIndia's fork of the Mapbox Android SDK 6.x), written because the
 * real SDK is not served and its native renderer cannot load on a JVM. Only the members the app calls.
 */
package com.mapbox.mapboxsdk.maps;

import android.content.Context;
import android.graphics.PointF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The map view: a plain FrameLayout that draws nothing but its background.
 * <p>
 * Loading: the map loads its style in a message posted on the main looper when the view is built. That
 * message hands the {@link MapboxMap} to every {@link OnMapReadyCallback} waiting in
 * {@link #getMapAsync}, then sends {@link #DID_FINISH_LOADING_STYLE} and {@link #DID_FINISH_LOADING_MAP}
 * to the {@link OnMapChangedListener}s. Later {@code getMapAsync} calls are answered at once. Setting a
 * different style URL after loading drops the run-time sources, layers and images and loads again
 * (another posted message, same change events, no new onMapReady; URLs set while a load is pending
 * share that load).
 * <p>
 * Touch: a touch listener set on this view sees events first. Otherwise a tap (down and up without moving
 * past the touch slop, one finger) is turned into a LatLng by the map's {@link Projection} and passed to
 * the map's click listeners; a one-finger drag pans the camera while scroll gestures are enabled.
 */
public class MapView extends FrameLayout {
    public static final int DID_FINISH_LOADING_MAP = 6;
    public static final int DID_FINISH_LOADING_STYLE = 14;

    private static final String STATE_HAS_SAVED_STATE = "mapbox_savedState";
    private static final String STATE_CAMERA_POSITION = "mapbox_cameraPosition";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<OnMapReadyCallback> mapReadyCallbacks = new ArrayList<>();
    private final List<OnMapChangedListener> mapChangedListeners = new CopyOnWriteArrayList<>();
    private MapboxMap mapboxMap;
    private boolean loaded;
    private boolean loadPending;
    private boolean destroyed;
    private CameraPosition savedCamera;
    private int touchSlop;
    private float downX;
    private float downY;
    private float lastX;
    private float lastY;
    private boolean dragging;

    public MapView(Context context) {
        super(context);
        initialize(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(context);
    }

    /** The options only affect the real renderer's surface, so they are not kept. */
    public MapView(Context context, MapboxMapOptions options) {
        super(context);
        initialize(context);
    }

    private void initialize(Context context) {
        this.mapboxMap = new MapboxMap(this);
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setBackgroundColor(0xFFF2EFE9);
        postStyleLoad();
    }

    // region map loading

    public void getMapAsync(OnMapReadyCallback callback) {
        if (loaded) {
            callback.onMapReady(mapboxMap);
        } else {
            mapReadyCallbacks.add(callback);
        }
    }

    public void setStyleUrl(String url) {
        if (destroyed) {
            return;
        }
        String previous = mapboxMap.getStyleUrl();
        mapboxMap.setStyleUrl(url);
        if (loaded && (previous == null ? url != null : !previous.equals(url))) {
            mapboxMap.removeStyleContent();
            postStyleLoad();
        }
    }

    public void addOnMapChangedListener(OnMapChangedListener listener) {
        mapChangedListeners.add(listener);
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    /** One load at a time: a style set while a load is pending is the one that load finishes. */
    private void postStyleLoad() {
        if (!loadPending) {
            loadPending = true;
            handler.post(this::loadStyle);
        }
    }

    private void loadStyle() {
        loadPending = false;
        if (destroyed) {
            return;
        }
        if (!loaded) {
            loaded = true;
            if (savedCamera != null) {
                mapboxMap.moveCamera(CameraUpdateFactory.newCameraPosition(savedCamera));
            }
            List<OnMapReadyCallback> callbacks = new ArrayList<>(mapReadyCallbacks);
            mapReadyCallbacks.clear();
            for (OnMapReadyCallback callback : callbacks) {
                callback.onMapReady(mapboxMap);
            }
        }
        for (OnMapChangedListener listener : mapChangedListeners) {
            listener.onMapChanged(DID_FINISH_LOADING_STYLE);
        }
        for (OnMapChangedListener listener : mapChangedListeners) {
            listener.onMapChanged(DID_FINISH_LOADING_MAP);
        }
    }

    // endregion

    // region lifecycle

    /** Restores the camera saved by {@link #onSaveInstanceState(Bundle)}, if the bundle has one. */
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null && savedInstanceState.getBoolean(STATE_HAS_SAVED_STATE)) {
            savedCamera = savedInstanceState.getParcelable(STATE_CAMERA_POSITION);
            if (loaded && savedCamera != null) {
                mapboxMap.moveCamera(CameraUpdateFactory.newCameraPosition(savedCamera));
            }
        }
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onLowMemory() {
    }

    /** Pending loads and ready callbacks are dropped; {@link #isDestroyed()} turns true. */
    public void onDestroy() {
        destroyed = true;
        handler.removeCallbacksAndMessages(null);
        mapReadyCallbacks.clear();
    }

    public void onSaveInstanceState(Bundle outState) {
        outState.putBoolean(STATE_HAS_SAVED_STATE, true);
        outState.putParcelable(STATE_CAMERA_POSITION, mapboxMap.getCameraPosition());
    }

    // endregion

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!loaded || destroyed) {
            return super.onTouchEvent(event);
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = x;
                downY = lastY = y;
                dragging = false;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                // Multi-finger gestures never tap; the pan resumes from wherever the finger is next.
                dragging = true;
                lastX = Float.NaN;
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() == 1) {
                    if (!dragging && Math.hypot(x - downX, y - downY) > touchSlop) {
                        dragging = true;
                    }
                    if (dragging && Float.isNaN(lastX)) {
                        lastX = x;
                        lastY = y;
                    }
                    if (dragging) {
                        if (mapboxMap.getUiSettings().isScrollGesturesEnabled()) {
                            mapboxMap.scrollBy(x - lastX, y - lastY);
                        }
                        lastX = x;
                        lastY = y;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!dragging) {
                    mapboxMap.onTap(new PointF(x, y));
                }
                break;
            default:
                break;
        }
        return true;
    }

    public interface OnMapChangedListener {
        void onMapChanged(int change);
    }
}
