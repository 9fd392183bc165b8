/*
 * Holds one result row's name and address text views, looked up once by id at construction, and
 * attaches a new click listener carrying the current result each time the row is bound.
 */
package com.galvivio.sdk.plugins.places.autocomplete.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvivio.sdk.plugins.places.R;
import com.galvivio.sdk.plugins.places.autocomplete.model.SearchResult;

class ResultViewHolder extends RecyclerView.ViewHolder {

  final TextView placeNameView;
  final TextView addressView;

  ResultViewHolder(final View itemView) {
    super(itemView);
    placeNameView = itemView.findViewById(R.id.tv_place_name);
    addressView = itemView.findViewById(R.id.tv_address);
  }

  public void bind(final SearchResult result, final ResultClickCallback callback) {
    itemView.setOnClickListener(new ResultClickListener(this, callback,result));
  }
}
