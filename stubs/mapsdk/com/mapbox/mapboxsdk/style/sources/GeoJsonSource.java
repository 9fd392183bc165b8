/*
 * Stand-in for the map renderer SDK (MapmyIndia's fork of the Mapbox Android SDK 6.x), written because the
 * real SDK is not served and its native renderer cannot load on a JVM. Only the members the app calls.
 */
package com.mapbox.mapboxsdk.style.sources;

import com.mapbox.geojson.Feature;
import com.mapbox.geojson.FeatureCollection;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** A GeoJSON source holding the data last given to it; {@link #getFeatures()} reads it back. */
public class GeoJsonSource extends Source {
    private List<Feature> features = Collections.emptyList();

    public GeoJsonSource(String id, Feature feature) {
        super(id);
        setGeoJson(feature);
    }

    public GeoJsonSource(String id, FeatureCollection features) {
        super(id);
        setGeoJson(features);
    }

    public void setGeoJson(Feature feature) {
        features = Collections.singletonList(feature);
    }

    public void setGeoJson(FeatureCollection featureCollection) {
        List<Feature> list = featureCollection.features();
        features = list == null ? Collections.emptyList() : Collections.unmodifiableList(new ArrayList<>(list));
    }

    /** The features currently held, in the order given. */
    public List<Feature> getFeatures() {
        return features;
    }
}
