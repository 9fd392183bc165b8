/*
 * Provides a base screen for reviewing one application: it shows a header with approve and reject
 * buttons, an options-menu shortcut to the message list, and a list of identity documents that
 * open a preview when tapped. Subclasses supply the header view, its data and a status callback;
 * initialize wires these together and must run before the menu or any document method is used.
 * Incoming document models are copied into mIDDocs and added to mIdentityProofs. A tap sends back
 * a type ordinal, which is resolved against mIDDocs again before the preview is opened.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.common

import android.net.Uri
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View

import androidx.navigation.fragment.findNavController

import `in`.gov.braterex.digitalsky.user.NavGraphDirections
import `in`.gov.braterex.digitalsky.user.R
import `in`.gov.braterex.digitalsky.user.api.common.Document
import `in`.gov.braterex.digitalsky.user.api.common.DocumentModel
import `in`.gov.braterex.digitalsky.user.platform.BaseFragment
import `in`.gov.braterex.digitalsky.user.ui.common.doc_preview.PreviewDocArgs
import `in`.gov.braterex.digitalsky.user.ui.common.doc_preview.PreviewDocType
import `in`.gov.braterex.digitalsky.user.ui.common.md.Application
import `in`.gov.braterex.digitalsky.user.ui.common.md.Status
import `in`.gov.braterex.digitalsky.user.ui.custom.ApplicationDetailHeaderWithActions
import `in`.gov.braterex.digitalsky.user.ui.custom.OneOrMoreDocIDsWithTitle
import `in`.gov.braterex.digitalsky.user.ui.custom.helpers.ApplicationHeaderData
import `in`.gov.braterex.digitalsky.user.utils.AppUtils

abstract class BaseApplicationDetailsFg : BaseFragment() {

    private lateinit var mApplicationHeader: ApplicationDetailHeaderWithActions
    private lateinit var mApplicationHeaderData: ApplicationHeaderData
    /**
     * Subclasses must assign this before calling parseAndDisplayDocuments, which reads it without
     * a check.
     */
    protected lateinit var mIdentityProofs: OneOrMoreDocIDsWithTitle

    private lateinit var mApplication: Application
    /**
     * Holds the documents from the last parseAndDisplayDocuments call; getDocument searches it
     * when a document entry is tapped.
     */
    protected var mIDDocs: MutableList<Document> = mutableListOf()

    /**
     * setHasOptionsMenu makes the fragment receive onCreateOptionsMenu. The header view and its
     * data are fetched first because setUpApplicationHeader reads both.
     */
    override fun initialize(baseView: View) {
        setHasOptionsMenu(true)
        mApplicationHeader = getApplicationHeader()

        mApplicationHeaderData = getApplicationHeaderData()

        setUpApplicationHeader()
    }

    private fun setUpApplicationHeader() {
        mApplication = mApplicationHeaderData.application
        // Both button lambdas read mApplicationHeaderData when clicked, not when passed here, so
        // they follow any later updateApplicationHeaderData call.
        mApplicationHeader.initialize(mApplicationHeaderData, approveBtnAction, rejectBtnAction)
        onApplicationUpdate(mApplication.status)
    }

    /**
     * Replaces the data and reruns the setup on the same header view, so the header is
     * re-initialized and onApplicationUpdate fires again with the new status.
     */
    fun updateApplicationHeaderData(applicationHeaderData: ApplicationHeaderData) {
        mApplicationHeaderData = applicationHeaderData
        setUpApplicationHeader()
    }

    /**
     * The Int argument is ignored. A non-null approveAction takes precedence; only when it is null
     * does the button go through the confirmation dialog, with the text, message and remark flag
     * from the header data.
     */
    private val approveBtnAction: (Int) -> Unit = {
        if (mApplicationHeaderData.approveAction == null) {
            navigateToConfirmationDialog(
                btnText = mApplicationHeaderData.approveBtnText,
                remarkRequired = mApplicationHeaderData.isApproveRemarkRequired,
                action = APPROVE_ACTION,
                message = mApplicationHeaderData.approveMessage,
            )
        } else {
            mApplicationHeaderData.approveAction?.invoke()
        }
    }

    /**
     * Mirrors approveBtnAction with the reject fields and REJECT_ACTION.
     */
    private val rejectBtnAction: (Int) -> Unit = {
        if (mApplicationHeaderData.rejectAction == null) {
            navigateToConfirmationDialog(
                btnText = mApplicationHeaderData.rejectBtnText,
                remarkRequired = mApplicationHeaderData.isRejectRemarkRequired,
                action = REJECT_ACTION,
                message = mApplicationHeaderData.rejectMessage,
            )
        } else {
            mApplicationHeaderData.rejectAction?.invoke()
        }
    }

    abstract fun getApplicationHeaderData(): ApplicationHeaderData
    abstract fun getApplicationHeader(): ApplicationDetailHeaderWithActions

    abstract fun onApplicationUpdate(status: Status)

    protected fun navigateToConfirmationDialog(
        btnText: String, remarkRequired: Boolean, action: Int,
        message: String,
    ) {
    }

    /**
     * Menu
     * only for pending status show menu
     * @param menu
     */
    override fun onCreateOptionsMenu(
        menu: Menu,
        inflater: MenuInflater,
    ) {
        inflater.inflate(R.menu.menu_message, menu)
        val menuItem = menu.findItem(R.id.action_message)
        // Show menu icon only for pending status
        menuItem.isVisible = if (this::mApplication.isInitialized) {
            mApplication.status == Status.PENDING
        } else false
    }

    /**
     * Menu on click listener
     * @param item
     * @return
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_message -> {
                AppUtils.navigateToMessageList(findNavController(), mApplication)
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Only the exact string "MANUALLY_VERIFIED" maps to VERIFIED; any other value, including
     * unknown ones, is shown as PENDING.
     */
    private fun getStatus(documentStatus: String): Status {
        return when (documentStatus) {
            "MANUALLY_VERIFIED" -> Status.VERIFIED
            else -> Status.PENDING
        }
    }

    /**
     * Clearing both the view and mIDDocs first makes repeated calls replace the list rather than
     * append to it. A null id becomes an empty string, and no file name or file URI is set here.
     */
    protected fun parseAndDisplayDocuments(docs: List<DocumentModel>) {
        var count = 0
        mIdentityProofs.removeDocuments()
        mIDDocs.clear()
        docs.forEach { document ->
            mIDDocs.add(
                Document(
                    id = document.id ?: "",
                    documentNumber = document.documentNumber,
                    documentType = document.documentType,
                    documentStatus = document.documentStatus,
                    fileName = "",
                    dateOfBirth = document.dateOfBirth,
                    validUntil = document.validUntil,
                    dateOfIssue = document.dateOfIssue,
                    placeOfIssue = document.placeOfIssue,
                    visaType = document.documentSubType,
                    countryOfIssue = document.issuingAuthority,
                    fileUri = Uri.EMPTY,
                ),
            )

            // mIDDocs.last() is the Document created just above for this model. A type that
            // matches no known string is passed as NOT_AN_IDENTITY_PROOF, with an empty display
            // name.
            mIdentityProofs.addID(
                getDocumentType(document.documentType),
                mIDDocs.last(),
                getNameFromType(document.documentType),
                idClickCallback,
                status = getStatus(document.documentStatus),
            )
            count += 1
        }
        // count ends equal to docs.size, so three models put 3 into the formatted header string.
        mIdentityProofs.title().header()
            .text = getString(R.string.documents_submitted).format(count)
    }

    /**
     * Turns the ordinal from a tapped entry back into a PreviewDocType. Any ordinal not listed
     * falls back to EDUCATION_QUALIFICATION. If mIDDocs holds no document of that type, the
     * callback returns without navigating.
     */
    val idClickCallback: (Int) -> Unit = click@{ type ->
        val id: PreviewDocType = when (type) {
            PreviewDocType.E_SAHAJ.ordinal -> PreviewDocType.E_SAHAJ
            PreviewDocType.VISA.ordinal -> PreviewDocType.VISA
            PreviewDocType.AADHAAR.ordinal -> PreviewDocType.AADHAAR
            PreviewDocType.PUBLIC_KEY.ordinal -> PreviewDocType.PUBLIC_KEY
            PreviewDocType.DRIVING_LICENSE.ordinal -> PreviewDocType.DRIVING_LICENSE
            PreviewDocType.INDIAN_PASSPORT.ordinal -> PreviewDocType.INDIAN_PASSPORT
            PreviewDocType.GST.ordinal -> PreviewDocType.GST
            PreviewDocType.CIN.ordinal -> PreviewDocType.CIN
            PreviewDocType.PAN.ordinal -> PreviewDocType.PAN
            PreviewDocType.TENTH_MARK_SHEET.ordinal -> PreviewDocType.TENTH_MARK_SHEET
            PreviewDocType.FOREIGN_PASSPORT.ordinal -> PreviewDocType.FOREIGN_PASSPORT
            PreviewDocType.EDUCATION_QUALIFICATION.ordinal -> PreviewDocType.EDUCATION_QUALIFICATION
            PreviewDocType.AUTHORIZATION_LETTER.ordinal -> PreviewDocType.AUTHORIZATION_LETTER
            else -> PreviewDocType.EDUCATION_QUALIFICATION
        }
        val doc = getDocument(id) ?: return@click
        val args = PreviewDocArgs(doc, id)
        val action = NavGraphDirections.previewIDProof(args)
        findNavController().navigate(action)
    }

    /**
     * Several backend spellings share one label: DRIVER_LICENSE and DRIVING_LICENSE,
     * EDUCATION_QUALIFICATION and EDUCATIONAL_QUALIFICATION, E_SAHAJ and
     * ESAHAJ_SECURITY_CLEARANCE. EMPLOYMENT_PROOF has a label here but no mapping in
     * getDocumentType.
     */
    private fun getNameFromType(type: String?): String {
        return when (type) {
            "DRIVING_LICENSE" -> getString(R.string.driving_license)
            "DRIVER_LICENSE" -> getString(R.string.driving_license)
            "AADHAAR" -> getString(R.string.aadhar)
            "PAN" -> getString(R.string.pan)
            "GST" -> getString(R.string.gst)
            "CIN" -> getString(R.string.cin)
            "E_SAHAJ" -> getString(R.string.esahaj)
            "INDIAN_PASSPORT" -> getString(R.string.indian_passport)
            "FOREIGN_PASSPORT" -> getString(R.string.foreign_passport)
            "VISA" -> getString(R.string.visa)
            "EDUCATION_QUALIFICATION" -> getString(R.string.educational_qualification)
            "EMPLOYMENT_PROOF" -> getString(R.string.employment_proof)
            "AUTHORIZATION_LETTER" -> getString(R.string.authorization_letter)
            "TENTH_MARK_SHEET" -> getString(R.string.tenth_marksheet_text)
            "EDUCATIONAL_QUALIFICATION" -> getString(R.string.educational_qualification)
            "ESAHAJ_SECURITY_CLEARANCE" -> getString(R.string.esahaj)
            else -> ""
        }
    }

    /**
     * Must use the same string-to-type mapping that getDocument relies on, because a tap is
     * resolved by running each stored document's type string through this function again.
     */
    private fun getDocumentType(type: String?): Int {
        return when (type) {
            "DRIVING_LICENSE" -> PreviewDocType.DRIVING_LICENSE.ordinal
            "DRIVER_LICENSE" -> PreviewDocType.DRIVING_LICENSE.ordinal
            "AADHAAR" -> PreviewDocType.AADHAAR.ordinal
            "PAN" -> PreviewDocType.PAN.ordinal
            "GST" -> PreviewDocType.GST.ordinal
            "CIN" -> PreviewDocType.CIN.ordinal
            "E_SAHAJ" -> PreviewDocType.E_SAHAJ.ordinal
            "INDIAN_PASSPORT" -> PreviewDocType.INDIAN_PASSPORT.ordinal
            "FOREIGN_PASSPORT" -> PreviewDocType.FOREIGN_PASSPORT.ordinal
            "VISA" -> PreviewDocType.VISA.ordinal
            "EDUCATION_QUALIFICATION" -> PreviewDocType.EDUCATION_QUALIFICATION.ordinal
            "AUTHORIZATION_LETTER" -> PreviewDocType.AUTHORIZATION_LETTER.ordinal
            "TENTH_MARK_SHEET" -> PreviewDocType.TENTH_MARK_SHEET.ordinal
            "EDUCATIONAL_QUALIFICATION" -> PreviewDocType.EDUCATION_QUALIFICATION.ordinal
            "ESAHAJ_SECURITY_CLEARANCE" -> PreviewDocType.E_SAHAJ.ordinal
            else -> NOT_AN_IDENTITY_PROOF
        }
    }

    private fun getDocument(type: PreviewDocType): Document? {
        mIDDocs.forEach {
            val documentType = it.documentType
            // This returns the first document whose type string maps to the same ordinal, so a
            // document stored as "DRIVER_LICENSE" is found for DRIVING_LICENSE. When two documents
            // share a type, the first one stored wins.
            if (documentType != null && getDocumentType(documentType) == type.ordinal) {
                return it
            }
        }
        return null
    }

    companion object {
        /**
         * Enum ordinals are never negative, so this value cannot match any PreviewDocType ordinal
         * in getDocument or idClickCallback.
         */
        private const val NOT_AN_IDENTITY_PROOF = -103
        private const val APPROVE_ACTION = 104
        private const val REJECT_ACTION = 105
    }
}
