package com.galvivio.sdk.geofence.ui.views;

/**
 * AutoValue's generated entry class for {@link GeoFenceOptions}. The value class and its builder
 * are the checked-in {@link AbstractGeoFenceOptions} (build() returns a {@link GeoFenceOptionsImpl}),
 * so only the builder name that {@link GeoFenceOptions#builder()} uses is declared here.
 */
final class AutoValue_GeoFenceOptions {
    private AutoValue_GeoFenceOptions() {
    }

    static final class Builder extends AbstractGeoFenceOptions.Builder {
        Builder() {
        }
    }
}
