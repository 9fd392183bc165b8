/*
 * Holds the name, address and contact details of one FTO as a Parcelable value that can be passed
 * between screens. getAddress regroups the flat address fields into an Address with nested
 * PostalData. writeToParcel writes the fields in a fixed order, and CREATOR reads them back in
 * that same order, so the two must change together.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.pilot.helpers

import android.os.Parcel
import android.os.Parcelable

import `in`.gov.braterex.digitalsky.user.api.common.Address
import `in`.gov.braterex.digitalsky.user.api.common.PostalData

data class FTOItem(
    val FTOId: Int? = null,
    val name: String,
    val addressLine1: String,
    val addressLine2: String,
    val pinCode: String,
    val city: String,
    val state: String,
    val country: String,
    val email: String,
    val phone: String
): Parcelable {

    /**
     * Keeps the pin code, city, state and country together as PostalData, with the two address
     * lines outside it.
     */
    fun getAddress(): Address{
        return Address(
            addressLine1,
            addressLine2,
            PostalData(pinCode, city, state, country)
        )
    }

    override fun describeContents() = 0

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int
    ) {
        // The nullable id is written as a presence flag followed by its value, if any. For
        // example, FTOId 5 writes 1 then 5, and a null id writes only 0.
        parcel.writeInt(if (FTOId != null) 1 else 0)
        FTOId?.let {
            parcel.writeInt(it)
        }
        parcel.writeString(name)
        parcel.writeString(addressLine1)
        parcel.writeString(addressLine2)
        parcel.writeString(pinCode)
        parcel.writeString(city)
        parcel.writeString(state)
        parcel.writeString(country)
        parcel.writeString(email)
        parcel.writeString(phone)
    }

    companion object CREATOR : Parcelable.Creator<FTOItem> {
        /**
         * The flag is read first to decide whether an id int follows. Each of the nine non-null
         * strings is then forced with !!, so a parcel with missing strings throws instead of
         * producing an item.
         */
        override fun createFromParcel(parcel: Parcel): FTOItem {
            return FTOItem(
                if(parcel.readInt() != 0){
                    parcel.readInt()
                }else{
                    null
                },
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<FTOItem>(size)
    }
}
