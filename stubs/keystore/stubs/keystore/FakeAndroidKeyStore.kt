/*
 * Stand-in for the device's AndroidKeyStore (Robolectric has none): a software JCA provider that tests and the start
 * command install before the app starts, so EncryptedSharedPreferences works. Not for a shipped app.
 */
package stubs.keystore

import java.io.InputStream
import java.io.OutputStream
import java.security.Key
import java.security.KeyStore
import java.security.KeyStoreSpi
import java.security.Provider
import java.security.SecureRandom
import java.security.Security
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.util.Collections
import java.util.Date
import java.util.Enumeration
import java.util.concurrent.ConcurrentHashMap
import javax.crypto.KeyGenerator
import javax.crypto.KeyGeneratorSpi
import javax.crypto.SecretKey

/**
 * Software stand-in for the "AndroidKeyStore" JCA provider, which Robolectric does not have.
 * Enough for androidx.security MasterKeys/MasterKey + Tink's AndroidKeystoreKmsClient:
 *   KeyStore.getInstance("AndroidKeyStore")      -> in-memory map of secret keys
 *   KeyGenerator.getInstance("AES", "AndroidKeyStore").init(KeyGenParameterSpec) -> plain JDK AES key,
 *   stored under spec.keystoreAlias. Encryption itself then runs in the JDK's AES/GCM.
 */
class FakeAndroidKeyStore : Provider("AndroidKeyStore", "1.0", "software AndroidKeyStore for JVM tests") {
    init {
        put("KeyStore.AndroidKeyStore", Spi::class.java.name)
        put("KeyGenerator.AES", AesGenerator::class.java.name)
        put("KeyGenerator.HmacSHA256", HmacGenerator::class.java.name)
    }

    class Spi : KeyStoreSpi() {
        override fun engineGetKey(alias: String, password: CharArray?): Key? = KEYS[alias]
        override fun engineGetCertificateChain(alias: String): Array<Certificate>? = null
        override fun engineGetCertificate(alias: String): Certificate? = null
        override fun engineGetCreationDate(alias: String): Date? = if (KEYS.containsKey(alias)) Date() else null
        override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<out Certificate>?) { KEYS[alias] = key }
        override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<out Certificate>?) = throw UnsupportedOperationException()
        override fun engineSetCertificateEntry(alias: String, cert: Certificate) = throw UnsupportedOperationException()
        override fun engineDeleteEntry(alias: String) { KEYS.remove(alias) }
        override fun engineAliases(): Enumeration<String> = Collections.enumeration(KEYS.keys.toList())
        override fun engineContainsAlias(alias: String) = KEYS.containsKey(alias)
        override fun engineSize() = KEYS.size
        override fun engineIsKeyEntry(alias: String) = KEYS.containsKey(alias)
        override fun engineIsCertificateEntry(alias: String) = false
        override fun engineGetCertificateAlias(cert: Certificate): String? = null
        override fun engineStore(stream: OutputStream?, password: CharArray?) {}
        override fun engineLoad(stream: InputStream?, password: CharArray?) {}
    }

    abstract class Generator(private val algorithm: String, private val defaultBits: Int) : KeyGeneratorSpi() {
        private var alias: String? = null
        private var bits = defaultBits
        override fun engineInit(random: SecureRandom?) {}
        override fun engineInit(keysize: Int, random: SecureRandom?) { bits = keysize }
        override fun engineInit(params: AlgorithmParameterSpec, random: SecureRandom?) {
            // android.security.keystore.KeyGenParameterSpec, read reflectively (no sandbox class-loader coupling)
            alias = params.javaClass.getMethod("getKeystoreAlias").invoke(params) as String
            val size = params.javaClass.getMethod("getKeySize").invoke(params) as Int
            if (size > 0) bits = size
        }
        override fun engineGenerateKey(): SecretKey {
            val key = KeyGenerator.getInstance(algorithm).apply { init(bits) }.generateKey()
            alias?.let { KEYS[it] = key }
            return key
        }
    }
    class AesGenerator : Generator("AES", 256)
    class HmacGenerator : Generator("HmacSHA256", 256)

    companion object {
        private val KEYS = ConcurrentHashMap<String, Key>()

        /** Call before the code under test touches the keystore (e.g. @Before, or a test Application). */
        @JvmStatic
        fun install() {
            KEYS.clear()
            Security.removeProvider("AndroidKeyStore")
            Security.addProvider(FakeAndroidKeyStore())
        }
    }
}
