package unnamed

import android.content.Context
import com.google.android.datatransport.Encoding
import com.google.android.datatransport.Event
import com.google.android.datatransport.ProductData
import com.google.android.datatransport.Transformer
import com.google.android.datatransport.Transport
import com.google.android.datatransport.TransportFactory
import com.google.android.datatransport.TransportScheduleCallback
import com.google.android.datatransport.runtime.backends.CreationContext
import com.google.android.datatransport.runtime.backends.TransportBackend
import com.google.android.datatransport.runtime.time.Clock
import com.google.firebase.encoders.json.JsonDataEncoderBuilder

/*
 * Google's data transport as the decompiled registry and session logger use it: backends by name,
 * transports that encode events and schedule them.
 */

/** A backend of the transport: it decorates events and sends them. */
interface Backend : TransportBackend

/** A clock the backends read: wall time or time since boot. */
interface TimeSource : Clock

/** Three values handed on together: here the wall clock, the monotonic clock and the context. */
class ValueBundle(@JvmField val first: Any?, @JvmField val second: Any?, @JvmField val third: Any?)

/** What a backend is created with: the application context, both clocks and the backend's name. */
class BackendContext(
    private val context: Context,
    private val wallClock: TimeSource,
    private val monotonicClock: TimeSource,
    private val name: String,
) : CreationContext() {
    override fun getApplicationContext(): Context = context

    override fun getWallClock(): Clock = wallClock

    override fun getMonotonicClock(): Clock = monotonicClock

    override fun getBackendName(): String = name
}

/** Creates the CCT backend, the transport's backend for Google's log endpoint. */
class CctBackendFactory {
    fun create(context: BackendContext): Backend =
        object : Backend, TransportBackend by com.google.android.datatransport.cct.CctBackendFactory().create(context) {}
}

/** Finds the factory of a backend by its name; only the CCT backend ("cct") is known. */
class BackendFactoryResolver(@JvmField val context: Context, @JvmField val kind: Byte) {
    fun resolve(name: String): CctBackendFactory? = if (name == "cct") CctBackendFactory() else null
}

/** Supplies the transport factory when first asked. */
interface TransportFactoryProvider : com.google.firebase.inject.Provider<Any?>

/** A transport factory as the session logger asks for it. */
interface TransportSource

/** The transport factory: transports by name, each with its encoding and the transformer of its events. */
class TransportSourceImpl(private val factory: TransportFactory) : TransportSource {
    fun getTransport(name: String, encoding: EncodingName, transformer: ValueTransformer): EventTransport =
        EventTransport(factory.getTransport(name, Any::class.java, Encoding.of(encoding.name), transformer))
}

/** Schedules events on a transport, each at its priority. */
class EventTransport(private val transport: Transport<Any>) {
    fun schedule(event: PrioritizedEvent, callback: TransportScheduleCallback) {
        val product = event.productData?.let { ProductData.withProductId(it.productId) }
        val scheduled = when (event.priority) {
            Priority.HIGHEST -> Event.ofUrgent(event.payload, product)
            Priority.VERY_LOW -> Event.ofTelemetry(event.payload, product)
            else -> Event.ofData(event.payload, product)
        }
        transport.schedule(scheduled, callback)
    }
}

/** The name of an encoding, such as "json". */
class EncodingName(@JvmField val name: String)

/** Turns an event's payload into the bytes a transport sends: as JSON for the session logger (kind 5). */
class ValueTransformer(@JvmField val owner: Any?, @JvmField val kind: Byte) : Transformer<Any, ByteArray> {
    override fun apply(value: Any): ByteArray = JsonDataEncoderBuilder().build().encode(value).toByteArray()
}

/** A session event the session logger sends. */
abstract class SessionRecord

/** The priorities of transport events. */
object EventPriority {
    @JvmField
    val DEFAULT: Priority = Priority.DEFAULT
}

/** Called once the transport has scheduled an event, with the failure if it could not (kind 24 drops it). */
class ThreadCleanup(@JvmField val kind: Byte) : TransportScheduleCallback {
    override fun onSchedule(error: Exception?) {}
}
