package com.galvivio.sdk.digitalsky.flightplan.vo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of the flight-plan validation: the day-light window (sunrise and sunset, epoch
 * milliseconds) of the flight area, its zone, whether it meets operating restrictions, and the
 * server's message for a rejected plan.
 */
public class DayLightResponse {

    @SerializedName("message")
    @Expose
    private String message;

    @SerializedName("sunriseTime")
    @Expose
    private long sunriseTime;

    @SerializedName("sunsetTime")
    @Expose
    private long sunsetTime;

    @SerializedName("zoneType")
    @Expose
    private String zoneType;

    @SerializedName("intersectingOpRestrictions")
    @Expose
    private boolean intersectingOpRestrictions;

    public long getSunriseTime() {
        return sunriseTime;
    }

    public long getSunsetTime() {
        return sunsetTime;
    }

    public String getZoneType() {
        return zoneType;
    }

    public boolean isIntersectingOpRestrictions() {
        return intersectingOpRestrictions;
    }

    public String getMessage() {
        return message;
    }
}
