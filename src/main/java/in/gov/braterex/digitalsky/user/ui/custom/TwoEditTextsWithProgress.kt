/*
 * Custom view that pairs two text inputs under one label and helper text, and folds the check
 * result of each input into one overall progress passed to the inherited setProgress. Construction
 * inflates the layout, copies the XML attributes onto both inputs and their error layouts, keeps
 * the per-field error messages, and then gives the children new ids. onInputChanged must be called
 * to set the input rules and hook each field to onTextEntered. Results come back through the error
 * and noError lambdas, which set that field's progress and error text and then recompute the
 * overall state from both fields, or from the first alone when the second is optional.
 */
package `in`.gov.braterex.digitalsky.user.ui.custom

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import `in`.gov.braterex.digitalsky.user.R
import `in`.gov.braterex.digitalsky.user.ui.screens.account_creation.common.helpers.EditTextConfig
import `in`.gov.braterex.digitalsky.user.ui.screens.common.Progress
import `in`.gov.braterex.digitalsky.user.utils.applyAttributes
import `in`.gov.braterex.digitalsky.user.utils.setEditTextInputType as applyInputType
import `in`.gov.braterex.digitalsky.user.utils.setMaxLength

class TwoEditTextsWithProgress(context: Context, attrs: AttributeSet) : ProgressView(context, attrs) {
    /**
     * When true, the overall progress follows only the first field. onInputChanged sets it, and
     * error and noError read it on every result.
     */
    private var mIfSecondFieldOptional: Boolean = false

    /**
     * Progress of the first text field
     */
    var firstProgress = Progress.NOT_STARTED


    /**
     * Progress of the second text field
     */
    var secondProgress = Progress.NOT_STARTED

    /**
     * Read from XML during construction and handed to onTextEntered in onInputChanged; empty when
     * the attribute is missing.
     */
    private var firstErrorMsg: String = ""
    private var secondErrorMsg: String = ""

    init {
        // Inflating with this view as root attaches the layout's children to it, and the child
        // lookups below depend on that.
        LinearLayout.inflate(context, R.layout.two_edit_texts_with_progress, this)

        // The typed array has to be recycled once read, so every read sits inside try, and finally
        // releases the array even if one read throws.
        val array = context.theme.obtainStyledAttributes(
                attrs, R.styleable.TwoEditTextsWithProgress, 0, 0)
        try {
            firstEditText().apply {
                applyAttributes(
                        array.getString(R.styleable.TwoEditTextsWithProgress_first_edittext_hint),
                        array.getInt(R.styleable.TwoEditTextsWithProgress_first_edittext_input_type, 1),
                        array.getInt(R.styleable.TwoEditTextsWithProgress_first_edittext_max_length, 0)
                )
            }

            secondEditText().apply {
                applyAttributes(
                        array.getString(R.styleable.TwoEditTextsWithProgress_second_edittext_hint),
                        array.getInt(R.styleable.TwoEditTextsWithProgress_second_edittext_input_type, 1),
                        array.getInt(R.styleable.TwoEditTextsWithProgress_second_edittext_max_length, 0)
                )
            }


            firstErrorLayout().apply {
                applyAttributes(
                        stateIcon = array.getDrawable(R.styleable.TwoEditTextsWithProgress_first_edittext_state_icon),
                        hintColor = array.getColor(R.styleable.TwoEditTextsWithProgress_first_edittext_hint_color, context.getColor(R.color.black)),
                        endIconEnabled = array.getBoolean(R.styleable.TwoEditTextsWithProgress_first_edittext_end_icon_enabled, false),
                        hint = array.getString(R.styleable.TwoEditTextsWithProgress_first_edittext_layout_hint)
                )
            }

            secondErrorLayout().apply {
                applyAttributes(
                        stateIcon = array.getDrawable(R.styleable.TwoEditTextsWithProgress_second_edittext_state_icon),
                        hintColor = array.getColor(R.styleable.TwoEditTextsWithProgress_second_edittext_hint_color, context.getColor(R.color.black)),
                        endIconEnabled = array.getBoolean(R.styleable.TwoEditTextsWithProgress_second_edittext_end_icon_enabled, false),
                        hint = array.getString(R.styleable.TwoEditTextsWithProgress_second_edittext_layout_hint)
                )
            }

            //Set label text
            label().text = array.getString(R.styleable.TwoEditTextsWithProgress_label) ?: ""
            firstErrorMsg = array.getString(R.styleable.TwoEditTextsWithProgress_first_edittext_error) ?: ""
            secondErrorMsg = array.getString(R.styleable.TwoEditTextsWithProgress_second_edittext_error) ?: ""
            //Set help text
            helperText().text = array.getString(R.styleable.TwoEditTextsWithProgress_helper_text)

        } finally {
            array.recycle()
        }
        //This trick is done to make ids unique in every view
        resetViewIds()

    }

    /**
     * The layouts, label and helper text are given new ids as well as the inputs. error and
     * noError later compare the reported field id against firstEditText().id as it stands after
     * this.
     */
    override fun resetViewIds() {
        firstEditText().id = View.generateViewId()
        firstErrorLayout().id = View.generateViewId()
        helperText().id = View.generateViewId()
        label().id = View.generateViewId()
        secondEditText().id = View.generateViewId()
        secondErrorLayout().id = View.generateViewId()
    }

    /**
     * Returns the first edit text object
     */
    fun firstEditText(): EditText = childView<TextInputEditText>(R.id.edit_text_1)

    private fun firstErrorLayout(): TextInputLayout = childView(R.id.error_layout_1)

    fun label(): TextView = childView<View>(R.id.label) as TextView

    /**
     * Returns the second edit text object
     */
    fun secondEditText(): EditText = childView<TextInputEditText>(R.id.edit_text_2)

    /**
     * Returns the second edittext error layout
     */
    fun secondErrorLayout(): TextInputLayout = childView(R.id.error_layout_2)

    fun helperText(): TextView = childView<View>(R.id.helper_text) as TextView

    /**
     * The import alias keeps this call from resolving to this member extension of the same name,
     * which would take priority and call itself.
     */
    private fun EditText.setEditTextInputType(inputType: String) {
        applyInputType(inputType)
    }

    private fun EditText.setEditTextMaxLength(maxLength: Int) {
        setMaxLength(maxLength)
    }

    //This will run when onTextEntered gets some error
    private val error = { errorMsg: String, fieldId: Int ->
        if (fieldId == firstEditText().id) {
            // Marks the first field failed and shows errorMsg under it. Any id that is not the
            // first edit text's falls to the else branch and counts as the second field.
            firstProgress = Progress.ERROR
            firstErrorLayout().apply {
                error = errorMsg
            }
        } else {
            secondProgress = Progress.ERROR
            secondErrorLayout().apply {
                error = errorMsg
            }
        }
        if (mIfSecondFieldOptional)
            calculateProgressIfSecondFieldOptional()
        else
            calculateProgress()
    }

    //This will run when onTextEntered doesn't get any error
    private val noError = { fieldId: Int ->
        if (fieldId == firstEditText().id) {
            firstProgress = Progress.COMPLETED
            firstErrorLayout().apply {
                // Setting error to null removes the message that the error lambda showed for the
                // same field.
                error = null
            }
        } else {
            secondProgress = Progress.COMPLETED
            secondErrorLayout().apply {
                error = null
            }
        }

        if (mIfSecondFieldOptional)
            calculateProgressIfSecondFieldOptional()
        else
            calculateProgress()
    }

    fun onInputChanged(
            callback: ((Int) -> Unit)? = null,
            firstEditTextConfig: EditTextConfig = EditTextConfig.getConfig(),
            secondEditTextConfig: EditTextConfig = EditTextConfig.getConfig(),
            ifSecondFieldOptional: Boolean = false
    ) {
        // Stored first, so the mode is in place before either field reports a result.
        mIfSecondFieldOptional = ifSecondFieldOptional
        //Handle input text change
        firstEditText().apply {
            // Type and max_chars from the config are applied after the XML values set in init, so
            // the config decides these two for each field.
            setEditTextInputType(firstEditTextConfig.type)
            setEditTextMaxLength(firstEditTextConfig.max_chars)
            // Both fields share the same lambdas and callback and are told apart only by the id
            // passed back. The label qualifier picks the lambda property, not the edit text's own
            // error property that apply would otherwise resolve.
            onTextEntered(this, firstErrorMsg, this@TwoEditTextsWithProgress.error, noError, callback, firstEditTextConfig)
        }

        secondEditText().apply {
            setEditTextInputType(secondEditTextConfig.type)
            setEditTextMaxLength(secondEditTextConfig.max_chars)
            onTextEntered(this, secondErrorMsg, this@TwoEditTextsWithProgress.error, noError, callback, secondEditTextConfig)
        }

    }


    /**
     * NOT_STARTED only when both fields are untouched, ERROR if either failed, COMPLETED only when
     * both passed, otherwise IN_PROGRESS. For example, first COMPLETED with second NOT_STARTED
     * gives IN_PROGRESS, and first ERROR with second COMPLETED gives ERROR.
     */
    private fun calculateProgress() {
        setProgress(
                if (firstProgress == Progress.NOT_STARTED && secondProgress == Progress.NOT_STARTED)
                    Progress.NOT_STARTED
                else if (firstProgress != Progress.ERROR && secondProgress != Progress.ERROR) {
                    if (firstProgress == Progress.COMPLETED && secondProgress == Progress.COMPLETED)
                        Progress.COMPLETED
                    else
                        Progress.IN_PROGRESS
                } else
                    Progress.ERROR
        )
    }

    /**
     * Ignores secondProgress, so a second-field error still shows its message but leaves the
     * overall state alone: first COMPLETED with second ERROR gives COMPLETED. The final
     * IN_PROGRESS branch is reached only when firstProgress holds another value assigned through
     * the public property, because this class sets only NOT_STARTED, ERROR or COMPLETED.
     */
    private fun calculateProgressIfSecondFieldOptional() {
        setProgress(
                if (firstProgress == Progress.NOT_STARTED)
                    Progress.NOT_STARTED
                else if (firstProgress == Progress.ERROR) {
                    Progress.ERROR
                } else if (firstProgress == Progress.COMPLETED) {
                    Progress.COMPLETED
                } else
                    Progress.IN_PROGRESS

        )
    }


    /**
     * A single listener serves both fields, so it has to tell them apart by the TextView it
     * receives.
     */
    fun handleEditorAction(onEditorActionListener: TextView.OnEditorActionListener) {
        firstEditText().setOnEditorActionListener(onEditorActionListener)
        secondEditText().setOnEditorActionListener(onEditorActionListener)
    }

}
