package unnamed

import android.content.Context
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import org.koin.core.definition.KoinDefinition
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import org.koin.dsl.module
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/*
 * The Koin definitions the modules declare through the multi-purpose lambda classes: a definition
 * is a (scope, parameters) function, and the modules' helpers and the types they register.
 */

/** A single whose definition is one of the decompiled (scope, parameters) functions. */
@Suppress("UNCHECKED_CAST")
inline fun <reified T> Module.single(qualifier: Qualifier? = null, createdAtStart: Boolean = false, crossinline definition: (Any?, Any?) -> Any?): KoinDefinition<T> =
    single(qualifier, createdAtStart) { params: ParametersHolder -> definition(this, params) as T }

/** A factory whose definition is one of the decompiled (scope, parameters) functions. */
@Suppress("UNCHECKED_CAST")
inline fun <reified T> Module.factory(qualifier: Qualifier? = null, crossinline definition: (Any?, Any?) -> Any?): KoinDefinition<T> =
    factory(qualifier) { params: ParametersHolder -> definition(this, params) as T }

/** kotlinx.serialization's Json settings, as the modules configure them. */
typealias JsonOptions = kotlinx.serialization.json.JsonBuilder

/** Koin's shared module: the preferences DataStore. */
object SharedModules {
    @JvmField
    val coreModule: Module = module(moduleDeclaration = KoinModuleLambda(3) as Module.() -> Unit)
}

typealias StoreCorruptionError = androidx.datastore.core.CorruptionException

/** The session settings a corrupted store falls back to. */
class SessionConfigs(@JvmField val sessionsEnabled: Boolean?, @JvmField val samplingRate: Double?, @JvmField val timeoutSeconds: Int?) {
    companion object {
        @JvmField
        val DEFAULT = SessionConfigs(null, null, null)
    }
}

/** A list item that can be selected. */
interface SelectionItem

/** An event of a coroutine scope's lifetime. */
interface ScopeEvent

/** A change of state, as observers are told it. */
interface StateChange

/** A candidate item of a list. */
interface ItemCandidate

/** A token of an Authorization header. */
interface AuthHeaderToken

/** The listeners told of each change, under one lock. */
object ListenerRegistry {
    @JvmField
    val lock = Any()

    @JvmField
    val listeners = ArrayList<Any?>()
}

typealias PreferenceEditor = MutablePreferences

typealias PreferenceKey = Preferences.Key<Any>

/** The days the app was opened: one set per visit key, holding the day's stamp, and their count. */
object DailyVisits {
    @JvmField
    val visitCountKey = longPreferencesKey("daily_visit_count")

    /** The day [millis] falls on, as yyyy-MM-dd. */
    @JvmStatic
    fun dayStamp(millis: Long): String = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date(millis))
}

object Checks {
    @JvmStatic
    fun fail(message: String): Nothing = throw IllegalStateException(message)

    @JvmStatic
    fun illegalArgument(value: Any?, message: String): Nothing = throw IllegalArgumentException(message + value)

    @JvmStatic
    fun throwIllegalArgument(message: String): Nothing = throw IllegalArgumentException(message)
}

/** Whether the app is in the background: it watches the process lifecycle from Koin's start. */
class BackgroundTracker : DefaultLifecycleObserver {
    private val state = MutableStateFlow(true)

    val inBackground: StateFlow<Boolean> get() = state

    init {
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    override fun onStart(owner: LifecycleOwner) {
        state.value = false
    }

    override fun onStop(owner: LifecycleOwner) {
        state.value = true
    }
}

/** The platform services the other declarations of these modules name. */
class PlatformRegistry

class PlatformCoordinator

class PlatformDispatcher

class PlatformController

class SpecRegistry

class StartupManager

class ServiceGateway

class ServiceBridge

class EagerStore

class StateRepository

class StateCoordinator

class TransientWorker

/** Definitions by kind: 24 the background tracker, the others the platform services. */
class DefinitionLambda(@JvmField val kind: Byte) : (Any?, Any?) -> Any? {
    override fun invoke(scope: Any?, parameters: Any?): Any? = when (kind.toInt()) {
        15 -> PlatformRegistry()
        16 -> PlatformCoordinator()
        17 -> PlatformDispatcher()
        18 -> PlatformController()
        20 -> SpecRegistry()
        21 -> StartupManager()
        22 -> ServiceGateway()
        23 -> ServiceBridge()
        24 -> BackgroundTracker()
        25 -> EagerStore()
        26 -> StateRepository()
        else -> StateCoordinator()
    }
}

/** Factories by kind: 10 a transient worker. */
class FactoryLambda(@JvmField val kind: Byte) : (Any?, Any?) -> Any? {
    override fun invoke(scope: Any?, parameters: Any?): Any? = TransientWorker()
}

/** Factories by kind: 1 the deep-link view model, from its dependencies in the scope. */
class FactoryDefinition(@JvmField val kind: Byte) : (Any?, Any?) -> Any? {
    override fun invoke(scope: Any?, parameters: Any?): Any? {
        val s = scope as Scope
        return DeepLinkViewModel(
            s.get(), s.get(), s.get(), s.get(), s.get(), s.get(), s.get(), s.get(), s.get(), s.get(), s.get(), s.get(),
        )
    }
}

/** An element watching a value: invalidated while active. */
interface ObservedElement {
    fun isActive(): Boolean

    val target: Invalidatable
}

interface Invalidatable {
    fun invalidate()
}

/** The composition locals a default value is computed from. */
typealias LocalValueSource = androidx.compose.runtime.CompositionLocalAccessorScope

object LocalDefaults {
    @JvmField
    val version = 1
}

object LocalLookup {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun read(source: LocalValueSource, local: androidx.compose.runtime.CompositionLocal<*>): Any? =
        with(source) { (local as androidx.compose.runtime.CompositionLocal<Any?>).currentValue }
}

object AndroidLocals {
    @JvmField
    val context: androidx.compose.runtime.CompositionLocal<*> = androidx.compose.ui.platform.LocalContext

    @JvmField
    val localContext: androidx.compose.runtime.CompositionLocal<*> = androidx.compose.ui.platform.LocalContext
}

/** The density and font scale a snapshot is taken in. */
typealias Environment = androidx.compose.ui.unit.Density

object SharedLocals {
    @JvmField
    val environment: androidx.compose.runtime.CompositionLocal<*> = androidx.compose.ui.platform.LocalDensity
}

/** Two settings the platform locals hold. */
class LocalSettings(@JvmField val primary: Any?, @JvmField val secondary: Any?)

object PlatformLocals {
    @JvmField
    val settings = androidx.compose.runtime.staticCompositionLocalOf<LocalSettings?> { null }
}

/** A context, its environment and two settings, as a composition local's computed default. */
class ContextSnapshot(@JvmField val context: Context, @JvmField val environment: Environment, @JvmField val primary: Any?, @JvmField val secondary: Any?)

interface ToggleableItem {
    fun isEnabled(): Boolean
}

interface ConsumedItem

/** A view that can be refreshed. */
abstract class RefreshableView(context: Context) : android.view.View(context) {
    abstract fun refresh()
}
