package `in`.gov.braterex.digitalsky.user.api.operator.uaop

import com.google.gson.annotations.SerializedName
import `in`.gov.braterex.digitalsky.user.api.common.Document
import `in`.gov.braterex.digitalsky.user.api.common.Payment

/**
 * Body of a UAOP draft or submission: the uploaded documents, the temporary UAOP/UIN id, the
 * payment, the stage and the application state. An empty request (all null) creates a draft.
 */
data class NewUaopReqData(
    @SerializedName("documents")
    val document: Array<Document>? = null,
    @SerializedName("tempUaopUinId")
    val tempUaopUinId: String? = null,
    @SerializedName("payment")
    val payment: Payment? = null,
    @SerializedName("stage")
    val stage: String? = null,
    @SerializedName("applicationState")
    val applicationState: String? = null
)
