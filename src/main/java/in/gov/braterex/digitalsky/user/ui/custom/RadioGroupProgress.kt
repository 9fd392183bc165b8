/*
 * A form row with two radio buttons that inflates its own layout. It fills the label, the helper
 * text, the button texts and the error text from RadioGroupWithProgress attributes. It then gives
 * every child a fresh view id and listens to its RadioGroup. Checking either button marks the row
 * COMPLETED and reports the row's id and the button's label. onSelectionChanged must set the
 * listener before the first check, or the lateinit access throws.
 */
package `in`.gov.braterex.digitalsky.user.ui.custom

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RadioGroup
import android.widget.TextView
import com.google.android.material.radiobutton.MaterialRadioButton
import `in`.gov.braterex.digitalsky.user.R
import `in`.gov.braterex.digitalsky.user.ui.screens.common.Progress

class RadioGroupProgress(context: Context, attributeSet: AttributeSet): ProgressView(context,attributeSet),
    RadioGroup.OnCheckedChangeListener{

    /**
     * Set only through onSelectionChanged. It receives this row's id and the checked button's
     * text.
     */
    lateinit var mCheckChangedListener : ((Int, String) -> Unit)
    init {
        inflate(context,R.layout.radio_group_with_progress,this)
        val typedArray = context.theme.obtainStyledAttributes(attributeSet,R.styleable.RadioGroupWithProgress, 0, 0)

            // A missing label attribute becomes an empty string. The other four texts are assigned
            // whatever getString returns.
            label().text = typedArray.getString(R.styleable.RadioGroupWithProgress_label)?:""
            helperText().text = typedArray.getString(R.styleable.RadioGroupWithProgress_helper_text)
            radioButtonOne().text = typedArray.getString(R.styleable.RadioGroupWithProgress_radioButtonOneText)
            radioButtonTwo().text = typedArray.getString(R.styleable.RadioGroupWithProgress_radioButtonTwoText)
            errorText().text = typedArray.getString(R.styleable.RadioGroupWithProgress_errorMsg)
        typedArray.recycle()

        // The listener is registered before the ids change. onCheckedChanged compares against the
        // buttons' current ids.
        radioGroup().setOnCheckedChangeListener(this)
        resetViewIds()

    }

    fun label(): TextView {
        return childView<TextView>(R.id.label)
    }

    fun helperText(): TextView {
        return childView<TextView>(R.id.helper_text)
    }

    fun errorText(): TextView {
        return childView<TextView>(R.id.radGroupErrorLayout)
    }

    fun radioGroup(): RadioGroup {
        return childView<RadioGroup>(R.id.radGroupID)
    }

    fun radioButtonOne(): MaterialRadioButton {
        return childView<MaterialRadioButton>(R.id.radioBtnOne)
    }

    fun radioButtonTwo(): MaterialRadioButton {
        return childView<MaterialRadioButton>(R.id.radioBtnTwo)
    }


   override fun resetViewIds() {
       // generateViewId returns a new id on each call, so every child, and each instance of this
       // row, gets its own id.
       label().id = View.generateViewId()
       helperText().id = View.generateViewId()
       errorText().id = View.generateViewId()
       radioGroup().id = View.generateViewId()
       radioButtonOne().id = View.generateViewId()
       radioButtonTwo().id = View.generateViewId()
   }

    /**
     * Any id other than the two buttons', such as the -1 RadioGroup sends when the check is
     * cleared, leaves progress unchanged and calls no listener.
     */
    override fun onCheckedChanged(group: RadioGroup?, checkedID: Int) {
        if(checkedID == radioButtonOne().id){
            this.progress = Progress.COMPLETED
            // The listener receives this row's id and the checked button's label text.
            mCheckChangedListener(this.id,radioButtonOne().text.toString())
        }else if(checkedID == radioButtonTwo().id){
            this.progress = Progress.COMPLETED
            mCheckChangedListener(this.id,radioButtonTwo().text.toString())
        }

    }

    fun onSelectionChanged(checkChangedEvent: (Int, String) -> Unit) {
        this.mCheckChangedListener = checkChangedEvent
    }

}
