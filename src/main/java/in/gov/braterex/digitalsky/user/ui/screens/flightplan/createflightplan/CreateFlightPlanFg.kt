/*
 * Drives a multi-step form that collects a drone, a flight area, the operation type and purpose,
 * payload, pilots and an optional annexure, then sends them as a flight plan. Child screens
 * (drone, pilots, annexure, map) return navigation results to lambda handlers, which update the
 * matching widgets and progress items. Choosing a drone sends a draft request, and its success
 * stores the reference id and re-enables the form, which starts disabled. A countdown kept in the
 * nav-graph view model tracks how close the start time is. Submit passes through a terms dialog to
 * either a payment screen or a direct submit request, with a confirm-and-resubmit path for one
 * soft-warning error.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.flightplan.createflightplan

import android.content.DialogInterface
import android.os.Bundle
import android.text.format.DateUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.RecyclerView
import com.galvivio.sdk.digitalsky.flightplan.vo.FlightPlanModel
import com.galvivio.sdk.digitalsky.flightplan.vo.policestation.AltitudeValidationsParams
import com.galvivio.sdk.digitalsky.utils.GeofenceType
import com.galvivio.sdk.digitalsky.utils.ZoneType
import `in`.gov.braterex.digitalsky.user.R
import `in`.gov.braterex.digitalsky.user.api.createflightplan.submit.AdhocPilots
import `in`.gov.braterex.digitalsky.user.api.createflightplan.submit.CreateFlightPlanRequest
import `in`.gov.braterex.digitalsky.user.api.createflightplan.submit.Exemption
import `in`.gov.braterex.digitalsky.user.api.dashboard.ApplicationStatus
import `in`.gov.braterex.digitalsky.user.api.operator.pilotassociation.OpGetAllPilots
import `in`.gov.braterex.digitalsky.user.api.operator.uinapplication.RPASData
import `in`.gov.braterex.digitalsky.user.constants.ALPHA_1
import `in`.gov.braterex.digitalsky.user.constants.ALPHA_DECIMAL_4
import `in`.gov.braterex.digitalsky.user.constants.INPUT_TYPE
import `in`.gov.braterex.digitalsky.user.constants.dronedetails.DroneType
import `in`.gov.braterex.digitalsky.user.logging.CentralLog
import `in`.gov.braterex.digitalsky.user.network.utils.EventResourceObserver
import `in`.gov.braterex.digitalsky.user.ui.components.BaseNewProgressAndPreviewFg
import `in`.gov.braterex.digitalsky.user.ui.components.previewform.PreviewFormParent
import `in`.gov.braterex.digitalsky.user.ui.custom.ChipGroupAlterEditWithProgress
import `in`.gov.braterex.digitalsky.user.ui.custom.ImageTextViewWithButton
import `in`.gov.braterex.digitalsky.user.ui.custom.MapButtonWithProgress
import `in`.gov.braterex.digitalsky.user.ui.custom.SingleCardItemWithProgress
import `in`.gov.braterex.digitalsky.user.ui.custom.SingleEditTextWithProgress
import `in`.gov.braterex.digitalsky.user.ui.custom.TextImageView
import `in`.gov.braterex.digitalsky.user.ui.custom.TitleAndChipWithProgress
import `in`.gov.braterex.digitalsky.user.ui.screens.account_creation.common.helpers.EditTextConfig
import `in`.gov.braterex.digitalsky.user.ui.screens.common.Progress
import `in`.gov.braterex.digitalsky.user.utils.AlertDialogUtils
import `in`.gov.braterex.digitalsky.user.utils.AppUtils
import `in`.gov.braterex.digitalsky.user.utils.DateUtil
import `in`.gov.braterex.digitalsky.user.utils.forEachDescendant
import `in`.gov.braterex.digitalsky.user.utils.encode
import `in`.gov.braterex.digitalsky.user.utils.getNavigationResult
import `in`.gov.braterex.digitalsky.user.utils.TAG
import `in`.gov.braterex.digitalsky.user.utils.gone
import `in`.gov.braterex.digitalsky.user.utils.textAsString
import `in`.gov.braterex.digitalsky.user.utils.visible

/**
 * Implements the editor-action listener so the text fields can hand their IME actions here through
 * handleEditorAction.
 */
class CreateFlightPlanFg : BaseNewProgressAndPreviewFg(), TextView.OnEditorActionListener {

    /**
     * Returns false for every action, so each IME action falls through to the text field's default
     * handling.
     */
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        return false
    }

    /**
     * Scoped to create_flight_plan_graph, so the view model, with its timer, saved field text and
     * uploaded documents, outlives this fragment's view while child screens of the same graph are
     * on top.
     */
    internal val viewModel by navGraphViewModels<CreateFlightPlanVM>(R.id.create_flight_plan_graph) { baseViewModelFactory }

    /**
     * Set only by the map result; createFlightObject, getPreviewData and the time check
     * dereference it with !!, so they depend on a map result having arrived first.
     */
    private var mFlightPlanModel: FlightPlanModel? = null
    private lateinit var mTypeOfOperation: TitleAndChipWithProgress
    private lateinit var mPurposeOfOperation: ChipGroupAlterEditWithProgress
    private lateinit var mSelectDrone: ImageTextViewWithButton
    private lateinit var mMap: MapButtonWithProgress
    private lateinit var mAddPilot: SingleCardItemWithProgress
    private lateinit var mTxtPayloadWeight: SingleEditTextWithProgress
    private lateinit var mTxtFrequency: SingleEditTextWithProgress
    private lateinit var mFillAnnexure: SingleCardItemWithProgress
    private lateinit var mTxtDateAlert: TextImageView
    private lateinit var mOperationTypeOptionsList: ArrayList<String>
    private lateinit var mOperationPurposeList: ArrayList<String>
    /**
     * UIN of the chosen drone; empty until onRPASResult sets it, then sent with every draft or
     * submit request and passed to the pilot and payment screens.
     */
    var mUIN : String = ""
    private lateinit var mLLFlightPlan: LinearLayoutCompat
    /**
     * Reference id returned by the draft request; empty until CreateFlightPlanDraft.success, then
     * sent in the request and passed to the pilot and annexure screens.
     */
    private var mReferenceId:String = ""
    /**
     * mPilotList holds pilots chosen from the operator's list and mAdhocPilots those added ad hoc;
     * each pilot result replaces both lists wholesale.
     */
    private var mPilotList: MutableList<OpGetAllPilots> = mutableListOf()
    private var mAdhocPilots: MutableList<OpGetAllPilots> = mutableListOf()
    /**
     * Comes from the map result; together with mIsCorrectPurposeSelected it decides whether the
     * annexure step applies.
     */
    private var mIsOperatingRestriction = false
    private var mIsUAOPApproved = false
    private var mIsCompanyOperator = false
    /**
     * Set to true only after the user accepts the soft-warning dialog, and nothing here resets it,
     * so later requests built by createFlightObject from this instance also carry it.
     */
    internal var forceSubmit: Boolean = false
    /**
     * True when the selected purpose chip text contains "Photography" or "Survey".
     */
    private var mIsCorrectPurposeSelected = false
    private var mTermsAndConditionsDialog: AlertDialog? = null
    /**
     * Terms shown before submit; isToShowAnnexure appends the annexure terms when that step
     * applies and restores the base text otherwise.
     */
    private var mTermAndConditionText = ""
    private var mOperatorId = ""
    private var mExemption: Exemption? = null
    private var mSelectedRPASCategory = ""
    private var mRPASData: RPASData? = null
    /**
     * Records that currentTimeObserver is attached, so onActivityCreated can re-attach it after
     * the view is recreated; the observer is bound to viewLifecycleOwner and goes away with the
     * old view.
     */
    private var mTimerObserved = false

    /**
     * Returned from getIDsList for the base class's progress tracking; the purpose and annexure
     * fields are absent because they are added and removed at run time with addProgressItem and
     * removeProgressItem.
     */
    private val mIdsArrayList: ArrayList<Int> = arrayListOf(
        R.id.choose_drone, R.id.txt_frequency, R.id.type_of_operation, R.id.map, R.id.txt_payload_type,
        R.id.txt_payload_weight, R.id.txt_payload_details, R.id.select_pilot
    )

    /**
     * Handles the drone chosen on the choose-drone screen: stores its UIN, model and category,
     * relabels the payload weight question with the model name, marks the drone field complete and
     * sends a draft request with an empty CreateFlightPlanRequest. The uin, modelNo and
     * rpaCategory fields are dereferenced with !!, so a result missing any of them throws. Each
     * new drone choice sends another draft request.
     */
    private val onRPASResult = { rpasData: RPASData ->
        mRPASData = rpasData
        mUIN = rpasData.uin!!
        mDroneName = rpasData.modelNo!!
        mSelectedRPASCategory = rpasData.rpaCategory!!

        mTxtPayloadWeight.label()
            .setText(getString(R.string.what_is_payload_weight, "'$mDroneName'"))
        updateSubTitle()

        mSelectDrone.setTextValues(
            rpasData.modelNo!!,
            rpasData.rpaCategory!!,
            viewModel.getImageUrl(rpasData)
        )

        mSelectDrone.updateProgress(Progress.COMPLETED, getUpdateProgressStatus())

        viewModel.sendFlightPlanDraftOrSubmitRequest(true, CreateFlightPlanRequest(), mUIN)

        val config = EditTextConfig.getConfig(
            6,
            rpasData.maxAllUpWeight?.toDouble(),
            1,
            0.0,
            inputType = INPUT_TYPE.DECIMAL.name
        )

        mTxtPayloadWeight.onInputChanged(null, null, getUpdateProgressStatus(), config)
        mTxtPayloadWeight.helperText()
            .setText(getString(R.string.helper_payload_weight, rpasData.maxAllUpWeight?.toDouble().toString()))
        checkPilotCardOptional()
    }

    /**
     * Handles the annexure result: marks the card added, swaps its right icon to edit, and keeps
     * the exemption for the request and the preview.
     */
    private val onExemptionResult = { exemption: Exemption ->

        mFillAnnexure.updateCardStatus(getString(R.string.added))
        mFillAnnexure.cardItem().rightIcon().setImageResource(R.drawable.ic_edit_24dp)

        mExemption = exemption
    }

    /**
     * The pair holds selected pilots first and ad hoc pilots second. The card shows their combined
     * count, so 2 selected and 1 ad hoc shows "3" followed by the added text, and an empty pair
     * resets the card.
     */
    private val onPilotResult = { result: Pair<List<OpGetAllPilots>, List<OpGetAllPilots>> ->
        val (selectedPilots, adhocPilots) = result
        if (selectedPilots.isEmpty() && adhocPilots.isEmpty())
            mAddPilot.resetCardStatus()
        else
            mAddPilot.updateCardStatus("${selectedPilots.size + adhocPilots.size} ${getString(R.string.added)}")

        mPilotList.clear()
        mPilotList.addAll(selectedPilots)

        mAdhocPilots.clear()
        mAdhocPilots.addAll(adhocPilots)

        checkPilotCardOptional()
    }

    /**
     * Handles the flight area from the map screen. Altitude and zone feed checkPilotCardOptional,
     * the restriction flag feeds isToShowAnnexure, and the hours and minutes between now and the
     * start date feed showTimeDialog, which starts or clears the countdown.
     */
    private val onMapResult = { flightPlanModel: FlightPlanModel ->
        mMap.setData(flightPlanModel)
        mAltitude = flightPlanModel.altitude
        mZone = flightPlanModel.zoneType
        checkPilotCardOptional()
        mMap.updateProgress(Progress.COMPLETED, getUpdateProgressStatus())
        mFlightPlanModel = flightPlanModel
        mIsOperatingRestriction = flightPlanModel.isIntersectingOpRestrictions
        isToShowAnnexure()

        val todayDate = DateUtil.todayDateInMilliSecond()
        val timeDifferenceInMills = DateUtil.calculateTime(todayDate, mFlightPlanModel!!.startDate)
        val timeDifferenceInHoursMinutes = DateUtil.calculateHoursMinutes(timeDifferenceInMills)
        showTimeDialog(timeDifferenceInHoursMinutes)
    }

    /**
     * The Boolean payload is ignored: any result under the auth-failure key ends the session.
     */
    private val onMapFailure = { _: Boolean ->
        sessionExpired("")
    }

    /**
     * Edit-icon handler for the two cards, keyed by the ids passed to initialize. For the pilot
     * card it clears the selected list and resets the card instead of opening a screen; for the
     * annexure card it reopens the annexure form.
     */
    private val docEditCallback = { id: Int ->
        //Hiding the Soft Keyboard first
        AppUtils.hideSoftKeyboard(requireContext(), mAddPilot)
        when (id) {
            ADD_PILOT -> {
                mPilotList.clear()
                mAddPilot.resetCardStatus()
                checkPilotCardOptional()
            }
            FILL_ANNEXURE -> goToAnnexure()
        }
    }

    /**
     * Card-body tap handler: opens the pilot chooser or the annexure form for the tapped card.
     */
    private val cardClickCallback = { id: Int ->
        //Hiding the Soft Keyboard first
        AppUtils.hideSoftKeyboard(requireContext(), mAddPilot)
        when (id) {
            ADD_PILOT -> goToChoosePilot()
            FILL_ANNEXURE -> goToAnnexure()
        }
    }

    /**
     * Chip listener shared by the operation type and purpose groups, which are told apart by the
     * view id.
     */
    private val checkChangedEvent = { id: Int, chipValue: String, isChecked: Boolean ->
        if (id == R.id.purpose_of_operation) {
            // The last entry of the purpose list is the free-text option: picking it reveals the
            // edit field, while any other chip hides it and drops keyboard focus.
            if (chipValue == mOperationPurposeList[mOperationPurposeList.size - 1]) {
                mPurposeOfOperation.showEditField()
            } else {
                mPurposeOfOperation.hideEditField()
                hideKeyboardAndSetFocus()
            }
            // Substring match, so any purpose whose label contains either word counts for the
            // annexure check that follows.
            mIsCorrectPurposeSelected = chipValue.contains("Photography") || chipValue.contains("Survey")
            isToShowAnnexure()
            getUpdateProgressStatus().invoke(id)
        }
        else if (id == R.id.type_of_operation) {
            // Unchecking the type removes the purpose and annexure items from the progress list,
            // since the purpose list depends on the type.
            if (!isChecked) {
                removeProgressItem(mPurposeOfOperation)
                removeProgressItem(mFillAnnexure)
            } else {
                // Purpose is reset to not started and placed after the type item in the progress
                // list before its chips are rebuilt.
                mPurposeOfOperation.setProgress(Progress.NOT_STARTED)
                addProgressItem(R.id.type_of_operation, mPurposeOfOperation)

                // The first type option loads operation_purpose_vloc_list; every other option
                // loads operation_purpose_bvloc_list.
                mOperationPurposeList = if (chipValue == mOperationTypeOptionsList[0])
                    AppUtils.getArrayList(requireContext(), R.array.operation_purpose_vloc_list)
                else
                    AppUtils.getArrayList(requireContext(), R.array.operation_purpose_bvloc_list)

                updatePurposeOfOperationList(mOperationPurposeList)
            }
            // Type progress is updated on both the check and uncheck paths.
            getUpdateProgressStatus().invoke(id)
        }
    }

    /**
     * mZone and mAltitude mirror the last map result and default to empty and 0 before one
     * arrives; with an empty zone the pilot card stays required.
     */
    private var mZone = ""
    private var mDroneName = ""
    private var mAltitude = 0
    /**
     * Limits the optional-pilot alert to one showing per fragment instance.
     */
    private var mOptionalMessageShown = false

    override fun getIDsList() = mIdsArrayList

    /**
     * Opens the drone chooser for the current operator; the choice returns under KEY_CHOOSE_RPAS.
     */
    private val onChooseBtnClicked = {
        //To hide keyboard if we click choose drone
        AppUtils.hideSoftKeyboard(requireContext(), mSelectDrone)
        findNavController().navigate(CreateFlightPlanFgDirections.moveTochooseDroneFg(mOperatorId))
    }

    /**
     * The map needs both type and purpose completed, because the selected type is passed along and
     * prepareValidationData reads the purpose; otherwise a helper alert is shown instead.
     */
    private val onMapBtnClicked: () -> Unit = {
        if (mTypeOfOperation.progress == Progress.COMPLETED && mPurposeOfOperation.progress == Progress.COMPLETED) {
            //To hide keyboard if we click map
            AppUtils.hideSoftKeyboard(requireContext(), mMap)

            val navController = findNavController()
            // Navigates only while this fragment is the current destination, so a repeated tap
            // after navigation has begun does not fire the action from the map destination, where
            // NavController could not resolve it.
            if (navController.currentDestination != null && navController.currentDestination?.id == R.id.createFlightPlanFg) {
                val bundle = Bundle()
                // mFlightPlanModel is null until the first map result, so the map screen gets a
                // null model on its first visit.
                bundle.putParcelable("Flight_plan_model", mFlightPlanModel)
                bundle.putParcelable("altitudeValidationData", prepareValidationData())
                bundle.putString("operations", mTypeOfOperation.getSelectedValue())
                navController.navigate(R.id.moveToMapComponent, bundle)
            }
        } else {
            showAlert(getString(R.string.map_helper_msg), R.string.ok)
        }
    }

    private fun updateSubTitle() {
        // The subtitle is the drone model name, which stays empty until a drone is chosen.
        setScreenTitleAndSubTitle(getString(R.string.create_flight_plan), mDroneName)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // mDroneName lives on the fragment, not the view, so the subtitle can be re-applied after
        // the view is recreated.
        updateSubTitle()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reads the operator id, UAOP status and company-operator flag from Safe Args;
        // requireArguments throws if the fragment was opened without arguments.
        val param = CreateFlightPlanFgArgs.fromBundle(requireArguments())
        mOperatorId = param.OPERATORID
        mIsUAOPApproved = param.UAOPSTATUS
        mIsCompanyOperator = param.ISCOMPANYOPERATOR
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.apply {
            // A new observer object is made for each view and bound to viewLifecycleOwner, so it
            // is removed with the view and made again on the next onViewCreated.
            createFlightPlanDraftReq.observe(viewLifecycleOwner, CreateFlightPlanDraft().observer)
            createFlightPlanSubmitReq.observe(viewLifecycleOwner, CreateFlightPlanSubmit().observer)
        }
    }

    /**
     * Builds the form and ties the map view to the fragment lifecycle. It then disables and dims
     * every descendant of ll_flight_plan until CreateFlightPlanDraft.success enables it again.
     */
    override fun initialize(baseView: View) {
        // Starts from the base terms; isToShowAnnexure may extend the text later.
        mTermAndConditionText = getString(R.string.flight_term_text)
        initializeProgressList(baseView, header = getString(R.string.flight_plan))
        initializeArrays()
        setUpFormFields(baseView)

        //Handle the map with lifecycle
        lifecycle.addObserver(mMap.getInteractiveMapPluginView())

        mLLFlightPlan.forEachDescendant { it.isEnabled = false }
        mLLFlightPlan.alpha = ALPHA_DECIMAL_4
    }

    private fun initializeArrays() {
        //Text Items
        mOperationTypeOptionsList = AppUtils.getArrayList(requireContext(), R.array.operation_type_list)
    }

    private fun setUpFormFields(baseView: View) {

        mLLFlightPlan = baseView.findViewById(R.id.ll_flight_plan)

        baseView.findViewById<Button>(R.id.submit).setOnClickListener {
            // While the view model's expiry flag is set, submit shows only the expired-time alert;
            // otherwise the terms dialog leads to the actual request.
            if (viewModel.IS_TIME_DIALOG_SHOWN) {
                showAlert(getString(R.string.time_expired_dialog_msg), R.string.ok)
            } else {
                showTermsAndConditions()
            }
        }

        // Field configs come from a JSON asset. The frequency field uses the entry at index 1 and
        // falls back to a default config when the file yields null.
        val editTextInputs = AppUtils.readEditTextFieldConfigs("flight_plan_edit_fields_input.json", requireContext())

        setMScrollView(baseView.findViewById<ScrollView>(R.id.sv_create_flight_plan))

        mTxtDateAlert = baseView.findViewById(R.id.time_layout)

        mSelectDrone = baseView.findViewById<ImageTextViewWithButton>(R.id.choose_drone).apply {
            setCallbacks(onChooseBtnClicked)
        }

        mTxtFrequency = baseView.findViewById<SingleEditTextWithProgress>(R.id.txt_frequency)
            .apply {
                val prev = editTextInputs?.get(1) ?: EditTextConfig.getConfig()
                onInputChanged(
                    null,
                    null,
                    getUpdateProgressStatus(),
                    prev
                )
                handleEditorAction(this@CreateFlightPlanFg)
            }

        mTypeOfOperation = baseView.findViewById<TitleAndChipWithProgress>(R.id.type_of_operation).apply {
            createChipsWithCallBack(mOperationTypeOptionsList, layoutInflater, null, checkChangedEvent)
        }


        mPurposeOfOperation = baseView.findViewById<ChipGroupAlterEditWithProgress>(R.id.purpose_of_operation).apply {
            onInputChanged(getUpdateProgressStatus(), EditTextConfig.getConfig(inputType = INPUT_TYPE.ONLY_TEXT_AND_NUMBER.name))
            hideEditField()
        }

        mMap = baseView.findViewById<MapButtonWithProgress>(R.id.map).apply {
            setCallbacks(onMapBtnClicked)
        }

        baseView.findViewById<SingleEditTextWithProgress>(R.id.txt_payload_type)
            .apply {
                onInputChanged(
                    null,
                    null,
                    getUpdateProgressStatus()
                )
                handleEditorAction(this@CreateFlightPlanFg)
            }

        mTxtPayloadWeight = baseView.findViewById<SingleEditTextWithProgress>(R.id.txt_payload_weight)
            .apply {
                onInputChanged(
                    null,
                    null,
                    getUpdateProgressStatus()
                )
                handleEditorAction(this@CreateFlightPlanFg)
            }

        // Generic label until a drone is chosen; onRPASResult replaces it with the model name.
        mTxtPayloadWeight.label().text = getString(R.string.what_is_payload_weight, getString(R.string.rpas))

        baseView.findViewById<SingleEditTextWithProgress>(R.id.txt_payload_details)
            .apply {
                onInputChanged(
                    null,
                    null,
                    getUpdateProgressStatus()
                )
                handleEditorAction(this@CreateFlightPlanFg)
            }

        //Card Items
        mAddPilot = baseView.findViewById<SingleCardItemWithProgress>(R.id.select_pilot)
            .apply {
                // The trailing ADD_PILOT and FILL_ANNEXURE ids come back to docEditCallback and
                // cardClickCallback so they can tell the cards apart.
                initialize(
                    docEditCallback,
                    cardClickCallback,
                    getUpdateProgressStatus(),
                    ADD_PILOT
                )
            }

        mFillAnnexure = baseView.findViewById<SingleCardItemWithProgress>(R.id.annexure)
            .apply {
                initialize(
                    docEditCallback,
                    cardClickCallback,
                    getUpdateProgressStatus(),
                    FILL_ANNEXURE
                )
            }

    }

    private fun showTermsAndConditions() {
        // On accept, isToShowAnnexure recomputes the annexure step and terms. With the annexure,
        // the built request goes to the payment screen; without it, the request is submitted
        // directly with the draft flag false. The dialog is kept in a field so the timer can
        // dismiss it on expiry.
        mTermsAndConditionsDialog = showTermsAndConditionsDialog(mTermAndConditionText, DialogInterface.OnClickListener { dialogInterface, _ ->
            dialogInterface.cancel()
            if (isToShowAnnexure()) {
                findNavController().navigate(CreateFlightPlanFgDirections.moveToPayment(createFlightObject(), mUIN, mDroneName))
            } else {//If we do NOT have the annexure.
                viewModel.sendFlightPlanDraftOrSubmitRequest(false, createFlightObject(), mUIN)
            }
        })
    }

    override fun onLowMemory() {
        super.onLowMemory()
        // Forwards the low-memory callback to the map view, in addition to the lifecycle events it
        // gets as an observer.
        mMap.getInteractiveMapPluginView().onLowMemory()
    }

    //region Time checking

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The timer observer is re-attached when showTimeDialog has already started a timer.
        // Otherwise showTimeDialog attaches it.
        if (mTimerObserved) {
            viewModel.currentTime.observe(viewLifecycleOwner, currentTimeObserver)
        }

        // Result handlers are registered on each activity creation, keyed by the strings the child
        // screens reply under. The map screen reports success under "onSuccess" and authentication
        // failure under "Authencationfailed".
        getNavigationResult<RPASData>(R.id.createFlightPlanFg, "KEY_CHOOSE_RPAS", onRPASResult)
        getNavigationResult<Exemption>(R.id.createFlightPlanFg, "KEY_ANNEXURE_XI", onExemptionResult)
        getNavigationResult<Pair<List<OpGetAllPilots>, List<OpGetAllPilots>>>(
            R.id.createFlightPlanFg,
            "KEY_CHOOSE_PILOT",
            onPilotResult
        )
        getNavigationResult<FlightPlanModel>(R.id.createFlightPlanFg, "onSuccess", onMapResult)

        getNavigationResult<Boolean>(R.id.createFlightPlanFg, "Authencationfailed", onMapFailure)
        // Restores the text that onPause saved in the view model, so typed frequency and weight
        // survive trips to child screens.
        mTxtFrequency.editText().setText(viewModel.flightNo)
        mTxtPayloadWeight.editText().setText(viewModel.weight)
    }

    //Observer For Timer
    private val currentTimeObserver = Observer<Long> {
        // The value is formatted by DateUtils.formatElapsedTime, which takes seconds, so 1800 is
        // 30 minutes and the banner shows only in the last 30 minutes. For 125 it shows the
        // time-left message with "02:05", and negative values set an empty title.
        if (1800L > it) {
            mTxtDateAlert.visibility = View.VISIBLE
            val timeMessage = when {
                it > 0 -> getString(R.string.time_left_error, DateUtils.formatElapsedTime(it))
                // At zero, a pending terms dialog is dismissed so it cannot be accepted after
                // expiry, and the banner switches to the error colour and the expired message.
                it == 0L -> {
                    mTermsAndConditionsDialog?.run {
                        if (this.isShowing) this.dismiss()
                    }
                    mTxtDateAlert.setLayoutBackgroundColor(R.color.applicationStatusErrorColor)
                    mTxtDateAlert.mDialogMsg = getString(R.string.time_expired_dialog_msg)
                    // The IS_TIME_DIALOG_SHOWN flag makes the helper pop up once, and it also
                    // makes the submit button show the expired alert instead of the terms.
                    if (!viewModel.IS_TIME_DIALOG_SHOWN) {
                        mTxtDateAlert.showHelperMessage()
                        viewModel.IS_TIME_DIALOG_SHOWN = true
                    }
                    getString(R.string.time_expired)
                }
                else -> ""
            }

            mTxtDateAlert.setTitle(timeMessage)
        } else {
            mTxtDateAlert.gone()
        }
    }

    /**
     * Builds one line per name: pilots from mPilotList only where isSelected, then every ad hoc
     * pilot, each followed by " \n". Used only for the preview.
     */
    private fun getPilotName(): String {
        var detailString = ""
        for (pilots in mPilotList) {
            if (pilots.isSelected) {
                detailString += (pilots.getFullName() + " \n")
            }
        }
        for (adhocPilot in mAdhocPilots) {
            detailString += (adhocPilot.getFullName() + " \n")
        }
        return detailString
    }

    internal fun createFlightObject(): CreateFlightPlanRequest {

        // isCircle is sent as the string "true" or "false", set by comparing the geofence shape
        // with the circle type.
        val isCircle: String = if (mFlightPlanModel!!.geofenceShape == GeofenceType.GEOFENCETYPE_CIRCLE.type) {
            "true"
        } else {
            "false"
        }

        // The short chip labels "Photography" and "Survey" map to their fuller string resources;
        // any other value is sent unchanged.
        var purposeOfFlight = mPurposeOfOperation.getSelectedValue()
        when (purposeOfFlight) {
            "Photography" -> {
                purposeOfFlight = getString(R.string.aerial_photography)
            }
            "Survey" -> {
                purposeOfFlight = getString(R.string.remote_sensing_survey)
            }
        }

        return CreateFlightPlanRequest(
            mReferenceId,
            uin = mUIN,
            maxAltitude = mFlightPlanModel!!.altitude,
            frequency = requireView().findViewById<SingleEditTextWithProgress>(R.id.txt_frequency).textAsString().toInt(),
            startTime = DateUtil.getFormattedDate(mFlightPlanModel!!.startDate, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", true),
            endTime = DateUtil.getFormattedDate(mFlightPlanModel!!.endDate, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", true),
            geom = mFlightPlanModel!!.geoJSON.encode(),
            radius = mFlightPlanModel!!.radius,
            isCircle = isCircle,
            isUploaded = mFlightPlanModel!!.isUploaded.toString(),
            operationType = mTypeOfOperation.getSelectedValue(),
            operationPurpose = purposeOfFlight,
            payloadType = requireView().findViewById<SingleEditTextWithProgress>(R.id.txt_payload_type).textAsString(),
            payloadWeight = requireView().findViewById<SingleEditTextWithProgress>(R.id.txt_payload_weight).textAsString().toDouble(),
            payloadDetails = requireView().findViewById<SingleEditTextWithProgress>(R.id.txt_payload_details).textAsString(),
            zoneType = mFlightPlanModel!!.zoneType.toUpperCase(),
            adhocPilots = adhocPilotObject(),
            pilots = pilotObject(),
            exemption = exemptionObject(),
            status = ApplicationStatus.APPROVED.status,
            locality = mFlightPlanModel!!.location,
            policeStationName = mFlightPlanModel!!.policeStationName,
            forceSubmit = forceSubmit,
            operatorId = mOperatorId,
            isUAOPStatus = mIsUAOPApproved
        )
    }

    private fun adhocPilotObject(): AdhocPilots? {
        // Null when there are no ad hoc pilots; otherwise their ids with APPROVED status.
        return if (mAdhocPilots.isEmpty()) {
            null
        } else {
            val pilotId: MutableList<String> = mutableListOf()
            for (pilot in mAdhocPilots) {
                pilotId.add(pilot.id)
            }
            AdhocPilots(pilotId, status = ApplicationStatus.APPROVED.status)
        }
    }

    private fun pilotObject(): MutableList<String> {
        // Ids of every pilot in mPilotList; an empty list rather than null when there are none.
        val pilotId: MutableList<String> = mutableListOf()
        for (pilot in mPilotList) {
            pilotId.add(pilot.id)
        }
        return pilotId
    }

    private fun exemptionObject(): Exemption? {
        return mExemption
    }

    override fun onPause() {
        super.onPause()
        // Saves the two field texts to the view model, paired with the restore in
        // onActivityCreated.
        viewModel.flightNo = mTxtFrequency.editText().text.toString()
        viewModel.weight = mTxtPayloadWeight.editText().text.toString()
    }
    //endregion

    private fun goToChoosePilot() {
        val controller = findNavController()
        val pilots: Array<OpGetAllPilots> = mPilotList.toTypedArray()
        // Passes the UIN, operator, reference id and the current pilots as an array; the reply
        // arrives under KEY_CHOOSE_PILOT.
        controller.navigate(CreateFlightPlanFgDirections.moveToChoosePilotFg(mUIN, mOperatorId, mReferenceId, pilots))
    }

    private fun goToAnnexure() {
        // Passes the held exemption, null before the first fill, plus the reference id and
        // company-operator flag; the reply arrives under KEY_ANNEXURE_XI.
        findNavController().navigate(CreateFlightPlanFgDirections.moveToAnnexure(mExemption, mReferenceId, ISCOMPANYOPERATOR = mIsCompanyOperator))
    }

    /**
     * Used for its side effects as well as its result. When the purpose qualifies and the area
     * hits operating restrictions, it adds the annexure after the pilot card and appends the
     * annexure terms. Otherwise it restores the base terms, removes the annexure step and drops
     * any stored exemption. The result chooses payment or direct submit in showTermsAndConditions.
     */
    private fun isToShowAnnexure() : Boolean {
        return if (mIsCorrectPurposeSelected && mIsOperatingRestriction) {
            addProgressItem(R.id.select_pilot, mFillAnnexure)
            mTermAndConditionText = getString(R.string.flight_term_text) + getString(R.string.annexure_term_text)
            true
        } else {
            mTermAndConditionText = getString(R.string.flight_term_text)
            removeProgressItem(mFillAnnexure)
            mExemption = null
            false
        }
    }

    /*Pilot is optional only in the green zone:
      for NANO category drones flying up to 50 feet,
      for MICRO category drones flying up to 200 feet.
      In every other case the pilot is compulsory.
       */
    private fun checkPilotCardOptional() {
        // An empty or other category takes the else branch, so before a drone is chosen the pilot
        // card is required. For a NANO drone, altitude 50 in the green zone makes it optional,
        // while 51, or any other zone, makes it required.
        when (mSelectedRPASCategory) {
            DroneType.NANO.droneTypeName -> {
                if (mAltitude <= MAX_CONFIG_NANO && mZone == ZoneType.ZONE_GREEN.zone) {
                    mAddPilot.setCardOptionalStatus(true)
                    showOptionalPilotAlert()
                } else {
                    mAddPilot.setCardOptionalStatus(false)
                }
            }
            DroneType.MICRO.droneTypeName -> {
                if (mAltitude <= MAX_CONFIG_MICRO && mZone == ZoneType.ZONE_GREEN.zone) {
                    mAddPilot.setCardOptionalStatus(true)
                    showOptionalPilotAlert()
                } else
                    mAddPilot.setCardOptionalStatus(false)
            }
            else -> {
                mAddPilot.setCardOptionalStatus(false)
            }
        }
    }

    private fun showOptionalPilotAlert() {
        if (!mOptionalMessageShown) {
            //Showing the alert only once.
            mOptionalMessageShown = true
            showAlert(getString(R.string.optional_pilot_message), R.string.ok)
        }
    }


    //region Check Changed Listener
    private fun updatePurposeOfOperationList(data: ArrayList<String>) {
        //Clearing the custom purpose field before recreating the chips.
        mPurposeOfOperation.editText().text.clear()
        // Hidden because a fresh chip set has no selection yet.
        mPurposeOfOperation.hideEditField()
        mPurposeOfOperation.createChipsWithCallBack(data, layoutInflater, null, checkChangedEvent)
    }

    //Hides the keyboard and clears the current focus.
    private fun hideKeyboardAndSetFocus() {
        val focusedView = requireActivity().currentFocus
        // Does nothing when no view holds focus.
        if (focusedView != null) {
            //Hiding Keyboard
            AppUtils.hideSoftKeyboard(requireActivity(), focusedView)
            //Removing Focus
            focusedView.clearFocus()
        }
    }
    //endregion

    override fun getLayoutId(): Int {
        return R.layout.fg_create_flight_plan
    }

    /**
     * Packs the chosen drone's capabilities, the selected purpose, the typed payload weight and
     * the three altitude constants into the parameters sent to the map screen. hasSSRTransponder
     * is true whenever ssrTransponder is non-null, even if it is empty.
     */
    private fun prepareValidationData(): AltitudeValidationsParams {

        //ssrTransponder data will be only valid if pilot has opted yes for ssr transponder.
        val hasSSRTransponder = mRPASData?.ssrTransponder != null

        // Every `!!` here throws if no RPAS has been chosen. A drone without an SSR transponder
        // passes an empty one, and a payload weight not yet entered counts as 0.
        val imageUrl = mRPASData?.rpaCategory!!
        val maxAltitudeAttainable = mRPASData?.maxAltitudeAttainable!!.toDouble()
        val operationType = mPurposeOfOperation.getSelectedValue()
        val ssrTransponder = mRPASData?.ssrTransponder ?: ""
        val maxAllUpWeight = mRPASData?.maxAllUpWeight!!
        val payloadWeight = mTxtPayloadWeight.textAsString().toFloatOrNull() ?: 0f
        val isOpSpecIssued = mRPASData?.isOpSpecIssued!!
        val ssrTransponderAvailable = mRPASData?.ssrTransponder ?: ""
        val barometricEquipment = mRPASData?.barometricEquipment!!
        val hasGeoFencingCapability = mRPASData?.hasGeoFencingCapability!!
        val hasDetectAndAvoidCapability = mRPASData?.hasDetectAndAvoidCapability!!

        return AltitudeValidationsParams(
            imageUrl,
            maxAltitudeAttainable,
            operationType,
            ssrTransponder,
            hasSSRTransponder,
            maxAllUpWeight,
            MAX_CONFIG_NANO.toDouble(),
            payloadWeight,
            MAX_CONFIG_TOP_CEILING.toDouble(),
            MAX_CONFIG_MICRO.toDouble(),
            mIsUAOPApproved,
            isOpSpecIssued,
            ssrTransponderAvailable,
            barometricEquipment,
            hasGeoFencingCapability,
            hasDetectAndAvoidCapability
        )
    }

    /**
     * Supplies the preview RecyclerView to the base class.
     */
    override fun getPreviewForm(): RecyclerView =  requireView().findViewById(R.id.form_preview)

    override fun previewPushed() {
        super.previewPushed()
        // Hides the progress strip while the preview is shown; previewPopped shows it again.
        requireView().findViewById<ViewGroup>(R.id.progress)?.gone()
    }

    override fun previewPopped() {
        super.previewPopped()
        requireView().findViewById<ViewGroup>(R.id.progress)?.visible()
    }

    override fun progressUpdated(percentComplete: Float) {
        // Preview and submit appear only at exactly 100 percent, and then the scroll view moves to
        // the focused field, if there is one.
        if (percentComplete == 1f) {
            requireView().findViewById<View>(R.id.preview_and_submit_layout).visibility = View.VISIBLE
            mScrollView?.findFocus()?.run {
                mScrollView?.let { AppUtils.scrollToView(it, this) }
            }
        } else {
            requireView().findViewById<View>(R.id.preview_and_submit_layout).visibility = View.GONE
        }
    }

    /**
     * Builds preview rows in form order. Frequency appears only when typed, pilots only when any
     * exist, and the annexure block only when an exemption is held; mFlightPlanModel is
     * dereferenced with !!.
     */
    override fun getPreviewData(): List<PreviewFormParent> {
        val list = mutableListOf<PreviewFormParent>()

        getPreviewHeaderAndText(getString(R.string.selected_drone), mSelectDrone.title().text.toString()).let {
            list.add(it)
        }

        if (requireView().findViewById<SingleEditTextWithProgress>(R.id.txt_frequency).textAsString().isNotEmpty()) {
            getPreviewHeaderAndText(getString(R.string.frequency), requireView().findViewById<SingleEditTextWithProgress>(R.id.txt_frequency).textAsString())
                .let {
                    list.add(it)
                }
        }

        getPreviewHeaderAndText(getString(R.string.altitude), getString(R.string.feet, "${mFlightPlanModel!!.altitude}")).let {
            list.add(it)
        }

        getPreviewHeaderAndText(getString(R.string.operation_type), mTypeOfOperation.getSelectedValue()).let {
            list.add(it)
        }

        getPreviewHeaderAndText(getString(R.string.operation_purpose), mPurposeOfOperation.getSelectedValue()).let {
            list.add(it)
        }

        getPreviewHeaderAndFlightModel(getString(R.string.flight_area), mFlightPlanModel!!).let {
            list.add(it)
        }

        getPreviewHeaderAndText(
            getString(R.string.start_date_time),
            DateUtil.getFormattedDate(mFlightPlanModel!!.startDate, "dd MMM yyyy hh:mm aaa", false)
        ).let {
            list.add(it)
        }

        getPreviewHeaderAndText(
            getString(R.string.end_date_time),
            DateUtil.getFormattedDate(mFlightPlanModel!!.endDate, "dd MMM yyyy hh:mm aaa", false)
        ).let {
            list.add(it)
        }

        getPreviewHeaderAndText(getString(R.string.payload_type), requireView().findViewById<SingleEditTextWithProgress>(R.id.txt_payload_type).textAsString()).let {
            list.add(it)
        }

        getPreviewHeaderAndText(getString(R.string.payload_weight), getString(R.string.kg, mTxtPayloadWeight.textAsString())).let {
            list.add(it)
        }

        getPreviewHeaderAndText(
            getString(R.string.payload_details_display),
            requireView().findViewById<SingleEditTextWithProgress>(R.id.txt_payload_details).textAsString()
        ).let {
            list.add(it)
        }

        if (mPilotList.size > 0 || mAdhocPilots.size > 0) {
            getPreviewHeaderAndText(getString(R.string.pilot), getPilotName()).let {
                list.add(it)
            }
        }

        getPreviewHeaderAndText(getString(R.string.police_station), mFlightPlanModel!!.policeStationName).let {
            list.add(it)
        }

        mExemption?.let { exemption ->
            list.add(getPreviewHeader(getString(R.string.annexure_xi)))
            list.add(getPreviewHeaderAndText(getString(R.string.name), exemption.personName))
            list.add(getPreviewHeaderAndText(getString(R.string.father_name), exemption.fatherName))
            // Company name and company details rows are skipped when blank.
            if (exemption.companyName.isNotBlank()) {
                list.add(getPreviewHeaderAndText(getString(R.string.organisation_name), exemption.companyName))
            }
            if (exemption.companyDetails.isNotBlank()) {
                list.add(getPreviewHeaderAndText(getString(R.string.company_details), exemption.companyDetails))
            }
            list.add(getPreviewHeaderAndText(getString(R.string.date_of_birth), exemption.dateOfBirth))
            list.add(getPreviewHeaderAndText(getString(R.string.place_of_birth), exemption.placeOfBirth))
            list.add(getPreviewHeaderAndText(
                getString(R.string.present_address),
                "${exemption.presentAddress.address1} ${exemption.presentAddress.address2} ${exemption.presentAddress.postalData.pin}, " +
                        "${exemption.presentAddress.postalData.city}, ${exemption.presentAddress.postalData.state }"
            ))
            list.add(getPreviewHeaderAndText(
                getString(R.string.permanent_add),
                "${exemption.permanentAddress.address1} ${exemption.permanentAddress.address2} ${exemption.permanentAddress.postalData.pin}, " +
                        "${exemption.permanentAddress.postalData.city}, ${exemption.permanentAddress.postalData.state }"
            ))
            list.add(getPreviewHeaderAndText(getString(R.string.purpose), exemption.aerialPurpose))
            list.add(getPreviewHeaderAndText(getString(R.string.scale), exemption.photographyScale))
            list.add(getPreviewHeaderAndText(getString(R.string.focal_length), exemption.cameraFocalLength))
            list.add(getPreviewHeaderAndText(getString(R.string.resolution), exemption.typeOfData))
            list.add(getPreviewHeaderAndText(getString(R.string.camera_sensor_type), exemption.typeOfCamera))
            list.add(getPreviewHeaderAndText(getString(R.string.type_of_data), exemption.formatSize))
            list.add(getPreviewHeaderAndText(getString(R.string.data_processing), exemption.objectsPhotographedLocation))

            // The letter of authority row is added only if that document is in the view model's
            // uploaded map.
            viewModel.uploadedIDProofs[CreateFlightPlanVM.AnnexureXIRegDocs.LETTER_OF_AUTHORITY]?.let { loa ->
                list.add(getPreviewHeader(getString(R.string.letter_of_authority)))
                list.add(getPreviewDocument(loa))
            }
        }

        return list
    }

    //region Flight plan Creation
    inner class CreateFlightPlanDraft : EventResourceObserver<String>(handler = this@CreateFlightPlanFg) {
        override fun success(data: String?) {
            super.success(data)
            data?.let {
                mReferenceId = it
                mLLFlightPlan.forEachDescendant { view -> view.isEnabled = true }
                mLLFlightPlan.alpha = ALPHA_1
            }
        }

        override fun error(msg: String?, data: String?, ex: Throwable?) {
            super.error(msg, data, ex)
            mLLFlightPlan.forEachDescendant { it.isEnabled = false }
            mLLFlightPlan.alpha = ALPHA_DECIMAL_4
        }

    }

    /**
     * Observes the final submit; success opens the success dialog with the reference id, operator
     * id and UAOP status.
     */
    inner class CreateFlightPlanSubmit : EventResourceObserver<Unit>(handler = this@CreateFlightPlanFg) {
        internal val fragment get() = this@CreateFlightPlanFg

        /**
         * Rebuilds the request from the current form state, so it picks up the forceSubmit value
         * set just before.
         */
        fun reSubmit() = viewModel.sendFlightPlanDraftOrSubmitRequest(false, createFlightObject(), mUIN)

        override fun success(data: Unit?) {
            super.success(data)
            findNavController().navigate(CreateFlightPlanFgDirections.moveToSuccessDialog(mReferenceId, mOperatorId, mIsUAOPApproved))
        }

        override fun error(msg: String?, data: Unit?, ex: Throwable?) {
            super.error(msg, data, ex)
            // Only an error whose message equals the soft-warning string exactly gets the confirm
            // dialog, which shows that same text. Yes submits again with forceSubmit true; No only
            // closes the dialog.
            msg.takeIf { it == getString(R.string.soft_warning_equals_condition_check_message) }?.run {
                AlertDialogUtils.showAlertWithPositiveAndNegativeAction(
                    requireContext(),
                    this,
                    R.string.yes,
                    R.string.no,
                    DialogInterface.OnClickListener { dialog, _ ->
                        //Submitting again, this time ignoring the soft warning
                        forceSubmit = true
                        dialog.dismiss()
                        this@CreateFlightPlanSubmit.reSubmit()
                    },
                    DialogInterface.OnClickListener { dialog, _ ->
                        dialog.cancel()
                    }
                )
            }
        }
    }

    /**
     * diffTime holds the hours and minutes from now until the start. At 24 hours or more it counts
     * down the minutes past 24 hours: for 24 h 20 min, totalMin = 1440 + 20 - 1440 = 20, the timer
     * starts at 20, and since 20 is in 0..30 an alert shows. For 26 h 0 min, totalMin is 120: the
     * timer still runs but the banner is hidden. Under 24 hours no timer runs, and only the
     * time-error alert appears.
     */
    private fun showTimeDialog(diffTime: Pair<Long, Long>) {
        val hours = diffTime.first
        val minutes = diffTime.second
        // Any earlier countdown and its observer are cleared first, so each new map result leaves
        // at most one timer and observer running.
        cancelAllTimerTask()
        if (hours >= 24) {
            // Clears the expiry flag so that submit goes through the terms dialog again for the
            // new start time.
            viewModel.IS_TIME_DIALOG_SHOWN = false
            mTxtDateAlert.setLayoutBackgroundColor(R.color.yellow)
            mTxtDateAlert.mDialogMsg = getString(R.string.time_error)
            CentralLog.e(this.TAG, "Hours $hours")
            CentralLog.e(this.TAG, "Minutes $minutes")
            val totalMin = hours * 60 + minutes - 1440
            CentralLog.e(this.TAG, "totalMin $totalMin")
            viewModel.startTimer(totalMin)
            viewModel.currentTime.observe(viewLifecycleOwner, currentTimeObserver)
            mTimerObserved = true
            if (totalMin in TIME_RANGE_IN_MINUTES) {
                showAlert(getString(R.string.time_left_error, minutes.toString()) + "\n" + getString(R.string.time_error), R.string.ok)
            } else {
                mTxtDateAlert.visibility = View.GONE
            }
        } else {
            showAlert(getString(R.string.time_error), R.string.ok)
        }
    }

    /**
     * Also hides the banner and clears mTimerObserved, so onActivityCreated does not re-attach an
     * observer.
     */
    private fun cancelAllTimerTask() {
        mTxtDateAlert.visibility = View.GONE
        viewModel.cancelTimer()
        viewModel.currentTime.removeObservers(viewLifecycleOwner)
        mTimerObserved = false
    }

    companion object {
        /**
         * Altitude limits compared with the map altitude. NANO and MICRO bound the optional-pilot
         * cases and, with the top ceiling, go into the map screen's validation data.
         */
        const val MAX_CONFIG_NANO = 50.0
        const val MAX_CONFIG_MICRO = 200.0
        const val MAX_CONFIG_TOP_CEILING = 400.0
        /**
         * Card ids passed to initialize and matched in the card callbacks.
         */
        const val ADD_PILOT = 10
        const val FILL_ANNEXURE = 11
        /**
         * Inclusive range, 0 to 30 minutes past 24 hours, in which showTimeDialog warns straight
         * away.
         */
        val TIME_RANGE_IN_MINUTES = 0..30
    }
    //endregion
}
