/*
 * Shows a bottom sheet where the user picks a police station and passes the chosen name to a
 * listener. An optional flight plan model and an exemption flag arrive through the fragment
 * arguments and are read in onCreate. onViewCreated reveals the exemption text, and
 * onActivityCreated sets up the buttons and wires every click handler. The search button opens
 * PoliceStationSearchFragment, whose callback writes the station name into tvStationCategory.
 * Continue then forwards that label's text to the SelectStationListener, which the caller must set
 * through setStationListener.
 */
package com.galvivio.sdk.digitalsky.flightplan.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.galvivio.sdk.R;
import com.galvivio.sdk.databinding.FragmentPoliceStationBinding;
import com.galvivio.sdk.digitalsky.flightplan.vo.FlightPlanModel;

public class FragmentPoliceStation extends BottomSheetDialogFragment {
    private static String KEY_FLIGHT_PLAN = "flightPlanModel";
    private FlightPlanModel flightPlanModel;
    /**
     * Argument key for the exemption flag, read back in onCreate.
     */
    public static final String KEY_EXEMPTION = "isExemption";
    boolean isExemption;
    private SelectStationListener stationListener;
    FragmentPoliceStationBinding mBinding;

    public interface SelectStationListener {
        void onContinueFlight(String policeStation);
    }

    /**
     * Stores the model and flag in the arguments bundle rather than in fields, so they survive the
     * system recreating the fragment through the empty constructor.
     */
    public static FragmentPoliceStation newInstance(FlightPlanModel model, boolean isExemption) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(KEY_FLIGHT_PLAN, model);
        bundle.putBoolean(KEY_EXEMPTION, isExemption);
        FragmentPoliceStation fragment = new FragmentPoliceStation();
        fragment.setArguments(bundle);
        return fragment;
    }

    public FragmentPoliceStation() {
        // Required empty public constructor
    }

    /**
     * The listener lives only in this field, not in the arguments, so it has to be set on each
     * instance; while it is null, Continue does nothing.
     */
    public void setStationListener(SelectStationListener stationListener) {
        this.stationListener = stationListener;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment is built with the constructor directly; then the
        // model stays null and the flag false, which gives the prompt layout below.
        if (getArguments() != null) {
            flightPlanModel = getArguments().getParcelable(KEY_FLIGHT_PLAN);
            isExemption = getArguments().getBoolean(KEY_EXEMPTION);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_police_station, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (isExemption)
            mBinding.txtExemption.setVisibility(View.VISIBLE);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // With no flight plan, the label shows the category prompt. With a plan, the edit button
        // and label are hidden and the cancel button is shown instead.
        if (flightPlanModel == null) {
            mBinding.tvStationCategory.setText(getResources().getString(R.string.txt_select_station_category));
        } else {
            mBinding.btnEditFlightPlan.setVisibility(View.GONE);
            mBinding.tvStationCategory.setVisibility(View.GONE);
            mBinding.btnCancel.setVisibility(View.VISIBLE);
        }
        mBinding.setOnClickHelp(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ExemptionDialogFragment exemptionDialogFragment = new ExemptionDialogFragment();
                exemptionDialogFragment.show(getChildFragmentManager(), ExemptionDialogFragment.class.getName());
            }
        });
        mBinding.setOnEditFlightClickListener(v -> dismiss());
        // Sends the label's current text, which the search callback below sets to the chosen
        // station's name.
        mBinding.setOnClickContinue(view -> {
            if (stationListener != null) {
                stationListener.onContinueFlight(mBinding.tvStationCategory.getText().toString());

            }
        });
        mBinding.setOnClickCancel(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mBinding.setOnSearchFlightClickListener(view -> {
            // The search callback reads resources through getActivity(), so the search is not
            // opened without an activity.
            if (getActivity() == null) return;
            // The callback receives a station or null. For a station, the label shows its name,
            // search is hidden and Continue is shown. For null, the label goes back to the prompt,
            // search reappears and Continue is hidden.
            new PoliceStationSearchFragment(0.0, 0.0, station -> {
                if (flightPlanModel != null) {
                    mBinding.tvSelectPoliceStation.setText("Selected Police Station");
                    mBinding.btnEditFlightPlan.setVisibility(View.GONE);
                    mBinding.btnCancel.setVisibility(View.VISIBLE);
                }
                mBinding.tvStationCategory.setVisibility(View.VISIBLE);
                mBinding.tvStationCategory.setText(station != null ? station.getPoliceStationName() : getActivity().getResources().getString(R.string.txt_select_station_category));
                mBinding.btnSearchStation.setVisibility(station != null ? View.GONE : View.VISIBLE);
                mBinding.btnContinue.setVisibility(station != null ? View.VISIBLE : View.GONE);
            }).show(getChildFragmentManager(), PoliceStationSearchFragment.class.getName());
        });

    }
}
