/*
 * Carries three string identifiers that Gson reads from the JSON keys uin, uaop and rpa.
 */
package `in`.gov.braterex.digitalsky.user.api.dashboard.operator

import com.google.gson.annotations.SerializedName

data class Data(
    @SerializedName("uin") val uin: String,
    @SerializedName("uaop") val uaop: String,
    @SerializedName("rpa") val rpa: String
)
