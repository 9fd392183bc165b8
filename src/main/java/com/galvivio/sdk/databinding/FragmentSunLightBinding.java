/*
 * Declares the view holder for the fragment_sun_light layout. It exposes the sunrise and sunset
 * text views and one close listener that a subclass applies to the layout. All inflate and bind
 * factories resolve to that single layout id.
 */
package com.galvivio.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galvivio.sdk.R;

public abstract class FragmentSunLightBinding extends ViewDataBinding {
  @NonNull
  public final TextView sunriseTv;

  @NonNull
  public final TextView sunsetTv;

  /**
   * Stored close listener, returned by the getter exactly as set, which may be null.
   */
  @Bindable
  protected View.OnClickListener mOnCLickClose;

  /**
   * Receives the two text views already located in the inflated layout and passes the local field
   * count on to the base class.
   */
  protected FragmentSunLightBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView sunriseTv, TextView sunsetTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.sunriseTv = sunriseTv;
    this.sunsetTv = sunsetTv;
  }

  /**
   * The subclass stores the listener and schedules a rebind that attaches it to a view of the
   * layout.
   */
  public abstract void setOnCLickClose(@Nullable View.OnClickListener onCLickClose);

  @Nullable
  public View.OnClickListener getOnCLickClose() {
    return mOnCLickClose;
  }

  /**
   * Inflates with the default component and the given parent and attach flag.
   */
  @NonNull
  public static FragmentSunLightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSunLightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSunLightBinding>inflateInternal(inflater, R.layout.fragment_sun_light, root, attachToRoot, component);
  }

  /**
   * Parentless inflate; the caller must add the returned root to a container itself.
   */
  @NonNull
  public static FragmentSunLightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSunLightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSunLightBinding>inflateInternal(inflater, R.layout.fragment_sun_light, null, false, component);
  }

  /**
   * Binds an existing view, which must be the root of a fragment_sun_light layout for the cast in
   * the overload below to hold.
   */
  public static FragmentSunLightBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSunLightBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentSunLightBinding)bind(component, view, R.layout.fragment_sun_light);
  }
}
