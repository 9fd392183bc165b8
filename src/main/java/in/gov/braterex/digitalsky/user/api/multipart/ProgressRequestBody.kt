/*
 * Streams an InputStream into an OkHttp request body in 2048-byte chunks and publishes the upload
 * percentage through LiveData. Callers observe progress while OkHttp calls writeTo. fileSize is
 * set there from available(), so it stays null until writing starts.
 */
package `in`.gov.braterex.digitalsky.user.api.multipart

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import java.io.InputStream
import okhttp3.MediaType
import okhttp3.RequestBody
import okio.BufferedSink

class ProgressRequestBody(
    private val contentType: MediaType,
    private val inputStream: InputStream
) : RequestBody() {

    companion object {
        private const val DEFAULT_BUFFER_SIZE = 2048
    }

    private val progressLiveData: MutableLiveData<Float> = MutableLiveData()

    var fileSize : Int? = null

    val progress: LiveData<Float>
        get() = progressLiveData

    override fun contentType(): MediaType? = contentType

    /**
     * Returning -1 tells OkHttp the length is unknown, so the body is sent without a fixed
     * Content-Length.
     */
    override fun contentLength(): Long = -1L

    override fun writeTo(sink: BufferedSink) {
        fileSize = inputStream.available()
        val buffer = ByteArray(DEFAULT_BUFFER_SIZE)

        var uploaded = 0L
        inputStream.use { instream ->
            var read: Int = instream.read(buffer)
            var lastPostedProgress = 0f

            while (read != -1) {
                uploaded += read
                sink.write(buffer, 0, read)
                read = instream.read(buffer)
                // Example: 4096 of 10000 bytes gives 40.96. The cap keeps the value at 100 when
                // available() reported fewer bytes than were read.
                val currentProgress = ((uploaded.toFloat() / fileSize?.toFloat()!!) * 100).coerceAtMost(100f)

                // Post only when progress advanced by more than one percent, or on completion
                if (currentProgress - lastPostedProgress > 1 || currentProgress == 100f) {
                    progressLiveData.postValue(currentProgress)
                    lastPostedProgress = currentProgress
                }
            }
        }
    }
}
