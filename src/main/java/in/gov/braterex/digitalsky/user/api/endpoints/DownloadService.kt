/*
 * Streams a stored media file, identified by id, as a raw response body.
 */
package `in`.gov.braterex.digitalsky.user.api.endpoints

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Path
import retrofit2.http.Streaming

@JvmSuppressWildcards
interface DownloadService {
    @GET("medias/{id}")
    @Streaming
    fun downloadFile(@HeaderMap headers:Map<String,Any>,
                     @Path(value= "id",encoded = true)id: String?): Call<ResponseBody?>
}
