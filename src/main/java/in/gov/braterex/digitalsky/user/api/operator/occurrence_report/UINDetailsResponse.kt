/*
 * Holds the RPA and operator details for one UIN as Gson maps them from JSON. The model and
 * category getters replace empty values with "--".
 */
package `in`.gov.braterex.digitalsky.user.api.operator.occurrence_report

import com.google.gson.annotations.SerializedName

data class UINDetailsResponse(
    @SerializedName(value = "uin")
    val uin: String,
    @SerializedName(value = "rpaCategory")
    val _rpaCategory: String,
    @SerializedName(value = "manufacturerName")
    val manufacturerName: String,
    @SerializedName(value = "rpaModel")
    val _rpaModel: String,
    @SerializedName(value = "yearOfManufacture")
    val yearOfManufacture: String,
    @SerializedName(value = "operatorId")
    val operatorId: String,
    @SerializedName(value = "operatorName")
    val operatorName: String,
    @SerializedName(value = "operatorType")
    val operatorType: String,
    @SerializedName(value = "uaop")
    val uaop: String,
){
    /**
     * Only emptiness is checked because _rpaModel is non-null; "" becomes "--", and any other
     * value is returned unchanged.
     */
    val rpaModel : String get() = if(_rpaModel.isEmpty()) "--" else _rpaModel
    val rpaCategory : String get() = if(_rpaCategory.isEmpty()) "--" else _rpaCategory
}
