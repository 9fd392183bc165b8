package com.galvivio.sdk.digitalsky.flightplan.vo.policestation;

import java.util.Objects;

/**
 * A police station search: the typed name and the point searched around. Equal requests are not
 * sent twice.
 */
public class SearchRequest {
    public final String name;
    public final double lat;
    public final double lng;

    public SearchRequest(String name, double lat, double lng) {
        this.name = name;
        this.lat = lat;
        this.lng = lng;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SearchRequest)) return false;
        SearchRequest that = (SearchRequest) o;
        return Double.compare(that.lat, lat) == 0 && Double.compare(that.lng, lng) == 0 && Objects.equals(name, that.name);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, lat, lng);
    }
}
