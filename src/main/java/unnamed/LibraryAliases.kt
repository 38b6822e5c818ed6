/*
 * Gives library types from Android, Compose, DataStore, coroutines, Okio, serialization and
 * WorkManager local names as type aliases. An alias adds no new type, so each name and its target
 * can be used in place of each other. A few extensions expose DrawContext's canvas and graphics
 * layer, and TypeKeyFactory turns Java Class objects into Kotlin class references, with no state
 * kept.
 */
package unnamed

import androidx.compose.ui.graphics.drawscope.DrawContext
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.layer.GraphicsLayer
import kotlin.reflect.KClass

/*
 * Library types under the names the decompiled code gives them.
 */

typealias DelayConfig = androidx.compose.ui.input.pointer.PointerInputChange

typealias VoidAction = () -> Unit

typealias InputEvent = android.view.InputEvent

typealias TouchEvent = android.view.MotionEvent

/**
 * The predicate returns Any?, not Boolean, so each caller decides how to read its result.
 */
typealias EventPredicate = (android.view.MotionEvent) -> Any?

typealias EditCommand = androidx.compose.ui.text.input.EditCommand

typealias CommitTextCommand = androidx.compose.ui.text.input.CommitTextCommand

typealias SetComposingTextCommand = androidx.compose.ui.text.input.SetComposingTextCommand

typealias DeleteTextCommand = androidx.compose.ui.text.input.DeleteSurroundingTextCommand

typealias DeleteSurroundingCommand = androidx.compose.ui.text.input.DeleteSurroundingTextInCodePointsCommand

typealias SetSelectionCommand = androidx.compose.ui.text.input.SetSelectionCommand

typealias FinishComposingTextCommand = androidx.compose.ui.text.input.FinishComposingTextCommand

typealias DeleteAllCommand = androidx.compose.ui.text.input.DeleteAllCommand

typealias CorruptionException = androidx.datastore.core.CorruptionException

/**
 * Disposable and ClientCallback both name DisposableHandle, so a value of one passes as the other.
 */
typealias Disposable = kotlinx.coroutines.DisposableHandle

typealias PathResultHandler = okio.ForwardingFileSystem

typealias FilePath = okio.Path

typealias LayerHandle = GraphicsLayer

typealias JsonSettings = kotlinx.serialization.json.Json

typealias ClientCallback = kotlinx.coroutines.DisposableHandle

/**
 * A CompletableJob is a Job, so an ErrorHandler fits wherever a TimeoutConfig is expected, but not
 * the reverse.
 */
typealias ErrorHandler = kotlinx.coroutines.CompletableJob

typealias TimeoutConfig = kotlinx.coroutines.Job

typealias ActionScope = androidx.compose.runtime.DisposableEffectScope

typealias CompletionHandler = kotlinx.coroutines.CompletableDeferred<Any?>

/** KClass's simple name, as the decompiled code asks for it. */
fun KClass<*>.simpleName(): String? = simpleName

fun DrawContext.canvas(): androidx.compose.ui.graphics.Canvas = canvas

/**
 * Nullable, as DrawContext's graphicsLayer is.
 */
val DrawContext.layer: GraphicsLayer? get() = graphicsLayer

/** Kotlin's class references, as the decompiled Java asks for them. */
object TypeKeyFactory {
    /**
     * Builds a new ClassReference on each call, while of goes through Reflection's factory.
     */
    @JvmStatic
    fun classOf(type: Class<*>): ClassReference = ClassReference(type)

    @JvmStatic
    fun of(type: Class<*>): KClass<*> = kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(type)

    /**
     * keyOf and kotlinClassOf both delegate to of, so all three give the same KClass for a given
     * Class.
     */
    @JvmStatic
    fun keyOf(type: Class<*>): KClass<*> = of(type)

    @JvmStatic
    fun kotlinClassOf(type: Class<*>): KClass<*> = of(type)
}

typealias DataObject = androidx.work.Data
