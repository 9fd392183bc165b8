package com.galvivio.sdk.geofence.ui.util;

import android.graphics.PointF;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import com.mapbox.geojson.Feature;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;

import java.util.List;

/**
 * Turns single-finger drags that start on a rendered point or midpoint into onDrag and onDragEnd
 * calls. Map panning and zooming stay off while the finger is down.
 */
public abstract class MapDrawTouchListener implements View.OnTouchListener {
        private MapboxMap map;
        private LatLng anchor;
        private boolean dragging;


        /**
         * Construct a MapDrawTouchListener
         *
         * @param map          the MapboxMap to apply gesture to
         */
        public MapDrawTouchListener(MapboxMap map) {
            this.map = map;
        }

        /**
         * Listener for touch events on the view.
         *
         * @param view the view the touch event has been dispatched to.
         * @param motionEvent the MotionEvent object containing full information about
         *        the event.
         * @return True if the listener has consumed the event, false otherwise.
         */
        @Override
        public final boolean onTouch(View view, MotionEvent motionEvent) {
            if (motionEvent==null) {
                return false;
            }

            // Multi-touch goes straight to the map so pinch zoom keeps working.
            if(motionEvent.getPointerCount() > 1) {
                return false;
            }

            // check signal density to set a min (32dp) distance the user needs to touch
            // to drag the annotation.
            float density = view.getContext().getResources().getDisplayMetrics().density;
            PointF downPoint = new PointF(motionEvent.getX(), motionEvent.getY());
            // The hit box is symbolSize plus offset on each side, 48dp square. Example: density 2
            // gives offset 16px and symbolSize 64px, so the box reaches 48px from the touch and is
            // 96px wide.
            float offset = 8f * density;
            float symbolSize = 32 * density;
            float left = downPoint.x - symbolSize / 2 - offset;
            float top = downPoint.y - symbolSize / 2 - offset;
            float right = downPoint.x + symbolSize / 2 + offset;
            float bottom = downPoint.y + symbolSize / 2 + offset;


            // construct a rectangle to represent the area the user pushed down on, add a small
            // offset to account for marker size.
            RectF rect = new RectF(left, top, right, bottom);

            // check if the down event occurred on the symbol annotation using feature detection
            MapView mapView = (MapView) view;
            List<Feature> features = map.queryRenderedFeatures(rect, "flight-plan-point-layer", "flight-plan-midpoint-layer");



            // Once a drag has started it carries on even when the finger leaves the features.
            if (!features.isEmpty() || dragging) {
                // Scroll and zoom stay off while the gesture lasts and come back on at up or
                // cancel.
                boolean cancel = (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL);
                map.getUiSettings().setScrollGesturesEnabled(cancel);
                map.getUiSettings().setZoomGesturesEnabled(cancel);
                if (cancel) {
                    // Up or cancel over a feature without a drag passes the event on to the map.
                    if (!dragging) {
                        map.getUiSettings().setScrollGesturesEnabled(true);
                        map.getUiSettings().setZoomGesturesEnabled(true);
                        return false;
                    }

                    // user dragged the symbol to a new location
                    onDragEnd(downPoint, map.getProjection().fromScreenLocation(downPoint), anchor);

                    // clean up
                    anchor = null;
                    dragging = false;

                } else {
                    // this is a gesture that involves the annotation we want to move

                    LatLng current = map.getProjection().fromScreenLocation(downPoint);

                    // A drag starts only on ACTION_DOWN over a feature. A move that slides onto a
                    // feature does not start one, and the null check keeps the first anchor.
                    if (motionEvent.getAction() == MotionEvent.ACTION_DOWN && anchor == null) {
                        anchor = current;
                        dragging = true;
                    }

                    // Such a gesture is handed back to the map with its gestures enabled.
                    if (!dragging) {
                        map.getUiSettings().setScrollGesturesEnabled(true);
                        map.getUiSettings().setZoomGesturesEnabled(true);
                        return false;
                    }


                    onDrag(downPoint, current, anchor);
                }

                // The event is consumed so the map does not pan under the drag.
                return true;
            }
            return false;
        }

        /**
         * Invoked when the gesture engine has determined a drag action has begun on the Symbol.
         *
         * @param point  the current screen coordinate of the drag action
         * @param current the current geographic coordinate of the drag action
         * @param anchor the geographic coordinate of the Symbol location when the drag action first started
         */
        public abstract void onDrag(final PointF point, final LatLng current, final LatLng anchor);

        /**
         * Invoked when the gesture engine has determined a drag action has ended on the Symbol.
         *
         * @param point  the current screen coordinate of the drag action
         * @param current the current geographic coordinate of the drag action
         * @param anchor the geographic coordinate of the Symbol location when the drag action originated
         */
        public abstract void onDragEnd(final PointF point, final LatLng current, final LatLng anchor);
    }
