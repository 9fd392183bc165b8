/*
 * Defines the two geofence shapes, each paired with a text label.
 */
package com.galvivio.sdk.digitalsky.utils

enum class GeofenceType(val type: String) {
    GEOFENCETYPE_CIRCLE("Circle"),
    GEOFENCETYPE_POLYGON("Polygon")
}
