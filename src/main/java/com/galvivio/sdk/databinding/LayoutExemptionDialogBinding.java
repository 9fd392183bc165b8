/*
 * Typed access to the exemption dialog layout: a heading, four exemption texts and a separator. It
 * also holds one bindable close-click listener with a getter here and an abstract setter. The
 * inflate overloads end in inflateInternal with R.layout.layout_exemption_dialog, and bind wraps
 * an already inflated view. Overloads without a component use
 * DataBindingUtil.getDefaultComponent().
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

public abstract class LayoutExemptionDialogBinding extends ViewDataBinding {
  @NonNull
  public final TextView txtExemptionFlyHeight;

  @NonNull
  public final TextView txtExemptionNoFlyzone;

  @NonNull
  public final TextView txtExemptionOperation;

  @NonNull
  public final TextView txtExemptionSunriseSunset;

  @NonNull
  public final TextView txtExemptionsHeading;

  @NonNull
  public final View viewSeperator;

  @Bindable
  protected View.OnClickListener mOnCloseClick;

  protected LayoutExemptionDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView txtExemptionFlyHeight, TextView txtExemptionNoFlyzone,
      TextView txtExemptionOperation, TextView txtExemptionSunriseSunset,
      TextView txtExemptionsHeading, View viewSeperator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.txtExemptionFlyHeight = txtExemptionFlyHeight;
    this.txtExemptionNoFlyzone = txtExemptionNoFlyzone;
    this.txtExemptionOperation = txtExemptionOperation;
    this.txtExemptionSunriseSunset = txtExemptionSunriseSunset;
    this.txtExemptionsHeading = txtExemptionsHeading;
    this.viewSeperator = viewSeperator;
  }

  /**
   * A concrete subclass must store the listener and arrange for it to reach the view.
   */
  public abstract void setOnCloseClick(@Nullable View.OnClickListener onCloseClick);

  @Nullable
  public View.OnClickListener getOnCloseClick() {
    // Returns the stored listener, which is null until the setter is called.
    return mOnCloseClick;
  }

  @NonNull
  public static LayoutExemptionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static LayoutExemptionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates layout_exemption_dialog under the given component. Root supplies layout params and,
    // when attachToRoot is true, becomes the parent.
    return ViewDataBinding.<LayoutExemptionDialogBinding>inflateInternal(inflater, R.layout.layout_exemption_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutExemptionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static LayoutExemptionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated with no parent and not attached, so the caller must place the root view itself.
    return ViewDataBinding.<LayoutExemptionDialogBinding>inflateInternal(inflater, R.layout.layout_exemption_dialog, null, false, component);
  }

  public static LayoutExemptionDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static LayoutExemptionDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to come from layout_exemption_dialog. Its layout id is passed, and the
    // result is cast to this type.
    return (LayoutExemptionDialogBinding)bind(component, view, R.layout.layout_exemption_dialog);
  }
}
