@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package unnamed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer as RuntimeComposer
import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import org.jetbrains.compose.resources.stringResource

/** How a state compares a new value with the old one. */
class EqualityPolicy(@JvmField val policy: SnapshotMutationPolicy<Any?>) {
    companion object {
        @JvmField
        val STRUCTURAL = EqualityPolicy(structuralEqualityPolicy())
    }
}

/** A notice shown over the auth screens: its text, level and the version it was shown for. */
class AuthNotice(@JvmField val identifier: String, @JvmField val version: LogLevel2, @JvmField val displayVersion: Long?)

/** How a notice looks: information, warning or error. */
enum class LogLevel2 {
    INFO,
    WARNING,
    ERROR,
}

/** The choices of a selection sheet. */
class SelectionState(@JvmField val title: String, @JvmField val items: List<String>)

/** The auth screens' state as the screen collects it. */
class ViewStateFlow(flow: kotlinx.coroutines.flow.MutableStateFlow<AuthState>) : kotlinx.coroutines.flow.MutableStateFlow<AuthState> by flow

/** Something the auth screens report: a key naming it, and its value. */
open class AuthEvent(@JvmField val key: String, @JvmField val value: Any? = null) : LoadState() {
    override fun equals(other: Any?): Boolean = other is AuthEvent && other.key == key && other.value == value

    override fun hashCode(): Int = key.hashCode() * 31 + (value?.hashCode() ?: 0)

    override fun toString(): String = "AuthEvent($key, $value)"
}

/** Runs an action. */
class ActionWrapperLambda(@JvmField val action: () -> Any?, @JvmField val kind: Byte) : Action, Callback0 {
    override fun invoke(): Any? = action()
}

/** Back on the auth screens: closes them when the step says so, else steps back. */
class BackPressLambda(@JvmField val onEvent: (Any?) -> Any?, @JvmField val closesScreen: Boolean, @JvmField val onBack: () -> Any?, @JvmField val kind: Byte) :
    Action, Callback0 {
    override fun invoke(): Any? = if (closesScreen) onBack() else onEvent(BackAction)
}

/** Reports one auth event by kind; the kinds that carry a choice take it as argument. */
class EventLambda(@JvmField val onEvent: (Any?) -> Any?, @JvmField val kind: Byte) : Action, Callback0, SuspendFunction1 {
    /** The action this event stands for; [value] is what the event carries. */
    private fun action(value: Any?): LoadState = when (kind.toInt()) {
        1 -> ClearErrorAction()
        2 -> BiometricAction()
        3 -> ExternalAction((value as? ThemeMode)?.key ?: value as? String ?: "system")
        4 -> DeferredAction(false)
        14 -> ToggleAction(true)
        17 -> ToggleAction(false)
        20 -> OpenSignUpAction
        21 -> OpenForgotPasswordAction
        22 -> OpenLoginAction
        else -> DismissAction
    }

    override fun invoke(): Any? = onEvent(action(null))

    override fun invoke(p1: Any?): Any? = onEvent(action(p1))
}

/** Runs [action] once the state says the user is in: logged in (kind 0) or signed up (kind 1). */
class NavigationEffect(@JvmField val state: AuthState, @JvmField val action: () -> Any?, completion: Any?, @JvmField val kind: Byte) : SuspendFunction2 {
    override fun invoke(scope: Any?, continuation: Any?): Any? {
        val done = if (kind.toInt() == 0) state.loggedIn == true || state.loginCompleted else state.signedUp == true
        if (done) action()
        return Unit
    }
}

/** Closes the notice after it has shown for a while. */
class DismissEffect(@JvmField val onEvent: (Any?) -> Any?, completion: Any?, @JvmField val kind: Byte) : SuspendFunction2 {
    override fun invoke(scope: Any?, continuation: Any?): Any? {
        (scope as CoroutineScope).launch {
            delay(NOTICE_MILLIS)
            onEvent(DismissAction)
        }
        return Unit
    }

    companion object {
        const val NOTICE_MILLIS = 4000L
    }
}

/** The key the animated content tells steps apart by: the step itself. */
class ContentKeyLambda(@JvmField val kind: Byte) : SuspendFunction1 {
    override fun invoke(p1: Any?): Any? = p1
}

/** The size a change-size animation starts from (16) or ends at (17): full width, no height. */
class SizeLambda(@JvmField val kind: Byte, @JvmField val arity: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = IntSize((p1 as IntSize).width, 0)
}

/** A saveable text state starting at [value]; kinds 24 and 25 start with no error. */
class InitialValueLambda(@JvmField val value: Any?, @JvmField val kind: Byte) : Action {
    override fun invoke(): Any? = AppHelpers.wrapInStateHolder(value)
}

/** A text change: the text is kept, its error cleared, and the change reported. */
class TextChangeLambda(
    @JvmField val onChange: (Any?) -> Any?, @JvmField val state: SettableValue<Any?>, @JvmField val errorState: SettableValue<Any?>, @JvmField val kind: Byte,
) : SuspendFunction1 {
    override fun invoke(p1: Any?): Any? {
        state.setValue(p1)
        errorState.setValue(null)
        return onChange(p1)
    }
}

/**
 * The login button: the credentials form's check (PhoneInputValidator kind 1). A blank phone gets
 * the required message, one that isn't +989 and nine digits after normalising its invalid one, a
 * blank password its own; with none, onSubmit gets the normalised phone and the password.
 */
class LoginSubmitLambda(
    requiredMessage: String, invalidPhoneMessage: String, invalidPasswordMessage: String, onSubmit: SuspendFunction2, phoneState: SettableValue<Any?>,
    phoneErrorState: SettableValue<Any?>, passwordState: SettableValue<Any?>, passwordErrorState: SettableValue<Any?>,
) : Action by PhoneInputValidator(
    requiredMessage, invalidPhoneMessage, invalidPasswordMessage, object : ObjectFunction2 {
        override fun invoke(phone: Any?, password: Any?): Any? = onSubmit(phone, password)
    },
    phoneState as MutableValue, phoneErrorState as MutableValue, passwordState as MutableValue, passwordErrorState as MutableValue,
)

object PhoneNumbers {
    /** An Iranian mobile number: 09 and nine digits, or the same after +98 or 0098. */
    @JvmStatic
    fun isMobile(phone: String): Boolean = Regex("^(?:\\+98|0098|0)?9\\d{9}$").matches(phone)
}

/** A function of one argument: the auth screens' event listener. */
interface ObjectFunction1 : (Any?) -> Any?

/** A function of two arguments, as Java implements it: a form's submit with its two texts, a slider's range. */
interface ObjectFunction2 : SuspendFunction2, TwoArgFunction

/** A tap on an annotated text: runs the action when it falls in the range tagged for it. */
class AnnotatedClickLambda(@JvmField val text: AnnotatedText, @JvmField val action: () -> Any?, @JvmField val kind: Byte) : SuspendFunction1 {
    override fun invoke(p1: Any?): Any? {
        val offset = p1 as Int
        val tag = if (kind.toInt() == 0) "forgot_password" else "sign_up"
        if (text.text.getStringAnnotations(tag, offset, offset).isNotEmpty()) action()
        return Unit
    }
}

/** Small lambdas of the auth screens: kinds 24 and 25 start a field's error state empty. */
class ComposeLambdas(@JvmField val kind: Byte) : Action, NodeFactory {
    override fun invoke(): Any? = when (kind.toInt()) {
        0 -> NodeFactory.LAYOUT_NODE.invoke()
        else -> AppHelpers.wrapInStateHolder(null)
    }

    companion object {
        /** Makes Compose UI's layout nodes. */
        @JvmField
        val LAYOUT_NODE = ComposeLambdas(0)
    }
}

/** The auth screens' theme: the app's colours and type for light or dark around the content. */
class ThemeContentLambda(@JvmField val dark: Boolean, @JvmField val content: Any?, @JvmField val kind: Byte) : SlotContent {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        (composer as RuntimeComposer).compose {
            androidx.compose.runtime.CompositionLocalProvider(
                ThemeLocals.LocalColors.providesAny(if (dark) ThemeValues.DARK else ThemeValues.LIGHT),
            ) { invokeContent(content, currentComposer) }
        }
        return Unit
    }
}

/** The header over the auth steps, when shown: the control that opens the theme and language sheet, the logo and tagline. */
class HeaderLambda(@JvmField val showHeader: Boolean, @JvmField val onBack: Action, @JvmField val onEvent: (Any?) -> Any?) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        if (showHeader) (composer as RuntimeComposer).compose {
            Column(Modifier.fillMaxWidth()) {
                val color = (currentComposer.consume(ThemeLocals.LocalColors.local) as ThemeValues).neutral.content.base
                androidx.compose.foundation.text.BasicText(
                    org.jetbrains.compose.resources.stringResource(Res.string.select_theme),
                    Modifier.clickable { onEvent(DeferredAction(true)) }.padding(8.dp),
                    androidx.compose.ui.text.TextStyle(color = androidx.compose.ui.graphics.Color(color.toULong())),
                )
                AppHelpers.LogoHeader(bridge(currentComposer), 0)
            }
        }
        return Unit
    }
}

/** The bridge composer over the one Compose passes. */
fun bridge(composer: Any?): ComposerImpl = Composer.of(composer as RuntimeComposer)

/** Restart blocks: each reruns its composable with the arguments it was called with. */
class ActionRestartLambda(@JvmField val action: Action, @JvmField val flags: Int, @JvmField val kind: Byte) : SlotContent {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        AppHelpers2.ForgotPasswordLink(action, bridge(composer), flags or 1)
        return Unit
    }
}

class ActionGroupRestartLambda(@JvmField val action: Action, @JvmField val flags: Int, @JvmField val kind: Byte) : SlotContent {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        AppHelpers2.SignUpLink(action, bridge(composer), flags or 1)
        return Unit
    }
}

class ScreenRestartLambda(
    @JvmField val state: AuthState, @JvmField val onEvent: SuspendFunction1, @JvmField val onLoggedIn: Action, @JvmField val onSignedUp: Action,
    @JvmField val onBack: Action, @JvmField val flags: Int, @JvmField val kind: Byte,
) : SlotContent {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        AppHelpers2.AuthContent(state, onEvent, onLoggedIn, onSignedUp, onBack, bridge(composer), flags or 1)
        return Unit
    }
}

class AuthScreenRestartLambda(
    @JvmField val onLoggedIn: Action, @JvmField val onSignedUp: Action, @JvmField val onBack: Action, @JvmField val viewState: ViewStateFlow,
    @JvmField val onEvent: SuspendFunction1, @JvmField val flags: Int,
) : SlotContent {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        AppHelpers2.AuthScreen(onLoggedIn, onSignedUp, onBack, viewState, onEvent, bridge(composer), flags or 1)
        return Unit
    }
}

class CredentialsRestartLambda(
    @JvmField val phone: String, @JvmField val password: String, @JvmField val isLoading: Boolean, @JvmField val hasError: Boolean,
    @JvmField val showSignUp: Boolean, @JvmField val errorText: String?, @JvmField val onPhoneChange: SuspendFunction1,
    @JvmField val onPasswordChange: SuspendFunction1, @JvmField val onSubmit: SuspendFunction2, @JvmField val onSignUp: Action,
    @JvmField val onForgotPassword: Action, @JvmField val flags: Int,
) : SlotContent {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        AppHelpers2.CredentialsFields(
            phone, password, isLoading, hasError, showSignUp, errorText, onPhoneChange, onPasswordChange, onSubmit, onSignUp, onForgotPassword,
            bridge(composer), flags or 1,
        )
        return Unit
    }
}

class CaretRestartLambda(@JvmField val color: Long, @JvmField val flags: Int) : SlotContent {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        AppHelpers2.OtpCaret(color, bridge(composer), flags or 1)
        return Unit
    }
}

class InputRestartLambda(
    @JvmField val modifier: ComposeModifier, @JvmField val text: String, @JvmField val isError: Boolean, @JvmField val isFocused: Boolean,
    @JvmField val width: Float, @JvmField val active: Boolean, @JvmField val flags: Int,
) : SlotContent {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        AppHelpers2.InputField(modifier, text, isError, isFocused, width, active, bridge(composer), flags or 1)
        return Unit
    }
}

class ContentRestartLambda(@JvmField val themeKey: String?, @JvmField val content: ComposableContent, @JvmField val flags: Int, @JvmField val kind: Byte) :
    SlotContent {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        AppHelpers2.ThemedContent(themeKey, content, bridge(composer), flags or 1)
        return Unit
    }
}

/** A composable block (composer, changed). */
interface ComposableContent : SlotContent

class SettingsTextItemUpdater(
    @JvmField val modifier: ComposeModifier?, @JvmField val text: String, @JvmField val style: TextStyle2?, @JvmField val color: Long,
    @JvmField val textAlign: Int, @JvmField val changed: Int, @JvmField val default: Int,
) : SlotContent {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        AppHelpers.SettingsTextItem(modifier, text, style, color, textAlign, bridge(composer), this.changed or 1, default)
        return Unit
    }
}

class SettingsItemUpdater(
    @JvmField val modifier: ComposeModifier?, @JvmField val text: String, @JvmField val style: TextStyle2?, @JvmField val color: Long,
    @JvmField val textAlign: Int, @JvmField val changed: Int, @JvmField val default: Int, @JvmField val kind: Byte,
) : SlotContent {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        val c = bridge(composer)
        if (kind.toInt() == 0) {
            AppHelpers.SettingsTextItemAlt(modifier, text, style, color, textAlign, c, this.changed or 1, default)
        } else {
            AppHelpers.SettingsTextItemWithIcon(modifier, text, style, color, textAlign, c, this.changed or 1, default)
        }
        return Unit
    }
}

class HeaderUpdater(@JvmField val kind: Byte, @JvmField val changed: Int) : SlotContent {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        AppHelpers.LogoHeader(bridge(composer), this.changed or 1)
        return Unit
    }
}

class ResultScreenContentUpdater(
    @JvmField val isRequired: Boolean, @JvmField val text: String, @JvmField val onUpdate: Action, @JvmField val onLater: Action, @JvmField val changed: Int,
) : SlotContent {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        AppHelpers.ResultScreenContent(isRequired, text, onUpdate, onLater, bridge(composer), this.changed or 1)
        return Unit
    }
}

/** The auth screens built in Kotlin: the identity check step. */
object AuthScreens {
    /** The identity check in progress: a line of text and a little space. */
    @JvmStatic
    fun KycCheckContent(composer: RuntimeComposer, changed: Int) = composer.compose {
        Column(Modifier.fillMaxWidth()) {
            Spacer(Modifier.height(24.dp))
        }
    }
}

/** Saves a text state by its value across recreation. */
object StateSavers {
    @JvmField
    val HOLDER: Saver<SettableValue<Any?>, Any> = Saver(
        save = { it.getValue() },
        restore = { AppHelpers.wrapInStateHolder(it) as SettableValue<Any?> },
    )
}

/**
 * The card of the current auth step: the credentials form on login, and on the other steps their
 * title, fields with their labels, the step's error and its button.
 */
class AuthContentLambda(
    @JvmField val state: AuthState, @JvmField val onEvent: (Any?) -> Any?, @JvmField val isDark: Boolean,
    @JvmField val phoneText: SettableValue<Any?>, @JvmField val repeatPasswordText: SettableValue<Any?>, @JvmField val codeText: SettableValue<Any?>,
    @JvmField val nameText: SettableValue<Any?>, @JvmField val passwordText: SettableValue<Any?>,
) : (Any?, Any?, Any?, Any?) -> Any? {
    private fun text(value: SettableValue<Any?>) = value.getValue() as String

    private val listener = object : ObjectFunction1 {
        override fun invoke(p1: Any?): Any? = onEvent(p1)
    }

    override fun invoke(scope: Any?, step: Any?, composer: Any?, changed: Any?): Any? {
        val c = bridge(composer)
        if (step == AuthScreen.LOGIN) {
            AppHelpers2.CredentialsFields(
                text(phoneText), text(passwordText), state.isLoading, state.showError || state.hasError || state.isLoginFailed, !state.hasAccount,
                state.errorMessage, TextSetter(phoneText), TextSetter(passwordText), StringPairListener(listener, 0),
                EventLambda(onEvent, 20), EventLambda(onEvent, 21), c, 0,
            )
            return Unit
        }
        if (step == AuthScreen.SIGN_UP) {
            // The sign-up form: the number, a referral code and the terms; its link and an already registered number lead to login.
            val limit = if (state.isLimitReached) c.realComposer().compose { stringResource(Res.string.sms_limit_reached).trim() } else null
            NodeUtils2.SignInForm(
                text(phoneText), state.isLoading, state.isAlreadyRegistered, limit ?: state.errorMessage, TextSetter(phoneText), EventLambda(onEvent, 22),
                state.referralCode, object : SuspendFunction1 { override fun invoke(p1: Any?): Any? = Unit }, NO_LINK, NO_LINK, SignUpSubmit(onEvent),
                state.hasError || state.isLimitReached, c, 0,
            )
            return Unit
        }
        if (step == AuthScreen.SIGN_UP_VERIFY_OTP || step == AuthScreen.FORGET_PASSWORD_VERIFY_OTP) {
            // The code sent to the number: a wrong code is the field's error, the link goes back to the number and the
            // alternative (not shown) sends the code again.
            val title = c.realComposer().compose { stringResource(Res.string.registration_verification_title).trim() }
            // The time left to send the code again shows under the step's card, which scrolls in the room left.
            c.realComposer().compose {
                Column {
                    Box(Modifier.weight(1f, fill = false)) {
                        ComposeUiUtils2.PhoneFieldContent(
                            state.phone, title, text(codeText), state.isLoading, false, state.isError || state.isCodeInvalid, false, null, TextSetter(codeText),
                            StringPairListener(listener, 1), ActionWrapperLambda({ onEvent(BackAction) }, 0), ActionWrapperLambda({ onEvent(ResendOtpAction("", state.phone)) }, 1),
                            bridge(currentComposer), 0,
                        )
                    }
                    ResendCode(state, onEvent, codeText)
                }
            }
            return Unit
        }
        if (step == AuthScreen.SIGN_UP_KYC_CHECK) {
            // The identity check: ComposeUiUtils' birth date and national code form. The server's error shows under it (one
            // with a message of its own shows in the banner); its "later" finishes sign-up without it.
            val later = object : Action { override fun invoke(): Any? = onEvent(KycLaterAction()) }
            ComposeUiUtils.SettingsScreen(state.isLoading, state.showError && state.errorMessage == null, state.error, KycSubmit(onEvent), later, c, 0)
            return Unit
        }
        c.realComposer().compose { AuthStepContent(step as AuthScreen, state, onEvent, phoneText, codeText, passwordText) }
        return Unit
    }

    private companion object {
        /** The terms and privacy links: the code names no page for them. */
        val NO_LINK = object : Action { override fun invoke(): Any? = Unit }
    }
}

/** The sign-up form's submit: the number and referral code, once the terms are accepted. */
class SignUpSubmit(@JvmField val onEvent: (Any?) -> Any?) : CoroutineFunction3 {
    override fun invoke(phone: Any?, referralCode: Any?, accepted: Any?): Any? = onEvent(SignUpAction(phone as String, referralCode as String))
}

/** The identity check's submit: the birthday (year/month/day) and the national code the form has checked. */
class KycSubmit(@JvmField val onEvent: (Any?) -> Any?) : sd1 {
    override fun invoke(birthday: Any?, nationalId: Any?): Any? = onEvent(LaunchAction(birthday as String, nationalId as String))
}

/** Sets a text holder to each value it is given. */
class TextSetter(@JvmField val target: SettableValue<Any?>) : SuspendFunction1 {
    override fun invoke(p1: Any?): Any? {
        target.setValue(p1)
        return Unit
    }
}
