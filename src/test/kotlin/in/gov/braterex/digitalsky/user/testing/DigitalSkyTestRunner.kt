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
            .build()

    companion object {
        /** The backend stand-in; stubs.* classes live outside the sandbox, so this is one server per JVM. */
        val server: DigitalSkyServer get() = DigitalSkyServer.shared()
    }

    init {
        if (System.getProperty("digitalsky.server") == null) {
            FakeAndroidKeyStore.install()
            System.setProperty("digitalsky.server", server.baseUrl())
        }
    }
}
