package `in`.gov.braterex.digitalsky.user.network.vo

import android.text.TextUtils

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException

import `in`.gov.braterex.digitalsky.user.R
import `in`.gov.braterex.digitalsky.user.app.DigitalSkyApp
import `in`.gov.braterex.digitalsky.user.exceptions.NoConnectivityException
import `in`.gov.braterex.digitalsky.user.network.vo.Status.ERROR
import `in`.gov.braterex.digitalsky.user.network.vo.Status.LOADING
import `in`.gov.braterex.digitalsky.user.network.vo.Status.SUCCESS
import `in`.gov.braterex.digitalsky.user.utils.ApiUtils

/**
 * UI-facing wrapper pairing a status with optional data; message and ex are set only by error, and
 * code only by success or error.
 */
data class Resource<out T>(
    val status: Status,
    val data: T?,
    val message: String?,
    val ex: Throwable? = null,
    val code: Int?
) {
    companion object {

        fun <T> success(data: T?, code: Int? = null): Resource<T> =
            Resource(SUCCESS, data, null, null, code)

        fun <T> error(msg: String, data: T?, ex: Throwable? = null, code: Int? = null): Resource<T> {
            val processedError = processErrorMsg(msg, ex)
            // A code from a parsed server error is mapped through ApiUtils and takes precedence
            // over the code passed in; if it maps to null, the passed code is kept.
            val finalCode: Int? = if (processedError.second != null) {
                ApiUtils.getIntCodeForServerError(processedError.second!!) ?: code
            } else {
                code
            }
            return Resource(
                ERROR,
                data,
                processedError.first,
                ex,
                finalCode
            )
        }

        fun <T> loading(data: T?): Resource<T> =
            Resource(LOADING, data, null, null, null)

        /**
         * Tries to parse the error message string received from api response into a <code>ServerError</code> object.
         * If it fails to parse the error, it shows a no-network message for connectivity failures, otherwise the
         * raw message, or a generic error message when the raw message is empty.
         * @param msg: the error msg string to be processed
         * @param ex: the throwable that caused the error, if any
         * @return <code>Pair</code> of the message to be shown to the user and the server error code, if any.
         */
        private fun processErrorMsg(msg: String, ex: Throwable?): Pair<String, String?> {
            try {
                // An empty msg parses to null and yields the generic message; text that is not
                // JSON throws and is handled below.
                val error: ServerError? = Gson().fromJson(msg, ServerError::class.java)
                return if (error != null) {
                    Pair(error.message, error.code)
                } else {
                    Pair(DigitalSkyApp.appContext.getString(R.string.generic_api_error), null)
                }
            } catch (e: JsonSyntaxException) {
                // The no-network message is chosen only when msg is not parseable JSON.
                return if (ex is NoConnectivityException) {
                    Pair(DigitalSkyApp.appContext.getString(R.string.no_network_error), null)
                } else {
                    if (!TextUtils.isEmpty(msg)) Pair(msg, null) else Pair(
                        DigitalSkyApp.appContext.getString(R.string.generic_api_error),
                        null
                    )
                }
            }
        }
    }
}
