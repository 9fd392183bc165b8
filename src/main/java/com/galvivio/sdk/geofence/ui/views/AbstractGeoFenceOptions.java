/*
 * Stores a fixed set of geofence view settings (resource ids, colors, widths, radius limits,
 * visibility flags, a polygon creation mode and a circle-drag flag) and gives them value
 * semantics. The nested Builder gathers the settings through chained setters that each reject
 * null. Its build() checks that none was left unset and hands them all, by position, to the
 * GeoFenceOptionsImpl constructor. The constructor here repeats the null checks, so any instance
 * built through it holds only non-null fields that never change afterwards. equals, hashCode and
 * toString each walk every field in the same declaration order.
 */
package com.galvivio.sdk.geofence.ui.views;

import com.galvivio.sdk.geofence.ui.util.PolygonCreationMode;

/**
 * Package-private and abstract, so code outside this package reaches these values only through the
 * GeoFenceOptions type. The constructor rejects null for every argument and all fields are final,
 * so the accessors, equals, hashCode and toString dereference fields with no null checks of their
 * own. Keep that invariant when a field is added, or those methods can throw NullPointerException.
 */
abstract class AbstractGeoFenceOptions extends GeoFenceOptions {

    /**
     * Settings are held as boxed types even though null is forbidden, and the accessors return the
     * exact objects passed in. Callers can unbox a returned Boolean, Integer or Float without a
     * NullPointerException, since no field can be null after construction.
     */
    private final Boolean showToolsButton;
    private final Boolean showActionButton;
    private final Boolean showSeekBar;
    /**
     * Resource and color settings are raw int values. The only check in this file is for null, so
     * an id that names no resource, or any other int, is stored unchanged.
     */
    private final Integer circleButtonDrawable;
    private final Integer polygonButtonDrawable;
    private final Integer actionButtonDrawable;
    private final Integer deleteButtonDrawable;
    private final Integer seekbarThumbDrawable;
    private final Integer seekbarPrimaryColor;
    private final Integer seekbarSecondaryColor;
    /**
     * Float settings use Float.equals in equals and Float.hashCode in hashCode, both based on the
     * float's bit pattern. As a result 0.0f and -0.0f count as different while two NaN values
     * count as equal, which keeps equals and hashCode consistent with each other.
     */
    private final Float seekbarCornerRadius;
    private final Integer circleFillColor;
    private final Integer circleFillOutlineColor;
    private final Integer circleCentreDrawable;
    private final Integer polygonFillColor;
    private final Integer polygonFillOutlineColor;
    private final Integer polygonEdgeDrawable;
    private final Integer polygonMidPointDrawable;
    private final Integer polygonIntersectionDrawable;
    /**
     * Boolean flags are compared with Boolean.equals, so two distinct Boolean objects holding the
     * same value still make the options equal. Their hashes are 1231 for true and 1237 for false,
     * as Boolean.hashCode defines.
     */
    private final Boolean showPolygonMidPointIcon;
    private final Boolean showPolygonCentreIcon;
    private final Integer polygonDrawingBackgroundColor;
    private final Integer polygonCentreDrawable;
    private final Float polygonOutlineWidth;
    private final Float circleOutlineWidth;
    private final Integer polygonDrawingLineColor;
    private final Integer draggingLineColor;
    /**
     * Radius settings are stored exactly as given. Zero, negative values, or a minRadius larger
     * than maxRadius all pass, because neither the constructor nor the builder compares them. Code
     * that uses these values cannot assume any ordering between them.
     */
    private final Integer minRadius;
    private final Integer maxRadius;
    private final Integer radiusInterval;
    private final Boolean showDeleteButton;
    private final Boolean showMap;
    /**
     * Compared in equals through PolygonCreationMode's own equals and hashed through its own
     * hashCode. The reference is stored as passed, with no copy made.
     */
    private final PolygonCreationMode polygonCreationMode;
    private final Boolean enableCircleDrag;

    /**
     * Checks each argument right before storing it, in declaration order, and stops at the first
     * null, so the exception names only that argument. For example, with showSeekBar and minRadius
     * both null, the message is "Null showSeekBar". Builder.build passes its values by position in
     * this same order. Many neighbouring parameters share a type (Integer, Boolean, Float), so
     * reordering parameters here without changing that call would compile and silently swap
     * settings.
     */
    AbstractGeoFenceOptions(Boolean showToolsButton, Boolean showActionButton, Boolean showSeekBar, Integer circleButtonDrawable, Integer polygonButtonDrawable, Integer actionButtonDrawable, Integer deleteButtonDrawable, Integer seekbarThumbDrawable, Integer seekbarPrimaryColor, Integer seekbarSecondaryColor, Float seekbarCornerRadius, Integer circleFillColor, Integer circleFillOutlineColor, Integer circleCentreDrawable, Integer polygonFillColor, Integer polygonFillOutlineColor, Integer polygonEdgeDrawable, Integer polygonMidPointDrawable, Integer polygonIntersectionDrawable, Boolean showPolygonMidPointIcon, Boolean showPolygonCentreIcon, Integer polygonDrawingBackgroundColor, Integer polygonCentreDrawable, Float polygonOutlineWidth, Float circleOutlineWidth, Integer polygonDrawingLineColor, Integer draggingLineColor, Integer minRadius, Integer maxRadius, Integer radiusInterval, Boolean showDeleteButton, Boolean showMap, PolygonCreationMode polygonCreationMode, Boolean enableCircleDrag) {
        // Checks and assignments interleave. If a later check throws, no object is returned, so
        // the earlier assignments are never visible to any caller.
        if (showToolsButton == null) {
            throw new NullPointerException("Null showToolsButton");
        }
        this.showToolsButton = showToolsButton;
        if (showActionButton == null) {
            throw new NullPointerException("Null showActionButton");
        }
        this.showActionButton = showActionButton;
        if (showSeekBar == null) {
            throw new NullPointerException("Null showSeekBar");
        }
        this.showSeekBar = showSeekBar;
        if (circleButtonDrawable == null) {
            throw new NullPointerException("Null circleButtonDrawable");
        }
        this.circleButtonDrawable = circleButtonDrawable;
        if (polygonButtonDrawable == null) {
            throw new NullPointerException("Null polygonButtonDrawable");
        }
        this.polygonButtonDrawable = polygonButtonDrawable;
        if (actionButtonDrawable == null) {
            throw new NullPointerException("Null actionButtonDrawable");
        }
        this.actionButtonDrawable = actionButtonDrawable;
        if (deleteButtonDrawable == null) {
            throw new NullPointerException("Null deleteButtonDrawable");
        }
        this.deleteButtonDrawable = deleteButtonDrawable;
        if (seekbarThumbDrawable == null) {
            throw new NullPointerException("Null seekbarThumbDrawable");
        }
        this.seekbarThumbDrawable = seekbarThumbDrawable;
        if (seekbarPrimaryColor == null) {
            throw new NullPointerException("Null seekbarPrimaryColor");
        }
        this.seekbarPrimaryColor = seekbarPrimaryColor;
        if (seekbarSecondaryColor == null) {
            throw new NullPointerException("Null seekbarSecondaryColor");
        }
        this.seekbarSecondaryColor = seekbarSecondaryColor;
        if (seekbarCornerRadius == null) {
            throw new NullPointerException("Null seekbarCornerRadius");
        }
        this.seekbarCornerRadius = seekbarCornerRadius;
        if (circleFillColor == null) {
            throw new NullPointerException("Null circleFillColor");
        }
        this.circleFillColor = circleFillColor;
        if (circleFillOutlineColor == null) {
            throw new NullPointerException("Null circleFillOutlineColor");
        }
        this.circleFillOutlineColor = circleFillOutlineColor;
        if (circleCentreDrawable == null) {
            throw new NullPointerException("Null circleCentreDrawable");
        }
        this.circleCentreDrawable = circleCentreDrawable;
        if (polygonFillColor == null) {
            throw new NullPointerException("Null polygonFillColor");
        }
        this.polygonFillColor = polygonFillColor;
        if (polygonFillOutlineColor == null) {
            throw new NullPointerException("Null polygonFillOutlineColor");
        }
        this.polygonFillOutlineColor = polygonFillOutlineColor;
        if (polygonEdgeDrawable == null) {
            throw new NullPointerException("Null polygonEdgeDrawable");
        }
        this.polygonEdgeDrawable = polygonEdgeDrawable;
        if (polygonMidPointDrawable == null) {
            throw new NullPointerException("Null polygonMidPointDrawable");
        }
        this.polygonMidPointDrawable = polygonMidPointDrawable;
        if (polygonIntersectionDrawable == null) {
            throw new NullPointerException("Null polygonIntersectionDrawable");
        }
        this.polygonIntersectionDrawable = polygonIntersectionDrawable;
        if (showPolygonMidPointIcon == null) {
            throw new NullPointerException("Null showPolygonMidPointIcon");
        }
        this.showPolygonMidPointIcon = showPolygonMidPointIcon;
        if (showPolygonCentreIcon == null) {
            throw new NullPointerException("Null showPolygonCentreIcon");
        }
        this.showPolygonCentreIcon = showPolygonCentreIcon;
        if (polygonDrawingBackgroundColor == null) {
            throw new NullPointerException("Null polygonDrawingBackgroundColor");
        }
        this.polygonDrawingBackgroundColor = polygonDrawingBackgroundColor;
        if (polygonCentreDrawable == null) {
            throw new NullPointerException("Null polygonCentreDrawable");
        }
        this.polygonCentreDrawable = polygonCentreDrawable;
        if (polygonOutlineWidth == null) {
            throw new NullPointerException("Null polygonOutlineWidth");
        }
        this.polygonOutlineWidth = polygonOutlineWidth;
        if (circleOutlineWidth == null) {
            throw new NullPointerException("Null circleOutlineWidth");
        }
        this.circleOutlineWidth = circleOutlineWidth;
        if (polygonDrawingLineColor == null) {
            throw new NullPointerException("Null polygonDrawingLineColor");
        }
        this.polygonDrawingLineColor = polygonDrawingLineColor;
        if (draggingLineColor == null) {
            throw new NullPointerException("Null draggingLineColor");
        }
        this.draggingLineColor = draggingLineColor;
        if (minRadius == null) {
            throw new NullPointerException("Null minRadius");
        }
        this.minRadius = minRadius;
        if (maxRadius == null) {
            throw new NullPointerException("Null maxRadius");
        }
        this.maxRadius = maxRadius;
        if (radiusInterval == null) {
            throw new NullPointerException("Null radiusInterval");
        }
        this.radiusInterval = radiusInterval;
        if (showDeleteButton == null) {
            throw new NullPointerException("Null showDeleteButton");
        }
        this.showDeleteButton = showDeleteButton;
        if (showMap == null) {
            throw new NullPointerException("Null showMap");
        }
        this.showMap = showMap;
        if (polygonCreationMode == null) {
            throw new NullPointerException("Null polygonCreationMode");
        }
        this.polygonCreationMode = polygonCreationMode;
        if (enableCircleDrag == null) {
            throw new NullPointerException("Null enableCircleDrag");
        }
        // After this assignment every field is non-null. equals, hashCode and toString depend on
        // that, since they call methods on the fields directly.
        this.enableCircleDrag = enableCircleDrag;
    }

    /**
     * Each accessor returns the stored reference unchanged. Values are set only in the
     * constructor, so repeated calls on one instance return the same object.
     */
    @Override
    public Integer actionButtonDrawable() {
        return this.actionButtonDrawable;
    }

    @Override
    public Integer circleButtonDrawable() {
        return this.circleButtonDrawable;
    }

    @Override
    public Integer circleCentreDrawable() {
        return this.circleCentreDrawable;
    }

    /**
     * Returns a boxed Integer. Compare results with equals or after unboxing: == on two Integer
     * objects tests identity and only matches reliably inside the Integer cache range of -128 to
     * 127.
     */
    @Override
    public Integer circleFillColor() {
        return this.circleFillColor;
    }

    @Override
    public Integer circleFillOutlineColor() {
        return this.circleFillOutlineColor;
    }

    /**
     * Returns the stored Float. Unboxing it to float at a call site cannot throw, because the
     * constructor rejected null.
     */
    @Override
    public Float circleOutlineWidth() {
        return this.circleOutlineWidth;
    }

    @Override
    public Integer deleteButtonDrawable() {
        return this.deleteButtonDrawable;
    }

    @Override
    public Integer draggingLineColor() {
        return this.draggingLineColor;
    }

    /**
     * Last property in the order used by equals, hashCode, toString and the constructor.
     */
    @Override
    public Boolean enableCircleDrag() {
        return this.enableCircleDrag;
    }

    /**
     * Accepts any GeoFenceOptions, not only this class, and reads the other object through its
     * accessors. A different GeoFenceOptions implementation holding the same values therefore
     * compares equal from this side. Only this side's fields are dereferenced: if the other
     * object's accessor returns null, the wrapper's equals returns false instead of throwing. The
     * result stays true only when every comparison passes; otherwise control falls through to the
     * assignment of false.
     */
    @Override
    public boolean equals(Object o) {
        boolean z = true;
        // Identity shortcut: an instance equals itself without comparing any fields.
        if (o == this) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false here rather than throwing.
        if (!(o instanceof GeoFenceOptions)) {
            return false;
        }
        GeoFenceOptions that = (GeoFenceOptions) o;
        // The && chain stops at the first mismatch, so once one field differs the later accessors
        // on that are not called. Fields appear in declaration order. A new field has to be added
        // here, to hashCode and to toString together, or two equal instances could produce
        // different hashes.
        if (this.showToolsButton.equals(that.showToolsButton()) && this.showActionButton.equals(that.showActionButton()) && this.showSeekBar.equals(that.showSeekBar()) && this.circleButtonDrawable.equals(that.circleButtonDrawable()) && this.polygonButtonDrawable.equals(that.polygonButtonDrawable()) && this.actionButtonDrawable.equals(that.actionButtonDrawable()) && this.deleteButtonDrawable.equals(that.deleteButtonDrawable()) && this.seekbarThumbDrawable.equals(that.seekbarThumbDrawable()) && this.seekbarPrimaryColor.equals(that.seekbarPrimaryColor()) && this.seekbarSecondaryColor.equals(that.seekbarSecondaryColor()) && this.seekbarCornerRadius.equals(that.seekbarCornerRadius()) && this.circleFillColor.equals(that.circleFillColor()) && this.circleFillOutlineColor.equals(that.circleFillOutlineColor()) && this.circleCentreDrawable.equals(that.circleCentreDrawable()) && this.polygonFillColor.equals(that.polygonFillColor()) && this.polygonFillOutlineColor.equals(that.polygonFillOutlineColor()) && this.polygonEdgeDrawable.equals(that.polygonEdgeDrawable()) && this.polygonMidPointDrawable.equals(that.polygonMidPointDrawable()) && this.polygonIntersectionDrawable.equals(that.polygonIntersectionDrawable()) && this.showPolygonMidPointIcon.equals(that.showPolygonMidPointIcon()) && this.showPolygonCentreIcon.equals(that.showPolygonCentreIcon()) && this.polygonDrawingBackgroundColor.equals(that.polygonDrawingBackgroundColor()) && this.polygonCentreDrawable.equals(that.polygonCentreDrawable()) && this.polygonOutlineWidth.equals(that.polygonOutlineWidth()) && this.circleOutlineWidth.equals(that.circleOutlineWidth()) && this.polygonDrawingLineColor.equals(that.polygonDrawingLineColor()) && this.draggingLineColor.equals(that.draggingLineColor()) && this.minRadius.equals(that.minRadius()) && this.maxRadius.equals(that.maxRadius()) && this.radiusInterval.equals(that.radiusInterval()) && this.showDeleteButton.equals(that.showDeleteButton()) && this.showMap.equals(that.showMap()) && this.polygonCreationMode.equals(that.polygonCreationMode())) {
            // Checked apart from the chain above, with the same effect as one more && term at its
            // end.
            if (this.enableCircleDrag.equals(that.enableCircleDrag())) {
                return z;
            }
        }
        // Reached when any field comparison above fails.
        z = false;
        return z;
    }

    /**
     * Combines every field in the same order as equals. The first field's hash is XORed with
     * 1000003; then, for each following field, the running value is multiplied by 1000003 and
     * XORed with that field's hash. int multiplication wraps on overflow, which is harmless here.
     * Each field uses the hashCode that matches its equals, so equal instances get equal hashes.
     */
    @Override
    public int hashCode() {
        // Worked start: if showToolsButton is true, Boolean.hashCode gives 1231, and 1231 ^
        // 1000003 = 1001100. That value is multiplied by 1000003 with wrap-around and XORed with
        // showActionButton's hash, and so on through enableCircleDrag.
        return (((((((((((((((((((((((((((((((((this.showToolsButton.hashCode() ^ 1000003)
                * 1000003 ^ this.showActionButton.hashCode())
                * 1000003 ^ this.showSeekBar.hashCode())
                * 1000003 ^ this.circleButtonDrawable.hashCode())
                * 1000003 ^ this.polygonButtonDrawable.hashCode())
                * 1000003 ^ this.actionButtonDrawable.hashCode())
                * 1000003 ^ this.deleteButtonDrawable.hashCode())
                * 1000003 ^ this.seekbarThumbDrawable.hashCode())
                * 1000003 ^ this.seekbarPrimaryColor.hashCode())
                * 1000003 ^ this.seekbarSecondaryColor.hashCode())
                * 1000003 ^ this.seekbarCornerRadius.hashCode())
                * 1000003 ^ this.circleFillColor.hashCode())
                * 1000003 ^ this.circleFillOutlineColor.hashCode())
                * 1000003 ^ this.circleCentreDrawable.hashCode())
                * 1000003 ^ this.polygonFillColor.hashCode())
                * 1000003 ^ this.polygonFillOutlineColor.hashCode())
                * 1000003 ^ this.polygonEdgeDrawable.hashCode())
                * 1000003 ^ this.polygonMidPointDrawable.hashCode())
                * 1000003 ^ this.polygonIntersectionDrawable.hashCode())
                * 1000003 ^ this.showPolygonMidPointIcon.hashCode())
                * 1000003 ^ this.showPolygonCentreIcon.hashCode())
                * 1000003 ^ this.polygonDrawingBackgroundColor.hashCode())
                * 1000003 ^ this.polygonCentreDrawable.hashCode())
                * 1000003 ^ this.polygonOutlineWidth.hashCode())
                * 1000003 ^ this.circleOutlineWidth.hashCode())
                * 1000003 ^ this.polygonDrawingLineColor.hashCode())
                * 1000003 ^ this.draggingLineColor.hashCode())
                * 1000003 ^ this.minRadius.hashCode())
                * 1000003 ^ this.maxRadius.hashCode())
                * 1000003 ^ this.radiusInterval.hashCode())
                * 1000003 ^ this.showDeleteButton.hashCode())
                * 1000003 ^ this.showMap.hashCode())
                * 1000003 ^ this.polygonCreationMode.hashCode())
                * 1000003 ^ this.enableCircleDrag.hashCode();
    }

    /**
     * Returns any int the constructor received. No comparison with minRadius happens in this file,
     * so callers cannot rely on it being at least minRadius.
     */
    @Override
    public Integer maxRadius() {
        return this.maxRadius;
    }

    @Override
    public Integer minRadius() {
        return this.minRadius;
    }

    @Override
    public Integer polygonButtonDrawable() {
        return this.polygonButtonDrawable;
    }

    @Override
    public Integer polygonCentreDrawable() {
        return this.polygonCentreDrawable;
    }

    /**
     * Returns the same PolygonCreationMode reference that was passed to the constructor.
     */
    @Override
    public PolygonCreationMode polygonCreationMode() {
        return this.polygonCreationMode;
    }

    @Override
    public Integer polygonDrawingBackgroundColor() {
        return this.polygonDrawingBackgroundColor;
    }

    @Override
    public Integer polygonDrawingLineColor() {
        return this.polygonDrawingLineColor;
    }

    @Override
    public Integer polygonEdgeDrawable() {
        return this.polygonEdgeDrawable;
    }

    @Override
    public Integer polygonFillColor() {
        return this.polygonFillColor;
    }

    @Override
    public Integer polygonFillOutlineColor() {
        return this.polygonFillOutlineColor;
    }

    @Override
    public Integer polygonIntersectionDrawable() {
        return this.polygonIntersectionDrawable;
    }

    @Override
    public Integer polygonMidPointDrawable() {
        return this.polygonMidPointDrawable;
    }

    @Override
    public Float polygonOutlineWidth() {
        return this.polygonOutlineWidth;
    }

    /**
     * May be zero or negative, since only null was rejected on the way in.
     */
    @Override
    public Integer radiusInterval() {
        return this.radiusInterval;
    }

    @Override
    public Float seekbarCornerRadius() {
        return this.seekbarCornerRadius;
    }

    @Override
    public Integer seekbarPrimaryColor() {
        return this.seekbarPrimaryColor;
    }

    @Override
    public Integer seekbarSecondaryColor() {
        return this.seekbarSecondaryColor;
    }

    @Override
    public Integer seekbarThumbDrawable() {
        return this.seekbarThumbDrawable;
    }

    @Override
    public Boolean showActionButton() {
        return this.showActionButton;
    }

    @Override
    public Boolean showDeleteButton() {
        return this.showDeleteButton;
    }

    /**
     * Unboxes without error in conditions such as if (options.showMap()), since the field is never
     * null.
     */
    @Override
    public Boolean showMap() {
        return this.showMap;
    }

    @Override
    public Boolean showPolygonCentreIcon() {
        return this.showPolygonCentreIcon;
    }

    @Override
    public Boolean showPolygonMidPointIcon() {
        return this.showPolygonMidPointIcon;
    }

    @Override
    public Boolean showSeekBar() {
        return this.showSeekBar;
    }

    @Override
    public Boolean showToolsButton() {
        return this.showToolsButton;
    }

    /**
     * Labels the output GeoFenceOptions whatever the runtime class is, then lists every field as
     * name=value, separated by ", ", in declaration order. Integer values print in decimal, Float
     * values through Float.toString (2.0f prints as 2.0), Booleans as true or false, and
     * polygonCreationMode through its own toString. No field can be null, so the text never
     * contains null.
     */
    @Override
    public String toString() {
        return "GeoFenceOptions{showToolsButton=" + this.showToolsButton + ", showActionButton=" + this.showActionButton + ", showSeekBar=" + this.showSeekBar + ", circleButtonDrawable=" + this.circleButtonDrawable + ", polygonButtonDrawable=" + this.polygonButtonDrawable + ", actionButtonDrawable=" + this.actionButtonDrawable + ", deleteButtonDrawable=" + this.deleteButtonDrawable + ", seekbarThumbDrawable=" + this.seekbarThumbDrawable + ", seekbarPrimaryColor=" + this.seekbarPrimaryColor + ", seekbarSecondaryColor=" + this.seekbarSecondaryColor + ", seekbarCornerRadius=" + this.seekbarCornerRadius + ", circleFillColor=" + this.circleFillColor + ", circleFillOutlineColor=" + this.circleFillOutlineColor + ", circleCentreDrawable=" + this.circleCentreDrawable + ", polygonFillColor=" + this.polygonFillColor + ", polygonFillOutlineColor=" + this.polygonFillOutlineColor + ", polygonEdgeDrawable=" + this.polygonEdgeDrawable + ", polygonMidPointDrawable=" + this.polygonMidPointDrawable + ", polygonIntersectionDrawable=" + this.polygonIntersectionDrawable + ", showPolygonMidPointIcon=" + this.showPolygonMidPointIcon + ", showPolygonCentreIcon=" + this.showPolygonCentreIcon + ", polygonDrawingBackgroundColor=" + this.polygonDrawingBackgroundColor + ", polygonCentreDrawable=" + this.polygonCentreDrawable + ", polygonOutlineWidth=" + this.polygonOutlineWidth + ", circleOutlineWidth=" + this.circleOutlineWidth + ", polygonDrawingLineColor=" + this.polygonDrawingLineColor + ", draggingLineColor=" + this.draggingLineColor + ", minRadius=" + this.minRadius + ", maxRadius=" + this.maxRadius + ", radiusInterval=" + this.radiusInterval + ", showDeleteButton=" + this.showDeleteButton + ", showMap=" + this.showMap + ", polygonCreationMode=" + this.polygonCreationMode + ", enableCircleDrag=" + this.enableCircleDrag + "}";
    }

    /**
     * Mutable collector for the settings, with plain fields and no synchronization. Each field
     * starts null and becomes non-null only through its setter, so at build time null means that
     * property was never set. Fields are declared in a different order from the outer class, which
     * has no effect because build() reads them by name. build() resets nothing, so one builder can
     * produce several instances with the same values.
     */
    static class Builder extends com.galvivio.sdk.geofence.ui.views.GeoFenceOptions.Builder {
        private Integer draggingLineColor;
        private Integer minRadius;
        private Integer maxRadius;
        private Integer radiusInterval;
        private Boolean showDeleteButton;
        private Boolean showMap;
        private PolygonCreationMode polygonCreationMode;
        private Boolean enableCircleDrag;
        private Boolean showToolsButton;
        private Boolean showActionButton;
        private Boolean showSeekBar;
        private Integer circleButtonDrawable;
        private Integer polygonButtonDrawable;
        private Integer actionButtonDrawable;
        private Integer deleteButtonDrawable;
        private Integer seekbarThumbDrawable;
        private Integer seekbarPrimaryColor;
        private Integer seekbarSecondaryColor;
        private Float seekbarCornerRadius;
        private Integer circleFillColor;
        private Integer circleFillOutlineColor;
        private Integer circleCentreDrawable;
        private Integer polygonFillColor;
        private Integer polygonFillOutlineColor;
        private Integer polygonEdgeDrawable;
        private Integer polygonMidPointDrawable;
        private Integer polygonIntersectionDrawable;
        private Boolean showPolygonMidPointIcon;
        private Boolean showPolygonCentreIcon;
        private Integer polygonDrawingBackgroundColor;
        private Integer polygonCentreDrawable;
        private Float polygonOutlineWidth;
        private Float circleOutlineWidth;
        private Integer polygonDrawingLineColor;

        /**
         * Package-private, so only code in this package can create a builder directly; every
         * property starts unset.
         */
        Builder() {
        }

        /**
         * Every setter follows this pattern: a null argument throws NullPointerException
         * immediately, naming the property, rather than waiting for build(). A second call for the
         * same property replaces the earlier value. Returning this, typed as
         * GeoFenceOptions.Builder, lets calls chain through the base type's setter methods.
         */
        @Override
        public com.galvivio.sdk.geofence.ui.views.GeoFenceOptions.Builder actionButtonDrawable(Integer actionButtonDrawable) {
            if (actionButtonDrawable == null) {
                throw new NullPointerException("Null actionButtonDrawable");
            }
            this.actionButtonDrawable = actionButtonDrawable;
            return this;
        }

        /**
         * Checks every property instead of stopping at the first gap, so one exception lists all
         * unset ones. Names are appended in a fixed order, each with a leading space, independent
         * of the order in which the setters were called. For example, if only minRadius and
         * showMap were never set, missing becomes " minRadius showMap" and the message reads
         * "Missing required properties: minRadius showMap". With every property set, the values go
         * to GeoFenceOptionsImpl and nothing in this builder changes.
         */
        @Override
        public GeoFenceOptions build() {
            // Stays empty only when no check below appends a name; the isEmpty test after the
            // checks depends on that.
            String missing = "";
            if (this.showToolsButton == null) {
                // Appends the name rather than throwing, so the checks that follow still run and
                // every unset property is reported in the same message.
                missing = missing + " showToolsButton";
            }
            if (this.showActionButton == null) {
                missing = missing + " showActionButton";
            }
            if (this.showSeekBar == null) {
                missing = missing + " showSeekBar";
            }
            if (this.circleButtonDrawable == null) {
                missing = missing + " circleButtonDrawable";
            }
            if (this.polygonButtonDrawable == null) {
                missing = missing + " polygonButtonDrawable";
            }
            if (this.actionButtonDrawable == null) {
                missing = missing + " actionButtonDrawable";
            }
            if (this.deleteButtonDrawable == null) {
                missing = missing + " deleteButtonDrawable";
            }
            if (this.seekbarThumbDrawable == null) {
                missing = missing + " seekbarThumbDrawable";
            }
            if (this.seekbarPrimaryColor == null) {
                missing = missing + " seekbarPrimaryColor";
            }
            if (this.seekbarSecondaryColor == null) {
                missing = missing + " seekbarSecondaryColor";
            }
            if (this.seekbarCornerRadius == null) {
                missing = missing + " seekbarCornerRadius";
            }
            if (this.circleFillColor == null) {
                missing = missing + " circleFillColor";
            }
            if (this.circleFillOutlineColor == null) {
                missing = missing + " circleFillOutlineColor";
            }
            if (this.circleCentreDrawable == null) {
                missing = missing + " circleCentreDrawable";
            }
            if (this.polygonFillColor == null) {
                missing = missing + " polygonFillColor";
            }
            if (this.polygonFillOutlineColor == null) {
                missing = missing + " polygonFillOutlineColor";
            }
            if (this.polygonEdgeDrawable == null) {
                missing = missing + " polygonEdgeDrawable";
            }
            if (this.polygonMidPointDrawable == null) {
                missing = missing + " polygonMidPointDrawable";
            }
            if (this.polygonIntersectionDrawable == null) {
                missing = missing + " polygonIntersectionDrawable";
            }
            if (this.showPolygonMidPointIcon == null) {
                missing = missing + " showPolygonMidPointIcon";
            }
            if (this.showPolygonCentreIcon == null) {
                missing = missing + " showPolygonCentreIcon";
            }
            if (this.polygonDrawingBackgroundColor == null) {
                missing = missing + " polygonDrawingBackgroundColor";
            }
            if (this.polygonCentreDrawable == null) {
                missing = missing + " polygonCentreDrawable";
            }
            if (this.polygonOutlineWidth == null) {
                missing = missing + " polygonOutlineWidth";
            }
            if (this.circleOutlineWidth == null) {
                missing = missing + " circleOutlineWidth";
            }
            if (this.polygonDrawingLineColor == null) {
                missing = missing + " polygonDrawingLineColor";
            }
            if (this.draggingLineColor == null) {
                missing = missing + " draggingLineColor";
            }
            if (this.minRadius == null) {
                missing = missing + " minRadius";
            }
            if (this.maxRadius == null) {
                missing = missing + " maxRadius";
            }
            if (this.radiusInterval == null) {
                missing = missing + " radiusInterval";
            }
            if (this.showDeleteButton == null) {
                missing = missing + " showDeleteButton";
            }
            if (this.showMap == null) {
                missing = missing + " showMap";
            }
            if (this.polygonCreationMode == null) {
                missing = missing + " polygonCreationMode";
            }
            if (this.enableCircleDrag == null) {
                missing = missing + " enableCircleDrag";
            }
            // Empty means every check above found a value, so an instance is created only when no
            // property is unset.
            if (missing.isEmpty()) {
                // Values pass by position, in the constructor's parameter order rather than this
                // builder's field order. Integer and Boolean neighbours share types, so a swap in
                // this list would compile and exchange two settings.
                return new GeoFenceOptionsImpl(

                        this.showToolsButton,


                        this.showActionButton,


                        this.showSeekBar,


                        this.circleButtonDrawable,

                        this.polygonButtonDrawable,


                        this.actionButtonDrawable,

                        this.deleteButtonDrawable,


                        this.seekbarThumbDrawable,

                        this.seekbarPrimaryColor,


                        this.seekbarSecondaryColor,

                        this.seekbarCornerRadius,


                        this.circleFillColor,

                        this.circleFillOutlineColor,


                        this.circleCentreDrawable,

                        this.polygonFillColor,


                        this.polygonFillOutlineColor,

                        this.polygonEdgeDrawable,


                        this.polygonMidPointDrawable,

                        this.polygonIntersectionDrawable,


                        this.showPolygonMidPointIcon,

                        this.showPolygonCentreIcon,


                        this.polygonDrawingBackgroundColor,

                        this.polygonCentreDrawable,


                        this.polygonOutlineWidth,

                        this.circleOutlineWidth,


                        this.polygonDrawingLineColor,

                        this.draggingLineColor,


                        this.minRadius,

                        this.maxRadius,


                        this.radiusInterval,

                        this.showDeleteButton,


                        this.showMap,

                        this.polygonCreationMode,


                        this.enableCircleDrag);
            }
            // No space follows the colon because each appended name already begins with one.
            throw new IllegalStateException("Missing required properties:" + missing);
        }

        @Override
        public com.galvivio.sdk.geofence.ui.views.GeoFenceOptions.Builder circleButtonDrawable(Integer circleButtonDrawable) {
            if (circleButtonDrawable == null) {
                throw new NullPointerException("Null circleButtonDrawable");
            }
            this.circleButtonDrawable = circleButtonDrawable;
            return this;
        }

        @Override
        public com.galvivio.sdk.geofence.ui.views.GeoFenceOptions.Builder circleCentreDrawable(Integer circleCentreDrawable) {
            if (circleCentreDrawable == null) {
                throw new NullPointerException("Null circleCentreDrawable");
            }
            this.circleCentreDrawable = circleCentreDrawable;
            return this;
        }

        @Override
        public com.galvivio.sdk.geofence.ui.views.GeoFenceOptions.Builder circleFillColor(Integer circleFillColor) {
            if (circleFillColor == null) {
                throw new NullPointerException("Null circleFillColor");
            }
            this.circleFillColor = circleFillColor;
            return this;
        }

        @Override
        public com.galvivio.sdk.geofence.ui.views.GeoFenceOptions.Builder circleFillOutlineColor(Integer circleFillOutlineColor) {
            if (circleFillOutlineColor == null) {
                throw new NullPointerException("Null circleFillOutlineColor");
            }
            this.circleFillOutlineColor = circleFillOutlineColor;
            return this;
        }

        /**
         * Any non-null Float is accepted, NaN and negative widths included.
         */
        @Override
        public com.galvivio.sdk.geofence.ui.views.GeoFenceOptions.Builder circleOutlineWidth(Float circleOutlineWidth) {
            if (circleOutlineWidth == null) {
                throw new NullPointerException("Null circleOutlineWidth");
            }
            this.circleOutlineWidth = circleOutlineWidth;
            return this;
        }

        @Override
        public com.galvivio.sdk.geofence.ui.views.GeoFenceOptions.Builder deleteButtonDrawable(Integer deleteButtonDrawable) {
            if (deleteButtonDrawable == null) {
                throw new NullPointerException("Null deleteButtonDrawable");
            }
            this.deleteButtonDrawable = deleteButtonDrawable;
            return this;
        }

        @Override
        public com.galvivio.sdk.geofence.ui.views.GeoFenceOptions.Builder draggingLineColor(Integer draggingLineColor) {
            if (draggingLineColor == null) {
                throw new NullPointerException("Null draggingLineColor");
            }
            this.draggingLineColor = draggingLineColor;
            return this;
        }

        /**
         * Boolean.FALSE counts as set. Only never calling this setter leaves the property null and
         * listed by build().
         */
        @Override
        public com.galvivio.sdk.geofence.ui.views.GeoFenceOptions.Builder enableCircleDrag(Boolean enableCircleDrag) {
            if (enableCircleDrag == null) {
                throw new NullPointerException("Null enableCircleDrag");
            }
            this.enableCircleDrag = enableCircleDrag;
            return this;
        }

        /**
         * No comparison with minRadius is made here or in build(), so maxRadius and minRadius can
         * be set in either order and with any relation between them.
         */
        @Override
        public com.galvivio.sdk.geofence.ui.views.GeoFenceOptions.Builder maxRadius(Integer maxRadius) {
            if (maxRadius == null) {
                throw new NullPointerException("Null maxRadius");
            }
            this.maxRadius = maxRadius;
            return this;
        }

        @Override
        public com.galvivio.sdk.geofence.ui.views.GeoFenceOptions.Builder minRadius(Integer minRadius) {
            if (minRadius == null) {
                throw new NullPointerException("Null minRadius");
            }
            this.minRadius = minRadius;
            return this;
        }

        @Override
        public com.galvivio.sdk.geofence.ui.views.GeoFenceOptions.Builder polygonButtonDrawable(Integer polygonButtonDrawable) {
            if (polygonButtonDrawable == null) {
                throw new NullPointerException("Null polygonButtonDrawable");
            }
            this.polygonButtonDrawable = polygonButtonDrawable;
            return this;
        }

        @Override
        public com.galvivio.sdk.geofence.ui.views.GeoFenceOptions.Builder polygonCentreDrawable(Integer polygonCentreDrawable) {
            if (polygonCentreDrawable == null) {
                throw new NullPointerException("Null polygonCentreDrawable");
            }
            this.polygonCentreDrawable = polygonCentreDrawable;
            return this;
        }

        /**
         * Stores the reference as given; build() passes it on unchanged.
         */
        @Override
        public com.galvivio.sdk.geofence.ui.views.GeoFenceOptions.Builder polygonCreationMode(PolygonCreationMode polygonCreationMode) {
            if (polygonCreationMode == null) {
                throw new NullPointerException("Null polygonCreationMode");
            }
            this.polygonCreationMode = polygonCreationMode;
            return this;
        }

        @Override
        public com.galvivio.sdk.geofence.ui.views.GeoFenceOptions.Builder polygonDrawingBackgroundColor(Integer polygonDrawingBackgroundColor) {
            if (polygonDrawingBackgroundColor == null) {
                throw new NullPointerException("Null polygonDrawingBackgroundColor");
            }
            this.polygonDrawingBackgroundColor = polygonDrawingBackgroundColor;
            return this;
        }

        @Override
        public com.galvivio.sdk.geofence.ui.views.GeoFenceOptions.Builder polygonDrawingLineColor(Integer polygonDrawingLineColor) {
            if (polygonDrawingLineColor == null) {
                throw new NullPointerException("Null polygonDrawingLineColor");
            }
            this.polygonDrawingLineColor = polygonDrawingLineColor;
            return this;
        }

        @Override
        public com.galvivio.sdk.geofence.ui.views.GeoFenceOptions.Builder polygonEdgeDrawable(Integer polygonEdgeDrawable) {
            if (polygonEdgeDrawable == null) {
                throw new NullPointerException("Null polygonEdgeDrawable");
            }
            this.polygonEdgeDrawable = polygonEdgeDrawable;
            return this;
        }

        @Override
        public com.galvivio.sdk.geofence.ui.views.GeoFenceOptions.Builder polygonFillColor(Integer polygonFillColor) {
            if (polygonFillColor == null) {
                throw new NullPointerException("Null polygonFillColor");
            }
            this.polygonFillColor = polygonFillColor;
            return this;
        }

        @Override
        public com.galvivio.sdk.geofence.ui.views.GeoFenceOptions.Builder polygonFillOutlineColor(Integer polygonFillOutlineColor) {
            if (polygonFillOutlineColor == null) {
                throw new NullPointerException("Null polygonFillOutlineColor");
            }
            this.polygonFillOutlineColor = polygonFillOutlineColor;
            return this;
        }

        @Override
        public com.galvivio.sdk.geofence.ui.views.GeoFenceOptions.Builder polygonIntersectionDrawable(Integer polygonIntersectionDrawable) {
            if (polygonIntersectionDrawable == null) {
                throw new NullPointerException("Null polygonIntersectionDrawable");
            }
            this.polygonIntersectionDrawable = polygonIntersectionDrawable;
            return this;
        }

        @Override
        public com.galvivio.sdk.geofence.ui.views.GeoFenceOptions.Builder polygonMidPointDrawable(Integer polygonMidPointDrawable) {
            if (polygonMidPointDrawable == null) {
                throw new NullPointerException("Null polygonMidPointDrawable");
            }
            this.polygonMidPointDrawable = polygonMidPointDrawable;
            return this;
        }

        @Override
        public com.galvivio.sdk.geofence.ui.views.GeoFenceOptions.Builder polygonOutlineWidth(Float polygonOutlineWidth) {
            if (polygonOutlineWidth == null) {
                throw new NullPointerException("Null polygonOutlineWidth");
            }
            this.polygonOutlineWidth = polygonOutlineWidth;
            return this;
        }

        /**
         * Stores zero and negative values as given; only null is refused.
         */
        @Override
        public com.galvivio.sdk.geofence.ui.views.GeoFenceOptions.Builder radiusInterval(Integer radiusInterval) {
            if (radiusInterval == null) {
                throw new NullPointerException("Null radiusInterval");
            }
            this.radiusInterval = radiusInterval;
            return this;
        }

        @Override
        public com.galvivio.sdk.geofence.ui.views.GeoFenceOptions.Builder seekbarCornerRadius(Float seekbarCornerRadius) {
            if (seekbarCornerRadius == null) {
                throw new NullPointerException("Null seekbarCornerRadius");
            }
            this.seekbarCornerRadius = seekbarCornerRadius;
            return this;
        }

        @Override
        public com.galvivio.sdk.geofence.ui.views.GeoFenceOptions.Builder seekbarPrimaryColor(Integer seekbarPrimaryColor) {
            if (seekbarPrimaryColor == null) {
                throw new NullPointerException("Null seekbarPrimaryColor");
            }
            this.seekbarPrimaryColor = seekbarPrimaryColor;
            return this;
        }

        @Override
        public com.galvivio.sdk.geofence.ui.views.GeoFenceOptions.Builder seekbarSecondaryColor(Integer seekbarSecondaryColor) {
            if (seekbarSecondaryColor == null) {
                throw new NullPointerException("Null seekbarSecondaryColor");
            }
            this.seekbarSecondaryColor = seekbarSecondaryColor;
            return this;
        }

        @Override
        public com.galvivio.sdk.geofence.ui.views.GeoFenceOptions.Builder seekbarThumbDrawable(Integer seekbarThumbDrawable) {
            if (seekbarThumbDrawable == null) {
                throw new NullPointerException("Null seekbarThumbDrawable");
            }
            this.seekbarThumbDrawable = seekbarThumbDrawable;
            return this;
        }

        @Override
        public com.galvivio.sdk.geofence.ui.views.GeoFenceOptions.Builder showActionButton(Boolean showActionButton) {
            if (showActionButton == null) {
                throw new NullPointerException("Null showActionButton");
            }
            this.showActionButton = showActionButton;
            return this;
        }

        @Override
        public com.galvivio.sdk.geofence.ui.views.GeoFenceOptions.Builder showDeleteButton(Boolean showDeleteButton) {
            if (showDeleteButton == null) {
                throw new NullPointerException("Null showDeleteButton");
            }
            this.showDeleteButton = showDeleteButton;
            return this;
        }

        @Override
        public com.galvivio.sdk.geofence.ui.views.GeoFenceOptions.Builder showMap(Boolean showMap) {
            if (showMap == null) {
                throw new NullPointerException("Null showMap");
            }
            this.showMap = showMap;
            return this;
        }

        @Override
        public com.galvivio.sdk.geofence.ui.views.GeoFenceOptions.Builder showPolygonCentreIcon(Boolean showPolygonCentreIcon) {
            if (showPolygonCentreIcon == null) {
                throw new NullPointerException("Null showPolygonCentreIcon");
            }
            this.showPolygonCentreIcon = showPolygonCentreIcon;
            return this;
        }

        @Override
        public com.galvivio.sdk.geofence.ui.views.GeoFenceOptions.Builder showPolygonMidPointIcon(Boolean showPolygonMidPointIcon) {
            if (showPolygonMidPointIcon == null) {
                throw new NullPointerException("Null showPolygonMidPointIcon");
            }
            this.showPolygonMidPointIcon = showPolygonMidPointIcon;
            return this;
        }

        @Override
        public com.galvivio.sdk.geofence.ui.views.GeoFenceOptions.Builder showSeekBar(Boolean showSeekBar) {
            if (showSeekBar == null) {
                throw new NullPointerException("Null showSeekBar");
            }
            this.showSeekBar = showSeekBar;
            return this;
        }

        /**
         * Declared last among the setters, yet its property comes first in build()'s checks, the
         * constructor parameters, equals, hashCode and toString.
         */
        @Override
        public com.galvivio.sdk.geofence.ui.views.GeoFenceOptions.Builder showToolsButton(Boolean showToolsButton) {
            if (showToolsButton == null) {
                throw new NullPointerException("Null showToolsButton");
            }
            this.showToolsButton = showToolsButton;
            return this;
        }
    }
}
