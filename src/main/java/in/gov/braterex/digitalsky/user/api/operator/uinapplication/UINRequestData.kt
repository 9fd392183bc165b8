package `in`.gov.braterex.digitalsky.user.api.operator.uinapplication

import com.google.gson.annotations.SerializedName

import `in`.gov.braterex.digitalsky.user.api.common.Document
import `in`.gov.braterex.digitalsky.user.api.common.Payment
import `in`.gov.braterex.digitalsky.user.api.operator.uaop.Operator

/**
 * Used only for Gson mapping, not Parcelable. Keys missing from the JSON stay null. Because this
 * is a data class, equals and hashCode compare documents by array reference, not by content.
 */
data class UINRequestData(
	@SerializedName("documents")
	val documents: Array<Document>? = null,

	@SerializedName("payment")
	val payment: Payment? = null,

	@SerializedName("applicationId")
	val applicationId: String? = null,

	@SerializedName("rpaOperation")
	val rpaOperation: RpaOperation? = null,

	@SerializedName("status")
	val status: String? = null,

	@SerializedName("purchaseType")
	val purchaseType: String? = null,

	@SerializedName("acquisitionType")
	val acquisitionType: String? = null,

	@SerializedName("rpa")
	val rpa: RPASData? = null,

	@SerializedName("operator")
	val operator: Operator? = null,

	@SerializedName("application")
	val application: ApplicationUin? = null,

	@SerializedName("remarks")
	val remarks: String? = null,

	@SerializedName("droneSerialNumber")
	val droneSerialNumber: DroneSerialNumber? = null
)
