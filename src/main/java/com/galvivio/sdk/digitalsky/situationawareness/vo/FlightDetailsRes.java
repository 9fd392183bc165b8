package com.galvivio.sdk.digitalsky.situationawareness.vo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of the flight detail lookup; the details are in result.data.
 */
public class FlightDetailsRes {

    @SerializedName("status")
    @Expose
    private int status;

    @SerializedName("result")
    @Expose
    private Result result;

    public Result getResult() {
        return result;
    }

    public int getStatus() {
        return status;
    }
}
