/*
 * Declares the typed view holder for the layout_selected_station layout, holding two ImageViews,
 * the LinearLayout and the TextView as public final fields. Unlike the date/time binding it has no
 * bindable variables, so callers set text, images and listeners directly on these views. The
 * static inflate and bind overloads all lead into ViewDataBinding with this layout id and, unless
 * one is passed, the default component.
 */
package com.galvivio.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galvivio.sdk.R;

public abstract class LayoutSelectedStationBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgDeleteStation;

  @NonNull
  public final ImageView imgSelectedStation;

  @NonNull
  public final LinearLayout layoutSelectedStation;

  @NonNull
  public final TextView selectedStation;

  /**
   * Receives views already located by the subclass; the base class keeps the root and the local
   * field count.
   */
  protected LayoutSelectedStationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imgDeleteStation, ImageView imgSelectedStation,
      LinearLayout layoutSelectedStation, TextView selectedStation) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgDeleteStation = imgDeleteStation;
    this.imgSelectedStation = imgSelectedStation;
    this.layoutSelectedStation = layoutSelectedStation;
    this.selectedStation = selectedStation;
  }

  @NonNull
  public static LayoutSelectedStationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the root view is added to the given parent; a null parent leaves it
    // detached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutSelectedStationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutSelectedStationBinding>inflateInternal(inflater, R.layout.layout_selected_station, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutSelectedStationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutSelectedStationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must add the returned root view to a container
    // itself.
    return ViewDataBinding.<LayoutSelectedStationBinding>inflateInternal(inflater, R.layout.layout_selected_station, null, false, component);
  }

  public static LayoutSelectedStationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutSelectedStationBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from layout_selected_station.
    return (LayoutSelectedStationBinding)bind(component, view, R.layout.layout_selected_station);
  }
}
