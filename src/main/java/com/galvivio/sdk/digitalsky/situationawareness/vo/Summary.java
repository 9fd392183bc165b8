/*
 * Carries ten counts read from JSON keys such as Nano, Small, Green, Red, Approved and Planned.
 * Each count is a nullable Integer, so a missing key stays null instead of becoming 0. The class
 * implements Parcelable so an instance can pass between Android components: writeToParcel and the
 * Parcel constructor walk the ten fields in one fixed order, each preceded by a presence byte. The
 * set...Text methods read the counts back through the getters and format a localized label with
 * the count in parentheses.
 */
package com.galvivio.sdk.digitalsky.situationawareness.vo;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.galvivio.sdk.R;

public class Summary implements Parcelable {

    @SerializedName("Nano")
    @Expose
    private Integer nano;
    @SerializedName("Medium")
    @Expose
    private Integer medium;
    @SerializedName("Green")
    @Expose
    private Integer green;
    @SerializedName("Red")
    @Expose
    private Integer red;
    @SerializedName("Approved")
    @Expose
    private Integer approved;
    @SerializedName("Planned")
    @Expose
    private Integer planned;

    public Integer getSmall() {
        return small;
    }

    public void setSmall(Integer small) {
        this.small = small;
    }

    public Integer getYellow() {
        return yellow;
    }

    public void setYellow(Integer yellow) {
        this.yellow = yellow;
    }

    public Integer getMicro() {
        return micro;
    }

    public void setMicro(Integer micro) {
        this.micro = micro;
    }

    public Integer getLarge() {
        return large;
    }

    public void setLarge(Integer large) {
        this.large = large;
    }

    /**
     * These four fields are declared after their accessors; placement affects neither Gson nor the
     * parcel layout, which writeToParcel and the Parcel constructor fix.
     */
    @SerializedName("Small")
    @Expose
    private Integer small;
    @SerializedName("Yellow")
    @Expose
    private Integer yellow;
    @SerializedName("Micro")
    @Expose
    private Integer micro;
    @SerializedName("Large")
    @Expose
    private Integer large;

    public Integer getNano() {
        return nano;
    }

    public void setNano(Integer nano) {
        this.nano = nano;
    }

    public Integer getMedium() {
        return medium;
    }

    public void setMedium(Integer medium) {
        this.medium = medium;
    }

    public Integer getGreen() {
        return green;
    }

    public void setGreen(Integer green) {
        this.green = green;
    }

    public Integer getRed() {
        return red;
    }

    public void setRed(Integer red) {
        this.red = red;
    }

    public Integer getApproved() {
        return approved;
    }

    public void setApproved(Integer approved) {
        this.approved = approved;
    }

    public Integer getPlanned() {
        return planned;
    }

    public void setPlanned(Integer planned) {
        this.planned = planned;
    }

    /**
     * Rebuilds an instance from data written by writeToParcel. For each field, a flag byte of 0
     * means null with nothing further written; any other value means an int follows. Reads must
     * keep the exact write order (nano, medium, green, red, approved, planned, small, yellow,
     * micro, large). Reordering or adding a field on one side only would shift every later value.
     */
    protected Summary(Parcel in) {
        nano = in.readByte() == 0 ? null : in.readInt();
        medium = in.readByte() == 0 ? null : in.readInt();
        green = in.readByte() == 0 ? null : in.readInt();
        red = in.readByte() == 0 ? null : in.readInt();
        approved = in.readByte() == 0 ? null : in.readInt();
        planned = in.readByte() == 0 ? null : in.readInt();
        small = in.readByte() == 0 ? null : in.readInt();
        yellow = in.readByte() == 0 ? null : in.readInt();
        micro = in.readByte() == 0 ? null : in.readInt();
        large = in.readByte() == 0 ? null : in.readInt();
    }

    /**
     * Writes each field as a presence byte and then, only when present, its int. For example, nano
     * null and medium 3 produce byte 0, then byte 1 and int 3. The flags argument is not
     * consulted.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {


        if (nano == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(nano);
        }
        if (medium == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(medium);
        }
        if (green == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(green);
        }
        if (red == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(red);
        }
        if (approved == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(approved);
        }
        if (planned == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(planned);
        }

        // The four later-declared fields are written last, matching the read order in the Parcel
        // constructor.
        if (small == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(small);
        }
        if (yellow == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(yellow);
        }
        if (micro == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(micro);
        }
        if (large == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(large);
        }
    }

    /**
     * Returns 0 because the parcel holds only flag bytes and ints, with no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The Parcelable contract requires this field: createFromParcel rebuilds an instance through
     * the Parcel constructor, and newArray allocates a typed array whose slots start as null.
     */
    public static final Creator<Summary> CREATOR = new Creator<Summary>() {
        @Override
        public Summary createFromParcel(Parcel in) {
            return new Summary(in);
        }

        @Override
        public Summary[] newArray(int size) {
            return new Summary[size];
        }
    };

    /**
     * Reads only, despite its name. It returns the localized planned label followed by the count
     * in parentheses, e.g. 4 gives label(4). A null count and any count of 0 or below both give
     * label(0), so a negative count is never shown.
     */
    public String setPlannedText(Context context) {

        if (getPlanned() != null && getPlanned() > 0) {
            return context.getString(R.string.txt_planned) + "(" + getPlanned() + ")";
        } else {
            return context.getString(R.string.txt_planned) + "(0)";
        }
    }

    /**
     * Same pattern as setPlannedText, applied to the approved count; the green, yellow, red, nano,
     * medium and micro methods below follow it too.
     */
    public String setApprovedText(Context context) {

        if (getApproved() != null && getApproved() > 0) {
            return context.getString(R.string.txt_approved) + "(" + getApproved() + ")";
        } else {
            return context.getString(R.string.txt_approved) + "(0)";
        }
    }

    public String setGreenZoneText(Context context) {

        if (getGreen() != null && getGreen() > 0) {
            return context.getString(R.string.txt_green) + "(" + getGreen() + ")";
        } else {
            return context.getString(R.string.txt_green) + "(0)";
        }
    }

    public String setYellowZoneText(Context context) {

        if (getYellow() != null && getYellow() > 0) {
            return context.getString(R.string.txt_yellow) + "(" + getYellow() + ")";
        } else {
            return context.getString(R.string.txt_yellow) + "(0)";
        }
    }

    public String setRedZoneText(Context context) {

        if (getRed() != null && getRed() > 0) {
            return context.getString(R.string.txt_red) + "(" + getRed() + ")";
        } else {
            return context.getString(R.string.txt_red) + "(0)";
        }
    }

    public String setNanoDroneTypeText(Context context) {

        if (getNano() != null && getNano() > 0) {
            return context.getString(R.string.txt_nano) + "(" + getNano() + ")";
        } else {
            return context.getString(R.string.txt_nano) + "(0)";
        }
    }

    public String setMediumDroneTypeText(Context context) {

        if (getMedium() != null && getMedium() > 0) {
            return context.getString(R.string.txt_medium) + "(" + getMedium() + ")";
        } else {
            return context.getString(R.string.txt_medium) + "(0)";
        }
    }

    public String setMicroDroneTypeText(Context context) {

        if (getMicro() != null && getMicro() > 0) {
            return context.getString(R.string.txt_micro) + "(" + getMicro() + ")";
        } else {
            return context.getString(R.string.txt_micro) + "(0)";
        }
    }

    /**
     * Only null falls back to (0) here. A zero or negative count is printed as stored, e.g. -2
     * gives label(-2).
     */
    public String setSmallDroneTypeText(Context context) {

        if (getSmall() != null) {
            return context.getString(R.string.txt_small) + "(" + getSmall() + ")";
        } else {
            return context.getString(R.string.txt_small) + "(0)";
        }
    }

    /**
     * Uses the same null-only check as setSmallDroneTypeText, so any non-null count, including 0
     * or a negative, appears as stored.
     */
    public String setLargeDroneTypeText(Context context) {

        if (getLarge() != null) {
            return context.getString(R.string.txt_large) + "(" + getLarge() + ")";
        } else {
            return context.getString(R.string.txt_large) + "(0)";
        }
    }

}
