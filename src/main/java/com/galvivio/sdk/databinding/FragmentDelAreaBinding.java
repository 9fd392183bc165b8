/*
 * Typed entry points for the delete-area question: the inflate and bind overloads create or wrap
 * the view tree of R.layout.fragment_del_area. Overloads without a component forward to their
 * deprecated twins with DataBindingUtil.getDefaultComponent(). The yes and no listeners are held
 * in the two protected fields. Only the subclass setters mark them dirty, so the getters return
 * what was last set even before a rebind has run.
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
 * Binding for R.layout.fragment_del_area: the delete-flight-area question with its no and yes
 * buttons, whose listeners the implementation attaches to its two text views.
 */
public abstract class FragmentDelAreaBinding extends ViewDataBinding {
  @Bindable
  protected View.OnClickListener mOnCLickYes;

  @Bindable
  protected View.OnClickListener mOnCLickNo;

  protected FragmentDelAreaBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Setting the yes listener never touches the no button's listener; each setter owns one dirty
   * bit.
   */
  public abstract void setOnCLickYes(@Nullable View.OnClickListener onCLickYes);

  @Nullable
  public View.OnClickListener getOnCLickYes() {
    return mOnCLickYes;
  }

  public abstract void setOnCLickNo(@Nullable View.OnClickListener onCLickNo);

  @Nullable
  public View.OnClickListener getOnCLickNo() {
    return mOnCLickNo;
  }

  @NonNull
  public static FragmentDelAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDelAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentDelAreaBinding>inflateInternal(inflater, R.layout.fragment_del_area, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDelAreaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDelAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns a detached tree: no parent is used, so the caller must add the root itself.
    return ViewDataBinding.<FragmentDelAreaBinding>inflateInternal(inflater, R.layout.fragment_del_area, null, false, component);
  }

  @NonNull
  public static FragmentDelAreaBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDelAreaBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentDelAreaBinding)bind(component, view, R.layout.fragment_del_area);
  }
}
