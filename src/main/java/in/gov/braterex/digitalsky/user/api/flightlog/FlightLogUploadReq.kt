/*
 * Bundles what an upload needs: a content Uri, file name, permission artifact id and OkHttp media
 * type.
 */
package `in`.gov.braterex.digitalsky.user.api.flightlog

import android.net.Uri
import okhttp3.MediaType

data class  FlightLogUploadReq(val fileUri: Uri,
                               val fileName: String,
                               val permissionArtifactId: String,
                               val contentType: MediaType)
