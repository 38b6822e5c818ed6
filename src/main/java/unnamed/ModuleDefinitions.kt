package unnamed

import org.koin.android.ext.koin.androidApplication
import org.koin.core.module.Module

/** Declarations of app modules: kind 4 the root services the application starts with. */
class ModuleDefinitions(val kind: Byte) : (Module) -> Unit {
    override fun invoke(module: Module) {
        when (kind.toInt()) {
            else -> module.apply {
                single { NotificationHub(serviceScope()) }
                single { NotificationSetup(get()) }
                single { NotificationSync(get()) }
                single { NotificationEventSource(serviceScope()) }
                single { VisibilityState() }
                single { DeeplinkRouter(get()) }
                single { DeeplinkDispatcher(get()) }
                single { DeeplinkHandler(get()) }
                single<SessionRepository> { SessionRepositoryImpl() }
                single { AppStartupService() }
            }
        }
    }
}
