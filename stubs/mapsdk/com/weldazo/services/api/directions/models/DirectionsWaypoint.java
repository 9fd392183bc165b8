/*
 * Stand-in for the map-services library (com.weldazo.services), written because the library is not
 * served. Only the members the app uses.
 */
package com.weldazo.services.api.directions.models;

/**
 * A waypoint of a distance-matrix reply, read by Gson: {"name": ..., "location": [longitude, latitude]}.
 */
public class DirectionsWaypoint {
    private String name;
    private double[] location;

    public String name() {
        return name;
    }

    /** [longitude, latitude]. */
    public double[] rawLocation() {
        return location;
    }
}
