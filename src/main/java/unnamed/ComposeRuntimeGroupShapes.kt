package unnamed

import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.MultiParagraphIntrinsics
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.resolveDefaults
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

/** The text a background layout (`ThreadPoolGate`) measures: an annotated text. */
open class mh(text: AnnotatedString) : AnnotatedText(text)

/** Default factories of composition locals, by kind: kind 22, the text layout executor's, supplies none. */
class v4(@JvmField val kind: Byte) : () -> Any? {
    override fun invoke(): Any? = null
}

/** The composition locals `ThreadPoolGate` reads the layout direction and density from. */
object CompositionLocalKeys {
    @JvmField
    val layoutDirectionKey: androidx.compose.runtime.CompositionLocal<*> = LocalLayoutDirection

    @JvmField
    val densityKey: androidx.compose.runtime.CompositionLocal<*> = LocalDensity
}

/**
 * Lays a text out ahead of composition on an executor, so the paragraph intrinsics and the fonts they
 * resolve are cached when the text is measured; with [width] set, its intrinsic widths are taken too.
 */
class TextLayoutPrefetch(
    private val style: TextStyle2,
    private val layoutDirection: LayoutDirection,
    private val placeholders: List<*>?,
    private val text: mh,
    private val density: Density,
    private val fontFamilyResolver: FontFamily.Resolver,
    private val width: Boolean,
) : Runnable {
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        val intrinsics = MultiParagraphIntrinsics(
            text.text,
            resolveDefaults(style.style, layoutDirection),
            (placeholders ?: emptyList<Any>()) as List<AnnotatedString.Range<Placeholder>>,
            density,
            fontFamilyResolver,
        )
        if (width) {
            intrinsics.minIntrinsicWidth
            intrinsics.maxIntrinsicWidth
        }
    }
}

/** A text field's selection manager, as its key input (`ListLoader`) and semantics hold it. */
interface LayoutScope {
    /** Told when the selection the manager keeps changes. */
    var onChanged: (() -> Unit)?
}

/** A text field's mapping between original and transformed offsets. */
interface KeyDispatcher : androidx.compose.ui.text.input.OffsetMapping

/** A text field's undo history, as its key input holds it. */
interface EventHandler

/** The selection a text field's key input prepares between key events, remembered across them. */
class SlotHolder

/** The dead key a text field's key input holds until the next key combines with it, remembered across events. */
class ComposingState

/** A function reference, as Kotlin compiles `receiver::method`; `BaseCallable` is one. */
interface ReflectedFunction

/** A text field's edit processor: runs edit commands on Compose's `EditProcessor` and gives the value they leave. */
class DataProcessor {
    @JvmField
    val editor = androidx.compose.ui.text.input.EditProcessor()

    @Suppress("UNCHECKED_CAST")
    fun process(commands: List<*>): androidx.compose.ui.text.input.TextFieldValue =
        editor.apply(commands as List<androidx.compose.ui.text.input.EditCommand>)
}
