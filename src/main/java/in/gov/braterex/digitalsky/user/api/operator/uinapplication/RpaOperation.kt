/*
 * Holds the purpose and base of an operation as two nullable strings that Gson reads from JSON and
 * Android moves as a Parcel.
 */
package `in`.gov.braterex.digitalsky.user.api.operator.uinapplication

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class RpaOperation(
	@SerializedName("purposeOfOperation")
	val purposeOfOperation: String? = null,

	@SerializedName("baseOperation")
	val baseOperation: String? = null
):Parcelable {
	/**
	 * Reads purposeOfOperation and then baseOperation, the same order writeToParcel uses;
	 * reversing only one side would swap the two values.
	 */
	constructor(parcel: Parcel) : this(
		parcel.readString(),
		parcel.readString()
	)

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(purposeOfOperation)
		parcel.writeString(baseOperation)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<RpaOperation> {
		override fun createFromParcel(parcel: Parcel): RpaOperation {
			return RpaOperation(parcel)
		}

		override fun newArray(size: Int): Array<RpaOperation?> {
			return arrayOfNulls(size)
		}
	}
}
