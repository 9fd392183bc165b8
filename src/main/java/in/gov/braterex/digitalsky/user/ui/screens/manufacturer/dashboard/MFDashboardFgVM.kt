/*
 * Holds the latest dashboard response and turns it into row lists for the pending, approved, draft
 * and rejected RPA tabs, plus the profile application. setDashboardData stores the response, and
 * each list or application getter rebuilds its result from it on every read, so until a response
 * is set they return empty lists or null. A separate one-shot tab selection lets a caller request
 * which RPA tab to open; reading it resets the choice to DRAFT.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.manufacturer.dashboard

import androidx.lifecycle.ViewModel
import `in`.gov.braterex.digitalsky.user.api.dashboard.ApplicationStatus
import `in`.gov.braterex.digitalsky.user.api.dashboard.ApplicationType
import `in`.gov.braterex.digitalsky.user.api.dashboard.DashboardResponse
import `in`.gov.braterex.digitalsky.user.api.dashboard.manufacture.RPAStatus
import `in`.gov.braterex.digitalsky.user.ui.common.md.Application
import `in`.gov.braterex.digitalsky.user.ui.common.md.Status
import `in`.gov.braterex.digitalsky.user.ui.custom.dashboard.models.RPAsData
import `in`.gov.braterex.digitalsky.user.utils.AppUtils

class MFDashboardFgVM : ViewModel() {

    /**
     * Null until setDashboardData is called; passing null clears it, and every getter then yields
     * an empty list or null.
     */
    private var mDashboardResponse: DashboardResponse? = null
    /**
     * Starts at DRAFT and is reset to DRAFT by each read through getSelectedRPAsTab.
     */
    private var selectedRPAsTab: RPAStatus = RPAStatus.DRAFT

    fun setDashboardData(dashboardResponse: DashboardResponse?) {
        mDashboardResponse = dashboardResponse
    }

    fun selectedRPAsTab(status: RPAStatus) {
        this.selectedRPAsTab = status
    }

    // Returns the requested tab once, then falls back to DRAFT.
    fun getSelectedRPAsTab(): RPAStatus {
        // let binds the current value to it before the field is overwritten, so after
        // selectedRPAsTab(ACTIVE) the first call returns ACTIVE and the next returns DRAFT.
        return selectedRPAsTab.let {
            selectedRPAsTab = RPAStatus.DRAFT
            it
        }
    }

    /**
     * Keeps only DRONE applications in UNDER_REVIEW status and pairs each with the submitted model
     * whose id equals the application's dataId.
     */
    val pendingRPAs: List<RPAsData> get() {
        val list: ArrayList<RPAsData> = ArrayList()
        mDashboardResponse?.let {
            it.applications?.let { applications ->
                applications.forEach application@{ application ->
                    if (application.type == ApplicationType.DRONE.type && application.status == ApplicationStatus.UNDER_REVIEW.status) {
                        // singleOrNull gives null when no model or more than one model matches,
                        // and return@application then skips that application without adding a row.
                        // The model's status text is matched case-insensitively to an RPAStatus
                        // name, so "active" becomes ACTIVE, and unknown text becomes DRAFT.
                        list.add(
                            it.rpa.submittedRpasModels?.singleOrNull { rpa -> rpa.id == application.dataId }
                                ?.let { rpa ->
                                    RPAsData(
                                        id = application.dataId,
                                        type = rpa.rpaType,
                                        model = rpa.modelNo,
                                        status = RPAStatus.values()
                                            .find { rp -> rp.name.equals(rpa.status, true) }
                                            ?: RPAStatus.DRAFT,
                                        date = application.applicationDate,
                                        rpaStatus = Status.PENDING,
                                        appId = application.referenceId,
                                        queries = application.queries,
                                        owners = application.owners,
                                    )
                                } ?: return@application
                        )
                    }
                }
            }
        }
        return list
    }

    /**
     * Takes DRONE applications of any status and pairs them with certified models by droneId
     * rather than id; each row gets ACTIVE and VERIFIED.
     */
    val approvedRPAs: List<RPAsData> get() {
        val list: ArrayList<RPAsData> = ArrayList()
        mDashboardResponse?.let {
            it.applications?.let { applications ->
                applications.forEach application@{ application ->
                    if (application.type == ApplicationType.DRONE.type) {
                        // Applications with zero or several certified matches are skipped in the
                        // same way as in pendingRPAs.
                        list.add(
                            it.rpa.certifiedRpasModels?.singleOrNull { rpa -> rpa.droneId == application.dataId }
                                ?.let { rpa ->
                                    RPAsData(
                                        id = application.dataId,
                                        type = rpa.rpaType,
                                        model = rpa.modelName,
                                        status = RPAStatus.ACTIVE,
                                        date = application.applicationDate,
                                        rpaStatus = Status.VERIFIED,
                                        appId = application.referenceId,
                                        queries = application.queries,
                                        owners = application.owners,
                                    )
                                } ?: return@application
                        )
                    }
                }
            }
        }
        return list
    }

    /**
     * Built straight from pendingRpasModels without consulting applications, so the rows carry no
     * date, appId, queries or owners. Returns an empty list when the response or that model list
     * is null.
     */
    fun getDraftRPAs(): List<RPAsData>? {
        val list: ArrayList<RPAsData> = ArrayList()
        mDashboardResponse?.let {
            it.rpa.pendingRpasModels?.forEach { rpa ->
                list.add(
                    RPAsData(
                        id = rpa.id,
                        type = rpa.rpaType,
                        model = rpa.modelNo,
                        status = RPAStatus.values()
                            .find { rp -> rp.name.equals(rpa.status, true) } ?: RPAStatus.DRAFT,
                        rpaStatus = Status.NONE,
                    )
                )
            }
        }
        return list
    }

    /**
     * Keeps REJECTED DRONE applications and pairs them with rejected models by id, skipping any
     * that match zero or several models.
     */
    val rejectedRPAs: List<RPAsData> get() {
        val list: ArrayList<RPAsData> = ArrayList()
        mDashboardResponse?.let {
            it.applications?.let { applications ->
                applications.forEach application@{ application ->
                    if (application.type == ApplicationType.DRONE.type && application.status == ApplicationStatus.REJECTED.status) {
                        // Unlike the other tabs, the status comes from the application's status
                        // text, not the model's, matched case-insensitively against RPAStatus
                        // names with DRAFT as the fallback.
                        list.add(
                            it.rpa.rejectedRpasModels?.singleOrNull { rpa -> rpa.id == application.dataId }
                                ?.let { rpa ->
                                    RPAsData(
                                        id = application.dataId,
                                        type = rpa.rpaType,
                                        model = rpa.modelNo,
                                        status = RPAStatus.values()
                                            .find { rp -> rp.name.equals(application.status, true) }
                                            ?: RPAStatus.DRAFT,
                                        date = application.applicationDate,
                                        rpaStatus = Status.REJECTED,
                                        appId = application.referenceId,
                                        queries = application.queries,
                                        owners = application.owners,
                                    )
                                } ?: return@application
                        )
                    }
                }
            }
        }
        return list
    }

    /**
     * Uses the first PROFILE application in list order. The applicant name comes from
     * AppUtils.getFullName, not from the response, and the status is always PENDING.
     */
    val application: Application? get() {
        // The return inside the nested lets exits the getter itself, so the null below is reached
        // only when there is no response, no application list or no profile application.
        mDashboardResponse?.let {
            it.applications?.let { applications ->
                applications.find { application -> application.type == ApplicationType.PROFILE.type }
                    ?.let { application ->
                        return Application(
                            applicationID = application.dataId,
                            applicationType = ApplicationType.PROFILE,
                            applicant = AppUtils.getFullName(),
                            submittedDate = application.applicationDate,
                            status = Status.PENDING,
                            referenceId = application.referenceId,
                            applicantID = application.applicantId,
                            queries = application.queries,
                            _owners = application.owners,
                        )
                    }
            }
        }
        return null
    }

}
