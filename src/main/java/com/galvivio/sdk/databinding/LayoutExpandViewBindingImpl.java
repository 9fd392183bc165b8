/*
 * Implements the expand-view binding. Each of the six listener setters stores its listener, sets
 * its own bit in mDirtyFlags and requests a rebind. executeBindings later installs only the
 * listeners whose bit, or the invalidate-all bit, is set. The bits are 0x1 rectangle, 0x2 add
 * coordinate, 0x4 file upload, 0x8 polygon, 0x10 crop, 0x20 circle and 0x40 invalidate-all.
 * setVariable routes generic variable ids to the same setters, and onFieldChange never requests a
 * rebind because no observable fields are tracked.
 */
package com.galvivio.sdk.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galvivio.sdk.BR;
import com.galvivio.sdk.R;

public class LayoutExpandViewBindingImpl extends LayoutExpandViewBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the container is found by resource id, in slot 7. The other seven views come from
        // binding tags in slots 0 to 6, for eight slots in all.
        sViewsWithIds.put(R.id.container_expand_view, 7);
    }
    // dirty flag
    private  long mDirtyFlags = -1L;

    public LayoutExpandViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private LayoutExpandViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The slots are 0 main container, 1 crop, 2 add coordinate, 3 upload file, 4 polygon, 5
        // quadrilateral and 6 circle. They are reordered here to match the parent constructor's
        // parameters.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[0]
            );
        // Tag clearing skips containerExpandView, because that view was found by id rather than by
        // a binding tag.
        this.imgAddCoordinate.setTag(null);
        this.imgCircle.setTag(null);
        this.imgCrop.setTag(null);
        this.imgPolygon.setTag(null);
        this.imgQuadrilateral.setTag(null);
        this.imgUploadFile.setTag(null);
        this.mainViewContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting 0x40 alone makes every mask in executeBindings match, because each mask
                // includes 0x40.
                mDirtyFlags = 0x40L;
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
        // An unknown id leaves variableSet false, which tells the caller the variable is not part
        // of this layout. A value of the wrong type fails at the cast.
        boolean variableSet = true;
        if (BR.onRectangleClick == variableId) {
            setOnRectangleClick((android.view.View.OnClickListener) variable);
        }
        else if (BR.onAddCoordinateClick == variableId) {
            setOnAddCoordinateClick((android.view.View.OnClickListener) variable);
        }
        else if (BR.onFileUploadClick == variableId) {
            setOnFileUploadClick((android.view.View.OnClickListener) variable);
        }
        else if (BR.onPolygonClick == variableId) {
            setOnPolygonClick((android.view.View.OnClickListener) variable);
        }
        else if (BR.onCropClick == variableId) {
            setOnCropClick((android.view.View.OnClickListener) variable);
        }
        else if (BR.onCircleClick == variableId) {
            setOnCircleClick((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOnRectangleClick(@Nullable android.view.View.OnClickListener OnRectangleClick) {
        this.mOnRectangleClick = OnRectangleClick;
        synchronized(this) {
            // Bit 0x1 belongs to the rectangle listener, which is installed on imgQuadrilateral.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.onRectangleClick);
        super.requestRebind();
    }
    @Override
    public void setOnAddCoordinateClick(@Nullable android.view.View.OnClickListener OnAddCoordinateClick) {
        this.mOnAddCoordinateClick = OnAddCoordinateClick;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.onAddCoordinateClick);
        super.requestRebind();
    }
    @Override
    public void setOnFileUploadClick(@Nullable android.view.View.OnClickListener OnFileUploadClick) {
        this.mOnFileUploadClick = OnFileUploadClick;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.onFileUploadClick);
        super.requestRebind();
    }
    @Override
    public void setOnPolygonClick(@Nullable android.view.View.OnClickListener OnPolygonClick) {
        this.mOnPolygonClick = OnPolygonClick;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.onPolygonClick);
        super.requestRebind();
    }
    @Override
    public void setOnCropClick(@Nullable android.view.View.OnClickListener OnCropClick) {
        this.mOnCropClick = OnCropClick;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.onCropClick);
        super.requestRebind();
    }
    @Override
    public void setOnCircleClick(@Nullable android.view.View.OnClickListener OnCircleClick) {
        this.mOnCircleClick = OnCircleClick;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.onCircleClick);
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
            // Copying and clearing the flags under the lock means a setter racing with this pass
            // leaves its bit set for the next rebind.
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // onRectangleClick
        android.view.View.OnClickListener onRectangleClick = mOnRectangleClick;
        // onAddCoordinateClick
        android.view.View.OnClickListener onAddCoordinateClick = mOnAddCoordinateClick;
        // onFileUploadClick
        android.view.View.OnClickListener onFileUploadClick = mOnFileUploadClick;
        // onPolygonClick
        android.view.View.OnClickListener onPolygonClick = mOnPolygonClick;
        // onCropClick
        android.view.View.OnClickListener onCropClick = mOnCropClick;
        // onCircleClick
        android.view.View.OnClickListener onCircleClick = mOnCircleClick;


        // Each mask combines one listener bit with 0x40. For example, after only setOnCropClick
        // the flags are 0x10: mask 0x50 matches, so imgCrop is rebound, while 0x42, 0x60, 0x48,
        // 0x41 and 0x44 each give zero, so those views keep their current listeners.
        if ((dirtyFlags & 0x42L) != 0) {
            this.imgAddCoordinate.setOnClickListener(onAddCoordinateClick);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            this.imgCircle.setOnClickListener(onCircleClick);
        }
        if ((dirtyFlags & 0x50L) != 0) {
            this.imgCrop.setOnClickListener(onCropClick);
        }
        if ((dirtyFlags & 0x48L) != 0) {
            this.imgPolygon.setOnClickListener(onPolygonClick);
        }
        // The rectangle variable, bit 0x1, drives the quadrilateral image.
        if ((dirtyFlags & 0x41L) != 0) {
            this.imgQuadrilateral.setOnClickListener(onRectangleClick);
        }
        if ((dirtyFlags & 0x44L) != 0) {
            this.imgUploadFile.setOnClickListener(onFileUploadClick);
        }
    }
}
