/*
 * Binds a list of search results to rows showing a place name and address, tinting saved results
 * blue and hiding lines whose text is absent. The list passed in is held as given, and each row's
 * click is routed to the callback set through setClickCallback.
 */
package com.galvivio.sdk.plugins.places.autocomplete.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.galvivio.sdk.plugins.places.R;
import com.galvivio.sdk.plugins.places.autocomplete.model.ResultState;
import com.galvivio.sdk.plugins.places.autocomplete.model.SearchResult;

import java.util.List;

public class ResultAdapter extends RecyclerView.Adapter<ResultViewHolder> {

  private final List<SearchResult> results;
  private ResultClickCallback clickCallback;
  private final Context context;
  /**
   * Text colors of the name view as inflated, captured in onCreateViewHolder so that a recycled
   * row that last showed a saved result can be put back to its normal color.
   */
  private ColorStateList defaultNameColors;

  public ResultAdapter(Context context, List<SearchResult> results) {
    this.results = results;
    this.context = context;
  }

  public void setClickCallback(ResultClickCallback clickCallback) {
    this.clickCallback = clickCallback;
  }

  @Override
  public int getItemCount() {
    // A null list counts as empty.
    return results != null ? results.size() : 0;
  }

  @Override
  public void onBindViewHolder(@NonNull ResultViewHolder holder, int position) {
    // Rows bound before a callback is set get no click listener.
    if (clickCallback != null) {
      holder.bind(results.get(position), clickCallback);
    }

    // Color must be set in both branches because holders are reused; otherwise a blue name would
    // carry over to a result that is not saved.
    if (results.get(position).getState() == ResultState.SAVED) {
      holder.placeNameView.setTextColor(ContextCompat.getColor(context, R.color.galvivio_plugins_bright_blue));
    } else if (defaultNameColors != null) {
      holder.placeNameView.setTextColor(defaultNameColors);
    }
    if (results.get(position).getPlace().placeName != null) {
      holder.placeNameView.setText(results.get(position).getPlace().placeName);
      holder.placeNameView.setVisibility(View.VISIBLE);
    } else {
      // A missing name or address hides its line instead of showing an empty
      // line.
      holder.placeNameView.setVisibility(View.GONE);
    }
    if (results.get(position).getPlace().placeAddress != null) {
      holder.addressView.setText(results.get(position).getPlace().placeAddress);
      holder.addressView.setVisibility(View.VISIBLE);
    } else {
      holder.addressView.setVisibility(View.GONE);
    }
  }

  @NonNull
  @Override
  public ResultViewHolder onCreateViewHolder(ViewGroup parent, int v) {
    View view = LayoutInflater.from(parent.getContext())
      .inflate(R.layout.galvivio_item_search_result, parent, false);
    ResultViewHolder holder = new ResultViewHolder(view);
    defaultNameColors = holder.placeNameView.getTextColors();
    return holder;
  }
}
