package `in`.gov.braterex.digitalsky.user.api.pilot.op_associated_pilot

import com.google.gson.annotations.SerializedName

/**
 * An operator the pilot is associated with. type is not sent by the server: the list screen sets
 * it to the localized "individual" or "company" label.
 */
data class OperatorListItem(
    @SerializedName("id")
    val id: String,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("status")
    val status: String = "",
    @SerializedName("isUaopIssued")
    val isUaopIssued: Boolean = false,
    @Transient
    var type: String? = null
)
