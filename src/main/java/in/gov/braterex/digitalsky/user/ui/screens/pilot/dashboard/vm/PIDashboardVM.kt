/*
 * Turns one cached dashboard response into the lists and flags that the pilot dashboard screens
 * show. setDashboardData stores the response, and every getter builds its result from it again on
 * each access, so callers get new list instances each time. Until a response is set, or when a
 * nested part of it is null, the getters return empty lists, false or null. The completed flight
 * plans are the one exception: the screen can replace them through the setter, and that
 * replacement lasts only until the next setDashboardData call. The association and invitation
 * getters join the generic application list to the matching pilot sub-lists by id.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.pilot.dashboard.vm

import androidx.lifecycle.ViewModel

import `in`.gov.braterex.digitalsky.user.api.dashboard.ApplicationStatus
import `in`.gov.braterex.digitalsky.user.api.dashboard.ApplicationType
import `in`.gov.braterex.digitalsky.user.api.dashboard.DashboardResponse
import `in`.gov.braterex.digitalsky.user.api.profile.ProfileStatus
import `in`.gov.braterex.digitalsky.user.ui.common.md.Application
import `in`.gov.braterex.digitalsky.user.ui.common.md.Status
import `in`.gov.braterex.digitalsky.user.ui.screens.common.flightplan.FlightPlanData
import `in`.gov.braterex.digitalsky.user.ui.screens.common.flightplan.FlightPlanTab
import `in`.gov.braterex.digitalsky.user.ui.screens.pilot.dashboard.datahelpers.PendingOPAssociationData
import `in`.gov.braterex.digitalsky.user.utils.AppUtils
import `in`.gov.braterex.digitalsky.user.utils.DateUtil
import `in`.gov.braterex.digitalsky.user.utils.ifNullOrEmpty

/**
 * View Model of Dashboard Screen of pilot.
 */
class PIDashboardVM : ViewModel() {

    /* The dashboard response object. */
    private var mDashboardResponse: DashboardResponse? = null

    /* The completed plans as the flight plan screen last changed them; a new response clears them. */
    private var mCompletedFlightPlan: List<FlightPlanData>? = null

    /**
     * Sets the dashboard data that was fetched via api.
     * @param resp The dashboard fetched from the api.
     */
    fun setDashboardData(resp: DashboardResponse?) {
        // Every getter reads this field, so after this call they all reflect the new response.
        mDashboardResponse = resp
        // The completed-plan override is cleared so that a list edited against the old response is
        // not shown next to data from the new one.
        mCompletedFlightPlan = null
    }

    /**
     * Verifies if the profile status is active, cancelled or suspended
     * @return true if the profile has one of these statuses, false otherwise.
     */
    fun isProfileStatusActive(): Boolean {
        // A missing response, profile or status gives false. Note that "active" here also counts
        // cancelled and suspended profiles as true, so any of the three statuses passes.
        val profileStatus = mDashboardResponse?.profile?.status ?: return false
        return profileStatus == ProfileStatus.ACTIVE.status
                || profileStatus == ProfileStatus.CANCELLED.status
                || profileStatus == ProfileStatus.SUSPENDED.status
    }

    /**
     * Checks if a training record is approved
     * @return true if approved false otherwise
     */
    fun isTrainingRecordApproved(): Boolean {
        // This returns true at the first pilot-training application whose status equals the
        // approved status. Other approved application types are ignored, and a null application
        // list gives false.
        mDashboardResponse?.applications?.forEach {
            if (it.type == ApplicationType.PILOT_TRAINING.type && it.status == ApplicationStatus.APPROVED.status) {
                return true
            }
        }

        return false
    }

    /**
     * Checks if a training record is added
     * @return true added false otherwise
     */
    fun isTrainingRecordAdded(): Boolean {
        // Unlike isTrainingRecordApproved, this ignores the status: one pilot-training application
        // of any status makes it true.
        mDashboardResponse?.applications?.forEach {
            if (it.type == ApplicationType.PILOT_TRAINING.type) {
                return true
            }
        }

        return false
    }

    /**
     * Returns the list of Draft flight plan.
     * @return flight plan data list.
     */
    fun getDraftFlightPlan(): List<FlightPlanData> {
        // This reads draftList, which is a different response field from the one the draft
        // property reads. The display date comes from the updated date, converted by DateUtil from
        // the API pattern to a day, month, year and 12-hour time form. flightType stores the
        // ordinal of FlightPlanTab, so reordering that enum changes the values these rows carry.
        return mDashboardResponse?.pilot?.flightPlan?.draftList.orEmpty().map {
            FlightPlanData(
                id = it.flightPlanId,
                uin = it.uin,
                date = DateUtil.getFormattedDate(it.flightPlanUpdatedDate, "yyyy-MM-dd'T'HH:mm:sssss", "dd MMM yyyy hh:mm aaa"),
                droneModelNo = it.droneModelNo,
                flightPlanCreatedDate = it.flightPlanCreatedDate,
                flightPlanUpdatedDate = it.flightPlanUpdatedDate,
                flightPlanStatus = it.flightPlanStatus,
                createdBy = it.createdBy,
                flightLogStatus = it.flightLogStatus,
                flightType = FlightPlanTab.DRAFT.ordinal
            )
        }
    }

    /**
     * Returns the list of submitted i.e, planned flight plan.
     * @return flight plan data list.
     */
    val submittedFlightPlan: List<FlightPlanData> get() {
        // Planned plans are shown as the submitted tab. These rows also carry the FIC and ADC
        // values, the start and end times, and the applied and approved dates, which drafts lack.
        return mDashboardResponse?.pilot?.flightPlan?.plannedList.orEmpty().map {
            FlightPlanData(
                id = it.flightPlanId,
                uin = it.uin,
                date = DateUtil.getFormattedDate(it.flightPlanUpdatedDate, "yyyy-MM-dd'T'HH:mm:sssss", "dd MMM yyyy hh:mm aaa"),
                fic = it.fic,
                adc = it.adc,
                droneModelNo = it.droneModelNo,
                startTime = it.startTime,
                endTime = it.endTime,
                flightPlanCreatedDate = it.flightPlanCreatedDate,
                flightPlanUpdatedDate = it.flightPlanUpdatedDate,
                flightPlanStatus = it.flightPlanStatus,
                createdBy = it.createdBy,
                appliedOn = it.appliedOn,
                approvedOn = it.approvedOn,
                flightLogStatus = it.flightLogStatus,
                flightType = FlightPlanTab.SUBMITTED.ordinal
            )
        }
    }

    /**
     * Returns the list of the approved flight plans.
     * @return flight plan data list.
     */
    val approvedFlightPlan: List<FlightPlanData> get() {
        // This is built the same way as the submitted list but from approvedList, with the
        // approved tab ordinal.
        return mDashboardResponse?.pilot?.flightPlan?.approvedList.orEmpty().map {
            FlightPlanData(
                id = it.flightPlanId,
                uin = it.uin,
                date = DateUtil.getFormattedDate(it.flightPlanUpdatedDate, "yyyy-MM-dd'T'HH:mm:sssss", "dd MMM yyyy hh:mm aaa"),
                fic = it.fic,
                adc = it.adc,
                droneModelNo = it.droneModelNo,
                startTime = it.startTime,
                endTime = it.endTime,
                flightPlanCreatedDate = it.flightPlanCreatedDate,
                flightPlanUpdatedDate = it.flightPlanUpdatedDate,
                flightPlanStatus = it.flightPlanStatus,
                createdBy = it.createdBy,
                appliedOn = it.appliedOn,
                approvedOn = it.approvedOn,
                flightLogStatus = it.flightLogStatus,
                flightType = FlightPlanTab.APPROVED.ordinal
            )
        }
    }

    /**
     * Returns the list of the upcoming flight plans.
     * @return flight plan data list.
     */
    val upComing: List<FlightPlanData> get() {
        // Here the display date comes from startTime rather than the updated date, so upcoming
        // rows are labelled by when the flight begins.
        return mDashboardResponse?.pilot?.flightPlan?.upComing.orEmpty().map {
            FlightPlanData(
                id = it.flightPlanId,
                uin = it.uin,
                date = DateUtil.getFormattedDate(it.startTime, "yyyy-MM-dd'T'HH:mm:sssss", "dd MMM yyyy hh:mm aaa"),
                fic = it.fic,
                adc = it.adc,
                droneModelNo = it.droneModelNo,
                startTime = it.startTime,
                endTime = it.endTime,
                flightPlanCreatedDate = it.flightPlanCreatedDate,
                flightPlanUpdatedDate = it.flightPlanUpdatedDate,
                flightPlanStatus = it.flightPlanStatus,
                createdBy = it.createdBy,
                appliedOn = it.appliedOn,
                approvedOn = it.approvedOn,
                flightLogStatus = it.flightLogStatus,
                flightType = FlightPlanTab.UPCOMING.ordinal
            )
        }
    }

    /**
     * Returns the list of the completed flight plans.
     * @return flight plan data list.
     */
    var completedFlightPlan: List<FlightPlanData>
        set(value) { mCompletedFlightPlan = value }
        get() {
        // Because ?: binds looser than the call chain, the override is returned whenever it is
        // non-null, even when it is an empty list. Only a null override falls back to mapping
        // completedList. Setting the property never touches the response itself. In the fallback,
        // flightLogStatus is filled from pilotLogbookStatus rather than from flightLogStatus.
        return mCompletedFlightPlan ?: mDashboardResponse?.pilot?.flightPlan?.completedList.orEmpty().map {
            FlightPlanData(
                id = it.flightPlanId,
                uin = it.uin,
                date = DateUtil.getFormattedDate(it.flightPlanUpdatedDate, "yyyy-MM-dd'T'HH:mm:sssss", "dd MMM yyyy hh:mm aaa"),
                fic = it.fic,
                adc = it.adc,
                droneModelNo = it.droneModelNo,
                startTime = it.startTime,
                endTime = it.endTime,
                flightPlanCreatedDate = it.flightPlanCreatedDate,
                flightPlanUpdatedDate = it.flightPlanUpdatedDate,
                flightPlanStatus = it.flightPlanStatus,
                createdBy = it.createdBy,
                appliedOn = it.appliedOn,
                approvedOn = it.approvedOn,
                flightLogStatus = it.pilotLogbookStatus,
                flightType = FlightPlanTab.COMPLETED.ordinal
            )
        }
    }

    /**
     * Returns the list of the cancelled flight plans
     * @return flight plan data list.
     */
    val cancelledFlightPlan: List<FlightPlanData> get() {
        // Cancelled rows are dated by their creation date and carry no FIC, ADC, approval date or
        // log status.
        return mDashboardResponse?.pilot?.flightPlan?.cancelledList.orEmpty().map {
            FlightPlanData(
                id = it.flightPlanId,
                uin = it.uin,
                date = DateUtil.getFormattedDate(it.flightPlanCreatedDate, "yyyy-MM-dd'T'HH:mm:sssss", "dd MMM yyyy hh:mm aaa"),
                droneModelNo = it.droneModelNo,
                startTime = it.startTime,
                endTime = it.endTime,
                flightPlanCreatedDate = it.flightPlanCreatedDate,
                flightPlanUpdatedDate = it.flightPlanUpdatedDate,
                flightPlanStatus = it.flightPlanStatus,
                createdBy = it.createdBy,
                appliedOn = it.appliedOn,
                flightType = FlightPlanTab.CANCELLED.ordinal

            )
        }
    }

    /**
     * Returns the list of the rejected flight plans.
     */
    val rejectedFlightPlan: List<FlightPlanData> get() {
        // Rejected rows are dated by startTime, and they are the only rows that carry rejectedOn.
        return mDashboardResponse?.pilot?.flightPlan?.rejectedList.orEmpty().map {
            FlightPlanData(
                id = it.flightPlanId,
                uin = it.uin,
                date = DateUtil.getFormattedDate(it.startTime, "yyyy-MM-dd'T'HH:mm:sssss", "dd MMM yyyy hh:mm aaa"),
                droneModelNo = it.droneModelNo,
                startTime = it.startTime,
                endTime = it.endTime,
                flightPlanCreatedDate = it.flightPlanCreatedDate,
                flightPlanUpdatedDate = it.flightPlanUpdatedDate,
                flightPlanStatus = it.flightPlanStatus,
                createdBy = it.createdBy,
                appliedOn = it.appliedOn,
                rejectedOn = it.rejectedOn,
                flightType = FlightPlanTab.REJECTED.ordinal

            )
        }
    }

    /**
     * Returns the list of the draft flight plans.
     */
    val draft: List<FlightPlanData> get() {

        // This reads the response's draft field, not draftList, but it builds the same fields and
        // uses the same draft tab ordinal as getDraftFlightPlan.
        return mDashboardResponse?.pilot?.flightPlan?.draft.orEmpty().map {
            FlightPlanData(
                id = it.flightPlanId,
                uin = it.uin,
                date = DateUtil.getFormattedDate(it.flightPlanUpdatedDate, "yyyy-MM-dd'T'HH:mm:sssss", "dd MMM yyyy hh:mm aaa"),
                droneModelNo = it.droneModelNo,
                flightPlanCreatedDate = it.flightPlanCreatedDate,
                flightPlanUpdatedDate = it.flightPlanUpdatedDate,
                flightPlanStatus = it.flightPlanStatus,
                createdBy = it.createdBy,
                flightLogStatus = it.flightLogStatus,
                flightType = FlightPlanTab.DRAFT.ordinal

            )
        }
    }

    /**
     * Returns the list of the pending operator association.
     */
    fun getPendingOperatorAssociationList(): List<PendingOPAssociationData> {
        // The result follows the order of the application list, not the order of the pending
        // association list.
        val list = mutableListOf<PendingOPAssociationData>()
        // Only pilot-association applications that are under review are matched. Each one is
        // paired with a pending association whose operatorId equals the application's applicantId.
        mDashboardResponse?.applications?.forEach { application ->
            if (application.type == ApplicationType.PILOT_ASSOCIATION.type
                && application.status == ApplicationStatus.UNDER_REVIEW.status) {
                // singleOrNull gives null both when nothing matches and when two or more entries
                // share that operator id. In either case the application is left out of the
                // result.
                val data = mDashboardResponse?.pilot?.pendingOperatorAssociation?.singleOrNull {
                    application.applicantId == it.operatorId
                }
                if (null != data) {
                    // Operator details come from the association entry, while referenceId comes
                    // from the application, so both sources are needed for each row.
                    list.add(
                        PendingOPAssociationData(
                            operatorId = data.operatorId,
                            requestId = data.requestId,
                            operatorName = data.operatorName,
                            baseOfOperation = data.baseOfOperation.ifNullOrEmpty(),
                            requestDate = data.requestDate,
                            referenceId = application.referenceId
                        )
                    )
                }
            }
        }
        return list
    }

    /**
     * Returns the list of the approved association.
     */
    fun getApprovedAssociated(): List<PendingOPAssociationData> {
        return emptyList()
    }

    /**
     * Returns the list of the rejected association.
     */
    fun getRejectedAssociated(): List<PendingOPAssociationData> {
        return emptyList()
    }

    /**
     * Returns the pending operator invitation list.
     */
    val pendingOperatorInvitationList: List<PendingOPAssociationData> get() {
        // Each ad hoc pilot-association application is matched, at any status, against
        // adhocInvitations by comparing its applicantId with the invitation's flightId.
        val list = mutableListOf<PendingOPAssociationData>()
        mDashboardResponse?.applications?.forEach { application ->
            if (application.type == ApplicationType.ADHOC_PILOT_ASSOCIATION.type) {
                // As with the operator associations, zero or several invitations with the same
                // flight id drop the application.
                val data = mDashboardResponse?.pilot?.adhocInvitations?.singleOrNull {
                    application.applicantId == it.flightId
                }
                if (null != data) {
                    // Every row is marked as pending and as not being an association request.
                    // requestId is taken from the application's dataId rather than from the
                    // invitation, and baseOfOperation is left as an empty string.
                    list.add(
                        PendingOPAssociationData(
                            operatorId = data.operatorId,
                            operatorName = data.operatorName,
                            requestDate = data.requestDate,
                            baseOfOperation = "",
                            referenceId = application.referenceId,
                            isAssociationRequest = false,
                            flightPlanId = data.flightId,
                            status = Status.PENDING,
                            requestId = application.dataId
                        )
                    )
                }
            }
        }
        return list
    }

    /**
     * Returns the approved operator invitation list.
     */
    val approvedInvitation: List<PendingOPAssociationData> get() {
        // This scans the same ad hoc applications as the pending list, but matches them against
        // the approved invitations. Which of the three invitation lists an application appears in
        // therefore depends on which sub-list holds its flight id.
        val list = mutableListOf<PendingOPAssociationData>()
        mDashboardResponse?.applications?.forEach { application ->
            if (application.type == ApplicationType.ADHOC_PILOT_ASSOCIATION.type) {
                val data = mDashboardResponse?.pilot?.adhocInvitationsApproved?.singleOrNull {
                    application.applicantId == it.flightId
                }
                if (null != data) {
                    // Rows from this list are fixed to the verified status.
                    list.add(
                        PendingOPAssociationData(
                            operatorId = data.operatorId,
                            operatorName = data.operatorName,
                            requestDate = data.requestDate,
                            baseOfOperation = "",
                            referenceId = application.referenceId,
                            isAssociationRequest = false,
                            flightPlanId = data.flightId,
                            status = Status.VERIFIED,
                            requestId = application.dataId
                        )
                    )
                }
            }
        }
        return list
    }

    /**
     * Returns the rejected operator invitation list.
     */
    val rejectedInvitation: List<PendingOPAssociationData> get() {
        // Here the same ad hoc applications are matched against the rejected invitations.
        val list = mutableListOf<PendingOPAssociationData>()
        mDashboardResponse?.applications?.forEach { application ->
            if (application.type == ApplicationType.ADHOC_PILOT_ASSOCIATION.type) {
                val data = mDashboardResponse?.pilot?.adhocInvitationsRejected?.singleOrNull {
                    application.applicantId == it.flightId
                }
                if (null != data) {
                    // Rows from this list are fixed to the rejected status. The other fields are
                    // filled exactly as in the pending and approved invitation lists.
                    list.add(
                        PendingOPAssociationData(
                            operatorId = data.operatorId,
                            operatorName = data.operatorName,
                            requestDate = data.requestDate,
                            baseOfOperation = "",
                            referenceId = application.referenceId,
                            isAssociationRequest = false,
                            flightPlanId = data.flightId,
                            status = Status.REJECTED,
                            requestId = application.dataId
                        )
                    )
                }
            }
        }
        return list
    }

    /**
     * Checks if the operator is associated with pilot
     */
    fun isOperatorAssociatedWithPilot(): Boolean {
        // A missing statistics block gives false. Otherwise, one or more recorded operator
        // associations makes this true.
        val data = mDashboardResponse?.statistics ?: return false
        return data.numberOfOperatorAssociation > 0
    }

    /**
     * Returns the first pilot training application, if any.
     */
    val application: Application? get() {
        // Only the first pilot-training application is used, in list order, and any later ones are
        // ignored.
        val data = mDashboardResponse?.applications?.firstOrNull {
            it.type == ApplicationType.PILOT_TRAINING.type
        }
        return if (null != data) {
            // The status is always set to pending whatever the application's real status is, and
            // updatedOn reuses the application date. The applicant name is taken from
            // AppUtils.getFullName, not from the response, whereas getTrainingRecords puts the
            // applicantId there.
            Application(
                applicationID = data.dataId,
                applicationType = ApplicationType.PILOT_TRAINING,
                submittedDate = data.applicationDate,
                applicant = AppUtils.getFullName(),
                status = Status.PENDING,
                referenceId = data.referenceId,
                updatedOn = data.applicationDate,
                queries = data.queries,
                _owners = data.owners,
                applicantID = data.applicantId
            )
        } else {
            null
        }
    }

    /**
     * Returns the pilot training applications with their mapped status.
     */
    fun getTrainingRecords(): List<Application> {
        // Unlike the application property, this keeps every pilot-training application and maps
        // each one's real status.
        val list = mutableListOf<Application>()

        mDashboardResponse?.applications?.forEach {
            if (it.type == ApplicationType.PILOT_TRAINING.type) {
                list.add(
                    Application(
                        applicationID = it.dataId,
                        applicationType = ApplicationType.PILOT_TRAINING,
                        submittedDate = it.applicationDate,
                        applicant = it.applicantId,
                        status = when {
                            // The status text is compared exactly with the Status enum names. For
                            // example, "UNDER_REVIEW" becomes pending.
                            it.status == Status.PENDING.name || it.status == Status.UNDER_REVIEW.name -> {
                                Status.PENDING
                            }
                            it.status == Status.REJECTED.name -> {
                                Status.REJECTED
                            }
                            // For example, "APPROVED" becomes verified. Text in any other form,
                            // including a different letter case, matches no branch and falls to
                            // NONE.
                            it.status == Status.VERIFIED.name || it.status == Status.APPROVED.name -> {
                                Status.VERIFIED
                            }
                            else -> {
                                Status.NONE
                            }
                        },
                        referenceId = it.referenceId
                    )
                )
            }
        }
        return list
    }


}
