/*
 * A labelled single-choice chip group that keeps a progress state and reports the checked chip's
 * text. Setup inflates the layout, applies the label and helper text from XML attributes, and
 * registers this view as the group's check listener. createChipsWithCallBack then adds the chips
 * and stores the callbacks. Each check change updates outputValueTxt and the progress before
 * calling the applicable callback, and getSelectedValue returns the stored text.
 */
package `in`.gov.braterex.digitalsky.user.ui.custom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup

import `in`.gov.braterex.digitalsky.user.R
import `in`.gov.braterex.digitalsky.user.ui.screens.common.Progress
import `in`.gov.braterex.digitalsky.user.utils.gone
import `in`.gov.braterex.digitalsky.user.utils.visible

class TitleAndChipWithProgress : ProgressView, ChipGroup.OnCheckedChangeListener {

    /**
     * Set to an empty string during setup, so getSelectedValue returns "" before any chip is
     * checked.
     */
    lateinit var outputValueTxt: String
    private var mCheckChangedListener: ((Int, String) -> Unit)? = null
    /**
     * When this callback is set, it takes precedence over the two-argument one and also hears
     * deselection, receiving false when nothing is checked.
     */
    private var mCheckedChangedListener: ((Int, String,Boolean) -> Unit)? = null

    val mTag: String = TitleAndChipWithProgress::class.java.simpleName

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs){
        setUpView(context, attrs)
    }

    private fun setUpView(context: Context, attrs: AttributeSet) {
        LinearLayout.inflate(context, R.layout.input_form_chip_group_one, this)

        val attributesAboutView = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.InputFormChipGroupOne,
            0,
            0
        )

        getTitleText().text = attributesAboutView.getString(R.styleable.InputFormChipGroupOne_label)
        setHelperText(attributesAboutView.getString(R.styleable.InputFormChipGroupOne_helper_text))
        attributesAboutView.recycle()

        outputValueTxt = ""

        getChipGroup().setOnCheckedChangeListener(this)

        resetViewIds()
    }

    override fun resetViewIds() {
        getTitleText().id = View.generateViewId()
        helperText().id = View.generateViewId()
        getChipGroup().id = View.generateViewId()
    }

    fun getTitleText(): TextView = childView(R.id.label)

    fun helperText(): TextView = childView(R.id.helper_text_for_chip)

    fun getChipGroup(): ChipGroup = childView(R.id.ID_ChipGroup)

    /**
     * Appends one chip per string in list order and returns those chips; earlier chips stay, but
     * both stored callbacks are replaced on every call, even by null. For example, ["Yes", "No"]
     * adds two chips whose texts become the reported values.
     */
    fun createChipsWithCallBack( listOfChips : ArrayList<String>,
                                 currentInflator: LayoutInflater,
                                 checkChangedEvent : ((Int, String) -> Unit)? = null,
                                 checkedChangedEvent : ((Int, String,Boolean) -> Unit)? = null): ArrayList<Chip>{
        val tempList: ArrayList<Chip> = ArrayList()
        mCheckChangedListener = checkChangedEvent
        mCheckedChangedListener = checkedChangedEvent
        for(strng in 0 until listOfChips.size){
            val chip = currentInflator.inflate(R.layout.single_chip_layout, getChipGroup(), false) as Chip
            chip.text = listOfChips[strng]

            tempList.add(chip)
            getChipGroup().addView(chip)
        }
        return tempList
    }

    override fun onCheckedChanged(group: ChipGroup?, checkedId: Int) {
        if(mCheckedChangedListener != null){
            // A checkedId of -1 means the selection was cleared, so progress returns to
            // NOT_STARTED and the previous text is passed along with false.
            if(checkedId == -1){
                setProgress(Progress.NOT_STARTED)
                mCheckedChangedListener?.invoke(id, outputValueTxt,false)
            }else{
                val chip: Chip = group!!.findViewById(checkedId)
                outputValueTxt = chip.chipText.toString()
                setProgress(Progress.COMPLETED)
                mCheckedChangedListener?.invoke(id, outputValueTxt,true)
            }
        }else{
            // In this path a cleared selection is not handled separately: if no chip is found for
            // the id, the exception is swallowed and the text and progress stay as they were.
            try{
                val chip: Chip = group!!.findViewById(checkedId)
                outputValueTxt = chip.chipText.toString()
                setProgress(Progress.COMPLETED)
                mCheckChangedListener?.invoke(id, outputValueTxt)
            }catch (_:Exception){}
        }


    }

    /**
     * should call after onCheckChanged
     * outPut data is here.
     */
    fun getSelectedValue(): String {
        return outputValueTxt
    }

    private fun setHelperText(helperString:String?){
        // Null or empty text hides the helper view.
        if(helperString.isNullOrEmpty()){
            helperText().gone()
        }else{
            helperText().visible()
            helperText().text = helperString
        }
    }

}
