/*
 * Runs either a login or a sign-up request for a LoginViewModel as one suspend call, and turns the
 * answer into updates of the view model's shared state. Each flow first marks the state as loading
 * and clears earlier error flags, then builds a JSON body, runs the HTTP call on
 * IoScheduler.instance and branches on ApiSuccess or ApiError. Every state change goes through a
 * read, copy and compareAndSet retry loop, so concurrent writers to viewModel.state do not
 * overwrite each other's changes. On login success the session, tokens and analytics ids are
 * stored before LoginFlowCoroutine is launched.
 */
package unnamed

import com.platform.authentication.data.entity.login.LoginResponse
import com.platform.authentication.data.entity.signUp.SignUpResponse

import io.ktor.client.HttpClient
import io.ktor.http.HttpMethod

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

import java.util.LinkedHashMap

/**
 * Only the two public constructors below reach this one: credential holds the password for login
 * or the referral code for sign-up, and theme is null only for login.
 */
class AuthRequestContinuation private constructor(
    // 0 runs the login request, 1 the sign-up request.
    private val kind: Byte,
    private val viewModel: LoginViewModel,
    private val phone: String,
    private val credential: String,
    private val theme: String?
) : suspend () -> Unit {

    /**
     * Sign-up form: kind 1, with the referral code stored as credential.
     */
    constructor(viewModel: LoginViewModel, phone: String, referralCode: String, theme: String) :
        this(1, viewModel, phone, referralCode, theme)

    /**
     * Login form: kind 0, with no theme.
     */
    constructor(viewModel: LoginViewModel, phone: String, password: String) :
        this(0, viewModel, phone, password, null)

    override suspend fun invoke() {
        // Any kind other than 0 runs the sign-up flow; the constructors only ever produce 0 or 1.
        when (kind.toInt()) {
            0 -> loginFlow()
            else -> signUpFlow()
        }
    }

    private suspend fun loginFlow() {
        val loadingState = viewModel.state
        // If another writer changes the state between the read and compareAndSet, the set fails
        // and the loop copies the fresh value again, so no concurrent change is lost.
        do {
            val prev = loadingState.getValue()
            val next = prev.copy(
                isLoading = true,
                showErrorDialog = false,
                hasError = false,
                isAlreadyRegistered = false,
                isLoginFailed = false,
                errorMessage = null,
                showErrorBanner = false
            )
        } while (!loadingState.compareAndSet(prev, next))

        val client: HttpClient = viewModel.loginRepository.api.client
        val body = LinkedHashMap<String, JsonElement>()
        // JsonMapUtils.putString takes the value first, then the map, then the key, which is the
        // reverse of JsonBuilders.putString in signUpFlow.
        JsonMapUtils.putString(phone, body, "phone")
        JsonMapUtils.putString(credential, body, "password")
        JsonMapUtils.putString("token", body, "gRecaptcha")
        // This suspends until the call on the IO scheduler returns an ApiResult, and the branches
        // below read that result.
        val response: ApiResult<*> = CoroutineBuilders.withContext(
            IoScheduler.instance,
            LoginRequestCall(HttpMethod.Post, client, JsonObject(body), null)
        )

        when (response) {
            is ApiSuccess<*> -> {
                // The cast throws ClassCastException if the success data is not a LoginResponse.
                val loginResponse = response.data as LoginResponse
                val result = loginResponse.result
                // Missing fields are saved as empty strings and a missing expiresIn as 1110L. The
                // session is saved before the socket and refresh tokens.
                viewModel.sessionStore.saveSession(
                    result?.accessToken ?: "",
                    result?.userId ?: "",
                    result?.expiryTimestamp ?: "",
                    result?.expiresIn ?: 1110L
                )
                viewModel.sessionStore.saveSocketToken(loginResponse.result?.socketToken ?: "")
                viewModel.sessionStore.saveRefreshToken(loginResponse.result?.refreshToken ?: "")

                // The same id, or "no_id" when it is missing, is sent to both analytics calls
                // below.
                val analyticsId = loginResponse.result?.analyticsId ?: "no_id"
                viewModel.analytics.setUserProperties(
                    mapOf("metrixId" to analyticsId, "metrixIsLoggedIn" to true)
                )
                viewModel.analytics.setUserAttributes(mapOf("webEngageId" to analyticsId))
                AnalyticsUtils.logEventWithParams(
                    viewModel,
                    "INVI_Login_D_AP_CRYPTIAN_INVESTMENT",
                    emptyMap()
                )
                AnalyticsUtils.logMarker(viewModel, "favre")

                // Only the phone is written here, and isLoading is not reset. The state is
                // finished by the launched LoginFlowCoroutine.
                val stateFlow = viewModel.state
                do {
                    val prev = stateFlow.getValue()
                    val next = prev.copy(phone = phone)
                } while (!stateFlow.compareAndSet(prev, next))

                // An absent access token is passed as "".
                viewModel.launchTask(
                    LoginFlowCoroutine(
                        true,
                        viewModel,
                        loginResponse.result?.accessToken ?: "",
                        null
                    )
                )
            }
            is ApiError -> {
                AnalyticsUtils.logEvent(viewModel, "INVI_Login_F_AP_CRYPTIAN_INVESTMENT")
                // When handleCommonError returns true, this flow leaves the state as
                // handleCommonError left it.
                if (!AnalyticsUtils.handleCommonError(viewModel, response)) {
                    val stateFlow = viewModel.state
                    // The error code is compared as text. For example, 3019 sets isLimitReached
                    // with hasError false, and any other code sets hasError and isLoginFailed.
                    if (response.code.toString() == "3019") {
                        do {
                            val prev = stateFlow.getValue()
                            val next = prev.copy(
                                isLoading = false,
                                showErrorDialog = false,
                                hasError = false,
                                isLimitReached = true,
                                isAlreadyRegistered = false,
                                showErrorBanner = false
                            )
                        } while (!stateFlow.compareAndSet(prev, next))
                    } else {
                        do {
                            val prev = stateFlow.getValue()
                            val next = prev.copy(
                                isLoading = false,
                                showErrorDialog = false,
                                hasError = true,
                                isAlreadyRegistered = false,
                                isLoginFailed = true,
                                showErrorBanner = false
                            )
                        } while (!stateFlow.compareAndSet(prev, next))
                    }
                }
            }
        }
    }

    /**
     * This follows the same steps as loginFlow, but its loading copy does not touch isLoginFailed.
     */
    private suspend fun signUpFlow() {
        val loadingState = viewModel.state
        do {
            val prev = loadingState.getValue()
            val next = prev.copy(
                isLoading = true,
                showErrorDialog = false,
                hasError = false,
                isAlreadyRegistered = false,
                errorMessage = null,
                showErrorBanner = false
            )
        } while (!loadingState.compareAndSet(prev, next))

        val client: HttpClient = viewModel.loginRepository.api.client
        // The builder collects the top-level fields. rules is put straight into builder.content as
        // a boolean, and settings is built in its own map and then nested as an object.
        val builder = JsonBodyBuilder(0)
        JsonBuilders.putString(builder, "phone", phone)
        val rules: JsonPrimitive = JsonPrimitiveUtils.of(true)
        val content = builder.content
        content.put("rules", rules)
        JsonBuilders.putString(builder, "referralCode", credential)
        JsonBuilders.putString(builder, "countryCode", "+98")
        val settings = LinkedHashMap<String, JsonElement>()
        JsonMapUtils.putString(theme, settings, "theme")
        JsonMapUtils.putString("", settings, "currency")
        JsonMapUtils.putString("fa-IR", settings, "language")
        content.put("settings", JsonObject(settings))
        JsonBuilders.putString(builder, "gRecaptcha", "token")
        val body = builder.build()
        val response: ApiResult<*> = CoroutineBuilders.withContext(
            IoScheduler.instance,
            SignUpRequestCall(HttpMethod.Post, client, body, null)
        )

        when (response) {
            is ApiSuccess<*> -> {
                // The cast throws ClassCastException if the data is not a SignUpResponse, and
                // onSignUpSuccess runs before the screen changes.
                val signUpResponse = response.data as SignUpResponse
                viewModel.onSignUpSuccess()

                val stateFlow = viewModel.state
                do {
                    val prev = stateFlow.getValue()
                    // If result is null, otpToken becomes "" and otpLength becomes 6. The Long
                    // length is narrowed to Int.
                    val result = signUpResponse.result
                    val otpToken = result?.token ?: ""
                    val otpLength = (result?.otpLength ?: 6L).toInt()
                    val next = prev.copy(
                        screen = AuthScreen.SIGN_UP_VERIFY_OTP,
                        otpToken = otpToken,
                        isLoading = false,
                        showErrorDialog = false,
                        errorMessage = null,
                        otpLength = otpLength
                    )
                } while (!stateFlow.compareAndSet(prev, next))

                AnalyticsUtils.logEventWithParams(
                    viewModel,
                    "INVI_Register_S_AP_CRYPTIAN_INVESTMENT",
                    emptyMap()
                )
            }
            is ApiError -> {
                // Unlike loginFlow, no failure analytics event is logged before the common error
                // check.
                if (!AnalyticsUtils.handleCommonError(viewModel, response)) {
                    val stateFlow = viewModel.state
                    if (response.code.toString() == "3019") {
                        do {
                            val prev = stateFlow.getValue()
                            val next = prev.copy(
                                isLoading = false,
                                showErrorDialog = false,
                                hasError = false,
                                isLimitReached = true,
                                isAlreadyRegistered = false,
                                showErrorBanner = false
                            )
                        } while (!stateFlow.compareAndSet(prev, next))
                    } else {
                        // For example, code 3004 gives isAlreadyRegistered true with hasError
                        // false, while any code other than 3019 or 3004 gives hasError true.
                        val isAlreadyRegistered = response.code.toString() == "3004"
                        do {
                            val prev = stateFlow.getValue()
                            val next = prev.copy(
                                isLoading = false,
                                showErrorDialog = false,
                                hasError = !isAlreadyRegistered,
                                isAlreadyRegistered = isAlreadyRegistered,
                                showErrorBanner = false
                            )
                        } while (!stateFlow.compareAndSet(prev, next))
                    }
                }
            }
        }
    }
}
