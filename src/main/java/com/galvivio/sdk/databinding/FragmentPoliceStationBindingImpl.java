/*
 * Concrete binding for the police-station layout. The constructor locates the layout's views
 * through mapBindings. Each listener setter stores its value, sets one bit in mDirtyFlags and
 * requests a rebind. executeBindings later copies and clears those bits under the object lock and
 * pushes only the changed listeners onto their views, so mDirtyFlags is the hand-off between the
 * setters and the apply step. invalidateAll sets a bit that every listener mask also tests, so the
 * first pass after construction installs all five listeners, nulls included.
 */
package com.galvivio.sdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galvivio.sdk.BR;
import com.galvivio.sdk.R;

public class FragmentPoliceStationBindingImpl extends FragmentPoliceStationBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts. The two ids listed here are views reached only by id, and
        // they fill binding indices 6 and 7. Indices 0 to 5 hold the root and the five views that
        // take a listener.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_select_police_station, 6);
        sViewsWithIds.put(R.id.tv_station_category, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentPoliceStationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills an array of 8 slots: 0 is the root LinearLayout, 1 to 5
        // are the listener views, and 6 and 7 are the two ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentPoliceStationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The index order must match the superclass constructor's parameter order: 2 btnCancel, 5
        // btnContinue, 3 btnEditFlightPlan, 4 btnSearchStation, 6 and 7 the id-only TextViews, 1
        // txtExemption. The 0 means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the layout tags that mapBindings used to locate these views. setRootTag then lets
        // the binding be found from the root view, and invalidateAll queues the first full pass.
        this.btnCancel.setTag(null);
        this.btnContinue.setTag(null);
        this.btnEditFlightPlan.setTag(null);
        this.btnSearchStation.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.txtExemption.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Replaces the field's all-ones starting value, and any pending bits, with bit 0x20 alone.
        // That single bit is enough because every apply mask in executeBindings includes it.
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any bit is set, that is, between a setter or invalidateAll and the next
        // executeBindings.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Dispatches a BR variable id to its typed setter and returns false for ids this layout does
     * not declare. A value that is not a View.OnClickListener fails the cast with
     * ClassCastException. Null is accepted and later clears the view's listener.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.onSearchFlightClickListener == variableId) {
            setOnSearchFlightClickListener((android.view.View.OnClickListener) variable);
        }
        else if (BR.onClickCancel == variableId) {
            setOnClickCancel((android.view.View.OnClickListener) variable);
        }
        else if (BR.onClickContinue == variableId) {
            setOnClickContinue((android.view.View.OnClickListener) variable);
        }
        else if (BR.onEditFlightClickListener == variableId) {
            setOnEditFlightClickListener((android.view.View.OnClickListener) variable);
        }
        else if (BR.onClickHelp == variableId) {
            setOnClickHelp((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Every setter runs in the same order: store the field, set its bit under the lock so
     * executeBindings cannot clear it half-way, notify property observers, then request a rebind.
     * The bits are 0x1 search, 0x2 cancel, 0x4 continue, 0x8 edit and 0x10 help.
     */
    public void setOnSearchFlightClickListener(@Nullable android.view.View.OnClickListener OnSearchFlightClickListener) {
        this.mOnSearchFlightClickListener = OnSearchFlightClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.onSearchFlightClickListener);
        super.requestRebind();
    }
    public void setOnClickCancel(@Nullable android.view.View.OnClickListener OnClickCancel) {
        this.mOnClickCancel = OnClickCancel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.onClickCancel);
        super.requestRebind();
    }
    public void setOnClickContinue(@Nullable android.view.View.OnClickListener OnClickContinue) {
        this.mOnClickContinue = OnClickContinue;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.onClickContinue);
        super.requestRebind();
    }
    public void setOnEditFlightClickListener(@Nullable android.view.View.OnClickListener OnEditFlightClickListener) {
        this.mOnEditFlightClickListener = OnEditFlightClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.onEditFlightClickListener);
        super.requestRebind();
    }
    public void setOnClickHelp(@Nullable android.view.View.OnClickListener OnClickHelp) {
        this.mOnClickHelp = OnClickHelp;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.onClickHelp);
        super.requestRebind();
    }

    /**
     * Returns false because this binding observes no fields; its local field count is 0.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshots and clears the bits in one locked step. A setter racing with this pass either
        // lands before the snapshot or leaves its bit for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each listener is read once into a local, so every view gets a consistent value for this
        // pass.
        android.view.View.OnClickListener onSearchFlightClickListener = mOnSearchFlightClickListener;
        android.view.View.OnClickListener onClickCancel = mOnClickCancel;
        android.view.View.OnClickListener onClickContinue = mOnClickContinue;
        android.view.View.OnClickListener onEditFlightClickListener = mOnEditFlightClickListener;
        android.view.View.OnClickListener onClickHelp = mOnClickHelp;
        android.view.View.OnClickListener onSearchFlightClickListenerAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener onClickContinueAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener onEditFlightClickListenerAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener onClickCancelAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener onClickHelpAndroidViewViewOnClickListener = null;

        // Each mask pairs one listener bit with 0x20, and the nested null checks always yield the
        // listener itself or null. Example: after setOnClickContinue alone, dirtyFlags is 0x4, so
        // only the 0x24 tests pass and only btnContinue is updated.
        if ((dirtyFlags & 0x21L) != 0) {
            // read onSearchFlightClickListener listener::value != null
            onSearchFlightClickListenerAndroidViewViewOnClickListener = (((onSearchFlightClickListener) != (null)) ? ((((onSearchFlightClickListener) != (null)) ? ((((onSearchFlightClickListener) != (null)) ? (onSearchFlightClickListener) : (null))) : (null))) : (null));
        }
        if ((dirtyFlags & 0x24L) != 0) {
            // read onClickContinue listener::value != null
            onClickContinueAndroidViewViewOnClickListener = (((onClickContinue) != (null)) ? ((((onClickContinue) != (null)) ? ((((onClickContinue) != (null)) ? (onClickContinue) : (null))) : (null))) : (null));
        }
        if ((dirtyFlags & 0x28L) != 0) {
            // read onEditFlightClickListener listener::value != null
            onEditFlightClickListenerAndroidViewViewOnClickListener = (((onEditFlightClickListener) != (null)) ? ((((onEditFlightClickListener) != (null)) ? ((((onEditFlightClickListener) != (null)) ? (onEditFlightClickListener) : (null))) : (null))) : (null));
        }
        if ((dirtyFlags & 0x22L) != 0) {
            // read onClickCancel listener::value != null
            onClickCancelAndroidViewViewOnClickListener = (((onClickCancel) != (null)) ? ((((onClickCancel) != (null)) ? ((((onClickCancel) != (null)) ? (onClickCancel) : (null))) : (null))) : (null));
        }
        if ((dirtyFlags & 0x30L) != 0) {
            // read onClickHelp listener::value != null
            onClickHelpAndroidViewViewOnClickListener = (((onClickHelp) != (null)) ? ((((onClickHelp) != (null)) ? ((((onClickHelp) != (null)) ? (onClickHelp) : (null))) : (null))) : (null));
        }

        // Routing: cancel goes to btnCancel, continue to btnContinue, edit to btnEditFlightPlan,
        // search to btnSearchStation, and help to txtExemption. A null listener leaves the view
        // with no click listener.
        if ((dirtyFlags & 0x22L) != 0) {
            this.btnCancel.setOnClickListener(onClickCancelAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            this.btnContinue.setOnClickListener(onClickContinueAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            this.btnEditFlightPlan.setOnClickListener(onEditFlightClickListenerAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x21L) != 0) {
            this.btnSearchStation.setOnClickListener(onSearchFlightClickListenerAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            this.txtExemption.setOnClickListener(onClickHelpAndroidViewViewOnClickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): OnSearchFlightClickListener
        flag 1 (0x2L): OnClickCancel
        flag 2 (0x4L): OnClickContinue
        flag 3 (0x8L): OnEditFlightClickListener
        flag 4 (0x10L): OnClickHelp
        flag 5 (0x20L): invalidate all
    flag mapping end*/
}
