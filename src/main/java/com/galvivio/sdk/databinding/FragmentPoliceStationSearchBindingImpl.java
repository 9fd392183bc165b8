/*
 * Concrete binding for the search layout. It maps six views, keeps the root RelativeLayout and an
 * ImageView private, and wires the single bindable listener onto that ImageView. setOnClickBack
 * sets bit 0x1 and requests a rebind, and invalidateAll sets bit 0x2. executeBindings snapshots
 * and clears both bits under the lock and reapplies the listener when either one is set.
 */
package com.galvivio.sdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galvivio.sdk.BR;
import com.galvivio.sdk.R;

public class FragmentPoliceStationSearchBindingImpl extends FragmentPoliceStationSearchBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Indices 0 and 1 are the root and the ImageView. The four id-only views fill indices 2 to
        // 5, six slots in all.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.container, 2);
        sViewsWithIds.put(R.id.search_etv, 3);
        sViewsWithIds.put(R.id.recycle_search, 4);
        sViewsWithIds.put(R.id.tv_no_result_found, 5);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;

    public FragmentPoliceStationSearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentPoliceStationSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index-to-field order: 2 container, 4 recycleSearch, 3 searchEtv, 5 tvNoResultFound. The
        // 0 means no observed fields.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.EditText) bindings[3]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // This ImageView is reachable only through this binding and is the view that receives
        // mOnClickBack.
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-ones starting value with the invalidate-all bit alone; the
                // 0x3 mask also covers that bit.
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

    /**
     * Unknown ids return false. A value that is not a View.OnClickListener fails the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.onClickBack == variableId) {
            setOnClickBack((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the value, flags it under the lock, notifies, then rebinds. The bit must be set
     * before requestRebind so that the scheduled pass sees it.
     */
    public void setOnClickBack(@Nullable android.view.View.OnClickListener OnClickBack) {
        this.mOnClickBack = OnClickBack;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.onClickBack);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot-and-clear happens under the same lock the setter uses, so no bit set
        // concurrently is lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener onClickBack = mOnClickBack;
        android.view.View.OnClickListener onClickBackAndroidViewViewOnClickListener = null;

        // Example: after setOnClickBack(null), dirtyFlags is 0x1, and 0x1 & 0x3 is non-zero, so
        // the ImageView's listener is set to null. The nested checks reduce to the listener or
        // null.
        if ((dirtyFlags & 0x3L) != 0) {
            // read onClickBack listener::value != null
            onClickBackAndroidViewViewOnClickListener = (((onClickBack) != (null)) ? ((((onClickBack) != (null)) ? ((((onClickBack) != (null)) ? (onClickBack) : (null))) : (null))) : (null));
        }

        if ((dirtyFlags & 0x3L) != 0) {
            this.mboundView1.setOnClickListener(onClickBackAndroidViewViewOnClickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): OnClickBack
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
