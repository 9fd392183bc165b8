/*
 * Converts between slider steps and circle radii using GeoFenceOptions, and also projects map
 * coordinates to screen pixels and converts dp to pixels. Steps count up from minRadius in units
 * of radiusInterval, and the last step is pinned to maxRadius.
 */
package com.galvivio.sdk.geofence.ui.util

import android.content.Context
import android.graphics.PointF
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.maps.Projection
import com.galvivio.sdk.geofence.ui.views.GeoFenceOptions

class RadiusUtils {
    companion object {
        /**
         * Convert a list of LatLng to a list of PointF.
         *
         * @param points   the points to convert
         * @param projection the mapboxMap projection to use for conversion
         * @return a list of the provided LatLng as PointF
         */
        @JvmStatic
        fun toScreenPoints(points: List<LatLng>, projection: Projection): List<PointF> {
            // Keeps the input order, with one screen point for each LatLng.
            val pointsF: MutableList<PointF> = ArrayList()
            for (latLng in points) {
                pointsF.add(projection.toScreenLocation(latLng))
            }
            return pointsF
        }

        @JvmStatic
        fun getStepForRadius(radius: Int, options: GeoFenceOptions): Int {
            val maxRadius = options.maxRadius()
            // An exact maxRadius maps to the last step, while other radii are truncated by integer
            // division: with min 100 and interval 100, a radius of 450 gives step 3.
            return if (maxRadius != null && radius == maxRadius) {
                getStepCount(options)
            } else {
                (radius - options.minRadius()) / options.radiusInterval()
            }
        }

        @JvmStatic
        fun getRadiusAt(step: Int, options: GeoFenceOptions): Int {
            val stepCount = getStepCount(options)
            // The last step returns maxRadius itself: min 100, max 1050 and interval 100 give 9
            // steps, and step 9 yields 1050, not 1000.
            return if (step == stepCount) {
                options.maxRadius()
            } else {
                options.minRadius() + step * options.radiusInterval()
            }
        }

        @JvmStatic
        fun getStepCount(options: GeoFenceOptions): Int {
            // Integer division drops any leftover part of the range smaller than one interval.
            return (options.maxRadius()
                    - options.minRadius()) / options.radiusInterval()
        }

        @JvmStatic
        fun dpToPx(context: Context, dp: Float): Float {
            val metrics = context.resources.displayMetrics
            // For example, 8 dp at density 2.0 gives 16 px.
            return dp * metrics.density
        }
    }
}
