package `in`.gov.braterex.digitalsky.user.api.pilot.registration

import com.google.gson.annotations.SerializedName
import `in`.gov.braterex.digitalsky.user.api.common.Address
import `in`.gov.braterex.digitalsky.user.api.common.Document

/**
 * Body of POST pilots for a foreign pilot: address, identity documents, the supporting document
 * and the employer (with its representative).
 */
data class NewForeignPilot(
    @SerializedName("address")
    val address: Address,
    @SerializedName("documents")
    val documents: Array<Document>?,
    @SerializedName("supportDocument")
    val supportDocument: Document?,
    @SerializedName("employer")
    val employer: Employer
)
