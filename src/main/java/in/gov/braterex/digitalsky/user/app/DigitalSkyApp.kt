/*
 * Application class that runs one-time setup when the process starts. It publishes itself through
 * appContext and starts Koin with the modules from provideDependency. It then gives map keys and
 * client credentials to the GalviVioAccountManager singleton, initializes MapmyIndia, and writes
 * "PROD" under SHARED_ENV.
 */
package `in`.gov.braterex.digitalsky.user.app

import androidx.multidex.MultiDexApplication

import com.mapbox.mapboxsdk.MapmyIndia
import com.weldazo.services.account.GalviVioAccountManager

import `in`.gov.braterex.digitalsky.user.constants.ATLAS_CLIENT_ID
import `in`.gov.braterex.digitalsky.user.constants.ATLAS_CLIENT_SECRET
import `in`.gov.braterex.digitalsky.user.constants.ATLAS_GRANT_TYPE
import `in`.gov.braterex.digitalsky.user.constants.REST_API_KEY
import `in`.gov.braterex.digitalsky.user.constants.SDK_KEY
import `in`.gov.braterex.digitalsky.user.constants.SHARED_ENV
import `in`.gov.braterex.digitalsky.user.di.appComponent
import `in`.gov.braterex.digitalsky.user.platform.EncryptedPrefsUtils

import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.module.Module

open class DigitalSkyApp : MultiDexApplication() {

    override fun onCreate() {
        super.onCreate()
        // Assigned first so the later steps can read appContext; reading the lateinit property
        // before this throws UninitializedPropertyAccessException.
        appContext = this
        initiateKoin()
        initiateMMI()
        EncryptedPrefsUtils.saveStringInPrefs(SHARED_ENV,"PROD")
    }

    private fun initiateMMI() {
        // The keys are set on the singleton before MapmyIndia.getInstance runs below.
        GalviVioAccountManager.getInstance().restAPIKey = REST_API_KEY
        GalviVioAccountManager.getInstance().mapSDKKey = SDK_KEY
        GalviVioAccountManager.getInstance().atlasGrantType = ATLAS_GRANT_TYPE
        GalviVioAccountManager.getInstance().atlasClientId = ATLAS_CLIENT_ID
        GalviVioAccountManager.getInstance().atlasClientSecret = ATLAS_CLIENT_SECRET
        MapmyIndia.getInstance(applicationContext)
        GalviVioAccountManager.getInstance().setUsingRasterStyle(true)
        GalviVioAccountManager.getInstance().setAllowOtherUrls(true)
    }

    private fun initiateKoin() {
        startKoin {
            androidContext(this@DigitalSkyApp)
            modules(provideDependency())
        }
    }

    /**
     * Open so a subclass can return other modules; startKoin loads whatever list this returns.
     */
    open fun provideDependency(): MutableList<Module> {
        return appComponent
    }

    companion object {
        /**
         * Only onCreate assigns it, through the private setter.
         */
        lateinit var appContext: DigitalSkyApp
            private set
    }

}
