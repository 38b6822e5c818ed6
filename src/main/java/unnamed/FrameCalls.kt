package unnamed

import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/*
 * Suspend calls made from the app's state-machine frames: each runs the call with the frame as its
 * continuation, and returns its result or COROUTINE_SUSPENDED.
 */

fun frameCall(frame: Continuation<*>, block: suspend () -> Any?): Any? =
    block.startCoroutineUninterceptedOrReturn(DualContinuation(frame))

typealias TimeScale = DurationUnit

typealias TimeUnit2 = DurationUnit

object DurationUtils {
    @JvmStatic
    fun toDuration(value: Int, unit: DurationUnit): Duration = value.toDuration(unit)

    @JvmStatic
    fun ofLong(value: Long, unit: DurationUnit): Duration = value.toDuration(unit)
}

typealias Durations = DurationUtils

typealias DurationUnits = DurationUtils

object Delays {
    fun delay(duration: Duration, frame: Continuation<*>): Any? = frameCall(frame) { kotlinx.coroutines.delay(duration) }
}

typealias SettingsDelay = Delays

object FlowFrames {
    fun <T> collect(flow: Flow<T>, collector: FlowCollector<T>, frame: Continuation<*>): Any? = frameCall(frame) { flow.collect(collector) }
}

/** The dispatcher a frame's work resumes on. */
object DispatcherHolder {
    @JvmStatic
    val current: CoroutineDispatcher get() = Dispatchers.Main
}

object WatchdogLogger {
    /** A state the code takes to be impossible was reached. */
    fun unreachable() {
        android.util.Log.e("Watchdog", "Unreachable state reached")
    }
}

/** Answers the web app's biometric requests (kind 5) for the main view model. */
class StoreCollector(private val store: DeepLinkViewModel, private val kind: Int) : FlowCollector<PendingRequest> {
    override suspend fun emit(value: PendingRequest) {
        val result = try {
            if (value.kind == RequestKind.ACTIVATE) store.activateBiometric() else store.deactivateBiometric()
        } catch (e: kotlinx.coroutines.CancellationException) {
            throw e
        } catch (e: Exception) {
            BiometricResult(false, e.message)
        }
        value.result?.complete(result)
    }
}

/**
 * Turns biometric login on for the signed-in user: a new key pair, the server's challenge signed
 * with it once the prompt accepts the user, and the public key registered with the signature.
 */
suspend fun DeepLinkViewModel.activateBiometric(): BiometricResult = activateBiometric(networkMonitor, clock, preferencesStore)

/** The same for the user who just logged in with a password ([keys]' prompt, [repository]'s client, the session in [store]). */
suspend fun activateBiometric(keys: BiometricKeyManager, repository: AuthRepository, store: AppConfigStore): BiometricResult {
    val key = BiometricKeyManager.createBiometricKey(keys)
    if (key !is BiometricKeyCreated) return BiometricResult(false, (key as? BiometricKeyFailed)?.message)
    val client = repository.api.client
    val challengeReply = client.requestChallenge(io.ktor.http.HttpMethod.Get)
    val challenge = ((challengeReply as? ApiSuccess<*>)?.data as? com.platform.authentication.data.entity.getChallenge.GetChallengeResponse)?.result?.challenge
    if (challenge.isNullOrEmpty()) return BiometricResult(false, (challengeReply as? ApiError)?.message)
    val title = org.jetbrains.compose.resources.getString(Res.string.registration_login_title).trim()
    val signed = keys.contextHolder.signChallenge(challenge, BiometricSignRequest(title, null, key.keyData.alias))
    if (signed !is AuthResult) return BiometricResult(false, (signed as? BioCallbackError)?.message)
    val body = kotlinx.serialization.json.buildJsonObject {
        put("action", kotlinx.serialization.json.JsonPrimitive("activate"))
        put("algorithm", kotlinx.serialization.json.JsonPrimitive("ES256"))
        put("publicKey", kotlinx.serialization.json.JsonPrimitive(key.keyData.publicKey))
        put("challenge", kotlinx.serialization.json.JsonPrimitive(challenge))
        put("signedChallenge", kotlinx.serialization.json.JsonPrimitive(signed.signature))
    }
    return biometricAction(repository, store, body, true)
}

/** Turns biometric login off: the server forgets the key, and so does the app. */
suspend fun DeepLinkViewModel.deactivateBiometric(): BiometricResult =
    biometricAction(clock, preferencesStore, kotlinx.serialization.json.buildJsonObject { put("action", kotlinx.serialization.json.JsonPrimitive("deactivate")) }, false)

private suspend fun biometricAction(repository: AuthRepository, store: AppConfigStore, body: kotlinx.serialization.json.JsonObject, enabled: Boolean): BiometricResult {
    val reply = BiometricActionRequest(io.ktor.http.HttpMethod.Post, repository.api.client, body, store.accessToken(), store.canaryMode()).invoke()
    if (reply !is ApiSuccess<*>) return BiometricResult(false, (reply as? ApiError)?.message)
    store.writeBiometricFlag(enabled)
    return BiometricResult(true, null)
}
