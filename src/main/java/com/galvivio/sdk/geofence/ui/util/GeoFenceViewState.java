/*
 * Snapshot of a geofence view's widgets that survives a Parcel round trip, for saving and
 * restoring the view's state. writeToParcel writes the eight fields in declaration order, with the
 * checked flag as 1 or 0, and CREATOR reads them back in that order into the constructor. Adding
 * or moving a field therefore means changing the constructor, the writer and the reader together.
 * The object cannot change once built.
 */
package com.galvivio.sdk.geofence.ui.util;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Saved UI state of a GeoFenceView: visibilities of its parts, the seekbar step and the action
 * button's checked state.
 */
public class GeoFenceViewState implements Parcelable {
    public static final Creator<GeoFenceViewState> CREATOR = new Creator<GeoFenceViewState>() {
        @Override
        public GeoFenceViewState createFromParcel(Parcel in) {
            // Arguments are evaluated left to right, so the seventh read is the checked flag, and
            // any value other than 1 reads as unchecked.
            return new GeoFenceViewState(in.readInt(), in.readInt(), in.readInt(), in.readInt(),
                    in.readInt(), in.readInt(), in.readInt() == 1, in.readInt());
        }

        @Override
        public GeoFenceViewState[] newArray(int size) {
            return new GeoFenceViewState[size];
        }
    };

    /**
     * All values are stored as given; no range or constant check is made here.
     */
    private final int seekBarVisibility;
    private final int seekBarProgress;
    private final int scratchpadVisibility;
    private final int drawingBoardVisibility;
    private final int toolsButtonVisibility;
    private final int actionButtonVisibility;
    private final boolean actionButtonChecked;
    private final int deleteButtonVisibility;

    public GeoFenceViewState(int seekBarVisibility, int seekBarProgress, int scratchpadVisibility,
                             int drawingBoardVisibility, int toolsButtonVisibility, int actionButtonVisibility,
                             boolean actionButtonChecked, int deleteButtonVisibility) {
        this.seekBarVisibility = seekBarVisibility;
        this.seekBarProgress = seekBarProgress;
        this.scratchpadVisibility = scratchpadVisibility;
        this.drawingBoardVisibility = drawingBoardVisibility;
        this.toolsButtonVisibility = toolsButtonVisibility;
        this.actionButtonVisibility = actionButtonVisibility;
        this.actionButtonChecked = actionButtonChecked;
        this.deleteButtonVisibility = deleteButtonVisibility;
    }

    public int getSeekBarVisibility() {
        return seekBarVisibility;
    }

    public int getSeekBarProgress() {
        return seekBarProgress;
    }

    public int getScratchpadVisibility() {
        return scratchpadVisibility;
    }

    public int getDrawingBoardVisibility() {
        return drawingBoardVisibility;
    }

    public int getToolsButtonVisibility() {
        return toolsButtonVisibility;
    }

    public int getActionButtonVisibility() {
        return actionButtonVisibility;
    }

    public boolean isActionButtonChecked() {
        return actionButtonChecked;
    }

    public int getDeleteButtonVisibility() {
        return deleteButtonVisibility;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(seekBarVisibility);
        dest.writeInt(seekBarProgress);
        dest.writeInt(scratchpadVisibility);
        dest.writeInt(drawingBoardVisibility);
        dest.writeInt(toolsButtonVisibility);
        dest.writeInt(actionButtonVisibility);
        // The flag travels as an int, 1 for true and 0 for false, matching the == 1 test in
        // CREATOR.
        dest.writeInt(actionButtonChecked ? 1 : 0);
        dest.writeInt(deleteButtonVisibility);
    }
}
