/*
 * Binds the header_flight_details layout, where only the back listener reaches a view.
 * setOnBackClick stores the listener, ORs in bit 0x1, notifies observers and asks for a rebind.
 * setFlightNo and setOnFilterListClick only store their values, and executeBindings reads neither
 * field. executeBindings takes and clears the dirty bits under the lock, then sets the back icon's
 * listener when bit 0x1 or the invalidate-all bit 0x8 is set.
 */
package com.galvivio.sdk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galvivio.sdk.BR;
import com.galvivio.sdk.R;

public class HeaderFlightDetailsBindingImpl extends HeaderFlightDetailsBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // The two TextViews are found by id, so this map places tv_situation_awareness in slot 2 and
    // tv_flights_no in slot 3.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_situation_awareness, 2);
    sViewsWithIds.put(R.id.tv_flights_no, 3);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public HeaderFlightDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Four slots: 0 (the ConstraintLayout root) and 1 (the back icon) come from binding tags, and
    // 2 and 3 come from sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private HeaderFlightDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[2]
        );
    // Clears the lookup tags on the two tagged views, the back icon and the root layout.
    this.imgNavigateBack.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x8 is the invalidate-all bit; it replaces the all-ones start value and is part of 0x9,
      // the only mask in executeBindings.
      mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Accepts three ids; any other id returns false and changes nothing, and a value of the wrong
    // type fails its cast.
    boolean variableSet = true;
    if (BR.onBackClick == variableId) {
      setOnBackClick((android.view.View.OnClickListener) variable);
    }
    else if (BR.flightNo == variableId) {
      setFlightNo((java.lang.String) variable);
    }
    else if (BR.onFilterListClick == variableId) {
      setOnFilterListClick((android.view.View.OnClickListener) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setOnBackClick(@Nullable View.OnClickListener OnBackClick) {
    this.mOnBackClick = OnBackClick;
    synchronized(this) {
      // Bit 0x1 belongs to the back listener; it is ORed in under the lock so a concurrent
      // read-and-clear cannot drop it.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.onBackClick);
    super.requestRebind();
  }
  @Override
  public void setFlightNo(@Nullable String FlightNo) {
    this.mFlightNo = FlightNo;
  }
  @Override
  public void setOnFilterListClick(@Nullable View.OnClickListener OnFilterListClick) {
    this.mOnFilterListClick = OnFilterListClick;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Returns false for every call, since no observable fields are tracked.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    android.view.View.OnClickListener mOnBackClick = this.mOnBackClick;
    // 0x9 is the back bit 0x1 plus invalidate-all 0x8, so both the first pass (flags 0x8) and any
    // later setOnBackClick (flags 0x1) reach this line.
    if ((dirtyFlags & 0x9L) != 0) {
      this.imgNavigateBack.setOnClickListener(mOnBackClick);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
