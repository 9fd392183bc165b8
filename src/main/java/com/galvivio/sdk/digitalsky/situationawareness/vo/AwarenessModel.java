/*
 * Bundles a timestamp, an email and a filters string into public mutable fields, all set at once
 * by the single constructor.
 */
package com.galvivio.sdk.digitalsky.situationawareness.vo;

public class AwarenessModel {
    public long timeStamp;
    public String email;
    public String filters;

    public AwarenessModel(long timeStamp, String email, String filters) {
        this.timeStamp = timeStamp;
        this.email = email;
        this.filters = filters;
    }
}
