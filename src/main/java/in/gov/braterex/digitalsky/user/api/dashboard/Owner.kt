/*
 * Holds one owner entry from a dashboard response, filled by Gson from the SerializedName keys and
 * passed between Android components as a Parcelable. Two computed properties compare owner against
 * AdminType admin values: one builds a label for display, the other builds the identifier sent
 * back to the server. Parceling writes and reads the seven strings in constructor order.
 */
package `in`.gov.braterex.digitalsky.user.api.dashboard

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Owner(
    @SerializedName("dataId") val dataId: String,
    @SerializedName("owner") val owner: String,
    @SerializedName("ownerId") val ownerId: String,
    @SerializedName("remarks") val remarks: String,
    @SerializedName("role") val role: String,
    @SerializedName("status") val status: String,
    @SerializedName("ownerOrgId") val ownerOrgId: String
) : Parcelable {
    /**
     * Returns the label for the first AdminType whose admin value equals owner. QCI is split by
     * role, giving "QCI CoC" only for ROLE_COC_ISSUE and "QCI NPNT" for any other role, and an
     * owner matching no case yields "NA".
     */
    val ownerNameDisplay: String
        get() {
            when {
                owner == AdminType.QCI.admin -> {
                    return if (role == "ROLE_COC_ISSUE") "QCI CoC" else "QCI NPNT"
                }

                owner == AdminType.FTO.admin -> return "FTO"

                owner == AdminType.DGCA.admin -> return "DGCA"
                owner == AdminType.DOT.admin -> return "DOT ETA"
                owner == AdminType.DGFT.admin -> return "DGFT"
                owner == AdminType.ATC.admin -> return "ATC"
                owner == AdminType.AFMLU.admin -> return "AFMLU"
                owner == AdminType.MOD.admin -> return "MoD"
                owner == AdminType.MHA.admin -> return "MHA"
                owner == AdminType.MOEAFCC.admin -> return "MOEAFCC"
                owner == AdminType.BCAS.admin -> return "BCAS"
            }
            return "NA"
        }

    /**
     * Joins fields with percent signs: a QCI owner gives owner%role, an FTO owner gives
     * owner%role%ownerOrgId, and any other owner is returned unchanged.
     */
    val ownerNameForServer: String
        get() {
            when {
                owner == AdminType.QCI.admin -> {
                    return "$owner%$role"
                }
                owner == AdminType.FTO.admin -> {
                    return "$owner%$role%$ownerOrgId"
                }
            }
            return owner
        }

    /**
     * The write order must match the read order in createFromParcel, because a Parcel is read back
     * by position.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(dataId)
        parcel.writeString(owner)
        parcel.writeString(ownerId)
        parcel.writeString(remarks)
        parcel.writeString(role)
        parcel.writeString(status)
        parcel.writeString(ownerOrgId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Owner> {
        /**
         * Each readString result is asserted non-null with !!, so a null in any field makes
         * unparceling throw.
         */
        override fun createFromParcel(parcel: Parcel): Owner {
            return Owner(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<Owner?> {
            return arrayOfNulls(size)
        }
    }
}
