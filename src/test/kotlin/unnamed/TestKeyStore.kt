/*
 * Gives Robolectric an "AndroidKeyStore" JCA provider held in memory. install drops whatever
 * provider holds that name and adds a new one. Generator makes EC key pairs on the curve given by
 * a KeyGenParameterSpec and files them by alias in the shared pairs map, and Store answers lookups
 * from the same map. Keys enter only through Generator; Store returns private keys and never
 * certificates.
 */
package unnamed

import android.security.keystore.KeyGenParameterSpec
import java.io.InputStream
import java.io.OutputStream
import java.security.Key
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.KeyPairGeneratorSpi
import java.security.KeyStoreSpi
import java.security.Provider
import java.security.SecureRandom
import java.security.Security
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.util.Collections
import java.util.Date
import java.util.Enumeration

/**
 * The device's key store as a test installs it: "AndroidKeyStore" keeps EC key pairs made from a
 * KeyGenParameterSpec in memory, under their aliases.
 */
class TestKeyStore : Provider("AndroidKeyStore", "1.0", "in-memory AndroidKeyStore for tests") {
    /**
     * The provider maps each service to a class name, which the JCA loads and creates on request;
     * Store and Generator are therefore nested classes with no-argument constructors.
     */
    init {
        put("KeyStore.AndroidKeyStore", Store::class.java.name)
        put("KeyPairGenerator.EC", Generator::class.java.name)
    }

    class Store : KeyStoreSpi() {
        override fun engineGetKey(alias: String, password: CharArray?): Key? = pairs[alias]?.private
        /**
         * With no certificate stored, a caller asking the key store for one gets null.
         */
        override fun engineGetCertificateChain(alias: String): Array<Certificate>? = null
        override fun engineGetCertificate(alias: String): Certificate? = null
        override fun engineGetCreationDate(alias: String): Date? = null
        /**
         * Writing entries is refused; only Generator adds pairs.
         */
        override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<out Certificate>?) = throw UnsupportedOperationException()
        override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<out Certificate>?) = throw UnsupportedOperationException()
        override fun engineSetCertificateEntry(alias: String, cert: Certificate) = throw UnsupportedOperationException()
        override fun engineDeleteEntry(alias: String) { pairs.remove(alias) }
        /**
         * The aliases are copied first, so the enumeration does not change under later additions.
         */
        override fun engineAliases(): Enumeration<String> = Collections.enumeration(pairs.keys.toList())
        override fun engineContainsAlias(alias: String) = pairs.containsKey(alias)
        override fun engineSize() = pairs.size
        override fun engineIsKeyEntry(alias: String) = pairs.containsKey(alias)
        override fun engineIsCertificateEntry(alias: String) = false
        override fun engineGetCertificateAlias(cert: Certificate): String? = null
        override fun engineStore(stream: OutputStream?, password: CharArray?) = Unit
        /**
         * Loading does nothing, but KeyStore still needs load called before use.
         */
        override fun engineLoad(stream: InputStream?, password: CharArray?) = Unit
    }

    class Generator : KeyPairGeneratorSpi() {
        private var spec: KeyGenParameterSpec? = null

        /**
         * A key size alone is refused; the curve and the alias must come from a
         * KeyGenParameterSpec.
         */
        override fun initialize(keysize: Int, random: SecureRandom?) = throw UnsupportedOperationException("a KeyGenParameterSpec is needed")

        override fun initialize(params: AlgorithmParameterSpec, random: SecureRandom?) {
            // Any other spec type fails this cast with a ClassCastException.
            spec = params as KeyGenParameterSpec
        }

        override fun generateKeyPair(): KeyPair {
            // Calling generateKeyPair before initialize fails here.
            val spec = spec!!
            // addProvider put this provider last, so the platform's own EC generator is picked
            // here.
            val generator = KeyPairGenerator.getInstance("EC")
            generator.initialize(spec.algorithmParameterSpec)
            // A second pair made for the same alias replaces the first.
            return generator.generateKeyPair().also { pairs[spec.keystoreAlias] = it }
        }
    }

    companion object {
        /**
         * Kept in the companion so that every Store and Generator shares one map.
         */
        val pairs = java.util.concurrent.ConcurrentHashMap<String, KeyPair>()

        /** Installs the store for this test: a test before it, in another class loader, may have left its own. */
        fun install() {
            // Clearing the map means no key made by an earlier test survives into this one.
            pairs.clear()
            Security.removeProvider("AndroidKeyStore")
            Security.addProvider(TestKeyStore())
        }
    }
}
