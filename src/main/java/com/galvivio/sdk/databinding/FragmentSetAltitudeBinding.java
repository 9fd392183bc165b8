/*
 * Abstract binding for the set-altitude layout. It exposes the altitude EditText and its
 * LinearLayout, the meters and maximum-height TextViews and the two step buttons, and it declares
 * one bindable close listener. The static inflate and bind factories resolve through
 * R.layout.fragment_set_altitude, using the default binding component unless one is given. The
 * subclass supplies setOnCLickClose and writes the field that getOnCLickClose reads.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galvivio.sdk.R;

public abstract class FragmentSetAltitudeBinding extends ViewDataBinding {
  @NonNull
  public final EditText altitudeEtv;

  @NonNull
  public final TextView altitudeInMetersTv;

  @NonNull
  public final LinearLayout altitudeLayout;

  @NonNull
  public final TextView btnNeg;

  @NonNull
  public final TextView btnPos;

  @NonNull
  public final TextView txtMaxFleetHeight;

  /**
   * Null until setOnCLickClose runs. The setter, the getter and BR.onCLickClose all share this
   * spelling, so renaming one means renaming all of them.
   */
  @Bindable
  protected View.OnClickListener mOnCLickClose;

  /**
   * Parameters arrive in the order the subclass casts them from its bindings array. No binding
   * expressions touch these views, so they are plain references.
   */
  protected FragmentSetAltitudeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText altitudeEtv, TextView altitudeInMetersTv, LinearLayout altitudeLayout,
      TextView btnNeg, TextView btnPos, TextView txtMaxFleetHeight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.altitudeEtv = altitudeEtv;
    this.altitudeInMetersTv = altitudeInMetersTv;
    this.altitudeLayout = altitudeLayout;
    this.btnNeg = btnNeg;
    this.btnPos = btnPos;
    this.txtMaxFleetHeight = txtMaxFleetHeight;
  }

  /**
   * Implemented by the subclass; the getter below returns whatever it stored.
   */
  public abstract void setOnCLickClose(@Nullable View.OnClickListener listener);

  @Nullable
  public View.OnClickListener getOnCLickClose() {
    return mOnCLickClose;
  }

  /**
   * Root may be null. With attachToRoot true and a non-null root, the inflated view is added to
   * root.
   */
  @NonNull
  public static FragmentSetAltitudeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSetAltitudeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSetAltitudeBinding>inflateInternal(inflater, R.layout.fragment_set_altitude, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSetAltitudeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSetAltitudeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSetAltitudeBinding>inflateInternal(inflater, R.layout.fragment_set_altitude, null, false, component);
  }

  /**
   * Binds a view already inflated from fragment_set_altitude, using the default component.
   */
  @NonNull
  public static FragmentSetAltitudeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSetAltitudeBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentSetAltitudeBinding)bind(component, view, R.layout.fragment_set_altitude);
  }
}
