package com.galvivio.sdk.plugin.scalebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;

import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;

/**
 * Shows a plain scale bar over the map: a line of a round length (1, 2 or 5 times a power of ten
 * metres, in km from 1000 m) no wider than the allowed part of the map, with its length written
 * above it. It follows every camera move.
 */
public class ScaleBarPlugin {
    private static final int[] STEPS = {1, 2, 5};

    private final MapView mapView;
    private final MapboxMap mapboxMap;
    private ScaleBarView scaleBarView;

    public ScaleBarPlugin(MapView mapView, MapboxMap mapboxMap) {
        this.mapView = mapView;
        this.mapboxMap = mapboxMap;
    }

    /**
     * Adds the scale bar to the map view (once; a later call only applies the new options).
     */
    public ScaleBarView create(ScaleBarOptions options) {
        if (scaleBarView == null) {
            scaleBarView = new ScaleBarView(mapView.getContext());
            mapView.addView(scaleBarView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            mapboxMap.addOnCameraMoveListener(scaleBarView::invalidate);
        }
        scaleBarView.options = options;
        scaleBarView.invalidate();
        return scaleBarView;
    }

    public boolean isEnabled() {
        return scaleBarView != null && scaleBarView.getVisibility() == View.VISIBLE;
    }

    public void setEnabled(boolean enabled) {
        if (scaleBarView != null) scaleBarView.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    /**
     * The bar's label for a length in metres, e.g. "500 m" or "2 km".
     */
    static String label(int meters) {
        return meters >= 1000 ? (meters / 1000) + " km" : meters + " m";
    }

    /**
     * The longest round length that fits in maxMeters; 0 when not even one metre fits.
     */
    static int roundLength(double maxMeters) {
        int best = 0;
        for (long power = 1; power <= 100_000_000L; power *= 10) {
            for (int step : STEPS) {
                if (step * power <= maxMeters) best = (int) (step * power);
            }
        }
        return best;
    }

    public class ScaleBarView extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        ScaleBarOptions options;

        ScaleBarView(Context context) {
            super(context);
        }

        /**
         * The length in metres the bar currently shows.
         */
        public int getDistance() {
            if (options == null || getWidth() == 0) return 0;
            double metersPerPixel = mapboxMap.getProjection()
                    .getMetersPerPixelAtLatitude(mapboxMap.getCameraPosition().target.getLatitude());
            return roundLength(getWidth() * options.maxWidthRatio * metersPerPixel);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            int meters = getDistance();
            if (meters == 0) return;
            double metersPerPixel = mapboxMap.getProjection()
                    .getMetersPerPixelAtLatitude(mapboxMap.getCameraPosition().target.getLatitude());
            float width = (float) (meters / metersPerPixel);
            float left = options.marginLeft;
            float top = options.marginTop + options.textSize;
            paint.setColor(options.textColor);
            paint.setTextSize(options.textSize);
            canvas.drawText(label(meters), left, options.marginTop + options.textSize * 0.8f, paint);
            paint.setColor(options.barColor);
            canvas.drawRect(left, top, left + width, top + options.barHeight, paint);
        }
    }
}
