/*
 * Groups one UIN request, mapped to JSON keys by Gson: its documents, payment, operation details,
 * status fields, operator, and the nested application and drone serial-number records. Unlike
 * those nested types, it is not Parcelable.
 */
package `in`.gov.braterex.digitalsky.user.api.operator.uinapplication

import com.google.gson.annotations.SerializedName

import `in`.gov.braterex.digitalsky.user.api.common.Document
import `in`.gov.braterex.digitalsky.user.api.common.Payment
import `in`.gov.braterex.digitalsky.user.api.operator.uaop.Operator

/**
 * The first seven properties are var so they can be set after construction, and the rest are val.
 * The generated equals and hashCode compare documents by array reference, not by array contents.
 */
data class UINRequestData(
	@SerializedName("documents")
	var documents: Array<Document>? = null,

	@SerializedName("payment")
	var payment: Payment? = null,

	@SerializedName("applicationId")
	var applicationId: String? = null,

	@SerializedName("rpaOperation")
	var rpaOperation: RpaOperation? = null,

	@SerializedName("status")
	var status: String? = null,

	@SerializedName("purchaseType")
	var purchaseType: String? = null,

	@SerializedName("acquisitionType")
	var acquisitionType: String? = null,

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
