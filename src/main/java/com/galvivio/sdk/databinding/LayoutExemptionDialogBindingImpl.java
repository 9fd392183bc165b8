/*
 * Binds one click listener, supplied as the onCloseClick variable, to the TextView in binding slot
 * 1 of the exemption dialog layout. Setters and invalidateAll only set bits in mDirtyFlags and
 * request a rebind. executeBindings later copies and clears those bits under the object lock, then
 * applies the listener. Bit 0x1 means the listener changed, and bit 0x2 means everything must be
 * rebound.
 */
package com.galvivio.sdk.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galvivio.sdk.BR;
import com.galvivio.sdk.R;

public class LayoutExemptionDialogBindingImpl extends LayoutExemptionDialogBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views found by resource id go into fixed slots 2 to 7. The root and the close TextView
        // are found by binding tags in slots 0 and 1, so mapBindings is given 8 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.txt_exemptions_heading, 2);
        sViewsWithIds.put(R.id.txt_exemption_operation, 3);
        sViewsWithIds.put(R.id.txt_exemption_sunrise_sunset, 4);
        sViewsWithIds.put(R.id.txt_exemption_fly_height, 5);
        sViewsWithIds.put(R.id.txt_exemption_no_flyzone, 6);
        sViewsWithIds.put(R.id.view_seperator, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    // dirty flag
    private  long mDirtyFlags = -1L;

    public LayoutExemptionDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private LayoutExemptionDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // No observable local fields are tracked. The id-mapped slots are passed in the parent
        // constructor's parameter order, not in slot order.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[7]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns the flags rather than ORing them in, because 0x2 alone already
                // forces every binding to run.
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
        if (BR.onCloseClick == variableId) {
            setOnCloseClick((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOnCloseClick(@Nullable android.view.View.OnClickListener OnCloseClick) {
        this.mOnCloseClick = OnCloseClick;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.onCloseClick);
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
            // Copying and clearing inside the lock means a setter that runs during this pass sets
            // a fresh bit and triggers another rebind, so the change is not lost.
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // onCloseClick
        android.view.View.OnClickListener onCloseClick = mOnCloseClick;


        // Mask 0x3 covers the listener bit and the invalidate-all bit. After construction the
        // flags are 0x2, and 0x2 & 0x3 is nonzero, so the listener is applied on the first pass
        // even if it is still null.
        if ((dirtyFlags & 0x3L) != 0) {
            this.mboundView1.setOnClickListener(onCloseClick);
        }
    }
}
