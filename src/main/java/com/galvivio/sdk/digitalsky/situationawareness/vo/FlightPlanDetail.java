/*
 * Holds one flight plan record parsed from JSON, with each private field bound by @SerializedName
 * to its JSON key and marked @Expose for Gson. Numeric and flag fields use boxed types (Integer,
 * Double, Boolean), so a key absent from the response leaves the field null instead of 0 or false.
 * Values such as altitude and payload weight stay as raw strings. Plain getters and setters cover
 * every field, and three helper methods combine fields with Android string resources to build
 * display text, falling back to a placeholder when a needed field is null.
 */
package com.galvivio.sdk.digitalsky.situationawareness.vo;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.galvivio.sdk.R;

public class FlightPlanDetail {

    @SerializedName("fic")
    @Expose
    private String fic;
    @SerializedName("adc")
    @Expose
    private String adc;
    @SerializedName("uin")
    @Expose
    private String uin;
    @SerializedName("flightcount")
    @Expose
    private Integer flightcount;
    @SerializedName("uaop")
    @Expose
    private String uaop;
    @SerializedName("droneName")
    @Expose
    private String droneName;
    @SerializedName("area")
    @Expose
    private Double area;
    /**
     * Kept as an unparsed string; nothing in this class parses or checks the geometry.
     */
    @SerializedName("geojson")
    @Expose
    private String geojson;
    /**
     * Boxed, like radius below, so unboxing either to a primitive while it is null throws
     * NullPointerException.
     */
    @SerializedName("iscircle")
    @Expose
    private Boolean iscircle;
    @SerializedName("radius")
    @Expose
    private Integer radius;
    @SerializedName("flightDateTime")
    @Expose
    private String flightDateTime;
    @SerializedName("startTime")
    @Expose
    private String startTime;
    @SerializedName("endTime")
    @Expose
    private String endTime;
    /**
     * Stored as text, so setAltitudeText appends its unit to whatever string arrived, with no
     * numeric formatting.
     */
    @SerializedName("altitude")
    @Expose
    private String altitude;
    @SerializedName("payloadtype")
    @Expose
    private String payloadtype;
    @SerializedName("payloaddetails")
    @Expose
    private String payloaddetails;
    @SerializedName("purpose")
    @Expose
    private String purpose;
    /**
     * Also plain text; setPayloadWeightText prints it exactly as received.
     */
    @SerializedName("payloadWeight")
    @Expose
    private String payloadWeight;
    @SerializedName("locality")
    @Expose
    private String locality;
    @SerializedName("droneType")
    @Expose
    private String droneType;
    /**
     * The field name follows the JSON key "opertorType"; correcting the spelling in the annotation
     * would stop Gson from filling it.
     */
    @SerializedName("opertorType")
    @Expose
    private String opertorType;
    @SerializedName("pilot")
    @Expose
    private String pilot;
    @SerializedName("pilotid")
    @Expose
    private String pilotid;
    @SerializedName("status")
    @Expose
    private String status;

    public String getFic() {
        return fic;
    }

    public void setFic(String fic) {
        this.fic = fic;
    }

    public String getAdc() {
        return adc;
    }

    public void setAdc(String adc) {
        this.adc = adc;
    }

    public String getUin() {
        return uin;
    }

    public void setUin(String uin) {
        this.uin = uin;
    }

    public Integer getFlightcount() {
        return flightcount;
    }

    public void setFlightcount(Integer flightcount) {
        this.flightcount = flightcount;
    }

    public String getUaop() {
        return uaop;
    }

    public void setUaop(String uaop) {
        this.uaop = uaop;
    }

    public String getDroneName() {
        return droneName;
    }

    public void setDroneName(String droneName) {
        this.droneName = droneName;
    }

    public Double getArea() {
        return area;
    }

    public void setArea(Double area) {
        this.area = area;
    }

    public String getGeojson() {
        return geojson;
    }

    public void setGeojson(String geojson) {
        this.geojson = geojson;
    }

    public Boolean getIscircle() {
        return iscircle;
    }

    public void setIscircle(Boolean iscircle) {
        this.iscircle = iscircle;
    }

    public Integer getRadius() {
        return radius;
    }

    public void setRadius(Integer radius) {
        this.radius = radius;
    }

    public String getFlightDateTime() {
        return flightDateTime;
    }

    public void setFlightDateTime(String flightDateTime) {
        this.flightDateTime = flightDateTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getAltitude() {
        return altitude;
    }

    public void setAltitude(String altitude) {
        this.altitude = altitude;
    }

    public String getPayloadtype() {
        return payloadtype;
    }

    public void setPayloadtype(String payloadtype) {
        this.payloadtype = payloadtype;
    }

    public String getPayloaddetails() {
        return payloaddetails;
    }

    public void setPayloaddetails(String payloaddetails) {
        this.payloaddetails = payloaddetails;
    }

    public String getPurpose() {
        return purpose;
    }

    public void setPurpose(String purpose) {
        this.purpose = purpose;
    }

    public String getPayloadWeight() {
        return payloadWeight;
    }

    public void setPayloadWeight(String payloadWeight) {
        this.payloadWeight = payloadWeight;
    }

    public String getLocality() {
        return locality;
    }

    public void setLocality(String locality) {
        this.locality = locality;
    }

    public String getDroneType() {
        return droneType;
    }

    public void setDroneType(String droneType) {
        this.droneType = droneType;
    }

    public String getOpertorType() {
        return opertorType;
    }

    public void setOpertorType(String opertorType) {
        this.opertorType = opertorType;
    }

    public String getPilot() {
        return pilot;
    }

    public void setPilot(String pilot) {
        this.pilot = pilot;
    }

    public String getPilotid() {
        return pilotid;
    }

    public void setPilotid(String pilotid) {
        this.pilotid = pilotid;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Despite its name, this only reads fields. It returns the weight, a space and the kg resource
     * text, e.g. "2.5" gives "2.5 " followed by that unit. A null weight returns the nodata
     * resource string instead.
     */
    public String setPayloadWeightText(Context context) {
        if (getPayloadWeight() != null) {
            return getPayloadWeight() + " " + context.getResources().getString(R.string.kg);
        } else {
            return context.getResources().getString(R.string.nodata);
        }
    }

    /**
     * Both name and type are required: "Alpha" with "Micro" gives "Alpha (Micro)", while a null in
     * either yields the literal "--" rather than a localized resource.
     */
    public String setDroneNameText(Context context) {
        if (getDroneName() != null && getDroneType() != null) {
            return getDroneName()
                    + " (" + getDroneType() + ")";
        } else {
            return "--";
        }
    }

    /**
     * Appends a space and the feet-AGL resource text, e.g. "120" gives "120 " followed by that
     * text; a null altitude gives the literal "--".
     */
    public String setAltitudeText(Context context) {
        if (getAltitude() != null) {
            return getAltitude() + " " + context.getResources().getString(R.string.txt_feet_agl);
        }
        return "--";
    }

}
