/*
 * Turns one stored dashboard response into the list items, counts and flags that the operator
 * dashboard screens display. setDashboardData stores the response, and every getter rebuilds its
 * result from it on each call, so getters called before it, or after it receives null, return
 * empty lists, zero, an empty id or a default status. UIN and submitted flight-plan lists walk the
 * applications list and join each entry to an operator record by matching ids. Other lists copy
 * one operator sub-list directly into tab-tagged items. The two selected-tab getters consume their
 * value: reading one resets it to its default.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.operator.dashboard

import androidx.lifecycle.ViewModel

import `in`.gov.braterex.digitalsky.user.api.dashboard.ApplicationStatus
import `in`.gov.braterex.digitalsky.user.api.dashboard.ApplicationType
import `in`.gov.braterex.digitalsky.user.api.dashboard.DashboardResponse
import `in`.gov.braterex.digitalsky.user.api.dashboard.operator.OPStatus
import `in`.gov.braterex.digitalsky.user.constants.dronedetails.DroneType
import `in`.gov.braterex.digitalsky.user.ui.common.md.Application
import `in`.gov.braterex.digitalsky.user.ui.common.md.Status
import `in`.gov.braterex.digitalsky.user.ui.screens.common.flightplan.FlightPlanData
import `in`.gov.braterex.digitalsky.user.ui.screens.common.flightplan.FlightPlanTab
import `in`.gov.braterex.digitalsky.user.ui.screens.operator.helpers.OperatorPilotAssociation
import `in`.gov.braterex.digitalsky.user.ui.screens.operator.helpers.OperatorRPAs
import `in`.gov.braterex.digitalsky.user.ui.screens.operator.helpers.PilotAssociationTab
import `in`.gov.braterex.digitalsky.user.ui.screens.operator.helpers.RPAsTab
import `in`.gov.braterex.digitalsky.user.utils.AppUtils
import `in`.gov.braterex.digitalsky.user.utils.DateUtil

/**
 * Holds no observable state; callers must pull fresh lists after each setDashboardData call to see
 * new data.
 */
class OPDashboardFgVM : ViewModel() {
    /**
     * The single source for every getter below; all reads go through safe calls, so a null here
     * never throws but yields empty or default results.
     */
    private var mDashboardResponse: DashboardResponse? = null

    /**
     * Replaces the whole snapshot rather than merging, so lists built from the previous response
     * are not updated until the getters are called again.
     */
    fun setDashboardData(dashboardResponse: DashboardResponse?) {
        mDashboardResponse = dashboardResponse
    }

    /**
     * Defaults to ACTIVE and returns to ACTIVE after each read by getSelectedPilotTab.
     */
    private var selectedPilotTab: OPStatus = OPStatus.ACTIVE
    fun selectedPilotTab(status: OPStatus) {
        selectedPilotTab = status
    }

    // Returns the stored tab once, then resets it to the default
    fun getSelectedPilotTab(): OPStatus {
        val status = selectedPilotTab
        // A second call with no selectedPilotTab(...) between the two calls gets ACTIVE, so the
        // caller must keep the first result if it needs it again.
        selectedPilotTab = OPStatus.ACTIVE
        return status
    }

    /**
     * Defaults to UIN and returns to UIN after each read by getSelectedRPAsTab.
     */
    private var selectedRPAsTab: RPAsTab = RPAsTab.UIN
    fun selectedRPAsTab(status: RPAsTab) {
        selectedRPAsTab = status
    }

    // Returns the stored tab once, then resets it to the default
    fun getSelectedRPAsTab(): RPAsTab {
        val status = selectedRPAsTab
        // As with the pilot tab, a repeated read returns UIN unless a new selection was stored
        // between the reads.
        selectedRPAsTab = RPAsTab.UIN
        return status
    }

    /**
     * Builds the issued-UIN tab: keeps only UIN-type applications whose status equals APPROVED's
     * status value, then pairs each with its uinIssued record; the output follows the order of the
     * applications list.
     */
    fun getUINRPAs(): List<OperatorRPAs> {
        val list = mutableListOf<OperatorRPAs>()
        mDashboardResponse?.applications?.forEach { application ->
            if (application.type == ApplicationType.UIN.type && application.status == ApplicationStatus.APPROVED.status) {
                // singleOrNull drops the application when no issued record shares its dataId, and
                // also when two or more do, so duplicate ids make the item vanish instead of
                // picking one.
                val uin =
                    mDashboardResponse?.operator?.operatorDrone?.uinIssued?.singleOrNull { uin ->
                        application.dataId == uin.dataId
                    }
                uin?.let {
                    // The item's Application id is the issued uin, not the dataId, and its dates
                    // come from issuedOn; the status is parsed from the issued record, not from
                    // the application.
                    list.add(
                        OperatorRPAs(
                            it.serialnumber,
                            it.model,
                            it.rpasType,
                            it.issuedOn,
                            RPAsTab.UIN.ordinal,
                            uin = it.uin,
                            application = Application(
                                applicationID = it.dataId,
                                applicationType = ApplicationType.UIN,
                                applicant = AppUtils.getFullName(),
                                submittedDate = application.applicationDate,
                                updatedOn = it.issuedOn,
                                status = getUINStatus(it.status),
                                referenceId = application.referenceId,
                                applicantID = application.applicantId,
                                queries = application.queries,
                                _owners = application.owners,
                                id = it.uin
                            )
                        )
                    )
                }
            }
        }
        return list
    }

    /**
     * Builds the UIN application tab: same join as getUINRPAs but with no status filter, and
     * against uinApplication, so applications in any state appear if a matching record exists.
     */
    fun getApplicationRPAs(): List<OperatorRPAs> {
        val list = mutableListOf<OperatorRPAs>()
        mDashboardResponse?.applications?.forEach { application ->
            if (application.type == ApplicationType.UIN.type) {
                // Zero or multiple uinApplication records with the same dataId leave this
                // application out of the list.
                val uin =
                    mDashboardResponse?.operator?.operatorDrone?.uinApplication?.singleOrNull { uin ->
                        application.dataId == uin.dataId
                    }
                uin?.let {
                    // Uses appliedOn for both the item date and updatedOn, and dataId as the
                    // Application id, since these records carry no uin.
                    list.add(
                        OperatorRPAs(
                            it.serialnumber,
                            it.model,
                            it.rpasType,
                            it.appliedOn,
                            RPAsTab.ApplicationRPAs.ordinal,
                            application = Application(
                                applicationID = it.dataId,
                                applicationType = ApplicationType.UIN,
                                applicant = AppUtils.getFullName(),
                                submittedDate = application.applicationDate,
                                updatedOn = it.appliedOn,
                                status = getUINStatus(it.status),
                                referenceId = application.referenceId,
                                applicantID = application.applicantId,
                                queries = application.queries,
                                _owners = application.owners,
                                id = it.dataId
                            )
                        )
                    )
                }
            }
        }
        return list
    }

    /**
     * Copies every rpasLinked entry into the Linked tab in server order; no applications are
     * consulted, so these items carry no Application object, only serialNumberId beyond the basic
     * fields.
     */
    fun getLinkedRPAs(): List<OperatorRPAs> {
        val list = mutableListOf<OperatorRPAs>()
        mDashboardResponse?.operator?.operatorDrone?.rpasLinked?.let { rpasList ->
            rpasList.forEach { response ->
                list.add(
                    OperatorRPAs(
                        response.serialnumber,
                        response.model,
                        response.rpasType,
                        response.linkedOn,
                        RPAsTab.Linked.ordinal,
                        serialNumberId = response.serialNumberId
                    )
                )
            }
        }
        return list
    }

    /**
     * Wraps each accepted pilot as an Association-tab item; a missing operator, associatedPilot or
     * accepted list yields an empty list.
     */
    fun getAssociatedPilot(): List<OperatorPilotAssociation> {
        val list = mutableListOf<OperatorPilotAssociation>()
        mDashboardResponse?.operator?.associatedPilot?.accepted?.let { pilotList ->
            pilotList.forEach { response ->
                list.add(
                    OperatorPilotAssociation(
                        PilotAssociationTab.Association.ordinal,
                        acceptedPilot = response
                    )
                )
            }
        }

        return list
    }

    /**
     * Picks rejected pilots out of the combined all list by comparing status to the exact,
     * case-sensitive text PILOT_REJECTED; any other spelling or case is not counted.
     */
    fun getRejectedPilot(): List<OperatorPilotAssociation> {
        val list = mutableListOf<OperatorPilotAssociation>()
        mDashboardResponse?.operator?.associatedPilot?.all?.filter { all -> all.status == "PILOT_REJECTED" }
            ?.forEach { response ->
                list.add(
                    OperatorPilotAssociation(
                        PilotAssociationTab.Rejected.ordinal,
                        allRequest = response
                    )
                )
            }
        return list
    }

    /**
     * Wraps each pending pilot as a Request-tab item, in the order received.
     */
    fun getRequestedPilot(): List<OperatorPilotAssociation> {
        val list = mutableListOf<OperatorPilotAssociation>()
        mDashboardResponse?.operator?.associatedPilot?.pending?.let { pilotList ->
            pilotList.forEach { response ->
                list.add(
                    OperatorPilotAssociation(
                        PilotAssociationTab.Request.ordinal,
                        pendingPilot = response
                    )
                )
            }
        }

        return list
    }

    /**
     * Reads draftList, reformats the creation date through DateUtil from the input pattern to the
     * display pattern, and also passes the raw created and updated dates on unchanged.
     */
    fun getDraftFlightPlan(): List<FlightPlanData> {
        val list = mutableListOf<FlightPlanData>()

        mDashboardResponse?.operator?.flightPlan?.draftList?.forEach { response ->
            list.add(
                FlightPlanData(
                    response.flightPlanId,
                    response.uin,
                    DateUtil.getFormattedDate(
                        response.flightPlanCreatedDate,
                        "yyyy-MM-dd'T'HH:mm:sssss",
                        "dd MMM yyyy hh:mm aaa"
                    ),
                    droneModelNo = response.droneModelNo,
                    flightPlanCreatedDate = response.flightPlanCreatedDate,
                    flightPlanUpdatedDate = response.flightPlanUpdatedDate,
                    flightPlanStatus = response.flightPlanStatus,
                    createdBy = response.createdBy,
                    flightType = FlightPlanTab.DRAFT.ordinal,
                    flightLogStatus = response.flightLogStatus
                )
            )
        }

        return list
    }

    /**
     * Builds the submitted tab by walking FLIGHT_PLAN applications and matching each one's dataId
     * to a plannedList entry's flightPlanId, then merging fields from both: timings and
     * authorities from the plan, queries, owners and ids from the application.
     */
    fun getSubmittedFlightPlan(): List<FlightPlanData> {
        val list = mutableListOf<FlightPlanData>()
        mDashboardResponse?.applications?.forEach { application ->
            if (application.type == ApplicationType.FLIGHT_PLAN.type) {
                // The lambda parameter named list shadows the result list only inside this lambda;
                // the add below refers to the outer mutable list again.
                val plannedListItem =
                    mDashboardResponse?.operator?.flightPlan?.plannedList?.singleOrNull { list ->
                        application.dataId == list.flightPlanId
                    }
                // Applications with no matching planned entry, or with several, are skipped
                // because singleOrNull returns null in both cases.
                plannedListItem?.let {
                    list.add(
                        FlightPlanData(
                            it.flightPlanId,
                            it.uin,
                            DateUtil.getFormattedDate(
                                it.flightPlanCreatedDate,
                                "yyyy-MM-dd'T'HH:mm:sssss",
                                "dd MMM yyyy hh:mm aaa"
                            ),
                            fic = it.fic,
                            adc = it.adc,
                            droneModelNo = it.droneModelNo,
                            startTime = it.startTime,
                            endTime = it.endTime,
                            flightPlanCreatedDate = it.flightPlanCreatedDate,
                            flightPlanUpdatedDate = it.flightPlanUpdatedDate,
                            flightPlanStatus = it.flightPlanStatus,
                            createdBy = it.createdBy,
                            flightType = FlightPlanTab.SUBMITTED.ordinal,
                            flightLogStatus = it.flightLogStatus,
                            queriesList = application.queries?.toMutableList(),
                            ownersList = application.owners,
                            applicantId = application.applicantId,
                            referenceId = application.referenceId,
                            appliedOn = it.appliedOn,
                            approvedOn = it.approvedOn
                        )
                    )
                }
            }

        }
        return list
    }

    /**
     * Maps approvedList one-to-one into APPROVED-tab items, carrying fic, adc, start and end
     * times, and applied and approved dates; no application data is joined in.
     */
    fun getApprovedFlightPlan(): List<FlightPlanData> {
        val list = mutableListOf<FlightPlanData>()
        mDashboardResponse?.operator?.flightPlan?.approvedList?.forEach { response ->
            list.add(
                FlightPlanData(
                    response.flightPlanId,
                    response.uin,
                    DateUtil.getFormattedDate(
                        response.flightPlanCreatedDate,
                        "yyyy-MM-dd'T'HH:mm:sssss",
                        "dd MMM yyyy hh:mm aaa"
                    ),
                    fic = response.fic,
                    adc = response.adc,
                    droneModelNo = response.droneModelNo,
                    startTime = response.startTime,
                    endTime = response.endTime,
                    flightPlanCreatedDate = response.flightPlanCreatedDate,
                    flightPlanUpdatedDate = response.flightPlanUpdatedDate,
                    flightPlanStatus = response.flightPlanStatus,
                    createdBy = response.createdBy,
                    flightType = FlightPlanTab.APPROVED.ordinal,
                    flightLogStatus = response.flightLogStatus,
                    appliedOn = response.appliedOn,
                    approvedOn = response.approvedOn
                )
            )
        }
        return list
    }

    /**
     * Same mapping as the approved list but reads completedList and tags items COMPLETED; the two
     * must be kept in step when FlightPlanData changes.
     */
    fun getCompletedFlightPlan(): List<FlightPlanData> {
        val list = mutableListOf<FlightPlanData>()
        mDashboardResponse?.operator?.flightPlan?.completedList?.forEach { response ->
            list.add(
                FlightPlanData(
                    response.flightPlanId,
                    response.uin,
                    DateUtil.getFormattedDate(
                        response.flightPlanCreatedDate,
                        "yyyy-MM-dd'T'HH:mm:sssss",
                        "dd MMM yyyy hh:mm aaa"
                    ),
                    fic = response.fic,
                    adc = response.adc,
                    droneModelNo = response.droneModelNo,
                    startTime = response.startTime,
                    endTime = response.endTime,
                    flightPlanCreatedDate = response.flightPlanCreatedDate,
                    flightPlanUpdatedDate = response.flightPlanUpdatedDate,
                    flightPlanStatus = response.flightPlanStatus,
                    createdBy = response.createdBy,
                    flightType = FlightPlanTab.COMPLETED.ordinal,
                    flightLogStatus = response.flightLogStatus,
                    appliedOn = response.appliedOn,
                    approvedOn = response.approvedOn
                )
            )
        }
        return list
    }

    /**
     * Cancelled items omit fic, adc, flightLogStatus and approvedOn, so those fields keep
     * FlightPlanData's defaults for this tab.
     */
    fun getCancelledFlightPlan(): List<FlightPlanData> {
        val list = mutableListOf<FlightPlanData>()
        mDashboardResponse?.operator?.flightPlan?.cancelledList?.forEach { response ->
            list.add(
                FlightPlanData(
                    response.flightPlanId,
                    response.uin,
                    DateUtil.getFormattedDate(
                        response.flightPlanCreatedDate,
                        "yyyy-MM-dd'T'HH:mm:sssss",
                        "dd MMM yyyy hh:mm aaa"
                    ),
                    droneModelNo = response.droneModelNo,
                    startTime = response.startTime,
                    endTime = response.endTime,
                    flightPlanCreatedDate = response.flightPlanCreatedDate,
                    flightPlanUpdatedDate = response.flightPlanUpdatedDate,
                    flightPlanStatus = response.flightPlanStatus,
                    createdBy = response.createdBy,
                    flightType = FlightPlanTab.CANCELLED.ordinal,
                    appliedOn = response.appliedOn
                )
            )
        }
        return list
    }

    /**
     * Rejected items carry rejectedOn but no approvedOn, fic, adc or flight log status.
     */
    fun getRejectedFlightPlan(): List<FlightPlanData> {
        val list = mutableListOf<FlightPlanData>()
        mDashboardResponse?.operator?.flightPlan?.rejectedList?.forEach { response ->
            list.add(
                FlightPlanData(
                    response.flightPlanId,
                    response.uin,
                    DateUtil.getFormattedDate(
                        response.flightPlanCreatedDate,
                        "yyyy-MM-dd'T'HH:mm:sssss",
                        "dd MMM yyyy hh:mm aaa"
                    ),
                    droneModelNo = response.droneModelNo,
                    startTime = response.startTime,
                    endTime = response.endTime,
                    flightPlanCreatedDate = response.flightPlanCreatedDate,
                    flightPlanUpdatedDate = response.flightPlanUpdatedDate,
                    flightPlanStatus = response.flightPlanStatus,
                    createdBy = response.createdBy,
                    flightType = FlightPlanTab.REJECTED.ordinal,
                    appliedOn = response.appliedOn,
                    rejectedOn = response.rejectedOn
                )
            )
        }
        return list
    }

    /**
     * Reads the draft field, not draftList as getDraftFlightPlan does, and builds identical DRAFT
     * items from it; which one a screen calls decides which server list it shows.
     */
    fun getDraft(): List<FlightPlanData> {
        val list = mutableListOf<FlightPlanData>()
        mDashboardResponse?.operator?.flightPlan?.draft?.forEach { response ->
            list.add(
                FlightPlanData(
                    response.flightPlanId,
                    response.uin,
                    DateUtil.getFormattedDate(
                        response.flightPlanCreatedDate,
                        "yyyy-MM-dd'T'HH:mm:sssss",
                        "dd MMM yyyy hh:mm aaa"
                    ),
                    droneModelNo = response.droneModelNo,
                    flightPlanCreatedDate = response.flightPlanCreatedDate,
                    flightPlanUpdatedDate = response.flightPlanUpdatedDate,
                    flightPlanStatus = response.flightPlanStatus,
                    createdBy = response.createdBy,
                    flightType = FlightPlanTab.DRAFT.ordinal,
                    flightLogStatus = response.flightLogStatus
                )
            )
        }
        return list
    }

    /**
     * Maps upComing into UPCOMING items with the same field set as the approved list.
     */
    fun getUpComing(): List<FlightPlanData> {
        val list = mutableListOf<FlightPlanData>()
        mDashboardResponse?.operator?.flightPlan?.upComing?.forEach { response ->
            list.add(
                FlightPlanData(
                    response.flightPlanId,
                    response.uin,
                    DateUtil.getFormattedDate(
                        response.flightPlanCreatedDate,
                        "yyyy-MM-dd'T'HH:mm:sssss",
                        "dd MMM yyyy hh:mm aaa"
                    ),
                    fic = response.fic,
                    adc = response.adc,
                    droneModelNo = response.droneModelNo,
                    startTime = response.startTime,
                    endTime = response.endTime,
                    flightPlanCreatedDate = response.flightPlanCreatedDate,
                    flightPlanUpdatedDate = response.flightPlanUpdatedDate,
                    flightPlanStatus = response.flightPlanStatus,
                    createdBy = response.createdBy,
                    flightType = FlightPlanTab.UPCOMING.ordinal,
                    flightLogStatus = response.flightLogStatus,
                    appliedOn = response.appliedOn,
                    approvedOn = response.approvedOn
                )
            )
        }
        return list
    }

    /**
     * True when at least one issued UIN has an rpasType equal to the NANO or MICRO type name; for
     * example, types NANO and SMALL give true, an empty or absent uinIssued list gives false.
     */
    fun isUinIssuedHasNanoOrMicro(): Boolean {
        return (mDashboardResponse?.operator?.operatorDrone?.uinIssued?.filter {
            it.rpasType == DroneType.NANO.droneTypeName || it.rpasType == DroneType.MICRO.droneTypeName
        })?.isNotEmpty() ?: false
    }

    /**
     * Despite its name it returns a status, not a boolean: the ApplicationStatus whose enum name
     * matches the profile's UAOP status ignoring case, or PENDING when there is no response, no
     * UAOP object or no match.
     */
    fun isUAOPApplicationApproved(): ApplicationStatus {
        mDashboardResponse?.let {
            if (it.profile.uaopObj != null) {
                // Matching is on enum names, so a server value that only equals some constant's
                // status property, not its name, falls back to PENDING.
                return ApplicationStatus.values().firstOrNull { status ->
                    status.name.equals(it.profile.uaopObj.status, ignoreCase = true)
                } ?: ApplicationStatus.PENDING
            }
        }
        return ApplicationStatus.PENDING
    }

    /**
     * Case-insensitive lookup by enum name; for example, "pending" maps to PENDING, and any text
     * matching no Status name also becomes PENDING, so unknown values are never reported as
     * errors.
     */
    fun getUINStatus(status: String): Status {
        return Status.values().firstOrNull { it.name.equals(status, ignoreCase = true) }
            ?: Status.PENDING
    }

    /**
     * Looks only at the first UAOP application: shows the button when that application's status
     * equals PENDING's status value, hides it for any other status, and shows it when no UAOP
     * application or no response exists.
     */
    fun showUAOPButton(): Boolean {
        return mDashboardResponse?.applications?.firstOrNull { it.type == ApplicationType.UAOP.type }?.let {
            // Compares against the status property here, unlike isUAOPApplicationApproved, which
            // matches enum names.
            it.status == ApplicationStatus.PENDING.status
        } ?: true
    }

    /**
     * Zero when the response or its statistics are missing, so a zero cannot tell absent data from
     * a real count of none.
     */
    fun uinActiveCount(): Int {
        return mDashboardResponse?.operator?.statistics?.uinActiveCount ?: 0
    }

    /**
     * Backed by uinSubmittedCount; defaults to zero like the other counts.
     */
    fun uinApplicationCount(): Int {
        return mDashboardResponse?.operator?.statistics?.uinSubmittedCount ?: 0
    }

    fun pilotAssociatedCount(): Int {
        return mDashboardResponse?.operator?.statistics?.pilotAssociatedCount ?: 0
    }

    /**
     * Returns an empty string rather than null when no profile id is present, so callers must
     * check for empty before using it as an id.
     */
    fun getOperatorId(): String {
        return mDashboardResponse?.profile?.id.orEmpty()
    }

    /**
     * Builds an Application from the first application of the given type, or returns null when
     * none exists; the status is parsed as in getUINStatus, and updatedOn repeats applicationDate
     * because this path has no separate update time.
     */
    fun getApplication(applicationType: ApplicationType): Application? {
        return mDashboardResponse?.applications?.firstOrNull { it.type == applicationType.type }
            ?.run {
                Application(
                    applicationID = this.dataId,
                    applicationType = applicationType,
                    applicant = AppUtils.getFullName(),
                    submittedDate = this.applicationDate,
                    status = Status.values().firstOrNull { s -> s.name.equals(this.status, ignoreCase = true) }
                        ?: Status.PENDING,
                    referenceId = this.referenceId,
                    updatedOn = this.applicationDate,
                    applicantID = this.applicantId,
                    queries = this.queries,
                    _owners = this.owners
                )
            }
    }
}
