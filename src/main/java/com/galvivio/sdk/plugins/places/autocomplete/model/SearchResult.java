package com.galvivio.sdk.plugins.places.autocomplete.model;

import com.weldazo.services.api.autosuggest.model.ELocation;

/**
 * A row of the place search list: the place and where it comes from.
 */
public class SearchResult {
  private final ELocation place;
  private final ResultState state;

  public SearchResult(ELocation place, ResultState state) {
    this.place = place;
    this.state = state;
  }

  public ELocation getPlace() {
    return place;
  }

  public ResultState getState() {
    return state;
  }
}
