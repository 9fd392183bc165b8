package com.galvivio.sdk.geofence.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Parcelable;
import android.util.AttributeSet;

import androidx.annotation.CheckResult;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.google.auto.value.AutoValue;
import com.galvivio.sdk.geofence.ui.util.PolygonCreationMode;
import com.weldazo.geofence.airmap.R;

/**
 * Defines the base skeleton for the options to be set for the Geo Fencing view
 */
@AutoValue
public abstract class GeoFenceOptions implements Parcelable {

  /**
   * Get the drawable used in the tools button for toggling between different geometry creation tools.
   *
   * @return resource Id of the drawable
   */
  public abstract Integer circleButtonDrawable();

  /**
   * Get the drawable used in the tools button for toggling between different geometry creation tools.
   *
   * @return resource Id of the drawable
   */
  public abstract Integer polygonButtonDrawable();

  /**
   * Get the Drawable used in the action button.
   *
   * @return resource Id of the drawable
   */
  public abstract Integer actionButtonDrawable();

  /**
   * Get the Drawable used in the delete button.
   *
   * @return resource Id of the drawable
   */
  public abstract Integer deleteButtonDrawable();

  /**
   * Get the Drawable used for the thumb of the seekbar.
   *
   * @return resource Id of the drawable
   */
  public abstract Integer seekbarThumbDrawable();

  /**
   * Get the Primary color used in the seekbar.
   *
   * @return integer value of color
   */
  public abstract Integer seekbarPrimaryColor();

  /**
   * Get the Secondary color used in the seekbar.
   *
   * @return integer value of color
   */
  public abstract Integer seekbarSecondaryColor();


  /**
   * Get the Corner Radius used in the seekbar to round off the corners of the seekbar.
   *
   * @return corner radius
   */
  public abstract Float seekbarCornerRadius();

  /**
   * Get the Fill color of the Circle.
   *
   * @return integer value of color
   */
  public abstract Integer circleFillColor();

  /**
   * Get the Border color of the Circle.
   *
   * @return integer value of color
   */
  public abstract Integer circleFillOutlineColor();

  /**
   * Get the thickness of the border for the circle.
   *
   * @return width of the border
   */
  public abstract Float circleOutlineWidth();

  /**
   * Get the Drawable for the dot located at the center of the circle.
   *
   * @return resource Id of the drawable
   */
  public abstract Integer circleCentreDrawable();

  /**
   * Get the Fill color of the Polygon.
   *
   * @return integer value of color
   */
  public abstract Integer polygonFillColor();

  /**
   * Get the Border color of the Polygon.
   *
   * @return integer value of color
   */
  public abstract Integer polygonFillOutlineColor();

  /**
   * Get the thickness of the border for the polygon.
   *
   * @return width of the border
   */
  public abstract Float polygonOutlineWidth();

  /**
   * Get the Drawable for the dots located at the vertex of the polygon.
   *
   * @return resource Id of the drawable
   */
  public abstract Integer polygonEdgeDrawable();

  /**
   * Get the Drawable for the dot located at each midpoint of the polygon line
   *
   * @return resource Id of the drawable
   */
  public abstract Integer polygonMidPointDrawable();

  /**
   * Get the Drawable for the dot located at center of the polygon.
   * Will be visible only if showPolygonCentreIcon() returns true.
   *
   * @return resource Id of the drawable
   */
  public abstract Integer polygonCentreDrawable();

  /**
   * Get the Color for the background of the Drawing Board.
   *
   * @return integer value of color
   */
  public abstract Integer polygonDrawingBackgroundColor();

  /**
   * Get the Drawable for the dot displayed on the intersecting lines.
   *
   * @return resource Id of the drawable
   */
  public abstract Integer polygonIntersectionDrawable();

  /**
   * Get the color of the lines drawn on the drawing board
   *
   * @return integer value of color
   */
  public abstract Integer polygonDrawingLineColor();


  /**
   * Get the color of the line shown while dragging
   *
   * @return integer value of color
   */
  public abstract Integer draggingLineColor();


  /**
   * Get the boolean value to determine if the mid point should be shown or hidden
   *
   * @return will return true if the mid point is to be shown
   */
  public abstract Boolean showPolygonMidPointIcon();

  /**
   * Get the boolean value to determine if the central point should be shown or hidden
   *
   * @return will return true if the central point should be shown
   */
  public abstract Boolean showPolygonCentreIcon();
  /*Circle Min Radius*/
  public abstract Integer minRadius();
  /*Circle Max Radius*/
  public abstract Integer maxRadius();

  /*Interval between radius on slider bar*/
  public abstract Integer radiusInterval();

  /*Instruction to show/hide Seekbar*/
  public abstract Boolean showSeekBar();

  /*Instruction to show/hide Delete Button*/
  public abstract Boolean showDeleteButton();

  /*Instruction to show/hide Tools Button*/
  public abstract Boolean showToolsButton();

  /*Instruction to show/hide ActionButton*/
  public abstract Boolean showActionButton();

  /*Instruction to show/hide the map*/
  public abstract Boolean showMap();

  /*Instruction to allow/restrict circle auto drag-drop*/
  public abstract Boolean enableCircleDrag();

  /*Mode used to create polygons*/
  public abstract PolygonCreationMode polygonCreationMode();


  /**
   * Builds options from the view's XML attributes. Every property gets a value here, so build()
   * always succeeds. Missing attributes fall back to resources, whereas builder() falls back to
   * hard-coded colors and a zero seekbar radius, so the two paths can give different defaults.
   */
  public static GeoFenceOptions createFromAttributes(Context context, @Nullable AttributeSet attrs) {
    // attrs may be null; then each getter below returns the theme value or its fallback.
    TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.galviVio_geoFence, 0, 0);
    try {
    GeoFenceOptions.Builder builder = GeoFenceOptions.builder();
    builder.showSeekBar(ta.getBoolean(R.styleable.galviVio_geoFence_galviVio_geoFence_showSeekbar, true));
    builder.showToolsButton(ta.getBoolean(R.styleable.galviVio_geoFence_galviVio_geoFence_showToolView, true));
    builder.showActionButton(ta.getBoolean(R.styleable.galviVio_geoFence_galviVio_geoFence_showActionButton, true));
    builder.showDeleteButton(ta.getBoolean(R.styleable.galviVio_geoFence_galviVio_geoFence_showDeleteButton, true));
    // This must stay after the three individual setters above. showUI(false) overrides them with
    // false, and showUI(true) leaves them as read. If it were moved earlier, the individual values
    // would win. The delete button is not affected.
    builder.showUI(ta.getBoolean(R.styleable.galviVio_geoFence_galviVio_geoFence_showUI, true));


    builder.circleButtonDrawable(ta.getResourceId(R.styleable.galviVio_geoFence_galviVio_geoFence_circleButtonDrawable, R.drawable.galvivio_geofence_circle_icon_selector));
    builder.polygonButtonDrawable(ta.getResourceId(R.styleable.galviVio_geoFence_galviVio_geoFence_polygonButtonDrawable, R.drawable.galvivio_geofence_polygon_icon_selector));
    // The action button drawable is read from the handToolDrawable attribute.
    builder.actionButtonDrawable(ta.getResourceId(R.styleable.galviVio_geoFence_galviVio_geoFence_handToolDrawable, R.drawable.galvivio_geofence_hand_icon_selector));
    builder.deleteButtonDrawable(ta.getResourceId(R.styleable.galviVio_geoFence_galviVio_geoFence_deleteButtonDrawable, R.drawable.galvivio_geofence_trash_can));
    builder.seekbarThumbDrawable(ta.getResourceId(R.styleable.galviVio_geoFence_galviVio_geoFence_seekBarThumbDrawable, R.drawable.galvivio_geofence_seek_bar_thumb));
    builder.seekbarPrimaryColor(ta.getColor(R.styleable.galviVio_geoFence_galviVio_geoFence_seekBarProgressPrimaryColor, ContextCompat.getColor(context, R.color.galvivio_geofence_seek_bar_progress_primary_color)));
    builder.seekbarSecondaryColor(ta.getColor(R.styleable.galviVio_geoFence_galviVio_geoFence_seekBarProgressSecondaryColor, ContextCompat.getColor(context, R.color.galvivio_geofence_seek_bar_progress_secondary_color)));
    // Unlike builder(), which uses 0f, the fallback here comes from a dimension resource, in
    // pixels.
    builder.seekbarCornerRadius(ta.getDimension(R.styleable.galviVio_geoFence_galviVio_geoFence_seekBarProgressRadius, context.getResources().getDimension(R.dimen.galvivio_geofence_seek_bar_radius)));


    builder.circleFillColor(ta.getColor(R.styleable.galviVio_geoFence_galviVio_geoFence_circleFillColor, ContextCompat.getColor(context, R.color.galvivio_geofence_circle_fill_color)));
    builder.circleFillOutlineColor(ta.getColor(R.styleable.galviVio_geoFence_galviVio_geoFence_circleFillOutlineColor, ContextCompat.getColor(context, R.color.galvivio_geofence_circle_fill_outline_color)));
    builder.circleCentreDrawable(ta.getResourceId(R.styleable.galviVio_geoFence_galviVio_geoFence_circleCenterDrawable, R.drawable.galvivio_geofence_white_circle));

    // Polygon fill and outline fall back to the circle's color resources, so both shapes match
    // unless one of them is styled.
    builder.polygonFillColor(ta.getColor(R.styleable.galviVio_geoFence_galviVio_geoFence_polygonFillColor, ContextCompat.getColor(context, R.color.galvivio_geofence_circle_fill_color)));
    builder.polygonFillOutlineColor(ta.getColor(R.styleable.galviVio_geoFence_galviVio_geoFence_polygonFillOutlineColor, ContextCompat.getColor(context, R.color.galvivio_geofence_circle_fill_outline_color)));

    builder.polygonEdgeDrawable(ta.getResourceId(R.styleable.galviVio_geoFence_galviVio_geoFence_polygonEdgeDrawable, R.drawable.galvivio_geofence_white_circle));
    builder.polygonCentreDrawable(ta.getResourceId(R.styleable.galviVio_geoFence_galviVio_geoFence_polygonCentreDrawable, R.drawable.galvivio_geofence_white_circle));
    builder.polygonMidPointDrawable(ta.getResourceId(R.styleable.galviVio_geoFence_galviVio_geoFence_polygonMidPointDrawable, R.drawable.galvivio_geofence_polygon_mid_point));
    builder.polygonIntersectionDrawable(ta.getResourceId(R.styleable.galviVio_geoFence_galviVio_geoFence_polygonIntersectionDrawable, R.drawable.galvivio_geofence_polygon_intersection_circle));

    builder.showPolygonMidPointIcon(ta.getBoolean(R.styleable.galviVio_geoFence_galviVio_geoFence_showPolygonMidPointIcon, true));
    builder.showPolygonCentreIcon(ta.getBoolean(R.styleable.galviVio_geoFence_galviVio_geoFence_showPolygonCentreIcon, false));

    builder.polygonDrawingBackgroundColor(ta.getColor(R.styleable.galviVio_geoFence_galviVio_geoFence_polygonDrawingBackgroundColor, ContextCompat.getColor(context, R.color.galvivio_geofence_drawing_board_background)));
    // getDimension returns pixels and uses the fallback 1 as-is, so an unset width is 1 px on
    // every screen density. Widths given in XML as dp are converted.
    builder.polygonOutlineWidth(ta.getDimension(R.styleable.galviVio_geoFence_galviVio_geoFence_polygonOutlineWidth, 1));
    builder.circleOutlineWidth(ta.getDimension(R.styleable.galviVio_geoFence_galviVio_geoFence_circleOutlineWidth, 1));
    builder.polygonDrawingLineColor(ta.getColor(R.styleable.galviVio_geoFence_galviVio_geoFence_polygonDrawingLineColor, ContextCompat.getColor(context, R.color.galvivio_geofence_drawing_board_line)));

    builder.draggingLineColor(ta.getColor(R.styleable.galviVio_geoFence_galviVio_geoFence_draggingLineColor, ContextCompat.getColor(context, R.color.galvivio_geofence_drawing_board_line)));

    // Radius values pass through unchecked: nothing here enforces min < max or a positive
    // interval. The defaults divide evenly, since (1000 - 25) / 25 = 39 intervals.
    builder.minRadius(ta.getInteger(R.styleable.galviVio_geoFence_galviVio_geoFence_minRadius, 25));
    builder.maxRadius(ta.getInteger(R.styleable.galviVio_geoFence_galviVio_geoFence_maxRadius, 1000));
    builder.radiusInterval(ta.getInteger(R.styleable.galviVio_geoFence_galviVio_geoFence_radiusInterval, 25));

    builder.showMap(ta.getBoolean(R.styleable.galviVio_geoFence_galviVio_geoFence_showMap, true));
    builder.enableCircleDrag(ta.getBoolean(R.styleable.galviVio_geoFence_galviVio_geoFence_enableCircleDrag, true));
    // The mode is stored in XML as an integer id and mapped by PolygonCreationMode.fromId. 0 is
    // the id used when the attribute is absent.
    builder.polygonCreationMode(PolygonCreationMode.fromId(ta.getInt(R.styleable.galviVio_geoFence_galviVio_geoFence_polygonCreationMode, 0)));
    return builder.build();
    } finally {
      ta.recycle();
    }
  }

  /**
   * Returns a builder with all properties preset, so build() can be called at once; AutoValue's
   * build() would otherwise throw for any unset property. Discarding the result loses those
   * defaults.
   */
  @CheckResult
  public static Builder builder() {
    // Colors are parsed as #RRGGBB or #AARRGGBB. The drawing background "#58000000" is black with
    // alpha 0x58 (88 of 255), about 35% opaque.
    return new AutoValue_GeoFenceOptions.Builder()
            .showToolsButton(true)
            .showActionButton(true)
            .showSeekBar(true)
            .showDeleteButton(true)
            .circleButtonDrawable(R.drawable.galvivio_geofence_circle_icon_selector)
            .polygonButtonDrawable(R.drawable.galvivio_geofence_polygon_icon_selector)
            .actionButtonDrawable(R.drawable.galvivio_geofence_hand_icon_selector)
            .seekbarThumbDrawable(R.drawable.galvivio_geofence_seek_bar_thumb)
            .deleteButtonDrawable(R.drawable.galvivio_geofence_trash_can)
            .seekbarPrimaryColor(Color.parseColor("#26389A"))
            .seekbarSecondaryColor(Color.parseColor("#FFFFFF"))
            .seekbarCornerRadius(0f)
            .circleOutlineWidth(1f)
            .circleFillColor(Color.parseColor("#D81B60"))
            .circleFillOutlineColor(Color.parseColor("#511050"))
            .circleCentreDrawable(R.drawable.galvivio_geofence_white_circle)
            .polygonFillColor(Color.parseColor("#D81B60"))
            .polygonFillOutlineColor(Color.parseColor("#511050"))
            .polygonEdgeDrawable(R.drawable.galvivio_geofence_white_circle)
            .polygonMidPointDrawable(R.drawable.galvivio_geofence_polygon_mid_point)
            .polygonCentreDrawable(R.drawable.galvivio_geofence_white_circle)
            .showPolygonCentreIcon(false)
            .polygonIntersectionDrawable(R.drawable.galvivio_geofence_polygon_intersection_circle)
            .polygonDrawingBackgroundColor(Color.parseColor("#58000000"))
            .polygonDrawingLineColor(Color.parseColor("#000000"))
            .draggingLineColor(Color.parseColor("#000000"))
            .polygonOutlineWidth(1f)
            .maxRadius(1000)
            .minRadius(25)
            .showMap(true)
            .radiusInterval(25)
            .enableCircleDrag(true)
            .showPolygonMidPointIcon(true)
            .polygonCreationMode(PolygonCreationMode.POLYGON_CREATION_MODE_DRAW);
  }

  @AutoValue.Builder
  public static abstract class Builder {

    public abstract Builder circleButtonDrawable(Integer resourceId);

    public abstract Builder polygonButtonDrawable(Integer resourceId);

    public abstract Builder actionButtonDrawable(Integer resourceId);

    public abstract Builder deleteButtonDrawable(Integer resourceId);

    public abstract Builder seekbarThumbDrawable(Integer resourceId);

    public abstract Builder seekbarPrimaryColor(Integer color);

    public abstract Builder seekbarSecondaryColor(Integer color);

    public abstract Builder seekbarCornerRadius(Float radius);

    public abstract Builder circleFillColor(Integer color);

    public abstract Builder circleFillOutlineColor(Integer color);

    public abstract Builder circleCentreDrawable(Integer resourceId);


    public abstract Builder polygonFillColor(Integer color);

    public abstract Builder polygonFillOutlineColor(Integer color);

    public abstract Builder polygonEdgeDrawable(Integer resourceId);

    public abstract Builder polygonMidPointDrawable(Integer resourceId);

    public abstract Builder polygonCentreDrawable(Integer resourceId);

    public abstract Builder polygonIntersectionDrawable(Integer resourceId);

    public abstract Builder showPolygonMidPointIcon(Boolean value);

    public abstract Builder showPolygonCentreIcon(Boolean value);

    public abstract Builder polygonDrawingBackgroundColor(Integer color);

    public abstract Builder polygonDrawingLineColor(Integer color);

    public abstract Builder draggingLineColor(Integer color);

    public abstract Builder polygonOutlineWidth(Float width);

    public abstract Builder circleOutlineWidth(Float width);

    /*Circle Min Radius*/
    public abstract Builder minRadius(Integer radius);
    /*Circle Max Radius*/
    public abstract Builder maxRadius(Integer radius);

    public abstract Builder radiusInterval(Integer interval);

    /*Instruction to show/hide Delete Button*/
    public abstract Builder showDeleteButton(Boolean value);

    /*Instruction to show/hide Seekbar*/
    public abstract Builder showSeekBar(Boolean value);

    /*Instruction to show/hide Tools Button*/
    public abstract Builder showToolsButton(Boolean value);

    /*Instruction to show/hide ActionButton*/
    public abstract Builder showActionButton(Boolean value);


    /*Instruction to show/hide the map*/
    public abstract Builder showMap(Boolean value);

    /*Instruction to allow/restrict circle auto drag-drop*/
    public abstract Builder enableCircleDrag(Boolean value);

    public abstract Builder polygonCreationMode(PolygonCreationMode mode);

    /*Instruction to hide the Tools button, ActionButton and Seekbar together*/
    public Builder showUI(Boolean value) {
      // A null value throws NullPointerException on unboxing.
      if (value) {
        return this;
      } else {
        // Only these three are switched off. showDeleteButton and showMap keep their values, and a
        // later call to an individual setter can switch any of the three on again.
        return this.showToolsButton(value).showActionButton(value).showSeekBar(value);
      }
    }


    /**
     * Throws IllegalStateException if any property is unset; builder() presets all of them.
     */
    public abstract GeoFenceOptions build();
  }

}
