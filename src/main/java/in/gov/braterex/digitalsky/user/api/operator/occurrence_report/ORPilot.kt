/*
 * Holds a pilot's contact details as Gson reads them from JSON; every field except status defaults
 * to "NA".
 */
package `in`.gov.braterex.digitalsky.user.api.operator.occurrence_report

import com.google.gson.annotations.SerializedName

data class ORPilot(
    @SerializedName(value = "firstName") val firstName: String = "NA",
    @SerializedName(value = "lastName") val lastName: String = "NA",
    @SerializedName(value = "contactNumber") val contactNumber: String = "NA",
    @SerializedName(value = "email") val email: String = "NA",
    @SerializedName(value = "status") val status: String,
) {
    /**
     * Joins the two names with one space, so a pilot with both defaults gives "NA NA".
     */
    fun getName(): String = "$firstName $lastName"
}
