/*
 * Single-method callback interface with no arguments and no return value.
 */
package com.galvivio.sdk.geofence.ui.listeners;

public interface OnPolygonReachedMaxPointListener {
    void onReachedMaxPoint();
}
