/*
 * Drives the foreign pilot registration form: document cards, an English language checkbox, a
 * postal address with a pin code lookup, and an employer card, each reporting its progress back to
 * the base fragment. Card callbacks map the integer ids 10 to 14 to ForeignPIRegDocs keys and
 * navigate to the upload, employer search or employer edit screens. Results return through the
 * back stack entry's saved state and the graph-scoped view model, which keeps uploaded documents
 * and the employer across those trips. When progress reaches 100% the preview and submit area
 * appears. Accepting the terms dialog assembles the documents and address and calls the view model
 * to create the pilot.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.pilot.registration.foreign

import android.content.DialogInterface
import android.os.Bundle
import android.text.SpannableString
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.ScrollView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.RecyclerView
import `in`.gov.braterex.digitalsky.user.R
import `in`.gov.braterex.digitalsky.user.api.common.Document
import `in`.gov.braterex.digitalsky.user.api.manufacturer.registration.PostalCodeResponse
import `in`.gov.braterex.digitalsky.user.constants.INPUT_TYPE
import `in`.gov.braterex.digitalsky.user.constants.PINCODE_MAX_CHARS
import `in`.gov.braterex.digitalsky.user.network.utils.EventResourceObserver
import `in`.gov.braterex.digitalsky.user.ui.common.doc_upload.SingleDocUploadAction
import `in`.gov.braterex.digitalsky.user.ui.common.doc_upload.SingleDocUploadType
import `in`.gov.braterex.digitalsky.user.ui.common.doc_upload.UploadDocArgs
import `in`.gov.braterex.digitalsky.user.ui.common.doc_upload.UploadReturnData
import `in`.gov.braterex.digitalsky.user.ui.components.BaseNewProgressAndPreviewFg
import `in`.gov.braterex.digitalsky.user.ui.components.previewform.PreviewFormParent
import `in`.gov.braterex.digitalsky.user.ui.custom.CheckboxWithProgress
import `in`.gov.braterex.digitalsky.user.ui.custom.PincodeWithCityAndState
import `in`.gov.braterex.digitalsky.user.ui.custom.ProgressView
import `in`.gov.braterex.digitalsky.user.ui.custom.SingleCardItemWithProgress
import `in`.gov.braterex.digitalsky.user.ui.custom.SingleEditDeleteCardItemWithProgress
import `in`.gov.braterex.digitalsky.user.ui.custom.TwoEditTextsWithProgress
import `in`.gov.braterex.digitalsky.user.ui.screens.account_creation.common.helpers.EditTextConfig
import `in`.gov.braterex.digitalsky.user.ui.screens.account_creation.common.helpers.UserAccountType
import `in`.gov.braterex.digitalsky.user.ui.screens.common.Progress
import `in`.gov.braterex.digitalsky.user.ui.screens.common.ProgressIndicatorStatus
import `in`.gov.braterex.digitalsky.user.ui.screens.pilot.registration.vm.ForeignPIRegistrationVM
import `in`.gov.braterex.digitalsky.user.ui.screens.pilot.registration.vm.ForeignPIRegistrationVM.ForeignPIRegDocs
import `in`.gov.braterex.digitalsky.user.utils.AppUtils
import `in`.gov.braterex.digitalsky.user.utils.ToastExtension
import `in`.gov.braterex.digitalsky.user.utils.gone
import `in`.gov.braterex.digitalsky.user.utils.textAsString
import `in`.gov.braterex.digitalsky.user.utils.visible
import `in`.gov.braterex.digitalsky.user.utils.withClickableSpan

/**
 * Works as the editor action listener for the address and pin code fields, so the IME Done key on
 * the pin code field also triggers the pin code lookup.
 */
class ForeignPIRegistrationFg : BaseNewProgressAndPreviewFg(), TextView.OnEditorActionListener {

    /**
     * These ids are passed to each card's initialize and come back as the argument of the delete
     * and click callbacks. They are converted back to ForeignPIRegDocs or SingleDocUploadType by
     * the when blocks below, so each value must stay unique and match those mappings.
     */
    companion object {
        const val FOREIGN_PASSPORT = 10
        const val VISA = 11
        const val EDUCATIONAL_QUALIFICATION = 12
        const val SECURITY_CLEARANCE = 13
        const val EMPLOYMENT_PROOF = 14
        const val ADD_SEARCH_EMPLOYER = 15
    }

    /**
     * These are assigned in setUpFormFields, so they must not be read before initialize has run on
     * the current view.
     */
    private lateinit var mForeignPassport: SingleCardItemWithProgress
    private lateinit var mVisa: SingleCardItemWithProgress
    private lateinit var mEducationalQualification: SingleCardItemWithProgress
    private lateinit var mSecurityClearance: SingleCardItemWithProgress
    private lateinit var mEmploymentProof: SingleCardItemWithProgress
    private lateinit var mLanguage: CheckboxWithProgress
    private lateinit var mAddress: TwoEditTextsWithProgress
    private lateinit var mPinCode: PincodeWithCityAndState
    private lateinit var mSearchAddEmployer: SingleEditDeleteCardItemWithProgress

    /**
     * Scoped to the foreign_pi_registration_graph navigation graph, so the uploaded documents, pin
     * code state and employer survive while the user is on the upload or employer screens and this
     * view is rebuilt.
     */
    private val registrationVM: ForeignPIRegistrationVM by navGraphViewModels(R.id.foreign_pi_registration_graph) { baseViewModelFactory }

    /**
     * The order here is the order of rows in the progress list. initializeProgressList inserts
     * headers at positions 0 and 7 relative to it, so reordering or adding ids moves the headers.
     * Every id must resolve to a view implementing ProgressView, or the cast there fails.
     */
    private val mIdsArrayList =
        arrayListOf(
            R.id.foreign_passport,
            R.id.visa,
            R.id.educational_qualification,
            R.id.language_check_box,
            aero.aai.digitalskyplatform.R.id.address,
            aero.aai.digitalskyplatform.R.id.pincode,
            R.id.employment_document,
            R.id.security_clearance,
            R.id.add_edit_delete_employer
        )

    /**
     * Removes earlier observers before observing again because a new PostalObserver is attached on
     * every pin code entry. Without the removal, each lookup result would be handled once per past
     * entry. The pin code is set before observing, so the new observer sees the lookup for the
     * current text.
     */
    private val pinCodeCallback: () -> Unit = {
        AppUtils.hideSoftKeyboard(requireContext(), mPinCode.pincode())
        registrationVM.postalResponse.removeObservers(viewLifecycleOwner)
        registrationVM.setPinCode(mPinCode.pincode().textAsString())
        registrationVM.postalResponse.observe(
            viewLifecycleOwner,
            PostalObserver(mPinCode).observer
        )
    }

    /**
     * An unknown id yields a null key, which is passed to removeDocument unchanged. processDocs
     * then redraws every document card from the map and recalculates the percentage, so the UI
     * reflects the removal immediately.
     */
    private val docDeleteCallback: (Int) -> Unit = { id ->
        val key = when(id) {
            FOREIGN_PASSPORT -> ForeignPIRegDocs.FOREIGN_PASSPORT
            VISA -> ForeignPIRegDocs.VISA
            EDUCATIONAL_QUALIFICATION -> ForeignPIRegDocs.EDUCATIONAL_QUALIFICATION
            SECURITY_CLEARANCE -> ForeignPIRegDocs.SECURITY_CLEARANCE
            EMPLOYMENT_PROOF -> ForeignPIRegDocs.EMPLOYMENT_PROOF
            else -> null
        }
        registrationVM.removeDocument(key)
        processDocs(registrationVM.uploadedDocs)
    }

    /**
     * Looks up any document already uploaded for the card, which may be null, together with the
     * upload type, and opens the upload screen with both. An id outside the five document ids
     * gives a null type, so the let is skipped and nothing happens.
     */
    private val cardClickCallback: (Int) -> Unit = { id ->
        val (doc, type) = when(id) {
            FOREIGN_PASSPORT -> registrationVM.uploadedDocs[ForeignPIRegDocs.FOREIGN_PASSPORT] to SingleDocUploadType.FOREIGN_PASSPORT
            VISA -> registrationVM.uploadedDocs[ForeignPIRegDocs.VISA] to SingleDocUploadType.VISA
            EDUCATIONAL_QUALIFICATION -> registrationVM.uploadedDocs[ForeignPIRegDocs.EDUCATIONAL_QUALIFICATION] to SingleDocUploadType.EDUCATION_QUALIFICATION
            SECURITY_CLEARANCE -> registrationVM.uploadedDocs[ForeignPIRegDocs.SECURITY_CLEARANCE] to SingleDocUploadType.SECURITY_CLEARANCE
            EMPLOYMENT_PROOF -> registrationVM.uploadedDocs[ForeignPIRegDocs.EMPLOYMENT_PROOF] to SingleDocUploadType.EMPLOYMENT_PROOF
            else -> null to null
        }
        type?.let {
            // Passing the existing document lets the upload screen start from the current file
            // rather than an empty state. Only PDF content is requested.
            val args = UploadDocArgs(
                document = doc,
                docType = it,
                contentType = "application/pdf",
                userType = UserAccountType.FOREIGN_PILOT
            )
            findNavController().navigate(ForeignPIRegistrationFgDirections.uploadDocs(args))
        }
    }

    /**
     * Only clears the employer held by the view model; the card's own display is not changed here.
     */
    private val empDeleteCallback: (Int) -> Unit = {
        registrationVM.employerAndStatus = null
    }

    /**
     * Opens search when no employer has been chosen yet, and the edit screen once one exists in
     * the view model.
     */
    private val empClickCallback: (Int) -> Unit = {
        if(registrationVM.employerAndStatus == null)
            findNavController().navigate(ForeignPIRegistrationFgDirections.searchForEmployer())
        else
            findNavController().navigate(ForeignPIRegistrationFgDirections.editEmployer())
    }

    private val empEditCallback: (Int) -> Unit = {
        findNavController().navigate(ForeignPIRegistrationFgDirections.editEmployer())
    }

    override fun getIDsList(): ArrayList<Int> {
        return  mIdsArrayList
    }

    override fun getLayoutId(): Int {
        return R.layout.fg_foreign_pil_registration
    }

    /**
     * setUpFormFields must run before initializeProgressList. The progress list reads each card's
     * progress and title, and the card callbacks need the lateinit fields assigned.
     */
    override fun initialize(view: View) {
        setUpFormFields(view)
        initializeProgressList(view)
        mScrollView = view.findViewById<ScrollView>(R.id.scroll_view_foreign_pi_reg)

        // The API call runs only from the dialog's positive action, after the dialog is cancelled.
        // Dismissing the dialog any other way sends nothing.
        view.findViewById<Button>(R.id.submit).setOnClickListener {
            val string = SpannableString(getString(R.string.mf_reg_terms_text))
            showTermsAndConditionsDialog(
                string.toString(),
                DialogInterface.OnClickListener { dialog, _ ->
                    dialog.cancel()
                    callCreateForeignPilotApi()
                }
            )
        }
        // Makes only the configured link part of the helper text clickable, and a tap opens the
        // URL from resources.
        view.findViewById<TextView>(R.id.helper_text_esahaj).apply {
            text = SpannableString(getString(R.string.esahaj_helper_txt)).withClickableSpan(
                clickablePart = getString(R.string.esahaj_helper_link_start),
                onClickListener = onSpannableClicked()
            )
        }
    }

    private fun onSpannableClicked(): () -> Unit = { openURL(getString(R.string.esahaj_link)) }

    /**
     * super.onViewCreated runs first so the card fields exist before the employer card is filled
     * in below.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setScreenTitleAndSubTitle(
            getString(R.string.foreign_pilot),
            getString(R.string.profile_creation2_2)
        )
        // The upload screen reports its result under this key in the current back stack entry's
        // saved state. FileUploadObserver applies it and then removes the key.
        findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData<UploadReturnData>(
            "SINGLE_DOC_UPLOAD_RETURN_DATA"
        )?.observe(viewLifecycleOwner, FileUploadObserver())
        // Each new view registers a fresh observer tied to viewLifecycleOwner, so observers from
        // an earlier view are dropped with its lifecycle.
        registrationVM.createForeignPilot.observe(viewLifecycleOwner, CreateForeignPilotObserver().observer)
        // Restores the employer card from the view model after returning from search or edit. The
        // end icon shows only when the employer was newly added; a null name shows as an empty
        // string.
        registrationVM.employerAndStatus?.let {
            mSearchAddEmployer.dataAdded(it.employer.name ?: "")
            if(it.newlyAdded) mSearchAddEmployer.endIcon().visible()
            else mSearchAddEmployer.endIcon().gone()
        }
    }

    /**
     * The JSON configs, when present, supply the settings for the two address fields. If the read
     * returns null, the default EditTextConfig is used for both.
     */
    private fun setUpFormFields(view: View) {
        // Configs for Edit Text From JSON File
        val readEditTextFieldConfigs = AppUtils.readEditTextFieldConfigs(
            "foreign_pilot_profile_creation_fields_config.json",
            requireContext()
        )

        // Document Fields
        mForeignPassport = view.findViewById<SingleCardItemWithProgress?>(R.id.foreign_passport)!!
            .also { card ->
                card.initialize(
                    onDelete = docDeleteCallback,
                    onClick = cardClickCallback,
                    onProgressChanged = updateProgressStatus,
                    docType = FOREIGN_PASSPORT
                )
            }
        mVisa = view.findViewById<SingleCardItemWithProgress?>(R.id.visa)!!
            .also { card ->
                card.initialize(
                    onDelete = docDeleteCallback,
                    onClick = cardClickCallback,
                    onProgressChanged = updateProgressStatus,
                    docType = VISA
                )
            }
        mEducationalQualification = view.findViewById<SingleCardItemWithProgress?>(R.id.educational_qualification)!!
            .also { card ->
                card.initialize(
                    onDelete = docDeleteCallback,
                    onClick = cardClickCallback,
                    onProgressChanged = updateProgressStatus,
                    docType = EDUCATIONAL_QUALIFICATION
                )
            }
        mLanguage = view.findViewById<CheckboxWithProgress?>(R.id.language_check_box)!!
            .also { card -> card.onCheckBoxSelectionChange(updateProgressStatus) }
        // The second address line is optional, so an empty value there does not hold back the
        // address progress.
        mAddress = view.findViewById<TwoEditTextsWithProgress?>(aero.aai.digitalskyplatform.R.id.address)!!
        // Use config from JSON file or hardcoded
            .also { card ->
                card.onInputChanged(
                    callback = updateProgressStatus,
                    firstEditTextConfig = readEditTextFieldConfigs?.get(0) ?: EditTextConfig.getConfig(),
                    secondEditTextConfig = readEditTextFieldConfigs?.get(1) ?: EditTextConfig.getConfig(),
                    ifSecondFieldOptional = true
                )
                // Moves focus from the second address line straight to the pin code field on the
                // keyboard's next action.
                card.secondEditText().nextFocusDownId = aero.aai.digitalskyplatform.R.id.pincode
                // Routes this card's IME actions to onEditorAction on this fragment.
                card.handleEditorAction(this)
            }

        // The pin code accepts numbers only, with at least 6 and at most PINCODE_MAX_CHARS
        // characters. pinCodeCallback starts the city and state lookup.
        mPinCode = view.findViewById<PincodeWithCityAndState?>(aero.aai.digitalskyplatform.R.id.pincode)!!
            .also { card ->
                card.onInputChanged(
                    callback = updateProgressStatus,
                    pinCodeConfig = EditTextConfig.getConfig(
                        minLength = 6,
                        maxLength = PINCODE_MAX_CHARS,
                        inputType = INPUT_TYPE.NUMBER.name
                    ),
                    pinCodeCallback = pinCodeCallback
                )
                card.handleEditorAction(this)
            }
        // Uses its own id and callbacks, not docDeleteCallback or cardClickCallback, because the
        // employer is a view model object rather than an uploaded document.
        mSearchAddEmployer = view.findViewById<SingleEditDeleteCardItemWithProgress?>(R.id.add_edit_delete_employer)!!
            .also { card ->
                card.initialize(
                    deleteCallback = empDeleteCallback,
                    cardClickCallback = empClickCallback,
                    editCallback = empEditCallback,
                    updateProgressCallback = updateProgressStatus,
                    id = ADD_SEARCH_EMPLOYER
                )
            }

        mEmploymentProof = view.findViewById<SingleCardItemWithProgress?>(R.id.employment_document)!!
            .also { card ->
                card.initialize(
                    onDelete = docDeleteCallback,
                    onClick = cardClickCallback,
                    onProgressChanged = updateProgressStatus,
                    docType = EMPLOYMENT_PROOF
                )
            }
        mSecurityClearance = view.findViewById<SingleCardItemWithProgress?>(R.id.security_clearance)!!
            .also { card ->
                card.initialize(
                    onDelete = docDeleteCallback,
                    onClick = cardClickCallback,
                    onProgressChanged = updateProgressStatus,
                    docType = SECURITY_CLEARANCE
                )
            }
    }

    /**
     * Worked example: the map yields 9 rows in mIdsArrayList order. Adding the Basic Details
     * header at 0 shifts them to positions 1 to 9. Adding the Employer Details header at 7 then
     * places it before employment_document, which was at 7. So the employer header covers
     * employment proof, security clearance and the employer card.
     */
    private fun initializeProgressList(view: View) {
        // Make a progress indicator status list from all view item ids
        val list = mIdsArrayList.map {
            // The casts assume each id's view implements ProgressView. Each row starts from the
            // card's current progress, so a rebuilt view keeps the state already restored into its
            // cards.
            ProgressIndicatorStatus(
                id = it,
                status = (view.findViewById<View>(it) as ProgressView).progress,
                name = (view.findViewById<View>(it) as ProgressView).progressTitle,
                indicatorText = ""
            )
        }.toMutableList()

        // Showing Headers In Progress List
        list.apply {
            // Basic Details Header
            add(0, ProgressIndicatorStatus.getProgressStatusHeader(
                status = Progress.NOT_STARTED,
                name = getString(R.string.basic_details),
                indicatorText = "",
                index = 0
            ))

            // Employer Details Header
            add(7, ProgressIndicatorStatus.getProgressStatusHeader(
                status = Progress.NOT_STARTED,
                name = getString(R.string.employer_details),
                indicatorText = "",
                index = 7
            ))

        }
        setUpProgressList(view, list)
    }

    /**
     * The preview and submit layout is visible only at exactly 1f, meaning every tracked item is
     * complete; any lower value hides it.
     */
    override fun progressUpdated(progressPercent: Float) {
        requireView().findViewById<View>(R.id.preview_and_submit_layout).visibility = if(progressPercent == 1f) View.VISIBLE else View.GONE
    }

    override fun getPreviewForm() = requireView().findViewById<RecyclerView>(R.id.form_preview)

    /**
     * Builds preview rows in form order. Each document adds a header and a document row only when
     * it has been uploaded, and each employer field adds a header and a text row only when it is
     * non-null.
     */
    override fun getPreviewData(): List<PreviewFormParent> {
        val finalData = mutableListOf<PreviewFormParent>()

        getDocumentName(ForeignPIRegDocs.FOREIGN_PASSPORT).let {
            registrationVM.uploadedDocs[ForeignPIRegDocs.FOREIGN_PASSPORT]?.let { doc ->
                finalData.add(getPreviewHeader(it))
                finalData.add(getPreviewDocument(doc))
            }
        }

        getDocumentName(ForeignPIRegDocs.VISA).let {
            registrationVM.uploadedDocs[ForeignPIRegDocs.VISA]?.let { doc ->
                finalData.add(getPreviewHeader(it))
                finalData.add(getPreviewDocument(doc))
            }
        }

        getDocumentName(ForeignPIRegDocs.EDUCATIONAL_QUALIFICATION).let {
            registrationVM.uploadedDocs[ForeignPIRegDocs.EDUCATIONAL_QUALIFICATION]?.let { doc ->
                finalData.add(getPreviewHeader(it))
                finalData.add(getPreviewDocument(doc))
            }
        }

        // The language section always adds a fixed English statement rather than reading the
        // checkbox, because the preview is reachable only at full progress.
        getString(R.string.language_skills).let {
            finalData.add(getPreviewHeader(it))
        }
        getString(R.string.I_speak_english_well).let {
            finalData.add(getPreviewTextOnlyRow(it))
        }

        getString(R.string.street_address).let {
            finalData.add(getPreviewHeader(it))
        }
        // trimMargin strips the indentation up to each pipe, producing three lines: first address
        // line, second address line, then pin, city and state. An empty optional second line still
        // leaves its line in place.
        finalData.add(getPreviewTextOnlyRow(
            """${mAddress.firstEditText().text}
                    |${mAddress.secondEditText().text} 
                    |${mPinCode.pincode().text}, ${mPinCode.city().text}, ${mPinCode.state().text}""".trimMargin()
        ))

        // Nothing in the employer section is added when no employer is set in the view model.
        registrationVM.employerAndStatus?.employer?.let {
            it.name?.let {  text ->
                getString(R.string.employer_name).let {
                    finalData.add(getPreviewHeader(it))
                }
                finalData.add(getPreviewTextOnlyRow(text))
            }

            it.address?.let { address ->
                getString(R.string.employer_address).let {
                    finalData.add(getPreviewHeader(it))
                }
                finalData.add(getPreviewTextOnlyRow(
                    """${address.address1}
                    |${address.address2}
                    |${address.postalData.pin}, ${address.postalData.city}, ${address.postalData.state}""".trimMargin()
                ))
            }

            it.phone?.let { phone ->
                getString(R.string.employer_contact_number).let {
                    finalData.add(getPreviewHeader(it))
                }
                finalData.add(getPreviewTextOnlyRow(phone))
            }

            it.email?.let { email ->
                getString(R.string.employer_email_address).let {
                    finalData.add(getPreviewHeader(it))
                }
                finalData.add(getPreviewTextOnlyRow(email))
            }

            it.representative?.name?.let { text ->
                getString(R.string.employer_representative).let {
                    finalData.add(getPreviewHeader(it))
                }
                finalData.add(getPreviewTextOnlyRow(text))
            }

            it.representative?.address?.let { address ->
                getString(R.string.employer_representative_address).let {
                    finalData.add(getPreviewHeader(it))
                }
                // Unlike the employer address, this splits the pin onto its own line ending in a
                // comma, with city and state on a fourth line.
                finalData.add(getPreviewTextOnlyRow(
                    """${address.address1}
                    |${address.address2}
                    |${address.postalData.pin}, 
                    |${address.postalData.city}, ${address.postalData.state}""".trimMargin()
                ))
            }

            it.representative?.mobile?.let { mobile ->
                getString(R.string.employer_representative_mobile).let {
                    finalData.add(getPreviewHeader(it))
                }
                finalData.add(getPreviewTextOnlyRow(mobile))
            }

            it.representative?.email?.let { email ->
                getString(R.string.employer_representative_email_address).let {
                    finalData.add(getPreviewHeader(it))
                }
                finalData.add(getPreviewTextOnlyRow(email))
            }
        }

        // Employment proof and security clearance come after the employer details, matching their
        // position under the Employer Details header.
        getDocumentName(ForeignPIRegDocs.EMPLOYMENT_PROOF).let {
            registrationVM.uploadedDocs[ForeignPIRegDocs.EMPLOYMENT_PROOF]?.let { doc ->
                finalData.add(getPreviewHeader(it))
                finalData.add(getPreviewDocument(doc))
            }
        }

        getDocumentName(ForeignPIRegDocs.SECURITY_CLEARANCE).let {
            registrationVM.uploadedDocs[ForeignPIRegDocs.SECURITY_CLEARANCE]?.let { doc ->
                finalData.add(getPreviewHeader(it))
                finalData.add(getPreviewDocument(doc))
            }
        }

        return finalData
    }

    /**
     * Reads address and pin code fields straight from the views, so the view must exist when this
     * runs. The educational qualification and employment proof documents must be in uploadedDocs:
     * first() throws on an empty array and the !! throws when the employment proof is absent.
     */
    fun callCreateForeignPilotApi() {
        val firstAddress = mAddress.firstEditText().textAsString()
        val secondAddress = mAddress.secondEditText().textAsString()
        val pin = mPinCode.pincode().textAsString()
        val city = mPinCode.city().textAsString()
        val state = mPinCode.state().textAsString()

        var idProofs: Array<Document> = arrayOf()
        var educationalQualificationProofs: Array<Document> = arrayOf()

        // Passport, visa and security clearance go together into the identity proof array. The
        // educational qualification goes into its own array. The employment proof is skipped here
        // because only its id is sent.
        registrationVM.uploadedDocs.keys.forEach {  key ->
            when(key) {
                ForeignPIRegDocs.FOREIGN_PASSPORT,
                ForeignPIRegDocs.VISA,
                ForeignPIRegDocs.SECURITY_CLEARANCE -> {
                    idProofs = idProofs.plus(registrationVM.uploadedDocs[key]!!)
                }
                ForeignPIRegDocs.EDUCATIONAL_QUALIFICATION -> {
                    educationalQualificationProofs = educationalQualificationProofs.plus(registrationVM.uploadedDocs[key]!!)
                }
                else -> {}
            }
        }
        // Only the first educational qualification document is sent, and the employment proof is
        // passed as its id rather than as a Document.
        registrationVM.createForeignPilot(
            firstAddress, secondAddress, pin, city, state, idProofs, educationalQualificationProofs.first(),
            registrationVM.uploadedDocs[ForeignPIRegDocs.EMPLOYMENT_PROOF]!!.id
        )
    }

    /**
     * On a successful lookup fills city and state and passes the progress callback so the pin code
     * card recalculates its progress. A null response leaves the fields as they are.
     */
    private inner class PostalObserver(val callingView: PincodeWithCityAndState): EventResourceObserver<PostalCodeResponse>(handler = this@ForeignPIRegistrationFg) {
        override fun success(data: PostalCodeResponse?) {
            super.success(data)
            data?.let {
                callingView.setCityAndState(it.city, it.state, updateProgressStatus)
            }
        }
    }

    /**
     * Handles what the upload screen left in the saved state, mapping its SingleDocUploadType back
     * to a ForeignPIRegDocs key; unmapped types are ignored.
     */
    private inner class FileUploadObserver : Observer<UploadReturnData?> {
        override fun onChanged(data: UploadReturnData?) {
            data?.let {
                val doc = when(it.docType) {
                    SingleDocUploadType.EDUCATION_QUALIFICATION -> ForeignPIRegDocs.EDUCATIONAL_QUALIFICATION
                    SingleDocUploadType.SECURITY_CLEARANCE -> ForeignPIRegDocs.SECURITY_CLEARANCE
                    SingleDocUploadType.EMPLOYMENT_PROOF -> ForeignPIRegDocs.EMPLOYMENT_PROOF
                    SingleDocUploadType.VISA -> ForeignPIRegDocs.VISA
                    SingleDocUploadType.FOREIGN_PASSPORT -> ForeignPIRegDocs.FOREIGN_PASSPORT
                    else -> null
                }
                // A finished upload stores its document only when one came back. A deletion or an
                // upload error removes the key. Any other action leaves the map unchanged, but the
                // cards are still redrawn.
                doc?.let {
                    when (data.action) {
                        SingleDocUploadAction.FILE_UPLOADED -> {
                            data.document?.let {
                                registrationVM.uploadedDocs[doc] = it
                            }
                        }
                        SingleDocUploadAction.FILE_DELETED,
                        SingleDocUploadAction.UPLOAD_ERROR -> {
                            registrationVM.removeDocument(doc)
                        }
                        else -> {}
                    }
                    processDocs(registrationVM.uploadedDocs)
                }
            }

            // Runs even for null data or an unmapped type, so a handled result is never left in
            // the back stack entry to be applied again.
            clearData()
        }

        /**
         * Removing the key drops the stored value from the SavedStateHandle, so a later
         * getLiveData for it does not start with this result.
         */
        private fun clearData() {
            findNavController().currentBackStackEntry?.savedStateHandle?.remove<UploadReturnData?>(
                "SINGLE_DOC_UPLOAD_RETURN_DATA"
            )
        }
    }

    /**
     * A success moves on to the registration confirmation screen.
     */
    private inner class CreateForeignPilotObserver: EventResourceObserver<String>(handler = this@ForeignPIRegistrationFg) {
        override fun success(data: String?) {
            super.success(data)
            findNavController().navigate(ForeignPIRegistrationFgDirections.showRegConfirmation())
        }

        /**
         * Does not call super.error. It hides the handler's progress indicator itself and shows a
         * red toast with the pilot registration error message.
         */
        override fun error(msg: String?, data: String?, ex: Throwable?) {
            handler.progressIndicator()?.gone()
            ToastExtension.createRedToast(
                requireContext(),
                getString(
                    R.string.user_registration_error,
                    getString(R.string.pilot)
                )
            )
        }
    }

    /**
     * The when has no else branch, so it covers all five ForeignPIRegDocs entries; adding an entry
     * will not compile until it is mapped here and in processDocs.
     */
    private fun getDocumentName(key: ForeignPIRegDocs) =
        when (key) {
            ForeignPIRegDocs.FOREIGN_PASSPORT -> getString(R.string.passport)
            ForeignPIRegDocs.VISA -> getString(R.string.visa)
            ForeignPIRegDocs.EDUCATIONAL_QUALIFICATION -> getString(R.string.educational_qualification)
            ForeignPIRegDocs.SECURITY_CLEARANCE -> getString(R.string.security_clearance)
            ForeignPIRegDocs.EMPLOYMENT_PROOF -> getString(R.string.employment_proof)
        }

    /**
     * Only IME Done on the pin code field acts, by setting the pin code in the view model. It does
     * not attach a PostalObserver; pinCodeCallback does that.
     */
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        when(actionId) {
            EditorInfo.IME_ACTION_DONE -> {
                when(v?.id) {
                    mPinCode.pincode().id -> {
                        registrationVM.setPinCode(v?.text.toString())
                    }
                }
            }
        }
        // Returning false leaves the action unconsumed, so the keyboard's default handling for it
        // still runs.
        return false
    }

    /**
     * Redraws all five document cards from the map, not just the changed one: a present key shows
     * its file name, or an empty string when fileName is null, and a missing key resets the card.
     */
    private fun processDocs(docs: HashMap<ForeignPIRegDocs, Document>) {
        ForeignPIRegDocs.values().forEach {
            val (card, id) = when (it) {
                ForeignPIRegDocs.FOREIGN_PASSPORT -> mForeignPassport to FOREIGN_PASSPORT
                ForeignPIRegDocs.VISA -> mVisa to VISA
                ForeignPIRegDocs.EDUCATIONAL_QUALIFICATION -> mEducationalQualification to EDUCATIONAL_QUALIFICATION
                ForeignPIRegDocs.SECURITY_CLEARANCE -> mSecurityClearance to SECURITY_CLEARANCE
                ForeignPIRegDocs.EMPLOYMENT_PROOF -> mEmploymentProof to EMPLOYMENT_PROOF
            }
            if(docs.containsKey(it)) {
                card.updateCardStatus(docs[it]?.fileName ?: "")
            } else {
                card.resetCardStatus()
            }
        }
        // Recalculates the overall percentage after the card states change, which in turn drives
        // progressUpdated and the submit area.
        updatePercentage()
    }

}
