/*
 * Binds the no and yes listeners onto the question's two text views. Each setter stores its
 * listener, ORs its own dirty bit into mDirtyFlags under the object lock, notifies observers of
 * its BR id and requests a rebind. executeBindings takes and clears the flags in one locked step.
 * It then reapplies only the listeners whose bit or the full-rebind bit 0x4 is set, so a view
 * whose listener did not change is not touched.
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
 * Dirty bits: 0x1 onCLickYes, 0x2 onCLickNo, 0x4 a full rebind.
 */
public class FragmentDelAreaBindingImpl extends FragmentDelAreaBinding {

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
  @NonNull
  private final android.widget.TextView mboundView2;

  public FragmentDelAreaBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Array length 3: slot 0 is the root, slot 1 the no text view and slot 2 the yes text view.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private FragmentDelAreaBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.TextView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (android.widget.TextView) bindings[2];
    this.mboundView2.setTag(null);
    setRootTag(root);
    // The all-ones initializer of mDirtyFlags has already run after super(), so this leaves
    // exactly 0x4 pending.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x4L;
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
    if (BR.onCLickYes == variableId) {
      setOnCLickYes((android.view.View.OnClickListener) variable);
    }
    else if (BR.onCLickNo == variableId) {
      setOnCLickNo((android.view.View.OnClickListener) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setOnCLickYes(@Nullable View.OnClickListener OnCLickYes) {
    this.mOnCLickYes = OnCLickYes;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.onCLickYes);
    super.requestRebind();
  }

  @Override
  public void setOnCLickNo(@Nullable View.OnClickListener OnCLickNo) {
    this.mOnCLickNo = OnCLickNo;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.onCLickNo);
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
    android.view.View.OnClickListener mOnCLickYes = this.mOnCLickYes;
    android.view.View.OnClickListener mOnCLickNo = this.mOnCLickNo;
    // Masks pair each listener with the full-rebind bit: after only setOnCLickNo the flags are
    // 0x2, so 0x2 & 0x5 is 0 and the yes view is skipped, while 0x2 & 0x6 is 2 and the no view is
    // updated.
    if ((dirtyFlags & 0x5L) != 0) {
      this.mboundView2.setOnClickListener(mOnCLickYes);
    }
    if ((dirtyFlags & 0x6L) != 0) {
      this.mboundView1.setOnClickListener(mOnCLickNo);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
