package unnamed

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontSynthesis
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.DeleteSurroundingTextCommand
import androidx.compose.ui.text.input.EditCommand
import androidx.compose.ui.text.intl.LocaleList
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextGeometricTransform
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import androidx.emoji2.text.EmojiCompat
import java.text.BreakIterator
import kotlin.math.roundToLong
import kotlin.reflect.KClass
import kotlin.reflect.KClassifier
import kotlin.reflect.KType
import kotlin.reflect.KTypeProjection
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/*
 * What ActionDispatcher's kinds work with: the Koin definitions of kinds 1 and 26, a text field's
 * delete commands (7 to 12), a link's styled ranges (20), an update of a timed owner (22) and
 * Kotlin's rendering of a type's arguments (24).
 */

/** Kind 1's factory: a component each lookup builds anew. */
class ScopedComponent

/** Kind 26's singletons: the store, its client and its cache. */
class CoreStore

class CoreClient

class CoreCache

/** Kind 26's factories: a reader, a writer and a controller of the store, built for each lookup. */
class StoreReader

class StoreWriter

class StoreController

/** Kind 1's definition: 24 builds a [ScopedComponent]. */
class BindingFactory(private val kind: Byte) : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any = ScopedComponent()
}

/** Kind 26's definitions: 11 the store, 12 its client, 13 its cache, 14 a reader, 15 a writer, 16 a controller. */
class SourceFactoryImpl(private val kind: Byte) : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any = when (kind.toInt()) {
        11 -> CoreStore()
        12 -> CoreClient()
        13 -> CoreCache()
        14 -> StoreReader()
        15 -> StoreWriter()
        else -> StoreController()
    }
}

/** A definition's secondary types: none. */
object EmptyTypeList : List<KClass<*>> by emptyList()

/** Kind 2: a builder whose flag the kind turns on. */
class TypeProjectionBuilder {
    @JvmField
    var enabled = false
}

/** Kinds 4 and 21: properties set by key. */
class PropertyBag {
    val values = HashMap<String, Any>()

    operator fun set(key: String, value: Any) {
        values[key] = value
    }
}

/** Kind 6's answer for any index: no result. */
object EmptyResult

/**
 * Kinds 7 to 12: a text field's text and its selection (a TextRange packed in a Long, the cursor in
 * the low 32 bits), with the offsets its delete commands delete to.
 */
class TextInputRequest(@JvmField val value: TextValue, @JvmField val selection: Long) {
    private val cursor: Int get() = (selection and 0xFFFFFFFFL).toInt()

    /** The start of the cursor's line. */
    fun getStartOffset(): Int? = value.text.lastIndexOf('\n', cursor - 1) + 1

    /** The end of the cursor's line. */
    fun getEndOffset(): Int? = value.text.indexOf('\n', cursor).let { if (it < 0) value.text.length else it }

    /** The word boundary before the cursor, or null at the text's start. */
    fun getPreviousOffset(): Int? = wordBoundaries().preceding(cursor).takeUnless { it == BreakIterator.DONE }

    /** The word boundary after the cursor, or null at the text's end. */
    fun getNextOffset(): Int? = wordBoundaries().following(cursor).takeUnless { it == BreakIterator.DONE }

    private fun wordBoundaries(): BreakIterator = BreakIterator.getWordInstance().apply { setText(value.text) }
}

/** Deletes the given lengths of text before and after the cursor. */
class MoveCursorCommand(lengthBeforeCursor: Int, lengthAfterCursor: Int) :
    EditCommand by DeleteSurroundingTextCommand(lengthBeforeCursor, lengthAfterCursor)

/** Where an emoji that covers an offset starts, once EmojiCompat has loaded. */
class BreakFinder(private val emojiCompat: EmojiCompat) {
    fun findStart(offset: Int, text: String): Int = emojiCompat.getEmojiStart(text, offset)
}

object CharBufferCharSequence {
    /** EmojiCompat's break finder, or null while it isn't loaded. */
    @JvmStatic
    fun breakFinder(): BreakFinder? =
        if (EmojiCompat.isConfigured() && EmojiCompat.get().loadState == EmojiCompat.LOAD_STATE_SUCCEEDED) BreakFinder(EmojiCompat.get()) else null

    /** The character break after [index] (an emoji's end if one covers it), or -1 at the text's end. */
    @JvmStatic
    fun findPrevious(index: Int, text: String): Int {
        val emojiEnd = breakFinder()?.let { EmojiCompat.get().getEmojiEnd(text, index) } ?: -1
        if (emojiEnd != -1) return emojiEnd
        return BreakIterator.getCharacterInstance().apply { setText(text) }.following(index)
    }
}

/** Kind 20: an annotation of a text's range. */
class PlacementItem(@JvmField val start: Int, @JvmField val end: Int, @JvmField val item: Any?)

/** A link's styles: plain, focused, hovered and pressed. */
class Placement(
    @JvmField val style: TextStyleData?,
    @JvmField val second: TextStyleData?,
    @JvmField val third: TextStyleData?,
    @JvmField val fourth: TextStyleData?,
)

/**
 * A span's style from its fields, colours and text units packed as Compose packs them (font style,
 * synthesis and baseline shift boxed); each bit of [mask] leaves its argument (bit 0 the colour, ...) at the default.
 */
class TextStyleData(
    color: Long, fontSize: Long, fontWeight: FontWeight?, fontStyle: Any?, fontSynthesis: Any?,
    fontFamily: FontFamily?, fontFeatureSettings: String?, letterSpacing: Long, baselineShift: Any?,
    textGeometricTransform: TextGeometricTransform?, localeList: LocaleList?, background: Long,
    textDecoration: TextDecoration?, shadow: Shadow?, private val mask: Int,
) {
    private fun given(bit: Int) = mask and (1 shl bit) == 0

    @JvmField
    val spanStyle = SpanStyle(
        color = if (given(0)) Color(color.toULong()) else Color.Unspecified,
        fontSize = if (given(1)) textUnit(fontSize) else TextUnit.Unspecified,
        fontWeight = fontWeight.takeIf { given(2) },
        fontStyle = (fontStyle as FontStyle?).takeIf { given(3) },
        fontSynthesis = (fontSynthesis as FontSynthesis?).takeIf { given(4) },
        fontFamily = fontFamily.takeIf { given(5) },
        fontFeatureSettings = fontFeatureSettings.takeIf { given(6) },
        letterSpacing = if (given(7)) textUnit(letterSpacing) else TextUnit.Unspecified,
        baselineShift = (baselineShift as BaselineShift?).takeIf { given(8) },
        textGeometricTransform = textGeometricTransform.takeIf { given(9) },
        localeList = localeList.takeIf { given(10) },
        background = if (given(11)) Color(background.toULong()) else Color.Unspecified,
        textDecoration = textDecoration.takeIf { given(12) },
        shadow = shadow.takeIf { given(13) },
    )

    /** A text unit packed as Compose packs it: its type (1 sp, 2 em) in the upper 32 bits, its value's float bits below. */
    private fun textUnit(packed: Long): TextUnit {
        val value = Float.fromBits(packed.toInt())
        return when (packed ushr 32) {
            1L -> value.sp
            2L -> value.em
            else -> TextUnit.Unspecified
        }
    }
}

/** Kind 24's star projection ends in no branch. */
object Branches {
    @JvmStatic
    fun noMatch(): Nothing = throw NoWhenBranchMatchedException()
}

/**
 * A type as Kotlin writes it: its class's name, its arguments (each rendered by ActionDispatcher's
 * kind 24) and `?` when nullable; a primitive class may be named by its wrapper.
 */
class ReferencedType(
    override val classifier: KClassifier?,
    override val arguments: List<KTypeProjection>,
    override val isMarkedNullable: Boolean,
) : KType {
    override val annotations: List<Annotation> get() = emptyList()

    fun render(convertPrimitiveToWrapper: Boolean): String {
        val javaClass = (classifier as? KClass<*>)?.java
        val name = when {
            javaClass == null -> classifier.toString()
            convertPrimitiveToWrapper && javaClass.isPrimitive -> javaClass.kotlin.javaObjectType.name
            else -> javaClass.name
        }
        val rendered = if (arguments.isEmpty()) "" else arguments.joinToString(", ", "<", ">") { ActionDispatcher(this).invoke(it) as String }
        return name + rendered + if (isMarkedNullable) "?" else ""
    }

    override fun toString(): String = render(false)
}

/** Kind 25: a query parameter as a URL writes it, `key` or `key=value`. */
object UrlQueryParameters {
    @JvmStatic
    fun format(parameter: Pair<String, String?>): CharSequence =
        if (parameter.second == null) parameter.first else "${parameter.first}=${parameter.second}"
}

/** Kind 22: a timed owner's remaining time, rounded; and the provider of a navigation item's content color. */
object KeyMapHolder {
    /** CompositionLocalProvider: [content] composed with [value] provided. */
    @JvmStatic
    fun provideValue(value: ProvidedValue, content: Any?, composer: androidx.compose.runtime.Composer, changed: Int) =
        CompositionProviders.provideValues(arrayOf(value), content, composer, changed)

    @JvmStatic
    fun roundToLong(value: Double): Long = value.roundToLong()
}
