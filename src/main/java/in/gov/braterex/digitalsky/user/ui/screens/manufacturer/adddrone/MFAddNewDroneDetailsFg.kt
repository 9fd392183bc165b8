/*
 * Drives the first step of adding a drone model: a long form whose fields are set up from a
 * per-type RPAS config and whose completion is tracked per field id to compute a progress
 * percentage. The model number is entered first and sent to the view model; only when that call
 * succeeds is the rest of the form (mLLPart2) enabled and the model number locked. The drone image
 * is picked on a separate screen and comes back through a LiveData on the nav-graph-scoped view
 * model. When the user submits, the values are read back from the views into a preview key/value
 * list and an AddDroneDataRequest, both stored in the view model, and the app moves on to the
 * upload-documents screen.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.manufacturer.adddrone

import android.content.DialogInterface
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ScrollView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.google.android.material.chip.ChipGroup
import `in`.gov.braterex.digitalsky.user.R
import `in`.gov.braterex.digitalsky.user.api.manufacturer.addnewdrone.AddDroneDataRequest
import `in`.gov.braterex.digitalsky.user.api.manufacturer.addnewdrone.AddDroneModelDataRequest
import `in`.gov.braterex.digitalsky.user.constants.dronedetails.DroneType
import `in`.gov.braterex.digitalsky.user.network.utils.EventResourceObserver
import `in`.gov.braterex.digitalsky.user.ui.common.rpas_config.RpasConfigFactory
import `in`.gov.braterex.digitalsky.user.ui.components.BaseNewProgressAndPreviewFg
import `in`.gov.braterex.digitalsky.user.ui.components.previewform.PreviewFormParent
import `in`.gov.braterex.digitalsky.user.ui.custom.ChipGroupAlterEditWithProgress
import `in`.gov.braterex.digitalsky.user.ui.custom.ImageTextViewWithButton
import `in`.gov.braterex.digitalsky.user.ui.custom.SingleEditTextWithProgress
import `in`.gov.braterex.digitalsky.user.ui.custom.ThreeEditTextProgress
import `in`.gov.braterex.digitalsky.user.ui.custom.TitleAndChipWithProgress
import `in`.gov.braterex.digitalsky.user.ui.custom.TwoEditTextsWithProgress
import `in`.gov.braterex.digitalsky.user.ui.screens.common.Progress
import `in`.gov.braterex.digitalsky.user.ui.screens.common.previewdocfile.PreviewKeyValue
import `in`.gov.braterex.digitalsky.user.ui.screens.manufacturer.adddrone.helpers.RPAImageObject
import `in`.gov.braterex.digitalsky.user.ui.screens.manufacturer.adddrone.vm.MFAddDroneDetailsVM
import `in`.gov.braterex.digitalsky.user.utils.AppUtils
import `in`.gov.braterex.digitalsky.user.utils.forEachDescendant
import `in`.gov.braterex.digitalsky.user.utils.textAsString
import java.util.Locale

/**
 * Form fragment for one drone type, passed in as a navigation argument. It also declares itself a
 * ChipGroup listener, so onCheckedChanged scrolls a changed group into view and recomputes
 * progress.
 */
class MFAddNewDroneDetailsFg : BaseNewProgressAndPreviewFg(), ChipGroup.OnCheckedChangeListener {

    /**
     * Drone type text from the navigation arguments, set in initialize. It is matched
     * case-insensitively against DroneType names, shown in the title, and sent as the RPA category
     * in both requests.
     */
    private var mDroneTypeSelected: String = ""
    /**
     * Container around the submit button; progressUpdated shows it only at full completion.
     */
    private lateinit var mSubmitParentL: LinearLayoutCompat

    /**
     * Labels for the total-capacity chips. A label's index selects the unit in
     * mChipTotalCapacityUnit and decides whether the value counts as battery or fuel capacity.
     */
    private lateinit var mChipTotalCapacity: ArrayList<String>
    private lateinit var mChipTotalCapacityUnit: ArrayList<String>        //unit wise for total capacity chip
    private lateinit var mChipMaxAltitudeUnit: ArrayList<String>  //unit wise for max altitude chip
    private lateinit var mChipMaxAltitude: ArrayList<String>
    private lateinit var mChipMaxOpAltitudeUnit: ArrayList<String>  //unit wise for max operational altitude chip
    /**
     * These five chip views are kept as fields because showAlert compares its target against them
     * by identity and reads the SSR and ADS-B selections across groups.
     */
    private lateinit var chipSsrTransponder: TitleAndChipWithProgress
    private lateinit var chipAdbsout: TitleAndChipWithProgress
    private lateinit var chipBarometric: TitleAndChipWithProgress
    private lateinit var chipGeofencing: TitleAndChipWithProgress
    private lateinit var chipDetectAvoid: TitleAndChipWithProgress



    /**
     * Index of the chosen total-capacity chip, or -1 before any choice. uploadDocClicked treats -1
     * and 0 as battery capacity and any other index as fuel capacity.
     */
    private var mChipTotalCapacityUnitSelected: Int = -1
    /**
     * Scoped to the add_drone_upload_document_graph navigation graph, so the image screen and
     * later screens in that graph share this instance and its LiveData.
     */
    private val mViewModel: MFAddDroneDetailsVM by navGraphViewModels(R.id.add_drone_upload_document_graph) { this.baseViewModelFactory }

    private lateinit var mDroneModelNameNum: SingleEditTextWithProgress
    /**
     * Section holding every field after the model number. initialize disables all of its
     * descendants, and only a successful model-number response enables them again.
     */
    private lateinit var mLLPart2: LinearLayoutCompat
    private lateinit var mSubmitButton: MaterialButton
    private lateinit var mDroneImage: ImageTextViewWithButton
    private lateinit var mChipWingType: ArrayList<String>
    private lateinit var mChipCommonYesNoOption : ArrayList<String>
    private lateinit var mChipSSRTransponderCSOption: ArrayList<String>

    /**
     * Ids of the fields that count toward progress, returned by getIDsList. Their order is the
     * order the base class works with, so headerList keys and any new field must agree with
     * positions in this list.
     */
    private var mProgressIds: ArrayList<Int> = arrayListOf(
        R.id.txt_model_number,
        R.id.txt_serial_number,
        R.id.drone_image,
        R.id.chipGroupWingType,
        R.id.txt_engine_motor_type,
        R.id.txt_engine_motor_power_rating,
        R.id.txt_num_of_engine,
        R.id.chipGroupTotalCapacity,
        R.id.dimensions_lbh,
        R.id.txt_all_up_weight,
        R.id.payload_details_fields,
        R.id.txt_propeller_details,
        R.id.txt_maximum_endurance,
        R.id.txt_maximum_range,
        R.id.txt_maximum_speed,
        R.id.chipGroupMaxAltitude,
        R.id.chipGroupMaxOpAltitude,
        R.id.chipGroupGnss,
        R.id.chipGroupAftsRhOption,
        R.id.chipGroupReturnHomeOption,
        R.id.chipGroupAntiCollisionLights,
        R.id.chipGroupRfidGsmSimCard,
        R.id.chip_fire_resistance_id,
        R.id.chipGroup_flight_controller,
        R.id.chipGroup_ssrTransponder,
        R.id.chipGroup_adsboutequipment,
        R.id.chipGroup_barometric,
        R.id.chipGroup_geofencing,
        R.id.chipGroup_detect_avoid
    )


    /**
     * Layout inflated by the base fragment for this screen.
     */
    override fun getLayoutId() = R.layout.fg_mf_add_new_drone_details

    /**
     * Shared callback for every chip group created in initialize. It receives the group's id and
     * the selected chip text, and routes to per-group handling; the third argument is ignored.
     */
    private val checkChangedEvent: (propertyId: Int, value: String, isFromAPICall: Boolean) -> Unit = { propertyId, chipSelectedString, _ ->
        when (propertyId) {
            R.id.chipGroupWingType -> {
                // The last wing-type label opens a free-text field for a custom value, and
                // progress is not updated until that field is used. Any other label hides the
                // field and marks the group as progressed at once.
                if (chipSelectedString != mChipWingType[mChipWingType.size - 1]) {
                    requireView().findViewById<ChipGroupAlterEditWithProgress>(R.id.chipGroupWingType).hideEditField()
                    getUpdateProgressStatus().invoke(propertyId)
                } else {
                    requireView().findViewById<ChipGroupAlterEditWithProgress>(R.id.chipGroupWingType).showEditField()
                }
            }
            R.id.chipGroupTotalCapacity -> {
                // The chip's position picks its unit. For example, selecting the second label
                // gives index 1, so the edit field shows getString(R.string.unit_kg) as its unit,
                // and uploadDocClicked later sends the entered value as fuel capacity.
                mChipTotalCapacityUnitSelected = mChipTotalCapacity.indexOf(chipSelectedString)
                requireView().findViewById<ChipGroupAlterEditWithProgress>(R.id.chipGroupTotalCapacity).showEditField(mChipTotalCapacityUnit[mChipTotalCapacityUnitSelected])
            }
            R.id.chipGroupMaxAltitude -> {
                // Position of the chosen altitude chip, used to pick the unit string shown beside
                // the edit field.
                val pos = mChipMaxAltitude.indexOf(chipSelectedString)
                requireView().findViewById<ChipGroupAlterEditWithProgress>(R.id.chipGroupMaxAltitude).showEditField(mChipMaxAltitudeUnit[pos])
            }
            R.id.chipGroupMaxOpAltitude -> {
                val pos = mChipMaxAltitudeUnit.indexOf(chipSelectedString)
                requireView().findViewById<ChipGroupAlterEditWithProgress>(R.id.chipGroupMaxOpAltitude).showEditField(mChipMaxOpAltitudeUnit[pos])
            }
            R.id.chipGroupGnss -> {
                // Yes/no groups clear focus from whatever text field was active, so the keyboard
                // closes when a chip is tapped, then report their id as progressed.
                hideKeyboardAndSetFocus()
                getUpdateProgressStatus().invoke(propertyId)
            }
            R.id.chipGroupAftsRhOption -> {
                hideKeyboardAndSetFocus()
                getUpdateProgressStatus().invoke(propertyId)
            }
            R.id.chipGroupReturnHomeOption -> {
                hideKeyboardAndSetFocus()
                getUpdateProgressStatus().invoke(propertyId)
            }
            R.id.chipGroupAntiCollisionLights -> {
                hideKeyboardAndSetFocus()
                getUpdateProgressStatus().invoke(propertyId)
            }
            R.id.chipGroupRfidGsmSimCard -> {
                hideKeyboardAndSetFocus()
                getUpdateProgressStatus().invoke(propertyId)
            }
            R.id.chip_fire_resistance_id -> {
                hideKeyboardAndSetFocus()
                getUpdateProgressStatus().invoke(propertyId)
            }
            R.id.chipGroup_flight_controller -> {
                hideKeyboardAndSetFocus()
                getUpdateProgressStatus().invoke(propertyId)
            }
            R.id.chipGroup_ssrTransponder -> {
                hideKeyboardAndSetFocus()
                getUpdateProgressStatus().invoke(propertyId)
                // The last five groups also run capability checks in showAlert, which may mark the
                // group or its SSR/ADS-B partner as ERROR or COMPLETED.
                showAlert(chipSelectedString, chipSsrTransponder)
            }
            R.id.chipGroup_adsboutequipment -> {
                hideKeyboardAndSetFocus()
                getUpdateProgressStatus().invoke(propertyId)
                showAlert(chipSelectedString, chipAdbsout)
            }
            R.id.chipGroup_barometric -> {
                hideKeyboardAndSetFocus()
                getUpdateProgressStatus().invoke(propertyId)
                showAlert(chipSelectedString, chipBarometric)
            }
            R.id.chipGroup_geofencing -> {
                hideKeyboardAndSetFocus()
                getUpdateProgressStatus().invoke(propertyId)
                showAlert(chipSelectedString, chipGeofencing)
            }
            R.id.chipGroup_detect_avoid -> {
                hideKeyboardAndSetFocus()
                getUpdateProgressStatus().invoke(propertyId)
                showAlert(chipSelectedString, chipDetectAvoid)
            }
        }
    }
    /**
     * Function value passed to the drone image view so its button opens the image screen. It
     * performs the same navigation as the pushAddDroneImageFrag method below.
     */
    private val pushAddDroneImageFrag: () -> Unit = {

        val action = MFAddNewDroneDetailsFgDirections.addDroneImage()
        findNavController().navigate(action)

    }

    /**
     * Puts each image choice posted to mDronePicSelected into the image holder.
     */
    private val dronePicSelectionObserver = Observer<RPAImageObject> {
        loadImageInView(it)
    }

    /**
     * Both observers are bound to viewLifecycleOwner, so they stop when the view is destroyed and
     * are attached again if the view is recreated.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        mViewModel.mDronePicSelected.observe(viewLifecycleOwner, dronePicSelectionObserver)
        // The model-number response is handled by a new VerifyDroneModelNumberObserver, which
        // enables or disables the rest of the form.
        mViewModel.mCreateDroneResponse.observe(viewLifecycleOwner, VerifyDroneModelNumberObserver().getObserver())
    }


    /**
     * RecyclerView the base class uses to show the form preview.
     */
    override fun getPreviewForm(): RecyclerView {
        return requireView().findViewById(R.id.form_preview)
    }

    /**
     * The title embeds the drone type, lowercased using the device's default locale.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setScreenTitleAndSubTitle(
            getString(R.string.add_selected_type_drone, mDroneTypeSelected.lowercase(Locale.getDefault())), getString(
                R.string.rpa_step_first
            )
        )
    }

    /**
     * Loads the chip label arrays, sets up progress headers, and applies the drone type's RPAS
     * config to every input. It wires the model number, serial number and image navigation, then
     * disables the rest of the form until the model number is accepted.
     */
    override fun initialize(baseView: View) {
        mDroneTypeSelected = MFAddNewDroneDetailsFgArgs.fromBundle(requireArguments()).droneType
        mChipWingType = AppUtils.getArrayList(requireContext(), R.array.wing_type_array)
        mChipTotalCapacity = AppUtils.getArrayList(requireContext(), R.array.chip_total_capacity)
        mChipMaxAltitude = AppUtils.getArrayList(requireContext(), R.array.chip_max_altitude)
        mChipMaxAltitudeUnit = mChipMaxAltitude
        mChipCommonYesNoOption = AppUtils.getArrayList(requireContext(), R.array.yes_no_option)
        mChipSSRTransponderCSOption = AppUtils.getArrayList(requireContext(), R.array.ssr_transponder_option)

        // Headers are passed as a map keyed by integer position; see headerList.
        initializeProgressWithMultipleHeaderList(baseView, null, headerList())
        mSubmitParentL = baseView.findViewById(R.id.submit_layout)
        mChipTotalCapacityUnit = arrayListOf(getString(R.string.unit_mah), getString(R.string.unit_kg))
        mChipMaxAltitudeUnit = AppUtils.getArrayList(requireContext(), R.array.unit_meter_feet)
        mChipMaxOpAltitudeUnit = AppUtils.getArrayList(requireContext(), R.array.unit_meter_feet)

        mSubmitButton = baseView.findViewById(R.id.upload_documents_btn_initial)
        mSubmitButton.setOnClickListener {
            uploadDocClicked()
        }

        mDroneImage = baseView.findViewById<ImageTextViewWithButton>(R.id.drone_image).apply {
            setCallbacks(pushAddDroneImageFrag)
        }
        // Gives the base class the scroll view that hosts the form.
        setMScrollView(baseView.findViewById(R.id.scroll_view_add_drone_base))

        // Case-insensitive lookup, so a type argument such as "Nano" matches DroneType.NANO. Text
        // that matches no name falls back to DroneType.DEFAULT and its config.
        val droneType: DroneType = DroneType.values().firstOrNull { type ->
            type.name.equals(mDroneTypeSelected, true)
        } ?: DroneType.DEFAULT

        /**
         * get the rpas specific instance for
         * displaying the rpas specific data for input
         */
        val _droneRpasConfig = RpasConfigFactory.getRPASConfig(droneType)

        // The model number field uses the general getConfig() rules and reports to the shared
        // progress updater.
        mDroneModelNameNum = baseView.findViewById<SingleEditTextWithProgress>(R.id.txt_model_number).apply {
            onInputChanged(
                null,
                null,
                getUpdateProgressStatus(),
                _droneRpasConfig.getConfig(),
                false
            )
        }
        mLLPart2 = baseView.findViewById(R.id.ll_part2)

        // Done, Next and Go on the model number close the keyboard and send the text to the
        // model-number call. Returning true consumes the action; any other action returns false
        // and keeps default handling.
        mDroneModelNameNum.editText().setOnEditorActionListener { textView, actionId, event ->
            when (actionId) {
                EditorInfo.IME_ACTION_DONE,
                EditorInfo.IME_ACTION_NEXT,
                EditorInfo.IME_ACTION_GO -> {
                    AppUtils.hideSoftKeyboard(requireContext(), mDroneModelNameNum)

                    triggerModelNameAPICall(mDroneModelNameNum.editText().text.toString())

                    true
                }
                else -> {
                    false
                }
            }
        }

        // run returns secondEditText(), so the editor-action listener below is attached to the
        // second serial field only. Its action closes the keyboard and opens the image screen.
        baseView.findViewById<TwoEditTextsWithProgress>(R.id.txt_serial_number).run {
            val serialNumberConfig = _droneRpasConfig.getConfig()
            onInputChanged(
                getUpdateProgressStatus(),
                serialNumberConfig,
                serialNumberConfig,
                true
            )

            // Return value of run; this is the view the following listener is set on.
            secondEditText()
        }.setOnEditorActionListener { textView, actionId, event ->
            AppUtils.hideSoftKeyboard(requireContext(), textView)
            pushAddDroneImageFrag()
            true
        }

        // Chip group with an alternate edit field. Its chips report through checkChangedEvent, and
        // its typed value is checked against the general config.
        val wingTypeChipGroup = baseView.findViewById<ChipGroupAlterEditWithProgress>(R.id.chipGroupWingType).apply {
            createChipsWithCallBack(mChipWingType, layoutInflater, null, checkChangedEvent)
            onInputChanged(
                getUpdateProgressStatus(),
                _droneRpasConfig.getConfig()
            )
        }

        // Each single-value text field gets its own config getter from the RPAS config. All of
        // them report through the same progress updater.
        baseView.findViewById<SingleEditTextWithProgress>(R.id.txt_engine_motor_type).onInputChanged(
            null,
            null,
            getUpdateProgressStatus(),
            _droneRpasConfig.getEngineMotorTypeConfig(),
            false
        )
        baseView.findViewById<SingleEditTextWithProgress>(R.id.txt_engine_motor_power_rating).onInputChanged(
            null,
            null,
            getUpdateProgressStatus(),
            _droneRpasConfig.getPowerRatingConfig(),
            false
        )

        baseView.findViewById<SingleEditTextWithProgress>(R.id.txt_num_of_engine).onInputChanged(
            null,
            null,
            getUpdateProgressStatus(),
            _droneRpasConfig.getNumOfEnginesConfig(),
            false
        )

        // Capacity chips and edit field are validated by the total battery capacity config,
        // whichever unit the chip picks.
        val totalCapacityChipGroup = baseView.findViewById<ChipGroupAlterEditWithProgress>(R.id.chipGroupTotalCapacity).apply {
            createChipsWithCallBack(mChipTotalCapacity, layoutInflater, null, checkChangedEvent)
            onInputChanged(
                getUpdateProgressStatus(),
                _droneRpasConfig.getTotalBatteryCapacityConfig()
            )
        }

        // Length, breadth and height are three inputs counted as one progress item,
        // dimensions_lbh, each with its own config.
        baseView.findViewById<ThreeEditTextProgress>(R.id.dimensions_lbh).onInputChanged(
            getUpdateProgressStatus(),
            _droneRpasConfig.getLengthConfig(),
            _droneRpasConfig.getBreadthConfig(),
            _droneRpasConfig.getHeightConfig()
        )

        baseView.findViewById<SingleEditTextWithProgress>(R.id.txt_all_up_weight).onInputChanged(
            null,
            null,
            getUpdateProgressStatus(),
            _droneRpasConfig.getMaxAllUpWeightConfig(),
            false
        )

        baseView.findViewById<SingleEditTextWithProgress>(R.id.payload_details_fields).onInputChanged(
            null,
            null,
            getUpdateProgressStatus(),
            _droneRpasConfig.getCompatiblePayloadConfig(),
            false
        )

        baseView.findViewById<SingleEditTextWithProgress>(R.id.txt_propeller_details).onInputChanged(
            null,
            null,
            getUpdateProgressStatus(),
            _droneRpasConfig.getPropellerDetailConfig(),
            false
        )

        baseView.findViewById<SingleEditTextWithProgress>(R.id.txt_maximum_endurance).onInputChanged(
            null,
            null,
            getUpdateProgressStatus(),
            _droneRpasConfig.getMaximumEnduranceConfig(),
            false
        )

        baseView.findViewById<SingleEditTextWithProgress>(R.id.txt_maximum_range).onInputChanged(
            null,
            null,
            getUpdateProgressStatus(),
            _droneRpasConfig.getMaximumRangeConfig(),
            false
        )

        baseView.findViewById<SingleEditTextWithProgress>(R.id.txt_maximum_speed).onInputChanged(
            null,
            null,
            getUpdateProgressStatus(),
            _droneRpasConfig.getMaximumSpeedConfig(),
            false
        )

        // Maximum attainable altitude: chips choose a unit, and the edit field holds the number
        // checked by the max altitude config.
        val maxAltitudeChipGroup = baseView.findViewById<ChipGroupAlterEditWithProgress>(R.id.chipGroupMaxAltitude).apply {
            createChipsWithCallBack(
                mChipMaxAltitude,
                layoutInflater,
                null,
                checkChangedEvent
            )
            onInputChanged(
                getUpdateProgressStatus(),
                _droneRpasConfig.getMaximumAltitudeConfig()
            )
        }

        // Maximum operational altitude uses its own config. Its chips are built from
        // mChipMaxAltitudeUnit.
        val maxOpAltitudeChipGroup = baseView.findViewById<ChipGroupAlterEditWithProgress>(R.id.chipGroupMaxOpAltitude).apply {
            createChipsWithCallBack(
                mChipMaxAltitudeUnit,
                layoutInflater,
                null,
                checkChangedEvent
            )
            onInputChanged(
                getUpdateProgressStatus(),
                _droneRpasConfig.getMaximumOperationalAltitudeConfig()
            )
            // Done on this field only closes the keyboard; returning true consumes the action so
            // focus does not move on.
            editText().setOnEditorActionListener { textView, actionId, event ->
                AppUtils.hideSoftKeyboard(requireContext(), textView)
                true
            }
        }

        // The seven groups below all use the shared yes/no labels. Their selections become
        // booleans through getBooleanStatus in uploadDocClicked.
        baseView.findViewById<TitleAndChipWithProgress>(R.id.chipGroupGnss).run {
            createChipsWithCallBack(mChipCommonYesNoOption, layoutInflater, null, checkChangedEvent)
        }

        baseView.findViewById<TitleAndChipWithProgress>(R.id.chipGroupAftsRhOption).run {
            createChipsWithCallBack(mChipCommonYesNoOption, layoutInflater, null, checkChangedEvent)
        }

        baseView.findViewById<TitleAndChipWithProgress>(R.id.chipGroupReturnHomeOption).run {
            createChipsWithCallBack(mChipCommonYesNoOption, layoutInflater, null, checkChangedEvent)
        }

        baseView.findViewById<TitleAndChipWithProgress>(R.id.chipGroupAntiCollisionLights).run {
            createChipsWithCallBack(mChipCommonYesNoOption, layoutInflater, null, checkChangedEvent)
        }

        baseView.findViewById<TitleAndChipWithProgress>(R.id.chipGroupRfidGsmSimCard).run {
            createChipsWithCallBack(mChipCommonYesNoOption, layoutInflater, null, checkChangedEvent)
        }

        baseView.findViewById<TitleAndChipWithProgress>(R.id.chip_fire_resistance_id).run {
            createChipsWithCallBack(mChipCommonYesNoOption, layoutInflater, null, checkChangedEvent)
        }

        baseView.findViewById<TitleAndChipWithProgress>(R.id.chipGroup_flight_controller).run {
            createChipsWithCallBack(mChipCommonYesNoOption, layoutInflater, null, checkChangedEvent)
        }

        // SSR transponder has its own option list, and its selection is sent as text rather than a
        // boolean.
        chipSsrTransponder = baseView.findViewById<TitleAndChipWithProgress>(R.id.chipGroup_ssrTransponder).apply {
            createChipsWithCallBack(mChipSSRTransponderCSOption, layoutInflater, null, checkChangedEvent)
        }

        // ADS-B out, barometric, geofencing and detect-and-avoid use yes/no labels and are stored
        // in fields for showAlert.
        chipAdbsout = baseView.findViewById<TitleAndChipWithProgress>(R.id.chipGroup_adsboutequipment).apply {
            createChipsWithCallBack(mChipCommonYesNoOption, layoutInflater, null, checkChangedEvent)
        }

        chipBarometric = baseView.findViewById<TitleAndChipWithProgress>(R.id.chipGroup_barometric).apply {
            createChipsWithCallBack(mChipCommonYesNoOption, layoutInflater, null, checkChangedEvent)
        }

        chipGeofencing = baseView.findViewById<TitleAndChipWithProgress>(R.id.chipGroup_geofencing).apply {
            createChipsWithCallBack(mChipCommonYesNoOption, layoutInflater, null, checkChangedEvent)
        }

        chipDetectAvoid = baseView.findViewById<TitleAndChipWithProgress>(R.id.chipGroup_detect_avoid).apply {
            createChipsWithCallBack(mChipCommonYesNoOption, layoutInflater, null, checkChangedEvent)
        }

        // hide the alternate edit fields after a short delay and recalculate the progress
        Handler().postDelayed({
            // These four groups are locals captured by the delayed block; their edit fields start
            // hidden until a chip calls for them.
            totalCapacityChipGroup.hideEditField()
            maxOpAltitudeChipGroup.hideEditField()
            maxAltitudeChipGroup.hideEditField()
            wingTypeChipGroup.hideEditField()

            // Recomputes the percentage after the edit fields are hidden.
            updatePercentage()

        }, 100)

        // Every view under mLLPart2 is disabled; VerifyDroneModelNumberObserver.success is where
        // they are enabled again.
        mLLPart2.forEachDescendant { it.isEnabled = false }
    }


    /**
     * Supplies mProgressIds to the base class for progress tracking.
     */
    override fun getIDsList(): ArrayList<Int> {
        return mProgressIds
    }

    /**
     * Section titles keyed by integer position. Against mProgressIds, 0 is the model number, 4
     * engine/motor type, 11 propeller details and 20 anti-collision lights.
     */
    private fun headerList() : HashMap<Int, String> {
        var map: HashMap<Int, String> = HashMap<Int, String>()
        map.put(0, getString(R.string.basic_details))
        map.put(4, getString(R.string.technical_specs))
        map.put(11, getString(R.string.flight_specs))
        map.put(20, getString(R.string.control_specs))
        map.put(11, getString(R.string.flight_specs))
        return map
    }
    /**
     * Empty text makes no call. Otherwise the keyboard is closed and the model number is sent with
     * the current drone type.
     */
    private fun triggerModelNameAPICall(data: String) {
        if (data.isNotEmpty()) {
            AppUtils.hideSoftKeyboard(requireContext(), mDroneModelNameNum)
            initialDroneModelNumAPICall(data, mDroneTypeSelected)
        }
    }

    /**
     * Capability checks run after a chip in one of the last five groups is chosen. Nothing is
     * checked for NANO or MICRO types. SSR and ADS-B are checked against each other; the other
     * three groups raise an alert on "No".
     */
    private fun showAlert(value: String, alertType: TitleAndChipWithProgress)
    {
        val droneType: DroneType = DroneType.values().firstOrNull { type ->
            type.name.equals(mDroneTypeSelected, true)
        } ?: DroneType.DEFAULT

        // For these two types no alert is shown and no progress is changed here.
        if (droneType.equals(DroneType.NANO) || droneType.equals(DroneType.MICRO)){
            return
        }
        // Choices are compared to localized strings, so these resources must equal the labels in
        // ssr_transponder_option and yes_no_option.
        val ssrTransponder_none = getString(R.string.none)
        val adbsout_no = getString(R.string.no)
        val adbsout_yes = getString(R.string.yes)
        when(alertType)
        {
            // Worked case: ADS-B already "No" and SSR set to "None" gives an SSR error alert and
            // marks SSR as ERROR. Whenever ADS-B is "No", ADS-B itself is marked COMPLETED and its
            // progress re-reported.
            chipSsrTransponder -> {
                if(chipAdbsout.getSelectedValue() == adbsout_no){
                    if(value == ssrTransponder_none){
                        val msg = getString(R.string.rpas_capability_ssr_error)
                        showAlert(msg, R.string.ok)
                        alertType.setProgress(Progress.ERROR)
                    }
                    chipAdbsout.setProgress(Progress.COMPLETED)
                    getUpdateProgressStatus().invoke(R.id.chipGroup_adsboutequipment)
                }
                // An empty value puts the group back to NOT_STARTED.
                if(value == ""){
                    alertType.setProgress(Progress.NOT_STARTED)
                }
            }
            // Mirror of the SSR check: with SSR on "None", ADS-B "No" raises the alert and marks
            // ADS-B ERROR, while "Yes" marks it COMPLETED. In both cases SSR is marked COMPLETED
            // and re-reported.
            chipAdbsout -> {
                if(chipSsrTransponder.getSelectedValue() == ssrTransponder_none){
                    if(value == adbsout_no){
                        val msg = getString(R.string.rpas_capability_ssr_error)
                        showAlert(msg, R.string.ok)
                        alertType.setProgress(Progress.ERROR)
                    } else if(value == adbsout_yes) {
                        alertType.setProgress(Progress.COMPLETED)
                    }
                    chipSsrTransponder.setProgress(Progress.COMPLETED)
                    getUpdateProgressStatus().invoke(R.id.chipGroup_ssrTransponder)
                }
                if(value == ""){

                    alertType.setProgress(Progress.NOT_STARTED)
                }
            }
            else -> {
                if(value == getString(R.string.no)){
                    val msg = getString(R.string.rpas_capability_error)
                    showAlert(msg, R.string.ok)
                    alertType.setProgress(Progress.ERROR)
                }
            }
        }

    }

    /**
     * When no view has focus, nothing happens. Otherwise the keyboard is hidden for the focused
     * view and its focus is cleared.
     */
    private fun hideKeyboardAndSetFocus() {
        val _currentFocusFiled = requireActivity().currentFocus
        if (_currentFocusFiled != null) {
            AppUtils.hideSoftKeyboard(requireActivity(), _currentFocusFiled)
            _currentFocusFiled.clearFocus()
        }
    }

    /**
     * Opens the drone image screen through the generated addDroneImage direction.
     */
    private fun pushAddDroneImageFrag() {
        val action = MFAddNewDroneDetailsFgDirections.addDroneImage()
        findNavController().navigate(action)
    }

    //utility fun to bring the chip group to required position
    private fun focusFieldWithRectInParent(fieldView: View, textRect: Rect): Boolean {
        // getHitRect fills textRect with the field's bounds in its parent's coordinates; the rect
        // is then grown by 100 pixels above and below. For example, bounds 400..500 become
        // 300..600, and the scroll view is asked to bring that area on screen at once (immediate =
        // true).
        fieldView.getHitRect(textRect)
        //adding 100 padding above and below the field
        textRect.top -= 100
        textRect.bottom += 100
        return requireView().findViewById<ScrollView>(R.id.scroll_view_add_drone_base).requestChildRectangleOnScreen(fieldView.parent as View, textRect, true)
    }

    /**
     * Called by the base class with a fraction. The submit area appears only at exactly 1.0f and
     * is GONE at any lower value.
     */
    override fun progressUpdated(percentComplete: Float) {
        mSubmitParentL.visibility = if (percentComplete == 1.0f) {
            View.VISIBLE
        } else {
            View.GONE
        }

        // The button label depends on whether the shared view model already holds uploaded
        // documents: "upload" when the map is empty, "continue" otherwise.
        if (mViewModel.mDroneUploadedDocuments.values.isEmpty())
            requireView().findViewById<MaterialButton>(R.id.upload_documents_btn_initial).text = requireContext().getString(R.string.upload_documents)
        else
            requireView().findViewById<MaterialButton>(R.id.upload_documents_btn_initial).text = requireContext().getString(R.string.continue_upload_docs)
    }

    /**
     * group!! throws if the group is null. The group is scrolled into view with 100 pixels of
     * margin, then the percentage is recomputed.
     */
    override fun onCheckedChanged(group: ChipGroup?, checkedId: Int) {

        focusFieldWithRectInParent(group!!, Rect())
        updatePercentage()
    }

    /**
     * Reads every field from the views and builds two outputs. The first is a display list of
     * labelled strings, with unit suffixes, for the view model. The second is a typed
     * AddDroneDataRequest built in prepareAddDroneData. Then it navigates to the upload-documents
     * screen.
     */
    private fun uploadDocClicked() {

        val droneValuesList = ArrayList<PreviewKeyValue>()

        val modelNameValue = requireView().findViewById<SingleEditTextWithProgress>(R.id.txt_model_number).editText().text.toString()
        droneValuesList.add(PreviewKeyValue(getString(R.string.model_number), modelNameValue))

        droneValuesList.add(PreviewKeyValue(getString(R.string.rpas_type), mDroneTypeSelected))

        val firstSerialNumberValue = requireView().findViewById<TwoEditTextsWithProgress>(R.id.txt_serial_number).firstEditText().text.toString()
        val secondSerialNumberValue = requireView().findViewById<TwoEditTextsWithProgress>(R.id.txt_serial_number).secondEditText().text.toString()
        // The preview joins both serial parts with two spaces; the request sends them separately.
        droneValuesList.add(PreviewKeyValue(getString(R.string.serial_number), "$firstSerialNumberValue  $secondSerialNumberValue"))

        val wingTypeValue = requireView().findViewById<ChipGroupAlterEditWithProgress>(R.id.chipGroupWingType).getSelectedValue()
        droneValuesList.add(PreviewKeyValue(getString(R.string.wing_type_display), wingTypeValue))

        val engineMotorTypeValue = requireView().findViewById<SingleEditTextWithProgress>(R.id.txt_engine_motor_type).editText().text.toString()
        droneValuesList.add(PreviewKeyValue(getString(R.string.engine_motor_type_display), engineMotorTypeValue))

        val engineMotorPowerRatingValue = requireView().findViewById<SingleEditTextWithProgress>(R.id.txt_engine_motor_power_rating).editText().text.toString()
        droneValuesList.add(PreviewKeyValue(getString(R.string.engine_motor_power_rating_display), "$engineMotorPowerRatingValue ${requireView().findViewById<SingleEditTextWithProgress>(R.id.txt_engine_motor_power_rating).errorLayout().suffixText}"))


        val noOfEngineMotorValue = requireView().findViewById<SingleEditTextWithProgress>(R.id.txt_num_of_engine).editText().text.toString()
        droneValuesList.add(PreviewKeyValue(getString(R.string.number_of_engine_motors_display), noOfEngineMotorValue))

        val fuelCapacityValue: String
        val batCapacityValue: String

        // Worked case: chip index 0 (or no selection, -1) sends the value as battery capacity with
        // fuel "0"; index 1 sends it as fuel capacity with battery "0".
        if (mChipTotalCapacityUnitSelected == -1 || mChipTotalCapacityUnitSelected == 0) {
            batCapacityValue = requireView().findViewById<ChipGroupAlterEditWithProgress>(R.id.chipGroupTotalCapacity).getSelectedValue()
            fuelCapacityValue = "0"
        } else {
            fuelCapacityValue = requireView().findViewById<ChipGroupAlterEditWithProgress>(R.id.chipGroupTotalCapacity).getSelectedValue()
            batCapacityValue = "0"
        }

        // The preview shows the capacity value and the edit field's suffix whichever of the two it
        // was sent as.
        droneValuesList.add(PreviewKeyValue(getString(R.string.total_capacity_display), "${requireView().findViewById<ChipGroupAlterEditWithProgress>(R.id.chipGroupTotalCapacity).getSelectedValue()} ${requireView().findViewById<ChipGroupAlterEditWithProgress>(R.id.chipGroupTotalCapacity).errorLayout().suffixText}"))

        // toFloat throws NumberFormatException on empty or non-numeric text, so every numeric
        // field here must already hold a valid number.
        val lengthValue = requireView().findViewById<ThreeEditTextProgress>(R.id.dimensions_lbh).firstEditText().text.toString().toFloat()
        val breadthValue = requireView().findViewById<ThreeEditTextProgress>(R.id.dimensions_lbh).secondEditText().text.toString().toFloat()
        val heightValue = requireView().findViewById<ThreeEditTextProgress>(R.id.dimensions_lbh).thirdEditText().text.toString().toFloat()
        val dimsVal = "${getString(R.string.length_label)} ${requireView().findViewById<ThreeEditTextProgress>(R.id.dimensions_lbh).firstEditText().text.toString()} ${requireView().findViewById<ThreeEditTextProgress>(R.id.dimensions_lbh).firstErrorLayout().suffixText} , ${getString(R.string.breadth_label)} ${requireView().findViewById<ThreeEditTextProgress>(R.id.dimensions_lbh).secondEditText().text.toString()} ${requireView().findViewById<ThreeEditTextProgress>(R.id.dimensions_lbh).secondErrorLayout().suffixText} ," +
                "${getString(R.string.height_label)} ${requireView().findViewById<ThreeEditTextProgress>(R.id.dimensions_lbh).thirdEditText().text.toString()} ${requireView().findViewById<ThreeEditTextProgress>(R.id.dimensions_lbh).thirdErrorLayout().suffixText} "
        droneValuesList.add(PreviewKeyValue(getString(R.string.overall_dimensions), dimsVal))

        val allUpWeightValue = requireView().findViewById<SingleEditTextWithProgress>(R.id.txt_all_up_weight).editText().text.toString()
        droneValuesList.add(PreviewKeyValue(getString(R.string.all_up_weight_including_payload_display), "$allUpWeightValue ${requireView().findViewById<SingleEditTextWithProgress>(R.id.txt_all_up_weight).errorLayout().suffixText}"))

        val payloadDetailsValue = requireView().findViewById<SingleEditTextWithProgress>(R.id.payload_details_fields).editText().text.toString()
        droneValuesList.add(PreviewKeyValue(getString(R.string.payload_details_display), payloadDetailsValue))

        val propellerDetailsValue = requireView().findViewById<SingleEditTextWithProgress>(R.id.txt_propeller_details).editText().text.toString()
        droneValuesList.add(PreviewKeyValue(getString(R.string.propeller_details_display), propellerDetailsValue))

        val maxEnduranceValue = requireView().findViewById<SingleEditTextWithProgress>(R.id.txt_maximum_endurance).editText().text.toString()
        droneValuesList.add(PreviewKeyValue(getString(R.string.maximum_endurance_display), "$maxEnduranceValue ${requireView().findViewById<SingleEditTextWithProgress>(R.id.txt_maximum_endurance).errorLayout().suffixText}"))

        val maxRangeValue = requireView().findViewById<SingleEditTextWithProgress>(R.id.txt_maximum_range).editText().text.toString()
        droneValuesList.add(PreviewKeyValue(getString(R.string.maximum_range_display), "$maxRangeValue ${requireView().findViewById<SingleEditTextWithProgress>(R.id.txt_maximum_range).errorLayout().suffixText}"))

        val maxSpeedValue = requireView().findViewById<SingleEditTextWithProgress>(R.id.txt_maximum_speed).editText().text.toString()
        droneValuesList.add(PreviewKeyValue(getString(R.string.maximum_speed_display), "$maxSpeedValue ${requireView().findViewById<SingleEditTextWithProgress>(R.id.txt_maximum_speed).errorLayout().suffixText}"))

        val maxAltitudeValue = requireView().findViewById<ChipGroupAlterEditWithProgress>(R.id.chipGroupMaxAltitude).getSelectedValue()
        droneValuesList.add(PreviewKeyValue(getString(R.string.maximum_attainable_altitude_display), "$maxAltitudeValue ${requireView().findViewById<ChipGroupAlterEditWithProgress>(R.id.chipGroupMaxAltitude).errorLayout().suffixText}"))

        val maxAltitudeOperationValue = requireView().findViewById<ChipGroupAlterEditWithProgress>(R.id.chipGroupMaxOpAltitude).getSelectedValue()
        droneValuesList.add(PreviewKeyValue(getString(R.string.maximum_operational_altitude_display), "$maxAltitudeOperationValue ${requireView().findViewById<ChipGroupAlterEditWithProgress>(R.id.chipGroupMaxOpAltitude).errorLayout().suffixText}"))

        // Each yes/no group is read twice: once as a boolean for the request and once as the raw
        // label for the preview.
        val chipGnss = getBooleanStatus(requireView().findViewById<TitleAndChipWithProgress>(R.id.chipGroupGnss).getSelectedValue())
        droneValuesList.add(PreviewKeyValue(getString(R.string.gnss_display), requireView().findViewById<TitleAndChipWithProgress>(R.id.chipGroupGnss).getSelectedValue()))

        val chipAfts = getBooleanStatus(requireView().findViewById<TitleAndChipWithProgress>(R.id.chipGroupAftsRhOption).getSelectedValue())
        droneValuesList.add(PreviewKeyValue(getString(R.string.afts_option_display), requireView().findViewById<TitleAndChipWithProgress>(R.id.chipGroupAftsRhOption).getSelectedValue()))

        val chipGroupReturnToHomeOption = getBooleanStatus(requireView().findViewById<TitleAndChipWithProgress>(R.id.chipGroupReturnHomeOption).getSelectedValue())
        droneValuesList.add(PreviewKeyValue(getString(R.string.return_home_option_display), requireView().findViewById<TitleAndChipWithProgress>(R.id.chipGroupReturnHomeOption).getSelectedValue()))

        val chipAntiCollisionLightsVal = getBooleanStatus(requireView().findViewById<TitleAndChipWithProgress>(R.id.chipGroupAntiCollisionLights).getSelectedValue())
        droneValuesList.add(PreviewKeyValue(getString(R.string.anti_collision_lights_display), requireView().findViewById<TitleAndChipWithProgress>(R.id.chipGroupAntiCollisionLights).getSelectedValue()))

        val chipGsmVal = getBooleanStatus(requireView().findViewById<TitleAndChipWithProgress>(R.id.chipGroupRfidGsmSimCard).getSelectedValue())
        droneValuesList.add(PreviewKeyValue(getString(R.string.rfid_gsm_sim_card_display), requireView().findViewById<TitleAndChipWithProgress>(R.id.chipGroupRfidGsmSimCard).getSelectedValue()))

        val chipResistVal = getBooleanStatus(requireView().findViewById<TitleAndChipWithProgress>(R.id.chip_fire_resistance_id).getSelectedValue())
        droneValuesList.add(PreviewKeyValue(getString(R.string.fire_resistance_id_plate_display), requireView().findViewById<TitleAndChipWithProgress>(R.id.chip_fire_resistance_id).getSelectedValue()))

        val chipFlightControllerVal = getBooleanStatus(requireView().findViewById<TitleAndChipWithProgress>(R.id.chipGroup_flight_controller).getSelectedValue())
        droneValuesList.add(PreviewKeyValue(getString(R.string.flight_controller_display), requireView().findViewById<TitleAndChipWithProgress>(R.id.chipGroup_flight_controller).getSelectedValue()))

        // SSR stays as the selected label text; it is not turned into a boolean like the other
        // groups.
        val chipSsrTransponderVal = requireView().findViewById<TitleAndChipWithProgress>(R.id.chipGroup_ssrTransponder).getSelectedValue()
        droneValuesList.add(PreviewKeyValue(getString(R.string.ssrtransponder_progress_display), requireView().findViewById<TitleAndChipWithProgress>(R.id.chipGroup_ssrTransponder).getSelectedValue()))

        val chipAdbsoutVal = getBooleanStatus(requireView().findViewById<TitleAndChipWithProgress>(R.id.chipGroup_adsboutequipment).getSelectedValue())
        droneValuesList.add(PreviewKeyValue(getString(R.string.adsb_option_display), requireView().findViewById<TitleAndChipWithProgress>(R.id.chipGroup_adsboutequipment).getSelectedValue()))

        val chipBarometricVal = getBooleanStatus(requireView().findViewById<TitleAndChipWithProgress>(R.id.chipGroup_barometric).getSelectedValue())
        droneValuesList.add(PreviewKeyValue(getString(R.string.barometric_option_display), requireView().findViewById<TitleAndChipWithProgress>(R.id.chipGroup_barometric).getSelectedValue()))

        val chipGeofencingVal = getBooleanStatus(requireView().findViewById<TitleAndChipWithProgress>(R.id.chipGroup_geofencing).getSelectedValue())
        droneValuesList.add(PreviewKeyValue(getString(R.string.geofencing_option_display), requireView().findViewById<TitleAndChipWithProgress>(R.id.chipGroup_geofencing).getSelectedValue()))

        val chipDetectAvoidVal = getBooleanStatus(requireView().findViewById<TitleAndChipWithProgress>(R.id.chipGroup_detect_avoid).getSelectedValue())
        droneValuesList.add(PreviewKeyValue(getString(R.string.detect_avoid_option_display), requireView().findViewById<TitleAndChipWithProgress>(R.id.chipGroup_detect_avoid).getSelectedValue()))

        // The preview list is stored before the request so the next screens can show what was
        // entered.
        mViewModel.setUserEnteredDisplayKeyValue(droneValuesList)
        // getRPAID() is expected to hold the id stored by VerifyDroneModelNumberObserver.success;
        // if it returns null, !! throws NullPointerException.
        val mRpaId = mViewModel.getRPAID()!!
        // Numeric text is converted here: endurance and engine count to Int, the rest to Float.
        // The status is fixed to "DRAFT".
        prepareAddDroneData(
            rpaId = mRpaId,
            rpaCategory = mDroneTypeSelected,
            modelNumber = modelNameValue,
            firstSerialNumber = firstSerialNumberValue,
            secondSerialNumber = secondSerialNumberValue,
            wingType = wingTypeValue,
            maxAllUpWeight =  allUpWeightValue.toFloat(),
            compatiblePayload = payloadDetailsValue,
            enginePower = engineMotorPowerRatingValue,
            engineType = engineMotorTypeValue,
            numberOfEnginesPerMotor = noOfEngineMotorValue.toInt(),
            fuelCapacity = fuelCapacityValue.toFloat(),
            batteryCapacity = batCapacityValue.toFloat(),
            propellerDetails = propellerDetailsValue,
            length = lengthValue.toFloat(),
            breadth = breadthValue.toFloat(),
            height = heightValue.toFloat(),
            maxEndurance = maxEnduranceValue.toInt(),
            maxRange = maxRangeValue.toFloat(),
            maxSpeed = maxSpeedValue.toFloat(),
            maxAltitudeAttainable = maxAltitudeValue.toFloat(),
            maxAltitudeOfOperationsRequired = maxAltitudeOperationValue.toFloat(),
            hasGnss = chipGnss,
            hasAutonomousFlightTerminationSystem = chipAfts,
            hasReturnHome = chipGroupReturnToHomeOption,
            hasFlashingAntiCollisionStrobeLights = chipAntiCollisionLightsVal,
            hasRfidSimCard = chipGsmVal,
            hasFireResistantIdentificationPlate = chipResistVal,
            hasFlightControllerWithFlightLoggingCapability = chipFlightControllerVal,
            ssrTransponder =  chipSsrTransponderVal,
            adsBOutEquipment = chipAdbsoutVal,
            barometricEquipment = chipBarometricVal,
            hasGeoFencingCapability = chipGeofencingVal,
            hasDetectAndAvoidCapability = chipDetectAvoidVal,
            rpaStatus = "DRAFT"

        )
        // The upload-documents screen is in the same graph, so it sees the request just set on
        // mAddDroneAPIFinalData.
        findNavController().navigate(R.id.uploadDocuments)
    }

    /**
     * True only when the text equals the localized "yes"; "no", an empty selection or any other
     * label gives false.
     */
    private fun getBooleanStatus(targetString: String): Boolean {
        return targetString == getString(R.string.yes)
    }

    /**
     * A result with image details fills the holder and marks the image COMPLETED. A result without
     * details resets the holder and marks it ERROR, so the field needs a new upload.
     */
    private fun loadImageInView(imageData: RPAImageObject) {
        if (imageData.droneImageDetails != null) {
            if (imageData.isCamera == true) {
                // A camera capture uses mCameraFilePath and a picked file uses uri; the matching
                // one must be non-null or !! throws.
                mDroneImage.updateValues(imageData.droneImageDetails, mDroneModelNameNum.textAsString(), imageData.mCameraFilePath!!)
            } else {
                mDroneImage.updateValues(imageData.droneImageDetails, mDroneModelNameNum.textAsString(), imageData.uri!!)
            }
            mDroneImage.updateProgress(Progress.COMPLETED, getUpdateProgressStatus())
        } else {
            resetDroneHolder()
            mDroneImage.updateProgress(Progress.ERROR, getUpdateProgressStatus())
        }
    }

    /**
     * Clears the image holder, restores the "upload" button label, and writes the current model
     * number back as the subtitle.
     */
    private fun resetDroneHolder() {
        mDroneImage.reset()
        mDroneImage.buttonText().text = getString(R.string.upload)
        setDroneNameInHolder()
    }

    /**
     * The model number is shown as the image holder's subtitle.
     */
    private fun setDroneNameInHolder() {
        mDroneImage.subTitle().text = mDroneModelNameNum.textAsString()
    }

    /**
     * Sends the model number and drone type through createDroneAPI; the result reaches
     * VerifyDroneModelNumberObserver through mCreateDroneResponse.
     */
    private fun initialDroneModelNumAPICall(modelNo: String, rpaCategory: String) {

        val request = AddDroneModelDataRequest(modelNo, rpaCategory)
        mViewModel.createDroneAPI(request)
    }

    /**
     * Packs the values read in uploadDocClicked into one AddDroneDataRequest and publishes it on
     * the view model. documents and images are always null and hasNpntComliance is always true at
     * this point.
     */
    private fun prepareAddDroneData(
        rpaId: String,
        rpaCategory: String,
        modelNumber: String,
        firstSerialNumber: String,
        secondSerialNumber: String? = null,
        wingType: String,
        maxAllUpWeight: Float,
        compatiblePayload: String,
        enginePower: String,
        engineType: String,
        numberOfEnginesPerMotor: Int,
        fuelCapacity: Float,
        batteryCapacity: Float,
        propellerDetails: String,
        length: Float,
        breadth: Float,
        height: Float?,
        maxEndurance: Int,
        maxRange: Float,
        maxSpeed: Float,
        maxAltitudeAttainable: Float,
        maxAltitudeOfOperationsRequired: Float,
        hasGnss: Boolean,
        hasAutonomousFlightTerminationSystem: Boolean,
        hasReturnHome: Boolean,
        hasFlashingAntiCollisionStrobeLights: Boolean,
        hasRfidSimCard: Boolean,
        hasFireResistantIdentificationPlate: Boolean,
        hasFlightControllerWithFlightLoggingCapability: Boolean,
        ssrTransponder: String,
        adsBOutEquipment: Boolean,
        barometricEquipment: Boolean,
        hasGeoFencingCapability: Boolean,
        hasDetectAndAvoidCapability: Boolean,
        rpaStatus: String

    ) {

        val addDroneRequest = AddDroneDataRequest( id = rpaId,
            rpaCategory = rpaCategory,
            modelNo = modelNumber,
            prototype1 = firstSerialNumber,
            prototype2 = secondSerialNumber,
            wingType = wingType,
            maxAllUpWeight = maxAllUpWeight,
            compatiblePayload = compatiblePayload,
            enginePower = enginePower,
            engineType = engineType,
            numberOfEnginesPerMotor = numberOfEnginesPerMotor,
            fuelCapacity = fuelCapacity,
            batteryCapacity = batteryCapacity,
            propellerDetails = propellerDetails,
            length = length,
            breadth = breadth,
            height = height,
            maxEndurance = maxEndurance,
            maxRange = maxRange,
            maxSpeed = maxSpeed,
            maxAltitudeAttainable = maxAltitudeAttainable,
            maxAltitudeOfOperationsRequired = maxAltitudeOfOperationsRequired,
            hasGnss = hasGnss,
            hasAutonomousFlightTerminationSystem = hasAutonomousFlightTerminationSystem,
            hasReturnHome = hasReturnHome,
            hasFlashingAntiCollisionStrobeLights = hasFlashingAntiCollisionStrobeLights,
            hasRfidSimCard = hasRfidSimCard,
            hasNpntComliance = true,
            hasFireResistantIdentificationPlate = hasFireResistantIdentificationPlate,
            hasFlightControllerWithFlightLoggingCapability = hasFlightControllerWithFlightLoggingCapability,
            ssrTransponder =  ssrTransponder,
            adsBOutEquipment = adsBOutEquipment,
            barometricEquipment =  barometricEquipment,
            hasGeoFencingCapability = hasGeoFencingCapability,
            hasDetectAndAvoidCapability = hasDetectAndAvoidCapability,
            documents = null,
            images = null,
            rpaStatus = rpaStatus
        )
        // Setting value on LiveData must happen on the main thread; this runs from a click
        // handler.
        mViewModel.mAddDroneAPIFinalData.value = addDroneRequest
    }

    /**
     * This screen supplies no preview form sections of its own.
     */
    override fun getPreviewData(): List<PreviewFormParent>? {
        return null
    }

    /**
     * Handles the result of the model-number call. Success stores the returned RPA id and opens
     * the rest of the form. Error shows an alert and keeps the rest of the form disabled.
     */
    inner class VerifyDroneModelNumberObserver() : EventResourceObserver<String>(handler = this@MFAddNewDroneDetailsFg) {

        /**
         * A null payload is ignored. A non-null one becomes the RPA id read later by
         * uploadDocClicked. It enables all of mLLPart2 and disables the model number field, so the
         * name tied to that id cannot be edited afterwards.
         */
        override fun success(data: String?) {
            super.success(data)
            data?.let {
                mViewModel.setRPAID(it)
                mLLPart2.forEachDescendant { view -> view.isEnabled = true }
                mDroneModelNameNum.editText().isEnabled = false
                // Copies the now-fixed model number into the image holder's subtitle.
                setDroneNameInHolder()
            }
        }

        /**
         * Uses the server message when present, else a generic resource string. The alert's OK
         * only dismisses it, and mLLPart2 is disabled again.
         */
        override fun error(msg: String?, data: String?, ex: Throwable?) {
            super.error(msg, data, ex)
            val errorMsg =
                if (msg != null) msg else getString(R.string.error_in_creating_drone_model)
            showAlert(errorMsg, R.string.ok, DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() })
            mLLPart2.forEachDescendant { view -> view.isEnabled = false }

        }
    }
}
