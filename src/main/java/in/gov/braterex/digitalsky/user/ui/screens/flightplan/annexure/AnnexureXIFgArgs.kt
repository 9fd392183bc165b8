/*
 * Carries an exemption, a reference id and a company-operator flag into a Bundle and back out, so
 * the Annexure XI screen can receive them through Navigation. toBundle writes the three values
 * under fixed string keys, and fromBundle reads the same keys, so the key strings in both methods
 * must stay identical. Reading throws IllegalArgumentException when the exemption or reference-id
 * key is absent, while a missing company-operator key falls back to false.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.flightplan.annexure

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import `in`.gov.braterex.digitalsky.user.api.createflightplan.submit.Exemption
import java.io.Serializable

/**
 * Navigation arguments of the Annexure XI screen, packed into and read from a [Bundle].
 */
data class AnnexureXIFgArgs constructor(
    val EXEMPTIONDATA: Exemption?, val REFERENCEID: String,
    val ISCOMPANYOPERATOR: Boolean = false
) : NavArgs {
    fun toBundle(): Bundle {
        val result: Bundle = Bundle()
        // The check looks at the Exemption class, not the value, so a null EXEMPTIONDATA is still
        // written under the key and later read back as a null exemption.
        if (Parcelable::class.java.isAssignableFrom(Exemption::class.java)) {
            result.putParcelable("EXEMPTION_DATA", this.EXEMPTIONDATA as Parcelable?)
        } else {
            if (Serializable::class.java.isAssignableFrom(Exemption::class.java)) {
                result.putSerializable("EXEMPTION_DATA", this.EXEMPTIONDATA as Serializable?)
            } else {
                throw UnsupportedOperationException(
                    (Exemption::class.java.getName() + " must implement Parcelable or Serializable or must be an Enum.")
                )
            }
        }

        result.putString("REFERENCE_ID", this.REFERENCEID)
        result.putBoolean("IS_COMPANY_OPERATOR", this.ISCOMPANYOPERATOR)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AnnexureXIFgArgs {
            // The class loader is set before any read so the Bundle can rebuild the Exemption
            // object from this app's classes.
            bundle.classLoader = AnnexureXIFgArgs::class.java.classLoader
            val __EXEMPTION_DATA: Exemption?
            if (bundle.containsKey("EXEMPTION_DATA")) {
                if (!(Parcelable::class.java.isAssignableFrom(Exemption::class.java) || Serializable::class.java.isAssignableFrom(
                        Exemption::class.java
                    ))
                ) {
                    throw UnsupportedOperationException(
                        Exemption::class.java.getName() + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }

                __EXEMPTION_DATA = bundle.get("EXEMPTION_DATA") as Exemption?
            } else {
                // Only the key has to be present; a stored null passes and gives a null exemption.
                throw IllegalArgumentException("Required argument \"EXEMPTION_DATA\" is missing and does not have an android:defaultValue")
            }

            val __REFERENCE_ID: String?
            if (bundle.containsKey("REFERENCE_ID")) {
                __REFERENCE_ID = bundle.getString("REFERENCE_ID")
                // getString returns null both for a stored null and for a value of another type,
                // and either case is rejected here.
                if (__REFERENCE_ID == null) {
                    throw IllegalArgumentException("Argument \"REFERENCE_ID\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"REFERENCE_ID\" is missing and does not have an android:defaultValue")
            }

            return AnnexureXIFgArgs(
                __EXEMPTION_DATA, __REFERENCE_ID, if (bundle.containsKey("IS_COMPANY_OPERATOR")) {
                    bundle.getBoolean("IS_COMPANY_OPERATOR")
                } else {
                    false
                }
            )
        }
    }
}
