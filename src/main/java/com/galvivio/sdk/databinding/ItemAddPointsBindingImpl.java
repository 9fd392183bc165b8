/*
 * Implements the add-point row binding with a dirty-bit mask that schedules updates to the click
 * listener of the delete image. setOnDeletePoint stores the listener, sets bit 0x2, notifies
 * observers and requests a rebind. executeBindings takes and clears the mask under the lock. It
 * attaches the listener when bit 0x2 or the full-refresh bit 0x4 is set. The six views found by id
 * are only looked up and never written by executeBindings.
 */
package com.galvivio.sdk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galvivio.sdk.BR;
import com.galvivio.sdk.R;

public class ItemAddPointsBindingImpl extends ItemAddPointsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Maps six view ids to slots 2 to 7. Slot 0, the root, and slot 1, the delete image, are
        // not in this table.
        sViewsWithIds.put(R.id.tv_no_point, 2);
        sViewsWithIds.put(R.id.layout_add_latlng, 3);
        sViewsWithIds.put(R.id.tv_latitude, 4);
        sViewsWithIds.put(R.id.editText_latitude, 5);
        sViewsWithIds.put(R.id.tv_longitude, 6);
        sViewsWithIds.put(R.id.editText_longitude, 7);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout boundRoot;

    public ItemAddPointsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Uses 8 slots: index 0 is the root RelativeLayout, 1 the delete image, and 2 to 7 the
        // id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemAddPointsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the order of the superclass constructor, not slot order. Slots 5 and 7
        // are the EditTexts, 1 the delete image, 3 the container, 4 and 6 the labels, and 2 the
        // no-point text.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[7]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            );
        // Only the delete image and the root have their tags cleared; the id-mapped views keep
        // theirs.
        this.imgDelete.setTag(null);
        this.boundRoot = (android.widget.RelativeLayout) bindings[0];
        this.boundRoot.setTag(null);
        setRootTag(root);
        // Starts with the full-refresh bit, so the first pass sets the listener on imgDelete, even
        // if it is still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone is enough, because the single mask in executeBindings, 0x6, contains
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
        // ClassCastException. Any other id returns false and changes nothing.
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
    }
    @Override
    public void setOnDeletePoint(@Nullable android.view.View.OnClickListener OnDeletePoint) {
        this.mOnDeletePoint = OnDeletePoint;
        synchronized(this) {
            // Bit 0x2 falls inside mask 0x6, so the next pass reattaches the delete listener.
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
            // Snapshots and clears under the lock, so a setter that runs during the pass schedules
            // a further pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // onDeletePoint
        android.view.View.OnClickListener OnDeletePoint = mOnDeletePoint;

        // Mask 0x6 is onDeletePoint (0x2) or a full refresh (0x4). For example, after
        // setOnDeletePoint the mask holds 0x2, 0x2 & 0x6 = 0x2, so the listener is set.
        if ((dirtyFlags & 0x6L) != 0) {
            this.imgDelete.setOnClickListener(OnDeletePoint);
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
