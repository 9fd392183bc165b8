/*
 * Declares the views of the flight details layout: a MapView, two included layouts held as child
 * bindings, and many TextViews. It also declares three bindable values: an RPAS details string, a
 * flight count and a FlightPlanDetail. The constructor stores the views handed in by the
 * implementation and links the two child bindings to this binding. The setters are abstract, and
 * the getters return what the implementation last stored. The static inflate and bind factories
 * target R.layout.layout_flight_details, and the short overloads supply DataBindingUtil's default
 * component.
 */
package com.galvivio.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mapbox.mapboxsdk.maps.MapView;
import com.galvivio.sdk.R;
import com.galvivio.sdk.digitalsky.situationawareness.vo.FlightPlanDetail;

public abstract class LayoutFlightDetailsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgDrone;

  /**
   * A Mapbox MapView needs its lifecycle methods called by its host. This binding only holds the
   * reference.
   */
  @NonNull
  public final MapView imgMap;

  /**
   * The included layouts are exposed as their own binding classes. Their inner views are reached
   * through these fields, not directly on this class.
   */
  @NonNull
  public final LayoutFlightStatusBinding layoutFlightStatus;

  @NonNull
  public final HeaderFlightDetailsBinding layoutHeaderFlightDetails;

  @NonNull
  public final FrameLayout layoutMapView;

  @NonNull
  public final TextView tvAltitude;

  @NonNull
  public final TextView tvEndFlightDateTime;

  @NonNull
  public final TextView tvFlightDateTime;

  @NonNull
  public final TextView tvPayloadDetails;

  @NonNull
  public final TextView tvPayloadType;

  @NonNull
  public final TextView tvPayloadWeight;

  @NonNull
  public final TextView tvPilotNo;

  @NonNull
  public final TextView tvPurposeOfFlight;

  @NonNull
  public final TextView tvRpas;

  @NonNull
  public final TextView tvRpasDetails;

  @NonNull
  public final TextView tvTxtAltitude;

  @NonNull
  public final TextView tvTxtEndFlightdateandTime;

  @NonNull
  public final TextView tvTxtFlightdateandTime;

  @NonNull
  public final TextView tvTxtNoFlightPlans;

  @NonNull
  public final TextView tvTxtNoOfFlight;

  @NonNull
  public final TextView tvTxtPayloadDetails;

  @NonNull
  public final TextView tvTxtPayloadType;

  @NonNull
  public final TextView tvTxtPayloadWeight;

  @NonNull
  public final TextView tvTxtPilotName;

  @NonNull
  public final TextView tvTxtPuposeOfFlight;

  @NonNull
  public final TextView tvTxtUaop;

  @NonNull
  public final TextView tvTxtUin;

  @NonNull
  public final TextView tvUaop;

  @NonNull
  public final TextView tvUin;

  @NonNull
  public final TextView txtFlightPlan;

  @NonNull
  public final TextView txtPilotDetails;

  /**
   * All three values are nullable references. noOfFlight is a boxed Integer, so an unset count
   * (null) can be told apart from zero.
   */
  @Bindable
  protected String mRpasDetails;

  @Bindable
  protected Integer mNoOfFlight;

  @Bindable
  protected FlightPlanDetail mDetails;

  /**
   * The views arrive already mapped by the implementation and are stored exactly as given.
   */
  protected LayoutFlightDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgDrone, MapView imgMap, LayoutFlightStatusBinding layoutFlightStatus,
      HeaderFlightDetailsBinding layoutHeaderFlightDetails, FrameLayout layoutMapView,
      TextView tvAltitude, TextView tvEndFlightDateTime, TextView tvFlightDateTime,
      TextView tvPayloadDetails, TextView tvPayloadType, TextView tvPayloadWeight,
      TextView tvPilotNo, TextView tvPurposeOfFlight, TextView tvRpas, TextView tvRpasDetails,
      TextView tvTxtAltitude, TextView tvTxtEndFlightdateandTime, TextView tvTxtFlightdateandTime,
      TextView tvTxtNoFlightPlans, TextView tvTxtNoOfFlight, TextView tvTxtPayloadDetails,
      TextView tvTxtPayloadType, TextView tvTxtPayloadWeight, TextView tvTxtPilotName,
      TextView tvTxtPuposeOfFlight, TextView tvTxtUaop, TextView tvTxtUin, TextView tvUaop,
      TextView tvUin, TextView txtFlightPlan, TextView txtPilotDetails) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgDrone = imgDrone;
    this.imgMap = imgMap;
    this.layoutFlightStatus = layoutFlightStatus;
    // setContainedBinding makes this binding the container of the included binding. The child's
    // rebind requests are then routed through this binding instead of being scheduled on their
    // own.
    setContainedBinding(this.layoutFlightStatus);
    this.layoutHeaderFlightDetails = layoutHeaderFlightDetails;
    setContainedBinding(this.layoutHeaderFlightDetails);
    this.layoutMapView = layoutMapView;
    this.tvAltitude = tvAltitude;
    this.tvEndFlightDateTime = tvEndFlightDateTime;
    this.tvFlightDateTime = tvFlightDateTime;
    this.tvPayloadDetails = tvPayloadDetails;
    this.tvPayloadType = tvPayloadType;
    this.tvPayloadWeight = tvPayloadWeight;
    this.tvPilotNo = tvPilotNo;
    this.tvPurposeOfFlight = tvPurposeOfFlight;
    this.tvRpas = tvRpas;
    this.tvRpasDetails = tvRpasDetails;
    this.tvTxtAltitude = tvTxtAltitude;
    this.tvTxtEndFlightdateandTime = tvTxtEndFlightdateandTime;
    this.tvTxtFlightdateandTime = tvTxtFlightdateandTime;
    this.tvTxtNoFlightPlans = tvTxtNoFlightPlans;
    this.tvTxtNoOfFlight = tvTxtNoOfFlight;
    this.tvTxtPayloadDetails = tvTxtPayloadDetails;
    this.tvTxtPayloadType = tvTxtPayloadType;
    this.tvTxtPayloadWeight = tvTxtPayloadWeight;
    this.tvTxtPilotName = tvTxtPilotName;
    this.tvTxtPuposeOfFlight = tvTxtPuposeOfFlight;
    this.tvTxtUaop = tvTxtUaop;
    this.tvTxtUin = tvTxtUin;
    this.tvUaop = tvUaop;
    this.tvUin = tvUin;
    this.txtFlightPlan = txtFlightPlan;
    this.txtPilotDetails = txtPilotDetails;
  }

  /**
   * Abstract so the implementation can record the change in its dirty flags and schedule a rebind.
   * The getter below reads the same protected field.
   */
  public abstract void setRpasDetails(@Nullable String rpasDetails);

  @Nullable
  public String getRpasDetails() {
    return mRpasDetails;
  }

  public abstract void setNoOfFlight(@Nullable Integer noOfFlight);

  @Nullable
  public Integer getNoOfFlight() {
    return mNoOfFlight;
  }

  public abstract void setDetails(@Nullable FlightPlanDetail details);

  @Nullable
  public FlightPlanDetail getDetails() {
    return mDetails;
  }

  @NonNull
  public static LayoutFlightDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutFlightDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is true, the inflated view is added to root immediately. If it is false,
    // root only supplies layout params.
    return ViewDataBinding.<LayoutFlightDetailsBinding>inflateInternal(inflater, R.layout.layout_flight_details, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutFlightDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutFlightDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutFlightDetailsBinding>inflateInternal(inflater, R.layout.layout_flight_details, null, false, component);
  }

  /**
   * Returns the binding for a view already inflated from layout_flight_details, using the default
   * component.
   */
  public static LayoutFlightDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutFlightDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutFlightDetailsBinding)bind(component, view, R.layout.layout_flight_details);
  }
}
