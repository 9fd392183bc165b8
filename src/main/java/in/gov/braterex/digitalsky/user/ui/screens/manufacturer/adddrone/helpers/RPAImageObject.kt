/*
 * Holds one drone image entry (a detail string, a Uri, a camera flag and a camera file path) and
 * makes it Parcelable so Android can pass it between components. writeToParcel and the private
 * Parcel constructor must handle the four fields in the same order.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.manufacturer.adddrone.helpers

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

data class RPAImageObject(
    val droneImageDetails: String? = null,
    val uri: Uri? = null,
    val isCamera: Boolean? = false,
    val mCameraFilePath: String? = null
) : Parcelable {

    /**
     * Named CREATOR because the Parcelable framework looks for a static field with that name to
     * rebuild instances.
     */
    companion object CREATOR : Parcelable.Creator<RPAImageObject> {
        override fun createFromParcel(parcel: Parcel): RPAImageObject {
            return RPAImageObject(parcel)
        }

        override fun newArray(size: Int): Array<RPAImageObject?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; any mismatch shifts every later
     * read.
     */
    private constructor(parcel: Parcel) : this(
        droneImageDetails = parcel.readString(),
        uri = parcel.readParcelable(RPAImageObject::class.java.classLoader),
        isCamera = if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
        mCameraFilePath = parcel.readString()
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(droneImageDetails)
        parcel.writeParcelable(uri, flags)
        // Nullable boolean: a presence flag, followed by the value only when present
        if (isCamera != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (isCamera) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(mCameraFilePath)
    }
}
