package com.galvivio.sdk.plugins.places.placepicker.model;

import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.galvivio.sdk.plugins.places.autocomplete.model.PlaceOptions;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;

/**
 * Options of the place picker: toolbar colour, starting region or camera, the device-location
 * button, zoom limits, whether search is offered (with its options) and the marker drawable.
 */
public abstract class PlacePickerOptions implements Parcelable {

  @Nullable
  public abstract Integer toolbarColor();

  @Nullable
  public abstract LatLngBounds startingBounds();

  @Nullable
  public abstract CameraPosition startingCameraPosition();

  public abstract Boolean includeDeviceLocationButton();

  public abstract Double mapMaxZoom();

  public abstract Double mapMinZoom();

  public abstract Boolean includeSearch();

  @Nullable
  public abstract PlaceOptions searchPlaceOption();

  public abstract Integer marker();
}
