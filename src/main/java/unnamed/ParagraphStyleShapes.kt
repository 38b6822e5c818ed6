/*
 * Reads and writes Compose's text-setting value classes by reflection, so packed Int and Long
 * values can become TextAlign, TextUnit and the like, and be turned back. boxed and unboxed sit
 * under every helper here. TextUnits and the describe objects box a packed value to read its float
 * or Compose's name for it. fastMerge unboxes each Unspecified sentinel so it can test the raw
 * Ints it is passed. It checks every incoming setting against the style first and builds a new
 * ParagraphStyle only when at least one of them differs.
 */
package unnamed

import androidx.compose.ui.text.PlatformParagraphStyle
import androidx.compose.ui.text.style.Hyphens
import androidx.compose.ui.text.style.LineBreak
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.text.style.TextIndent
import androidx.compose.ui.text.style.TextMotion
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType

/*
 * Compose keeps these settings as value classes over a packed Int or Long whose constructors and
 * packed values are private to Compose: values are boxed and unboxed through the classes' own
 * box-impl and unbox-impl.
 */

@Suppress("UNCHECKED_CAST")
private fun <T> boxed(type: Class<T>, packed: Any): T =
    type.getMethod("box-impl", if (packed is Long) Long::class.javaPrimitiveType else Int::class.javaPrimitiveType).invoke(null, packed) as T

/**
 * Calls the no-argument unbox-impl on the value's own runtime class, so the result is the packed
 * Int or Long as an Any; callers cast it to the primitive they expect.
 */
private fun unboxed(value: Any): Any = value.javaClass.getMethod("unbox-impl").invoke(value)

/** An annotation of an annotated string: a paragraph or span style. */
interface StyleAnnotation

/** A text unit's type: unspecified, sp or em. */
class TextUnitKind(val type: TextUnitType)

/** Compose's text units, packed in a Long as Compose keeps them. */
object TextUnits {
    /**
     * One entry per TextUnitType in the order Unspecified, Sp, Em, so an index into this array
     * follows that order.
     */
    @JvmField
    val KINDS: Array<TextUnitKind> = arrayOf(TextUnitType.Unspecified, TextUnitType.Sp, TextUnitType.Em).map(::TextUnitKind).toTypedArray()

    /**
     * The packed Long of TextUnit.Unspecified, read once when TextUnits is first used.
     */
    @JvmField
    val UNSPECIFIED: Long = unboxed(TextUnit.Unspecified) as Long

    /**
     * Compares the raw Longs: the packed form holds both the unit type and the value, so 16.sp
     * matches 16.sp but not 16.em.
     */
    @JvmStatic
    fun isEqual(first: Long, second: Long): Boolean = first == second

    /**
     * Boxes the packed Long back into a TextUnit to read its float value.
     */
    @JvmStatic
    fun value(packed: Long): Float = boxed(TextUnit::class.java, packed).value

    @JvmStatic
    fun format(packed: Long): String = boxed(TextUnit::class.java, packed).toString()
}

object InlineChecks {
    @JvmStatic
    fun requireFailed(message: String): Nothing = throw IllegalArgumentException(message)
}

object NullSafe {
    @JvmStatic
    fun areEqual(first: Any?, second: Any?): Boolean = first == second
}

/** The names Compose gives the packed values of a paragraph's settings. */
object TextAligns {
    /**
     * Boxes the Int through TextAlign's box-impl, so the text is Compose's own toString of that
     * value; the other describe methods do the same for their classes.
     */
    @JvmStatic
    fun describe(value: Int): String = boxed(TextAlign::class.java, value).toString()
}

object TextDirections {
    @JvmStatic
    fun describe(value: Int): String = boxed(TextDirection::class.java, value).toString()
}

object LineBreaks {
    @JvmStatic
    fun describe(value: Int): String = boxed(LineBreak::class.java, value).toString()
}

object HyphensModes {
    @JvmStatic
    fun describe(value: Int): String = boxed(Hyphens::class.java, value).toString()
}

object StringBuilders {
    /**
     * Joins the five parts in order into a new builder; appendAll adds four more parts to a
     * builder that already exists.
     */
    @JvmStatic
    fun startWith(first: String, second: String, third: String, fourth: String, fifth: String): StringBuilder =
        StringBuilder(first).append(second).append(third).append(fourth).append(fifth)

    @JvmStatic
    fun appendAll(builder: StringBuilder, first: String, second: String, third: String, fourth: String) {
        builder.append(first).append(second).append(third).append(fourth)
    }
}

object ParagraphStyles {
    /**
     * [style] with what the other style specifies put over it, as Compose merges paragraph styles:
     * an unspecified setting keeps [style]'s, and when nothing changes [style] itself is returned.
     */
    @JvmStatic
    fun fastMerge(
        style: ParagraphStyle,
        textAlign: Int,
        textDirection: Int,
        lineHeight: Long,
        textIndent: TextIndent?,
        platformStyle: PlatformParagraphStyle?,
        lineHeightStyle: LineHeightStyle?,
        lineBreak: Int,
        hyphens: Int,
        textMotion: TextMotion?,
    ): ParagraphStyle {
        // Each sentinel is unboxed to its raw Int, because the setting parameters arrive unboxed
        // and must be compared as plain Ints.
        val unspecifiedAlign = unboxed(TextAlign.Unspecified) as Int
        val unspecifiedDirection = unboxed(TextDirection.Unspecified) as Int
        val unspecifiedLineBreak = unboxed(LineBreak.Unspecified) as Int
        val unspecifiedHyphens = unboxed(Hyphens.Unspecified) as Int
        // Line height is tested by its unit type rather than against TextUnits.UNSPECIFIED; the
        // Long is boxed so that its type can be read.
        val lineHeightUnspecified = boxed(TextUnit::class.java, lineHeight).type == TextUnitType.Unspecified
        // A setting counts as unchanged when it is unspecified or null, or already equal to the
        // style's; all nine must hold for the early return.
        if ((textAlign == unspecifiedAlign || textAlign == style.textAlign) &&
            (lineHeightUnspecified || TextUnits.isEqual(lineHeight, style.lineHeight)) &&
            (textIndent == null || textIndent == style.textIndent) &&
            (textDirection == unspecifiedDirection || textDirection == style.textDirection) &&
            (lineHeightStyle == null || lineHeightStyle == style.lineHeightStyle) &&
            (platformStyle == null || platformStyle == style.platformStyle) &&
            (lineBreak == unspecifiedLineBreak || lineBreak == style.lineBreak) &&
            (hyphens == unspecifiedHyphens || hyphens == style.hyphens) &&
            (textMotion == null || textMotion == style.textMotion)
        ) {
            return style
        }
        // When only one side has a platform style, that one is taken as it is; when both do, the
        // style's own is merged with the incoming one.
        val mergedPlatformStyle = when {
            style.platformStyle == null -> platformStyle
            platformStyle == null -> style.platformStyle
            else -> style.platformStyle.merge(platformStyle)
        }
        // Each specified setting replaces the style's: textAlign Center over a style with Start
        // yields Center, while an unspecified textAlign keeps Start.
        return ParagraphStyle(
            if (textAlign != unspecifiedAlign) textAlign else style.textAlign,
            if (textDirection != unspecifiedDirection) textDirection else style.textDirection,
            if (lineHeightUnspecified) style.lineHeight else lineHeight,
            textIndent ?: style.textIndent,
            mergedPlatformStyle,
            lineHeightStyle ?: style.lineHeightStyle,
            if (lineBreak != unspecifiedLineBreak) lineBreak else style.lineBreak,
            if (hyphens != unspecifiedHyphens) hyphens else style.hyphens,
            textMotion ?: style.textMotion,
        )
    }
}
