/*
 * Holds an operator dashboard's flight plans as eight separately typed lists, one per JSON key,
 * which Gson fills through field-level SerializedName annotations.
 */
package `in`.gov.braterex.digitalsky.user.api.dashboard.operator

import com.google.gson.annotations.SerializedName

/**
 * Gson sets fields by reflection, so an absent key can leave a non-null list null.
 */
data class FlightPlan(

		@field:SerializedName("draft")
	val draft: List<Draft>,

		@field:SerializedName("upComing")
	val upComing: List<UpComing>,

		@field:SerializedName("draftList")
	val draftList: List<DraftList>,

		@field:SerializedName("plannedList")
	val plannedList: List<PlannedList>,

		@field:SerializedName("approvedList")
	val approvedList: List<ApprovedList>,

		@field:SerializedName("completedList")
	val completedList: List<CompletedList>,

		@field:SerializedName("rejectedList")
	val rejectedList: List<RejectedList>,

		@field:SerializedName("cancelledList")
	val cancelledList: List<CancelledList>
)
