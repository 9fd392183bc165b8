/*
 * Keeps cookies per host in one map shared by every instance and locks on that map. intercept adds
 * a host's stored cookies to outgoing requests and records pairs from Set-Cookie headers.
 */
package `in`.gov.braterex.digitalsky.user.di

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Keeps the cookies a host sets and sends them back on later requests to the same host.
 */
class CookieInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val host = request.url.host
        // Joins the host's cookies in insertion order, e.g. "a=1; b=2".
        val stored = synchronized(cookies) { cookies[host]?.entries?.joinToString("; ") { "${it.key}=${it.value}" } }
        // A Cookie header the caller already set is sent unchanged.
        val response = chain.proceed(
            if (stored.isNullOrEmpty() || request.header("Cookie") != null) request
            else request.newBuilder().header("Cookie", stored).build()
        )
        response.headers("Set-Cookie").forEach { header ->
            val pair = header.substringBefore(';').split('=', limit = 2)
            if (pair.size == 2) synchronized(cookies) { cookies.getOrPut(host) { LinkedHashMap() }[pair[0].trim()] = pair[1].trim() }
        }
        return response
    }

    private companion object {
        val cookies = HashMap<String, LinkedHashMap<String, String>>()
    }
}
