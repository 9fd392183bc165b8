package `in`.gov.braterex.digitalsky.user.api.pilot.registration

import com.google.gson.annotations.SerializedName
import `in`.gov.braterex.digitalsky.user.api.common.Address

/**
 * The representative of a foreign pilot's employer. letterOfAuthority holds the id of the
 * uploaded authorisation letter; it is null in search results.
 */
data class Representative(
    @SerializedName("name")
    val name: String?,
    @SerializedName("address")
    val address: Address?,
    @SerializedName("mobile")
    val mobile: String?,
    @SerializedName("email")
    val email: String?,
    @SerializedName("letterOfAuthority")
    val letterOfAuthority: String?
)
