/*
 * Shows a read-only preview of an uploaded identity document that arrives in the navigation
 * arguments, and lets the user open the stored file. initialize reads the arguments and sets up
 * the preview card. onViewCreated subscribes to download results, then fills one of three custom
 * field components chosen by document type and locks its fields. Tapping the card's view button
 * asks DownloadVM for the document, and a successful download navigates to the PDF renderer with
 * the file's Uri. previewArgs is lateinit and is read by both paths, so initialize must have run
 * before either of them.
 */
package `in`.gov.braterex.digitalsky.user.ui.common.doc_preview

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import `in`.gov.braterex.digitalsky.user.NavGraphDirections
import `in`.gov.braterex.digitalsky.user.R
import `in`.gov.braterex.digitalsky.user.api.common.Document
import `in`.gov.braterex.digitalsky.user.api.common.DocumentData
import `in`.gov.braterex.digitalsky.user.api.download.DownloadResponse
import `in`.gov.braterex.digitalsky.user.network.utils.EventResourceObserver
import `in`.gov.braterex.digitalsky.user.platform.BaseFragment
import `in`.gov.braterex.digitalsky.user.ui.common.doc_upload.IDatesAndIDHandler
import `in`.gov.braterex.digitalsky.user.ui.common.download.DownloadVM
import `in`.gov.braterex.digitalsky.user.ui.custom.ForeignPassportComponent
import `in`.gov.braterex.digitalsky.user.ui.custom.IDNumberAndSingleDateProgress
import `in`.gov.braterex.digitalsky.user.ui.custom.IDNumberWithTwoDatesAndOneText
import `in`.gov.braterex.digitalsky.user.ui.custom.PreviewFileCard
import `in`.gov.braterex.digitalsky.user.utils.DateUtil
import `in`.gov.braterex.digitalsky.user.utils.gone
import `in`.gov.braterex.digitalsky.user.utils.visible

class IDPreviewFg : BaseFragment() {
    protected lateinit var backButtonHandler: OnBackPressedCallback
    /**
     * Holds whichever field component was filled in, so the fields can be locked without knowing
     * the document type; it stays null when the type matches no branch.
     */
    private var datesAndIDHandler: IDatesAndIDHandler? = null
    private var mHelperText: TextView? = null
    private lateinit var mPreviewCard: PreviewFileCard
    /**
     * Set only in initialize; any read before that throws UninitializedPropertyAccessException.
     */
    private lateinit var previewArgs: PreviewDocArgs
    /**
     * Scoped to this fragment and built through the base factory, so download state does not
     * outlive the fragment.
     */
    private val viewModel: DownloadVM by viewModels {
        this.baseViewModelFactory
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Uses viewLifecycleOwner so the observer is dropped when the view is destroyed and
        // re-added if the view is recreated; without it a stale view could handle a download.
        viewModel.downloadResponse.observe(viewLifecycleOwner, DownloadObserver().observer)
        handleDocumentUploaded()
    }

    /**
     * Runs after each view creation, including restores, so the title is set again whenever the
     * view is rebuilt.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        val title = (getString(R.string.preview))
        setScreenTitleAndSubTitle(title)
    }

    override fun initialize(baseView: View) {
        // requireArguments throws if the fragment was opened without arguments.
        previewArgs = IDPreviewFgArgs.fromBundle(requireArguments()).PREVIEWDATA
        val idAndUIConfig = IDPreviewUtils.getIDAndUIConfig(previewArgs.docType)
        mPreviewCard = baseView.findViewById<PreviewFileCard>(R.id.previewCard).apply {
            this.setCallbacks(docViewCallback)
            this.docSubtitle().text = IDPreviewUtils.getDocName(previewArgs.docType)
            this.helperIcon().gone()
            this.viewBtn().text = getString(R.string.view_file)
            // Passes the enum ordinal, so reordering PreviewDocType changes the value the card
            // receives.
            this.setDocType(previewArgs.docType.ordinal)
            this.setSubTitle(IDPreviewUtils.getDocName(previewArgs.docType))
        }
    }

    /**
     * showing document in download option
     */
    private val docViewCallback = fun(_: Int) {
        viewModel.setDocID(
            previewArgs.document.id,
            DocumentData(
                previewArgs.document.documentNumber,
                previewArgs.document.documentType,
                previewArgs.document.documentStatus
            )
        )
    }

    private fun handleDocumentUploaded() {
        val document = previewArgs.document
        // Routes each type to the component that fits its fields; any other type shows nothing and
        // leaves datesAndIDHandler null.
        when (previewArgs.docType) {
            PreviewDocType.AADHAAR,
            PreviewDocType.PAN,
            PreviewDocType.GST,
            PreviewDocType.CIN,
            PreviewDocType.DRIVING_LICENSE -> {

                setSingleIDAndDate(previewArgs.docType, document)
            }

            PreviewDocType.INDIAN_PASSPORT,
            PreviewDocType.VISA -> {

                setSingleIDWithTwoDatesAndOneText(previewArgs.docType, document)
            }

            PreviewDocType.FOREIGN_PASSPORT -> {

                setForeignPassport(document)
            }

            else -> {}
        }
        // Runs after filling so the preview cannot be edited; if no component was chosen this does
        // nothing.
        disableIDAndDateFields()
    }

    private fun setSingleIDAndDate(
        docType: PreviewDocType,
        document: Document
    ) {
        val idAndUIConfig = IDPreviewUtils.getIDAndUIConfig(previewArgs.docType)

        val dateEditText = requireView().findViewById<IDNumberAndSingleDateProgress>(R.id.idNumberAndSingleDate)
        dateEditText.visible()
        datesAndIDHandler = dateEditText

        // This single word is passed as the format argument to all three strings below; for
        // example, GST passes "Registration" to the label, the helper and the hint. Any other type
        // passes an empty string.
        var dateOf = ""
        when (previewArgs.docType) {
            PreviewDocType.AADHAAR,
            PreviewDocType.PAN -> {
                dateOf = "Birth"
            }

            PreviewDocType.GST -> {
                dateOf = "Registration"
            }
            PreviewDocType.CIN -> {
                dateOf = "Incorporation"
            }
            PreviewDocType.DRIVING_LICENSE -> {
                dateOf = "Expiry"
            }
            else -> {}
        }
        val titleMessage = getString(R.string.lbl_date_of, dateOf)
        val helperMessage =
            getString(R.string.date_as_per_id_proof, dateOf)
        val hintMessage = getString(R.string.date_of, dateOf)

        // The ID labels come from the per-type config, while the date labels come from the strings
        // built above.
        dateEditText.setUI(
            idAndUIConfig.uiConfig.idConfig.label,
            idAndUIConfig.uiConfig.idConfig.helperMsg,
            idAndUIConfig.uiConfig.idConfig.hintMsg,
            dateLabel = titleMessage,
            dateHelper = helperMessage,
            dateHint = hintMessage
        )

        dateEditText.idEditText().setText(document.documentNumber)
        when (docType) {
            PreviewDocType.AADHAAR -> {
                // A non-null date is passed to DateUtil with the stored pattern "yyyy-MM-dd" and
                // the display pattern "dd MMM yyyy", so "1990-05-21" would show as "21 May 1990".
                // A null date sets null text, which an EditText shows as empty.
                dateEditText.dateEditText().setText(
                    if (document.dateOfBirth != null) DateUtil.getFormattedDate(
                        document.dateOfBirth,
                        "yyyy-MM-dd",
                        "dd MMM yyyy"
                    ) else null
                )
            }

            PreviewDocType.PAN -> {

                dateEditText.dateEditText().setText(
                    if (document.dateOfBirth != null) DateUtil.getFormattedDate(
                        document.dateOfBirth,
                        "yyyy-MM-dd",
                        "dd MMM yyyy"
                    ) else null
                )
            }

            // GST and CIN both read dateOfIncorporation and show it as stored, without the pattern
            // conversion used for the other dates.
            PreviewDocType.GST -> {
                dateEditText.dateEditText().setText(document.dateOfIncorporation?.let { it })
            }
            PreviewDocType.CIN -> {
                dateEditText.dateEditText().setText(document.dateOfIncorporation?.let { it })
            }
            // For a driving licence the single date is the expiry date, taken from validUntil.
            PreviewDocType.DRIVING_LICENSE -> {
                dateEditText.dateEditText().setText(
                    if (document.validUntil != null) DateUtil.getFormattedDate(
                        document.validUntil,
                        "yyyy-MM-dd",
                        "dd MMM yyyy"
                    ) else null
                )
            }

            else -> {}
        }
    }

    private fun setSingleIDWithTwoDatesAndOneText(
        docType: PreviewDocType,
        document: Document
    ) {
        val idAndUIConfig = IDPreviewUtils.getIDAndUIConfig(previewArgs.docType)
        // The third text field holds the visa type for a visa and the place of issue for every
        // other type, which here means an Indian passport.
        val uiConfigText = when (docType) {
            PreviewDocType.VISA -> IDPreviewUtils.getVisaTypeConfig()
            else -> IDPreviewUtils.getPlaceOfIssueConfig()
        }

        // Indian passports and visas share this component; only the third field's meaning differs
        // between them.
        val passportNTT = requireView().findViewById<IDNumberWithTwoDatesAndOneText>(R.id.idNumberTwoDatesWithText)
        passportNTT.visible()
        datesAndIDHandler = passportNTT
        passportNTT.setUI(
            idAndUIConfig.uiConfig.idConfig.label,
            idAndUIConfig.uiConfig.idConfig.helperMsg,
            idAndUIConfig.uiConfig.idConfig.hintMsg,
            uiConfigText.label,
            uiConfigText.helperMsg,
            uiConfigText.hintMsg

        )
        passportNTT.idEditText().setText(document.documentNumber)
        when (docType) {
            PreviewDocType.INDIAN_PASSPORT -> {
                passportNTT.dateOfIssueLabel().text = getString(R.string.lbl_date_of_issue)
                passportNTT.dateOfIssueEditText().setText(
                    if (document.dateOfIssue != null) DateUtil.getFormattedDate(
                        document.dateOfIssue,
                        "yyyy-MM-dd",
                        "dd MMM yyyy"
                    ) else null
                )
                passportNTT.dateOfExpiryLabel().text = getString(R.string.lbl_date_of_expiry)
                passportNTT.dateOfExpiryEditText().setText(
                    if (document.validUntil != null) DateUtil.getFormattedDate(
                        document.validUntil,
                        "yyyy-MM-dd",
                        "dd MMM yyyy"
                    ) else null
                )
                // An Indian passport fills the third field with placeOfIssue, matching the config
                // chosen above.
                passportNTT.genericEditText().setText(document.placeOfIssue)
            }

            PreviewDocType.VISA -> {
                passportNTT.dateOfIssueLabel().text = getString(R.string.lbl_date_of_issue)
                passportNTT.dateOfIssueEditText().setText(
                    if (document.dateOfIssue != null) DateUtil.getFormattedDate(
                        document.dateOfIssue,
                        "yyyy-MM-dd",
                        "dd MMM yyyy"
                    ) else null
                )
                passportNTT.dateOfExpiryLabel().text = getString(R.string.lbl_date_of_expiry)
                passportNTT.dateOfExpiryEditText().setText(
                    if (document.validUntil != null) DateUtil.getFormattedDate(
                        document.validUntil,
                        "yyyy-MM-dd",
                        "dd MMM yyyy"
                    ) else null
                )
                // A visa fills the third field with visaType instead of a place of issue.
                passportNTT.genericEditText().setText(document.visaType)
            }

            else -> {}
        }
    }

    /**
     * Fills the foreign-passport component field by field. Each label is set from string resources
     * here rather than from a config, and the dates use the same conversion as the other
     * components.
     */
    private fun setForeignPassport(document: Document) {
        val foreignPassport = requireView().findViewById<ForeignPassportComponent>(R.id.foreignPassport)
        foreignPassport.visible()
        datesAndIDHandler = foreignPassport
        foreignPassport.passportLabel().text = getString(R.string.foreign_passport_number)
        foreignPassport.passportEditText().setText(document.documentNumber)
        foreignPassport.dateOfIssueLabel().text = getString(R.string.lbl_date_of_issue)
        foreignPassport.dateOfIssueEditText().setText(
            if (document.dateOfIssue != null) DateUtil.getFormattedDate(
                document.dateOfIssue,
                "yyyy-MM-dd",
                "dd MMM yyyy"
            ) else null
        )
        foreignPassport.dateOfExpiryLabel().text = getString(R.string.lbl_date_of_expiry)
        foreignPassport.dateOfExpiryEditText().setText(
            if (document.validUntil != null) DateUtil.getFormattedDate(
                document.validUntil,
                "yyyy-MM-dd",
                "dd MMM yyyy"
            ) else null
        )
        foreignPassport.placeOfIssueLabel().text = getString(R.string.lbl_passport_place_of_issue)
        foreignPassport.placeOfIssueEditText().setText(document.placeOfIssue)
        foreignPassport.countryOfIssueLabel().text = getString(R.string.lbl_country_of_issue)
        // Only the country of issue falls back to "--" when null; the other null fields are left
        // empty.
        foreignPassport.countryOfIssueEditText().setText(document.countryOfIssue ?: "--")
        foreignPassport.dOBLabel().text = getString(R.string.date_of_birth)
        foreignPassport.dOBEditText().setText(
            if (document.dateOfBirth != null) DateUtil.getFormattedDate(
                document.dateOfBirth,
                "yyyy-MM-dd",
                "dd MMM yyyy"
            ) else null
        )
    }

    private fun disableIDAndDateFields() {
        // The safe call makes this a no-op when no component was filled in.
        datesAndIDHandler?.disableAllFields()
    }

    private fun enableIDAndDateFields() {
        datesAndIDHandler?.enableAllFields()
    }

    /**
     * download observer
     */
    private inner class DownloadObserver :
        EventResourceObserver<DownloadResponse>(handler = this@IDPreviewFg) {
        override fun success(data: DownloadResponse?) {
            super.success(data)
            data?.let {
                val fileUri = Uri.fromFile(it.file)
                findNavController().navigate(NavGraphDirections.renderPDFDocument(fileUri))
            }
        }
    }

    /**
     * The layout must contain the preview card and all three field components, because the code
     * looks them up by id.
     */
    override fun getLayoutId() = R.layout.fg_id_preview
}
