/*
 * Fills the fragment_file_upload binding with the views mapped from the layout, and applies the
 * upload click listener to the tvUpload view whenever bindings run. The constructor maps the
 * layout's views into a ten-slot array and passes them to the parent. It then marks the binding
 * dirty and schedules a rebind. Setters and invalidateAll record changes as bits in mDirtyFlags
 * while holding the object's lock. executeBindings later takes and clears those bits in one locked
 * step and does only the work they select.
 */
package com.galvivio.sdk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galvivio.sdk.BR;
import com.galvivio.sdk.R;

public class FragmentFileUploadBindingImpl extends FragmentFileUploadBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts. sViewsWithIds maps each view with an id to its slot in
        // the bindings array; slots 0 and 1 (the root and tvUpload) are not listed and are found
        // by their tags instead.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.upload_header, 2);
        sViewsWithIds.put(R.id.tv_create_flight, 3);
        sViewsWithIds.put(R.id.upload_container, 4);
        sViewsWithIds.put(R.id.img_download, 5);
        sViewsWithIds.put(R.id.txt_upload_file, 6);
        sViewsWithIds.put(R.id.view_seperator, 7);
        sViewsWithIds.put(R.id.btn_neg, 8);
        sViewsWithIds.put(R.id.btn_pos, 9);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentFileUploadBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots cover indices 0 through 9: the root, tvUpload and the eight ids listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentFileUploadBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast relies on the slot order from sViewsWithIds; for example slot 8 is btn_neg and
        // becomes btnNeg. The local field count is 0 because no observable fields are watched.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[2]
            , (android.view.View) bindings[7]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // These two views were found through their tags during mapping, and their tags are cleared
        // once the mapping is done.
        this.mboundView0.setTag(null);
        this.tvUpload.setTag(null);
        // Links the root view to this binding, so a later bind on the same view can retrieve it.
        setRootTag(root);
        // Replaces the all-ones starting value of mDirtyFlags with flag 2 and schedules the first
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is a plain assignment rather than an OR: flag 2 alone (0x4) already passes
                // the 0x6 test in executeBindings, so the listener is reapplied.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true while any bit is set, that is, between a setter call or invalidateAll
            // and the next executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than these two returns false, which tells the caller the variable does not
        // belong to this layout.
        if (BR.onFileUploadClick == variableId) {
            setOnFileUploadClick((android.view.View.OnClickListener) variable);
        }
        else if (BR.onUploadClick == variableId) {
            setOnUploadClick((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOnFileUploadClick(@Nullable android.view.View.OnClickListener OnFileUploadClick) {
        this.mOnFileUploadClick = OnFileUploadClick;
    }
    @Override
    public void setOnUploadClick(@Nullable android.view.View.OnClickListener OnUploadClick) {
        // Sets flag 1 (0x2) so the next pass reapplies the listener, notifies observers of the
        // onUploadClick property, then schedules the rebind.
        this.mOnUploadClick = OnUploadClick;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.onUploadClick);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the count is 0), so there is never a change to
        // handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags in one locked block means a setter that runs during
            // binding sets new bits and triggers another pass, instead of having its change wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener onUploadClick = mOnUploadClick;

        // 0x6 covers flag 1 (the listener changed) and flag 2 (a full invalidate). For example,
        // after setOnUploadClick dirtyFlags is 0x2, and 0x2 & 0x6 is nonzero, so tvUpload receives
        // the current listener, even if it is null.
        if ((dirtyFlags & 0x6L) != 0) {

            this.tvUpload.setOnClickListener(onUploadClick);
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): onFileUploadClick
        flag 1 (0x2L): onUploadClick
        flag 2 (0x4L): null
    flag mapping end*/
}
