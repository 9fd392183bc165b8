/*
 * Maps one UIN record from a JSON response onto a Gson-serialized data class.
 */
package `in`.gov.braterex.digitalsky.user.api.uinlist

import com.google.gson.annotations.SerializedName

/**
 * Each JSON key matches its property name, including the lowercase serialnumber; isOpSpecIssued is
 * the only Boolean, and the other eight fields are Strings.
 */
data class UinListResponse(
    @SerializedName("rpaId")
    val rpaId: String,
    @SerializedName("uinId")
    val uinId: String,
    @SerializedName("uin")
    val uin: String,
    @SerializedName("rpasType")
    val rpasType: String,
    @SerializedName("model")
    val model: String,
    @SerializedName("serialnumber")
    val serialnumber: String,
    @SerializedName("manufacturer")
    val manufacturer: String,
    @SerializedName("status")
    val status: String,
    @SerializedName("isOpSpecIssued")
    val isOpSpecIssued: Boolean
)
