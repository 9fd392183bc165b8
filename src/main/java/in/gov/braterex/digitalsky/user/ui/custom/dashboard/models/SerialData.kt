/*
 * Gson maps one serial-number record onto this class through the listed JSON keys. A key missing
 * from the JSON can leave a non-null String property null at runtime.
 */
package `in`.gov.braterex.digitalsky.user.ui.custom.dashboard.models

import com.google.gson.annotations.SerializedName

data class SerialData(@SerializedName("identifier") val identifier: String,
                      @SerializedName("serialNumber") val serialNumber: String,
                      @SerializedName("referenceId") val referenceId: String,
                      @SerializedName("dateOfManufacture") val dateOfManufacture: String,
                      @SerializedName("status") val status: String
    )
