/*
 * Binds a map screen layout: it gathers the layout's views and three included sub-layout bindings
 * into fixed slots, attaches six click listeners to buttons, and passes rebinding down to the
 * included bindings. Each listener setter stores the listener, sets one bit in mDirtyFlags and
 * requests a rebind. executeBindings then takes and clears those bits, and touches a button only
 * when its bit or the full-invalidate bit 0x200 is set. Bits 0x1, 0x2 and 0x4 record changes that
 * the included bindings report through onFieldChange. Invalidation, pending-binding checks and the
 * lifecycle owner are all passed on to the three included bindings.
 */
package com.galvivio.sdk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.galvivio.sdk.BR;
import com.galvivio.sdk.R;

public class MapComponentBindingImpl extends MapComponentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Fifteen slots cover every view and included binding that the layout tracks; the
        // constructor passes the same count to mapBindings, so the two must change together.
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        // The header layout is included inside the view in slot 1, and its binding is placed in
        // slot 9.
        sIncludes.setIncludes(1, 
            new String[] {"header"},
            new int[] {9},
            new int[] {com.galvivio.sdk.R.layout.header});
        // Slot 2 holds two includes, whose bindings go to slots 10 and 11 in the order of the name
        // array.
        sIncludes.setIncludes(2, 
            new String[] {"layout_expand_view", "seek_bar_view"},
            new int[] {10, 11},
            new int[] {com.galvivio.sdk.R.layout.layout_expand_view,
                R.layout.seek_bar_view});
        // These views carry ids but no binding expressions, so they are found by id and placed in
        // slots 12 to 14.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.map_view, 12);
        sViewsWithIds.put(R.id.action_btn_container, 13);
        sViewsWithIds.put(R.id.bottom_bar_container, 14);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView1;
    /**
     * Slots 1 and 2 are the containers of the included layouts; they are held here so their tags
     * can be cleared, and they get no bindings of their own.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView2;
    /**
     * Bits 0x8 to 0x100 mark the six listeners, 0x1 to 0x4 the included bindings, and 0x200 a full
     * invalidation. Starting at -1 sets every bit until the constructor's invalidateAll replaces
     * the value with 0x200.
     */
    private long mDirtyFlags = -1L;

    public MapComponentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's view tree and fills a 15-slot array using sIncludes and
        // sViewsWithIds; the private constructor then unpacks that array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private MapComponentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed local fields, which are the three included bindings;
        // onFieldChange receives them as ids 0 to 2.
        super(bindingComponent, root, 3
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (com.galvivio.sdk.databinding.HeaderBinding) bindings[9]
            , (com.galvivio.sdk.databinding.LayoutExpandViewBinding) bindings[10]
            , (com.mapbox.mapboxsdk.maps.MapView) bindings[12]
            , (android.widget.ImageView) bindings[3]
            , (com.galvivio.sdk.databinding.SeekBarViewBinding) bindings[11]
            , (android.widget.ImageView) bindings[5]
            );
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        // The layout tags used to find these views during mapping are no longer needed and are
        // cleared.
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.RelativeLayout) bindings[2];
        this.mboundView2.setTag(null);
        containerView.setTag(null);
        continueBtn.setTag(null);
        currentLocationButton.setTag(null);
        dayLightButton.setTag(null);
        deleteBtn.setTag(null);
        searchButton.setTag(null);
        tilesButton.setTag(null);
        // setRootTag links the root view to this binding, and invalidateAll then schedules the
        // first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment replaces any pending bits rather than adding to them, because
                // 0x200 alone already matches every mask in executeBindings.
                mDirtyFlags = 0x200L;
        }
        // Included bindings keep their own dirty state, so each one must be invalidated separately
        // for a full rebind.
        includeHeaderContainer.invalidateAll();
        layoutExpandView.invalidateAll();
        seekBarContainer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This binding's own bits are checked under the lock; the included bindings are asked
            // afterwards, outside it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeHeaderContainer.hasPendingBindings()) {
            return true;
        }
        if (layoutExpandView.hasPendingBindings()) {
            return true;
        }
        if (seekBarContainer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // An unknown id returns false; a value of the wrong type for a known id fails with
        // ClassCastException at the cast.
        boolean variableSet = true;
        if (BR.onClickLocation == variableId) {
            setOnClickLocation((android.view.View.OnClickListener) variable);
        }
        else if (BR.onClickContinue == variableId) {
            setOnClickContinue((android.view.View.OnClickListener) variable);
        }
        else if (BR.onClickDayLight == variableId) {
            setOnClickDayLight((android.view.View.OnClickListener) variable);
        }
        else if (BR.onClickDelete == variableId) {
            setOnClickDelete((android.view.View.OnClickListener) variable);
        }
        else if (BR.onClickSearch == variableId) {
            setOnClickSearch((android.view.View.OnClickListener) variable);
        }
        else if (BR.onClickTiles == variableId) {
            setOnClickTiles((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOnClickLocation(@Nullable android.view.View.OnClickListener OnClickLocation) {
        // Passing null still sets bit 0x8, so the next executeBindings calls
        // currentLocationButton.setOnClickListener(null) and removes the earlier listener.
        this.mOnClickLocation = OnClickLocation;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(com.galvivio.sdk.BR.onClickLocation);
        super.requestRebind();
    }
    @Override
    public void setOnClickContinue(@Nullable android.view.View.OnClickListener OnClickContinue) {
        this.mOnClickContinue = OnClickContinue;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(com.galvivio.sdk.BR.onClickContinue);
        super.requestRebind();
    }
    @Override
    public void setOnClickDayLight(@Nullable android.view.View.OnClickListener OnClickDayLight) {
        this.mOnClickDayLight = OnClickDayLight;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(com.galvivio.sdk.BR.onClickDayLight);
        super.requestRebind();
    }
    @Override
    public void setOnClickDelete(@Nullable android.view.View.OnClickListener OnClickDelete) {
        this.mOnClickDelete = OnClickDelete;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(com.galvivio.sdk.BR.onClickDelete);
        super.requestRebind();
    }
    @Override
    public void setOnClickSearch(@Nullable android.view.View.OnClickListener OnClickSearch) {
        this.mOnClickSearch = OnClickSearch;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(com.galvivio.sdk.BR.onClickSearch);
        super.requestRebind();
    }
    @Override
    public void setOnClickTiles(@Nullable android.view.View.OnClickListener OnClickTiles) {
        this.mOnClickTiles = OnClickTiles;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(com.galvivio.sdk.BR.onClickTiles);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Passing the owner down keeps the included bindings on the same lifecycle as this one.
        super.setLifecycleOwner(lifecycleOwner);
        includeHeaderContainer.setLifecycleOwner(lifecycleOwner);
        layoutExpandView.setLifecycleOwner(lifecycleOwner);
        seekBarContainer.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids follow the local field order: 0 is the expand view, 1 the header and 2 the seek bar;
        // any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutExpandView((com.galvivio.sdk.databinding.LayoutExpandViewBinding) object, fieldId);
            case 1 :
                return onChangeIncludeHeaderContainer((com.galvivio.sdk.databinding.HeaderBinding) object, fieldId);
            case 2 :
                return onChangeSeekBarContainer((com.galvivio.sdk.databinding.SeekBarViewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutExpandView(com.galvivio.sdk.databinding.LayoutExpandViewBinding LayoutExpandView, int fieldId) {
        // Only a whole-object change (BR._all) counts; the bit set here keeps hasPendingBindings
        // true until executeBindings clears it.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeHeaderContainer(com.galvivio.sdk.databinding.HeaderBinding IncludeHeaderContainer, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x2 tracks the header binding in the same way.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSeekBarContainer(com.galvivio.sdk.databinding.SeekBarViewBinding SeekBarContainer, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x4 tracks the seek bar binding in the same way.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared in one locked step, so a setter that runs during
        // binding sets a fresh bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each listener is read into a local once, so every button gets the value present at this
        // pass.
        android.view.View.OnClickListener onClickLocation = mOnClickLocation;
        android.view.View.OnClickListener onClickContinue = mOnClickContinue;
        android.view.View.OnClickListener onClickDayLight = mOnClickDayLight;
        android.view.View.OnClickListener onClickDelete = mOnClickDelete;
        android.view.View.OnClickListener onClickSearch = mOnClickSearch;
        android.view.View.OnClickListener onClickTiles = mOnClickTiles;

        // Each mask pairs one setter bit with 0x200. For example, dirty flags of 0x80 match only
        // 0x280, so only searchButton is rebound, while 0x200 matches all six masks.
        if ((dirtyFlags & 0x210L) != 0) {
            this.continueBtn.setOnClickListener(onClickContinue);
        }
        if ((dirtyFlags & 0x208L) != 0) {
            this.currentLocationButton.setOnClickListener(onClickLocation);
        }
        if ((dirtyFlags & 0x220L) != 0) {
            this.dayLightButton.setOnClickListener(onClickDayLight);
        }
        if ((dirtyFlags & 0x240L) != 0) {
            this.deleteBtn.setOnClickListener(onClickDelete);
        }
        if ((dirtyFlags & 0x280L) != 0) {
            this.searchButton.setOnClickListener(onClickSearch);
        }
        if ((dirtyFlags & 0x300L) != 0) {
            this.tilesButton.setOnClickListener(onClickTiles);
        }
        // The included bindings run their own pending bindings here, after this layout's listeners
        // and whatever this binding's flags are.
        executeBindingsOn(includeHeaderContainer);
        executeBindingsOn(layoutExpandView);
        executeBindingsOn(seekBarContainer);
    }

}
