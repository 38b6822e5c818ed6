@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PARAMETER_TYPE", "EXPOSED_RECEIVER_TYPE")

package unnamed

import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.node.HitTestResult
import androidx.compose.ui.node.NodeCoordinator
import androidx.compose.ui.semantics.SemanticsConfiguration
import androidx.datastore.core.CorruptionException
import androidx.datastore.core.CorruptionHandler
import androidx.datastore.core.DataMigration
import androidx.datastore.core.DataStore
import androidx.datastore.core.DataStoreImpl
import androidx.datastore.core.FileStorage
import androidx.datastore.core.InitializerApi
import androidx.datastore.core.InterProcessCoordinator
import androidx.datastore.core.Serializer
import androidx.datastore.core.SingleProcessCoordinator
import androidx.datastore.core.handlers.NoOpCorruptionHandler
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.PreferencesSerializer
import java.io.File
import java.io.InputStream
import java.io.OutputStream
import java.util.concurrent.Executor
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import okio.buffer
import okio.sink
import okio.source

/*
 * The single-method interfaces ProfileInstallerCallback serves, and what its hit-test and
 * preferences store branches build on: Compose UI's hit test of a layout node's subtree and
 * DataStore's preferences store.
 */

/** Chooses the nodes a traversal of the node chain visits. */
interface NodeFilter {
    fun acceptsNode(node: ModifierNode): Boolean
}

/** The node kind a hit test visits, as a node type mask. */
interface TypeMaskSource {
    fun entityType(): Int
}

/** A clock in milliseconds. */
interface ClockSource {
    fun now(): Long
}

/** Hears how installing the baseline profile went. */
interface ProfileResultListener {
    fun onProfileCompressed()

    fun onResultReceived(code: Int, data: Any?)
}

/** Which children of a layout node a hit test enters and how, and where a scroll reached its limit. */
interface HitTestRule {
    fun interceptOutOfBoundsChildEvents(node: ModifierNode): Boolean

    fun childHitTest(node: LayoutNode, position: Long, result: HitResults, pointerType: Int, isInLayer: Boolean)

    fun shouldHitTestChildren(node: LayoutNode): Boolean

    fun interceptsHit(result: HitResults, node: LayoutNode): Boolean

    fun onScrollLimit(inputDeviceId: Int, source: Int, axis: Int, isStart: Boolean)

    fun onScrollProgress(inputDeviceId: Int, source: Int, axis: Int, deltaInPixels: Int)
}

/** Hands out a new instance on each call. */
interface InstanceProvider {
    fun get(): Any
}

/** When two values of a state count as the same. */
typealias ValuePolicy = SnapshotMutationPolicy<Any?>

/** The lock a singleton is created under. */
class MonitorLock

/** The hits a hit test collects: Compose UI's hit test result. */
class HitResults(@JvmField val result: Any)

/** Compose UI's pointer type of a touch; the served hit test takes a touch flag in place of the type. */
private const val POINTER_TYPE_TOUCH = 1

/** A layout node's coordinator, whose hit test takes positions packed in a Long and a pointer type. */
class LayoutCoordinator(@JvmField val coordinator: Any) {
    fun fromParentPosition(position: Long, includeMotionFrameOfReference: Boolean): Long =
        pack((coordinator as NodeCoordinator).fromParentPosition(unpack(position), includeMotionFrameOfReference))

    fun hitTest(source: Any, position: Long, result: HitResults, pointerType: Int, isInLayer: Boolean) {
        (coordinator as NodeCoordinator).hitTest(
            source as NodeCoordinator.HitTestSource,
            unpack(position),
            result.result as HitTestResult,
            pointerType == POINTER_TYPE_TOUCH,
            isInLayer,
        )
    }

    companion object {
        /** The hit test that collects semantics nodes. */
        @JvmStatic
        val semanticsSource: Any get() = NodeCoordinator.SemanticsSource

        private fun unpack(position: Long) =
            Offset(Float.fromBits((position ushr 32).toInt()), Float.fromBits(position.toInt()))

        private fun pack(offset: Offset) =
            (offset.x.toRawBits().toLong() shl 32) or (offset.y.toRawBits().toLong() and 0xFFFFFFFFL)
    }
}

val LayoutNode.outerCoordinator: LayoutCoordinator
    get() = LayoutCoordinator(LayoutNodeInternals.outerCoordinator(this))

val LayoutNode.collapsedSemantics: SemanticsConfiguration?
    get() = LayoutNodeInternals.collapsedSemantics(this)

typealias NodeFunctions = NodeUtils

/** The semantics a layout node carries; the node chain's layout node state keeps none. */
fun OwnerFunctions.semanticsOf(node: LayoutNodeState, mergingEnabled: Boolean): SemanticsConfiguration? = null

/** A node is important to accessibility when it merges its descendants or sets a property. */
fun Checks.isImportant(semantics: SemanticsConfiguration?): Boolean =
    semantics != null && (semantics.isMergingSemanticsOfDescendants || semantics.iterator().hasNext())

fun Checks.areEqual(first: Any?, second: Any?): Boolean = first == second

/** The executor a provider hands out. */
fun ExecutorHolder(executor: Executor, kind: Int): Executor = executor

object ExceptionFunctions {
    @JvmStatic
    fun addSuppressed(target: Throwable, suppressed: Throwable) = target.addSuppressed(suppressed)
}

typealias WorkScope = CoroutineScope

fun Effects.coroutineScopeOf(context: CoroutineContext): CoroutineScope = CoroutineScope(context)

val IoDispatcher.instance: kotlinx.coroutines.CoroutineDispatcher get() = IoDispatcher.DEFAULT

fun UiFunctions.newSupervisorJob() = SupervisorJob()

val EmptyItems.instance: List<Nothing> get() = EmptyItems.INSTANCE

fun <T> UiUtils.singletonListOf(element: T): List<T> = listOf(element)

/** DataStore's preferences file format, read and written through streams. */
object PreferencesCodec {
    @JvmField
    val instance: Serializer<Preferences> = object : Serializer<Preferences> {
        override val defaultValue: Preferences get() = PreferencesSerializer.defaultValue

        override suspend fun readFrom(input: InputStream): Preferences = PreferencesSerializer.readFrom(input.source().buffer())

        override suspend fun writeTo(t: Preferences, output: OutputStream) {
            val sink = output.sink().buffer()
            PreferencesSerializer.writeTo(t, sink)
            sink.flush()
        }
    }
}

/** The preferences file, as [produceFile] names it. */
class FileProducer(@JvmField val produceFile: () -> Any?, @JvmField val kind: Int) : () -> File {
    override fun invoke(): File = (produceFile() as File).absoluteFile
}

/** A coordinator for a file that one process alone writes. */
class CoordinatorFactory(@JvmField val kind: Int) : (File) -> InterProcessCoordinator {
    override fun invoke(file: File): InterProcessCoordinator = SingleProcessCoordinator(file.canonicalFile.absolutePath)
}

typealias StoreStorage = FileStorage<Preferences>

/** Leaves a corrupt file's failure to the reader. */
class DefaultHandler(@JvmField val kind: Int) : CorruptionHandler<Preferences> {
    private val handler = NoOpCorruptionHandler<Preferences>()

    override suspend fun handleCorruption(ex: CorruptionException): Preferences = handler.handleCorruption(ex)
}

/** DataStore's store over [storage], running [initTasks] before its first read; a missing scope is the I/O one. */
@Suppress("UNCHECKED_CAST")
internal fun DataStoreCore(storage: StoreStorage, initTasks: List<*>, corruptionHandler: Any, scope: CoroutineScope?): DataStore<Preferences> =
    DataStoreImpl(
        storage,
        initTasks as List<suspend (InitializerApi<Preferences>) -> Unit>,
        corruptionHandler as CorruptionHandler<Preferences>,
        scope ?: CoroutineScope(Dispatchers.IO + SupervisorJob()),
    )

/** A preferences store handed out in place of the one it wraps. */
class StoreWrapper(delegate: DataStore<Preferences>) : DataStore<Preferences> by delegate

/** Replaces the data with what a transform makes of it, as DataStore's initializer does. */
interface DataUpdater {
    suspend fun updateData(transform: suspend (Any?) -> Any?): Any?
}

/** Runs each migration that applies to the data, and keeps its clean-up step in [cleanUps]. */
class MigrationBlock(
    @JvmField val migrations: List<*>,
    @JvmField val cleanUps: MutableList<Any?>,
    completion: Any?,
    @JvmField val kind: Int,
) : suspend (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(data: Any?): Any? {
        var current = data
        for (migration in migrations as List<DataMigration<Any?>>) {
            if (migration.shouldMigrate(current)) {
                cleanUps.add(suspend { migration.cleanUp() })
                current = migration.migrate(current)
            }
        }
        return current
    }
}
