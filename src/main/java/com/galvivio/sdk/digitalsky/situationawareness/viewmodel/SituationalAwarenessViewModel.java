/*
 * Holds a loaded flight plan and the current filter and turns them into the list of points to
 * show. resetData posts new request arguments, which flightPlanLiveData maps through switchMap to
 * a fresh repository request. The loaded plan must then be stored with setFlightPlan before
 * getFilteredDataPoints can use it. Filtering is recomputed on every call from the stored plan and
 * the FilterRequest set through setFilterRequest.
 */
package com.galvivio.sdk.digitalsky.situationawareness.viewmodel;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.galvivio.sdk.R;
import com.galvivio.sdk.digitalsky.flightplan.vo.Exemption;
import com.galvivio.sdk.digitalsky.situationawareness.repo.SituationalAwarenessRepo;
import com.galvivio.sdk.digitalsky.situationawareness.vo.AwarenessModel;
import com.galvivio.sdk.digitalsky.situationawareness.vo.DataPoint;
import com.galvivio.sdk.digitalsky.situationawareness.vo.FlightPlan;
import com.galvivio.sdk.digitalsky.situationawareness.vo.filter.FilterRequest;
import com.galvivio.sdk.digitalsky.utils.CheckPermission;
import com.galvivio.sdk.digitalsky.utils.Objects;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class SituationalAwarenessViewModel extends ViewModel {

    /**
     * Last request arguments; each new value starts a new flight plan request through
     * flightPlanLiveData.
     */
    MutableLiveData<AwarenessModel> awarenessModelLiveData = new MutableLiveData<>();
    private FlightPlan mflightPlan;
    private FilterRequest mFilterRequest;
    private List<DataPoint> mFilteredDataPoints;

    /**
     * Working lists of the status, zone and drone stages; each filtering pass replaces them, and
     * after a fallback they may refer to the original data list itself.
     */
    List<DataPoint> statusFilterList = new ArrayList<>();
    List<DataPoint> zoneFilterList = new ArrayList<>();
    List<DataPoint> droneFilterList = new ArrayList<>();
    /**
     * switchMap drops the previous request's LiveData when new arguments arrive, so only the
     * latest request's result is delivered, and only while flightPlanLiveData has an active
     * observer.
     */
    private final LiveData<FlightPlan> flightPlanLiveData = Transformations.switchMap(
            awarenessModelLiveData,
            input ->
                    getFlightPlan(input.timeStamp, input.email, input.filters)
    );

    public LiveData<FlightPlan> getFlightPlanLiveData() {

        return flightPlanLiveData;
    }

    private LiveData<FlightPlan> getFlightPlan(long timestamp, String email, String filters) {
        return new SituationalAwarenessRepo().getFlightPlan(timestamp, email, filters);
    }

    public void resetData(long timestamp, String email, Context context, String filters) {
        if (context == null)
            return;

        if (CheckPermission.isOnline(context)) {
            // Integer division by 1000 turns milliseconds into seconds, so 12345 becomes 12.
            AwarenessModel newArgs = new AwarenessModel(timestamp / 1000, email, filters);
            // Arguments equal to the current value are not posted again, so repeating the same
            // reset does not refetch; a value still pending from postValue is not yet seen by
            // getValue.
            if (Objects.equals(newArgs, awarenessModelLiveData.getValue())) {
                return;
            } else
                awarenessModelLiveData.postValue(newArgs);
        } else
            Toast.makeText(context, context.getResources().getString(R.string.txt_connect_internet), Toast.LENGTH_SHORT).show();

    }

    @Nullable
    public FlightPlan getFlightPlan() {
        return mflightPlan;
    }

    public void setFlightPlan(FlightPlan flightPlan) {
        this.mflightPlan = flightPlan;
    }

    @Nullable
    public List<DataPoint> getOriginalDataPoint() {
        // An empty list is reported as null, the same as a missing plan, so callers need only a
        // null check.
        if (mflightPlan == null || mflightPlan.getDataPoints() == null || mflightPlan.getDataPoints().size() < 1)
            return null;

        return mflightPlan.getDataPoints();
    }

    @Nullable
    public List<DataPoint> getFilteredDataPoints() {
        return getFilteredPoints();
    }

    @Nullable
    public FilterRequest getFilterRequest() {
        return mFilterRequest;
    }

    public void setFilterRequest(FilterRequest mFilterRequest) {
        this.mFilterRequest = mFilterRequest;
    }

    /**
     * Returns null when there are no data points and the unfiltered list when no FilterRequest is
     * set. Any nonempty operator, pilot or UIN id selects id mode, which ignores every status,
     * zone and drone flag.
     */
    @Nullable
    private List<DataPoint> getFilteredPoints() {
        if (getOriginalDataPoint() == null || getOriginalDataPoint().size() < 1)
            return null;

        List<DataPoint> filteredList;
        FilterRequest filterRequest = getFilterRequest();
        if (filterRequest == null) {
            filteredList = getOriginalDataPoint();
        } else {
            if (!TextUtils.isEmpty(filterRequest.getOperatorId()) || !TextUtils.isEmpty(filterRequest.getPilotId()) || !TextUtils.isEmpty(filterRequest.getUin())) {
                filteredList = new ArrayList<>();

                // A point is kept if any given id matches case-insensitively; continue stops it
                // from being added twice when several ids match.
                for (DataPoint point : getOriginalDataPoint()) {
                    if (point.getOperatorId() != null && !TextUtils.isEmpty(filterRequest.getOperatorId())
                            && point.getOperatorId().equalsIgnoreCase(filterRequest.getOperatorId())) {
                        filteredList.add(point);
                        continue;
                    }

                    if (point.getPilotId() != null && !TextUtils.isEmpty(filterRequest.getPilotId())
                            && point.getPilotId().equalsIgnoreCase(filterRequest.getPilotId())) {
                        filteredList.add(point);
                        continue;
                    }

                    if (point.getUin() != null && !TextUtils.isEmpty(filterRequest.getUin())
                            && point.getUin().equalsIgnoreCase(filterRequest.getUin())) {
                        filteredList.add(point);
                    }
                }
            } else {
                // start each filtering pass from empty lists
                statusFilterList = new ArrayList<>();
                zoneFilterList = new ArrayList<>();
                droneFilterList = new ArrayList<>();

                // Status stage: approved keeps APPROVED points and planned keeps SUBMITTED ones,
                // case-insensitively; a point with any other status is kept by neither.
                for (DataPoint point : getOriginalDataPoint()) {
                    if (filterRequest.isApproved() && point.getStatus().equalsIgnoreCase("APPROVED")) {
                        statusFilterList.add(point);
                    }
                    if (filterRequest.isPlanned() && point.getStatus().equalsIgnoreCase("SUBMITTED")) {
                        statusFilterList.add(point);
                    }
                }

                // Each stage falls back to its input when it keeps nothing, whether no flag was
                // set or no point matched. Example: with approved and red set, points A(APPROVED,
                // Red), B(SUBMITTED, Red) and C(APPROVED, Green) give status [A, C], then zone
                // [A], and with no drone flags the result is [A].
                if (statusFilterList.size() < 1) {
                    statusFilterList = getOriginalDataPoint();
                }

                // Zone stage filters the status result; selecting several zones keeps points in
                // any of them.
                if (filterRequest.isGreen() || filterRequest.isRed() || filterRequest.isYellow()) {
                    for (DataPoint point : statusFilterList) {
                        if (filterRequest.isRed() && point.getZone().equalsIgnoreCase("Red")) {
                            zoneFilterList.add(point);
                        }
                        if (filterRequest.isGreen() && point.getZone().equalsIgnoreCase("Green")) {
                            zoneFilterList.add(point);
                        }
                        if (filterRequest.isYellow() && point.getZone().equalsIgnoreCase("Yellow")) {
                            zoneFilterList.add(point);
                        }
                    }
                }


                if (zoneFilterList.size() < 1) {
                    zoneFilterList = statusFilterList;
                }

                // Drone stage filters the zone result by the selected drone types, again matching
                // case-insensitively.
                if (filterRequest.isNano() || filterRequest.isMedium() || filterRequest.isMicro() || filterRequest.isSmall() || filterRequest.isLarge()) {
                    for (DataPoint point : zoneFilterList) {
                        if (filterRequest.isNano() && point.getDroneType().equalsIgnoreCase("Nano")) {
                            droneFilterList.add(point);
                        }
                        if (filterRequest.isMicro() && point.getDroneType().equalsIgnoreCase("Micro")) {
                            droneFilterList.add(point);
                        }
                        if (filterRequest.isSmall() && point.getDroneType().equalsIgnoreCase("Small")) {
                            droneFilterList.add(point);
                        }
                        if (filterRequest.isMedium() && point.getDroneType().equalsIgnoreCase("Medium")) {
                            droneFilterList.add(point);
                        }
                        if (filterRequest.isLarge() && point.getDroneType().equalsIgnoreCase("large")) {
                            droneFilterList.add(point);
                        }
                    }
                }

                // If no drone point was kept, the zone result is returned, so a filter that
                // matches nothing at every stage yields the whole original list.
                filteredList = droneFilterList.size() < 1 ? zoneFilterList : droneFilterList;
            }
        }
        return filteredList;
    }

    /**
     * Each call sends a new exemption request and returns its own LiveData, holding the raw
     * Response or null on failure.
     */
    public LiveData<Response<Exemption>> validateToken() {
        return new SituationalAwarenessRepo().getExemption();
    }
}
