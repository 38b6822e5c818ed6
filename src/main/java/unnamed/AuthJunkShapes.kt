package unnamed

import androidx.datastore.preferences.core.Preferences
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.contentType
import io.ktor.http.isSuccess
import io.ktor.http.HttpMethod
import java.io.Closeable
import java.io.File
import java.io.InputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.JsonObject

/*
 * The library types of the auth coroutines' other branches (DataStore's file storage and its
 * read steps, Ktor's bearer token loading), as those branches use them.
 */

/** A DataStore state: data, or why it could not be read. The auth actions share the type. */
abstract class LoadState

class LoadError(@JvmField val code: Int, @JvmField val cause: Throwable) : LoadState()

class ResultPair(@JvmField val state: Any?, @JvmField val fresh: Boolean)

/** Where a DataStore gets its data again; the code of a failed read comes from [errorCodeProvider]. */
interface ReloadingSource {
    fun load(force: Boolean, frame: Continuation<*>): Any?

    fun errorCodeProvider(): ErrorCodeProvider
}

interface ErrorCodeProvider {
    fun currentCode(frame: Continuation<*>): Any?
}

/** A DataStore's file and the serializer that reads it. */
interface FileStorage {
    val file: File
    val serializer: StorageSerializer
}

interface StorageSerializer {
    val defaultValue: Any?

    fun readFrom(stream: InputStream, frame: Continuation<*>): Any?
}

object CloseableUtils {
    /** Closes [closeable], adding a close failure to [cause] when there is one. */
    fun closeFinally(closeable: Closeable?, cause: Throwable?) {
        if (closeable == null) return
        if (cause == null) closeable.close() else try {
            closeable.close()
        } catch (e: Throwable) {
            cause.addSuppressed(e)
        }
    }
}

object StorageErrors {
    fun fileNotFound(parent: String?, cause: Throwable): Throwable =
        java.io.FileNotFoundException("The file's directory $parent is missing or not readable: ${cause.message}")
}

object WhenErrors {
    fun noBranchMatched(): Nothing = throw NoWhenBranchMatchedException()
}

/** Loads the client's bearer tokens from [tokenStore]. */
class BearerTokenLoader(@JvmField val tokenStore: AppConfigStore) : AuthTokens {
    override suspend fun load() = awaitStateMachine<io.ktor.client.plugins.auth.providers.BearerTokens?> {
        SendForgetPasswordOtpCoroutine(this, null, 2).invoke(it)
    }

    /**
     * A rejected access token is renewed: when the store already holds another pair (a login wrote
     * it since the rejected one was loaded), that pair is used; else the refresh token is sent
     * through the refresh client (which has no Auth plugin) and the new pair stored. Without a
     * refresh token, or when the server refuses it, there is none and the rejection stands.
     */
    override suspend fun refresh(old: io.ktor.client.plugins.auth.providers.BearerTokens?): io.ktor.client.plugins.auth.providers.BearerTokens? {
        val stored = load() ?: return null
        if (stored.accessToken != old?.accessToken) return stored
        val refreshToken = stored.refreshToken?.takeIf { it.isNotEmpty() } ?: return null
        val client = org.koin.java.KoinJavaComponent.get<HttpClient>(HttpClient::class.java, refreshClientName)
        val response = client.post(REFRESH_PATH) {
            contentType(io.ktor.http.ContentType.Application.Json)
            setBody(com.platform.auth.domain.model.RefreshRequest(REFRESH_OP_CODE, mapOf("refreshToken" to refreshToken)))
        }
        if (!response.status.isSuccess()) return null
        val tokens = response.body<com.vellarel.data.dto.UpdateTokenDto>()
        tokenStore.writePair(tokens.accessToken, tokens.refreshToken)
        return io.ktor.client.plugins.auth.providers.BearerTokens(tokens.accessToken, tokens.refreshToken)
    }

    companion object {
        const val REFRESH_PATH = "/apigw/v1/auth/refresh-token"
        const val REFRESH_OP_CODE = 1
    }
}

/** The stored access token, from a state-machine frame; null when none is stored. */
fun AppConfigStore.accessToken(frame: Continuation<*>): Any? = frameCall(frame) { accessToken().ifEmpty { null } }

val AppConfigStore.preferencesStore: PreferenceStore get() = preferences as PreferenceStore

typealias PreferencesStore = PreferenceStore

fun <T> PreferenceStore.get(key: Preferences.Key<T>, default: T, frame: Continuation<*>): Any? = frameCall(frame) { get(key, default) }

object Coroutines {
    fun withContext(context: kotlin.coroutines.CoroutineContext, block: suspend (CoroutineScope) -> Any?, frame: Continuation<*>): Any? =
        frameCall(frame) { kotlinx.coroutines.withContext(context) { block(this) } }
}

object IoDispatchers {
    val io: kotlin.coroutines.CoroutineContext = kotlinx.coroutines.Dispatchers.IO
}

/** The forgotten-password code's call as a coroutine step. */
class HttpRequestBlock(private val method: HttpMethod, private val client: HttpClient, private val body: JsonObject, completion: Any?) :
    suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = SendForgotPasswordOtpRequest(method, client, body).run()
}

object ViewModelExtensions {
    fun trackEvent(viewModel: LoginViewModel, name: String, params: Map<String, Any?>) = viewModel.trackEvent(name, params)

    fun handleFailure(viewModel: LoginViewModel, error: Any?, frame: Continuation<*>): Any? = frameCall(frame) { viewModel.handleApiError(error as ApiError) }
}

val AuthRepository.httpClient: AppService get() = api

val com.platform.authentication.data.entity.forgetPassword.ForgetPasswordSendOtpResult.message: String get() = tempToken

/* DataStore's file store, as AuthSubmitCoroutine's update and retry branches read and write it. */

abstract class FileDataStore {
    abstract val storage: DataStorage

    abstract suspend fun readCurrent(force: Boolean): StoredData

    abstract suspend fun write(value: Any?, force: Boolean): Int

    abstract fun versionCounter(): VersionCounter
}

class StoredData(@JvmField val value: Any?, @JvmField val storedHash: Int)

interface DataStorage {
    suspend fun read(block: ReadDataBlock): Any?
}

interface VersionCounter {
    fun current(): Int
}

/** Kind 3: a read of the storage. */
class ReadDataBlock(@JvmField val kind: Int, completion: Any?)

class ObjectHolder(@JvmField var value: Any?)

typealias DataCorruptionException = androidx.datastore.core.CorruptionException
