/*
 * Holds a flight plan's reference, RPA, operator and pilot details as Gson maps them from the JSON
 * keys named in each @SerializedName. The model and category are read through getters that
 * substitute a placeholder when the raw value is missing.
 */
package `in`.gov.braterex.digitalsky.user.api.operator.occurrence_report

import com.google.gson.annotations.SerializedName

data class FlightPlanDetailsResponse(
    @SerializedName(value = "referenceId")
    val referenceId: String,
    @SerializedName(value = "uin")
    val uin: String,
    @SerializedName(value = "rpaCategory")
    val _rpaCategory: String?,
    @SerializedName(value = "manufacturerName")
    val manufacturerName: String,
    @SerializedName(value = "rpaModel")
    val _rpaModel: String?,
    @SerializedName(value = "yearOfManufacture")
    val yearOfManufacture: String,
    @SerializedName(value = "operatorId")
    val operatorId: String,
    @SerializedName(value = "operatorName")
    val operatorName: String,
    @SerializedName(value = "operatorType")
    val operatorType: String,
    @SerializedName(value = "uaop")
    val uaop: String?,
    @SerializedName(value = "pilots")
    val pilots: ORPilot?
){
    /**
     * Evaluated on every read: a null or empty _rpaModel yields "NA", and any other value is
     * returned as is, smart-cast to non-null.
     */
    val rpaModel : String get() = if(_rpaModel.isNullOrEmpty()) "NA" else _rpaModel
    val rpaCategory : String get() = if(_rpaCategory.isNullOrEmpty()) "NA" else _rpaCategory
}
