/*
 * Implements the date/time binding: the constructor maps the inflated views into a five-slot
 * array, keeps the three LinearLayouts and schedules a first rebind. Each listener setter stores
 * its value, sets one bit in mDirtyFlags under the object lock and requests a rebind.
 * executeBindings later takes and clears those bits and copies only the affected listeners onto
 * the date and time containers.
 */
package com.galvivio.sdk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galvivio.sdk.BR;
import com.galvivio.sdk.R;

public class LayoutSelectDateTimeBindingImpl extends LayoutSelectDateTimeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with ids get the fixed array slots 3 and 4; the remaining slots 0 to 2 hold the
        // three LinearLayouts read in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_select_date, 3);
        sViewsWithIds.put(R.id.tv_select_time, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    /**
     * All bits are set at construction, but the constructor's invalidateAll call replaces this
     * with 0x4 before any binding runs.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public LayoutSelectDateTimeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the total slot count: three layouts plus the two id-mapped TextViews.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LayoutSelectDateTimeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Marks everything dirty and schedules executeBindings, so both click listeners, still
        // null here, are applied once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-refresh bit; it matches both masks in executeBindings, so it
                // stands for both listeners without setting bits 0x1 and 0x2.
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
        // Returns false for any id other than the two listener ids, so callers can tell the
        // variable does not belong to this layout.
        if (BR.onDateClickListener == variableId) {
            setOnDateClickListener((android.view.View.OnClickListener) variable);
        }
        else if (BR.onTimeClickListener == variableId) {
            setOnTimeClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOnDateClickListener(@Nullable android.view.View.OnClickListener OnDateClickListener) {
        this.mOnDateClickListener = OnDateClickListener;
        synchronized(this) {
            // Bit 0x1 marks only the date listener as changed; the time setter uses 0x2.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.onDateClickListener);
        super.requestRebind();
    }
    @Override
    public void setOnTimeClickListener(@Nullable android.view.View.OnClickListener OnTimeClickListener) {
        this.mOnTimeClickListener = OnTimeClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.onTimeClickListener);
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
            // Takes and clears the flags under the lock, so a setter running meanwhile sets its
            // bit anew and triggers another pass instead of being lost.
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener onDateClickListener = mOnDateClickListener;
        android.view.View.OnClickListener onTimeClickListener = mOnTimeClickListener;

        // 0x5 is the date bit or the full-refresh bit. Example: after only setOnDateClickListener,
        // dirtyFlags is 0x1, so 0x1 & 0x5 is nonzero and the date container mboundView1 updates,
        // while 0x1 & 0x6 is zero and the time container is left alone.
        if ((dirtyFlags & 0x5L) != 0) {
            this.mboundView1.setOnClickListener(onDateClickListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.mboundView2.setOnClickListener(onTimeClickListener);
        }
    }
}
