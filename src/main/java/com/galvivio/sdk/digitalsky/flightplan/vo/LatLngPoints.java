package com.galvivio.sdk.digitalsky.flightplan.vo;

/**
 * One editable coordinate row of the draw-coordinates dialog. 200 (outside any valid range) marks a
 * value not entered yet.
 */
public class LatLngPoints {
    private double latitude;
    private double longitude;

    public LatLngPoints(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
