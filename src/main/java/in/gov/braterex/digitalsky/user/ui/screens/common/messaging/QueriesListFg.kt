/*
 * Shows the query thread between the user and one authority for a single application, and lets the
 * user raise a new query or answer an open one, optionally with an attached file. onCreate takes
 * the application and owner from the navigation arguments and keeps only that authority's queries,
 * sorted oldest first. Card and list callbacks pass actions to QueryVM, which raises, answers and
 * uploads, and to DownloadVM, which fetches documents. Inner observers handle each result, change
 * the local queries list and refresh both the list and the card. An answer with an attachment is
 * sent only after the upload succeeds, through onDocumentUploaded.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.common.messaging

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController

import `in`.gov.braterex.digitalsky.user.R
import `in`.gov.braterex.digitalsky.user.api.common.DocumentData
import `in`.gov.braterex.digitalsky.user.api.dashboard.ApplicationStatus
import `in`.gov.braterex.digitalsky.user.api.dashboard.Owner
import `in`.gov.braterex.digitalsky.user.api.dashboard.queries.Query
import `in`.gov.braterex.digitalsky.user.api.download.DownloadResponse
import `in`.gov.braterex.digitalsky.user.api.multipart.UploadResponse
import `in`.gov.braterex.digitalsky.user.logging.CentralLog
import `in`.gov.braterex.digitalsky.user.network.utils.EventResourceObserver
import `in`.gov.braterex.digitalsky.user.platform.EncryptedPrefsUtils
import `in`.gov.braterex.digitalsky.user.ui.common.download.DownloadVM
import `in`.gov.braterex.digitalsky.user.ui.common.dscamera.DSCameraActivity
import `in`.gov.braterex.digitalsky.user.ui.common.md.Application
import `in`.gov.braterex.digitalsky.user.ui.common.md.Status
import `in`.gov.braterex.digitalsky.user.ui.components.baselist.BaseListFragment
import `in`.gov.braterex.digitalsky.user.ui.components.baselist.GenericFilter
import `in`.gov.braterex.digitalsky.user.ui.components.genericadapter.BaseViewHolder
import `in`.gov.braterex.digitalsky.user.ui.custom.RaiseQueryCardItem
import `in`.gov.braterex.digitalsky.user.ui.screens.common.messaging.helpers.QueryItemClickListener
import `in`.gov.braterex.digitalsky.user.ui.screens.common.messaging.helpers.QueryItemHolder
import `in`.gov.braterex.digitalsky.user.ui.screens.common.messaging.helpers.QueryStatus
import `in`.gov.braterex.digitalsky.user.ui.screens.common.messaging.helpers.RaiseQueryCardClickListener
import `in`.gov.braterex.digitalsky.user.ui.screens.common.messaging.vm.QueryVM
import `in`.gov.braterex.digitalsky.user.utils.AlertDialogUtils
import `in`.gov.braterex.digitalsky.user.utils.AppUtils
import `in`.gov.braterex.digitalsky.user.utils.DateUtil
import `in`.gov.braterex.digitalsky.user.utils.textAsString
import `in`.gov.braterex.digitalsky.user.utils.visible

import java.text.SimpleDateFormat

/**
 * Acts as both the list's item click listener and the raise-query card's listener, so the holders
 * and the card call back into this fragment.
 */
class QueriesListFg : BaseListFragment<Query>(),
    QueryItemClickListener<Query>,
    RaiseQueryCardClickListener {

    /**
     * Both view models are built by the shared baseViewModelFactory and scoped to this fragment
     * through viewModels.
     */
    private val mQueryVM by viewModels<QueryVM> { baseViewModelFactory }

    private val downloadVM by viewModels<DownloadVM> { baseViewModelFactory }

    private lateinit var application: Application

    private lateinit var mOwner: Owner

    /**
     * The owner's server-side name is used both to filter the thread and as involvingAuthority on
     * new queries.
     */
    private lateinit var mAdminType: String

    /**
     * Backing data for the base list through getList; the observers add items or change them in
     * place before calling updateList.
     */
    private var queries = arrayListOf<Query>()

    /**
     * Set in onActivityResult and passed to userSelectedImage so the view model knows where the
     * attachment came from.
     */
    private var isImageFromCamera = false

    /**
     * Path string from the camera screen's result extra; it is null when that extra is missing.
     */
    private var mCameraFilePathReceived: String? = ""

    private lateinit var mRaiseQueryCardItem: RaiseQueryCardItem

    private lateinit var mProgressBarText: TextView

    companion object {
        /**
         * Request code for the document picker; the camera screen uses the literal 2021.
         */
        private const val REQUEST_DOC = 103
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        QueriesListFgArgs.fromBundle(requireArguments()).let {
            application = it.applicationItem
            mOwner = it.owner
            mAdminType = mOwner.ownerNameForServer

            // This is true only when the list is non-null and non-empty; otherwise queries stays
            // empty and the empty text is shown.
            if (application.queries?.isNotEmpty() == true) {
                queries = ArrayList(application.queries!!)
                // filter returns a new list, which is cast back to ArrayList so that later code
                // can sort and add to it.
                queries = queries.filter { it.involvingAuthority == mAdminType } as ArrayList<Query>
                if (queries.size > 1) {
                    queries.sortBy {
                        // Ascending sort puts the newest query last, which matches the scroll to
                        // the last position. Every raisedOn must be non-null here. The quoted 'Z'
                        // is matched literally, so all timestamps are read in the device zone and
                        // keep their order.
                        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").parse(it.raisedOn!!).time
                    }
                }
            }
        }
    }

    override fun initialize(baseView: View) {
        // The progress text and the card are set up before super.initialize, and the card gets
        // this fragment as its listener.
        mProgressBarText = baseView.findViewById<TextView>(R.id.pbText).apply {
            text = getString(R.string.loading_details)
        }
        mRaiseQueryCardItem = baseView.findViewById<RaiseQueryCardItem>(R.id.raise_query_card_view).also {
            it.visible()
            it.initialize(this)
        }
        baseView.setBackgroundColor(requireContext().getColor(R.color.serialNoListBackgroundColor))
        super.initialize(baseView)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setScreenTitleAndSubTitle(getString(R.string.raise_a_query), application.applicationID)
        setListDivider()
        updateQueryCardItemStatus()

        // Observers are tied to viewLifecycleOwner, so they stop receiving results once the view
        // is destroyed.
        mQueryVM.queryId.observe(viewLifecycleOwner, RaiseAQueryObserver().observer)
        mQueryVM.answerQueryResponse.observe(viewLifecycleOwner, AnswerQueryObserver().observer)
        downloadVM.downloadResponse.observe(viewLifecycleOwner, DownloadObserver().observer)
    }

    /**
     * Sets the card's state from the first open query for this authority. If the current user
     * raised it, the card shows it as raised. If someone else raised it, the card shows it as
     * pending so the user can answer. If there is no open query, the card shows it as answered.
     * The verified or approved check runs last, so onQueryClosed overrides any earlier state.
     */
    private fun updateQueryCardItemStatus() {
        queries.firstOrNull { it.getQueryStatus() == QueryStatus.OPEN && it.involvingAuthority == mAdminType }?.run {
            // The raiser is compared with the user id stored under SHARED_IAM_ID.
            if (queryRaisedBy == EncryptedPrefsUtils.getStringFromPrefs("SHARED_IAM_ID", "")) {
                mRaiseQueryCardItem.onQueryRaised()
            } else {
                mRaiseQueryCardItem.onQueryPending(this)
            }
        } ?: run {
            mRaiseQueryCardItem.onQueryAnswered()
        }

        if (queries.size > 1) {
            // With two or more items the list scrolls to the newest one; with one item it is
            // already in view.
            scrollToPosition(queries.size - 1)
        }

        if (mOwner.status == Status.VERIFIED.name || mOwner.status == ApplicationStatus.APPROVED.status) {
            mRaiseQueryCardItem.onQueryClosed()
        }
    }

    /**
     * The holder is inflated without a parent, and the cast is unchecked because QueryItemHolder
     * is typed for Query.
     */
    override fun <T> getHolder(): BaseViewHolder<T>  = @Suppress("UNCHECKED_CAST") QueryItemHolder(View.inflate(requireContext(), R.layout.query_list_item, null)) as BaseViewHolder<T>

    override fun getListItemClickListener(): QueryItemClickListener<Query> = this

    override fun <T> getList(): List<T>  = queries as List<T>

    override fun getGenericFilterList(): List<GenericFilter> = listOf()

    override fun searchHint(): String = getString(R.string.search_message)

    override fun textForEmpty(): String {
        // A non-empty backing list with nothing shown gives the no-match text; an empty thread
        // gives the empty-list message.
        return if (queries.size > 0) getString(R.string.no_query_found) else getString(R.string.query_list_empty_message)
    }

    /**
     * Only the first document's id is downloaded; DownloadObserver opens the result.
     */
    override fun onViewDocClick(item: Query) {
        item.documents?.run {
            if (isNotEmpty()) {
                get(0).documentId?.let { downloadVM.setDocID(it, DocumentData(null, null, null)) }
            }
        }
    }

    /**
     * A non-null openQuery means the user is replying, so the text is stored as its answer. With
     * an attachment the upload runs first and the answer follows via onDocumentUploaded. A null
     * openQuery raises a new query, and its id comes back through RaiseAQueryObserver.
     */
    override fun onSendQueryClick(query: String, openQuery: Query?) {
        openQuery?.also {
            it.answer = query
            if (mRaiseQueryCardItem.isAttachmentAvailable()) {
                updateCameraPickedDetailsInVM()
            } else {
                sendAnswer(it)
            }
        } ?: run {
            mProgressBarText.text = getString(R.string.sending_query)
            mQueryVM.setQuery(
                application.referenceId,
                Query(
                    applicationId = application.referenceId,
                    involvingAuthority = mAdminType,
                    query = query
                )
            )
        }
    }

    /**
     * Builds a fresh Query that copies the open one's fields; it.id must be non-null because the
     * answer endpoint is keyed by it.
     */
    private fun sendAnswer(it: Query) {
        mProgressBarText.text = getString(R.string.sending_reply)
        mQueryVM.setAnswer(
            application.referenceId, it.id!!,
            Query(
                applicationId = application.referenceId,
                id = it.id,
                queryRaisedBy = it.queryRaisedBy,
                involvingAuthority = it.involvingAuthority,
                query = it.query,
                documents = it.documents,
                answer = it.answer
            )
        )
    }

    override fun onRaiseQueryButtonClick() {
        hideEmptyText()
    }

    override fun onDocumentUploaded(openQuery: Query) {
        sendAnswer(openQuery)
    }

    override fun onAttachmentClick() {
        // Accepts any type at first, then EXTRA_MIME_TYPES narrows the picker to PDF, PNG and
        // JPEG.
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
            .setType("*/*")
            .addCategory(Intent.CATEGORY_OPENABLE)
        val mimeTypes = arrayOf("application/pdf", "image/png", "image/jpg", "image/jpeg")
        intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)
        startActivityForResult(intent, REQUEST_DOC)
    }

    override fun onCameraClick() {
        try {
            // A failure to start the camera screen is only logged.
            startActivityForResult(Intent(context, DSCameraActivity::class.java), 2021)
        } catch (e: java.lang.Exception) {
            CentralLog.e("Tag", "invokeCamera() ex = $e")
        }
    }

    /**
     * Both branches end in showTitleAlert with the chosen Uri. The camera branch relies on the
     * path extra, not on resultCode. The outer try logs any exception.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, resultData: Intent?) {
        try {
            when (requestCode) {
                REQUEST_DOC -> {
                    if (resultCode == Activity.RESULT_OK) {
                        resultData?.data?.let { uri ->
                            isImageFromCamera = false
                            showTitleAlert(uri)
                        }
                    }
                }

                // Result of the in-app camera screen
                2021 -> {
                    mCameraFilePathReceived = resultData?.getStringExtra("CAM_FILE_PATH_KEY")
                    mCameraFilePathReceived?.run {
                        try {
                            isImageFromCamera = true
                            val uri = Uri.parse(mCameraFilePathReceived)
                            showTitleAlert(uri)
                        } catch (ex: Exception) {
                            CentralLog.e("TAG", "Error in getting image from camera $ex")
                        }
                    }
                }

                else -> super.onActivityResult(requestCode, resultCode, resultData)
            }
        } catch (e: Exception) {
            CentralLog.e("TAG", "onActivityResult EX = $e")
        }
    }

    private fun showTitleAlert(uri: Uri) {
        requireContext().apply {
            // The dialog asks for a title, and the callback gives the Uri and the entered title to
            // the card, which later returns them from getSelectedURIAndTitle.
            AlertDialogUtils.showQueryTitleAlert(this, { mRaiseQueryCardItem.displayAttachment(uri, it) }, getString(R.string.message_title))
        }
    }

    /**
     * The upload needs a selected Uri and an open query with an id; otherwise the !! calls throw.
     * The camera flag picks how the view model treats the Uri.
     */
    private fun updateCameraPickedDetailsInVM() {
        val resource = mRaiseQueryCardItem.getSelectedURIAndTitle()
        mProgressBarText.text = getString(R.string.uploading_attachment)
        mQueryVM.userSelectedImage(
            resource.first!!,
            AppUtils.getFileNameFromUri(resource.first!!, requireContext()), isImageFromCamera,
            resource.second, mRaiseQueryCardItem.getOpenQuery()!!.id!!, application.referenceId
        )
        mQueryVM.uploadResponse.observe(viewLifecycleOwner, UploadObserver().observer)
    }

    private inner class DownloadObserver : EventResourceObserver<DownloadResponse>(handler = this@QueriesListFg) {
        override fun success(data: DownloadResponse?) {
            super.success(data)
            data?.let {
                AppUtils.openDownloadedFile(findNavController(), it)
            }
        }
    }

    private inner class RaiseAQueryObserver : EventResourceObserver<String>(handler = this@QueriesListFg) {
        override fun success(data: String?) {
            super.success(data)
            data?.let {
                AppUtils.hideSoftKeyboard(requireContext(), mRaiseQueryCardItem)
                // Adds the new query locally, without a reload. It uses the server id, the current
                // user as raiser, the typed text, OPEN status, and the current time in the format
                // that onCreate parses. updateQueryCardItemStatus then finds it as the user's own
                // open query.
                queries.add(Query(
                    id = it,
                    applicationId = application.referenceId,
                    queryRaisedBy = EncryptedPrefsUtils.getStringFromPrefs("SHARED_IAM_ID", ""),
                    involvingAuthority = mAdminType,
                    query = mRaiseQueryCardItem.editQuery().textAsString(),
                    status = QueryStatus.OPEN.status,
                    raisedOn = DateUtil.getFormattedDate(DateUtil.todayDateInMilliSecond(), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
                ))
                updateList()
                updateQueryCardItemStatus()
            } ?: run {
                // A success without an id is treated as a failure and shows the generic error.
                showAlert(getString(R.string.generic_api_error), R.string.ok)
            }
        }

        override fun error(msg: String?, data: String?, ex: Throwable?) {
            super.error(msg, data, ex)
            msg?.apply {
                showAlert(this, R.string.ok)
            }
        }
    }

    private inner class AnswerQueryObserver : EventResourceObserver<Void>(handler = this@QueriesListFg) {
        override fun success(data: Void?) {
            super.success(data)
            AppUtils.hideSoftKeyboard(requireContext(), mRaiseQueryCardItem)
            // Marks the card's open query closed in place, with answerer, time and text, so the
            // refresh shows it answered and the card moves on to any other open query.
            mRaiseQueryCardItem.getOpenQuery()?.apply {
                queryAnsweredBy = EncryptedPrefsUtils.getStringFromPrefs("SHARED_IAM_ID", "")
                status = QueryStatus.CLOSED.status
                answeredOn = DateUtil.getFormattedDate(System.currentTimeMillis(), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
                answer = mRaiseQueryCardItem.editQuery().textAsString()
            }
            updateList()
            updateQueryCardItemStatus()
        }

        override fun error(msg: String?, data: Void?, ex: Throwable?) {
            super.error(msg, data, ex)
            msg?.apply {
                showAlert(this, R.string.ok)
            }
        }
    }

    private inner class UploadObserver : EventResourceObserver<UploadResponse>(handler = this@QueriesListFg) {
        override fun loading(data: UploadResponse?) {
            super.loading(data)
            // Missing progress shows as 0%, and fractional progress is cut by toInt.
            fileUploadProgress(data?.progress?.toInt() ?: 0)
        }

        override fun success(data: UploadResponse?) {
            super.success(data)
            // The card gets the server uuid of the uploaded file, which leads on to
            // onDocumentUploaded.
            data?.uuidFromServer?.run {
                mRaiseQueryCardItem.documentUploaded(this)
            }
        }

        override fun error(msg: String?, data: UploadResponse?, ex: Throwable?) {
            super.error(msg, data, ex)
            // The progress text is reset to 0%, and the server message is shown if there is one,
            // else the default message.
            fileUploadProgress(0)
            if (TextUtils.isEmpty(msg)) showUploadAlert()
            else showUploadAlert(msg!!)
        }
    }

    private fun fileUploadProgress(progress: Int) {
        // For example, a progress of 42 shows the uploading text followed by 42%.
        mProgressBarText.text = "${getString(R.string.uploading_attachment)}$progress%"
    }

    private fun showUploadAlert(message: String = getString(R.string.general_api_error)) {
        // Retry reruns updateCameraPickedDetailsInVM with the Uri and title the card still holds.
        showAlert(message, R.string.retry, DialogInterface.OnClickListener { di, _ ->
            updateCameraPickedDetailsInVM()
            di.dismiss()
        })
    }
}
