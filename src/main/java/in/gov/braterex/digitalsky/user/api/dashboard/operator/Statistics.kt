/*
 * Holds the operator dashboard figures that Gson fills from the JSON key in each @SerializedName:
 * UIN counts by status, per-tab totals, pilot association counts, and the latest issue dates and
 * statuses for UIN, pilot and UAOP records. No logic lives here, so values arrive only through
 * deserialization.
 */
package `in`.gov.braterex.digitalsky.user.api.dashboard.operator

import com.google.gson.annotations.SerializedName

/**
 * Gson builds this class by reflection, so a key missing from the JSON leaves an Int at 0 and a
 * String at null, even though the Kotlin types are non-null.
 */
data class Statistics(
    @SerializedName("uinActiveCount") val uinActiveCount: Int,
    @SerializedName("uinCancelledCount") val uinCancelledCount: Int,
    @SerializedName("uinDraftedCount") val uinDraftedCount: Int,
    @SerializedName("uinRejectedCount") val uinRejectedCount: Int,
    @SerializedName("uinSubmittedCount") val uinSubmittedCount: Int,
    @SerializedName("uinSuspendedCount") val uinSuspendedCount: Int,
    @SerializedName("uinUnderReviewCount") val uinUnderReviewCount: Int,
    @SerializedName("uinApplicationTabCount") val uinApplicationTabCount: Int,
    @SerializedName("uinIssuedTabCount") val uinIssuedTabCount: Int,
    @SerializedName("rpasLinkedTabCount") val rpasLinkedTabCount: Int,
    @SerializedName("recentUINIssuedOn") val recentUINIssuedOn: String,
    @SerializedName("uinStatus") val uinStatus: String,
    @SerializedName("pilotAssociatedCount") val pilotAssociatedCount: Int,
    @SerializedName("pilotRejectedCount") val pilotRejectedCount: String,
    @SerializedName("pilotPendingCount") val pilotPendingCount: Int,
    @SerializedName("pilotDelinkedCount") val pilotDelinkedCount: String,
    @SerializedName("recentPilotAssociatedOn") val recentPilotAssociatedOn: String,
    @SerializedName("pilotStatus") val pilotStatus: String,
    @SerializedName("uaopIssuedOn") val uaopIssuedOn: String,
    @SerializedName("uaopStatus") val uaopStatus: String
)
