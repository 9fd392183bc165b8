/*
 * Gson request body for adding a pilot training record, each property serialized under the JSON
 * key in its SerializedName annotation. Optional RPA, organization and FTO fields default to null,
 * and status is sent as "DRAFT" unless the caller supplies another value.
 */
package `in`.gov.braterex.digitalsky.user.api.pilot.training_record

import com.google.gson.annotations.SerializedName

import `in`.gov.braterex.digitalsky.user.api.common.Address
import `in`.gov.braterex.digitalsky.user.api.common.Document

/**
 * documents has no default, so callers must pass it explicitly, even when null.
 */
data class AddTrainingRecordRequest(
    @SerializedName("id")
    val id: String,
    @SerializedName("organization")
    val organization: String? = null,
    @SerializedName("certificateNumber")
    val certificateNumber: String,
    @SerializedName("certificateValidUntil")
    val certificateValidUntil: String,
    @SerializedName("rpaCategory")
    val rpaCategory: String? = null,
    @SerializedName("rpaId")
    val rpaId: String? = null,
    @SerializedName("ftoId")
    val ftoId: String? = null,
    @SerializedName("ftoName")
    val ftoName: String? = null,
    @SerializedName("documents")
    val documents: Array<Document>?,
    @SerializedName("status")
    val status: String = "DRAFT",
    @SerializedName("ftoEmail")
    val ftoEmail: String? = null,
    @SerializedName("ftoPhoneNumber")
    val ftoPhoneNumber: String? = null,
    @SerializedName("ftoAddress")
    val ftoAddress: Address? = null
)
