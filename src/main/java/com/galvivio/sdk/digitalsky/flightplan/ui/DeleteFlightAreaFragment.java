/*
 * Asks for confirmation before a flight area is deleted and reports only a Yes through the
 * OnDeleteArea callback, which the host sets with setOnDeleteArea. Both answers close the dialog,
 * and No reports nothing.
 */
package com.galvivio.sdk.digitalsky.flightplan.ui;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import com.galvivio.sdk.R;
import com.galvivio.sdk.databinding.FragmentDelAreaBinding;

import java.util.Objects;

public class DeleteFlightAreaFragment extends DialogFragment {

    private FragmentDelAreaBinding mBinding;
    private OnDeleteArea onDeleteArea;

    /**
     * The bundle is empty and the listener lives only in a field, so a fragment recreated by the
     * framework has a null listener until setOnDeleteArea is called again.
     */
    public static DeleteFlightAreaFragment newInstance() {
        Bundle bundle=new Bundle();
        DeleteFlightAreaFragment flightAreaFragment=new DeleteFlightAreaFragment();
        flightAreaFragment.setArguments(bundle);
        return flightAreaFragment;
    }


    public DeleteFlightAreaFragment() {

    }

    public void setOnDeleteArea(OnDeleteArea onDeleteArea) {
        this.onDeleteArea = onDeleteArea;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_del_area, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mBinding.setOnCLickYes(view -> {
            // The dialog is dismissed before the callback runs, and a null listener turns Yes into
            // a plain close.
            dismiss();
            if(onDeleteArea!=null) {
                onDeleteArea.onAreaDelete();
            }
        });

        mBinding.setOnCLickNo(view -> {
            dismiss();
        });
    }
    @Override
    public void onResume() {
        super.onResume();
        if(getShowsDialog()) {
            // The width is the shorter screen side, for example 1080 on a 1080x2340 display in
            // either orientation, so the dialog never grows wider in landscape; the height wraps
            // its content.
            DisplayMetrics metrics = requireActivity().getResources().getDisplayMetrics();
            int width = Math.min(metrics.widthPixels, metrics.heightPixels);
            Objects.requireNonNull(Objects.requireNonNull(getDialog()).getWindow()).setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);

        }
    }

    public interface OnDeleteArea{
        void onAreaDelete();

    }
}
