/*
 * Declares what the fragment_wms_layers layout exposes: a public handle to its RecyclerView, two
 * bindable click listeners, and static factories that inflate the layout or attach to a view
 * already inflated from it. Each listener has a getter here and an abstract setter; a subclass
 * implements the setters, and the getters read back the protected fields those setters write.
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
import androidx.recyclerview.widget.RecyclerView;

import com.galvivio.sdk.R;

public abstract class FragmentWmsLayersBinding extends ViewDataBinding {
  @Bindable
  protected View.OnClickListener mOnCLickYes;

  @Bindable
  protected View.OnClickListener mOnCLickNo;

  @NonNull
  public final RecyclerView wmsLayersRv;

  /**
   * The subclass pulls the RecyclerView out of its binding array and passes it here;
   * _localFieldCount goes straight to ViewDataBinding.
   */
  protected FragmentWmsLayersBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView wmsLayersRv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.wmsLayersRv = wmsLayersRv;
  }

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
  public static FragmentWmsLayersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Short form that supplies the default binding component and defers to the deprecated overload
    // below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentWmsLayersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_wms_layers through the shared data binding path; when
    // attachToRoot is true the new view is added to root.
    return ViewDataBinding.<FragmentWmsLayersBinding>inflateInternal(inflater, R.layout.fragment_wms_layers, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentWmsLayersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentWmsLayersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and no attach: the returned root is detached and the caller must add it to a
    // container.
    return ViewDataBinding.<FragmentWmsLayersBinding>inflateInternal(inflater, R.layout.fragment_wms_layers, null, false, component);
  }

  @NonNull
  public static FragmentWmsLayersBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentWmsLayersBinding bind(@NonNull View view, @Nullable Object component) {
    // Finds or creates the binding for a view already inflated from this layout and casts it to
    // this type.
    return (FragmentWmsLayersBinding)bind(component, view, R.layout.fragment_wms_layers);
  }
}
