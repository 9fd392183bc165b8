/*
 * Builds and shows the app's Material alert dialogs from one object. The simple variants pass a
 * message, a title and button labels straight to MaterialAlertDialogBuilder. The layout-based
 * variants show a layout through showCancellableAlertWithoutDefaultButtons or its non-cancellable
 * twin, then find buttons and inputs in the shown dialog and attach click handlers. Input dialogs
 * check their fields when continue is clicked and show inline errors, leaving the dialog open.
 * Once the input passes, they dismiss the dialog and then call the caller's callback. Cancel
 * buttons only dismiss.
 */
package `in`.gov.braterex.digitalsky.user.utils

import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat

import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder

import `in`.gov.braterex.digitalsky.user.R
import `in`.gov.braterex.digitalsky.user.constants.INPUT_TYPE
import `in`.gov.braterex.digitalsky.user.ui.custom.SingleEditTextWithProgress
import `in`.gov.braterex.digitalsky.user.ui.custom.ThreeEditTextProgress
import `in`.gov.braterex.digitalsky.user.ui.screens.account_creation.common.helpers.EditTextConfig
import `in`.gov.braterex.digitalsky.user.ui.screens.flightplan.annexure.helper.LatLongItem

object AlertDialogUtils {
    /**
     * Held as a lambda property rather than a function. Button labels are string resource ids. The
     * dialog cannot be cancelled, so the user must press one of the two buttons.
     */
    val showAlert: (context: Context, msg: String, positiveBtnText: Int, negativeBtnText: Int, posListener: DialogInterface.OnClickListener, negListener: DialogInterface.OnClickListener) -> Unit =
        { context, msg, positiveBtnText, negativeBtnText, posListener, negListener ->
            MaterialAlertDialogBuilder(context).setMessage(msg)
                .setPositiveButton(positiveBtnText, posListener)
                .setNegativeButton(negativeBtnText, negListener).setCancelable(false).show()
        }

    /**
     * There are no buttons, so only back or a touch outside closes this dialog. Message and title
     * are optional and default to null.
     */
    fun showDefaultAlertWithoutDefaultButtons(
        context: Context,
        message: String? = null,
        title: String? = null
    ) = MaterialAlertDialogBuilder(context, R.style.InfoDialogTheme)
        .setCancelable(true)
        .setMessage(message)
        .setTitle(title)
        .show()

    /**
     * The OK listener is empty because an AlertDialog button already dismisses its dialog on
     * click.
     */
    fun showDefaultAlertWithOkButton(
        context: Context,
        message: String? = null,
        title: String? = null
    ) = MaterialAlertDialogBuilder(context, R.style.InfoDialogTheme)
        .setCancelable(true)
        .setMessage(message)
        .setPositiveButton(context.getString(R.string.ok)) { _, _ ->

        }
        .setTitle(title)
        .show()

    /**
     * Shows the dialog before returning it because callers look up views inside the inflated
     * layout with findViewById, which only works once the dialog's content exists.
     */
    fun showCancellableAlertWithoutDefaultButtons(viewID: Int, context: Context): AlertDialog =
        MaterialAlertDialogBuilder(context, R.style.InfoDialogTheme)
            .setView(viewID)
            .setCancelable(true)
            .show()

    /**
     * Back and outside touches do not close this dialog, so only handlers that the caller attaches
     * to the layout's own views can dismiss it.
     */
    fun showNonCancellableAlertWithoutDefaultButtons(viewID: Int, context: Context): AlertDialog =
        MaterialAlertDialogBuilder(context, R.style.InfoDialogTheme)
            .setView(viewID)
            .setCancelable(false)
            .show()

    fun showCSVAlert(
        context: Context,
        uploadCSVListener: () -> Unit,
        fillManuallyListener: () -> Unit
    ) {
        // Each option dismisses the dialog before running its callback, so a callback that opens
        // another screen or dialog does not leave this one on top.
        val dialog = showCancellableAlertWithoutDefaultButtons(
            R.layout.fg_mfserial_num_csv_options,
            context
        )

        // Safe calls mean a button id missing from the layout is simply left unwired instead of
        // crashing.
        dialog.findViewById<MaterialButton>(R.id.uploadCsv)?.setOnClickListener {
            dialog.dismiss()
            uploadCSVListener.invoke()
        }
        dialog.findViewById<MaterialButton>(R.id.fillManually)?.setOnClickListener {
            dialog.dismiss()
            fillManuallyListener.invoke()
        }

        dialog.findViewById<MaterialButton>(R.id.cancel)?.setOnClickListener {
            dialog.dismiss()
        }
    }

    /**
     * Like showCancellableAlertWithoutDefaultButtons, but adds builder-managed positive and
     * negative buttons below the custom view.
     */
    fun showCancellableAlert(
        viewID: Int, positiveBtnText: Int, negativeBtnText: Int,
        positiveListener: DialogInterface.OnClickListener,
        negativeListener: DialogInterface.OnClickListener, context: Context
    ) =
        MaterialAlertDialogBuilder(context, R.style.InfoDialogTheme)
            .setView(viewID)
            .setPositiveButton(positiveBtnText, positiveListener)
            .setNegativeButton(negativeBtnText, negativeListener).setCancelable(true).show()

    fun showConfirmationAlert(
        context: Context, confirmListener: ((isRemarkRequired: Boolean, String) -> Unit),
        isRemarkRequired: Boolean = false, message: String? = null, title: String? = null,
        actionLabel: String? = null
    ) {
        // Uses the same dialog_confirmation layout as showQueryTitleAlert, set up here for an
        // optional remark.
        val dialog =
            showCancellableAlertWithoutDefaultButtons(R.layout.dialog_confirmation, context)
        val remark = dialog.findViewById<SingleEditTextWithProgress>(R.id.remark)
        remark?.let {
            // Shows a character counter capped at MAX_CHARS.
            remark.errorLayout().counterMaxLength =
                MAX_CHARS
            remark.errorLayout().isCounterEnabled = true
            remark.editText().apply {
                background = ContextCompat.getDrawable(context, R.drawable.textbox)
                // Turning off horizontal scrolling lets long remarks wrap onto up to MAX_LINES
                // visible lines.
                setHorizontallyScrolling(false)
                maxLines =
                    MAX_LINES
                imeOptions = EditorInfo.IME_ACTION_DONE
            }

            // The remark field is configured in every case but is only shown when a remark is
            // required.
            if (isRemarkRequired) {
                remark.visible()
            } else {
                remark.gone()
            }
        }
        dialog.findViewById<Button>(R.id.continue_action)?.let {
            it.text = actionLabel ?: context.getString(R.string.confirm)
            it.setOnClickListener {
                // The text is read even when the field is hidden, so a confirmation without a
                // remark normally passes an empty string. Only empty text is rejected, so a remark
                // of spaces passes. Example: required and empty shows error_remark and keeps the
                // dialog open, while "ok" dismisses it and calls confirmListener(true, "ok").
                val remarkText = remark!!.editText().text.toString()
                if (isRemarkRequired && remarkText.isEmpty()) {
                    val errorString = context.getString(R.string.error_remark)
                    remark.setErrorMessage(errorString)
                } else {
                    dialog.dismiss()
                    confirmListener(isRemarkRequired, remarkText)
                }
            }
        }
        dialog.findViewById<Button>(R.id.do_later_action)?.let {
            it.text = context.getString(R.string.cancel)
            it.setOnClickListener {
                dialog.dismiss()
            }
        }

        // Title and message replace the layout's own text only when they are given.
        title?.let { dialog.findViewById<TextView>(R.id.title)?.text = title }
        message?.let { dialog.findViewById<TextView>(R.id.message)?.text = message }
    }

    /**
     * The first field holds the name with default config, and the second and third hold latitude
     * and longitude with decimal input. Passing latLongItem prefills the fields for editing.
     * isNewLatLong and index (default -1) go back unchanged in the callback, so the caller can
     * tell an add from a replace.
     */
    fun showLatLongAlert(
        context: Context, confirmListener: ((latLongItem: LatLongItem, isNewLatLong: Boolean, index: Int) -> Unit),
        isNewLatLong: Boolean = true, index: Int = -1, latLongItem: LatLongItem? = null
    ) {
        val dialog =
            showCancellableAlertWithoutDefaultButtons(R.layout.dialog_lat_long, context)
        val latlong = dialog.findViewById<ThreeEditTextProgress>(R.id.lat_long)
        latlong?.onInputChanged(
            null,
            EditTextConfig.getConfig(),
            EditTextConfig.getConfig(inputType = INPUT_TYPE.DECIMAL.name),
            EditTextConfig.getConfig(inputType = INPUT_TYPE.DECIMAL.name)
        )
        dialog.findViewById<Button>(R.id.continue_action)?.let {
            it.text = context.getString(R.string.confirm)
            // Fields are checked in order: name, latitude, longitude. The first blank one gets its
            // error and stops the click, so only one error shows at a time. Blank means empty or
            // whitespace only.
            it.setOnClickListener {
                //Doing Validations
                if (latlong!!.firstEditText().textAsString().isBlank()) {
                    val errorString = context.getString(R.string.error_name_empty)
                    latlong.setErrorMessage(latlong.firstErrorLayout(), errorString)
                    return@setOnClickListener
                }

                if (latlong.secondEditText().textAsString().isBlank()) {
                    val errorString = context.getString(R.string.error_lat_empty)
                    latlong.setErrorMessage(latlong.secondErrorLayout(), errorString)
                    return@setOnClickListener
                }

                if (latlong.thirdEditText().textAsString().isBlank()) {
                    val errorString = context.getString(R.string.error_long_empty)
                    latlong.setErrorMessage(latlong.thirdErrorLayout(), errorString)
                    return@setOnClickListener
                }

                // The constructor takes latitude, longitude and name, in that order. Example: name
                // "A", latitude "12.5", longitude "77.1" gives LatLongItem(12.5, 77.1, "A").
                val latlongItem = LatLongItem(
                    latlong.secondEditText().textAsString().toDouble(),
                        latlong.thirdEditText().textAsString().toDouble(),
                    latlong.firstEditText().textAsString()
                )

                dialog.dismiss()
                confirmListener(latlongItem, isNewLatLong, index)
            }
        }
        dialog.findViewById<Button>(R.id.do_later_action)?.let {
            it.text = context.getString(R.string.cancel)
            it.setOnClickListener {
                dialog.dismiss()
            }
        }

        // Prefilled values use Double's string form, so a latitude of 12.5 appears as "12.5".
        latLongItem?.let {
            latlong!!.firstEditText().setText(latLongItem.name)
            latlong!!.secondEditText().setText(latLongItem.latitude.toString())
            latlong!!.thirdEditText().setText(latLongItem.longitude.toString())
        }

    }

    /**
     * Resolves the message resource id to a string and shares showDialog with the CharSequence
     * overload.
     */
    fun showAlertWithPositiveAndNegativeAction(
        context: Context,
        message: Int,
        positiveBtnText: Int,
        negativeBtnText: Int,
        positiveListener: DialogInterface.OnClickListener,
        negativeListener: DialogInterface.OnClickListener
    ) = showDialog(
        context,
        context.getString(message),
        positiveBtnText,
        negativeBtnText,
        positiveListener,
        negativeListener
    )

    /**
     * Takes a CharSequence so callers can pass styled text as well as plain strings.
     */
    fun showAlertWithPositiveAndNegativeAction(
        context: Context,
        message: CharSequence,
        positiveBtnText: Int,
        negativeBtnText: Int,
        positiveListener: DialogInterface.OnClickListener,
        negativeListener: DialogInterface.OnClickListener
    ) = showDialog(
        context,
        message,
        positiveBtnText,
        negativeBtnText,
        positiveListener,
        negativeListener
    )

    /**
     * Uses the default theme, not InfoDialogTheme, and cannot be cancelled, so one of the two
     * buttons must be chosen. Nothing is returned.
     */
    private fun showDialog(
        context: Context,
        message: CharSequence,
        positiveBtnText: Int,
        negativeBtnText: Int,
        positiveListener: DialogInterface.OnClickListener,
        negativeListener: DialogInterface.OnClickListener
    ) {
        MaterialAlertDialogBuilder(context)
            .setMessage(message)
            .setPositiveButton(positiveBtnText, positiveListener)
            .setNegativeButton(negativeBtnText, negativeListener).setCancelable(false).show()
    }

    fun showQueryTitleAlert(
        context: Context,
        confirmListener: ((String) -> Unit),
        message: String? = null
    ) {
        // Reuses the confirmation layout as a required single-field prompt. Back and outside
        // touches are ignored, so the user must submit or press cancel.
        val dialog =
            showNonCancellableAlertWithoutDefaultButtons(R.layout.dialog_confirmation, context)
        val titleEditText = dialog.findViewById<SingleEditTextWithProgress>(R.id.remark)
        titleEditText?.let {
            // The config caps the input at 50 characters. Unlike in showConfirmationAlert, the
            // field is always shown and is relabelled as a title.
            titleEditText.onInputChanged(
                config = EditTextConfig.getConfig(maxLength = 50)
            )
            titleEditText.label().text = context.getString(R.string.title)
            titleEditText.editText().imeOptions = EditorInfo.IME_ACTION_DONE

            titleEditText.visible()
        }
        dialog.findViewById<Button>(R.id.continue_action)?.let {
            it.text = context.getString(R.string.submit)
            it.setOnClickListener {
                // Only an empty string is rejected; any other text, including spaces, is passed to
                // confirmListener after the dialog is dismissed.
                val remarkText = titleEditText!!.editText().text.toString()
                if (remarkText.isEmpty()) {
                    val errorString = context.getString(R.string.required_field_error_msg)
                    titleEditText.setErrorMessage(errorString)
                    return@setOnClickListener
                }

                dialog.dismiss()
                confirmListener(remarkText)
            }
        }
        dialog.findViewById<Button>(R.id.do_later_action)?.let {
            it.text = context.getString(R.string.cancel)
            it.setOnClickListener {
                dialog.dismiss()
            }
        }

        // The layout's heading and divider are hidden so the labelled input field stands alone
        // above the message.
        dialog.findViewById<TextView>(R.id.title)?.let {
            it.gone()
        }

        dialog.findViewById<View>(R.id.divider)?.let {
            it.gone()
        }

        message?.let { dialog.findViewById<TextView>(R.id.message)?.text = message }
    }

    /**
     * Counter limit for the remark in showConfirmationAlert.
     */
    private const val MAX_CHARS = 500
    /**
     * Number of lines the remark box shows before its text scrolls vertically.
     */
    private const val MAX_LINES = 3
}
