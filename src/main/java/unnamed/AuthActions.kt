package unnamed

import android.app.LocaleManager
import android.content.Context
import android.os.Build
import android.os.LocaleList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/*
 * What the auth screens report (the actions LoginViewModel.onEvent dispatches, ActionDispatcher4
 * variant 4), and the requests each one starts.
 */

/** A view model's coroutine scope, as the dispatch launches into it. */
class CoroutineScope3(override val coroutineContext: kotlin.coroutines.CoroutineContext) : TaskScope

object Strings {
    /** A phone number as the server keys it: digits only, in Latin digits. */
    @JvmStatic
    fun normalize(login: String): String = login.toLatinDigits().filter { it.isDigit() || it == '+' }
}

private fun String.toLatinDigits(): String = map { c ->
    when (c) {
        in '\u06F0'..'\u06F9' -> '0' + (c - '\u06F0')
        in '\u0660'..'\u0669' -> '0' + (c - '\u0660')
        else -> c
    }
}.joinToString("")

/** Log in with the phone number and password. */
open class CredentialsAction(@JvmField val login: String, @JvmField val password: String) : LoadState()

/** The credentials form's submit: the phone and the password (StringPairListener kind 0). */
class AuthActionPairSubmit(login: String, password: String) : CredentialsAction(login, password)

/** Sign up with the phone number and a referral code. */
class SignUpAction(@JvmField val login: String, @JvmField val password: String) : LoadState()

/** Check the code sent to [target]. */
open class VerifyOtpAction(@JvmField val code: String, @JvmField val target: String) : LoadState()

/** The code typed in for [target] (StringPairListener kind 1). */
class AuthActionInputTyped(code: String, target: String) : VerifyOtpAction(code, target)

/** Send the code to [target] again. */
class ResendOtpAction(@JvmField val code: String, @JvmField val target: String) : LoadState()

/** Set the new account's password. */
class ResetPasswordAction(@JvmField val login: String, @JvmField val password: String) : LoadState()

/** Send a code to reset the password of [login]. */
class ForgotPasswordAction(@JvmField val login: String) : LoadState()

/** Set a new password with the code that was sent. */
class ChangePasswordAction(@JvmField val login: String, @JvmField val code: String, @JvmField val password: String) : LoadState()

/** Verify the identity: birthday (year/month/day) and national code. */
class LaunchAction(@JvmField val birthday: String, @JvmField val nationalId: String) : LoadState()

/** Log in with biometrics. */
class BiometricAction : LoadState() {
    companion object {
        /* The web app's biometric requests, by the names the bridge handlers use. */
        @JvmField
        val ACTIVATE = RequestKind.ACTIVATE

        @JvmField
        val DEACTIVATE = RequestKind.DEACTIVATE
    }
}

/**
 * The biometric offer's answer: turn biometric login on ([enabled]) or not. The dispatch takes it
 * as an ExternalAction to ExternalActionTask, kind 9: the same task as SuspendStateMachine's kind 9,
 * whose body takes a ToggleAction.
 */
class ToggleAction(@JvmField val enabled: Boolean) : ExternalAction("")

/**
 * The identity check put off: the account and its session are stored once the password is set, so
 * sign-up is done without it (ExternalActionTask, kind 9).
 */
class KycLaterAction : ExternalAction("")

typealias AuthAction = LoadState

/** Choose a theme ("light", "dark" or "system") or a language ("fa", "en"). */
open class ExternalAction(@JvmField val themeKey: String) : LoadState()

/** Show the preference sheet ([show]) or close it. */
class DeferredAction(@JvmField val show: Boolean) : LoadState()

class ClearFlagsAction : LoadState()

class ClearInputAction : LoadState()

class ClearErrorAction : LoadState()

object ResetStateAction : LoadState()

object OpenSignUpAction : LoadState()

object OpenLoginAction : LoadState()

object ReturnToLoginAction : LoadState()

object OpenForgotPasswordAction : LoadState()

object CancelAction : LoadState()

object BackAction : LoadState()

object DismissIfShownAction : LoadState()

object DismissAction : LoadState()

object RetryAction : LoadState()

/* The requests the actions start. */

class LoginTask(private val viewModel: LoginViewModel, private val login: String, private val password: String, completion: Any?) : suspend () -> Any? {
    override suspend fun invoke(): Any? = AuthRequestContinuation(viewModel, login, password).invoke()
}

class SignUpTask(private val viewModel: LoginViewModel, private val login: String, private val referralCode: String, completion: Any?) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        viewModel.mutableState.update { it.copy(phone = login, referralCode = referralCode) }
        val theme = (viewModel.get<CallerHolderImpl>().read(ThemeKeys.THEME_MODE, "system") as String)
        return AuthRequestContinuation(viewModel, login, referralCode, theme).invoke()
    }
}

/** Kind 4 checks the code sent to [target]; kind 5 sends the code again. */
class OtpTask(private val viewModel: LoginViewModel, private val code: String, private val target: String, completion: Any?, private val kind: Byte) :
    suspend () -> Any? {
    constructor(viewModel: LoginViewModel, code: String, resendCode: String, target: String, completion: Any?) :
        this(viewModel, code, target, completion, 5)

    override suspend fun invoke(): Any? {
        val state = viewModel.mutableState.value
        val forgotten = state.screen == AuthScreen.FORGET_PASSWORD_VERIFY_OTP || state.screen == AuthScreen.FORGOT_PASSWORD
        return if (kind.toInt() == 4) {
            if (forgotten) AuthSubmitCoroutine(viewModel, code, "", state.tempToken).invoke()
            else AuthSubmitCoroutine(viewModel, code, state.otpToken, 4).invoke()
        } else {
            // A resend: once the code is sent again, its countdown starts over; a refused send leaves it as it was.
            val sent = if (forgotten) ForgotPasswordTask(viewModel, state.phone, null).invoke() else SignUpTask(viewModel, state.phone, state.referralCode, null).invoke()
            val after = viewModel.mutableState.value
            if (!after.hasError && !after.showError && !after.isLimitReached) viewModel.startCountdown()
            sent
        }
    }
}

class ResetPasswordTask(private val viewModel: LoginViewModel, private val login: String, private val password: String, completion: Any?) : suspend () -> Any? {
    override suspend fun invoke(): Any? = LoginRegistrationCoroutine(viewModel, password, viewModel.mutableState.value.tempToken).run()
}

class ForgotPasswordTask(private val viewModel: LoginViewModel, private val login: String, completion: Any?) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        viewModel.mutableState.update { it.copy(phone = login) }
        return awaitStateMachine<Any?> { SendForgetPasswordOtpCoroutine(viewModel, login, null).invoke(it) }
    }
}

class ChangePasswordTask(private val viewModel: LoginViewModel, private val login: String, private val code: String, private val password: String, completion: Any?) :
    suspend () -> Any? {
    override suspend fun invoke(): Any? = viewModel.loginFlow(password, code, viewModel.mutableState.value.tempToken)
}

/** Kind 1: the identity check of a LaunchAction. */
class ActionTask(private val viewModel: LoginViewModel, private val action: LoadState, completion: Any?, private val kind: Byte) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        val launch = action as LaunchAction
        return viewModel.querySignUpKyc(launch.birthday, launch.nationalId)
    }
}

/** Kind 3: biometric login, with the challenge the server gives. */
class BiometricTask(private val viewModel: LoginViewModel, completion: Any?, private val kind: Byte) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = viewModel.querySignUpChallenge()
}

/**
 * Kind 9: answers the biometric offer, finishes sign-up without the identity check, or keeps the theme or the
 * language the user chose. The language is the app's locale, which Android keeps (API 33 and up) and the strings
 * are read in.
 */
class ExternalActionTask(private val action: LoadState, private val viewModel: LoginViewModel, completion: Any?, private val kind: Byte) :
    suspend (CoroutineScope) -> Any?, KoinComponent {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        if (action is ToggleAction) return viewModel.answerBiometricOffer(action.enabled)
        if (action is KycLaterAction) return viewModel.mutableState.update { it.copy(signedUp = true) }
        val key = (action as ExternalAction).themeKey
        if (ThemeMode.entries.any { it.key == key }) get<CallerHolderImpl>().write(ThemeKeys.THEME_MODE, key)
        else if (Build.VERSION.SDK_INT >= 33) (get<Context>().getSystemService(Context.LOCALE_SERVICE) as LocaleManager).applicationLocales = LocaleList.forLanguageTags(key)
        viewModel.mutableState.update { it.copy(showPreferences = false) }
        return Unit
    }
}

/** Kind 2: shows or closes the preference sheet. */
class DeferredCall(private val action: LoadState, private val viewModel: LoginViewModel, private val kind: Byte) : () -> Any? {
    override fun invoke(): Any? {
        viewModel.mutableState.update { it.copy(showPreferences = (action as DeferredAction).show) }
        return Unit
    }
}

/** Kind 1: after an error, the screen is ready again. */
class RetryTask(private val viewModel: LoginViewModel, completion: Any?, private val kind: Byte) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        viewModel.clearErrors()
        return Unit
    }
}

/* The splash screen's events (ActionDispatcher4 variant 5). */

/** Start (or retry) the registration. */
class InteractionStart : InteractionEvent()

/** Put the offered update off. */
class InteractionStop : InteractionEvent()

/** The app came back: the loading indicator settles. */
class InteractionResume : InteractionEvent()

/** Kind 1 registers the app again, kind 2 settles the loading state. */
class InteractionTask(private val viewModel: StoreConfigViewModel, completion: Any?, private val kind: Byte) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = when (kind.toInt()) {
        1 -> {
            viewModel.mutableState.flow.value = StoreConfigUiState(true, null, false, false, false, false, null, null)
            StoreConfigLoadJob(viewModel, null, 0).invoke(scope)
        }
        else -> awaitStateMachine<Any?> { viewModel.finishLoadingAfterDelay(CompletionFrame(it)) }
    }
}

/* ActionDispatcher4's other callers: a press source's node, relayed events, failures, pointer sync. */

/** A clickable's node: its pending presses, sent through its interaction source. */
abstract class LoginViewModel2 {
    @JvmField val slotMap = SlotMap()
    @JvmField var pendingTasks: Any? = null
    @JvmField var pendingSlot: PendingRequest? = null
    @JvmField var indication: androidx.compose.foundation.IndicationNodeFactory? = null
    @JvmField var pending: CoroutineContextBase? = null
    @JvmField var attached = false
    abstract val interactionSource: InteractionSink?

    abstract fun undelegate(node: CoroutineContextBase)

    abstract fun invalidateNode()

    abstract fun onReset()

    abstract fun getCoroutineScope(): CoroutineScope

    abstract fun onActivated()

    abstract fun onStateChanged()

    abstract fun emit(value: Any?)
}

interface InteractionSink {
    fun b(value: Any?, frame: Any?): Any?
}

/** An open-addressing map's storage: control bytes and values. */
class SlotMap {
    @JvmField var values: Array<Any?> = arrayOfNulls(8)
    @JvmField var controlBytes: LongArray = LongArray(2) { -9187201950435737472L }

    fun clear() {
        values.fill(null)
        controlBytes.fill(-9187201950435737472L)
    }
}

open class RelayEvent

interface EventRelay {
    fun relay(event: RelayEvent)
}

interface FailureHandler {
    fun report(error: Throwable)
}

class PointerPosition(@JvmField val packedValue: Long)

fun PointerPosition(offset: androidx.compose.ui.geometry.Offset) =
    PointerPosition((offset.x.toRawBits().toLong() shl 32) or (offset.y.toRawBits().toLong() and 0xFFFFFFFFL))

abstract class SyncNode {
    abstract fun getCoroutineScope(): CoroutineScope

    /** The handle the node holds under [key], if any. */
    abstract fun handleFor(key: Any?): SyncHandle?
}

interface SyncHandle

object SyncKey {
    /** The text context menu's default presenter: the dropdown popup. */
    @JvmField
    val DEFAULT: TextMenus.Presenter = TextMenus.DROPDOWN
}

class SyncCallback(@JvmField val node: SyncNode, @JvmField val position: Long)

class SyncTask(private val node: SyncNode?, private val position: Long, private val handle: SyncHandle?, private val callback: SyncCallback?, completion: Any?) :
    suspend (CoroutineScope) -> Any? {
    /** Kind 3: the frame step of a fling's decay. */
    var frame: FlingFrame? = null
        private set

    constructor(lastValue: FloatHolder, scrollScope: FlingScope, velocityLeft: FloatHolder, behavior: ScrollAnchor, kind: Int) :
        this(null, 0L, null, null, null) {
        frame = FlingFrame(lastValue, scrollScope, velocityLeft, behavior)
    }

    override suspend fun invoke(scope: CoroutineScope): Any? = Unit
}

class SyncDispatcher {
    @JvmField val handlers = HandlerList()
}

class HandlerList {
    private val items = ArrayList<Any?>()

    fun register(handler: Any?) {
        items.add(handler)
    }
}

object InsetsSideFlags {
    fun throwIfFailure(result: Any?) = AppHelpers.throwOnFailure(result)
}

/** A press that was cancelled: it only holds the request. */
class CancelledWrapper(@JvmField val request: PendingRequest) : RequestSource
