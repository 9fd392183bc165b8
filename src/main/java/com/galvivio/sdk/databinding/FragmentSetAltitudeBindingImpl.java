/*
 * Concrete binding for the set-altitude layout. The constructor finds six views by id through
 * mapBindings and hands them to the superclass, and the close-listener setter only stores its
 * value. executeBindings clears the dirty bits and applies nothing to any view, so this binding
 * serves as a typed view holder plus a stored listener.
 */
package com.galvivio.sdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galvivio.sdk.BR;
import com.galvivio.sdk.R;

public class FragmentSetAltitudeBindingImpl extends FragmentSetAltitudeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Every referenced view is found by id, at indices 1 to 6. Index 0 is the root, so
        // mapBindings is asked for 7 slots.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.altitude_layout, 1);
        sViewsWithIds.put(R.id.altitude_etv, 2);
        sViewsWithIds.put(R.id.altitude_in_meters_tv, 3);
        sViewsWithIds.put(R.id.txt_max_fleet_height, 4);
        sViewsWithIds.put(R.id.btn_neg, 5);
        sViewsWithIds.put(R.id.btn_pos, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentSetAltitudeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentSetAltitudeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index-to-field order: 2 altitudeEtv, 3 altitudeInMetersTv, 1 altitudeLayout, 5 btnNeg, 6
        // btnPos, 4 txtMaxFleetHeight. The 0 means no observed fields.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-ones starting value with bit 0x2, so hasPendingBindings stays
                // true until the next pass clears it.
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
     * Returns true only for BR.onCLickClose. A value that is not a View.OnClickListener fails the
     * cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.onCLickClose == variableId) {
            setOnCLickClose((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the listener without setting a dirty bit, notifying or requesting a rebind.
     * getOnCLickClose returns it, and no view in this binding receives it.
     */
    public void setOnCLickClose(@Nullable android.view.View.OnClickListener OnCLickClose) {
        this.mOnCLickClose = OnCLickClose;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clears every bit under the lock; with no binding expressions, there is nothing to apply.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): OnCLickClose
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
