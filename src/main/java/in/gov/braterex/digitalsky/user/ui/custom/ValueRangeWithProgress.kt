/*
 * Lets the user enter a numeric range in two fields and reports one combined progress for the
 * pair. After inflating its layout it reads labels, hints, input types, hint colors, suffixes and
 * per-field error messages from XML attributes, then gives every child view a freshly generated
 * id. onInputChanged must be called to hook both fields to the shared error and noError handlers,
 * which record each field's own progress and error text. Whenever a field becomes valid, the two
 * numbers are compared, and calculateProgress folds both field states into the view's progress.
 */
package `in`.gov.braterex.digitalsky.user.ui.custom

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.TextView

import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

import `in`.gov.braterex.digitalsky.user.R
import `in`.gov.braterex.digitalsky.user.ui.screens.account_creation.common.helpers.EditTextConfig
import `in`.gov.braterex.digitalsky.user.ui.screens.common.Progress
import `in`.gov.braterex.digitalsky.user.utils.applyAttributes
import `in`.gov.braterex.digitalsky.user.utils.setEditTextInputType
import `in`.gov.braterex.digitalsky.user.utils.setMaxLength

class ValueRangeWithProgress(context: Context, attrs: AttributeSet) :
    ProgressView(context, attrs) {

    private var mShouldShowEditTextSuffix: Boolean = false
    /**
     * Per-field states kept apart from the inherited progress; only calculateProgress combines
     * them into the view's progress.
     */
    private var secondProgress = Progress.NOT_STARTED
    private var firstProgress = Progress.NOT_STARTED
    private var firstErrorMsg: String = ""
    private var secondErrorMsg: String = ""
    /**
     * Shared by both fields; the view id passed in picks the field, and any id other than the
     * first edit text's is treated as the second field.
     */
    private val error: (String, Int) -> Unit
    private val noError: (Int) -> Unit

    init {
        setUpView(context, attrs)

        error = { errorMsg, viewId ->
            if (viewId == firstEditText().id) {
                firstProgress = Progress.ERROR
                firstErrorLayout().error = errorMsg
            } else {
                secondProgress = Progress.ERROR
                secondErrorLayout().error = errorMsg
            }
            calculateProgress()
        }

        // Runs checkValues before calculateProgress so that a range error it sets on the first
        // field is already counted in the combined progress.
        noError = { viewId ->
            if (viewId == firstEditText().id) {
                firstProgress = Progress.COMPLETED
                firstErrorLayout().error = null
            } else {
                secondProgress = Progress.COMPLETED
                secondErrorLayout().error = null
            }
            checkValues()
            calculateProgress()
        }
    }

    private fun setUpView(context: Context, attrs: AttributeSet) {
        inflate(context, R.layout.value_range_with_progress, this)

        val typedArray = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.ValueRangeTwoEditTextWithProgress,
            0,
            0
        )
        try {
            title.text = typedArray.getString(R.styleable.ValueRangeTwoEditTextWithProgress_label)
            helperText.text = typedArray.getString(R.styleable.ValueRangeTwoEditTextWithProgress_helper_text)

            mShouldShowEditTextSuffix = typedArray.getBoolean(R.styleable.ValueRangeTwoEditTextWithProgress_showEditTextSuffix, false)

            /** First */
            val firstHint = typedArray.getString(R.styleable.ValueRangeTwoEditTextWithProgress_fromHint)
            val fromInputType = typedArray.getInt(R.styleable.ValueRangeTwoEditTextWithProgress_fromInputType, 0)
            firstEditText().applyAttributes(firstHint, inputType = fromInputType)
            firstEditText().setOnClickListener {
                secondEditText().requestFocus()
            }

            /** Second */
            val secondHint = typedArray.getString(R.styleable.ValueRangeTwoEditTextWithProgress_toHint)
            val toInputType = typedArray.getInt(R.styleable.ValueRangeTwoEditTextWithProgress_toInputType, 0)
            secondEditText().applyAttributes(secondHint, inputType = toInputType)

            /** Errors */
            firstErrorLayout().applyAttributes(hintColor = typedArray.getColor(R.styleable.ValueRangeTwoEditTextWithProgress_fromHintColor, context.getColor(R.color.black)), suffix = typedArray.getString(R.styleable.ValueRangeTwoEditTextWithProgress_fromSuffixText))
            secondErrorLayout().applyAttributes(hintColor = typedArray.getColor(R.styleable.ValueRangeTwoEditTextWithProgress_toHintColor, context.getColor(R.color.black)), suffix = typedArray.getString(R.styleable.ValueRangeTwoEditTextWithProgress_toSuffixText))

            /** Error messages */
            firstErrorMsg = typedArray.getString(R.styleable.ValueRangeTwoEditTextWithProgress_fromErrorMsg)?:""
            secondErrorMsg = typedArray.getString(R.styleable.ValueRangeTwoEditTextWithProgress_toErrorMsg)?:""

        } finally {
            // Recycled in finally so the styled attribute array is released even if reading an
            // attribute throws.
            typedArray.recycle()
        }

        // Replaces the ids of all seven child views with generated ones; error and noError later
        // tell the fields apart by comparing against firstEditText().id.
        resetViewIds()
    }

    override fun resetViewIds() {
        toField.id = View.generateViewId()
        title.id = View.generateViewId()
        firstErrorLayout().id = View.generateViewId()
        secondErrorLayout().id = View.generateViewId()
        firstEditText().id = View.generateViewId()
        secondEditText().id = View.generateViewId()
        helperText.id = View.generateViewId()
    }

    val toField: TextView
        get() = childView(R.id.label_payload_to)
    val title: TextView
        get() = childView(R.id.label)
    fun firstErrorLayout(): TextInputLayout = childView(R.id.error_layout_1)
    fun secondErrorLayout(): TextInputLayout = childView(R.id.error_layout_2)
    fun firstEditText(): TextInputEditText = childView(R.id.edit_text_1)
    fun secondEditText(): TextInputEditText = childView(R.id.edit_text_2)
    val helperText: TextView
        get() = childView(R.id.helper_text)

    private fun setEditTextInputType(editText: EditText, inputType: String) {
        editText.setEditTextInputType(inputType)
    }

    private fun setEditTextMaxLength(editText: EditText, maxLength: Int) {
        editText.setMaxLength(maxLength)
    }

    /**
     * Applies each config's type and character limit to its field, then registers the field with
     * onTextEntered using its own error message and the shared handlers; both configs default to
     * EditTextConfig.getConfig().
     */
    fun onInputChanged(
        callback: ((viewId: Int) -> Unit)? = null,
        firstEditTextConfig:EditTextConfig = EditTextConfig.getConfig(),
        secondEditTextConfig:EditTextConfig = EditTextConfig.getConfig()
    ) {
        firstEditText().apply {
            setEditTextInputType(this, firstEditTextConfig.type)
            setEditTextMaxLength(this, firstEditTextConfig.max_chars)
            // The qualifier is needed because inside apply a bare error would resolve to the edit
            // text's own error property rather than this view's handler.
            onTextEntered(this, firstErrorMsg, this@ValueRangeWithProgress.error, noError, callback, firstEditTextConfig)
        }
        secondEditText().apply {
            setEditTextInputType(this, secondEditTextConfig.type)
            setEditTextMaxLength(this, secondEditTextConfig.max_chars)
            onTextEntered(this, secondErrorMsg, this@ValueRangeWithProgress.error, noError, callback, secondEditTextConfig)
        }
    }

    /**
     * Does nothing unless both fields parse as doubles. For example 10 and 5 marks the first field
     * with the range error, while 5 and 10 clears the first field only if its current error is
     * exactly that range message, so other validation errors stay in place.
     */
    private fun checkValues() {
        val first = firstEditText().text.toString().toDoubleOrNull() ?: return
        val second = secondEditText().text.toString().toDoubleOrNull() ?: return

        if (first > second) {
            firstProgress = Progress.ERROR
            firstErrorLayout().error = context.getString(R.string.value_range_error)
        } else if (firstErrorLayout().error?.toString() == context.getString(R.string.value_range_error)) {
            firstProgress = Progress.COMPLETED
            firstErrorLayout().error = null
        }
    }

    /**
     * States are checked in priority order: any NOT_STARTED wins, then any ERROR, then any
     * IN_PROGRESS. For example first ERROR and second NOT_STARTED gives NOT_STARTED, while first
     * COMPLETED and second ERROR gives ERROR.
     */
    private fun calculateProgress() {
        progress = when {
            firstProgress == Progress.NOT_STARTED ||
                    secondProgress == Progress.NOT_STARTED -> Progress.NOT_STARTED
            firstProgress == Progress.ERROR ||
                    secondProgress == Progress.ERROR -> Progress.ERROR
            firstProgress == Progress.IN_PROGRESS || secondProgress == Progress.IN_PROGRESS -> Progress.IN_PROGRESS
            else -> Progress.COMPLETED
        }
    }
}
