/*
 * Shows three labelled text inputs under one shared label and turns their states into a single
 * progress value for the group. The constructor inflates the layout and copies hints, limits,
 * input types, labels and error texts from XML attributes. It then gives the children new ids and
 * builds two lambdas that mark one field as failed or completed. onInputChanged applies a config
 * to each field and hands the field, its error text and both lambdas to onTextEntered. Each lambda
 * call updates one field's state, and calculateProgress then combines the three states into the
 * value passed to setProgress.
 */
package `in`.gov.braterex.digitalsky.user.ui.custom

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.TypedArray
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
import `in`.gov.braterex.digitalsky.user.utils.setEditTextInputType as applyInputType
import `in`.gov.braterex.digitalsky.user.utils.setMaxLength as applyMaxLength

class ThreeEditTextProgress : ProgressView {

    /**
     * These are the per-field states. Each starts at NOT_STARTED, and the error and noError
     * lambdas change it to ERROR or COMPLETED.
     */
    private var firstProgress = Progress.NOT_STARTED
    private var secondProgress = Progress.NOT_STARTED
    private var thirdProgress = Progress.NOT_STARTED
    /**
     * Takes an error text and an edit text id. It is assigned at the end of the constructor and
     * passed unchanged to every onTextEntered call.
     */
    private val error: (String, Int) -> (Unit)
    /**
     * Takes an edit text id and clears that field's error. It is built alongside error.
     */
    private val noError: (Int) -> (Unit)

    /**
     * These are the per-field error texts from XML, and each is empty when its attribute is
     * absent. Each is handed to onTextEntered together with its own field.
     */
    private var firstErrorMsg: String
    private var secondErrorMsg: String
    private var thirdErrorMsg: String


    @SuppressLint("Recycle")
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {

        // The layout has to be inflated first, because every child lookup below reads from it.
        inflate(context, R.layout.three_edit_text_with_progress, this)

        val styledAttributes: TypedArray =
            context.theme.obtainStyledAttributes(
                attrs,
                R.styleable.ThreeEditTextsWithProgress,
                0,
                0
            )
        // The finally block recycles the TypedArray even if one of the reads throws.
        try {
            // When an attribute is missing, maxLength falls back to 1 and inputType falls back to
            // 0.
            firstEditText().applyAttributes(
                hint = styledAttributes.getString(R.styleable.ThreeEditTextsWithProgress_first_edittext_hint),
                maxLength = styledAttributes.getInt(R.styleable.ThreeEditTextsWithProgress_first_edittext_max_length, 1),
                inputType = styledAttributes.getInt(R.styleable.ThreeEditTextsWithProgress_first_edittext_input_type, 0),
            )
            firstErrorLayout().applyAttributes(
                error = styledAttributes.getString(R.styleable.ThreeEditTextsWithProgress_first_edittext_layout_error)
            )

            secondEditText().applyAttributes(
                hint = styledAttributes.getString(R.styleable.ThreeEditTextsWithProgress_second_edittext_hint),
                maxLength = styledAttributes.getInt(R.styleable.ThreeEditTextsWithProgress_second_edittext_max_length, 1),
                inputType = styledAttributes.getInt(R.styleable.ThreeEditTextsWithProgress_second_edittext_input_type, 0),
            )
            secondErrorLayout().applyAttributes(
                error = styledAttributes.getString(R.styleable.ThreeEditTextsWithProgress_second_edittext_layout_error)
            )

            thirdEditText().applyAttributes(
                hint = styledAttributes.getString(R.styleable.ThreeEditTextsWithProgress_third_edittext_hint),
                maxLength = styledAttributes.getInt(R.styleable.ThreeEditTextsWithProgress_third_edittext_max_length, 1),
                inputType = styledAttributes.getInt(R.styleable.ThreeEditTextsWithProgress_third_edittext_input_type, 0),
            )
            thirdErrorLayout().applyAttributes(
                error = styledAttributes.getString(R.styleable.ThreeEditTextsWithProgress_third_edittext_layout_error)
            )

            label().text = styledAttributes.getString(R.styleable.ThreeEditTextsWithProgress_label) ?: ""
            firstLabel().text = styledAttributes.getString(R.styleable.ThreeEditTextsWithProgress_first_edittext_label) ?: ""
            secondLabel().text = styledAttributes.getString(R.styleable.ThreeEditTextsWithProgress_second_edittext_label) ?: ""
            thirdLabel().text = styledAttributes.getString(R.styleable.ThreeEditTextsWithProgress_third_edittext_label) ?: ""


            firstErrorMsg = styledAttributes.getString(R.styleable.ThreeEditTextsWithProgress_first_edittext_error) ?: ""
            secondErrorMsg = styledAttributes.getString(R.styleable.ThreeEditTextsWithProgress_second_edittext_error) ?: ""
            thirdErrorMsg = styledAttributes.getString(R.styleable.ThreeEditTextsWithProgress_third_edittext_error) ?: ""

            // Unlike the labels, a missing helper text is passed through as null rather than as an
            // empty string.
            helperText().text = styledAttributes.getString(R.styleable.ThreeEditTextsWithProgress_helper_text)
        } finally {
            styledAttributes.recycle()
        }
        // This runs after all attribute reads. The lambdas below read firstEditText().id and the
        // others at call time, so they compare against the generated ids.
        resetViewIds()

        // Matches the id against the first and second fields. Any other id, an unknown one
        // included, is treated as the third field. The matched field's state becomes ERROR and its
        // layout shows the text, and then progress is recomputed.
        error = { error, id ->

            when (id) {
                firstEditText().id -> {
                    firstProgress = Progress.ERROR
                    firstErrorLayout().error = error
                }
                secondEditText().id -> {
                    secondProgress = Progress.ERROR
                    secondErrorLayout().error = error
                }
                else -> {
                    thirdProgress = Progress.ERROR
                    thirdErrorLayout().error = error
                }
            }
            calculateProgress()

        }

        // The fallback here is different: any id other than the first or third field is treated as
        // the second. Setting the layout error to null removes the message that error showed.
        noError = {

            when (it) {
                firstEditText().id -> {
                    firstProgress = Progress.COMPLETED
                    firstErrorLayout().error = null
                }
                thirdEditText().id -> {
                    thirdProgress = Progress.COMPLETED
                    thirdErrorLayout().error = null
                }
                else -> {
                    secondProgress = Progress.COMPLETED
                    secondErrorLayout().error = null
                }
            }
            calculateProgress()

        }

    }


    /**
     * Gives each of the eleven children a fresh generated id, so the ids from the shared layout
     * don't repeat when several instances sit in one hierarchy.
     */
    override fun resetViewIds() {
        label().id = View.generateViewId()
        firstLabel().id = View.generateViewId()
        secondLabel().id = View.generateViewId()
        thirdLabel().id = View.generateViewId()
        firstEditText().id = View.generateViewId()
        firstErrorLayout().id = View.generateViewId()
        secondEditText().id = View.generateViewId()
        secondErrorLayout().id = View.generateViewId()
        thirdEditText().id = View.generateViewId()
        thirdErrorLayout().id = View.generateViewId()
        helperText().id = View.generateViewId()
    }

    private fun label() = childView<View>(R.id.label) as TextView
    private fun firstLabel(): TextView = childView(R.id.label_length)
    /**
     * These public accessors return the edit texts and their TextInputLayouts, so callers can read
     * input or set errors directly.
     */
    fun firstEditText(): EditText = childView<TextInputEditText>(R.id.edit_text_length)
    fun firstErrorLayout(): TextInputLayout = childView(R.id.error_layout_length)
    private fun secondLabel(): TextView = childView(R.id.label_breadth)
    fun secondEditText(): EditText = childView<TextInputEditText>(R.id.edit_text_breadth)
    fun secondErrorLayout(): TextInputLayout = childView(R.id.error_layout_breadth)
    private fun thirdLabel(): TextView = childView(R.id.label_height)
    fun thirdEditText(): EditText = childView<TextInputEditText>(R.id.edit_text_height)
    fun thirdErrorLayout(): TextInputLayout = childView(R.id.error_layout_height)
    private fun helperText() = childView<View>(R.id.helper_text) as TextView

    /**
     * Each of these wrappers forwards to the extension imported under another name, applyInputType
     * or applyMaxLength.
     */
    private fun setEditTextInputType(view: EditText, type: String) =
        view.applyInputType(type)

    private fun setEditTextMaxLength(view: EditText, maxLength: Int) =
        view.applyMaxLength(maxLength)

    /**
     * Call this after construction, because it hands over the error and noError lambdas built in
     * the constructor. Each field first gets its config's type and max_chars. It is then
     * registered with onTextEntered along with its own error text, while the optional callback is
     * shared by all three fields. Any config that is left out comes from
     * EditTextConfig.getConfig().
     */
    fun onInputChanged(
        callback: ((Int) -> Unit)? = null,
        firstEditTextConfig: EditTextConfig = EditTextConfig.getConfig(),
        secondEditTextConfig: EditTextConfig = EditTextConfig.getConfig(),
        thirdEditTextConfig: EditTextConfig = EditTextConfig.getConfig()
    ) {

        val firstEditText = firstEditText()
            .apply {
                setEditTextInputType(this, firstEditTextConfig.type)
                setEditTextMaxLength(this, firstEditTextConfig.max_chars)
            }

        onTextEntered(
            firstEditText, firstErrorMsg,
            error, noError,
            callback, firstEditTextConfig
        )

        val secondEditText = secondEditText()
            .apply {
                setEditTextInputType(this, secondEditTextConfig.type)
                setEditTextMaxLength(this, secondEditTextConfig.max_chars)
            }

        onTextEntered(
            secondEditText, secondErrorMsg,
            error, noError,
            callback, secondEditTextConfig
        )

        // The third field uses also, so the registration receives the same configured EditText
        // that apply returned.
        thirdEditText()
            .apply {
                setEditTextInputType(this, thirdEditTextConfig.type)
                setEditTextMaxLength(this, thirdEditTextConfig.max_chars)
            }
            .also {
                onTextEntered(
                    it, thirdErrorMsg,
                    error, noError,
                    callback, thirdEditTextConfig
                )
            }

    }

    /**
     * Combines the three states in priority order. If all are NOT_STARTED the result is
     * NOT_STARTED; otherwise any ERROR gives ERROR; otherwise all COMPLETED gives COMPLETED, and
     * anything else gives IN_PROGRESS. Example: COMPLETED, NOT_STARTED, COMPLETED is not all
     * NOT_STARTED and has no ERROR, but it is not all COMPLETED, so the result is IN_PROGRESS.
     */
    private fun calculateProgress() {
        setProgress(when {
            firstProgress == Progress.NOT_STARTED &&
                    secondProgress == Progress.NOT_STARTED &&
                    thirdProgress == Progress.NOT_STARTED -> Progress.NOT_STARTED
            firstProgress != Progress.ERROR &&
                    secondProgress != Progress.ERROR &&
                    thirdProgress != Progress.ERROR -> {
                if (
                    firstProgress == Progress.COMPLETED &&
                    secondProgress == Progress.COMPLETED &&
                    thirdProgress == Progress.COMPLETED
                ) {
                    Progress.COMPLETED
                } else {
                    Progress.IN_PROGRESS
                }
            }
            else -> {
                Progress.ERROR
            }
        })
    }

    /**
     * Only the first and second fields receive the listener; the third field is left as it is.
     */
    fun handleEditorAction(onEditorActionListener: TextView.OnEditorActionListener) {
        firstEditText().setOnEditorActionListener(onEditorActionListener)
        secondEditText().setOnEditorActionListener(onEditorActionListener)
    }

    /**
     * Sets the text on whichever layout is passed in without changing the stored states, so the
     * group's progress is not recalculated.
     */
    fun setErrorMessage(errorLayout: TextInputLayout, message: String){
        errorLayout.error = message
    }

}
