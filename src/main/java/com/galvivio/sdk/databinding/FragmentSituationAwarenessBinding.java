/*
 * Declares the typed view holder for the fragment_situation_awareness layout. It exposes the map,
 * the frame container, five control icons and two nested layout bindings as final fields, and
 * stores five click listeners that a subclass must push onto the icons. Every static inflate and
 * bind factory resolves to that one layout id and returns a concrete subclass instance. Callers
 * then set listeners through the abstract setters and read them back through the plain getters.
 */
package com.galvivio.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mapbox.mapboxsdk.maps.MapView;
import com.galvivio.sdk.R;

public abstract class FragmentSituationAwarenessBinding extends ViewDataBinding {
  @NonNull
  public final HeaderSituationAwarenessBinding awarenessHeader;

  @NonNull
  public final FrameLayout containerView;

  @NonNull
  public final ImageView currentLocationButton;

  @NonNull
  public final ImageView imgLayer;

  @NonNull
  public final ImageView imgSearch;

  @NonNull
  public final ImageView imgZoomin;

  @NonNull
  public final ImageView imgZoomout;

  @NonNull
  public final LayoutSelectDateTimeBinding layoutDateTime;

  @NonNull
  public final MapView mapView;

  /**
   * Search listener as last set, possibly null. It is only stored here; the subclass setter
   * decides when it reaches imgSearch.
   */
  @Bindable
  protected View.OnClickListener mOnSearchClick;

  @Bindable
  protected View.OnClickListener mOnLayerClick;

  @Bindable
  protected View.OnClickListener mOnLocationClick;

  @Bindable
  protected View.OnClickListener mOnZoomInClick;

  @Bindable
  protected View.OnClickListener mOnZoomOutClick;

  /**
   * Takes views already located in the inflated layout. The local field count is passed through to
   * the base class, which sizes its table of observed fields with it.
   */
  protected FragmentSituationAwarenessBinding(Object _bindingComponent, View _root,
      int _localFieldCount, HeaderSituationAwarenessBinding awarenessHeader, FrameLayout containerView,
      ImageView currentLocationButton, ImageView imgLayer, ImageView imgSearch, ImageView imgZoomin,
      ImageView imgZoomout, LayoutSelectDateTimeBinding layoutDateTime, MapView mapView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.awarenessHeader = awarenessHeader;
    // Registering the header as a contained binding routes its rebind requests through this
    // binding, so both are refreshed in one pass.
    setContainedBinding(this.awarenessHeader);
    this.containerView = containerView;
    this.currentLocationButton = currentLocationButton;
    this.imgLayer = imgLayer;
    this.imgSearch = imgSearch;
    this.imgZoomin = imgZoomin;
    this.imgZoomout = imgZoomout;
    this.layoutDateTime = layoutDateTime;
    // Same registration for the date-time layout; without it that child would schedule its own
    // rebinds apart from this one.
    setContainedBinding(this.layoutDateTime);
    this.mapView = mapView;
  }

  /**
   * The subclass stores the listener, marks it dirty and schedules a rebind. The getter below
   * returns the stored field and does not read it back from the view.
   */
  public abstract void setOnSearchClick(@Nullable View.OnClickListener onSearchClick);

  @Nullable
  public View.OnClickListener getOnSearchClick() {
    return mOnSearchClick;
  }

  public abstract void setOnLayerClick(@Nullable View.OnClickListener onLayerClick);

  @Nullable
  public View.OnClickListener getOnLayerClick() {
    return mOnLayerClick;
  }

  public abstract void setOnLocationClick(@Nullable View.OnClickListener onLocationClick);

  @Nullable
  public View.OnClickListener getOnLocationClick() {
    return mOnLocationClick;
  }

  public abstract void setOnZoomInClick(@Nullable View.OnClickListener onZoomInClick);

  @Nullable
  public View.OnClickListener getOnZoomInClick() {
    return mOnZoomInClick;
  }

  public abstract void setOnZoomOutClick(@Nullable View.OnClickListener onZoomOutClick);

  @Nullable
  public View.OnClickListener getOnZoomOutClick() {
    return mOnZoomOutClick;
  }

  /**
   * Uses the default binding component. With attachToRoot true the layout is added to root; with a
   * null root and false it stays detached.
   */
  @NonNull
  public static FragmentSituationAwarenessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Lets a caller supply its own binding component. Every inflate overload ends here or in the
   * parentless variant below, and both use the same layout id.
   */
  @NonNull
  @Deprecated
  public static FragmentSituationAwarenessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSituationAwarenessBinding>inflateInternal(inflater, R.layout.fragment_situation_awareness, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the root's layout parameters are not resolved against any
   * container.
   */
  @NonNull
  public static FragmentSituationAwarenessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSituationAwarenessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSituationAwarenessBinding>inflateInternal(inflater, R.layout.fragment_situation_awareness, null, false, component);
  }

  /**
   * Wraps an already inflated view. The view must come from fragment_situation_awareness, because
   * the cast in the overload below assumes this binding type.
   */
  public static FragmentSituationAwarenessBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSituationAwarenessBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentSituationAwarenessBinding)bind(component, view, R.layout.fragment_situation_awareness);
  }
}
