/*
 * Shows a dialog for entering an altitude in feet, with its approximate value in meters shown
 * below. The arguments carry the starting altitude, an exemption flag and the validation
 * parameters, all read in onCreate. onCreateView fills in the field and adds a text watcher that
 * recomputes the meters value and calls checkAltitude on each change. When the user is not exempt,
 * checkAltitude uses validateAltitude, which checks the value against limits chosen by RPAS type.
 * The positive button validates again before dismissing and passing the value to OnAltitudeSelect;
 * the negative button dismisses and reports a cancel.
 */
package com.galvivio.sdk.digitalsky.flightplan.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import com.galvivio.sdk.R;
import com.galvivio.sdk.databinding.FragmentSetAltitudeBinding;
import com.galvivio.sdk.digitalsky.flightplan.vo.policestation.AltitudeValidationsParams;
import com.galvivio.sdk.digitalsky.utils.Utils;

import java.text.DecimalFormat;
import java.util.Objects;

public class SetAltitudeFragment extends DialogFragment {

    private FragmentSetAltitudeBinding mBinding;
    private OnAltitudeSelect onAltitudeSelect;
    /**
     * The starting altitude as a digit string; it stays empty when there are no arguments.
     */
    private String mAltitude = "";
    private boolean isExempted;
    private AltitudeValidationsParams altitudeData;
    private static String KEY_ALTITUDE_VALUE = "key_altitude_value";
    private static String KEY_EXEMPTED = "key_Exempted";
    private static String KEY_ALTITUDE_VALIDATION_DATA = "altitudeData";

    /**
     * All three values go into the arguments so they are restored when the fragment is recreated.
     */
    public static SetAltitudeFragment newInstance(String altitude, boolean isExempted, AltitudeValidationsParams altitudeData) {
        Bundle args = new Bundle();
        args.putString(KEY_ALTITUDE_VALUE, altitude);
        args.putBoolean(KEY_EXEMPTED, isExempted);
        args.putParcelable(KEY_ALTITUDE_VALIDATION_DATA, altitudeData);
        SetAltitudeFragment fragment = new SetAltitudeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public SetAltitudeFragment() {
        // Required empty public constructor
    }

    public void setOnAltitudeSelect(OnAltitudeSelect onAltitudeSelect) {
        this.onAltitudeSelect = onAltitudeSelect;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mAltitude = getArguments().getString(KEY_ALTITUDE_VALUE);
            isExempted = getArguments().getBoolean(KEY_EXEMPTED);
            altitudeData = getArguments().getParcelable(KEY_ALTITUDE_VALIDATION_DATA);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Without an activity, none of the setup below runs.
        if (getActivity() != null) {
            mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_set_altitude, container, false);
            // Focuses the field and forces the soft keyboard open so the user can type at once.
            if (mBinding.altitudeEtv.requestFocus()) {
                Objects.requireNonNull((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
            }
            mBinding.altitudeEtv.setOnClickListener(view -> {
                Utils.setDateAndTimeTextColor(getActivity(), mBinding.altitudeEtv, R.color.galvivio_text_colorPrimary);
            });

            // An empty or non-positive value leaves the field blank. Otherwise parsing normalises
            // the value, so "0050" is shown as "50".
            mBinding.altitudeEtv.setText(TextUtils.isEmpty(mAltitude) || Integer.parseInt(mAltitude) <= 0 ? "" : "" + Integer.parseInt(mAltitude));
            mBinding.altitudeInMetersTv.setText(getResources().getString(R.string.txt_in_meters_approximately, getAltitudeInMeters(mAltitude)));
            // A non-null value puts the cursor after the prefilled text.
            if(mAltitude!=null) {
                mBinding.altitudeEtv.setSelection(mBinding.altitudeEtv.getText().length());

            }else{
                mBinding.altitudeEtv.setSelection(0);
            }
            // Only onTextChanged does anything: on every edit it recomputes the meters label and
            // validates again.
            mBinding.altitudeEtv.addTextChangedListener(new TextWatcher() {

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (getActivity() == null) return;
                    mBinding.altitudeInMetersTv.setText(getResources().getString(R.string.txt_in_meters_approximately, getAltitudeInMeters(mBinding.altitudeEtv.getText().toString())));
                    checkAltitude();
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            // Validates once more, so an empty or invalid value never reaches the listener. The
            // listener gets the parsed integer as a string, so "007" becomes "7".
            mBinding.btnPos.setOnClickListener(v -> {
                if (!checkAltitude()) return;
                Objects.requireNonNull((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(mBinding.altitudeEtv.getWindowToken(), 0);
                dismiss();
                if (onAltitudeSelect != null)
                    onAltitudeSelect.onSelectAltitude("" + Integer.parseInt(mBinding.altitudeEtv.getText().toString()));
            });
            mBinding.btnNeg.setOnClickListener(v -> {
                Objects.requireNonNull((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(mBinding.altitudeEtv.getWindowToken(), 0);
                dismiss();
                if (onAltitudeSelect != null) onAltitudeSelect.onCancelAltitude();
            });
        }
        // Exempt users see no maximum-height hint.
        if (isExempted) {
            mBinding.txtMaxFleetHeight.setVisibility(View.GONE);
        }
        return mBinding.getRoot();
    }

    /**
     * Converts feet to meters at 0.3048 and formats to at most one decimal place: "100" gives
     * 30.48, shown as "30.5". An empty input gives "0".
     */
    private String getAltitudeInMeters(String altitude) {
        double altitudeInMeters = TextUtils.isEmpty(altitude) ? 0 : (Integer.parseInt(altitude) * 0.3048);
        DecimalFormat decimalFormat = new DecimalFormat("#.#");
        return decimalFormat.format(altitudeInMeters);
    }

    /**
     * Returns false for an empty field without changing colours or the button. Exempt users always
     * pass once the field is non-empty. Otherwise a failure turns both texts red, disables the
     * positive button, hides the keyboard and opens a new error dialog on each failing edit; a
     * pass restores the colours and the button.
     */
    private boolean checkAltitude() {
        if (TextUtils.isEmpty(mBinding.altitudeEtv.getText().toString())) return false;
        if (!isExempted) {
            if (!validateAltitude()) {
                Utils.setDateAndTimeTextColor(getActivity(), mBinding.altitudeEtv, R.color.galvivio_text_colorRed);
                mBinding.btnPos.setEnabled(false);
                Utils.setDateAndTimeTextColor(getActivity(), mBinding.altitudeInMetersTv, R.color.galvivio_text_colorRed);
                Objects.requireNonNull((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(mBinding.altitudeEtv.getWindowToken(), 0);

                RpasCapabilitiesErrorFragment rpasCapabilitiesErrorFragment = new RpasCapabilitiesErrorFragment();
                rpasCapabilitiesErrorFragment.show(getChildFragmentManager(), RpasCapabilitiesErrorFragment.class.getName());
                return false;
            } else {
                Utils.setDateAndTimeTextColor(getActivity(), mBinding.altitudeEtv, R.color.galvivio_text_colorPrimary);
                mBinding.btnPos.setEnabled(true);
                Utils.setDateAndTimeTextColor(getActivity(), mBinding.altitudeInMetersTv, R.color.galvivio_text_colorPrimary);

            }
        }
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() == null) return;
        if (getShowsDialog()) {
            DisplayMetrics displayMetrics = getActivity().getResources().getDisplayMetrics();
            // Uses the shorter screen side as the dialog width, so a 1080×2340 screen gives 1080
            // pixels in either orientation.
            int screenWidth = Math.min(displayMetrics.widthPixels, displayMetrics.heightPixels);
            Objects.requireNonNull(Objects.requireNonNull(getDialog()).getWindow()).setLayout(screenWidth, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    public interface OnAltitudeSelect {
        void onSelectAltitude(String altitude);

        void onCancelAltitude();
    }

    /**
     * Returns false when there are no parameters or the type is not recognised; type names are
     * compared ignoring case. Small, medium and large must be at or below the maximum attainable
     * altitude. Nano and micro pass if they are within their configured limit, or if every
     * capability holds and the altitude is 400 or less. For example, a nano with a limit of 50
     * entering 200 passes only through the capability check.
     */
    public boolean validateAltitude() {
        boolean result = false;
        int altitude = Integer.parseInt(mBinding.altitudeEtv.getText().toString());
        if (altitudeData != null) {
            if (altitudeData.getRpasType().equalsIgnoreCase("Small") || altitudeData.getRpasType().equalsIgnoreCase("medium") || altitudeData.getRpasType().equalsIgnoreCase("large")) {
                result = altitude <= altitudeData.getMaxAttainableAltitude();
            } else if (altitudeData.getRpasType().equalsIgnoreCase("nano")) {
                result = altitude <= altitudeData.getMaxConfigNano() || (checkCapabilities() && altitude <= 400);
            } else if (altitudeData.getRpasType().equalsIgnoreCase("micro")) {
                result = altitude <= altitudeData.getMaxConfigMicro() || (checkCapabilities() && altitude <= 400);
            }
        }
        return result;
    }

    /**
     * Needs every boolean flag to be true; the SSR capability is only checked for being non-null.
     */
    private boolean checkCapabilities() {
        return altitudeData.getUaop() && altitudeData.getSpecDoc()
                && altitudeData.getCapab_ssr() != null && altitudeData.getCapab_barometric()
                && altitudeData.getCapab_geofencing() && altitudeData.getCapab_detect();
    }
}
