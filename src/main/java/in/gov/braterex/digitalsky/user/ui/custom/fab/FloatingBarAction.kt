/*
 * Parcelable description of one menu row, holding the id reported on click and its title.
 */
package `in`.gov.braterex.digitalsky.user.ui.custom.fab

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class FloatingBarAction(var actionId: Int, var actionTitle: String?, var actionIconId: Int) :
    Parcelable
