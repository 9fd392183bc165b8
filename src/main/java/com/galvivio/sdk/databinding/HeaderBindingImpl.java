/*
 * Applies eight click listeners to eight of the header layout's nine views; the container gets
 * none. Each setter writes its field, ORs in one dirty bit from 0x1 to 0x80, notifies observers of
 * its BR id and asks for a rebind. executeBindings snapshots and clears the bits under the object
 * lock. It then checks, for each view, a mask made of that view's bit plus the invalidate-all bit
 * 0x100, so a pass touches only the views whose listener changed. The constructor marks everything
 * dirty so the first pass sets all eight.
 */
package com.galvivio.sdk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galvivio.sdk.BR;

public class HeaderBindingImpl extends HeaderBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // No id map is needed because all nine views carry binding tags, and mapBindings finds each of
    // them by its tag.
    sViewsWithIds = null;
  }

  public HeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Nine slots, one per tagged view; each view's tag decides its slot.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private HeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots: 0 container, 1 start date, 2 start time, 3 start time error icon, 4 end date, 5 help
    // icon, 6 end time, 7 end time error icon, 8 altitude; they are passed in the superclass
    // parameter order, not slot order.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[6]
        , (android.widget.LinearLayout) bindings[0]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]
        );
    // Clears the lookup tags on all nine views now that each one is held in a field.
    this.altitudeTv.setTag(null);
    this.endDateTv.setTag(null);
    this.endTimeTv.setTag(null);
    this.headerContainer.setTag(null);
    this.imgEndTimeError.setTag(null);
    this.imgHelp.setTag(null);
    this.imgStartTimeError.setTag(null);
    this.startDateTv.setTag(null);
    this.startTimeTv.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x100 sits above the per-listener bits 0x1 to 0x80 and is part of every mask, so assigning
      // it replaces the all-ones start value and still refreshes every view.
      mDirtyFlags = 0x100L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Any set bit counts, including the 0x100 left by invalidateAll before the first pass.
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Returns true only for the eight header listener ids; any other id leaves every field and
    // flag unchanged.
    boolean variableSet = true;
    if (BR.onClickStartTime == variableId) {
      setOnClickStartTime((android.view.View.OnClickListener) variable);
    }
    else if (BR.onClickEndTime == variableId) {
      setOnClickEndTime((android.view.View.OnClickListener) variable);
    }
    else if (BR.onClickEndDate == variableId) {
      setOnClickEndDate((android.view.View.OnClickListener) variable);
    }
    else if (BR.onClickStartDate == variableId) {
      setOnClickStartDate((android.view.View.OnClickListener) variable);
    }
    else if (BR.onClickHelpButton == variableId) {
      setOnClickHelpButton((android.view.View.OnClickListener) variable);
    }
    else if (BR.onClickAltitude == variableId) {
      setOnClickAltitude((android.view.View.OnClickListener) variable);
    }
    else if (BR.onClickStartTimeError == variableId) {
      setOnClickStartTimeError((android.view.View.OnClickListener) variable);
    }
    else if (BR.onClickEndTimeError == variableId) {
      setOnClickEndTimeError((android.view.View.OnClickListener) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setOnClickStartTime(@Nullable View.OnClickListener OnClickStartTime) {
    this.mOnClickStartTime = OnClickStartTime;
    synchronized(this) {
      // Bit 0x1 belongs to the start time listener; ORing keeps other pending bits until
      // executeBindings clears them.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.onClickStartTime);
    super.requestRebind();
  }
  @Override
  public void setOnClickEndTime(@Nullable View.OnClickListener OnClickEndTime) {
    this.mOnClickEndTime = OnClickEndTime;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.onClickEndTime);
    super.requestRebind();
  }
  @Override
  public void setOnClickEndDate(@Nullable View.OnClickListener OnClickEndDate) {
    this.mOnClickEndDate = OnClickEndDate;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.onClickEndDate);
    super.requestRebind();
  }
  @Override
  public void setOnClickStartDate(@Nullable View.OnClickListener OnClickStartDate) {
    this.mOnClickStartDate = OnClickStartDate;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(BR.onClickStartDate);
    super.requestRebind();
  }
  @Override
  public void setOnClickHelpButton(@Nullable View.OnClickListener OnClickHelpButton) {
    this.mOnClickHelpButton = OnClickHelpButton;
    synchronized(this) {
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(BR.onClickHelpButton);
    super.requestRebind();
  }
  @Override
  public void setOnClickAltitude(@Nullable View.OnClickListener OnClickAltitude) {
    this.mOnClickAltitude = OnClickAltitude;
    synchronized(this) {
      // Bit 0x20 belongs to the altitude listener and pairs with the 0x120 mask in
      // executeBindings.
      mDirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(BR.onClickAltitude);
    super.requestRebind();
  }
  @Override
  public void setOnClickStartTimeError(@Nullable View.OnClickListener OnClickStartTimeError) {
    this.mOnClickStartTimeError = OnClickStartTimeError;
    synchronized(this) {
      mDirtyFlags |= 0x40L;
    }
    notifyPropertyChanged(BR.onClickStartTimeError);
    super.requestRebind();
  }
  @Override
  public void setOnClickEndTimeError(@Nullable View.OnClickListener OnClickEndTimeError) {
    this.mOnClickEndTimeError = OnClickEndTimeError;
    synchronized(this) {
      mDirtyFlags |= 0x80L;
    }
    notifyPropertyChanged(BR.onClickEndTimeError);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Returns false for every call: with a local field count of 0 no observable field is watched.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Reading and clearing in one locked step means bits set afterwards, from any thread, wait
      // for the next pass instead of being wiped.
      mDirtyFlags = 0;
    }
    // Local copies of the fields are applied only where the matching mask below is hit.
    android.view.View.OnClickListener mOnClickStartTime = this.mOnClickStartTime;
    android.view.View.OnClickListener mOnClickEndTime = this.mOnClickEndTime;
    android.view.View.OnClickListener mOnClickEndDate = this.mOnClickEndDate;
    android.view.View.OnClickListener mOnClickStartDate = this.mOnClickStartDate;
    android.view.View.OnClickListener mOnClickHelpButton = this.mOnClickHelpButton;
    android.view.View.OnClickListener mOnClickAltitude = this.mOnClickAltitude;
    android.view.View.OnClickListener mOnClickStartTimeError = this.mOnClickStartTimeError;
    android.view.View.OnClickListener mOnClickEndTimeError = this.mOnClickEndTimeError;
    // 0x120 is altitude 0x20 plus invalidate-all 0x100. After setOnClickAltitude alone the flags
    // are 0x20, which matches this mask and none of the other seven.
    if ((dirtyFlags & 0x120L) != 0) {
      this.altitudeTv.setOnClickListener(mOnClickAltitude);
    }
    if ((dirtyFlags & 0x104L) != 0) {
      this.endDateTv.setOnClickListener(mOnClickEndDate);
    }
    if ((dirtyFlags & 0x102L) != 0) {
      this.endTimeTv.setOnClickListener(mOnClickEndTime);
    }
    if ((dirtyFlags & 0x180L) != 0) {
      this.imgEndTimeError.setOnClickListener(mOnClickEndTimeError);
    }
    if ((dirtyFlags & 0x110L) != 0) {
      this.imgHelp.setOnClickListener(mOnClickHelpButton);
    }
    if ((dirtyFlags & 0x140L) != 0) {
      this.imgStartTimeError.setOnClickListener(mOnClickStartTimeError);
    }
    if ((dirtyFlags & 0x108L) != 0) {
      this.startDateTv.setOnClickListener(mOnClickStartDate);
    }
    // 0x101 covers start time. Right after construction the flags are 0x100, which matches every
    // mask, so all eight listeners are set and null ones replace any listener already on the view.
    if ((dirtyFlags & 0x101L) != 0) {
      this.startTimeTv.setOnClickListener(mOnClickStartTime);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
