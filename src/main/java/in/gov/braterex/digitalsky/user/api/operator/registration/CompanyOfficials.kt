package `in`.gov.braterex.digitalsky.user.api.operator.registration

import com.google.gson.annotations.SerializedName
import `in`.gov.braterex.digitalsky.user.api.common.Address

/**
 * One official of a company operator, as sent with CompanyOperator.
 */
data class CompanyOfficials(
    @SerializedName("firstName")
    val firstName: String,
    @SerializedName("lastName")
    val lastName: String,
    @SerializedName("mobile")
    val mobile: String,
    @SerializedName("designation")
    val designation: String,
    @SerializedName("nationality")
    val nationality: String,
    @SerializedName("email")
    val email: String,
    @SerializedName("address")
    val address: Address
)
