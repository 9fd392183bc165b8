/*
 * Typed entry points for the close-button sheet: the inflate and bind overloads create or wrap the
 * view tree for R.layout.fragment_bottom_sheet. Overloads without a component forward to their
 * deprecated twins with DataBindingUtil.getDefaultComponent(). The close listener lives in
 * mOnCLickClose here, while the subclass's setter stores it, flags it dirty and lets
 * executeBindings hand it to the view.
 */
package com.galvivio.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.galvivio.sdk.R;

/**
 * Binding for R.layout.fragment_bottom_sheet: a sheet with a close button, whose listener the
 * implementation attaches to its text view.
 */
public abstract class FragmentBottomSheetBinding extends ViewDataBinding {
  @Bindable
  protected View.OnClickListener mOnCLickClose;

  protected FragmentBottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Implementations must mark the field dirty and request a rebind; storing the field alone would
   * leave the view with the old listener.
   */
  public abstract void setOnCLickClose(@Nullable View.OnClickListener onCLickClose);

  @Nullable
  public View.OnClickListener getOnCLickClose() {
    return mOnCLickClose;
  }

  @NonNull
  public static FragmentBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentBottomSheetBinding>inflateInternal(inflater, R.layout.fragment_bottom_sheet, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentBottomSheetBinding>inflateInternal(inflater, R.layout.fragment_bottom_sheet, null, false, component);
  }

  @NonNull
  public static FragmentBottomSheetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentBottomSheetBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the mapper producing a subclass of this type for
    // R.layout.fragment_bottom_sheet.
    return (FragmentBottomSheetBinding)bind(component, view, R.layout.fragment_bottom_sheet);
  }
}
