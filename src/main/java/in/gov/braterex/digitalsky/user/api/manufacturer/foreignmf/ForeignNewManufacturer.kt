/*
 * Gson converts a foreign manufacturer's application to and from JSON: applicant name, designation
 * and contacts, a shared Address, an array of shared Document entries, and a nested
 * ForeignOrganization whose fields use the same JSON key style.
 */
package `in`.gov.braterex.digitalsky.user.api.manufacturer.foreignmf

import com.google.gson.annotations.SerializedName

import `in`.gov.braterex.digitalsky.user.api.common.Address
import `in`.gov.braterex.digitalsky.user.api.common.Document

data class ForeignNewManufacturer(
        @SerializedName("name") val name: String,
        @SerializedName("applicantDesignation") val applicantDesignation: String,
        @SerializedName("address") val address: Address,
        @SerializedName("documents") val documents: Array<Document>,
        @SerializedName("phone") val phone: String,
        @SerializedName("email") val email: String,
        @SerializedName("website") val website: String,
        @SerializedName("foreignOrganization") val foreignOrganization: ForeignOrganization
)
