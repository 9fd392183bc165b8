/*
 * Implements the header binding by recording in a bit mask which bindable values changed, then
 * applying only those changes to the views on the next rebind. Each setter stores its value, sets
 * its own bit, notifies property observers and requests a rebind. executeBindings takes and clears
 * the mask under the object lock, then updates a listener or the text for each relevant bit. Bit
 * 0x8 means a full refresh, so after invalidateAll every bound view is updated on the next pass.
 */
package com.galvivio.sdk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galvivio.sdk.BR;
import com.galvivio.sdk.R;

public class HeaderSituationAwarenessBindingImpl extends HeaderSituationAwarenessBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 4 is the only view located by its id, and executeBindings never writes a value to
        // it.
        sViewsWithIds.put(R.id.tv_situation_awareness, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout boundRoot;

    public HeaderSituationAwarenessBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 5 slots, one more than the highest index used. Slot 0 is the
        // ConstraintLayout root, 1 the back image, 2 the flight number text, 3 the filter image
        // and 4 the title text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private HeaderSituationAwarenessBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A count of 0 means no observable fields are watched, and in line with this onFieldChange
        // always returns false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        // mapBindings found these views by their tags; clearing the tags leaves them free for
        // other uses.
        this.imgFilterList.setTag(null);
        this.imgNavigateBack.setTag(null);
        this.boundRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.boundRoot.setTag(null);
        this.tvFlightsNo.setTag(null);
        // Marks the root with this binding so DataBindingUtil can find the binding again from the
        // root view.
        setRootTag(root);
        // Sets the full-refresh bit so the first pass writes all three values to the views,
        // including any that are still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, because 0x8 alone is enough: each of the three masks
                // in executeBindings contains 0x8.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including 0x8 from invalidateAll, means executeBindings still has work
            // to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.onBackClick == variableId) {
            setOnBackClick((android.view.View.OnClickListener) variable);
        }
        else if (BR.flightNo == variableId) {
            setFlightNo((java.lang.String) variable);
        }
        else if (BR.onFilterListClick == variableId) {
            setOnFilterListClick((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOnBackClick(@Nullable android.view.View.OnClickListener OnBackClick) {
        // The value is stored before its bit is set, so the pass that requestRebind schedules
        // reads the new listener.
        this.mOnBackClick = OnBackClick;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.onBackClick);
        super.requestRebind();
    }
    @Override
    public void setFlightNo(@Nullable java.lang.String FlightNo) {
        this.mFlightNo = FlightNo;
        synchronized(this) {
            // Bit 0x2 affects only tvFlightsNo. For example, 0x2 & 0xa is nonzero, while 0x2 & 0xc
            // and 0x2 & 0x9 are zero, so neither image listener is reattached.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.flightNo);
        super.requestRebind();
    }
    @Override
    public void setOnFilterListClick(@Nullable android.view.View.OnClickListener OnFilterListClick) {
        this.mOnFilterListClick = OnFilterListClick;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.onFilterListClick);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is registered, so no field change can mark the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and resets the mask under the lock. A setter that runs during this pass then
        // sets a new bit and triggers another pass, so its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // onBackClick
        android.view.View.OnClickListener OnBackClick = mOnBackClick;
        // flightNo
        java.lang.String FlightNo = mFlightNo;
        // onFilterListClick
        android.view.View.OnClickListener OnFilterListClick = mOnFilterListClick;

        // Mask 0xc is onFilterListClick (0x4) or a full refresh (0x8); a null listener is passed
        // on as given.
        if ((dirtyFlags & 0xcL) != 0) {
            this.imgFilterList.setOnClickListener(OnFilterListClick);
        }
        // Mask 0x9 is onBackClick (0x1) or a full refresh (0x8).
        if ((dirtyFlags & 0x9L) != 0) {
            this.imgNavigateBack.setOnClickListener(OnBackClick);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // The adapter skips the update when the view already shows text with the same
            // contents, which saves a needless relayout.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFlightsNo, FlightNo);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): onBackClick
        flag 1 (0x2L): flightNo
        flag 2 (0x4L): onFilterListClick
        flag 3 (0x8L): null
    flag mapping end*/
}
