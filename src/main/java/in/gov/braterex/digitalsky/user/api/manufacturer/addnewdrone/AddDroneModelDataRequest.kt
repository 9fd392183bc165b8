/*
 * Request body that Gson serializes under the keys modelNo and rpaCategory; both may be null.
 */
package `in`.gov.braterex.digitalsky.user.api.manufacturer.addnewdrone

import com.google.gson.annotations.SerializedName

class AddDroneModelDataRequest(@SerializedName("modelNo") val modelNo: String?,
                               @SerializedName("rpaCategory") val rpaCategory: String?)
