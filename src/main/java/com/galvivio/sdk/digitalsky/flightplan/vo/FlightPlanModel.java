/*
 * Carries one flight plan between the server, Android components and the UI: Gson maps the
 * annotated fields to server keys, toString renders a partial JSON body by hand, and Parcel
 * support moves the whole plan, including the police station name, between screens. The geometry
 * is held as a Mapbox FeatureCollection and crosses both the parcel and the hand-built JSON as
 * serialized GeoJSON text. The parcel constructor and writeToParcel must keep the same field
 * order.
 */
package com.galvivio.sdk.digitalsky.flightplan.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mapbox.geojson.FeatureCollection;

public class FlightPlanModel implements Parcelable {

    /**
     * -1 marks a plan without a radius; toString only emits radius when it is above zero, so 0 is
     * dropped as well.
     */
    @Expose
    @SerializedName("radius")
    private int radius = -1;
    @Expose
    @SerializedName("geoJSON")
    private FeatureCollection geoJSON;
    @Expose
    @SerializedName("altitude")
    private Integer altitude;
    @Expose
    @SerializedName("long")
    private Double lng;
    @Expose
    @SerializedName("lat")
    private Double lat;
    /**
     * Start and end are plain long values, read and written as-is, and toString emits them
     * unquoted.
     */
    @Expose
    @SerializedName("start_date")
    private long startDate;
    @Expose
    @SerializedName("end_date")
    private long endDate;
    @Expose
    @SerializedName("zoneType")
    private String zoneType;
    @Expose
    @SerializedName("geofenceShape")
    private String geofenceShape;
    @Expose
    @SerializedName("isUploaded")
    private boolean isUploaded;
    @Expose
    @SerializedName("isExemption")
    private boolean isExemption;
    @Expose
    @SerializedName("isIntersectingOpRestrictions")
    private boolean isIntersectingOpRestrictions;
    @Expose
    @SerializedName("location")
    private String location;
    /**
     * Unlike the other fields this one is package-private, so classes in the same package can read
     * it directly.
     */
    @Expose
    @SerializedName("isCircle")
    boolean isCircle;
    @Expose
    @SerializedName("operationType")
    private String operationType;
    private String policeStationName;


    /**
     * The parameter order differs from the field order. radius comes after the dates, and
     * isIntersectingOpRestrictions comes before isExemption. Callers must follow this signature.
     */
    public FlightPlanModel(FeatureCollection featureCollection, int altitude, Double lng,
                           Double lat, long startDate, long endDate, int radius, boolean isUploaded, String zoneType, String geofenceShape, boolean isIntersectingOpRestrictions, boolean isExemption, String location, boolean isCircle, String operationType) {
        // policeStationName is not a constructor parameter; it stays null until
        // setPoliceStationName is called.
        this.geoJSON = featureCollection;
        this.altitude = altitude;
        this.lng = lng;
        this.lat = lat;
        this.startDate = startDate;
        this.endDate = endDate;
        this.isUploaded = isUploaded;
        this.isExemption = isExemption;
        this.radius = radius;
        this.zoneType = zoneType;
        this.geofenceShape = geofenceShape;
        this.location = location;
        this.isCircle = isCircle;
        this.operationType = operationType;
        this.isIntersectingOpRestrictions = isIntersectingOpRestrictions;
    }

    public boolean isCircle() {
        return isCircle;
    }

    public void setCircle(boolean circle) {
        isCircle = circle;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; a null GeoJSON string is
     * restored as a null collection rather than parsed.
     */
    protected FlightPlanModel(Parcel in) {
        String featureCollection = in.readString();
        geoJSON = featureCollection != null ? FeatureCollection.fromJson(featureCollection) : null;
        altitude = in.readInt();
        lng = in.readDouble();
        lat = in.readDouble();
        startDate = in.readLong();
        endDate = in.readLong();
        radius = in.readInt();
        policeStationName = in.readString();
        zoneType = in.readString();
        geofenceShape = in.readString();
        isUploaded = in.readBoolean();
        isExemption = in.readBoolean();
        location = in.readString();
        isCircle = in.readBoolean();
        operationType = in.readString();
        isIntersectingOpRestrictions = in.readBoolean();
    }

    /**
     * At most ten keys are emitted; zoneType, geofenceShape, isUploaded,
     * isIntersectingOpRestrictions, location and policeStationName are left out.
     */
    @Override
    public String toString() {
        // This builds JSON by hand using the server key names, with geoJSON inlined as a raw
        // object, or null when there is none. radius is appended only when positive: 500 ends the
        // text with , "radius":500}, while -1 ends it with }.
        return "{" +
                "\"geoJSON\":" + getGeoJSON() +
                ", \"altitude\":" + altitude +
                ", \"long\":" + lng +
                ", \"lat\":" + lat +
                ", \"start_date\":" + startDate +
                ", \"end_date\":" + endDate + "," +
                "\"isExemption\":" + isExemption + "," +
                "\"" + "isCircle" + "\":" + isCircle + "," +
                "\"" + "operationType" + "\":" + "\"" + operationType + "\"" +
                (radius > 0 ? ", \"radius\":" + radius + "}" : "}");
    }

    public String getOperationType() {
        return operationType;
    }

    public void setOperationType(String operationType) {
        this.operationType = operationType;
    }

    /**
     * Returns the geometry re-serialized as GeoJSON text on each call, not the FeatureCollection
     * object, and null when no geometry is set.
     */
    public String getGeoJSON() {
        return geoJSON != null ? geoJSON.toJson() : null;
    }

    /**
     * Unboxes the Integer field, so altitude must be set before this is called.
     */
    public int getAltitude() {
        return altitude;
    }

    public Double getLng() {
        return lng;
    }

    public Double getLat() {
        return lat;
    }

    public long getStartDate() {
        return startDate;
    }

    public long getEndDate() {
        return endDate;
    }

    public int getRadius() {
        return radius;
    }

    public String getPoliceStationName() {
        return policeStationName;
    }

    public void setPoliceStationName(String policeStationName) {
        this.policeStationName = policeStationName;
    }

    public boolean isUploaded() {
        return isUploaded;
    }

    public void setUploaded(boolean uploaded) {
        isUploaded = uploaded;
    }

    public String getZoneType() {
        return zoneType;
    }

    /**
     * Backed by the field that Gson maps to the isExemption key.
     */
    public boolean isExempted() {
        return isExemption;
    }

    public void setExempted(boolean exempted) {
        isExemption = exempted;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setZoneType(String zoneType) {
        this.zoneType = zoneType;
    }

    public String getGeofenceShape() {
        return geofenceShape;
    }

    public void setGeofenceShape(String geofenceShape) {
        this.geofenceShape = geofenceShape;
    }

    public boolean isIntersectingOpRestrictions() {
        return isIntersectingOpRestrictions;
    }

    public void setIntersectingOpRestrictions(boolean isIntersectingOpRestrictions) {
        this.isIntersectingOpRestrictions = isIntersectingOpRestrictions;
    }

    /**
     * Android looks up this public static field by name to rebuild the plan from a parcel.
     */
    public static final Creator<FlightPlanModel> CREATOR = new Creator<FlightPlanModel>() {
        @Override
        public FlightPlanModel createFromParcel(Parcel in) {
            return new FlightPlanModel(in);
        }

        @Override
        public FlightPlanModel[] newArray(int size) {
            return new FlightPlanModel[size];
        }
    };

    /**
     * 0 because the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here is the read order in the parcel constructor; adding or moving a field
     * means changing both. altitude, lng and lat are unboxed here, so they must be non-null before
     * the plan is parceled.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(geoJSON != null ? geoJSON.toJson() : null);
        dest.writeInt(altitude);
        dest.writeDouble(lng);
        dest.writeDouble(lat);
        dest.writeLong(startDate);
        dest.writeLong(endDate);
        dest.writeInt(radius);
        dest.writeString(policeStationName);
        dest.writeString(zoneType);
        dest.writeString(geofenceShape);
        dest.writeBoolean(isUploaded);
        dest.writeBoolean(isExemption);
        dest.writeString(location);
        dest.writeBoolean(isCircle);
        dest.writeString(operationType);
        dest.writeBoolean(isIntersectingOpRestrictions);
    }
}
