/*
 * A form field that offers a set of chips plus an optional free-text input, with a progress state
 * shown for the whole field. Setup reads label, helper text, hint, input type, IME options, error
 * message and a suffix flag from XML attributes. Chips are created at runtime from strings.
 * Picking a chip stores its text as the selected value and sets progress to completed. Text typed
 * into the edit field is validated through onTextEntered, and the error and noError lambdas then
 * write progress, the layout error and the same stored value, so getSelectedValue returns
 * whichever source wrote last.
 */
package `in`.gov.braterex.digitalsky.user.ui.custom

import android.content.Context
import android.text.InputType
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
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

class ChipGroupAlterEditWithProgress(context: Context, attributeSet: AttributeSet) :
    ProgressView(context, attributeSet), ChipGroup.OnCheckedChangeListener {
    private val mTag = ChipGroupAlterEditWithProgress::class.java.simpleName
    private lateinit var errorMsg: String
    private lateinit var outputValueTxt: String
    private var mShouldShowEditTextSuffix: Boolean = false
    private var mCheckChangedListener: ((viewId: Int, value: String) -> Unit)? = null
    private var mCheckedChangedListener: ((viewId: Int, value: String, shouldEdit: Boolean) -> Unit)? = null

    /**
     * Called on failed validation. The Int argument is ignored and the errorMsg parameter shadows
     * the field. The stored value is cleared, so getSelectedValue returns "" while the typed text
     * is invalid.
     */
    private val error: (String, Int) -> Unit = { errorMsg, _ ->
        setProgress(Progress.ERROR)
        errorLayout().error = errorMsg
        outputValueTxt = ""
    }

    /**
     * Called on valid input. It copies the typed text into outputValueTxt, replacing any earlier
     * chip selection.
     */
    private val noError: (Int) -> Unit = {
        setProgress(Progress.COMPLETED)
        errorLayout().error = null
        outputValueTxt = editText().text.toString()
    }

    init {
        setUpView(context, attributeSet)

    }

    private fun setUpView(context: Context, attributeSet: AttributeSet) {
        inflate(context, R.layout.chip_alter_edit_with_progress, this)

        val attr = context.theme.obtainStyledAttributes(
            attributeSet,
            R.styleable.InputFormChipGroupAlterEditText,
            0, 0
        )

        getTitleText().text = attr.getString(R.styleable.InputFormChipGroupAlterEditText_label)
        // Falls back to "" when the attribute is absent, because the lateinit field must be set
        // before onInputChanged passes it on.
        errorMsg =
            attr.getString(R.styleable.InputFormChipGroupAlterEditText_errorMsg) ?: ""

        setHelperText(attr.getString(R.styleable.InputFormChipGroupAlterEditText_helper_text))

        // With no attributes, the field is plain text and has no IME action.
        editText().applyAttributes(
            attr.getString(R.styleable.InputFormChipGroupAlterEditText_hint),
            attr.getInt(R.styleable.InputFormChipGroupAlterEditText_editTextInputType, InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_NORMAL),
            attr.getInt(R.styleable.InputFormChipGroupAlterEditText_editTextImeOptions, EditorInfo.IME_NULL)
        )
        errorLayout().suffixText = ""
        // Only showEditField(suffixValue) reads this flag. When it is false, the suffix stays
        // empty.
        mShouldShowEditTextSuffix =
            attr.getBoolean(R.styleable.InputFormChipGroupAlterEditText_showEditTextSuffix, false)
        // Recycle only after the last read: the TypedArray must not be used after this call.
        attr.recycle()

        // Initialises the lateinit value so getSelectedValue and hideEditField work before any
        // chip or text input.
        outputValueTxt = ""
        getChipGroup().setOnCheckedChangeListener(this)

        // Runs after inflation so the child views exist. Fresh ids keep two instances of this view
        // in one hierarchy from sharing child ids.
        resetViewIds()
    }

    override fun resetViewIds() {
        editText().id = View.generateViewId()
        getTitleText().id = View.generateViewId()
        helperText().id = View.generateViewId()
        getChipGroup().id = View.generateViewId()
        errorLayout().id = View.generateViewId()
    }
    fun editText(): EditText = childView<TextInputEditText>(R.id.edit_text)

    fun getTitleText(): TextView = childView<View>(R.id.label) as TextView

    fun helperText(): TextView = childView<View>(R.id.helper_text_for_chip) as TextView

    fun getChipGroup(): ChipGroup = childView(R.id.ID_ChipGroup)

    fun errorLayout(): TextInputLayout = childView(R.id.error_layout)

    private fun setEditTextInputType(inputType: String) {
        editText().setEditTextInputType(inputType)
    }

    private fun setEditTextMaxLength(maxLength: Int) {
        editText().setMaxLength(maxLength)
    }

    /**
     * The config's max length and type are applied to the edit text before validation is attached.
     * This way, input limits and validation use the same config, which defaults to
     * EditTextConfig.getConfig().
     */
    fun onInputChanged(
        callback: ((Int) -> Unit)? = null,
        config: EditTextConfig = EditTextConfig.getConfig()
    ) {
        setEditTextMaxLength(config.max_chars)
        setEditTextInputType(config.type)
        onTextEntered(
            editText(), errorMsg, errorFun = error, noErrorFun = noError, callback = callback, config = config
        )
    }

    /**
     * Removes every existing chip first, so repeated calls replace the set rather than append. The
     * stored listeners decide which branch onCheckedChanged takes. Returns the chips in list
     * order; an empty list leaves the group empty.
     */
    fun createChipsWithCallBack(
        listOfChips: ArrayList<String>,
        currentInflator: LayoutInflater,
        checkChangedEvent: ((viewId: Int, value: String) -> Unit)?,
        checkedChangeEvent: ((viewId: Int, value: String, shouldEdit: Boolean) -> Unit)? = null
    ): ArrayList<Chip> {
        val listOfChipsView = ArrayList<Chip>()
        mCheckChangedListener = checkChangedEvent
        mCheckedChangedListener = checkedChangeEvent
        getChipGroup().removeAllViews()

        for (i in 0 until listOfChips.size) {

            // attachToRoot is false so inflate returns the chip itself, which the cast needs. The
            // group still supplies layout params, and the chip is added explicitly below.
            val chip =
                currentInflator.inflate(
                    R.layout.single_chip_layout,
                    getChipGroup(),
                    false
                ) as Chip
            chip.text = listOfChips[i]
            listOfChipsView.add(chip)
            getChipGroup().addView(chip)
        }
        return listOfChipsView
    }

    /**
     * With the three-argument listener set, deselection (NO_ID) clears the value and hides the
     * edit field, reporting shouldEdit false; a selection reports true. Otherwise, a NO_ID or
     * unknown id makes the lookup null, and the caught exception leaves the value, progress and
     * callback untouched.
     */
    override fun onCheckedChanged(group: ChipGroup?, checkedId: Int) {
        if (mCheckedChangedListener != null) {
            if (checkedId == View.NO_ID) {
                outputValueTxt = ""
                hideEditField()
                mCheckedChangedListener?.invoke(getId(), outputValueTxt, false)
            } else if (group != null) {
                val selectedChip: Chip = group.findViewById(checkedId)
                outputValueTxt = selectedChip.getChipText().toString()
                setProgress(Progress.COMPLETED)
                mCheckedChangedListener?.invoke(getId(), outputValueTxt, true)
            }
        } else {
            try {
                val selectedChip: Chip = group!!.findViewById(checkedId)
                outputValueTxt = selectedChip.getChipText().toString()
                setProgress(Progress.COMPLETED)
                mCheckChangedListener?.invoke(getId(), outputValueTxt)
            } catch (e: Exception) {
                //chip not present
            }
        }
    }

    /**
     * Clears both the field and the stored value and starts in ERROR, so an empty edit field
     * counts as invalid.
     */
    fun showEditField() {
        outputValueTxt = ""
        editText().setText(outputValueTxt)
        setProgress(Progress.ERROR)
        errorLayout().visibility = View.VISIBLE
    }

    /**
     * Unlike the no-argument version, this leaves outputValueTxt as is and starts in NOT_STARTED.
     */
    fun showEditField(suffixValue: String) {
        editText().text.clear()
        setProgress(Progress.NOT_STARTED)
        errorLayout().visibility = View.VISIBLE
        if (mShouldShowEditTextSuffix) {
            errorLayout().suffixText = suffixValue
        }
    }

    fun hideEditField() {
        // For example, after a chip "Yes" is selected, hiding gives COMPLETED. After a deselection
        // has cleared the value, hiding gives NOT_STARTED.
        setProgress(if (TextUtils.isEmpty(outputValueTxt)) Progress.NOT_STARTED else Progress.COMPLETED)
        errorLayout().visibility = View.GONE
    }

    fun handleEditorAction(onEditorActionListener: TextView.OnEditorActionListener) {
        this.editText().setOnEditorActionListener(onEditorActionListener);
    }

    /**
     * Holds the last selected chip text or validated input, or "" when the field is cleared or
     * invalid.
     */
    fun getSelectedValue(): String = outputValueTxt

    /**
     * The callback receives this view's id, not a child's.
     */
    fun updateProgress(currentProgress: Progress, progressCallback: ((viewId: Int) -> Unit)? = null) {
        setProgress(currentProgress)
        progressCallback?.invoke(getId())
    }

    /**
     * A null or empty string hides the helper view entirely instead of leaving blank space.
     */
    private fun setHelperText(helperString: String?) {
        if (helperString?.isNotEmpty() == true) {
            helperText().visible()
            helperText().text = helperString
        } else {
            helperText().gone()
        }
    }

}
