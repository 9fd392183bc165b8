/*
 * String keys used across the places plugin to name returned place and eLocation data, option
 * objects and a map camera position; the private constructor blocks instantiation.
 */
package com.galvivio.sdk.plugins.places.common;

public final class PlaceConstants {
  public static final String RETURNING_PLACE_DATA = "com.galvivio.sdk.plugins.places.place";
  public static final String RETURNING_ELOCATION_DATA = "com.galvivio.sdk.plugins.places.eLocation";

  public static final String PLACE_OPTIONS = "com.galvivio.sdk.plugins.places.placeOptions";
  public static final String PICKER_OPTIONS = "com.galvivio.sdk.plugins.places.pickerOptions";
  public static final String MAP_CAMERA_POSITION = "com.galvivio.sdk.plugins.places.cameraPosition";

  private PlaceConstants() {
  }

}
