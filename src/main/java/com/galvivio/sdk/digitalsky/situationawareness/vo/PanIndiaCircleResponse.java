package com.galvivio.sdk.digitalsky.situationawareness.vo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of the geometry check for a circle: whether it lies inside the allowed area.
 */
public class PanIndiaCircleResponse {

    @SerializedName("status")
    @Expose
    private Boolean status;

    public Boolean getStatus() {
        return status;
    }
}
