/*
 * Collects a serial number, a UUID and a manufacture date for one drone, lists them in a preview,
 * and submits them to the view model as a new serial-number record. The drone name and id come
 * from the navigation arguments in onCreate. initialize hooks the three inputs to the base class's
 * progress callback, and progressUpdated shows the preview/submit row only when progress reaches
 * exactly 1. After a submit, the inner observer hides the spinner. It then shows either an error
 * alert or a success dialog, which reads the same fields again and offers to go to the dashboard
 * or to add another.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.manufacturer.adddroneserialno

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import `in`.gov.braterex.digitalsky.user.R
import `in`.gov.braterex.digitalsky.user.api.dashboard.manufacture.RPAStatus
import `in`.gov.braterex.digitalsky.user.api.manufacturer.serialnum.DroneNewSerialNumber
import `in`.gov.braterex.digitalsky.user.api.manufacturer.serialnum.DroneNewSerialNumberResponse
import `in`.gov.braterex.digitalsky.user.network.utils.EventResourceObserver
import `in`.gov.braterex.digitalsky.user.ui.components.BaseNewProgressAndPreviewFg
import `in`.gov.braterex.digitalsky.user.ui.components.previewform.PreviewFormParent
import `in`.gov.braterex.digitalsky.user.ui.custom.EditTextDateWithProgress
import `in`.gov.braterex.digitalsky.user.ui.custom.SingleEditTextWithProgress
import `in`.gov.braterex.digitalsky.user.ui.screens.account_creation.common.helpers.EditTextConfig
import `in`.gov.braterex.digitalsky.user.ui.screens.manufacturer.adddroneserialno.vm.AddDroneSerialNoVM
import `in`.gov.braterex.digitalsky.user.utils.AppUtils
import `in`.gov.braterex.digitalsky.user.utils.gone
import `in`.gov.braterex.digitalsky.user.utils.visible

class AddDroneSerialNoFg : BaseNewProgressAndPreviewFg(), TextView.OnEditorActionListener {
    /**
     * Chooses where "add another" returns. When true it pops one entry; when false it pops back to
     * RPASApplicationDetailFg.
     */
    private var mIsFromDashboard: Boolean = false
    private val viewModel: AddDroneSerialNoVM by viewModels { baseViewModelFactory }
    /**
     * Both lateinit ids are assigned in onCreate, which runs before onViewCreated and initialize
     * read them.
     */
    private lateinit var mDroneName: String
    private lateinit var mDroneId: String
    private lateinit var mProgress: View
    /**
     * Returned by getIDsList. These are the same three views that the preview, the request and the
     * success dialog read.
     */
    private val mIdsArrayList =
        arrayListOf(R.id.serial_no, R.id.uuid, R.id.manufacture_date)

    private val hideKeyboardListener: (View) -> Unit = {
        AppUtils.hideSoftKeyboard(it.context, it)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws if the fragment was opened without an argument bundle.
        val droneAndSerialNoPair = AddDroneSerialNoFgArgs.fromBundle(requireArguments())
        mDroneName = droneAndSerialNoPair.droneName
        mDroneId = droneAndSerialNoPair.droneID
        mIsFromDashboard = droneAndSerialNoPair.ISFROMDASHBOARD
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setScreenTitleAndSubTitle(mDroneName, getString(R.string.add_new_serial_no))
        // The observer is tied to viewLifecycleOwner, so every recreated view registers a fresh
        // observer and the old one stops receiving results.
        viewModel.newDroneSerialNumber.observe(
            viewLifecycleOwner, AddNewSerialNumberObserver().observer
        )
    }

    override fun getPreviewForm(): RecyclerView {
        return requireView().findViewById(R.id.serial_number_form_preview)
    }

    override fun getLayoutId(): Int {
        return R.layout.fg_add_drone_serail_no
    }

    /**
     * The submit click can only fire after initialize returns, so mSelectedDroneID and mProgress
     * are already set by the time initiateDroneSerialNumAPI runs.
     */
    override fun initialize(baseView: View) {
        baseView.findViewById<Button>(R.id.submit)
            .setOnClickListener { initiateDroneSerialNumAPI() }
        baseView.findViewById<Button>(R.id.preview).apply {
            setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.white
                )
            )
            setBackgroundColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.textAndButtonBlue
                )
            )
        }
        setTextChangeListeners(baseView)
        // The request object does not carry the drone id, so the view model holds it here for
        // addNewSerialNumber.
        viewModel.mSelectedDroneID = mDroneId
        mProgress = baseView.findViewById(R.id.progress_bar)
        setMScrollView(baseView.findViewById(R.id.serial_number_fields))
    }

    /**
     * This is an exact float comparison, so any progress other than 1F, even a partly filled form,
     * keeps the row hidden.
     */
    override fun progressUpdated(percentComplete: Float) {
        requireView().findViewById<View>(R.id.preview_and_submit_layout).visibility =
            if (percentComplete == 1F) View.VISIBLE else View.GONE
    }

    /**
     * Builds header/value pairs in field order: serial number, UUID, then the date. The date comes
     * from getSelectedValue rather than from raw edit text.
     */
    override fun getPreviewData(): List<PreviewFormParent> {
        val previewList = arrayListOf<PreviewFormParent>()
        previewList.add(getPreviewHeader(getString(R.string.serial_number)))
        previewList.add(
            getPreviewTextOnlyRow(
                requireView()
                    .findViewById<SingleEditTextWithProgress>(R.id.serial_no)
                    .editText().text.toString()
            )
        )
        previewList.add(getPreviewHeader(getString(R.string.uuid)))
        previewList.add(
            getPreviewTextOnlyRow(
                requireView()
                    .findViewById<SingleEditTextWithProgress>(R.id.uuid)
                    .editText().text.toString()
            )
        )
        previewList.add(getPreviewHeader(getString(R.string.date_of_manufacture_display)))
        previewList.add(
            getPreviewTextOnlyRow(
                requireView()
                    .findViewById<EditTextDateWithProgress>(R.id.manufacture_date)
                    .getSelectedValue()
            )
        )

        return previewList
    }

    private fun setTextChangeListeners(baseView: View) {
        // If the config file yields null, both text fields fall back to
        // EditTextConfig.getConfig(). Otherwise entries 9 and 10 of the list are used.
        val fieldValsList = AppUtils.readEditTextFieldConfigs(
            "manufacture_new_account_edit_fields_input_json.json", requireContext()
        )

        baseView.findViewById<SingleEditTextWithProgress>(R.id.serial_no).apply {
            onInputChanged(
                callback = getUpdateProgressStatus(),
                config = fieldValsList?.get(9) ?: EditTextConfig.getConfig()
            )
            // Together with the line setting uuid's next focus to the date field, this chains
            // focus from serial number to UUID to date.
            this.editText().nextFocusDownId = R.id.uuid
        }
        baseView.findViewById<SingleEditTextWithProgress>(R.id.uuid).apply {
            onInputChanged(
                callback = getUpdateProgressStatus(),
                config = fieldValsList?.get(10) ?: EditTextConfig.getConfig()
            )
            this.editText().nextFocusDownId = R.id.manufacture_date
            // Only the UUID field sends its keyboard action to onEditorAction, which hides the
            // keyboard and scrolls the form.
            this.handleEditorAction(this@AddDroneSerialNoFg)
        }

        baseView.findViewById<EditTextDateWithProgress>(R.id.manufacture_date).apply {
            // The date field takes no text config, only the progress callback.
            onInputChanged(
                callback = getUpdateProgressStatus()
            )
        }
    }

    override fun getIDsList(): ArrayList<Int> {
        return mIdsArrayList
    }

    private fun showSerialNumberSuccess() {
        AppUtils.hideSoftKeyboard(
            requireContext(),
            requireView().findViewById<SingleEditTextWithProgress>(R.id.serial_no).editText()
        )
        // The positive button goes to the dashboard. The negative button ("add another") closes
        // the dialog and navigates back according to mIsFromDashboard.
        val serialNoSuccessDialog = showFullScreenAlert(
            R.layout.dialog_drone_serial_number_success, R.string.go_to_dashboard, R.string.add_another,
            { dialogInterface, _ -> moveToDashboard(); dialogInterface.cancel() },
            { dialogInterface, _ ->
                dialogInterface.cancel()
                // With inclusive set to false, RPASApplicationDetailFg stays on the stack and
                // becomes the visible screen.
                if (mIsFromDashboard) findNavController().popBackStack()
                else findNavController().popBackStack(R.id.RPASApplicationDetailFg, false)
            }
        )

        val blueTextColor = ContextCompat.getColor(requireContext(), R.color.textAndButtonBlue)
        serialNoSuccessDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(blueTextColor)
        serialNoSuccessDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(blueTextColor)

        // All four lookups are nullable, and the ?. assignments below skip any view the dialog
        // layout lacks.
        val sucessMessageTextView: TextView? =
            serialNoSuccessDialog.findViewById(R.id.serial_number_success_message)
        val serialNumTextView: TextView? =
            serialNoSuccessDialog.findViewById(R.id.text_serial_number)
        val dateOfManufactureTextView: TextView? =
            serialNoSuccessDialog.findViewById(R.id.text_date)
        val uuidTextView: TextView? = serialNoSuccessDialog.findViewById(R.id.text_uuid)

        // Fills the drone name into the format placeholder of the success message string.
        sucessMessageTextView?.text =
            String.format(getString(R.string.serial_number_success_message), mDroneName)
        serialNumTextView?.text = requireView().findViewById<SingleEditTextWithProgress>(
            R.id.serial_no
        ).editText().text.toString()
        dateOfManufactureTextView?.text = requireView().findViewById<EditTextDateWithProgress>(
            R.id.manufacture_date
        ).getSelectedValue()
        uuidTextView?.text = requireView().findViewById<SingleEditTextWithProgress>(
            R.id.uuid
        ).editText().text.toString()
    }

    private fun moveToDashboard() {
        // Uses fixed flags where only the third argument is true.
        findNavController().navigate(
            AddDroneSerialNoFgDirections
                .popToDashboardAction(false, false, true, false)
        )
    }

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // The !! throws if the editor action arrives without a view.
        hideKeyboardListener(v!!)
        // Returning true marks the action as handled, so the default editor behaviour does not
        // run.
        smoothScrollDown()
        return true
    }

    private fun smoothScrollDown(dy: Int = 200) {
        // The Handler is bound to the calling thread's looper. The scroll runs 250 ms later, and
        // view? skips it if the view is gone by then.
        android.os.Handler().postDelayed({
            view?.findViewById<ScrollView>(R.id.serial_number_fields)
                ?.smoothScrollBy(0, dy)
        }, 250)
    }

    private fun initiateDroneSerialNumAPI() {
        // The argument order is UUID, serial number, date, then the ACTIVE status. The serial
        // number is not the first argument.
        val serialNumberRequest = DroneNewSerialNumber(
            requireView().findViewById<SingleEditTextWithProgress>(R.id.uuid).editText().text.toString(),
            requireView().findViewById<SingleEditTextWithProgress>(R.id.serial_no).editText().text.toString(),
            requireView().findViewById<EditTextDateWithProgress>(R.id.manufacture_date).getSelectedValue(),
            RPAStatus.ACTIVE.status
        )
        viewModel.addNewSerialNumber(serialNumberRequest)
        // The spinner shown here is hidden again in both the success and error callbacks of the
        // observer.
        mProgress.visible()
        previewPopped()
    }

    inner class AddNewSerialNumberObserver :
        EventResourceObserver<ArrayList<DroneNewSerialNumberResponse>>(handler = this@AddDroneSerialNoFg) {
        override fun success(data: ArrayList<DroneNewSerialNumberResponse>?) {
            super.success(data)
            mProgress.gone()
            // Without a response list there is nothing to report as failed
            val failures: List<DroneNewSerialNumberResponse> = data?.filter { it.result == "FAILURE" } ?: emptyList()
            if(failures.isNotEmpty())
                // Only the first failure is reported, using its remarks, or the generic API error
                // text when remarks is null.
                showAlert(failures.first().remarks ?: getString(R.string.serial_num_api_error), R.string.ok)
            else
                showSerialNumberSuccess()
        }

        override fun error(
            msg: String?,
            data: ArrayList<DroneNewSerialNumberResponse>?,
            ex: Throwable?
        ) {
            super.error(msg, data, ex)
            mProgress.gone()
            // The msg and ex arguments are not shown; the user always sees the generic
            // serial-number error.
            showAlert(getString(R.string.serial_num_api_error), R.string.ok)
        }
    }
}
