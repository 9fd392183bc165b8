/*
 * Gson request body carrying a training certificate number plus optional FTO details; each
 * property serializes under its SerializedName key, and FTO fields left unset default to null.
 */
package `in`.gov.braterex.digitalsky.user.api.pilot.training_record

import com.google.gson.annotations.SerializedName

import `in`.gov.braterex.digitalsky.user.api.common.Address

data class TrainingRecordIDRequest(
    @SerializedName("certificateNumber")
    val certificateNumber: String,
    @SerializedName("ftoId")
    val ftoId: String? = null,
    @SerializedName("ftoName")
    val ftoName: String? = null,
    @SerializedName("ftoEmail")
    val ftoEmail: String? = null,
    @SerializedName("ftoPhoneNumber")
    val ftoPhoneNumber: String? = null,
    @SerializedName("ftoAddress")
    val ftoAddress: Address? = null
)
