/*
 * Drives an occurrence-report form built on a progress-tracking base fragment. Fields are added to
 * or removed from the base class's progress list as chips are chosen, and the preview-and-submit
 * section appears only when progress reaches 100 percent. Pressing Done on a pincode, UIN or
 * flight plan ID sends it to AddOccurrenceReportVM, and the inner observers use the replies to
 * fill city and state or the read-only aircraft, pilot and operator cards. getPreviewData builds
 * the preview rows and also stores the place, distances, damage text and flight plan ID that
 * prepareFileOccurrenceReportRequest reads. Submitting first files a draft, then resubmits with
 * the returned draft ID.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.operator.occurrence_report

import android.os.Bundle
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.CheckBox
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import `in`.gov.braterex.digitalsky.user.R
import `in`.gov.braterex.digitalsky.user.api.manufacturer.registration.PostalCodeResponse
import `in`.gov.braterex.digitalsky.user.api.operator.occurrence_report.FileOccurrenceReportRequest
import `in`.gov.braterex.digitalsky.user.api.operator.occurrence_report.FlightPlanDetailsResponse
import `in`.gov.braterex.digitalsky.user.api.operator.occurrence_report.UINDetailsResponse
import `in`.gov.braterex.digitalsky.user.constants.INPUT_TYPE
import `in`.gov.braterex.digitalsky.user.constants.PINCODE_MAX_CHARS
import `in`.gov.braterex.digitalsky.user.network.utils.EventResourceObserver
import `in`.gov.braterex.digitalsky.user.ui.components.BaseNewProgressAndPreviewFg
import `in`.gov.braterex.digitalsky.user.ui.components.previewform.PreviewFormParent
import `in`.gov.braterex.digitalsky.user.ui.custom.ChipGroupAlterEditWithProgress
import `in`.gov.braterex.digitalsky.user.ui.custom.EditTextDateWithProgress
import `in`.gov.braterex.digitalsky.user.ui.custom.ListCardItemOne
import `in`.gov.braterex.digitalsky.user.ui.custom.PincodeWithCityAndState
import `in`.gov.braterex.digitalsky.user.ui.custom.SingleCardItemWithProgress
import `in`.gov.braterex.digitalsky.user.ui.custom.SingleEditTextWithProgress
import `in`.gov.braterex.digitalsky.user.ui.custom.TitleAndChipWithProgress
import `in`.gov.braterex.digitalsky.user.ui.custom.TitleWithThreeCards
import `in`.gov.braterex.digitalsky.user.ui.custom.TwoEditTextsWithProgress
import `in`.gov.braterex.digitalsky.user.ui.screens.account_creation.common.helpers.EditTextConfig
import `in`.gov.braterex.digitalsky.user.ui.screens.common.Progress
import `in`.gov.braterex.digitalsky.user.ui.screens.operator.occurrence_report.md.IncidentType
import `in`.gov.braterex.digitalsky.user.ui.screens.operator.occurrence_report.vm.AddOccurrenceReportVM
import `in`.gov.braterex.digitalsky.user.utils.AppUtils
import `in`.gov.braterex.digitalsky.user.utils.forEachDescendant
import `in`.gov.braterex.digitalsky.user.utils.gone
import `in`.gov.braterex.digitalsky.user.utils.ifNullOrEmpty
import `in`.gov.braterex.digitalsky.user.utils.setDisabled
import `in`.gov.braterex.digitalsky.user.utils.setEnabled
import `in`.gov.braterex.digitalsky.user.utils.textAsString
import `in`.gov.braterex.digitalsky.user.utils.visible

/**
 * Supplies the base class with its starting progress ids, layout, preview RecyclerView and preview
 * rows, and reacts to progressUpdated. It is also the editor-action listener for the pincode, UIN,
 * flight plan and operation type inputs, but onEditorAction acts only on Done.
 */
class AddOccurrenceReportFg : BaseNewProgressAndPreviewFg(), TextView.OnEditorActionListener {


    /**
     * UIN_MAX_CHAR is used as both minimum and maximum length, so a UIN must be exactly 7
     * characters. MAX_CHARS is public because setupEditTextAsTextBox, outside the class, reads it
     * for the character counter.
     */
    companion object {
        private const val UIN_MAX_CHAR = 7
        const val MAX_CHARS = 250
        const val MAX_LINES = 5
    }

    /**
     * Scoped to this fragment and built with the base class's baseViewModelFactory. Every lookup
     * and both submission calls go through it.
     */
    private val viewModel: AddOccurrenceReportVM by viewModels { baseViewModelFactory }

    /**
     * Progress items present from the start, in display order. Flight plan, operation type, UIN,
     * the RPA cards, pilot, operator, UAOP and damage details are absent here. They enter the
     * progress list only through addProgressItem, placed after one of these ids or after another
     * inserted item.
     */
    private val mIdsArrayList = arrayListOf(
        R.id.occurrence_type,
        R.id.date,
        R.id.pincode,
        R.id.coordinates,
        R.id.phase_of_flight,
        R.id.rpa_colour,
        R.id.injury,
        R.id.description,
        R.id.query_1,
        R.id.query_2,
        R.id.query_3,
    )

    /**
     * Bound once in setUpFormFields. checkChangedEvent, the observers and getPreviewData all reach
     * the views through these lateinit properties, so they must not be used before initialize has
     * run.
     */
    private lateinit var mOccurrenceType: TitleAndChipWithProgress
    private lateinit var mDate: EditTextDateWithProgress
    private lateinit var mPinCode: PincodeWithCityAndState
    private lateinit var mCoordinates: TwoEditTextsWithProgress
    private lateinit var mPhaseOfFlight: TitleAndChipWithProgress
    private lateinit var mFlightPlan: ChipGroupAlterEditWithProgress
    private lateinit var mOperationType: ChipGroupAlterEditWithProgress
    private lateinit var mUIN: SingleEditTextWithProgress
    private lateinit var mRPACategoryCard: SingleCardItemWithProgress
    private lateinit var mRPAManufacturerCard: SingleCardItemWithProgress
    private lateinit var mRPAModelCard: SingleCardItemWithProgress
    private lateinit var mYearOfManufacturerCard: SingleCardItemWithProgress
    private lateinit var mRPAsColour: SingleEditTextWithProgress
    private lateinit var mRemotePilot: TitleWithThreeCards
    private lateinit var mOperatorDetails: TitleWithThreeCards
    private lateinit var mUAOPNumber: SingleCardItemWithProgress
    private lateinit var mInjury: SingleEditTextWithProgress
    private lateinit var mDescription: SingleEditTextWithProgress
    private lateinit var mQuery1: ChipGroupAlterEditWithProgress
    private lateinit var mQuery2: ChipGroupAlterEditWithProgress
    private lateinit var mQuery3: SingleEditTextWithProgress
    private lateinit var mDamageDetails: SingleEditTextWithProgress

    /**
     * Snapshots written only by getPreviewData and read by prepareFileOccurrenceReportRequest.
     * Until a preview is built they keep these defaults, so a request always carries the values
     * from the most recent preview.
     */
    private var damageDetails: String = ""
    private var aircraftDistance: Float = 0f
    private var airportDistance: Float = 0f
    private var place: String = ""
    private var flightPlanFICNumber: String = ""
    /**
     * Option labels loaded from string arrays in initializeArrays. checkChangedEvent matches chip
     * values against fixed positions in these lists, so reordering the array resources changes
     * which choice reveals which field.
     */
    private lateinit var mOccurrenceTypeOptionsList: java.util.ArrayList<String>
    private lateinit var mChipCommonYesNoOption: java.util.ArrayList<String>
    private lateinit var mPhaseOfOptionsList: java.util.ArrayList<String>
    private lateinit var mOperationTypeOptionsList: java.util.ArrayList<String>

    override fun getIDsList(): ArrayList<Int> {
        return mIdsArrayList
    }

    override fun getLayoutId(): Int {
        return R.layout.fg_add_occurrence_report
    }

    /**
     * The observers are tied to viewLifecycleOwner, so they stop receiving when the view is
     * destroyed. Each EventResourceObserver gets this fragment as its handler, and the responses
     * drive the field reveals and the two-step submission below.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel.uinDetailsResponse.observe(viewLifecycleOwner, UINDetailsResponseObserver().observer)
        viewModel.flightPlanDetailsResponse.observe(
            viewLifecycleOwner,
            FlightPlanDetailsResponseObserver().observer
        )
        viewModel.postalResponse.observe(viewLifecycleOwner, PostalObserver().observer)
        // The draft-ID stream has to be observed, because its observer is what sends the second,
        // final submit call.
        viewModel.getFileOccurrenceReportDraftID().observe(
            viewLifecycleOwner,
            FileOccurrenceReportDraftObserver().observer
        )
        viewModel.getFileOccurrenceReportSubmitID().observe(
            viewLifecycleOwner,
            FileOccurrenceReportSubmitObserver().observer
        )
    }

    /**
     * The title is set here so it is applied again after a state restore, not only on first
     * creation.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        setScreenTitleAndSubTitle(getString(R.string.file_occurrence_report))
    }

    /**
     * initializeArrays must run before setUpFormFields, because the chip groups are built from
     * those lists. mScrollView is a base-class field that is pointed at this form's scroll view.
     */
    override fun initialize(baseView: View) {
        initializeProgressList(
            baseView,
            header = getString(R.string.file_occurrence_report)
        )
        initializeArrays()
        setUpFormFields(baseView)
        mScrollView = baseView.findViewById<ScrollView>(R.id.sv_occurrence_report)
        // Submit does not file the report directly. It hides the keyboard and opens the terms
        // dialog, and that dialog's positive button starts the draft request.
        baseView.findViewById<Button>(R.id.submit).setOnClickListener {
            AppUtils.hideSoftKeyboard(requireContext(), it)
            showTermsAndConditions()
        }
    }

    /**
     * The positive button builds the request with no draft ID and calls fileOccurrenceReport. The
     * reply arrives at FileOccurrenceReportDraftObserver. Cancel only dismisses the dialog.
     */
    private fun showTermsAndConditions() {
        val confirmationDialog = showFullScreenAlert(
            R.layout.op_uin_terms_dialog,
            R.string.continue_label,
            R.string.cancel,
            { _, _ ->
                viewModel.fileOccurrenceReport(prepareFileOccurrenceReportRequest())
            }, { dialog, _ -> dialog.dismiss() }
        )
        val termsText = confirmationDialog.findViewById<TextView>(R.id.text_terms1)
        val okBtn = confirmationDialog.getButton(AlertDialog.BUTTON_POSITIVE)
        // The button starts disabled, so nothing is sent until the checkbox is ticked, and
        // unticking disables it again. If the layout has no such checkbox, the ?. call registers
        // no listener and the button stays disabled.
        okBtn.setEnabled(false)
        confirmationDialog.findViewById<CheckBox>(R.id.accept_terms)
            ?.setOnCheckedChangeListener { _, isChecked ->
                confirmationDialog.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled = isChecked
            }
        termsText?.text = getString(R.string.occurrence_report_disclaimer)

    }

    /**
     * Each list is created once per view setup and is shared by the chip builders and by the
     * position matching in checkChangedEvent.
     */
    private fun initializeArrays() {
        mOccurrenceTypeOptionsList = getArrayList(R.array.occurrence_type_list)
        mChipCommonYesNoOption = getArrayList(R.array.yes_no_list)
        mPhaseOfOptionsList = getArrayList(R.array.phase_of_flight_list)
        mOperationTypeOptionsList = getArrayList(R.array.oc_operation_type_list)
    }

    /**
     * Converts a string-array resource into a list of its entries, kept in resource order.
     */
    private fun getArrayList(arrayId: Int): ArrayList<String> {
        return resources.getStringArray(arrayId).toList() as ArrayList<String>
    }

    /**
     * One callback serves every chip group. It receives the group's view id, the chip's label and
     * whether the chip became selected, then reshapes the progress list. Every branch ends with
     * updateProgressStatus(id), so the percentage is recomputed after fields are added or removed.
     */
    private val checkChangedEvent: (Int, String, Boolean) -> Unit =
        { id, value, isSelected ->
            when (id) {
                // Damage details are shown only for the second-to-last occurrence type. The last
                // option, every other option and deselection all remove the field.
                R.id.occurrence_type -> {
                    if (!isSelected)
                        removeProgressItem(mDamageDetails).also { hideKeyboardAndSetFocus() }
                    else
                        when (value) {

                            // Matching is by position, not by text. With a list of four options,
                            // index 3 removes the damage field, and index 2 clears it and inserts
                            // it after query_3.
                            mOccurrenceTypeOptionsList[mOccurrenceTypeOptionsList.lastIndex] -> {
                                removeProgressItem(mDamageDetails)
                            }
                            mOccurrenceTypeOptionsList[mOccurrenceTypeOptionsList.lastIndex - 1] -> {
                                mDamageDetails.editText().text.clear()
                                addProgressItem(R.id.query_3, mDamageDetails)
                            }
                            else -> {
                                removeProgressItem(mDamageDetails).also { hideKeyboardAndSetFocus() }
                            }
                        }
                    updateProgressStatus(id)
                }
                // The first phase option leads straight to a typed UIN, and any other phase first
                // asks about a flight plan. Both branches, and deselection, call
                // hideSystemFormFields, so data from an earlier lookup does not stay in the form.
                R.id.phase_of_flight -> {
                    if (!isSelected) {
                        removeProgressItem(mFlightPlan)
                        hideSystemFormFields()
                    } else
                        when (value) {
                            mPhaseOfOptionsList[0] -> {
                                removeProgressItem(mFlightPlan)
                                hideSystemFormFields()
                                // The UIN is cleared before it is re-added, so a value typed under
                                // an earlier choice is not carried over.
                                mUIN.editText().text.clear()
                                addProgressItem(R.id.phase_of_flight, mUIN)
                            }
                            else -> {
                                // Resets both the typed ID and the yes/no answer, so the flight
                                // plan question starts blank each time it is re-added.
                                mFlightPlan.editText().text.clear()
                                mFlightPlan.getChipGroup().clearCheck()
                                addProgressItem(R.id.phase_of_flight, mFlightPlan)
                                hideSystemFormFields()
                            }
                        }
                    updateProgressStatus(id)
                }
                // The second yes/no option hides the ID field and asks for a UIN instead. The
                // other option reveals the flight plan ID field, whose Done key starts the flight
                // plan lookup in onEditorAction.
                R.id.flight_plan -> {
                    if (!isSelected)
                        mFlightPlan.hideEditField().also {
                            hideSystemFormFields()
                            hideKeyboardAndSetFocus()
                        }
                    else
                        when (value) {
                            mChipCommonYesNoOption[1] -> {
                                hideSystemFormFields()
                                mFlightPlan.hideEditField()
                                hideKeyboardAndSetFocus()
                                mUIN.editText().text.clear()
                                addProgressItem(R.id.flight_plan, mUIN)
                            }
                            else -> {
                                hideSystemFormFields()
                                mFlightPlan.showEditField()
                            }
                        }
                    updateProgressStatus(id)
                }
                // Only the option at index 5 reveals a free-text operation type field. Deselecting
                // hides that field and sets the item back to OPTIONAL.
                R.id.operation_type -> {
                    if (!isSelected)
                        mOperationType.hideEditField().also {
                            hideKeyboardAndSetFocus()
                            mOperationType.setProgress(Progress.OPTIONAL)

                        }
                    else
                        when (value) {
                            mOperationTypeOptionsList[5] -> {
                                mOperationType.showEditField()
                            }
                            else -> {
                                mOperationType.hideEditField()
                                hideKeyboardAndSetFocus()
                            }
                        }
                    updateProgressStatus(id)
                }
                // For query_1 and query_2, the second option hides the distance field and the
                // other option shows it with the unit suffix. Whether that field is visible later
                // decides the wasDroneNear flags and whether getPreviewData parses a distance.
                R.id.query_1 -> {
                    if (!isSelected)
                        mQuery1.hideEditField().also { hideKeyboardAndSetFocus() }
                    else
                        when (value) {
                            mChipCommonYesNoOption[1] -> {
                                mQuery1.hideEditField()
                                hideKeyboardAndSetFocus()
                            }
                            else -> {
                                mQuery1.showEditField(getString(R.string.unit_km))
                            }
                        }
                    updateProgressStatus(id)
                }
                R.id.query_2 -> {
                    if (!isSelected)
                        mQuery2.hideEditField().also {
                            hideKeyboardAndSetFocus()
                        }
                    else
                        when (value) {
                            mChipCommonYesNoOption[1] -> {
                                mQuery2.hideEditField()
                                hideKeyboardAndSetFocus()
                            }
                            else -> {
                                mQuery2.showEditField(getString(R.string.unit_km))
                            }
                        }
                    updateProgressStatus(id)
                }
            }
        }

    /**
     * Binds each custom field, gives it input rules and a change callback, and stores it in its
     * lateinit property. Fields that are inserted later have their edit part hidden here, so they
     * start out collapsed.
     */
    private fun setUpFormFields(baseView: View) {
        baseView.findViewById<TitleAndChipWithProgress>(R.id.occurrence_type).apply {
            createChipsWithCallBack(
                mOccurrenceTypeOptionsList,
                layoutInflater,
                null,
                checkChangedEvent
            ).also { mOccurrenceType = this }
        }


        baseView.findViewById<EditTextDateWithProgress>(R.id.date).apply {
            // updateProgressStatus is the base class's callback, so every edit to the date
            // refreshes the progress.
            onInputChanged(updateProgressStatus, true)
        }.also { mDate = it }

        // The pincode is limited to PINCODE_MAX_CHARS with a minimum of 6 and accepts numbers
        // only. Its callback hides the keyboard and sends the pin to the view model, and
        // PostalObserver then fills city and state.
        baseView.findViewById<PincodeWithCityAndState>(R.id.pincode).apply {
            onInputChanged(
                callback = updateProgressStatus,
                pinCodeConfig = EditTextConfig.getConfig(
                    maxLength = PINCODE_MAX_CHARS,
                    minLength = 6,
                    inputType = INPUT_TYPE.NUMBER.name
                ),
                pinCodeCallback = {
                    AppUtils.hideSoftKeyboard(
                        requireContext(),
                        requireView().findViewById<PincodeWithCityAndState>(R.id.pincode).pincode()
                    )
                    requireView().findViewById<PincodeWithCityAndState>(R.id.pincode)
                        .pincode().textAsString().also { pin -> viewModel.setPinCode(pin) }
                }
            )
            // Routes Done on the pincode input to onEditorAction, which also calls setPinCode.
            handleEditorAction(this@AddOccurrenceReportFg)
        }.also { mPinCode = it }

        baseView.findViewById<TwoEditTextsWithProgress>(R.id.coordinates).apply {
            onInputChanged(
                updateProgressStatus,
                EditTextConfig.getConfig(
                    maxLength = 12,
                    minLength = 6,
                    inputType = INPUT_TYPE.DECIMAL.name
                ),
                EditTextConfig.getConfig(
                    maxLength = 12,
                    minLength = 6,
                    inputType = INPUT_TYPE.DECIMAL.name
                )
            )
        }.also { mCoordinates = it }


        baseView.findViewById<TitleAndChipWithProgress>(R.id.phase_of_flight).apply {
            createChipsWithCallBack(
                mPhaseOfOptionsList,
                layoutInflater,
                null,
                checkChangedEvent
            )
        }.also { mPhaseOfFlight = it }


        // Uses the shared yes/no list. The ID field is given no progress callback, so its item is
        // marked completed by displaySystemFormFields when the flight plan lookup succeeds.
        baseView.findViewById<ChipGroupAlterEditWithProgress>(R.id.flight_plan).apply {
            createChipsWithCallBack(
                mChipCommonYesNoOption,
                layoutInflater, null, checkChangedEvent
            )
            onInputChanged(
                config = EditTextConfig.getConfig(inputType = INPUT_TYPE.FLIGHT_PLAN_ID.name)
            )
            hideEditField()
            // onEditorAction listens only for Done, so this setting lets the keyboard's Done key
            // start the flight plan lookup.
            editText().imeOptions = EditorInfo.IME_ACTION_DONE
            handleEditorAction(this@AddOccurrenceReportFg)
        }.also { mFlightPlan = it }

        baseView.findViewById<ChipGroupAlterEditWithProgress>(R.id.operation_type).apply {
            createChipsWithCallBack(
                mOperationTypeOptionsList,
                layoutInflater,
                null,
                checkChangedEvent
            )
            onInputChanged(
                updateProgressStatus,
                EditTextConfig.getConfig(
                    inputType = INPUT_TYPE.ONLY_TEXT_AND_NUMBER.name
                )
            )
            hideEditField()
            // The action here is Next, not Done, so onEditorAction ignores this field and typing
            // an operation type starts no lookup.
            editText().imeOptions = EditorInfo.IME_ACTION_NEXT
            handleEditorAction(this@AddOccurrenceReportFg)
        }.also { mOperationType = it }

        // With minimum and maximum both set to UIN_MAX_CHAR, only a 7-character UIN fits. Like the
        // flight plan ID, it has no change callback and is marked completed by
        // displaySystemFormFields after a successful lookup.
        baseView.findViewById<SingleEditTextWithProgress>(R.id.uin).apply {
            onInputChanged(
                config = EditTextConfig.getConfig(
                    maxLength = UIN_MAX_CHAR,
                    minLength = UIN_MAX_CHAR,
                    inputType = INPUT_TYPE.ONLY_TEXT_AND_NUMBER.name
                )
            )
            editText().imeOptions = EditorInfo.IME_ACTION_DONE
            handleEditorAction(this@AddOccurrenceReportFg)

        }.also { mUIN = it }


        // The four aircraft cards are display-only. They are disabled, filled from lookup
        // responses, and forced to COMPLETED in displaySystemFormFields.
        baseView.findViewById<SingleCardItemWithProgress>(R.id.rpa_category_card).apply {
            initialize(null, null, updateProgressStatus, -1)
            cardItem().disableCard()
        }.also { mRPACategoryCard = it }

        baseView.findViewById<SingleCardItemWithProgress>(R.id.rpa_manufacturer_card).apply {
            initialize(null, null, updateProgressStatus, -1)
            cardItem().disableCard()
        }.also { mRPAManufacturerCard = it }

        baseView.findViewById<SingleCardItemWithProgress>(R.id.rpa_model_card).apply {
            initialize(null, null, updateProgressStatus, -1)
            cardItem().disableCard()
        }.also { mRPAModelCard = it }

        baseView.findViewById<SingleCardItemWithProgress>(R.id.year_of_manufacturer_card).apply {
            initialize(null, null, updateProgressStatus, -1)
            cardItem().disableCard()
        }.also { mYearOfManufacturerCard = it }

        baseView.findViewById<SingleEditTextWithProgress>(R.id.rpa_colour).apply {
            onInputChanged(
                callback = updateProgressStatus,
                config = EditTextConfig.getConfig(maxLength = 36, inputType = INPUT_TYPE.ONLY_TEXT.name)
            )
            editText().nextFocusDownId = R.id.injury
        }.also { mRPAsColour = it }

        // Pilot and operator cards are filled from lookups and never edited, so each card is
        // disabled and both helper texts are hidden.
        baseView.findViewById<TitleWithThreeCards>(R.id.remote_pilot).apply {
            firstCard().disableCard()
            secondCard().disableCard()
            thirdCard().disableCard()
            thirdCard().disableCard()
            helperText().gone()
            helperTextCustomStyle().gone()
        }.also { mRemotePilot = it }

        baseView.findViewById<TitleWithThreeCards>(R.id.operator_details).apply {
            firstCard().disableCard()
            secondCard().disableCard()
            thirdCard().disableCard()
            thirdCard().disableCard()
            helperText().gone()
            helperTextCustomStyle().gone()
        }.also { mOperatorDetails = it }

        baseView.findViewById<SingleCardItemWithProgress>(R.id.uaop_number).apply {
            initialize(null, null, updateProgressStatus, -1)
            cardItem().disableCard()
        }.also { mUAOPNumber = it }

        baseView.findViewById<SingleEditTextWithProgress>(R.id.injury).apply {
            onInputChanged(
                callback = updateProgressStatus,
                config = EditTextConfig.getConfig(
                    MAX_CHARS,
                    inputType = INPUT_TYPE.ONLY_TEXT_AND_NUMBER.name
                )
            )
            // Makes the field a wrapping text box of MAX_LINES lines with a MAX_CHARS counter.
            // description and query_3 use the same setup, and damage details uses 6 lines.
            setupEditTextAsTextBox(this, MAX_LINES)

        }.also { mInjury = it }

        baseView.findViewById<SingleEditTextWithProgress>(R.id.description).apply {
            onInputChanged(
                callback = updateProgressStatus,
                config = EditTextConfig.getConfig(
                    MAX_CHARS,
                    inputType = INPUT_TYPE.ONLY_TEXT_AND_NUMBER.name
                )
            )
            setupEditTextAsTextBox(this, MAX_LINES)
        }.also { mDescription = it }

        // Yes/no chips plus a decimal field that stays hidden until the non-second option is
        // chosen. getPreviewData parses this field's text as the distance.
        baseView.findViewById<ChipGroupAlterEditWithProgress>(R.id.query_1).apply {
            createChipsWithCallBack(
                mChipCommonYesNoOption,
                layoutInflater, null, checkChangedEvent
            )
            onInputChanged(
                callback = updateProgressStatus,
                EditTextConfig.getConfig(inputType = INPUT_TYPE.DECIMAL.name)
            )
            hideEditField()
        }.also { mQuery1 = it }

        baseView.findViewById<ChipGroupAlterEditWithProgress>(R.id.query_2).apply {
            createChipsWithCallBack(
                mChipCommonYesNoOption,
                layoutInflater, null, checkChangedEvent
            )
            onInputChanged(
                callback = updateProgressStatus,
                EditTextConfig.getConfig(inputType = INPUT_TYPE.DECIMAL.name)
            )
            hideEditField()
        }.also { mQuery2 = it }

        baseView.findViewById<SingleEditTextWithProgress>(R.id.query_3).apply {
            onInputChanged(
                callback = updateProgressStatus,
                config = EditTextConfig.getConfig(
                    MAX_CHARS,
                    inputType = INPUT_TYPE.ONLY_TEXT_AND_NUMBER.name
                )
            )
            setupEditTextAsTextBox(this, MAX_LINES)
        }.also { mQuery3 = it }

        baseView.findViewById<SingleEditTextWithProgress>(R.id.damage_details).apply {
            onInputChanged(
                callback = updateProgressStatus,
                config = EditTextConfig.getConfig(
                    MAX_CHARS,
                    inputType = INPUT_TYPE.ONLY_TEXT_AND_NUMBER.name
                )
            )
            setupEditTextAsTextBox(this, 6)
        }.also { mDamageDetails = it }

    }

    /**
     * Undoes an earlier lookup. The UIN item is removed and re-enabled, because the flight plan
     * path locks it. The category card is inserted only together with the other cards in
     * displaySystemFormFields, so its removal result decides whether the whole group is removed.
     */
    private fun hideSystemFormFields() {
        removeProgressItem(mUIN)
        mUIN.setEnabled()
        if (removeProgressItem(mRPACategoryCard)) {
            removeProgressItem(mOperationType)
            removeProgressItem(mRPAManufacturerCard)
            removeProgressItem(mRPAModelCard)
            removeProgressItem(mYearOfManufacturerCard)
            removeProgressItem(mRemotePilot)
            removeProgressItem(mOperatorDetails)
            removeProgressItem(mUAOPNumber)
        }
    }

    /**
     * Fills the form from a lookup, and a flight plan response takes precedence if both are given.
     * The flight plan case inserts operation type, the UIN (filled and locked), pilot, operator
     * and UAOP. The UIN case fills operator and UAOP only. In both cases the four aircraft cards
     * are chained after the UIN and marked completed.
     */
    private fun displaySystemFormFields(
        uinDetailsResponse: UINDetailsResponse?,
        flightPlanDetailsResponse: FlightPlanDetailsResponse?
    ) {
        if (flightPlanDetailsResponse != null) {
            mFlightPlan.updateProgress(Progress.COMPLETED, updateProgressStatus)
            // Insertion order builds the chain. Operation type goes after flight plan and the UIN
            // after operation type, so the UIN appears below the operation type choice.
            addProgressItem(R.id.flight_plan, mOperationType)
            addProgressItem(R.id.operation_type, mUIN)
            mOperationType.updateProgress(Progress.OPTIONAL, updateProgressStatus)
            // The UIN comes from the flight plan, so it is written in and disabled here, and
            // hideSystemFormFields re-enables it.
            mUIN.editText().setText(flightPlanDetailsResponse.uin)
            mUIN.setDisabled()
            // With no pilot data the pilot card is hidden instead of filled, and getPreviewData
            // then leaves it out because it checks isVisible.
            if (flightPlanDetailsResponse.pilots != null) {
                addProgressItem(R.id.rpa_colour, mRemotePilot)
                mRemotePilot.firstCard().header().text =
                    flightPlanDetailsResponse.pilots?.getName().ifNullOrEmpty()
                mRemotePilot.secondCard().header().text =
                    flightPlanDetailsResponse.pilots?.contactNumber.ifNullOrEmpty()
                mRemotePilot.thirdCard().header().text =
                    flightPlanDetailsResponse.pilots?.email.ifNullOrEmpty()
                mRemotePilot.updateProgress(Progress.COMPLETED, updateProgressStatus)
            } else {
                mRemotePilot.gone()
            }
            addProgressItem(R.id.query_3, mOperatorDetails)
            mOperatorDetails.firstCard().header().text = flightPlanDetailsResponse.operatorId
            mOperatorDetails.secondCard().header().text = flightPlanDetailsResponse.operatorName
            mOperatorDetails.thirdCard().header().text = flightPlanDetailsResponse.operatorType
            mOperatorDetails.updateProgress(Progress.COMPLETED, updateProgressStatus)
            // A null or empty UAOP leaves its card out of the progress list. The same rule applies
            // in the UIN branch.
            if (!flightPlanDetailsResponse.uaop.isNullOrEmpty()) {
                addProgressItem(R.id.operator_details, mUAOPNumber)
                mUAOPNumber.cardItem().header().text = flightPlanDetailsResponse.uaop
                mUAOPNumber.updateProgress(Progress.COMPLETED)
            }

            mYearOfManufacturerCard.cardItem().header().text =
                flightPlanDetailsResponse.yearOfManufacture
            mRPACategoryCard.cardItem().header().text = flightPlanDetailsResponse.rpaCategory
            mRPAManufacturerCard.cardItem().header().text =
                flightPlanDetailsResponse.manufacturerName
            mRPAModelCard.cardItem().header().text = flightPlanDetailsResponse.rpaModel
        } else if (uinDetailsResponse != null) {
            // UIN lookups carry no pilot data, so only the aircraft cards, operator details and
            // UAOP are filled. Unlike the flight plan path, the operator fields fall back through
            // ifNullOrEmpty.
            mYearOfManufacturerCard.cardItem().header().text =
                uinDetailsResponse.yearOfManufacture
            mRPACategoryCard.cardItem().header().text = uinDetailsResponse.rpaCategory
            mRPAManufacturerCard.cardItem().header().text =
                uinDetailsResponse.manufacturerName
            mRPAModelCard.cardItem().header().text = uinDetailsResponse.rpaModel
            addProgressItem(R.id.query_3, mOperatorDetails)
            mOperatorDetails.firstCard().header().text =
                uinDetailsResponse.operatorId.ifNullOrEmpty()
            mOperatorDetails.secondCard().header().text =
                uinDetailsResponse.operatorName.ifNullOrEmpty()
            mOperatorDetails.thirdCard().header().text =
                uinDetailsResponse.operatorType.ifNullOrEmpty()
            mOperatorDetails.updateProgress(Progress.COMPLETED, updateProgressStatus)
            if (!uinDetailsResponse.uaop.isNullOrEmpty()) {
                addProgressItem(R.id.operator_details, mUAOPNumber)
                mUAOPNumber.cardItem().header().text = uinDetailsResponse.uaop
                mUAOPNumber.updateProgress(Progress.COMPLETED)
            }
        }
        if (flightPlanDetailsResponse != null || uinDetailsResponse != null) {
            mUIN.updateProgress(Progress.COMPLETED, updateProgressStatus)
            // Each card is inserted after the previous card's id, so below the UIN they appear in
            // the order category, manufacturer, model, year.
            addProgressItem(R.id.uin, mRPACategoryCard)
            addProgressItem(R.id.rpa_category_card, mRPAManufacturerCard)
            addProgressItem(R.id.rpa_manufacturer_card, mRPAModelCard)
            addProgressItem(R.id.rpa_model_card, mYearOfManufacturerCard)
            mRPACategoryCard.updateProgress(Progress.COMPLETED)
            mRPAManufacturerCard.updateProgress(Progress.COMPLETED)
            mRPAModelCard.updateProgress(Progress.COMPLETED)
            mYearOfManufacturerCard.updateProgress(Progress.COMPLETED)
        }
    }

    /**
     * Only the first entry of a UIN lookup is used, and a null or empty list leaves the form
     * unchanged. On error, the invalid-UIN string replaces the server message.
     */
    private inner class UINDetailsResponseObserver :
        EventResourceObserver<ArrayList<UINDetailsResponse>>(handler = this@AddOccurrenceReportFg) {
        override fun success(data: ArrayList<UINDetailsResponse>?) {
            super.success(data)
            if (data.orEmpty().isNotEmpty())
                displaySystemFormFields(data?.get(0), null)
        }

        override fun error(
            msg: String?,
            data: ArrayList<UINDetailsResponse>?,
            ex: Throwable?,
        ) {
            super.error(getString(R.string.invalid_uin), data, ex)
        }
    }

    /**
     * Same pattern as the UIN observer. The first flight plan entry fills the form, an empty
     * result does nothing, and errors show the invalid flight plan ID string.
     */
    private inner class FlightPlanDetailsResponseObserver :
        EventResourceObserver<ArrayList<FlightPlanDetailsResponse>>(handler = this@AddOccurrenceReportFg) {
        override fun success(data: ArrayList<FlightPlanDetailsResponse>?) {
            super.success(data)
            if (data.orEmpty().isNotEmpty())
                displaySystemFormFields(null, data?.get(0))
        }

        override fun error(
            msg: String?,
            data: ArrayList<FlightPlanDetailsResponse>?,
            ex: Throwable?,
        ) {
            super.error(getString(R.string.invalid_flight_plan_id), data, ex)
        }
    }

    /**
     * Fills city and state from a pincode lookup and passes updateProgressStatus, so the pincode
     * item can complete. A null payload changes nothing.
     */
    private inner class PostalObserver :
        EventResourceObserver<PostalCodeResponse>(handler = this@AddOccurrenceReportFg) {
        override fun success(data: PostalCodeResponse?) {
            super.success(data)
            data?.let {
                requireView().findViewById<PincodeWithCityAndState>(R.id.pincode)
                    .setCityAndState(it.city, it.state, updateProgressStatus)
            }
        }
    }

    /**
     * Called by the base class as progress changes. Exactly 1.0f shows the preview-and-submit
     * section and scrolls the focused view into sight. Any lower value hides that section again,
     * so clearing a required field withdraws it.
     */
    override fun progressUpdated(percentComplete: Float) {
        if (percentComplete == 1.0f) {
            requireView().findViewById<View>(R.id.preview_and_submit_layout)
                .visible()

            requireView().findViewById<ScrollView>(R.id.sv_occurrence_report)?.findFocus()
                ?.also { view ->
                    AppUtils.scrollToView(
                        requireView().findViewById<ScrollView>(R.id.sv_occurrence_report),
                        view
                    )
                }
        } else {
            requireView().findViewById<View>(R.id.preview_and_submit_layout)
                .gone()
        }
    }

    override fun getPreviewForm(): RecyclerView {
        return requireView().findViewById(R.id.form_preview)
    }

    /**
     * Builds the preview rows in display order and, along the way, records place,
     * flightPlanFICNumber, both distances and damageDetails for the request. Optional rows depend
     * on visibility: the flight plan ID appears only when its field shows, and pilot, damage,
     * operator and UAOP appear only when their views are visible.
     */
    override fun getPreviewData(): List<PreviewFormParent> {
        val list = arrayListOf<PreviewFormParent>()
        list.add(
            getPreviewHeaderAndText(
                getString(R.string.occurrence_type),
                mOccurrenceType.getSelectedValue()
            )
        )
        list.add(
            getPreviewHeaderAndText(
                getString(R.string.date_time),
                mDate.getSelectedValue()
            )
        )

        // Place is composed as city, state, pincode. For example, city A, state B and pin 123456
        // give "A, B, 123456", and this string is sent as placeOfOccurrence.
        with(mPinCode) {
            place =
                "${city().text}, ${state().text}, ${pincode().text}"
        }

        list.add(getPreviewHeaderAndText(getString(R.string.place), place))
        list.add(
            getPreviewHeaderAndText(
                getString(R.string.coordinates),
                "${getString(R.string.latitude)} : ${
                    mCoordinates.firstEditText().textAsString()
                } \n"
                        + "${getString(R.string.longitude)} : ${
                    mCoordinates.secondEditText().textAsString()
                }"
            )
        )

        list.add(
            getPreviewHeaderAndText(
                getString(R.string.phase_of_flight),
                mPhaseOfFlight.getSelectedValue()
            )
        )

        // Reset first, so a flight plan ID from an earlier preview is not sent after the user
        // switches to the UIN path.
        flightPlanFICNumber = ""
        // A visible edit layout means an ID was typed, so the row shows that ID under the flight
        // plan hint. Otherwise the row shows the yes/no answer.
        if (mFlightPlan.isVisible) {
            if (mFlightPlan.errorLayout().isVisible) {
                flightPlanFICNumber = mFlightPlan.getSelectedValue()
                list.add(
                    getPreviewHeaderAndText(
                        getString(R.string.hint_flight_plan),
                        flightPlanFICNumber
                    )
                )
            } else {
                list.add(
                    getPreviewHeaderAndText(
                        getString(R.string.flight_plan_label),
                        mFlightPlan.getSelectedValue()
                    )
                )

            }
        }
        // Operation type is listed only on the flight plan ID path, where displaySystemFormFields
        // inserted it, and only if a value was chosen.
        if (mFlightPlan.isVisible && mFlightPlan.errorLayout().isVisible && mOperationType.getSelectedValue().isNotEmpty()) {
            list.add(
                getPreviewHeaderAndText(
                    getString(R.string.operation_type),
                    mOperationType.getSelectedValue()
                )
            )
        }

        list.add(
            getPreviewHeaderAndText(
                getString(R.string.uin_no),
                mUIN.textAsString()
            )
        )
        list.add(
            getPreviewHeaderAndText(
                getString(R.string.rpas_category),
                mRPACategoryCard.cardItem().header().textAsString()
            )
        )
        list.add(
            getPreviewHeaderAndText(
                getString(R.string.rpas_manufacturer),
                mRPAManufacturerCard.cardItem().header().textAsString()
            )
        )
        list.add(
            getPreviewHeaderAndText(
                getString(R.string.rpas_model),
                mRPAModelCard.cardItem().header().textAsString()
            )
        )
        list.add(
            getPreviewHeaderAndText(
                getString(R.string.year_of_manufacture),
                mYearOfManufacturerCard.cardItem().header().textAsString()
            )
        )
        list.add(
            getPreviewHeaderAndText(
                getString(R.string.rpas_colour),
                mRPAsColour.textAsString()
            )
        )
        if (mRemotePilot.isVisible) {
            list.add(
                getPreviewHeaderAndText(
                    getString(R.string.remote_pilot),
                    "${getString(R.string.pilot_name)}:\n" +
                            "${mRemotePilot.firstCard().header().textAsString()}\n\n" +
                            "${getString(R.string.pilot_contact_number)}:\n" +
                            "${mRemotePilot.secondCard().header().textAsString()}\n\n" +
                            "${getString(R.string.pilot_email)}:\n" +
                            mRemotePilot.thirdCard().header().textAsString()
                )
            )
        }

        list.add(
            getPreviewHeaderAndText(
                getString(R.string.injury),
                mInjury.textAsString()
            )
        )
        list.add(
            getPreviewHeaderAndText(
                getString(R.string.description),
                mDescription.textAsString()
            )
        )

        // If the distance field is shown, its text is parsed into aircraftDistance and displayed
        // with the suffix: typing 2.5 gives 2.5f and "2.5" followed by the suffix. Otherwise the
        // distance is 0f and the row shows the chip answer. query_2 below does the same for
        // airportDistance.
        list.add(
            getPreviewHeaderAndText(
                getString(R.string.query_1_progress),
                if (mQuery1.errorLayout().isVisible) {
                    aircraftDistance = mQuery1.getSelectedValue().toFloat()
                    "${mQuery1.getSelectedValue()} ${mQuery1.errorLayout().suffixText}"
                } else {
                    aircraftDistance = 0f
                    mQuery1.getSelectedValue()
                }
            )
        )
        list.add(
            getPreviewHeaderAndText(
                getString(R.string.query_2_progress),
                if (mQuery2.errorLayout().isVisible) {
                    airportDistance = mQuery2.getSelectedValue().toFloat()
                    "${mQuery2.getSelectedValue()} ${mQuery2.errorLayout().suffixText}"
                } else {
                    airportDistance = 0f
                    mQuery2.getSelectedValue()
                }
            )
        )
        list.add(
            getPreviewHeaderAndText(
                getString(R.string.query_3_progress),
                mQuery3.textAsString()
            )
        )
        // Damage text is sent only when the damage field is visible. Otherwise the request gets an
        // empty string.
        damageDetails = ""
        if (mDamageDetails.isVisible) {
            damageDetails = mDamageDetails.textAsString()
            list.add(
                getPreviewHeaderAndText(
                    getString(R.string.damage_details),
                    damageDetails
                )
            )
        }
        if (mOperatorDetails.isVisible) {
            list.add(
                getPreviewHeaderAndText(
                    getString(R.string.operator_details),
                    "${getString(R.string.operator_id)}:\n" +
                            "${mOperatorDetails.firstCard().header().textAsString()}\n\n" +
                            "${getString(R.string.operator_name)}:\n" +
                            "${mOperatorDetails.secondCard().header().textAsString()}\n\n" +
                            "${getString(R.string.operator_type)}:\n" +
                            mOperatorDetails.thirdCard().header().textAsString()
                )
            )
        }
        if (mUAOPNumber.isVisible) {
            list.add(
                getPreviewHeaderAndText(
                    getString(R.string.uaop_no),
                    mUAOPNumber.cardItem().header().textAsString()
                )
            )
        }

        return list
    }

    /**
     * Hides the keyboard for whichever view holds focus and clears that focus. If no view is
     * focused, nothing happens.
     */
    private fun hideKeyboardAndSetFocus() {
        requireActivity().currentFocus?.also {
            AppUtils.hideSoftKeyboard(requireActivity(), it)
            it.clearFocus()
        }
    }

    /**
     * Mixes live field values with the snapshots taken in getPreviewData. The first call passes no
     * draft ID, and the draft observer rebuilds the request with the returned ID. The wasDroneNear
     * flags and isFlightPlanApproved come from whether the edit layouts are visible, not from the
     * chip text. wasDroneLastSeenNearProhibited takes query_3's free text.
     */
    private fun prepareFileOccurrenceReportRequest(occurrenceReportDraftID: String = ""): FileOccurrenceReportRequest =
        FileOccurrenceReportRequest(
            distanceFromAircraft = aircraftDistance,
            distanceFromAirport = airportDistance,
            damageDetail = damageDetails,
            description = mDescription.textAsString(),
            flightPlanId = flightPlanFICNumber,
            incidentType = getIncidentType(),
            injury = mInjury.textAsString(),
            latitude = mCoordinates.firstEditText().textAsString().toDouble(),
            longitude = mCoordinates.secondEditText().textAsString().toDouble(),
            operationType = mOperationType.getSelectedValue(),
            phaseOfFlight = mPhaseOfFlight.getSelectedValue(),
            placeOfOccurrence = place,
            rpasColour = mRPAsColour.textAsString(),
            isFlightPlanApproved = mFlightPlan.isVisible && mFlightPlan.errorLayout().isVisible,
            timeOfOccurrence = mDate.getISODateAndTime(),
            id = occurrenceReportDraftID,
            uin = mUIN.textAsString(),
            wasDroneNearAircraft = mQuery1.errorLayout().isVisible,
            wasDroneNearAirport = mQuery2.errorLayout().isVisible,
            wasDroneLastSeenNearProhibited = mQuery3.textAsString()
        )


    /**
     * Second step of submission. The draft call returns an ID, and the same form data is sent
     * again with that ID through fileOccurrenceReportSubmit. A null ID ends the chain.
     */
    private inner class FileOccurrenceReportDraftObserver :
        EventResourceObserver<String>(handler = this@AddOccurrenceReportFg) {
        override fun success(data: String?) {
            super.success(data)
            data?.let { viewModel.fileOccurrenceReportSubmit(prepareFileOccurrenceReportRequest(it)) }
        }
    }

    /**
     * The submit response has no payload, so success only opens the confirmation dialog.
     */
    private inner class FileOccurrenceReportSubmitObserver :
        EventResourceObserver<Unit>(handler = this@AddOccurrenceReportFg) {
        override fun success(data: Unit?) {
            super.success(data)
            showSuccessDialog()
        }
    }

    private fun showSuccessDialog() {
        showAlert(
            getString(R.string.occurance_report_success),
            R.string.ok, { dialog, _ ->
                dialog.dismiss()
                findNavController().navigateUp()
            }
        ).apply {
            // Not cancelable, so the user can leave only through OK, which dismisses the dialog
            // and navigates up.
            setCancelable(false)
        }
    }

    /**
     * Maps the selected chip's display text to the API's incident type by exact string match. Any
     * other text yields an empty string.
     */
    private fun getIncidentType(): String {
        return when (mOccurrenceType.getSelectedValue()) {
            "RPAS Damaged" -> IncidentType.DAMAGED.type
            "RPAS Lost" -> IncidentType.LOST.type
            "Other" -> IncidentType.OTHERS.type
            else -> ""
        }
    }

    /**
     * Acts only on Done and dispatches by view id. The pincode, UIN and flight plan ID inputs each
     * start their lookup in the view model. Returning false lets the system still apply its
     * default handling for Done.
     */
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE && v != null) {
            when (v.id) {
                mPinCode.pincode().id -> {
                    viewModel.setPinCode(v.text.toString())
                }
                mUIN.editText().id -> {
                    viewModel.setUIN(v.text.toString())
                }
                mFlightPlan.editText().id -> {
                    viewModel.setFlightPlanID(v.text.toString())
                }
            }
        }
        return false
    }

}

/**
 * Turns the single-line field into a multi-line text box. It shows a 250-character counter, allows
 * up to the given number of lines, and wraps text instead of scrolling sideways.
 */
fun setupEditTextAsTextBox(textBox: SingleEditTextWithProgress, lines: Int) = with(textBox) {
    errorLayout().counterMaxLength = AddOccurrenceReportFg.MAX_CHARS
    errorLayout().isCounterEnabled = true
    editText().apply {
        background = ContextCompat.getDrawable(this.context, R.drawable.textbox)
        // Turning off horizontal scrolling is what makes long lines wrap within maxLines.
        setHorizontallyScrolling(false)
        maxLines = lines

        // While focused, keep the parent from stealing scroll gestures from the text box
        setOnTouchListener { v, event ->
            if (v.hasFocus()) {
                v.parent.requestDisallowInterceptTouchEvent(true)
                // ACTION_MASK strips the pointer-index bits, so multi-touch events still match the
                // plain action constants.
                when (event.action and MotionEvent.ACTION_MASK) {
                    // Calls performClick on release, so click handling and accessibility still
                    // register a click.
                    MotionEvent.ACTION_UP -> v.performClick()
                    MotionEvent.ACTION_SCROLL -> {
                        // A scroll action hands touch interception back to the parent.
                        v.parent.requestDisallowInterceptTouchEvent(false)
                    }
                }
            }
            // Returning false leaves the event to the EditText, so cursor placement and in-box
            // scrolling still work.
            false
        }
    }
}

/**
 * Shows a card as read-only. The header is visible, the right icon is hidden, header and subheader
 * are dimmed to 60 percent opacity, and every descendant is disabled so taps do nothing.
 */
fun ListCardItemOne.disableCard() {
    header().visible()
    rightIcon().gone()
    header().alpha = 0.6f
    subHeader().alpha = 0.6f
    forEachDescendant { isEnabled = false }
}
