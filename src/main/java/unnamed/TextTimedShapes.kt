@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.rotate
import androidx.compose.ui.graphics.drawscope.translate
import kotlin.time.Duration

/*
 * TimedAction's pieces: foundation's cursor handle drawing and semantics, the runtime's frame
 * awaiter and Glance's timer deadline.
 */

/** Reads a cache draw scope's size, packed in a Long as Java code reads it. */
object CacheDrawSizes {
    @JvmStatic
    fun packedSize(scope: CacheDrawScope): Long = scope.size.packedValue
}

/**
 * Draws the content, then the cursor handle: the selection handle's [image] turned 45 degrees
 * about its corner, moved right by [radius], in its [tint].
 */
class ValueFunction(
    private val radius: Float,
    private val image: ImageBitmap,
    private val tint: ColorLambda,
) : (ContentDrawScope) -> Unit {
    override fun invoke(scope: ContentDrawScope) = with(scope) {
        drawContent()
        translate(left = radius) {
            rotate(degrees = 45f, pivot = Offset.Zero) {
                drawImage(image = image, colorFilter = tint)
            }
        }
    }
}

/** A frame awaiter: the frame time goes to [b], and its result or failure resumes [a]. */
class PendingTask(@JvmField val b: ed1?, @JvmField val a: ResultContinuation?)

/** Which handle a selection handle is. */
enum class CursorType { Cursor, SelectionStart, SelectionEnd }

/** Where a selection handle points from. */
enum class Edge { Left, Middle, Right }

/** A selection handle's semantics: which handle, its position (a packed Offset), its anchor and whether it shows. */
data class ItemEvent(val handle: CursorType, val position: Long, val anchor: Edge, val visible: Boolean)

/** The semantics key a selection handle's [ItemEvent] is set under. */
object KeyHolder {
    @JvmField
    val a = ItemKey("SelectionHandleInfo")
}

/** Glance's timer deadline, moved later when time is added. */
object TimerDeadline {
    /** The deadline [deadline] (ms) moved by [time] (a Duration's raw value); the timer must be started. */
    @JvmStatic
    fun addTime(time: Long, deadline: Long?): Long {
        checkNotNull(deadline) { "Start the timer with startTimer before calling addTime" }
        val duration = Duration(time)
        require(duration.isPositive()) { "Cannot call addTime with a negative duration" }
        return deadline + duration.inWholeMilliseconds
    }
}
