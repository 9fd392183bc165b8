/*
 * Builds a labelled text field with a progress state on top of ProgressView. The constructor
 * inflates a layout and copies the styled XML attributes onto the inner edit text, the text-input
 * layout, the label and the helper text. It then gives each of those children a newly generated
 * view id. Callers next call onInputChanged, which applies the length and input-type limits from
 * an EditTextConfig and passes the edit text, the stored errorMsg and the error and noError
 * handlers to onTextEntered. The error handler reads mIsFieldOptional, which onInputChanged sets,
 * so a blank optional field goes to the OPTIONAL state instead of ERROR.
 */
package `in`.gov.braterex.digitalsky.user.ui.custom

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.widget.EditText
import android.widget.TextView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import `in`.gov.braterex.digitalsky.user.R
import `in`.gov.braterex.digitalsky.user.ui.screens.account_creation.common.helpers.EditTextConfig
import `in`.gov.braterex.digitalsky.user.ui.screens.common.Progress
import `in`.gov.braterex.digitalsky.user.utils.applyAttributes
import `in`.gov.braterex.digitalsky.user.utils.gone
import `in`.gov.braterex.digitalsky.user.utils.setEditTextInputType
import `in`.gov.braterex.digitalsky.user.utils.setMaxLength
import `in`.gov.braterex.digitalsky.user.utils.visible

open class SingleEditTextWithProgress : ProgressView {
    /**
     * Read from the errorMsg attribute in the constructor. onInputChanged passes the value it
     * holds at that moment to onTextEntered, so a later reassignment does not reach that call.
     */
    var errorMsg: String = ""
    /**
     * Only onInputChanged writes this flag; the error handler reads it each time it runs.
     */
    var mIsFieldOptional: Boolean = false

    constructor(context: Context, attr: AttributeSet) : super(context, attr) {
        // The layout has to be inflated first, because the accessors below look up children of
        // this layout.
        inflate(context, R.layout.single_edit_text_with_progress, this)
        // The second argument is the value used when the attribute is absent.
        context.theme.obtainStyledAttributes(attr, R.styleable.SingleEditTextWithProgress, 0, 0)
            .run {
                try {
                    editText().applyAttributes(
                        hint = getString(R.styleable.SingleEditTextWithProgress_hint),
                        inputType = getInt(R.styleable.SingleEditTextWithProgress_editTextInputType, 1),
                        maxLines = getInt(R.styleable.SingleEditTextWithProgress_editTextMaxLines, 0)
                    )
                    // A missing attribute gives an empty message rather than null.
                    errorMsg = getString(R.styleable.SingleEditTextWithProgress_errorMsg) ?: ""
                    errorLayout().applyAttributes(
                        hint = getString(R.styleable.SingleEditTextWithProgress_layoutHint),
                        hintColor = getColor(
                            R.styleable.SingleEditTextWithProgress_layoutHintTextColor,
                            context.getColor(R.color.black)
                        ),
                        error = getString(R.styleable.SingleEditTextWithProgress_layoutErrorMsg),
                        endIconDrawable = getDrawable(R.styleable.SingleEditTextWithProgress_layoutEndIcon),
                        isCounterEnabled = getBoolean(
                            R.styleable.SingleEditTextWithProgress_layoutCounterEnabled,
                            false
                        ),
                        counterMaxLength = getInt(
                            R.styleable.SingleEditTextWithProgress_layoutCounterMaxLength,
                            0
                        ),
                        startIcon = getDrawable(R.styleable.SingleEditTextWithProgress_layoutStartIcon)
                    )
                    // When the attribute is absent or empty, setHelperText hides the helper view
                    // instead of showing blank text.
                    setHelperText(getString(R.styleable.SingleEditTextWithProgress_helper_text))
                    label().text = getString(R.styleable.SingleEditTextWithProgress_label) ?: ""
                } finally {
                    // Recycling sits in finally, so the TypedArray is released even if applying an
                    // attribute throws.
                    recycle()
                }
            }

        // The ids inflated from the layout are the same in every instance, so each child gets a
        // generated id to keep two copies of this view in one hierarchy from sharing child ids.
        resetViewIds()
    }

    /**
     * Marked final, so subclasses of this open class cannot change which children are renumbered.
     */
    final override fun resetViewIds() {
        editText().id = generateViewId()
        errorLayout().id = generateViewId()
        label().id = generateViewId()
        helperText().id = generateViewId()
    }

    fun editText(): EditText = childView<TextInputEditText>(R.id.edit_text)
    fun errorLayout() = childView<TextInputLayout>(R.id.error_layout)
    fun label() = childView<TextView>(R.id.label)
    fun helperText() = childView<TextView>(R.id.helper_text)

    private fun setEditTextInputType(inputType: String) = editText().setEditTextInputType(inputType)

    private fun setEditTextMaxLength(maxLength: Int) = editText().setMaxLength(maxLength)

    /**
     * The handler takes the message and an Int, which it ignores. For example, with
     * mIsFieldOptional true and only spaces typed, the state becomes OPTIONAL and no error text is
     * set.
     */
    private val error: (String, Int) -> Unit = { errorMsg, _ ->
        // A blank optional field is not an error
        if (mIsFieldOptional && editText().text.isNullOrBlank()) {
            setProgress(Progress.OPTIONAL)
        } else {
            setProgress(Progress.ERROR)
            setErrorMessage(errorMsg)
        }
    }

    private val noError: (Int) -> Unit = {
        setProgress(Progress.COMPLETED)
        errorLayout().error = null
    }

    /**
     * Passing null for errorFun or noErrorFun falls back to the built-in handlers through the
     * elvis operators below. isFieldOptional defaults to false, so every call resets the optional
     * flag unless true is passed again.
     */
    fun onInputChanged(
        errorFun: ((String, Int) -> Unit)? = error,
        noErrorFun: ((Int) -> Unit)? = noError,
        callback: ((Int) -> Unit)? = null,
        config: EditTextConfig = EditTextConfig.getConfig(),
        isFieldOptional: Boolean = false
    ) {
        // The limits from config are applied before onTextEntered is called with that same config.
        setEditTextMaxLength(config.max_chars)
        setEditTextInputType(config.type)
        mIsFieldOptional = isFieldOptional
        onTextEntered(editText(), errorMsg, errorFun ?: error, noErrorFun ?: noError, callback, config)
    }

    open fun handleEditorAction(onEditorActionListener: TextView.OnEditorActionListener) =
        editText().setOnEditorActionListener(onEditorActionListener)

    /**
     * textColor is a color resource id, resolved through context.getColor. When it is null, the
     * suffix keeps its current color.
     */
    fun showSuffix(text: String, textColor: Int?) {
        errorLayout().run {
            suffixText = text
            setSuffixTextAppearance(R.style.TVSubtitle2)
            textColor?.run {
                setSuffixTextColor(ColorStateList.valueOf(context.getColor(this)))
            }
        }
    }

    fun clearSuffix() {
        errorLayout().suffixText = ""
    }

    /**
     * The elvis branch runs only when the chain yields null. For example, null or "" hides the
     * helper view, while "Required" shows it with that text.
     */
    fun setHelperText(helperString: String?) {
        helperString?.takeIf { it.isNotEmpty() }?.also {
            helperText().visible()
            helperText().text = it
        } ?: helperText().gone()
    }

    fun setErrorMessage(message: String) {
        errorLayout().error = message
    }

    /**
     * The callback receives this view's own id.
     */
    fun updateProgress(currentProgress: Progress, callback: ((Int) -> Unit)? = null) {
        setProgress(currentProgress)
        callback?.invoke(id)
    }
}
