package unnamed

import com.google.firebase.encoders.FieldDescriptor
import com.google.firebase.encoders.ObjectEncoderContext
import java.io.IOException

/*
 * Firebase's object encoders as the decompiled encoder classes use them: each writes one value's fields
 * into Firebase's encoder context by field descriptor.
 */

/** Writes the fields of a value into an encoder context. */
fun interface ValueEncoder {
    @Throws(IOException::class)
    fun encode(value: Any?, context: Any?)
}

/** Writes the fields of a client-info or rollout value into an encoder context. */
fun interface ClientInfoEncoderContract {
    @Throws(IOException::class)
    fun encode(value: Any?, context: Any?)
}

/** Firebase's encoder context, with numbers and the decompiled code's field keys added by name. */
interface DataEncoder2 : ObjectEncoderContext {
    @Throws(IOException::class)
    fun addDouble(field: FieldDescriptor, value: Double): ObjectEncoderContext = add(field, value)

    @Throws(IOException::class)
    fun addLong(field: FieldDescriptor, value: Long): ObjectEncoderContext = add(field, value)

    @Throws(IOException::class)
    fun add(field: FieldKey, value: Any?): ObjectEncoderContext = add(field.descriptor, value)

    @Throws(IOException::class)
    fun add(field: i21, value: Any?): ObjectEncoderContext = add(field.descriptor, value)
}

/** A field of an encoded rollout, by name. */
class FieldKey private constructor(@JvmField val descriptor: FieldDescriptor) {
    companion object {
        @JvmStatic
        fun of(name: String): FieldKey = FieldKey(FieldDescriptor.of(name))
    }
}

/** A field of an encoded client info, by name. */
class i21 private constructor(@JvmField val descriptor: FieldDescriptor) {
    companion object {
        @JvmStatic
        fun a(name: String): i21 = i21(FieldDescriptor.of(name))
    }
}

/** A feature rollout the app is in, and the variant it got. */
abstract class RolloutAssignment

class AssignmentData(@JvmField val rolloutId: String, @JvmField val variantId: String) : RolloutAssignment()

/** An error as a report names it: its name, its code and the address it happened at. */
abstract class ErrorInfo

class ErrorInfoData(@JvmField val name: String, @JvmField val code: String, @JvmField val address: Long) : ErrorInfo()

/** The client a transport event comes from. */
abstract class ClientInfoBase

class ClientInfoHolder(@JvmField val androidClientInfo: AndroidInfo?) : ClientInfoBase()

/** The device an Android client runs on, as the transport's client info carries it. */
abstract class AndroidInfo : com.google.android.datatransport.cct.internal.AndroidClientInfo()
