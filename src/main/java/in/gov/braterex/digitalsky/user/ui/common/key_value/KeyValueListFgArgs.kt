/*
 * Packs and unpacks the two navigation arguments of the key/value list screen: a KeyValue array
 * under "KEY_VALUE_ARRAY" and a KeyValueType under "TYPE". toBundle and fromBundle use the same
 * keys, so fromBundle can read a bundle made by toBundle. fromBundle throws
 * IllegalArgumentException when either entry is missing or null, rather than returning partial
 * arguments.
 */
package `in`.gov.braterex.digitalsky.user.ui.common.key_value

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavArgs

import `in`.gov.braterex.digitalsky.user.ui.common.md.KeyValue
import `in`.gov.braterex.digitalsky.user.ui.common.md.KeyValueType

import java.io.Serializable

/**
 * Data-class equals and hashCode compare KEYVALUEARRAY by reference, so two instances holding
 * equal pairs in different arrays are unequal.
 */
data class KeyValueListFgArgs(
        val KEYVALUEARRAY: Array<KeyValue>,
        val TYPE: KeyValueType
) : NavArgs {
    fun toBundle(): Bundle {
        val __result = Bundle()
        // This call compiles only because KeyValue is Parcelable, which lets the array pass as an
        // array of Parcelable.
        __result.putParcelableArray("KEY_VALUE_ARRAY", this.KEYVALUEARRAY)
        // The test is on the class, not the value, so every call takes the same branch; Parcelable
        // wins when KeyValueType implements both.
        if (Parcelable::class.java.isAssignableFrom(KeyValueType::class.java)) {
            __result.putParcelable("TYPE", this.TYPE as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(KeyValueType::class.java)) {
            __result.putSerializable("TYPE", this.TYPE as Serializable)
        } else {
            throw UnsupportedOperationException(KeyValueType::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return __result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): KeyValueListFgArgs {
            // The class loader is set before any read so the stored KeyValue and KeyValueType
            // objects can be rebuilt with the app's classes.
            bundle.classLoader = KeyValueListFgArgs::class.java.classLoader
            val __keyvaluearray : Array<KeyValue>
            if (bundle.containsKey("KEY_VALUE_ARRAY")) {
                val __array = bundle.getParcelableArray("KEY_VALUE_ARRAY")
                if (__array != null)  {
                    // Each element is cast to KeyValue, so an element of another type throws
                    // ClassCastException; the result is a new array, not the bundle's own.
                    __keyvaluearray = __array.map { it as KeyValue }.toTypedArray()
                } else {
                    throw IllegalArgumentException("Argument \"KEY_VALUE_ARRAY\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"KEY_VALUE_ARRAY\" is missing and does not have an android:defaultValue")
            }
            val __type : KeyValueType?
            if (bundle.containsKey("TYPE")) {
                if (Parcelable::class.java.isAssignableFrom(KeyValueType::class.java) || Serializable::class.java.isAssignableFrom(KeyValueType::class.java)) {
                    // bundle.get returns the stored object whether it was put as Parcelable or
                    // Serializable, so one read covers both branches of toBundle.
                    __type = bundle.get("TYPE") as KeyValueType?
                } else {
                    throw UnsupportedOperationException(KeyValueType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__type == null)  {
                    throw IllegalArgumentException("Argument \"TYPE\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"TYPE\" is missing and does not have an android:defaultValue")
            }
            // __type is smart-cast to non-null here because the null case threw above.
            return KeyValueListFgArgs(__keyvaluearray, __type)
        }
    }
}
