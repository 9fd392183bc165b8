/*
 * Holds one pilot training certificate record that Gson fills from JSON and that Android passes
 * between components as a Parcelable. The secondary constructor must read values in exactly the
 * order writeToParcel writes them, so any change to one side must be mirrored in the other. Each
 * nullable object is preceded by an int flag, 1 for present and 0 for absent. The @Transient
 * fields are skipped by Gson's default exclusion but still travel through the parcel.
 */
package `in`.gov.braterex.digitalsky.user.api.pilot.pilotdetails

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import `in`.gov.braterex.digitalsky.user.api.common.DocumentModel
import `in`.gov.braterex.digitalsky.user.api.common.RPAModel
import `in`.gov.braterex.digitalsky.user.api.dashboard.Owner

data class TrainingData(
					@SerializedName("certificateNumber") val certificateNumber : String,
					@SerializedName("certificateValidUntil") val certificateValidUntil : String,
					@SerializedName("documents") val documents : List<DocumentModel> ? = null,
					@SerializedName("ftoId") val ftoId : String,
					@SerializedName("ftoName") val _ftoName : String,
					@SerializedName("ftoType") val ftoType : String,
					@SerializedName("id") val id : String,
					@SerializedName("organization") val _organization : String,
					@SerializedName("rpaCategory") val _rpaCategory : String?,
					@SerializedName("rpaId") val rpaId : String,
					@SerializedName("status") val status : String,
  	@SerializedName("rpa") val rpa: RPAModel?,
					@Transient var owner: Owner? = null,
  	@Transient var applicationReferenceId: String,
  	@Transient var recordDataId: String,
		@Transient var recordReferenceId: String
) : Parcelable {
	
  /**
   * Non-null strings are unwrapped with !!, so a parcel missing one of them throws; the last three
   * strings fall back to "" instead.
   */
  constructor(parcel: Parcel) : this(
    parcel.readString()!!,
    parcel.readString()!!,
    // presence flag, then element count, then each document
    if (parcel.readInt() != 0) MutableList(parcel.readInt()) { DocumentModel.CREATOR.createFromParcel(parcel) } else null,
    parcel.readString()!!,
    parcel.readString()!!,
    parcel.readString()!!,
    parcel.readString()!!,
    parcel.readString()!!,
    parcel.readString(),
    parcel.readString()!!,
    parcel.readString()!!,
    if (parcel.readInt() != 0) RPAModel.CREATOR.createFromParcel(parcel) else null,
    if (parcel.readInt() != 0) Owner.CREATOR.createFromParcel(parcel) else null,
    parcel.readString() ?: "",
    parcel.readString() ?: "",
    parcel.readString() ?: "") {
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(certificateNumber)
    parcel.writeString(certificateValidUntil)
    // Writes the flag, then the size, then each document, so the reader knows how many
    // DocumentModel entries to create.
    if(documents!=null) {
      parcel.writeInt(1)
      parcel.writeInt(documents.size)
      for (model in documents) {
        model.writeToParcel(parcel, 0)
      }
    } else {
      parcel.writeInt(0)
    }
    parcel.writeString(ftoId)
    parcel.writeString(_ftoName)
    parcel.writeString(ftoType)
    parcel.writeString(id)
    parcel.writeString(_organization)
    parcel.writeString(_rpaCategory)
    parcel.writeString(rpaId)
    parcel.writeString(status)
    // A 0 flag makes the reader pass null for rpa without consuming any RPAModel data.
    if(rpa!=null) {
      parcel.writeInt(1)
      rpa.writeToParcel(parcel, 0)
    } else {
      parcel.writeInt(0)
    }
    // The ?. call is needed because owner is a mutable var, so Kotlin cannot smart-cast it after
    // the null check.
    if(owner!=null) {
      parcel.writeInt(1)
      owner?.writeToParcel(parcel, 0)
    } else {
      parcel.writeInt(0)
    }
    parcel.writeString(applicationReferenceId)
    parcel.writeString(recordDataId)
    parcel.writeString(recordReferenceId)
  }

  /**
   * Returning 0 reports that the parcel carries no file descriptors.
   */
  override fun describeContents(): Int {
    return 0
  }

  /**
   * Android looks up this CREATOR to rebuild instances; newArray only allocates slots that are
   * filled later.
   */
  companion object CREATOR : Parcelable.Creator<TrainingData> {
    override fun createFromParcel(parcel: Parcel): TrainingData {
      return TrainingData(parcel)
    }

    override fun newArray(size: Int): Array<TrainingData?> {
      return arrayOfNulls(size)
    }
  }
}
