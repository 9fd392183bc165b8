/*
 * Declares the abstract binding type for the police-station layout. It exposes seven TextViews
 * from that layout as final public fields and keeps five click listeners as bindable protected
 * fields. Every static inflate and bind factory ends in ViewDataBinding.inflateInternal or bind
 * with R.layout.fragment_police_station, so the data-binding library picks the concrete subclass
 * from that layout id. The setters are abstract: the subclass writes the protected fields, and the
 * getters here read them back.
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

public abstract class FragmentPoliceStationBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnContinue;

  @NonNull
  public final TextView btnEditFlightPlan;

  @NonNull
  public final TextView btnSearchStation;

  @NonNull
  public final TextView tvSelectPoliceStation;

  @NonNull
  public final TextView tvStationCategory;

  @NonNull
  public final TextView txtExemption;

  /**
   * Null until the matching setter runs. Each of these five fields is written by a subclass setter
   * and read both by its getter here and by the subclass when it applies listeners to views.
   */
  @Bindable
  protected View.OnClickListener mOnEditFlightClickListener;

  @Bindable
  protected View.OnClickListener mOnSearchFlightClickListener;

  @Bindable
  protected View.OnClickListener mOnClickContinue;

  @Bindable
  protected View.OnClickListener mOnClickHelp;

  @Bindable
  protected View.OnClickListener mOnClickCancel;

  /**
   * The subclass calls this with views it has already cast out of its mapped bindings array.
   * _localFieldCount is passed to ViewDataBinding as the number of observed local fields; the
   * police-station subclass passes 0.
   */
  protected FragmentPoliceStationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnCancel, TextView btnContinue, TextView btnEditFlightPlan,
      TextView btnSearchStation, TextView tvSelectPoliceStation, TextView tvStationCategory,
      TextView txtExemption) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnContinue = btnContinue;
    this.btnEditFlightPlan = btnEditFlightPlan;
    this.btnSearchStation = btnSearchStation;
    this.tvSelectPoliceStation = tvSelectPoliceStation;
    this.tvStationCategory = tvStationCategory;
    this.txtExemption = txtExemption;
  }

  /**
   * Abstract so that the subclass can store the listener and flag it for the next rebind. The four
   * other setters below follow the same pattern.
   */
  public abstract void setOnEditFlightClickListener(@Nullable View.OnClickListener listener);

  @Nullable
  public View.OnClickListener getOnEditFlightClickListener() {
    return mOnEditFlightClickListener;
  }

  public abstract void setOnSearchFlightClickListener(@Nullable View.OnClickListener listener);

  @Nullable
  public View.OnClickListener getOnSearchFlightClickListener() {
    return mOnSearchFlightClickListener;
  }

  public abstract void setOnClickContinue(@Nullable View.OnClickListener listener);

  @Nullable
  public View.OnClickListener getOnClickContinue() {
    return mOnClickContinue;
  }

  public abstract void setOnClickHelp(@Nullable View.OnClickListener listener);

  @Nullable
  public View.OnClickListener getOnClickHelp() {
    return mOnClickHelp;
  }

  public abstract void setOnClickCancel(@Nullable View.OnClickListener listener);

  @Nullable
  public View.OnClickListener getOnClickCancel() {
    return mOnClickCancel;
  }

  /**
   * With attachToRoot true, the inflated layout is added to root. Root may be null, and then
   * nothing is attached. Uses the default DataBindingComponent.
   */
  @NonNull
  public static FragmentPoliceStationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload that takes a caller-supplied binding component. Every other inflate
   * variant funnels into this one or into its parentless twin.
   */
  @NonNull
  @Deprecated
  public static FragmentPoliceStationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPoliceStationBinding>inflateInternal(inflater, R.layout.fragment_police_station, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, for callers that place getRoot() themselves.
   */
  @NonNull
  public static FragmentPoliceStationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPoliceStationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPoliceStationBinding>inflateInternal(inflater, R.layout.fragment_police_station, null, false, component);
  }

  /**
   * Wraps a view already inflated from fragment_police_station instead of inflating a new one. The
   * library matches the view against this layout id.
   */
  @NonNull
  public static FragmentPoliceStationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPoliceStationBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentPoliceStationBinding)bind(component, view, R.layout.fragment_police_station);
  }
}
