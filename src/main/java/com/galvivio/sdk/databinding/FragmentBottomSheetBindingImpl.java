/*
 * Binds the close listener onto the sheet's text view. Setting it, directly or through setVariable
 * with BR.onCLickClose, stores the listener, ORs bit 0x1 into mDirtyFlags and requests a rebind.
 * executeBindings then swaps the flags to zero under the lock and reapplies the listener when
 * either that bit or the full-rebind bit is set. Every read and write of mDirtyFlags holds the
 * lock on this object.
 */
package com.galvivio.sdk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galvivio.sdk.BR;

/**
 * Dirty bits: 0x1 onCLickClose, 0x2 a full rebind.
 */
public class FragmentBottomSheetBindingImpl extends FragmentBottomSheetBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  @NonNull
  private final android.widget.TextView mboundView1;

  public FragmentBottomSheetBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Array length 2: slot 0 is the root LinearLayout and slot 1 the TextView carrying the binding
    // expression.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private FragmentBottomSheetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.TextView) bindings[1];
    this.mboundView1.setTag(null);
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
    // Any other id leaves the binding unchanged and returns false.
    if (BR.onCLickClose == variableId) {
      setOnCLickClose((android.view.View.OnClickListener) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setOnCLickClose(@Nullable View.OnClickListener OnCLickClose) {
    this.mOnCLickClose = OnCLickClose;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.onCLickClose);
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
    android.view.View.OnClickListener mOnCLickClose = this.mOnCLickClose;
    // 0x3 covers both bits: after only setOnCLickClose the flags are 0x1, after invalidateAll they
    // are 0x2, and either gives a nonzero AND, so the listener (possibly null) is set.
    if ((dirtyFlags & 0x3L) != 0) {
      this.mboundView1.setOnClickListener(mOnCLickClose);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
