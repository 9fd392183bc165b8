/*
 * Fills three TextViews of the flight-status block from a FlightPlanDetail: the ADC value, the FIC
 * value and the status. When a field is null, a resource string is shown in its place. setDetails
 * sets dirty bit 0x1 and requests a rebind, and invalidateAll sets bit 0x2. executeBindings takes
 * and clears the bits and rewrites the three texts when either bit is set. No observable fields
 * are registered, so onFieldChange always returns false.
 */
package com.galvivio.sdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galvivio.sdk.BR;
import com.galvivio.sdk.R;

public class LayoutFlightStatusBindingImpl extends LayoutFlightStatusBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts. The six slots are 0 for the root, 1 to 3 for the bound
        // views and 4 to 5 for the two id-only views.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_txt_fic, 4);
        sViewsWithIds.put(R.id.tv_txt_adc, 5);
    }
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public LayoutFlightStatusBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LayoutFlightStatusBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields. The casts follow the superclass parameter order: tvAdcNo is slot 2,
        // tvFicNo slot 1, tvTxtAdc slot 5, tvTxtFic slot 4 and txtApproved slot 3.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Tags are cleared only on the root and the three views that receive text. The id-only
        // slots 4 and 5 keep theirs.
        this.rootLayout.setTag(null);
        this.tvAdcNo.setTag(null);
        this.tvFicNo.setTag(null);
        this.txtApproved.setTag(null);
        setRootTag(root);
        // Schedules the first bind after every field has been set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment replaces all earlier bits. Bit 0x2 alone still passes the 0x3 mask,
                // so every text is rewritten.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.details == variableId) {
            setDetails((com.galvivio.sdk.digitalsky.situationawareness.vo.FlightPlanDetail) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDetails(@Nullable com.galvivio.sdk.digitalsky.situationawareness.vo.FlightPlanDetail Details) {
        this.mDetails = Details;
        synchronized(this) {
            // Bit 0x1 makes the next executeBindings rewrite all three texts from the stored
            // detail.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.details);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock so that a concurrent setDetails leaves a
        // new bit for a later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean detailsAdcJavaLangObjectNull = false;
        java.lang.String txtApprovedAndroidStringNodataDetailsStatusTxtApproved = null;
        java.lang.String detailsAdc = null;
        java.lang.String detailsAdcAndroidStringTxtYetToBeGenerated = null;
        boolean detailsFicJavaLangObjectNull = false;
        java.lang.String detailsFic = null;
        com.galvivio.sdk.digitalsky.situationawareness.vo.FlightPlanDetail details = mDetails;
        java.lang.String detailsStatus = null;
        boolean detailsStatusJavaLangObjectNull = false;
        java.lang.String detailsFicAndroidStringTxtYetToBeGenerated = null;

        // 0x3 covers the details bit 0x1 and the invalidate bit 0x2.
        if ((dirtyFlags & 0x3L) != 0) {



                // When details is null, all three values stay null and each view falls back to its
                // resource string.
                if (details != null) {
                    // read details.fic
                    detailsFic = details.getFic();
                    // read details.status
                    detailsStatus = details.getStatus();
                    // read details.adc
                    detailsAdc = details.getAdc();
                }


                // read (details.fic) != (null)
                detailsFicJavaLangObjectNull = (detailsFic) != (null);
                // read (details.status) != (null)
                detailsStatusJavaLangObjectNull = (detailsStatus) != (null);
                // read (details.adc) != (null)
                detailsAdcJavaLangObjectNull = (detailsAdc) != (null);
            // The bit pairs 0x80/0x40 for FIC, 0x20/0x10 for status and 0x8/0x4 for ADC record
            // which branch was taken. They are set only in the local copy.
            if ((dirtyFlags & 0x3L) != 0) {
                if(detailsFicJavaLangObjectNull) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if(detailsStatusJavaLangObjectNull) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if(detailsAdcJavaLangObjectNull) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }



                // read ((details.adc) != (null)) ? (details.adc) : (tvAdcNo.getResources().getString(R.string.txt_yet_to_be_generated))
                detailsAdcAndroidStringTxtYetToBeGenerated = ((detailsAdcJavaLangObjectNull) ? (detailsAdc) : (tvAdcNo.getResources().getString(R.string.txt_yet_to_be_generated)));
                // read ((details.fic) != (null)) ? (details.fic) : (tvFicNo.getResources().getString(R.string.txt_yet_to_be_generated))
                detailsFicAndroidStringTxtYetToBeGenerated = ((detailsFicJavaLangObjectNull) ? (detailsFic) : (tvFicNo.getResources().getString(R.string.txt_yet_to_be_generated)));
                // read ((details.status) != (null)) ? (Utils.toLowerCase(details.status)) : (txtApproved.getResources().getString(R.string.nodata))
                txtApprovedAndroidStringNodataDetailsStatusTxtApproved = ((detailsStatusJavaLangObjectNull) ? (com.galvivio.sdk.digitalsky.utils.Utils.toLowerCase(detailsStatus)) : (txtApproved.getResources().getString(R.string.nodata)));
    }
    // For example, with adc "A1", fic null and status set, tvAdcNo shows "A1", tvFicNo shows
    // R.string.txt_yet_to_be_generated, and txtApproved shows Utils.toLowerCase applied to the
    // status.
    if ((dirtyFlags & 0x3L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAdcNo, detailsAdcAndroidStringTxtYetToBeGenerated);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFicNo, detailsFicAndroidStringTxtYetToBeGenerated);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtApproved, txtApprovedAndroidStringNodataDetailsStatusTxtApproved);
    }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
