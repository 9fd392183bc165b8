/*
 * Fails each request before it is sent, by throwing NoConnectivityException, when the device has
 * no active network or the active one is neither connected nor connecting.
 */
package `in`.gov.braterex.digitalsky.user.network.utils

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import `in`.gov.braterex.digitalsky.user.exceptions.NoConnectivityException
import okhttp3.Interceptor
import okhttp3.Response

class ConnectivityInterceptor(private val context: Application) :Interceptor{
    override fun intercept(chain: Interceptor.Chain): Response {
        // Connectivity is read afresh on every request, so a change takes effect from the next
        // call.
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = connectivityManager.activeNetworkInfo
        if (activeNetwork == null || !activeNetwork.isConnectedOrConnecting) {
            throw NoConnectivityException()
        }
        return chain.proceed(chain.request())
    }
}
