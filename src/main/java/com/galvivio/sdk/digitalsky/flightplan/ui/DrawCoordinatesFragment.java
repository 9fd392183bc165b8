/*
 * Lets the user type polygon vertices into a list driven by CoordinateAdapter and hands the
 * resulting closed ring of Mapbox points to an OnAddCoordinateListener. The adapter reports the
 * row count and validity through its callbacks, which turn the positive button on or off around a
 * threshold of three rows. On OK every row is checked again, converted to a Point, closed by
 * repeating the first vertex and sent to the listener, and then the dialog is dismissed. Any
 * invalid row instead shows a toast and keeps the dialog open.
 */
package com.galvivio.sdk.digitalsky.flightplan.ui;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.mapbox.geojson.Point;
import com.galvivio.sdk.R;
import com.galvivio.sdk.databinding.FragmentDrawCoordinateBinding;
import com.galvivio.sdk.digitalsky.flightplan.adapter.CoordinateAdapter;
import com.galvivio.sdk.digitalsky.flightplan.vo.LatLngPoints;
import com.galvivio.sdk.digitalsky.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class DrawCoordinatesFragment extends DialogFragment {

    FragmentDrawCoordinateBinding mBinding;
    CoordinateAdapter mAdapter;
    private OnAddCoordinateListener listener;

    public DrawCoordinatesFragment() {
    }

    public void setListener(OnAddCoordinateListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_draw_coordinate, container, false);
        mBinding.btnPos.setEnabled(false);

        List<LatLngPoints> list = new ArrayList<>();
        // The list starts with exactly one entry, so the positive button stays disabled until the
        // adapter reports a size of three or more.
        list.add(new LatLngPoints(200, 200));


        mAdapter = new CoordinateAdapter(list, getContext(), new CoordinateAdapter.OnAddPointsListener() {
            @Override
            public void onAddDeletePoints(int size) {
                // Adding or removing rows looks only at the count: 2 rows disable the button and 3
                // enable it, whatever their validity.
                if (size >= 3) {
                    mBinding.btnPos.setEnabled(true);
                } else {
                    mBinding.btnPos.setEnabled(false);

                }
            }
            @Override
            public void onValidationCheck(int size, boolean isValid) {
                // A failed validation disables the button at any count; a passed one re-applies
                // the same three-row threshold.
                if (isValid) {
                    if (size >= 3) {
                        mBinding.btnPos.setEnabled(true);
                    } else {
                        mBinding.btnPos.setEnabled(false);
                    }
                }else{
                    mBinding.btnPos.setEnabled(false);

                }
            }

        });

        mBinding.recycleAddPoints.setLayoutManager(new LinearLayoutManager(getContext()));
        mBinding.recycleAddPoints.setAdapter(mAdapter);
        mBinding.setOnOkButtonClick(view -> {
            // With no rows the click does nothing and the dialog stays open.
            if (mAdapter != null && mAdapter.getLatLng() != null && mAdapter.getLatLng().size() > 0) {
                List<Point> ringPoints = new ArrayList<>();
                boolean isCorrect=true;
                for (int i = 0; i < mAdapter.getLatLng().size(); i++) {
                    LatLngPoints entered = mAdapter.getLatLng().get(i);
                    // One out-of-range row rejects the whole set; the loop stops at the first such
                    // row, so later rows are not checked.
                    if(Utils.isValidLatitude(entered.getLatitude())&&Utils.isValidLongitude(entered.getLongitude())) {
                        // Point.fromLngLat takes longitude before latitude, following GeoJSON
                        // order.
                        Point point = Point.fromLngLat(entered.getLongitude(), entered.getLatitude());
                        ringPoints.add(point);
                    }else {
                        isCorrect=false;
                        break;
                    }
                }
                // ringPoints is non-empty here because the size was checked above and every point
                // passed, so get(0) cannot fail. Vertices A, B, C become A, B, C, A.
                if(isCorrect){
                    // close the polygon by repeating the first point
                    ringPoints.add(ringPoints.get(0));
                    if (listener != null) {
                        listener.onAddCoordinate(ringPoints);
                    }
                    // The dialog is dismissed only after the listener has received the ring.
                    dismiss();
                }else{
                    Toast.makeText(getActivity(), "Please provide valid coordinates", Toast.LENGTH_SHORT).show();
                }
            }

        });
        return mBinding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Without an activity there are no display metrics to size the dialog from, so sizing is
        // skipped.
        if(getActivity()==null){
            return;
        }
        if(getShowsDialog()) {
            DisplayMetrics metrics = getActivity().getResources().getDisplayMetrics();
            // The shorter screen side is used as the width, so the dialog keeps one width in
            // portrait and landscape.
            int width = Math.min(metrics.widthPixels, metrics.heightPixels);
            Objects.requireNonNull(Objects.requireNonNull(getDialog()).getWindow()).setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mBinding.btnNeg.setOnClickListener(view -> {
            dismiss();
        });

        mBinding.btnPos.setOnClickListener(view -> {
            dismiss();
        });
    }

    /**
     * Receives the closed ring, whose last point equals its first, so a triangle arrives as four
     * points.
     */
    public interface OnAddCoordinateListener {
        void onAddCoordinate(List<Point> point);
    }
}
