package unnamed

import android.content.Context
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import com.platform.authentication.data.entity.getChallenge.GetChallengeResponse
import com.platform.authentication.data.entity.login.LoginResponseResult
import com.platform.authentication.data.entity.loginBiometric.LoginBiometricResult
import com.platform.authentication.data.entity.signUp.SignUpResponseResult
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.parameter
import io.ktor.client.request.request
import io.ktor.client.request.url
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod
import io.ktor.http.isSuccess
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.getString

/*
 * What the auth coroutines call: the request steps, the session store, analytics, and the
 * names the responses' fields are read under.
 */

object JsonMapUtils {
    /** Puts [value] under [key]; a null value is put as JSON null. */
    fun putString(value: String?, map: MutableMap<String, JsonElement>, key: String) {
        map[key] = JsonPrimitive(value)
    }
}

/** A JSON object built field by field (kind 0: a request body). */
class JsonBodyBuilder(private val kind: Int) {
    val content = LinkedHashMap<String, JsonElement>()

    fun build(): JsonObject = JsonObject(content)
}

fun JsonBuilders.putString(builder: JsonBodyBuilder, key: String, value: String?) {
    builder.content[key] = JsonPrimitive(value)
}

fun JsonPrimitiveUtils.of(value: Boolean): JsonPrimitive = JsonPrimitive(value)

object CoroutineBuilders {
    suspend fun <T> withContext(context: CoroutineContext, block: suspend (CoroutineScope) -> T): T =
        kotlinx.coroutines.withContext(context) { block(this) }
}

object IoScheduler {
    val instance: CoroutineContext = Dispatchers.IO
}

/** The login call as a step of the coroutine that runs it. */
class LoginRequestCall(private val method: HttpMethod, private val client: HttpClient, private val body: JsonObject, completion: Any?) :
    suspend (CoroutineScope) -> ApiResult<*> {
    override suspend fun invoke(scope: CoroutineScope): ApiResult<*> = LoginRequest(method, client, body).invoke() as ApiResult<*>
}

/** The sign-up call as a step of the coroutine that runs it. */
class SignUpRequestCall(private val method: HttpMethod, private val client: HttpClient, private val body: JsonObject, completion: Any?) :
    suspend (CoroutineScope) -> ApiResult<*> {
    override suspend fun invoke(scope: CoroutineScope): ApiResult<*> = makeSignupRequest(method, body, client).invoke(scope) as ApiResult<*>
}

suspend fun RegisterPasswordRequest.run(): ApiResult<*> = execute()

/** The sign-up's biometric challenge. */
suspend fun HttpClient.requestChallenge(method: HttpMethod): Any? = BiometricChallengeFetcher(method, this).invoke(CoroutineScopeRef(Dispatchers.IO))

suspend fun HttpClient.requestKycAuthorization(method: HttpMethod, body: JsonObject, token: Any?): Any? =
    KycAuthorizationRequest(method, this, body, token.toString()).invoke()

/* The responses' fields under the names the flows read. */

val LoginResponseResult.expiryTimestamp: Long get() = accessTokenExpireAt
val LoginResponseResult.expiresIn: Long get() = refreshTokenExpireAt
val LoginResponseResult.socketToken: String get() = csrfToken
val LoginResponseResult.analyticsId: String get() = webEngageId
val LoginResponseResult.username: String get() = phone
val LoginResponseResult.userCode: String get() = accessToken
val LoginBiometricResult.userName: String get() = ""
val LoginBiometricResult.userId: Long get() = 0L
val LoginBiometricResult.sessionKey: String get() = csrfToken
val LoginBiometricResult.xid: String get() = webEngageId
val SignUpResponseResult.token: String get() = tempToken
val GetChallengeResponse.challenge: String? get() = result?.challenge

/** The preference keys of the session. */
object TokenKeys {
    @JvmField val ACCESS_TOKEN = DataConstants.primaryEntry
    @JvmField val REFRESH_TOKEN = DataConstants.secondaryEntry
    @JvmField val USERNAME = DataConstants.tertiaryEntry
    @JvmField val EXPIRES_AT = DataConstants.entryTimestamp
    @JvmField val CSRF_TOKEN = stringPreferencesKey("csrf_token")
    @JvmField val CANARY_MODE = stringPreferencesKey("canary_mode")
    @JvmField val USER_ID = stringPreferencesKey("user_id")
    @JvmField val ACCESS_EXPIRES_AT = longPreferencesKey("access_expires_at")
}

/* The session store: the tokens, the user and the last session, in the app-config store. */

suspend fun AppConfigStore.saveSession(accessToken: String, userId: Any, expiry: Any, expiresIn: Long) {
    val prefs = preferences as PreferenceStore
    prefs.write(TokenKeys.ACCESS_TOKEN, accessToken)
    prefs.write(TokenKeys.USER_ID, userId.toString())
    prefs.write(TokenKeys.ACCESS_EXPIRES_AT, (expiry as? Number)?.toLong() ?: expiry.toString().toLongOrNull() ?: 0L)
    prefs.write(TokenKeys.EXPIRES_AT, expiresIn)
}

suspend fun AppConfigStore.saveSocketToken(token: String) = (preferences as PreferenceStore).write(TokenKeys.CSRF_TOKEN, token)

suspend fun AppConfigStore.saveRefreshToken(token: String) = (preferences as PreferenceStore).write(TokenKeys.REFRESH_TOKEN, token)

suspend fun AppConfigStore.saveTokens(username: String, accessToken: String, refreshToken: String, expiresIn: Long) =
    writeTripleEntry(accessToken, refreshToken, username, expiresIn)

suspend fun AppConfigStore.saveUserCode(code: String) = writeString(code)

suspend fun AppConfigStore.setLoggedOut(loggedOut: Boolean) = writeSecureFlag(loggedOut)

suspend fun AppConfigStore.clear() = writeDefaults()

suspend fun AppConfigStore.writePair(value: String) = (preferences as PreferenceStore).write(TokenKeys.CSRF_TOKEN, value)

suspend fun AppConfigStore.accessToken(): String = readStoredValue() as String

suspend fun AppConfigStore.canaryMode(): String = (preferences as PreferenceStore).read(TokenKeys.CANARY_MODE, "") as String

suspend fun AppConfigStore.fetchToken(): String = accessToken()

val AppConfigStore.store: PreferenceStore get() = preferences as PreferenceStore

val AppConfigStore.appId: String get() = cachedAppId

/* Analytics of the auth flows. */

fun AnalyticsTracker.setUserProperties(attributes: Map<String, Any?>) = trackEvent("user_properties", attributes)

fun AnalyticsTracker.setUserAttributes(attributes: Map<String, Any?>) = trackEvent("user_attributes", attributes)

fun AnalyticsTracker.updateMetrixAttributes(attributes: Map<String, Any?>) = setUserProperties(attributes)

fun AnalyticsTracker.updateWebEngageAttributes(attributes: Map<String, Any?>) = setUserAttributes(attributes)

/** How a notice shows: as a success or an error. */
enum class MessageType { SUCCESS, ERROR, INFO }

/** The message shown once biometric login is on. */
val successMessage: StringResource get() = Res.string.registration_kyc_success_title

object AppStrings {
    val errorCodeMessage: StringResource get() = Res.string.registration_server_change_message
    val error1004Message: StringResource get() = Res.string.registration_server_change_message
    @JvmField val errorText: Lazy<StringResource> = lazy { Res.string.unknown_error_occurred }
    @JvmField val statusMessage: Lazy<StringResource> = lazy { Res.string.widget_battery_exemption_message }
}

object PreferenceKeys {
    const val BIOMETRIC_ENABLED = "biometric_enabled"
    @JvmField val refreshToken = DataConstants.secondaryEntry
    @JvmField val enabledFlagKey = DataConstants.biometricFlag
}

/** The app's context, as the flows reach it. */
class PlatformContext(@JvmField val app: ContextHolder)

/**
 * Biometric login's side of the session: the key pair (its public half goes to the server), the
 * enabled flag, and the tokens the biometric calls send.
 */
class BiometricSession(
    private val context: Context,
    private val keyManager: BiometricKeyManager,
    private val store: AppConfigStore,
    @JvmField val apiClient: AppService,
) {
    /** Where the biometric flags are kept. */
    val settings: android.content.SharedPreferences get() = context.getSharedPreferences("biometric_settings", Context.MODE_PRIVATE)

    /** A new key pair's public half, Base64; empty when none could be made. */
    fun getPublicKey(): String = (BiometricKeyManager.createBiometricKey(keyManager) as? BiometricKeyCreated)?.keyData?.publicKey ?: ""

    suspend fun getAccessToken(): String = store.accessToken()

    fun setEnabled(enabled: Boolean) = settings.edit().putString(PreferenceKeys.BIOMETRIC_ENABLED, enabled.toString()).apply()

    fun setRegistered(registered: Boolean) = settings.edit().putBoolean("biometric_registered", registered).apply()

    suspend fun setBiometricEnabled(enabled: Boolean) {
        setEnabled(enabled)
        store.writeBiometricFlag(enabled)
    }

    /** The signed-in user's name and phone, kept for the next login on this device. */
    suspend fun saveSession(name: String, phone: String) = store.writeTwoKeys(name, phone)
}

val com.platform.authentication.data.entity.forgetPassword.ForgetPasswordVerifyOtpResult.tempToken: String get() = otpTempToken

/** The new password's call (the forgotten-password flow's last step) as a coroutine step. */
class JsonRequestBlock(private val method: HttpMethod, private val client: HttpClient, private val body: JsonObject, completion: Any?) :
    suspend (CoroutineScope) -> ApiResult<*> {
    override suspend fun invoke(scope: CoroutineScope): ApiResult<*> = ForgotPasswordCall(method, client, body).invoke(CoroutineScopeRef(scope.coroutineContext)) as ApiResult<*>
}

/** The signed-in user's profile: GET /apigw/v1/profile with the access token. */
class ProfileRequestBlock(
    private val method: HttpMethod, private val client: HttpClient, private val body: JsonObject?, private val userId: String, private val token: String,
) : suspend (CoroutineScope) -> ApiResult<*> {
    override suspend fun invoke(scope: CoroutineScope): ApiResult<*> = try {
        val response = client.request {
            url("/apigw/v1/profile")
            this.method = this@ProfileRequestBlock.method
            headers.append("Authorization", "Bearer $token")
            if (userId.isNotEmpty()) parameter("userId", userId)
        }
        if (response.status.isSuccess()) {
            ApiSuccess(response.body<com.platform.authentication.data.entity.profileResponse.ProfileResponse>())
        } else {
            val text = response.bodyAsText()
            reportErrorBody(text)
            val error = parseErrorBody(text)
            ApiResult.Error(error.code, response.status.value, error.message, error.details)
        }
    } catch (e: Exception) {
        errorResultOf(e)
    }
}

/** After a login: the profile is loaded and the session saved ([enableBiometric] offers biometric login). */
class LoginFlowCoroutine(private val enableBiometric: Boolean, private val viewModel: LoginViewModel, private val userId: String, completion: Any?) :
    suspend () -> Any? {
    override suspend fun invoke(): Any? = viewModel.loadProfile(userId, enableBiometric)
}

/** After the sign-up's password: the profile is loaded and the session saved. */
class PostLoginTask(private val enableBiometric: Boolean, private val viewModel: LoginViewModel, private val userId: String) : suspend () -> Any? {
    override suspend fun invoke(): Any? = viewModel.loadProfile(userId, enableBiometric)
}

/**
 * Turns biometric login on: the public key goes to the server with the one-time code and PIN
 * that confirm it, signed in with the access token.
 */
suspend fun AuthRepository.login(accessCode: String, algorithm: String, confirmPin: String, publicKey: String): ApiResult<*> {
    val store = org.koin.java.KoinJavaComponent.get<AppConfigStore>(AppConfigStore::class.java)
    val body = JsonObject(mapOf(
        "action" to JsonPrimitive("activate"), "accessCode" to JsonPrimitive(accessCode), "algorithm" to JsonPrimitive(algorithm),
        "confirmPin" to JsonPrimitive(confirmPin), "publicKey" to JsonPrimitive(publicKey),
    ))
    return BiometricActionRequest(HttpMethod.Post, api.client, body, store.accessToken(), store.canaryMode()).invoke() as ApiResult<*>
}

/**
 * Signs the server's [challenge] with the biometric key (the prompt asks for a fingerprint) and
 * logs in with the signature.
 */
suspend fun LoginViewModel.login(challenge: String) {
    val authenticator = org.koin.java.KoinJavaComponent.get<BiometricKeyManager>(BiometricKeyManager::class.java).contextHolder
    val outcome = authenticator.signChallenge(challenge, BiometricSignRequest(getString(Res.string.registration_login_title).trim(), null, "biometric_login_key"))
    if (outcome is AuthResult) BiometricLoginFlow(this, outcome.signature)
}
