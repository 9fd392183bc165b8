/*
 * Shows a list of documents passed in through navigation arguments, and when one is tapped,
 * downloads it and opens the result as a PDF. onCreate reads DocumentsListFgArgs from the fragment
 * arguments, so the list and screen title are set before onViewCreated and getList use them. A tap
 * on an item with a documentId registers DownloadObserver on the DownloadVM's downloadResponse and
 * then calls setDocID. A successful non-null response becomes a file Uri and is passed to
 * renderPDFDocument. The screen has no filters and an empty empty-list text, and its rows are
 * built by DocumentViewHolder.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.common

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import `in`.gov.braterex.digitalsky.user.R
import `in`.gov.braterex.digitalsky.user.api.download.DownloadResponse
import `in`.gov.braterex.digitalsky.user.network.utils.EventResourceObserver
import `in`.gov.braterex.digitalsky.user.ui.common.download.DownloadVM
import `in`.gov.braterex.digitalsky.user.ui.components.baselist.BaseListFragment
import `in`.gov.braterex.digitalsky.user.ui.components.baselist.GenericFilter
import `in`.gov.braterex.digitalsky.user.ui.components.genericadapter.BaseViewHolder
import `in`.gov.braterex.digitalsky.user.ui.components.genericadapter.listener.ItemClickListener

class DocumentsListFg : BaseListFragment<DocumentWithActions>() {

    /**
     * Filled in onCreate from the required argument; since it is lateinit, reading it before
     * onCreate would throw.
     */
    private lateinit var documentsAndActions: Array<out DocumentWithActions>

    /**
     * viewModels scopes DownloadVM to this fragment, and baseViewModelFactory from the base class
     * builds it.
     */
    private val viewModel: DownloadVM by viewModels()
    {
        baseViewModelFactory
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requireArguments().let {
            documentsAndActions = DocumentsListFgArgs.fromBundle(it).DOCUMENTSWITHACTIONS
            val screenTitle = DocumentsListFgArgs.fromBundle(it).SCREENTITLE
            // A null or absent SCREENTITLE falls back to the documents string resource.
            this.screenTitle = screenTitle ?: getString(R.string.documents)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setScreenTitleAndSubTitle(screenTitle, "")
    }

    override fun <T> getList(): List<T> {
        return documentsAndActions.toList() as List<T>
    }

    override fun textForEmpty(): String {
        return ""
    }

    override fun searchHint(): String {
        return getString(R.string.search_type, getString(R.string.documents))
    }

    override fun getGenericFilterList(): List<GenericFilter> {
        return emptyList()
    }

    override fun getListItemClickListener(): ItemClickListener<DocumentWithActions> {
        return object : ItemClickListener<DocumentWithActions> {
            override fun onItemClick(item: DocumentWithActions) {
                // Items whose document has no documentId are ignored and start no download.
                item.document.documentId?.let {
                    // The observation is bound to viewLifecycleOwner, so it stops when the
                    // fragment's view is destroyed.
                    viewModel.downloadResponse.observe(viewLifecycleOwner, DownloadObserver().observer)
                    viewModel.setDocID(it, item.document)
                }
            }
        }
    }

    private inner class DownloadObserver : EventResourceObserver<DownloadResponse?>(handler = this@DocumentsListFg) {
        override fun success(data: DownloadResponse?) {
            super.success(data)
            // A null response leaves the screen as it is.
            if (data != null) {
                // Uri.fromFile gives a file Uri for the downloaded file, which is the form
                // renderPDFDocument takes.
                val fileUri = Uri.fromFile(data.file)
                val action = DocumentsListFgDirections.renderPDFDocument(fileUri)
                findNavController().navigate(action)
            }
        }
    }

    override fun <T> getHolder(): BaseViewHolder<T> {
        return DocumentViewHolder(View(requireContext())) as BaseViewHolder<T>
    }
}
