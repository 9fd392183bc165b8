package com.galvivio.sdk.plugins.places.autocomplete.ui;

import com.weldazo.services.api.autosuggest.model.ELocation;

/**
 * Told the outcome of the place search screen: the picked place, or that the user left it.
 */
public interface PlaceSelectionListener {
  void onPlaceSelected(ELocation place);

  void onCancel();
}
