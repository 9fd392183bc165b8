/*
 * Combines a labelled MaterialCheckBox with helper and error texts on top of ProgressView and
 * reports the checkbox state as progress. Texts come from XML attributes at construction, after
 * which the child views get fresh ids. Once a caller registers through onCheckBoxSelectionChange,
 * checking the box marks progress COMPLETED and hides the error. Unchecking marks ERROR and shows
 * the error, and in both cases the callback runs.
 */
package `in`.gov.braterex.digitalsky.user.ui.custom

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView

import com.google.android.material.checkbox.MaterialCheckBox

import `in`.gov.braterex.digitalsky.user.R
import `in`.gov.braterex.digitalsky.user.ui.screens.common.Progress
import `in`.gov.braterex.digitalsky.user.utils.gone
import `in`.gov.braterex.digitalsky.user.utils.invisible
import `in`.gov.braterex.digitalsky.user.utils.visible

class CheckboxWithProgress(context: Context, attrs: AttributeSet) : ProgressView(context, attrs),
    CompoundButton.OnCheckedChangeListener {

    /**
     * Called with this view's id, not the checkbox's, on each check change; when it is null,
     * changes only update progress and the error text.
     */
    var mCallBack: ((id: Int) -> Unit)? = null

    init {
        setUpView(context, attrs)
    }

    private fun setUpView(context: Context, attrs: AttributeSet) {
        inflate(context, R.layout.checkbox_with_progress, this)
        with(
            context.theme.obtainStyledAttributes(
                attrs,
                R.styleable.CheckBoxSelectableWithProgress, 0, 0
            )
        ) {
            try {
                // A missing attribute gives an empty string.
                label().text = getString(R.styleable.CheckBoxSelectableWithProgress_label) ?: ""
                checkBox().text = getString(R.styleable.CheckBoxSelectableWithProgress_checkBoxText) ?: ""
                errorMessage().text = getString(R.styleable.CheckBoxSelectableWithProgress_errorMsg) ?: ""
                // The error starts hidden and is shown only when the box is unchecked after a
                // listener has been registered.
                errorMessage().invisible()
                helperText().text = getString(R.styleable.CheckBoxSelectableWithProgress_helper_text) ?: ""
            } finally {
                recycle()
            }
        }
        // Runs after the texts are set, so the lookups above still use the layout ids.
        resetViewIds()
    }

    override fun resetViewIds() {
        label().id = View.generateViewId()
        helperText().id = View.generateViewId()
        checkBox().id = View.generateViewId()
        errorMessage().id = View.generateViewId()
    }


    fun label(): TextView {
        return childView<View>(R.id.label) as TextView
    }

    fun helperText(): TextView {
        return childView<View>(R.id.helper_text) as TextView
    }

    fun checkBox(): MaterialCheckBox {
        return childView<MaterialCheckBox>(R.id.checkbox_item)
    }

    fun errorMessage(): TextView {
        return childView<View>(R.id.error_message) as TextView
    }

    fun onCheckBoxSelectionChange(callback: ((id: Int) -> Unit)?) {
        mCallBack = callback
        // The listener is attached only here, so before this call toggling the box changes neither
        // progress nor the error text.
        checkBox().setOnCheckedChangeListener(this)
    }

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        if (isChecked) {
            setProgress(Progress.COMPLETED)
            errorMessage().gone()
            mCallBack?.invoke(id)
        } else {
            setProgress(Progress.ERROR)
            errorMessage().visible()
            mCallBack?.invoke(id)
        }
    }
}
