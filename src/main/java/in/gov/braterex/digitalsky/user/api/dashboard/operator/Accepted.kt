/*
 * Models one pilot request entry that Gson fills from JSON, each property bound to its same-named
 * key.
 */
package `in`.gov.braterex.digitalsky.user.api.dashboard.operator

import com.google.gson.annotations.SerializedName

/**
 * requestSentOn and status stay raw strings; nothing here parses them.
 */
data class Accepted(
    @SerializedName("requestId")
    val requestId:String,
    @SerializedName("pilotId")
    val pilotId:String,
    @SerializedName("pilotName")
    val pilotName:String,
    @SerializedName("trainedForDroneType")
    val trainedForDroneType:String,
    @SerializedName("requestSentOn")
    val requestSentOn:String,
    @SerializedName("status")
    val status:String

)
