package com.galvivio.sdk.plugins.places.autocomplete;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.Nullable;

import com.galvivio.sdk.plugins.places.autocomplete.model.PlaceOptions;
import com.galvivio.sdk.plugins.places.autocomplete.ui.PlaceAutocompleteActivity;
import com.galvivio.sdk.plugins.places.common.PlaceConstants;
import com.google.gson.Gson;
import com.weldazo.services.api.autosuggest.model.ELocation;

/**
 * Entry point of the place search screen: {@link IntentBuilder} makes the Intent to start it for a
 * result, and {@link #getPlace(Intent)} reads the picked place from the result.
 */
public final class PlaceAutocomplete {

  private PlaceAutocomplete() {
  }

  /**
   * The place in a result Intent of the search screen; null when there is none.
   */
  @Nullable
  public static ELocation getPlace(Intent data) {
    String json = data.getStringExtra(PlaceConstants.RETURNING_ELOCATION_DATA);
    return json == null ? null : new Gson().fromJson(json, ELocation.class);
  }

  public static class IntentBuilder {
    private PlaceOptions placeOptions;

    public IntentBuilder placeOptions(PlaceOptions placeOptions) {
      this.placeOptions = placeOptions;
      return this;
    }

    public Intent build(Activity activity) {
      Intent intent = new Intent(activity, PlaceAutocompleteActivity.class);
      if (placeOptions != null) intent.putExtra(PlaceConstants.PLACE_OPTIONS, placeOptions);
      return intent;
    }
  }
}
