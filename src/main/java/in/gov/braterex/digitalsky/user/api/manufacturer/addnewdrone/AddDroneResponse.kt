/*
 * Gson reads a response's numeric code and its message text into this class.
 */
package `in`.gov.braterex.digitalsky.user.api.manufacturer.addnewdrone

import com.google.gson.annotations.SerializedName

data class AddDroneResponse(
        @SerializedName("code") val code: Int,
        @SerializedName("message") val message: String
)
