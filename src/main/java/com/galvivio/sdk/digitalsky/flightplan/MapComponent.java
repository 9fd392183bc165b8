/*
 * Hosts a map screen where the user sets a flight window (start date, start and end times), an
 * altitude and a flight area, then checks the plan through ComponentViewModel and hands the result
 * back. Taps and dialogs update the header text views and the GeoFenceView laid over the MapView,
 * and getFinalModel later reads those views and the fence back into a FlightPlanModel. On Continue
 * a tapped circle or drawn polygon is first checked with isValidCirclePoints or isValidPolyPoints.
 * validateFlightPlanData then fetches daylight data, and a 200 status opens the police station
 * picker, whose callback onContinueFlight delivers the model to a listener or to the previous
 * navigation entry. setUi runs in onCreateView, before onActivityCreated wires the header
 * handlers, because it creates the picker dialogs those handlers show.
 */
package com.galvivio.sdk.digitalsky.flightplan;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.SeekBar;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;

import com.mapbox.android.core.location.LocationEngine;
import com.mapbox.android.core.location.LocationEngineListener;
import com.mapbox.android.core.permissions.PermissionsListener;
import com.mapbox.android.core.permissions.PermissionsManager;
import com.mapbox.geojson.Feature;
import com.mapbox.geojson.FeatureCollection;
import com.mapbox.geojson.MultiPoint;
import com.mapbox.geojson.Point;
import com.mapbox.geojson.Polygon;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;
import com.mapbox.mapboxsdk.location.LocationComponent;
import com.mapbox.mapboxsdk.location.LocationComponentOptions;
import com.mapbox.mapboxsdk.location.modes.CameraMode;
import com.mapbox.mapboxsdk.location.modes.RenderMode;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback;
import com.galvivio.sdk.R;
import com.galvivio.sdk.databinding.MapComponentBinding;
import com.galvivio.sdk.digitalsky.common.plugin.LayerType;
import com.galvivio.sdk.digitalsky.common.plugin.WMSLayerPlugin;
import com.galvivio.sdk.digitalsky.common.ui.WMSLayersFragment;
import com.galvivio.sdk.digitalsky.flightplan.callbacks.OnMapComponentListener;
import com.galvivio.sdk.digitalsky.flightplan.ui.BottomSheetFragment;
import com.galvivio.sdk.digitalsky.flightplan.ui.DayLightErrorFragment;
import com.galvivio.sdk.digitalsky.flightplan.ui.DayLightTimeDialog;
import com.galvivio.sdk.digitalsky.flightplan.ui.DeleteFlightAreaFragment;
import com.galvivio.sdk.digitalsky.flightplan.ui.DrawCoordinatesFragment;
import com.galvivio.sdk.digitalsky.flightplan.ui.EndDateFragment;
import com.galvivio.sdk.digitalsky.flightplan.ui.FileUploadFragment;
import com.galvivio.sdk.digitalsky.flightplan.ui.FragmentPoliceStation;
import com.galvivio.sdk.digitalsky.flightplan.ui.SetAltitudeFragment;
import com.galvivio.sdk.digitalsky.flightplan.viewmodel.ComponentViewModel;
import com.galvivio.sdk.digitalsky.flightplan.vo.DayLightResponse;
import com.galvivio.sdk.digitalsky.flightplan.vo.Exemption;
import com.galvivio.sdk.digitalsky.flightplan.vo.FlightPlanModel;
import com.galvivio.sdk.digitalsky.flightplan.vo.FlightPlanValidationRes;
import com.galvivio.sdk.digitalsky.flightplan.vo.policestation.AltitudeValidationsParams;
import com.galvivio.sdk.digitalsky.situationawareness.vo.PanIndiaCircleResponse;
import com.galvivio.sdk.digitalsky.situationawareness.vo.PanIndiaPolygonResponse;
import com.galvivio.sdk.digitalsky.utils.CheckPermission;
import com.galvivio.sdk.digitalsky.utils.EncryptedPreferenceHelper;
import com.galvivio.sdk.digitalsky.utils.Utils;
import com.galvivio.sdk.geofence.ui.GeoFence;
import com.galvivio.sdk.geofence.ui.listeners.GeoFenceViewCallback;
import com.galvivio.sdk.geofence.ui.util.Orientation;
import com.galvivio.sdk.geofence.ui.util.PolygonCreationMode;
import com.galvivio.sdk.geofence.ui.views.GeoFenceOptions;
import com.galvivio.sdk.geofence.ui.views.GeoFenceView;
import com.galvivio.sdk.plugin.scalebar.ScaleBarOptions;
import com.galvivio.sdk.plugin.scalebar.ScaleBarPlugin;
import com.galvivio.sdk.plugins.places.autocomplete.PlaceAutocomplete;
import com.galvivio.sdk.plugins.places.autocomplete.model.PlaceOptions;
import com.galvivio.sdk.plugins.places.autocomplete.ui.PlaceAutocompleteFragment;
import com.weldazo.services.account.GalviVioAccountManager;
import com.weldazo.services.api.autosuggest.model.ELocation;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import retrofit2.Response;

import static com.galvivio.sdk.R.color.galvivio_colorPrimaryDark;
import static com.galvivio.sdk.R.color.galvivio_text_colorRed;
import static com.galvivio.sdk.digitalsky.utils.Utils.getFormattedDate;
import static com.galvivio.sdk.digitalsky.utils.Utils.getFormattedTime;
import static com.galvivio.sdk.digitalsky.utils.Utils.setDateAndTimeTextColor;

/**
 * Implements the altitude dialog, map-ready, location engine, permission, geofence and
 * police-station callbacks itself, so every dialog and plugin this screen opens reports back to
 * this single instance.
 */
public class MapComponent extends Fragment implements SetAltitudeFragment.OnAltitudeSelect,
        OnMapReadyCallback, LocationEngineListener, PermissionsListener, GeoFenceViewCallback, FragmentPoliceStation.SelectStationListener {
    /**
     * Request code handed to CheckPermission.requestLocationPermission and matched in
     * onRequestPermissionsResult; only a grant under this code re-runs enableLocationComponent.
     */
    private static final int REQUEST_CODE_LOCATION = 101;

    /**
     * Area the camera is fitted to in onMapReady, with a padding of 20 on each side.
     */
    public static final LatLngBounds INDIA_BOUNDS = Utils.INDIA_BOUNDS;

    /**
     * Zone type from the last 200 daylight reply that carried one; it stays null until then and
     * goes into every model getFinalModel builds.
     */
    String zoneType;
    /**
     * Set in onMapReady; handlers that need the map return early while it is still null.
     */
    MapboxMap mapboxMap;
    private MapComponentBinding mBinding;
    private ComponentViewModel mViewModel;
    private GeoFenceView mGeoFenceView;
    private LocationEngine locationEngine;
    /**
     * Start date dialog, whose chosen day is also written to the end date text;
     * getSelectedStartTime and getSelectedEndTime both take their day from it, while
     * mEndDatePicker writes only the end date text.
     */
    private DatePickerDialog mPickerDialog, mEndDatePicker;
    /**
     * Zero or less means no earlier pick, so initiateDatePicker opens on today.
     */
    private long lastSelectedDate = 0;
    /**
     * Lets onLocationChanged move the camera on the first location only; later locations leave the
     * camera where the user put it.
     */
    private boolean isFirstTime = true;
    /**
     * True after a place is chosen from search, which keeps the radius seek bar hidden in
     * geoFenceType; the circle button resets it to false.
     */
    private boolean isFromSearch = false;
    /**
     * Limits the BottomSheetFragment to the first altitude selection.
     */
    private boolean isFirstTimeShow = true;
    /**
     * Created in onMapReady; until then the layer dialog callback stores the chosen layers but
     * changes nothing on the map.
     */
    private WMSLayerPlugin mWmsPlugin = null;

    /**
     * Zoom limits shared by the map, the geofence map and the location component, so all three
     * stay within 4 to 16.
     */
    private final double mMinZoom = 4;
    private final double mMaxZoom = 16;
    /**
     * Copied from a 200 daylight reply and passed into each model.
     */
    private boolean isOperatingRestrictions = false;
    /**
     * Filled from validateToken on a 200 reply and false otherwise; when true, isDateTimeValid
     * skips the end-after-start rule and showTimeError marks nothing.
     */
    private boolean isExemption = false;
    /**
     * Last layer selection, handed back to WMSLayersFragment so it reopens with the same choice
     * ticked.
     */
    private HashMap<Integer, String> mWmsLayers = null;
    /**
     * Sub-district name from getLocationDetails, or "NA" when the reply has none; null until the
     * first reply, and getFinalModel copies whatever value is current.
     */
    private String location = null;
    /**
     * Set when an uploaded GeoJSON polygon is drawn and passed into the model.
     */
    private boolean isUploaded = false;



    public static final String KEY_NAVIGATE = "navigate_back";
    /**
     * Altitude limits from the arguments, passed on to SetAltitudeFragment each time it opens.
     */
    private AltitudeValidationsParams altitudeData;
    /**
     * Read from the arguments and passed unchanged into each FlightPlanModel.
     */
    private String operations;


    /**
     * Sets the account flags, prepares encrypted preferences and reads the arguments before any
     * view exists, so setUi in onCreateView already sees flightPlanModel.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        GalviVioAccountManager.getInstance().setUsingRasterStyle(true);
        GalviVioAccountManager.getInstance().setAllowOtherUrls(true);

        // A failure to set up encrypted preferences is only printed; the fragment carries on and
        // still reads the access token below.
        try {
            EncryptedPreferenceHelper.initEncryptedSharedPreference(getContext());
        } catch (GeneralSecurityException | IOException e) {
            e.printStackTrace();
        }
        // Without arguments flightPlanModel stays null and the screen starts empty; with a
        // "Flight_plan_model" entry setUi redraws that plan.
        if (getArguments() != null) {
            flightPlanModel = getArguments().getParcelable("Flight_plan_model");
            operations = getArguments().getString("operations");
            altitudeData = getArguments().getParcelable("altitudeValidationData");

        }
        EncryptedPreferenceHelper.readAccessToken();
    }

    /**
     * Builds the map, the view model and the geofence overlay in this order; checkExemption needs
     * mViewModel, and setUi draws into mGeoFenceView, so both must exist first.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.map_component, container, false);
        // The MapView gets onCreate before any other call; getMapAsync later calls onMapReady on
        // this fragment.
        mBinding.mapView.onCreate(savedInstanceState);
        mBinding.mapView.setStyleUrl(Utils.STYLE_URL);
        mBinding.mapView.getMapAsync(this);
        // The view model is scoped to the activity, so it and the daylight response stored in it
        // outlive this view and are shared with other fragments of the same activity.
        mViewModel = new ViewModelProvider(requireActivity()).get(ComponentViewModel.class);
            // Runs only after mViewModel is set, since it calls validateToken on it.
            checkExemption();


        //render geo fence view over map
        GeoFenceOptions mGeoFenceOptions = GeoFenceOptions.builder()
                .showMap(false)
                .showUI(false)
                .showDeleteButton(false)
                .polygonCreationMode(PolygonCreationMode.POLYGON_CREATION_MODE_TAP)
                .circleFillColor(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? ContextCompat.getColor(requireActivity(), R.color.galvivio_colorPrimaryDark) : requireActivity().getResources().getColor(R.color.galvivio_colorPrimaryDark))
                .circleFillOutlineColor(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? ContextCompat.getColor(requireActivity(), R.color.galvivio_colorPrimary) : requireActivity().getResources().getColor(R.color.galvivio_colorPrimary))
                .circleCentreDrawable(R.drawable.ic_location)
                .polygonFillColor(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? ContextCompat.getColor(requireActivity(), R.color.galvivio_colorPrimaryDark) : requireActivity().getResources().getColor(R.color.galvivio_colorPrimaryDark))
                .polygonFillOutlineColor(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? ContextCompat.getColor(requireActivity(), R.color.galvivio_colorPrimaryDark) : requireActivity().getResources().getColor(R.color.galvivio_colorPrimary))
                .maxRadius(10000)
                .enableCircleDrag(false)
                .build();
        // The options above turn off the overlay's own map, UI and delete button, set tap-based
        // polygon creation and cap the radius at 10000; the fragment's own buttons drive the
        // overlay instead.
        mGeoFenceView = new GeoFenceView(requireActivity(), mGeoFenceOptions);
        mGeoFenceView.setMapInitialized(mBinding.mapView);
        mGeoFenceView.onCreate(savedInstanceState);
        // getHeight returns the header's current height, and before the first layout pass Android
        // reports 0 for it.
        mGeoFenceView.setCameraPadding(40, mBinding.includeHeaderContainer.headerContainer.getHeight(), 40, 40);
        mGeoFenceView.setGeoFenceViewCallback(this);
        mBinding.containerView.addView(mGeoFenceView);
        // Hidden until a shape is chosen or a saved plan is loaded; setUi, which runs next, may
        // show it again straight away.
        mGeoFenceView.setVisibility(View.GONE);
        setUi();
        // Polygon tapping stays off until the polygon or rectangle button turns it on.
        mGeoFenceView.enablePolygonDrawing(false);


        return mBinding.getRoot();
    }

    /**
     * Asks validateToken whether the user is exempt: a 200 sets isExemption from the body, a 400
     * or 401 leaves the screen through navigateBack, and null or any other code changes nothing.
     * Offline, only a toast shows and isExemption stays false.
     */
    private void checkExemption() {
        if(CheckPermission.isOnline(requireContext())) {
            mViewModel.validateToken()
                    .observe(getViewLifecycleOwner(), resource -> {

                        if (resource != null && resource.code() == 200) {
                            Exemption exemption = resource.body();

                            if (exemption != null) isExemption = exemption.getIsExemption();

                        }
                        else if(resource != null && (resource.code() == 400 || resource.code() == 401))
                        {
                            navigateBack();
                        }
                    });
        }
        else Toast.makeText(getContext(),getResources().getString(R.string.txt_connect_internet),Toast.LENGTH_SHORT).show();
    }

    /**
     * Handles the place search started by searchPlace under request code 1001; a result with both
     * coordinates gets a circle of radius 500 at that place and shows the bottom bar.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK && data != null) {
            // Set before drawing so the radius seek bar stays hidden for a searched place, since
            // geoFenceType checks this flag.
            isFromSearch = true;
            ELocation place = PlaceAutocomplete.getPlace(data);
            if (getChildFragmentManager() != null) {
                // Removes the autocomplete fragment and everything above it from the child back
                // stack, if it is there.
                getChildFragmentManager().popBackStack(PlaceAutocompleteFragment.class.getSimpleName(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
            }

            if (place != null && place.latitude != null && place.longitude != null) {
                // Latitude and longitude arrive as strings; Double.parseDouble throws on text that
                // is not a number.
                drawCircleGeoFence(new LatLng(Double.parseDouble(place.latitude), Double.parseDouble(place.longitude)));
                mBinding.bottomBarContainer.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Wires every click handler; it runs after onCreateView, so mGeoFenceView and the four picker
     * dialogs created by setUi already exist.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The seek bar range follows the overlay's own maximum, so each progress value goes
        // straight to onRadiusChange.
        mBinding.seekBarContainer.idSeekBar.setMax(mGeoFenceView.getMaxProgress());
        mBinding.includeHeaderContainer.setOnClickStartDate(v -> {
            if (getActivity() == null) return;
            // Resets the start date text from the red that isDateTimeValid may have set.
            setDateAndTimeTextColor(getActivity(), mBinding.includeHeaderContainer.startDateTv, galvivio_colorPrimaryDark);
            mPickerDialog.show();
        });
        mBinding.includeHeaderContainer.setOnClickStartTime(v -> {
            setDateAndTimeTextColor(getActivity(), mBinding.includeHeaderContainer.startTimeTv, galvivio_colorPrimaryDark);
            // A start time needs a start date first, since getSelectedStartTime takes its day from
            // the date dialog.
            if (TextUtils.isEmpty(mBinding.includeHeaderContainer.startDateTv.getText())) {
                Toast.makeText(getActivity(), "Please Select start Date", Toast.LENGTH_SHORT).show();
                return;
            }
            mBinding.includeHeaderContainer.imgStartTimeError.setVisibility(View.GONE);
            mStartTimePickerDialog.show();
        });

        mBinding.includeHeaderContainer.setOnClickEndTime(v -> {
            setDateAndTimeTextColor(getActivity(), mBinding.includeHeaderContainer.endTimeTv, galvivio_colorPrimaryDark);
            // The end time also needs the start date, because getSelectedEndTime reads its day
            // from that same start date dialog.
            if (TextUtils.isEmpty(mBinding.includeHeaderContainer.startDateTv.getText())) {
                Toast.makeText(getActivity(), "The start date cannot be empty", Toast.LENGTH_SHORT).show();
                return;
            }
            mBinding.includeHeaderContainer.imgEndTimeError.setVisibility(View.GONE);
            mEndTimePickerDialog.show();
        });

        mBinding.includeHeaderContainer.setOnClickAltitude(v -> {
            // Altitude may be chosen only after start date, start time and end time pass
            // isDateTimeValid, which shows its own red marks and toasts.
            if (!isDateTimeValid(true)) return;
            // The current altitude text seeds the dialog; the choice comes back through
            // onSelectAltitude.
            SetAltitudeFragment mAltitudeFragment = SetAltitudeFragment.newInstance(mBinding.includeHeaderContainer.altitudeTv.getText().toString(), isExemption, altitudeData);
            mAltitudeFragment.setCancelable(false);
            mAltitudeFragment.setOnAltitudeSelect(MapComponent.this);
            mAltitudeFragment.show(getChildFragmentManager(), SetAltitudeFragment.class.getName());
        });

        mBinding.setOnClickSearch(v -> searchPlace());

        // Toggles the shape menu; opening it slides in all five shape buttons with one shared
        // animation.
        mBinding.layoutExpandView.setOnCropClick(v -> {
            Animation animation = AnimationUtils.loadAnimation(getContext(), android.R.anim.slide_in_left);

            if (mBinding.layoutExpandView.containerExpandView.getVisibility() == View.VISIBLE) {
                mBinding.layoutExpandView.containerExpandView.setVisibility(View.GONE);
            } else {
                mBinding.layoutExpandView.containerExpandView.setVisibility(View.VISIBLE);
                mBinding.layoutExpandView.imgAddCoordinate.startAnimation(animation);
                mBinding.layoutExpandView.imgUploadFile.startAnimation(animation);
                mBinding.layoutExpandView.imgPolygon.startAnimation(animation);
                mBinding.layoutExpandView.imgQuadrilateral.startAnimation(animation);
                mBinding.layoutExpandView.imgCircle.startAnimation(animation);
            }
        });


        // Reads a GeoJSON FeatureCollection from the upload dialog and draws only its first
        // feature, and only when that feature is a Polygon; any other first feature hides the
        // bottom bar with an invalid-data toast.
        mBinding.layoutExpandView.setOnFileUploadClick(v -> {
            if (getActivity() == null) return;
            mBinding.layoutExpandView.containerExpandView.setVisibility(View.GONE);
            FileUploadFragment fileUploadFragment = new FileUploadFragment();
            fileUploadFragment.setOnFileAddedListener(data -> {

                if (data != null) {
                    try {
                        // FeatureCollection.fromJson throws on malformed text, and the catch below
                        // turns that, and any later exception in this block, into an "Invalid
                        // GeoJson" toast.
                        FeatureCollection collection = FeatureCollection.fromJson(data);
                        List<Feature> featureList = collection.features();
                        // An empty collection falls through silently, leaving the map and bottom
                        // bar as they were.
                        if (featureList != null && featureList.size() > 0) {
                            Feature feature = featureList.get(0);
                            if (feature.geometry() != null && feature.geometry().type().equalsIgnoreCase("Polygon")) {
                                Polygon polygon = (Polygon) feature.geometry();
                               // Only the outer ring at index 0 is kept; any inner rings of the
                               // uploaded polygon are not drawn.
                               List<Point> points = polygon.coordinates().get(0);

                                // close the ring if the first and last points differ
                                if (points.get(0).latitude() != points.get(points.size() - 1).latitude()
                                        || points.get(0).longitude() != points.get(points.size() - 1).longitude()) {
                                    // For a ring A, B, C, D the first point is appended to give A,
                                    // B, C, D, A; a ring already ending at A is left as it is.
                                    points.add(points.get(0));
                                }
                                List<List<Point>> polygon_coordinates = new ArrayList<>();
                                polygon_coordinates.add(points);
                                drawPolygon(polygon_coordinates);
                                mBinding.bottomBarContainer.setVisibility(View.VISIBLE);
                                // Clearing isCircleTap makes Continue skip the circle check;
                                // isPolygonTap keeps its earlier value, so without an earlier
                                // drawing tap Continue goes straight to validateFlightPlanData.
                                isUploaded = true;
                                isCircleTap = false;
                            } else {
                                Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.txt_invalid_file_data), Toast.LENGTH_SHORT).show();
                                mBinding.bottomBarContainer.setVisibility(View.GONE);
                            }
                        }

                    } catch (Exception e) {
                        Toast.makeText(getActivity(), "Invalid GeoJson", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    mBinding.bottomBarContainer.setVisibility(View.GONE);
                    Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.txt_something_went_wrong), Toast.LENGTH_SHORT).show();
                }
            });
            fileUploadFragment.show(getChildFragmentManager(), FileUploadFragment.class.getName());
        });

        // Coordinates typed in DrawCoordinatesFragment become one ring of a polygon; as with
        // uploads, isPolygonTap keeps its earlier value.
        mBinding.layoutExpandView.setOnAddCoordinateClick(v -> {
            mBinding.layoutExpandView.containerExpandView.setVisibility(View.GONE);
            DrawCoordinatesFragment drawCoordinatesFragment = new DrawCoordinatesFragment();
            drawCoordinatesFragment.setListener(drawCoords -> {
                List<List<Point>> listPoly = new ArrayList<>();
                listPoly.add(drawCoords);

                isCircleTap = false;
                drawPolygon(listPoly);
                mBinding.bottomBarContainer.setVisibility(View.VISIBLE);
            });
            drawCoordinatesFragment.show(getChildFragmentManager(), DrawCoordinatesFragment.class.getName());
        });

        // Places a circle of radius 500 at the camera centre and hides the bottom bar;
        // onUpdateGeoFence shows the bar only for polygons, so for a circle it returns through the
        // seek bar's Apply button.
        mBinding.layoutExpandView.setOnCircleClick(v -> {
            isCircleTap = true;
            isFromSearch = false;
            mBinding.bottomBarContainer.setVisibility(View.GONE);
            mBinding.layoutExpandView.containerExpandView.setVisibility(View.GONE);
            if (mGeoFenceView.getVisibility() != View.VISIBLE) {
                mGeoFenceView.setVisibility(View.VISIBLE);
            }
            // Returns before drawing when the map is not ready, though the overlay has already
            // been shown.
            if (this.mapboxMap == null) return;
            drawCircleGeoFence(this.mapboxMap.getCameraPosition().target);
        });

        // Switches the overlay to tap drawing with anticlockwise points and at most 12 edges; the
        // bottom bar appears once onUpdateGeoFence reports a polygon.
        mBinding.layoutExpandView.setOnPolygonClick(v -> {
            isPolygonTap = true;
            isCircleTap = false;
            mBinding.layoutExpandView.containerExpandView.setVisibility(View.GONE);
            if (mGeoFenceView.getVisibility() != View.VISIBLE) {
                mGeoFenceView.setVisibility(View.VISIBLE);
            }
            mGeoFenceView.enablePolygonDrawing(true);
            mGeoFenceView.setPointOrientation(Orientation.ANTICLOCKWISE);
            mGeoFenceView.setMaxAllowedEdgesInAPolygon(12);
            mGeoFenceView.drawPolygonGeofence();
        });

        // Same setup as the polygon button, but starts a four-sided shape through
        // drawQuadrilateralGeofence.
        mBinding.layoutExpandView.setOnRectangleClick(v -> {
            isPolygonTap = true;
            isCircleTap = false;
            mBinding.layoutExpandView.containerExpandView.setVisibility(View.GONE);
            if (mGeoFenceView.getVisibility() != View.VISIBLE) {
                mGeoFenceView.setVisibility(View.VISIBLE);
            }
            mGeoFenceView.enablePolygonDrawing(true);
            mGeoFenceView.setPointOrientation(Orientation.ANTICLOCKWISE);
            mGeoFenceView.setMaxAllowedEdgesInAPolygon(12);
            mGeoFenceView.drawQuadrilateralGeofence();

        });

        // Flies to the engine's last known location at zoom 17 when either location permission is
        // granted; with no permission, no engine, no location or no map it does nothing.
        mBinding.setOnClickLocation(v -> {
            if (getActivity() == null) return;
            if (ActivityCompat.checkSelfPermission(requireActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                    ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            if (locationEngine != null) {
                Location lastLocation = locationEngine.getLastLocation();
                if (lastLocation != null && this.mapboxMap != null) {
                    mapboxMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude()), 17));
                }
            }
        });

        // The dialog returns the chosen layers; every layer is hidden first, then each name equal
        // to State, District, Sub District or Town, ignoring case, is shown. Other names are
        // skipped, and an empty choice leaves every layer hidden.
        mBinding.setOnClickTiles(v -> new WMSLayersFragment((layersData) -> {
            mWmsLayers = layersData;
            if (mWmsPlugin != null) {
                mWmsPlugin.hideAllLayers();
                if (layersData.size() > 0) {
                    List<String> mLayers = new ArrayList<>(layersData.values());
                    for (String layerName : mLayers) {
                        if (layerName.equalsIgnoreCase("State")) {
                            mWmsPlugin.showLayer(LayerType.STATE);
                        } else if (layerName.equalsIgnoreCase("District")) {
                            mWmsPlugin.showLayer(LayerType.DISTRICT);
                        } else if (layerName.equalsIgnoreCase("Sub District")) {
                            mWmsPlugin.showLayer(LayerType.SUB_DISTRICT);
                        } else if (layerName.equalsIgnoreCase("Town")) {
                            mWmsPlugin.showLayer(LayerType.TOWN);
                        }
                    }
                }
            }

        }, mWmsLayers).show(getChildFragmentManager(), WMSLayersFragment.class.getName()));

        // Opens the sunrise and sunset dialog only once validateFlightPlanData has stored a
        // daylight response in the view model.
        mBinding.setOnClickDayLight(v -> {
            if (mViewModel != null && mViewModel.getDayLightResponse() != null) {
                DayLightTimeDialog mTimeDialog = new DayLightTimeDialog(mViewModel.getDayLightResponse().getSunriseTime(), mViewModel.getDayLightResponse().getSunsetTime());
                mTimeDialog.show(getChildFragmentManager(), DayLightTimeDialog.class.getName());
            }
        });

        // Clears the shape only after the user confirms in DeleteFlightAreaFragment; isCircleTap
        // and isPolygonTap keep their values.
        mBinding.setOnClickDelete(v -> {
            DeleteFlightAreaFragment mDeleteAreaFragment = DeleteFlightAreaFragment.newInstance();
            mDeleteAreaFragment.setOnDeleteArea(() -> {
                if (mGeoFenceView == null) return;
                mGeoFenceView.clear();
                mBinding.bottomBarContainer.setVisibility(View.GONE);
            });
            mDeleteAreaFragment.show(getChildFragmentManager(), DeleteFlightAreaFragment.class.getName());
        });

        mBinding.includeHeaderContainer.setOnClickHelpButton(v -> new EndDateFragment().show(getChildFragmentManager(), EndDateFragment.class.getName()));

        // Runs the checks in order: date and time, network, a drawn shape, then a jurisdiction
        // check chosen by how the shape was made. Only a 200 reply whose body status is true moves
        // on to validateFlightPlanData; a 200 with a false status shows nothing at all.
        mBinding.setOnClickContinue(v -> {
            if (!isDateTimeValid(true)) return;
             if(CheckPermission.isOnline(getContext()))
             {
                 getSelectedStartTime();
                 getSelectedEndTime();


                 // A missing fence stops here; from this point mGeoFenceView.getGeoFence is the
                 // shape source for every later step.
                 if (mGeoFenceView.getGeoFence() == null) {
                     Toast.makeText(getActivity(), "No shape selected", Toast.LENGTH_SHORT).show();
                     return;
                 }

                 if (mViewModel != null) {
                     // The circle flag is checked before the polygon flag, so when both are true
                     // the circle check runs; getFinalModel rebuilds the model from the views on
                     // each call.
                     if (isCircleTap) {
                         mViewModel
                                 .isValidCirclePoints(111, getFinalModel().getRadius(), getFinalModel().getGeoJSON())
                                 .observe(MapComponent.this, new Observer<Response<PanIndiaCircleResponse>>() {
                                     @Override
                                     public void onChanged(Response<PanIndiaCircleResponse> panIndiaCircleResponseResponse) {

                                         // A null response or any non-200 code shows the
                                         // jurisdiction toast.
                                         if (panIndiaCircleResponseResponse != null && panIndiaCircleResponseResponse.code() == 200) {
                                             if (panIndiaCircleResponseResponse.body().getStatus()) {
                                                 validateFlightPlanData();
                                             }
                                         } else {
                                             Toast.makeText(getContext(), "Please select Points under your jurisdiction area", Toast.LENGTH_SHORT).show();
                                         }

                                     }
                                 });
                     } else if (isPolygonTap) {
                         mViewModel
                                 .isValidPolyPoints(111, getFinalModel().getGeoJSON())
                                 .observe(MapComponent.this, new Observer<Response<PanIndiaPolygonResponse>>() {
                                     @Override
                                     public void onChanged(Response<PanIndiaPolygonResponse> panIndiaPolygonResponseResponse) {

                                         if (panIndiaPolygonResponseResponse != null && panIndiaPolygonResponseResponse.code() == 200) {
                                             if (panIndiaPolygonResponseResponse.body().getStatus()) {
                                                 validateFlightPlanData();
                                             }
                                         } else {

                                             Toast.makeText(getContext(), "Please select Points under your juridication area", Toast.LENGTH_SHORT).show();
                                         }

                                     }
                                 });
                     } else {
                         // Shapes from search, upload or typed coordinates reach this branch and
                         // skip the jurisdiction check, unless an earlier tap left one of the two
                         // flags set.
                         validateFlightPlanData();
                     }
                 }
             }
             else {
                 Toast.makeText(getContext(),getResources().getString(R.string.txt_connect_internet),Toast.LENGTH_SHORT).show();
             }


        });


        // Apply hides the radius bar and shows the bottom bar, which is how a tapped circle
        // reaches Continue.
        mBinding.seekBarContainer.setOnClickApply(v -> {
            mBinding.seekBarContainer.seekBarView.setVisibility(View.GONE);
            mBinding.bottomBarContainer.setVisibility(View.VISIBLE);
        });

        // Dragging hands each progress value to onRadiusChange; on release radiusChangeFinish
        // takes the final progress and the label shows the radius that results, in meters.
        mBinding.seekBarContainer.idSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                mBinding.seekBarContainer.idSeekBarValue.setText(mGeoFenceView.getGeoFence().getCircleRadius() + "m");
                mGeoFenceView.onRadiusChange(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                mGeoFenceView.radiusChangeFinish(seekBar.getProgress());
                mBinding.seekBarContainer.idSeekBarValue.setText(mGeoFenceView.getGeoFence().getCircleRadius() + "m");
            }
        });

        // The red marks set by showTimeError open a dialog comparing sunrise and sunset with the
        // chosen times, tagged START_TIME_ERROR or END_TIME_ERROR.
        mBinding.includeHeaderContainer.setOnClickStartTimeError(v -> {
            if (mViewModel != null && mViewModel.getDayLightResponse() != null) {
                new DayLightErrorFragment(mViewModel.getDayLightResponse().getSunriseTime(), mViewModel.getDayLightResponse().getSunsetTime(),
                        getSelectedStartTime(), getSelectedEndTime(), DayLightEnum.START_TIME_ERROR).show(getChildFragmentManager(), DayLightErrorFragment.class.getName());
            }
        });

        mBinding.includeHeaderContainer.setOnClickEndTimeError(v -> {
            if (mViewModel != null && mViewModel.getDayLightResponse() != null) {
                new DayLightErrorFragment(mViewModel.getDayLightResponse().getSunriseTime(), mViewModel.getDayLightResponse().getSunsetTime(),
                        getSelectedStartTime(), getSelectedEndTime(), DayLightEnum.END_TIME_ERROR).show(getChildFragmentManager(), DayLightErrorFragment.class.getName());
            }
        });
    }

    /**
     * Fills location from the first result's sub-district, or "NA"; the field changes only when
     * the reply arrives, so models built before then carry the previous value.
     */
    private void getLocationDetails(double lat,double lng)
    {
        mViewModel.getLocationDetails(lat,lng).observe(getViewLifecycleOwner(),response->{
            // A null body, null or empty results, or a first result without a sub-district all
            // lead to "NA".
            if(response.body()!=null && response.body().getResults()!=null && !response.body().getResults().isEmpty()
                    && response.body().getResults().get(0).getSubDistrict()!=null) {

               location= response.body().getResults().get(0).getSubDistrict().toString();
            }
            else
                location="NA";
        });

    }

    /**
     * Marks each empty field red and returns false if any is empty; the end time is checked only
     * when isEndDateTime is true. The timing rules run only once a start time has been picked in
     * its dialog, so times loaded from a saved plan are not held to them until then.
     */
    private boolean isDateTimeValid(boolean isEndDateTime) {
        boolean isValid = true;
        if (TextUtils.isEmpty(mBinding.includeHeaderContainer.startDateTv.getText())) {
            setDateAndTimeTextColor(getActivity(), mBinding.includeHeaderContainer.startDateTv, galvivio_text_colorRed);
            isValid = false;
        }
        if (TextUtils.isEmpty(mBinding.includeHeaderContainer.startTimeTv.getText())) {
            setDateAndTimeTextColor(getActivity(), mBinding.includeHeaderContainer.startTimeTv, galvivio_text_colorRed);
            isValid = false;
        }
        if (isEndDateTime && TextUtils.isEmpty(mBinding.includeHeaderContainer.endTimeTv.getText())) {
            setDateAndTimeTextColor(getActivity(), mBinding.includeHeaderContainer.endTimeTv, galvivio_text_colorRed);
            isValid = false;
        }
        if (mPickerDialog != null && mStartTimePicker != null) {
            long startTime = getSelectedStartTime();
            // The start must lie at least 24 hours (DateUtils.DAY_IN_MILLIS) ahead.
            // With now at 10:00 on the 10th, a start at 09:59 on the 11th is rejected and 10:00 on
            // the 11th passes. This check returns false at once, so later checks do not run.
            if (startTime - System.currentTimeMillis() < DateUtils.DAY_IN_MILLIS) {
                Toast.makeText(getContext(), "Select time must be greater than 24 hour from current time.", Toast.LENGTH_SHORT).show();
                setDateAndTimeTextColor(getActivity(), mBinding.includeHeaderContainer.startTimeTv, galvivio_text_colorRed);
                return false;
            }
            // Start and end share the start date, so a start of 10:00 with an end of 10:00 fails
            // while 10:01 passes; exempt users skip this rule, and it needs an end time picked in
            // its dialog.
            if (mEndTimePicker != null && !isExemption && startTime >= getSelectedEndTime()) {
                setDateAndTimeTextColor(getActivity(), mBinding.includeHeaderContainer.endTimeTv, galvivio_text_colorRed);
                Toast.makeText(getContext(), "The end time cannot be less than or equal to the start time", Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        return isValid;
    }

    /**
     * Once an altitude is chosen the search button and shape menu become usable; the help sheet
     * shows on the first choice only.
     */
    @Override
    public void onSelectAltitude(String altitude) {
        mBinding.includeHeaderContainer.altitudeTv.setText(altitude);


        mBinding.searchButton.setVisibility(View.VISIBLE);
        mBinding.searchButton.setClickable(true);
        mBinding.layoutExpandView.mainViewContainer.setVisibility(View.VISIBLE);
        if (isFirstTimeShow) {
            BottomSheetFragment.newInstance().show(getChildFragmentManager(), BottomSheetFragment.class.getName());
            isFirstTimeShow = false;
        }
    }

    @Override
    public void onCancelAltitude() {

    }

    /**
     * Sends the current model to getDayLightTime and stores the daylight data it returns. Status
     * 200 opens the police station picker, 211, 212 and 213 clear the time marks and toast the
     * reply's message, 214 opens the daylight error dialog and marks times outside daylight, and
     * any other status shows a generic error. Nothing happens when the reply or its daylight data
     * is null.
     */
    final void validateFlightPlanData() {
        mViewModel.getDayLightTime(getFinalModel().toString())
                .observe(getViewLifecycleOwner(), new Observer<FlightPlanValidationRes>() {
                    @Override
                    public void onChanged(FlightPlanValidationRes res) {

                        if (res == null) return;
                        int status = res.getStatus();
                        DayLightResponse response = res.getDayLightResponse();

                        // Stored before the null check, so a reply without daylight data clears
                        // what the daylight button and the time-error handlers rely on.
                        mViewModel.setDayLightResponse(response);

                        if (response != null) {
                            mBinding.dayLightButton.setVisibility(View.VISIBLE);
                            if (status == 200) {
                                if (res.getDayLightResponse() != null && res.getDayLightResponse().getZoneType() != null) {
                                    mBinding.includeHeaderContainer.imgStartTimeError.setVisibility(View.GONE);
                                    mBinding.includeHeaderContainer.imgEndTimeError.setVisibility(View.GONE);
                                    zoneType = res.getDayLightResponse().getZoneType();
                                    isOperatingRestrictions = res.getDayLightResponse().isIntersectingOpRestrictions();
                                    // The lookup uses the model's centre, and its reply sets
                                    // location only later.
                                    getLocationDetails(getFinalModel().getLat(),getFinalModel().getLng());

                                }

                                // Opens whether or not a zone type came back; it gets the plan
                                // from the arguments and the exemption flag, and the chosen
                                // station comes back through onContinueFlight.
                                FragmentPoliceStation mPoliceStation = FragmentPoliceStation.newInstance(flightPlanModel, isExemption);
                                mPoliceStation.setCancelable(false);
                                mPoliceStation.setStationListener(MapComponent.this);
                                mPoliceStation.show(getChildFragmentManager(), FragmentPoliceStation.class.getName());
                            } else if (status == 211) {
                                mBinding.includeHeaderContainer.imgStartTimeError.setVisibility(View.GONE);
                                mBinding.includeHeaderContainer.imgEndTimeError.setVisibility(View.GONE);
                                Toast.makeText(getActivity(), response.getMessage(), Toast.LENGTH_SHORT).show();
                            } else if (status == 212) {
                                mBinding.includeHeaderContainer.imgStartTimeError.setVisibility(View.GONE);
                                mBinding.includeHeaderContainer.imgEndTimeError.setVisibility(View.GONE);
                                Toast.makeText(getActivity(), response.getMessage(), Toast.LENGTH_SHORT).show();
                            } else if (status == 213) {
                                mBinding.includeHeaderContainer.imgStartTimeError.setVisibility(View.GONE);
                                mBinding.includeHeaderContainer.imgEndTimeError.setVisibility(View.GONE);
                                Toast.makeText(getActivity(), response.getMessage(), Toast.LENGTH_SHORT).show();
                            } else if (status == 214) {
                                DayLightErrorFragment mDayLightErrorFragment = new DayLightErrorFragment(response.getSunriseTime(), response.getSunsetTime(), getSelectedStartTime(), getSelectedEndTime(), DayLightEnum.UNKNOWN);
                                mDayLightErrorFragment.show(getChildFragmentManager(), DayLightErrorFragment.class.getName());
                                showTimeError();
                            } else {
                                Toast.makeText(getActivity(), R.string.txt_something_went_wrong, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
    }

    private PermissionsManager permissionsManager;
    /**
     * Set from the time dialogs' onTimeSet callbacks; while they are null getSelectedStartTime and
     * getSelectedEndTime fall back to the loaded plan, and isDateTimeValid skips its timing rules.
     */
    private TimePicker mStartTimePicker, mEndTimePicker;
    private TimePickerDialog mStartTimePickerDialog, mEndTimePickerDialog;


    /**
     * Zero keeps the end date dialog opening on today.
     */
    private long lastEndSelectedDate = 0;
    /**
     * Record how the current shape was made and choose which check Continue runs; setting one to
     * true clears the other in most handlers.
     */
    private boolean isCircleTap = false;
    private boolean isPolygonTap = false;

    /**
     * Limits zoom to 4 through 16, turns off rotation and fits the camera to INDIA_BOUNDS before
     * enabling the location component, then adds the WMS layer plugin and a scale bar.
     */
    @Override
    public void onMapReady(@NonNull MapboxMap mapboxMap) {
        this.mapboxMap = mapboxMap;

        this.mapboxMap.setMinZoomPreference(mMinZoom);
        this.mapboxMap.setMaxZoomPreference(mMaxZoom);
        this.mapboxMap.getUiSettings().setRotateGesturesEnabled(false);
        this.mapboxMap.moveCamera(CameraUpdateFactory.newLatLngBounds(INDIA_BOUNDS, 20, 20, 20, 20));
        enableLocationComponent();
        mWmsPlugin = new WMSLayerPlugin(mapboxMap);
        mWmsPlugin.create("110");

        // The scale bar's top margin is three quarters of the display height from displayHeight,
        // placing it in the lower part of the map.
        new ScaleBarPlugin(mBinding.mapView, mapboxMap).create(
                new ScaleBarOptions(requireContext())
                        .setTextColor(android.R.color.black)
                        .setMarginTop(displayHeight())
                        .setTextSize(30f)
                        .setMaxWidthRatio(0.7f)
                        .setBarHeight(5f)
        );

    }

    /**
     * Returns 0.75 of the display height in pixels; for a display 2000 pixels tall this gives
     * 1500.
     */
    private float displayHeight() {
        DisplayMetrics metrics = new DisplayMetrics();
        requireActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return (float) (metrics.heightPixels * 0.75);
    }

    private OnMapComponentListener onMapComponentListener;

    /**
     * With a listener set, onContinueFlight hands the model to it instead of returning it through
     * navigation.
     */
    public void setOnMapComponentListener(OnMapComponentListener onMapComponentListener) {
        this.onMapComponentListener = onMapComponentListener;
    }

    /**
     * Each lifecycle call is forwarded to the MapView first and then to the overlay.
     */
    @Override
    public void onStart() {
        super.onStart();
        mBinding.mapView.onStart();
        mGeoFenceView.onStart();
    }

    /**
     * The listener is added here and removed in onPause, so locations reach onLocationChanged only
     * while the screen is resumed.
     */
    @Override
    public void onResume() {
        super.onResume();
        mBinding.mapView.onResume();
        mGeoFenceView.onResume();

        if (locationEngine != null) {
            locationEngine.addLocationEngineListener(this);
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        mBinding.mapView.onPause();
        mGeoFenceView.onPause();

        if (locationEngine != null) {
            locationEngine.removeLocationEngineListener(this);
        }
    }

    /**
     * Besides removing the listener, stops location updates; onConnected is the only place here
     * that requests them again.
     */
    @Override
    public void onStop() {
        super.onStop();
        mBinding.mapView.onStop();
        mGeoFenceView.onStop();
        if (locationEngine != null) {
            locationEngine.removeLocationEngineListener(this);
            locationEngine.removeLocationUpdates();
        }
    }

    /**
     * Clears the WMS layers before the map views are destroyed, then deactivates the location
     * engine.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mWmsPlugin != null)
            mWmsPlugin.clear();
        mGeoFenceView.onDestroy();
        mBinding.mapView.onDestroy();
        if (locationEngine != null) {
            locationEngine.deactivate();
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mBinding.mapView.onLowMemory();
        mGeoFenceView.onLowMemory();
    }

    /**
     * Saves the MapView state that its onCreate in onCreateView restores.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        mBinding.mapView.onSaveInstanceState(outState);
    }

    /**
     * Called by the Mapbox location engine once it connects; updates are requested only while a
     * fine or coarse location permission is still held.
     */
    @SuppressLint("MissingPermission")
    @Override
    public void onConnected() {
        if (getContext() == null) return;
        if (ActivityCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        locationEngine.requestLocationUpdates();
    }

    /**
     * Opens on today, or on lastSelectedDate when one is stored. Picking a day writes it to both
     * date texts, since getSelectedEndTime also takes its day from this dialog. Days run from this
     * moment tomorrow to four days after that, so with today on the 10th the 11th to the 15th can
     * be chosen.
     */
    private void initiateDatePicker() {
        Calendar calendar = Calendar.getInstance();
        if (lastSelectedDate < 1) {
            calendar.setTime(new Date());
        } else {
            calendar.setTime(new Date(lastSelectedDate));
        }
        mPickerDialog = new DatePickerDialog(getActivity(), (datePicker, year, month, day) -> {
            mBinding.includeHeaderContainer.startDateTv.setText(getFormattedDate(day, month, year));
            mBinding.includeHeaderContainer.endDateTv.setText(getFormattedDate(day, month, year));
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date());
        cal.add(Calendar.DATE, 1);
        mPickerDialog.getDatePicker().setMinDate(cal.getTimeInMillis());
        mPickerDialog.getDatePicker().setMaxDate(cal.getTimeInMillis() + DateUtils.DAY_IN_MILLIS * 4);
    }

    /**
     * Sets only the end date text and allows days from tomorrow onward with no upper limit.
     */
    private void initiateEndDatePicker() {
        Calendar calendar = Calendar.getInstance();
        if (lastEndSelectedDate < 1) {
            calendar.setTime(new Date());
        } else {
            calendar.setTime(new Date(lastEndSelectedDate));
        }
        mEndDatePicker = new DatePickerDialog(getActivity(), (datePicker, year, month, day) -> {
            mBinding.includeHeaderContainer.endDateTv.setText(getFormattedDate(day, month, year));
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date());
        cal.add(Calendar.DATE, 1);
        mEndDatePicker.getDatePicker().setMinDate(cal.getTimeInMillis());
    }


    /**
     * A startDate of zero or less opens the dialog at 12:00, otherwise at the hour and minute of
     * that instant; the final false gives a 12-hour clock.
     */
    private void initStartTimePicker(long startDate) {
        Calendar calendar = Calendar.getInstance();
        if (startDate < 1) {
            calendar.set(Calendar.HOUR_OF_DAY, 12);
            calendar.set(Calendar.MINUTE, 00);
        } else {
            calendar.setTime(new Date(startDate));
        }
        mStartTimePickerDialog = new TimePickerDialog(getContext(), new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
                // Keeps the dialog's TimePicker so getSelectedStartTime can read its hour and
                // minute later; until this first runs the start time comes from the loaded plan.
                mStartTimePicker = timePicker;
                mBinding.includeHeaderContainer.startTimeTv.setText(getFormattedTime(hourOfDay, minute));
                // validates and highlights the selected values
                isDateTimeValid(false);
            }
        }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), false);
    }

    /**
     * Same defaults as the start dialog; the chosen time is always paired with the start date when
     * getSelectedEndTime builds the instant.
     */
    private void initEndTimePicker(long endDate) {
        Calendar calendar = Calendar.getInstance();
        if (endDate < 1) {
            calendar.set(Calendar.HOUR_OF_DAY, 12);
            calendar.set(Calendar.MINUTE, 00);
        } else {
            calendar.setTime(new Date(endDate));
        }
        mEndTimePickerDialog = new TimePickerDialog(getActivity(), (timePicker, hourOfDay, minute) -> {
            mEndTimePicker = timePicker;
            mBinding.includeHeaderContainer.endTimeTv.setText(getFormattedTime(hourOfDay, minute));
            // validates and highlights the selected values
            isDateTimeValid(true);
        }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), false);
    }

    /**
     * Ignores locations until the map is ready; the first one after that moves the camera to zoom
     * 16, and later ones are only drawn by the location component.
     */
    @Override
    public void onLocationChanged(Location location) {
        if (mapboxMap == null)
            return;
        LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
        if (isFirstTime) {
            mapboxMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16));
            isFirstTime = false;
        }
    }


    /**
     * Only the first entry of grantResults decides whether enableLocationComponent is retried.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_CODE_LOCATION && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            enableLocationComponent();
        }
    }

    /**
     * Retries only once the map exists, since enableLocationComponent returns early without one.
     */
    @Override
    public void onPermissionResult(boolean granted) {
        if (granted && mapboxMap != null) {
            enableLocationComponent();
        }
    }

    /**
     * With permission, activates the location component using one icon for every state and the
     * screen's zoom limits, then listens to its engine; CameraMode.NONE leaves the camera alone
     * and RenderMode.COMPASS shows the bearing. Without permission it asks for one under
     * REQUEST_CODE_LOCATION.
     */
    @SuppressWarnings({"MissingPermission"})
    private void enableLocationComponent() {
        if (CheckPermission.checkLocationPermission(requireContext())) {

            LocationComponentOptions options = LocationComponentOptions.builder(getContext())
                    .trackingGesturesManagement(false)
                    .foregroundDrawable(R.drawable.ic_location)
                    .backgroundDrawable(R.drawable.ic_location)
                    .foregroundDrawableStale(R.drawable.ic_location)
                    .backgroundDrawableStale(R.drawable.ic_location)
                    .minZoom(mMinZoom)
                    .maxZoom(mMaxZoom)
                    .build();

            // A call before onMapReady stops here after building the options, and onMapReady calls
            // this method again.
            if (mapboxMap == null) return;
            LocationComponent locationComponent = mapboxMap.getLocationComponent();
            locationComponent.activateLocationComponent(getContext(), options);
            locationComponent.setLocationComponentEnabled(true);
            locationEngine = locationComponent.getLocationEngine();
            if (locationEngine != null) {
                locationEngine.addLocationEngineListener(this);
            }
            locationComponent.setCameraMode(CameraMode.NONE);
            locationComponent.setRenderMode(RenderMode.COMPASS);
        } else {
            CheckPermission.requestLocationPermission(this, REQUEST_CODE_LOCATION);
        }
    }


    /**
     * Applies the same zoom limits to the map the overlay hands over.
     */
    @Override
    public void onGeoFenceReady(MapboxMap map) {
        map.setMaxZoomPreference(mMaxZoom);
        map.setMinZoomPreference(mMinZoom);
    }

    /**
     * The radius seek bar shows only for circles not placed by search.
     */
    @Override
    public void geoFenceType(boolean isPolygon) {
        mBinding.seekBarContainer.seekBarView.setVisibility(!isFromSearch && !isPolygon ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onMapError(int errorCode, String errorMessage) {

    }

    /**
     * A polygon shows the bottom bar, a null fence hides it, and a circle leaves it as it is.
     */
    @Override
    public void onUpdateGeoFence(GeoFence geoFence) {
        if (geoFence != null) {
            if (geoFence.isPolygon())
                mBinding.bottomBarContainer.setVisibility(View.VISIBLE);
        } else
            mBinding.bottomBarContainer.setVisibility(View.GONE);
    }

    @Override
    public void onExplanationNeeded(List<String> permissionsToExplain) {

    }


    @Override
    public void hasIntersectionPoints() {

    }

    @Override
    public void onCircleRadiusChanging(int radius) {

    }


    /**
     * Opens full-screen place search on a white background; the result comes back to
     * onActivityResult under request code 1001.
     */
    private void searchPlace() {
        PlaceOptions options = PlaceOptions.builder().backgroundColor(requireContext().getResources().getColor(R.color.galvivio_color_white)).build(PlaceOptions.MODE_FULLSCREEN);
        Intent intent = new PlaceAutocomplete.IntentBuilder()
                .placeOptions(options)
                .build(getActivity());
        startActivityForResult(intent, 1001);

    }


    /**
     * Replaces any current shape with a circle of radius 500 at the given centre; a null centre
     * leaves the map unchanged.
     */
    private void drawCircleGeoFence(LatLng centre) {
        if (centre == null) return;
        GeoFence geoFence = new GeoFence();
        geoFence.setPolygon(false);
        geoFence.setCircleCenter(centre);
        geoFence.setCircleRadius(500);
        mGeoFenceView.setGeoFence(geoFence);
    }

    /**
     * Combines the start date dialog's day with the start TimePicker's hour and minute; before a
     * time is picked it falls back to the loaded plan's start, and with neither it returns 0.
     */
    private long getSelectedStartTime() {
        if (mPickerDialog != null && mStartTimePicker != null) {
            return Utils.getTimeInMilliSeconds(mPickerDialog.getDatePicker().getDayOfMonth(), mPickerDialog.getDatePicker().getMonth(), mPickerDialog.getDatePicker().getYear(), mStartTimePicker.getCurrentHour(), mStartTimePicker.getCurrentMinute());
        } else if (flightPlanModel != null) {
            return flightPlanModel.getStartDate();
        }

        return 0;
    }

    /**
     * Uses the start date dialog's day, not the end date dialog, with the end TimePicker's time;
     * the fallbacks are the same as in getSelectedStartTime.
     */
    private long getSelectedEndTime() {
        if (mPickerDialog != null && mEndTimePicker != null) {
            return Utils.getTimeInMilliSeconds(mPickerDialog.getDatePicker().getDayOfMonth(), mPickerDialog.getDatePicker().getMonth(), mPickerDialog.getDatePicker().getYear(), mEndTimePicker.getCurrentHour(), mEndTimePicker.getCurrentMinute());
        } else if (flightPlanModel != null) {
            return flightPlanModel.getEndDate();
        }
        return 0;
    }

    /**
     * Marks the start time when it is before sunrise and the end time when it is after sunset;
     * exempt users get no marks. The marks are cleared when a time is picked again, by statuses
     * 211 to 213, and by a 200 reply that carries a zone type.
     */
    private void showTimeError() {
        if (!isExemption && mViewModel != null && mViewModel.getDayLightResponse() != null) {
            if (getSelectedStartTime() < mViewModel.getDayLightResponse().getSunriseTime()) {
                mBinding.includeHeaderContainer.imgStartTimeError.setVisibility(View.VISIBLE);
            }
            if (getSelectedEndTime() > mViewModel.getDayLightResponse().getSunsetTime()) {
                mBinding.includeHeaderContainer.imgEndTimeError.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Builds the final model, adds the chosen station and delivers it, to the listener if one is
     * set, otherwise as "onSuccess" on the previous back stack entry before this screen is popped.
     */
    @Override
    public void onContinueFlight(String policeStationName) {
        mBinding.bottomBarContainer.setVisibility(View.GONE);

            if (onMapComponentListener != null) {
                FlightPlanModel model = getFinalModel();
                if (model != null) model.setPoliceStationName(policeStationName);
                onMapComponentListener.onSuccess(model);
            } else {

                FlightPlanModel model = getFinalModel();
                if (model != null) model.setPoliceStationName(policeStationName);
                NavHostFragment.findNavController(MapComponent.this)
                        .getPreviousBackStackEntry().getSavedStateHandle().set("onSuccess", model);
                NavHostFragment.findNavController(MapComponent.this).popBackStack();
            }
    }

    /**
     * Replaces the current shape with a polygon made from the given rings; null or empty input is
     * ignored.
     */
    private void drawPolygon(List<List<Point>> polygon_coordinates) {
        if (polygon_coordinates == null || polygon_coordinates.size() < 1) return;
        GeoFence geoFence = new GeoFence();
        geoFence.setPolygon(true);
        geoFence.setPolygon(polygon_coordinates);
        mGeoFenceView.setGeoFence(geoFence);

    }

    /**
     * Builds a one-feature collection, either the first ring's points as a MultiPoint or the
     * circle centre as a Point; it returns null with no fence, or with a circle that has no
     * centre.
     */
    private FeatureCollection getShapeJson() {
        FeatureCollection collection = null;
        if (mGeoFenceView != null && mGeoFenceView.getGeoFence() != null) {
            Feature feature = null;
            if (mGeoFenceView.getGeoFence().isPolygon()) {
                List<List<List<Point>>> polygonCoordinates = new ArrayList<>();
                polygonCoordinates.add(mGeoFenceView.getGeoFence().getPolygon());
                feature = Feature.fromGeometry(MultiPoint.fromLngLats(mGeoFenceView.getGeoFence().getPolygon().get(0)));
            } else if (mGeoFenceView.getGeoFence().getCircleCenter() != null) {
                feature = Feature.fromGeometry(Point.fromLngLat(mGeoFenceView.getGeoFence().getCircleCenter().getLongitude(),
                        mGeoFenceView.getGeoFence().getCircleCenter().getLatitude()));
            }

            if (feature != null) {
                collection = FeatureCollection.fromFeature(feature);
            }

        }
        return collection;
    }

    /**
     * Reads every input back from the views: altitude from its text, with 0 when empty, centre,
     * shape and radius from the fence, and times from the pickers or the loaded plan. A circle of
     * radius 500 gives radius 500, shapeType "Circle" and a Point collection, while a polygon
     * keeps radius -1. It returns null when there is no fence.
     */
    private FlightPlanModel getFinalModel() {
        FlightPlanModel model = null;
        // Integer.parseInt throws if the altitude text is not a plain integer, as written by
        // onSelectAltitude or setUi.
        int altitude = TextUtils.isEmpty(mBinding.includeHeaderContainer.altitudeTv.getText()) ? 0 : Integer.parseInt(mBinding.includeHeaderContainer.altitudeTv.getText().toString());
        Double lat = 0.0;
        Double lng = 0.0;
        Integer radius = -1;
        long startTime = 0, endTime = 0;
        if (mGeoFenceView != null && mGeoFenceView.getGeoFence() != null) {
            boolean isCircle = false;
            FeatureCollection mCollection = null;
            String shapeType = null;
            if (mGeoFenceView.getGeoFence().isPolygon()) {
                lat = mGeoFenceView.getGeoFence().getPolygonCentre() != null ? mGeoFenceView.getGeoFence().getPolygonCentre().getLatitude() : 0;
                lng = mGeoFenceView.getGeoFence().getPolygonCentre() != null ? mGeoFenceView.getGeoFence().getPolygonCentre().getLongitude() : 0;
                // All rings of the fence go into the Polygon, unlike getShapeJson, which keeps
                // only the first ring's points.
                mCollection = FeatureCollection.fromFeature(Feature.fromGeometry(Polygon.fromLngLats(Objects.requireNonNull(mGeoFenceView.getGeoFence().getPolygon()))));
                shapeType = "Polygon";
            } else {
                lat = mGeoFenceView.getGeoFence().getCircleCenter() != null ? mGeoFenceView.getGeoFence().getCircleCenter().getLatitude() : 0;
                lng = mGeoFenceView.getGeoFence().getCircleCenter() != null ? mGeoFenceView.getGeoFence().getCircleCenter().getLongitude() : 0;
                radius = mGeoFenceView.getGeoFence().getCircleRadius() != null ? mGeoFenceView.getGeoFence().getCircleRadius() : 0;
                // A circle without a centre keeps isCircle false and shapeType null, with lat and
                // lng at 0.
                if (mGeoFenceView.getGeoFence().getCircleCenter() != null) {
                    mCollection = FeatureCollection.fromFeature(Feature.fromGeometry(Point.fromLngLat(mGeoFenceView.getGeoFence().getCircleCenter().getLongitude(),
                            mGeoFenceView.getGeoFence().getCircleCenter().getLatitude())));
                    shapeType = "Circle";
                    isCircle = true;
                }
            }
            startTime = getSelectedStartTime();
            endTime = getSelectedEndTime();

            // the model receives the longitude before the latitude
            model = new FlightPlanModel(mCollection, altitude, lng, lat, startTime, endTime, radius, isUploaded, zoneType, shapeType, isOperatingRestrictions, isExemption,location, isCircle,operations);
        }
        return model;
    }

    /**
     * Plan passed in the arguments; it drives setUi and is the fallback for the start and end
     * times.
     */
    private FlightPlanModel flightPlanModel;

    /**
     * When a plan was passed, fills the header and redraws its shape. It then always creates the
     * four picker dialogs, seeding the time dialogs with the plan's times or with 12:00 when there
     * is no plan.
     */
    private void setUi() {
        long startTime = 0, endTime = 0;
        if (flightPlanModel != null) {
            startTime = flightPlanModel.getStartDate();
            endTime = flightPlanModel.getEndDate();
            // Here the end date text comes from the plan's end date, while later picks copy the
            // start date into it.
            mBinding.includeHeaderContainer.startDateTv.setText(Utils.getSelectedDate(flightPlanModel.getStartDate()));
            mBinding.includeHeaderContainer.endDateTv.setText(Utils.getSelectedDate(flightPlanModel.getEndDate()));
            mBinding.includeHeaderContainer.startTimeTv.setText(Utils.getFormattedTime(flightPlanModel.getStartDate()));
            mBinding.includeHeaderContainer.endTimeTv.setText(Utils.getFormattedTime(flightPlanModel.getEndDate()));
            // Altitude is kept as text so getFinalModel can parse it back.
            mBinding.includeHeaderContainer.altitudeTv.setText(flightPlanModel.getAltitude() + "");
            mBinding.searchButton.setVisibility(View.VISIBLE);
            mBinding.layoutExpandView.mainViewContainer.setVisibility(View.VISIBLE);
            // A loaded plan is redrawn from its first feature. A Polygon is drawn as given, and a
            // Point becomes a circle through drawCircleGeoFence, which then takes the plan's radius.
            List<Feature> featureList = FeatureCollection.fromJson(flightPlanModel.getGeoJSON()).features();
            if (featureList != null && featureList.size() > 0) {
                Feature feature = featureList.get(0);
                if (feature.geometry() != null && feature.geometry().type().equalsIgnoreCase("Polygon")) {
                    Polygon polygon = (Polygon) feature.geometry();
                    drawPolygon(polygon.coordinates());
                    mBinding.bottomBarContainer.setVisibility(View.VISIBLE);

                } else if (feature.geometry() != null && feature.geometry().type().equalsIgnoreCase("Point")) {
                    Point point = (Point) feature.geometry();
                    drawCircleGeoFence(new LatLng(point.latitude(), point.longitude()));
                    // A radius of 0 or less keeps the 500 set by drawCircleGeoFence.
                    if (flightPlanModel.getRadius() > 0) mGeoFenceView.getGeoFence().setCircleRadius(flightPlanModel.getRadius());
                }
                // Shown whenever the saved plan has at least one feature, even when its type is
                // neither Polygon nor Point.
                mGeoFenceView.setVisibility(View.VISIBLE);
                mBinding.dayLightButton.setVisibility(View.VISIBLE);
            }
        }

        // These run even without a plan, so the click handlers in onActivityCreated always find
        // their dialogs.
        initiateDatePicker();
        initStartTimePicker(startTime);
        initiateEndDatePicker();
        initEndTimePicker(endTime);
    }
    /**
     * Writes an "Authencationfailed" entry with a null value on the previous back stack entry and
     * leaves this screen; checkExemption calls it on a 400 or 401 reply.
     */
    public void navigateBack() {
        NavHostFragment.findNavController(MapComponent.this).getPreviousBackStackEntry()
                .getSavedStateHandle().set("Authencationfailed", null);
        NavHostFragment.findNavController(this).popBackStack();
    }
}
