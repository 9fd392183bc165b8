/*
 * Models one application record that Gson fills from JSON, nesting a Data object and a list of
 * Query entries.
 */
package `in`.gov.braterex.digitalsky.user.api.dashboard.operator

import com.google.gson.annotations.SerializedName

import `in`.gov.braterex.digitalsky.user.api.dashboard.queries.Query

/**
 * Gson builds data and queries from nested JSON objects and arrays; applicationDate stays an
 * unparsed string.
 */
data class Application(
    @SerializedName("referenceId")
    val referenceId:String,
    @SerializedName("dataId")
    val dataId:String,
    @SerializedName("applicantId")
    val applicantId:String,
    @SerializedName("type")
    val type:String,
    @SerializedName("data")
    val data:Data,
    @SerializedName("queries")
    val queries:List<Query>,
    @SerializedName("remarks")
    val remarks:String,
    @SerializedName("status")
    val status:String,
    @SerializedName("applicationDate")
    val applicationDate:String

)
