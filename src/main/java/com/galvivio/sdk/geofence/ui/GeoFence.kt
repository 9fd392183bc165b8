/*
 * Holds one geofence shape, either a circle given by center and radius or polygon rings of points,
 * and writes it to an Android Parcel and reads it back. The writer and the creator must keep the
 * same field order, because the parcel stores no field names.
 */
package com.galvivio.sdk.geofence.ui

import android.os.Parcel
import android.os.Parcelable
import com.mapbox.geojson.Point
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.geometry.LatLngBounds
import com.galvivio.sdk.geofence.ui.views.PolygonType

class GeoFence : Parcelable {

    /**
     * Set as true by default
     * */
    var isPolygon: Boolean = true

    /**
     * set the polygon type
     * */
    var polygonType: PolygonType? = PolygonType.NORMAL

    /**
     * get circleRadius
     * */
    var circleRadius: Int? = null

    /**
     * get coordinate for the polygon
     * */
    var polygon: List<List<Point>>? = null

    /**
     * get center of the circle
     * */
    var circleCenter: LatLng? = null

    // A presence marker is written first, followed by the fields
    override fun writeToParcel(out: Parcel, flags: Int) {
        // The creator reads this marker first, and a zero there yields null instead of a GeoFence.
        out.writeInt(1)
        out.writeInt(if (isPolygon) 1 else 0)
        out.writeValue(polygonType)
        out.writeValue(circleRadius)
        out.writeValue(circleCenter)
        val rings = polygon
        // A value of -1 marks a null list, so it reads back as null rather than as an empty list,
        // which is written as 0.
        out.writeInt(rings?.size ?: -1)
        rings?.forEach { ring ->
            out.writeInt(ring.size)
            ring.forEach {
                // Longitude comes before latitude, and the creator must read them in the same
                // order.
                out.writeDouble(it.longitude())
                out.writeDouble(it.latitude())
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class GeoFenceCreator : Parcelable.Creator<GeoFence?> {
        override fun createFromParcel(`in`: Parcel): GeoFence? {
            // A zero marker gives null; otherwise the fields are read back in the order written.
            return if (`in`.readInt() != 0) {
                GeoFence().apply {
                    val loader = GeoFence::class.java.classLoader
                    isPolygon = `in`.readInt() != 0
                    polygonType = `in`.readValue(loader) as PolygonType?
                    circleRadius = `in`.readValue(loader) as Int?
                    circleCenter = `in`.readValue(loader) as LatLng?
                    val ringCount = `in`.readInt()
                    polygon = if (ringCount < 0) null else List(ringCount) {
                        // Kotlin evaluates arguments left to right, so the first readDouble gets
                        // longitude and the second gets latitude, matching writeToParcel.
                        List(`in`.readInt()) { Point.fromLngLat(`in`.readDouble(), `in`.readDouble()) }
                    }
                }
            } else null
        }

        override fun newArray(size: Int): Array<GeoFence?> {
            return arrayOfNulls(size)
        }
    }

    fun getPolygonCentre(): LatLng? {
        // Only the first ring is used, and a null or empty polygon gives null.
        val points = polygon?.firstOrNull() ?: return null
        if (points.size < 3) return null
        val latLngs = arrayListOf<LatLng>()
        points.forEach {
            latLngs.add(LatLng(it.latitude(), it.longitude()))
        }
        // The result is the middle of the bounding box, not the area centroid: latitudes 0, 0, 4
        // and longitudes 0, 2, 0 give a center at latitude 2, longitude 1.
        return LatLngBounds.Builder().includes(latLngs).build().center
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GeoFence?> = GeoFenceCreator()
    }
}
