/*
 * Concrete binding for the WMS layer item. It maps the inflated tree into three slots: root, check
 * box and text view. The constructor hands the check box and text view to the base class and keeps
 * the RelativeLayout root. No variables or observable fields exist, so rebinding only resets the
 * dirty flag.
 */
package com.galvivio.sdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galvivio.sdk.R;

public class ItemWmsLayersBindingImpl extends ItemWmsLayersBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The check box goes to slot 1 and the text view to slot 2. The constructor below reads
        // them from these indices.
        sViewsWithIds.put(R.id.layers_cb, 1);
        sViewsWithIds.put(R.id.item_layers_tv, 2);
    }

    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public ItemWmsLayersBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // A size of 3 gives room for the root at 0 plus the two mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ItemWmsLayersBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor expects the text view before the check box, so slot 2 is passed
        // ahead of slot 1.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[2]
                , (android.widget.CheckBox) bindings[1]
        );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Flag 0x1 is the only flag. Setting it and calling requestRebind schedules an
            // executeBindings pass that clears the flag again.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshotting and zeroing under the lock keeps hasPendingBindings consistent when it is
        // called from another thread. No view is changed afterwards.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    // dirty flag
    private long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): invalidate all
    flag mapping end*/
}
