/*
 * AndroidViewModel holding one GeoFence and a Boolean LiveData for drawing state, both kept across
 * configuration changes. The constructor starts with a new GeoFence. getGeoFence returns that same
 * instance, so edits made through it are shared, while setGeoFence swaps in another instance.
 */
package com.galvivio.sdk.geofence.ui.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.galvivio.sdk.geofence.ui.GeoFence;

public class GeoFenceViewModel extends AndroidViewModel {
    private GeoFence geoFence;
    /**
     * Public so it can be posted to. Observers can use getDrawingState, which exposes it
     * read-only.
     */
    public final MutableLiveData<Boolean> polygonLiveData = new MutableLiveData<>();

    public GeoFenceViewModel(Application application) {
        super(application);
        geoFence = new GeoFence();

    }

    public GeoFence getGeoFence() {
        return geoFence;
    }

    public LiveData<Boolean> getDrawingState()
    {
        // This returns the same object as polygonLiveData, typed as LiveData. It holds null until
        // a value is set or posted.
        return polygonLiveData;
    }

    public void setGeoFence(GeoFence geoFence) {
        this.geoFence = geoFence;
    }
}
