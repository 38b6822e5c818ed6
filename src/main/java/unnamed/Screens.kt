package unnamed

import android.annotation.SuppressLint
import android.webkit.JavascriptInterface
import android.webkit.WebView
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import com.platform.widget.platform.battery.launchWidgetBatteryExemptionSettings
import com.platform.widget.platform.battery.markWidgetBatteryExemptionAsked
import com.platform.widget.presentation.battery.BatteryExemptionDialog
import com.vellarel.data.dto.NativeApiRequestDto
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import org.koin.java.KoinJavaComponent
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
        // The update prompt, when offered, takes the logo's place.
        if (!ui.isForceUpdate && !ui.isSoftUpdate) Column(horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.spacedBy(16.dp)) {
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
    // The prompt draws in the theme's colours, its art too, so it covers the splash with the theme's background. The offered
    // update's prompt is taller than a small screen: it scrolls, so its last button (Later) keeps its size.
    val background = (ThemeLocals.LocalColors.local.current as ThemeValues).neutral.surface.base
    if (ui.isForceUpdate || ui.isSoftUpdate) Box(
        Modifier.fillMaxSize().background(Color(background.toULong())).then(if (ui.isSoftUpdate) Modifier.verticalScroll(rememberScrollState()) else Modifier),
    ) {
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
    /** Home: the web app in a WebView; a sign-out from the page goes to [onAction]. */
    fun homeScreen(viewModel: HomeViewModel, onAction: () -> Any?, onBack: () -> Any?, composer: RuntimeComposer, changed: Int) =
        composer.compose { HomeScreen(viewModel, onAction, onBack) }
}

/** Where the web app lives. */
const val WEB_APP_URL = "https://app.host.example/"

/** The name the page reaches the native side by: window.NativeApi.postMessage(json). */
const val NATIVE_API_NAME = "NativeApi"

/** A load that hasn't finished after this long counts as failed. */
const val WEB_APP_TIMEOUT_MILLIS = 30_000

/** The page's calls: each JSON {id, path, body} is routed by the view model's dispatcher, and the reply resolved on the page. */
class NativeApiInterface(private val viewModel: HomeViewModel) {
    @JavascriptInterface
    fun postMessage(message: String) {
        val request = kotlinx.serialization.json.Json.decodeFromString(NativeApiRequestDto.serializer(), message)
        val event = ReadyEvent(request.id, request.path, request.body)
        CoroutineLauncher.launch(ComposeUtils.viewModelScope(viewModel), null, null, SuspendStateMachine(viewModel, event, null, 6), 3)
    }
}

@SuppressLint("SetJavaScriptEnabled")
@Composable
private fun HomeScreen(viewModel: HomeViewModel, onAction: () -> Any?, onBack: () -> Any?) {
    androidx.activity.compose.BackHandler { onBack() }
    var refreshing by remember { mutableStateOf(false) }
    var failed by remember { mutableStateOf(false) }
    var webView by remember { mutableStateOf<WebView?>(null) }
    LaunchedEffect(viewModel) {
        KoinJavaComponent.get<MessageBus>(MessageBus::class.java).events.collect { onAction() }
    }
    // The view as this composition saw it: one collector a web view, none cancelled as the view arrives.
    val shown = webView
    LaunchedEffect(viewModel, shown) {
        val view = shown ?: return@LaunchedEffect
        viewModel.events().collect { if (it is DeepLinkResolved) view.loadUrl(it.url) }
    }
    Box(Modifier.fillMaxSize()) {
        AndroidView(
            factory = { context ->
                WebView(context).apply {
                    settings.javaScriptEnabled = true
                    settings.domStorageEnabled = true
                    addJavascriptInterface(NativeApiInterface(viewModel), NATIVE_API_NAME)
                    viewModel.webBridge.scriptRunner = { evaluateJavascript(it, null) }
                    val reload = object : Action {
                        override fun invoke(): Any? {
                            failed = false
                            loadUrl(WEB_APP_URL)
                            return null
                        }
                    }
                    webViewClient = WebViewEventClient(
                        this, BooleanRef(), BooleanRef(), IntHolder(0), BooleanRef(true), viewModel.appStateHolder,
                        AppHelpers.wrapInStateHolder(reload), RunnableHolder(), WEB_APP_TIMEOUT_MILLIS, RunnableHolder(),
                        object : RefreshLayoutHost { override fun setRefreshing(value: Boolean) { refreshing = value } },
                        object : Action { override fun invoke(): Any? { failed = true; return null } },
                        object : UrlFilter {}, NATIVE_API_NAME, BooleanRef(),
                    )
                    webView = this
                    loadUrl(WEB_APP_URL)
                }
            },
            modifier = Modifier.fillMaxSize(),
        )
        if (refreshing) Box(Modifier.fillMaxWidth().height(3.dp).background(Color(0xFFE8C547)))
        if (failed) {
            BasicText(
                stringResource(Res.string.registration_please_retry).trim(),
                Modifier.align(Alignment.Center).background(Color(0xFF0E1A2B)).clickable { failed = false; webView?.loadUrl(WEB_APP_URL) }.padding(16.dp),
                TextStyle(color = Color(0xFFE8C547), fontSize = 18.sp),
            )
        }
    }
    WidgetBatteryExemptionPrompt()
}

/**
 * With a gold price widget placed and the app neither exempt from battery optimisation nor asked before
 * (WidgetCoroutine kind 11), home asks for the exemption as the widget's configure step does: Allow opens its
 * settings; either answer is remembered.
 */
@Composable
private fun WidgetBatteryExemptionPrompt() {
    val context = LocalContext.current
    val settings = remember { KoinJavaComponent.get<PersistService>(PersistService::class.java) }
    val shows = remember { mutableStateOf<Any?>(false) }
    LaunchedEffect(Unit) { invokeSuspending(WidgetCoroutine(context, settings, shows, null, 11), this) }
    val scope = rememberCoroutineScope()
    if (shows.value != true) return
    val answer = { allow: Boolean ->
        shows.value = false
        if (allow) launchWidgetBatteryExemptionSettings(context)
        scope.launch { markWidgetBatteryExemptionAsked(settings) }
    }
    BatteryExemptionDialog(
        stringResource(Res.string.widget_battery_exemption_title), stringResource(Res.string.widget_battery_exemption_message),
        stringResource(Res.string.widget_battery_exemption_allow), stringResource(Res.string.widget_battery_exemption_later),
        { answer(true) }, { answer(false) },
    )
}
