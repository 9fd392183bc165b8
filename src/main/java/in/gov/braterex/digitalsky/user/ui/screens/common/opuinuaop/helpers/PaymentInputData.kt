/*
 * Bundles a feature, amount, id and optional operation, document maps and application so they can
 * travel inside an Android Parcel. writeToParcel writes the fields in one fixed order, and the
 * private constructor, reached through CREATOR.createFromParcel, reads them back in that same
 * order, so a change to one side must be mirrored in the other. Each nullable object or map is
 * preceded by a 1 or 0 presence flag, and each map also by its size, followed by key name and
 * value pairs.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.common.opuinuaop.helpers

import android.os.Parcel
import android.os.Parcelable

import `in`.gov.braterex.digitalsky.user.api.common.Document
import `in`.gov.braterex.digitalsky.user.api.operator.uinapplication.RpaOperation
import `in`.gov.braterex.digitalsky.user.ui.common.md.Application
import `in`.gov.braterex.digitalsky.user.ui.screens.common.opuinuaop.vm.OPUinUaopVm
import `in`.gov.braterex.digitalsky.user.ui.screens.operator.uaopuin.vm.OPUaopVM
import `in`.gov.braterex.digitalsky.user.ui.screens.operator.uaopuin.vm.OPUinVM

import java.util.HashMap

data class PaymentInputData(
    val feature: FeatureName,
    val amount: String,
    val rpaOperation:RpaOperation?=null,
    val purchaseType:String?=null,
    val id:String,
    val uaopDocs: HashMap<OPUaopVM.OPUaopDocs, Document>? = null,
    val uinDocs: HashMap<OPUinVM.OPUinDocs, Document>? = null,
    val aquisitionType:String? = null,
    val isImported:Boolean = false,
    val uinImportedDocs:HashMap<OPUinUaopVm.OPUaopDocs, Document>? = null,
    val application: Application?=null

) :Parcelable{
    /**
     * Argument order here must match the write order exactly; each !! throws if a non-null field
     * was read back as null.
     */
    private constructor(parcel: Parcel) : this(
        FeatureName.valueOf(parcel.readString()!!),
        parcel.readString()!!,
        if (parcel.readInt() != 0){
            RpaOperation.CREATOR.createFromParcel(parcel)
        }else null,
        parcel.readString(),
        parcel.readString()!!,
        if (parcel.readInt() != 0){
            HashMap<OPUaopVM.OPUaopDocs, Document>().apply {
                // The count is read once as the loop bound before any entry is read, so a size of
                // 2 consumes two name and Document pairs.
                for (i in 0 until parcel.readInt()){
                    // valueOf throws IllegalArgumentException if the stored name is not a constant
                    // of the enum.
                    this[OPUaopVM.OPUaopDocs.valueOf(parcel.readString()!!)] = Document.CREATOR.createFromParcel(parcel)
                }
            }
        }else null,
        if (parcel.readInt() != 0){
            HashMap<OPUinVM.OPUinDocs, Document>().apply {
                for (i in 0 until parcel.readInt()){
                    this[OPUinVM.OPUinDocs.valueOf(parcel.readString()!!)] = Document.CREATOR.createFromParcel(parcel)
                }
            }
        }else null,
        parcel.readString(),
        parcel.readInt() != 0,
        if (parcel.readInt() != 0){
            HashMap<OPUinUaopVm.OPUaopDocs, Document>().apply {
                for (i in 0 until parcel.readInt()){
                    this[OPUinUaopVm.OPUaopDocs.valueOf(parcel.readString()!!)] = Document.CREATOR.createFromParcel(parcel)
                }
            }
        }else null,
        if(parcel.readInt()!=0){
            Application.CREATOR.createFromParcel(parcel)
        }else null
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The enum is stored by name, so reading it back depends on FeatureName.valueOf finding
        // that name.
        parcel.writeString(feature.name)
        parcel.writeString(amount)
        if (rpaOperation!=null){
            parcel.writeInt(1)
            rpaOperation.writeToParcel(parcel, 0)
        }else{
            parcel.writeInt(0)
        }
        // purchaseType may be null; Parcel.writeString accepts null and readString returns it.
        parcel.writeString(purchaseType)
        parcel.writeString(id)
        if (uaopDocs != null){
            parcel.writeInt(1)
            // The size goes before the entries so the reader knows how many pairs follow; keys
            // travel with their values, so map order does not matter.
            parcel.writeInt(uaopDocs.size)
            uaopDocs.forEach {
                parcel.writeString(it.key.name)
                it.value.writeToParcel(parcel,0)
            }
        }else{
            parcel.writeInt(0)
        }
        if (uinDocs != null){
            parcel.writeInt(1)
            parcel.writeInt(uinDocs.size)
            uinDocs.forEach {
                parcel.writeString(it.key.name)
                it.value.writeToParcel(parcel,0)
            }
        }else{
            parcel.writeInt(0)
        }
        parcel.writeString(aquisitionType)
        parcel.writeInt(if (isImported)1 else 0)
        if (uinImportedDocs != null){
            parcel.writeInt(1)
            parcel.writeInt(uinImportedDocs.size)
            uinImportedDocs.forEach {
                parcel.writeString(it.key.name)
                it.value.writeToParcel(parcel,0)
            }
        }else{
            parcel.writeInt(0)
        }
        if (application!=null){
            parcel.writeInt(1)
            application.writeToParcel(parcel,0)
        }else{
            parcel.writeInt(0)
        }
    }

    /**
     * Returns 0 because none of these fields is a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PaymentInputData> {
        override fun createFromParcel(parcel: Parcel): PaymentInputData {
            return PaymentInputData(parcel)
        }

        /**
         * Lets the platform build typed arrays when PaymentInputData values are read as a
         * Parcelable array.
         */
        override fun newArray(size: Int): Array<PaymentInputData?> {
            return arrayOfNulls(size)
        }
    }
}
