/*
 * Parcelable value for one menu entry: a title string resource, an icon drawable resource and an
 * id resource naming the item.
 */
package `in`.gov.braterex.digitalsky.user.ui.dashboardfactory

import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import kotlinx.android.parcel.Parcelize

@Parcelize
data class BottomMenuData(
        @StringRes val titleRes: Int,
        @DrawableRes val iconRes: Int,
        @IdRes val itemId: Int
) : Parcelable
