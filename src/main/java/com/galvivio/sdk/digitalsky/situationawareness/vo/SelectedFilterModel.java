/*
 * Holds three lists of selected filter values (status, drone type, zone type) and renders them as
 * JSON-shaped text through toString.
 */
package com.galvivio.sdk.digitalsky.situationawareness.vo;

import java.util.List;

public class SelectedFilterModel {

    private List<String> status = null;
    private List<String> droneType = null;
    private List<String> zoneType = null;

    /**
     * Stores the given list references directly, so later changes the caller makes to those lists
     * show through this object; any argument may be null.
     */
    public SelectedFilterModel(List<String> status, List<String> droneType, List<String> zoneType) {
        this.status = status;
        this.droneType = droneType;
        this.zoneType = zoneType;
    }

    public List<String> getStatus() {
        return status;
    }

    public void setStatus(List<String> status) {
        this.status = status;
    }

    public List<String> getDroneType() {
        return droneType;
    }

    public void setDroneType(List<String> droneType) {
        this.droneType = droneType;
    }

    public List<String> getZoneType() {
        return zoneType;
    }

    public void setZoneType(List<String> zoneType) {
        this.zoneType = zoneType;
    }

    /**
     * Builds the text by concatenation, so each list appears through its own toString and its
     * elements are neither quoted nor escaped. For example, status [Approved, Planned] gives
     * {"status":[Approved, Planned],...}, and a null list prints as null.
     */
    @Override
    public String toString() {
        return "{" +
                "\"status\":" + status +
                ",\"droneType\":" + droneType +
                ",\"zoneType\":" + zoneType +
                "}";
    }
}
