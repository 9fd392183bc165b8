/*
 * Concrete binding for the situation-awareness layout. It tracks pending work in a long dirty
 * mask, with one bit per listener or nested binding plus one bit for a full refresh. Each setter
 * stores its listener, sets its bit under the object lock and schedules a rebind. executeBindings
 * later takes and clears the mask in one locked step, attaches only the listeners whose bits or
 * the full-refresh bit are set, and then runs the two included bindings. invalidateAll,
 * hasPendingBindings and setLifecycleOwner each cascade into the header and date-time child
 * bindings so all three stay in step.
 */
package com.galvivio.sdk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galvivio.sdk.BR;
import com.galvivio.sdk.R;

public class FragmentSituationAwarenessBindingImpl extends FragmentSituationAwarenessBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Ten binding slots. The two includes sit inside slot 1 (the LinearLayout) and land in
        // slots 7 and 8, which are the indices the private constructor reads.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(1, 
            new String[] {"header_situation_awareness", "layout_select_date_time"},
            new int[] {7, 8},
            new int[] {R.layout.header_situation_awareness, R.layout.layout_select_date_time});
        sViewsWithIds = new SparseIntArray();
        // The map view is located by its id and placed in slot 9.
        sViewsWithIds.put(R.id.map_view, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public FragmentSituationAwarenessBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view once and fills a 10-element array by tag, id and include
        // position before the real constructor runs.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentSituationAwarenessBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 2 covers the two child bindings, which onFieldChange handles as
        // local ids 0 and 1.
        super(bindingComponent, root, 2
            , (com.galvivio.sdk.databinding.HeaderSituationAwarenessBinding) bindings[7]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (com.galvivio.sdk.databinding.LayoutSelectDateTimeBinding) bindings[8]
            , (com.mapbox.mapboxsdk.maps.MapView) bindings[9]
            );
        // Clearing the tags removes the markers mapBindings used to find these views; the views
        // stay reachable through the fields.
        this.containerView.setTag(null);
        this.currentLocationButton.setTag(null);
        this.imgLayer.setTag(null);
        this.imgSearch.setTag(null);
        this.imgZoomin.setTag(null);
        this.imgZoomout.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Associates the root view with this binding, so a later bind or lookup on that view
        // returns this instance.
        setRootTag(root);
        // Starts with a full refresh so every listener, including null ones, is applied on the
        // first pass. This also replaces the all-ones value the dirty-mask field held after its
        // initializer.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, so only bit 7 remains. Every listener mask in
                // executeBindings includes 0x80, so this one bit rebinds all five icons.
                mDirtyFlags = 0x80L;
        }
        // The children are invalidated separately because bit 7 does not reach them.
        awarenessHeader.invalidateAll();
        layoutDateTime.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checks this binding's own mask under the lock, then asks each child, so pending work
            // in either included layout also counts.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (awarenessHeader.hasPendingBindings()) {
            return true;
        }
        if (layoutDateTime.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Dispatches on the BR property id. An unknown id returns false and changes nothing. A
        // value of the wrong type fails with ClassCastException at the cast.
        boolean variableSet = true;
        if (BR.onSearchClick == variableId) {
            setOnSearchClick((android.view.View.OnClickListener) variable);
        }
        else if (BR.onZoomOutClick == variableId) {
            setOnZoomOutClick((android.view.View.OnClickListener) variable);
        }
        else if (BR.onLocationClick == variableId) {
            setOnLocationClick((android.view.View.OnClickListener) variable);
        }
        else if (BR.onLayerClick == variableId) {
            setOnLayerClick((android.view.View.OnClickListener) variable);
        }
        else if (BR.onZoomInClick == variableId) {
            setOnZoomInClick((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setOnSearchClick(@Nullable android.view.View.OnClickListener OnSearchClick) {
        // The field is written before the lock is taken. Dirty bit 0x4 then makes the next
        // executeBindings copy this value onto imgSearch.
        this.mOnSearchClick = OnSearchClick;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Notifies property observers, then requests a rebind. Repeated calls before the rebind
        // only OR the same bit, so only the last listener is applied.
        notifyPropertyChanged(BR.onSearchClick);
        super.requestRebind();
    }
    public void setOnZoomOutClick(@Nullable android.view.View.OnClickListener OnZoomOutClick) {
        this.mOnZoomOutClick = OnZoomOutClick;
        synchronized(this) {
            // Bit 0x8 pairs with mask 0x88 for imgZoomout in executeBindings.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.onZoomOutClick);
        super.requestRebind();
    }
    public void setOnLocationClick(@Nullable android.view.View.OnClickListener OnLocationClick) {
        this.mOnLocationClick = OnLocationClick;
        synchronized(this) {
            // Bit 0x10 pairs with mask 0x90 for the current-location button.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.onLocationClick);
        super.requestRebind();
    }
    public void setOnLayerClick(@Nullable android.view.View.OnClickListener OnLayerClick) {
        this.mOnLayerClick = OnLayerClick;
        synchronized(this) {
            // Bit 0x20 pairs with mask 0xa0 for imgLayer.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.onLayerClick);
        super.requestRebind();
    }
    public void setOnZoomInClick(@Nullable android.view.View.OnClickListener OnZoomInClick) {
        this.mOnZoomInClick = OnZoomInClick;
        synchronized(this) {
            // Bit 0x40 pairs with mask 0xc0 for imgZoomin.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.onZoomInClick);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The owner is forwarded to both children, so observable data inside the included layouts
        // follows the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        awarenessHeader.setLifecycleOwner(lifecycleOwner);
        layoutDateTime.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the date-time binding and 1 is the header; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutDateTime((com.galvivio.sdk.databinding.LayoutSelectDateTimeBinding) object, fieldId);
            case 1 :
                return onChangeAwarenessHeader((com.galvivio.sdk.databinding.HeaderSituationAwarenessBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutDateTime(com.galvivio.sdk.databinding.LayoutSelectDateTimeBinding LayoutDateTime, int fieldId) {
        // Only a whole-object change (BR._all) sets the child's bit. A change to a single property
        // of the child returns false and leaves this mask untouched.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAwarenessHeader(com.galvivio.sdk.databinding.HeaderSituationAwarenessBinding AwarenessHeader, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy and reset under the lock, so setter calls made during the bind set fresh bits for
        // the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Listeners are read after the snapshot. A setter racing with this method may already be
        // visible here, and its bit still schedules another pass.
        android.view.View.OnClickListener onSearchClick = mOnSearchClick;
        android.view.View.OnClickListener onZoomOutClick = mOnZoomOutClick;
        android.view.View.OnClickListener onLocationClick = mOnLocationClick;
        android.view.View.OnClickListener onLayerClick = mOnLayerClick;
        android.view.View.OnClickListener onZoomInClick = mOnZoomInClick;

        // Example: after setOnLocationClick alone the mask is 0x10, and 0x10 & 0x90 is non-zero,
        // so only this branch runs. After invalidateAll the mask is 0x80 and all five branches
        // run. Bits 0x1 and 0x2 from the children trigger none of them.
        if ((dirtyFlags & 0x90L) != 0) {

            this.currentLocationButton.setOnClickListener(onLocationClick);
        }
        if ((dirtyFlags & 0xa0L) != 0) {

            this.imgLayer.setOnClickListener(onLayerClick);
        }
        if ((dirtyFlags & 0x84L) != 0) {

            this.imgSearch.setOnClickListener(onSearchClick);
        }
        if ((dirtyFlags & 0xc0L) != 0) {

            this.imgZoomin.setOnClickListener(onZoomInClick);
        }
        if ((dirtyFlags & 0x88L) != 0) {

            this.imgZoomout.setOnClickListener(onZoomOutClick);
        }
        // The children are bound after this layout's own listeners.
        executeBindingsOn(awarenessHeader);
        executeBindingsOn(layoutDateTime);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutDateTime
        flag 1 (0x2L): awarenessHeader
        flag 2 (0x4L): onSearchClick
        flag 3 (0x8L): onZoomOutClick
        flag 4 (0x10L): onLocationClick
        flag 5 (0x20L): onLayerClick
        flag 6 (0x40L): onZoomInClick
        flag 7 (0x80L): null
    flag mapping end*/
}
