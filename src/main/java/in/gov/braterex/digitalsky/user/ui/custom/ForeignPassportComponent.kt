/*
 * Shows a foreign-passport form with six fields: passport number, date of issue, date of expiry,
 * place of issue, country of issue and date of birth. Each field keeps its own Progress state,
 * which the error and noError lambdas update when onTextEntered reports a check result. Every
 * update then runs calculateProgress, which combines the six states into one value for
 * setProgress. onInputChanged must be called to set up checks, limits and focus order. If
 * resetViewIds runs after it, the nextFocusDownId links it set point at ids that no longer exist.
 */
package `in`.gov.braterex.digitalsky.user.ui.custom

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.textfield.TextInputLayout
import `in`.gov.braterex.digitalsky.user.R
import `in`.gov.braterex.digitalsky.user.constants.INPUT_TYPE
import `in`.gov.braterex.digitalsky.user.ui.common.doc_upload.IDatesAndIDHandler
import `in`.gov.braterex.digitalsky.user.ui.screens.account_creation.common.helpers.EditTextConfig
import `in`.gov.braterex.digitalsky.user.ui.screens.common.Progress
import `in`.gov.braterex.digitalsky.user.utils.DateUtil
import `in`.gov.braterex.digitalsky.user.utils.setDisabled
import `in`.gov.braterex.digitalsky.user.utils.setEditTextInputType
import `in`.gov.braterex.digitalsky.user.utils.setEnabled
import `in`.gov.braterex.digitalsky.user.utils.setMaxLength
import `in`.gov.braterex.digitalsky.user.utils.textAsString
import java.util.Locale

/**
 * Implements IDatesAndIDHandler by returning the raw text of each field, whatever that field's
 * current Progress state is.
 */
class ForeignPassportComponent constructor(
    context: Context,
    attrs: AttributeSet
) : ProgressView(context, attrs), IDatesAndIDHandler {

    /**
     * Each accessor finds the wrapper child by its layout id on every call, with no caching.
     * resetViewIds changes only the inner views' ids, not these wrapper ids, so the lookups keep
     * working after it.
     */
    fun passportEditText(): EditText =
        childView<VerifiableEditTextWithProgress>(R.id.passport_number).editText()

    private fun passportErrorLayout(): TextInputLayout =
        childView<VerifiableEditTextWithProgress>(R.id.passport_number).errorLayout()

    fun passportLabel(): TextView =
        childView<VerifiableEditTextWithProgress>(R.id.passport_number).label()

    private fun passportHelperText(): TextView =
        childView<VerifiableEditTextWithProgress>(R.id.passport_number).helperText()

    /**
     * Per-field state. Each field starts as NOT_STARTED, and in this class it changes only inside
     * the error and noError lambdas.
     */
    private var passportNumProgress = Progress.NOT_STARTED

    fun dateOfIssueEditText(): EditText =
        childView<EditTextDateWithProgress>(R.id.date_of_issue).editText()

    private fun dateOfIssueErrorLayout(): TextInputLayout =
        childView<EditTextDateWithProgress>(R.id.date_of_issue).errorLayout()

    fun dateOfIssueLabel(): TextView =
        childView<EditTextDateWithProgress>(R.id.date_of_issue).label()

    private fun dateOfIssueHelperText(): TextView =
        childView<EditTextDateWithProgress>(R.id.date_of_issue).helperText()

    private var dateOfIssueProgress = Progress.NOT_STARTED

    fun dateOfExpiryEditText(): EditText =
        childView<EditTextDateWithProgress>(R.id.date_of_expiry).editText()

    private fun dateOfExpiryErrorLayout(): TextInputLayout =
        childView<EditTextDateWithProgress>(R.id.date_of_expiry).errorLayout()

    fun dateOfExpiryLabel(): TextView =
        childView<EditTextDateWithProgress>(R.id.date_of_expiry).label()

    private fun dateOfExpiryHelperText(): TextView =
        childView<EditTextDateWithProgress>(R.id.date_of_expiry).helperText()

    private var dateOfExpiryProgress = Progress.NOT_STARTED

    fun placeOfIssueEditText(): EditText =
        childView<SingleEditTextWithProgress>(R.id.place_of_issue).editText()

    private fun placeOfIssueErrorLayout(): TextInputLayout =
        childView<SingleEditTextWithProgress>(R.id.place_of_issue).errorLayout()

    fun placeOfIssueLabel(): TextView =
        childView<SingleEditTextWithProgress>(R.id.place_of_issue).label()

    private fun placeOfIssueHelperText(): TextView =
        childView<SingleEditTextWithProgress>(R.id.place_of_issue).helperText()

    private var placeOfIssueProgress = Progress.NOT_STARTED

    fun countryOfIssueEditText(): EditText =
        childView<SingleEditTextWithProgress>(R.id.country_of_issue).editText()

    private fun countryOfIssueErrorLayout(): TextInputLayout =
        childView<SingleEditTextWithProgress>(R.id.country_of_issue).errorLayout()

    fun countryOfIssueLabel(): TextView =
        childView<SingleEditTextWithProgress>(R.id.country_of_issue).label()

    private fun countryOfIssueHelperText(): TextView =
        childView<SingleEditTextWithProgress>(R.id.country_of_issue).helperText()

    private var countryOfIssueProgress = Progress.NOT_STARTED

    fun dOBEditText(): EditText =
        childView<EditTextDateWithProgress>(R.id.date_of_birth).editText()

    private fun dOBErrorLayout(): TextInputLayout =
        childView<EditTextDateWithProgress>(R.id.date_of_birth).errorLayout()

    fun dOBLabel(): TextView =
        childView<EditTextDateWithProgress>(R.id.date_of_birth).label()

    private fun dOBHelperText(): TextView =
        childView<EditTextDateWithProgress>(R.id.date_of_birth).helperText()

    private var dOBProgress = Progress.NOT_STARTED

    init {
        // Attaches the layout's children to this view. It must run before any accessor is called,
        // because every accessor searches this view's children.
        LinearLayout.inflate(context, R.layout.foreign_passport_component, this)
    }

    /**
     * Gives all 24 inner views (four per field) fresh generated ids. The error and noError lambdas
     * read ids at call time, so they follow the new values. Focus links set earlier in
     * onInputChanged keep the old ids.
     */
    override fun resetViewIds() {
        passportEditText().id = View.generateViewId()
        passportErrorLayout().id = View.generateViewId()
        passportLabel().id = View.generateViewId()
        passportHelperText().id = View.generateViewId()
        dateOfIssueEditText().id = View.generateViewId()
        dateOfIssueErrorLayout().id = View.generateViewId()
        dateOfIssueLabel().id = View.generateViewId()
        dateOfIssueHelperText().id = View.generateViewId()
        dateOfExpiryEditText().id = View.generateViewId()
        dateOfExpiryErrorLayout().id = View.generateViewId()
        dateOfExpiryLabel().id = View.generateViewId()
        dateOfExpiryHelperText().id = View.generateViewId()
        placeOfIssueEditText().id = View.generateViewId()
        placeOfIssueErrorLayout().id = View.generateViewId()
        placeOfIssueLabel().id = View.generateViewId()
        placeOfIssueHelperText().id = View.generateViewId()
        countryOfIssueEditText().id = View.generateViewId()
        countryOfIssueErrorLayout().id = View.generateViewId()
        countryOfIssueLabel().id = View.generateViewId()
        countryOfIssueHelperText().id = View.generateViewId()
        dOBEditText().id = View.generateViewId()
        dOBErrorLayout().id = View.generateViewId()
        dOBLabel().id = View.generateViewId()
        dOBHelperText().id = View.generateViewId()
    }

    /**
     * Finds the field by comparing the reported id with each edit text's current id. For example,
     * an id equal to dateOfIssueEditText().id marks that field ERROR and shows errorMsg under it.
     * An id that matches no field changes no state, but progress is still recalculated.
     */
    private val error: (errorMsg: String, id: Int) -> Unit = { errorMsg, id ->
        when (id) {
            passportEditText().id -> {
                passportNumProgress = Progress.ERROR
                passportErrorLayout().error = errorMsg
            }
            dateOfIssueEditText().id -> {
                dateOfIssueProgress = Progress.ERROR
                dateOfIssueErrorLayout().error = errorMsg
            }
            dateOfExpiryEditText().id -> {
                dateOfExpiryProgress = Progress.ERROR
                dateOfExpiryErrorLayout().error = errorMsg
            }
            placeOfIssueEditText().id -> {
                placeOfIssueProgress = Progress.ERROR
                placeOfIssueErrorLayout().error = errorMsg
            }
            countryOfIssueEditText().id -> {
                countryOfIssueProgress = Progress.ERROR
                countryOfIssueErrorLayout().error = errorMsg
            }
            dOBEditText().id -> {
                dOBProgress = Progress.ERROR
                dOBErrorLayout().error = errorMsg
            }
        }
        calculateProgress()
    }

    /**
     * Marks the matched field COMPLETED and clears its error text. The country field is the
     * exception: it is checked again here and can still end up as ERROR.
     */
    private val noError: (id: Int) -> Unit = { id ->
        when (id) {
            passportEditText().id -> {
                passportNumProgress = Progress.COMPLETED
                passportErrorLayout().error = null
            }
            dateOfIssueEditText().id -> {
                dateOfIssueProgress = Progress.COMPLETED
                dateOfIssueErrorLayout().error = null
            }
            dateOfExpiryEditText().id -> {
                dateOfExpiryProgress = Progress.COMPLETED
                dateOfExpiryErrorLayout().error = null
            }
            placeOfIssueEditText().id -> {
                placeOfIssueProgress = Progress.COMPLETED
                placeOfIssueErrorLayout().error = null
            }
            countryOfIssueEditText().id -> {
                // a foreign passport can't name India as its country of issue
                val selectedString = countryOfIssueEditText().textAsString().lowercase(Locale.ROOT)

                // The entry is lowercased with the root locale and compared to a lowercase
                // resource string, so "India" and "INDIA" are both rejected.
                if (selectedString == context.getString(R.string.india_lowercase)){
                    // Setting ERROR inside the no-error path means calculateProgress reports ERROR
                    // even though onTextEntered accepted the text.
                    countryOfIssueProgress = Progress.ERROR
                    countryOfIssueErrorLayout().error = context.getString(R.string.foreign_passport_country_error)
                }
                else{
                    countryOfIssueProgress = Progress.COMPLETED
                    countryOfIssueErrorLayout().error = null
                }
            }
            dOBEditText().id -> {
                dOBProgress = Progress.COMPLETED
                dOBErrorLayout().error = null
            }
        }
        calculateProgress()
    }

    /**
     * Passes the call to the EditText extension of the same name. The two-argument private member
     * does not clash with the one-argument extension.
     */
    private fun setEditTextInputType(editText: EditText, inputType: String) {
        editText.setEditTextInputType(inputType)
    }

    private fun setEditTextMaxLength(editText: EditText, maxLength: Int) {
        editText.setMaxLength(maxLength)
    }

    /**
     * Sets up input type, length limits, checks and focus order for each field. Each field's check
     * results go to the shared error and noError lambdas, and callback is passed to every
     * onTextEntered call. passportConfig supplies the passport field's input type, maximum length
     * and check config. Call it after resetViewIds, not before.
     */
    fun onInputChanged(
        callback: ((errorsCount: Int) -> Unit)? = null,
        passportConfig: EditTextConfig = EditTextConfig.getConfig()
    ) {
        passportEditText().apply {
            setEditTextInputType(this, passportConfig.type)
            setEditTextMaxLength(this, passportConfig.max_chars)
            onTextEntered(
                editText = this,
                errorMsg = this.context.getString(R.string.passport_number_error),
                errorFun = this@ForeignPassportComponent.error,
                noErrorFun = noError,
                callback = callback,
                config = passportConfig
            )
            // Focus moves down through passport, date of issue, date of expiry, place of issue,
            // country of issue, then date of birth. The last field sets no next id.
            nextFocusDownId = dateOfIssueEditText().id
        }

        dateOfIssueEditText().apply {
            onTextEntered(
                editText = this,
                errorMsg = this.context.getString(R.string.enter_a_valid_date),
                errorFun = this@ForeignPassportComponent.error,
                noErrorFun = noError,
                callback = callback
            )
            nextFocusDownId = dateOfExpiryEditText().id
        }

        // The expiry picker's earliest date is the moment this runs, and it has no latest date.
        childView<EditTextDateWithProgress>(R.id.date_of_expiry).apply {
            setMinDate(System.currentTimeMillis())
            setMaxDate(null)
        }

        dateOfExpiryEditText().apply {
            onTextEntered(
                editText = this,
                errorMsg = this.context.getString(R.string.enter_a_valid_date),
                errorFun = this@ForeignPassportComponent.error,
                noErrorFun = noError,
                callback = callback
            )
            nextFocusDownId = placeOfIssueEditText().id
        }

        placeOfIssueEditText().apply {
            // Place and country of issue both use the ONLY_TEXT input type, and the same type is
            // passed in their check config.
            setEditTextInputType(this, INPUT_TYPE.ONLY_TEXT.name)
            onTextEntered(
                editText = this,
                errorMsg = this.context.getString(R.string.passport_place_of_issue_error),
                errorFun = this@ForeignPassportComponent.error,
                noErrorFun = noError,
                callback = callback,
                config = EditTextConfig.getConfig(inputType = INPUT_TYPE.ONLY_TEXT.name)
            )
            nextFocusDownId = countryOfIssueEditText().id
        }

        countryOfIssueEditText().apply {
            setEditTextInputType(this, INPUT_TYPE.ONLY_TEXT.name)
            onTextEntered(
                editText = this,
                errorMsg = this.context.getString(R.string.passport_country_of_issue_error),
                errorFun = this@ForeignPassportComponent.error,
                noErrorFun = noError,
                callback = callback,
                config = EditTextConfig.getConfig(inputType = INPUT_TYPE.ONLY_TEXT.name)
            )
            nextFocusDownId = dOBEditText().id
        }

        // The latest selectable birth date is the date given by DateUtil.getDateBefore18Years. No
        // earliest date is set here.
        childView<EditTextDateWithProgress>(R.id.date_of_birth).setMaxDate(DateUtil.getDateBefore18Years())

        dOBEditText().apply {
            onTextEntered(
                editText = this,
                errorMsg = this.context.getString(R.string.passport_dob_error),
                errorFun = this@ForeignPassportComponent.error,
                noErrorFun = noError,
                callback = callback
            )
        }
    }

    /**
     * The passport field's end icon is hidden while fields are enabled, and disableAllFields shows
     * it. The two methods are exact opposites.
     */
    override fun enableAllFields() {
        passportEditText().setEnabled()
        passportErrorLayout().isEndIconVisible = false
        dateOfIssueEditText().setEnabled()
        dateOfExpiryEditText().setEnabled()
        placeOfIssueEditText().setEnabled()
        countryOfIssueEditText().setEnabled()
        dOBEditText().setEnabled()
    }

    override fun disableAllFields() {
        passportEditText().setDisabled()
        passportErrorLayout().isEndIconVisible = true
        dateOfIssueEditText().setDisabled()
        dateOfExpiryEditText().setDisabled()
        placeOfIssueEditText().setDisabled()
        countryOfIssueEditText().setDisabled()
        dOBEditText().setDisabled()
    }

    /**
     * Returns whatever text is in the field, including text that was rejected or is still empty.
     */
    override fun getIDNumber(): String =
        passportEditText().textAsString()

    override fun getDateOfExpiry(): String =
        dateOfExpiryEditText().textAsString()

    override fun getDateOfIssue(): String =
        dateOfIssueEditText().textAsString()

    override fun getCountryOfIssue(): String =
        countryOfIssueEditText().textAsString()

    override fun getPlaceOfIssue(): String =
        placeOfIssueEditText().textAsString()

    override fun getDateOfBirth(): String =
        dOBEditText().textAsString()

    /**
     * Checks are applied in order: all six NOT_STARTED gives NOT_STARTED, any ERROR gives ERROR,
     * all COMPLETED gives COMPLETED, and anything else gives IN_PROGRESS. For example, passport
     * COMPLETED with the other five NOT_STARTED gives IN_PROGRESS. Five COMPLETED and country
     * ERROR gives ERROR. No code here sets a field back to NOT_STARTED, so after the first check
     * result the overall value can never be NOT_STARTED again.
     */
    private fun calculateProgress() {
        val progress = if (passportNumProgress == Progress.NOT_STARTED
            && dateOfIssueProgress == Progress.NOT_STARTED
            && dateOfExpiryProgress == Progress.NOT_STARTED
            && placeOfIssueProgress == Progress.NOT_STARTED
            && countryOfIssueProgress == Progress.NOT_STARTED
            && dOBProgress == Progress.NOT_STARTED
        ) {
            Progress.NOT_STARTED
        } else if (passportNumProgress != Progress.ERROR
            && dateOfIssueProgress != Progress.ERROR
            && dateOfExpiryProgress != Progress.ERROR
            && placeOfIssueProgress != Progress.ERROR
            && countryOfIssueProgress != Progress.ERROR
            && dOBProgress != Progress.ERROR
        ) {
            // Reached only when no field is in ERROR, so COMPLETED requires every field to have
            // passed.
            if (passportNumProgress == Progress.COMPLETED
                && dateOfIssueProgress == Progress.COMPLETED
                && dateOfExpiryProgress == Progress.COMPLETED
                && placeOfIssueProgress == Progress.COMPLETED
                && countryOfIssueProgress == Progress.COMPLETED
                && dOBProgress == Progress.COMPLETED
            )
                Progress.COMPLETED
            else Progress.IN_PROGRESS
        } else {
            Progress.ERROR
        }
        // Sends the combined state to setProgress after every single field update, so the overall
        // value always reflects the latest check.
        setProgress(progress)
    }
}
