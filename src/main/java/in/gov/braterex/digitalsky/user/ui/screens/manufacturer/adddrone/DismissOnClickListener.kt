/*
 * Dialog click listener that dismisses the dialog whatever button was pressed; the which argument
 * is ignored.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.manufacturer.adddrone

import android.content.DialogInterface

@Suppress("NOTHING_TO_INLINE") internal object DismissOnClickListener :
    DialogInterface.OnClickListener {
  override fun onClick(dialogInterface: DialogInterface, which: Int) {
    dialogInterface.dismiss()
  }
}
