/*
 * Handles a finished upload by locking the fragment's ID and date fields and showing its done
 * button.
 */
package `in`.gov.braterex.digitalsky.user.ui.common.doc_upload

import android.os.Handler
import android.view.View
import android.widget.ScrollView

import aero.aai.digitalskyplatform.R

import `in`.gov.braterex.digitalsky.user.utils.visible

class DocUploadedCallback(private val fg: SingleDocUploadFg) : (Int) -> Unit {
    override fun invoke(success: Int) {
        fg.disableIDAndDateFields()
        fg.mDoneBtn.visible()

        // With no prior document, the scroll view jumps to its bottom 250 ms later, if the view
        // still exists.
        if (fg.uploadArgs.document == null) {
            Handler().postDelayed({
                fg.view?.findViewById<ScrollView>(R.id.scroll_view)?.fullScroll(View.FOCUS_DOWN)
            }, 250)
        }
    }
}
