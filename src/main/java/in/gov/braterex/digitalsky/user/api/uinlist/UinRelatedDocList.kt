/*
 * Describes one document tied to a UIN, as Gson reads it from JSON.
 */
package `in`.gov.braterex.digitalsky.user.api.uinlist

import com.google.gson.annotations.SerializedName

/**
 * All four fields are Strings keyed by their own names.
 */
data class UinRelatedDocList(
    @SerializedName("id") val id: String,
    @SerializedName("url") val url: String,
    @SerializedName("documentType") val documentType: String,
    @SerializedName("documentStatus") val documentStatus: String
)
