package unnamed

import android.content.Context
import android.os.Binder
import android.os.Bundle
import android.os.IBinder
import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.Task
import org.json.JSONObject
import java.io.Closeable
import java.lang.ref.Reference
import java.util.concurrent.Callable
import java.util.concurrent.ExecutorService

/*
 * The roles TaggedHolder plays, as the interfaces and types its members name.
 */

typealias WorkGenerationId = androidx.work.impl.model.WorkGenerationalId

typealias WorkRunToken = androidx.work.impl.StartStopToken

typealias BoundaryIterator = java.text.BreakIterator

/** A set of insets in pixels: left, top, right, bottom. */
class InsetsValue(@JvmField val insets: androidx.core.graphics.Insets) {
    @JvmField val left: Int = insets.left
    @JvmField val top: Int = insets.top
    @JvmField val right: Int = insets.right
    @JvmField val bottom: Int = insets.bottom

    override fun equals(other: Any?): Boolean = other is InsetsValue && other.insets == insets

    override fun hashCode(): Int = insets.hashCode()

    override fun toString(): String = insets.toString()

    companion object {
        @JvmField
        val NONE = InsetsValue(androidx.core.graphics.Insets.NONE)

        @JvmStatic
        fun toCompatInsets(insets: android.graphics.Insets): InsetsValue = InsetsValue(androidx.core.graphics.Insets.toCompatInsets(insets))
    }
}

/** A function of one argument. */
interface UnaryFunction : (Any?) -> Any?

/** A function of two arguments. */
interface BinaryFunction : (Any?, Any?) -> Any?

/** What a transformer is given. */
class TransformInput(@JvmField val value: Any?)

/** A call run against a connected remote service. */
interface RemoteInvocation {
    fun accept(event: Any?, tag: Any?)
}

/** Word boundaries that skip whitespace. */
interface TextBoundaries {
    fun nextNonWhitespaceAt(index: Int): Int

    fun previousNonWhitespaceAt(index: Int): Int

    fun nonWhitespaceAfter(index: Int): Int

    fun nonWhitespaceBefore(index: Int): Int
}

/** Arguments of a scoped call. */
class ScopeArgs(@JvmField val values: List<Any?>)

interface ScopedFunction {
    fun combine(scope: ScopeArgs, state: Any?): Any?
}

/** Binds an argument list to a statement. */
interface StatementBinder {
    fun bindNull(index: Int)

    fun bindLong(index: Int, value: Long)

    fun bindDouble(index: Int, value: Double)

    fun bindString(index: Int, value: String)

    fun bindBlob(index: Int, value: ByteArray)
}

/** A SQL query with its arguments. */
interface BindableQuery {
    fun getValue2(): String

    fun bindAll(statement: StatementBinder)
}

/** Runs after a task succeeded. */
interface SuccessStep {
    fun cacheSettings(dropped: Any?): TaskImpl
}

/** Runs after a task completed and gives the next task. */
interface TaskStep {
    fun handleMessengerTask(task: Task<*>): Any
}

interface TaskListener {
    fun onTaskComplete(task: Task<*>)
}

object CommonHelpers {
    /** A Json built with the settings [configure] applies. */
    @JvmStatic
    fun buildJson(configure: (Any?) -> Any?): JsonFormat = JsonFormat(kotlinx.serialization.json.Json { configure(this) })

    @JvmStatic
    fun primaryButton(
        text: String, onClick: () -> Any?, modifier: androidx.compose.ui.Modifier?, enabled: Boolean, icon: Any?, colors: Any?, loading: Boolean,
        composer: androidx.compose.runtime.Composer, changed: Int, default: Int,
    ) = Buttons.PrimaryButton(text, onClick, modifier, enabled, icon, colors, loading, composer, changed, default)

    @JvmStatic
    fun checkNotNull(value: Any?): Any = value ?: throw NullPointerException("null reference")

    /** Binds [args] to [statement] in order, by their type. */
    @JvmStatic
    fun bindArgs(statement: StatementBinder, args: Array<Any?>) {
        args.forEachIndexed { i, arg ->
            val index = i + 1
            when (arg) {
                null -> statement.bindNull(index)
                is ByteArray -> statement.bindBlob(index, arg)
                is Float -> statement.bindDouble(index, arg.toDouble())
                is Double -> statement.bindDouble(index, arg)
                is Long -> statement.bindLong(index, arg)
                is Int -> statement.bindLong(index, arg.toLong())
                is Short -> statement.bindLong(index, arg.toLong())
                is Byte -> statement.bindLong(index, arg.toLong())
                is String -> statement.bindString(index, arg)
                is Boolean -> statement.bindLong(index, if (arg) 1 else 0)
                else -> throw IllegalArgumentException("Cannot bind $arg at index $index Supported types: Null, ByteArray, Float, Double, Long, Int, Short, Byte, String")
            }
        }
    }
}

object CommonUtils {
    @JvmStatic
    fun closeOrLog(closeable: Closeable?, message: String) {
        try {
            closeable?.close()
        } catch (e: java.io.IOException) {
            android.util.Log.e("FirebaseCrashlytics", message, e)
        }
    }
}

/** A failed status as an exception. */
class StatusException(@JvmField val status: Status) : Exception(status.toString())

object PendingResultHook {
    @JvmStatic
    fun run() {
    }
}

/** Weak-reference slots. */
class ReferenceSlots(@JvmField val slots: Array<Reference<*>?>)

/** A store merged from parts, by kind. */
class MergedStore(@JvmField val kind: Byte) {
    @JvmField
    val entries = LinkedHashMap<Any?, Any?>()
}

class CapacityCache(@JvmField val capacity: Int) : LinkedHashMap<Any?, Any?>(capacity, 0.75f, true) {
    override fun removeEldestEntry(eldest: MutableMap.MutableEntry<Any?, Any?>?): Boolean = size > capacity
}

/** Adapts a Room database to the app's query binding; kind 3 for WorkManager's database. */
class DatabaseAdapter(@JvmField val database: Any?, @JvmField val kind: Byte)

/** Settings as Crashlytics caches them. */
class SettingsData(@JvmField val expiresAtMillis: Long)

fun interface SettingsJsonParser {
    fun parseSettingsJson(json: JSONObject): SettingsData
}

class CachedSettingsIo(@JvmField val settingsFile: java.io.File)

class SettingsRequest(@JvmField val instanceIdentifier: String)

class SettingsController(
    @JvmField val context: Any?,
    @JvmField val settingsRequest: Any?,
    @JvmField val settingsParser: Any?,
    @JvmField val settingsCache: Any?,
    @JvmField val settings: Any?,
    @JvmField val settingsTask: Any?,
) {
    companion object {
        @JvmStatic
        fun logSettings(json: JSONObject, message: String) {
            android.util.Log.d("FirebaseCrashlytics", message + json)
        }
    }
}

class ExecutorOwner(@JvmField val executor: ExecutorService)

/** Runs one step of its owner on an executor; kind 2 fetches the settings JSON. */
class CallableTask(private val owner: Any?, val kind: Byte) : Callable<Any?> {
    override fun call(): Any? = (owner as? SettingsFetch)?.fetchSettings()
}

/** Fetches settings JSON. */
fun interface SettingsFetch {
    fun fetchSettings(): JSONObject?
}

/** The cloud-messaging client: its context. */
open class MessagingClient(@JvmField val context: Context)

/** A request to the cloud-messaging service. */
class MessagingRequest(@JvmField val data: Bundle) : Parcelable {
    @JvmField
    var versionCode = 0

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeBundle(data)
        dest.writeInt(versionCode)
    }
}

class OptionsConfig(@JvmField val first: Int, @JvmField val second: Int, @JvmField val third: Int, @JvmField val flag: Boolean)

class RequestOptions(@JvmField val config: OptionsConfig, @JvmField val shared: Boolean) : Parcelable {
    @JvmField
    var enabled = true

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(config.first)
        dest.writeInt(config.second)
        dest.writeInt(config.third)
        dest.writeInt(if (config.flag) 1 else 0)
        dest.writeInt(if (shared) 1 else 0)
        dest.writeInt(if (enabled) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RequestOptions> {
            override fun createFromParcel(source: Parcel): RequestOptions {
                val config = OptionsConfig(source.readInt(), source.readInt(), source.readInt(), source.readInt() != 0)
                return RequestOptions(config, source.readInt() != 0).also { it.enabled = source.readInt() != 0 }
            }

            override fun newArray(size: Int): Array<RequestOptions?> = arrayOfNulls(size)
        }
    }
}

object ParcelWriter {
    @JvmField
    val marker = Any()
}

/** The remote messaging service, as its binder. */
class MessagingServiceProxy(@JvmField val remote: IBinder)

/** A client bound to the messaging service. */
fun interface MessagingServiceClient {
    fun h(): Any
}

/** Receives the messaging service's answer for [task]. */
class ResultCallbackBinder(@JvmField val messenger: MessagingClient, @JvmField val task: TaskCompletionHandle) : Binder()

class PackageManagerWrapper(@JvmField val context: Context)

object PackageManagerWrappers {
    @JvmStatic
    fun of(context: Context): PackageManagerWrapper = PackageManagerWrapper(context.applicationContext ?: context)
}

/** Sends a request bundle over the messaging RPC. */
fun interface MessagingRpc {
    fun send(data: Bundle): Task<Any?>
}

object RpcContinuations {
    /** Unwraps an RPC task to its bundle. */
    @JvmField
    val UNWRAP = com.google.android.gms.tasks.Continuation<Any?, Task<Any?>> { task -> task }
}

/** The compat messenger of an older messaging service. */
class MessengerCompatProxy(@JvmField val binder: IBinder)
