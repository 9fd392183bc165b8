/*
 * Holds the search screen's background colour and view mode as immutable values, built through
 * Builder and passed between components as a Parcelable. writeToParcel writes the two ints in
 * field order, and CREATOR reads them back in that order into the private constructor.
 */
package com.galvivio.sdk.plugins.places.autocomplete.model;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Options of the place search screen: its background colour and view mode (full screen or cards).
 */
public class PlaceOptions implements Parcelable {
  public static final int MODE_FULLSCREEN = 1;
  public static final int MODE_CARDS = 2;

  public static final Creator<PlaceOptions> CREATOR = new Creator<PlaceOptions>() {
    @Override
    public PlaceOptions createFromParcel(Parcel in) {
      // The first readInt is the colour and the second the mode, because Java evaluates arguments
      // left to right; swapping the writes in writeToParcel would swap the two values.
      return new PlaceOptions(in.readInt(), in.readInt());
    }

    @Override
    public PlaceOptions[] newArray(int size) {
      return new PlaceOptions[size];
    }
  };

  private final int backgroundColor;
  private final int viewMode;

  private PlaceOptions(int backgroundColor, int viewMode) {
    this.backgroundColor = backgroundColor;
    this.viewMode = viewMode;
  }

  public static Builder builder() {
    return new Builder();
  }

  public int backgroundColor() {
    return backgroundColor;
  }

  public int viewMode() {
    return viewMode;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(backgroundColor);
    dest.writeInt(viewMode);
  }

  public static class Builder {
    /**
     * Transparent unless set; build takes the view mode as its argument and stores it as given.
     */
    private int backgroundColor = Color.TRANSPARENT;

    public Builder backgroundColor(int backgroundColor) {
      this.backgroundColor = backgroundColor;
      return this;
    }

    /**
     * @param viewMode {@link #MODE_FULLSCREEN} or {@link #MODE_CARDS}
     */
    public PlaceOptions build(int viewMode) {
      return new PlaceOptions(backgroundColor, viewMode);
    }
  }
}
