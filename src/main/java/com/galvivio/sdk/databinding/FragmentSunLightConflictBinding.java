/*
 * Declares the view holder for the fragment_sun_light_conflict layout. It exposes seven text views
 * for the cancel action, the conflict and error messages and the exact and planned times, plus one
 * close listener that the subclass attaches. Every inflate and bind factory resolves to that
 * layout id and returns a concrete subclass.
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

public abstract class FragmentSunLightConflictBinding extends ViewDataBinding {
  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final TextView conflictMsgTv;

  @NonNull
  public final TextView dayLightPlannedTimeTv;

  @NonNull
  public final TextView errorMsgTv;

  @NonNull
  public final TextView exactTimeTitleTv;

  @NonNull
  public final TextView exactTimeTv;

  @NonNull
  public final TextView plannedTimeTv;

  /**
   * Close listener as last set, possibly null; the subclass decides which view receives it.
   */
  @Bindable
  protected View.OnClickListener mOnCLickClose;

  /**
   * Views arrive in parameter order whatever their slot in the inflated layout; the subclass maps
   * slot numbers to these parameters.
   */
  protected FragmentSunLightConflictBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView cancelBtn, TextView conflictMsgTv,
      TextView dayLightPlannedTimeTv, TextView errorMsgTv, TextView exactTimeTitleTv,
      TextView exactTimeTv, TextView plannedTimeTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelBtn = cancelBtn;
    this.conflictMsgTv = conflictMsgTv;
    this.dayLightPlannedTimeTv = dayLightPlannedTimeTv;
    this.errorMsgTv = errorMsgTv;
    this.exactTimeTitleTv = exactTimeTitleTv;
    this.exactTimeTv = exactTimeTv;
    this.plannedTimeTv = plannedTimeTv;
  }

  /**
   * The implementation records the listener, marks it dirty and requests a rebind rather than
   * touching the view directly.
   */
  public abstract void setOnCLickClose(@Nullable View.OnClickListener onCLickClose);

  @Nullable
  public View.OnClickListener getOnCLickClose() {
    return mOnCLickClose;
  }

  @NonNull
  public static FragmentSunLightConflictBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Overload taking an explicit binding component; the three-argument inflate delegates here with
   * the default component.
   */
  @NonNull
  @Deprecated
  public static FragmentSunLightConflictBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSunLightConflictBinding>inflateInternal(inflater, R.layout.fragment_sun_light_conflict, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSunLightConflictBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Parentless variant; the returned root is not attached anywhere.
   */
  @NonNull
  @Deprecated
  public static FragmentSunLightConflictBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSunLightConflictBinding>inflateInternal(inflater, R.layout.fragment_sun_light_conflict, null, false, component);
  }

  public static FragmentSunLightConflictBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes the view came from the conflict layout.
   */
  @Deprecated
  public static FragmentSunLightConflictBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentSunLightConflictBinding)bind(component, view, R.layout.fragment_sun_light_conflict);
  }
}
