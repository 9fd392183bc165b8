package com.galvivio.sdk.plugin.annotation;

import android.graphics.Bitmap;
import android.graphics.PointF;

import com.mapbox.geojson.Feature;
import com.mapbox.geojson.FeatureCollection;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.style.layers.PropertyFactory;
import com.mapbox.mapboxsdk.style.layers.SymbolLayer;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Shows symbols (icon markers) on the map and reports taps on them. Symbols sharing an icon are the
 * features of one GeoJSON source drawn by one symbol layer with that icon; each feature carries its
 * symbol's id. A tap on the map asks the map which of these features are under the finger (topmost
 * first) and tells the click listeners about that symbol.
 */
public class SymbolManager implements MapboxMap.OnMapClickListener {
    private static final String PREFIX = "galvivio-symbol-";
    private static final String ID_KEY = "galvivio-symbol-id";

    private final MapboxMap mapboxMap;
    private final Map<Long, Symbol> symbols = new LinkedHashMap<>();
    private final Map<Bitmap, Integer> iconIds = new IdentityHashMap<>();
    private final List<OnSymbolClickListener> clickListeners = new CopyOnWriteArrayList<>();
    private long nextId;

    public SymbolManager(MapView mapView, MapboxMap mapboxMap) {
        this.mapboxMap = mapboxMap;
        mapboxMap.addOnMapClickListener(this);
    }

    /**
     * Adds one symbol per option (options without a position or icon are skipped).
     */
    public List<Symbol> create(List<SymbolOptions> options) {
        List<Symbol> created = new ArrayList<>();
        for (SymbolOptions option : options) {
            if (option.geometry == null || option.icon == null) continue;
            Symbol symbol = new Symbol(nextId++, option.geometry, option.icon, option.data);
            symbols.put(symbol.getId(), symbol);
            created.add(symbol);
        }
        update();
        return created;
    }

    public List<Symbol> getSymbols() {
        return new ArrayList<>(symbols.values());
    }

    public void clearAll() {
        symbols.clear();
        update();
    }

    public void addClickListener(OnSymbolClickListener listener) {
        clickListeners.add(listener);
    }

    public void removeClickListener(OnSymbolClickListener listener) {
        clickListeners.remove(listener);
    }

    /**
     * Removes the symbols, their layers and sources, and stops listening to the map.
     */
    public void onDestroy() {
        clearAll();
        mapboxMap.removeOnMapClickListener(this);
    }

    @Override
    public void onMapClick(LatLng point) {
        if (symbols.isEmpty() || clickListeners.isEmpty()) return;
        List<String> layerIds = new ArrayList<>();
        for (Integer iconId : iconIds.values()) layerIds.add(PREFIX + "layer-" + iconId);
        PointF screen = mapboxMap.getProjection().toScreenLocation(point);
        for (Feature feature : mapboxMap.queryRenderedFeatures(screen, layerIds.toArray(new String[0]))) {
            if (!feature.hasProperty(ID_KEY)) continue;
            Symbol symbol = symbols.get(feature.getNumberProperty(ID_KEY).longValue());
            if (symbol == null) continue;
            for (OnSymbolClickListener listener : clickListeners) {
                if (listener.onAnnotationClick(symbol)) return;
            }
            return;
        }
    }

    /**
     * Rewrites every icon's source with its current symbols; icons without symbols lose their layer
     * and source.
     */
    private void update() {
        Map<Integer, List<Feature>> byIcon = new LinkedHashMap<>();
        for (Symbol symbol : symbols.values()) {
            Integer iconId = iconIds.get(symbol.getIcon());
            if (iconId == null) {
                iconId = iconIds.size();
                iconIds.put(symbol.getIcon(), iconId);
                mapboxMap.addImage(PREFIX + "icon-" + iconId, symbol.getIcon());
            }
            Feature feature = Feature.fromGeometry(symbol.getGeometry());
            feature.addNumberProperty(ID_KEY, symbol.getId());
            byIcon.computeIfAbsent(iconId, k -> new ArrayList<>()).add(feature);
        }
        for (Integer iconId : iconIds.values()) {
            String sourceId = PREFIX + "source-" + iconId;
            String layerId = PREFIX + "layer-" + iconId;
            List<Feature> features = byIcon.get(iconId);
            if (features == null) {
                mapboxMap.removeLayer(layerId);
                mapboxMap.removeSource(sourceId);
                continue;
            }
            GeoJsonSource source = mapboxMap.getSourceAs(sourceId);
            if (source == null) {
                mapboxMap.addSource(new GeoJsonSource(sourceId, FeatureCollection.fromFeatures(features)));
            } else {
                source.setGeoJson(FeatureCollection.fromFeatures(features));
            }
            if (mapboxMap.getLayer(layerId) == null) {
                mapboxMap.addLayer(new SymbolLayer(layerId, sourceId).withProperties(
                        PropertyFactory.iconImage(PREFIX + "icon-" + iconId),
                        PropertyFactory.iconAllowOverlap(true)));
            }
        }
    }
}
