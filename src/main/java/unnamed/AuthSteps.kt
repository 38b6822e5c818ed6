@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package unnamed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.stringResource

/*
 * The sign-up steps after the number and the forgotten-password steps the auth card shows (AuthContentLambda): each its title,
 * its fields under their labels, the error the state carries for it, and its button. The code steps are ComposeUiUtils2's
 * verification-code screen, the identity check ComposeUiUtils' form.
 */

@Composable
private fun text(resource: StringResource) = stringResource(resource).trim()

private fun valueOf(holder: SettableValue<Any?>) = holder.getValue() as String

/** The error [state] carries for [step], as the step shows it. */
@Composable
private fun stepError(step: AuthScreen, state: AuthState): String? {
    val unknown = text(Res.string.unknown_error_occurred)
    return when (step) {
        AuthScreen.SIGN_UP_SET_PASSWORD -> if (state.hasError) state.errorMessage ?: unknown else null
        // An error with a message of its own shows in the banner over the screen.
        else -> if (state.showError && state.errorMessage == null) unknown else null
    }
}

/** A field's label, over the field. */
@Composable
private fun Label(label: String) {
    val theme = currentComposer.consume(ThemeLocals.LocalColors.local) as ThemeValues
    BasicText(label, Modifier.padding(top = 16.dp, bottom = 4.dp), TextStyle(color = Color(theme.neutral.content.dark.toULong())))
}

/** A field under its label, with its error under it. */
@Composable
private fun LabeledInput(label: String, value: SettableValue<Any?>, error: String?, keyboardType: Int, isPassword: Boolean = false) {
    Label(label)
    TextFields.OutlinedInput(
        valueOf(value), TextSetter(value), null, false, error != null, error, null, null, KeyboardOptions2(keyboardType, 7, 0),
        isPassword, false, null, null, false, 0, null, currentComposer, 0, 0, 0, 0,
    )
}

/** One sign-up or forgotten-password step. */
@Composable
fun AuthStepContent(
    step: AuthScreen, state: AuthState, onEvent: (Any?) -> Any?, phoneText: SettableValue<Any?>, codeText: SettableValue<Any?>,
    passwordText: SettableValue<Any?>,
) {
    val theme = currentComposer.consume(ThemeLocals.LocalColors.local) as ThemeValues
    val error = stepError(step, state)
    val passwordError: MutableValue = remember(step) { AppHelpers.wrapInStateHolder(null) }
    val title = when (step) {
        AuthScreen.FORGOT_PASSWORD -> Res.string.registration_reset_title
        AuthScreen.SIGN_UP_SET_PASSWORD -> Res.string.registration_password_enter
        AuthScreen.FORGET_PASSWORD_SET_PASSWORD -> Res.string.registration_reset_title_new
        else -> Res.string.registration_kyc_success_title
    }
    val button = text(Res.string.registration_mobile_button_title)
    var onSubmit: () -> Any? = {}
    Column(Modifier.fillMaxWidth()) {
        BasicText(text(title), style = TextStyle(color = Color(theme.neutral.content.dark.toULong()), fontSize = 20.sp))
        when (step) {
            AuthScreen.FORGOT_PASSWORD -> {
                LabeledInput(text(Res.string.registration_mobile_number), phoneText, error, 4)
                val phone = valueOf(phoneText).trim()
                onSubmit = { onEvent(ForgotPasswordAction(phone)) }
            }
            AuthScreen.SIGN_UP_SET_PASSWORD, AuthScreen.FORGET_PASSWORD_SET_PASSWORD -> {
                val forgotten = step == AuthScreen.FORGET_PASSWORD_SET_PASSWORD
                val label = if (forgotten) Res.string.registration_reset_password_label_new else Res.string.registration_reset_password_label
                LabeledInput(text(label), passwordText, passwordError.value as String? ?: error, 7, isPassword = true)
                val password = valueOf(passwordText)
                val onValid = object : Action {
                    override fun invoke(): Any? =
                        onEvent(if (forgotten) ChangePasswordAction(state.phone, valueOf(codeText), password) else ResetPasswordAction(state.phone, password))
                }
                // The password rules (PhoneInputValidator kind 2): each missing rule has its message.
                val check: Action = PhoneInputValidator(
                    password, text(Res.string.registration_password_enter), text(Res.string.registration_reset_password_min_length_error),
                    text(Res.string.registration_reset_password_lowercase_error), text(Res.string.registration_reset_password_uppercase_error),
                    text(Res.string.registration_reset_password_digit_error), onValid, passwordError,
                )
                onSubmit = { check.invoke() }
            }
            else -> {
                // SIGN_UP_KYC_SUCCESS: the user is signed up, and the screen goes on to home.
                BasicText(stringResource(Res.string.registration_kyc_success_redirect, state.nextName).trim(), Modifier.padding(top = 8.dp))
                return@Column
            }
        }
        Spacer(Modifier.height(24.dp))
        Buttons.PrimaryButton(button, onSubmit, Modifier.fillMaxWidth(), true, null, null, state.isLoading, currentComposer, 0, 0)
    }
}

/** Under the code step: the time left until the code can be sent again, then the way to send it. */
@Composable
fun ResendCode(state: AuthState, onEvent: (Any?) -> Any?, codeText: SettableValue<Any?>) {
    val theme = currentComposer.consume(ThemeLocals.LocalColors.local) as ThemeValues
    if (state.countdownFinished) {
        val resend = text(Res.string.registration_verification_resend_code)
        BasicText(
            resend, Modifier.padding(top = 8.dp).clickable { onEvent(ResendOtpAction(valueOf(codeText), state.phone)) },
            TextStyle(color = Color(theme.primary.content.base.toULong())),
        )
    } else {
        BasicText(
            stringResource(Res.string.registration_verification_resend_time, state.timer).trim(), Modifier.padding(top = 8.dp),
            TextStyle(color = Color(theme.neutral.content.dark.toULong())),
        )
    }
}
