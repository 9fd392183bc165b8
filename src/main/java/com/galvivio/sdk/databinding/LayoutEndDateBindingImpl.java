/*
 * Concrete end-date binding that wires a bindable click listener onto the close button. The
 * constructor maps five slots, passes the separator and both texts up, and keeps the root and
 * close button. setOnCloseButtonClick and invalidateAll each set a dirty bit and request a rebind.
 * executeBindings then applies the listener to the button whenever either bit is set. setVariable
 * routes the BR id to the setter.
 */
package com.galvivio.sdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galvivio.sdk.BR;
import com.galvivio.sdk.R;

public class LayoutEndDateBindingImpl extends LayoutEndDateBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 2–4 come from ids. Slot 1, the close button, has no entry here and is still filled
        // by mapBindings.
        sViewsWithIds.put(R.id.tv_end_date, 2);
        sViewsWithIds.put(R.id.tv_single_day_operation, 3);
        sViewsWithIds.put(R.id.seperator_view, 4);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final android.widget.TextView closeButton;

    public LayoutEndDateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 root, 1 close button, 2 end date, 3 single-day text, 4 separator.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private LayoutEndDateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.view.View) bindings[4]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[3]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.closeButton = (android.widget.TextView) bindings[1];
        // The close button's tag is cleared, as the root's was.
        this.closeButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 means "invalidate all" and is kept apart from the listener bit 0x1. The 0x3
            // test in executeBindings reacts to either.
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
        // Only BR.onCloseButtonClick is accepted. Any other id returns false so the caller knows
        // the variable is unknown here.
        if (BR.onCloseButtonClick == variableId) {
            setOnCloseButtonClick((android.view.View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setOnCloseButtonClick(@Nullable android.view.View.OnClickListener OnCloseButtonClick) {
        // The field is written before the flag, so a rebind that sees the flag also reads the new
        // listener. notifyPropertyChanged tells observers, and requestRebind schedules the view
        // update.
        this.mOnCloseButtonClick = OnCloseButtonClick;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.onCloseButtonClick);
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
        // The listener field is read after the lock is released. A setter call racing this point
        // sets the flag again and causes another pass.
        android.view.View.OnClickListener onCloseButtonClick = mOnCloseButtonClick;
        // After construction the flags are 0x2, and 0x2 & 0x3 = 2, so the listener is applied,
        // even if it is null. After only the setter ran, the flags are 0x1, and 0x1 & 0x3 = 1, so
        // it is applied again.
        if ((dirtyFlags & 0x3L) != 0) {
            this.closeButton.setOnClickListener(onCloseButtonClick);
        }
    }

    // dirty flag
    private long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): onCloseButtonClick
    flag mapping end*/
}
