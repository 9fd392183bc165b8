/*
 * Lets a manufacturer pick a CSV file of drone serial numbers, upload it through
 * MFSerialNumCSVUploadVM and act on the per-row results. Tapping the card opens a file picker;
 * onActivityResult keeps the chosen Uri and name and shows the continue layout. Continue starts
 * the upload, and UploadObserver turns loading, error and success events into a progress overlay,
 * an error dialog or a row check. If every row reports SUCCESS, the file is stored as a DRAFT
 * Document and a success dialog offers navigation. If any row fails, the rows go to the view model
 * and to a partial-error screen.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.manufacturer.adddroneserialno

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController

import com.google.android.material.button.MaterialButton

import `in`.gov.braterex.digitalsky.user.R
import `in`.gov.braterex.digitalsky.user.api.common.Document
import `in`.gov.braterex.digitalsky.user.api.manufacturer.serialnum.CSVUploadResponse
import `in`.gov.braterex.digitalsky.user.logging.CentralLog
import `in`.gov.braterex.digitalsky.user.network.utils.EventResourceObserver
import `in`.gov.braterex.digitalsky.user.platform.BaseFragment
import `in`.gov.braterex.digitalsky.user.ui.custom.SingleCardItemWithProgress
import `in`.gov.braterex.digitalsky.user.ui.screens.account_creation.common.helpers.UserAccountType
import `in`.gov.braterex.digitalsky.user.ui.screens.manufacturer.adddroneserialno.vm.MFSerialNumCSVUploadVM
import `in`.gov.braterex.digitalsky.user.ui.screens.manufacturer.helpers.DroneListItem
import `in`.gov.braterex.digitalsky.user.utils.AppUtils
import `in`.gov.braterex.digitalsky.user.utils.TAG
import `in`.gov.braterex.digitalsky.user.utils.ToastExtension
import `in`.gov.braterex.digitalsky.user.utils.gone
import `in`.gov.braterex.digitalsky.user.utils.visible

import okhttp3.MediaType.Companion.toMediaType

import java.util.UUID

class MFSerialNumCSVUploadFg : BaseFragment() {

    /**
     * Scoped to this fragment and built by the base class factory, so the stored documents and
     * partial rows last only as long as this fragment.
     */
    val viewModel: MFSerialNumCSVUploadVM by viewModels { baseViewModelFactory }

    /**
     * Ignores the card id and removes the entry under the same key that a complete success writes
     * into uploadedIDProofs.
     */
    private val docDeleteCallback: (cardTypeID: Int) -> Unit = {
        viewModel.removeDocument(MFSerialNumCSVUploadVM.SerialNumberFile.CSV_FILE_SELECTED)
        fileSelectedStatus(false)
    }

    /**
     * Clears the previous choice before opening the picker, so a cancelled pick leaves nothing
     * selected; 103 is the request code that onActivityResult checks.
     */
    private val cardClickCallback: (cardTypeID: Int) -> Unit = {
        resetFileNameAndPath()
        startActivityForResult(AppUtils.createIntentToSelectFileWith(CSV_FILE_SELECTION), 103)
    }
    private lateinit var mUserAccountType: UserAccountType
    private lateinit var mCSVFileCard: SingleCardItemWithProgress
    private lateinit var mContinueBtn: MaterialButton
    /**
     * fileName and filePath are set and cleared together; startFileUpload and the complete-success
     * path read both with !!.
     */
    private var fileName: String? = null
    private var filePath: Uri? = null
    private lateinit var mContinueLyt: LinearLayoutCompat
    private var mUploadedDocumentData: Document? = null
    private var mSelectedDroneItem: DroneListItem? = null
    /**
     * Chooses the navigation after a complete success and is passed on to the partial-error
     * screen.
     */
    private var mIsFromDashboard = false
    private lateinit var mHideBackgroundLayout : LinearLayoutCompat

    companion object {
        const val CSV_FILE = 3
        /**
         * A MIME wildcard, so the picker offers any text file, not only CSV.
         */
        const val CSV_FILE_SELECTION = "text/*"
        const val CSVROWSUCCESS = "SUCCESS"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requireArguments().run {
            val fgArgs = MFSerialNumCSVUploadFgArgs.fromBundle(this)
            mSelectedDroneItem = fgArgs.droneitem
            mIsFromDashboard = fgArgs.ISFROMDASHBOARD
            // The title is the drone name when a drone item was passed, otherwise the generic
            // models string; droneName must be non-null here or !! throws.
            if (mSelectedDroneItem != null) setScreenTitleAndSubTitle(
                    mSelectedDroneItem!!.droneName!!,
                    getString(R.string.upload_csv)
            )
            else setScreenTitleAndSubTitle(
                    getString(R.string.rpa_models),
                    getString(R.string.upload_csv)
            )
        }
        // Read once here and sent with every upload.
        mUserAccountType = AppUtils.getUserType()
    }

    override fun initialize(baseView: View) {
        mContinueLyt = baseView.findViewById(R.id.continue_layout)
        mContinueBtn = baseView.findViewById(R.id.continue_csv)
        mContinueBtn.setOnClickListener {
            startFileUpload()
        }
        mCSVFileCard = baseView.findViewById(R.id.uploadCsvCard)
        // The card reports deletes and taps through the two callbacks above; no progress listener
        // is attached.
        mCSVFileCard.initialize(
                onDelete = docDeleteCallback,
                onClick = cardClickCallback,
                onProgressChanged = null,
                docType = CSV_FILE
        )
        baseView.findViewById<TextView>(R.id.viewcsvsample).setOnClickListener {
            viewSampleCSV()
        }
        mHideBackgroundLayout = baseView.findViewById(R.id.hideBackground)

    }

    override fun getLayoutId(): Int = R.layout.fg_mf_serial_num_csv_upload

    /**
     * Needs a chosen file and a drone item with an id, or the !! calls throw; each upload gets a
     * fresh random UUID and is sent as text/csv.
     */
    private fun startFileUpload() {
        viewModel.uploadResponse.observe(viewLifecycleOwner, UploadObserver().observer)
        showBlockingProgress(true)
        viewModel.setUserSelectedFile(filePath!!,
                fileName!!,
                UUID.randomUUID().toString(),
                "text/csv".toMediaType(),
                mUserAccountType,
                mSelectedDroneItem?.droneId!!)
    }

    /**
     * The continue layout is visible only while a file is selected, which is what lets
     * startFileUpload assume fileName and filePath are set.
     */
    private fun fileSelectedStatus(isSelected: Boolean) {
        if (isSelected) {
            mContinueLyt.visible()
        } else {
            mContinueLyt.gone()
        }
    }

    private fun showBlockingProgress(shouldShow: Boolean) {
        if (shouldShow) requireView().findViewById<View>(R.id.blockingProgressBar).visible()
        else requireView().findViewById<View>(R.id.blockingProgressBar).gone()
    }

    private fun viewSampleCSV() {
        // Opens the template from the app cache through the fragment's openFile action and shows a
        // toast if the cache lookup returns null.
        AppUtils.getFileFromAppCache(requireContext(), "BulkSerialUploadTemplate.pdf")
                ?.run {
                    val openFileAction = openFile
                    val fileUri = Uri.fromFile(this)
                    openFileAction(fileUri)
                } ?: showToast(getString(R.string.error_in_opening_sample_file))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A cancelled pick, missing data or any other request code clears the selection and hides
        // the continue layout.
        if (requestCode == 103 && resultCode == Activity.RESULT_OK && data != null) {
            resetFileNameAndPath()
            val selectedFile = data.data
            selectedFile?.run {
                filePath = this
                // The card shows the name read from the content Uri, which is also the name later
                // stored in the Document.
                fileName = AppUtils.getFileNameFromUri(selectedFile, requireContext())
                mCSVFileCard.updateCardStatus(fileName!!)
                fileSelectedStatus(true)
            }
        } else {
            resetFileNameAndPath()
            fileSelectedStatus(false)
        }
    }

    private fun resetFileNameAndPath() {
        filePath = null
        fileName = null
    }

    private fun showCompleteSuccessDialog(data: ArrayList<CSVUploadResponse>) {
        // All rows have passed the check by this point, so the row count is the number of serial
        // numbers added.
        val serialNumsCount = data.size
        mHideBackgroundLayout.visible()
        this@MFSerialNumCSVUploadFg.showCancellableAlertWithoutDefaultButtons(R.layout.fg_mf_csv_success_full).run {
            // Not cancellable, so the dialog closes only through one of its two buttons.
            setCancelable(false)
            findViewById<TextView>(R.id.successInfo)!!.text =
                    getString(R.string.csv_full_success_msg, serialNumsCount.toString())
            findViewById<MaterialButton>(R.id.addSerialNum)?.setOnClickListener {
                this.dismiss()
                // From the dashboard the popToDroneListFrag action is used; otherwise the back
                // stack is popped to RPASApplicationDetailFg, which stays on the stack.
                if (mIsFromDashboard) findNavController().navigate(MFSerialNumCSVUploadFgDirections.popToDroneListFrag(mIsFromDashboard))
                else findNavController().popBackStack(R.id.RPASApplicationDetailFg, false)
            }
            findViewById<MaterialButton>(R.id.dashboard)?.setOnClickListener {
                this.dismiss()
                findNavController().navigate(MFSerialNumCSVUploadFgDirections.popToDashboard(false, true, false))
            }
        }
    }

    private fun showFullError(errorContent: String) {
        // Unlike the success dialog this one can be dismissed by tapping outside as well as by its
        // OK button.
        this@MFSerialNumCSVUploadFg.showCancellableAlertWithoutDefaultButtons(R.layout.fg_mf_csv_complete_error).run {
            setCancelable(true)
            findViewById<TextView>(R.id.errorInfo)!!.text = errorContent
            findViewById<MaterialButton>(R.id.okBtn)?.setOnClickListener {
                this.dismiss()
            }
        }
    }

    /**
     * Routes the upload's state events into this fragment's progress overlay, dialogs and row
     * check.
     */
    private inner class UploadObserver : EventResourceObserver<ArrayList<CSVUploadResponse>>(null, this@MFSerialNumCSVUploadFg) {
        override fun loading(data: ArrayList<CSVUploadResponse>?) {
            showBlockingProgress(true)
        }

        override fun error(msg: String?, data: ArrayList<CSVUploadResponse>?, ex: Throwable?) {
            showBlockingProgress(false)
            // A 500 code always shows the generic retry text; any other code shows the server
            // message, falling back to the same text when it is null.
            when (getErrorCode()) {
                500 -> showFullError(getString(R.string.csv_upload_failed_try_again))
                else -> showFullError(msg?: getString(R.string.csv_upload_failed_try_again))
            }
            // A failure while logging is ignored so it cannot interrupt the error handling.
            try {
                CentralLog.e(TAG, "Error msg $msg")
            } catch (e: Exception) {
            }
        }

        override fun success(data: ArrayList<CSVUploadResponse>?) {
            showBlockingProgress(false)

            // A list of three rows goes on to the row check; a null or empty list shows a red
            // toast and then runs error(), which hides the progress and opens the error dialog.
            data?.takeIf { it.isNotEmpty() }?.let {
                verifyUploadedCSVFieldDetails(data)

            } ?: apply {
                ToastExtension.createRedToast(requireContext(), getString(R.string.doc_upload_error))
                error(getString(R.string.doc_upload_error), data, null)
            }
        }
    }

    private fun verifyUploadedCSVFieldDetails(data: ArrayList<CSVUploadResponse>) {

        // success passes only a non-empty list. The first row's uuid becomes the document id on
        // complete success.
        val responseID = data[0]
        var isError = false

        // The scan stops at the first row whose result is not SUCCESS; for rows SUCCESS, FAILED,
        // SUCCESS it stops at the second row.
        for (response in data){
            if(response.result != CSVROWSUCCESS) {
                isError = true
                break
            }
        }


        if (isError) {
            // partial success
            viewModel.setPartialCSVData(data)
            // The rows are passed both to the view model and as an array argument to the
            // partial-error screen.
            findNavController().navigate(MFSerialNumCSVUploadFgDirections.showPartialErrorFg(mIsFromDashboard,
                    data.toTypedArray()))
        } else {
            // complete success
            mUploadedDocumentData = Document(
                    responseID.uuid!!,
                    null,
                    null,
                    null,
                    "DRAFT",
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    fileName!!,
                    filePath!!,
                    null,
                    null,
                    null
            )
            // Stored under the key that docDeleteCallback removes.
            viewModel.uploadedIDProofs[MFSerialNumCSVUploadVM.SerialNumberFile.CSV_FILE_SELECTED] =
                    mUploadedDocumentData!!
            showCompleteSuccessDialog(data)
        }
    }
}
