package `in`.gov.braterex.digitalsky.user.ui.custom

import android.content.Context
import android.text.InputType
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
import `in`.gov.braterex.digitalsky.user.utils.setEditTextInputType
import `in`.gov.braterex.digitalsky.user.utils.setMaxLength

/**
 * Compound field: a typed pincode plus city and state fields that are disabled for typing and
 * filled by setCityAndState. Progress moves to ERROR, IN_PROGRESS or COMPLETED as the pincode
 * changes.
 */
class PincodeWithCityAndState(context: Context, attrs: AttributeSet) : ProgressView(context, attrs) {
    private val error: ((error: String, viewId: Int) -> Unit)
    private val noError: ((viewId: Int) -> Unit)

    private var pinErrorMsg: String = ""
    private var cityErrorMsg: String = ""
    private var stateErrorMsg: String = ""

    private var pinCodeCallback: (() -> Unit)? = null

    init {
        LinearLayout.inflate(context, R.layout.pincode_with_city_and_state, this)

        // Indices refer to R.styleable.PincodeWithCityAndState
        val a = context.theme.obtainStyledAttributes(attrs, R.styleable.PincodeWithCityAndState, 0, 0)
        // The typed array is recycled even if applying an attribute throws.
        try {
            pincode().applyAttributes(
                a.getString(11),
                InputType.TYPE_CLASS_NUMBER,
                a.getInt(15, 0)
            )

            city().applyAttributes(
                a.getString(12),
                InputType.TYPE_CLASS_TEXT,
                a.getInt(16, 0)
            )
            // The city and state layouts stay hidden unless their attribute is true.
            // setCityAndState always makes them visible.
            cityErrorLayout().visibility = when (a.getBoolean(0, false)) {
                true -> View.VISIBLE
                else -> View.GONE
            }

            state().applyAttributes(
                a.getString(13),
                InputType.TYPE_CLASS_TEXT,
                a.getInt(17, 0)
            )
            stateErrorLayout().visibility = when (a.getBoolean(26, false)) {
                true -> View.VISIBLE
                else -> View.GONE
            }

            pincodeErrorLayout().applyAttributes(
                hint = a.getString(21),
                hintColor = a.getColor(18, context.getColor(R.color.black)),
                endIconMode = TextInputLayout.END_ICON_CUSTOM
            )
            // Starts the end icon as a gray, inactive check with no click handler. noError turns
            // it blue and clickable once the pincode passes validation.
            pincodeErrorLayout().apply {
                endIconMode = TextInputLayout.END_ICON_CUSTOM
                setEndIconActivated(false)
                endIconDrawable = getCheckDrawable(false)
            }

            cityErrorLayout().applyAttributes(
                hint = a.getString(22),
                hintColor = a.getColor(19, context.getColor(R.color.black)),
                endIconMode = TextInputLayout.END_ICON_CUSTOM,
                bgDrawable = a.getDrawable(2)
            )

            stateErrorLayout().applyAttributes(
                hint = a.getString(23),
                hintColor = a.getColor(20, context.getColor(R.color.black)),
                endIconMode = TextInputLayout.END_ICON_CUSTOM,
                bgDrawable = a.getDrawable(3)
            )

            // A missing error-message attribute becomes an empty string.
            pinErrorMsg = a.getString(4).orEmpty()
            cityErrorMsg = a.getString(5).orEmpty()
            stateErrorMsg = a.getString(6).orEmpty()

            label().text = a.getString(14).orEmpty()
            helperText().text = a.getString(7)

        } finally {
            a.recycle()
        }

        // Gives every child a fresh id so that two instances of this view in one hierarchy don't
        // share child ids. The error and noError lambdas read these ids when they run, so they
        // always match the current ids.
        resetViewIds()

        // Any id other than the pincode or city id falls through to the state layout.
        error = { errorMsg, viewId ->
            when (viewId) {
                pincode().id -> {
                    pincodeErrorLayout().error = errorMsg
                    pincodeErrorLayout().endIconDrawable = getCheckDrawable(false)
                    pincodeErrorLayout().setEndIconOnClickListener(null)
                    progress = Progress.ERROR
                }
                city().id -> cityErrorLayout().error = errorMsg
                else -> stateErrorLayout().error = errorMsg
            }
        }

        noError = { viewId ->
            when (viewId) {
                pincode().id -> {
                    pincodeErrorLayout().error = null
                    pincodeErrorLayout().endIconDrawable = getCheckDrawable(true)
                    // The callback field is read at click time, so a callback set later in
                    // onInputChanged still takes effect.
                    pincodeErrorLayout().setEndIconOnClickListener { pinCodeCallback?.invoke() }
                    progress = Progress.IN_PROGRESS
                }
                city().id -> cityErrorLayout().error = null
                else -> stateErrorLayout().error = null
            }
        }
    }

    /**
     * Both drawables show the same "CHECK" text. Only the colour tells whether it is enabled.
     */
    internal fun getCheckDrawable(isEnabled: Boolean) =
        when (isEnabled) {
            true -> TextDrawable(resources, "CHECK", 14, R.color.textAndButtonBlue)
            else -> TextDrawable(resources, "CHECK", 14, R.color.previewTextGrayColor)
        }

    override fun resetViewIds() {
        pincode().id = View.generateViewId()
        pincodeErrorLayout().id = View.generateViewId()
        label().id = View.generateViewId()
        city().id = View.generateViewId()
        cityErrorLayout().id = View.generateViewId()
        state().id = View.generateViewId()
        stateErrorLayout().id = View.generateViewId()
        helperText().id = View.generateViewId()
    }

    fun onInputChanged(
        callback: ((viewId: Int) -> Unit)? = null,
        pinCodeConfig: EditTextConfig = EditTextConfig.getConfig(),
        cityConfig: EditTextConfig = EditTextConfig.getConfig(),
        stateConfig: EditTextConfig = EditTextConfig.getConfig(),
        pinCodeCallback: (() -> Unit)? = null
    ) {
        pincode().apply {
            setEditTextInputType(this, pinCodeConfig.type)
            setEditTextMaxLength(this, pinCodeConfig.max_chars)
            onTextEntered(this, pinErrorMsg, this@PincodeWithCityAndState.error, noError, callback, pinCodeConfig)
        }

        city().apply {
            // City is not typed by the user. Only the pincode gets the caller's change callback,
            // and city and state pass null.
            isEnabled = false
            setEditTextInputType(this, cityConfig.type)
            setEditTextMaxLength(this, cityConfig.max_chars)
            onTextEntered(this, cityErrorMsg, this@PincodeWithCityAndState.error, noError, null, cityConfig)
        }

        state().apply {
            isEnabled = false
            setEditTextInputType(this, stateConfig.type)
            setEditTextMaxLength(this, stateConfig.max_chars)
            onTextEntered(this, stateErrorMsg, this@PincodeWithCityAndState.error, noError, null, stateConfig)
        }

        this.pinCodeCallback = pinCodeCallback
    }

    /**
     * Once the city and state are filled, the check icon goes back to gray with no handler, so the
     * same lookup can't be triggered again.
     */
    fun setCityAndState(city: String, state: String, callback: ((viewId: Int) -> Unit)? = null) {
        this.city().setText(city)
        pincodeErrorLayout().apply {
            setEndIconOnClickListener(null)
            setEndIconDrawable(getCheckDrawable(false))
        }
        cityErrorLayout().visibility = View.VISIBLE

        this.state().setText(state)
        stateErrorLayout().visibility = View.VISIBLE

        progress = Progress.COMPLETED

        // Reports this container's id, not the id of a child field.
        callback?.invoke(id)
    }

    fun handleEditorAction(onEditorActionListener: TextView.OnEditorActionListener) {
        pincode().setOnEditorActionListener(onEditorActionListener)
    }

    fun pincode(): EditText = childView<TextInputEditText>(R.id.pincode_edit_text)
    internal fun pincodeErrorLayout(): TextInputLayout = childView(R.id.error_layout_1)

    fun label(): TextView = childView<View>(R.id.label) as TextView

    fun city(): EditText = childView<TextInputEditText>(R.id.edit_text_2)
    fun cityErrorLayout(): TextInputLayout = childView(R.id.error_layout_2)

    fun state(): EditText = childView<TextInputEditText>(R.id.edit_text_3)
    fun stateErrorLayout(): TextInputLayout = childView(R.id.error_layout_3)

    fun helperText(): TextView = childView<View>(R.id.helper_text) as TextView

    private fun setEditTextInputType(editText: EditText, inputType: String) = editText.setEditTextInputType(inputType)
    private fun setEditTextMaxLength(editText: EditText, maxLength: Int) = editText.setMaxLength(maxLength)
}
