package unnamed

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.jetbrains.compose.resources.getString
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/*
 * The auth screens' state and view model: login, sign-up with OTP, password and KYC, forgotten
 * password and biometric login. The coroutines and the action dispatch that drive it are
 * AuthRequestContinuation, AuthSubmitCoroutine, LoginRegistrationCoroutine, SignUpKycCoroutine,
 * SendForgetPasswordOtpCoroutine, LoginFlowCoroutine, BiometricLoginFlow and ActionDispatcher4.
 */

/** The auth screens, in the order their ordinals are read (Back and the screen's close rule follow them). */
enum class AuthScreen {
    LOGIN,
    LOGIN_BIOMETRICS,
    SIGN_UP,
    SIGN_UP_VERIFY_OTP,
    SIGN_UP_SET_PASSWORD,
    SIGN_UP_KYC_CHECK,
    SIGN_UP_KYC_SUCCESS,
    FORGOT_PASSWORD,
    FORGET_PASSWORD_VERIFY_OTP,
    FORGET_PASSWORD_SET_PASSWORD,
}

typealias AuthStep = AuthScreen

/** What the auth screens show. */
data class AuthState(
    @JvmField val screen: AuthScreen = AuthScreen.LOGIN,
    @JvmField val hasAccount: Boolean = false,
    @JvmField val initialInput: String = "",
    @JvmField val loggedIn: Boolean? = null,
    @JvmField val signedUp: Boolean? = null,
    @JvmField val notice: AuthNotice? = null,
    @JvmField val showError: Boolean = false,
    @JvmField val errorMessage: String? = null,
    @JvmField val error: String? = null,
    @JvmField val showPreferences: Boolean = false,
    @JvmField val showSheet: Boolean = false,
    @JvmField val sheetItems: SelectionState? = null,
    @JvmField val dialogText: String = "",
    @JvmField val nextName: String = "",
    @JvmField val isLoading: Boolean = false,
    @JvmField val timer: String = "",
    @JvmField val countdownFinished: Boolean = false,
    @JvmField val phone: String = "",
    @JvmField val referralCode: String = "",
    @JvmField val username: String = "",
    @JvmField val otpToken: String = "",
    @JvmField val otpLength: Int = 6,
    @JvmField val tempToken: String = "",
    @JvmField val hasError: Boolean = false,
    @JvmField val showErrorDialog: Boolean = false,
    @JvmField val showErrorBanner: Boolean = false,
    @JvmField val isError: Boolean = false,
    @JvmField val isSuccess: Boolean = false,
    @JvmField val isCompleted: Boolean = false,
    @JvmField val isCodeInvalid: Boolean = false,
    @JvmField val isAlreadyRegistered: Boolean = false,
    @JvmField val isLoginFailed: Boolean = false,
    @JvmField val isLimitReached: Boolean = false,
    @JvmField val isSmsLimitReached: Boolean = false,
    @JvmField val isChallengeShown: Boolean = false,
    @JvmField val isDialogShown: Boolean = false,
    @JvmField val isDialogVisible: Boolean = false,
    @JvmField val dialogVisible: Boolean = false,
    @JvmField val biometricEnabled: Boolean = false,
    @JvmField val disableBiometricOnLogin: Boolean = false,
    /** After a password login, biometric login is offered (the confirm dialog over the auth screens). */
    @JvmField val showBiometricSetup: Boolean = false,
    @JvmField val showBiometricErrorDialog: Boolean = false,
    @JvmField val loginCompleted: Boolean = false,
    @JvmField val lastSession: String? = null,
) {
    companion object {
        /**
         * The state with the fields the decompiled callers pass by position; each set bit of
         * [mask] keeps the current value of that position instead (bit 0 for the first).
         */
        @JvmStatic
        fun copy(
            state: AuthState, screen: AuthScreen?, phone: String?, referralCode: String?, username: String?, dialogVisible: Boolean,
            notice: AuthNotice?, showPreferences: Boolean, isLoading: Boolean, sheetItems: SelectionState?, tempToken: String?,
            otpToken: String?, showSheet: Boolean, errorMessage: String?, hasError: Boolean, showErrorDialog: Boolean, showError: Boolean,
            isCodeInvalid: Boolean, isLimitReached: Boolean, showBiometricSetup: Boolean, lastSession: String?, biometricEnabled: Boolean,
            otpLength: Int, dialogText: String?, mask: Int,
        ): AuthState {
            fun keep(position: Int) = mask and (1 shl (position - 1)) != 0
            return state.copy(
                screen = if (keep(1)) state.screen else screen ?: state.screen,
                phone = if (keep(2)) state.phone else phone ?: "",
                referralCode = if (keep(3)) state.referralCode else referralCode ?: "",
                username = if (keep(4)) state.username else username ?: "",
                dialogVisible = if (keep(5)) state.dialogVisible else dialogVisible,
                notice = if (keep(6)) state.notice else notice,
                showPreferences = if (keep(7)) state.showPreferences else showPreferences,
                isLoading = if (keep(8)) state.isLoading else isLoading,
                sheetItems = if (keep(9)) state.sheetItems else sheetItems,
                tempToken = if (keep(10)) state.tempToken else tempToken ?: "",
                otpToken = if (keep(11)) state.otpToken else otpToken ?: "",
                showSheet = if (keep(12)) state.showSheet else showSheet,
                errorMessage = if (keep(13)) state.errorMessage else errorMessage,
                hasError = if (keep(14)) state.hasError else hasError,
                showErrorDialog = if (keep(15)) state.showErrorDialog else showErrorDialog,
                showError = if (keep(16)) state.showError else showError,
                isCodeInvalid = if (keep(17)) state.isCodeInvalid else isCodeInvalid,
                isLimitReached = if (keep(18)) state.isLimitReached else isLimitReached,
                showBiometricSetup = if (keep(19)) state.showBiometricSetup else showBiometricSetup,
                lastSession = if (keep(20)) state.lastSession else lastSession,
                biometricEnabled = if (keep(21)) state.biometricEnabled else biometricEnabled,
                otpLength = if (keep(22)) state.otpLength else otpLength,
                dialogText = if (keep(23)) state.dialogText else dialogText ?: "",
            )
        }

        @JvmStatic
        fun copyMasked(
            state: AuthState, screen: AuthScreen?, phone: String?, referralCode: String?, username: String?, dialogVisible: Boolean,
            notice: AuthNotice?, showPreferences: Boolean, isLoading: Boolean, sheetItems: SelectionState?, tempToken: String?,
            otpToken: String?, showSheet: Boolean, errorMessage: String?, hasError: Boolean, showErrorDialog: Boolean, showError: Boolean,
            isCodeInvalid: Boolean, isLimitReached: Boolean, showBiometricSetup: Boolean, lastSession: String?, biometricEnabled: Boolean,
            otpLength: Int, dialogText: String?, mask: Int,
        ) = copy(
            state, screen, phone, referralCode, username, dialogVisible, notice, showPreferences, isLoading, sheetItems, tempToken, otpToken,
            showSheet, errorMessage, hasError, showErrorDialog, showError, isCodeInvalid, isLimitReached, showBiometricSetup, lastSession,
            biometricEnabled, otpLength, dialogText, mask,
        )

        @JvmStatic
        fun copyDefault(
            state: AuthState, screen: AuthScreen?, phone: String?, referralCode: String?, username: String?, dialogVisible: Boolean,
            notice: AuthNotice?, showPreferences: Boolean, isLoading: Boolean, sheetItems: SelectionState?, tempToken: String?,
            otpToken: String?, showSheet: Boolean, errorMessage: String?, hasError: Boolean, showErrorDialog: Boolean, showError: Boolean,
            isCodeInvalid: Boolean, isLimitReached: Boolean, showBiometricSetup: Boolean, lastSession: String?, biometricEnabled: Boolean,
            otpLength: Int, dialogText: String?, mask: Int,
        ) = copy(
            state, screen, phone, referralCode, username, dialogVisible, notice, showPreferences, isLoading, sheetItems, tempToken, otpToken,
            showSheet, errorMessage, hasError, showErrorDialog, showError, isCodeInvalid, isLimitReached, showBiometricSetup, lastSession,
            biometricEnabled, otpLength, dialogText, mask,
        )
    }
}

typealias AuthScreenState = AuthState

typealias LoginState = AuthState

typealias LoginStep = AuthScreen

/** The screen's view model, as the view-model module binds it. */
interface ILoginViewModel

/** [registered]: whether an account was used on this device before, which opens login rather than sign-up. */
class LoginViewModel(registered: Boolean) : BaseViewModel(), ILoginViewModel, KoinComponent {
    @JvmField
    val mutableState = StateFlowImpl(AuthState(screen = if (registered) AuthScreen.LOGIN else AuthScreen.SIGN_UP, hasAccount = registered))

    @JvmField
    val uiState = ViewStateFlow(mutableState)

    /** The same state, read and replaced by compare-and-set. */
    val state = StateCell(mutableState)

    val _state: StateFlowImpl<AuthState> get() = mutableState

    val loginRepository: AuthRepository by inject()

    val repository: AuthRepository get() = loginRepository

    val analytics: AnalyticsManager by inject()

    val sessionStore: AppConfigStore by inject()

    /** The biometric key, session and settings. */
    val biometricAuth: BiometricSession by inject()

    val platformContext: PlatformContext by inject()

    /** Where the biometric flag and the session's token are kept. */
    val preferences: BiometricPreferences get() = BiometricPreferences(sessionStore)

    /** The biometric key the availability check makes. */
    val host: BiometricKeyManager by inject()

    /** The running sign-in request, which Back and Cancel stop. */
    @JvmField
    var loadJob: Job? = null

    /** The running countdown until a sent code can be sent again (SuspendTaskRunner kind 2). */
    private var countdown: Job? = null

    /** A code was sent: the two minutes until it can be sent again start over. */
    fun startCountdown() {
        countdown?.cancel()
        mutableState.update { it.copy(timer = "", countdownFinished = false) }
        countdown = CoroutineLauncher.launch(viewModelScope, null, null, SuspendTaskRunner(this, null), 3)
    }

    fun onEvent(action: Any?): Any? = ActionDispatcher4(1, this, LoginViewModel::class.java, "onEvent", "onEvent(Ljava/lang/Object;)V", 0, 4).invoke(action)

    fun launchTask(task: suspend () -> Any?): Job = viewModelScope.launch { task() }

    /** Runs a sign-in request as the screen's current one. */
    fun sendEffect(task: suspend () -> Any?) {
        loadJob?.cancel()
        loadJob = launchTask(task)
    }

    fun setScreen(screen: AuthScreen) = mutableState.update { it.copy(screen = screen, isLoading = false) }

    /** True while a biometric login runs: other requests wait for it. */
    fun tryBiometricLogin(): Boolean = mutableState.value.screen == AuthScreen.LOGIN_BIOMETRICS && mutableState.value.isLoading

    fun trackEvent(name: String, params: Map<String, Any?>) = analytics.trackEvent(name, params)

    fun trackPlainEvent(name: String) = analytics.trackEvent(name, emptyMap())

    /** The error all flows handle the same way: no connection. True when [error] was that one. */
    suspend fun handleApiError(error: ApiError): Boolean {
        if (error.code != NETWORK_ERROR_CODE) return false
        mutableState.update { it.copy(isLoading = false, showError = true, errorMessage = getString(Res.string.internet_connection_error).trim()) }
        return true
    }

    suspend fun handleCommonError(error: ApiError): Boolean = handleApiError(error)

    suspend fun showError(error: ApiError): Boolean = handleApiError(error)

    fun showMessage(text: String, type: MessageType) = mutableState.update {
        it.copy(notice = AuthNotice(text.trim(), if (type == MessageType.ERROR) LogLevel2.ERROR else LogLevel2.INFO, System.currentTimeMillis()))
    }

    fun clearError() = mutableState.update { it.copy(showError = false, errorMessage = null, error = null) }

    fun clearErrors() = clearError()

    fun onSignUpSuccess() = mutableState.update { it.copy(signedUp = null) }

    /** After the tokens are stored: [next] finishes the login. */
    suspend fun onLoginSuccess(next: suspend () -> Unit) = next()

    suspend fun disableBiometric() = biometricAuth.setBiometricEnabled(false)

    /**
     * The biometric offer answered: accepted, biometric login is turned on (the prompt signs the
     * server's challenge with a new key); either way the login completes.
     */
    suspend fun answerBiometricOffer(accept: Boolean) {
        mutableState.update { it.copy(showBiometricSetup = false) }
        if (accept && activateBiometric(host, loginRepository, sessionStore).success) biometricAuth.setEnabled(true)
        mutableState.update { it.copy(isLoading = false, loginCompleted = true, loggedIn = true) }
    }

    /** Biometrics can't be used on this device: the screen says so. */
    fun handleUnavailable() = mutableState.update { it.copy(showBiometricErrorDialog = true) }

    init {
        // With biometric login on and a session stored, the biometric login starts at once.
        CoroutineLauncher.launch(viewModelScope, null, null, SuspendStateMachine(null, this, null, 8), 3)
        // The code step shown: its code was just sent.
        viewModelScope.launch {
            mutableState.map { it.screen == AuthScreen.SIGN_UP_VERIFY_OTP || it.screen == AuthScreen.FORGET_PASSWORD_VERIFY_OTP }
                .distinctUntilChanged().collect { if (it) startCountdown() }
        }
    }
}

/** The biometric flag's store, and the stored session token it goes with. */
class BiometricPreferences(private val config: AppConfigStore) {
    val store: CallerHolder get() = config.preferences

    fun loadToken(frame: Continuation<*>): Any? = config.accessToken(frame)

    fun saveFlag(enabled: Boolean, frame: Continuation<*>): Any? = frameCall(frame) { config.writeBiometricFlag(enabled) }
}

/** Logs in with biometrics: the server's challenge is signed and sent. */
class SignUpKycCoroutine(private val viewModel: LoginViewModel, completion: Any?) : suspend () -> Any? {
    override suspend fun invoke(): Any? = viewModel.querySignUpChallenge()
}

object ViewModelScopes {
    @JvmStatic
    fun of(viewModel: androidx.lifecycle.ViewModel): kotlinx.coroutines.CoroutineScope = viewModel.viewModelScope
}

/** Marks the login done, so the screen moves on to home. */
suspend fun finishLogin(success: Boolean, viewModel: LoginViewModel, accessToken: String) {
    viewModel.mutableState.update { it.copy(isLoading = false, loggedIn = success && accessToken.isNotEmpty()) }
}

typealias RegistrationViewModel = LoginViewModel

typealias BiometricAuthViewModel = LoginViewModel

typealias AuthViewModel = LoginViewModel

/** The theme sheet's choice goes through the auth screens' view model (ExternalActionTask). */
typealias SettingsViewModel = LoginViewModel
