/*
 * Stand-in for the map-services library (com.weldazo.services), written because the library is not
 * served. Only the members the app uses.
 */
package com.weldazo.services.api.distance.models;

import com.weldazo.services.api.directions.models.DirectionsWaypoint;

import java.util.List;

/**
 * A distance-matrix reply; {@link AutoValue_DistanceResults} (checked-in AutoValue output) holds the values
 * and reads/writes them with Gson. Any field may be null.
 */
public abstract class DistanceResults {
    public abstract String code();

    public abstract List<DirectionsWaypoint> destinations();

    public abstract List<DirectionsWaypoint> sources();

    public abstract List<Double[]> durations();

    public abstract List<Double[]> distances();
}
