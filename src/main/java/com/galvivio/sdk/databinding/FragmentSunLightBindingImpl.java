/*
 * Concrete binding for the sun-light layout, using a two-bit dirty mask: bit 0 for the close
 * listener and bit 1 for a full refresh. setOnCLickClose stores the listener, sets bit 0 and
 * requests a rebind. executeBindings takes and clears the mask, then attaches the listener to the
 * text view in slot 1 when either bit is set. The layout has no includes and no observed fields.
 */
package com.galvivio.sdk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galvivio.sdk.BR;
import com.galvivio.sdk.R;

public class FragmentSunLightBindingImpl extends FragmentSunLightBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The two named text views fill slots 2 and 3; slots 0 and 1 are found by tag instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sunrise_tv, 2);
        sViewsWithIds.put(R.id.sunset_tv, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    public FragmentSunLightBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root LinearLayout, the text view that gets the close listener, and the
        // sunrise and sunset views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentSunLightBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed, and onFieldChange below always
        // reports no change.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The close listener goes to this view, not to the sunrise or sunset fields.
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial mask with the full-refresh bit, so the first pass applies
        // the listener even when it is null.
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
        // Only the close-listener id is accepted; any other id returns false.
        if (BR.onCLickClose == variableId) {
            setOnCLickClose((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setOnCLickClose(@Nullable android.view.View.OnClickListener OnCLickClose) {
        this.mOnCLickClose = OnCLickClose;
        synchronized(this) {
            // Bit 0 alone also satisfies mask 0x3, so a later call rebinds just this listener.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.onCLickClose);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener onCLickClose = mOnCLickClose;

        // Example: 0x1 & 0x3 and 0x2 & 0x3 are both non-zero, so either a setter call or
        // invalidateAll applies the listener. Only a mask of 0 skips the assignment.
        if ((dirtyFlags & 0x3L) != 0) {

            this.mboundView1.setOnClickListener(onCLickClose);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): onCLickClose
        flag 1 (0x2L): null
    flag mapping end*/
}
