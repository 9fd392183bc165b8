/*
 * Adds a second, remote check on top of local validation for a single text field. Local results
 * arrive through the error and noError handlers, which set validated, and both end in
 * changedAfterVerification, which drops any earlier verification and reports through the stored
 * progress callback. The verify callback fires when the field loses focus or the next IME action
 * is pressed, and only for a non-empty, locally valid, unverified value; the caller then reports
 * back with verifying, verificationFailed or verified.
 */
package `in`.gov.braterex.digitalsky.user.ui.custom

import android.content.Context
import android.util.AttributeSet
import android.view.inputmethod.EditorInfo

import com.google.android.material.textfield.TextInputLayout

import `in`.gov.braterex.digitalsky.user.R
import `in`.gov.braterex.digitalsky.user.ui.screens.account_creation.common.helpers.EditTextConfig
import `in`.gov.braterex.digitalsky.user.ui.screens.common.Progress

/***
 * Edit text whose value is validated locally and then verified through a callback
 */
class VerifiableEditTextWithProgress(context: Context, attrs: AttributeSet) :
    SingleEditTextWithProgress(context, attrs) {

    private var verified: Boolean = false
    private var validated: Boolean = false
    private var updateProgressCallback: ((viewId: Int) -> Unit)? = null

    private val error: (String, Int) -> Unit
    private val noError: (Int) -> Unit

    init {
        errorLayout().apply {
            endIconMode = TextInputLayout.END_ICON_NONE
        }
        error = { errorMsg, _ ->
            validated = false
            progress = Progress.ERROR
            errorLayout().error = errorMsg
            changedAfterVerification()
        }
        // Sets COMPLETED only for changedAfterVerification to lower it to IN_PROGRESS, so a valid
        // but unverified value reports IN_PROGRESS until verified() is called.
        noError = { _ ->
            validated = true
            progress = Progress.COMPLETED
            errorLayout().error = null
            changedAfterVerification()
        }
    }

    fun onInputChanged(
        callback: ((viewId: Int) -> Unit)? = null,
        toVerifyCallback: ((VerifiableEditTextWithProgress) -> Unit)? = null,
        actionNextCallback: (()-> Unit)?=null,
        config: EditTextConfig = EditTextConfig.getConfig()
    ) {
        super.onInputChanged(error, noError, callback, config, false)

        // Kept so that verified and changedAfterVerification can report progress changes later
        // through the same callback.
        updateProgressCallback = callback

        if (toVerifyCallback != null) {
            editText().setOnFocusChangeListener { _, hasFocus ->
                if(!hasFocus && !verified && validated && editText().text.isNotEmpty())
                    toVerifyCallback(this)
            }
        }

        editText().setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                if (!verified && validated && editText().text?.isNotEmpty() ?: false) {
                    toVerifyCallback?.invoke(this)
                }
                actionNextCallback?.invoke()
            }
            // Returning true consumes every editor action, not only IME_ACTION_NEXT.
            true
        }
    }

    fun verifying() {
        val suffix = context.getString(R.string.verifying_suffix)
        showSuffix(suffix, R.color.previewTextGreenColor)
    }

    /**
     * Leaves progress and the verified flag unchanged; the error text is replaced only when a
     * reason is given.
     */
    fun verificationFailed(reason: String? = null) {
        clearSuffix()
        reason?.let {
            errorLayout().error = it
        }
    }

    /**
     * Marks the value verified until the text next passes through error or noError, which both
     * call changedAfterVerification.
     */
    fun verified() {
        clearSuffix()
        verified = true
        errorLayout().apply {
            endIconMode = TextInputLayout.END_ICON_CUSTOM
            endIconDrawable = context.getDrawable(R.drawable.ic_done_green)
        }
        errorLayout().error = null
        progress = Progress.COMPLETED

        updateProgressCallback?.invoke(this.id)
    }

    private fun changedAfterVerification() {
        verified = false
        errorLayout().apply {
            endIconMode = TextInputLayout.END_ICON_NONE
        }
        if(progress == Progress.COMPLETED) {
            progress = Progress.IN_PROGRESS
        }

        updateProgressCallback?.invoke(this.id)
    }
}
