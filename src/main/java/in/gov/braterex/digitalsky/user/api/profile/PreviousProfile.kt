/*
 * Describes an earlier profile parsed from JSON. It is Parcelable so it can travel inside
 * ProfileResponse between Android components.
 */
package `in`.gov.braterex.digitalsky.user.api.profile

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class PreviousProfile(
	@SerializedName("profileId") val profileId: String,
	@SerializedName("profileStatus") val profileStatus: String,
	@SerializedName("updatedOn") val updatedOn: String? = null,
	@SerializedName("rejectedReason") val rejectedReason: String? = null
) : Parcelable
