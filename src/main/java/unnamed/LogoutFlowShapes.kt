package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import io.ktor.client.HttpClient
import io.ktor.client.plugins.auth.authProviders
import io.ktor.client.plugins.auth.providers.BearerAuthProvider
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.ThreadContextElement

/*
 * What LogoutFlowCollector's branches act on: kotlinx.coroutines' flow collector and jobs in the
 * shape the state machines call them, and the sign-out's session store, back stack and clients.
 */

/** A flow's collector; emit(value, frame) is its suspending emit as a state machine calls it. */
interface FlowCollector : kotlinx.coroutines.flow.FlowCollector<Any?> {
    fun emit(value: Any?, continuation: Continuation2): Any?

    override suspend fun emit(value: Any?) {
        awaitStateMachine<Any?> { emit(value, CompletionFrame(it)) }
    }
}

/** The frame of LogoutFlowCollector.logout: a resume enters it again. */
class LogoutContinuation(@JvmField val collector: LogoutFlowCollector, completion: Any?) : Continuation2(completion) {
    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return collector.logout(this)
    }
}

/* The frames of the emit branches: one class keeps the value across a suspension. */
typealias EmitContinuation = FlowCollectorContinuation

typealias FilterContinuation = FlowCollectorContinuation

typealias LookupContinuation = FlowCollectorContinuation

/* Kind 4, sign-out. */

/** Where sign-out clears the stored session: the app-config store. */
typealias LogoutSource = AppConfigStore

/** Clears the stored session (tokens, user, flags), from a state-machine frame. */
fun AppConfigStore.signOut(frame: Continuation<*>): Any? = frameCall(frame) { writeDefaults() }

/** The navigation's routes, the last one showing. */
typealias BackStack = SnapshotStateList<Any>

/** What sign-out ends besides the stored session: the HTTP clients' sessions. */
class DispatchHolder(@JvmField val auth: ClientSessions)

/** The API client ([primary]) and the client that refreshes tokens ([secondary]). */
class ClientSessions(@JvmField val primary: HttpClient, @JvmField val secondary: HttpClient)

/** Forgets the bearer tokens the client's Auth plugin holds: its next request loads the stored ones. */
fun HttpClient.logout() = authProviders.filterIsInstance<BearerAuthProvider>().forEach { it.clearToken() }

/* Kind 0, the latest value's block: the job of the previous one is cancelled first. */

typealias SharedHolder = kotlin.jvm.internal.Ref.ObjectRef<Any?>

typealias TaskJob = Job

/** Why the previous value's block was cancelled. */
class JobCancellation : java.util.concurrent.CancellationException("Child of the scoped flow was cancelled")

fun Job.join(frame: Continuation<*>): Any? = frameCall(frame) { join() }

typealias Launcher = CoroutineLauncher

/** Kind 1: runs [block] on [value] in the launched coroutine. */
@Suppress("UNUSED_PARAMETER")
fun LaunchBlock(block: SuspendFunction2, value: Any?, scope: TaskScope, completion: Any?, kind: Int): SuspendFunction2 =
    object : SuspendFunction2 {
        override fun invoke(p1: Any?, p2: Any?): Any? = block.invoke(value, p2)
    }

/* Kind 1, a setting's flag. */

/** A setting: the controller that gives its current value, and its state. */
class SettingState(@JvmField val controller: SettingController, @JvmField val state: State<Any?>)

fun interface SettingController {
    fun current(): Any?
}

typealias StateSlot = State<Boolean>

typealias StateSlotImpl = MutableState<Boolean>

typealias DelegateRef = State<Any?>

/* Kinds 2 and 3. */

typealias PreferenceSnapshot = androidx.datastore.preferences.core.Preferences

typealias BooleanBox = BooleanRef

/* Kind 5: only the current contract stays, in the list and in the weights' keys. */

class ContractList(@JvmField val items: MutableList<ContractKey>) {
    fun remove(entry: ContractKey) = items.remove(entry)
}

/** Weights by contract, in androidx.collection's open-addressing layout: a control byte a slot in [metadata]. */
class WeightMap(@JvmField val metadata: LongArray, @JvmField val keys: Array<Any?>, @JvmField val capacity: Int) {
    @JvmField
    var size = 0
}

/* Kind 6: values emitted downstream in another context. */

typealias SettingsHolder = CoroutineContext

object ContextElements {
    /** How many thread-context elements [context] holds. */
    fun capture(context: CoroutineContext): Any = context.fold(0) { count, element -> if (element is ThreadContextElement<*>) count + 1 else count }
}

/** Kind 9: emits a value to [collector]. */
@Suppress("UNUSED_PARAMETER")
class DelayedWrapper(private val collector: FlowCollector, completion: Any?, private val kind: Int) : SuspendFunction2 {
    override fun invoke(p1: Any?, p2: Any?): Any? = collector.emit(p1, p2 as? Continuation2 ?: CompletionFrame(p2))
}

object ContextRunner {
    /** Runs [block] on [value] in [context]. */
    @Suppress("UNUSED_PARAMETER")
    fun runWith(context: CoroutineContext, value: Any?, countOrElement: Any?, block: DelayedWrapper, frame: Continuation2): Any? =
        frameCall(frame) { kotlinx.coroutines.withContext(context) { awaitStateMachine<Any?> { block.invoke(value, it) } } }
}
