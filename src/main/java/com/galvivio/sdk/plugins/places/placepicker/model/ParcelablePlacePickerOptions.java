/*
 * Parcelable form of the place picker options, written field by field here and read back by
 * PlacePickerOptionsCreator, so both must keep the same field order and types.
 */
package com.galvivio.sdk.plugins.places.placepicker.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;
import com.galvivio.sdk.plugins.places.autocomplete.model.PlaceOptions;

final class ParcelablePlacePickerOptions extends PlacePickerOptionsBase {

  ParcelablePlacePickerOptions(Integer toolbarColor, LatLngBounds startingBounds, CameraPosition startingCameraPosition, Boolean includeDeviceLocationButton, Double mapMaxZoom, Double mapMinZoom, Boolean includeSearch, PlaceOptions placeOptions, Integer marker) {
    super(toolbarColor, startingBounds, startingCameraPosition, includeDeviceLocationButton, mapMaxZoom, mapMinZoom, includeSearch, placeOptions, marker);
  }

  public static final Parcelable.Creator<ParcelablePlacePickerOptions> CREATOR = new PlacePickerOptionsCreator();

  @Override
  public void writeToParcel(@NonNull Parcel dest, int flags) {
    // A leading flag marks the nullable toolbar color: 1 means no color follows, 0 means the color
    // int comes next, so a null color takes one int and a set color two.
    if (toolbarColor() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeInt(toolbarColor());
    }
    dest.writeParcelable(startingBounds(), flags);
    dest.writeParcelable(startingCameraPosition(), flags);
    // Booleans travel as the ints 1 and 0.
    dest.writeInt(includeDeviceLocationButton() ? 1 : 0);
    dest.writeDouble(mapMaxZoom());
    dest.writeDouble(mapMinZoom());
    dest.writeInt(includeSearch() ? 1 : 0);
    dest.writeParcelable(searchPlaceOption(), flags);
    dest.writeInt(marker());
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
