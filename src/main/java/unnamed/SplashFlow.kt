package unnamed

import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Build
import android.provider.Settings
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.lifecycle.viewModelScope
import com.platform.authentication.data.entity.registerApp.RegisterAppResult
import com.platform.common.domain.model.DeviceInfoRegister
import io.ktor.client.HttpClient
import io.ktor.http.HttpMethod
import java.io.File
import java.security.MessageDigest
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.serialization.json.JsonObject

/*
 * The splash screen's work (StoreConfigViewModel and AppVersionCheckCoroutine): register the app
 * with the backend, keep its app id, and act on the version policy.
 */

/** The splash view model's dependencies, by the names its version check reads them under. */
typealias QueryValue = AppConfigStore

typealias PaymentRequestFactory = DeviceCheck

typealias StoreSource = AuthRepository

typealias DataViewFactory = CallerHolderImpl

typealias ValueSerializer = AnalyticsManager

typealias SplashViewModel = StoreConfigViewModel

val StoreConfigViewModel.configSource: AppConfigStore get() = queryValue

val StoreConfigViewModel.appContext: DeviceCheck get() = paymentRequestFactory

val StoreConfigViewModel.referrerSource: AuthRepository get() = storeSource

val StoreConfigViewModel.analytics: CallerHolderImpl get() = dataViewFactory

/**
 * The splash state: loading, an error with its message, a forced or offered update with its
 * message and store link, and whether to move on.
 */
data class StoreConfigUiState(
    val isLoading: Boolean,
    val errorMessage: String?,
    val hasError: Boolean,
    val isForceUpdate: Boolean,
    val isSoftUpdate: Boolean,
    val navigate: Boolean,
    val updateMessage: String?,
    val updateLinks: String?,
) {
    companion object {
        /** copy with a mask whose set bits keep the current value of that field (bit 0 for the first). */
        @JvmStatic
        fun copyWith(
            state: StoreConfigUiState, isLoading: Boolean, errorMessage: String?, hasError: Boolean, isForceUpdate: Boolean,
            isSoftUpdate: Boolean, updateMessage: String?, updateLinks: String?, mask: Int,
        ) = StoreConfigUiState(
            if (mask and 1 != 0) state.isLoading else isLoading,
            if (mask and 2 != 0) state.errorMessage else errorMessage,
            if (mask and 4 != 0) state.hasError else hasError,
            if (mask and 8 != 0) state.isForceUpdate else isForceUpdate,
            if (mask and 16 != 0) state.isSoftUpdate else isSoftUpdate,
            state.navigate,
            if (mask and 64 != 0) state.updateMessage else updateMessage,
            if (mask and 128 != 0) state.updateLinks else updateLinks,
        )
    }
}

typealias RegisterUiState = StoreConfigUiState

/** A state that is read and replaced by compare-and-set. */
class AtomicState(initial: Any?) {
    val flow = MutableStateFlow(initial)

    fun getValue(): Any? = flow.value

    fun compareAndSet(expected: Any?, value: Any?): Boolean = flow.compareAndSet(expected, value)
}

typealias ReadOnlyState = StateFlow<Any?>

object CoroutineHelpers {
    fun newState(value: Any?) = AtomicState(value)

    fun launchJob(scope: CoroutineScope, context: kotlin.coroutines.CoroutineContext?, start: kotlinx.coroutines.CoroutineStart?, block: suspend (CoroutineScope) -> Unit, defaults: Int) =
        CoroutineLauncher.launch(scope, context, start, { block(this) }, defaults)
}

object StateHelpers {
    fun asReadOnly(state: AtomicState): ReadOnlyState = state.flow.asStateFlow()

    fun toDuration(value: Int, unit: DurationUnit): Duration = value.toDuration(unit)
}

object ScopeHelpers {
    fun scopeOf(viewModel: androidx.lifecycle.ViewModel): CoroutineScope = viewModel.viewModelScope
}

typealias TimeUnitKind = DurationUnit

typealias DelayHelpers = Delays

/** Kind 0: the splash's registration and version check. */
class StoreConfigLoadJob(private val viewModel: StoreConfigViewModel, completion: Any?, private val kind: Byte) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = AppVersionCheckCoroutine(viewModel).invoke(scope)
}

/** finishLoadingAfterDelay's frame across its one suspension. */
class FinishLoadingContinuation(private val owner: StoreConfigViewModel, completion: Any?) : Continuation2(completion) {
    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return owner.finishLoadingAfterDelay(this)
    }
}

/** The splash is done: the screen moves on. */
fun StoreConfigViewModel.proceed() {
    val state = mutableState.flow
    state.value = (state.value as StoreConfigUiState).copy(isLoading = false, navigate = true)
}

/** The splash screen's events (InteractionStart retries, InteractionStop puts an offered update off), as ActionDispatcher4 variant 5 handles them. */
fun StoreConfigViewModel.onEvent(event: Any?): Any? =
    ActionDispatcher4(1, this, StoreConfigViewModel::class.java, "onEvent", "onEvent(Ljava/lang/Object;)V", 0, 5).invoke(event)

/** Puts the offered update off for this version, and moves on. */
suspend fun StoreConfigViewModel.dismissUpdate() {
    analytics.put(UpdatePreferenceKeys.DISMISSED_VERSION, "2.0.0.1")
    proceed()
}

/** The store link of the update: the one for the store this build is published on. */
fun StoreConfigViewModel.Companion.mapUpdateLinks(links: Map<String, String>?): String? = selectStoreValue(links)

object AuthPreferenceKeys {
    @JvmField
    val APP_ID = DataConstants.appId
}

object UpdatePreferenceKeys {
    /** The version whose offered update the user put off. */
    @JvmField
    val DISMISSED_VERSION = stringPreferencesKey("dismissed_update_version")
}

object StoreBranchKeys {
    val STORE_BRANCH = booleanPreferencesKey("store_branch")
    val STORE_BRANCH_SEEN = booleanPreferencesKey("store_branch_seen")
}

suspend fun AppConfigStore.saveStoreBranch(value: Boolean) = preferences.put(StoreBranchKeys.STORE_BRANCH, value)

suspend fun AppConfigStore.saveStoreBranchSeen(value: Boolean) = preferences.put(StoreBranchKeys.STORE_BRANCH_SEEN, value)

suspend fun <T> CallerHolder.put(key: Preferences.Key<T>, value: T) = (this as PersistService).put(key, value)

/** A preference as it changes, [default] while unset. */
fun <T> PreferenceStore.observe(key: Preferences.Key<T>, default: T): Flow<T> = dataStore.data.map { it[key] ?: default }

object Flows {
    suspend fun <T> firstValue(flow: Flow<T>): T = flow.first()
}

/** The app-registration call: the device's details, answered with the app id and the version policy. */
suspend fun HttpClient.sendRequest(method: HttpMethod, body: JsonObject): ApiResult<*> = biometricRegistrationRequest(method, this, body) as ApiResult<*>

/* The registration answer under the names the version check reads. */

val RegisterAppResult.updateType: String get() = status

val RegisterAppResult.messages: List<String>? get() = messagesList

val RegisterAppResult.updateLinks: Map<String, String>? get() = updateUrl

/** The message of a failed call. */
val ApiError.error: String get() = message

/* The device's details sent with the registration. */

/** The device's details for the registration; [isFirstInstall] when no app id is kept yet. */
suspend fun DeviceCheck.collectDeviceInfo(isFirstInstall: Boolean): DeviceInfoRegister {
    val packageManager = context.packageManager
    val packageName = context.packageName
    return DeviceInfoRegister(
        packageName = packageName,
        packageInstaller = runCatching { packageManager.getInstallerPackageName(packageName) }.getOrNull(),
        deviceId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID),
        isFirstInstall = isFirstInstall,
        advertisingId = ContextStartupTask(this, 0).invoke() as String?,
        phoneId = null,
        deviceName = Build.DEVICE,
        isTablet = context.resources.configuration.smallestScreenWidthDp >= 600,
        isRoot = ContextStartupTask(this, 1).invoke() as Boolean,
        isEmulator = DeviceCheck.isEmulator(),
        isDeveloperOptionsEnabled = Settings.Global.getInt(context.contentResolver, Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0) != 0,
        signatureFingerprint = signatureFingerprint(),
        playServicesVersion = runCatching { packageManager.getPackageInfo("com.google.android.gms", 0).versionName }.getOrNull(),
        webViewVersion = runCatching { android.webkit.WebView.getCurrentWebViewPackage()?.versionName }.getOrNull(),
        pushToken = reconcile() ?: (dispatchers.preferences as PreferenceStore).read(DataConstants.lastValueKey, "") as String,
    )
}

suspend fun DeviceCheck.buildDeviceInfo(isFirstInstall: Boolean): DeviceInfoRegister = collectDeviceInfo(isFirstInstall)

/** Whether the device is rooted: an su binary on the usual paths, or a test-keys build. */
fun DeviceCheck.runCheck(): Boolean =
    Build.TAGS?.contains("test-keys") == true ||
        listOf("/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/app/Superuser.apk").any { File(it).exists() }

/** The SHA-256 of the app's signing certificate, as hex. */
private fun DeviceCheck.signatureFingerprint(): String? = runCatching {
    @Suppress("DEPRECATION")
    val signatures = context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_SIGNATURES).signatures
    val certificate = signatures?.firstOrNull()?.toByteArray() ?: return null
    MessageDigest.getInstance("SHA-256").digest(certificate).joinToString(":") { "%02X".format(it) }
}.getOrNull()

/* The push token refresh that the registration reads (ConfigRefreshTask). */

/** Gets a fresh value from a frame: the push token. */
fun interface Refresher {
    fun refresh(frame: Continuation<*>): Any?
}

object RefreshCoordinator {
    /** A refresher set in place of the default, as the notifier's token provider does. */
    @JvmField
    var customRefresher: Refresher? = null

    /** By default, the token Firebase messaging gives the notifier. */
    @JvmField
    val defaultRefresher: Lazy<Refresher> = lazy { Refresher { frameCall(it) { TokenFetcher(1).fetchToken() } } }

    fun ensureInitialized() {}
}

object TaskRegistry {
    @JvmField
    val entries: MutableList<Any?> = ArrayList()
}
