/*
 * Gson reads a dashboard response that groups RPAS models by stage; pending, submitted and
 * rejected lists share one entry type, while certified entries carry certification details.
 */
package `in`.gov.braterex.digitalsky.user.api.dashboard.manufacture

import com.google.gson.annotations.SerializedName

data class Rpa(
    @SerializedName("pendingRpasModels") val pendingRpasModels: List<PendingOrSubmittedRpasModels>,
    @SerializedName("submittedRpasModels") val submittedRpasModels: List<PendingOrSubmittedRpasModels>,
    @SerializedName("certifiedRpasModels") val certifiedRpasModels: List<CertifiedRpasModels>,
    @SerializedName("rejectedRpasModels") val rejectedRpasModels: List<PendingOrSubmittedRpasModels>
)
