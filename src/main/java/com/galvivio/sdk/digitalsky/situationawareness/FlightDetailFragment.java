/*
 * Shows one flight's details and its area on a map, looked up by the reference id passed in
 * through newInstance. onCreate reads the id from the arguments. onCreateView binds the layout,
 * prepares the map and a GeoFenceView attached to it, then, when online, observes the detail
 * request from the activity-scoped FilterDetailViewModel. The first record of a status-200 reply
 * fills the binding and is drawn as a circle through drawCircleGeoFence or as a polygon through
 * drawPolygon. The start, resume, pause, stop, destroy-view, low-memory and save-state callbacks
 * are forwarded to both the GeoFenceView and the map view, and the header back button and the
 * system back key pop the same back stack entry.
 */
package com.galvivio.sdk.digitalsky.situationawareness;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.mapbox.geojson.MultiPolygon;
import com.mapbox.geojson.Point;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback;
import com.galvivio.sdk.R;
import com.galvivio.sdk.databinding.LayoutFlightDetailsBinding;
import com.galvivio.sdk.digitalsky.situationawareness.viewmodel.FilterDetailViewModel;
import com.galvivio.sdk.digitalsky.utils.CheckPermission;
import com.galvivio.sdk.digitalsky.utils.Utils;
import com.galvivio.sdk.geofence.ui.GeoFence;
import com.galvivio.sdk.geofence.ui.listeners.GeoFenceViewCallback;
import com.galvivio.sdk.geofence.ui.util.PolygonCreationMode;
import com.galvivio.sdk.geofence.ui.views.GeoFenceOptions;
import com.galvivio.sdk.geofence.ui.views.GeoFenceView;

import java.util.List;

public class FlightDetailFragment extends Fragment implements OnMapReadyCallback, GeoFenceViewCallback {

    /**
     * Argument key shared by newInstance, which writes the id, and onCreate, which reads it back.
     */
    private static String KEY_ID = "ID_KEY";
    LayoutFlightDetailsBinding mBinding;
    private GeoFenceView mGeoFenceView;
    private FilterDetailViewModel mViewModel;
    /**
     * Flight reference id from the arguments; null if the fragment was created without them.
     */
    String refId;
    /**
     * Raw GeoJSON of the first returned record, parsed as a Point for circles and as a
     * MultiPolygon otherwise.
     */
    String geoJson;

    private MapboxMap mapboxMap;

    /**
     * Puts refId into the arguments bundle, which the fragment keeps when the system recreates it,
     * unlike a constructor argument.
     */
    public static FlightDetailFragment newInstance(String refId) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_ID, refId);
        FlightDetailFragment fragment = new FlightDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            this.refId = getArguments().getString(KEY_ID);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root view to the
        // container itself.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.layout_flight_details, container, false);

        if (getActivity() != null) {
            // Scoped to the activity, so this view model instance is shared with other fragments
            // of that activity; each getFlightDetail call still starts a new request.
            mViewModel = new ViewModelProvider(getActivity()).get(FilterDetailViewModel.class);
            // Concatenating with an empty string turns a null refId into the text "null" rather
            // than throwing.
            mBinding.layoutHeaderFlightDetails.tvFlightsNo.setText("" + refId);

            mBinding.imgMap.getMapAsync(this);
            mBinding.imgMap.onCreate(savedInstanceState);
            mBinding.imgMap.setStyleUrl(Utils.STYLE_URL);
            mGeoFenceView = new GeoFenceView(getActivity(),
                    GeoFenceOptions.builder()
                            .showMap(false)
                            .showUI(false)
                            .showDeleteButton(false)
                            .polygonCreationMode(PolygonCreationMode.POLYGON_CREATION_MODE_DRAW)
                            .polygonFillColor(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? ContextCompat.getColor(getActivity(), R.color.galvivio_colorPrimary) : getActivity().getResources().getColor(R.color.galvivio_colorPrimary))
                            .polygonFillOutlineColor(ContextCompat.getColor(getActivity(), R.color.galvivio_colorPrimaryDark))
                            .circleFillOutlineColor(getResources().getColor(R.color.galvivio_colorPrimaryDark))
                            .circleFillColor(getResources().getColor(R.color.galvivio_colorPrimary))
                            .showPolygonMidPointIcon(false)
                            .polygonEdgeDrawable(R.drawable.galvivio_drawable_transparent_bg)
                            .build());
            // Attaches GeoFenceView to the layout's map view, so shapes later passed to
            // setGeoFence appear on imgMap.
            mGeoFenceView.setMapInitialized(mBinding.imgMap);

            mGeoFenceView.onCreate(savedInstanceState);
            mGeoFenceView.setGeoFenceViewCallback(this);
            mGeoFenceView.setCameraPadding(200, 20, 200, 20);

            // The request is made only when online; otherwise a toast asks for a connection and
            // the header shows just the id.
            if (CheckPermission.isOnline(getContext())) {
                mViewModel.getFlightDetail(refId).observe(getViewLifecycleOwner(), res -> {

                    // A null reply, which the repository posts on network failure or when the body
                    // is missing, and any status other than 200 both end in the no-data toast.
                    if (res != null && res.getStatus() == 200) {
                        if (res.getResult() != null && res.getResult().getData() != null && res.getResult().getData().size() > 0) {
                            mBinding.setDetails(res.getResult().getData().get(0));
                            if (res.getResult().getData().get(0).getGeojson() != null) {
                                geoJson = res.getResult().getData().get(0).getGeojson();
                                // Only the first record is used: for circles its GeoJSON is a
                                // single point and the radius comes from the record; otherwise it
                                // is a MultiPolygon whose first polygon's rings are drawn.
                                if (res.getResult().getData().get(0).getIscircle()) {
                                    Point point = Point.fromJson(geoJson);
                                    // The circle is drawn only when both coordinates are strictly
                                    // positive; a point with a latitude or longitude of zero or
                                    // below is left undrawn.
                                    if (point.latitude() > 0 && point.longitude() > 0)
                                        drawCircleGeoFence(new LatLng(point.latitude(), point.longitude()), res.getResult().getData().get(0).getRadius());
                                } else
                                    drawPolygon(MultiPolygon.fromJson(geoJson).coordinates().get(0));
                            }

                        } else
                            Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.txt_no_data), Toast.LENGTH_SHORT).show();
                    } else
                        Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.txt_no_data), Toast.LENGTH_SHORT).show();

                });
            } else
                Toast.makeText(getContext(), getResources().getString(R.string.txt_connect_internet), Toast.LENGTH_SHORT).show();
        }

        // Both this header button and the system back key pop every entry down to and including
        // the one named after this class; if no entry has that name, nothing is popped.
        mBinding.layoutHeaderFlightDetails.setOnBackClick(v -> {
            if (getActivity() == null) return;
            getActivity().getSupportFragmentManager().popBackStack(FlightDetailFragment.class.getSimpleName(),
                    FragmentManager.POP_BACK_STACK_INCLUSIVE);
        });

        OnBackPressedCallback backPressedCallback =
                new OnBackPressedCallback(true) {
                    @Override
                    public void handleOnBackPressed() {
                        if (getActivity() == null) return;
                        getActivity().getSupportFragmentManager().popBackStack(FlightDetailFragment.class.getSimpleName(),
                                FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    }
                };
        // Registered with the fragment as lifecycle owner, so the callback is active only while
        // the fragment is at least started and is removed when it is destroyed.
        requireActivity().getOnBackPressedDispatcher().addCallback(this, backPressedCallback);

        return mBinding.getRoot();
    }

    /**
     * Ignores a null or empty ring list; setPolygon(true) marks the shape as a polygon, the
     * overload stores the rings (outer ring first, as GeoJSON orders them), and setGeoFence hands
     * the shape to the view.
     */
    private void drawPolygon(List<List<Point>> pointList) {
        if (pointList == null || pointList.size() < 1)
            return;

        GeoFence geoFence = new GeoFence();
        geoFence.setPolygon(true);
        geoFence.setPolygon(pointList);
        mGeoFenceView.setGeoFence(geoFence);

    }

    /**
     * Builds a circle geofence; the radius is truncated to int, so 150.9 becomes 150.
     */
    private void drawCircleGeoFence(LatLng center, double radius) {
        if (center == null) {
            return;
        }

        GeoFence geoFence = new GeoFence();
        geoFence.setPolygon(false);
        geoFence.setCircleCenter(center);
        geoFence.setCircleRadius((int) radius);
        mGeoFenceView.setGeoFence(geoFence);
    }

    /**
     * This and the other GeoFenceViewCallback methods below, apart from onMapReady, are left
     * empty: the fragment takes no action on geofence or map error events.
     */
    @Override
    public void onGeoFenceReady(@NonNull MapboxMap mapboxMap) {

    }

    /**
     * Called once getMapAsync has a map: stores it, limits zoom to levels 4 through 18 and turns
     * off rotation gestures.
     */
    @Override
    public void onMapReady(@NonNull MapboxMap mapboxMap) {
        this.mapboxMap = mapboxMap;
        mapboxMap.setMinZoomPreference(4);
        mapboxMap.setMaxZoomPreference(18);
        mapboxMap.getUiSettings().setRotateGesturesEnabled(false);
    }

    @Override
    public void onUpdateGeoFence(GeoFence geoFence) {

    }

    @Override
    public void onMapError(int errorCode, String errorMessage) {

    }

    @Override
    public void geoFenceType(boolean isPolygon) {

    }

    @Override
    public void hasIntersectionPoints() {

    }

    @Override
    public void onCircleRadiusChanging(int radius) {

    }

    /**
     * Each lifecycle method from here on forwards to both GeoFenceView and the map view, which
     * need these calls to start, pause and release their rendering.
     */
    @Override
    public void onStart() {
        super.onStart();
        mGeoFenceView.onStart();
        mBinding.imgMap.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        mGeoFenceView.onResume();
        mBinding.imgMap.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mGeoFenceView.onPause();
        mBinding.imgMap.onPause();
    }

    /**
     * Both views are destroyed with the fragment's view rather than in onDestroy, because the
     * binding and its map view are recreated in each onCreateView.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mGeoFenceView.onDestroy();
        mBinding.imgMap.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
        mGeoFenceView.onStop();
        mBinding.imgMap.onStop();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mGeoFenceView.onLowMemory();
        mBinding.imgMap.onLowMemory();
    }

    /**
     * Lets both views write their state into outState, so the onCreate(savedInstanceState) calls
     * in onCreateView can restore it.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mGeoFenceView.onSaveInstanceState(outState);
        mBinding.imgMap.onSaveInstanceState(outState);
    }
}
