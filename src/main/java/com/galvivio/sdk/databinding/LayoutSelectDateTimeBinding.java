/*
 * Declares the typed view holder for the layout_select_date_time layout: two public TextView
 * references plus two bindable click listeners whose setters are left abstract for a subclass. The
 * static inflate and bind methods each resolve to ViewDataBinding.inflateInternal or bind with
 * that layout id. When no component is given they use DataBindingUtil's default component, so
 * callers get an instance without naming the subclass.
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

public abstract class LayoutSelectDateTimeBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvSelectDate;

  @NonNull
  public final TextView tvSelectTime;

  @Bindable
  protected View.OnClickListener mOnDateClickListener;

  @Bindable
  protected View.OnClickListener mOnTimeClickListener;

  /**
   * Keeps the TextViews the subclass pulled from the inflated hierarchy; _localFieldCount tells
   * the base class how many observable fields it tracks.
   */
  protected LayoutSelectDateTimeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvSelectDate, TextView tvSelectTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvSelectDate = tvSelectDate;
    this.tvSelectTime = tvSelectTime;
  }

  /**
   * The getter below returns mOnDateClickListener, so an implementation has to store the value
   * there for the two to agree; the time setter pairs with its getter the same way.
   */
  public abstract void setOnDateClickListener(@Nullable View.OnClickListener onDateClickListener);

  @Nullable
  public View.OnClickListener getOnDateClickListener() {
    return mOnDateClickListener;
  }

  public abstract void setOnTimeClickListener(@Nullable View.OnClickListener onTimeClickListener);

  @Nullable
  public View.OnClickListener getOnTimeClickListener() {
    return mOnTimeClickListener;
  }

  @NonNull
  public static LayoutSelectDateTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the process-wide default binding component, which is null unless one has been set
    // through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutSelectDateTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutSelectDateTimeBinding>inflateInternal(inflater, R.layout.layout_select_date_time, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutSelectDateTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutSelectDateTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the root view's layout params are not resolved against a
    // container; the caller adds the root view itself.
    return ViewDataBinding.<LayoutSelectDateTimeBinding>inflateInternal(inflater, R.layout.layout_select_date_time, null, false, component);
  }

  public static LayoutSelectDateTimeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutSelectDateTimeBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds to an already inflated view; the cast holds only if the view was inflated from
    // layout_select_date_time.
    return (LayoutSelectDateTimeBinding)bind(component, view, R.layout.layout_select_date_time);
  }
}
