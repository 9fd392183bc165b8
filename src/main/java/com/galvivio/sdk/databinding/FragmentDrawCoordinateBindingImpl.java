/*
 * Binds the ok listener onto btnPos and hands the other views of the dialog to the base class. The
 * static id map lets mapBindings find the list and the cancel button by id, while the root and
 * btnPos are found by their binding tags. setOnOkButtonClick, or setVariable with
 * BR.onOkButtonClick, stores the listener and sets bit 0x1. executeBindings clears the flags under
 * the lock and reapplies the listener when 0x1 or the full-rebind bit 0x2 is set.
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

/**
 * Dirty bits: 0x1 onOkButtonClick, 0x2 a full rebind.
 */
public class FragmentDrawCoordinateBindingImpl extends FragmentDrawCoordinateBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // The ids map to array slots 2 and 3 after the tagged views take slots 0 and 1, so the array
    // length passed below must stay 4.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.recycle_add_points, 2);
    sViewsWithIds.put(R.id.btn_neg, 3);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public FragmentDrawCoordinateBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private FragmentDrawCoordinateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot order is not field order: bindings[3] is btnNeg, bindings[1] is btnPos and bindings[2]
    // is the list, matching the id map above.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[1]
        , (androidx.recyclerview.widget.RecyclerView) bindings[2]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Only tagged views get their tag cleared; the id-mapped list and cancel button keep whatever
    // tag they had.
    this.btnPos.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x2L;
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
    boolean variableSet = true;
    if (BR.onOkButtonClick == variableId) {
      setOnOkButtonClick((android.view.View.OnClickListener) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setOnOkButtonClick(@Nullable View.OnClickListener OnOkButtonClick) {
    this.mOnOkButtonClick = OnOkButtonClick;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.onOkButtonClick);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    android.view.View.OnClickListener mOnOkButtonClick = this.mOnOkButtonClick;
    if ((dirtyFlags & 0x3L) != 0) {
      this.btnPos.setOnClickListener(mOnOkButtonClick);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
