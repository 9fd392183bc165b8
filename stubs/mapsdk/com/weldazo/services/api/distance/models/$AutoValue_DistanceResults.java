/*
 * Stand-in for the map-services library (com.weldazo.services), written because the library is not
 * served. Only the members the app uses.
 */
package com.weldazo.services.api.distance.models;

import com.weldazo.services.api.directions.models.DirectionsWaypoint;

import java.util.List;
import java.util.Objects;

/** The value holder AutoValue would generate for {@link DistanceResults}. */
abstract class $AutoValue_DistanceResults extends DistanceResults {
    private final String code;
    private final List<DirectionsWaypoint> destinations;
    private final List<DirectionsWaypoint> sources;
    private final List<Double[]> durations;
    private final List<Double[]> distances;

    $AutoValue_DistanceResults(String code, List<DirectionsWaypoint> destinations, List<DirectionsWaypoint> sources,
                               List<Double[]> durations, List<Double[]> distances) {
        this.code = code;
        this.destinations = destinations;
        this.sources = sources;
        this.durations = durations;
        this.distances = distances;
    }

    @Override
    public String code() {
        return code;
    }

    @Override
    public List<DirectionsWaypoint> destinations() {
        return destinations;
    }

    @Override
    public List<DirectionsWaypoint> sources() {
        return sources;
    }

    @Override
    public List<Double[]> durations() {
        return durations;
    }

    @Override
    public List<Double[]> distances() {
        return distances;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof DistanceResults)) {
            return false;
        }
        DistanceResults that = (DistanceResults) o;
        return Objects.equals(code, that.code()) && Objects.equals(destinations, that.destinations())
                && Objects.equals(sources, that.sources()) && Objects.equals(durations, that.durations())
                && Objects.equals(distances, that.distances());
    }

    @Override
    public int hashCode() {
        // This stub hashes with Objects.hash, while AutoValue's generated class combines the
        // fields with its own multiply-and-xor scheme, so hash values differ from the library's
        // even though equal objects still hash alike.
        return Objects.hash(code, destinations, sources, durations, distances);
    }

    @Override
    public String toString() {
        return "DistanceResults{code=" + code + ", destinations=" + destinations + ", sources=" + sources
                + ", durations=" + durations + ", distances=" + distances + "}";
    }
}
