/*
 * Maps Android layout resource ids to data-binding classes for this package's layouts under the
 * androidx.databinding DataBinderMapper contract. A static SparseIntArray turns each layout
 * resource id into an internal number from 1 to 31. getDataBinder switches on that number, checks
 * the root view's tag against the string expected for that layout, and constructs the matching
 * binding class. getLayoutId maps a tag string back to its resource id, convertBrIdToString turns
 * a numeric binding-variable id into its name, and collectDependencies returns the library's
 * base-adapters mapper. All tables are static, filled once by initializers and only read
 * afterwards.
 */
package com.galvivio.sdk;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galvivio.sdk.databinding.BottomSheetDaylightBindingImpl;
import com.galvivio.sdk.databinding.FragmentBottomSheetBindingImpl;
import com.galvivio.sdk.databinding.FragmentDelAreaBindingImpl;
import com.galvivio.sdk.databinding.FragmentDrawCoordinateBindingImpl;
import com.galvivio.sdk.databinding.FragmentFileUploadBindingImpl;
import com.galvivio.sdk.databinding.FragmentFilterBindingImpl;
import com.galvivio.sdk.databinding.FragmentPoliceStationBindingImpl;
import com.galvivio.sdk.databinding.FragmentPoliceStationSearchBindingImpl;
import com.galvivio.sdk.databinding.FragmentSetAltitudeBindingImpl;
import com.galvivio.sdk.databinding.FragmentSituationAwarenessBindingImpl;
import com.galvivio.sdk.databinding.FragmentSunLightBindingImpl;
import com.galvivio.sdk.databinding.FragmentSunLightConflictBindingImpl;
import com.galvivio.sdk.databinding.FragmentWmsLayersBindingImpl;
import com.galvivio.sdk.databinding.HeaderBindingImpl;
import com.galvivio.sdk.databinding.HeaderFlightDetailsBindingImpl;
import com.galvivio.sdk.databinding.HeaderSituationAwarenessBindingImpl;
import com.galvivio.sdk.databinding.ItemAddPointsBindingImpl;
import com.galvivio.sdk.databinding.ItemFooterAddPointsBindingImpl;
import com.galvivio.sdk.databinding.ItemStationSearchBindingImpl;
import com.galvivio.sdk.databinding.ItemWmsLayersBindingImpl;
import com.galvivio.sdk.databinding.LayoutEndDateBindingImpl;
import com.galvivio.sdk.databinding.LayoutErrorRpasCapabilitiesBindingImpl;
import com.galvivio.sdk.databinding.LayoutExemptionDialogBindingImpl;
import com.galvivio.sdk.databinding.LayoutExpandViewBindingImpl;
import com.galvivio.sdk.databinding.LayoutFlightDetailsBindingImpl;
import com.galvivio.sdk.databinding.LayoutFlightStatusBindingImpl;
import com.galvivio.sdk.databinding.LayoutSearchByBindingImpl;
import com.galvivio.sdk.databinding.LayoutSelectDateTimeBindingImpl;
import com.galvivio.sdk.databinding.LayoutSelectedStationBindingImpl;
import com.galvivio.sdk.databinding.MapComponentBindingImpl;
import com.galvivio.sdk.databinding.SeekBarViewBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Instances hold no state of their own; every method reads only the static tables, so separate
 * instances give identical answers.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal numbers run from 1 to 31 with no gaps and no zero, because SparseIntArray.get returns
   * 0 for a missing key and getDataBinder treats 0 as unknown. A new layout needs four matching
   * changes: a fresh number here, an entry in INTERNAL_LAYOUT_ID_LOOKUP, a switch case and an
   * entry in InnerLayoutIdLookup.
   */
  private static final int LAYOUT_BOTTOMSHEETDAYLIGHT = 1;

  private static final int LAYOUT_FRAGMENTBOTTOMSHEET = 2;

  private static final int LAYOUT_FRAGMENTDELAREA = 3;

  private static final int LAYOUT_FRAGMENTDRAWCOORDINATE = 4;

  private static final int LAYOUT_FRAGMENTFILEUPLOAD = 5;

  private static final int LAYOUT_FRAGMENTFILTER = 6;

  private static final int LAYOUT_FRAGMENTPOLICESTATION = 7;

  private static final int LAYOUT_FRAGMENTPOLICESTATIONSEARCH = 8;

  private static final int LAYOUT_FRAGMENTSETALTITUDE = 9;

  private static final int LAYOUT_FRAGMENTSITUATIONAWARENESS = 10;

  private static final int LAYOUT_FRAGMENTSUNLIGHT = 11;

  private static final int LAYOUT_FRAGMENTSUNLIGHTCONFLICT = 12;

  private static final int LAYOUT_FRAGMENTWMSLAYERS = 13;

  private static final int LAYOUT_HEADER = 14;

  private static final int LAYOUT_HEADERFLIGHTDETAILS = 15;

  private static final int LAYOUT_HEADERSITUATIONAWARENESS = 16;

  private static final int LAYOUT_ITEMADDPOINTS = 17;

  private static final int LAYOUT_ITEMFOOTERADDPOINTS = 18;

  private static final int LAYOUT_ITEMSTATIONSEARCH = 19;

  private static final int LAYOUT_ITEMWMSLAYERS = 20;

  private static final int LAYOUT_LAYOUTENDDATE = 21;

  private static final int LAYOUT_LAYOUTERRORRPASCAPABILITIES = 22;

  private static final int LAYOUT_LAYOUTEXEMPTIONDIALOG = 23;

  private static final int LAYOUT_LAYOUTEXPANDVIEW = 24;

  private static final int LAYOUT_LAYOUTFLIGHTDETAILS = 25;

  private static final int LAYOUT_LAYOUTFLIGHTSTATUS = 26;

  private static final int LAYOUT_LAYOUTSEARCHBY = 27;

  private static final int LAYOUT_LAYOUTSELECTDATETIME = 28;

  private static final int LAYOUT_LAYOUTSELECTEDSTATION = 29;

  private static final int LAYOUT_MAPCOMPONENT = 30;

  private static final int LAYOUT_SEEKBARVIEW = 31;

  /**
   * Keyed by layout resource id and valued by the internal numbers above; the initial capacity of
   * 31 matches the number of entries put in the static block.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(31);

  static {
    // Each internal constant is put exactly once here. A resource id left out makes getDataBinder
    // return null for that layout instead of building its binding.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_daylight, LAYOUT_BOTTOMSHEETDAYLIGHT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bottom_sheet, LAYOUT_FRAGMENTBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_del_area, LAYOUT_FRAGMENTDELAREA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_draw_coordinate, LAYOUT_FRAGMENTDRAWCOORDINATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_file_upload, LAYOUT_FRAGMENTFILEUPLOAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_filter, LAYOUT_FRAGMENTFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_police_station, LAYOUT_FRAGMENTPOLICESTATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_police_station_search, LAYOUT_FRAGMENTPOLICESTATIONSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_set_altitude, LAYOUT_FRAGMENTSETALTITUDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_situation_awareness, LAYOUT_FRAGMENTSITUATIONAWARENESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sun_light, LAYOUT_FRAGMENTSUNLIGHT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sun_light_conflict, LAYOUT_FRAGMENTSUNLIGHTCONFLICT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_wms_layers, LAYOUT_FRAGMENTWMSLAYERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.header, LAYOUT_HEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.header_flight_details, LAYOUT_HEADERFLIGHTDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.header_situation_awareness, LAYOUT_HEADERSITUATIONAWARENESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_add_points, LAYOUT_ITEMADDPOINTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_footer_add_points, LAYOUT_ITEMFOOTERADDPOINTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_station_search, LAYOUT_ITEMSTATIONSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_wms_layers, LAYOUT_ITEMWMSLAYERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_end_date, LAYOUT_LAYOUTENDDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_error_rpas_capabilities, LAYOUT_LAYOUTERRORRPASCAPABILITIES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_exemption_dialog, LAYOUT_LAYOUTEXEMPTIONDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_expand_view, LAYOUT_LAYOUTEXPANDVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_flight_details, LAYOUT_LAYOUTFLIGHTDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_flight_status, LAYOUT_LAYOUTFLIGHTSTATUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_search_by, LAYOUT_LAYOUTSEARCHBY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_select_date_time, LAYOUT_LAYOUTSELECTDATETIME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_selected_station, LAYOUT_LAYOUTSELECTEDSTATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.map_component, LAYOUT_MAPCOMPONENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.seek_bar_view, LAYOUT_SEEKBARVIEW);
  }

  /**
   * Builds the binding for a single-root layout. It resolves layoutId through
   * INTERNAL_LAYOUT_ID_LOOKUP, requires a non-null tag on the view, then requires that tag to
   * equal "layout/<name>_0" for the resolved layout before constructing its binding class. It
   * returns null for a layoutId not in the table and throws for a known layout whose view has no
   * tag or a different one.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layoutId yields 0, the SparseIntArray default, rather than an exception.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only positive numbers are registered, so this test keeps layouts from elsewhere out of the
    // switch and sends them straight to the null return at the end.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A missing tag is reported with RuntimeException before any layout-specific check, so it
      // fails the same way for every layout in the table.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares the tag with equals on a string literal, so a tag that is not an equal
      // String never matches. Every case either returns or throws, so control never falls through
      // into another case.
      switch(localizedLayoutId) {
        case  LAYOUT_BOTTOMSHEETDAYLIGHT: {
          // The tag literal must stay identical to the key for the same layout in
          // InnerLayoutIdLookup; otherwise getLayoutId and this check disagree about one layout.
          if ("layout/bottom_sheet_daylight_0".equals(tag)) {
            return new BottomSheetDaylightBindingImpl(component, view);
          }
          // Reached only when the tag is non-null and differs from the literal; the message
          // includes the received value so the mismatch can be traced.
          throw new IllegalArgumentException("The tag for bottom_sheet_daylight is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBOTTOMSHEET: {
          if ("layout/fragment_bottom_sheet_0".equals(tag)) {
            return new FragmentBottomSheetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bottom_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDELAREA: {
          if ("layout/fragment_del_area_0".equals(tag)) {
            return new FragmentDelAreaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_del_area is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDRAWCOORDINATE: {
          if ("layout/fragment_draw_coordinate_0".equals(tag)) {
            return new FragmentDrawCoordinateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_draw_coordinate is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFILEUPLOAD: {
          if ("layout/fragment_file_upload_0".equals(tag)) {
            return new FragmentFileUploadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_file_upload is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFILTER: {
          if ("layout/fragment_filter_0".equals(tag)) {
            return new FragmentFilterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_filter is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPOLICESTATION: {
          if ("layout/fragment_police_station_0".equals(tag)) {
            return new FragmentPoliceStationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_police_station is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPOLICESTATIONSEARCH: {
          if ("layout/fragment_police_station_search_0".equals(tag)) {
            return new FragmentPoliceStationSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_police_station_search is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETALTITUDE: {
          if ("layout/fragment_set_altitude_0".equals(tag)) {
            return new FragmentSetAltitudeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_set_altitude is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSITUATIONAWARENESS: {
          if ("layout/fragment_situation_awareness_0".equals(tag)) {
            return new FragmentSituationAwarenessBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_situation_awareness is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSUNLIGHT: {
          if ("layout/fragment_sun_light_0".equals(tag)) {
            return new FragmentSunLightBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sun_light is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSUNLIGHTCONFLICT: {
          if ("layout/fragment_sun_light_conflict_0".equals(tag)) {
            return new FragmentSunLightConflictBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sun_light_conflict is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWMSLAYERS: {
          if ("layout/fragment_wms_layers_0".equals(tag)) {
            return new FragmentWmsLayersBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_wms_layers is invalid. Received: " + tag);
        }
        // Example: layoutId R.layout.header resolves to 14, so a root tagged "layout/header_0"
        // yields a HeaderBindingImpl, while a root tagged "layout/header_1" throws
        // IllegalArgumentException.
        case  LAYOUT_HEADER: {
          if ("layout/header_0".equals(tag)) {
            return new HeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for header is invalid. Received: " + tag);
        }
        case  LAYOUT_HEADERFLIGHTDETAILS: {
          if ("layout/header_flight_details_0".equals(tag)) {
            return new HeaderFlightDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for header_flight_details is invalid. Received: " + tag);
        }
        case  LAYOUT_HEADERSITUATIONAWARENESS: {
          if ("layout/header_situation_awareness_0".equals(tag)) {
            return new HeaderSituationAwarenessBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for header_situation_awareness is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMADDPOINTS: {
          if ("layout/item_add_points_0".equals(tag)) {
            return new ItemAddPointsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_add_points is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFOOTERADDPOINTS: {
          if ("layout/item_footer_add_points_0".equals(tag)) {
            return new ItemFooterAddPointsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_footer_add_points is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSTATIONSEARCH: {
          if ("layout/item_station_search_0".equals(tag)) {
            return new ItemStationSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_station_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMWMSLAYERS: {
          if ("layout/item_wms_layers_0".equals(tag)) {
            return new ItemWmsLayersBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_wms_layers is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTENDDATE: {
          if ("layout/layout_end_date_0".equals(tag)) {
            return new LayoutEndDateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_end_date is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTERRORRPASCAPABILITIES: {
          if ("layout/layout_error_rpas_capabilities_0".equals(tag)) {
            return new LayoutErrorRpasCapabilitiesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_error_rpas_capabilities is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTEXEMPTIONDIALOG: {
          if ("layout/layout_exemption_dialog_0".equals(tag)) {
            return new LayoutExemptionDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_exemption_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTEXPANDVIEW: {
          if ("layout/layout_expand_view_0".equals(tag)) {
            return new LayoutExpandViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_expand_view is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTFLIGHTDETAILS: {
          if ("layout/layout_flight_details_0".equals(tag)) {
            return new LayoutFlightDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_flight_details is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTFLIGHTSTATUS: {
          if ("layout/layout_flight_status_0".equals(tag)) {
            return new LayoutFlightStatusBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_flight_status is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSEARCHBY: {
          if ("layout/layout_search_by_0".equals(tag)) {
            return new LayoutSearchByBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_search_by is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSELECTDATETIME: {
          if ("layout/layout_select_date_time_0".equals(tag)) {
            return new LayoutSelectDateTimeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_select_date_time is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSELECTEDSTATION: {
          if ("layout/layout_selected_station_0".equals(tag)) {
            return new LayoutSelectedStationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_selected_station is invalid. Received: " + tag);
        }
        case  LAYOUT_MAPCOMPONENT: {
          if ("layout/map_component_0".equals(tag)) {
            return new MapComponentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for map_component is invalid. Received: " + tag);
        }
        // Last case, internal number 31. Since the table holds only the numbers 1 to 31 and each
        // has a case, the final return is reached only when the lookup gave 0.
        case  LAYOUT_SEEKBARVIEW: {
          if ("layout/seek_bar_view_0".equals(tag)) {
            return new SeekBarViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for seek_bar_view is invalid. Received: " + tag);
        }
      }
    }
    // Null signals that this mapper has no binding for the given layout id.
    return null;
  }

  /**
   * Variant for layouts whose root is several views. It returns null for a null or empty array and
   * for an unknown layout. For a known layout it only checks that the first view carries a tag,
   * and no case here builds a binding from an array, so even a tagged known layout ends in null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty input returns before the lookup, so views[0] below is never read out of range.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Same positive-number test as the single-view method: unknown layouts skip the tag check
    // entirely.
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read; the rest of the array is not consulted.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse of the tag check in getDataBinder. For example, "layout/map_component_0" maps to
   * R.layout.map_component.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 without touching the map, the same value an unknown tag gets below.
    if (tag == null) {
      return 0;
    }
    // The lookup is an exact string match, so a tag with another suffix such as "_1" or another
    // prefix finds nothing.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The Integer is unboxed only after the null check; unboxing a missing entry directly would
    // throw NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the variable name for a numeric binding id, or null for any id outside 0 to 55,
   * because SparseArray.get returns null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Declares the mappers this one relies on. The list holds exactly one new base-adapters mapper
   * and is sized 1 to fit it.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The class is named by its full package because its simple name matches this class's own.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Nested holder classes are initialized by the JVM on first access to their fields, so this
   * table is built when convertBrIdToString first runs, not when the outer class loads.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 56 matches the keys 0 through 55 put below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(56);

    static {
      // Id 0 is named "_all". The other ids follow the names in sorted order, with uppercase
      // letters before lowercase, as in "onCLickClose" before "onCancelButtonClick".
      sKeys.put(0, "_all");
      sKeys.put(1, "details");
      sKeys.put(2, "filterEnabled");
      sKeys.put(3, "filterValue");
      sKeys.put(4, "flightNo");
      sKeys.put(5, "noOfFlight");
      sKeys.put(6, "onAddCoordinateClick");
      sKeys.put(7, "onAddPoint");
      sKeys.put(8, "onApplyButtonClick");
      sKeys.put(9, "onBackClick");
      sKeys.put(10, "onCLickClose");
      sKeys.put(11, "onCLickNo");
      sKeys.put(12, "onCLickYes");
      sKeys.put(13, "onCancelButtonClick");
      sKeys.put(14, "onCircleClick");
      sKeys.put(15, "onClickAltitude");
      sKeys.put(16, "onClickApply");
      sKeys.put(17, "onClickBack");
      sKeys.put(18, "onClickCancel");
      sKeys.put(19, "onClickContinue");
      sKeys.put(20, "onClickDayLight");
      sKeys.put(21, "onClickDelete");
      sKeys.put(22, "onClickEndDate");
      sKeys.put(23, "onClickEndTime");
      sKeys.put(24, "onClickEndTimeError");
      sKeys.put(25, "onClickHelp");
      sKeys.put(26, "onClickHelpButton");
      sKeys.put(27, "onClickLocation");
      sKeys.put(28, "onClickSearch");
      sKeys.put(29, "onClickStartDate");
      sKeys.put(30, "onClickStartTime");
      sKeys.put(31, "onClickStartTimeError");
      sKeys.put(32, "onClickTiles");
      sKeys.put(33, "onCloseButtonClick");
      sKeys.put(34, "onCloseClick");
      sKeys.put(35, "onCropClick");
      sKeys.put(36, "onDateClickListener");
      sKeys.put(37, "onDeletePoint");
      sKeys.put(38, "onEditFlightClickListener");
      sKeys.put(39, "onFileUploadClick");
      sKeys.put(40, "onFilterListClick");
      sKeys.put(41, "onFilterPlanClick");
      sKeys.put(42, "onLayerClick");
      sKeys.put(43, "onLocationClick");
      sKeys.put(44, "onOkButtonClick");
      sKeys.put(45, "onPolygonClick");
      sKeys.put(46, "onRectangleClick");
      sKeys.put(47, "onResetButtonClick");
      sKeys.put(48, "onSearchByClick");
      sKeys.put(49, "onSearchClick");
      sKeys.put(50, "onSearchFlightClickListener");
      sKeys.put(51, "onTimeClickListener");
      sKeys.put(52, "onUploadClick");
      sKeys.put(53, "onZoomInClick");
      sKeys.put(54, "onZoomOutClick");
      // The highest id is 55, so any id from 56 upward maps to null in convertBrIdToString.
      sKeys.put(55, "rpasDetails");
    }
  }

  /**
   * Built lazily on the first getLayoutId call, like InnerBrLookup. Its keys are the exact tag
   * strings that getDataBinder compares against.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Holds 31 entries, one per layout in INTERNAL_LAYOUT_ID_LOOKUP. The keys are distinct, so no
     * put replaces an earlier one.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(31);

    static {
      // Each key is "layout/" plus the resource name plus "_0", the same form getDataBinder
      // expects on the root view.
      sKeys.put("layout/bottom_sheet_daylight_0", R.layout.bottom_sheet_daylight);
      sKeys.put("layout/fragment_bottom_sheet_0", R.layout.fragment_bottom_sheet);
      sKeys.put("layout/fragment_del_area_0", R.layout.fragment_del_area);
      sKeys.put("layout/fragment_draw_coordinate_0", R.layout.fragment_draw_coordinate);
      sKeys.put("layout/fragment_file_upload_0", R.layout.fragment_file_upload);
      sKeys.put("layout/fragment_filter_0", R.layout.fragment_filter);
      sKeys.put("layout/fragment_police_station_0", R.layout.fragment_police_station);
      sKeys.put("layout/fragment_police_station_search_0", R.layout.fragment_police_station_search);
      sKeys.put("layout/fragment_set_altitude_0", R.layout.fragment_set_altitude);
      sKeys.put("layout/fragment_situation_awareness_0", R.layout.fragment_situation_awareness);
      sKeys.put("layout/fragment_sun_light_0", R.layout.fragment_sun_light);
      sKeys.put("layout/fragment_sun_light_conflict_0", R.layout.fragment_sun_light_conflict);
      sKeys.put("layout/fragment_wms_layers_0", R.layout.fragment_wms_layers);
      sKeys.put("layout/header_0", R.layout.header);
      sKeys.put("layout/header_flight_details_0", R.layout.header_flight_details);
      sKeys.put("layout/header_situation_awareness_0", R.layout.header_situation_awareness);
      sKeys.put("layout/item_add_points_0", R.layout.item_add_points);
      sKeys.put("layout/item_footer_add_points_0", R.layout.item_footer_add_points);
      sKeys.put("layout/item_station_search_0", R.layout.item_station_search);
      sKeys.put("layout/item_wms_layers_0", R.layout.item_wms_layers);
      sKeys.put("layout/layout_end_date_0", R.layout.layout_end_date);
      sKeys.put("layout/layout_error_rpas_capabilities_0", R.layout.layout_error_rpas_capabilities);
      sKeys.put("layout/layout_exemption_dialog_0", R.layout.layout_exemption_dialog);
      sKeys.put("layout/layout_expand_view_0", R.layout.layout_expand_view);
      sKeys.put("layout/layout_flight_details_0", R.layout.layout_flight_details);
      sKeys.put("layout/layout_flight_status_0", R.layout.layout_flight_status);
      sKeys.put("layout/layout_search_by_0", R.layout.layout_search_by);
      sKeys.put("layout/layout_select_date_time_0", R.layout.layout_select_date_time);
      sKeys.put("layout/layout_selected_station_0", R.layout.layout_selected_station);
      sKeys.put("layout/map_component_0", R.layout.map_component);
      // Last of the 31 entries, one for each case in getDataBinder's switch.
      sKeys.put("layout/seek_bar_view_0", R.layout.seek_bar_view);
    }
  }
}
