/*
 * Declares what the header_flight_details layout exposes: handles to a back icon and two
 * TextViews, a bindable flight number string and two bindable click listeners. Getters return the
 * protected fields, while the setters are abstract and implemented by a subclass. Static factories
 * inflate R.layout.header_flight_details or attach to an existing view, the short forms supplying
 * the default binding component.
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

public abstract class HeaderFlightDetailsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgNavigateBack;

  @NonNull
  public final TextView tvFlightsNo;

  @NonNull
  public final TextView tvSituationAwareness;

  /**
   * Null until setFlightNo runs; getFlightNo returns it unchanged.
   */
  @Bindable
  protected String mFlightNo;

  /**
   * Both listeners start null; their getters return whatever the subclass setters last stored.
   */
  @Bindable
  protected View.OnClickListener mOnFilterListClick;

  @Bindable
  protected View.OnClickListener mOnBackClick;

  /**
   * The subclass pulls these three views out of its binding array and must pass them in this
   * order.
   */
  protected HeaderFlightDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgNavigateBack, TextView tvFlightsNo, TextView tvSituationAwareness) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgNavigateBack = imgNavigateBack;
    this.tvFlightsNo = tvFlightsNo;
    this.tvSituationAwareness = tvSituationAwareness;
  }

  public abstract void setFlightNo(@Nullable String flightNo);

  @Nullable
  public String getFlightNo() {
    return mFlightNo;
  }

  public abstract void setOnFilterListClick(@Nullable View.OnClickListener onFilterListClick);

  @Nullable
  public View.OnClickListener getOnFilterListClick() {
    return mOnFilterListClick;
  }

  public abstract void setOnBackClick(@Nullable View.OnClickListener onBackClick);

  @Nullable
  public View.OnClickListener getOnBackClick() {
    return mOnBackClick;
  }

  @NonNull
  public static HeaderFlightDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Short form that supplies the default binding component; the deprecated overload below does
    // the work.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HeaderFlightDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.header_flight_details; attachToRoot decides whether the new view joins
    // root.
    return ViewDataBinding.<HeaderFlightDetailsBinding>inflateInternal(inflater, R.layout.header_flight_details, root, attachToRoot, component);
  }

  @NonNull
  public static HeaderFlightDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HeaderFlightDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and no attach: the caller must add the returned root to a container itself.
    return ViewDataBinding.<HeaderFlightDetailsBinding>inflateInternal(inflater, R.layout.header_flight_details, null, false, component);
  }

  @NonNull
  public static HeaderFlightDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HeaderFlightDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // Finds or creates the binding for a view already inflated from this layout and casts it to
    // this type.
    return (HeaderFlightDetailsBinding)bind(component, view, R.layout.header_flight_details);
  }
}
