/*
 * Request body whose mobile property is sent and read under the JSON key phone rather than mobile.
 */
package `in`.gov.braterex.digitalsky.user.api.manufacturer.registration.verification

import com.google.gson.annotations.SerializedName

data class VerifyMobileReq(
    @SerializedName("phone")
    val mobile: String
)
