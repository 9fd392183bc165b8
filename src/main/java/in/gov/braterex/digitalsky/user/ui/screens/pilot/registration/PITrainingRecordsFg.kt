/*
 * Edits one pilot training record held in a view model shared across a navigation graph: its
 * flying training organisation, RPA category or model, certificate number, expiry date, a training
 * certificate and a training log file. Every card shares two callbacks keyed by integer request
 * codes; a click opens a picker or the upload screen, and a delete resets that card. Pickers and
 * the upload screen return results through this back stack entry's savedStateHandle, and each
 * observer applies the result and then removes its key. For a new record the steps run in order:
 * choosing an FTO unlocks the certificate number, the keyboard action there requests a record id,
 * and that id unlocks the document section. The add button shows only at full progress, and a
 * successful draft save inserts or replaces the record in the list.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.pilot.registration

import android.os.Bundle
import android.os.Handler
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.material.button.MaterialButton
import `in`.gov.braterex.digitalsky.user.R
import `in`.gov.braterex.digitalsky.user.api.common.Document
import `in`.gov.braterex.digitalsky.user.api.manufacturer.serialnum.RPAsListResponse
import `in`.gov.braterex.digitalsky.user.api.pilot.training_record.FTOListItem
import `in`.gov.braterex.digitalsky.user.constants.ALPHA_1
import `in`.gov.braterex.digitalsky.user.constants.ALPHA_DECIMAL_4
import `in`.gov.braterex.digitalsky.user.constants.dronedetails.DroneType
import `in`.gov.braterex.digitalsky.user.network.utils.EventResourceObserver
import `in`.gov.braterex.digitalsky.user.ui.common.doc_upload.SingleDocUploadAction
import `in`.gov.braterex.digitalsky.user.ui.common.doc_upload.SingleDocUploadType
import `in`.gov.braterex.digitalsky.user.ui.common.doc_upload.UploadDocArgs
import `in`.gov.braterex.digitalsky.user.ui.common.doc_upload.UploadReturnData
import `in`.gov.braterex.digitalsky.user.ui.components.BaseNewProgressAndPreviewFg
import `in`.gov.braterex.digitalsky.user.ui.components.previewform.PreviewFormParent
import `in`.gov.braterex.digitalsky.user.ui.custom.EditTextDateWithProgress
import `in`.gov.braterex.digitalsky.user.ui.custom.ListCardItemOneWithImage
import `in`.gov.braterex.digitalsky.user.ui.custom.SingleCardItemWithProgress
import `in`.gov.braterex.digitalsky.user.ui.custom.SingleEditTextWithProgress
import `in`.gov.braterex.digitalsky.user.ui.screens.account_creation.common.helpers.UserAccountType
import `in`.gov.braterex.digitalsky.user.ui.screens.common.Progress
import `in`.gov.braterex.digitalsky.user.ui.screens.pilot.helpers.PIRPAType
import `in`.gov.braterex.digitalsky.user.ui.screens.pilot.helpers.TrainingRecordItem
import `in`.gov.braterex.digitalsky.user.ui.screens.pilot.registration.vm.PITrainingRecordVM
import `in`.gov.braterex.digitalsky.user.utils.ApiUtils
import `in`.gov.braterex.digitalsky.user.utils.AppUtils
import `in`.gov.braterex.digitalsky.user.utils.ToastExtension
import `in`.gov.braterex.digitalsky.user.utils.forEachDescendant
import `in`.gov.braterex.digitalsky.user.utils.gone
import `in`.gov.braterex.digitalsky.user.utils.textAsString
import `in`.gov.braterex.digitalsky.user.utils.visible

class PITrainingRecordsFg : BaseNewProgressAndPreviewFg(), TextView.OnEditorActionListener {

    /**
     * Scoped to pi_training_record_graph, so the picker and upload destinations in that graph see
     * the same instance, and the selections and uploaded documents outlive this fragment's view
     * while those screens are open.
     */
    private val mViewModel: PITrainingRecordVM by navGraphViewModels(R.id.pi_training_record_graph) { baseViewModelFactory }

    /**
     * Routes a delete from any card by its request code. The two document codes only pick an enum
     * value, which is then removed from the view model after the when. The FTO and category codes
     * reset only their own card and record state. Codes with no branch, such as
     * RPA_MODEL_REQ_CODE, do nothing here; the model's delete is handled by the image card's right
     * icon.
     */
    private val docDeleteCallback: (Int) -> Unit = { code: Int ->
        var docData : PITrainingRecordVM.PITrainingRecordDocs? = null
        when (code) {
            PITrainingRecordVM.PITrainingRecordDocs.TRAINING_CERTIFICATE.REQ_CODE -> {
                docData = PITrainingRecordVM.PITrainingRecordDocs.TRAINING_CERTIFICATE
            }
            PITrainingRecordVM.PITrainingRecordDocs.TRAINING_LOGS.REQ_CODE -> {
                docData = PITrainingRecordVM.PITrainingRecordDocs.TRAINING_LOGS
            }
            FTO_REQ_CODE -> {
                setCardHeaderText(
                    mFTOCard,
                    getString(R.string.select_flying_training_organisation)
                )
                // Without an FTO, onEditorAction no longer requests a record id until a new FTO is
                // picked.
                mViewModel.currentTrainingRecord?.fto = null
                mFTOCard.cardItem().isClickable = true
            }
            RPA_CATEGORY_REQ_CODE ->{
                setCardHeaderText(
                    mRPACategoryCard,
                    getString(R.string.str_select_rpas_category)
                )
                // Picking a category disabled the model card and marked it completed, so both
                // cards are enabled again. Progress is then reported under rpa_model_card, because
                // that id is the one in mIdsArrayList; the category card has no id of its own
                // there.
                setSingleCardItemEnabled(mRPACategoryCard, true)
                setSingleCardItemEnabled(mRPAModelCard, true)
                mRPAModelCard.setProgress(Progress.IN_PROGRESS)
                updateProgressStatus(R.id.rpa_model_card)
            }
        }
        docData?.let { mViewModel.removeDocument(it) }
    }

    /**
     * Routes a card tap by request code. Each document code builds a pair of the already uploaded
     * document, which is null before the first upload, and its upload type. The picker codes
     * navigate straight away and leave data null, so only document taps reach the upload
     * navigation below. The MIME type is PDF unless the code is the training logs code, which uses
     * CSV.
     */
    private val cardClickCallback: (Int) -> Unit = { code: Int ->
        var mimeType = "application/pdf"
        var data: Pair<Document?, SingleDocUploadType>? = null
        when (code) {
            PITrainingRecordVM.PITrainingRecordDocs.TRAINING_CERTIFICATE.REQ_CODE -> {
                data = Pair(
                    mViewModel.uploadedIDProofs[PITrainingRecordVM.PITrainingRecordDocs.TRAINING_CERTIFICATE],
                    SingleDocUploadType.TRAINING_CERTIFICATE
                )
            }

            PITrainingRecordVM.PITrainingRecordDocs.TRAINING_LOGS.REQ_CODE -> {
                data = Pair(
                    mViewModel.uploadedIDProofs[PITrainingRecordVM.PITrainingRecordDocs.TRAINING_LOGS],
                    SingleDocUploadType.TRAINING_LOGS
                )
                mimeType = "text/csv"
            }
            FTO_REQ_CODE ->{
                findNavController().navigate(PITrainingRecordsFgDirections.piSelectFto())
            }
            RPA_CATEGORY_REQ_CODE -> {
                findNavController().navigate(PITrainingRecordsFgDirections.piDroneCategoryList())
            }
            RPA_MODEL_REQ_CODE -> {
                findNavController().navigate(PITrainingRecordsFgDirections.piDroneModelList())
            }
        }
        data?.let {
            // Passes the current record's id. GetTrainingRecordIdObserver sets it, and for a new
            // record the document section stays disabled until then.
            val uploadDocArgs = UploadDocArgs(
                it.first,
                it.second,
                mimeType,
                UserAccountType.INDIAN_PILOT,
                mViewModel.currentTrainingRecord?.id
            )
            findNavController().navigate(PITrainingRecordsFgDirections.uploadDocs(uploadDocArgs))
        }
    }


    /**
     * These values share a when with the document REQ_CODE values, and a when takes the first
     * matching branch, so they must stay distinct from those codes.
     */
    companion object {
        const val FTO_REQ_CODE = 11
        const val RPA_CATEGORY_REQ_CODE = 12
        const val RPA_MODEL_REQ_CODE = 13
    }

    private lateinit var mFTOCard: SingleCardItemWithProgress
    private lateinit var mRPACategoryCard: SingleCardItemWithProgress
    private lateinit var mRPAModelCard: SingleCardItemWithProgress
    private lateinit var mRPAModelCardWithImage: ListCardItemOneWithImage
    private lateinit var mTrainingCertificateCard: SingleCardItemWithProgress
    private lateinit var mTrainingLogsCard: SingleCardItemWithProgress

    /**
     * Ids whose progress the base class tracks. The category card is absent, so category and model
     * progress are both reported under rpa_model_card.
     */
    private val mIdsArrayList = arrayListOf(
        R.id.fto_card,
        R.id.rpa_model_card,
        R.id.certificate_number,
        R.id.certificate_expiry_date,
        R.id.training_certificate_card,
        R.id.training_logs_card
    )

    override fun getLayoutId(): Int = R.layout.fg_pi_training_record
    override fun getIDsList(): ArrayList<Int> = mIdsArrayList
    /**
     * No preview form is used on this screen, so both preview hooks return null.
     */
    override fun getPreviewData(): List<PreviewFormParent>? {
        return null
    }

    override fun getPreviewForm(): RecyclerView? {
        return null
    }

    /**
     * Read from the navigation arguments in onCreate and passed on unchanged when navigating to
     * add another record.
     */
    private var mRegistrationCompleted = false

    override fun onCreate(savedInstanceState: Bundle?) {
        val args = PITrainingRecordsFgArgs.fromBundle(requireArguments())
        mRegistrationCompleted = args.REGISTRATIONCOMPLETE
        super.onCreate(savedInstanceState)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Each picker or upload screen writes its result into this entry's savedStateHandle under
        // one of these keys. Each observer removes the key after handling it, so each result is
        // applied only once.
        findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData<UploadReturnData>(
            "SINGLE_DOC_UPLOAD_RETURN_DATA"
        )?.observe(viewLifecycleOwner, FileUploadObserver())

        findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData<RPAsListResponse>(
            "RPA_MODEL_RETURN_DATA"
        )?.observe(viewLifecycleOwner, RPAModelSelectedObserver())

        findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData<DroneType>(
            "RPA_CATEGORY_RETURN_DATA"
        )?.observe(viewLifecycleOwner, RPACategorySelectedObserver())

        // These observers hand loading and error display to the base handler through
        // EventResourceObserver, and override only the screen-specific outcomes.
        mViewModel.getTrainingRecordId.observe(viewLifecycleOwner, GetTrainingRecordIdObserver().observer)
        mViewModel.deleteDocResponse.observe(viewLifecycleOwner, DeleteDocObserver().observer)
        mViewModel.addTrainingRecord.observe(viewLifecycleOwner, AddTrainingRecordObserver().observer)
        // This key is never removed, so observing it again, for example with a new view lifecycle,
        // re-applies the last picked FTO to the card and the record.
        mViewModel._ftoItem.observe(
            viewLifecycleOwner,
            FTOItemSelectedObserver()
        )
    }

    override fun initialize(baseView: View) {
        setUpFormFields(baseView)

    }

    /**
     * Set on the first onViewCreated of this fragment instance. Later view creations on the same
     * instance skip the setup, so the fields are not refilled from the view model and the sections
     * are not locked again.
     */
    private var viewCreatedOnce = false
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (!viewCreatedOnce) {
            viewCreatedOnce = true
            // mSelectedPosition is -1 for a new record, as AddTrainingRecordObserver shows by
            // appending in that case. An existing record is filled in from the view model; a new
            // one starts with the certificate and document sections dimmed and disabled until an
            // FTO and a record id exist.
            if (mViewModel.mSelectedPosition != -1) {
                configureView(view)
            } else {
                requireView().findViewById<LinearLayoutCompat>(R.id.certificate_number_layout)
                    .forEachDescendant { it.isEnabled = false }
                requireView().findViewById<LinearLayoutCompat>(R.id.certificate_number_layout).alpha =
                    ALPHA_DECIMAL_4

                requireView().findViewById<LinearLayoutCompat>(R.id.training_record_docs)
                    .forEachDescendant { it.isEnabled = false }
                requireView().findViewById<LinearLayoutCompat>(R.id.training_record_docs).alpha =
                    ALPHA_DECIMAL_4
            }
            // Runs after configureView, which copies the record's documents into uploadedIDProofs,
            // so the document cards show those files.
            processIdentifyProofs(mViewModel.uploadedIDProofs)
            updatePercentage()
        }
    }

    private fun setUpFormFields(baseView: View) {

        mFTOCard = baseView.findViewById(R.id.fto_card)
        mFTOCard.initialize(
            onDelete = docDeleteCallback,
            onClick = cardClickCallback,
            onProgressChanged = updateProgressStatus,
            docType = FTO_REQ_CODE
        )

        mScrollView =  baseView.findViewById(R.id.training_records_fields)
        mRPACategoryCard = baseView.findViewById(R.id.rpa_category_card)
        mRPACategoryCard.initialize(
            onDelete = docDeleteCallback,
            onClick = cardClickCallback,
            onProgressChanged = updateProgressStatus,
            docType = RPA_CATEGORY_REQ_CODE
        )

        mRPAModelCard = baseView.findViewById(R.id.rpa_model_card)
        // The model card gets no progress callback. Its progress is set by hand in onRPASelected
        // and in the delete paths, which then report rpa_model_card.
        mRPAModelCard.initialize(
            onDelete = docDeleteCallback,
            onClick = cardClickCallback,
            onProgressChanged = null,
            docType = RPA_MODEL_REQ_CODE
        )
        mRPAModelCard.label().gone()
        mRPAModelCard.helperText().gone()
        mRPAModelCard.helperTextCustomStyle().gone()

        // Shown in place of the model card once a model is picked. Its right icon acts as the
        // delete for the model.
        mRPAModelCardWithImage = baseView.findViewById(R.id.rpa_model_card_with_image)
        mRPAModelCardWithImage.header().visible()
        mRPAModelCardWithImage.subHeader().visible()
        mRPAModelCardWithImage.rightIcon().setImageResource(R.drawable.ic_delete_red)
        // Swaps back to the plain model card and enables both RPA cards again, so either a
        // category or a model can be chosen anew.
        mRPAModelCardWithImage.rightIcon().setOnClickListener {
            mRPAModelCardWithImage.visibility = View.GONE
            mRPAModelCard.visibility = View.VISIBLE

            setSingleCardItemEnabled(mRPAModelCard,true)
            setSingleCardItemEnabled(mRPACategoryCard,true)
            mRPAModelCard.setProgress(Progress.IN_PROGRESS)
            updateProgressStatus(R.id.rpa_model_card)
        }

        // The keyboard action on this field goes to onEditorAction, which is where a record id can
        // be requested.
        baseView.findViewById<SingleEditTextWithProgress>(R.id.certificate_number).apply {
            onInputChanged(callback = updateProgressStatus)
            handleEditorAction(this@PITrainingRecordsFg)
            setNextFocusDownId(R.id.fto_card)
        }
        baseView.findViewById<EditTextDateWithProgress>(R.id.certificate_expiry_date).apply {
            onInputChanged(updateProgressStatus)
            // Expiry dates before today cannot be picked, and there is no upper limit.
            setMinDate(System.currentTimeMillis())
            setMaxDate(null)
        }

        mTrainingCertificateCard = baseView.findViewById(R.id.training_certificate_card)
        mTrainingCertificateCard.initialize(
            onDelete = docDeleteCallback,
            onClick = cardClickCallback,
            onProgressChanged = updateProgressStatus,
            docType = PITrainingRecordVM.PITrainingRecordDocs.TRAINING_CERTIFICATE.REQ_CODE
        )

        mTrainingLogsCard = baseView.findViewById(R.id.training_logs_card)
        mTrainingLogsCard.initialize(
            onDelete = docDeleteCallback,
            onClick = cardClickCallback,
            onProgressChanged = updateProgressStatus,
            docType = PITrainingRecordVM.PITrainingRecordDocs.TRAINING_LOGS.REQ_CODE
        )

        // The button is hidden until progressUpdated reports full completion.
        baseView.findViewById<Button>(R.id.add_training_records)
            .setOnClickListener {
                addRecordToList()
            }
    }

    /**
     * Hides the keyboard and consumes every action by returning true. An id is requested only when
     * the record has no id yet, the certificate number is non-empty and an FTO is set. For
     * example, with number ABC and an FTO picked, getTrainingRecordId is called with ABC and that
     * FTO, and GetTrainingRecordIdObserver stores the returned id. If any of the three conditions
     * fails, nothing is sent.
     */
    override fun onEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
        AppUtils.hideSoftKeyboard(requireView().context, requireView())

        // Request a training record id once a certificate number and an FTO are both set
        if (mViewModel.currentTrainingRecord?.id.isNullOrEmpty()) {
            if (requireView().findViewById<SingleEditTextWithProgress>(R.id.certificate_number).textAsString()
                    .isNotEmpty()
            ) {

                if (mViewModel.currentTrainingRecord?.fto != null) {
                    var trainingRecordId =
                        requireView().findViewById<SingleEditTextWithProgress>(R.id.certificate_number)
                            .textAsString()
                    mViewModel.getTrainingRecordId(
                        trainingRecordId,
                        mViewModel.currentTrainingRecord!!.fto!!
                    )
                }
            }
        }
        return true
    }

    /**
     * Fills the form from the current record, and does nothing if there is none. The certificate
     * and document sections are not disabled on this path, unlike the new-record path.
     */
    private fun configureView(baseView: View) {
        val currentTrainingRecordItem: TrainingRecordItem? = mViewModel.currentTrainingRecord
        currentTrainingRecordItem?.let { trainingRecordItem ->
            baseView.findViewById<Button>(R.id.add_training_records)
                .apply { text = getString(R.string.update_training_record) }
            setCardHeaderText(mFTOCard, trainingRecordItem.fto?.name)
            // The FTO card is locked against reselection, but its right icon stays clickable so
            // the FTO can be deleted, which unlocks it again.
            mFTOCard.updateCardStatus("")
            mFTOCard.cardItem().rightIcon().isClickable = true
            mFTOCard.cardItem().isClickable = false

            // Only one of the two RPA choices is restored, chosen by rpaType. Any other rpaType
            // leaves both RPA cards in their initial state.
            if (trainingRecordItem.rpaType == PIRPAType.RPA_MODEL) {
                onRPASelected( false,null, trainingRecordItem.rpaModel)
            } else if (trainingRecordItem.rpaType == PIRPAType.RPA_CATEGORY) {
                onRPASelected( true,trainingRecordItem.RPASCatgoryType,null)
            }

            trainingRecordItem.certificateNumber?.let {
                requireView().findViewById<SingleEditTextWithProgress>(R.id.certificate_number).editText()
                    .setText(it)
            }

            trainingRecordItem.certificateExpiryDate?.let {
                requireView().findViewById<EditTextDateWithProgress>(R.id.certificate_expiry_date).editText()
                    .setText(it)
            }

            // The documents are copied into the shared map so processIdentifyProofs can show them
            // on the cards.
            trainingRecordItem.trainingLogDoc?.let { it ->
                mViewModel.uploadedIDProofs[PITrainingRecordVM.PITrainingRecordDocs.TRAINING_LOGS] =
                    it
            }

            trainingRecordItem.trainingCertificateDoc?.let { it ->
                mViewModel.uploadedIDProofs[PITrainingRecordVM.PITrainingRecordDocs.TRAINING_CERTIFICATE] =
                    it
            }
        }
    }

    /**
     * Copies the typed fields and both documents into the current record before saving it as a
     * draft, and does nothing if there is no current record. AddTrainingRecordObserver handles the
     * result.
     */
    private fun addRecordToList() {
        val currentTrainingRecordItem: TrainingRecordItem? = mViewModel.currentTrainingRecord
        currentTrainingRecordItem?.let {
            it.certificateExpiryDate =
                requireView().findViewById<EditTextDateWithProgress>(R.id.certificate_expiry_date).textAsString()
            it.certificateNumber =
                requireView().findViewById<SingleEditTextWithProgress>(R.id.certificate_number).textAsString()
            it.trainingCertificateDoc =
                mViewModel.uploadedIDProofs[PITrainingRecordVM.PITrainingRecordDocs.TRAINING_CERTIFICATE]
            it.trainingLogDoc =
                mViewModel.uploadedIDProofs[PITrainingRecordVM.PITrainingRecordDocs.TRAINING_LOGS]
            mViewModel.addTrainingRecordAsDraft()
        }
    }

    /**
     * A null text leaves the existing header as it is, so an FTO or category with no name keeps
     * the previous label.
     */
    private fun setCardHeaderText(card: SingleCardItemWithProgress, text: String?) {
        text?.let { card.cardItem().header().text = it }
    }

    /**
     * Refreshes the document cards again after the restored view state has been applied, so they
     * match the view model rather than any restored view content.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

        val title =
            if (AppUtils.getUserType() == UserAccountType.FOREIGN_PILOT) R.string.foreign_pilot else R.string.indian_pilot
        setScreenTitleAndSubTitle(getString(R.string.training_record), getString(title))

        processIdentifyProofs(mViewModel.uploadedIDProofs)
    }

    /**
     * Uses exact equality, so a value such as 0.99 still hides the add button.
     */
    override fun progressUpdated(percentComplete: Float) {
        requireView().findViewById<MaterialButton>(R.id.add_training_records).visibility =
            if (percentComplete == 1f) View.VISIBLE else View.GONE
    }

    /*
    RPA SELECTED
     */
    private fun onRPASelected(isRPACategorySelcted: Boolean,droneType: DroneType?,rpaModel: RPAsListResponse?) {
        // A category selection locks the model card and marks it completed, because either choice
        // fills the single rpa_model_card progress slot. A null category or model returns early,
        // before the progress update.
        if (isRPACategorySelcted) {
            if(droneType == null){
                return
            }
            setCardHeaderText(mRPACategoryCard, droneType.droneTypeName)
            mRPACategoryCard.updateCardStatus("")
            mRPACategoryCard.cardItem().isClickable = false
            mRPACategoryCard.cardItem().rightIcon().isClickable = true

            setSingleCardItemEnabled(mRPAModelCard, false)
            mRPAModelCard.setProgress(Progress.COMPLETED)
        }
        else{
            if(rpaModel==null){
                return
            }
            mRPAModelCardWithImage.header().text = rpaModel.modelNo
            mRPAModelCardWithImage.subHeader().text = rpaModel.rpaCategory
            // With no imageUrl the load gets null, and Glide shows the fallback drawable. The
            // error drawable covers a load that fails.
            Glide.with(requireContext())
                .load(rpaModel.imageUrl?.let { ApiUtils.getUrlWithHeaders(it) })
                .fallback(R.drawable.drone)
                .error(R.drawable.drone)
                .into(mRPAModelCardWithImage.imageHeader())
            mRPAModelCardWithImage.visibility = View.VISIBLE
            mRPAModelCard.visibility = View.GONE

            setSingleCardItemEnabled(mRPACategoryCard, false)
            mRPAModelCard.setProgress(Progress.COMPLETED)
        }
        updateProgressStatus(R.id.rpa_model_card)
    }

    /**
     * Both the card and its right icon are toggled, and the card is dimmed while disabled.
     */
    private fun setSingleCardItemEnabled(card: SingleCardItemWithProgress, enable: Boolean) {
        card.cardItem().isClickable = enable
        card.cardItem().rightIcon().isClickable = enable
        card.cardItem().alpha = if (enable) ALPHA_1 else ALPHA_DECIMAL_4
    }

    private fun resetCardForUpload(type: PITrainingRecordVM.PITrainingRecordDocs) {
        getCard(type).resetCardStatus()
    }

    /**
     * Used as an expression over the enum, so a new PITrainingRecordDocs value will not compile
     * until it has a card here.
     */
    private fun getCard(type: PITrainingRecordVM.PITrainingRecordDocs): SingleCardItemWithProgress {
        return when (type) {
            PITrainingRecordVM.PITrainingRecordDocs.TRAINING_CERTIFICATE -> mTrainingCertificateCard
            PITrainingRecordVM.PITrainingRecordDocs.TRAINING_LOGS -> mTrainingLogsCard
        }
    }

    private fun updateCardStatus(
        fileName: String,
        type: PITrainingRecordVM.PITrainingRecordDocs
    ) {
        getCard(type).updateCardStatus(fileName)
    }

    /**
     * For every document type, a card with a stored entry shows its file name, which is empty if
     * the document or its name is null; any other card is reset for upload. For example, with only
     * the certificate stored, the certificate card shows its file name and the logs card is reset.
     */
    private fun processIdentifyProofs(docs: HashMap<PITrainingRecordVM.PITrainingRecordDocs, Document>) {
        PITrainingRecordVM.PITrainingRecordDocs.values().forEach {
            if (docs.containsKey(it)) {
                val document: Document? = docs[it]
                val fileName = document?.fileName.orEmpty()
                updateCardStatus(fileName, it)
            } else {
                resetCardForUpload(it)
            }
        }
    }


    /**
     * Stores the picked FTO on the record. The certificate number section is unlocked only while
     * the record has no id, because an existing id means that section's id request has already
     * been made.
     */
    private inner class FTOItemSelectedObserver : Observer<FTOListItem?> {
        override fun onChanged(it: FTOListItem?) {
            it?.let { ftoItem ->
                mViewModel.currentTrainingRecord?.fto = ftoItem
                if (mViewModel.currentTrainingRecord?.id.isNullOrEmpty()) {
                    requireView().findViewById<LinearLayoutCompat>(R.id.certificate_number_layout)
                        .forEachDescendant { btn -> btn.isEnabled = true }
                    requireView().findViewById<LinearLayoutCompat>(R.id.certificate_number_layout)
                        .alpha = ALPHA_1
                }
                setCardHeaderText(
                    mFTOCard,
                    ftoItem.name
                )
                mFTOCard.updateCardStatus("")
                mFTOCard.cardItem().rightIcon().isClickable = true
                mFTOCard.cardItem().isClickable = false
            }
        }
    }


    /**
     * Clears the key even for a null value, so a removed or empty result leaves nothing behind to
     * be handled later.
     */
    private inner class RPAModelSelectedObserver  : Observer<RPAsListResponse?> {
        override fun onChanged(results: RPAsListResponse?) {

            results?.let {
                onRPASelected(false, null,it)
                clearData()
            } ?: kotlin.run {
                clearData()
            }
        }

        private fun clearData() {
            findNavController().currentBackStackEntry?.savedStateHandle?.remove<RPAsListResponse>(
                "RPA_MODEL_RETURN_DATA"
            )
        }
    }

    private inner class RPACategorySelectedObserver : Observer<DroneType?> {
        override fun onChanged(droneType: DroneType?) {

            droneType?.let {
                onRPASelected( true,it,null)
                clearData()
            } ?: kotlin.run {
                clearData()
            }
        }

        private fun clearData() {
            findNavController().currentBackStackEntry?.savedStateHandle?.remove<DroneType>(
                "RPA_CATEGORY_RETURN_DATA"
            )
        }
    }

    /**
     * Maps the upload type to a document slot, and ignores other types apart from clearing the
     * key. An upload stores the document if it is present, while an error or a delete drops the
     * slot; any other action only refreshes the cards before the key is cleared.
     */
    private inner class FileUploadObserver : Observer<UploadReturnData?> {
        override fun onChanged(uploadData: UploadReturnData?) {
            uploadData?.let { it ->
                val type = when (it.docType) {
                    SingleDocUploadType.TRAINING_CERTIFICATE -> PITrainingRecordVM.PITrainingRecordDocs.TRAINING_CERTIFICATE
                    SingleDocUploadType.TRAINING_LOGS -> PITrainingRecordVM.PITrainingRecordDocs.TRAINING_LOGS
                    else -> null
                }

                type?.let { type ->
                    when (it.action) {
                        SingleDocUploadAction.FILE_UPLOADED -> {
                            it.document?.let { doc ->
                                mViewModel.uploadedIDProofs[type] = doc
                            }
                        }

                        SingleDocUploadAction.UPLOAD_ERROR,
                        SingleDocUploadAction.FILE_DELETED -> {
                            mViewModel.removeDocument(type)
                        }
                        else -> {}
                    }
                    processIdentifyProofs(mViewModel.uploadedIDProofs)
                    clearData()
                }
                    ?: run {
                        clearData()
                    }
            } ?: kotlin.run {
                clearData()
            }
        }

        private fun clearData() {
            findNavController().currentBackStackEntry?.savedStateHandle?.remove<UploadReturnData>(
                "SINGLE_DOC_UPLOAD_RETURN_DATA"
            )
        }
    }


    /**
     * On success, stores the id on the current record and unlocks the document section. After 250
     * ms it scrolls 200 px toward the document cards. The delayed block uses view?, so it does
     * nothing if the view is gone by then.
     */
    inner  class GetTrainingRecordIdObserver  : EventResourceObserver<String>(
        handler = this@PITrainingRecordsFg
    ) {
        override fun success(data: String?) {
            super.success(data)

            data?.let {
                Handler().postDelayed({
                    view?.findViewById<ScrollView>(R.id.training_records_fields)
                        ?.smoothScrollBy(0, 200)
                }, 250)
                mViewModel.currentTrainingRecord?.id = data
                requireView().findViewById<LinearLayoutCompat>(R.id.training_record_docs)
                    .forEachDescendant { btn -> btn.isEnabled = true }
                requireView().findViewById<LinearLayoutCompat>(R.id.training_record_docs).alpha =
                    ALPHA_1
            }
        }

        override fun error(msg: String?, data: String?, ex: Throwable?) {
            super.error(msg, data, ex)
            // Falls back to a generic message when the server sends none.
            showAlert(msg ?: getString(R.string.general_api_error), R.string.ok)
        }
    }

    private inner class DeleteDocObserver : EventResourceObserver<Void>(
        handler = this@PITrainingRecordsFg
    ) {
        override fun success(data: Void?) {
            super.success(data)
        }

        /**
         * Does not call super.error. It hides the progress indicator itself and shows a red toast
         * instead of an alert.
         */
        override fun error(msg: String?, data: Void?, ex: Throwable?) {
            handler.progressIndicator()?.gone()
            ToastExtension.createRedToast(requireContext(), getString(R.string.doc_delete_error))
        }
    }

    private inner class AddTrainingRecordObserver  : EventResourceObserver<Void>(
        handler = this@PITrainingRecordsFg
    ) {
        /**
         * The record is captured as it before removeCurrentTrainingRecord runs, so the list keeps
         * it. A new record (-1) is appended; an edited record replaces the entry at its index. For
         * example, with position 2 in a list of 4, removeAt(2) and then add(2, it) keep the size
         * at 4. The screen then moves on, keeping mRegistrationCompleted.
         */
        override fun success(data: Void?) {
            super.success(data)
            mViewModel.currentTrainingRecord?.let {
                if (mViewModel.mSelectedPosition == -1) {
                    mViewModel.trainingRecordsList.add(it)
                } else {
                    mViewModel.trainingRecordsList.removeAt(mViewModel.mSelectedPosition)
                    mViewModel.trainingRecordsList.add(mViewModel.mSelectedPosition, it)
                }
                mViewModel.removeCurrentTrainingRecord()
                ToastExtension.createGreenToast(requireContext(), getString(R.string.training_record_add_msg))
                findNavController().navigate(
                    PITrainingRecordsFgDirections.addAnotherTrainingRecord(
                        mRegistrationCompleted
                    )
                )
            }
        }

        override fun error(msg: String?, data: Void?, ex: Throwable?) {
            super.error(msg, data, ex)
            showAlert(msg ?: getString(R.string.general_api_error), R.string.ok)
        }
    }
}
