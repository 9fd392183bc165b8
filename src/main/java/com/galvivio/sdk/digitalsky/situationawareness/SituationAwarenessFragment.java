/*
 * Shows flight plan data points as markers on a map for a chosen date and time, reloads them
 * periodically, and offers filter, WMS boundary layer, place search, zoom and device location
 * controls. onCreateView registers an observer on the activity-scoped view model and a runnable
 * that calls resetData; onMapReady stores the map, creates the layer plugin and starts the first
 * load. Each observed response is saved in the view model and passed to setMarker, which redraws
 * symbols from the view model's filtered points and fits the camera. Date, time and filter
 * callbacks all build the request from getSelectedStartTime and getselectedFilter. The lifecycle
 * callbacks forward to the MapView and pause or resume the reload loop through the shared handler.
 */
package com.galvivio.sdk.digitalsky.situationawareness;

import android.Manifest;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mapbox.android.core.location.LocationEngine;
import com.mapbox.android.core.location.LocationEngineListener;
import com.mapbox.android.core.permissions.PermissionsListener;
import com.mapbox.android.core.permissions.PermissionsManager;
import com.mapbox.geojson.Point;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;
import com.mapbox.mapboxsdk.location.LocationComponent;
import com.mapbox.mapboxsdk.location.LocationComponentOptions;
import com.mapbox.mapboxsdk.location.modes.CameraMode;
import com.mapbox.mapboxsdk.location.modes.RenderMode;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback;
import com.mapbox.mapboxsdk.utils.BitmapUtils;
import com.galvivio.sdk.R;
import com.galvivio.sdk.databinding.FragmentSituationAwarenessBinding;
import com.galvivio.sdk.digitalsky.common.plugin.LayerType;
import com.galvivio.sdk.digitalsky.common.plugin.WMSLayerPlugin;
import com.galvivio.sdk.digitalsky.common.ui.WMSLayersFragment;
import com.galvivio.sdk.digitalsky.flightplan.MapComponent;
import com.galvivio.sdk.digitalsky.situationawareness.viewmodel.SituationalAwarenessViewModel;
import com.galvivio.sdk.digitalsky.situationawareness.vo.DataPoint;
import com.galvivio.sdk.digitalsky.situationawareness.vo.SelectedFilterModel;
import com.galvivio.sdk.digitalsky.situationawareness.vo.filter.FilterRequest;
import com.galvivio.sdk.digitalsky.utils.CheckPermission;
import com.galvivio.sdk.digitalsky.utils.EncryptedPreferenceHelper;
import com.galvivio.sdk.digitalsky.utils.Utils;
import com.galvivio.sdk.plugin.annotation.OnSymbolClickListener;
import com.galvivio.sdk.plugin.annotation.Symbol;
import com.galvivio.sdk.plugin.annotation.SymbolManager;
import com.galvivio.sdk.plugin.annotation.SymbolOptions;
import com.galvivio.sdk.plugin.scalebar.ScaleBarOptions;
import com.galvivio.sdk.plugin.scalebar.ScaleBarPlugin;
import com.galvivio.sdk.plugins.places.autocomplete.model.PlaceOptions;
import com.galvivio.sdk.plugins.places.autocomplete.ui.PlaceAutocompleteFragment;
import com.galvivio.sdk.plugins.places.autocomplete.ui.PlaceSelectionListener;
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

/**
 * The type Situation awareness fragment.
 */
public class SituationAwarenessFragment extends Fragment implements OnMapReadyCallback, LocationEngineListener, PermissionsListener {

    /**
     * The M binding.
     */
    FragmentSituationAwarenessBinding mBinding;
    /**
     * The M view model.
     */
    SituationalAwarenessViewModel mViewModel;
    /**
     * The Cldr.
     */
    private Calendar calendar;
    /**
     * The M picker dialog.
     */
    private DatePickerDialog mPickerDialog;
    /**
     * Millisecond time of the last date picked, stored at midnight; 0 means no date has been
     * picked, so the date dialog opens on today.
     */
    private long lastSelectedDate = 0;
    /**
     * The M time picker.
     */
    private TimePicker mTimePicker;
    /**
     * The M map box map.
     */
    MapboxMap mapboxMap;
    /**
     * The permissions manager.
     */
    private PermissionsManager permissionsManager;
    /**
     * The Location engine.
     */
    private LocationEngine locationEngine;
    /**
     * The M wms plugin.
     */
    private WMSLayerPlugin mWmsPlugin = null;
    /**
     * The M wms layers.
     */
    private HashMap<Integer, String> mWmsLayers = null;

    /**
     * Read from the "id" argument and passed as the user value to every resetData call.
     */
    private String mEmail;
    /**
     * Passed to FilterFragment when the filter list is opened.
     */
    private String userType;
    private String token;
    /**
     * The K ref id.
     */
    private String KEY_REF_ID = "key_ref_id";
    /**
     * The Symbol manager.
     */
    private SymbolManager symbolManager = null;
    /**
     * The Handler.
     */
    Handler handler = new Handler();
    /**
     * The Runnable.
     */
    Runnable runnable;
    /**
     * The Scale bar plugin.
     */
    private ScaleBarPlugin scaleBarPlugin;
    /**
     * The Bitmap.
     */
    Bitmap bitmap;
    /**
     * The M request.
     */
    FilterRequest mRequest = null;
    /**
     * The Should stop loop.
     */
    boolean shouldStopLoop = false;

    /**
     * Sets the raster style and other-URL flags on the account manager singleton, prepares
     * encrypted preferences, reads the arguments and hides the action bar while this screen is
     * shown.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GalviVioAccountManager.getInstance().setUsingRasterStyle(true);
        GalviVioAccountManager.getInstance().setAllowOtherUrls(true);
        try {
            // A security or I/O failure here is only printed, so the token read below still runs.
            EncryptedPreferenceHelper.initEncryptedSharedPreference(getContext());
        } catch (GeneralSecurityException | IOException e) {
            e.printStackTrace();
        }
        if (getArguments() != null) {
            mEmail = getArguments().getString("id");
            userType = getArguments().getString("userType");

        }

        EncryptedPreferenceHelper.readAccessToken();
        if (getActivity() != null)
            Objects.requireNonNull(((AppCompatActivity) getActivity()).getSupportActionBar()).hide();

        GalviVioAccountManager.getInstance().setUsingRasterStyle(true);
        GalviVioAccountManager.getInstance().setAllowOtherUrls(true);

    }

    /**
     * Inflates the layout, takes the view model from the hosting activity so it outlives this
     * view, seeds the date and time labels with the current time, and wires every button to its
     * handler.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_situation_awareness, container, false);
        if (getActivity() != null)
            mViewModel = new ViewModelProvider(getActivity()).get(SituationalAwarenessViewModel.class);
        mBinding.awarenessHeader.setFlightNo("Flights Plan");
        mBinding.layoutDateTime.tvSelectDate.setText(Utils.getFormattedDate(System.currentTimeMillis()));
        mBinding.layoutDateTime.tvSelectTime.setText(Utils.getFormattedTime(System.currentTimeMillis()));
        mBinding.mapView.onCreate(savedInstanceState);
        mBinding.mapView.getMapAsync(this);
        mBinding.mapView.setStyleUrl(Utils.STYLE_URL);
        // When offline, only a toast is shown: no observer is added and no reload runnable is
        // created.
        if (CheckPermission.isOnline(requireContext())) {
            setSituationalData();
            // Each run reloads data for the start time shown in the pickers; the filter goes as
            // the SelectedFilterModel text, or an empty string when no filter group is set.
            runnable = () -> {
                if (!shouldStopLoop) {
                    mViewModel.resetData(getSelectedStartTime(), mEmail, getContext(), getselectedFilter(mRequest) == null ? "" : getselectedFilter(mRequest).toString());
                }
            };
        } else {
            Toast.makeText(requireContext(), getResources().getString(R.string.txt_connect_internet), Toast.LENGTH_SHORT).show();
        }
        // This first post loads data at once; later runs are scheduled by the observer in
        // setSituationalData.
        handler.post(runnable);
        mBinding.awarenessHeader.setOnBackClick(view -> navigateBack(false));
        mBinding.setOnSearchClick(view -> searchPlace());
        // Opens a date dialog on the last picked day, or on today when none has been picked yet.
        mBinding.layoutDateTime.setOnDateClickListener(view -> {


            calendar = Calendar.getInstance();
            if (lastSelectedDate < 1) {
                calendar.setTime(new Date());
            } else {

                calendar.setTime(new Date(lastSelectedDate));
            }


            if (getContext() != null) {
                mPickerDialog = new DatePickerDialog(getContext(), (datePicker, year, monthOfYear, dayOfMonth) -> {
                    mBinding.layoutDateTime.tvSelectDate.setText(Utils.getDatePickerFormat(calendar.get(Calendar.DAY_OF_WEEK), dayOfMonth, monthOfYear, year));
                    // Runs before lastSelectedDate is updated; getSelectedStartTime reads the
                    // dialog's date picker once a time has been chosen, otherwise it parses the
                    // label set just above.
                    mViewModel.resetData(getSelectedStartTime(), mEmail, getContext(), getselectedFilter(mRequest) == null ? "" : getselectedFilter(mRequest).toString());
                    // Saved at hour 0 and minute 0, so the next dialog opens on the chosen day
                    // rather than the current one.
                    lastSelectedDate = Utils.getTimeInMilliSeconds(dayOfMonth, monthOfYear, year, 0, 0);

                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                mPickerDialog.show();
            }
        });
        // The current selection is handed to the layers dialog; on return it replaces the stored
        // map, hides every layer and shows each name it matches, ignoring case, so an empty
        // selection leaves all layers hidden and unknown names are skipped. Before the map is
        // ready the plugin is null, so the choice is stored but not applied.
        mBinding.setOnLayerClick(view -> new WMSLayersFragment(selectedLayers -> {
            this.mWmsLayers = selectedLayers;
            if (mWmsPlugin != null) {
                mWmsPlugin.hideAllLayers();
                if (selectedLayers.size() > 0) {
                    ArrayList<String> mLayers = new ArrayList<>(selectedLayers.values());
                    for (String layer : mLayers) {
                        if (layer.equalsIgnoreCase("State")) {
                            mWmsPlugin.showLayer(LayerType.STATE);
                        } else if (layer.equalsIgnoreCase("District")) {
                            mWmsPlugin.showLayer(LayerType.DISTRICT);
                        } else if (layer.equalsIgnoreCase("Sub District")) {
                            mWmsPlugin.showLayer(LayerType.SUB_DISTRICT);
                        } else if (layer.equalsIgnoreCase("Town")) {
                            mWmsPlugin.showLayer(LayerType.TOWN);
                        }

                    }
                }
            }

        }, mWmsLayers).show(getChildFragmentManager(), WMSLayersFragment.class.getName()));

        // The dialog always opens at 12:00 in 12-hour mode, not at the time currently shown.
        mBinding.layoutDateTime.setOnTimeClickListener(view -> new TimePickerDialog(getActivity(), (timePicker, hour, min) -> {

            // Kept so getSelectedStartTime can read the chosen hour and minute from this widget.
            mTimePicker = timePicker;
            mBinding.layoutDateTime.tvSelectTime.setText(Utils.getFormattedTime(hour, min));
            mViewModel.resetData(getSelectedStartTime(), mEmail, getContext(), getselectedFilter(mRequest) == null ? "" : getselectedFilter(mRequest).toString());
        }, 12, 0, false).show());
        // Opens only once a flight plan with a summary has been loaded; the dialog gets that
        // summary, the current filter request and the user type.
        mBinding.awarenessHeader.setOnFilterListClick(view -> {
            if (mViewModel.getFlightPlan() != null) {
                if (mViewModel.getFlightPlan().getSummary() != null) {
                    FilterFragment fragment = FilterFragment.newInstance(mViewModel.getFlightPlan().getSummary(), mViewModel.getFilterRequest(), userType);
                    // The new filter is stored and markers are redrawn right away from the view
                    // model's filtered points; the server-side filter text changes only at the
                    // next reload, since no resetData call happens here.
                    fragment.setCallBack(mRequest -> {
                        mViewModel.setFilterRequest(mRequest);
                        this.mRequest = mRequest;
                        setMarker();
                    });
                    fragment.show(getChildFragmentManager(), FilterFragment.class.getName());
                }
            }
        });
        // Zoom buttons do nothing until onMapReady has stored the map.
        mBinding.setOnZoomInClick(view -> {
            if (mapboxMap != null) {
                mapboxMap.animateCamera(CameraUpdateFactory.zoomIn());
            }
        });
        mBinding.setOnZoomOutClick(view -> {
            if (mapboxMap != null) {
                mapboxMap.animateCamera(CameraUpdateFactory.zoomOut());
            }
        });
        mBinding.setOnLocationClick(view -> enableLocationComponent());
        return mBinding.getRoot();
    }

    /**
     * This will be used in filter UI side for set the data according filter
     */
    private SelectedFilterModel getselectedFilter(FilterRequest mRequest) {
        // Every caller passes this same field, so the assignment leaves it unchanged.
        this.mRequest = mRequest;
        SelectedFilterModel mModel = null;
        // A null request gives a null model, which callers turn into an empty filter string.
        if (mRequest != null) {

            List<String> mStatus = null;
            // Each group list stays null unless at least one of its flags is set, and values are
            // wrapped in double quotes; for example planned and approved give ["\"SUBMITTED\"",
            // "\"APPROVED\""], since planned maps to SUBMITTED.
            if (this.mRequest.isApproved() || this.mRequest.isPlanned()) {
                mStatus = new ArrayList<>();
                if (this.mRequest.isPlanned()) {
                    mStatus.add(appendStringQuotes("SUBMITTED"));
                }
                if (this.mRequest.isApproved()) {
                    mStatus.add(appendStringQuotes("APPROVED"));
                }
            }
            List<String> mRiskLevel = null;
            if (this.mRequest.isGreen() || this.mRequest.isYellow() || this.mRequest.isRed()) {
                mRiskLevel = new ArrayList<>();
                if (this.mRequest.isGreen()) {
                    mRiskLevel.add(appendStringQuotes("GREEN"));
                }
                if (this.mRequest.isYellow()) {
                    mRiskLevel.add(appendStringQuotes("YELLOW"));
                }

                if (this.mRequest.isRed()) {
                    mRiskLevel.add(appendStringQuotes("RED"));
                }
            }


            List<String> mFlightType = null;
            if (this.mRequest.isSmall() || this.mRequest.isMedium() || this.mRequest.isLarge() || this.mRequest.isNano() || this.mRequest.isMicro()) {
                mFlightType = new ArrayList<>();
                if (this.mRequest.isMicro()) {
                    mFlightType.add(appendStringQuotes("MICRO"));
                }
                if (this.mRequest.isNano()) {
                    mFlightType.add(appendStringQuotes("NANO"));
                }
                if (this.mRequest.isSmall()) {
                    mFlightType.add(appendStringQuotes("SMALL"));
                }
                if (this.mRequest.isMedium()) {
                    mFlightType.add(appendStringQuotes("MEDIUM"));
                }
                if (this.mRequest.isLarge()) {
                    mFlightType.add(appendStringQuotes("LARGE"));
                }
            }

            // A model is built when any group is non-null; with only green set it holds null
            // status, ["\"GREEN\""] risk and null type. A request with every flag false returns
            // null.
            if (mStatus != null || mFlightType != null || mRiskLevel != null) {
                mModel = new SelectedFilterModel(mStatus, mFlightType, mRiskLevel);
            }
        }

        return mModel;
    }

    /**
     * Method to set the Situation data which will get from backend
     */
    private void setSituationalData() {
        // The observer is tied to the view's lifecycle, so it stops receiving responses when the
        // view is destroyed and is added again with the next view.
        mViewModel.getFlightPlanLiveData().observe(getViewLifecycleOwner(), response -> {
            // Each response schedules the next reload 60 seconds later, so this observer drives
            // the refresh loop. The loop pauses when onPause removes the pending runnable and
            // starts again in onResume; it ends when shouldStopLoop is true.
            handler.postDelayed(runnable, 60000);
            if (response != null) {
                // Null responses and any status other than 200 are ignored, though the next reload
                // was already scheduled above.
                if (response.getStatus() == 200) {
                    // Markers are redrawn only when the response differs from the stored plan, so
                    // a poll returning the same data leaves the map and camera as they are. An empty
                    // list of data points clears the markers and shows a count of 0.
                    if (mViewModel.getFlightPlan() == null || !response.equals(mViewModel.getFlightPlan())) {
                        if (response.getDataPoints() != null) {
                            // The count comes from the response's full list of data points, not
                            // from the filtered points drawn on the map.
                            mBinding.awarenessHeader.setFlightNo("Flight Plans(" + response.getDataPoints().size() + ")");
                            mViewModel.setFlightPlan(response);
                            setMarker();
                        }
                    }
                }
            }
        });

    }

    /**
     * Shows the action bar again, which this screen hides, before leaving.
     */
    public void navigateBack(boolean isAuthencationFailed) {

        if (getActivity() != null) {
            Objects.requireNonNull(((AppCompatActivity) getActivity()).getSupportActionBar()).show();
        }
        if (isAuthencationFailed) {
            // On authentication failure the key "Authencationfailed" is put into the previous
            // entry's saved state, so the screen returned to can detect it.
            NavHostFragment.findNavController(this).getPreviousBackStackEntry().getSavedStateHandle().set("Authencationfailed", null);
            NavHostFragment.findNavController(this).popBackStack();
        } else {
            NavHostFragment.findNavController(this).getPreviousBackStackEntry();
            NavHostFragment.findNavController(this).popBackStack();
        }
    }

    /**
     * Method to search place
     */
    private void searchPlace() {

        if (getActivity() == null)
            return;

        PlaceOptions placeOptions = PlaceOptions.builder()
                .backgroundColor(getActivity().getResources().getColor(R.color.galvivio_color_white))
                .build(PlaceOptions.MODE_FULLSCREEN);

        PlaceAutocompleteFragment placeAutocompleteFragment = PlaceAutocompleteFragment.newInstance(placeOptions);

        placeAutocompleteFragment.setOnPlaceSelectedListener(new PlaceSelectionListener() {
            @Override
            public void onPlaceSelected(ELocation eLocation) {
                getChildFragmentManager().popBackStack(PlaceAutocompleteFragment.class.getSimpleName(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
                // Latitude and longitude arrive as strings and are parsed with Double.parseDouble,
                // which throws on text that is not a number.
                mapboxMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(Double.parseDouble(eLocation.latitude), Double.parseDouble(eLocation.longitude)), 18.0));
            }

            @Override
            public void onCancel() {
                getChildFragmentManager().popBackStack(PlaceAutocompleteFragment.class.getSimpleName(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
            }
        });
        getChildFragmentManager().beginTransaction()
                .add(R.id.container_view, placeAutocompleteFragment,
                        PlaceAutocompleteFragment.class.getSimpleName())
                .addToBackStack(PlaceAutocompleteFragment.class.getSimpleName())
                .commit();

    }


    /**
     * Method to set the Marker on map
     */
    private void setMarker() {
        // Does nothing until the fragment is attached and the map is ready.
        if (getActivity() != null && mapboxMap != null) {
            // The symbol manager is built once per view; onDestroyView sets it to null so the next
            // map gets a new one.
            if (symbolManager == null) {
                symbolManager = new SymbolManager(mBinding.mapView, mapboxMap);
                symbolManager.addClickListener(new OnSymbolClickListener() {
                    @Override
                    public boolean onAnnotationClick(Symbol symbol) {
                        if (symbol != null) {
                            // The symbol data is the JsonObject set below, holding the flight's
                            // ref id under KEY_REF_ID.
                            JsonObject obj = (JsonObject) symbol.getData();
                            if (obj != null) {
                                JsonElement ele = obj.get(KEY_REF_ID);
                                // Replaces the activity's container_view with the flight detail
                                // screen for that ref id and adds it to the back stack so back
                                // returns here.
                                getActivity().getSupportFragmentManager().beginTransaction()
                                        .replace(R.id.container_view,
                                                FlightDetailFragment.newInstance(ele.getAsString()),
                                                FlightDetailFragment.class.getSimpleName())
                                        .addToBackStack(FlightDetailFragment.class.getSimpleName())
                                        .commit();
                            }
                        }
                        // Returning true marks the click as handled.
                        return true;
                    }
                });
            }
            // Every call redraws from scratch, so markers from an earlier response or filter never
            // remain.
            symbolManager.clearAll();

            List<SymbolOptions> markerOptionsList = new ArrayList<>();
            List<DataPoint> dataPointList = mViewModel.getFilteredDataPoints();
            List<LatLng> latLngBounds = new ArrayList<>();
            if (dataPointList != null && dataPointList.size() >= 1) {
                for (DataPoint mDataPoint : dataPointList) {
                    // Every point is added to the camera bounds, including one that ends up with
                    // no marker.
                    latLngBounds.add(new LatLng(mDataPoint.getLatitude(), mDataPoint.getLongitude()));
                    // The icon depends on status; bitmap is a field kept across points and calls,
                    // so any other status reuses the last icon chosen, and the point is left out
                    // only while no icon has been chosen yet.
                    if (mDataPoint.getStatus().equalsIgnoreCase("APPROVED")) {
                        bitmap = BitmapUtils.getBitmapFromDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.ic_approved));
                    } else if (mDataPoint.getStatus().equalsIgnoreCase("SUBMITTED")) {
                        bitmap = BitmapUtils.getBitmapFromDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.ic_submitted));
                    }
                    if (bitmap != null) {
                        JsonObject object = new JsonObject();
                        object.addProperty(KEY_REF_ID, mDataPoint.getRefId());
                        SymbolOptions options = new SymbolOptions()
                                .geometry(Point.fromLngLat(mDataPoint.getLongitude(), mDataPoint.getLatitude()))
                                .icon(bitmap)
                                .data(object);
                        markerOptionsList.add(options);
                    }

                }

                symbolManager.create(markerOptionsList);
                if (latLngBounds.size() > 0) {
                    // Two or more points fit the camera to their bounds with padding of 64 left,
                    // 60 top, 64 right and 35 bottom; a single point is centred at zoom 12.
                    if (latLngBounds.size() > 1) {
                        LatLngBounds bounds = new LatLngBounds.Builder().includes(latLngBounds).build();
                        mapboxMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 64, 60, 64, 35));
                    } else {

                        mapboxMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(dataPointList.get(0).getLatitude(), dataPointList.get(0).getLongitude()), 12));
                    }
                }
            } else {
                // A null or empty list shows this toast after the markers have already been
                // cleared.
                Toast.makeText(getContext(), "No Data Found", Toast.LENGTH_LONG).show();
            }

        }
    }

    @Override
    public void onMapReady(MapboxMap mapboxMap) {
        if (getActivity() == null)
            return;

        this.mapboxMap = mapboxMap;
        mapboxMap.setMinZoomPreference(4);
        mapboxMap.setMaxZoomPreference(16);
        mapboxMap.getUiSettings().setRotateGesturesEnabled(false);
        mapboxMap.moveCamera(CameraUpdateFactory.newLatLngBounds(MapComponent.INDIA_BOUNDS, 20, 20, 20, 20));

        mWmsPlugin = new WMSLayerPlugin(mapboxMap);
        mWmsPlugin.create("110");
        // The first load uses the current time, which matches the date and time labels set in
        // onCreateView.
        mViewModel.resetData(System.currentTimeMillis(), mEmail, getContext(), getselectedFilter(mRequest) == null ? "" : getselectedFilter(mRequest).toString());
        // scale bar

        scaleBarPlugin = new ScaleBarPlugin(mBinding.mapView, mapboxMap);
        // The scale bar's top margin is three quarters of the screen height, placing it near the
        // bottom.
        ScaleBarOptions scaleBarOptions = new ScaleBarOptions(requireContext())
                .setTextColor(android.R.color.black)
                .setMarginTop(displayHeight())
                .setTextSize(30)
                .setMaxWidthRatio(0.7f)
                .setBarHeight(5f);
        scaleBarPlugin.create(scaleBarOptions);
    }

    private float displayHeight() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        requireActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // For example, a display 2000 pixels tall gives a margin of 1500.0.
        return ((float) (displayMetrics.heightPixels * .75));
    }

    @Override
    public void onStart() {
        super.onStart();
        mBinding.mapView.onStart();
        if (locationEngine != null && locationEngine.isConnected()) {
            onConnected();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mBinding.mapView.onResume();
        if (runnable != null) {
            // Polling starts again with an immediate reload; any pending run is removed first.
            handler.removeCallbacks(runnable);
            handler.post(runnable);
        }
        if (locationEngine != null) {
            // Restores the listener that onPause removes.
            locationEngine.addLocationEngineListener(this);
        }
        if (getActivity() != null) {
            Objects.requireNonNull(((AppCompatActivity) getActivity()).getSupportActionBar()).hide();
        }


    }

    @Override
    public void onPause() {
        super.onPause();
        mBinding.mapView.onPause();
        if (locationEngine != null) {
            locationEngine.removeLocationEngineListener(this);
        }
        if (getActivity() != null) {
            Objects.requireNonNull(((AppCompatActivity) getActivity()).getSupportActionBar()).show();
        }
        // Removes the pending reload so no data is fetched while the fragment is paused.
        handler.removeCallbacks(runnable);


    }

    @Override
    public void onStop() {
        super.onStop();
        mBinding.mapView.onStop();
        if (locationEngine != null) {
            locationEngine.removeLocationEngineListener(this);
            // Stops the engine's updates; onStart requests them again.
            locationEngine.removeLocationUpdates();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mBinding.mapView.onDestroy();
        // Cleared because the manager belongs to the MapView destroyed here.
        symbolManager = null;
        if (locationEngine != null) {
            locationEngine.deactivate();
        }


    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mBinding.mapView.onLowMemory();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mBinding.mapView.onSaveInstanceState(outState);
    }

    @SuppressWarnings("MissingPermission")
    @Override
    public void onConnected() {
        if (getActivity() == null)
            return;

        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        locationEngine.requestLocationUpdates();
    }

    @Override
    public void onLocationChanged(Location location) {
        // Each update recentres the camera on the device at zoom 16; the location component itself
        // leaves the camera alone.
        mapboxMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(), location.getLongitude()), 16));
    }

    @Override
    public void onMapError(int i, String s) {

    }

    @Override
    public void onExplanationNeeded(List<String> list) {

    }

    @Override
    public void onPermissionResult(boolean isGranted) {
        // A grant that arrives before the map is ready is not acted on; the location button has to
        // be pressed again.
        if (isGranted && mapboxMap != null) {
            enableLocationComponent();
        }
    }

    /**
     * With permission, activates the map's location component using the same icon for every state
     * and the map's 4 to 16 zoom range, then listens on the component's engine. Without it,
     * permission is requested and the result arrives in onPermissionResult through the
     * PermissionsManager listener.
     */
    private void enableLocationComponent() {
        if (getActivity() == null)
            return;
        if (PermissionsManager.areLocationPermissionsGranted(getActivity())) {
            // Build the component options
            LocationComponentOptions component = LocationComponentOptions.builder(getActivity())
                    .trackingGesturesManagement(false)
                    .foregroundDrawable(R.drawable.ic_location)
                    .backgroundDrawable(R.drawable.ic_location)
                    .foregroundDrawableStale(R.drawable.ic_location)
                    .minZoom(4f)
                    .maxZoom(16f)
                    .backgroundDrawableStale(R.drawable.ic_location)
                    .build();


            // Activate with options
            LocationComponent locationComponent = mapboxMap.getLocationComponent();
            locationComponent.activateLocationComponent(getActivity(), component);

            // Enable to make component visible
            locationComponent.setLocationComponentEnabled(true);

            // The component's engine is kept so the lifecycle callbacks can add and remove this
            // listener.
            locationEngine = locationComponent.getLocationEngine();

            if (locationEngine != null)
                locationEngine.addLocationEngineListener(this);

            // Set the component's camera and render modes
            locationComponent.setCameraMode(CameraMode.NONE);
            // Camera mode NONE leaves camera moves to onLocationChanged; the compass render mode
            // shows the heading.
            locationComponent.setRenderMode(RenderMode.COMPASS);

        } else {
            permissionsManager = new PermissionsManager(this);
            permissionsManager.requestLocationPermissions(getActivity());
            Toast.makeText(getContext(), "Select Location", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Gets selected start time.
     *
     * @return the selected start time
     */
    private long getSelectedStartTime() {
        // Both pickers count only once a date dialog exists and a time has been chosen; after
        // picking only a date, mTimePicker is still null, so the labels are parsed as "date, time"
        // by Utils.getStringToTimeStamp.
        long startDate = 0;
        if (mPickerDialog != null && mTimePicker != null) {
            startDate = Utils.getTimeInMilliSeconds(mPickerDialog.getDatePicker().getDayOfMonth(), mPickerDialog.getDatePicker().getMonth(), mPickerDialog.getDatePicker().getYear(), mTimePicker.getCurrentHour(), mTimePicker.getCurrentMinute());
        } else {
            startDate = Utils.getStringToTimeStamp(mBinding.layoutDateTime.tvSelectDate.getText().toString() + ", " + mBinding.layoutDateTime.tvSelectTime.getText().toString());
        }
        return startDate;
    }

    private String appendStringQuotes(String data) {
        // For example "RED" becomes "\"RED\""; null stays null.
        if (data != null) {
            return "" + "\"" + data + "\"" + "";
        } else {
            return null;
        }

    }
}
