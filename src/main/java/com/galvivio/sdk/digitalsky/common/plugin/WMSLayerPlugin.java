/*
 * Manages raster WMS overlays on a Mapbox map, giving each LayerType one RasterSource and one
 * RasterLayer whose ids are a fixed prefix plus the type key, such as "source_id_state" and
 * "layer_id_state". create stores the agency id and adds the four boundary types hidden. showLayer
 * and hideLayer switch visibility, and showLayer adds a missing source and layer first. The tile
 * URL is built once, when the source is added, so the agency id must be set before a zone type is
 * first shown for it to appear in that URL. clear removes the boundary layers together with their
 * sources.
 */
package com.galvivio.sdk.digitalsky.common.plugin;

import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.style.layers.Property;
import com.mapbox.mapboxsdk.style.layers.RasterLayer;
import com.mapbox.mapboxsdk.style.sources.RasterSource;
import com.mapbox.mapboxsdk.style.sources.TileSet;

import java.util.ArrayList;
import java.util.List;

import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.visibility;

public class WMSLayerPlugin {
    /**
     * Prefix for layer ids; LayerType.DISTRICT, for example, gets the id "layer_id_dist".
     */
    public static final String LAYER_ID = "layer_id_";
    /**
     * Read only when a ZONE or HIGHLIGHTED_ZONES tile URL is built.
     */
    private String agencyId;
    private String SOURCE_ID = "source_id_";
    /**
     * Types shown and not yet hidden; showLayer adds each type at most once.
     */
    private List<LayerType> visibleLayer = new ArrayList<>();

    private MapboxMap galviVioMap;

    public WMSLayerPlugin(MapboxMap map) {
        galviVioMap = map;
    }

    /**
     * Existing sources and layers are kept, so calling this again does not rebuild their URLs.
     * Zone types are not added here and pick up agencyId when first shown.
     */
    public void create(String agencyId) {
        this.agencyId = agencyId;
        initializeSourceAndLayer(LayerType.STATE);
        initializeSourceAndLayer(LayerType.DISTRICT);
        initializeSourceAndLayer(LayerType.SUB_DISTRICT);
        initializeSourceAndLayer(LayerType.TOWN);
    }

    /**
     * The source goes first because the layer refers to it by id.
     */
    private void initializeSourceAndLayer(LayerType layerType) {
        addSource(layerType);
        addLayer(layerType);
    }


    public void showLayer(LayerType styleType) {
        if (!visibleLayer.contains(styleType)) {
            visibleLayer.add(styleType);
        }
        // A null result covers types never added, such as the zone types, and types removed by
        // clear; those are created below.
        RasterLayer layer = ((RasterLayer) galviVioMap.getLayer(LAYER_ID + styleType.getType()));
        if (layer != null) {
            layer.setProperties(visibility(Property.VISIBLE));
        } else {
            // Newly added layers start with visibility NONE, so this path sets the layer visible
            // once it has been added.
            initializeSourceAndLayer(styleType);
            layer = ((RasterLayer) galviVioMap.getLayer(LAYER_ID + styleType.getType()));
            if (layer != null) {
                layer.setProperties(visibility(Property.VISIBLE));
            }
        }
    }


    /**
     * For a layer that was never added, only the list entry is dropped and nothing is created.
     */
    public void hideLayer(LayerType styleType) {
        visibleLayer.remove(styleType);
        RasterLayer layer = ((RasterLayer) galviVioMap.getLayer(LAYER_ID + styleType.getType()));
        if (layer != null) {
            layer.setProperties(visibility(Property.NONE));
        }
    }

    private void addLayer(LayerType styleType) {
        // The guard keeps repeated calls from adding a second layer with the same id.
        if (galviVioMap.getLayer(LAYER_ID + styleType.getType()) == null) {
            RasterLayer customLayer = new RasterLayer(LAYER_ID + styleType.getType(), SOURCE_ID + styleType.getType()).withProperties(
                    visibility(Property.NONE));
            galviVioMap.addLayer(customLayer);
        }
    }

    private void addSource(LayerType styleType) {
        if (galviVioMap.getSource(SOURCE_ID + styleType.getType()) == null) {
            // The 512 tile size matches the width and height requested in the tile URL.
            RasterSource source = new RasterSource(SOURCE_ID + styleType.getType(), new
                    TileSet("tileset", getTileUrl(styleType)),
                    512);
            galviVioMap.addSource(source);
        }
    }

    /**
     * For ZONE with agency "a1", the URL is the host, then "wms/getZones?width=512&height=512",
     * then the WMS GetMap parameters, then "&agency_id=a1". Mapbox fills {bbox-epsg-3857} with
     * each tile's bounds.
     */
    private String getTileUrl(LayerType styleType) {
        StringBuilder tileUrl = new StringBuilder();
        tileUrl.append("https://digitalsky.braterex.gov.in/").append(styleType.getUrl()).append("?width=512&height=512");
        // LEGENDS gets only the width and height, without the GetMap query or the agency id.
        if (styleType != LayerType.LEGENDS) {
            tileUrl.append("&service=WMS&bbox={bbox-epsg-3857}&request=GetMap&version=1.1.1&format=image/png&srs=EPSG:3857&transparent=true");
            if ((styleType == LayerType.ZONE || styleType == LayerType.HIGHLIGHTED_ZONES) && agencyId != null) {
                tileUrl.append("&agency_id=").append(this.agencyId);
            }
        }
        return tileUrl.toString();
    }

    /**
     * Only the four boundary types are removed; zone layers added through showLayer stay on the
     * map.
     */
    public void clear() {
        removeLayerAndSource(LayerType.STATE);
        removeLayerAndSource(LayerType.DISTRICT);
        removeLayerAndSource(LayerType.SUB_DISTRICT);
        removeLayerAndSource(LayerType.TOWN);
    }

    /**
     * Hides only the four boundary types and drops them from visibleLayer.
     */
    public void hideAllLayers() {
        hideLayer(LayerType.STATE);
        hideLayer(LayerType.DISTRICT);
        hideLayer(LayerType.SUB_DISTRICT);
        hideLayer(LayerType.TOWN);
    }

    private void removeLayerAndSource(LayerType styleType) {
        // The layer uses the source, so it has to go first
        galviVioMap.removeLayer(LAYER_ID + styleType.getType());
        galviVioMap.removeSource(SOURCE_ID + styleType.getType());
    }


}
