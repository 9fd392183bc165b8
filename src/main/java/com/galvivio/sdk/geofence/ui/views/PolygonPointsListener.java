/*
 * Declares one callback, onPointsChanged, which hands implementers a List of PointF values.
 */
package com.galvivio.sdk.geofence.ui.views;

import android.graphics.PointF;

import java.util.List;

public interface PolygonPointsListener {
    void onPointsChanged(List<PointF> list);
}
