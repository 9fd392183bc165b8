/*
 * Binds a filter panel to a Summary of counts and to five click listeners, and passes
 * invalidation, pending-binding checks and the lifecycle owner on to an included search-by
 * binding. Each setter stores its value, sets its own bit in mDirtyFlags under the object lock,
 * and asks for a rebind. executeBindings later takes and clears those bits, then refreshes only
 * the views whose bit, or the full-refresh bit 0x100, is set. For each of ten categories, a count
 * above zero enables its label and colours it black; otherwise the label is disabled and dimmed.
 * The constructor maps all 27 view slots first and then marks everything dirty.
 */
package com.galvivio.sdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galvivio.sdk.BR;
import com.galvivio.sdk.R;

/**
 * Dirty bits used here: 0x1 for a change in the included search-by binding, 0x2 filterValue, 0x8
 * apply, 0x10 cancel, 0x20 search-by, 0x40 filter-plan, 0x80 reset, and 0x100 refresh everything.
 * Every mask tested in executeBindings includes 0x100, so that one bit on its own redraws every
 * view.
 */
public class FragmentFilterBindingImpl extends FragmentFilterBinding {

    /**
     * Describes the included layout that mapBindings inflates into its own binding object rather
     * than into a plain view.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The size 27 must match the slot count passed to mapBindings in the public constructor;
        // slots run from 0 to 26.
        sIncludes = new ViewDataBinding.IncludedLayouts(27);
        // The search-by layout is included inside the view in slot 2, and its binding object is
        // stored in slot 17.
        sIncludes.setIncludes(2, 
            new String[] {"layout_search_by"},
            new int[] {17},
            new int[] {R.layout.layout_search_by});
        // Views found by resource id get slots 18 to 26. None of these slots is updated by
        // executeBindings; they are only handed to the superclass constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.img_expand_filterPlans, 18);
        sViewsWithIds.put(R.id.tv_fliter_flight_plans, 19);
        sViewsWithIds.put(R.id.layout_filters_plans, 20);
        sViewsWithIds.put(R.id.tv_status, 21);
        sViewsWithIds.put(R.id.tv_zone, 22);
        sViewsWithIds.put(R.id.tv_drone_type, 23);
        sViewsWithIds.put(R.id.img_search, 24);
        sViewsWithIds.put(R.id.tv_search_by, 25);
        sViewsWithIds.put(R.id.button_pannel, 26);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Unnamed TextView in slot 15; it receives the reset listener.
     */
    @NonNull
    private final android.widget.TextView mboundView15;
    /**
     * Unnamed TextView in slot 16; it receives the apply listener.
     */
    @NonNull
    private final android.widget.TextView mboundView16;

    /**
     * Walks the inflated view tree once with mapBindings and collects all 27 views and bindings
     * into an array indexed by slot.
     */
    public FragmentFilterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private FragmentFilterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields. The included search-by binding is watched
        // as local field 0, and onFieldChange handles it. The casts rely on the slot order set up
        // above.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[14]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[13]
            , (com.galvivio.sdk.databinding.LayoutSearchByBinding) bindings[17]
            , (android.widget.CheckBox) bindings[4]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[19]
            , (android.widget.CheckBox) bindings[5]
            , (android.widget.CheckBox) bindings[12]
            , (android.widget.CheckBox) bindings[11]
            , (android.widget.CheckBox) bindings[9]
            , (android.widget.CheckBox) bindings[8]
            , (android.widget.CheckBox) bindings[3]
            , (android.widget.CheckBox) bindings[7]
            , (android.widget.TextView) bindings[25]
            , (android.widget.CheckBox) bindings[10]
            , (android.widget.TextView) bindings[21]
            , (android.widget.CheckBox) bindings[6]
            , (android.widget.TextView) bindings[22]
            );
        // Sets the tag of each bound view to null once its slot has been read from the bindings
        // array.
        this.checkboxLayout.setTag(null);
        this.closeFilterFragment.setTag(null);
        this.flightFilter.setTag(null);
        this.layoutSearchBy.setTag(null);
        // These three views have no named field in the superclass, so they are kept here from
        // slots 0, 15 and 16.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView15 = (android.widget.TextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (android.widget.TextView) bindings[16];
        this.mboundView16.setTag(null);
        this.tvApproved.setTag(null);
        this.tvGreenZone.setTag(null);
        this.tvLargeDrone.setTag(null);
        this.tvMediumDrone.setTag(null);
        this.tvMicroDrone.setTag(null);
        this.tvNanoDrone.setTag(null);
        this.tvPlanned.setTag(null);
        this.tvRedZone.setTag(null);
        this.tvSmallDrone.setTag(null);
        this.tvYellowZone.setTag(null);
        // Records this binding on the root view so the root can be mapped back to it.
        setRootTag(root);
        // Comes last so that every field is assigned before the first pass is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment replaces the initial all-ones value and any pending bits. 0x100
                // alone is enough to force every block in executeBindings.
                mDirtyFlags = 0x100L;
        }
        // The included binding has its own flags, so it must be invalidated separately or its
        // views would keep stale values.
        layoutSearchByFilters.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock the setters use to write bits, so a bit set on another
            // thread is seen.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding also counts, because executeBindings runs it as
        // part of this pass.
        if (layoutSearchByFilters.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Routes a variable id to its typed setter. An unknown id returns false and stores
        // nothing. A value of the wrong type makes the cast throw ClassCastException.
        boolean variableSet = true;
        if (BR.filterValue == variableId) {
            setFilterValue((com.galvivio.sdk.digitalsky.situationawareness.vo.Summary) variable);
        }
        else if (BR.filterEnabled == variableId) {
            setFilterEnabled((com.galvivio.sdk.digitalsky.situationawareness.vo.Summary) variable);
        }
        else if (BR.onApplyButtonClick == variableId) {
            setOnApplyButtonClick((android.view.View.OnClickListener) variable);
        }
        else if (BR.onCancelButtonClick == variableId) {
            setOnCancelButtonClick((android.view.View.OnClickListener) variable);
        }
        else if (BR.onSearchByClick == variableId) {
            setOnSearchByClick((android.view.View.OnClickListener) variable);
        }
        else if (BR.onFilterPlanClick == variableId) {
            setOnFilterPlanClick((android.view.View.OnClickListener) variable);
        }
        else if (BR.onResetButtonClick == variableId) {
            setOnResetButtonClick((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFilterValue(@Nullable com.galvivio.sdk.digitalsky.situationawareness.vo.Summary FilterValue) {
        // The field is stored before the dirty bit is set, so the pass that sees bit 0x2 also sees
        // the new Summary.
        this.mFilterValue = FilterValue;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies property-change listeners of this binding, separately from scheduling the view
        // refresh.
        notifyPropertyChanged(BR.filterValue);
        // Schedules executeBindings. Several setter calls before it runs are merged, because their
        // bits OR together.
        super.requestRebind();
    }
    @Override
    public void setFilterEnabled(@Nullable com.galvivio.sdk.digitalsky.situationawareness.vo.Summary FilterEnabled) {
        this.mFilterEnabled = FilterEnabled;
    }
    @Override
    public void setOnApplyButtonClick(@Nullable android.view.View.OnClickListener OnApplyButtonClick) {
        // Same pattern as setFilterValue with bit 0x8. In executeBindings that bit only updates
        // the listener on the slot-16 view.
        this.mOnApplyButtonClick = OnApplyButtonClick;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.onApplyButtonClick);
        super.requestRebind();
    }
    @Override
    public void setOnCancelButtonClick(@Nullable android.view.View.OnClickListener OnCancelButtonClick) {
        // Bit 0x10 refreshes only the close view's listener.
        this.mOnCancelButtonClick = OnCancelButtonClick;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.onCancelButtonClick);
        super.requestRebind();
    }
    @Override
    public void setOnSearchByClick(@Nullable android.view.View.OnClickListener OnSearchByClick) {
        // Bit 0x20 refreshes only the search-by container's listener.
        this.mOnSearchByClick = OnSearchByClick;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.onSearchByClick);
        super.requestRebind();
    }
    @Override
    public void setOnFilterPlanClick(@Nullable android.view.View.OnClickListener OnFilterPlanClick) {
        // Bit 0x40 refreshes only the flight-filter view's listener.
        this.mOnFilterPlanClick = OnFilterPlanClick;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.onFilterPlanClick);
        super.requestRebind();
    }
    @Override
    public void setOnResetButtonClick(@Nullable android.view.View.OnClickListener OnResetButtonClick) {
        // Bit 0x80 refreshes only the slot-15 view's listener.
        this.mOnResetButtonClick = OnResetButtonClick;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.onResetButtonClick);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding is given the same owner so it follows the same lifecycle as this
        // one.
        layoutSearchByFilters.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the included search-by binding. Any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutSearchByFilters((com.galvivio.sdk.databinding.LayoutSearchByBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutSearchByFilters(com.galvivio.sdk.databinding.LayoutSearchByBinding LayoutSearchByFilters, int fieldId) {
        // Only a change reported as BR._all marks bit 0x1 and returns true. A change to a single
        // field of the included binding returns false and sets nothing here.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot of the bits and clears them in one locked step. A setter that runs
        // after this sets a fresh bit, which leads to another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The fields are copied into locals after the flags are cleared, so each block works from
        // one consistent set of values.
        com.galvivio.sdk.digitalsky.situationawareness.vo.Summary filterValue = mFilterValue;
        android.view.View.OnClickListener onApplyButtonClick = mOnApplyButtonClick;
        android.view.View.OnClickListener onCancelButtonClick = mOnCancelButtonClick;
        android.view.View.OnClickListener onSearchByClick = mOnSearchByClick;
        android.view.View.OnClickListener onFilterPlanClick = mOnFilterPlanClick;
        android.view.View.OnClickListener onResetButtonClick = mOnResetButtonClick;
        // These defaults stand when filterValue is null: no counts, no label text, every category
        // treated as not positive, and colour 0 until the block below assigns it.
        java.lang.Integer filterValueMicro = null;
        java.lang.Integer filterValueSmall = null;
        java.lang.Integer filterValuePlanned = null;
        java.lang.Integer filterValueGreen = null;
        java.lang.Integer filterValueRed = null;
        java.lang.Integer filterValueMedium = null;
        java.lang.Integer filterValueApproved = null;
        java.lang.Integer filterValueLarge = null;
        java.lang.Integer filterValueYellow = null;
        java.lang.Integer filterValueNano = null;
        java.lang.String filterValueRedZoneText = null;
        java.lang.String filterValueMediumDroneTypeText = null;
        java.lang.String filterValueLargeDroneTypeText = null;
        java.lang.String filterValueGreenZoneText = null;
        java.lang.String filterValueApprovedText = null;
        java.lang.String filterValueYellowZoneText = null;
        java.lang.String filterValueNanoDroneTypeText = null;
        java.lang.String filterValueSmallDroneTypeText = null;
        java.lang.String filterValuePlannedText = null;
        java.lang.String filterValueMicroDroneTypeText = null;
        boolean filterValueMicroPositive = false;
        boolean filterValueSmallPositive = false;
        boolean filterValuePlannedPositive = false;
        boolean filterValueGreenPositive = false;
        boolean filterValueRedPositive = false;
        boolean filterValueMediumPositive = false;
        boolean filterValueApprovedPositive = false;
        boolean filterValueLargePositive = false;
        boolean filterValueYellowPositive = false;
        boolean filterValueNanoPositive = false;
        int tvMicroDroneColor = 0;
        int tvSmallDroneColor = 0;
        int tvPlannedColor = 0;
        int tvGreenZoneColor = 0;
        int tvRedZoneColor = 0;
        int tvMediumDroneColor = 0;
        int tvApprovedColor = 0;
        int tvLargeDroneColor = 0;
        int tvYellowZoneColor = 0;
        int tvNanoDroneColor = 0;

        // Runs when filterValue changed (0x2) or on a full refresh (0x100).
        if ((dirtyFlags & 0x102L) != 0) {

                // With a null Summary, every count and label text stays null. The labels are then
                // cleared, disabled and dimmed.
                if (filterValue != null) {
                    // Each setXxxText call is passed the root view's context, and its return value
                    // becomes that label's text.
                    filterValueRedZoneText = filterValue.setRedZoneText(getRoot().getContext());
                    filterValueMicro = filterValue.getMicro();
                    filterValueMediumDroneTypeText = filterValue.setMediumDroneTypeText(getRoot().getContext());
                    filterValueSmall = filterValue.getSmall();
                    filterValuePlanned = filterValue.getPlanned();
                    filterValueLargeDroneTypeText = filterValue.setLargeDroneTypeText(getRoot().getContext());
                    filterValueGreen = filterValue.getGreen();
                    filterValueGreenZoneText = filterValue.setGreenZoneText(getRoot().getContext());
                    filterValueApprovedText = filterValue.setApprovedText(getRoot().getContext());
                    filterValueYellowZoneText = filterValue.setYellowZoneText(getRoot().getContext());
                    filterValueNanoDroneTypeText = filterValue.setNanoDroneTypeText(getRoot().getContext());
                    filterValueSmallDroneTypeText = filterValue.setSmallDroneTypeText(getRoot().getContext());
                    filterValueRed = filterValue.getRed();
                    filterValuePlannedText = filterValue.setPlannedText(getRoot().getContext());
                    filterValueMedium = filterValue.getMedium();
                    filterValueApproved = filterValue.getApproved();
                    filterValueLarge = filterValue.getLarge();
                    filterValueYellow = filterValue.getYellow();
                    filterValueNano = filterValue.getNano();
                    filterValueMicroDroneTypeText = filterValue.setMicroDroneTypeText(getRoot().getContext());
                }

                // safeUnbox turns a null Integer into 0. For example, a Micro count of null or 0
                // gives false, and a count of 3 gives true. A negative count also gives false.
                filterValueMicroPositive = androidx.databinding.ViewDataBinding.safeUnbox(filterValueMicro) > 0;
                filterValueSmallPositive = androidx.databinding.ViewDataBinding.safeUnbox(filterValueSmall) > 0;
                filterValuePlannedPositive = androidx.databinding.ViewDataBinding.safeUnbox(filterValuePlanned) > 0;
                filterValueGreenPositive = androidx.databinding.ViewDataBinding.safeUnbox(filterValueGreen) > 0;
                filterValueRedPositive = androidx.databinding.ViewDataBinding.safeUnbox(filterValueRed) > 0;
                filterValueMediumPositive = androidx.databinding.ViewDataBinding.safeUnbox(filterValueMedium) > 0;
                filterValueApprovedPositive = androidx.databinding.ViewDataBinding.safeUnbox(filterValueApproved) > 0;
                filterValueLargePositive = androidx.databinding.ViewDataBinding.safeUnbox(filterValueLarge) > 0;
                filterValueYellowPositive = androidx.databinding.ViewDataBinding.safeUnbox(filterValueYellow) > 0;
                filterValueNanoPositive = androidx.databinding.ViewDataBinding.safeUnbox(filterValueNano) > 0;

                // mark which branch of each conditional expression was taken
                if ((dirtyFlags & 0x102L) != 0) {
                    if (filterValueMicroPositive) {
                            dirtyFlags |= 0x1000000L;
                            dirtyFlags |= 0x400000000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000L;
                            dirtyFlags |= 0x200000000000L;
                    }
                }
                if ((dirtyFlags & 0x102L) != 0) {
                    if (filterValueSmallPositive) {
                            dirtyFlags |= 0x40000000L;
                            dirtyFlags |= 0x4000000000L;
                    }
                    else {
                            dirtyFlags |= 0x20000000L;
                            dirtyFlags |= 0x2000000000L;
                    }
                }
                if ((dirtyFlags & 0x102L) != 0) {
                    if (filterValuePlannedPositive) {
                            dirtyFlags |= 0x40000L;
                            dirtyFlags |= 0x1000000000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                            dirtyFlags |= 0x800000000L;
                    }
                }
                if ((dirtyFlags & 0x102L) != 0) {
                    if (filterValueGreenPositive) {
                            dirtyFlags |= 0x4000000L;
                            dirtyFlags |= 0x1000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000L;
                            dirtyFlags |= 0x800000000000L;
                    }
                }
                if ((dirtyFlags & 0x102L) != 0) {
                    if (filterValueRedPositive) {
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x80000L;
                    }
                }
                if ((dirtyFlags & 0x102L) != 0) {
                    if (filterValueMediumPositive) {
                            dirtyFlags |= 0x4000L;
                            dirtyFlags |= 0x10000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                            dirtyFlags |= 0x8000000L;
                    }
                }
                if ((dirtyFlags & 0x102L) != 0) {
                    if (filterValueApprovedPositive) {
                            dirtyFlags |= 0x400000L;
                            dirtyFlags |= 0x100000000L;
                    }
                    else {
                            dirtyFlags |= 0x200000L;
                            dirtyFlags |= 0x80000000L;
                    }
                }
                if ((dirtyFlags & 0x102L) != 0) {
                    if (filterValueLargePositive) {
                            dirtyFlags |= 0x10000L;
                            dirtyFlags |= 0x40000000000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                            dirtyFlags |= 0x20000000000L;
                    }
                }
                if ((dirtyFlags & 0x102L) != 0) {
                    if (filterValueYellowPositive) {
                            dirtyFlags |= 0x400000000L;
                            dirtyFlags |= 0x100000000000L;
                    }
                    else {
                            dirtyFlags |= 0x200000000L;
                            dirtyFlags |= 0x80000000000L;
                    }
                }
                if ((dirtyFlags & 0x102L) != 0) {
                    if (filterValueNanoPositive) {
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x10000000000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x8000000000L;
                    }
                }

            // Each colour is looked up through its own TextView, so the view's context resolves
            // the resource. For example, a positive Micro count gives galvivio_color_black;
            // otherwise it gives galvivio_color_dimGray.
            tvMicroDroneColor = filterValueMicroPositive ? getColorFromResource(this.tvMicroDrone, R.color.galvivio_color_black) : getColorFromResource(this.tvMicroDrone, R.color.galvivio_color_dimGray);
            tvSmallDroneColor = filterValueSmallPositive ? getColorFromResource(this.tvSmallDrone, R.color.galvivio_color_black) : getColorFromResource(this.tvSmallDrone, R.color.galvivio_color_dimGray);
            tvPlannedColor = filterValuePlannedPositive ? getColorFromResource(this.tvPlanned, R.color.galvivio_color_black) : getColorFromResource(this.tvPlanned, R.color.galvivio_color_dimGray);
            tvGreenZoneColor = filterValueGreenPositive ? getColorFromResource(this.tvGreenZone, R.color.galvivio_color_black) : getColorFromResource(this.tvGreenZone, R.color.galvivio_color_dimGray);
            tvRedZoneColor = filterValueRedPositive ? getColorFromResource(this.tvRedZone, R.color.galvivio_color_black) : getColorFromResource(this.tvRedZone, R.color.galvivio_color_dimGray);
            tvMediumDroneColor = filterValueMediumPositive ? getColorFromResource(this.tvMediumDrone, R.color.galvivio_color_black) : getColorFromResource(this.tvMediumDrone, R.color.galvivio_color_dimGray);
            tvApprovedColor = filterValueApprovedPositive ? getColorFromResource(this.tvApproved, R.color.galvivio_color_black) : getColorFromResource(this.tvApproved, R.color.galvivio_color_dimGray);
            tvLargeDroneColor = filterValueLargePositive ? getColorFromResource(this.tvLargeDrone, R.color.galvivio_color_black) : getColorFromResource(this.tvLargeDrone, R.color.galvivio_color_dimGray);
            tvYellowZoneColor = filterValueYellowPositive ? getColorFromResource(this.tvYellowZone, R.color.galvivio_color_black) : getColorFromResource(this.tvYellowZone, R.color.galvivio_color_dimGray);
            tvNanoDroneColor = filterValueNanoPositive ? getColorFromResource(this.tvNanoDrone, R.color.galvivio_color_black) : getColorFromResource(this.tvNanoDrone, R.color.galvivio_color_dimGray);
        }
        // Each listener is set only when its own bit or 0x100 is present. A null listener replaces
        // the previous one, so clicks on that view are no longer handled.
        if ((dirtyFlags & 0x140L) != 0) {
            this.flightFilter.setOnClickListener(onFilterPlanClick);
        }
        if ((dirtyFlags & 0x110L) != 0) {
            this.closeFilterFragment.setOnClickListener(onCancelButtonClick);
        }
        if ((dirtyFlags & 0x180L) != 0) {
            // The reset listener goes on the unnamed slot-15 view.
            this.mboundView15.setOnClickListener(onResetButtonClick);
        }
        if ((dirtyFlags & 0x108L) != 0) {
            // The apply listener goes on the unnamed slot-16 view.
            this.mboundView16.setOnClickListener(onApplyButtonClick);
        }
        // Applies all ten categories together. Each gets the same flag for enabled state and
        // colour, so a disabled label is always the dimmed one.
        if ((dirtyFlags & 0x102L) != 0) {
            // The Approved label is enabled only when its count is above zero.
            this.tvApproved.setEnabled(filterValueApprovedPositive);
            // Text goes through the data binding TextView adapter rather than setText on the view.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvApproved, filterValueApprovedText);
            this.tvApproved.setTextColor(tvApprovedColor);
            this.tvGreenZone.setEnabled(filterValueGreenPositive);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvGreenZone, filterValueGreenZoneText);
            this.tvGreenZone.setTextColor(tvGreenZoneColor);
            this.tvLargeDrone.setEnabled(filterValueLargePositive);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLargeDrone, filterValueLargeDroneTypeText);
            this.tvLargeDrone.setTextColor(tvLargeDroneColor);
            this.tvMediumDrone.setEnabled(filterValueMediumPositive);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMediumDrone, filterValueMediumDroneTypeText);
            this.tvMediumDrone.setTextColor(tvMediumDroneColor);
            this.tvMicroDrone.setEnabled(filterValueMicroPositive);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMicroDrone, filterValueMicroDroneTypeText);
            this.tvMicroDrone.setTextColor(tvMicroDroneColor);
            this.tvNanoDrone.setEnabled(filterValueNanoPositive);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNanoDrone, filterValueNanoDroneTypeText);
            this.tvNanoDrone.setTextColor(tvNanoDroneColor);
            this.tvPlanned.setEnabled(filterValuePlannedPositive);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPlanned, filterValuePlannedText);
            this.tvPlanned.setTextColor(tvPlannedColor);
            this.tvRedZone.setEnabled(filterValueRedPositive);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRedZone, filterValueRedZoneText);
            this.tvRedZone.setTextColor(tvRedZoneColor);
            this.tvSmallDrone.setEnabled(filterValueSmallPositive);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSmallDrone, filterValueSmallDroneTypeText);
            this.tvSmallDrone.setTextColor(tvSmallDroneColor);
            this.tvYellowZone.setEnabled(filterValueYellowPositive);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvYellowZone, filterValueYellowZoneText);
            this.tvYellowZone.setTextColor(tvYellowZoneColor);
        }
        // Uses bit 0x20 or 0x100, so a new search-by listener does not redraw the category labels.
        if ((dirtyFlags & 0x120L) != 0) {
            this.layoutSearchBy.setOnClickListener(onSearchByClick);
        }
        // Runs whatever the bits are, so the included binding flushes its own pending changes
        // during this pass.
        executeBindingsOn(layoutSearchByFilters);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
