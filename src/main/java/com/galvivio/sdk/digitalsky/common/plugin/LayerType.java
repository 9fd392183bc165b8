/*
 * Enumerates the map overlay kinds; each pairs a short key that WMSLayerPlugin appends to its
 * layer and source ids with a relative path that it appends to the fixed tile host.
 */
package com.galvivio.sdk.digitalsky.common.plugin;

public enum LayerType {
    STATE("state","wms/getState"),
    DISTRICT("dist","wms/getDistrict"),
    SUB_DISTRICT("sub_dist","wms/getSubDistrict"),
    TOWN("town","wms/getTown"),
    ZONE("zone","wms/getZones"),
    HIGHLIGHTED_ZONES("high_zone","wms/getHighlightedZones"),
    LEGENDS("legends","wms/getLegends/getZones");

    private String type;
    private String baseUrl;

    LayerType(String type,String baseUrl) {
        this.type = type;
        this.baseUrl = baseUrl;
    }

    public String getType() {
        return type;
    }

    /**
     * Returns only the relative path; the host and any query parameters are added when the tile
     * URL is built.
     */
    public String getUrl() {
        return baseUrl;
    }
}
