/*
 * Concrete binding for the RPAS capabilities error layout. It fills thirteen view slots and
 * forwards eleven of them to the base class in constructor order. It keeps the LinearLayout root
 * and the close button for itself. setOnCloseClick and invalidateAll each set a dirty bit and
 * schedule a rebind, and executeBindings applies the current listener to the close button when
 * either bit is set.
 */
package com.galvivio.sdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galvivio.sdk.BR;
import com.galvivio.sdk.R;

public class LayoutErrorRpasCapabilitiesBindingImpl extends LayoutErrorRpasCapabilitiesBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 2–12 are id-mapped. Slot 0 is the root and slot 1 the close button, which has no
        // id entry.
        sViewsWithIds.put(R.id.img_alert, 2);
        sViewsWithIds.put(R.id.txt_norms, 3);
        sViewsWithIds.put(R.id.txt_norms_one, 4);
        sViewsWithIds.put(R.id.txt_norms_two, 5);
        sViewsWithIds.put(R.id.txt_norms_three, 6);
        sViewsWithIds.put(R.id.txt_heading_three, 7);
        sViewsWithIds.put(R.id.txt_capabilties_one, 8);
        sViewsWithIds.put(R.id.txt_capabilties_two, 9);
        sViewsWithIds.put(R.id.txt_capabilties_three, 10);
        sViewsWithIds.put(R.id.txt_capabilties_four, 11);
        sViewsWithIds.put(R.id.view_seperator, 12);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.TextView closeButton;

    public LayoutErrorRpasCapabilitiesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirteen slots cover the root, the close button and the eleven id-mapped views at
        // indices 2–12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private LayoutErrorRpasCapabilitiesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows the base constructor parameters, not the slot numbers. For example,
        // txtCapabiltiesFour, the second parameter, comes from slot 11, and viewSeperator, the
        // last, from slot 12.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[2]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[5]
                , (android.view.View) bindings[12]
        );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.closeButton = (android.widget.TextView) bindings[1];
        this.closeButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the "invalidate all" bit, kept apart from the listener bit 0x1 so the two can
            // be told apart while both still match the 0x3 mask.
            dirtyFlags = 0x2L;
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
        // Any id other than BR.onCloseClick is rejected with false, so nothing is stored for it.
        if (BR.onCloseClick == variableId) {
            setOnCloseClick((android.view.View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setOnCloseClick(@Nullable android.view.View.OnClickListener OnCloseClick) {
        // The listener is stored before the flag is raised, so the next executeBindings reads the
        // new value. Observers are notified before the rebind is requested.
        this.mOnCloseClick = OnCloseClick;
        synchronized (this) {
            dirtyFlags |= 0x1L;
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
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The listener is read outside the lock. A later setter call raises 0x1 again, so a value
        // missed here gets a second pass.
        android.view.View.OnClickListener onCloseClick = mOnCloseClick;
        // 0x2 (after construction or invalidateAll) and 0x1 (after the setter) both give a nonzero
        // result with 0x3, so each triggers setOnClickListener. A flag value of 0 skips it.
        if ((dirtyFlags & 0x3L) != 0) {
            this.closeButton.setOnClickListener(onCloseClick);
        }
    }

    // dirty flag
    private long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): onCloseClick
    flag mapping end*/
}
