/*
 * Immutable holder of four pixel paddings that can be passed through a Parcel. writeToParcel
 * writes left, top, right and bottom as ints, and CREATOR reads them back in that same order into
 * the constructor, so the writer and the reader must change together.
 */
package com.galvivio.sdk.geofence.ui.util;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Padding in pixels (left, top, right, bottom) kept around a geofence when the camera zooms to it.
 */
public class CameraPadding implements Parcelable {
    public static final Creator<CameraPadding> CREATOR = new Creator<CameraPadding>() {
        @Override
        public CameraPadding createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so the four reads fill left, top, right and
            // bottom in the order writeToParcel wrote them.
            return new CameraPadding(in.readInt(), in.readInt(), in.readInt(), in.readInt());
        }

        @Override
        public CameraPadding[] newArray(int size) {
            return new CameraPadding[size];
        }
    };

    private final int left;
    private final int top;
    private final int right;
    private final int bottom;

    public CameraPadding(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public int getLeft() {
        return left;
    }

    public int getTop() {
        return top;
    }

    public int getRight() {
        return right;
    }

    public int getBottom() {
        return bottom;
    }

    @Override
    public int describeContents() {
        // The parcel holds only plain ints and no file descriptors, so no content flags are set.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(left);
        dest.writeInt(top);
        dest.writeInt(right);
        dest.writeInt(bottom);
    }
}
