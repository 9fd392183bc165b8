/*
 * Gson fills every field from the JSON key named in its @SerializedName, and the getters just
 * return those values; nothing here validates or converts them. @Expose only matters when the Gson
 * in use excludes fields without it.
 */
package com.galvivio.sdk.digitalsky.situationawareness.vo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One flight plan on the situational-awareness map: its reference, position, status, zone, drone
 * type, and the operator, pilot and UIN it can be filtered by.
 */
public class DataPoint {

    @SerializedName("refId")
    @Expose
    private String refId;

    /**
     * Primitive coordinates default to 0.0 when the key is missing, so an absent position reads as
     * the point 0,0 rather than as null.
     */
    @SerializedName("latitude")
    @Expose
    private double latitude;

    @SerializedName("longitude")
    @Expose
    private double longitude;

    @SerializedName("status")
    @Expose
    private String status;

    @SerializedName("zone")
    @Expose
    private String zone;

    @SerializedName("droneType")
    @Expose
    private String droneType;

    @SerializedName("operatorId")
    @Expose
    private String operatorId;

    @SerializedName("pilotId")
    @Expose
    private String pilotId;

    /**
     * Like the other string fields, uin is null when the reply omits it.
     */
    @SerializedName("uin")
    @Expose
    private String uin;

    public String getRefId() {
        return refId;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getStatus() {
        return status;
    }

    public String getZone() {
        return zone;
    }

    public String getDroneType() {
        return droneType;
    }

    public String getOperatorId() {
        return operatorId;
    }

    public String getPilotId() {
        return pilotId;
    }

    public String getUin() {
        return uin;
    }
}
