/*
 * A custom progress view that pairs one ID-number field with one date field, keeps a status for
 * each, and folds the two into the inherited progress value. onInputChanged sets up both fields
 * and passes the shared error and noError lambdas to onTextEntered. Those lambdas pick the field
 * by comparing view ids, update that field's status and error text, and then recompute the overall
 * progress. All three date getters of the handler interface read the same single date field.
 */
package `in`.gov.braterex.digitalsky.user.ui.custom

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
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

class IDNumberAndSingleDateProgress(context: Context, attrs: AttributeSet): ProgressView(context, attrs),
    IDatesAndIDHandler {

    init {
        inflate(context, R.layout.id_number_and_single_date, this)
    }

    /**
     * Per-field states. Both start as NOT_STARTED, so the overall progress stays NOT_STARTED until
     * a validation result arrives for either field.
     */
    private var idProgress = Progress.NOT_STARTED
    private var dateProgress = Progress.NOT_STARTED

    fun idEditText() = childView<VerifiableEditTextWithProgress>(R.id.id_number).editText()

    private fun idErrorLayout() = childView<VerifiableEditTextWithProgress>(R.id.id_number).errorLayout()

    private fun idLabel() = childView<VerifiableEditTextWithProgress>(R.id.id_number).label()

    private fun idHelperText() = childView<VerifiableEditTextWithProgress>(R.id.id_number).helperText()

    fun dateEditText() = childView<EditTextDateWithProgress>(R.id.id_date).editText()

    private fun dateErrorLayout() = childView<EditTextDateWithProgress>(R.id.id_date).errorLayout()

    private fun dateLabel() = childView<EditTextDateWithProgress>(R.id.id_date).label()

    private fun dateHelperText() = childView<EditTextDateWithProgress>(R.id.id_date).helperText()

    /**
     * Gives all eight inner child views freshly generated ids. The wrapper views found by
     * R.id.id_number and R.id.id_date keep their ids, so the accessors above still resolve them
     * afterwards.
     */
    override fun resetViewIds() {
        idEditText().id = View.generateViewId()
        idErrorLayout().id = View.generateViewId()
        idLabel().id = View.generateViewId()
        idHelperText().id = View.generateViewId()
        dateEditText().id = View.generateViewId()
        dateErrorLayout().id = View.generateViewId()
        dateLabel().id = View.generateViewId()
        dateHelperText().id = View.generateViewId()
    }

    private fun setEditTextInputType(editText: EditText, inputType: String) {
        editText.setEditTextInputType(inputType)
    }

    private fun setEditTextMaxLength(editText: EditText, maxLength: Int) {
        editText.setMaxLength(maxLength)
    }

    /**
     * Any id other than the ID field's current id is handled as the date field, so this lambda has
     * only two outcomes. It marks that field ERROR and shows the message in its error layout.
     */
    private val error = { errorMsg: String, id: Int ->
        if (id == idEditText().id) {
            idProgress = Progress.ERROR
            idErrorLayout().error = errorMsg
        } else {
            dateProgress = Progress.ERROR
            dateErrorLayout().error = errorMsg
        }
        calculateProgress()
    }

    /**
     * Works like error, but marks the matching field COMPLETED and clears its error text.
     */
    private val noError = { id: Int ->
        if (id == idEditText().id) {
            idProgress = Progress.COMPLETED
            idErrorLayout().error = null
        } else {
            dateProgress = Progress.COMPLETED
            dateErrorLayout().error = null
        }
        calculateProgress()
    }

    /**
     * nextFocusDownId copies the date field's id at the time of this call. Calling resetViewIds
     * after this would leave the focus link pointing at an old id.
     */
    fun onInputChanged (callback: ((editTextId: Int) -> Unit)? = null,
                        idErrorMsg: String,
                        dateErrorMsg: String,
                        idConfig: EditTextConfig = EditTextConfig.getConfig(),
                        dateConfig: EditTextConfig = EditTextConfig.getConfig()) {

        idEditText().also {

            setEditTextInputType(it, idConfig.type)

            setEditTextMaxLength(it, idConfig.max_chars)

            onTextEntered(it, idErrorMsg, error, noError, callback, idConfig)

            // Moving focus down from the ID field goes to the date field.
            it.nextFocusDownId = dateEditText().id
        }

        dateEditText().also {

            setEditTextInputType(it, dateConfig.type)

            setEditTextMaxLength(it, dateConfig.max_chars)

            onTextEntered(it, dateErrorMsg, error, noError, callback, dateConfig)
        }
    }

    /**
     * Only the ID helper text is made visible here. The date helper's visibility is left as the
     * layout sets it.
     */
    fun setUI(idLabel: String,
              idHelper: String,
              idHint: String,
              dateLabel: String,
              dateHelper: String,
              dateHint: String) {

        idLabel().text = idLabel
        idHelperText().text = idHelper
        idHelperText().visible()
        idEditText().hint = idHint

        dateLabel().text = dateLabel
        dateHelperText().text = dateHelper
        dateEditText().hint = dateHint
    }


    /**
     * The ID field's end icon is hidden while the fields are editable and shown when
     * disableAllFields runs.
     */
    override fun enableAllFields() {

        idEditText().setEnabled()
        idErrorLayout().setEndIconVisible(false)

        dateEditText().setEnabled()
    }

    override fun disableAllFields() {

        idEditText().setDisabled()
        idErrorLayout().setEndIconVisible(true)

        dateEditText().setDisabled()
    }

    /**
     * Birth, expiry and incorporation dates all return the same date-field text, whichever kind of
     * date the screen asks for.
     */
    override fun getIDNumber() = idEditText().textAsString()
    override fun getDateOfBirth() = dateEditText().textAsString()
    override fun getDateOfExpiry() = dateEditText().textAsString()
    override fun getDateOfIncorporation() = dateEditText().textAsString()

    /**
     * Order of precedence: if both fields are NOT_STARTED, the result is NOT_STARTED; otherwise
     * any ERROR wins; then both COMPLETED gives COMPLETED; anything else is IN_PROGRESS. For
     * example, ID COMPLETED with date NOT_STARTED gives IN_PROGRESS, and ID ERROR with date
     * NOT_STARTED gives ERROR.
     */
    private fun calculateProgress() {

        progress =
                if (idProgress == Progress.NOT_STARTED && dateProgress == Progress.NOT_STARTED) {
                    Progress.NOT_STARTED
                } else if (idProgress == Progress.ERROR || dateProgress == Progress.ERROR) {
                    Progress.ERROR
                } else if (idProgress == Progress.COMPLETED && dateProgress == Progress.COMPLETED) {
                    Progress.COMPLETED
                } else {
                    Progress.IN_PROGRESS
                }

    }

}
