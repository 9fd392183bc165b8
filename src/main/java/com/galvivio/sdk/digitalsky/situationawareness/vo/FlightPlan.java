package com.galvivio.sdk.digitalsky.situationawareness.vo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;
import java.util.Objects;

/**
 * Reply of the situational-awareness query: the flight plans of the day as map points and their
 * counts by status, zone and drone type. Equal when both parts are equal.
 */
public class FlightPlan {

    @SerializedName("status")
    @Expose
    private int status;

    @SerializedName("summary")
    @Expose
    private Summary summary;

    @SerializedName("dataPoints")
    @Expose
    private List<DataPoint> dataPoints;

    public Summary getSummary() {
        return summary;
    }

    public List<DataPoint> getDataPoints() {
        return dataPoints;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof FlightPlan)) return false;
        FlightPlan that = (FlightPlan) o;
        return Objects.equals(summary, that.summary) && Objects.equals(dataPoints, that.dataPoints);
    }

    @Override
    public int hashCode() {
        return Objects.hash(summary, dataPoints);
    }

    public int getStatus() {
        return status;
    }
}
