/*
 * Holds one pending operator association request as a parcelable BaseApplication. referenceId and
 * flightPlanId default to empty, isAssociationRequest to true and status to Status.NONE.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.pilot.dashboard.datahelpers

import android.os.Parcelable

import `in`.gov.braterex.digitalsky.user.ui.common.md.BaseApplication
import `in`.gov.braterex.digitalsky.user.ui.common.md.Status

import kotlinx.android.parcel.Parcelize

@Parcelize
data class PendingOPAssociationData(
    val operatorId: String,
    val operatorName: String,
    val requestId: String,
    val requestDate: String,
    val baseOfOperation: String,
    val referenceId: String = "",
    val isAssociationRequest: Boolean = true,
    val flightPlanId: String = "",
    val status: Status = Status.NONE
): BaseApplication(), Parcelable {
    /**
     * The getter ignores the backing field and returns operatorId, so a value assigned here never
     * shows up on reads.
     */
    override var idForCopy: String? = null
        get() = operatorId
}
