/*
 * Holds a pilot's dashboard data as Gson maps it from JSON: pending operator associations, a
 * flight plan, and ad hoc invitations split into three lists.
 */
package `in`.gov.braterex.digitalsky.user.api.dashboard.pilot

import com.google.gson.annotations.SerializedName

import `in`.gov.braterex.digitalsky.user.api.dashboard.operator.FlightPlan

/**
 * The three invitation lists share one element type and differ only by JSON key; flightPlan is the
 * only property with no default.
 */
data class Pilot(
    @SerializedName("pendingOperatorAssociation")
    val pendingOperatorAssociation: List<PendingOperatorAssociation>? = null,
    @SerializedName("flightPlan")
    val flightPlan: FlightPlan,
    @SerializedName("adhocInvitations")
    val adhocInvitations: List<AdhocInvitations>? = null,
    @SerializedName("adhocInvitationsRejected")
    val adhocInvitationsRejected: List<AdhocInvitations>? = null,
    @SerializedName("adhocInvitationsApproved")
    val adhocInvitationsApproved: List<AdhocInvitations>? = null
)
