/*
 * Abstract holder for the search layout's views, with factories that inflate
 * R.layout.layout_search_by or bind an existing view of it. The views are a LinearLayout
 * container, three EditTexts and three TextViews. No bindable variable is declared, so the class
 * only gives typed access to the views.
 */
package com.galvivio.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galvivio.sdk.R;

public abstract class LayoutSearchByBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout layoutSearchByFilters;

  @NonNull
  public final EditText operatorEtv;

  @NonNull
  public final EditText pilotEtv;

  @NonNull
  public final TextView tvOperator;

  @NonNull
  public final TextView tvPilotSearch;

  @NonNull
  public final TextView tvUinSearch;

  @NonNull
  public final EditText uinEtv;

  /**
   * Stores each view reference exactly once. The fields are final, so they keep pointing at the
   * views of this one inflated layout.
   */
  protected LayoutSearchByBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout layoutSearchByFilters, EditText operatorEtv, EditText pilotEtv,
      TextView tvOperator, TextView tvPilotSearch, TextView tvUinSearch, EditText uinEtv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutSearchByFilters = layoutSearchByFilters;
    this.operatorEtv = operatorEtv;
    this.pilotEtv = pilotEtv;
    this.tvOperator = tvOperator;
    this.tvPilotSearch = tvPilotSearch;
    this.tvUinSearch = tvUinSearch;
    this.uinEtv = uinEtv;
  }

  /**
   * Uses DataBindingUtil's default component. root and attachToRoot behave as in
   * LayoutInflater.inflate.
   */
  @NonNull
  public static LayoutSearchByBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutSearchByBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates layout_search_by and returns the binding registered for that layout
    // id.
    return ViewDataBinding.<LayoutSearchByBinding>inflateInternal(inflater, R.layout.layout_search_by, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutSearchByBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutSearchByBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The root is null and attachToRoot is false, so the inflated view has no parent.
    return ViewDataBinding.<LayoutSearchByBinding>inflateInternal(inflater, R.layout.layout_search_by, null, false, component);
  }

  public static LayoutSearchByBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutSearchByBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from layout_search_by, and casts the binding registered for
    // that layout id.
    return (LayoutSearchByBinding)bind(component, view, R.layout.layout_search_by);
  }
}
