/*
 * Keeps the nine picker options in final fields set by a package-private constructor and returns
 * them unchanged from the overriding accessors, handing back the same references it was given.
 * Being abstract and package-private, it is only instantiated through a subclass in this package,
 * which adds the Parcelable methods.
 */
package com.galvivio.sdk.plugins.places.placepicker.model;

import androidx.annotation.Nullable;

import com.galvivio.sdk.plugins.places.autocomplete.model.PlaceOptions;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;

/**
 * The value part of {@link PlacePickerOptions} (AutoValue's $AutoValue class): the options as given,
 * read back by the accessors. The Parcelable part is {@link ParcelablePlacePickerOptions}.
 */
abstract class PlacePickerOptionsBase extends PlacePickerOptions {

  private final Integer toolbarColor;
  private final LatLngBounds startingBounds;
  private final CameraPosition startingCameraPosition;
  private final Boolean includeDeviceLocationButton;
  /**
   * Neither zoom bound is compared with the other here, so a minimum above the maximum is kept as
   * given.
   */
  private final Double mapMaxZoom;
  private final Double mapMinZoom;
  private final Boolean includeSearch;
  private final PlaceOptions searchPlaceOption;
  private final Integer marker;

  PlacePickerOptionsBase(@Nullable Integer toolbarColor, @Nullable LatLngBounds startingBounds,
                         @Nullable CameraPosition startingCameraPosition, Boolean includeDeviceLocationButton,
                         Double mapMaxZoom, Double mapMinZoom, Boolean includeSearch,
                         @Nullable PlaceOptions searchPlaceOption, Integer marker) {
    this.toolbarColor = toolbarColor;
    this.startingBounds = startingBounds;
    this.startingCameraPosition = startingCameraPosition;
    this.includeDeviceLocationButton = includeDeviceLocationButton;
    this.mapMaxZoom = mapMaxZoom;
    this.mapMinZoom = mapMinZoom;
    this.includeSearch = includeSearch;
    this.searchPlaceOption = searchPlaceOption;
    this.marker = marker;
  }

  @Nullable
  @Override
  public Integer toolbarColor() {
    return toolbarColor;
  }

  @Nullable
  @Override
  public LatLngBounds startingBounds() {
    return startingBounds;
  }

  @Nullable
  @Override
  public CameraPosition startingCameraPosition() {
    return startingCameraPosition;
  }

  @Override
  public Boolean includeDeviceLocationButton() {
    // The accessors return boxed objects, so a caller that unboxes one that was stored as null
    // gets a NullPointerException.
    return includeDeviceLocationButton;
  }

  @Override
  public Double mapMaxZoom() {
    return mapMaxZoom;
  }

  @Override
  public Double mapMinZoom() {
    return mapMinZoom;
  }

  @Override
  public Boolean includeSearch() {
    return includeSearch;
  }

  @Nullable
  @Override
  public PlaceOptions searchPlaceOption() {
    return searchPlaceOption;
  }

  @Override
  public Integer marker() {
    return marker;
  }
}
