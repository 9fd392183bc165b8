package `in`.gov.braterex.digitalsky.user.network.utils

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import `in`.gov.braterex.digitalsky.user.api.endpoints.DigitalSkyIAMService
import `in`.gov.braterex.digitalsky.user.logging.CentralLog
import `in`.gov.braterex.digitalsky.user.network.vo.ServerError
import `in`.gov.braterex.digitalsky.user.platform.EncryptedPrefsUtils
import `in`.gov.braterex.digitalsky.user.utils.ApiUtils
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import org.koin.core.KoinComponent

/**
 *
 * If a request carrying the [x-auth] header fails with status code 401 and server error code INP331 or AUTH002,
 * the token is refreshed synchronously using the refresh token stored in EncryptedShared Prefs
 * and the request is retried with the new access token.
 */
class TokenRefreshInterceptor : Interceptor, KoinComponent {
    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()

        // Only requests carrying x-auth can trigger a refresh, and all other requests pass
        // straight through.
        if (request.header("x-auth") != null) {
            var response = chain.proceed(request)

            if (!response.isSuccessful) {
                // peekBody buffers a copy, so the original response body stays readable for
                // whoever receives it.
                val errorBody = response.peekBody(Long.MAX_VALUE).string()
                // An empty body, or one that is not valid JSON, leaves the failed response as it
                // is.
                if (errorBody.isEmpty()) {
                    return response
                } else {
                    try {
                        val jsonError = Gson().fromJson(errorBody,ServerError::class.java)
                        // A refresh happens only for a 401 with code INP331 or AUTH002, and other
                        // 401s are returned unchanged.
                        if (response.code == ApiUtils.TOKEN_EXPIRED_CODE_INT_401 && (jsonError.code == ApiUtils.TOKEN_EXPIRED_CODE_INP || jsonError.code == ApiUtils.TOKEN_EXPIRED_CODE_IAM )
                        ) {
                            // The retry reuses the original request, and only x-auth is replaced.
                            response = refreshTokenAndRetryRequest(oldResponse = response, chain,  request.newBuilder())
                        }
                    } catch (e: JsonSyntaxException) {

                    }
                }
            }
            return response
        } else return chain.proceed(request)
    }

    // Each Retrofit client has its own interceptor, so the lock is the class, shared by all of them.
    private fun refreshTokenAndRetryRequest(oldResponse: Response, chain: Interceptor.Chain, builder: Request.Builder): Response = synchronized(TokenRefreshInterceptor::class.java) {
        var response = oldResponse

        // A missing refresh token is sent as an empty x-refresh header.
        val refreshToken = EncryptedPrefsUtils.getStringFromPrefs("SHARED_REFRESH_TOKEN", "") ?: ""

        //Create new call
        val headers = ApiUtils.getCommonHeadersForIAM()
        headers["x-refresh"] = refreshToken

        val call = getKoin().get<DigitalSkyIAMService>().refreshToken(
            headers
        )

        // Execute the request synchronously
        val authResponse = try {
            call.execute()
        } catch (e: Exception) {
            response.body?.close()
            throw e
        }

        // Check for success
        if (authResponse.isSuccessful) {
            // Get the data: NEW access_token and refresh_token
            CentralLog.d("Headers Size",">>>>>${authResponse.headers().size}")
            val headersLowercased = authResponse.headers().toMap()
            // The retry below reads SHARED_ACCESS_TOKEN from prefs, so the new tokens must be
            // stored by this call.
            ApiUtils.parseAuthTokenCookies(headersLowercased)
            // Close the previous response
            response.body?.close()

            //Read the new access token stored from the refresh response

            val accessToken = EncryptedPrefsUtils.getStringFromPrefs("SHARED_ACCESS_TOKEN", "")

            //Create a new chain and retry old request
            response = chain.proceed(builder.header("x-auth", accessToken ?: "").build())
        }
        // If the refresh call fails, the original 401 response is returned.
        response
    }

}
