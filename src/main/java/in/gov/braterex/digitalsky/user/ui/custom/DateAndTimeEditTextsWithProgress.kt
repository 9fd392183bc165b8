/*
 * Inflates a compound view with a date field, start and end time fields and a helper line, and
 * fills their labels and hints from XML attributes. Tapping a field runs a callback the host
 * passes to onInputChanged; that callback may open datePicker or timePicker, which write formatted
 * text back into a field and notify a TimeListener. Validation results come in through the error
 * and noError lambdas, which record a Progress per field and combine the three into one overall
 * state in calculateProgress. onInputChanged must run before any field is tapped, because the
 * click listeners read lateinit callbacks.
 */
package `in`.gov.braterex.digitalsky.user.ui.custom

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.google.android.material.textfield.TextInputLayout
import `in`.gov.braterex.digitalsky.user.R
import `in`.gov.braterex.digitalsky.user.ui.screens.account_creation.common.helpers.EditTextConfig
import `in`.gov.braterex.digitalsky.user.ui.screens.common.Progress
import `in`.gov.braterex.digitalsky.user.utils.applyAttributes
import `in`.gov.braterex.digitalsky.user.utils.setEditTextInputType
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class DateAndTimeEditTextsWithProgress : ProgressView {

    /**
     * Progress for each of the three fields, set only by error and noError and merged by
     * calculateProgress.
     */
    private var dateProgress = Progress.NOT_STARTED
    private var startTimeProgress = Progress.NOT_STARTED
    private var endTimeProgress = Progress.NOT_STARTED
    /**
     * Set by onInputChanged. A tap before that throws UninitializedPropertyAccessException, since
     * these are lateinit.
     */
    private lateinit var dateBtnCallback: () -> Unit
    private lateinit var startBtnCallback: () -> Unit
    private lateinit var endBtnCallback: () -> Unit

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        inflate(context, R.layout.edittext_with_date_time_field, this)

        val attrsArray = context.theme.obtainStyledAttributes(
            attrs, R.styleable.EditTextNonFocusableWithDateTimeField, 0, 0
        )
        // A missing label string becomes empty text.
        try {
            dateLabel().text = attrsArray.getString(R.styleable.EditTextNonFocusableWithDateTimeField_dateLabel) ?: ""
            dateEditText().applyAttributes(attrsArray.getString(R.styleable.EditTextNonFocusableWithDateTimeField_dateHint))
            dateEditText().setOnClickListener { dateBtnCallback.invoke() }

            timeLabel().text = attrsArray.getString(R.styleable.EditTextNonFocusableWithDateTimeField_timeLabel) ?: ""
            startTimeEditText().applyAttributes(attrsArray.getString(R.styleable.EditTextNonFocusableWithDateTimeField_startTimeHint))
            startTimeEditText().setOnClickListener { startBtnCallback.invoke() }
            endTimeEditText().applyAttributes(attrsArray.getString(R.styleable.EditTextNonFocusableWithDateTimeField_endTimeHint))
            endTimeEditText().setOnClickListener { endBtnCallback.invoke() }

            helperText().text = attrsArray.getString(R.styleable.EditTextNonFocusableWithDateTimeField_helper_text)
        } finally {
            attrsArray.recycle()
        }
        // Runs after inflation and attribute setup, so every child gets a fresh id before error
        // and noError compare ids against it.
        resetViewIds()
    }

    /**
     * Gives the children generated ids so that several instances in one hierarchy don't share
     * child ids. error and noError read the ids when they are called, so they match the
     * regenerated values.
     */
    override fun resetViewIds() {
        dateLabel().id = View.generateViewId()
        dateEditText().id = View.generateViewId()

        timeLabel().id = View.generateViewId()
        startTimeEditText().id = View.generateViewId()
        startTimeErrorLayout().id = View.generateViewId()
        endTimeEditText().id = View.generateViewId()
        endTimeErrorLayout().id = View.generateViewId()

        helperText().id = View.generateViewId()
    }

    /**
     * Opens on today's date. The default minDate of 0 is the epoch in milliseconds, which sets no
     * practical lower limit.
     */
    fun datePicker(context: Context, listener: TimeListener, minDate: Long = 0L) {
        val calendar = Calendar.getInstance()
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH)
        val day = calendar.get(Calendar.DAY_OF_MONTH)
        DatePickerDialog(
            context, { _, reply_year, reply_month, reply_dayOfMonth ->
                "$reply_dayOfMonth/${reply_month + 1}/$reply_year".apply {
                    dateEditText().setText(this)
                    listener.onDateSelected(reply_year, reply_month, reply_dayOfMonth)
                }
            }, year, month, day
        ).apply {
            datePicker.minDate = minDate
        }.show()
    }

    /**
     * The calendar starts at the current moment and only hour and minute are overwritten. The
     * Calendar passed to the listener therefore keeps today's date and the current seconds. The
     * dialog uses the 12-hour clock.
     */
    fun timePicker(context: Context, editText: EditText, timeType: TimeType, listener: TimeListener) {
        val calendar = Calendar.getInstance()
        val hour = calendar.get(Calendar.HOUR_OF_DAY)
        val minute = calendar.get(Calendar.MINUTE)
        TimePickerDialog(
            context, { _, reply_hour, reply_minute ->
                with(calendar) {
                    set(Calendar.HOUR_OF_DAY, reply_hour)
                    set(Calendar.MINUTE, reply_minute)
                    // The listener is notified before the field text is set, so it reads the
                    // field's previous text.
                    listener.onTimeSelected(this, reply_hour, reply_minute, timeType)
                    // Formats as a 12-hour time with an AM/PM marker, so hour 14 and minute 5
                    // become "02:05 PM". Only the text set on the field matters, not the value of
                    // the expression.
                    SimpleDateFormat("hh:mm aaa", Locale.ENGLISH)
                        .also { editText.setText(it.format(time)) }
                }
            }, hour, minute, false
        ).show()
    }

    private fun dateLabel() = childView<TextView>(R.id.label_date)
    fun dateEditText(): EditText = childView(R.id.edit_text_date)
    private fun timeLabel() = childView<TextView>(R.id.label_time)
    fun startTimeEditText(): EditText = childView(R.id.edit_text_start_time)
    fun startTimeErrorLayout(): TextInputLayout = childView(R.id.error_start_time)
    fun endTimeEditText(): EditText = childView(R.id.edit_text_end_time)
    fun endTimeErrorLayout(): TextInputLayout = childView(R.id.error_end_time)
    fun duration(): TextView = childView(R.id.txt_duration)
    fun helperText(): TextView = childView(R.id.helperText)

    /**
     * Thin wrapper that forwards to the setEditTextInputType extension from the utils package.
     */
    private fun setEditTextInputType(editText: EditText, inputType: String) {
        editText.setEditTextInputType(inputType)
    }

    /**
     * Stores the three tap callbacks, then applies each field's configured input type. It then
     * hands each field to onTextEntered with this view's error and noError lambdas and the shared
     * optional callback.
     */
    fun onInputChanged(
        callback: ((Int) -> Unit)? = null,
        onDateButtonClick: () -> Unit, onStartTimeButtonClick: () -> Unit, onEndTimeButtonClick: () -> Unit,
        dateEditTextConfig: EditTextConfig = EditTextConfig.getConfig(),
        startTimeEditTextConfig: EditTextConfig = EditTextConfig.getConfig(),
        endTimeEditTextConfig: EditTextConfig = EditTextConfig.getConfig()
    ) {
        dateBtnCallback = onDateButtonClick
        startBtnCallback = onStartTimeButtonClick
        endBtnCallback = onEndTimeButtonClick
        dateEditText().apply {
            setEditTextInputType(this, dateEditTextConfig.type)
            onTextEntered(this, "", this@DateAndTimeEditTextsWithProgress.error, noError, callback, dateEditTextConfig)
        }
        startTimeEditText().apply {
            setEditTextInputType(this, startTimeEditTextConfig.type)
            onTextEntered(this, "", this@DateAndTimeEditTextsWithProgress.error, noError, callback, startTimeEditTextConfig)
        }
        endTimeEditText().apply {
            setEditTextInputType(this, endTimeEditTextConfig.type)
            onTextEntered(this, "", this@DateAndTimeEditTextsWithProgress.error, noError, callback, endTimeEditTextConfig)
        }
    }

    /**
     * Matches the reporting id against the date field and the two time error layouts, not the time
     * EditTexts. For the date field only the progress changes and no message is shown. An id that
     * matches none of them leaves all states unchanged but still recomputes progress.
     */
    val error: (String, Int) -> Unit = { errorMsg, id ->
        when (id) {
            dateEditText().id -> {
                dateProgress = Progress.ERROR
            }
            startTimeErrorLayout().id -> {
                startTimeProgress = Progress.ERROR
                startTimeErrorLayout().error = errorMsg
            }
            endTimeErrorLayout().id -> {
                endTimeProgress = Progress.ERROR
                endTimeErrorLayout().error = errorMsg
            }
        }
        calculateProgress()
    }

    /**
     * Mirror of error: marks the matched field COMPLETED and clears the error text on the time
     * layouts.
     */
    val noError: (Int) -> Unit = { id ->
        when (id) {
            dateEditText().id -> {
                dateProgress = Progress.COMPLETED
            }
            startTimeErrorLayout().id -> {
                startTimeProgress = Progress.COMPLETED
                startTimeErrorLayout().error = null
            }
            endTimeErrorLayout().id -> {
                endTimeProgress = Progress.COMPLETED
                endTimeErrorLayout().error = null
            }
        }
        calculateProgress()
    }

    /**
     * Order of checks matters: all NOT_STARTED comes first, then any ERROR wins, then all
     * COMPLETED. Example: date COMPLETED with both times NOT_STARTED falls through to IN_PROGRESS.
     * Date COMPLETED with start time ERROR gives ERROR.
     */
    private fun calculateProgress() {
        setProgress(when {
            dateProgress == Progress.NOT_STARTED && startTimeProgress == Progress.NOT_STARTED && endTimeProgress == Progress.NOT_STARTED -> Progress.NOT_STARTED
            dateProgress == Progress.ERROR || startTimeProgress == Progress.ERROR || endTimeProgress == Progress.ERROR -> Progress.ERROR
            dateProgress == Progress.COMPLETED && startTimeProgress == Progress.COMPLETED && endTimeProgress == Progress.COMPLETED -> Progress.COMPLETED
            else -> Progress.IN_PROGRESS
        })
    }

    /**
     * The same listener is attached to all three fields, so it has to tell them apart itself, for
     * example by the view it is given.
     */
    fun handleEditorAction(onEditorActionListener: TextView.OnEditorActionListener) {
        with(dateEditText()) { setOnEditorActionListener(onEditorActionListener) }
        with(startTimeEditText()) { setOnEditorActionListener(onEditorActionListener) }
        with(endTimeEditText()) { setOnEditorActionListener(onEditorActionListener) }
    }

    /**
     * Shows a dialog with an empty title and a single OK button whose handler does nothing beyond
     * the dialog's default dismissal.
     */
    fun showHelperMessage(message: String) {
        AlertDialog.Builder(context).apply {
            setTitle("")
            setMessage(message)
            setPositiveButton(context.getString(R.string.ok), DialogInterface.OnClickListener { _, _ -> })
            show()
        }
    }
}
