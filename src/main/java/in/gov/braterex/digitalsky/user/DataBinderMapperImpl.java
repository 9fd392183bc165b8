/*
 * Maps this module's data-binding ids and layout tags to names and numbers. BR ids are turned into
 * their string names through a static table. Layout tags are looked up in a second table that has
 * no entries. Both getDataBinder methods check an empty SparseIntArray and return null.
 * collectDependencies lists two further mappers, the library's base adapters mapper and one from
 * another package, so that the framework can use them as well.
 */
package in.gov.braterex.digitalsky.user;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Has no entries, so get returns its default 0 for every layout id.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only a layout id found in the table would reach the tag check; a view without a tag would
    // then fail with a RuntimeException.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // A null or empty array returns null before views[0] is read, which would otherwise throw.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 without touching the map; 0 also stands for a tag that is not found.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id with no entry, for example 56 or -1, while 1 gives
    // "details".
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 2 matches the two mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.galvivio.sdk.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    /**
     * Sized for the 56 ids from 0 to 55; each number must match the BR constant of the same name.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(56);

    static {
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
      sKeys.put(55, "rpasDetails");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * The map is empty, so every lookup through getLayoutId finds null and returns 0.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(0);
  }
}
