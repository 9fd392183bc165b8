/*
 * Builds its layout in code: a close button, a single-line search field and a RecyclerView fed
 * from a list the fragment owns. Every text change cancels the call in flight, then either clears
 * the list for short queries or starts a new text search; a callback is applied only if it belongs
 * to the latest call and the fragment is still added. Row taps come back through onClick and go to
 * the listener the host sets, which stays null until then.
 */
package com.galvivio.sdk.plugins.places.autocomplete.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvivio.sdk.plugins.places.R;
import com.galvivio.sdk.plugins.places.autocomplete.model.PlaceOptions;
import com.galvivio.sdk.plugins.places.autocomplete.model.ResultState;
import com.galvivio.sdk.plugins.places.autocomplete.model.SearchResult;
import com.galvivio.sdk.plugins.places.common.PlaceConstants;
import com.galvivio.sdk.plugins.places.common.PlacesApiClient;
import com.weldazo.services.api.autosuggest.model.AutoSuggestAtlasResponse;
import com.weldazo.services.api.autosuggest.model.ELocation;
import com.weldazo.services.utils.Constants;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Place search screen: a back button, a search field and the list of places the text search
 * service finds for the typed text (from three characters on; the latest query wins). A tapped
 * place goes to the PlaceSelectionListener, the back button to its onCancel.
 */
public class PlaceAutocompleteFragment extends Fragment implements ResultClickCallback {
  /**
   * Compared with the trimmed text, so "  ab " counts as 2 characters and clears the list instead
   * of searching.
   */
  private static final int MIN_QUERY_LENGTH = 3;

  /**
   * The adapter gets this same list object; showResults changes it in place and then notifies, so
   * the field must not be reassigned.
   */
  private final List<SearchResult> results = new ArrayList<>();
  private PlaceSelectionListener placeSelectionListener;
  private ResultAdapter adapter;
  /**
   * The most recent call started, or null when none is pending; callbacks compare against it to
   * drop stale answers.
   */
  private Call<AutoSuggestAtlasResponse> pendingCall;

  public static PlaceAutocompleteFragment newInstance(@Nullable PlaceOptions placeOptions) {
    PlaceAutocompleteFragment fragment = new PlaceAutocompleteFragment();
    Bundle bundle = new Bundle();
    // A null options value is stored as null, and onCreateView then keeps the default background.
    bundle.putParcelable(PlaceConstants.PLACE_OPTIONS, placeOptions);
    fragment.setArguments(bundle);
    return fragment;
  }

  /**
   * Not kept across recreation, so the host must set it again afterwards, as
   * PlaceAutocompleteActivity does.
   */
  public void setOnPlaceSelectedListener(PlaceSelectionListener placeSelectionListener) {
    this.placeSelectionListener = placeSelectionListener;
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    LinearLayout root = new LinearLayout(requireContext());
    root.setOrientation(LinearLayout.VERTICAL);
    // A clickable root consumes touches on its empty areas, so they do not pass to views behind
    // the fragment.
    root.setClickable(true);
    PlaceOptions options = getArguments() != null ? getArguments().getParcelable(PlaceConstants.PLACE_OPTIONS) : null;
    if (options != null) root.setBackgroundColor(options.backgroundColor());

    ImageView back = new ImageView(requireContext());
    back.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
    back.setContentDescription(getString(android.R.string.cancel));
    back.setOnClickListener(v -> {
      if (placeSelectionListener != null) placeSelectionListener.onCancel();
    });
    root.addView(back);

    EditText searchView = new EditText(requireContext());
    searchView.setSingleLine(true);
    searchView.setHint(R.string.galvivio_search_place_hint);
    searchView.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        // Runs on every edit, including ones that leave the trimmed text unchanged, so typing a
        // trailing space sends the same query again.
        search(s.toString().trim());
      }
    });
    root.addView(searchView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

    RecyclerView resultsView = new RecyclerView(requireContext());
    resultsView.setLayoutManager(new LinearLayoutManager(requireContext()));
    resultsView.addItemDecoration(new ListDividerDecoration(requireContext()));
    adapter = new ResultAdapter(requireContext(), results);
    adapter.setClickCallback(this);
    resultsView.setAdapter(adapter);
    root.addView(resultsView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
    return root;
  }

  private void search(String query) {
    // A cancelled call still reports onFailure, but by then pendingCall no longer points to it, so
    // the identity check below ignores it.
    if (pendingCall != null) pendingCall.cancel();
    pendingCall = null;
    if (query.length() < MIN_QUERY_LENGTH) {
      showResults(null);
      return;
    }
    // Only the query is given; the five remaining parameters are passed as null.
    pendingCall = PlacesApiClient.textSearch().getCall(Constants.HEADER_USER_AGENT, query, null, null, null, null, null);
    pendingCall.enqueue(new Callback<AutoSuggestAtlasResponse>() {
      @Override
      public void onResponse(Call<AutoSuggestAtlasResponse> call, Response<AutoSuggestAtlasResponse> response) {
        // Example: typing "caf" then "cafe" starts two calls; if the "caf" answer is delivered
        // after the second call started, it fails this check and is dropped.
        if (call == pendingCall && isAdded()) {
          // Without a body, as on an HTTP error status, the list is cleared rather than left
          // showing rows for older text.
          showResults(response.body() != null ? response.body().getSuggestedLocations() : null);
        }
      }

      @Override
      public void onFailure(Call<AutoSuggestAtlasResponse> call, Throwable t) {
        if (call == pendingCall && isAdded()) showResults(null);
      }
    });
  }

  private void showResults(@Nullable List<ELocation> places) {
    // Each call replaces the whole list; null or empty input leaves it empty. Before onCreateView
    // the adapter is null and only the data changes.
    results.clear();
    if (places != null) {
      for (ELocation place : places) results.add(new SearchResult(place, ResultState.SEARCHED));
    }
    if (adapter != null) adapter.notifyDataSetChanged();
  }

  @Override
  public void onClick(SearchResult result) {
    if (placeSelectionListener != null) placeSelectionListener.onPlaceSelected(result.getPlace());
  }

  @Override
  public void onDestroyView() {
    // Cancelling here stops work for a view that is gone, and clearing the field makes any late
    // callback fail the identity check.
    if (pendingCall != null) pendingCall.cancel();
    pendingCall = null;
    super.onDestroyView();
  }
}
