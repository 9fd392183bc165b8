/*
 * Lets the geofence options travel through a Parcel. writeToParcel writes all 34 properties in
 * constructor order: the eight flags as 1 or 0, the three sizes as floats, the creation mode by
 * its enum name, and the other 22 as ints. CREATOR reads them back in exactly that order and with
 * the same types, then passes them to the constructor, which hands them to the superclass. Any
 * change to the properties therefore touches the constructor, writeToParcel and CREATOR together.
 */
package com.galvivio.sdk.geofence.ui.views;

import android.os.Parcel;
import android.os.Parcelable;

import com.galvivio.sdk.geofence.ui.util.PolygonCreationMode;

/**
 * The final AutoValue class (auto-value-parcel's part): the values live in
 * {@link AbstractGeoFenceOptions}; this adds the Parcelable side. Every property is non-null, so
 * each one is written as a plain value, in constructor order.
 */
final class GeoFenceOptionsImpl extends AbstractGeoFenceOptions {
    /**
     * Android looks up this public static CREATOR field by name when it rebuilds the object from a
     * parcel.
     */
    public static final Parcelable.Creator<GeoFenceOptionsImpl> CREATOR = new Parcelable.Creator<GeoFenceOptionsImpl>() {
        @Override
        public GeoFenceOptionsImpl createFromParcel(Parcel in) {
            // Java evaluates the arguments left to right, so the nth read fills the nth
            // constructor parameter, and each read must have the type of the write at the same
            // position; flags are restored with == 1.
            return new GeoFenceOptionsImpl(
                    in.readInt() == 1,
                    in.readInt() == 1,
                    in.readInt() == 1,
                    in.readInt(),
                    in.readInt(),
                    in.readInt(),
                    in.readInt(),
                    in.readInt(),
                    in.readInt(),
                    in.readInt(),
                    in.readFloat(),
                    in.readInt(),
                    in.readInt(),
                    in.readInt(),
                    in.readInt(),
                    in.readInt(),
                    in.readInt(),
                    in.readInt(),
                    in.readInt(),
                    in.readInt() == 1,
                    in.readInt() == 1,
                    in.readInt(),
                    in.readInt(),
                    in.readFloat(),
                    in.readFloat(),
                    in.readInt(),
                    in.readInt(),
                    in.readInt(),
                    in.readInt(),
                    in.readInt(),
                    in.readInt() == 1,
                    in.readInt() == 1,
                    PolygonCreationMode.valueOf(in.readString()),
                    in.readInt() == 1);
        }

        @Override
        public GeoFenceOptionsImpl[] newArray(int size) {
            return new GeoFenceOptionsImpl[size];
        }
    };

    /**
     * The parameter order here is the parcel order used by both writeToParcel and CREATOR; every
     * argument goes to the superclass unchanged.
     */
    GeoFenceOptionsImpl(Boolean showToolsButton, Boolean showActionButton, Boolean showSeekBar, Integer circleButtonDrawable, Integer polygonButtonDrawable, Integer actionButtonDrawable, Integer deleteButtonDrawable, Integer seekbarThumbDrawable, Integer seekbarPrimaryColor, Integer seekbarSecondaryColor, Float seekbarCornerRadius, Integer circleFillColor, Integer circleFillOutlineColor, Integer circleCentreDrawable, Integer polygonFillColor, Integer polygonFillOutlineColor, Integer polygonEdgeDrawable, Integer polygonMidPointDrawable, Integer polygonIntersectionDrawable, Boolean showPolygonMidPointIcon, Boolean showPolygonCentreIcon, Integer polygonDrawingBackgroundColor, Integer polygonCentreDrawable, Float polygonOutlineWidth, Float circleOutlineWidth, Integer polygonDrawingLineColor, Integer draggingLineColor, Integer minRadius, Integer maxRadius, Integer radiusInterval, Boolean showDeleteButton, Boolean showMap, PolygonCreationMode polygonCreationMode, Boolean enableCircleDrag) {
        super(showToolsButton, showActionButton, showSeekBar, circleButtonDrawable, polygonButtonDrawable, actionButtonDrawable, deleteButtonDrawable, seekbarThumbDrawable, seekbarPrimaryColor, seekbarSecondaryColor, seekbarCornerRadius, circleFillColor, circleFillOutlineColor, circleCentreDrawable, polygonFillColor, polygonFillOutlineColor, polygonEdgeDrawable, polygonMidPointDrawable, polygonIntersectionDrawable, showPolygonMidPointIcon, showPolygonCentreIcon, polygonDrawingBackgroundColor, polygonCentreDrawable, polygonOutlineWidth, circleOutlineWidth, polygonDrawingLineColor, draggingLineColor, minRadius, maxRadius, radiusInterval, showDeleteButton, showMap, polygonCreationMode, enableCircleDrag);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each flag is written as 1 or 0, matching the == 1 test in CREATOR.
        dest.writeInt(showToolsButton() ? 1 : 0);
        dest.writeInt(showActionButton() ? 1 : 0);
        dest.writeInt(showSeekBar() ? 1 : 0);
        dest.writeInt(circleButtonDrawable());
        dest.writeInt(polygonButtonDrawable());
        dest.writeInt(actionButtonDrawable());
        dest.writeInt(deleteButtonDrawable());
        dest.writeInt(seekbarThumbDrawable());
        dest.writeInt(seekbarPrimaryColor());
        dest.writeInt(seekbarSecondaryColor());
        // This and the two widths below are the only float properties; they must stay writeFloat
        // to match the readFloat calls at the same positions, or every later value would be read
        // out of place.
        dest.writeFloat(seekbarCornerRadius());
        dest.writeInt(circleFillColor());
        dest.writeInt(circleFillOutlineColor());
        dest.writeInt(circleCentreDrawable());
        dest.writeInt(polygonFillColor());
        dest.writeInt(polygonFillOutlineColor());
        dest.writeInt(polygonEdgeDrawable());
        dest.writeInt(polygonMidPointDrawable());
        dest.writeInt(polygonIntersectionDrawable());
        dest.writeInt(showPolygonMidPointIcon() ? 1 : 0);
        dest.writeInt(showPolygonCentreIcon() ? 1 : 0);
        dest.writeInt(polygonDrawingBackgroundColor());
        dest.writeInt(polygonCentreDrawable());
        dest.writeFloat(polygonOutlineWidth());
        dest.writeFloat(circleOutlineWidth());
        dest.writeInt(polygonDrawingLineColor());
        dest.writeInt(draggingLineColor());
        // The three radius values are written in this order and read back the same way; no check
        // between them is made here.
        dest.writeInt(minRadius());
        dest.writeInt(maxRadius());
        dest.writeInt(radiusInterval());
        dest.writeInt(showDeleteButton() ? 1 : 0);
        dest.writeInt(showMap() ? 1 : 0);
        // Written by name so CREATOR can rebuild it with valueOf: reordering the enum's constants
        // keeps old parcels readable, but renaming one makes valueOf throw for parcels that hold
        // the old name.
        dest.writeString(polygonCreationMode().name());
        // The last value written; putting new properties after it, and adding their reads at the
        // end of CREATOR, leaves the positions of existing ones unchanged.
        dest.writeInt(enableCircleDrag() ? 1 : 0);
    }

    @Override
    public int describeContents() {
        // Only plain values are written and no file descriptors, so no content flags are set.
        return 0;
    }
}
