package unnamed

import android.content.Context
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.encoders.ObjectEncoder
import com.google.firebase.encoders.ValueEncoder
import com.google.firebase.encoders.config.EncoderConfig
import com.google.firebase.encoders.json.JsonDataEncoderBuilder
import dev.whyoleg.cryptography.CryptographyAlgorithm
import dev.whyoleg.cryptography.CryptographyAlgorithmId
import dev.whyoleg.cryptography.CryptographyProvider
import dev.whyoleg.cryptography.CryptographyProviderApi
import kotlin.jvm.internal.FunctionReferenceImpl

/*
 * The cryptography library's pieces, under the names JdkEcKeyAlgorithm and ProviderListSupplier give them, and
 * firebase-sessions' encoder configuration and app, under the names AppInfoFactory gives them.
 */

/** An EC algorithm of the JDK provider: the provider state its keys are made with. */
abstract class KeyAlgorithmBase(@JvmField val state: Any?)

/** A bound reference to a public key's constructor ([kind] 8 an ECDSA key, 7 an ECDH key), as Kotlin compiles one. */
open class ConstructorReference(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    @JvmField val kind: Byte,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags)

/**
 * The JDK provider's ECDSA and ECDH public-key classes, private to their algorithms in the provider (so named
 * by their binary names).
 */
object JdkEcPublicKeys {
    @JvmField
    val ECDSA: Class<*> = Class.forName("dev.whyoleg.cryptography.providers.jdk.algorithms.JdkEcdsa\$EcdsaPublicKey")

    @JvmField
    val ECDH: Class<*> = Class.forName("dev.whyoleg.cryptography.providers.jdk.algorithms.JdkEcdh\$EcdhPublicKey")
}

object EcKeySupport {
    /** The marker an inlined function's body leaves. */
    const val initMarker = 0
}

/**
 * The registered cryptography providers: each a lazy provider under its priority, and all of them in
 * priority order, resolved once (ProviderListSupplier kind 0).
 */
class CryptographyRegistry {
    @JvmField
    val registrations = LinkedHashMap<Int, LazyValue>()

    @JvmField
    val providers = SynchronizedLazy { ProviderListSupplier(this, 0).invoke() }
}

/** A lazy value computed once, under a lock, whichever thread asks first. */
class SynchronizedLazy(initializer: () -> Any?) : LazyValue(initializer)

/** Several providers as one: an algorithm comes from the first of them that has it. */
@OptIn(CryptographyProviderApi::class)
class CompositeProvider(private val providers: List<CryptographyProvider>) : CryptographyProvider() {
    override val name: String
        get() = providers.joinToString(prefix = "CompositeProvider(", postfix = ")") { it.name }

    override fun <A : CryptographyAlgorithm> getOrNull(identifier: CryptographyAlgorithmId<A>): A? =
        providers.firstNotNullOfOrNull { it.getOrNull(identifier) }
}

object IterableUtils {
    /** The size of [items] when it is a collection, else [default]. */
    @JvmStatic
    fun sizeOrDefault(items: Iterable<*>, default: Int): Int = if (items is Collection<*>) items.size else default
}

/**
 * A JSON data encoder's configuration (firebase-encoders-json's builder, which is final): the model encoders
 * registered and whether null values are left out.
 */
class EncoderConfigBuilder : EncoderConfig<EncoderConfigBuilder> {
    private val json = JsonDataEncoderBuilder()

    @JvmField
    var ignoreNullValues = false

    override fun <T> registerEncoder(type: Class<T>, encoder: ObjectEncoder<in T>): EncoderConfigBuilder =
        apply { json.registerEncoder(type, encoder) }

    override fun <T> registerEncoder(type: Class<T>, encoder: ValueEncoder<in T>): EncoderConfigBuilder =
        apply { json.registerEncoder(type, encoder) }

    fun build(): com.google.firebase.encoders.DataEncoder = json.ignoreNullValues(ignoreNullValues).build()
}

/**
 * A Firebase app as firebase-sessions reads it: its application context and options; [ensureValid] throws
 * when the app has been deleted.
 */
class FirebaseAppContext(private val app: FirebaseApp) {
    @JvmField
    val context: Context = app.applicationContext

    @JvmField
    val options: FirebaseOptions = app.options

    fun ensureValid() {
        app.name
    }
}

/*
 * Crashlytics' core pieces, under the names DispatchTask's kind 0 (the background write of a log line) gives
 * them. Crashlytics itself is a stand-in here (stubs/).
 */

/** Crashlytics' core: its controller. */
class ReplayHost(@JvmField val controller: ReplayController)

/**
 * Crashlytics' controller: the crash handler of the running session (none until one is installed) and the
 * session's log.
 */
class ReplayController(@JvmField val sinkHolder: LogStoreHolder) {
    @JvmField
    var activeSession: ReplaySession? = null
}

/** Crashlytics' uncaught-exception handler: whether it is handling a crash, while which the log is left alone. */
class ReplaySession {
    @JvmField
    val closed = java.util.concurrent.atomic.AtomicBoolean()
}

/** Crashlytics' log file manager: the current session's log. */
class LogStoreHolder(@JvmField val sink: CaptureSink)

/** A session's log: timestamped lines. */
fun interface CaptureSink {
    fun record(timestamp: Long, message: String)
}
