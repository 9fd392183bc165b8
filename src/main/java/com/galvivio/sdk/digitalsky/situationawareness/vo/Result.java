/*
 * Wraps the list of flight plan details that Gson reads from the JSON key "data".
 */
package com.galvivio.sdk.digitalsky.situationawareness.vo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Result {

    /**
     * Stays null until Gson fills it or setData runs, and a response without "data" keeps it null,
     * so callers must check before iterating.
     */
    @SerializedName("data")
    @Expose
    private List<FlightPlanDetail> data = null;

    public List<FlightPlanDetail> getData() {
        return data;
    }

    public void setData(List<FlightPlanDetail> data) {
        this.data = data;
    }

}
