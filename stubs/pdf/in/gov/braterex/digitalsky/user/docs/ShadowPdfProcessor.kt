/*
 * Stand-in for the device's PDF engine under Robolectric (a test shadow of PdfRenderer's PdfProcessor); see the class comment.
 */
package `in`.gov.braterex.digitalsky.user.docs

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.Rect
import android.os.ParcelFileDescriptor
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.io.FileInputStream
import java.io.IOException

/**
 * Stand-in for the device's PDF engine (pdfium behind PdfRenderer's PdfProcessor), which Robolectric does not
 * have: reads the file's page objects and their MediaBox sizes; rendering leaves a page blank.
 */
@Implements(className = "android.graphics.pdf.PdfProcessor", isInAndroidSdk = false, minSdk = 35)
class ShadowPdfProcessor {
    private val sizes = ArrayList<Pair<Int, Int>>()

    @Implementation
    fun create(input: ParcelFileDescriptor, params: android.graphics.pdf.LoadParams?) {
        // Not closed: closing the stream would close the descriptor PdfRenderer owns.
        val text = FileInputStream(input.fileDescriptor).readBytes().toString(Charsets.ISO_8859_1)
        if (!text.startsWith("%PDF")) throw IOException("file not in PDF format or corrupted")
        for (page in Regex("""/Type\s*/Page(?!s)[^>]*""").findAll(text)) {
            val box = Regex("""/MediaBox\s*\[\s*([\d.]+)\s+([\d.]+)\s+([\d.]+)\s+([\d.]+)""").find(page.value)?.groupValues
            sizes.add(if (box == null) 612 to 792 else (box[3].toFloat() - box[1].toFloat()).toInt() to (box[4].toFloat() - box[2].toFloat()).toInt())
        }
    }

    @Implementation fun getNumPages() = sizes.size
    @Implementation fun getPageWidth(page: Int) = sizes[page].first
    @Implementation fun getPageHeight(page: Int) = sizes[page].second
    @Implementation fun retainPage(page: Int) {}
    @Implementation fun releasePage(page: Int) {}
    @Implementation fun ensurePdfDestroyed() {}

    @Implementation
    fun renderPage(page: Int, bitmap: Bitmap, clip: Rect?, transform: Matrix?, params: android.graphics.pdf.RenderParams?, forPrinting: Boolean) {}
}
