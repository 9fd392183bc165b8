/*
 * Abstract holder for the flight-status layout's five TextViews and the bound FlightPlanDetail,
 * with static factories that inflate R.layout.layout_flight_status or bind an existing view of
 * that layout. Subclasses supply setDetails. The view references are final and are set once in the
 * constructor.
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
import com.galvivio.sdk.digitalsky.situationawareness.vo.FlightPlanDetail;

public abstract class LayoutFlightStatusBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvAdcNo;

  @NonNull
  public final TextView tvFicNo;

  @NonNull
  public final TextView tvTxtAdc;

  @NonNull
  public final TextView tvTxtFic;

  @NonNull
  public final TextView txtApproved;

  /**
   * Written only through the subclass's setDetails. It is null until then, and getDetails returns
   * whatever was last stored.
   */
  @Bindable
  protected FlightPlanDetail mDetails;

  /**
   * _localFieldCount is passed straight to ViewDataBinding as the number of observed fields. The
   * views arrive already cast, in this parameter order.
   */
  protected LayoutFlightStatusBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvAdcNo, TextView tvFicNo, TextView tvTxtAdc, TextView tvTxtFic,
      TextView txtApproved) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvAdcNo = tvAdcNo;
    this.tvFicNo = tvFicNo;
    this.tvTxtAdc = tvTxtAdc;
    this.tvTxtFic = tvTxtFic;
    this.txtApproved = txtApproved;
  }

  public abstract void setDetails(@Nullable FlightPlanDetail details);

  @Nullable
  public FlightPlanDetail getDetails() {
    return mDetails;
  }

  /**
   * Uses DataBindingUtil's default component. root and attachToRoot have the same meaning as in
   * LayoutInflater.inflate.
   */
  @NonNull
  public static LayoutFlightStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutFlightStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates layout_flight_status and returns the binding registered for that
    // layout id.
    return ViewDataBinding.<LayoutFlightStatusBinding>inflateInternal(inflater, R.layout.layout_flight_status, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutFlightStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutFlightStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, the returned view has no parent and is not attached
    // to anything.
    return ViewDataBinding.<LayoutFlightStatusBinding>inflateInternal(inflater, R.layout.layout_flight_status, null, false, component);
  }

  public static LayoutFlightStatusBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutFlightStatusBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view that was already inflated from layout_flight_status and returns the binding
    // registered for that layout id.
    return (LayoutFlightStatusBinding)bind(component, view, R.layout.layout_flight_status);
  }
}
