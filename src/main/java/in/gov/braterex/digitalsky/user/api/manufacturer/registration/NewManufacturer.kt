/*
 * Carries a manufacturer registration body for Gson, which writes designation under the JSON key
 * applicantDesignation.
 */
package `in`.gov.braterex.digitalsky.user.api.manufacturer.registration

import com.google.gson.annotations.SerializedName
import `in`.gov.braterex.digitalsky.user.api.common.Address
import `in`.gov.braterex.digitalsky.user.api.common.Document

/**
 * documents may be null, so code reading a registration must allow for one sent with no documents.
 */
data class NewManufacturer(
    @SerializedName("name")
    val name: String,
    @SerializedName("applicantDesignation")
    val designation: String,
    @SerializedName("address")
    val address: Address,    //using common address type
    @SerializedName("documents")
    val documents: Array<Document>? //using common document type
)
