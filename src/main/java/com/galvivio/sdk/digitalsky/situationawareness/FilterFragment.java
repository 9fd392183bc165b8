/*
 * Shows a dialog where the user picks plan-status, zone and drone-size checkboxes and may search
 * by operator, pilot or uin, then returns the choices as a FilterRequest. newInstance packs the
 * summary, the previous filter and the user type into arguments, onCreate unpacks them,
 * onCreateView binds the summary and prefills the controls, and onActivityCreated disables one
 * search field by user type and adds text watchers. Apply builds a new FilterRequest, passes it to
 * the callback set through setCallBack, and dismisses. The two expandable sections act as an
 * accordion.
 */
package com.galvivio.sdk.digitalsky.situationawareness;

import android.animation.ObjectAnimator;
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
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import com.galvivio.sdk.R;
import com.galvivio.sdk.databinding.FragmentFilterBinding;
import com.galvivio.sdk.digitalsky.situationawareness.vo.Summary;
import com.galvivio.sdk.digitalsky.situationawareness.vo.filter.FilterRequest;

import java.util.Objects;

public class FilterFragment extends DialogFragment {

    /**
     * mCallBack is a plain field, not an argument, so it is lost when the system recreates the
     * dialog; setCallBack must be called again or Apply will only dismiss.
     */
    FragmentFilterBinding mBinding;
    OnFilterCallBack mCallBack;
    /**
     * Argument keys shared by newInstance and onCreate; both must use the same constants.
     */
    private static String KEY_SUMMARY = "SUMMARY_KEY";
    private static String KEY_FILTER = "Filter_KEY";
    private static String KEY_USER_TYPE = "USER_TYPE";
    private Summary summary;
    private FilterRequest mFilter;
    private String userType;
    String droneType;
    String zone;
    String status;

    public interface OnFilterCallBack {
        void onFilterApplied(FilterRequest mFilter);
    }

    /**
     * The framework recreates fragments through this no-arg constructor, so inputs go through
     * newInstance arguments instead of constructor parameters.
     */
    public FilterFragment() {

    }

    public static FilterFragment newInstance(Summary summary, FilterRequest mFilter, String usertype) {
        Bundle args = new Bundle();
        args.putParcelable(KEY_SUMMARY, summary);
        args.putParcelable(KEY_FILTER, mFilter);
        args.putString(KEY_USER_TYPE, usertype);
        FilterFragment fragment = new FilterFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the fragment has no arguments, summary, mFilter and userType stay null.
        if (getArguments() != null) {
            summary = getArguments().getParcelable(KEY_SUMMARY);
            mFilter = getArguments().getParcelable(KEY_FILTER);
            userType = getArguments().getString(KEY_USER_TYPE);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // setCheckedBox runs here, before onActivityCreated adds the text watchers, so prefilling
        // several search fields does not make them clear each other.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_filter, container, false);
        mBinding.setFilterValue(summary);
        setCheckedBox();
        mBinding.setOnFilterPlanClick(v -> {
            if (mBinding.layoutFiltersPlans.isShown()) {
                collapseCheckBox();
            } else {
                expandCheckBox();
            }
        });
        mBinding.setOnSearchByClick(v -> {
            if (mBinding.layoutSearchByFilters.layoutSearchByFilters.isShown()) {
                collapseSearchBy();
            } else {
                expandSearchBy();
            }
        });
        mBinding.setOnCancelButtonClick(v -> dismiss());
        mBinding.setOnResetButtonClick(v -> resetCheckedBox());
        // The filter is read from the controls at click time, so current edits are included; the
        // dialog closes whether or not a callback is set.
        mBinding.setOnApplyButtonClick(v -> {
            if (mCallBack != null) {
                mCallBack.onFilterApplied(getFilterValues());
            }
            dismiss();
        });

        return mBinding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // userType must be non-null here; for the first two codes the pilot field is disabled and
        // greyed out, for the second two the operator field, and any other code leaves all three
        // fields enabled.
        if (userType.equalsIgnoreCase("INDIAN_PIL") || userType.equalsIgnoreCase("FOREIGN_PIL")) {
            mBinding.layoutSearchByFilters.pilotEtv.setEnabled(false);
            mBinding.layoutSearchByFilters.tvPilotSearch.setTextColor(getResources().getColor(R.color.galvivio_colorDisableState));
        } else if (userType.equalsIgnoreCase("ORG_OPE") || userType.equalsIgnoreCase("IND_OPE")) {
            mBinding.layoutSearchByFilters.operatorEtv.setEnabled(false);
            mBinding.layoutSearchByFilters.tvOperator.setTextColor(getResources().getColor(R.color.galvivio_colorDisableState));
        }

        // The three watchers keep the search fields mutually exclusive: typing a character into
        // one clears the other two. Clearing sets empty text, which fires the other watchers with
        // length 0, so they change nothing and no loop starts.
        mBinding.layoutSearchByFilters.operatorEtv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    mBinding.layoutSearchByFilters.pilotEtv.setText("");
                    mBinding.layoutSearchByFilters.uinEtv.setText("");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mBinding.layoutSearchByFilters.pilotEtv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    mBinding.layoutSearchByFilters.operatorEtv.setText("");
                    mBinding.layoutSearchByFilters.uinEtv.setText("");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mBinding.layoutSearchByFilters.uinEtv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    mBinding.layoutSearchByFilters.operatorEtv.setText("");
                    mBinding.layoutSearchByFilters.pilotEtv.setText("");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    public void setCallBack(OnFilterCallBack mCallBack) {
        this.mCallBack = mCallBack;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Width is the shorter screen side so the dialog fits in either orientation; on a 1080 by
        // 2340 display it is 1080 pixels wide in portrait and landscape alike, with height
        // wrapping its content. requireNonNull throws if the dialog or its window is missing.
        if (getShowsDialog()) {
            final DisplayMetrics metrics = requireActivity().getResources().getDisplayMetrics();
            final int width = Math.min(metrics.widthPixels, metrics.heightPixels);
            Objects.requireNonNull(Objects.requireNonNull(getDialog()).getWindow()).setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Clears only the ten checkboxes; the operator, pilot and uin text fields keep their contents.
     */
    private void resetCheckedBox() {
        mBinding.tvApproved.setChecked(false);
        mBinding.tvPlanned.setChecked(false);
        mBinding.tvRedZone.setChecked(false);
        mBinding.tvGreenZone.setChecked(false);
        mBinding.tvYellowZone.setChecked(false);
        mBinding.tvLargeDrone.setChecked(false);
        mBinding.tvNanoDrone.setChecked(false);
        mBinding.tvSmallDrone.setChecked(false);
        mBinding.tvMicroDrone.setChecked(false);
        mBinding.tvMediumDrone.setChecked(false);
    }


    /**
     * Without a previous filter the controls keep their layout defaults. Null or empty ids become
     * empty text.
     */
    private void setCheckedBox() {
        if (mFilter == null) return;
        mBinding.tvApproved.setChecked(mFilter.isApproved());
        mBinding.tvPlanned.setChecked(mFilter.isPlanned());
        mBinding.tvRedZone.setChecked(mFilter.isRed());
        mBinding.tvGreenZone.setChecked(mFilter.isGreen());
        mBinding.tvYellowZone.setChecked(mFilter.isYellow());
        mBinding.tvLargeDrone.setChecked(mFilter.isLarge());
        mBinding.tvNanoDrone.setChecked(mFilter.isNano());
        mBinding.tvSmallDrone.setChecked(mFilter.isSmall());
        mBinding.tvMicroDrone.setChecked(mFilter.isMicro());
        mBinding.tvMediumDrone.setChecked(mFilter.isMedium());
        mBinding.layoutSearchByFilters.operatorEtv.setText(
                TextUtils.isEmpty(mFilter.getOperatorId()) ? "" : mFilter.getOperatorId());
        mBinding.layoutSearchByFilters.pilotEtv.setText(
                TextUtils.isEmpty(mFilter.getPilotId()) ? "" : mFilter.getPilotId());
        mBinding.layoutSearchByFilters.uinEtv.setText(
                TextUtils.isEmpty(mFilter.getUin()) ? "" : mFilter.getUin());
    }


    /**
     * clearAnimation stops any running animation on the view so the new one starts from its
     * beginning; a null animation or view is ignored.
     */
    private void slideDown(Context context, View v) {
        Animation a = AnimationUtils.loadAnimation(context, R.anim.slide_down);
        if (a != null) {
            a.reset();
            if (v != null) {
                v.clearAnimation();
                v.startAnimation(a);
            }
        }
    }

    /**
     * Same steps as slideDown, using the slide-up resource.
     */
    private void slideUp(Context context, View v) {
        Animation a = AnimationUtils.loadAnimation(context, R.anim.slide_up);
        if (a != null) {
            a.reset();
            if (v != null) {
                v.clearAnimation();
                v.startAnimation(a);
            }
        }
    }

    /**
     * Besides hiding the section, this makes it unfocusable and stops the three fields from
     * opening the soft keyboard on focus, so the keyboard does not appear for hidden fields.
     */
    private void collapseSearchBy() {
        slideUp(getContext(), mBinding.layoutSearchByFilters.layoutSearchByFilters);
        mBinding.layoutSearchByFilters.layoutSearchByFilters.setFocusable(false);
        mBinding.layoutSearchByFilters.layoutSearchByFilters.setFocusableInTouchMode(false);
        mBinding.layoutSearchByFilters.operatorEtv.setShowSoftInputOnFocus(false);
        mBinding.layoutSearchByFilters.pilotEtv.setShowSoftInputOnFocus(false);
        mBinding.layoutSearchByFilters.uinEtv.setShowSoftInputOnFocus(false);

        mBinding.layoutSearchByFilters.layoutSearchByFilters.setVisibility(View.GONE);
        rotateImage(mBinding.imgSearch, 0);
    }

    /**
     * Opening the plan section closes the search section if it is showing, and expandSearchBy does
     * the reverse, so at most one is open after either call.
     */
    private void expandCheckBox() {
        mBinding.layoutFiltersPlans.setVisibility(View.VISIBLE);
        slideDown(getContext(), mBinding.layoutFiltersPlans);
        rotateImage(mBinding.imgExpandFilterPlans, 0);
        if (mBinding.layoutSearchByFilters.layoutSearchByFilters.isShown()) {
            collapseSearchBy();
        }
    }

    /**
     * Reverses collapseSearchBy: visible, focusable, keyboard on focus, and the search arrow turns
     * to 90 degrees, while collapsed it sits at 0.
     */
    private void expandSearchBy() {
        mBinding.layoutSearchByFilters.layoutSearchByFilters.setVisibility(View.VISIBLE);
        mBinding.layoutSearchByFilters.layoutSearchByFilters.setFocusable(true);
        mBinding.layoutSearchByFilters.operatorEtv.setShowSoftInputOnFocus(true);
        mBinding.layoutSearchByFilters.pilotEtv.setShowSoftInputOnFocus(true);
        mBinding.layoutSearchByFilters.uinEtv.setShowSoftInputOnFocus(true);

        mBinding.layoutSearchByFilters.layoutSearchByFilters.setFocusableInTouchMode(true);
        slideDown(getContext(), mBinding.layoutSearchByFilters.layoutSearchByFilters);
        rotateImage(mBinding.imgSearch, 90);
        if (mBinding.layoutFiltersPlans.isShown()) {
            collapseCheckBox();
        }
    }

    /**
     * The plan arrow turns to -90 degrees when collapsed and back to 0 when expanded.
     */
    private void collapseCheckBox() {
        slideUp(getContext(), mBinding.layoutFiltersPlans);
        mBinding.layoutFiltersPlans.setVisibility(View.GONE);
        rotateImage(mBinding.imgExpandFilterPlans, -90);
    }

    /**
     * With one target value the animator starts from the view's current rotation and animates to
     * the given angle over 200 ms, so repeated calls do not jump.
     */
    private void rotateImage(ImageView imageView, int degree) {
        ObjectAnimator imageViewObjectAnimator = ObjectAnimator.ofFloat(imageView, "rotation", degree);
        imageViewObjectAnimator.setDuration(200);
        imageViewObjectAnimator.start();
    }

    /**
     * Empty fields become null so blank searches are sent as absent. The checkbox values are
     * passed in this order: planned, approved, green, yellow, red, nano, micro, small, medium,
     * large, then the three ids; keep it in step with the FilterRequest constructor.
     */
    private FilterRequest getFilterValues() {
        String operatorid = mBinding.layoutSearchByFilters.operatorEtv.getText().toString();
        String pilotid = mBinding.layoutSearchByFilters.pilotEtv.getText().toString();
        String uinid = mBinding.layoutSearchByFilters.uinEtv.getText().toString();

        return new FilterRequest(
                mBinding.tvPlanned.isChecked(), mBinding.tvApproved.isChecked(),
                mBinding.tvGreenZone.isChecked(), mBinding.tvYellowZone.isChecked(), mBinding.tvRedZone.isChecked(),
                mBinding.tvNanoDrone.isChecked(), mBinding.tvMicroDrone.isChecked(), mBinding.tvSmallDrone.isChecked(), mBinding.tvMediumDrone.isChecked(), mBinding.tvLargeDrone.isChecked(),
                TextUtils.isEmpty(operatorid) ? null : operatorid,
                TextUtils.isEmpty(pilotid) ? null : pilotid,
                TextUtils.isEmpty(uinid) ? null : uinid
        );
    }
}
