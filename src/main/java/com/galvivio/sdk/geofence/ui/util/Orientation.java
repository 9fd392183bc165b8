/*
 * Plain enum of three constants with no fields or methods.
 */
package com.galvivio.sdk.geofence.ui.util;

public enum Orientation {
    CLOCKWISE,
    ANTICLOCKWISE,
    NONE
}
