/*
 * Holds the UAOP details nested under a profile's "uaop" key, with remarks the only field typed
 * nullable.
 */
package `in`.gov.braterex.digitalsky.user.api.dashboard

import com.google.gson.annotations.SerializedName

data class ProfileUAOP(
    @SerializedName("uaop") val uaop: String,
    @SerializedName("uaopIssuedOn") val uaopIssuedOn: String,
    @SerializedName("uaopApplicationId") val uaopApplicationId: String,
    @SerializedName("status") val status: String,
    @SerializedName("remarks") val remarks: String?
)
