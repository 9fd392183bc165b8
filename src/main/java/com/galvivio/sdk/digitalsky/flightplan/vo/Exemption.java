/*
 * Holds the exemption flag from a Gson-parsed server response; the Boolean wrapper stays null when
 * the isExemption key is absent.
 */
package com.galvivio.sdk.digitalsky.flightplan.vo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

//check gov-exemption is true or not
public class Exemption {

    @SerializedName("isExemption")
    @Expose
    private Boolean isExemption;

    public Boolean getIsExemption() {
        return isExemption;
    }

    public void setIsExemption(Boolean isExemption) {
        this.isExemption = isExemption;
    }

}
