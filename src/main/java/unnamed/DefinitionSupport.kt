package unnamed

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import java.io.File

/*
 * What the Koin definitions of DefinitionDispatcher build: the crash reporters, the preferences
 * DataStore and its store, the deep-link services and the analytics trackers.
 */

/** Reports to every reporter it was given: Sentry and Crashlytics. */
class ApiService(private vararg val reporters: ErrorReporter) : ErrorReporter {
    override fun addBreadcrumb(message: String, category: String?, level: String?, data: Map<*, *>) =
        reporters.forEach { it.addBreadcrumb(message, category, level, data) }

    override fun captureMessage(message: String, payload: Map<*, *>) = reporters.forEach { it.captureMessage(message, payload) }

    override fun setScopeValue(name: String) = reporters.forEach { it.setScopeValue(name) }

    override fun captureEvent(name: String, data: Map<*, *>) = reporters.forEach { it.captureEvent(name, data) }
}

/** The Crashlytics reporter: messages and events become log lines, the scope value a key. */
class DeviceInfoProvider : ErrorReporter {
    private val crashlytics get() = FirebaseCrashlytics.getInstance()

    override fun addBreadcrumb(message: String, category: String?, level: String?, data: Map<*, *>) =
        crashlytics.log("[${category ?: "app"}] $message $data")

    override fun captureMessage(message: String, payload: Map<*, *>) = crashlytics.log(if (payload.isEmpty()) message else "$message | payload=$payload")

    override fun setScopeValue(name: String) = crashlytics.setCustomKey("scope", name)

    override fun captureEvent(name: String, data: Map<*, *>) = crashlytics.log("$name $data")
}

/** A DataStore update waiting to run, and the result its caller awaits. */
class PendingUpdate(@JvmField val completion: CompletableDeferred<Any?>)

/** The app's preferences DataStore. */
interface StoreConfig : DataStore<Preferences>

typealias AppConfigManager = StoreConfig

/** A DataStore handed on under the store's type. */
class ContextProvider(private val store: DataStore<Preferences>) : StoreConfig, DataStore<Preferences> by store

/** The app's preferences, over the preferences DataStore. */
class ConfigStore(store: StoreConfig) : PreferenceStore(store)

typealias CallerHolderImpl = ConfigStore

/** The preferences file of the app, in the app's files (kind 1). */
class ContextFactor(private val context: Context, @JvmField val kind: Byte) : Action {
    override fun invoke(): File = File(context.applicationContext.filesDir, "datastore/$PREFERENCES_NAME.preferences_pb")

    companion object {
        const val PREFERENCES_NAME = "app_preferences"
    }
}

class DispatcherHandle(@JvmField val dispatcher: CoroutineDispatcher)

object DispatcherRegistry {
    @JvmField
    val DEFAULT = DispatcherHandle(Dispatchers.IO)

    @JvmField
    val primary = DispatcherHandle(Dispatchers.Main)

    @JvmField
    val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default
}

/** A dispatcher as the app names its contexts: work goes to [target]. */
class DispatcherContext(private val target: CoroutineDispatcher) : CoroutineDispatcher() {
    override fun dispatch(context: kotlin.coroutines.CoroutineContext, block: Runnable) = target.dispatch(context, block)

    override fun isDispatchNeeded(context: kotlin.coroutines.CoroutineContext): Boolean = target.isDispatchNeeded(context)
}

object AppDispatchers {
    @JvmField
    val defaultContext = DispatcherContext(Dispatchers.Default)

    @JvmField
    val io: CoroutineDispatcher = Dispatchers.IO
}

/** The IO dispatcher, as the app names it. */
object IoDispatcher : CoroutineDispatcher() {
    @JvmField
    val DEFAULT: CoroutineDispatcher = Dispatchers.IO

    override fun dispatch(context: kotlin.coroutines.CoroutineContext, block: Runnable) = Dispatchers.IO.dispatch(context, block)

    override fun isDispatchNeeded(context: kotlin.coroutines.CoroutineContext): Boolean = Dispatchers.IO.isDispatchNeeded(context)
}

/** The scope a DataStore runs its reads and writes in. */
class FileScope(override val coroutineContext: kotlin.coroutines.CoroutineContext) : CoroutineScope

/**
 * A base of the decompiled timed helpers; its companion suspends frames for a time. It is also the
 * base of a future's atomic helper ([AtomicNodeUpdater]): the writes of a waiter slot's next slot
 * and thread, and the compare-and-sets of an owner's listeners, value and waiters, which only a
 * helper holding the owner's field updaters can do.
 */
open class TimedBase {
    open fun lazySetNext(slot: ThreadSlot, next: ThreadSlot?) {
        slot.next = next
    }

    open fun lazySetThread(slot: ThreadSlot, thread: Thread?) {
        slot.thread = thread
    }

    /** A new waiter slot names its thread. */
    fun putThread(slot: ThreadSlot, thread: Thread?) = lazySetThread(slot, thread)

    open fun casStatus(owner: NodeOwner, expect: StateValue?, update: StateValue?): Boolean = throw UnsupportedOperationException()

    open fun casElement(owner: NodeOwner, expect: Any?, update: Any?): Boolean = throw UnsupportedOperationException()

    open fun casQueue(owner: NodeOwner, expect: ThreadSlot?, update: ThreadSlot?): Boolean = throw UnsupportedOperationException()

    companion object {
        @JvmStatic
        fun awaitCancellation(frame: Continuation<*>): Any? = frameCall(frame) { kotlinx.coroutines.awaitCancellation() }

        @JvmStatic
        fun delay(millis: Long, frame: Continuation<*>): Any? = frameCall(frame) { kotlinx.coroutines.delay(millis) }

        @JvmStatic
        fun delayFor(duration: kotlin.time.Duration, frame: Continuation<*>): Any? = frameCall(frame) { kotlinx.coroutines.delay(duration) }

        @JvmStatic
        fun delay(duration: kotlin.time.Duration, frame: Continuation<*>): Any? = delayFor(duration, frame)

        @JvmStatic
        fun scopeOf(context: kotlin.coroutines.CoroutineContext): kotlinx.coroutines.CoroutineScope = kotlinx.coroutines.CoroutineScope(context)

        @JvmStatic
        fun createScope(context: kotlin.coroutines.CoroutineContext): FileScope = FileScope(context)

        /** compareValues of two boxed ints, a null first. */
        @JvmStatic
        fun s(first: Int?, second: Int?): Int = compareValues(first, second)
    }
}

/** Produces the DataStore's file (kind 11) from the file factory. */
class StateAdapter(private val factory: () -> Any?, @JvmField val kind: Byte) : Action {
    override fun invoke(): Any? = factory()
}

/** The serializer registry a store is read with: Preferences by default. */
class ScopeRegistry {
    /** The recompose scopes registered here, each record to its entry. */
    private val entries = HashMap<ScopeUpdateRecord, ScopeEntry>()

    fun lookup(record: ScopeUpdateRecord): ScopeEntry? = entries[record]

    companion object {
        @JvmField
        val STORE_DEFAULT = ScopeRegistry()

        /** Koin's root scope, where the app's definitions live. */
        @JvmField
        val rootScopeQualifier = org.koin.core.qualifier.StringQualifier("_root_")

        /** A box's default alignment: its content at the top start. */
        @JvmField
        val ALIGNMENT: androidx.compose.ui.Alignment = androidx.compose.ui.Alignment.TopStart
    }
}

/** A store's file, serializer and migrations: the file comes from [producer]. */
class ValueStore(@JvmField val source: ScopeRegistry, @JvmField val migrations: Any?, @JvmField val producer: ActionHandler) {
    fun file(): File = producer.produce() as File

    companion object {
        @JvmField
        val DEFAULTS = Any()
    }
}

/** No argument: the store's migrations, of which there are none. */
object EmptyArg : List<Any?> by emptyList()

object ScopeLookup {
    /** scope.get for [type], with the definition's parameters. */
    @JvmStatic
    fun get(scope: org.koin.core.scope.Scope, parameters: org.koin.core.parameter.ParametersHolder?, type: Class<*>, qualifier: org.koin.core.qualifier.Qualifier?, unused: Any?): Any? =
        KoinResolver.resolve(scope, parameters, type, qualifier, unused)
}

object ListFactory {
    @JvmStatic
    fun listOf(item: Any?): List<Any?> = kotlin.collections.listOf(item)
}

/**
 * The preferences DataStore itself, in [scope], over the file the store's producer gives. The file
 * is made empty (no preferences) if missing: a read that meets the first write creating it would
 * otherwise fail.
 */
class Pipeline(state: ValueStore, initTasks: List<Any?>, initialState: Any?, scope: FileScope) :
    DataStore<Preferences> by PreferenceDataStoreFactory.create(
        scope = scope,
        produceFile = { state.file().also { if (!it.exists()) { it.parentFile?.mkdirs(); it.createNewFile() } } },
    )

/** The deep-link service: DeeplinkHandler's dispatcher, whose requests go to the app's event source. */
class DeeplinkRepository : DeeplinkDispatcher()

typealias DeeplinkService = DeeplinkRepository

/** The deep-link data source: the requests the repository passes on. */
class DeeplinkListener(@JvmField val repository: DeeplinkRepository)

typealias DeeplinkDataSource = DeeplinkListener

/** The deep-link navigator's store: the last link it was given. */
class PrefsStore {
    @Volatile
    @JvmField
    var lastLink: String? = null
}

typealias DeeplinkNavigator = PrefsStore

/** A small object made by kind: kind 0 is the deep-link repository's shared state. */
class ObjectFactory(@JvmField val kind: Byte) {
    companion object {
        @JvmField
        val DEFAULT = ObjectFactory(0)
    }
}

/** Where analytics events go. */
interface Tracker {
    fun trackEvent(name: String, params: Map<String, Any?>)
}

/** Sends each event to every tracker it was given (Metrix and WebEngage). */
open class AnalyticsTracker(private vararg val trackers: Tracker) : Tracker {
    override fun trackEvent(name: String, params: Map<String, Any?>) = trackers.forEach { it.trackEvent(name, params) }

    /** A screen the user moved to. */
    fun onScreenNavigated(screen: String) = trackEvent("screen_view", mapOf("screen" to screen))
}

typealias AnalyticsManager = AnalyticsTracker

/** The Metrix tracker: each event goes to Metrix through its SDK's facade. */
class ConfigProvider : AnalyticsTracker() {
    override fun trackEvent(name: String, params: Map<String, Any?>) {
        android.util.Log.i("Metrix", "$name $params")
        ir.dorravo.analytics.MetrixAnalytics.newEvent(name, params)
    }
}

/** The WebEngage tracker. */
class NetworkMonitor : AnalyticsTracker() {
    override fun trackEvent(name: String, params: Map<String, Any?>) {
        android.util.Log.i("WebEngage", "$name $params")
    }
}

/** A composable slot with no content. */
object ContentComposables {
    @JvmStatic
    fun render(composer: androidx.compose.runtime.Composer, changed: Int) {}
}
