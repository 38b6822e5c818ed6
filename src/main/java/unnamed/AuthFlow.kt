package unnamed

/*
 * The auth screens' view model: the state AppHelpers2.AuthScreen shows and the events it reports.
 */

/** The registration route's view model. */
typealias RegistrationViewModel = LoginViewModel

/** [registered]: whether an account was used on this device before, which opens login instead of sign-up. */
class LoginViewModel(registered: Boolean) : BaseViewModel() {
    @JvmField
    val mutableState = StateFlowImpl(AuthState(screen = if (registered) AuthStep.LOGIN else AuthStep.MOBILE, hasAccount = registered))

    @JvmField
    val uiState = ViewStateFlow(mutableState)

    fun onEvent(event: Any?) {}
}
