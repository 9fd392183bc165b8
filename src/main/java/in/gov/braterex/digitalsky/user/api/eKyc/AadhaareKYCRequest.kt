/*
 * Bundles the file Uri, name, media type, contact details and passcode for an eKYC upload.
 */
package `in`.gov.braterex.digitalsky.user.api.eKyc

import android.net.Uri
import okhttp3.MediaType

data class AadhaareKYCRequest(
    val fileUri: Uri,
    val fileName: String,
    val email: String,
    val mobile: String,
    val passcode: String,
    val contentType: MediaType
)
