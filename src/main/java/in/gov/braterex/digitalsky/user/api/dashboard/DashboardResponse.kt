/*
 * Holds the whole dashboard payload, which Gson fills from the JSON keys named in each annotation.
 */
package `in`.gov.braterex.digitalsky.user.api.dashboard

import com.google.gson.annotations.SerializedName

import `in`.gov.braterex.digitalsky.user.api.dashboard.manufacture.Rpa
import `in`.gov.braterex.digitalsky.user.api.dashboard.operator.Operator
import `in`.gov.braterex.digitalsky.user.api.dashboard.pilot.Pilot

data class DashboardResponse(
    @SerializedName("statistics") val statistics: Statistics? = null,
    @SerializedName("profile") val profile: Profile,
    @SerializedName("rpa") val rpa : Rpa,
    @SerializedName("operator") val operator : Operator,
    @SerializedName("applications") val applications : List<Applications>?,
    @SerializedName("pilot") val pilot : Pilot? = null
)
