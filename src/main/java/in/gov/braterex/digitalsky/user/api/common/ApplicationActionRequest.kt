/*
 * Gson request body that carries an application's identifiers, along with a type, status, action
 * and remarks. Callers must supply dataId, type, status and action, while every other field
 * defaults to an empty string.
 */
package `in`.gov.braterex.digitalsky.user.api.common

import com.google.gson.annotations.SerializedName

data class ApplicationActionRequest(
        @SerializedName("referenceId")
        val referenceId: String = "",
        @SerializedName("dataId")
        val dataId: String,
        @SerializedName("applicantId")
        val applicantId: String = "",
        @SerializedName("documentId")
        val documentId: String = "",
        @SerializedName("recordId")
        val recordId: String = "",
        @SerializedName("type")
        val type: String,
        @SerializedName("remarks")
        val remarks: String = "",
        @SerializedName("status")
        val status: String,
        @SerializedName("action")
        val action: String
)
