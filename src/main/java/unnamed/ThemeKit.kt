/*
 * Defines the app's theme data and how composables read it: text styles, packed text units,
 * typography levels, colour shades for a light and a dark theme, and the theme mode. TextStyle2
 * wraps a Compose TextStyle and rebuilds it from packed arguments and a bit mask. ColorShades.of
 * turns 0xAARRGGBB literals into Compose's packed Color values; ColorGroup and AppColors then
 * bundle the shades into roles. ThemeValues.LIGHT and DARK, the default typography and a
 * ThemeState all reach composables through static composition locals. The helpers that take a
 * Composer read the current value of those locals, so they must be called during composition.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package unnamed

import android.content.res.Configuration
import androidx.compose.runtime.Composer as RuntimeComposer
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

/** A text style, as the decompiled composables name it. */
open class TextStyle2(@JvmField val style: TextStyle) {
    /** The character-level part of the style, as fields. */
    @JvmField
    val spanStyle = SpanFields(style.fontSize.packedValue(), style.fontWeight, style.fontFamily)

    /**
     * Equality looks only at the wrapped style, which is enough because spanStyle is derived from
     * that style.
     */
    override fun equals(other: Any?): Boolean = other is TextStyle2 && other.style == style

    /**
     * Hashes the wrapped style, so wrappers that are equal also hash equal.
     */
    override fun hashCode(): Int = style.hashCode()

    companion object {
        /**
         * TextStyle.copy with Kotlin's default mask: bit 0 color, 1 fontSize, 2 fontWeight,
         * 3 fontStyle, 7 letterSpacing, 15 textAlign, 16 textDirection, 17 lineHeight; a set bit
         * keeps the style's own value.
         */
        @JvmStatic
        fun copy(
            style: TextStyle2, color: Long, fontSize: Long, fontWeight: FontWeight?, fontStyle: Any?, letterSpacing: Long,
            textAlign: Int, textDirection: Int, lineHeight: Long, lineHeightStyle: Any?, mask: Int,
        ): TextStyle2 {
            // A clear bit always takes the argument, even when it is unspecified. For example,
            // mask = 1 or (1 shl 15) keeps the colour and alignment and replaces the size, weight,
            // letter spacing, direction and line height.
            val s = style.style
            return TextStyle2(
                s.copy(
                    color = if (mask and 1 != 0) s.color else Color(color.toULong()),
                    fontSize = if (mask and 2 != 0) s.fontSize else unpackTextUnit(fontSize),
                    fontWeight = if (mask and 4 != 0) s.fontWeight else fontWeight,
                    letterSpacing = if (mask and (1 shl 7) != 0) s.letterSpacing else unpackTextUnit(letterSpacing),
                    textAlign = if (mask and (1 shl 15) != 0) s.textAlign else textAlignOf(textAlign, s.textAlign),
                    textDirection = if (mask and (1 shl 16) != 0) s.textDirection else textDirectionOf(textDirection, s.textDirection),
                    lineHeight = if (mask and (1 shl 17) != 0) s.lineHeight else unpackTextUnit(lineHeight),
                ),
            )
        }

        // Passes every argument to copy unchanged, so both names give the same result for the same
        // mask.
        @JvmStatic
        fun copyWithDefaults(
            style: TextStyle2, color: Long, fontSize: Long, fontWeight: FontWeight?, fontStyle: Any?, letterSpacing: Long,
            textAlign: Int, textDirection: Int, lineHeight: Long, lineHeightStyle: Any?, mask: Int,
        ): TextStyle2 = copy(style, color, fontSize, fontWeight, fontStyle, letterSpacing, textAlign, textDirection, lineHeight, lineHeightStyle, mask)

        /** TextAlign's own values: 1 left, 2 right, 3 center, 4 justify, 5 start, 6 end. */
        @JvmStatic
        fun textAlignOf(value: Int, fallback: TextAlign): TextAlign = when (value) {
            // Codes outside 1..6 return the fallback. In copy the fallback is the style's own
            // alignment, so an unknown code leaves alignment unchanged even when bit 15 is clear.
            1 -> TextAlign.Left
            2 -> TextAlign.Right
            3 -> TextAlign.Center
            4 -> TextAlign.Justify
            5 -> TextAlign.Start
            6 -> TextAlign.End
            else -> fallback
        }

        // Only codes 1..3 pick a direction. Any other code returns the fallback, which in copy is
        // the style's current direction.
        private fun textDirectionOf(value: Int, fallback: TextDirection): TextDirection = when (value) {
            1 -> TextDirection.Ltr
            2 -> TextDirection.Rtl
            3 -> TextDirection.Content
            else -> fallback
        }
    }
}

/** A TextUnit's packed value (unit type in the high word, the float's bits in the low), and back. */
fun TextUnit.packedValue(): Long =
    (if (isSp) 0x100000000L else if (isEm) 0x200000000L else 0L) or (value.toRawBits().toLong() and 0xFFFFFFFFL)

/**
 * Reads the low 32 bits as the float's bits and bits 32 to 39 as the unit type. For example, 14.sp
 * packs to 0x100000000 or'd with the bits of 14f, and unpacks back to 14.sp. Type 0, which is what
 * packedValue gives an unspecified unit, comes back as TextUnit.Unspecified.
 */
fun unpackTextUnit(packed: Long): TextUnit {
    val value = Float.fromBits(packed.toInt())
    return when (packed and 0xFF00000000L) {
        0x100000000L -> value.sp
        0x200000000L -> value.em
        else -> TextUnit.Unspecified
    }
}

/**
 * TextStyle2 fills these fields from its style. The size is in the packed form of packedValue, and
 * the weight or family is null when the style leaves it unset.
 */
class SpanFields(@JvmField val fontSize: Long, @JvmField val fontWeight: FontWeight?, @JvmField val fontFamily: FontFamily?)

/** A span style: SpanStyle's fields in its order, then Kotlin's default mask. */
open class SpanStyle2(
    color: Long, fontSize: Long, fontWeight: FontWeight?, fontStyle: Any?, fontSynthesis: Any?, fontFamily: FontFamily?,
    fontFeatureSettings: String?, letterSpacing: Long, baselineShift: Any?, geometricTransform: Any?, localeList: Any?,
    background: Long, textDecoration: TextDecoration?, shadow: Any?, mask: Int,
) {
    /**
     * A set bit here means the field takes its default (unspecified or null). That is the opposite
     * sense to TextStyle2.copy, where a set bit keeps the old value. Only bits 0, 1, 2, 5 and 12
     * are read; every other SpanStyle field keeps SpanStyle's own default.
     */
    @JvmField
    val style = SpanStyle(
        color = if (mask and 1 != 0) Color.Unspecified else Color(color.toULong()),
        fontSize = if (mask and 2 != 0) TextUnit.Unspecified else unpackTextUnit(fontSize),
        fontWeight = if (mask and 4 != 0) null else fontWeight,
        fontFamily = if (mask and 32 != 0) null else fontFamily,
        textDecoration = if (mask and (1 shl 12) != 0) null else textDecoration,
    )
}

object TextDecorationStyle {
    @JvmField
    val UNDERLINE: TextDecoration = TextDecoration.Underline
}

object FontWeights {
    @JvmField
    val EMPHASIS: FontWeight = FontWeight.Bold
}

/** The small, medium and large styles of one typography role. */
class TypographyLevel(@JvmField val small: TextStyleSpec, @JvmField val medium: TextStyleSpec, @JvmField val large: TextStyleSpec) {
    /**
     * Each size becomes a style in sp with a line height 6 sp larger. For example, 14 gives 14.sp
     * text on a 20.sp line, in the given weight.
     */
    constructor(small: Int, medium: Int, large: Int, weight: FontWeight) :
        this(styleOf(small, weight), styleOf(medium, weight), styleOf(large, weight))

    /**
     * Two levels are equal when all three of their specs are equal, compared with the specs' own
     * equals.
     */
    override fun equals(other: Any?): Boolean =
        other is TypographyLevel && other.small == small && other.medium == medium && other.large == large

    /**
     * Folds the three hashes with 31, the same way a data class would.
     */
    override fun hashCode(): Int = (small.hashCode() * 31 + medium.hashCode()) * 31 + large.hashCode()

    companion object {
        // Every level built from sizes uses AppFonts.family, so changing that field changes the
        // font of all default typography.
        private fun styleOf(size: Int, weight: FontWeight) =
            TextStyleSpec(TextStyle(fontSize = size.sp, lineHeight = (size + 6).sp, fontWeight = weight, fontFamily = AppFonts.family))
    }
}

/** The app's font, a FontFamily over the bundled typeface when there is one. */
object AppFonts {
    /**
     * Holds the platform's default family.
     */
    @JvmField
    val family: FontFamily = FontFamily.Default
}

/** The composition local keys the decompiled composables consume. */
open class LocalKey(local: androidx.compose.runtime.CompositionLocal<*>) : CompositionLocalKey(local)

object TypographyLocals {
    /**
     * Six levels whose sizes grow from one level to the next. For example, the fifth level is bold
     * at 20, 24 and 28 sp, with line heights of 26, 30 and 34 sp.
     */
    @JvmStatic
    fun defaultTypography(): Typography = Typography(
        TypographyLevel(10, 11, 12, FontWeight.Normal),
        TypographyLevel(11, 12, 14, FontWeight.Medium),
        TypographyLevel(12, 14, 16, FontWeight.Normal),
        TypographyLevel(14, 16, 18, FontWeight.Medium),
        TypographyLevel(20, 24, 28, FontWeight.Bold),
        TypographyLevel(28, 32, 36, FontWeight.Bold),
    )

    /**
     * The factory runs only when no provider is present. Because the local is static, providing a
     * new value recomposes everything under the provider, not just its readers.
     */
    @JvmField
    val LocalTypography = LocalKey(staticCompositionLocalOf { defaultTypography() })

    /**
     * LOCAL and localTypography refer to the same key object, so reading any of the three names
     * gives the same value.
     */
    @JvmField
    val LOCAL = LocalTypography

    @JvmField
    val localTypography = LocalTypography
}

/** Three shades of a colour: base, dark, light; the other names are the roles screens read. */
open class ColorShades(@JvmField val base: Long, @JvmField val dark: Long, @JvmField val light: Long) {
    /**
     * Each role name aliases one of the three shades. strong, highlight, primary and main are
     * base; muted, tertiary and fill are light; secondary and outline are dark.
     */
    @JvmField val strong = base
    @JvmField val muted = light
    @JvmField val highlight = base
    @JvmField val primary = base
    @JvmField val main = base
    @JvmField val tertiary = light
    @JvmField val fill = light
    @JvmField val secondary = dark
    @JvmField val outline = dark

    companion object {
        /**
         * Converts every literal with argb. The primary constructor takes values that are already
         * packed, so subclasses that copy fields pass them through without converting them again.
         */
        fun of(base: Long, dark: Long, light: Long) = ColorShades(argb(base), argb(dark), argb(light))
    }
}

/**
 * Copies the already-packed shades of its argument, so it holds the same values under the same
 * role names.
 */
class AccentColors(shades: ColorShades) : ColorShades(shades.base, shades.dark, shades.light)

class TextColors(shades: ColorShades) : ColorShades(shades.base, shades.dark, shades.light)

/** The main, content and surface shades of one colour role. */
class ColorGroup(@JvmField val main: ColorShades, @JvmField val content: ColorShades, @JvmField val surface: ColorShades) {
    /**
     * primary and highlight both point to main. accent wraps main's shades, text wraps content's
     * shades, and background is surface.
     */
    @JvmField val primary = main
    @JvmField val highlight = main
    @JvmField val accent = AccentColors(main)
    @JvmField val text = TextColors(content)
    @JvmField val background = surface
}

/** A colour given as 0xAARRGGBB, as Compose's packed Color value. */
fun argb(value: Long): Long = Color(value.toInt()).value.toLong()

/** The app's colour roles: neutral, primary, error and info, and the surfaces (neutral). */
open class AppColors(
    @JvmField val neutral: ColorGroup,
    @JvmField val primary: ColorGroup,
    @JvmField val error: ColorGroup,
    @JvmField val info: ColorGroup,
) {
    // textColors uses neutral.content as both its main and its content shades, with
    // neutral.surface as its surface. accentColors rebuilds the primary group from the same three
    // shade sets.
    @JvmField val surface = neutral
    @JvmField val textColors = ColorGroup(neutral.content, neutral.content, neutral.surface)
    @JvmField val accentColors = ColorGroup(primary.main, primary.content, primary.surface)
}

/** The app's colours for one theme. */
class ThemeValues(neutral: ColorGroup, primary: ColorGroup, error: ColorGroup, info: ColorGroup) : AppColors(neutral, primary, error, info) {
    companion object {
        /**
         * Groups are given in the order neutral, primary, error, info. Each group lists its main,
         * content and surface shades, each as base, dark, light.
         */
        @JvmField
        val LIGHT = ThemeValues(
            ColorGroup(ColorShades.of(0xFF9E9E9E, 0xFF616161, 0xFFE0E0E0), ColorShades.of(0xFF424242, 0xFF1B1B1F, 0xFF6E6E6E), ColorShades.of(0xFFFFFFFF, 0xFFE8E8EE, 0xFFF7F7FA)),
            ColorGroup(ColorShades.of(0xFFB8860B, 0xFF8B6508, 0xFFF3E2B3), ColorShades.of(0xFF8B6508, 0xFF5C4305, 0xFFB8860B), ColorShades.of(0xFFFFF8E1, 0xFFFFECB3, 0xFFFFFDF5)),
            ColorGroup(ColorShades.of(0xFFD32F2F, 0xFFB71C1C, 0xFFFFCDD2), ColorShades.of(0xFFB71C1C, 0xFF7F0000, 0xFFD32F2F), ColorShades.of(0xFFFFEBEE, 0xFFFFCDD2, 0xFFFFF5F5)),
            ColorGroup(ColorShades.of(0xFF1976D2, 0xFF0D47A1, 0xFFBBDEFB), ColorShades.of(0xFF0D47A1, 0xFF002171, 0xFF1976D2), ColorShades.of(0xFFE3F2FD, 0xFFBBDEFB, 0xFFF5FAFF)),
        )

        /**
         * Has the same layout as LIGHT.
         */
        @JvmField
        val DARK = ThemeValues(
            ColorGroup(ColorShades.of(0xFF757575, 0xFF424242, 0xFF9E9E9E), ColorShades.of(0xFFE0E0E0, 0xFFFAFAFA, 0xFFBDBDBD), ColorShades.of(0xFF121212, 0xFF2C2C2E, 0xFF1E1E1E)),
            ColorGroup(ColorShades.of(0xFFFFC94D, 0xFFB8860B, 0xFF5C4305), ColorShades.of(0xFFFFD978, 0xFFFFC94D, 0xFFFFECB3), ColorShades.of(0xFF2A2414, 0xFF3A3119, 0xFF1E1A10)),
            ColorGroup(ColorShades.of(0xFFEF5350, 0xFFD32F2F, 0xFF5F2120), ColorShades.of(0xFFFF8A80, 0xFFEF5350, 0xFFFFCDD2), ColorShades.of(0xFF3B1A1A, 0xFF4E2222, 0xFF2A1414)),
            ColorGroup(ColorShades.of(0xFF64B5F6, 0xFF1976D2, 0xFF0D3A66), ColorShades.of(0xFF90CAF9, 0xFF64B5F6, 0xFFBBDEFB), ColorShades.of(0xFF0F1E2E, 0xFF16283C, 0xFF0B1622)),
        )
    }
}

/**
 * With no provider, composables read LIGHT.
 */
object ThemeLocals {
    @JvmField
    val LocalColors = LocalKey(staticCompositionLocalOf { ThemeValues.LIGHT })

    @JvmField
    val LOCAL_COLORS = LocalColors

    @JvmField
    val localColors = LocalColors
}

/** Material's colour scheme as far as a surface reads it. */
class SchemeColors(@JvmField val background: Long, @JvmField val onBackground: Long)

/**
 * With no provider, the background is the light neutral surface's base and onBackground is the
 * light neutral content's dark shade.
 */
object ColorSchemeLocals {
    @JvmField
    val LOCAL = LocalKey(staticCompositionLocalOf { SchemeColors(ThemeValues.LIGHT.neutral.surface.base, ThemeValues.LIGHT.neutral.content.dark) })

    /** The content colour readable on [color]: the scheme's own when it is its background. */
    @JvmStatic
    fun contentColorFor(color: Long, composer: RuntimeComposer): Long {
        // Reads the scheme in effect at the current point of composition.
        val scheme = composer.consume(LOCAL.local) as SchemeColors
        // Only an exact packed match with the background returns onBackground. Every other colour
        // gets the light theme's neutral content dark shade, whichever theme is showing.
        return if (color == scheme.background) scheme.onBackground else ThemeValues.LIGHT.neutral.content.dark
    }
}

object Colors2 {
    /**
     * Transparent's packed Color value, in the same form argb produces.
     */
    @JvmField
    val TRANSPARENT: Long = Color.Transparent.value.toLong()

    /**
     * Keeps the red, green and blue and replaces only the alpha. For example, 0.5f makes an opaque
     * colour half transparent.
     */
    @JvmStatic
    fun withAlpha(alpha: Float, color: Long): Long = Color(color.toULong()).copy(alpha = alpha).value.toLong()
}

/** The theme setting: light, dark or following the system. */
enum class ThemeMode(@JvmField val key: String) {
    /**
     * The key is the string fromKey matches against.
     */
    LIGHT("light"),
    DARK("dark"),
    SYSTEM("system"),
    ;

    /**
     * The companion extends ThemeModeCompanion, whose own nested companion holds fromKey as a
     * static method.
     */
    companion object : ThemeModeCompanion()
}

open class ThemeModeCompanion {
    /**
     * fromKey compares keys case-sensitively. "dark" gives DARK, while "Dark", an empty string or
     * null all give SYSTEM.
     */
    companion object {
        /** The mode stored under [key]; anything unknown follows the system. */
        @JvmStatic
        fun fromKey(key: String?): ThemeMode = ThemeMode.entries.firstOrNull { it.key == key } ?: ThemeMode.SYSTEM
    }
}

/** The theme in effect: the chosen mode and whether it came out dark. */
data class ThemeState(@JvmField val mode: ThemeMode, @JvmField val dark: Boolean)

/**
 * With no provider, composables see SYSTEM mode and not dark.
 */
object ThemePreferences {
    @JvmField
    val LocalThemeState = staticCompositionLocalOf { ThemeState(ThemeMode.SYSTEM, false) }

    /**
     * Returns the mode that was chosen, which may be SYSTEM, not the theme that resulted.
     */
    @JvmStatic
    fun currentThemeMode(composer: RuntimeComposer): ThemeMode = composer.consume(LocalThemeState).mode

    /**
     * Returns the resolved result, which accounts for SYSTEM mode, unlike currentThemeMode.
     */
    @JvmStatic
    fun isDarkMode(composer: RuntimeComposer): Boolean = composer.consume(LocalThemeState).dark
}

/**
 * Night mode is read through LocalConfiguration, so a configuration change seen there is picked up
 * on recomposition.
 */
object ThemeDetector {
    /** Whether the system's configuration asks for the night theme. */
    @JvmStatic
    fun isSystemDark(composer: RuntimeComposer): Boolean =
        composer.consume(LocalConfiguration).uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES

    /**
     * Returns the stored mode from ThemeState; the system configuration is not consulted.
     */
    @JvmStatic
    fun themeMode(composer: RuntimeComposer): ThemeMode = ThemePreferences.currentThemeMode(composer)
}

object UiLocals {
    /**
     * Wraps Compose's own density local rather than creating a new one, so it reads whatever
     * density Compose provides.
     */
    @JvmField
    val LocalDensity = LocalKey(androidx.compose.ui.platform.LocalDensity)
}
