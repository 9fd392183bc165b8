/*
 * A form field that lets the user pick a date from a platform dialog, and optionally a time as
 * well, then shows the result in a text input and reports progress to a caller. Init inflates the
 * layout, reads the styled attributes and makes a tap on the text field open a DatePickerDialog
 * limited by mMinDate and mMaxDate. When time mode is on, choosing a date leads into timePicker,
 * which adds a formatted time to the text. outputValueTxt is the shared result: the date listener
 * writes it, the time listener appends to it, the error handler clears it and getISODateAndTime
 * parses it. onInputChanged must be called to register the callback and to pass the error and
 * noError handlers to onTextEntered.
 */
package `in`.gov.braterex.digitalsky.user.ui.custom

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import `in`.gov.braterex.digitalsky.user.R
import `in`.gov.braterex.digitalsky.user.constants.INPUT_TYPE
import `in`.gov.braterex.digitalsky.user.ui.screens.account_creation.common.helpers.EditTextConfig
import `in`.gov.braterex.digitalsky.user.ui.screens.common.Progress
import `in`.gov.braterex.digitalsky.user.utils.AppUtils
import `in`.gov.braterex.digitalsky.user.utils.DateUtil
import `in`.gov.braterex.digitalsky.user.utils.applyAttributes
import java.text.DateFormatSymbols
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class EditTextDateWithProgress(context: Context, attrs: AttributeSet) : ProgressView(context,
    attrs
) {
    /**
     * Null until onInputChanged sets it; updateProgress calls it with this view's id after every
     * progress change.
     */
    private var mProgressCallback: ((id: Int) -> Unit)? = null
    /**
     * Stays empty until a time is first chosen; the time dialog's cancel handler treats empty as
     * "no time given".
     */
    private var mTimeValue:String=""

    private var errorMsg: String = ""
    private val mCalenderInstance: Calendar = Calendar.getInstance()
    /**
     * These start as today and then hold the last chosen date, so reopening the picker starts from
     * the previous choice.
     */
    var mYear: Int = mCalenderInstance.get(Calendar.YEAR)
    var mMonth: Int = mCalenderInstance.get(Calendar.MONTH)
    var mDay: Int = mCalenderInstance.get(Calendar.DAY_OF_MONTH)

    private var mHour: Int = mCalenderInstance.get(Calendar.HOUR_OF_DAY)
    private var mMinute: Int = mCalenderInstance.get(Calendar.MINUTE)

    var mDisplayTimePicker:Boolean=false
    var mMinDate:Long?= null
    /**
     * A null bound is not applied to the dialog, so by default only the upper limit from DateUtil
     * is enforced.
     */
    var mMaxDate:Long?= DateUtil.getDefaultMaxDate()
    var outputValueTxt: String = ""


    init {
        inflate(context, R.layout.edittext_with_date_field, this)
        val typedArray =
            context.theme.obtainStyledAttributes(
                attrs,
                R.styleable.EditTextNonFocusableWithDateField,
                0,
                0
            )

        try {
            editText().applyAttributes(typedArray.getString(R.styleable.EditTextNonFocusableWithDateField_etHint))
            editText().setOnClickListener {
                AppUtils.hideSoftKeyboard(context, it)
                val datePicker = DatePickerDialog(
                    context, DatePickerDialog.OnDateSetListener { _, year, monthOfYear, dayOfMonth ->
                        mYear = year
                        mMonth = monthOfYear
                        mDay = dayOfMonth
                        // In time mode the field is not updated yet; outputValueTxt holds only the
                        // date until the time listener appends to it.
                        outputValueTxt = DateUtil.formatDateReadable(year, monthOfYear, dayOfMonth)
                        if (mDisplayTimePicker) {
                            timePicker()
                        }else{
                            editText().setText(outputValueTxt)
                        }
                    }, mYear, mMonth, mDay
                )
                // The bounds are read each time the dialog is built, so setMinDate and setMaxDate
                // take effect on the next tap.
                mMaxDate?.let {
                    datePicker.datePicker.maxDate = it
                }
                mMinDate?.let {
                    datePicker.datePicker.minDate = it
                }
                datePicker.show()
            }
            errorMsg = typedArray.getString(R.styleable.EditTextNonFocusableWithDateField_etErrorMsg) ?: ""
            helperText().text = typedArray.getString(R.styleable.EditTextNonFocusableWithDateField_helperText)
            label().text = typedArray.getString(R.styleable.EditTextNonFocusableWithDateField_label) ?: ""
        } finally {
            typedArray.recycle()
        }

        // Gives each child a generated id, so several instances of this view in one hierarchy do
        // not share the layout's fixed child ids.
        resetViewIds()
    }

    /**
     * Clears outputValueTxt, so getISODateAndTime cannot be used after an error until a new value
     * is chosen.
     */
    private val error: (String, Int) -> Unit = { errorMsg, _ ->
        progress = Progress.ERROR
        errorLayout().error = errorMsg
        outputValueTxt = ""
    }

    private val noError: (Int) -> Unit = {
        progress = Progress.COMPLETED
        errorLayout().error = null
        outputValueTxt = editText().text.toString()
    }

    /**
     * Every state reaches the callback, including states other than ERROR and COMPLETED, which run
     * no handler.
     */
    private fun updateProgress(currentProgress: Progress) {
        progress = currentProgress
        when (progress) {
            Progress.ERROR -> {
                error.invoke(errorMsg, id)
            }

            Progress.COMPLETED -> {
                noError.invoke(id)
            }
            else -> {}
        }
        mProgressCallback?.invoke(id)
    }

    internal fun timePicker() {
        val cal = Calendar.getInstance()
        val timeSetListener = TimePickerDialog.OnTimeSetListener { _, hour, minute ->
            mHour = hour
            mMinute = minute
            cal.set(Calendar.HOUR_OF_DAY, hour)
            cal.set(Calendar.MINUTE, minute)

            // The 12-hour pattern with English markers turns 14:05 into "02:05 PM".
            val sdf = SimpleDateFormat("hh:mm aaa", Locale.ENGLISH)
            mTimeValue = sdf.format(cal.time)
            // Append the chosen time to the already selected date
            outputValueTxt+=" "+mTimeValue
            editText().setText(outputValueTxt)
            updateProgress(Progress.COMPLETED)
        }
        val dialog = TimePickerDialog(
            context, timeSetListener, mHour, mMinute, false
        )
        // Cancelling after an earlier time was set puts back the field's current text. This
        // discards the date-only value the date listener has just written.
        dialog.setOnCancelListener {
            if (mTimeValue.isEmpty()) {
                updateProgress(Progress.ERROR)
            } else {
                outputValueTxt = editText().text.toString()
            }
        }
        dialog.show()
    }

    override fun resetViewIds() {
        editText().id = View.generateViewId()
        errorLayout().id = View.generateViewId()
        label().id = View.generateViewId()
        helperText().id = View.generateViewId()
    }

    fun editText(): EditText = childView<TextInputEditText>(R.id.edit_text)
    fun errorLayout(): TextInputLayout = childView(R.id.error_layout)
    fun label() = childView(R.id.label) as TextView
    fun helperText() = childView(R.id.helperText) as TextView
    /**
     * With time mode off, displayed text such as "09 Mar 2021" becomes "2021-03-09".
     */
    fun getSelectedValue(): String {
        return when (mDisplayTimePicker) {
            true -> DateUtil.getFormattedDateWithoutUTC(
                editText().text.toString(),
                "yyyy-MM-dd hh:mm aaa",
                "dd MMM yyyy hh:mm aaa"
            )
            false -> DateUtil.getFormattedDateWithoutUTC(
                editText().text.toString(),
                "dd MMM yyyy",
                "yyyy-MM-dd"
            )
        }

    }
    /**
     * The time-mode flag set here decides which dialog chain runs on tap and which patterns the
     * getters use.
     */
    fun onInputChanged(callback: ((Int) -> Unit)? = null,isTimePickerRequired:Boolean=false){
        mProgressCallback = callback
        mDisplayTimePicker = isTimePickerRequired
        val etConfig = EditTextConfig.getConfig(inputType = INPUT_TYPE.TEXT.name)
        onTextEntered(editText(),errorMsg,error,noError,callback,etConfig)
    }

    fun setMinDate(minDate: Long?){
        mMinDate = minDate
    }
    fun setMaxDate(maxDate: Long?){
        mMaxDate = maxDate
    }

    /**
     * Parses the display text back with the display pattern. SimpleDateFormat.parse throws
     * ParseException when outputValueTxt is empty or does not match. A date without a time parses
     * as midnight in the default time zone.
     */
    fun getISODateAndTime(): String {
        val sdf3: SimpleDateFormat = if (mDisplayTimePicker) {
            // The date part is written in the default locale and the time with English AM/PM markers.
            SimpleDateFormat("dd MMM yyyy hh:mm aaa").apply {
                dateFormatSymbols = dateFormatSymbols.apply { amPmStrings = DateFormatSymbols(Locale.ENGLISH).amPmStrings }
            }
        } else {
            SimpleDateFormat("dd MMM yyyy")
        }
        val date = sdf3.parse(outputValueTxt)
        return DateUtil.getFormattedDate(date.time, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
    }
}
