/*
 * A base vertical LinearLayout for form rows that carries a title and a Progress state, and that
 * validates EditText input as the user types. The init block reads both values from the
 * ProgressView styleable attributes. onTextEntered attaches a TextWatcher to an EditText. The type
 * in EditTextConfig picks one of two checks: a length check, plus a value range for NUMBER and
 * DECIMAL, or a regex that getInputType and getRegex supply for eight named types. Either check
 * reports through the errorFun or noErrorFun callbacks and then calls the optional callback.
 */
package `in`.gov.braterex.digitalsky.user.ui.custom

import android.content.Context
import android.content.res.TypedArray
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.Patterns
import android.widget.EditText
import android.widget.LinearLayout
import `in`.gov.braterex.digitalsky.user.R
import `in`.gov.braterex.digitalsky.user.constants.INPUT_TYPE
import `in`.gov.braterex.digitalsky.user.ui.screens.account_creation.common.helpers.EditTextConfig
import `in`.gov.braterex.digitalsky.user.ui.screens.common.Progress
import `in`.gov.braterex.digitalsky.user.utils.PolicyUtils
import java.util.regex.Pattern

abstract class ProgressView(context: Context, attributeSet: AttributeSet): LinearLayout(context,attributeSet) {

    var progressTitle: String = ""
    // The Java-style setter some screens call; another JVM name, so it doesn't clash with the property's own.
    @JvmName("updateProgressTitle") fun setProgressTitle(title: String) { progressTitle = title }
    /**
     * The property's accessors get other JVM names, so they don't clash with the explicit
     * getProgress and setProgress below.
     */
    @get:JvmName("getProgressValue") @set:JvmName("setProgressValue")
    var progress: Progress = Progress.NOT_STARTED

    fun getProgress() = progress
    fun setProgress(progress: Progress) { this.progress = progress }

    init {
        orientation = VERTICAL
        // Each subclass also gets its title and starting state from the layout XML through these
        // attributes.
        val typedArray: TypedArray = context.theme.obtainStyledAttributes(attributeSet,R.styleable.ProgressView, 0, 0)

        try{
            this.progressTitle = typedArray.getString(R.styleable.ProgressView_progressTitle)?:""
            // The attribute is used as an ordinal into Progress.values(): 1 picks the second
            // constant, and an absent attribute gives -1, which falls back to NOT_STARTED.
            val progressStatus: Int = typedArray.getInt(R.styleable.ProgressView_progressStatus,-1)
            this.progress = if(progressStatus>=0){
                Progress.values()[progressStatus]
            } else {
                Progress.NOT_STARTED
            }

        }finally{
            // Recycling in finally frees the TypedArray even if reading an attribute throws.
            typedArray.recycle()
        }
    }

    /**
     * Each call adds one more watcher, so calling it twice on one EditText validates every edit
     * twice. The errorMsg is passed to errorFun on every length or regex failure.
     */
    fun onTextEntered(editText: EditText, errorMsg: String, errorFun: (String, Int) -> Unit, noErrorFun: (Int) -> Unit, callback : ((Int) -> Unit)? = null, config: EditTextConfig = EditTextConfig.getConfig()
    ) {

        editText.addTextChangedListener(object: TextWatcher{
            override fun afterTextChanged(edt: Editable?) {
                // Types without a regex are validated by length and, for numbers, by value range
                if(config.type != INPUT_TYPE.EMAIL.name && config.type != INPUT_TYPE.PASSWORD.name
                    && config.type != INPUT_TYPE.UUID.name && config.type != INPUT_TYPE.GSTIN.name
                    && config.type != INPUT_TYPE.CIN.name && config.type != INPUT_TYPE.PAN.name
                    && config.type != INPUT_TYPE.FLIGHT_PLAN_ID.name && config.type != INPUT_TYPE.TWO_DIGIT_DECIMAL.name) {
                    // When min_chars equals max_chars, only an exact length passes: with both at
                    // 6, five characters go to errorFun. max_chars must not be null here, or the
                    // !! throws.
                    if(config.max_chars!! == config.min_chars) {
                        if(edt?.length == config.max_chars){
                            noErrorFun(editText.id)
                        }else{
                            errorFun(errorMsg,editText.id)
                        }
                        // The id passed to the callback is this view's id, not the EditText's.
                        callback?.invoke(id)
                    }
                    else {
                        if (edt != null) {
                            // Inclusive range: with min 3 and max 10, "abc" passes and "ab" goes
                            // to errorFun.
                            if (config.min_chars!! <= edt.length && edt.length <= config.max_chars!!) {
                                noErrorFun(editText.id)
                            }
                            else {
                                errorFun(errorMsg,editText.id)
                            }
                            callback?.invoke(id)
                        }
                        else{
                            // A null Editable ends validation with an exception rather than a
                            // report.
                            throw NullPointerException()
                        }
                    }
                    // This range check runs after the length check has already reported, so the
                    // later errorFun or noErrorFun call wins. For example, with min 1.0 and max
                    // 100.0, "150" passes a 1 to 5 length rule, then fails with "Value should be
                    // between 1 and 100".
                    if (config.type == INPUT_TYPE.NUMBER.name ) {
                        (config.min_value as Double?)?.let {min ->
                            (config.max_value as Double?)?.let { max ->
                                editText.text.toString().toIntOrNull()?.let {num ->
                                    if (num < min || num > max) {
                                        errorFun(
                                            "Value should be between ${
                                                min.toInt()
                                            } and ${max.toInt()}",
                                            editText.id
                                        )
                                    } else {
                                        noErrorFun(editText.id)
                                    }
                                    callback?.invoke(id)
                                }
                            }
                        }
                    }
                    else if(config.type == INPUT_TYPE.DECIMAL.name ){
                        (config.min_value as Double?)?.let {min ->
                            (config.max_value as Double?)?.let { max ->
                                editText.text.toString().toDoubleOrNull()?.let {num ->
                                    if (num < min || num > max) {
                                        // The bounds print as Doubles here, so 0.5 and 2.0 give
                                        // "Value should be between 0.5 and 2.0".
                                        errorFun(
                                            "Value should be between $min and $max",
                                            editText.id
                                        )
                                    } else {
                                        noErrorFun(editText.id)
                                    }
                                    callback?.invoke(id)
                                }
                            }
                        }
                    }

                } else {
                    // Only the eight regex-backed types reach this branch, so the TEXT fallback in
                    // getInputType is never hit from here.
                    val pattern = getRegex(getInputType(config.type!!))
                    // matches() needs the whole text to fit the pattern: for TWO_DIGIT_DECIMAL
                    // "12.50" passes, but "12.5" and "12.505" fail.
                    if (editText.text != null && !Pattern.compile(pattern).matcher(editText.text).matches()) {
                        errorFun(errorMsg,editText.id)
                    } else {
                        noErrorFun(editText.id)
                    }
                    callback?.invoke(id)
                }

            }


            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })
    }

    /**
     * Turns the config's type string back into its enum constant by comparing names. Any unmatched
     * string becomes TEXT.
     */
    private fun getInputType(type: String): INPUT_TYPE {
        return when {
            type == INPUT_TYPE.EMAIL.name -> {
                INPUT_TYPE.EMAIL
            }
            type == INPUT_TYPE.PASSWORD.name -> {
                INPUT_TYPE.PASSWORD
            }
            type == INPUT_TYPE.UUID.name -> {
                INPUT_TYPE.UUID
            }
            type == INPUT_TYPE.GSTIN.name -> {
                INPUT_TYPE.GSTIN
            }
            type == INPUT_TYPE.CIN.name -> {
                INPUT_TYPE.CIN
            }
            type == INPUT_TYPE.PAN.name -> {
                INPUT_TYPE.PAN
            }
            type == INPUT_TYPE.FLIGHT_PLAN_ID.name -> {
                INPUT_TYPE.FLIGHT_PLAN_ID
            }
            type == INPUT_TYPE.TWO_DIGIT_DECIMAL.name -> {
                INPUT_TYPE.TWO_DIGIT_DECIMAL
            }
            else -> {
                INPUT_TYPE.TEXT
            }
        }
    }

    /**
     * The returned string goes straight to Pattern.compile. EMAIL reuses the Android Patterns
     * address pattern, and PASSWORD takes its pattern from PolicyUtils.
     */
    private fun getRegex(inputType: INPUT_TYPE): String {
        return when(inputType) {
            INPUT_TYPE.EMAIL -> {
                Patterns.EMAIL_ADDRESS.toString()
            }
            INPUT_TYPE.PASSWORD -> {
                PolicyUtils.getPasswordRegex()
            }
            INPUT_TYPE.UUID -> {
                "[0-9a-fA-F]{8}\\-[0-9a-fA-F]{4}\\-[0-9a-fA-F]{4}\\-[0-9a-fA-F]{4}\\-[0-9a-fA-F]{12}"
            }
            INPUT_TYPE.GSTIN -> {
                "^[0-9]{2}[a-zA-Z]{5}[0-9]{4}[a-zA-Z]{1}[1-9]{1}[a-zA-Z]{1}[1-9a-zA-Z]{1}$"
            }
            INPUT_TYPE.CIN -> {
                "^([LU]{1})([0-9]{5})([A-Za-z]{2})([0-9]{4})([A-Za-z]{3})([0-9]{6})$"
            }
            INPUT_TYPE.PAN -> {
                "[a-zA-Z]{5}[0-9]{4}[a-zA-Z]{1}"
            }
            INPUT_TYPE.FLIGHT_PLAN_ID -> {
                "[0-9a-fA-F]{8}\\-[0-9a-fA-F]{4}\\-[0-9a-fA-F]{4}\\-[0-9a-fA-F]{4}\\-[0-9a-fA-F]{12}"
            }
            INPUT_TYPE.TWO_DIGIT_DECIMAL -> {
                "[0-9]+\\.[0-9]{2}"
            }
            else -> {
                ""
            }
        }
    }

    /**
     * Subclasses give their inflated children fresh ids here.
     */
    abstract fun resetViewIds()
}
