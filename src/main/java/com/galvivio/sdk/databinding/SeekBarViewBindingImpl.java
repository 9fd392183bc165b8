/*
 * Implements the seek bar binding: it maps four views into slots, keeps one dirty-flag word, and
 * on each binding pass sets the apply listener on the text view in slot 1. setOnClickApply marks
 * bit 0x1 and a full invalidation marks 0x2; executeBindings acts when either bit is set. No
 * observable fields are tracked, so onFieldChange never reports a change.
 */
package com.galvivio.sdk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galvivio.sdk.BR;
import com.galvivio.sdk.R;

public class SeekBarViewBindingImpl extends SeekBarViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The layout includes no sub-layouts, so only id-based slots are listed; slot 0 is the
        // root and slot 1 is the bound text view.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.id_seek_bar_value, 2);
        sViewsWithIds.put(R.id.id_seek_bar, 3);
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView1;
    /**
     * Bit 0x1 is the apply listener and 0x2 a full invalidation; -1 holds every bit until the
     * constructor's invalidateAll sets the value to 0x2.
     */
    private long mDirtyFlags = -1L;

    public SeekBarViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private SeekBarViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 0 matches onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (android.widget.SeekBar) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.RelativeLayout) bindings[0]
            );
        this.mboundView1 = (android.widget.TextView) bindings[1];
        // mboundView1 has no public field, and it is the only view here that receives a binding.
        this.mboundView1.setTag(null);
        seekBarView.setTag(null);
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
        // An unknown id returns false; a value for onClickApply that is not a listener fails with
        // ClassCastException at the cast.
        if (BR.onClickApply == variableId) {
            setOnClickApply((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOnClickApply(@Nullable android.view.View.OnClickListener OnClickApply) {
        this.mOnClickApply = OnClickApply;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.galvivio.sdk.BR.onClickApply);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags under the lock lets a setter that runs mid-pass mark them
        // for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener onClickApply = mOnClickApply;

        // The mask 0x3 covers both bits. After construction the flags are 0x2, so the listener,
        // possibly null, is set; a later setOnClickApply yields 0x1, which also matches.
        if ((dirtyFlags & 0x3L) != 0) {
            this.mboundView1.setOnClickListener(onClickApply);
        }
    }
}
