/*
 * Lets the user pick a zip from a file chooser, sends it through FlightLogDocUploadVM with the
 * permission artefact id from the navigation arguments, and shows the server's answer. The chooser
 * result arrives in onActivityResult, which builds the upload request. UploadObserver watches the
 * view model's uploadResponse and fills in both result and the log list. The Done button hands
 * result, when there is one, back to the previous screen and then navigates up.
 */
package `in`.gov.braterex.digitalsky.user.ui.common.doc_upload.flightlog

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import `in`.gov.braterex.digitalsky.user.R
import `in`.gov.braterex.digitalsky.user.api.flightlog.FlightLogUploadReq
import `in`.gov.braterex.digitalsky.user.api.flightlog.FlightLogUploadResponse
import `in`.gov.braterex.digitalsky.user.network.utils.EventResourceObserver
import `in`.gov.braterex.digitalsky.user.platform.BaseFragment
import `in`.gov.braterex.digitalsky.user.ui.common.doc_upload.SingleDocUploadAction
import `in`.gov.braterex.digitalsky.user.utils.AppUtils
import `in`.gov.braterex.digitalsky.user.utils.DateUtil
import `in`.gov.braterex.digitalsky.user.utils.ToastExtension
import `in`.gov.braterex.digitalsky.user.utils.setNavigationResult
import `in`.gov.braterex.digitalsky.user.utils.visible
import okhttp3.MediaType.Companion.toMediaType

/**
 * Uploads the zip of flight logs the drone recorded under a permission artefact. The server answers
 * with one entry per log in the zip; they are listed, and on Done the flight-plan list learns the
 * upload (result "SINGLE_DOC_UPLOAD_RETURN_DATA": action, entries, permission artefact id).
 */
class FlightLogDocUploadFg : BaseFragment() {
    private val viewModel: FlightLogDocUploadVM by viewModels { baseViewModelFactory }
    private lateinit var permissionArtifactId: String
    /**
     * Null until the first upload answers; after that it holds the latest outcome, which Done
     * passes back.
     */
    private var result: Triple<SingleDocUploadAction, List<FlightLogUploadResponse>, String>? = null

    private lateinit var mFileName: TextView
    private lateinit var mUploadedLogs: TextView
    private lateinit var mDoneBtn: Button

    override fun getLayoutId() = R.layout.fg_flight_log_doc_upload

    override fun initialize(baseView: View) {
        setScreenTitleAndSubTitle(getString(R.string.upload_flight_logs))
        permissionArtifactId = FlightLogDocUploadFgArgs.fromBundle(requireArguments()).PERMISSIONARTIFACTID
        mFileName = baseView.findViewById(R.id.file_name)
        mUploadedLogs = baseView.findViewById(R.id.uploaded_logs)
        baseView.findViewById<Button>(R.id.choose_file).setOnClickListener {
            startActivityForResult(AppUtils.createIntentToSelectFileWith(ZIP_TYPE), REQUEST_ZIP)
        }
        mDoneBtn = baseView.findViewById<Button>(R.id.done).apply {
            setOnClickListener {
                // If no upload has answered yet, nothing is passed back and the screen just
                // closes.
                result?.let { setNavigationResult("SINGLE_DOC_UPLOAD_RETURN_DATA", it) }
                findNavController().navigateUp()
            }
        }
        // Observed with viewLifecycleOwner, so the observer is removed together with the view.
        viewModel.uploadResponse.observe(viewLifecycleOwner, UploadObserver().observer)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        val fileUri = intent?.data
        // Another request code, a cancelled chooser and a missing uri all show the same
        // selection-error toast and leave the earlier choice in place.
        if (requestCode != REQUEST_ZIP || resultCode != Activity.RESULT_OK || fileUri == null) {
            ToastExtension.createRedToast(requireContext(), getString(R.string.doc_selection_error))
            return
        }
        val fileName = AppUtils.getFileNameFromUri(fileUri, requireContext())
        mFileName.text = fileName
        // The media type is the same ZIP_TYPE the chooser was opened with.
        viewModel.setFlightLogData(FlightLogUploadReq(fileUri, fileName, permissionArtifactId, ZIP_TYPE.toMediaType()))
    }

    private inner class UploadObserver : EventResourceObserver<List<FlightLogUploadResponse>>(handler = this@FlightLogDocUploadFg) {
        override fun success(data: List<FlightLogUploadResponse>?) {
            super.success(data)
            // A null body is treated as an empty list, so the result carries no entries and the
            // log text becomes empty.
            val logs = data.orEmpty()
            result = Triple(SingleDocUploadAction.FILE_UPLOADED, logs, permissionArtifactId)
            // Each entry takes three lines: the label with the file key, the start and end times
            // converted from the "yyyy-MM-dd'T'HH:mm:ss" pattern to "dd MMM yyyy HH:mm", then the
            // status. A blank line separates entries.
            mUploadedLogs.text = logs.joinToString("\n\n") {
                "${getString(R.string.flight_log_entry)} ${it.fileKey}\n" +
                        "${DateUtil.getFormattedDate(it.startTime, "yyyy-MM-dd'T'HH:mm:ss", "dd MMM yyyy HH:mm")} - " +
                        "${DateUtil.getFormattedDate(it.endTime, "yyyy-MM-dd'T'HH:mm:ss", "dd MMM yyyy HH:mm")}\n${it.flightLogStatus}"
            }
            mDoneBtn.visible()
        }

        override fun error(msg: String?, data: List<FlightLogUploadResponse>?, ex: Throwable?) {
            super.error(msg ?: getString(R.string.doc_upload_error), data, ex)
            // After an error, Done reports UPLOAD_ERROR with no entries, replacing any earlier
            // successful result.
            result = Triple(SingleDocUploadAction.UPLOAD_ERROR, emptyList(), permissionArtifactId)
        }
    }

    companion object {
        /**
         * Matched in onActivityResult to tell the zip chooser's result apart from other results.
         */
        private const val REQUEST_ZIP = 1017
        private const val ZIP_TYPE = "application/zip"
    }
}
