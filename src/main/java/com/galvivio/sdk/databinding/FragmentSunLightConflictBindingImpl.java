/*
 * Concrete binding for the sun-light conflict layout, using a two-bit dirty mask: bit 0 for the
 * close listener and bit 1 for a full refresh. The constructor receives an eight-slot view array,
 * passes the seven text views to the parent class and keeps the RelativeLayout root.
 * executeBindings then applies the close listener to cancelBtn whenever either bit is set.
 */
package com.galvivio.sdk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galvivio.sdk.BR;
import com.galvivio.sdk.R;

public class FragmentSunLightConflictBindingImpl extends FragmentSunLightConflictBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Six views are located by id into slots 2 to 7; cancelBtn in slot 1 and the root in slot
        // 0 are found by tag instead.
        sViewsWithIds.put(R.id.conflict_msg_tv, 2);
        sViewsWithIds.put(R.id.exact_time_title_tv, 3);
        sViewsWithIds.put(R.id.exact_time_tv, 4);
        sViewsWithIds.put(R.id.day_light_planned_time_tv, 5);
        sViewsWithIds.put(R.id.planned_time_tv, 6);
        sViewsWithIds.put(R.id.error_msg_tv, 7);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentSunLightConflictBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots match indices 0 through 7, which the private constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentSunLightConflictBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from parameter order: for example, dayLightPlannedTimeTv is slot 5
        // but the third view argument.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            );
        // Only cancelBtn and the root were located by tag, so only their tags are cleared.
        this.cancelBtn.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones initial mask with 0x2 before any binding runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting bit 1 alone makes the first executeBindings apply the close listener,
                // even a null one.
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
        // Any id other than the close listener returns false without side effects.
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
            // Bit 0 is OR-ed in, so repeated calls before the rebind still apply only the latest
            // listener.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.onCLickClose);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so every change notice is reported as unhandled.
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

        // Example: after invalidateAll the mask is 0x2, 0x2 & 0x3 is 0x2, and cancelBtn receives
        // the current listener.
        if ((dirtyFlags & 0x3L) != 0) {

            this.cancelBtn.setOnClickListener(onCLickClose);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): onCLickClose
        flag 1 (0x2L): null
    flag mapping end*/
}
