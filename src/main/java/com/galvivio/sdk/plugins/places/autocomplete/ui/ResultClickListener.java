/*
 * Click listener that hands the result it was built with to the callback whenever its row is
 * clicked; a new one is made each time a holder is bound.
 */
package com.galvivio.sdk.plugins.places.autocomplete.ui;

import android.view.View;

import com.galvivio.sdk.plugins.places.autocomplete.model.SearchResult;

class ResultClickListener implements View.OnClickListener {

  final ResultClickCallback callback;
  final SearchResult result;

  ResultClickListener(final ResultViewHolder holder,
                      final ResultClickCallback callback,
                      final SearchResult result) {
    this.callback = callback;
    this.result = result;
  }

  @Override
  public void onClick(View v) {
    callback.onClick(result);
  }
}
