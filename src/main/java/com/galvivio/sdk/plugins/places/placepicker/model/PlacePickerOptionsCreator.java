/*
 * Rebuilds ParcelablePlacePickerOptions from a parcel by reading values in the order writeToParcel
 * wrote them; Java evaluates the constructor arguments left to right, which keeps the reads in
 * sequence.
 */
package com.galvivio.sdk.plugins.places.placepicker.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;
import com.galvivio.sdk.plugins.places.autocomplete.model.PlaceOptions;

final class PlacePickerOptionsCreator implements Parcelable.Creator<ParcelablePlacePickerOptions> {

  @Override
  public ParcelablePlacePickerOptions createFromParcel(Parcel in) {
    // The first int is the null flag: only 0 triggers a second read for the color, so a 1 yields
    // null without consuming another value.
    return new ParcelablePlacePickerOptions(
      in.readInt() == 0 ? Integer.valueOf(in.readInt()) : null,
      (LatLngBounds) in.readParcelable(PlacePickerOptions.class.getClassLoader()),
      (CameraPosition) in.readParcelable(PlacePickerOptions.class.getClassLoader()),
      in.readInt() == 1,
      in.readDouble(),
      in.readDouble(),
      in.readInt() == 1,
      (PlaceOptions) in.readParcelable(PlacePickerOptions.class.getClassLoader()),
      in.readInt());
  }

  @Override
  public ParcelablePlacePickerOptions[] newArray(int size) {
    return new ParcelablePlacePickerOptions[size];
  }
}
