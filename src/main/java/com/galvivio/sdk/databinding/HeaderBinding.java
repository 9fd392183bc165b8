/*
 * Declares what the header layout exposes: public handles to nine views (a container, four date
 * and time TextViews, an altitude TextView and three icons) and eight bindable click listeners.
 * Each listener has a getter here and an abstract setter that a subclass implements; the getters
 * read back the protected fields those setters write. Static inflate and bind factories create the
 * binding for R.layout.header or attach it to an existing view, the short forms supplying the
 * default binding component to the deprecated ones.
 */
package com.galvivio.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galvivio.sdk.R;

public abstract class HeaderBinding extends ViewDataBinding {
  @NonNull
  public final TextView altitudeTv;

  @NonNull
  public final TextView endDateTv;

  @NonNull
  public final TextView endTimeTv;

  @NonNull
  public final LinearLayout headerContainer;

  @NonNull
  public final ImageView imgEndTimeError;

  @NonNull
  public final ImageView imgHelp;

  @NonNull
  public final ImageView imgStartTimeError;

  @NonNull
  public final TextView startDateTv;

  @NonNull
  public final TextView startTimeTv;

  @Bindable
  protected View.OnClickListener mOnClickStartDate;

  @Bindable
  protected View.OnClickListener mOnClickStartTime;

  @Bindable
  protected View.OnClickListener mOnClickEndTime;

  @Bindable
  protected View.OnClickListener mOnClickAltitude;

  @Bindable
  protected View.OnClickListener mOnClickStartTimeError;

  @Bindable
  protected View.OnClickListener mOnClickEndTimeError;

  @Bindable
  protected View.OnClickListener mOnClickEndDate;

  @Bindable
  protected View.OnClickListener mOnClickHelpButton;

  /**
   * The subclass passes views in this parameter order, not in its binding-array order, so the two
   * orders must be matched slot by slot there.
   */
  protected HeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView altitudeTv, TextView endDateTv, TextView endTimeTv, LinearLayout headerContainer,
      ImageView imgEndTimeError, ImageView imgHelp, ImageView imgStartTimeError,
      TextView startDateTv, TextView startTimeTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.altitudeTv = altitudeTv;
    this.endDateTv = endDateTv;
    this.endTimeTv = endTimeTv;
    this.headerContainer = headerContainer;
    this.imgEndTimeError = imgEndTimeError;
    this.imgHelp = imgHelp;
    this.imgStartTimeError = imgStartTimeError;
    this.startDateTv = startDateTv;
    this.startTimeTv = startTimeTv;
  }

  public abstract void setOnClickStartDate(@Nullable View.OnClickListener onClickStartDate);

  /**
   * Returns whatever the last setter stored, null included; a listener set directly on the view is
   * not reflected here.
   */
  @Nullable
  public View.OnClickListener getOnClickStartDate() {
    return mOnClickStartDate;
  }

  public abstract void setOnClickStartTime(@Nullable View.OnClickListener onClickStartTime);

  @Nullable
  public View.OnClickListener getOnClickStartTime() {
    return mOnClickStartTime;
  }

  public abstract void setOnClickEndTime(@Nullable View.OnClickListener onClickEndTime);

  @Nullable
  public View.OnClickListener getOnClickEndTime() {
    return mOnClickEndTime;
  }

  public abstract void setOnClickAltitude(@Nullable View.OnClickListener onClickAltitude);

  @Nullable
  public View.OnClickListener getOnClickAltitude() {
    return mOnClickAltitude;
  }

  public abstract void setOnClickStartTimeError(@Nullable View.OnClickListener onClickStartTimeError);

  @Nullable
  public View.OnClickListener getOnClickStartTimeError() {
    return mOnClickStartTimeError;
  }

  public abstract void setOnClickEndTimeError(@Nullable View.OnClickListener onClickEndTimeError);

  @Nullable
  public View.OnClickListener getOnClickEndTimeError() {
    return mOnClickEndTimeError;
  }

  public abstract void setOnClickEndDate(@Nullable View.OnClickListener onClickEndDate);

  @Nullable
  public View.OnClickListener getOnClickEndDate() {
    return mOnClickEndDate;
  }

  public abstract void setOnClickHelpButton(@Nullable View.OnClickListener onClickHelpButton);

  @Nullable
  public View.OnClickListener getOnClickHelpButton() {
    return mOnClickHelpButton;
  }

  @NonNull
  public static HeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Short form that supplies the default binding component; the deprecated overload below does
    // the work.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated header is added to root; with false root only supplies
    // layout params.
    return ViewDataBinding.<HeaderBinding>inflateInternal(inflater, R.layout.header, root, attachToRoot, component);
  }

  @NonNull
  public static HeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Null parent and no attach: the returned header is detached and must be added to a container
    // by the caller.
    return ViewDataBinding.<HeaderBinding>inflateInternal(inflater, R.layout.header, null, false, component);
  }

  @NonNull
  public static HeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // Finds or creates the binding for a view already inflated from R.layout.header and casts it
    // to this type.
    return (HeaderBinding)bind(component, view, R.layout.header);
  }
}
