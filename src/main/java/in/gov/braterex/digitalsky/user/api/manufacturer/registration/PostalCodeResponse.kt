/*
 * Holds a postal code lookup result parsed by Gson, with the JSON key pin read into pinCode.
 */
package `in`.gov.braterex.digitalsky.user.api.manufacturer.registration

import com.google.gson.annotations.SerializedName

data class PostalCodeResponse(

    @SerializedName("pin")
    val pinCode: String,

    @SerializedName("area")
    val area: String,

    @SerializedName("city")
    val city: String,

    @SerializedName("state")
    val state: String,

    @SerializedName("country")
    val country: String,
)
