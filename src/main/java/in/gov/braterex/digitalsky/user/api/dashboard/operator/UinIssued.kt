/*
 * Holds one issued UIN record read by Gson, sharing several keys with UinApplication but adding
 * the uin, base of operation and issue date.
 */
package `in`.gov.braterex.digitalsky.user.api.dashboard.operator

import com.google.gson.annotations.SerializedName

/**
 * The annotation names fix the JSON keys, so a property can be renamed without changing parsing;
 * issuedOn and status stay unparsed Strings.
 */
data class UinIssued(


    @SerializedName("dataId")
    val dataId:String,

    @SerializedName("uin")
    val uin:String,

    @SerializedName("model")
    val model:String,

    @SerializedName("manufacturer")
    val manufacturer:String,

    @SerializedName("rpasType")
    val rpasType:String,

    @SerializedName("serialnumber")
    val serialnumber:String,

    @SerializedName("baseOfOperation")
    val baseOfOperation:String,

    @SerializedName("issuedOn")
    val issuedOn:String,

    @SerializedName("status")
    val status: String

)
