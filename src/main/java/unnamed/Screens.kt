package unnamed

import android.annotation.SuppressLint
import android.webkit.WebView
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import kotlinx.coroutines.flow.StateFlow
import org.jetbrains.compose.resources.stringResource
import androidx.compose.runtime.Composer as RuntimeComposer

/* The screens the routes show: splash, registration (the auth screens) and home. */

object SplashUi {
    /** The splash: the logo while the app registers, then the update prompt, an error to retry, or on to [onFinished]. */
    @Suppress("UNCHECKED_CAST")
    fun splashScreen(state: Any?, onEvent: (Any?) -> Any?, onFinished: () -> Any?, composer: RuntimeComposer, changed: Int) =
        composer.compose { SplashScreen(state as StateFlow<StoreConfigUiState>, onEvent, onFinished) }
}

@Composable
private fun SplashScreen(state: StateFlow<StoreConfigUiState>, onEvent: (Any?) -> Any?, onFinished: () -> Any?) {
    val ui by state.collectAsState()
    LaunchedEffect(ui.navigate) { if (ui.navigate) onFinished() }
    val uriHandler = LocalUriHandler.current
    Box(Modifier.fillMaxSize().background(Color(0xFF0E1A2B)), contentAlignment = Alignment.Center) {
        Column(horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.spacedBy(16.dp)) {
            BasicText("Invi", style = TextStyle(color = Color(0xFFE8C547), fontSize = 40.sp))
            BasicText(stringResource(Res.string.registration_logo_tagline).trim(), style = TextStyle(color = Color.White, fontSize = 16.sp))
            if (ui.hasError) {
                BasicText(ui.errorMessage ?: stringResource(Res.string.unknown_error_occurred).trim(), style = TextStyle(color = Color(0xFFFF8A80)))
                BasicText(
                    stringResource(Res.string.registration_please_retry).trim(),
                    Modifier.clickable { onEvent(InteractionStart()) }.padding(12.dp),
                    TextStyle(color = Color(0xFFE8C547), fontSize = 18.sp),
                )
            }
        }
    }
    if (ui.isForceUpdate || ui.isSoftUpdate) {
        AppHelpers.ResultScreenContent(
            ui.isForceUpdate, ui.updateMessage ?: "",
            object : Action { override fun invoke(): Any? = ui.updateLinks?.let { uriHandler.openUri(it) } },
            object : Action { override fun invoke(): Any? = onEvent(InteractionStop()) },
            Composer.of(currentComposer), 0,
        )
    }
}

object UiFunctions {
    /** The registration and login screens, driven by the auth view model. */
    fun registrationScreen(
        onLoggedIn: () -> Any?, onSignedUp: () -> Any?, onBack: () -> Any?, state: Any?, onEvent: (Any?) -> Any?, composer: RuntimeComposer, changed: Int,
    ) {
        AppHelpers2.AuthScreen(
            object : Action { override fun invoke(): Any? = onLoggedIn() },
            object : Action { override fun invoke(): Any? = onSignedUp() },
            object : Action { override fun invoke(): Any? = onBack() },
            state as ViewStateFlow,
            object : SuspendFunction1 { override fun invoke(p1: Any?): Any? = onEvent(p1) },
            Composer.of(composer), changed,
        )
    }
}

/** The home screen's view model: the web app's deep links, bridge and biometric requests. */
typealias HomeViewModel = DeepLinkViewModel

object HomeUi {
    /** Home: the web app in a WebView. */
    fun homeScreen(viewModel: HomeViewModel, onAction: () -> Any?, onBack: () -> Any?, composer: RuntimeComposer, changed: Int) =
        composer.compose { HomeScreen(viewModel, onBack) }
}

/** Where the web app lives. */
const val WEB_APP_URL = "https://app.host.example/"

@SuppressLint("SetJavaScriptEnabled")
@Composable
private fun HomeScreen(viewModel: HomeViewModel, onBack: () -> Any?) {
    androidx.activity.compose.BackHandler { onBack() }
    AndroidView(
        factory = { context ->
            WebView(context).apply {
                settings.javaScriptEnabled = true
                settings.domStorageEnabled = true
                loadUrl(WEB_APP_URL)
            }
        },
        modifier = Modifier.fillMaxSize(),
    )
}
