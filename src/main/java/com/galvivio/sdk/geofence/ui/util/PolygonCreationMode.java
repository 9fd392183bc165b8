/*
 * Each of the two modes carries an int id, so an int can be mapped back to a mode with fromId.
 */
package com.galvivio.sdk.geofence.ui.util;

/**
 * Polygon creation modes
 */
public enum PolygonCreationMode {
    POLYGON_CREATION_MODE_DRAW(0), POLYGON_CREATION_MODE_TAP(1);

    int value;

    PolygonCreationMode(int i) {
        this.value = i;
    }

    public static PolygonCreationMode fromId(int id) {
        // A linear scan over values(): 0 gives DRAW, 1 gives TAP, and any other id throws
        // IllegalArgumentException without a message.
        for (PolygonCreationMode direction : values()) {
            if (direction.getValue() == id) {
                return direction;
            }
        }
        throw new IllegalArgumentException();
    }

    public int getValue() {
        return value;
    }
}
