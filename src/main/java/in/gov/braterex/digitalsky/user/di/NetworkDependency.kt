/*
 * Koin module that builds the app's HTTP stack and exposes four Retrofit API services. A
 * parameterised factory builds a new OkHttp client and Retrofit instance on every resolution. Each
 * service entry resolves that factory with logging switched off and a base URL from serverUrl,
 * then creates the service proxy.
 */
package `in`.gov.braterex.digitalsky.user.di

import com.google.gson.GsonBuilder
import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import `in`.gov.braterex.digitalsky.user.api.endpoints.DigitalSkyIAMService
import `in`.gov.braterex.digitalsky.user.api.endpoints.DigitalSkyIntegrationService
import `in`.gov.braterex.digitalsky.user.api.endpoints.DownloadService
import `in`.gov.braterex.digitalsky.user.api.endpoints.UploadService
import `in`.gov.braterex.digitalsky.user.constants.TIME_OUT
import `in`.gov.braterex.digitalsky.user.network.utils.ApiResponseCallAdapterFactory
import `in`.gov.braterex.digitalsky.user.network.utils.ConnectivityInterceptor
import `in`.gov.braterex.digitalsky.user.network.utils.TokenRefreshInterceptor
import okhttp3.CertificatePinner
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

val NetworkDependency = module {
    // Retrofit is built per request from the given logging level and base URL
    factory { (level: HttpLoggingInterceptor.Level, baseUrl: String) ->
        HttpLoggingInterceptor().apply { this.level = level }.let {
            // Connections to this host must present a certificate chain containing a key matching
            // the pin or they fail. Hosts not listed, such as a local server set through the
            // system property, are not pinned.
            val certificatePinner =
                CertificatePinner.Builder()
                    .add(
                        "digitalsky.braterex.gov.in",
                        "sha256/1vYQNh/TTMpcdC5qg6YFg9+9rVQwqUCiLi2x2RPUEOs="
                    )
                    .build()
            // Application interceptors run in the order added, so logging is outermost and sees
            // requests before the other three alter them. Retrofit asks the call adapter factories
            // in order, and the first to return an adapter wins.
            Retrofit.Builder().client(
                OkHttpClient.Builder()
                    .certificatePinner(certificatePinner)
                    .connectTimeout(TIME_OUT, TimeUnit.SECONDS)
                    .readTimeout(TIME_OUT, TimeUnit.SECONDS)
                    .addInterceptor(it).addInterceptor(ConnectivityInterceptor(androidApplication()))
                    .addInterceptor(TokenRefreshInterceptor())
                    .addInterceptor(CookieInterceptor())
                    .build()
            ).addConverterFactory(
                GsonConverterFactory.create(
                    GsonBuilder().setLenient().create()
                )
            ).addCallAdapterFactory(
                CoroutineCallAdapterFactory()
            ).addCallAdapterFactory(
                ApiResponseCallAdapterFactory()
            ).baseUrl(baseUrl)
                .build()
        }
    }

    single { get<Retrofit> { parametersOf(HttpLoggingInterceptor.Level.NONE, serverUrl("digital-sky-iam/")) }.create(
        DigitalSkyIAMService::class.java) }
    // Integration and upload share a base URL, yet each resolution gets its own client.
    single { get<Retrofit> { parametersOf(HttpLoggingInterceptor.Level.NONE, serverUrl("digital-sky/")) }.create(
        DigitalSkyIntegrationService::class.java) }
    single { get<Retrofit> { parametersOf(HttpLoggingInterceptor.Level.NONE, serverUrl("digital-sky/")) }.create(
        UploadService::class.java) }
    // As a factory, each injection builds a new client, Retrofit instance and proxy.
    factory { get<Retrofit> { parametersOf(HttpLoggingInterceptor.Level.NONE, serverUrl("digital-sky/")) }.create(
        DownloadService::class.java) }
}

/**
 * The server's base URL: the JVM system property digitalsky.server (e.g. http://127.0.0.1:8080/) where it is set,
 * else the production host.
 */
private fun serverUrl(path: String) = (System.getProperty("digitalsky.server") ?: "https://digitalsky.braterex.gov.in/") + path
