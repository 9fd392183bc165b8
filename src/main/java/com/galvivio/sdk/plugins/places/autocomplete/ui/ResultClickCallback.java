package com.galvivio.sdk.plugins.places.autocomplete.ui;

import com.galvivio.sdk.plugins.places.autocomplete.model.SearchResult;

/**
 * Told which result row was tapped.
 */
public interface ResultClickCallback {
  void onClick(SearchResult result);
}
