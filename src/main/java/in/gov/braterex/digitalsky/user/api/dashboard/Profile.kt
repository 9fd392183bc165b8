/*
 * Holds a user profile from a dashboard response, mapped by Gson through the SerializedName keys.
 * The JSON key "uaop" fills uaopObj, the only field typed nullable, for profiles without UAOP
 * details.
 */
package `in`.gov.braterex.digitalsky.user.api.dashboard

import com.google.gson.annotations.SerializedName

data class Profile(
    @SerializedName("id") val id: String,
    @SerializedName("firstName") val firstName: String,
    @SerializedName("lastName") val lastName: String,
    @SerializedName("email") val email: String,
    @SerializedName("mobile") val mobile: String,
    @SerializedName("status") val status: String,
    @SerializedName("createdOn") val createdOn: String,
    @SerializedName("name") val name: String,
    @SerializedName("uaop") val uaopObj: ProfileUAOP?,
    @SerializedName("remarks") val remarks: String
)
