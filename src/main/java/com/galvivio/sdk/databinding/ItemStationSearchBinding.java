/*
 * Gives typed access to the single TextView of the item_station_search layout. It declares no
 * bindable variables, so callers set content on searchResultTv directly. Every inflate and bind
 * variant resolves to ViewDataBinding with that layout id, and the short forms fill in the default
 * component from DataBindingUtil.
 */
package com.galvivio.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galvivio.sdk.R;

public abstract class ItemStationSearchBinding extends ViewDataBinding {
  @NonNull
  public final TextView searchResultTv;

  /**
   * Keeps the text view handed over by the concrete binding; _localFieldCount passes through to
   * ViewDataBinding.
   */
  protected ItemStationSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView searchResultTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.searchResultTv = searchResultTv;
  }

  /**
   * With attachToRoot true the view is added to root; either way the binding is returned, not the
   * view.
   */
  @NonNull
  public static ItemStationSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemStationSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemStationSearchBinding>inflateInternal(inflater, R.layout.item_station_search, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the returned root view is detached.
   */
  @NonNull
  public static ItemStationSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemStationSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemStationSearchBinding>inflateInternal(inflater, R.layout.item_station_search, null, false, component);
  }

  @NonNull
  public static ItemStationSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemStationSearchBinding bind(@NonNull View view, @Nullable Object component) {
    // The binding class is looked up by layout id, so the cast matches item_station_search.
    return (ItemStationSearchBinding)bind(component, view, R.layout.item_station_search);
  }
}
