/*
 * Inflates the exemption layout through data binding in onCreateView and, once the activity is
 * created, wires the close action to dismiss the dialog; the binding kept between the two
 * callbacks is its only state.
 */
package com.galvivio.sdk.digitalsky.flightplan.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import com.galvivio.sdk.R;
import com.galvivio.sdk.databinding.LayoutExemptionDialogBinding;

/**
 * Dialog listing the exemptions that apply to the flight plan; its only action closes it.
 */
public class ExemptionDialogFragment extends DialogFragment {

    private LayoutExemptionDialogBinding mBinding;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.layout_exemption_dialog, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mBinding.setOnCloseClick(view -> dismiss());
    }
}
