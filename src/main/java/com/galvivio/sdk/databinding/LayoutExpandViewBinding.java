/*
 * Declares the views of the expand-view layout and six click-listener variables. The listener
 * setters are abstract so the implementation can mark its own dirty state and rebind. The getters
 * return the protected fields that those setters assign. All the static inflate and bind factories
 * end in ViewDataBinding.inflateInternal or bind for R.layout.layout_expand_view, and the shorter
 * overloads fill in DataBindingUtil's default component.
 */
package com.galvivio.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galvivio.sdk.R;

public abstract class LayoutExpandViewBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout containerExpandView;

  @NonNull
  public final ImageView imgAddCoordinate;

  @NonNull
  public final ImageView imgCircle;

  @NonNull
  public final ImageView imgCrop;

  @NonNull
  public final ImageView imgPolygon;

  @NonNull
  public final ImageView imgQuadrilateral;

  @NonNull
  public final ImageView imgUploadFile;

  @NonNull
  public final LinearLayout mainViewContainer;

  /**
   * The listener fields are protected so the implementation's setters can write them. A null value
   * installs no click listener on the matching view.
   */
  @Bindable
  protected View.OnClickListener mOnAddCoordinateClick;

  @Bindable
  protected View.OnClickListener mOnCircleClick;

  @Bindable
  protected View.OnClickListener mOnCropClick;

  @Bindable
  protected View.OnClickListener mOnFileUploadClick;

  @Bindable
  protected View.OnClickListener mOnPolygonClick;

  /**
   * The implementation installs this listener on imgQuadrilateral. No view field is named after
   * rectangles.
   */
  @Bindable
  protected View.OnClickListener mOnRectangleClick;

  /**
   * Stores the views that the implementation constructor has already mapped, unchanged.
   * _localFieldCount sizes the base class's tracking of observable fields.
   */
  protected LayoutExpandViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout containerExpandView, ImageView imgAddCoordinate, ImageView imgCircle,
      ImageView imgCrop, ImageView imgPolygon, ImageView imgQuadrilateral, ImageView imgUploadFile,
      LinearLayout mainViewContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerExpandView = containerExpandView;
    this.imgAddCoordinate = imgAddCoordinate;
    this.imgCircle = imgCircle;
    this.imgCrop = imgCrop;
    this.imgPolygon = imgPolygon;
    this.imgQuadrilateral = imgQuadrilateral;
    this.imgUploadFile = imgUploadFile;
    this.mainViewContainer = mainViewContainer;
  }

  /**
   * Each implementation stores the listener, flags it dirty and requests a rebind. The view
   * therefore picks up the listener on the next binding pass, not immediately.
   */
  public abstract void setOnAddCoordinateClick(@Nullable View.OnClickListener onAddCoordinateClick);

  public abstract void setOnCircleClick(@Nullable View.OnClickListener onCircleClick);

  public abstract void setOnCropClick(@Nullable View.OnClickListener onCropClick);

  public abstract void setOnFileUploadClick(@Nullable View.OnClickListener onFileUploadClick);

  public abstract void setOnPolygonClick(@Nullable View.OnClickListener onPolygonClick);

  public abstract void setOnRectangleClick(@Nullable View.OnClickListener onRectangleClick);

  @Nullable
  public View.OnClickListener getOnCropClick() {
    return mOnCropClick;
  }

  @Nullable
  public View.OnClickListener getOnAddCoordinateClick() {
    return mOnAddCoordinateClick;
  }

  @Nullable
  public View.OnClickListener getOnFileUploadClick() {
    return mOnFileUploadClick;
  }

  @Nullable
  public View.OnClickListener getOnPolygonClick() {
    return mOnPolygonClick;
  }

  @Nullable
  public View.OnClickListener getOnRectangleClick() {
    return mOnRectangleClick;
  }

  @Nullable
  public View.OnClickListener getOnCircleClick() {
    return mOnCircleClick;
  }

  @NonNull
  public static LayoutExpandViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the component set with DataBindingUtil.setDefaultComponent, if one was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutExpandViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutExpandViewBinding>inflateInternal(inflater, R.layout.layout_expand_view, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutExpandViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutExpandViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated view is not attached, and its root layout params are not
    // resolved against a parent.
    return ViewDataBinding.<LayoutExpandViewBinding>inflateInternal(inflater, R.layout.layout_expand_view, null, false, component);
  }

  public static LayoutExpandViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutExpandViewBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view. The cast assumes the view came from
    // R.layout.layout_expand_view.
    return (LayoutExpandViewBinding)bind(component, view, R.layout.layout_expand_view);
  }
}
