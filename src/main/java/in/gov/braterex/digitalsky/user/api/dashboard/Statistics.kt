/*
 * Holds a set of integer counts that Gson fills from JSON, each key fixed by @SerializedName on
 * the backing field, so renaming a Kotlin property leaves its JSON key unchanged.
 */
package `in`.gov.braterex.digitalsky.user.api.dashboard

import com.google.gson.annotations.SerializedName

/**
 * Each annotation string must match the JSON key's spelling exactly, because the annotation, not
 * the property name, decides which value lands here.
 */
data class Statistics(
    @field:SerializedName("numOfPendingSerialNumbers")
    val numOfPendingSerialNumbers: Int,
    @field:SerializedName("numOfRpasModelsAdded")
    val numOfRpasModelsAdded: Int,
    @field:SerializedName("numberOfLinkedRpas")
    val numberOfLinkedRpas: Int,
    @field:SerializedName("numberOfRpas")
    val numberOfRpas: Int,
    @field:SerializedName("numberOfRpasModelsApproved")
    val numberOfRpasModelsApproved: Int,
    @field:SerializedName("numOfRpasModelsPending")
    val numOfRpasModelsPending: Int,
    @field:SerializedName("numrOfRpasModelsSubmitted")
    val numrOfRpasModelsSubmitted: Int,
    @field:SerializedName("numberOfOperatorAssociation")
    val numberOfOperatorAssociation: Int,
    @field:SerializedName("numberOfOperatorAssociationPending")
    val numberOfOperatorAssociationPending: Int
)
