/*
 * Gives each name a fixed int id. The ids count up by one from 0 to 55 with no gaps or repeats, so
 * there are 56 in all. The names are listed in character-code order, and each one takes the next
 * number. Anything that stores the raw number instead of the constant depends on this numbering
 * staying the same.
 */
package com.galvivio.sdk;

public class BR {
  /**
   * Holds 0, the lowest id. The leading underscore sorts before every lowercase letter, which
   * keeps _all first.
   */
  public static final int _all = 0;

  public static final int details = 1;

  public static final int filterEnabled = 2;

  public static final int filterValue = 3;

  public static final int flightNo = 4;

  public static final int noOfFlight = 5;

  public static final int onAddCoordinateClick = 6;

  public static final int onAddPoint = 7;

  public static final int onApplyButtonClick = 8;

  public static final int onBackClick = 9;

  /**
   * onCLickClose, onCLickNo and onCLickYes take ids 10 to 12, ahead of onCancelButtonClick. This
   * is because the uppercase L sorts before the lowercase a.
   */
  public static final int onCLickClose = 10;

  public static final int onCLickNo = 11;

  public static final int onCLickYes = 12;

  public static final int onCancelButtonClick = 13;

  public static final int onCircleClick = 14;

  public static final int onClickAltitude = 15;

  public static final int onClickApply = 16;

  public static final int onClickBack = 17;

  public static final int onClickCancel = 18;

  public static final int onClickContinue = 19;

  public static final int onClickDayLight = 20;

  public static final int onClickDelete = 21;

  public static final int onClickEndDate = 22;

  public static final int onClickEndTime = 23;

  public static final int onClickEndTimeError = 24;

  public static final int onClickHelp = 25;

  public static final int onClickHelpButton = 26;

  public static final int onClickLocation = 27;

  public static final int onClickSearch = 28;

  public static final int onClickStartDate = 29;

  public static final int onClickStartTime = 30;

  public static final int onClickStartTimeError = 31;

  public static final int onClickTiles = 32;

  public static final int onCloseButtonClick = 33;

  public static final int onCloseClick = 34;

  public static final int onCropClick = 35;

  public static final int onDateClickListener = 36;

  public static final int onDeletePoint = 37;

  public static final int onEditFlightClickListener = 38;

  public static final int onFileUploadClick = 39;

  public static final int onFilterListClick = 40;

  public static final int onFilterPlanClick = 41;

  public static final int onLayerClick = 42;

  public static final int onLocationClick = 43;

  public static final int onOkButtonClick = 44;

  public static final int onPolygonClick = 45;

  public static final int onRectangleClick = 46;

  public static final int onResetButtonClick = 47;

  public static final int onSearchByClick = 48;

  /**
   * After the shared onSearch prefix, B, C and F sort in that order, which gives ids 48, 49 and
   * 50.
   */
  public static final int onSearchClick = 49;

  public static final int onSearchFlightClickListener = 50;

  public static final int onTimeClickListener = 51;

  public static final int onUploadClick = 52;

  public static final int onZoomInClick = 53;

  public static final int onZoomOutClick = 54;

  /**
   * rpasDetails sorts last, so it holds 55, the top of the 0 to 55 range.
   */
  public static final int rpasDetails = 55;
}
