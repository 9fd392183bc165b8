/*
 * Hosts PlaceAutocompleteFragment in a container built in code and turns the fragment's outcome
 * into the activity result. On first creation it reads PlaceOptions from the launching Intent and
 * adds the fragment at once; after recreation it finds the restored fragment by its class-name tag
 * instead. Either way the activity registers itself as listener again, because the fragment keeps
 * its listener in a plain field that a recreated instance starts without.
 */
package com.galvivio.sdk.plugins.places.autocomplete.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.galvivio.sdk.plugins.places.autocomplete.model.PlaceOptions;
import com.galvivio.sdk.plugins.places.common.PlaceConstants;
import com.google.gson.Gson;
import com.weldazo.services.api.autosuggest.model.ELocation;

/**
 * Hosts the place search screen for PlaceAutocomplete's Intent: a picked place is returned with
 * RESULT_OK, leaving returns RESULT_CANCELED.
 */
public class PlaceAutocompleteActivity extends AppCompatActivity implements PlaceSelectionListener {

  private static final String KEY_CONTAINER_ID = "place_autocomplete_container_id";

  private int containerId;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    FrameLayout container = new FrameLayout(this);
    // A freshly generated id would differ after recreation, and restored fragments are put back
    // into the container with the id they were added to, so the saved id is reused.
    containerId = savedInstanceState != null && savedInstanceState.containsKey(KEY_CONTAINER_ID)
        ? savedInstanceState.getInt(KEY_CONTAINER_ID) : View.generateViewId();
    container.setId(containerId);
    setContentView(container);
    PlaceAutocompleteFragment fragment;
    if (savedInstanceState == null) {
      PlaceOptions options = getIntent().getParcelableExtra(PlaceConstants.PLACE_OPTIONS);
      fragment = PlaceAutocompleteFragment.newInstance(options);
      // commitNow adds the fragment before onCreate returns, so it is in place when the listener
      // is set below.
      getSupportFragmentManager().beginTransaction()
          .add(container.getId(), fragment, PlaceAutocompleteFragment.class.getSimpleName())
          .commitNow();
    } else {
      fragment = (PlaceAutocompleteFragment) getSupportFragmentManager()
          .findFragmentByTag(PlaceAutocompleteFragment.class.getSimpleName());
    }
    // After recreation the tag lookup can return null, which is why this is guarded.
    if (fragment != null) fragment.setOnPlaceSelectedListener(this);
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putInt(KEY_CONTAINER_ID, containerId);
  }

  @Override
  public void onPlaceSelected(ELocation place) {
    // The place travels as JSON under RETURNING_ELOCATION_DATA, the key PlaceAutocomplete.getPlace
    // parses with Gson.
    setResult(RESULT_OK, new Intent().putExtra(PlaceConstants.RETURNING_ELOCATION_DATA, new Gson().toJson(place)));
    finish();
  }

  @Override
  public void onCancel() {
    setResult(RESULT_CANCELED);
    finish();
  }
}
