/*
 * Displays a SeekBar with label and value text, and relays slider movement to a
 * RadiusSliderListener. The constructor inflates the layout, and onFinishInflate then binds the
 * child views and attaches the change listener. Each progress change is forwarded as
 * onValueChanged. onValueSettled is sent when the user releases the thumb, and also when setRadius
 * sets progress from code. setSeekbarStyle rebuilds the thumb and track drawables from
 * GeoFenceOptions, and subscribe registers the view on a lifecycle and keeps the view model.
 */
package com.galvivio.sdk.geofence.ui.views;

import android.content.Context;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.galvivio.sdk.geofence.ui.listeners.RadiusSliderListener;
import com.galvivio.sdk.geofence.ui.util.RadiusUtils;
import com.galvivio.sdk.geofence.ui.viewmodel.GeoFenceViewModel;
import com.weldazo.geofence.airmap.R;

import timber.log.Timber;

/**
 * Seekbar view that controls the radius of the geofence circle.
 */
public class SeekBarControlView extends RelativeLayout implements LifecycleObserver {
    private LifecycleOwner lifecycleOwner;
    /**
     * Optional receiver of slider events; every callback checks it for null, so the view works
     * without one and events before setCirclePlotListener are dropped.
     */
    private RadiusSliderListener circlePlotListener;
    private TextView seekBarLabel;
    private SeekBar seekBar;
    private TextView seekBarValue;
    private GeoFenceViewModel geoFenceViewModel;

    public SeekBarControlView(Context context) {
        this(context, null);
    }

    public SeekBarControlView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public SeekBarControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initializeView();
    }

    private void bind() {
        // Until bind runs, these fields are null and any method that touches seekBar or
        // seekBarValue fails with a NullPointerException; the same holds if the inflated layout
        // lacks an id.
        seekBarLabel = findViewById(R.id.seek_bar_label);
        seekBar = findViewById(R.id.seek_bar);
        seekBarValue = findViewById(R.id.seek_bar_value);
    }

    private void initializeButtons() {
        // seekbar changes
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (circlePlotListener != null) {
                    circlePlotListener.onValueChanged(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Fires once per drag when the thumb is released, reporting the final progress
                // rather than each intermediate step.
                if (circlePlotListener != null) {
                    circlePlotListener.onValueSettled(seekBar.getProgress());
                }
            }
        });
    }

    private void initializeView() {
        inflate(getContext(), R.layout.galvivio_geofence_seek_bar_control_view_layout, this);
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

    public int getProgress() {
        return seekBar.getProgress();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void unsubscribe() {
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    /**
     * Bind views and set up the seekbar listener
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        bind();
        initializeButtons();
    }

    public void setCirclePlotListener(RadiusSliderListener circlePlotListener) {
        this.circlePlotListener = circlePlotListener;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /*
     * Setters
     */
    void setMax(int value) {
        // Progress is kept between 0 and this maximum, so a larger value passed later is clamped
        // by the SeekBar.
        seekBar.setMax(value);
    }

    void setProgressText(int value) {
        // The integer is the format argument of the short meter string resource, so the displayed
        // unit text comes from that resource.
        seekBarValue.setText(getResources().getString(R.string.galvivio_geofence_units_meter_short, value));
    }

    public void setRadius(int value) {
        seekBar.setProgress(value);
        if (circlePlotListener != null) {
            // Reads progress back instead of reusing value, so a clamped value is reported: with
            // max 500, setRadius(900) settles at 500, after onValueChanged(500) if progress moved.
            circlePlotListener.onValueSettled(seekBar.getProgress());
        }
    }

    /**
     * Applies the thumb, colours and corner radius from the options to the SeekBar.
     *
     * @param options {@link GeoFenceOptions}
     */
    public void setSeekbarStyle(GeoFenceOptions options) {
        seekBar.setThumb(ContextCompat.getDrawable(getContext(), options.seekbarThumbDrawable()));

        // Both gradient stops use the same colour, giving a solid fill whatever the orientation.
        GradientDrawable primary = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP,
                new int[]{options.seekbarPrimaryColor(), options.seekbarPrimaryColor()});
        // The options give the corner radius in dp; it is converted to pixels for the current
        // display density.
        primary.setCornerRadius(RadiusUtils.dpToPx(getContext(), options.seekbarCornerRadius()));

        // ProgressBar sets the drawable's level from progress and LayerDrawable passes it to each
        // layer, so this clip reveals the primary fill from the left in proportion to progress.
        ClipDrawable primaryClipDrawable = new ClipDrawable(primary, Gravity.LEFT, ClipDrawable.HORIZONTAL);

        GradientDrawable secondary = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP,
                new int[]{options.seekbarSecondaryColor(), options.seekbarSecondaryColor()});
        secondary.setCornerRadius(RadiusUtils.dpToPx(getContext(), options.seekbarCornerRadius()));

        // The background track is inset by 5 pixels per side and ignores level, so it stays full
        // width beneath the clipped fill, which is drawn second.
        InsetDrawable secondaryInsetDrawable = new InsetDrawable(secondary, 5, 5, 5, 5);

        LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{secondaryInsetDrawable, primaryClipDrawable});

        seekBar.setProgressDrawable(layerDrawable);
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
