/*
 * Models one pilot request entry that Gson fills from JSON; its fields match Accepted one for one.
 */
package `in`.gov.braterex.digitalsky.user.api.dashboard.operator

import com.google.gson.annotations.SerializedName

/**
 * Gson sets fields reflectively, so an absent key leaves a String null.
 */
data class All(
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
