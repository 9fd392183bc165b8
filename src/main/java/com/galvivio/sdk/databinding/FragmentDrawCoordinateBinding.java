/*
 * Typed entry points for the draw-coordinates dialog: the inflate and bind overloads create or
 * wrap the tree of R.layout.fragment_draw_coordinate and hand back the binding. This binding also
 * exposes its cancel button, ok button and coordinate list as public final fields, which the
 * subclass constructor fills from the mapped view array. Callers can therefore attach an adapter
 * or extra listeners directly. Only the ok listener is bound through data binding.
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
import androidx.recyclerview.widget.RecyclerView;
import com.galvivio.sdk.R;

/**
 * Binding for R.layout.fragment_draw_coordinate: the list of coordinate rows and the cancel and ok
 * buttons; the ok listener is attached to the ok button.
 */
public abstract class FragmentDrawCoordinateBinding extends ViewDataBinding {
  /**
   * The binding never sets a listener on this button; click handling has to be attached through
   * this field.
   */
  @NonNull
  public final TextView btnNeg;

  @NonNull
  public final TextView btnPos;

  /**
   * The binding only exposes the list; it sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView recycleAddPoints;

  @Bindable
  protected View.OnClickListener mOnOkButtonClick;

  protected FragmentDrawCoordinateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnNeg,
      TextView btnPos,
      RecyclerView recycleAddPoints) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNeg = btnNeg;
    this.btnPos = btnPos;
    this.recycleAddPoints = recycleAddPoints;
  }

  /**
   * Passing null removes the ok button's click listener at the next rebind.
   */
  public abstract void setOnOkButtonClick(@Nullable View.OnClickListener onOkButtonClick);

  @Nullable
  public View.OnClickListener getOnOkButtonClick() {
    return mOnOkButtonClick;
  }

  @NonNull
  public static FragmentDrawCoordinateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDrawCoordinateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentDrawCoordinateBinding>inflateInternal(inflater, R.layout.fragment_draw_coordinate, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDrawCoordinateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDrawCoordinateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentDrawCoordinateBinding>inflateInternal(inflater, R.layout.fragment_draw_coordinate, null, false, component);
  }

  @NonNull
  public static FragmentDrawCoordinateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDrawCoordinateBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentDrawCoordinateBinding)bind(component, view, R.layout.fragment_draw_coordinate);
  }
}
