/*
 * Casts any View to Chip as a reusable function; a view that is not a Chip throws
 * ClassCastException.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.flightplan.annexure

import android.view.View
import com.google.android.material.chip.Chip

internal object AnnexureXIFgChipCast : (View) -> Chip {
    override fun invoke(view: View): Chip {
        return view as Chip
    }
}
