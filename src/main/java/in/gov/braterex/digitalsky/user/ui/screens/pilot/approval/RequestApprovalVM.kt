/*
 * Sends an approve or reject decision for one pending pilot-association request and exposes the
 * result. Callers must first pass the request via setPendingOPAssociationData. Each
 * sendApplication call then writes a new ApplicationActionRequest into a private LiveData.
 * switchMap turns that into a use-case call, and updateApplicationResponse shows the outcome.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.pilot.approval

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations

import `in`.gov.braterex.digitalsky.user.api.common.ApplicationActionRequest
import `in`.gov.braterex.digitalsky.user.api.dashboard.ApplicationStatus
import `in`.gov.braterex.digitalsky.user.api.dashboard.ApplicationType
import `in`.gov.braterex.digitalsky.user.network.utils.Event
import `in`.gov.braterex.digitalsky.user.network.vo.Resource
import `in`.gov.braterex.digitalsky.user.platform.BaseViewModel
import `in`.gov.braterex.digitalsky.user.ui.screens.common.ApplicationAction
import `in`.gov.braterex.digitalsky.user.ui.screens.pilot.dashboard.datahelpers.PendingOPAssociationData
import `in`.gov.braterex.digitalsky.user.usecases.common.ApplicationStatusUC

class RequestApprovalVM constructor(
  appContext: Application,
  private val pilotAssociationUC: ApplicationStatusUC
) : BaseViewModel(appContext) {

  /**
   * Transformations.switchMap only runs the use case while this LiveData has an active observer.
   */
  val updateApplicationResponse: LiveData<Event<Resource<Void>>>

  private val _pilotAssociationRequest = MutableLiveData<ApplicationActionRequest>()
  /**
   * lateinit: sendApplication throws UninitializedPropertyAccessException if this was never set.
   */
  private lateinit var mPendingOPAssociationData: PendingOPAssociationData

  init {
    // switchMap drops the previous source on each new request, so observers only get results from
    // the latest sendApplication call.
    updateApplicationResponse = Transformations.switchMap(_pilotAssociationRequest) {
      pilotAssociationUC.updateApplicationStatus(it)
    }
  }

  fun sendApplication(status: ApplicationStatus, message: String = "") {
    val applicationType =
        if (mPendingOPAssociationData.isAssociationRequest)
          ApplicationType.PILOT_ASSOCIATION
        else ApplicationType.ADHOC_PILOT_ASSOCIATION

    // For ad hoc requests the flight plan id is what goes in dataId.
    val pilotOperatorId =
        if (mPendingOPAssociationData.isAssociationRequest) {
          mPendingOPAssociationData.operatorId
        } else {
          mPendingOPAssociationData.flightPlanId
        }
    // LiveData.setValue must run on the main thread.
    _pilotAssociationRequest.value =
        ApplicationActionRequest(dataId = pilotOperatorId,
            referenceId = mPendingOPAssociationData.referenceId,
            recordId = mPendingOPAssociationData.requestId, type = applicationType.type,
            remarks = message, action = ApplicationAction.PILOT_ASSOCIATION_APPROVAL.action,
            status = status.status)
  }

  /**
   * May be called again later; the next sendApplication uses whichever data was set last.
   */
  fun setPendingOPAssociationData(pendingOPAssociationData: PendingOPAssociationData) {
    this.mPendingOPAssociationData = pendingOPAssociationData
  }
}
