/*
 * Abstract binding for the police-station search layout. It exposes the container, the search
 * EditText, the results RecyclerView and the no-result TextView, plus one bindable back-click
 * listener. Every inflate and bind factory resolves through
 * R.layout.fragment_police_station_search. setOnClickBack is left to the subclass, which stores
 * the value that getOnClickBack reads.
 */
package com.galvivio.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galvivio.sdk.R;

public abstract class FragmentPoliceStationSearchBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final RecyclerView recycleSearch;

  @NonNull
  public final EditText searchEtv;

  @NonNull
  public final TextView tvNoResultFound;

  /**
   * Null until setOnClickBack runs. The subclass applies it to a view that it keeps private.
   */
  @Bindable
  protected View.OnClickListener mOnClickBack;

  /**
   * The subclass passes views already cast from its bindings array; the parameter order fixes
   * which array index lands in which field.
   */
  protected FragmentPoliceStationSearchBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout container, RecyclerView recycleSearch, EditText searchEtv,
      TextView tvNoResultFound) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.recycleSearch = recycleSearch;
    this.searchEtv = searchEtv;
    this.tvNoResultFound = tvNoResultFound;
  }

  /**
   * Implemented by the subclass, which also marks the listener dirty so the next pass applies it.
   */
  public abstract void setOnClickBack(@Nullable View.OnClickListener listener);

  @Nullable
  public View.OnClickListener getOnClickBack() {
    return mOnClickBack;
  }

  /**
   * Root may be null. With attachToRoot true and a non-null root, the inflated view is added to
   * root. Uses the default component.
   */
  @NonNull
  public static FragmentPoliceStationSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPoliceStationSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPoliceStationSearchBinding>inflateInternal(inflater, R.layout.fragment_police_station_search, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPoliceStationSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPoliceStationSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPoliceStationSearchBinding>inflateInternal(inflater, R.layout.fragment_police_station_search, null, false, component);
  }

  /**
   * Binds a view already inflated from fragment_police_station_search.
   */
  @NonNull
  public static FragmentPoliceStationSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPoliceStationSearchBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentPoliceStationSearchBinding)bind(component, view, R.layout.fragment_police_station_search);
  }
}
