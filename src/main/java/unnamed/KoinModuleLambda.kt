/*
 * Acts as one callable whose behavior is picked by the type byte in invoke. Some kinds fill a Koin
 * Module with singleton or factory declarations, two set JSON options, and the rest are callbacks
 * that cast their argument and then return Unit, a fixed Boolean, the argument itself or a
 * computed value. Module-filling kinds can nest, as kind 12 builds a sub-module from a new
 * instance of kind 13. Kind 22 uses the shared listener registry and its lock, and kind 23
 * rewrites stored preferences. Each kind needs an argument of the type it casts to, or the cast
 * throws ClassCastException.
 */
package unnamed

import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import io.ktor.client.engine.HttpClientEngineConfig
import io.ktor.client.plugins.api.ClientPluginBuilder
import io.sentry.android.core.SentryLogcatAdapter
import java.io.File
import java.net.InetAddress
import java.util.Collections
import java.util.Objects
import okhttp3.Dns
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.bind

/**
 * Koin module declarations and small callbacks, selected by [type].
 */
class KoinModuleLambda(
    val type: Byte,
) : (Any?) -> Any? {

    /**
     * The source argument is dropped and only the type byte is kept, so instances built either way
     * behave the same.
     */
    constructor(source: Any?, type: Byte) : this(type)

    /**
     * Any type not matched by an earlier branch, including negative values and values above 28,
     * falls to the final branch, which expects an HttpClientEngineConfig.
     */
    override fun invoke(p1: Any?): Any? {
        return when (type) {
            0.toByte() -> {
                val n = p1 as Module
                // The two CrashReporter singletons differ only by qualifier, so a lookup must name
                // the qualifier to get one of them.
                n.single<CrashReporter>(named("sentry"), definition = DefinitionDispatcher(17))
                n.single<CrashReporter>(named("firebaseCrashlytics"), definition = DefinitionDispatcher(18))
                Unit
            }

            1.toByte() -> {
                val n = p1 as JsonOptions
                // Lenient parsing with unknown keys ignored lets input with extra fields or loose
                // syntax decode without error; kind 14 applies the same two settings.
                n.ignoreUnknownKeys = true
                n.isLenient = true
                Unit
            }

            2.toByte() -> {
                val n = p1 as Module
                n.includes(SharedModules.coreModule)
                // The one instance is registered as CallerHolderImpl and also bound to
                // CallerHolder, so both types resolve to the same object.
                n.single<CallerHolderImpl>(definition = DefinitionDispatcher(20))
                    .bind(CallerHolder::class)

                Unit
            }

            3.toByte() -> {
                val n = p1 as Module
                n.single<AppConfigManager>(definition = DefinitionDispatcher(21))
                Unit
            }

            4.toByte() -> {
                val n = p1 as Module
                // The included module's declarations are added alongside the five singletons
                // declared below.
                n.includes(
                    org.koin.dsl.module(
                        moduleDeclaration = ModuleDefinitionInvoker(20) as Module.() -> Unit
                    )
                )
                n.single<DeeplinkService>(definition = DefinitionDispatcher(22))
                n.single<DeeplinkHandler>(definition = DefinitionDispatcher(23))
                n.single<ObjectFactory>(definition = DefinitionDispatcher(24))
                n.single<DeeplinkDataSource>(definition = DefinitionDispatcher(25))
                n.single<DeeplinkNavigator>(definition = DefinitionDispatcher(26))
                Unit
            }

            5.toByte() -> ColorTokens.resolve(p1)
            // The library lambdas of kinds 6 to 8 and 26 onward run nothing here.
            6.toByte() -> (p1 as InetAddress).let { Unit }
            7.toByte() -> (p1 as ClientPluginBuilder<*>).let { Unit }
            8.toByte() -> (p1 as ClientPluginBuilder<*>).let { Unit }
            9.toByte() -> {
                p1 as SelectionItem
                true
            }

            10.toByte() -> {
                p1 as ScopeEvent
                Unit
            }

            11.toByte() -> {
                p1 as String
                false
            }

            12.toByte() -> {
                val n = p1 as Module
                @Suppress("UNCHECKED_CAST")
                n.includes(org.koin.dsl.module(moduleDeclaration = KoinModuleLambda(13) as Module.() -> Unit))
                n.single<AnalyticsManager>(definition = DefinitionDispatcher(27))
                Unit
            }

            13.toByte() -> {
                val p = p1 as Module
                p.single<AnalyticsTracker>(named("metrix"), definition = DefinitionDispatcher(28))
                p.single<AnalyticsTracker>(named("webEngage"), definition = DefinitionDispatcher(29))
                Unit
            }

            14.toByte() -> {
                val n = p1 as JsonOptions
                n.ignoreUnknownKeys = true
                n.isLenient = true
                Unit
            }

            // Canonicalizing first makes different paths to one file, such as paths with ..
            // segments, yield the same path string.
            15.toByte() -> SerializedCounter((p1 as File).canonicalFile.absolutePath)
            16.toByte() -> {
                p1 as StoreCorruptionError
                // A corrupted store is logged as a warning and the default configs are returned
                // instead, so the error is not rethrown.
                SentryLogcatAdapter.w("FirebaseSessions", "CorruptionException in session configs DataStore", p1)
                SessionConfigs.DEFAULT
            }

            // Returns the argument unchanged.
            17.toByte() -> p1
            18.toByte() -> {
                p1 as ScopeEvent
                Unit
            }

            19.toByte() -> {
                p1 as ScopeEvent
                Unit
            }

            20.toByte() -> {
                p1 as StateChange
                Unit
            }

            21.toByte() -> {
                p1 as StateChange
                Unit
            }

            22.toByte() -> {
                // Notify every registered listener while holding the registry lock
                synchronized(ListenerRegistry.lock) {
                    val listeners = ListenerRegistry.listeners
                    val size = listeners.size
                    for (i in 0 until size) {
                        @Suppress("UNCHECKED_CAST")
                        (listeners[i] as (Any?) -> Any?).invoke(p1)
                    }
                }
                Unit
            }

            23.toByte() -> {
                // Keep only set entries that contain today's stamp and store how many remain
                val editor = p1 as PreferenceEditor
                val countKey = DailyVisits.visitCountKey
                var count = 0L
                for (entry in editor.asMap().entries) {
                    if (entry.value !is Set<*>) {
                        continue
                    }
                    val key = entry.key as PreferenceKey
                    val value = entry.value as Set<*>
                    val today = DailyVisits.dayStamp(System.currentTimeMillis())
                    if (!value.contains(today)) {
                        editor.remove(key)
                        continue
                    }
                    val set = HashSet<Any>(1)
                    val element: Any = Objects.requireNonNull(today)
                    if (!set.add(element)) {
                        Checks.illegalArgument(element, "duplicate element: ")
                        return null
                    }
                    editor.set(key, Collections.unmodifiableSet(set))
                    count += 1L
                }
                // A count of zero removes the count key instead of storing 0.
                if (count == 0L) {
                    editor.remove(countKey)
                } else {
                    editor.set(countKey, count)
                }
                null
            }

            24.toByte() -> {
                (p1 as Module).factory<DeepLinkViewModel>(definition = FactoryDefinition(1))
                Unit
            }

            25.toByte() -> {
                // The result is true whatever item is passed, so every candidate is accepted.
                p1 as ItemCandidate
                true
            }

            26.toByte() -> (p1 as AuthHeaderToken).let { Unit }
            27.toByte() -> (p1 as ClientPluginBuilder<*>).let { Unit }
            28.toByte() -> (p1 as HttpClient).let { Unit }
            else -> (p1 as HttpClientEngineConfig).let { Unit }
        }
    }
}
