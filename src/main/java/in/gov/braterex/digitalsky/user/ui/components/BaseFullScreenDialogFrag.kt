/*
 * Base for dialog fragments that fill the screen: the dialog is created with no title bar, and
 * once started its window is stretched to match the parent both ways. Subclasses get a view model
 * factory injected through Koin.
 */
package `in`.gov.braterex.digitalsky.user.ui.components

import android.app.Dialog
import android.os.Bundle
import android.view.ViewGroup
import android.view.Window

import androidx.fragment.app.DialogFragment

import `in`.gov.braterex.digitalsky.user.platform.BaseViewModelFactory

import org.koin.android.ext.android.inject

abstract class BaseFullScreenDialogFrag: DialogFragment() {

  protected val baseViewModelFactory: BaseViewModelFactory by inject()

    override fun onStart() {
        super.onStart()
        // dialog is null when the fragment is not shown as a dialog, in which case no layout is
        // set.
        dialog?.let {
            val width = ViewGroup.LayoutParams.MATCH_PARENT
            val height = ViewGroup.LayoutParams.MATCH_PARENT
            it.window!!.setLayout(width, height)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
        }
    }
}
