/*
 * Exposes the check box and text view of the WMS layer list item as public final fields. Every
 * inflate overload ends in inflateInternal with R.layout.item_wms_layers, and bind wraps a view
 * that was already inflated. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent(). A concrete subclass supplies the views through the
 * protected constructor.
 */
package com.galvivio.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galvivio.sdk.R;

public abstract class ItemWmsLayersBinding extends ViewDataBinding {
  @NonNull
  public final TextView itemLayersTv;

  @NonNull
  public final CheckBox layersCb;

  protected ItemWmsLayersBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView itemLayersTv, CheckBox layersCb) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemLayersTv = itemLayersTv;
    this.layersCb = layersCb;
  }

  @NonNull
  public static ItemWmsLayersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload, using the app-wide default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemWmsLayersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemWmsLayersBinding>inflateInternal(inflater, R.layout.item_wms_layers, root, attachToRoot, component);
  }

  @NonNull
  public static ItemWmsLayersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemWmsLayersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the item root is returned unattached. The caller adds
    // it to a parent, for example a list adapter.
    return ViewDataBinding.<ItemWmsLayersBinding>inflateInternal(inflater, R.layout.item_wms_layers, null, false, component);
  }

  public static ItemWmsLayersBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ItemWmsLayersBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id is passed along with the view, so the view should come from item_wms_layers.
    // The result is cast to this type.
    return (ItemWmsLayersBinding)bind(component, view, R.layout.item_wms_layers);
  }
}
