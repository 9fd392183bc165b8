/*
 * Exposes the views of the item_add_points layout: latitude and longitude inputs with their
 * labels, a delete image, a no-point text and their container. It also holds two bindable click
 * listeners, one for deleting a point and one for adding one. Every inflate and bind variant
 * resolves to ViewDataBinding with that layout id. The concrete subclass supplies the setters and
 * decides which listener reaches which view. The getters return what the setters last stored,
 * which is null until set.
 */
package com.galvivio.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galvivio.sdk.R;

public abstract class ItemAddPointsBinding extends ViewDataBinding {
  @NonNull
  public final EditText editTextLatitude;

  @NonNull
  public final EditText editTextLongitude;

  @NonNull
  public final ImageView imgDelete;

  @NonNull
  public final LinearLayout layoutAddLatlng;

  @NonNull
  public final TextView tvLatitude;

  @NonNull
  public final TextView tvLongitude;

  @NonNull
  public final TextView tvNoPoint;

  /**
   * Listener the subclass attaches to imgDelete when it rebinds.
   */
  @Bindable
  protected OnClickListener mOnDeletePoint;

  @Bindable
  protected OnClickListener mOnAddPoint;

  protected ItemAddPointsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText editTextLatitude, EditText editTextLongitude, ImageView imgDelete,
      LinearLayout layoutAddLatlng, TextView tvLatitude, TextView tvLongitude, TextView tvNoPoint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editTextLatitude = editTextLatitude;
    this.editTextLongitude = editTextLongitude;
    this.imgDelete = imgDelete;
    this.layoutAddLatlng = layoutAddLatlng;
    this.tvLatitude = tvLatitude;
    this.tvLongitude = tvLongitude;
    this.tvNoPoint = tvNoPoint;
  }

  public abstract void setOnDeletePoint(@Nullable OnClickListener onDeletePoint);

  @Nullable
  public OnClickListener getOnDeletePoint() {
    return mOnDeletePoint;
  }

  public abstract void setOnAddPoint(@Nullable OnClickListener onAddPoint);

  @Nullable
  public OnClickListener getOnAddPoint() {
    return mOnAddPoint;
  }

  /**
   * Uses the default component. With attachToRoot true the view is added to root, but the binding
   * is returned either way.
   */
  @NonNull
  public static ItemAddPointsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAddPointsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemAddPointsBinding>inflateInternal(inflater, R.layout.item_add_points, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view is detached and has no parent layout parameters.
   */
  @NonNull
  public static ItemAddPointsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAddPointsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemAddPointsBinding>inflateInternal(inflater, R.layout.item_add_points, null, false, component);
  }

  /**
   * Binds an existing view instead of inflating a new one, again with the default component.
   */
  @NonNull
  public static ItemAddPointsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAddPointsBinding bind(@NonNull View view, @Nullable Object component) {
    // The binding class is looked up by layout id, so the cast matches item_add_points.
    return (ItemAddPointsBinding)bind(component, view, R.layout.item_add_points);
  }
}
