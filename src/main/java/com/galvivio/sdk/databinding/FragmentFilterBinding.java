/*
 * Exposes the views of the fragment_filter layout as typed fields. These include several
 * LinearLayout panels, a set of CheckBox fields and a nested binding for an included search-by
 * layout. The class also holds five click listeners and two Summary values that the layout can
 * bind to. The inflate overloads build the view tree from R.layout.fragment_filter, and the bind
 * overloads wrap an existing tree; both go through ViewDataBinding and return the binding it
 * creates for that layout. Every setter is abstract, so storing values and refreshing views is
 * left to the subclass, and each getter only reads the protected field the subclass writes.
 */
package com.galvivio.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galvivio.sdk.R;
import com.galvivio.sdk.digitalsky.situationawareness.vo.Summary;

public abstract class FragmentFilterBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout buttonPannel;

  @NonNull
  public final LinearLayout checkboxLayout;

  @NonNull
  public final TextView closeFilterFragment;

  @NonNull
  public final LinearLayout flightFilter;

  @NonNull
  public final ImageView imgExpandFilterPlans;

  @NonNull
  public final ImageView imgSearch;

  @NonNull
  public final LinearLayout layoutFiltersPlans;

  @NonNull
  public final LinearLayout layoutSearchBy;

  /**
   * Nested binding for the included search-by layout; the views inside it are reached through this
   * object rather than through fields here.
   */
  @NonNull
  public final LayoutSearchByBinding layoutSearchByFilters;

  /**
   * These CheckBox fields let callers read and set checked state directly; nothing in this class
   * reads or writes that state.
   */
  @NonNull
  public final CheckBox tvApproved;

  @NonNull
  public final TextView tvDroneType;

  @NonNull
  public final TextView tvFliterFlightPlans;

  @NonNull
  public final CheckBox tvGreenZone;

  @NonNull
  public final CheckBox tvLargeDrone;

  @NonNull
  public final CheckBox tvMediumDrone;

  @NonNull
  public final CheckBox tvMicroDrone;

  @NonNull
  public final CheckBox tvNanoDrone;

  @NonNull
  public final CheckBox tvPlanned;

  @NonNull
  public final CheckBox tvRedZone;

  @NonNull
  public final TextView tvSearchBy;

  @NonNull
  public final CheckBox tvSmallDrone;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final CheckBox tvYellowZone;

  @NonNull
  public final TextView tvZone;

  @Bindable
  protected View.OnClickListener mOnFilterPlanClick;

  @Bindable
  protected View.OnClickListener mOnSearchByClick;

  @Bindable
  protected View.OnClickListener mOnCancelButtonClick;

  @Bindable
  protected View.OnClickListener mOnResetButtonClick;

  @Bindable
  protected View.OnClickListener mOnApplyButtonClick;

  /**
   * Both Summary fields share a type, so the layout may receive the same object or different ones
   * for value and enabled state. Until the subclass stores something, each getter returns null.
   */
  @Bindable
  protected Summary mFilterValue;

  @Bindable
  protected Summary mFilterEnabled;

  protected FragmentFilterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout buttonPannel, LinearLayout checkboxLayout, TextView closeFilterFragment,
      LinearLayout flightFilter, ImageView imgExpandFilterPlans, ImageView imgSearch,
      LinearLayout layoutFiltersPlans, LinearLayout layoutSearchBy,
      LayoutSearchByBinding layoutSearchByFilters, CheckBox tvApproved, TextView tvDroneType,
      TextView tvFliterFlightPlans, CheckBox tvGreenZone, CheckBox tvLargeDrone,
      CheckBox tvMediumDrone, CheckBox tvMicroDrone, CheckBox tvNanoDrone, CheckBox tvPlanned,
      CheckBox tvRedZone, TextView tvSearchBy, CheckBox tvSmallDrone, TextView tvStatus,
      CheckBox tvYellowZone, TextView tvZone) {
    // super must run before any field is assigned; the view arguments arrive already resolved from
    // the inflated layout.
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonPannel = buttonPannel;
    this.checkboxLayout = checkboxLayout;
    this.closeFilterFragment = closeFilterFragment;
    this.flightFilter = flightFilter;
    this.imgExpandFilterPlans = imgExpandFilterPlans;
    this.imgSearch = imgSearch;
    this.layoutFiltersPlans = layoutFiltersPlans;
    this.layoutSearchBy = layoutSearchBy;
    this.layoutSearchByFilters = layoutSearchByFilters;
    // Registers the included layout's binding as a child of this one, so a rebind requested by the
    // child is routed through this binding instead of running on its own.
    setContainedBinding(this.layoutSearchByFilters);
    this.tvApproved = tvApproved;
    this.tvDroneType = tvDroneType;
    this.tvFliterFlightPlans = tvFliterFlightPlans;
    this.tvGreenZone = tvGreenZone;
    this.tvLargeDrone = tvLargeDrone;
    this.tvMediumDrone = tvMediumDrone;
    this.tvMicroDrone = tvMicroDrone;
    this.tvNanoDrone = tvNanoDrone;
    this.tvPlanned = tvPlanned;
    this.tvRedZone = tvRedZone;
    this.tvSearchBy = tvSearchBy;
    this.tvSmallDrone = tvSmallDrone;
    this.tvStatus = tvStatus;
    this.tvYellowZone = tvYellowZone;
    this.tvZone = tvZone;
  }

  /**
   * Each abstract setter is where the subclass stores the value and decides what to mark dirty;
   * the matching getter only returns the stored field.
   */
  public abstract void setOnFilterPlanClick(@Nullable View.OnClickListener onFilterPlanClick);

  @Nullable
  public View.OnClickListener getOnFilterPlanClick() {
    return mOnFilterPlanClick;
  }

  public abstract void setOnSearchByClick(@Nullable View.OnClickListener onSearchByClick);

  @Nullable
  public View.OnClickListener getOnSearchByClick() {
    return mOnSearchByClick;
  }

  public abstract void setOnCancelButtonClick(@Nullable View.OnClickListener onCancelButtonClick);

  @Nullable
  public View.OnClickListener getOnCancelButtonClick() {
    return mOnCancelButtonClick;
  }

  public abstract void setOnResetButtonClick(@Nullable View.OnClickListener onResetButtonClick);

  @Nullable
  public View.OnClickListener getOnResetButtonClick() {
    return mOnResetButtonClick;
  }

  public abstract void setOnApplyButtonClick(@Nullable View.OnClickListener onApplyButtonClick);

  @Nullable
  public View.OnClickListener getOnApplyButtonClick() {
    return mOnApplyButtonClick;
  }

  /**
   * The filterValue setter takes a Summary that may be null; how a null is shown depends on the
   * layout expressions in the subclass.
   */
  public abstract void setFilterValue(@Nullable Summary filterValue);

  @Nullable
  public Summary getFilterValue() {
    return mFilterValue;
  }

  public abstract void setFilterEnabled(@Nullable Summary filterEnabled);

  @Nullable
  public Summary getFilterEnabled() {
    return mFilterEnabled;
  }

  @NonNull
  public static FragmentFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default DataBindingComponent from DataBindingUtil, so callers never handle the
    // component themselves.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only provides layout params; with true, the inflated tree is
    // also added to root.
    return ViewDataBinding.<FragmentFilterBinding>inflateInternal(inflater, R.layout.fragment_filter, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so no parent layout params apply until the caller attaches the
    // returned root.
    return ViewDataBinding.<FragmentFilterBinding>inflateInternal(inflater, R.layout.fragment_filter, null, false, component);
  }

  public static FragmentFilterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFilterBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only when the view came from fragment_filter, since the binding is looked
    // up by that layout id; a view from another layout gives a binding of a different type.
    return (FragmentFilterBinding)bind(component, view, R.layout.fragment_filter);
  }
}
