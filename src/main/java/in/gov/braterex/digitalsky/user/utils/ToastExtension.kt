/*
 * Shows toasts built from a custom layout with a chosen background drawable and text colour. Each
 * public function creates a new Toast and passes it to the private builder. The builder inflates
 * the layout and sets the message. It then shows the toast near the screen bottom or, when a view
 * is given, just above that view once its screen position is known.
 */
package `in`.gov.braterex.digitalsky.user.utils

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import `in`.gov.braterex.digitalsky.user.R

object ToastExtension {
    private fun createToast(
        toast: Toast,
        context: Context?,
        message: String,
        duration: Int = Toast.LENGTH_LONG,
        backgroundRes: Int = R.drawable.toast_green_background,
        @ColorRes textColor: Int = R.color.infoTextColor,
        view: View? = null
    ) {
        // A null context makes this cast fail, so callers must pass a non-null Activity.
        val inflater = context?.getSystemService((Context.LAYOUT_INFLATER_SERVICE)) as LayoutInflater

        val layout: View =
            inflater.inflate(R.layout.custom_toast_layout, (context as Activity).findViewById<ViewGroup>(R.id.custom_toast_layout))

        val textView = layout.findViewById<View>(R.id.custom_toast_message) as TextView
        textView.text = message
        textView.setTextColor(ContextCompat.getColor(context, textColor))
        textView.setBackgroundResource(backgroundRes)

        toast.duration = duration
        // Without a view, the toast sits at a fixed offset of 20.getPx() from the bottom,
        // stretched to full width.
        if (view == null) {
            toast.setGravity(Gravity.BOTTOM or Gravity.FILL_HORIZONTAL, 0, 20.getPx())
            toast.view = layout
            toast.show()
        } else {
            // Position the toast relative to the view's location on screen
            view.screenLocationSafe {
                // The offset is measured up from the bottom: a screen height of 2000, it at 1400
                // and 60.getPx() at 150 give 450.
                toast.setGravity(
                    Gravity.BOTTOM or Gravity.FILL_HORIZONTAL,
                    0,
                    context.screenHeight() - it - 60.getPx()
                )
                toast.view = layout
                toast.show()
            }
        }
    }

    /**
     * The green and red variants differ only in their background drawable; the text colour is the
     * same.
     */
    fun createGreenToast(context: Context?, message: String, myView: View? = null) {
        createToast(
            Toast(context),
            context,
            message,
            backgroundRes = R.drawable.toast_green_background,
            textColor = R.color.infoTextColor,
            view = myView
        )
    }

    fun createRedToast(context: Context?, message: String, myView: View? = null) {
        createToast(
            Toast(context),
            context,
            message,
            backgroundRes = R.drawable.toast_red_background,
            textColor = R.color.infoTextColor,
            view = myView
        )
    }
}
