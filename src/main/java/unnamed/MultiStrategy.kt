/*
 * Implements several unrelated strategy interfaces in one class; mode affects only trimStackTrace
 * and toString. A stack trace is either capped to its first and last 512 frames (mode 13) or
 * shortened by collapsing repeated runs of frames. Other methods pack a text segment range, pick a
 * scale for two packed sizes, fetch an installation token and id, wrap an executor taken from a
 * component container, and chain a delay modifier. The companion keeps six shared instances, for
 * modes 1 to 6.
 */
package unnamed

import io.sentry.android.core.SentryLogcatAdapter
import java.lang.Float.floatToRawIntBits
import java.lang.Float.intBitsToFloat
import java.util.HashMap
import java.util.concurrent.Executor

open class MultiStrategy(
    @JvmField val mode: Byte
) : StackTraceTrimmingStrategy, ModifierFactory, BoundaryFunction, ScaleStrategy, SharingStrategy, ComponentFactory {
    override fun trimStackTrace(elements: Array<StackTraceElement>): Array<StackTraceElement> {
        if (mode.toInt() == 13) {
            // Mode 13: traces of up to 1024 frames are returned as is; a 2000-frame trace becomes
            // frames 0..511 followed by 1488..1999.
            if (elements.size <= 1024) {
                return elements
            }
            val frames = arrayOfNulls<StackTraceElement>(1024)
            System.arraycopy(elements, 0, frames, 0, 512)
            System.arraycopy(elements, elements.size - 512, frames, 512, 512)
            @Suppress("UNCHECKED_CAST")
            return frames as Array<StackTraceElement>
        }
        // Otherwise repeats are collapsed: seenIndex maps a frame to where it was last seen, so a
        // repeat at read implies a cycle of length read minus that index, which counts only if the
        // following frames match the earlier run exactly.
        val seenIndex = HashMap<StackTraceElement, Int>()
        val collapsed = arrayOfNulls<StackTraceElement>(elements.size)
        var write = 0
        var repeatRun = 1
        var read = 0
        while (read < elements.size) {
            val current = elements[read]
            var last = read
            var merged = false
            val previousIndex = seenIndex[current]
            if (previousIndex != null) {
                val runLength = read - previousIndex
                if (read + runLength <= elements.size) {
                    var match = true
                    for (i in 0 until runLength) {
                        if (elements[previousIndex + i] != elements[read + i]) {
                            match = false
                            break
                        }
                    }
                    if (match) {
                        // Consecutive matching runs are copied until repeatRun reaches 10, so the
                        // first occurrence plus nine repeats survive and later ones are dropped;
                        // fifteen identical frames in a row keep ten.
                        if (repeatRun < 10) {
                            System.arraycopy(elements, read, collapsed, write, runLength)
                            write += runLength
                            repeatRun++
                        }
                        last = read + runLength - 1
                        merged = true
                    }
                }
            }
            // A frame that is not part of a matched run is copied and restarts the repeat count.
            if (!merged) {
                collapsed[write++] = elements[read]
                repeatRun = 1
            }
            // Only the run's first frame is recorded; read then jumps past the whole run.
            seenIndex[current] = read
            read = last + 1
        }
        // When nothing was dropped, as with A B A B A B where write ends at 6, the original array
        // is returned instead of the copy.
        val result = arrayOfNulls<StackTraceElement>(write)
        System.arraycopy(collapsed, 0, result, 0, write)
        @Suppress("UNCHECKED_CAST")
        return if (write < elements.size) result as Array<StackTraceElement> else elements
    }
    fun chain(modifier: ComposeModifier, spec: DelaySpec): ComposeModifier = modifier.then(DelayDuration(spec, false))

    /**
     * Takes the text from the layout result's input and packs the segment bounds around offset
     * into a text range.
     */
    override fun packDimensions(info: SelectionInfo, offset: Int): Long {
        val text = (info.layoutResult as LayoutResult).input.text.value
        return packTextRange(segmentStart(offset, text), segmentEnd(offset, text))
    }

    override fun maxPacked(srcSize: Long, dstSize: Long): Long {
        // Each Long holds two floats, in the high and low 32 bits. If both halves of srcSize are
        // no larger than dstSize's, as with 100x50 into 200x200, 1.0 is packed into both halves;
        // otherwise fitScale's value is packed into both.
        val packedMax: Long = if (
            intBitsToFloat((srcSize shr 32).toInt()) <= intBitsToFloat((dstSize shr 32).toInt()) &&
            intBitsToFloat((srcSize and 0xFFFFFFFFL).toInt()) <= intBitsToFloat((dstSize and 0xFFFFFFFFL).toInt())
        ) {
            val one = 1.0f
            (floatToRawIntBits(one).toLong() shl 32) or (floatToRawIntBits(one).toLong() and 0xFFFFFFFFL)
        } else {
            val scale = fitScale(srcSize, dstSize)
            (floatToRawIntBits(scale).toLong() shl 32) or (floatToRawIntBits(scale).toLong() and 0xFFFFFFFFL)
        }
        return packedMax
    }

    suspend fun fetchSessionIds(installations: InstallationsApi): InstallationId {
        // Each failed lookup is logged and replaced by an empty string, as is a null id, so an
        // InstallationId is always returned.
        val authToken: String = try {
            ((installations as Installations).fetchToken().await() as TokenResult).token
        } catch (e: Exception) {
            SentryLogcatAdapter.w("FirebaseSessions", "Error getting authentication token.", e)
            ""
        }
        val installationId: String = try {
            ((installations as Installations).fetchId().await() as String?) ?: ""
        } catch (e: Exception) {
            SentryLogcatAdapter.w("FirebaseSessions", "Error getting Firebase installation id .", e)
            ""
        }
        return InstallationId(installationId, authToken)
    }

    fun matches(sequence: CharSequence): Boolean = false

    override fun transform(container: ComponentContainer): Any {
        // The executor is fetched by its qualified key and returned wrapped.
        val executor = container.get(Qualified(ExecutorQualifier::class.java, Executor::class.java)) as Executor
        return WrappedExecutor(executor)
    }

    override fun toString(): String = when (mode.toInt()) {
        // Only mode 16 has a custom name.
        16 -> "SharingStarted.Lazily"
        else -> super.toString()
    }

    companion object {
        @JvmField
        val ModeOne = MultiStrategy(1)
        @JvmField
        val ModeTwo = MultiStrategy(2)
        @JvmField
        val ModeThree = MultiStrategy(3)
        @JvmField
        val ModeFour = MultiStrategy(4)
        @JvmField
        val ModeFive = MultiStrategy(5)
        @JvmField
        val ModeSix = MultiStrategy(6)
    }
}
