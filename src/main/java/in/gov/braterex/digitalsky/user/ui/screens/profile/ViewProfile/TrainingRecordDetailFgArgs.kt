/*
 * Holds the one required TrainingData argument for the training record detail screen and converts
 * it to and from an Android Bundle under the key "TRAINING_RECORD_ITEM". toBundle stores the value
 * with putParcelable or putSerializable, depending on which interface TrainingData implements at
 * runtime. fromBundle reads the same key back, so both methods must agree on the key and the type.
 * fromBundle throws if the key is missing, if the stored value is null, or if TrainingData is
 * neither Parcelable nor Serializable.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.profile.viewprofile

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import `in`.gov.braterex.digitalsky.user.api.pilot.pilotdetails.TrainingData
import java.io.Serializable

data class TrainingRecordDetailFgArgs(
    val TRAININGRECORDITEM: TrainingData
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is checked first, so a type that implements both interfaces is always stored
        // as Parcelable.
        if (Parcelable::class.java.isAssignableFrom(TrainingData::class.java)) {
            result.putParcelable("TRAINING_RECORD_ITEM", this.TRAININGRECORDITEM as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(TrainingData::class.java)) {
            result.putSerializable("TRAINING_RECORD_ITEM",
                this.TRAININGRECORDITEM as Serializable)
        } else {
            // This is reached only if TrainingData implements neither interface, so the failure
            // shows up when the Bundle is built rather than later.
            throw UnsupportedOperationException(TrainingData::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TrainingRecordDetailFgArgs {
            // The class loader is set before any read so the Bundle can unparcel app classes such
            // as TrainingData.
            bundle.classLoader = TrainingRecordDetailFgArgs::class.java.classLoader
            val __trainingRecordItem : TrainingData?
            if (bundle.containsKey("TRAINING_RECORD_ITEM")) {
                // Either interface is accepted here because toBundle may have used either put
                // method.
                if (Parcelable::class.java.isAssignableFrom(TrainingData::class.java) ||
                    Serializable::class.java.isAssignableFrom(TrainingData::class.java)) {
                    __trainingRecordItem =
                        bundle.get("TRAINING_RECORD_ITEM") as TrainingData?
                    if (__trainingRecordItem == null) {
                        throw IllegalArgumentException(
                            "Argument \"TRAINING_RECORD_ITEM\" is marked as non-null but was passed a null value."
                        )
                    }
                } else {
                    throw UnsupportedOperationException(TrainingData::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // The argument has no default, so opening the screen without it fails here.
                throw IllegalArgumentException("Required argument \"TRAINING_RECORD_ITEM\" is missing and does not have an android:defaultValue")
            }
            return TrainingRecordDetailFgArgs(__trainingRecordItem)
        }
    }
}
