/*
 * Gson fills policeStationName from the key of the same name; when the key is absent, the getter
 * returns null.
 */
package com.galvivio.sdk.digitalsky.flightplan.vo.policestation;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A police station found by the search.
 */
public class PoliceStation {

    @SerializedName("policeStationName")
    @Expose
    private String policeStationName;

    public String getPoliceStationName() {
        return policeStationName;
    }
}
