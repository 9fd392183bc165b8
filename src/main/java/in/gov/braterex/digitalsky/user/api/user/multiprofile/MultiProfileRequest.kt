/*
 * Gson sends only profileType, because Gson skips fields marked transient, such as id.
 */
package `in`.gov.braterex.digitalsky.user.api.user.multiprofile

import com.google.gson.annotations.SerializedName

data class MultiProfileRequest(
    @SerializedName("profileType")
    val profileType: String,
    @Transient
    val id:String
)
