/*
 * Callback that, when invoked, shows an OK/Cancel confirmation dialog; only the OK listener starts
 * artefact generation, and it reaches the fragment through this action.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.common.flight_plan

import `in`.gov.braterex.digitalsky.user.R
import `in`.gov.braterex.digitalsky.user.utils.AlertDialogUtils

internal class GeneratePermissionArtifactAction(fragment: FlightPlanDetailFg) : Function0<Unit> {
    val fragment: FlightPlanDetailFg

    init {
        this.fragment = fragment
    }

    public override fun invoke() {
        showConfirmation()
    }

    fun showConfirmation() {
        // requireContext throws unless the fragment is attached, so invoke this only while it is.
        AlertDialogUtils.showAlertWithPositiveAndNegativeAction(fragment.requireContext(), R.string.permission_artifact_confirmation_message, R.string.ok, R.string.cancel, GeneratePermissionArtifactConfirmListener(this), GeneratePermissionArtifactCancelListener)
    }
}
