package `in`.gov.braterex.digitalsky.user.ui.common.doc_handler

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Renders one page of a PDF at a time for RenderDocumentFg. pageInfo holds the shown page index
 * (from 0) and the page count. Pages are rendered on the calling thread, so a file that cannot be
 * opened throws from setURI, where the fragment catches it.
 */
class PdfRendererVM : ViewModel() {

    private val _pageInfo = MutableLiveData<Pair<Int, Int>>()
    val pageInfo: LiveData<Pair<Int, Int>> = _pageInfo

    private val _pageBitmap = MutableLiveData<Bitmap>()
    val pageBitmap: LiveData<Bitmap> = _pageBitmap

    private val _previousEnabled = MutableLiveData<Boolean>()
    val previousEnabled: LiveData<Boolean> = _previousEnabled

    private val _nextEnabled = MutableLiveData<Boolean>()
    val nextEnabled: LiveData<Boolean> = _nextEnabled

    private var fileDescriptor: ParcelFileDescriptor? = null
    private var pdfRenderer: PdfRenderer? = null
    private var currentPage: PdfRenderer.Page? = null

    /**
     * Opens the document and shows its first page. A null descriptor throws.
     */
    fun setURI(fd: ParcelFileDescriptor?) {
        closeRenderer()
        val descriptor = fd ?: throw IllegalArgumentException("No file descriptor to render")
        fileDescriptor = descriptor
        pdfRenderer = PdfRenderer(descriptor)
        showPage(0)
    }

    fun showPrevious() {
        val index = currentPage?.index ?: return
        if (index > 0) showPage(index - 1)
    }

    fun showNext() {
        val renderer = pdfRenderer ?: return
        val index = currentPage?.index ?: return
        if (index + 1 < renderer.pageCount) showPage(index + 1)
    }

    private fun showPage(index: Int) {
        val renderer = pdfRenderer ?: return
        currentPage?.close()
        val page = renderer.openPage(index)
        currentPage = page
        val bitmap = Bitmap.createBitmap(page.width, page.height, Bitmap.Config.ARGB_8888)
        // PDF pages have no background of their own.
        bitmap.eraseColor(Color.WHITE)
        page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
        _pageBitmap.value = bitmap
        _pageInfo.value = Pair(index, renderer.pageCount)
        _previousEnabled.value = index > 0
        _nextEnabled.value = index + 1 < renderer.pageCount
    }

    private fun closeRenderer() {
        currentPage?.close()
        currentPage = null
        pdfRenderer?.close()
        pdfRenderer = null
        fileDescriptor?.close()
        fileDescriptor = null
    }

    override fun onCleared() {
        super.onCleared()
        closeRenderer()
    }
}
