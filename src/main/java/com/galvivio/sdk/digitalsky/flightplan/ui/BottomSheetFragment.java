/*
 * Shows a bottom-sheet dialog inflated from a data-binding layout whose close action dismisses it;
 * newInstance passes no arguments, so every instance starts the same.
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
import com.galvivio.sdk.databinding.FragmentBottomSheetBinding;

public class BottomSheetFragment extends BottomSheetDialogFragment {



    private FragmentBottomSheetBinding mBinding;

    public static BottomSheetFragment newInstance() {
        return new BottomSheetFragment();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding is kept in a field because onActivityCreated, which runs after this method,
        // needs it to attach the close handler.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_bottom_sheet, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Dismissing only removes the sheet; no result is reported back to whoever showed it.
        mBinding.setOnCLickClose(view -> {
            dismiss();
        });
    }


}
