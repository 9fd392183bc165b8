/*
 * Carries a user's profile state parsed from JSON, with an optional nested PreviousProfile, and
 * can be parcelled on Android. profileStatusEnum turns the raw status string into a ProfileStatus.
 */
package `in`.gov.braterex.digitalsky.user.api.profile

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class ProfileResponse(
	@SerializedName("profileStatus") val profileStatus: String,
	@SerializedName("profileType") val profileType: String,
	@SerializedName("trainingDataStatus") val trainingDataStatus: String? = null,
	@SerializedName("employerStatus") val employerStatus: String? = null,
	@SerializedName("previousProfile") val previousProfile: PreviousProfile? = null
) : Parcelable {
	// Case-insensitive lookup of the raw status; unknown values map to NOT_FOUND
	fun profileStatusEnum() = ProfileStatus.values().find {
		// This compares against the enum name, not its status property. For example, "active"
		// yields ACTIVE.
		it.name.equals(profileStatus, ignoreCase = true)
	} ?: ProfileStatus.NOT_FOUND
}
