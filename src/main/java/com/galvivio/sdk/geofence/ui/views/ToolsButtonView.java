/*
 * Offers two image buttons that switch the geofence view model between circle and polygon drawing.
 * The constructor inflates the layout, and onFinishInflate looks up both buttons and makes this
 * view their click listener. A click on a button that is not selected replaces the view model's
 * geofence with a new GeoFence, flagged as a polygon only for the polygon button, and sets the
 * matching Boolean on polygonLiveData.
 */
package com.galvivio.sdk.geofence.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.galvivio.sdk.geofence.ui.GeoFence;
import com.galvivio.sdk.geofence.ui.viewmodel.GeoFenceViewModel;
import com.weldazo.geofence.airmap.R;

import timber.log.Timber;

/**
 * View with buttons to switch between drawing a circle and a polygon geofence.
 */
public class ToolsButtonView extends RelativeLayout implements LifecycleObserver, View.OnClickListener {
    private LifecycleOwner lifecycleOwner;
    private ImageButton polygonButton;
    private ImageButton circleButton;
    /**
     * Stored by subscribe and used by onClick without a null check, so subscribe must run before
     * any click.
     */
    private GeoFenceViewModel geoFenceViewModel;

    public ToolsButtonView(Context context) {
        this(context, null);
    }

    public ToolsButtonView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public ToolsButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initializeView();
    }

    private void bind() {
        polygonButton = findViewById(R.id.polygon_button);
        circleButton = findViewById(R.id.circle_button);
    }

    /**
     * Both buttons share this view as listener; onClick tells them apart by id and ignores any
     * other id.
     */
    private void initializeClickListeners() {
        polygonButton.setOnClickListener(this);
        circleButton.setOnClickListener(this);
    }

    private void initializeView() {
        inflate(getContext(), R.layout.galvivio_geofence_tools_button_view, this);
    }

    /**
     * Obtains a FragmentManager from the view's context.
     *
     * @return FragmentManager for interacting with fragments associated with this view.
     */
    private FragmentManager obtainSupportFragmentManager() {
        try {
            FragmentActivity fragmentActivity = (FragmentActivity) getContext();
            return fragmentActivity.getSupportFragmentManager();
        } catch (ClassCastException exception) {
            Timber.e(exception);
            return null;
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void unsubscribe() {
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    /**
     * Bind buttons and set up click listeners
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        bind();
        initializeClickListeners();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /*
     * Setters
     */

    public void setCircleDrawable(int drawableResId) {
        // Changes only the icon; click handling keeps using the button id.
        circleButton.setImageResource(drawableResId);
    }

    public void setPolygonDrawable(int drawableResId) {
        polygonButton.setImageResource(drawableResId);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.circle_button) {
            // The selected state is not set in this class; a selected button ignores the click, so
            // choosing the active tool again does not replace the current geofence with an empty
            // one.
            if (v.isSelected()) {
                //do nothing
            } else {
                // A new GeoFence with no polygon flag set replaces whatever shape the view model
                // held.
                geoFenceViewModel.setGeoFence(new GeoFence());
                // LiveData.setValue must run on the main thread, which click callbacks do, and
                // notifies observers of the switch to circle mode.
                geoFenceViewModel.polygonLiveData.setValue(Boolean.FALSE);
            }
        } else if (viewId == R.id.polygon_button) {
            if (v.isSelected()) {
                //do nothing
            } else {
                GeoFence geoFence = new GeoFence();
                // The flag is set before the fence reaches the view model, so the view model never
                // holds this fence in a non-polygon state.
                geoFence.setPolygon(true);
                geoFenceViewModel.setGeoFence(geoFence);
                geoFenceViewModel.polygonLiveData.setValue(Boolean.TRUE);
            }
        }
    }

    /**
     * Subscribe to a lifecycle and keep the view model
     *
     * @param lifecycleOwner    {@link LifecycleOwner}
     * @param geoFenceViewModel view model of the geofence screen
     */
    public void subscribe(LifecycleOwner lifecycleOwner, GeoFenceViewModel geoFenceViewModel) {
        this.lifecycleOwner = lifecycleOwner;
        // Registering makes the lifecycle deliver ON_DESTROY to unsubscribe; lifecycleOwner must
        // not be null here.
        this.lifecycleOwner.getLifecycle().addObserver(this);
        this.geoFenceViewModel = geoFenceViewModel;
    }


}
