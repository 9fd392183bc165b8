package `in`.gov.braterex.digitalsky.user.api.pilot.registration

import com.google.gson.annotations.SerializedName
import `in`.gov.braterex.digitalsky.user.api.common.Address
import `in`.gov.braterex.digitalsky.user.api.common.Document

/**
 * Body of POST pilots/indian: date of birth, address, identity documents and the supporting
 * document. Both document fields may be null.
 */
data class NewPilot(
    @SerializedName("dateOfBirth")
    val dateOfBirth: String,
    @SerializedName("address")
    val address: Address,
    @SerializedName("documents")
    val documents: Array<Document>?,
    @SerializedName("supportDocument")
    val supportDocument: Document?
)
