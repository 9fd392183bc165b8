/*
 * Wraps a pincode field and two read-only city and state fields, each inside a TextInputLayout, as
 * one compound view whose look comes from XML attributes. The pincode layout's end icon is a text
 * "CHECK" drawable that acts as a lookup button: it is active only while the pincode passes
 * validation, and tapping it runs the pincodeCallback given to onInputChanged. Call onInputChanged
 * first, so the error and noError lambdas are wired to each field. After the lookup,
 * setCityAndState fills city and state, disables the icon and marks progress COMPLETED. The
 * progress value moves between ERROR, IN_PROGRESS and COMPLETED as validation and lookup go on.
 */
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

class PincodeWithCityAndState(context: Context, attrs: AttributeSet) : ProgressView(context, attrs) {
    /**
     * Turns a validation failure into an error message on the TextInputLayout that matches the
     * child view id; any id other than pincode or city is treated as state.
     */
    private val error: ((error: String, viewId: Int) -> Unit)
    /**
     * Clears the error on the layout that matches the view id; for the pincode it also turns on
     * the lookup icon.
     */
    private val noError: ((viewId: Int) -> Unit)

    private var pinErrorMsg: String = ""
    private var cityErrorMsg: String = ""
    private var stateErrorMsg: String = ""

    /**
     * Stays null until onInputChanged runs, so tapping the active icon before then does nothing.
     */
    private var pinCodeCallback: (() -> Unit)? = null

    init {
        LinearLayout.inflate(context, R.layout.pincode_with_city_and_state, this)

        val a = context.theme.obtainStyledAttributes(attrs, R.styleable.PincodeWithCityAndState, 0, 0)
        try {
            pincode().applyAttributes(
                a.getString(R.styleable.PincodeWithCityAndState_pincodeHint),
                InputType.TYPE_CLASS_NUMBER,
                a.getInt(R.styleable.PincodeWithCityAndState_pincodeMaxLength, 0)
            )

            city().applyAttributes(
                a.getString(R.styleable.PincodeWithCityAndState_cityHint),
                InputType.TYPE_CLASS_TEXT,
                a.getInt(R.styleable.PincodeWithCityAndState_cityMaxLength, 0)
            )
            // Missing attribute means false, so the city row starts hidden unless the XML asks for
            // it.
            cityErrorLayout().visibility = when (a.getBoolean(R.styleable.PincodeWithCityAndState_cityVisible, false)) {
                true -> View.VISIBLE
                else -> View.GONE
            }

            state().applyAttributes(
                a.getString(R.styleable.PincodeWithCityAndState_stateHint),
                InputType.TYPE_CLASS_TEXT,
                a.getInt(R.styleable.PincodeWithCityAndState_stateMaxLength, 0)
            )
            stateErrorLayout().visibility = when (a.getBoolean(R.styleable.PincodeWithCityAndState_stateVisible, false)) {
                true -> View.VISIBLE
                else -> View.GONE
            }

            pincodeErrorLayout().applyAttributes(
                hint = a.getString(R.styleable.PincodeWithCityAndState_pincodeLayoutHint),
                hintColor = a.getColor(R.styleable.PincodeWithCityAndState_pincodeHintColor, context.getColor(R.color.black)),
                endIconMode = TextInputLayout.END_ICON_CUSTOM
            )
            // After the shared attributes are applied, the icon starts in the gray, click-free
            // state, because no valid pincode has been entered yet.
            pincodeErrorLayout().apply {
                endIconMode = TextInputLayout.END_ICON_CUSTOM
                setEndIconActivated(false)
                endIconDrawable = getCheckDrawable(false)
            }

            cityErrorLayout().applyAttributes(
                hint = a.getString(R.styleable.PincodeWithCityAndState_cityLayoutHint),
                hintColor = a.getColor(R.styleable.PincodeWithCityAndState_cityHintColor, context.getColor(R.color.black)),
                endIconMode = TextInputLayout.END_ICON_CUSTOM,
                bgDrawable = a.getDrawable(R.styleable.PincodeWithCityAndState_cityBackground)
            )

            stateErrorLayout().applyAttributes(
                hint = a.getString(R.styleable.PincodeWithCityAndState_stateLayoutHint),
                hintColor = a.getColor(R.styleable.PincodeWithCityAndState_stateHintColor, context.getColor(R.color.black)),
                endIconMode = TextInputLayout.END_ICON_CUSTOM,
                bgDrawable = a.getDrawable(R.styleable.PincodeWithCityAndState_stateBackground)
            )

            pinErrorMsg = a.getString(R.styleable.PincodeWithCityAndState_pincodeErrorMsg).orEmpty()
            cityErrorMsg = a.getString(R.styleable.PincodeWithCityAndState_cityErrorMsg).orEmpty()
            stateErrorMsg = a.getString(R.styleable.PincodeWithCityAndState_stateErrorMsg).orEmpty()

            label().text = a.getString(R.styleable.PincodeWithCityAndState_label).orEmpty()
            helperText().text = a.getString(R.styleable.PincodeWithCityAndState_helper_text)

        } finally {
            // The TypedArray is recycled in finally, so this happens even if reading an attribute
            // throws.
            a.recycle()
        }

        // Gives every child a new generated id, so each instance of this view in one layout has
        // distinct child ids; the when branches in error and noError compare against them.
        resetViewIds()

        error = { errorMsg, viewId ->
            when (viewId) {
                // pincode().id is read each time the lambda runs, so it still matches after
                // resetViewIds has run again.
                pincode().id -> {
                    pincodeErrorLayout().error = errorMsg
                    pincodeErrorLayout().endIconDrawable = getCheckDrawable(false)
                    // Clearing the listener stops a lookup from starting while the pincode is
                    // invalid.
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
                    // The callback is read when the icon is tapped, not when it is set, so a later
                    // onInputChanged that replaces pinCodeCallback takes effect.
                    pincodeErrorLayout().setEndIconOnClickListener { pinCodeCallback?.invoke() }
                    progress = Progress.IN_PROGRESS
                }
                city().id -> cityErrorLayout().error = null
                else -> stateErrorLayout().error = null
            }
        }
    }

    /**
     * Both states draw the same "CHECK" text at size 14; only the color changes, blue when enabled
     * and gray when disabled.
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

    /**
     * Every config defaults to EditTextConfig.getConfig(); only the pincode field gets the
     * caller's callback.
     */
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
            // City and state are disabled, so users can't type in them; they are filled only by
            // setCityAndState.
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
     * Runs after a lookup has succeeded. It disables the check icon so the same pincode is not
     * looked up again, shows both rows, and marks the view COMPLETED.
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

        // The callback gets the id of this compound view, not the id of a child field.
        callback?.invoke(id)
    }

    /**
     * Only the pincode field gets the listener; city and state are disabled and take no editor
     * actions.
     */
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
