/*
 * Splits an operator's drones into three JSON lists, each with its own element type: linked
 * devices, UIN applications and issued UINs.
 */
package `in`.gov.braterex.digitalsky.user.api.dashboard.operator

import com.google.gson.annotations.SerializedName

data class OperatorDrone(

        @field:SerializedName("rpasLinked")
        val rpasLinked: List<RpasLinked>,

        @field:SerializedName("uinApplication")
        val uinApplication: List<UinApplication>,

        @field:SerializedName("uinIssued")
        val uinIssued: List<UinIssued>
)
