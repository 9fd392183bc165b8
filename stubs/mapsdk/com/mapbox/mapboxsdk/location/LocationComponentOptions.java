/*
 * Stand-in for the map renderer SDK (MapmyIndia's fork of the Mapbox Android SDK 6.x), written because the
 * real SDK is not served and its native renderer cannot load on a JVM. Only the members the app calls.
 */
package com.mapbox.mapboxsdk.location;

import android.content.Context;

/** Appearance and zoom range of the location component. Drawables are resource ids, -1 when unset. */
public final class LocationComponentOptions {
    private final boolean trackingGesturesManagement;
    private final int foregroundDrawable;
    private final int backgroundDrawable;
    private final int foregroundDrawableStale;
    private final int backgroundDrawableStale;
    private final double minZoom;
    private final double maxZoom;

    private LocationComponentOptions(Builder builder) {
        this.trackingGesturesManagement = builder.trackingGesturesManagement;
        this.foregroundDrawable = builder.foregroundDrawable;
        this.backgroundDrawable = builder.backgroundDrawable;
        this.foregroundDrawableStale = builder.foregroundDrawableStale;
        this.backgroundDrawableStale = builder.backgroundDrawableStale;
        this.minZoom = builder.minZoom;
        this.maxZoom = builder.maxZoom;
    }

    /** Defaults as in the SDK's default style: zoom range 2 to 18, gesture management off. */
    public static Builder builder(Context context) {
        // The context is ignored here, so no style attributes are read and every field keeps the
        // builder's fixed defaults, including -1 for each drawable; the real SDK builds these
        // options from the default location component style in the context's resources.
        return new Builder();
    }

    public boolean trackingGesturesManagement() {
        return trackingGesturesManagement;
    }

    public int foregroundDrawable() {
        return foregroundDrawable;
    }

    public int backgroundDrawable() {
        return backgroundDrawable;
    }

    public int foregroundDrawableStale() {
        return foregroundDrawableStale;
    }

    public int backgroundDrawableStale() {
        return backgroundDrawableStale;
    }

    public double minZoom() {
        return minZoom;
    }

    public double maxZoom() {
        return maxZoom;
    }

    public static final class Builder {
        private boolean trackingGesturesManagement;
        private int foregroundDrawable = -1;
        private int backgroundDrawable = -1;
        private int foregroundDrawableStale = -1;
        private int backgroundDrawableStale = -1;
        private double minZoom = 2;
        private double maxZoom = 18;

        Builder() {
        }

        public Builder trackingGesturesManagement(boolean trackingGesturesManagement) {
            this.trackingGesturesManagement = trackingGesturesManagement;
            return this;
        }

        public Builder foregroundDrawable(int foregroundDrawable) {
            this.foregroundDrawable = foregroundDrawable;
            return this;
        }

        public Builder backgroundDrawable(int backgroundDrawable) {
            this.backgroundDrawable = backgroundDrawable;
            return this;
        }

        public Builder foregroundDrawableStale(int foregroundDrawableStale) {
            this.foregroundDrawableStale = foregroundDrawableStale;
            return this;
        }

        public Builder backgroundDrawableStale(int backgroundDrawableStale) {
            this.backgroundDrawableStale = backgroundDrawableStale;
            return this;
        }

        public Builder minZoom(double minZoom) {
            this.minZoom = minZoom;
            return this;
        }

        public Builder maxZoom(double maxZoom) {
            this.maxZoom = maxZoom;
            return this;
        }

        public LocationComponentOptions build() {
            return new LocationComponentOptions(this);
        }
    }
}
