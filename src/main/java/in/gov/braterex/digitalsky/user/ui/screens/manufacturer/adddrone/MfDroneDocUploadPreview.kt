/*
 * Runs the add-drone document step: sixteen document cards each take one PDF, which is picked with
 * the system file picker and handed to the nav-graph view model for upload. The view model's
 * upload stream drives the card whose file was picked last, and successful uploads are stored in
 * the shared view model maps so cards can be refilled when the view is rebuilt. When the progress
 * reported by the base class reaches complete, the preview and submit area appears. Submit
 * prepares the final data, shows the terms dialog, sends the request and navigates to a
 * confirmation dialog on success.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.manufacturer.adddrone

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.Button
import android.widget.ScrollView

import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.RecyclerView

import `in`.gov.braterex.digitalsky.user.R
import `in`.gov.braterex.digitalsky.user.api.common.Document
import `in`.gov.braterex.digitalsky.user.api.multipart.UploadResponse
import `in`.gov.braterex.digitalsky.user.network.utils.EventResourceObserver
import `in`.gov.braterex.digitalsky.user.ui.components.BaseNewProgressAndPreviewFg
import `in`.gov.braterex.digitalsky.user.ui.components.previewform.PreviewFormParent
import `in`.gov.braterex.digitalsky.user.ui.custom.DroneDocumentCard
import `in`.gov.braterex.digitalsky.user.ui.screens.manufacturer.adddrone.vm.MFAddDroneDetailsVM
import `in`.gov.braterex.digitalsky.user.utils.AppUtils
import `in`.gov.braterex.digitalsky.user.utils.DateUtil
import `in`.gov.braterex.digitalsky.user.utils.ToastExtension
import `in`.gov.braterex.digitalsky.user.utils.gone
import `in`.gov.braterex.digitalsky.user.utils.visible

class MfDroneDocUploadPreview : BaseNewProgressAndPreviewFg() {

    /**
     * Scoped to the upload-document nav graph, so the entered details, document names and uploaded
     * documents outlive this fragment's view and are shared with the other screens of that graph.
     */
    val mViewModel: MFAddDroneDetailsVM by navGraphViewModels(R.id.add_drone_upload_document_graph) { baseViewModelFactory }

    /**
     * Assigned in initialize; any getCardForId call before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var card1: DroneDocumentCard
    private lateinit var card2: DroneDocumentCard
    private lateinit var card3: DroneDocumentCard
    private lateinit var card4: DroneDocumentCard
    private lateinit var card5: DroneDocumentCard
    private lateinit var card6: DroneDocumentCard
    private lateinit var card7: DroneDocumentCard
    private lateinit var card8: DroneDocumentCard
    private lateinit var card9: DroneDocumentCard
    private lateinit var card10: DroneDocumentCard
    private lateinit var card11: DroneDocumentCard
    private lateinit var card12: DroneDocumentCard
    private lateinit var card13: DroneDocumentCard
    private lateinit var card14: DroneDocumentCard
    private lateinit var card15: DroneDocumentCard
    private lateinit var card16: DroneDocumentCard

    /**
     * Uri of the last picked file; handleDocUploadSuccess reads it with !!, so an upload success
     * is expected only after a pick.
     */
    private var mSelectedDocUri: Uri? = null
    /**
     * Request code that onActivityResult checks to match the picker result.
     */
    private val DRONE_DOC_UPLOAD = 192
    private var mDocumentNameList: List<String> = ArrayList()
    private var mDocumentTypeList: List<String> = ArrayList()
    /**
     * Card whose button was tapped last; -1 means none, and getCardForId maps -1 to card1.
     */
    private var mSelectedCardId: Int = -1
    /**
     * Card the running upload reports to; copied from mSelectedCardId only when a file is picked,
     * so tapping another card mid-upload does not redirect the callbacks.
     */
    private var mUploadCardId: Int = -1
    private var mSelectedFileName = ""
    /**
     * Ordered like card1 to card16 and like the indexes 0 to 15 of the name and type lists.
     */
    private val mIdsArrayList = arrayListOf(
        R.id.doc1, R.id.doc2, R.id.doc3, R.id.doc4,
        R.id.doc5, R.id.doc6, R.id.doc7, R.id.doc8,
        R.id.doc9, R.id.doc10, R.id.doc11, R.id.doc12,
        R.id.doc13, R.id.doc14, R.id.doc15, R.id.doc16
    )

    /**
     * Gives the base class the sixteen card ids in display order.
     */
    override fun getIDsList(): ArrayList<Int> {
        return mIdsArrayList
    }

    /**
     * Restores both card ids so a picker result or upload callback arriving after recreation still
     * targets the right card.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        savedInstanceState?.let {
            mSelectedCardId = it.getInt("selected_card_id", -1)
            mUploadCardId = it.getInt("upload_card_id", -1)
        }
        mViewModel.uploadResponse.observe(viewLifecycleOwner, UploadObserver().observer)
    }

    /**
     * Both ids go into the bundle because the picker result and upload callbacks depend on them.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("selected_card_id", mSelectedCardId)
        outState.putInt("upload_card_id", mUploadCardId)
    }

    /**
     * The first display entry's value must be non-null and both name and type lists need at least
     * sixteen entries, or this throws.
     */
    override fun initialize(baseView: View) {
        setScreenTitleAndSubTitle(
            mViewModel.mUserEntryKeyValueDisplay[0].valDisplay!!,
            getString(R.string.rpa_upload_docs_second_step)
        )
        mDocumentNameList = mViewModel.mFirstDocumentNameList.toMutableList()
        mDocumentTypeList = mViewModel.mFirstDocumentListFileType.toMutableList()

        // Card n takes entry n-1 of the name and type lists; card1 uses index 0.
        card1 = baseView.findViewById(R.id.doc1)
        card1.setCardHeader(mDocumentNameList[0])
        card1.setProgressTitle(mDocumentNameList[0])
        card1.setMButtonClickCallback(onCardButtonClick)
        card1.setDocumentType(mDocumentTypeList[0])

        card2 = baseView.findViewById(R.id.doc2)
        card2.setCardHeader(mDocumentNameList[1])
        card2.setProgressTitle(mDocumentNameList[1])
        card2.setMButtonClickCallback(onCardButtonClick)
        card2.setDocumentType(mDocumentTypeList[1])

        card3 = baseView.findViewById(R.id.doc3)
        card3.setCardHeader(mDocumentNameList[2])
        card3.setProgressTitle(mDocumentNameList[2])
        card3.setMButtonClickCallback(onCardButtonClick)
        card3.setDocumentType(mDocumentTypeList[2])

        card4 = baseView.findViewById(R.id.doc4)
        card4.setCardHeader(mDocumentNameList[3])
        card4.setProgressTitle(mDocumentNameList[3])
        card4.setMButtonClickCallback(onCardButtonClick)
        card4.setDocumentType(mDocumentTypeList[3])

        card5 = baseView.findViewById(R.id.doc5)
        card5.setCardHeader(mDocumentNameList[4])
        card5.setProgressTitle(mDocumentNameList[4])
        card5.setMButtonClickCallback(onCardButtonClick)
        card5.setDocumentType(mDocumentTypeList[4])

        card6 = baseView.findViewById(R.id.doc6)
        card6.setCardHeader(mDocumentNameList[5])
        card6.setProgressTitle(mDocumentNameList[5])
        card6.setMButtonClickCallback(onCardButtonClick)
        card6.setDocumentType(mDocumentTypeList[5])

        card7 = baseView.findViewById(R.id.doc7)
        card7.setCardHeader(mDocumentNameList[6])
        card7.setProgressTitle(mDocumentNameList[6])
        card7.setMButtonClickCallback(onCardButtonClick)
        card7.setDocumentType(mDocumentTypeList[6])

        card8 = baseView.findViewById(R.id.doc8)
        card8.setCardHeader(mDocumentNameList[7])
        card8.setProgressTitle(mDocumentNameList[7])
        card8.setMButtonClickCallback(onCardButtonClick)
        card8.setDocumentType(mDocumentTypeList[7])

        card9 = baseView.findViewById(R.id.doc9)
        card9.setCardHeader(mDocumentNameList[8])
        card9.setProgressTitle(mDocumentNameList[8])
        card9.setMButtonClickCallback(onCardButtonClick)
        card9.setDocumentType(mDocumentTypeList[8])

        card10 = baseView.findViewById(R.id.doc10)
        card10.setCardHeader(mDocumentNameList[9])
        card10.setProgressTitle(mDocumentNameList[9])
        card10.setMButtonClickCallback(onCardButtonClick)
        card10.setDocumentType(mDocumentTypeList[9])

        card11 = baseView.findViewById(R.id.doc11)
        card11.setCardHeader(mDocumentNameList[10])
        card11.setProgressTitle(mDocumentNameList[10])
        card11.setMButtonClickCallback(onCardButtonClick)
        card11.setDocumentType(mDocumentTypeList[10])

        card12 = baseView.findViewById(R.id.doc12)
        card12.setCardHeader(mDocumentNameList[11])
        card12.setProgressTitle(mDocumentNameList[11])
        card12.setMButtonClickCallback(onCardButtonClick)
        card12.setDocumentType(mDocumentTypeList[11])

        card13 = baseView.findViewById(R.id.doc13)
        card13.setCardHeader(mDocumentNameList[12])
        card13.setProgressTitle(mDocumentNameList[12])
        card13.setMButtonClickCallback(onCardButtonClick)
        card13.setDocumentType(mDocumentTypeList[12])

        card14 = baseView.findViewById(R.id.doc14)
        card14.setCardHeader(mDocumentNameList[13])
        card14.setProgressTitle(mDocumentNameList[13])
        card14.setMButtonClickCallback(onCardButtonClick)
        card14.setDocumentType(mDocumentTypeList[13])

        card15 = baseView.findViewById(R.id.doc15)
        card15.setCardHeader(mDocumentNameList[14])
        card15.setProgressTitle(mDocumentNameList[14])
        card15.setMButtonClickCallback(onCardButtonClick)
        card15.setDocumentType(mDocumentTypeList[14])

        card16 = baseView.findViewById(R.id.doc16)
        card16.setCardHeader(mDocumentNameList[15])
        card16.setProgressTitle(mDocumentNameList[15])
        card16.setMButtonClickCallback(onCardButtonClick)
        card16.setDocumentType(mDocumentTypeList[15])

        mScrollView = baseView.findViewById<ScrollView>(R.id.docScrollView)
        // headerList supplies the section titles this progress setup places among the cards.
        initializeProgressWithMultipleHeaderList(baseView, null, headerList())
        baseView.findViewById<Button>(R.id.submit).setOnClickListener {
            showTCDialog()
        }

        // setCardIds is called only while the view model reports its list as not yet set.
        if (!mViewModel.mIsListItemSet) {
            mViewModel.setCardIds()
        }
        // Refills cards for documents uploaded before this view was created.
        prepopulateDataIfAny()
    }

    /**
     * Posts a 100 ms delayed task and does nothing if the fragment is detached by then. For each
     * uploaded document it splits the stored "date | time | size" text on the bar; the pieces keep
     * their spaces, e.g. "d | t | s" gives "d ", " t ", " s". Every uploaded key needs an entry in
     * mDocumentUploadedTime or the !! throws.
     */
    private fun prepopulateDataIfAny() {
        Handler().postDelayed({
            activity?.runOnUiThread {
                mViewModel.mDroneUploadedDocuments.forEach {
                    it.value?.let { doc ->
                        val list =
                            mViewModel.mDocumentUploadedTime[it.key]!!.split("|")
                        getCardForId(it.key).setSuccessFileName(
                            getString(
                                R.string.uploaded_file_details,
                                list[0],
                                list[1],
                                list[2]
                            ), doc.fileName
                        )
                        updateProgressStatus(it.key)
                    }
                }
            }
        }, 100)
    }

    /**
     * Keys 0 and 13 are the positions the progress setup receives for these two section titles.
     */
    private fun headerList(): HashMap<Int, String> {
        return HashMap<Int, String>().apply {
            put(0, getString(R.string.rpas_documents))
            put(13, getString(R.string.rpas_approval_documents))
        }
    }

    override fun getPreviewForm(): RecyclerView {
        return requireView().findViewById(R.id.form_preview)
    }

    /**
     * The preview and submit layout shows only at exactly 1f; any lower fraction hides it.
     */
    override fun progressUpdated(percentComplete: Float) {
        val view =
            requireView().findViewById<View>(R.id.preview_and_submit_layout)
        view.visibility = if (percentComplete == 1f) View.VISIBLE else View.GONE
    }

    /**
     * Order of rows: one drone image row, then one header-and-text row per entered detail, then a
     * header and a document row per uploaded document. The image uses the camera file path only
     * when isCamera is true; false or null uses the picked uri. The picture value must be
     * non-null.
     */
    override fun getPreviewData(): List<PreviewFormParent> {
        val list: MutableList<PreviewFormParent> = ArrayList()
        mViewModel.mDronePicSelected.value!!.let {
            if (it.isCamera != null) {
                if (it.isCamera!!) {
                    list.add(
                        getPreviewImageOnlyRow(
                            it.mCameraFilePath
                        )
                    )
                } else {
                    list.add(getPreviewImageOnlyRow(null, it.uri))
                }
            } else {
                list.add(getPreviewImageOnlyRow(null, it.uri))
            }
        }
        mViewModel.mUserEntryKeyValueDisplay.forEach {
            list.add(getPreviewHeaderAndText(it.keyDisplay!!, it.valDisplay!!))
        }
        mViewModel.mDroneUploadedDocuments.forEach {
            // The header text is read from the card, so it matches what the user saw on that card.
            list.add(getPreviewHeader(getCardForId(it.key).cardHeader().text.toString()))
            list.add(getPreviewDocument(it.value!!))
        }
        return list
    }

    /**
     * Any id outside doc1 to doc16, including -1, falls back to card1.
     */
    fun getCardForId(viewId: Int): DroneDocumentCard {
        return when (viewId) {
            R.id.doc1 -> card1
            R.id.doc2 -> card2
            R.id.doc3 -> card3
            R.id.doc4 -> card4
            R.id.doc5 -> card5
            R.id.doc6 -> card6
            R.id.doc7 -> card7
            R.id.doc8 -> card8
            R.id.doc9 -> card9
            R.id.doc10 -> card10
            R.id.doc11 -> card11
            R.id.doc12 -> card12
            R.id.doc13 -> card13
            R.id.doc14 -> card14
            R.id.doc15 -> card15
            R.id.doc16 -> card16
            else -> card1
        }
    }

    /**
     * The tapped card id is stored first, because the file picker result acts on mSelectedCardId.
     */
    private val onCardButtonClick: (Int, String) -> Unit =
        { viewId, changedValue ->
            mSelectedCardId = viewId
            if (changedValue == DroneDocumentCard.BUTTONSTATUS.UPLOADED.status) {
                // Reached when the card reports its uploaded status; any other status opens the
                // picker.
                deleteFileForIndex()
            } else {
                pickFileForIndex()
            }
        }

    /**
     * Final data is prepared before the dialog opens; the request is sent only from the dialog's
     * click listener.
     */
    private fun showTCDialog() {
        mViewModel.prepareFinalAPISubmissionData()
        showTermsAndConditionsDialog(
            getString(R.string.drone_terms_conditions),
            DialogInterface.OnClickListener { dialog, _ ->
                dialog.cancel()
                submitDrone()
            })
    }

    /**
     * Sends the request, then observes its result; success opens the confirmation dialog and
     * failure shows an alert.
     */
    private fun submitDrone() {
        mViewModel.proceedAddDroneSubmitRequest()
        mViewModel.mSubmitDroneResponse.observe(
            viewLifecycleOwner,
            AddDroneFinalSubmitObserver().observer
        )
    }


    override fun getLayoutId(): Int {
        return R.layout.mf_drone_doc_upload_preview_fg
    }

    /**
     * Recalculates progress for the last tapped card, which after a delete is the card just
     * cleared.
     */
    fun updateProgressForCard() {
        updateProgressStatus(mSelectedCardId)
    }

    /**
     * Does nothing when no document is stored for the card, such as a card showing an upload
     * error. The stored document is removed before the card is cleared, and progress is
     * recalculated only when deleteFile returns true.
     */
    private fun deleteFileForIndex() {
        if (mViewModel.mDroneUploadedDocuments.containsKey(mSelectedCardId)) {
            mViewModel.mDroneUploadedDocuments.remove(mSelectedCardId)
            if (getCardForId(mSelectedCardId).deleteFile()) {
                updateProgressForCard()
            }
        }
    }

    private fun pickFileForIndex() {
        // Only the PDF MIME type is offered in the picker.
        startActivityForResult(AppUtils.createIntentToSelectFileWith("application/pdf"), DRONE_DOC_UPLOAD)
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        // A cancelled picker, a null intent or another request code shows the red toast; an OK
        // result with a null uri changes nothing.
        if (requestCode == DRONE_DOC_UPLOAD && resultCode == Activity.RESULT_OK && intent != null) {
            val selectedUri = intent.data
            if (selectedUri != null) {
                mSelectedDocUri = selectedUri
                mSelectedFileName = AppUtils.getFileNameFromUri(selectedUri, requireContext())
                // Fixes the upload target now, so later taps on other cards do not change which
                // card the upload callbacks update.
                mUploadCardId = mSelectedCardId
                // The view model uploads the file and reports loading, success and error through
                // uploadResponse.
                mViewModel.userSelectedFile(
                    selectedUri,
                    mSelectedFileName,
                    getCardForId(mSelectedCardId).getDocumentType()
                )
            }
        } else {
            ToastExtension.createRedToast(
                requireContext(),
                getString(R.string.doc_selection_error)
            )
        }
    }

    /**
     * Passes the first entered detail's value and the server's success text to the confirmation
     * dialog.
     */
    private fun showDialogConfirmation(data: String) {
        val rpaUserType = mViewModel.mUserEntryKeyValueDisplay[0].valDisplay
        val action = MfDroneDocUploadPreviewDirections.actionShowFirstDialog(rpaUserType!!, data)
        findNavController().navigate(action)
    }

    /**
     * Every callback updates the card in mUploadCardId, the card whose file was picked last.
     */
    inner class UploadObserver :
        EventResourceObserver<UploadResponse?>(handler = this@MfDroneDocUploadPreview) {
        /**
         * Success fills the card, recalculates progress and stores the document.
         */
        override fun success(data: UploadResponse?) {
            handleDocUploadSuccess(data)
        }

        /**
         * Shows the progress bar and moves the card's bar; a float progress is truncated, e.g.
         * 42.7 gives 42, and a missing value gives 0.
         */
        override fun loading(data: UploadResponse?) {

            val progressBar = requireView().findViewById<View>(R.id.progress_bar)

            progressBar.visible()

            val currentProgress = data?.progress ?: 0f
            getCardForId(mUploadCardId).updateProgress(currentProgress.toInt())
        }

        /**
         * Known server messages choose a matching error text; any other message gets the network
         * error text. With a null message the bar still hides but the card and progress stay
         * unchanged.
         */
        override fun error(msg: String?, data: UploadResponse?, ex: Throwable?) {
            val progressBar = requireView().findViewById<View>(R.id.progress_bar)
            progressBar.gone()
            msg?.let { message ->
                when (message) {
                    "Signature validation failed" -> {
                        getCardForId(mUploadCardId).setErrorFileName(
                            getString(
                                R.string.uploaded_signature_validation_error,
                                DateUtil.getCurrentDate()
                            ),
                            mSelectedFileName
                        )
                    }

                    "UPLOAD FILE LIMIT EXCEEDED" -> {
                        getCardForId(mUploadCardId).setErrorFileName(
                            getString(
                                R.string.uploaded_file_size_error,
                                DateUtil.getCurrentDate()
                            ),
                            mSelectedFileName
                        )
                    }

                    "UPLOAD FILE ZERO SIZE" -> {
                        getCardForId(mUploadCardId).setErrorFileName(
                            getString(
                                R.string.uploaded_file_size_zero_error,
                                DateUtil.getCurrentDate()
                            ),
                            mSelectedFileName
                        )
                    }

                    else -> {
                        getCardForId(mUploadCardId).setErrorFileName(
                            getString(
                                R.string.uploaded_file_network_error,
                                DateUtil.getCurrentDate()
                            ),
                            mSelectedFileName
                        )
                    }
                }
                // Recalculated once after whichever error text was set.
                updateProgressStatus(mUploadCardId)
            }
        }
    }

    private inner class AddDroneFinalSubmitObserver :
        EventResourceObserver<String?>(handler = this@MfDroneDocUploadPreview) {
        /**
         * The confirmation dialog opens only when the server returns non-null text.
         */
        override fun success(data: String?) {
            super.success(data)
            if (data != null) {
                showDialogConfirmation(data)
            }
        }

        /**
         * Without a server message the generic submission error text is shown.
         */
        override fun error(msg: String?, data: String?, ex: Throwable?) {
            super.error(msg, data, ex)
            showAlert(msg ?: getString(R.string.error_rpa_submission), R.string.ok,
                DialogInterface.OnClickListener { dialog, _ ->
                    dialog.dismiss()
                })
        }

    }

    /**
     * Hides the bar, shows size, date and time on the card, then stores the document. The server's
     * uuid and file name and the picked uri must be non-null or the !! throws. The time text is
     * saved as "date | time | size", the format prepopulateDataIfAny splits.
     */
    private fun handleDocUploadSuccess(data: UploadResponse?) {

        val progressBar = requireView().findViewById<View>(R.id.progress_bar)
        progressBar.gone()
        val fileSize = AppUtils.getFileSize(data?.fileSize ?: 0)
        val timestamp = DateUtil.getCurrentDate()
        val time = DateUtil.getCurrentTime()
        getCardForId(mUploadCardId).setSuccessFileName(
            getString(
                R.string.uploaded_file_details,
                timestamp,
                time,
                fileSize
            ), mSelectedFileName
        )
        updateProgressStatus(mUploadCardId)
        mViewModel.mDroneUploadedDocuments[mUploadCardId] = Document(
            id = data!!.uuidFromServer!!,
            fileName = data.fileName!!,
            fileUri = mSelectedDocUri!!,
            documentType = getCardForId(mUploadCardId).getDocumentType()
        )
        // Keyed by the same card id as the document, so prepopulateDataIfAny can find both for
        // each card.
        mViewModel.mDocumentUploadedTime[mUploadCardId] = "$timestamp | $time | $fileSize"
    }

    /**
     * Back navigation from this screen asks for no confirmation.
     */
    override fun isBackDialogRequired(): Boolean = false
}
