@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import androidx.compose.foundation.text.findParagraphEnd
import androidx.compose.foundation.text.findParagraphStart
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutInput
import androidx.compose.ui.text.TextLayoutResult
import com.google.firebase.installations.FirebaseInstallations
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.tasks.await as awaitTask
import java.util.concurrent.Executor

/*
 * The shapes MultiStrategy's modes implement and call: Crashlytics' stack-trace trimming, a text selection's
 * paragraph boundary, ContentScale's scale factor, SharingStarted, a Firebase component factory, and Firebase
 * installations' id and token as the sessions SDK reads them.
 */

/** Crashlytics' stack-trace trimming strategy: the frames kept of a throwable's stack trace. */
interface StackTraceTrimmingStrategy {
    fun trimStackTrace(elements: Array<StackTraceElement>): Array<StackTraceElement>
}

/** A selection adjustment's boundary: the text range, packed, around [offset] in the selected text. */
interface BoundaryFunction {
    fun packDimensions(info: SelectionInfo, offset: Int): Long
}

/** A selectable text, as a selection boundary reads it: its layout. */
class SelectionInfo(val layoutResult: TextLayoutResult)

typealias LayoutResult = TextLayoutResult

val TextLayoutResult.input: TextLayoutInput
    get() = layoutInput

val AnnotatedString.value: String
    get() = text

fun packTextRange(start: Int, end: Int): Long = NodeUtils2.packTextRange(start, end)

/** Where the paragraph holding [offset] starts in [text]. */
fun segmentStart(offset: Int, text: String): Int = text.findParagraphStart(offset)

/** Where the paragraph holding [offset] ends in [text]. */
fun segmentEnd(offset: Int, text: String): Int = text.findParagraphEnd(offset)

/** A content scale: the scale factor, both halves packed in a Long, of a source size drawn into a destination size. */
interface ScaleStrategy {
    fun maxPacked(srcSize: Long, dstSize: Long): Long
}

/** ContentScale.Fit's factor: the source scaled to fit the destination on both axes, sizes packed high bits first. */
fun fitScale(srcSize: Long, dstSize: Long): Float = minOf(
    Float.fromBits((dstSize shr 32).toInt()) / Float.fromBits((srcSize shr 32).toInt()),
    Float.fromBits(dstSize.toInt()) / Float.fromBits(srcSize.toInt())
)

/** A flow sharing strategy, as SharingStarted names one. */
interface SharingStrategy

/** A Firebase component's factory: makes the component from the container's other components. */
interface ComponentFactory {
    fun transform(container: ComponentContainer): Any
}

typealias ComponentContainer = com.google.firebase.components.ComponentContainer

typealias Qualified<T> = com.google.firebase.components.Qualified<T>

/** The qualifier of the executor a dispatcher component runs on. */
typealias ExecutorQualifier = com.google.firebase.annotations.concurrent.Background

/** A coroutine dispatcher running on [executor]. */
fun WrappedExecutor(executor: Executor): CoroutineDispatcher = executor.asCoroutineDispatcher()

typealias InstallationsApi = com.google.firebase.installations.FirebaseInstallationsApi

typealias Installations = FirebaseInstallations

typealias TokenResult = com.google.firebase.installations.InstallationTokenResult

/** The installation's auth token, unrefreshed while it is valid. */
fun FirebaseInstallations.fetchToken() = getToken(false)

fun FirebaseInstallations.fetchId() = id

/** Waits for a Play services task's result. */
suspend fun <T> com.google.android.gms.tasks.Task<T>.await(): T = awaitTask()

/** A Firebase installation's id and auth token, as a session event carries them. */
class InstallationId(val fid: String, val authToken: String)

/** A box child's alignment. */
typealias DelaySpec = androidx.compose.ui.Alignment

/** BoxScope's align (or, matching the parent's size, matchParentSize): the box child data its layout reads. */
fun boxChildModifier(alignment: DelaySpec, matchParentSize: Boolean): androidx.compose.ui.Modifier =
    androidx.compose.foundation.layout.BoxChildDataElement(alignment, matchParentSize, androidx.compose.ui.platform.NoInspectorInfo)
