package `in`.gov.braterex.digitalsky.user.api.pilot.pilotdetails

import com.google.gson.annotations.SerializedName
import `in`.gov.braterex.digitalsky.user.api.common.Address
import `in`.gov.braterex.digitalsky.user.api.common.DocumentModel

/**
 * A pilot's profile as GET pilots/{id} returns it: identity, contact, status (an EntityStatus
 * name), remarks, the pilot's documents and training records.
 */
data class Pilot(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("firstName")
    val firstName: String? = null,
    @SerializedName("lastName")
    val lastName: String? = null,
    @SerializedName("email")
    val email: String? = null,
    @SerializedName("mobile")
    val mobile: String? = null,
    @SerializedName("address")
    val address: Address? = null,
    @SerializedName("status")
    val status: String? = null,
    @SerializedName("remarks")
    val remarks: String? = null,
    @SerializedName("documents")
    val documents: List<DocumentModel> = emptyList(),
    @SerializedName("trainingData")
    val trainingData: List<TrainingData>? = null
)
