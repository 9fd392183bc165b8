/*
 * Runs the Indian pilot registration form. It collects date of birth, address and pincode, a
 * language checkbox, an XTH_MARKSHEET card, and either up to two identity proofs or one ESAHAJ
 * document chosen through a checkbox. Uploaded documents live in the uploadedIDProofs map of the
 * graph-scoped PIRegistrationVM. Upload results come back through the back-stack saved-state key
 * SINGLE_DOC_UPLOAD_RETURN_DATA, and FileUploadObserver writes them into that map. After each
 * change, processIdentifyProofs redraws every card from the map and recomputes progress.
 * Submitting opens a terms dialog whose confirm button starts the create call, and the result is
 * observed through createNewPilot.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.pilot.registration

import android.content.DialogInterface
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.CompoundButton
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.checkbox.MaterialCheckBox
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
import `in`.gov.braterex.digitalsky.user.ui.custom.EditTextDateWithProgress
import `in`.gov.braterex.digitalsky.user.ui.custom.PincodeWithCityAndState
import `in`.gov.braterex.digitalsky.user.ui.custom.SingleCardItemWithProgress
import `in`.gov.braterex.digitalsky.user.ui.custom.ThreeCardWithTwoSelectable
import `in`.gov.braterex.digitalsky.user.ui.custom.TwoEditTextsWithProgress
import `in`.gov.braterex.digitalsky.user.ui.screens.account_creation.common.helpers.EditTextConfig
import `in`.gov.braterex.digitalsky.user.ui.screens.account_creation.common.helpers.UserAccountType
import `in`.gov.braterex.digitalsky.user.ui.screens.common.Progress
import `in`.gov.braterex.digitalsky.user.ui.screens.pilot.registration.vm.PIRegistrationVM
import `in`.gov.braterex.digitalsky.user.ui.screens.pilot.registration.vm.PIRegistrationVM.PIRegDocs
import `in`.gov.braterex.digitalsky.user.utils.AppUtils
import `in`.gov.braterex.digitalsky.user.utils.DateUtil
import `in`.gov.braterex.digitalsky.user.utils.ToastExtension
import `in`.gov.braterex.digitalsky.user.utils.gone
import `in`.gov.braterex.digitalsky.user.utils.textAsString
import `in`.gov.braterex.digitalsky.user.utils.visible
import `in`.gov.braterex.digitalsky.user.utils.withClickableSpan

class PIRegistrationFg : BaseNewProgressAndPreviewFg(),
  ThreeCardWithTwoSelectable.CardClickIdentifier, TextView.OnEditorActionListener {

  /**
   * Scoped to pi_registration_graph, so the upload screens in that graph see this same instance,
   * and the document map survives navigating away and back.
   */
  private val registrationVM by navGraphViewModels<PIRegistrationVM>(R.id.pi_registration_graph) {
    baseViewModelFactory
  }
  /**
   * Maps a single card's request code back to its PIRegDocs entry; an unknown code passes null to
   * removeDocument. Only the marksheet and ESAHAJ cards are given this callback.
   */
  private val docDeleteCallback = fun(requestCode: Int) {
    val docsToDelete = when (requestCode) {
      PIRegDocs.XTH_MARKSHEET.REQ_CODE -> PIRegDocs.XTH_MARKSHEET
      PIRegDocs.ESAHAJ.REQ_CODE -> PIRegDocs.ESAHAJ
      else -> null
    }
    registrationVM.removeDocument(docsToDelete)
  }

  /**
   * For the two single cards, looks up any document already uploaded (null if none) and opens the
   * generic upload screen with a PDF mime type; identity-proof cards use cardClickedWithIndex
   * instead. An unknown code does nothing.
   */
  private val cardClickCallback = fun(requestCode: Int) {
    val cardClickedData: Pair<Document?, SingleDocUploadType>? = when (requestCode) {
      PIRegDocs.XTH_MARKSHEET.REQ_CODE -> Pair(
        registrationVM.uploadedIDProofs[PIRegDocs.XTH_MARKSHEET],
        SingleDocUploadType.TENTH_MARKSHEET
      )
      PIRegDocs.ESAHAJ.REQ_CODE -> Pair(
        registrationVM.uploadedIDProofs[PIRegDocs.ESAHAJ],
        SingleDocUploadType.E_SAHAJ
      )
      else -> null
    }
    if (cardClickedData != null) {
      val docUploadReq = UploadDocArgs(
        cardClickedData.first,
        cardClickedData.second, "application/pdf", UserAccountType.INDIAN_PILOT)
      val action = PIRegistrationFgDirections.uploadDocs(docUploadReq)
      findNavController().navigate(action)
    }
  }

  /**
   * These views are assigned in initialize and setUpFormFields, so every method that touches them
   * depends on those having run first.
   */
  private lateinit var mIdentityProofDocs: ThreeCardWithTwoSelectable
  private lateinit var mMarksheetCard: SingleCardItemWithProgress
  private lateinit var mEsahajCheckBox: MaterialCheckBox
  private lateinit var mEsahajCard: SingleCardItemWithProgress
  private lateinit var mPinCode: PincodeWithCityAndState
  private lateinit var mDateOfBirth: EditTextDateWithProgress
  /**
   * Hides the keyboard and passes the typed pincode to the view model; it reads the field again by
   * id rather than through mPinCode.
   */
  private val pinCodeCallback = {
    AppUtils.hideSoftKeyboard(requireContext(), requireView().findViewById<PincodeWithCityAndState>(R.id.pincode).pincode())
    registrationVM.setPinCode(requireView().findViewById<PincodeWithCityAndState>(R.id.pincode).pincode().textAsString())
  }

  override fun getLayoutId(): Int {
    return R.layout.fg_pi_registration
  }

  /**
   * View ids handed to the base class through getIDsList; esahaj_card is not listed, so a present
   * ESAHAJ document is counted through the adhar_dl_passport row in checkAndUpdateProgress.
   */
  private var mIdsArrayList = arrayListOf(
    R.id.date_of_birth,
    R.id.address,
    R.id.pincode,
    R.id.adhar_dl_passport,
    R.id.marksheeet_card,
    R.id.language_check_box
  )

  override fun getIDsList(): ArrayList<Int> {
    return mIdsArrayList
  }

  companion object {
    /**
     * Used both as the selection cap of the identity-proof group and as the threshold in
     * cardClickedWithIndex that blocks an upload to a further empty card.
     */
    const val NO_OF_DOCS_NEEDED = 2
  }

  override fun onViewStateRestored(savedInstanceState: Bundle?) {
    super.onViewStateRestored(savedInstanceState)
    // The listener is attached only after the restored check state is applied, so restoring the
    // box does not clear the stored documents.
    if (mEsahajCheckBox.isChecked) {
      enableEsahajOption()
    }
    mEsahajCheckBox.setOnCheckedChangeListener(ESahajListener())

    setScreenTitleAndSubTitle(
      getString(R.string.indian_pilot),
      getString(R.string.profile_creation2_2)
    )
    // Redraws every card from the view model map so that the cards agree with the documents kept
    // across the restore.
    processIdentifyProofs(registrationVM.uploadedIDProofs)
  }

  /**
   * Leaves the screen in identity-proof mode through the final disableEsahajOption call;
   * onViewStateRestored switches to ESAHAJ mode if the box comes back checked.
   */
  override fun initialize(baseView: View) {
    setUpFormFields(baseView)
    initializeProgressList(baseView)
    mScrollView = baseView.findViewById(R.id.scroll_view_pi_reg)

    // The button only opens the terms dialog; the create call runs only when its positive button
    // is pressed.
    baseView.findViewById<Button>(R.id.submit).setOnClickListener {
      showTermsAndConditions()
    }

    mIdentityProofDocs = baseView.findViewById(R.id.adhar_dl_passport)

    // Bolds 4 characters starting where the note string occurs and 6 characters starting where the
    // cannot string occurs; for example, a note found at index 10 bolds indices 10 to 13.
    val helperText = SpannableString(getString(R.string.identity_proof_helper_txt_trial))
    helperText.setSpan(
      StyleSpan(Typeface.BOLD),
      helperText.indexOf(getString(R.string.identity_proof_helper_note)),
      helperText.indexOf(getString(R.string.identity_proof_helper_note)) + 4,
      Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    helperText.setSpan(
      StyleSpan(Typeface.BOLD),
      helperText.indexOf(getString(R.string.identity_proof_helper_cannot)),
      helperText.indexOf(getString(R.string.identity_proof_helper_cannot)) + 6,
      Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    (mIdentityProofDocs.helperText()).text = helperText

    // With the cap at two, the group reports progress through updateProgressStatus and sends card
    // taps and deletions back to this fragment.
    mIdentityProofDocs.configureMaxSelectableCount(NO_OF_DOCS_NEEDED)
    mIdentityProofDocs.setCallBack(updateProgressStatus)
    mIdentityProofDocs.setCardClickListener(this)
    baseView.findViewById<TextView>(R.id.orSeparator).let { view ->
      view.text = getString(R.string.or_txt)
    }
    mEsahajCheckBox = baseView.findViewById(R.id.esahajCheckBox)

    mEsahajCard = baseView.findViewById(R.id.esahaj_card)
    // Shares the delete and click callbacks with the marksheet card; the two cards are told apart
    // only by their REQ_CODE.
    mEsahajCard.initialize(
      docDeleteCallback,
      cardClickCallback,
      updateProgressStatus, PIRegDocs.ESAHAJ.REQ_CODE
    )
    baseView.findViewById<TextView>(R.id.helper_text_esahaj).let { view ->

      val spannable = SpannableString(getString(R.string.esahaj_helper_txt))
      // Only the link-start phrase becomes clickable, and a click opens esahaj_link through
      // onSpannableClicked.
      view.text = spannable.withClickableSpan(
        getString(R.string.esahaj_helper_link_start),
        onSpannableClicked()
      )
    }
    disableEsahajOption()
  }

  private fun showTermsAndConditions() {
    // Accepting calls callCreatePIApi and then cancels the dialog; dismissing it sends nothing.
    showTermsAndConditionsDialog(
      termMsg = getString(R.string.mf_reg_terms_text),
      positiveListener = { dialog, _ ->
        callCreatePIApi()
        dialog.cancel()
      }
    )
  }

  private fun onSpannableClicked(): () -> Unit = {
    openURL(getString(R.string.esahaj_link))
  }

  /**
   * Switching modes discards identity documents through clearIDProofs, so the user is asked only
   * when something would be lost. Example: checking the box with only XTH_MARKSHEET uploaded gives
   * a map size of 1 but no Aadhaar, licence or passport key, so the switch happens at once and the
   * marksheet is kept.
   */
  inner class ESahajListener : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(checkBox: CompoundButton?, isChecked: Boolean) {
      val onConfirmClicked = DialogInterface.OnClickListener { dialog, _ ->
        dialog.dismiss()
        alterEsahajOptions(isChecked)
      }
      // Cancel puts the box back to its previous state. The listener is detached during the revert
      // so that setting isChecked does not re-enter onCheckedChanged and ask again.
      val onCancelClicked = DialogInterface.OnClickListener { dialog, _ ->
        dialog.dismiss()
        checkBox?.let {
          it.setOnCheckedChangeListener(null)
          it.isChecked = !isChecked
          it.setOnCheckedChangeListener(this@ESahajListener)
        }
      }

      // When checking, confirmation is needed if any Aadhaar, driving licence or passport is
      // stored. When unchecking, it is needed only if an ESAHAJ document is stored.
      val needsUserConfirmation =
        if (isChecked)
          registrationVM.uploadedIDProofs.size > 0 && (registrationVM.uploadedIDProofs
            .containsKey(PIRegDocs.AADHAAR) || registrationVM.uploadedIDProofs.containsKey(
            PIRegDocs.DRIVING_LICENSE
          ) || registrationVM.uploadedIDProofs.containsKey(PIRegDocs.PASSPORT)
            )
          else
            registrationVM.uploadedIDProofs.containsKey(PIRegDocs.ESAHAJ)
      if (needsUserConfirmation) {
        showConfirmAlert(isChecked, onConfirmClicked, onCancelClicked)
      } else {
        alterEsahajOptions(isChecked)
      }
    }
  }

  /**
   * Clears the identity documents before switching, so neither mode starts with documents that
   * belong to the other.
   */
  internal fun alterEsahajOptions(shouldEnable: Boolean) {
    clearIDProofs()
    if (shouldEnable) {
      enableEsahajOption()
    } else {
      disableEsahajOption()
    }
  }

  private fun clearIDProofs() {
    // Removes entries through the iterator, because removing from the HashMap while looping over
    // it otherwise would throw ConcurrentModificationException; XTH_MARKSHEET is kept since its
    // card shows in both modes.
    val iterator = registrationVM.uploadedIDProofs.iterator()
    while (iterator.hasNext()) {
      val entry = iterator.next()
      when (entry.key) {
        PIRegDocs.AADHAAR, PIRegDocs.PASSPORT, PIRegDocs.DRIVING_LICENSE,
        PIRegDocs.ESAHAJ -> {
          iterator.remove()
        }
        else -> {
          // no-op
        }
      }
    }
    processIdentifyProofs(registrationVM.uploadedIDProofs)
  }

  private fun showConfirmAlert(
    shouldEnable: Boolean, onConfirmClicked: DialogInterface.OnClickListener,
    onCancelClicked: DialogInterface.OnClickListener
  ) {
    showAlert(
      if (shouldEnable) R.string.enable_esahaj_confirmation else R.string.disable_esahaj_confirmation,
      R.string.ok,
      R.string.cancel,
      onConfirmClicked,
      onCancelClicked
    )
  }

  /**
   * Hides the ESAHAJ card and restores the identity group: enabled, with its tap listener and its
   * cap of two.
   */
  private fun disableEsahajOption() {
    mEsahajCard.gone()
    mIdentityProofDocs.setEnabled(true)
    mIdentityProofDocs.setCardClickListener(this)
    mIdentityProofDocs.configureMaxSelectableCount(NO_OF_DOCS_NEEDED)
  }

  /**
   * Disables the identity group and drops its tap listener so those cards cannot open uploads
   * while ESAHAJ mode is active; the cap is left as it is.
   */
  private fun enableEsahajOption() {
    mEsahajCard.visible()
    mIdentityProofDocs.setEnabled(false)
    mIdentityProofDocs.setCardClickListener(null)
  }

  private fun resetCardForUpload(enum: PIRegDocs) {
    this.getCard(enum)?.resetCardStatus()
  }

  /**
   * Only XTH_MARKSHEET and ESAHAJ have standalone cards; every other type yields null, so
   * resetCardForUpload and updateCardStatus become no-ops for it.
   */
  private fun getCard(docType: PIRegDocs) = run {
    when (docType) {
      PIRegDocs.XTH_MARKSHEET -> mMarksheetCard
      PIRegDocs.ESAHAJ -> mEsahajCard
      else -> null
    }
  }

  private fun updateCardStatus(docName: String, enum: PIRegDocs) {
    this.getCard(enum)?.updateCardStatus(docName)
  }

  private fun setUpFormFields(baseView: View) {
    with(baseView) {
      val languageCheckBox = findViewById<CheckboxWithProgress>(R.id.language_check_box)
      languageCheckBox.onCheckBoxSelectionChange(updateProgressStatus)

      mDateOfBirth = findViewById<EditTextDateWithProgress>(R.id.date_of_birth).apply {
        onInputChanged(updateProgressStatus)
        // Limits the date picker to dates on or before getDateBefore18Years.
        setMaxDate(DateUtil.getDateBefore18Years())
        nextFocusDownId = R.id.language_check_box
      }

      mMarksheetCard = findViewById<SingleCardItemWithProgress>(R.id.marksheeet_card).apply {
        initialize(docDeleteCallback, cardClickCallback,
          updateProgressStatus, PIRegDocs.XTH_MARKSHEET.REQ_CODE)
      }

      findViewById<TwoEditTextsWithProgress>(R.id.address).apply {
        // The second address line may stay empty without blocking progress for this field.
        onInputChanged(updateProgressStatus, ifSecondFieldOptional = true)
        secondEditText().nextFocusDownId = R.id.pincode
        handleEditorAction(this@PIRegistrationFg)
      }

      mPinCode = findViewById<PincodeWithCityAndState>(R.id.pincode).apply {
        // Configures the pincode for numeric input with a minimum length of 6 and
        // PINCODE_MAX_CHARS as the maximum, and attaches pinCodeCallback.
        onInputChanged(updateProgressStatus,
            EditTextConfig
                .getConfig(PINCODE_MAX_CHARS, minLength = 6, inputType = INPUT_TYPE.NUMBER.name),
            pinCodeCallback =  pinCodeCallback)
        handleEditorAction(this@PIRegistrationFg)
      }
    }
  }

  /**
   * Overrides the identity-proof row of the progress list. The row is COMPLETED whenever an ESAHAJ
   * document is stored; otherwise it follows the group only when the group is COMPLETED, and any
   * other group state is shown as NOT_STARTED. The overall percentage is recomputed afterward even
   * if no row matched.
   */
  private fun checkAndUpdateProgress() {
    val current = progressAdapter.listItems
    val name = mIdentityProofDocs.progressTitle
    val identityProofStatus =
      current.firstOrNull { it.name == name }?.also { progress ->
        val docMap = registrationVM.uploadedIDProofs
        progress.status = (
          if (!docMap.containsKey(PIRegDocs.ESAHAJ)) {
            when (mIdentityProofDocs.progress) {
              Progress.COMPLETED -> Progress.COMPLETED
              else -> Progress.NOT_STARTED
            }
          } else {
            Progress.COMPLETED
          }
        )
        // Refreshes only the changed row instead of rebinding the whole list.
        progressAdapter.notifyItemChanged(current.indexOf(progress))
      }

    updatePercentage()
  }

  override fun cardClickedWithIndex(
    enumSelected: ThreeCardWithTwoSelectable.DocumentItems, index: Int,
    dataExists: Boolean
  ) {
    // Indices 1, 2 and 3 mean Aadhaar, driving licence and passport, the same numbering
    // processIdentifyProofs uses.
    val cardClickedData = when (index) {
      1 -> Pair(
        registrationVM.uploadedIDProofs[PIRegDocs.AADHAAR],
        SingleDocUploadType.AADHAAR
      )
      2 -> Pair(
        registrationVM.uploadedIDProofs[PIRegDocs.DRIVING_LICENSE],
        SingleDocUploadType.DRIVING_LICENSE
      )
      3 -> Pair(
        registrationVM.uploadedIDProofs[PIRegDocs.PASSPORT],
        SingleDocUploadType.INDIAN_PASSPORT
      )
      else -> null
    }
    if (cardClickedData != null) {
      // Example: with Aadhaar and passport stored, mDocsUploaded is 2, so tapping the empty
      // licence card shows the toast while tapping the passport card (dataExists) reopens it.
      if (mIdentityProofDocs.mDocsUploaded >= NO_OF_DOCS_NEEDED && !dataExists) { // Toast to user stating that max no of docs exceeded
        ToastExtension.createRedToast(requireContext(), "Max number of docs exceeded!")
      } else {
        // Aadhaar goes to its own upload destination and asks for XML; the other two use the
        // generic destination with PDF.
        if (index == 1) {
          val docUploadReq = UploadDocArgs(
            cardClickedData.first,
            cardClickedData.second, "application/xml",
            UserAccountType.INDIAN_PILOT
          )
          val action = PIRegistrationFgDirections.aadharUploadDocs(docUploadReq)
          findNavController().navigate(action)
        } else {
          val docUploadReq = UploadDocArgs(
            cardClickedData.first,
            cardClickedData.second, "application/pdf",
            UserAccountType.INDIAN_PILOT
          )
          val action = PIRegistrationFgDirections.uploadDocs(docUploadReq)
          findNavController().navigate(action)
        }
      }
    }
  }

  override fun cardDeletionClickedWithIndex(index: Int) {
    // Finds the document by comparing the card's header text with the localized names. A null
    // header becomes "" and, like any unmatched header, returns before the redraw.
    val headerIndex = mIdentityProofDocs.getHeaderForIndex(index) ?: ""
    when (headerIndex) {

      getString(R.string.aadhar) -> {
        registrationVM.removeDocument(PIRegDocs.AADHAAR)
      }

      getString(R.string.driving_license) -> {
        registrationVM.removeDocument(PIRegDocs.DRIVING_LICENSE)
      }

      getString(R.string.passport) -> {
        registrationVM.removeDocument(PIRegDocs.PASSPORT)
      }
      else -> {
        return
      }
    }
    processIdentifyProofs(registrationVM.uploadedIDProofs)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Observers are bound to viewLifecycleOwner, so they stop when the view is destroyed and are
    // registered again on each new view.
    registrationVM.postalResponse.observe(viewLifecycleOwner, PostalObserver().observer)
    registrationVM.createNewPilot.observe(viewLifecycleOwner, CreatePilotObserver().observer)
    registrationVM.mDateOfBirth.observe(viewLifecycleOwner, userEnteredDOBObserver)

    // Upload screens return their result through this entry's savedStateHandle; FileUploadObserver
    // removes the value after handling it.
    findNavController().currentBackStackEntry?.savedStateHandle?.let {
      it.getLiveData<UploadReturnData>("SINGLE_DOC_UPLOAD_RETURN_DATA")?.observe(
        viewLifecycleOwner,
        FileUploadObserver()
      )
    }
    processIdentifyProofs(registrationVM.uploadedIDProofs)
  }

  /**
   * Fills the date field when setDOB is given a date from an Aadhaar upload; an empty value is
   * ignored so that it does not wipe a typed date.
   */
  private val userEnteredDOBObserver = Observer<String> {
    if (it.isNotEmpty()) {
      mDateOfBirth.editText().setText(it)
    }

  }

  private inner class PostalObserver :
    EventResourceObserver<PostalCodeResponse>(handler = this) {
    override fun success(data: PostalCodeResponse?) {
      super.success(data)
      data?.let {
        // Fills city and state on the pincode view and passes updateProgressStatus so that the
        // pincode row can advance.
        requireView().findViewById<PincodeWithCityAndState>(R.id.pincode).setCityAndState(
          it.city,
          it.state, updateProgressStatus
        )
      }
    }
  }

  private inner class CreatePilotObserver :
    EventResourceObserver<String>(handler = this) {
    /**
     * On success, navigates to the registration confirmation screen.
     */
    override fun success(data: String?) {
      super.success(data)
      findNavController().navigate(PIRegistrationFgDirections.showRegConfirmation())
    }

    /**
     * Replaces the base error handling: it hides the handler's progress indicator and shows a
     * registration error that names the pilot role.
     */
    override fun error(msg: String?, data: String?, ex: Throwable?) {
      handler.progressIndicator()?.gone()
      ToastExtension.createRedToast(
        requireContext(),
        getString(R.string.user_registration_error, getString(R.string.pilot))
      )
    }
  }

  override fun getPreviewForm(): RecyclerView {
    return requireView().findViewById<RecyclerView>(R.id.form_preview)
  }

  override fun progressUpdated(percentComplete: Float) {
    val hiddenView: View = requireView().findViewById(R.id.preview_and_submit_layout)
    // The preview and submit area is shown only at exactly 1F, which is 100 percent; anything less
    // hides it.
    hiddenView.visibility = if (percentComplete == 1F) View.VISIBLE else View.GONE
  }

  /**
   * Adds a header and a document row for each stored document, in HashMap iteration order, then
   * date of birth, the fixed language line, and the address. The when has no else branch because
   * it covers every PIRegDocs value.
   */
  override fun getPreviewData(): List<PreviewFormParent> {
    val previewFormList = arrayListOf<PreviewFormParent>()
    for (docType in registrationVM.uploadedIDProofs.keys) {
      registrationVM.uploadedIDProofs[docType]?.let { doc ->
        previewFormList.add(
          getPreviewHeader(
            when (docType) {
              PIRegDocs.AADHAAR -> getString(R.string.aadhar)
              PIRegDocs.PASSPORT -> getString(R.string.passport)
              PIRegDocs.DRIVING_LICENSE -> getString(R.string.driving_license)
              PIRegDocs.ESAHAJ -> getString(R.string.esahaj)
              PIRegDocs.XTH_MARKSHEET -> getString(R.string.xth_marksheet)
            }
          )
        )
        previewFormList.add(getPreviewDocument(doc))
      }
    }
    previewFormList.add(getPreviewHeader("Date of Birth"))
    requireView().findViewById<EditTextDateWithProgress>(R.id.date_of_birth).let { editText ->
      previewFormList.add(getPreviewTextOnlyRow(editText.textAsString()))
    }
    previewFormList.add(getPreviewHeader(getString(R.string.language_skills)))
    previewFormList.add(getPreviewTextOnlyRow(getString(R.string.I_speak_english_well)))
    previewFormList.add(getPreviewHeader("User Street Address"))
    // trimMargin strips everything up to each leading bar, which gives three lines: street, area,
    // and "pincode, city, state".
    requireView().findViewById<TwoEditTextsWithProgress>(R.id.address).let { addressLayout ->
      requireView().findViewById<PincodeWithCityAndState>(R.id.pincode).let { pincodeLayout ->
        previewFormList.add(
          getPreviewTextOnlyRow(
            """${addressLayout.firstEditText().text}
                    |${addressLayout.secondEditText().text} 
                    |${pincodeLayout.pincode().text}, ${pincodeLayout.city().text}, ${pincodeLayout.state().text}""".trimMargin()
          )
        )
      }
    }
    return previewFormList
  }

  /**
   * Maps the returned SingleDocUploadType to a PIRegDocs entry and ignores any other type. An
   * upload stores the document, replacing any earlier one of the same type. A deletion or an
   * upload error removes it. The cards are then redrawn.
   */
  private inner class FileUploadObserver : Observer<UploadReturnData?> {
    override fun onChanged(uploadedDoc: UploadReturnData?) {
      uploadedDoc?.let {
        val enum = when (it.docType) {
          SingleDocUploadType.AADHAAR -> PIRegDocs.AADHAAR
          SingleDocUploadType.TENTH_MARKSHEET -> PIRegDocs.XTH_MARKSHEET
          SingleDocUploadType.E_SAHAJ -> PIRegDocs.ESAHAJ
          SingleDocUploadType.DRIVING_LICENSE -> PIRegDocs.DRIVING_LICENSE
          SingleDocUploadType.INDIAN_PASSPORT -> PIRegDocs.PASSPORT
          else -> null
        }
        enum?.let {
          when (uploadedDoc.action) {
            SingleDocUploadAction.FILE_UPLOADED -> {
              uploadedDoc.document?.let { doc ->
                registrationVM.uploadedIDProofs[enum] = doc

                // An Aadhaar document that carries a date of birth pushes it to the view model,
                // and userEnteredDOBObserver then writes it into the date field.
                if (enum == PIRegDocs.AADHAAR) {
                  doc.dateOfBirth?.let {  dob ->
                    registrationVM.setDOB(dob)
                  }
                }
              }
            }
            SingleDocUploadAction.FILE_DELETED,
            SingleDocUploadAction.UPLOAD_ERROR -> {
              registrationVM.removeDocument(enum)
            }
            else -> {
              // no-op
            }
          }
          processIdentifyProofs(registrationVM.uploadedIDProofs)
        }
      }
      // Runs for every delivery, including null, so a handled result is not delivered again when
      // the view is recreated and observes this key anew.
      clearData()
    }

    private fun clearData() {
      findNavController().currentBackStackEntry?.savedStateHandle?.remove<UploadReturnData>(
        "SINGLE_DOC_UPLOAD_RETURN_DATA"
      )
    }
  }

  private fun processIdentifyProofs(docMaps: HashMap<PIRegDocs, Document>) {
    // Resets the upload count before walking every PIRegDocs value. Each type either shows its
    // stored file name (or "" when the name is null) or resets its card, and the walk ends with a
    // progress recompute.
    mIdentityProofDocs.mDocsUploaded = 0
    for (docType in PIRegDocs.values()) {
      val docName: String
      when (docType) {
        PIRegDocs.AADHAAR -> {// Aadhar Card
          if (docMaps.containsKey(docType)) {
            docName = docMaps[docType]?.fileName ?: ""
            mIdentityProofDocs.setCardItemUploadedStatus(1, docName)
          } else {
            mIdentityProofDocs.checkAndResetCardItem(1)
          }
        }
        PIRegDocs.PASSPORT -> {// Passport
          if (docMaps.containsKey(docType)) {
            docName = docMaps[docType]?.fileName ?: ""
            mIdentityProofDocs.setCardItemUploadedStatus(3, docName)
          } else {
            mIdentityProofDocs.checkAndResetCardItem(3)
          }
        }

        PIRegDocs.DRIVING_LICENSE -> {// Driving License
          if (docMaps.containsKey(docType)) {
            docName = docMaps[docType]?.fileName ?: ""
            mIdentityProofDocs.setCardItemUploadedStatus(2, docName)
          } else {
            mIdentityProofDocs.checkAndResetCardItem(2)
          }
        }

        PIRegDocs.ESAHAJ -> {
          if (docMaps.containsKey(docType)) {
            docName = docMaps[docType]?.fileName ?: ""
            updateCardStatus(docName, docType)
          } else {
            resetCardForUpload(docType)
          }
        }

        PIRegDocs.XTH_MARKSHEET -> {
          if (docMaps.containsKey(docType)) {
            docName = docMaps[docType]?.fileName ?: ""
            updateCardStatus(docName, docType)
          } else {
            resetCardForUpload(docType)
          }
        }
      }
    }
    checkAndUpdateProgress()
  }

  private fun callCreatePIApi() {
    // Converts the displayed date to the API form; for example, "05 Mar 1990" becomes
    // "1990-03-05".
    val dob =
      DateUtil.getFormattedDateWithoutUTC(
        requireView().findViewById<EditTextDateWithProgress>(R.id.date_of_birth).editText().textAsString(),
        "dd MMM yyyy",
        "yyyy-MM-dd"
      )
    val addressLayout = requireView().findViewById<TwoEditTextsWithProgress>(R.id.address)
    val pincodeLayout = requireView().findViewById<PincodeWithCityAndState>(R.id.pincode)
    val street = addressLayout.firstEditText().textAsString()
    val area = addressLayout.secondEditText().textAsString()
    val pincode = pincodeLayout.pincode().textAsString()
    val city = pincodeLayout.city().textAsString()
    val state = pincodeLayout.state().textAsString()
    // Every stored document except XTH_MARKSHEET goes into the documents array, which means the
    // identity proofs or the ESAHAJ document. The marksheet is passed on its own and may be null.
    var documents = arrayOf<Document>()
    (registrationVM.uploadedIDProofs.keys
      .filter { it != PIRegDocs.XTH_MARKSHEET })
      .forEach { docType ->
        documents += registrationVM.uploadedIDProofs[docType] as Document
      }

    val marksheet = registrationVM.uploadedIDProofs[PIRegDocs.XTH_MARKSHEET]
    registrationVM.createNewPilot(
      dob, street, area, pincode, city, state, documents, marksheet
    )
  }


  /**
   * A Done action on the pincode field sends the typed pincode to the view model. Returning false
   * leaves the action unconsumed, so the platform's default handling still runs.
   */
  override fun onEditorAction(textView: TextView?, actionId: Int, event: KeyEvent?): Boolean {
    if (actionId == EditorInfo.IME_ACTION_DONE && textView != null) {
      when (textView.id) {
        mPinCode.pincode().id -> {
          registrationVM.setPinCode(textView.text.toString())
        }
      }
    }
    return false
  }
}
