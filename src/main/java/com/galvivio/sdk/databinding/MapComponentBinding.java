/*
 * Declares the typed view holder for the map_component layout: the map view, the action and bottom
 * bar containers, several buttons, and three included layouts exposed as their own binding
 * objects. Six click listeners are bindable variables whose setters are abstract and whose getters
 * read the protected fields, so a subclass must write those fields for the getters to report them.
 * The constructor stores the views and links each included binding to this one. The static inflate
 * and bind methods resolve through ViewDataBinding with the map_component layout id.
 */
package com.galvivio.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mapbox.mapboxsdk.maps.MapView;
import com.galvivio.sdk.R;

public abstract class MapComponentBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout actionBtnContainer;

  @NonNull
  public final LinearLayout bottomBarContainer;

  @NonNull
  public final FrameLayout containerView;

  @NonNull
  public final TextView continueBtn;

  @NonNull
  public final ImageView currentLocationButton;

  @NonNull
  public final ImageView dayLightButton;

  @NonNull
  public final TextView deleteBtn;

  /**
   * Binding of an included header layout, not a view; its own views are reached through this
   * object.
   */
  @NonNull
  public final HeaderBinding includeHeaderContainer;

  @NonNull
  public final LayoutExpandViewBinding layoutExpandView;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final ImageView searchButton;

  @NonNull
  public final SeekBarViewBinding seekBarContainer;

  @NonNull
  public final ImageView tilesButton;

  /**
   * Each listener field below is read back by its getter; the matching setter is left to a
   * subclass.
   */
  @Bindable
  protected View.OnClickListener mOnClickSearch;

  @Bindable
  protected View.OnClickListener mOnClickLocation;

  @Bindable
  protected View.OnClickListener mOnClickTiles;

  @Bindable
  protected View.OnClickListener mOnClickDayLight;

  @Bindable
  protected View.OnClickListener mOnClickDelete;

  @Bindable
  protected View.OnClickListener mOnClickContinue;

  /**
   * The three binding-typed parameters belong to included layouts; each is passed to
   * setContainedBinding right after being stored.
   */
  protected MapComponentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout actionBtnContainer, LinearLayout bottomBarContainer,
      FrameLayout containerView, TextView continueBtn, ImageView currentLocationButton,
      ImageView dayLightButton, TextView deleteBtn, HeaderBinding includeHeaderContainer,
      LayoutExpandViewBinding layoutExpandView, MapView mapView, ImageView searchButton,
      SeekBarViewBinding seekBarContainer, ImageView tilesButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBtnContainer = actionBtnContainer;
    this.bottomBarContainer = bottomBarContainer;
    this.containerView = containerView;
    this.continueBtn = continueBtn;
    this.currentLocationButton = currentLocationButton;
    this.dayLightButton = dayLightButton;
    this.deleteBtn = deleteBtn;
    this.includeHeaderContainer = includeHeaderContainer;
    // Links the header binding to this one, so its rebind requests and pending bindings go through
    // this binding rather than running on their own.
    setContainedBinding(this.includeHeaderContainer);
    this.layoutExpandView = layoutExpandView;
    setContainedBinding(this.layoutExpandView);
    this.mapView = mapView;
    this.searchButton = searchButton;
    this.seekBarContainer = seekBarContainer;
    // Same linking as for the header, applied to the seek bar binding.
    setContainedBinding(this.seekBarContainer);
    this.tilesButton = tilesButton;
  }

  /**
   * getOnClickSearch returns mOnClickSearch, so an implementation stores the value there for the
   * getter to reflect it; the other five setters pair with their getters the same way.
   */
  public abstract void setOnClickSearch(@Nullable View.OnClickListener onClickSearch);

  @Nullable
  public View.OnClickListener getOnClickSearch() {
    return mOnClickSearch;
  }

  public abstract void setOnClickLocation(@Nullable View.OnClickListener onClickLocation);

  @Nullable
  public View.OnClickListener getOnClickLocation() {
    return mOnClickLocation;
  }

  public abstract void setOnClickTiles(@Nullable View.OnClickListener onClickTiles);

  @Nullable
  public View.OnClickListener getOnClickTiles() {
    return mOnClickTiles;
  }

  public abstract void setOnClickDayLight(@Nullable View.OnClickListener onClickDayLight);

  @Nullable
  public View.OnClickListener getOnClickDayLight() {
    return mOnClickDayLight;
  }

  public abstract void setOnClickDelete(@Nullable View.OnClickListener onClickDelete);

  @Nullable
  public View.OnClickListener getOnClickDelete() {
    return mOnClickDelete;
  }

  public abstract void setOnClickContinue(@Nullable View.OnClickListener onClickContinue);

  @Nullable
  public View.OnClickListener getOnClickContinue() {
    return mOnClickContinue;
  }

  @NonNull
  public static MapComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil; the four-argument overload is deprecated,
    // so this is the form to use with a parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MapComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MapComponentBinding>inflateInternal(inflater, R.layout.map_component, root, attachToRoot, component);
  }

  @NonNull
  public static MapComponentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MapComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached from any parent; the returned binding's root is not yet in a view
    // hierarchy.
    return ViewDataBinding.<MapComponentBinding>inflateInternal(inflater, R.layout.map_component, null, false, component);
  }

  public static MapComponentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MapComponentBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view already inflated from map_component; the cast relies on that
    // layout id.
    return (MapComponentBinding)bind(component, view, R.layout.map_component);
  }
}
