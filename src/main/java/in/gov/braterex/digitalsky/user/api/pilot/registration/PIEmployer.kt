package `in`.gov.braterex.digitalsky.user.api.pilot.registration

import com.google.gson.annotations.SerializedName
import `in`.gov.braterex.digitalsky.user.api.common.Address

/**
 * The organisation GET organizations?name= finds for an employer search. Keys missing from the
 * JSON stay null.
 */
data class PIEmployer(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("address")
    val address: Address? = null,
    @SerializedName("phone")
    val phone: String? = null,
    @SerializedName("email")
    val email: String? = null,
    @SerializedName("representative")
    val representative: Representative? = null
)
