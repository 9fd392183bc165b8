/*
 * Gson builds the nested Result from the result key and its data list from data; a missing key
 * leaves that part null.
 */
package com.galvivio.sdk.digitalsky.flightplan.vo.policestation;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Reply of the police station search; the stations are in result.data.
 */
public class PoliceStationRes {

    @SerializedName("result")
    @Expose
    private Result result;

    public Result getResult() {
        return result;
    }

    public static class Result {

        @SerializedName("data")
        @Expose
        private List<PoliceStation> data;

        /**
         * Callers must check both getResult() and this list for null before iterating.
         */
        public List<PoliceStation> getData() {
            return data;
        }
    }
}
