/*
 * Binds one FlightPlanDetail to the text views of a flight-details layout that includes two nested
 * layouts, a header block and a flight-status block. The constructor fills 32 view slots, passes
 * them to the superclass fields, clears tags and calls invalidateAll, which marks everything dirty
 * and schedules a rebind. setDetails sets dirty bit 0x4 and requests a rebind. executeBindings
 * later takes and clears the bits under a lock, copies the detail fields into the views, hands the
 * same object to the status binding, and runs both nested bindings. Bit 0x20 means invalidate
 * everything, 0x1 and 0x2 mark changes in the status and header bindings, and 0x40 or 0x80 record
 * which pilot-name branch was taken.
 */
package com.galvivio.sdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galvivio.sdk.BR;
import com.galvivio.sdk.R;

public class LayoutFlightDetailsBindingImpl extends LayoutFlightDetailsBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The size 32 must equal the slot count passed to mapBindings. setIncludes(0, ...) places
        // both included layouts inside the slot-0 root, with their bindings stored in slots 14 and
        // 15.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(32);
        sIncludes.setIncludes(0,
            new String[] {"header_flight_details", "layout_flight_status"},
            new int[] {14, 15},
            new int[] {R.layout.header_flight_details,
                R.layout.layout_flight_status});
        // These views have ids but no expressions, and they take slots 16 to 31, after the bound
        // views in slots 0 to 13 and the includes in slots 14 and 15.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.txt_flight_plan, 16);
        sViewsWithIds.put(R.id.layout_map_view, 17);
        sViewsWithIds.put(R.id.img_map, 18);
        sViewsWithIds.put(R.id.img_drone, 19);
        sViewsWithIds.put(R.id.tv_rpas, 20);
        sViewsWithIds.put(R.id.tv_flightDateTime, 21);
        sViewsWithIds.put(R.id.tv_end_flightDateTime, 22);
        sViewsWithIds.put(R.id.tv_altitude, 23);
        sViewsWithIds.put(R.id.tv_purpose_of_flight, 24);
        sViewsWithIds.put(R.id.tv_payload_type, 25);
        sViewsWithIds.put(R.id.tv_payload_weight, 26);
        sViewsWithIds.put(R.id.tv_payload_details, 27);
        sViewsWithIds.put(R.id.tv_uin, 28);
        sViewsWithIds.put(R.id.tv_uaop, 29);
        sViewsWithIds.put(R.id.tv_txt_no_flight_plans, 30);
        sViewsWithIds.put(R.id.txt_pilot_details, 31);
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public LayoutFlightDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and returns an Object[] of 32 entries. The count
        // must be at least the highest slot used (31) plus one, or the later casts index past the
        // end.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    private LayoutFlightDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the local field count, one for each nested binding watched through
        // onFieldChange ids 0 and 1. The casts follow the superclass parameter order, not slot
        // order, so the first argument is slot 19 and the 13th is slot 13.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[19]
            , (com.mapbox.mapboxsdk.maps.MapView) bindings[18]
            , (com.galvivio.sdk.databinding.LayoutFlightStatusBinding) bindings[15]
            , (com.galvivio.sdk.databinding.HeaderFlightDetailsBinding) bindings[14]
            , (android.widget.FrameLayout) bindings[17]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[31]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Only the root and the thirteen views that take expressions have their tags cleared. The
        // id-only views in slots 16 to 31 are left as they are.
        this.rootLayout.setTag(null);
        this.tvPilotNo.setTag(null);
        this.tvRpasDetails.setTag(null);
        this.tvTxtAltitude.setTag(null);
        this.tvTxtEndFlightdateandTime.setTag(null);
        this.tvTxtFlightdateandTime.setTag(null);
        this.tvTxtNoOfFlight.setTag(null);
        this.tvTxtPayloadDetails.setTag(null);
        this.tvTxtPayloadType.setTag(null);
        this.tvTxtPayloadWeight.setTag(null);
        this.tvTxtPilotName.setTag(null);
        this.tvTxtPuposeOfFlight.setTag(null);
        this.tvTxtUaop.setTag(null);
        this.tvTxtUin.setTag(null);
        // Stores this binding on the root view so it can be looked up from the view later.
        setRootTag(root);
        // Runs last, after every field has been assigned, so the first scheduled bind never sees
        // an unset view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment replaces the field's initial all-ones value and any earlier
                // bits. Because 0x20 falls inside the 0x24 mask, the next bind rewrites every text
                // even if setDetails was never called. With null details the texts are null and
                // the pilot name is R.string.txt_not_trained_pilot.
                mDirtyFlags = 0x20L;
        }
        // The nested bindings are invalidated separately because executeBindings below only asks
        // them to run their own pending work. Their own dirty flags decide what they redraw.
        layoutHeaderFlightDetails.invalidateAll();
        layoutFlightStatus.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutHeaderFlightDetails.hasPendingBindings()) {
            return true;
        }
        if (layoutFlightStatus.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.details == variableId) {
            setDetails((com.galvivio.sdk.digitalsky.situationawareness.vo.FlightPlanDetail) variable);
        }
        else if (BR.noOfFlight == variableId) {
            setNoOfFlight((Integer) variable);
        }
        else if (BR.rpasDetails == variableId) {
            setRpasDetails((String) variable);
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
            // Bit 0x4 selects the text-update block in executeBindings. Listeners are then told
            // that BR.details changed, and a rebind is scheduled.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.details);
        super.requestRebind();
    }
    @Override
    public void setNoOfFlight(@Nullable Integer NoOfFlight) {
        // Only stores the value: it sets no dirty bit and requests no rebind. The flight-count
        // view takes its number from details.getFlightcount() in executeBindings.
        this.mNoOfFlight = NoOfFlight;
    }
    @Override
    public void setRpasDetails(@Nullable java.lang.String RpasDetails) {
        this.mRpasDetails = RpasDetails;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passes the same owner to both nested bindings so they follow the same lifecycle as this
        // binding.
        super.setLifecycleOwner(lifecycleOwner);
        layoutHeaderFlightDetails.setLifecycleOwner(lifecycleOwner);
        layoutFlightStatus.setLifecycleOwner(lifecycleOwner);
    }



    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Id 0 is the status binding and id 1 is the header binding. Returning true means the
        // change marked this binding dirty; unknown ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutFlightStatus((com.galvivio.sdk.databinding.LayoutFlightStatusBinding) object, fieldId);
            case 1 :
                return onChangeLayoutHeaderFlightDetails((com.galvivio.sdk.databinding.HeaderFlightDetailsBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutFlightStatus(com.galvivio.sdk.databinding.LayoutFlightStatusBinding LayoutFlightStatus, int fieldId) {
        // Only a whole-object change (BR._all) sets bit 0x1; any other field id returns false.
        // With only 0x1 or 0x2 set, executeBindings skips the text block and just runs the nested
        // bindings.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutHeaderFlightDetails(com.galvivio.sdk.databinding.HeaderFlightDetailsBinding LayoutHeaderFlightDetails, int fieldId) {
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
        // Copies and clears the flags under the lock. A setDetails that arrives during binding
        // then sets a new bit and causes another pass, and is not wiped out.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String detailsUaop = null;
        java.lang.Integer numOfFlight = null;
        java.lang.String detailsUin = null;
        java.lang.String detailsPurpose = null;
        java.lang.String detailsPilotid = null;
        java.lang.String detailsStartTime = null;
        boolean pilotNotNull = false;
        java.lang.String detailsPayloadtype = null;
        // Reads mDetails once so that every view in this pass is filled from the same object.
        com.galvivio.sdk.digitalsky.situationawareness.vo.FlightPlanDetail details = mDetails;
        java.lang.String pilotNameText = null;
        java.lang.String detailsEndTime = null;
        java.lang.String purpose = null;
        java.lang.String numOfFlightText = null;
        java.lang.String detailsPayloaddetails = null;
        java.lang.String detailsPilot = null;
        java.lang.String detailsDronename = null;
        java.lang.String detailsAltitudeText = null;
        java.lang.String detailsPayloadWeightText = null;

        // 0x24 is the details bit 0x4 combined with the invalidate-all bit 0x20.
        if ((dirtyFlags & 0x24L) != 0) {



                // When details is null, all locals stay null and each view below is given null
                // text. The pilot name is the exception and gets the not-trained string.
                if (details != null) {
                    // read details.uaop
                    detailsUaop = details.getUaop();
                    // read details.flightcount
                    numOfFlight = details.getFlightcount();
                    // read details.uin
                    detailsUin = details.getUin();
                    // read details.purpose
                    detailsPurpose = details.getPurpose();
                    // read details.pilotid
                    detailsPilotid = details.getPilotid();
                    // read details.startTime
                    detailsStartTime = details.getStartTime();
                    // read details.pilot
                    detailsPilot = details.getPilot();
                    // read details.setDroneNameText(getRoot().getContext())
                    detailsDronename = details.setDroneNameText(getRoot().getContext());
                    // read details.payloaddetails
                    detailsPayloaddetails = details.getPayloaddetails();
                    // read details.payloadtype
                    detailsPayloadtype = details.getPayloadtype();
                    // read details.endTime
                    detailsEndTime = details.getEndTime();
                    // read details.setAltitudeText(getRoot().getContext())
                    detailsAltitudeText = details.setAltitudeText(getRoot().getContext());
                    // read details.setPayloadWeightText(getRoot().getContext())
                    detailsPayloadWeightText = details.setPayloadWeightText(getRoot().getContext());
                }
                // purpose stays null when the detail has no purpose. Otherwise it holds that
                // string's toString().
                if (detailsPurpose != null) {
                    // read details.purpose.toString()
                    purpose = detailsPurpose.toString();
                }

                // read (details.pilot != null)
                pilotNotNull = (detailsPilot) != (null);
            // The branch bits 0x80 (pilot present) and 0x40 (pilot absent) are written only to the
            // local copy, never back to mDirtyFlags.
            if ((dirtyFlags & 0x24L) != 0) {
                if(pilotNotNull) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }



                // For example, a flight count of 3 becomes "3", and a null count leaves the text
                // null.
                if (numOfFlight != null) {
                    // read details.flightcount.toString()
                    numOfFlightText = numOfFlight.toString();
                }

                // read (details.pilot != null) ? details.pilot : @string/txt_not_trained_pilot
                pilotNameText = ((pilotNotNull) ? (detailsPilot) : (tvTxtPilotName.getResources().getString(R.string.txt_not_trained_pilot)));
    }
    // Calling setDetails on the status binding sets that binding's own dirty bit. The
    // executeBindingsOn call below then applies it within this same pass.
    if ((dirtyFlags & 0x24L) != 0) {

        this.layoutFlightStatus.setDetails(details);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPilotNo, detailsPilotid);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRpasDetails, detailsDronename);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTxtAltitude, detailsAltitudeText);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTxtEndFlightdateandTime, detailsEndTime);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTxtFlightdateandTime, detailsStartTime);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTxtNoOfFlight, numOfFlightText);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTxtPayloadDetails, detailsPayloaddetails);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTxtPayloadType, detailsPayloadtype);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTxtPayloadWeight, detailsPayloadWeightText);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTxtPilotName, pilotNameText);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTxtPuposeOfFlight, purpose);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTxtUaop, detailsUaop);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTxtUin, detailsUin);
    }
    // The nested bindings run after the status binding has been handed details, so the status
    // block shows the same object as this layout.
    executeBindingsOn(layoutHeaderFlightDetails);
    executeBindingsOn(layoutFlightStatus);
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
