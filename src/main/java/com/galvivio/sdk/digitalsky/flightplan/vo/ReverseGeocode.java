package com.galvivio.sdk.digitalsky.flightplan.vo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Reply of the reverse geocoder: the places found at a point, nearest first.
 */
public class ReverseGeocode {

    @SerializedName("results")
    @Expose
    private List<Result> results;

    public List<Result> getResults() {
        return results;
    }

    public static class Result {

        @SerializedName("subDistrict")
        @Expose
        private String subDistrict;

        public String getSubDistrict() {
            return subDistrict;
        }
    }
}
