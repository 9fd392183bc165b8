package com.galvivio.sdk.geofence.ui.views;

/**
 * Separates four-sided fences from freely shaped ones.
 */
public enum  PolygonType{
    /**
     * Four-sided polygon
     */
    QUADRILATERAL,

    /**
     * Polygon of any shape
     */
    NORMAL
}
