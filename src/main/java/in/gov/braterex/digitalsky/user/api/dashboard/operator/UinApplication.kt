/*
 * Holds one UIN application record as Gson reads it from JSON, with each property bound to the key
 * named in its annotation.
 */
package `in`.gov.braterex.digitalsky.user.api.dashboard.operator

import com.google.gson.annotations.SerializedName

/**
 * Every scalar value, appliedOn and status included, stays a raw String, while the nested
 * application object is read into its own Application type.
 */
data class UinApplication(

    @SerializedName("dataId")
    val dataId: String,

    @SerializedName("applicationId")
    val applicationId: String,

    @SerializedName("model")
    val model: String,

    @SerializedName("manufacturer")
    val manufacturer: String,

    @SerializedName("rpasType")
    val rpasType: String,

    @SerializedName("serialnumber")
    val serialnumber: String,

    @SerializedName("appliedOn")
    val appliedOn: String,

    @SerializedName("status")
    val status: String,

    @SerializedName("application")
    val application: Application
)
