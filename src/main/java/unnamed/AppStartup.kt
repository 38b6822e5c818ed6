package unnamed

import android.app.Application
import android.content.Context
import androidx.activity.result.ActivityResultCallback
import androidx.startup.Initializer
import io.sentry.Sentry
import io.sentry.android.core.SentryAndroidOptions
import org.koin.core.KoinApplication

/** The application context, set by androidx-startup before the Application's onCreate. */
object AppContextHolder {
    @JvmField
    var applicationContext: Context? = null
}

/** The androidx-startup initializer that fills AppContextHolder (declared in the manifest). */
class AppContextInitializer : Initializer<Context> {
    override fun create(context: Context): Context {
        val applicationContext = context.applicationContext
        AppContextHolder.applicationContext = applicationContext
        return applicationContext
    }

    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()
}

class InviAppCompanion

/**
 * Callbacks the application and MainActivity hand to libraries: Sentry's options and the
 * notification permission result.
 */
class AppCallbacks : Sentry.OptionsConfiguration<SentryAndroidOptions>, ActivityResultCallback<Any?> {
    override fun configure(options: SentryAndroidOptions) {
        // Where Sentry sends its reports: the system property sentry.dsn, else the manifest's io.sentry.dsn.
        System.getProperty("sentry.dsn")?.let { options.dsn = it }
        options.isAttachScreenshot = false
        options.isSendDefaultPii = false
    }

    /** The notification permission answer: the app works either way, so it is only logged. */
    override fun onActivityResult(result: Any?) {
        android.util.Log.i("MainActivity", "POST_NOTIFICATIONS granted: $result")
    }

    companion object {
        @JvmStatic
        fun onUnsupportedPlatform() {
            NotifierLog.log("The notifier does not support this platform")
        }
    }
}

/** Kotlin's Lazy, as the decompiled Java builds it. */
open class LazyValue(initializer: () -> Any?) : Lazy<Any?> by lazy(initializer)

/** A lazy value computed once, under a lock, whichever thread asks first. */
class SynchronizedLazyValue(initializer: () -> Any?) : LazyValue(initializer)

/** Starts the application's Koin: the app's declaration (kind 12), then every module. */
class StartupLambda(private val appDeclaration: (KoinApplication) -> Any?, val kind: Byte) : (KoinApplication) -> Unit {
    override fun invoke(application: KoinApplication) {
        appDeclaration(application)
        application.modules(modules())
    }

    companion object {
        /** Every module of the app. */
        fun modules(): List<org.koin.core.module.Module> = listOf(
            rootServicesModule,
            module,
            AppModules.appModule,
            AuthDataModule,
            AppModuleHolder2.module,
            org.koin.dsl.module(false, ModuleLambdas(25)),
            NetworkKoinModule,
            org.koin.dsl.module(moduleDeclaration = ModuleDefinitions(0)),
            org.koin.dsl.module(moduleDeclaration = ModuleDefinitions(2)),
            org.koin.dsl.module(moduleDeclaration = ModuleDefinitions(12)),
            com.platform.widget.di.widgetModule,
            viewModelModule,
            dataModule,
            keyStoreModule,
            AppModule,
            AppModuleHolder,
        )
    }
}

/** Work the application runs at start (kind 9) and for the session (kind 1); kind 28 is the registration route's. */
class SuspendTask(private val target: Any?, private val second: Any?, completion: Any?, val kind: Byte) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    constructor(target: Any?, completion: Any?, kind: Byte) : this(target, null, completion, kind)

    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        when (kind.toInt()) {
            1 -> (target as SessionRepository).watch()
            // Kind 28: whether an account was used on this device, for the registration route.
            28 -> (second as MutableValueHolder).value = ((target as UserPreferences).readLastSession() as String).isNotEmpty()
            else -> (target as AppStartupService).start()
        }
    }
}

/**
 * Coroutines the application launches: kind 4 opens notification deep links, 5 loads the app id,
 * 26 syncs pushes. As
 * a collector, kind 20 takes the main view model's remote-config updates, of which it keeps none.
 */
class CoroutineLambda(private val first: Any?, private val second: Any?, completion: Any?, val kind: Byte) :
    suspend (kotlinx.coroutines.CoroutineScope) -> Unit, kotlinx.coroutines.flow.FlowCollector<Any?> {
    constructor(first: Any?, completion: Any?, kind: Byte) : this(first, null, completion, kind)

    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        when (kind.toInt()) {
            4 -> (first as NotificationEventSource).requests.collect(MultiCollector(second as DeeplinkRequestSink, 1))
            // The app-config store loads the app id into its cache as soon as it is built.
            5 -> (first as AppConfigStore).fetchAppId()
            else -> (first as NotificationHub).events.collect(WebEngageEventHandler.INSTANCE)
        }
    }

    override suspend fun emit(value: Any?) {}
}
