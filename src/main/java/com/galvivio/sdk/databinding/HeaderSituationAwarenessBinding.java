/*
 * Gives typed access to the views of the header_situation_awareness layout and holds three
 * bindable values: a flight number string and listeners for back and filter-list clicks. Callers
 * get an instance through inflate or bind, and every variant ends in ViewDataBinding with that
 * layout id. The concrete subclass implements the abstract setters that push these values into the
 * views. The getters only return what those setters last stored, which is null until a setter
 * runs.
 */
package com.galvivio.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galvivio.sdk.R;

public abstract class HeaderSituationAwarenessBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgFilterList;

  @NonNull
  public final ImageView imgNavigateBack;

  @NonNull
  public final TextView tvFlightsNo;

  @NonNull
  public final TextView tvSituationAwareness;

  /**
   * Last value given to setFlightNo, read by the subclass on each rebind; it may be null.
   */
  @Bindable
  protected String mFlightNo;

  @Bindable
  protected OnClickListener mOnFilterListClick;

  @Bindable
  protected OnClickListener mOnBackClick;

  /**
   * Receives views already resolved from the inflated hierarchy and keeps each in its public final
   * field; _localFieldCount is passed to ViewDataBinding unchanged.
   */
  protected HeaderSituationAwarenessBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imgFilterList, ImageView imgNavigateBack,
      TextView tvFlightsNo, TextView tvSituationAwareness) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgFilterList = imgFilterList;
    this.imgNavigateBack = imgNavigateBack;
    this.tvFlightsNo = tvFlightsNo;
    this.tvSituationAwareness = tvSituationAwareness;
  }

  public abstract void setFlightNo(@Nullable String flightNo);

  @Nullable
  public String getFlightNo() {
    return mFlightNo;
  }

  public abstract void setOnFilterListClick(@Nullable OnClickListener onFilterListClick);

  @Nullable
  public OnClickListener getOnFilterListClick() {
    return mOnFilterListClick;
  }

  public abstract void setOnBackClick(@Nullable OnClickListener onBackClick);

  @Nullable
  public OnClickListener getOnBackClick() {
    return mOnBackClick;
  }

  /**
   * Fills in the default component from DataBindingUtil. If attachToRoot is false and root is
   * non-null, root only supplies layout parameters to the inflated view.
   */
  @NonNull
  public static HeaderSituationAwarenessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HeaderSituationAwarenessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HeaderSituationAwarenessBinding>inflateInternal(inflater, R.layout.header_situation_awareness, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the returned root view is detached and gets no parent layout
   * parameters.
   */
  @NonNull
  public static HeaderSituationAwarenessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HeaderSituationAwarenessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HeaderSituationAwarenessBinding>inflateInternal(inflater, R.layout.header_situation_awareness, null, false, component);
  }

  /**
   * Wraps a view that was already inflated, instead of creating a new one.
   */
  @NonNull
  public static HeaderSituationAwarenessBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HeaderSituationAwarenessBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The binding class is looked up by layout id, so the cast matches header_situation_awareness.
    return (HeaderSituationAwarenessBinding)bind(component, view, R.layout.header_situation_awareness);
  }
}
