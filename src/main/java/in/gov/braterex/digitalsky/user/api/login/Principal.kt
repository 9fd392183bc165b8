/*
 * Describes the logged-in user as Gson reads it, with JSON keys fn and ln filling firstName and
 * lastName, and rp read as a map of string arrays.
 */
package `in`.gov.braterex.digitalsky.user.api.login

import com.google.gson.annotations.SerializedName

import java.util.HashMap

data class Principal(
    @SerializedName("id")
    val id: String,
    @SerializedName("fn")
    val firstName: String,
    @SerializedName("ln")
    val lastName: String,
    @SerializedName("type")
    val type: String,
    @SerializedName("profiles")
    val profiles: List<String>,
    @SerializedName("rp")
    val rp: HashMap<String, Array<String>>
)
