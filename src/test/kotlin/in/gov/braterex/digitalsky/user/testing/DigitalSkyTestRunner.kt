package `in`.gov.braterex.digitalsky.user.testing

import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.bytecode.InstrumentationConfiguration
import stubs.keystore.FakeAndroidKeyStore
import stubs.server.DigitalSkyServer

/**
 * Runs the app under Robolectric the way the device would host it, with the stand-ins in place before the
 * Application starts: the software AndroidKeyStore, and the backend stand-in that the digitalsky.server setting
 * points the app at. The stand-ins live outside the sandbox, so tests and the app share one server.
 */
class DigitalSkyTestRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {

    override fun createClassLoaderConfig(method: FrameworkMethod): InstrumentationConfiguration =
        InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
            .doNotAcquirePackage("stubs.")
            .doNotAcquirePackage(DigitalSkyTestRunner::class.java.name) // one server: the sandbox shares this companion
            .build()

    companion object {
        /** One backend stand-in for the whole test JVM. */
        val server: DigitalSkyServer by lazy {
            FakeAndroidKeyStore.install()
            DigitalSkyServer.start().also { System.setProperty("digitalsky.server", it.baseUrl()) }
        }
    }

    init {
        server
    }
}
