/*
 * Binds two click listeners onto the two TextViews of the fragment_wms_layers layout. Each setter
 * stores its listener, ORs one bit into mDirtyFlags, notifies observers of its BR id and asks for
 * a rebind. executeBindings later takes and clears the bits under the object lock and reapplies
 * only the listeners whose bit, or the invalidate-all bit 0x4, is set. The constructor maps the
 * inflated views into a four-slot array, keeps the ones it needs, and marks everything dirty.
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

public class FragmentWmsLayersBindingImpl extends FragmentWmsLayersBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // The RecyclerView is found by id rather than by a binding tag, so this map tells mapBindings
    // to place it in slot 3.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.wms_layers_rv, 3);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  @NonNull
  private final android.widget.TextView mboundView1;
  @NonNull
  private final android.widget.TextView mboundView2;

  public FragmentWmsLayersBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks root and fills four slots: 0 to 2 from binding tags (root layout and two
    // TextViews), 3 from sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private FragmentWmsLayersBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.recyclerview.widget.RecyclerView) bindings[3]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the tags mapBindings used to find each view; setRootTag then ties this binding to the
    // root.
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.TextView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (android.widget.TextView) bindings[2];
    this.mboundView2.setTag(null);
    setRootTag(root);
    // The field starts all-ones, but invalidateAll here replaces it with 0x4, so the first pass
    // applies both listeners, null ones included.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x4 sits above the listener bits 0x1 and 0x2 and appears in every mask of executeBindings,
      // so assigning it rather than ORing still refreshes every view.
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

  /**
   * Routes a BR id to its typed setter; an unknown id returns false and changes nothing, and a
   * value of the wrong type fails the cast with ClassCastException.
   */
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
      // Bit 0x1 marks the yes listener; it is set under the lock so a concurrent read-and-clear in
      // executeBindings cannot lose it.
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
    // Returns false for every call: with a local field count of 0 no observable field is watched,
    // so only the setters mark bindings dirty.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Taking and clearing the flags together means a bit set after this point survives for the
      // next pass.
      mDirtyFlags = 0;
    }
    android.view.View.OnClickListener mOnCLickYes = this.mOnCLickYes;
    android.view.View.OnClickListener mOnCLickNo = this.mOnCLickNo;
    // 0x6 is the no bit 0x2 plus invalidate-all 0x4. After only setOnCLickYes the flags are 0x1:
    // 0x1 & 0x6 is 0, so mboundView1 is left alone, while 0x1 & 0x5 updates mboundView2.
    if ((dirtyFlags & 0x6L) != 0) {
      this.mboundView1.setOnClickListener(mOnCLickNo);
    }
    if ((dirtyFlags & 0x5L) != 0) {
      this.mboundView2.setOnClickListener(mOnCLickYes);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
