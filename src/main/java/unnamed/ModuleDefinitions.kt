package unnamed

import org.koin.core.module.Module
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module

/*
 * The module builders as the module files name them. Each kind is a module declaration of the
 * class that holds it: KoinModuleLambda for ModuleDefinitions and DefinitionLambdas,
 * ModuleDefinitionInvoker for AppModuleDefinitions.
 */

@Suppress("UNCHECKED_CAST")
fun ModuleDefinitions(kind: Int): Module.() -> Unit = KoinModuleLambda(kind.toByte()) as Module.() -> Unit

@Suppress("UNCHECKED_CAST")
fun DefinitionLambdas(kind: Int): Module.() -> Unit = KoinModuleLambda(kind.toByte()) as Module.() -> Unit

@Suppress("UNCHECKED_CAST")
fun AppModuleDefinitions(kind: Int): Module.() -> Unit = ModuleDefinitionInvoker(kind.toByte()) as Module.() -> Unit

@Suppress("UNCHECKED_CAST")
fun RegisterModuleDefinitions(kind: Int): Module.() -> Unit = KoinModuleLambda(kind.toByte()) as Module.() -> Unit

/** The root services the application takes from Koin at start. */
val rootServicesModule: Module = module {
    single { NotificationHub(serviceScope()) }
    single { NotificationSetup(get()) }
    single { NotificationSync(get()) }
    // The deep-link requests of notifications go where the deep-link repository sends its own.
    single { get<DeeplinkRepository>().requestHandler }
    single { VisibilityState() }
    single { DeeplinkRouter(get()) }
    single<SessionRepository> { SessionRepositoryImpl() }
    single { AppStartupService() }
    // The widgets and the battery prompt keep their flags in the app's preferences.
    single<PersistService> { get<CallerHolderImpl>() }
    single { AppConfigStore(get(), serviceScope() as TaskScope) }
    // The client's bearer tokens: a rejected access token is refreshed and the request retried.
    single<AuthTokens> { BearerTokenLoader(get()) }
    // The splash: the registration call and the device's details it sends.
    single { AuthRepository(get()) }
    single { TimedRequestHelper() }
    single { DeviceCheck(androidContext(), get(), get()) }
    viewModel { StoreConfigViewModel(get(), get(), get(), get(), get()) }
    // What the home screen's view model works with.
    single { ApiService(get(named("sentry")), get(named("firebaseCrashlytics"))) }
    // The web app's calls, each routed by its path to its handler.
    single { MessageBus(androidContext()) }
    single {
        ActionDispatcher3(
            listOf(
                WebAppInitUseCase(get(), get()), WebAppReadyTracker(get()), OpenBrowserHandler(get()), OpenPhoneOrEmailAction(get()),
                SignOutEffect(get()), AuthTokenSource(get(), get()), ActiveBiometricHandler(get()), DeactivateBiometricHandler(get()),
            ),
        )
    }
    single { BiometricEventBus() }
    // Made at start, so that its activity holder sees the first activity resume.
    single(createdAtStart = true) { BiometricKeyManager(BiometricAuthenticator(androidContext(), CurrentActivityHolder(androidApplication()))) }
    single { ConfigSource() }
    single { ConfigProvider() }
    single { AppCallbacks() }
    // The auth screens.
    single { BiometricSession(androidContext(), get(), get(), get()) }
    single { PlatformContext(ContextHolder(androidContext())) }
}
