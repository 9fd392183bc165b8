/*
 * Builds a form block of four inputs (an ID number, an issue date, an expiry date and one free
 * text field) and reports a single combined Progress for them through setProgress. onInputChanged
 * configures each field and passes it to onTextEntered together with the error and noError
 * lambdas. Those lambdas find the field by its current view id, record a per-field Progress, show
 * or clear its error, and then recompute the combined state in calculateProgress. The getters for
 * the IDatesAndIDHandler interface read the fields' text back, and enableAllFields and
 * disableAllFields toggle every input together.
 */
package `in`.gov.braterex.digitalsky.user.ui.custom

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import `in`.gov.braterex.digitalsky.user.R
import `in`.gov.braterex.digitalsky.user.ui.common.doc_upload.IDatesAndIDHandler
import `in`.gov.braterex.digitalsky.user.ui.screens.account_creation.common.helpers.EditTextConfig
import `in`.gov.braterex.digitalsky.user.ui.screens.common.Progress
import `in`.gov.braterex.digitalsky.user.utils.setDisabled
import `in`.gov.braterex.digitalsky.user.utils.setEditTextInputType
import `in`.gov.braterex.digitalsky.user.utils.setEnabled
import `in`.gov.braterex.digitalsky.user.utils.setMaxLength
import `in`.gov.braterex.digitalsky.user.utils.textAsString
import `in`.gov.braterex.digitalsky.user.utils.visible

class IDNumberWithTwoDatesAndOneText(context : Context, attrs : AttributeSet) : ProgressView(context, attrs), IDatesAndIDHandler {

    // The layout is inflated first so the child views looked up below exist.
    init{
        LinearLayout.inflate(context, R.layout.id_number_with_two_dates_and_one_text, this)
    }

    /**
     * Kotlin runs property initializers and init blocks in the order they are written, so these
     * lookups must stay below the init block that inflates the layout.
     */
    private val id_number: SingleEditTextWithProgress = childView(R.id.id_number)
    private val id_date_of_issue: EditTextDateWithProgress = childView(R.id.id_date_of_issue)
    private val id_date_of_expiry: EditTextDateWithProgress = childView(R.id.id_date_of_expiry)
    private val id_generic_text: SingleEditTextWithProgress = childView(R.id.id_generic_text)

    /**
     * Each field starts as NOT_STARTED. Only the error and noError lambdas change these values,
     * and calculateProgress combines them.
     */
    private var idProgress = Progress.NOT_STARTED
    private var dateOfIssueProgress = Progress.NOT_STARTED
    private var dateOfExpiryProgress = Progress.NOT_STARTED
    private var genericTextProgress = Progress.NOT_STARTED

    fun idEditText() = id_number.editText()
    private fun idErrorLayout() = id_number.errorLayout()
    private fun idLabel() = id_number.label()
    private fun idHelperText() = id_number.helperText()
    fun dateOfIssueEditText() = id_date_of_issue.editText()
    private fun dateOfIssueErrorLayout() = id_date_of_issue.errorLayout()
    fun dateOfIssueLabel() = id_date_of_issue.label()
    private fun dateOfIssueHelperText() = id_date_of_issue.helperText()
    fun dateOfExpiryEditText() = id_date_of_expiry.editText()
    private fun dateOfExpiryErrorLayout() = id_date_of_expiry.errorLayout()
    fun dateOfExpiryLabel() = id_date_of_expiry.label()
    private fun dateOfExpiryHelperText() = id_date_of_expiry.helperText()
    fun genericEditText() = id_generic_text.editText()
    private fun genericErrorLayout() = id_generic_text.errorLayout()
    private fun genericLabel() = id_generic_text.label()
    private fun genericHelperText() = id_generic_text.helperText()


    /**
     * The field is matched by comparing against each EditText's id at call time, so ids replaced
     * by resetViewIds still match. An id that matches no field changes no state, but the combined
     * progress is still recalculated.
     */
    private val error: (errorMsg: String, id : Int) -> Unit = { errorMsg, id ->
        if (id == idEditText().id) {
            idProgress = Progress.ERROR
            idErrorLayout().error = errorMsg
        } else if (id == dateOfIssueEditText().id) {
            dateOfIssueProgress = Progress.ERROR
            dateOfIssueErrorLayout().error = errorMsg
        } else if (id == dateOfExpiryEditText().id) {
            dateOfExpiryProgress = Progress.ERROR
            dateOfExpiryErrorLayout().error = errorMsg
        } else if (id == genericEditText().id) {
            genericTextProgress = Progress.ERROR
            genericErrorLayout().error = errorMsg
        }
        calculateProgress()
    }

    /**
     * This mirrors error: a matching field is marked COMPLETED and its error text is cleared by
     * setting it to null.
     */
    private val noError: (id : Int) -> Unit = { id ->
        if (id == idEditText().id) {
            idProgress = Progress.COMPLETED
            idErrorLayout().error = null
        } else if (id == dateOfIssueEditText().id) {
            dateOfIssueProgress = Progress.COMPLETED
            dateOfIssueErrorLayout().error = null
        } else if (id == dateOfExpiryEditText().id) {
            dateOfExpiryProgress = Progress.COMPLETED
            dateOfExpiryErrorLayout().error = null
        } else if (id == genericEditText().id) {
            genericTextProgress = Progress.COMPLETED
            genericErrorLayout().error = null
        }
        calculateProgress()
    }

    /**
     * Gives every child view of all four fields a fresh generated id. onInputChanged copies the
     * current ids into nextFocusDownId, so calling this afterwards would leave the focus chain
     * pointing at ids that no longer exist.
     */
    override fun resetViewIds() {
        idEditText().id = View.generateViewId()
        idErrorLayout().id = View.generateViewId()
        idLabel().id = View.generateViewId()
        idHelperText().id = View.generateViewId()

        dateOfIssueEditText().id = View.generateViewId()
        dateOfIssueErrorLayout().id = View.generateViewId()
        dateOfIssueLabel().id = View.generateViewId()
        dateOfIssueHelperText().id = View.generateViewId()

        dateOfExpiryEditText().id = View.generateViewId()
        dateOfExpiryErrorLayout().id = View.generateViewId()
        dateOfExpiryLabel().id = View.generateViewId()
        dateOfExpiryHelperText().id = View.generateViewId()

        genericEditText().id = View.generateViewId()
        genericErrorLayout().id = View.generateViewId()
        genericLabel().id = View.generateViewId()
        genericHelperText().id = View.generateViewId()
    }

    private fun setEditTextInputType(editText: EditText, inputType: String){
        editText.setEditTextInputType( inputType )
    }

    private fun setEditTextMaxLength(editText: EditText, maxLength: Int){
        editText.setMaxLength( maxLength )
    }

    /**
     * Only the ID field receives idConfig's input type, maximum length and the config itself. Both
     * date fields share dateErrorMsg. Focus then moves down from ID to issue date, to expiry date,
     * to the text field.
     */
    fun onInputChanged(callback: ((inProgress: Int) -> Unit)? = null,
                       idErrorMsg : String,
                       dateErrorMsg : String,
                       genericErrorMsg : String,
                       idConfig : EditTextConfig = EditTextConfig.getConfig()
    ){
        val idTextEdit = idEditText()
        setEditTextInputType(idTextEdit, idConfig.type)
        setEditTextMaxLength(idTextEdit, idConfig.max_chars)
        onTextEntered(idTextEdit, idErrorMsg, error, noError, callback, idConfig )
        idTextEdit.nextFocusDownId = dateOfIssueEditText().id
        val dateOfIssueTextEdit = dateOfIssueEditText()
        onTextEntered(dateOfIssueTextEdit, dateErrorMsg, error, noError, callback )
        dateOfIssueTextEdit.nextFocusDownId = dateOfExpiryEditText().id
        val dateOfExpiryEditText = dateOfExpiryEditText()
        // The current time in milliseconds is passed as the expiry field's minimum and null as its
        // maximum. The issue date field gets no bounds here.
        id_date_of_expiry.setMinDate(System.currentTimeMillis())
        id_date_of_expiry.setMaxDate(null)
        onTextEntered(dateOfExpiryEditText, dateErrorMsg, error, noError, callback )
        dateOfExpiryEditText.nextFocusDownId = genericEditText().id
        onTextEntered(genericEditText(), genericErrorMsg, error, noError, callback )
    }


    /**
     * Only the ID field and the text field are labelled here, and both helper texts are made
     * visible. The date fields' labels are left as the layout sets them.
     */
    fun setUI(idLabel : String, idHelper: String, idHint : String, genericLabel : String, genericHelper: String, genericHint : String) {

        idLabel().text = idLabel
        idHelperText().also {
            it.text = idHelper
            it.visible()
        }
        idEditText().hint = idHint

        genericLabel().text = genericLabel
        genericHelperText().also {
            it.text = genericHelper
            it.visible()
        }
        genericEditText().hint = genericHint

    }

    override fun enableAllFields(){
        idEditText().setEnabled()
        // The ID field's end icon is hidden while the inputs are enabled and shown while they are
        // disabled, which is the reverse of the field state.
        idErrorLayout().isEndIconVisible = false
        dateOfIssueEditText().setEnabled()
        dateOfExpiryEditText().setEnabled()
        genericEditText().setEnabled()

    }

    override fun disableAllFields(){
        idEditText().setDisabled()
        idErrorLayout().isEndIconVisible = true
        dateOfIssueEditText().setDisabled()
        dateOfExpiryEditText().setDisabled()
        genericEditText().setDisabled()
    }

    override fun getIDNumber(): String {
        // The !! throws a NullPointerException if textAsString returns null, and the same holds
        // for the other getters.
        return idEditText().textAsString()!!
    }

    override fun getDateOfExpiry(): String {
        return dateOfExpiryEditText().textAsString()!!
    }

    override fun getDateOfIssue(): String {
        return dateOfIssueEditText().textAsString()!!
    }

    /**
     * getVisaType and getPlaceOfIssue both read the same text field, so they return identical
     * values.
     */
    override fun getVisaType(): String {
        return genericEditText().textAsString()!!
    }

    override fun getPlaceOfIssue(): String {
        return genericEditText().textAsString()!!
    }

    /**
     * The combined state is NOT_STARTED only when all four fields are NOT_STARTED. Otherwise any
     * ERROR wins. If there is no error, the result is COMPLETED only when all four are COMPLETED
     * and IN_PROGRESS otherwise. For example, with ID and issue date COMPLETED and the other two
     * NOT_STARTED, the result is IN_PROGRESS. If the expiry date then reports an error, the result
     * becomes ERROR even though two fields are complete.
     */
    private fun calculateProgress() = setProgress(
            if(idProgress == Progress.NOT_STARTED && dateOfIssueProgress == Progress.NOT_STARTED && dateOfExpiryProgress == Progress.NOT_STARTED && genericTextProgress == Progress.NOT_STARTED)
                Progress.NOT_STARTED
            else if(idProgress != Progress.ERROR && dateOfIssueProgress != Progress.ERROR && dateOfExpiryProgress != Progress.ERROR && genericTextProgress != Progress.ERROR){
                if(idProgress == Progress.COMPLETED && dateOfIssueProgress == Progress.COMPLETED && dateOfExpiryProgress == Progress.COMPLETED && genericTextProgress == Progress.COMPLETED){
                    Progress.COMPLETED
                }else
                    Progress.IN_PROGRESS
            }
            else
                Progress.ERROR
    )

}
