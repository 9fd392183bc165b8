/*
 * Shows the pilot an operator's association request and lets them approve or reject it. The
 * operator name and id come from the navigation arguments. Either button opens a confirmation
 * dialog. The dialog's callback records which choice was made and asks RequestApprovalVM to send
 * the matching ApplicationStatus. The fragment observes the view model's
 * updateApplicationResponse. On success it uses the recorded choice to pick the toast text, then
 * pops back to the dashboard. This makes isApprovedClicked shared state: the callback writes it
 * before the request and the observer reads it after.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.pilot.approval

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import `in`.gov.braterex.digitalsky.user.R
import `in`.gov.braterex.digitalsky.user.api.dashboard.ApplicationStatus
import `in`.gov.braterex.digitalsky.user.network.utils.EventResourceObserver
import `in`.gov.braterex.digitalsky.user.platform.BaseFragment
import `in`.gov.braterex.digitalsky.user.ui.screens.pilot.dashboard.datahelpers.PendingOPAssociationData
import `in`.gov.braterex.digitalsky.user.utils.AlertDialogUtils
import `in`.gov.braterex.digitalsky.user.utils.ToastExtension

class RequestApprovalFg : BaseFragment(), View.OnClickListener {
    private lateinit var mPendingOPAssociationData: PendingOPAssociationData
    private lateinit var mBtnApprove: Button
    private lateinit var mBtnReject: Button
    private lateinit var mTextMsg: TextView
    private lateinit var mProgressView: LinearLayoutCompat
    private lateinit var mTextProgress: TextView
    /**
     * The view model comes from baseViewModelFactory, so the pending association data must be
     * handed to it explicitly in initialize.
     */
    private val mPilotAssociationVM: RequestApprovalVM by viewModels { baseViewModelFactory }
    /**
     * Written in confirmClicked before each request and read only in the success observer, so the
     * toast text matches the action that was just sent.
     */
    private var isApprovedClicked: Boolean = false

    override fun getLayoutId(): Int {
        return R.layout.fg_request_approval
    }

    override fun initialize(baseView: View) {
        // get info from fragment args
        val args = RequestApprovalFgArgs.fromBundle(requireArguments())
        mPendingOPAssociationData = args.PILOTDATA
        // The view model gets the request data here, before any approve or reject call can be sent
        // for it.
        mPilotAssociationVM.setPendingOPAssociationData(mPendingOPAssociationData)
        val message = getString(
            R.string.pilot_op_message,
            mPendingOPAssociationData.operatorName,
            mPendingOPAssociationData.operatorId
        )
        mTextMsg = baseView.findViewById(R.id.text_msg)
        mTextMsg.text = message
        mProgressView = baseView.findViewById(R.id.progress_bar)
        mTextProgress = baseView.findViewById(R.id.pbText)
        mTextProgress.text = getString(R.string.please_wait)
        mBtnApprove = baseView.findViewById(R.id.btn_approve)
        mBtnApprove.setOnClickListener(this)
        mBtnReject = baseView.findViewById(R.id.btn_reject)
        mBtnReject.setOnClickListener(this)
    }

    override fun progressIndicator(): View {
        return mProgressView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The observer is tied to viewLifecycleOwner, so a response arriving after the view is
        // destroyed does not touch the released views.
        mPilotAssociationVM.updateApplicationResponse.observe(
            viewLifecycleOwner,
            PilotAssociationObserver()
                .observer
        )
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.btn_approve -> {
                // The approve dialog uses the utility's default arguments, while the reject dialog
                // below passes true plus rejection-specific title and message strings.
                AlertDialogUtils.showConfirmationAlert(requireContext(), confirmClicked)
            }

            R.id.btn_reject -> {
                AlertDialogUtils.showConfirmationAlert(
                    requireContext(),
                    confirmClicked,
                    true,
                    getString(R.string.reject_operator_message),
                    getString(R.string.confirm_rejection)
                )
            }
        }
    }

    /**
     * Shared by both dialogs: a negative action maps to REJECTED with the typed remarks, and
     * anything else maps to APPROVED with no remarks.
     */
    private val confirmClicked: (isNegativeAction: Boolean, remarks: String) -> Unit =
        { isNegativeAction, remarks ->
            if (isNegativeAction) {
                // negative action: reject with the entered remark
                isApprovedClicked = false
                mPilotAssociationVM.sendApplication(ApplicationStatus.REJECTED, remarks)
            } else {
                // otherwise approve
                isApprovedClicked = true
                mPilotAssociationVM.sendApplication(ApplicationStatus.APPROVED)
            }
        }

    private inner class PilotAssociationObserver : EventResourceObserver<Void>(
        handler = this@RequestApprovalFg
    ) {
        override fun success(data: Void?) {
            super.success(data)
            // For example, after a rejection isApprovedClicked is false, so rejected_label is
            // shown.
            val msg =
                getString(if (isApprovedClicked) R.string.approved else R.string.rejected_label)
            ToastExtension.createGreenToast(requireContext(), msg)
            findNavController().navigate(RequestApprovalFgDirections.popToDashboard())
        }
    }
}
