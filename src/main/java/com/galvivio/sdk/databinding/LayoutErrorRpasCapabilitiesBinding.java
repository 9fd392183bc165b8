/*
 * Typed handle on the RPAS capabilities error layout. It holds an alert image, heading, norms and
 * capabilities texts, a separator, and one bindable close-click listener. The getter returns the
 * stored listener, and the abstract setter is implemented by the subclass, which triggers the
 * rebind. Every inflate and bind overload targets R.layout.layout_error_rpas_capabilities and
 * falls back to DataBindingUtil.getDefaultComponent() when no component is passed.
 */
package com.galvivio.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galvivio.sdk.R;

public abstract class LayoutErrorRpasCapabilitiesBinding extends ViewDataBinding {
  /**
   * The final view fields are set once in the constructor and stay non-null for the binding's
   * life.
   */
  @NonNull
  public final ImageView imgAlert;

  @NonNull
  public final TextView txtCapabiltiesFour;

  @NonNull
  public final TextView txtCapabiltiesOne;

  @NonNull
  public final TextView txtCapabiltiesThree;

  @NonNull
  public final TextView txtCapabiltiesTwo;

  @NonNull
  public final TextView txtHeadingThree;

  @NonNull
  public final TextView txtNorms;

  @NonNull
  public final TextView txtNormsOne;

  @NonNull
  public final TextView txtNormsThree;

  @NonNull
  public final TextView txtNormsTwo;

  @NonNull
  public final View viewSeperator;

  @Bindable
  protected View.OnClickListener mOnCloseClick;

  /**
   * The subclass passes the views in this exact parameter order, so adding or reordering a view
   * means changing both this signature and the matching super call.
   */
  protected LayoutErrorRpasCapabilitiesBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imgAlert, TextView txtCapabiltiesFour,
      TextView txtCapabiltiesOne, TextView txtCapabiltiesThree, TextView txtCapabiltiesTwo,
      TextView txtHeadingThree, TextView txtNorms, TextView txtNormsOne, TextView txtNormsThree,
      TextView txtNormsTwo, View viewSeperator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgAlert = imgAlert;
    this.txtCapabiltiesFour = txtCapabiltiesFour;
    this.txtCapabiltiesOne = txtCapabiltiesOne;
    this.txtCapabiltiesThree = txtCapabiltiesThree;
    this.txtCapabiltiesTwo = txtCapabiltiesTwo;
    this.txtHeadingThree = txtHeadingThree;
    this.txtNorms = txtNorms;
    this.txtNormsOne = txtNormsOne;
    this.txtNormsThree = txtNormsThree;
    this.txtNormsTwo = txtNormsTwo;
    this.viewSeperator = viewSeperator;
  }

  /**
   * The concrete binding stores the listener, flags it dirty and requests a rebind that sets it on
   * the close button.
   */
  public abstract void setOnCloseClick(@Nullable View.OnClickListener onCloseClick);

  @Nullable
  public View.OnClickListener getOnCloseClick() {
    // Returns null until the setter has been called.
    return mOnCloseClick;
  }

  @NonNull
  public static LayoutErrorRpasCapabilitiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static LayoutErrorRpasCapabilitiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The four-argument form lets a caller pick the DataBindingComponent; the three-argument form
    // uses the default.
    return ViewDataBinding.<LayoutErrorRpasCapabilitiesBinding>inflateInternal(inflater, R.layout.layout_error_rpas_capabilities, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutErrorRpasCapabilitiesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static LayoutErrorRpasCapabilitiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The result is not attached to any parent, and its root layout params are not resolved
    // against one.
    return ViewDataBinding.<LayoutErrorRpasCapabilitiesBinding>inflateInternal(inflater, R.layout.layout_error_rpas_capabilities, null, false, component);
  }

  public static LayoutErrorRpasCapabilitiesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static LayoutErrorRpasCapabilitiesBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must come from layout_error_rpas_capabilities, whose id is passed so the matching
    // binding is produced, and the result is cast to this type.
    return (LayoutErrorRpasCapabilitiesBinding)bind(component, view, R.layout.layout_error_rpas_capabilities);
  }
}
