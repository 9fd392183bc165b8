package `in`.gov.braterex.digitalsky.user.api.pilot.registration

import com.google.gson.annotations.SerializedName
import `in`.gov.braterex.digitalsky.user.api.common.Address

/**
 * A foreign pilot's employer: found by search or entered by hand, and sent with NewForeignPilot.
 */
data class Employer(
    @SerializedName("name")
    val name: String?,
    @SerializedName("address")
    val address: Address?,
    @SerializedName("phone")
    val phone: String?,
    @SerializedName("email")
    val email: String?,
    @SerializedName("representative")
    val representative: Representative?
)
