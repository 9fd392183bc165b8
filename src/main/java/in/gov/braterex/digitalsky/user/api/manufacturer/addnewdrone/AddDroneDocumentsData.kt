/*
 * Gson maps one drone document entry from JSON into this class, renaming "id" to documentId; all
 * fields may be null.
 */
package `in`.gov.braterex.digitalsky.user.api.manufacturer.addnewdrone

import com.google.gson.annotations.SerializedName

data class AddDroneDocumentsData(@SerializedName("id") val documentId: String?,
                                 @SerializedName("documentType") val documentType: String?,
                                 @SerializedName("documentStatus") val documentStatus: String?)
