package com.galvivio.sdk.plugins.places.autocomplete.model;

/**
 * Where a result in the list comes from: the current search, or places the user saved (shown
 * highlighted).
 */
public enum ResultState {
  SEARCHED,
  SAVED
}
