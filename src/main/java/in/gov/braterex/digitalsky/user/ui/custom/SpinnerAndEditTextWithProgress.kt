/*
 * Pairs an OpenCloseSpinner with a text field, label and helper text on top of ProgressView. The
 * constructor inflates the layout, applies the styled attributes, hides the label when it has no
 * text and hides the text-input layout, then renumbers the children. initializeSpinner fills the
 * spinner from a string-array resource and routes its focus and spinner events to a
 * keyboard-closing callback. onInputChanged applies the config limits and passes fixed error and
 * noError handlers to onTextEntered. Those handlers set ERROR or COMPLETED and show or clear the
 * layout error; unlike SingleEditTextWithProgress, they have no optional-field case.
 */
package `in`.gov.braterex.digitalsky.user.ui.custom

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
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

class SpinnerAndEditTextWithProgress : ProgressView {
    /**
     * Only the errorMsg attribute sets this value; onInputChanged passes it to onTextEntered.
     */
    private var errorMsg: String = ""

    constructor(context: Context, attr: AttributeSet) : super(context, attr) {
        inflate(context, R.layout.spinner_and_edit_text_with_progress, this)
        // The second argument is the fallback when the attribute is absent.
        context.theme.obtainStyledAttributes(attr, R.styleable.SpinnerAndEditTextWithProgress, 0, 0)
            .run {
                try {
                    editText().applyAttributes(
                        hint = getString(R.styleable.SpinnerAndEditTextWithProgress_hint),
                        inputType = getInt(R.styleable.SpinnerAndEditTextWithProgress_editTextInputType, 1),
                        maxLines = getInt(R.styleable.SpinnerAndEditTextWithProgress_editTextMaxLines, 0)
                    )
                    errorMsg = getString(R.styleable.SpinnerAndEditTextWithProgress_errorMsg) ?: ""
                    errorLayout().applyAttributes(
                        hint = getString(R.styleable.SpinnerAndEditTextWithProgress_layoutHint),
                        hintColor = getColor(
                            R.styleable.SpinnerAndEditTextWithProgress_layoutHintTextColor,
                            context.getColor(R.color.black)
                        ),
                        endIconDrawable = getDrawable(R.styleable.SpinnerAndEditTextWithProgress_layoutEndIcon),
                        isCounterEnabled = getBoolean(
                            R.styleable.SpinnerAndEditTextWithProgress_layoutCounterEnabled,
                            false
                        )
                    )
                    setHelperText(getString(R.styleable.SpinnerAndEditTextWithProgress_helper_text))
                    // A null or empty label attribute hides the label view rather than showing an
                    // empty one.
                    getString(R.styleable.SpinnerAndEditTextWithProgress_label).run {
                        if (this.isNullOrEmpty()) {
                            label().gone()
                        } else {
                            label().text = this
                        }
                    }
                    // The text-input layout is hidden once its attributes are applied, and nothing
                    // in this class makes it visible again.
                    errorLayout().gone()
                } finally {
                    recycle()
                }
            }

        resetViewIds()
    }

    /**
     * Unlike the single-field variant, this override is not final, and it also renumbers the
     * spinner.
     */
    override fun resetViewIds() {
        editText().id = generateViewId()
        spinner().id = generateViewId()
        errorLayout().id = generateViewId()
        label().id = generateViewId()
        helperText().id = generateViewId()
    }

    fun editText(): EditText = childView<TextInputEditText>(R.id.edit_text)
    fun spinner() = childView<OpenCloseSpinner>(R.id.spinner)
    fun errorLayout() = childView<TextInputLayout>(R.id.error_layout)
    fun label() = childView<TextView>(R.id.label)
    fun helperText() = childView<TextView>(R.id.helper_text)

    private fun setEditTextInputType(inputType: String) = editText().setEditTextInputType(inputType)

    private fun setEditTextMaxLength(maxLength: Int) = editText().setMaxLength(maxLength)

    /**
     * For example, with defaultPos left at 0, the first entry of the textArrayId array is
     * selected. The listener is assigned before setSelection, so it is in place when the default
     * position is set.
     */
    fun initializeSpinner(
        textArrayId: Int,
        layoutId: Int,
        dropDownResource: Int,
        onItemSelectedListener: AdapterView.OnItemSelectedListener,
        defaultPos: Int = 0,
        closeKeyboardListener: (View) -> Unit
    ) {
        val adapter = ArrayAdapter.createFromResource(context, textArrayId, layoutId)
        adapter.setDropDownViewResource(dropDownResource)
        spinner().adapter = adapter
        spinner().run {
            this.onItemSelectedListener = onItemSelectedListener
            this.setSelection(defaultPos)
            // The lambda's first parameter is the spinner itself, so closeKeyboardListener
            // receives the spinner view whenever the spinner gains focus.
            this.setOnFocusChangeListener { bottomSheetLayout, hasFocus ->
                if (hasFocus) closeKeyboardListener.invoke(bottomSheetLayout)
            }
            this.setSpinnerEventsListener(closeKeyboardListener)
        }
    }

    /**
     * Unlike SingleEditTextWithProgress, this handler has no optional check, so it always sets
     * ERROR and shows the message.
     */
    private val error: (String, Int) -> Unit = { errorMsg, _ ->
        setProgress(Progress.ERROR)
        errorLayout().error = errorMsg
    }

    private val noError: (Int) -> Unit = {
        setProgress(Progress.COMPLETED)
        errorLayout().error = null
    }

    /**
     * Always uses the built-in handlers, so callers cannot replace them, and it has no
     * optional-field flag.
     */
    fun onInputChanged(
        callback: ((Int) -> Unit)? = null,
        config: EditTextConfig = EditTextConfig.getConfig()
    ) {
        setEditTextInputType(config.type)
        setEditTextMaxLength(config.max_chars)
        onTextEntered(editText(), errorMsg, error, noError, callback, config)
    }

    fun handleEditorAction(onEditorActionListener: TextView.OnEditorActionListener) =
        editText().setOnEditorActionListener(onEditorActionListener)

    /**
     * Same rule as the public version in SingleEditTextWithProgress, but private here, so only the
     * constructor sets the helper text.
     */
    private fun setHelperText(helperString: String?) {
        helperString?.takeIf { it.isNotEmpty() }?.also {
            helperText().visible()
            helperText().text = it
        } ?: helperText().gone()
    }
}
