package unnamed

import android.content.Context
import io.ktor.client.HttpClient
import io.ktor.client.engine.HttpClientEngineFactory
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.api.ClientPluginBuilder
import io.ktor.client.plugins.auth.AuthConfig
import io.ktor.client.plugins.auth.providers.BearerTokens
import io.ktor.client.plugins.auth.providers.bearer
import io.ktor.client.request.HttpRequestPipeline
import io.ktor.client.statement.HttpReceivePipeline
import io.ktor.util.pipeline.PipelineContext
import kotlinx.serialization.json.Json
import java.util.concurrent.atomic.AtomicReference
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

/*
 * The app's HTTP client: the Koin definitions that build it (ProviderHolder) and the pieces its
 * configuration block (ClientConfigBlock kind 1) installs.
 */

/* The configuration blocks ClientConfigBlock installs, as the lambdas of the classes that hold them. */

@Suppress("UNCHECKED_CAST")
fun <T> ConfigLambda(kind: Int): T.() -> Unit = ClientSetupAction(kind.toByte()) as T.() -> Unit

@Suppress("UNCHECKED_CAST")
fun <T> PluginLambda(payload: Any?, kind: Int): T.() -> Unit = SwitchFunction(payload, kind.toByte()) as T.() -> Unit

@Suppress("UNCHECKED_CAST")
fun <T> RequestLambda(first: Any?, second: Any?, kind: Int): T.() -> Unit = MultiActionLambda(first, second, kind.toByte()) as T.() -> Unit

@Suppress("UNCHECKED_CAST")
fun <T> CryptoPluginLambda(json: Json, cipher: ActionLambda, kind: Int): T.() -> Unit = CryptoPlugins(json, cipher, kind) as T.() -> Unit

/** The x-app header's source: the store that keeps the app id. */
typealias HeaderProvider = AppConfigStore

@Suppress("UNCHECKED_CAST")
fun ModuleLambdas(kind: Int): org.koin.core.module.Module.() -> Unit = DispatchFunction(kind.toByte()) as org.koin.core.module.Module.() -> Unit

class ContextHolder(@JvmField val context: Context)

object JsonBuilders {
    /** Json { block() }. */
    fun build(block: (Any?) -> Any?): Json = Json { block(this) }
}

/** Where the client's bearer tokens come from, and how a rejected pair is renewed. */
interface AuthTokens {
    suspend fun load(): BearerTokens?

    suspend fun refresh(old: BearerTokens?): BearerTokens?
}

/** Kind 1: the Auth plugin's bearer provider over [tokens]. */
class AuthLambda(private val tokens: AuthTokens, val kind: Int) : (AuthConfig) -> Unit {
    override fun invoke(config: AuthConfig) {
        config.bearer {
            loadTokens { tokens.load() }
            refreshTokens { tokens.refresh(oldTokens) }
        }
    }
}

/**
 * What holds a session: the session key and the cipher that decrypt a response, the current session and the
 * target its dispatches and flushes go to.
 */
abstract class SessionHolder(kind: Int) : ActionLambda(kind) {
    abstract val sessionKey: Any?
    abstract val cipher: Any?

    @JvmField
    val current = AtomicReference<ActiveSession?>()

    @JvmField
    var target: SessionTarget? = null
}

/** What encrypts a request's payload, called from a state-machine frame. */
interface JsonParser {
    fun encodePayload(payload: String, frame: Continuation<*>): Any?

    companion object {
        /** The JSON the bridge's replies are written with. */
        @JvmField
        val json = JsonText(kotlinx.serialization.json.Json)
    }
}

class JsonText(private val json: kotlinx.serialization.json.Json) {
    fun <T> encode(serializer: kotlinx.serialization.SerializationStrategy<T>, value: T): String = json.encodeToString(serializer, value)
}

/** A small action chosen by kind. */
open class ActionLambda(@JvmField val kind: Int)

/** The session's payload cipher: AES-CBC with the session key the login gave, through the app's crypto. */
class PayloadCipher(override val cipher: TaggedHolder) : SessionHolder(1), JsonParser {
    @Volatile
    override var sessionKey: SessionKey? = null

    override fun encodePayload(payload: String, frame: Continuation<*>): Any? =
        frameCall(frame) { cipher.encryptPayload(payload, sessionKey ?: throw IllegalStateException("Session key is missing!")) }
}

/**
 * The crypto plugins: kind 0 (ResponseDecryption) decrypts an encrypted response payload, kind 1
 * (RequestEncryption) sends a BaseRequest body with its payload encrypted.
 */
class CryptoPlugins(private val json: Json, private val cipher: ActionLambda, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(target: Any?) {
        if (kind == 0) {
            (target as ClientPluginBuilder<*>).client.receivePipeline.intercept(HttpReceivePipeline.After) { response ->
                ProxyResponseHandler(json, cipher as SessionHolder).invoke(this, response)
            }
        } else {
            (target as HttpClient).requestPipeline.intercept(HttpRequestPipeline.Transform) { body ->
                awaitStateMachine<Any?> { JsonRequestInterceptor(json, cipher as JsonParser, null).invoke(this, body, it) }
            }
        }
    }
}

/** Logs a JSON text the client sent or received, under [label]. */
fun String.parseJsonOrIgnore(label: String) {
    android.util.Log.d("HttpClient", "$label $this")
}

/** Json's encoding calls under the names the interceptors use. */
@Suppress("UNCHECKED_CAST")
fun Json.toJsonElement(serializer: kotlinx.serialization.SerializationStrategy<*>, value: Any?): kotlinx.serialization.json.JsonElement =
    encodeToJsonElement(serializer as kotlinx.serialization.SerializationStrategy<Any?>, value)

fun <T> Json.toJsonString(serializer: kotlinx.serialization.SerializationStrategy<T>, value: T): String = encodeToString(serializer, value)

/** A request payload of any serializable class, written with that class's serializer; read back as JSON. */
object RawPayloadSerializer : kotlinx.serialization.KSerializer<Any?> {
    val INSTANCE: RawPayloadSerializer get() = this

    override val descriptor = kotlinx.serialization.json.JsonElement.serializer().descriptor

    @Suppress("UNCHECKED_CAST")
    override fun serialize(encoder: kotlinx.serialization.encoding.Encoder, value: Any?) {
        if (value == null) encoder.encodeNull()
        else encoder.encodeSerializableValue(kotlinx.serialization.serializer(value.javaClass) as kotlinx.serialization.KSerializer<Any?>, value)
    }

    override fun deserialize(decoder: kotlinx.serialization.encoding.Decoder): Any? =
        decoder.decodeSerializableValue(kotlinx.serialization.json.JsonElement.serializer())
}

object PipelineFrames {
    /** proceedWith(subject), from a state-machine frame. */
    fun proceedWith(context: PipelineContext<Any, *>, subject: Any, frame: Continuation<*>): Any? =
        frameCall(frame) { context.proceedWith(subject) }
}

/** What the clients are built from. */
class HttpSettings(
    @JvmField val context: ContextHolder,
    @JvmField val headers: HeaderProvider,
    @JvmField val tokens: AuthTokens?,
    @JvmField val defaults: RequestDefaults,
    @JvmField val cipher: PayloadCipher,
)

/** The app's API: the client its requests go through. */
class AppService(@JvmField val httpClient: HttpClient) {
    val client: HttpClient get() = httpClient
}

/**
 * The network definitions: 9 the engine, 10 the client settings, 11 the client, 12 the client
 * that refreshes tokens (no Auth plugin, so a refresh never waits on itself), 13 the API.
 */
class ProviderHolder(private val kind: Int) : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any = when (kind) {
        9 -> OkHttp
        10 -> HttpSettings(
            ContextHolder(scope.androidContext()),
            scope.get(),
            scope.getOrNull(),
            RequestDefaults(lazy { AppDefaults.INSTANCE }),
            PayloadCipher(TaggedHolder(0)),
        )
        11, 12 -> {
            val settings = scope.get<HttpSettings>()
            HttpClient(scope.get<HttpClientEngineFactory<*>>()) {
                ClientConfigBlock(settings.context, settings.headers, kind == 11, settings.tokens, settings.defaults, settings.cipher).invoke(this)
            }
        }
        else -> AppService(scope.get())
    }
}

/** The qualifier of the refresh client. */
val refreshClientName = named("refresh_token InVi =>")

/** Whether the module's definitions are created when Koin starts. */
val org.koin.core.module.Module._createdAtStart: Boolean
    get() = KoinModuleFlags.createdAtStart(this)

object KoinFactories {
    /** A singleton factory for [definition], indexed in [module]. */
    @OptIn(org.koin.core.annotation.KoinInternalApi::class)
    fun createSingle(definition: org.koin.core.definition.BeanDefinition<*>, module: org.koin.core.module.Module): org.koin.core.instance.SingleInstanceFactory<*> =
        org.koin.core.instance.SingleInstanceFactory(definition).also { module.indexPrimaryType(it) }
}

object ClassRefs {
    fun of(type: Class<*>): kotlin.reflect.KClass<*> = type.kotlin
}
