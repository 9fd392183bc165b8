/*
 * Holds an organization's name, Address and contact details for Gson; ForeignNewManufacturer
 * embeds it under the JSON key "foreignOrganization".
 */
package `in`.gov.braterex.digitalsky.user.api.manufacturer.foreignmf

import com.google.gson.annotations.SerializedName

import `in`.gov.braterex.digitalsky.user.api.common.Address

data class ForeignOrganization(
        @SerializedName("name") val name: String,
        @SerializedName("address") val address: Address,
        @SerializedName("phone") val phone: String,
        @SerializedName("email") val email: String,
        @SerializedName("website") val website: String
)
