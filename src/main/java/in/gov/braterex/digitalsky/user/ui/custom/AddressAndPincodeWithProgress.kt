/*
 * Combines an address field and a pincode field, each reporting its own progress, into one view
 * with a single combined progress state. onInputChanged wires each child's input changes to a
 * lambda that stores that child's progress and calls updateStatus. updateStatus merges the two
 * values, sets this view's progress and passes this view's id to the caller's callback.
 * setCityAndState fills the pincode's city and state through the same pincode lambda. Only the
 * most recently supplied callback is kept.
 */
package `in`.gov.braterex.digitalsky.user.ui.custom

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import `in`.gov.braterex.digitalsky.user.R
import `in`.gov.braterex.digitalsky.user.constants.INPUT_TYPE
import `in`.gov.braterex.digitalsky.user.constants.PINCODE_MAX_CHARS
import `in`.gov.braterex.digitalsky.user.ui.screens.account_creation.common.helpers.EditTextConfig
import `in`.gov.braterex.digitalsky.user.ui.screens.common.Progress
import `in`.gov.braterex.digitalsky.user.utils.gone

class AddressAndPincodeWithProgress(context: Context, attrs: AttributeSet) : ProgressView(context, attrs) {
    /**
     * Replaced by each onInputChanged or setCityAndState call; null means updates are not
     * reported.
     */
    private var mCallback: ((targetId: Int) -> Unit)? = null

    /**
     * Kotlin runs initializers in declaration order, so this runs before the progress fields and
     * lambdas below exist; setUpView must not use them.
     */
    init {
        setUpView(context, attrs)
    }

    private var mProgressPinCode = Progress.NOT_STARTED
    private var mProgressAddress = Progress.NOT_STARTED

    /**
     * The id argument is ignored; the progress is read back from the pincode child.
     */
    private val updatePinCodeProgressStatus: (id: Int) -> Unit = {
        mProgressPinCode = pincode().getProgress()
        updateStatus()
    }

    private val updateAddressProgressStatus: (id: Int) -> Unit = {
        mProgressAddress = address().getProgress()
        updateStatus()
    }

    private fun setUpView(context: Context, attrs: AttributeSet) {
        LinearLayout.inflate(context, R.layout.address_pincode_with_progress, this@AddressAndPincodeWithProgress)
        context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.AddressAndPincodeWithProgress,
            0, 0
        ).apply {
            try {
                val addressLabel = getString(R.styleable.AddressAndPincodeWithProgress_label)
                val pincodeHelperText = getString(R.styleable.AddressAndPincodeWithProgress_helper_text)

                address().label().text = addressLabel
                // The address child shows the attribute label; the pincode's own label is hidden
                // and it shows only helper text.
                pincode().label().gone()
                pincode().helperText().text = pincodeHelperText


            } finally {
                recycle()
            }
        }

        resetViewIds()
    }


    override fun resetViewIds() {
        address().id = View.generateViewId()
        pincode().id = View.generateViewId()
    }

    fun address(): TwoEditTextsWithProgress {
        return childView<View>(R.id.address) as TwoEditTextsWithProgress
    }

    fun pincode(): PincodeWithCityAndState {
        return childView<View>(R.id.pincode) as PincodeWithCityAndState
    }

    fun onInputChanged(
        callback: ((targetId: Int) -> Unit)? = null,
        pinCodeCallback: (() -> Unit)? = null,
        ifSecondFieldOptional: Boolean = false
    ) {
        mCallback = callback
        // Pincode input is numeric, at least 6 and at most PINCODE_MAX_CHARS characters.
        pincode().onInputChanged(
            updatePinCodeProgressStatus,
            EditTextConfig.getConfig(minLength = 6, maxLength = PINCODE_MAX_CHARS, inputType = INPUT_TYPE.NUMBER.name),
            pinCodeCallback = pinCodeCallback
        )

        address().onInputChanged(updateAddressProgressStatus, ifSecondFieldOptional = ifSecondFieldOptional)
    }

    fun handleEditorAction(onEditorActionListener: TextView.OnEditorActionListener) {
        pincode().handleEditorAction(onEditorActionListener)
    }

    fun setCityAndState(city: String, state: String, callback: ((targetId: Int) -> Unit)? = null) {
        mCallback = callback
        pincode().setCityAndState(city, state, updatePinCodeProgressStatus)
    }

    fun updateStatus() {
        setProgress(
            when {
                // Both COMPLETED gives COMPLETED; otherwise any ERROR gives ERROR; everything
                // else, such as pincode COMPLETED with address NOT_STARTED, gives IN_PROGRESS.
                mProgressPinCode == Progress.COMPLETED && mProgressAddress == Progress.COMPLETED -> Progress.COMPLETED
                mProgressPinCode == Progress.ERROR || mProgressAddress == Progress.ERROR -> Progress.ERROR
                else -> Progress.IN_PROGRESS
            }
        )

        mCallback?.invoke(id)
    }
}
