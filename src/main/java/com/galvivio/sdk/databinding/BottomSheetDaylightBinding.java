/*
 * Gives callers typed entry points for the day-light bottom sheet. The inflate overloads build the
 * view tree from the layout and return its binding. The bind overloads wrap a view already
 * inflated from that layout. Every overload without a component argument fetches
 * DataBindingUtil.getDefaultComponent() and forwards to its deprecated twin, where ViewDataBinding
 * does the work.
 */
package com.galvivio.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.galvivio.sdk.R;

/**
 * Binding for R.layout.bottom_sheet_daylight. It declares no variables and no views besides the
 * root, so a bind only clears the dirty state.
 */
public abstract class BottomSheetDaylightBinding extends ViewDataBinding {
  /**
   * _localFieldCount is the number of observable fields the subclass watches; the implementation
   * passes 0 because the layout has none.
   */
  protected BottomSheetDaylightBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static BottomSheetDaylightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BottomSheetDaylightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BottomSheetDaylightBinding>inflateInternal(inflater, R.layout.bottom_sheet_daylight, root, attachToRoot, component);
  }

  @NonNull
  public static BottomSheetDaylightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BottomSheetDaylightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root's layout attributes are not resolved against a container, and the
    // view comes back detached.
    return ViewDataBinding.<BottomSheetDaylightBinding>inflateInternal(inflater, R.layout.bottom_sheet_daylight, null, false, component);
  }

  @NonNull
  public static BottomSheetDaylightBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BottomSheetDaylightBinding bind(@NonNull View view, @Nullable Object component) {
    return (BottomSheetDaylightBinding)bind(component, view, R.layout.bottom_sheet_daylight);
  }
}
