/*
 * Implements the footer binding with a dirty-bit mask covering two click listeners. Each setter
 * stores its listener, sets its own bit (0x1 for add, 0x2 for delete), notifies observers and
 * requests a rebind. executeBindings takes and clears the mask under the lock, then attaches each
 * listener whose bit, or the full-refresh bit 0x4, is set. The id-mapped views are only looked up
 * and are never written here.
 */
package com.galvivio.sdk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galvivio.sdk.BR;
import com.galvivio.sdk.R;

public class ItemFooterAddPointsBindingImpl extends ItemFooterAddPointsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Maps six view ids to slots 3 to 8. Slots 0 to 2, the root, the delete image and
        // addPoints, are not in this table.
        sViewsWithIds.put(R.id.tv_no_point, 3);
        sViewsWithIds.put(R.id.layout_add_latlng, 4);
        sViewsWithIds.put(R.id.tv_latitude, 5);
        sViewsWithIds.put(R.id.editText_latitude, 6);
        sViewsWithIds.put(R.id.tv_longitude, 7);
        sViewsWithIds.put(R.id.editText_longitude, 8);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout boundRoot;

    public ItemFooterAddPointsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Uses 9 slots: index 0 is the root RelativeLayout, 1 the delete image, 2 the addPoints
        // text, and 3 to 8 the id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemFooterAddPointsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the order of the superclass constructor. addPoints is slot 2, the
        // EditTexts are 6 and 8, the delete image is 1, the container is 4, the labels are 5 and
        // 7, and the no-point text is 3.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.EditText) bindings[6]
            , (android.widget.EditText) bindings[8]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the tags of the two views that receive listeners and of the root; the id-mapped
        // views keep theirs.
        this.addPoints.setTag(null);
        this.imgDelete.setTag(null);
        this.boundRoot = (android.widget.RelativeLayout) bindings[0];
        this.boundRoot.setTag(null);
        setRootTag(root);
        // The first pass uses the full-refresh bit, so both listeners are set, even while still
        // null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone is enough, because both masks in executeBindings, 0x6 and 0x5, contain
                // it.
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
        // Both ids expect an OnClickListener, and a value of another type throws
        // ClassCastException. An unknown id returns false and leaves state unchanged.
        boolean variableSet = true;
        if (BR.onAddPoint == variableId) {
            setOnAddPoint((android.view.View.OnClickListener) variable);
        }
        else if (BR.onDeletePoint == variableId) {
            setOnDeletePoint((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOnAddPoint(@Nullable android.view.View.OnClickListener OnAddPoint) {
        this.mOnAddPoint = OnAddPoint;
        synchronized(this) {
            // Bit 0x1 reaches only addPoints: 0x1 & 0x5 is nonzero while 0x1 & 0x6 is zero, so the
            // delete listener is not reattached.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.onAddPoint);
        super.requestRebind();
    }
    @Override
    public void setOnDeletePoint(@Nullable android.view.View.OnClickListener OnDeletePoint) {
        this.mOnDeletePoint = OnDeletePoint;
        synchronized(this) {
            // Bit 0x2 reaches only imgDelete: 0x2 & 0x6 is nonzero while 0x2 & 0x5 is zero.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.onDeletePoint);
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
            // Snapshots and clears under the lock, so a change made during this pass sets a new
            // bit and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // onAddPoint
        android.view.View.OnClickListener OnAddPoint = mOnAddPoint;
        // onDeletePoint
        android.view.View.OnClickListener OnDeletePoint = mOnDeletePoint;
        // Mask 0x6 is onDeletePoint (0x2) or a full refresh (0x4).
        if ((dirtyFlags & 0x6L) != 0) {
            this.imgDelete.setOnClickListener(OnDeletePoint);
        }
        // Mask 0x5 is onAddPoint (0x1) or a full refresh (0x4).
        if ((dirtyFlags & 0x5L) != 0) {
            this.addPoints.setOnClickListener(OnAddPoint);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): onAddPoint
        flag 1 (0x2L): onDeletePoint
        flag 2 (0x4L): null
    flag mapping end*/
}
