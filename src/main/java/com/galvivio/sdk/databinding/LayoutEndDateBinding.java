/*
 * Typed access to the end-date layout: a separator view, an end-date text and a
 * single-day-operation text. It also holds one bindable click listener for the close button. The
 * getter returns the stored listener, while the abstract setter is left to the subclass, which
 * stores it and schedules a rebind. The static inflate and bind overloads all resolve to
 * R.layout.layout_end_date, using the default component when none is given.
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

public abstract class LayoutEndDateBinding extends ViewDataBinding {
  @NonNull
  public final View seperatorView;

  @NonNull
  public final TextView tvEndDate;

  @NonNull
  public final TextView tvSingleDayOperation;

  @Bindable
  protected View.OnClickListener mOnCloseButtonClick;

  protected LayoutEndDateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View seperatorView, TextView tvEndDate, TextView tvSingleDayOperation) {
    super(_bindingComponent, _root, _localFieldCount);
    this.seperatorView = seperatorView;
    this.tvEndDate = tvEndDate;
    this.tvSingleDayOperation = tvSingleDayOperation;
  }

  /**
   * Implementations store the listener and request a rebind. The close button is only updated
   * later, when executeBindings runs.
   */
  public abstract void setOnCloseButtonClick(@Nullable View.OnClickListener onCloseButtonClick);

  @Nullable
  public View.OnClickListener getOnCloseButtonClick() {
    // Returns the last value set, or null before any call to the setter.
    return mOnCloseButtonClick;
  }

  @NonNull
  public static LayoutEndDateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static LayoutEndDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates layout_end_date with the given component, either attaching it to
    // root or only using root for layout params.
    return ViewDataBinding.<LayoutEndDateBinding>inflateInternal(inflater, R.layout.layout_end_date, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutEndDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static LayoutEndDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the root's layout params are not resolved against any container.
    return ViewDataBinding.<LayoutEndDateBinding>inflateInternal(inflater, R.layout.layout_end_date, null, false, component);
  }

  public static LayoutEndDateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static LayoutEndDateBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view inflated from layout_end_date. The layout id goes with it, and the result is
    // cast to this type.
    return (LayoutEndDateBinding)bind(component, view, R.layout.layout_end_date);
  }
}
