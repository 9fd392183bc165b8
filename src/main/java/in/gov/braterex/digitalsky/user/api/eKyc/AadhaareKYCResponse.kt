/*
 * Maps JSON id, feedback, message and code into nullable fields; progress is transient, so Gson
 * neither serializes nor reads it.
 */
package `in`.gov.braterex.digitalsky.user.api.eKyc

import com.google.gson.annotations.SerializedName

data class AadhaareKYCResponse(
    @SerializedName("id")
    val uuid: String? = null,
    @SerializedName("feedback")
    val feedback: String? = null,
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("code")
    val code: String? = null,
    @Transient
    val progress: Float
)
