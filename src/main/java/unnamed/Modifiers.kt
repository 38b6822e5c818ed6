/*
 * Wraps Compose modifiers in WrappedModifier and gives flat static factories that build padding,
 * background, insets, animation specs, weight and rounded shapes. Each factory calls the Compose
 * extension it stands for on the unwrapped modifier and rewraps the result through
 * WrappedModifier.of. The `mask` arguments carry Kotlin's default-argument bits: a set bit means
 * the caller left that parameter out, so the factory uses that parameter's default instead of the
 * value passed. NodeUtils also reads ProfileInstaller's version bytes by reflection when the
 * object is first used.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

/**
 * A Compose modifier under the names the decompiled code gives modifiers. Compose reads it
 * through its elements (all/foldIn), so it lays out exactly as the modifier it wraps.
 */
open class WrappedModifier(@JvmField val modifier: Modifier) : ComposeModifier, Modifier by modifier {
    /**
     * Unwraps `other` before chaining, so the result holds one plain Compose chain and wrappers
     * never nest inside each other.
     */
    override fun then(other: Modifier): WrappedModifier = of(modifier.then(unwrap(other)))

    /**
     * Equality goes by the inner modifier. So ModifierCompanion.INSTANCE, EmptyModifier.INSTANCE
     * and WrappedModifier.of(Modifier) are all equal, because each wraps the empty Modifier.
     */
    override fun equals(other: Any?): Boolean = other is WrappedModifier && other.modifier == modifier

    /**
     * Hashes the inner modifier, which keeps hashing consistent with equals.
     */
    override fun hashCode(): Int = modifier.hashCode()

    override fun toString(): String = modifier.toString()

    companion object {
        // Returns an existing wrapper unchanged instead of wrapping it again.
        @JvmStatic
        fun of(modifier: Modifier): WrappedModifier = modifier as? WrappedModifier ?: WrappedModifier(modifier)

        // Null becomes the empty Modifier companion, so callers can pass an absent modifier and
        // chain onto it.
        @JvmStatic
        fun unwrap(modifier: Modifier?): Modifier = when (modifier) {
            null -> Modifier
            is WrappedModifier -> modifier.modifier
            else -> modifier
        }
    }
}

/** The empty modifier, Modifier itself. */
open class ModifierCompanion : WrappedModifier(Modifier) {
    companion object {
        @JvmField
        val INSTANCE = ModifierCompanion()
    }
}

class EmptyModifier : WrappedModifier(Modifier) {
    companion object {
        @JvmField
        val INSTANCE = EmptyModifier()
    }
}

/** A fill modifier (fillMaxWidth and its kind). */
class FillElement(modifier: Modifier) : WrappedModifier(modifier)

/** The modifier factories of Compose's padding, background, border and clipping. */
object NodeUtils {
    /** A text item with three actions (ActionText), as the restart lambdas call it. */
    @JvmStatic
    fun item(text: String, style: ItemStyle, enabled: Boolean, onClick: Action, onLongClick: Action, onDoubleClick: Action, composer: androidx.compose.runtime.Composer, changed: Int) =
        composer.realComposer().compose { ActionText(text, style, enabled, onClick, onLongClick, onDoubleClick) }

    /** ProfileInstaller's profile versions, by the SDK levels that read them (S, P, O MR1, O, N). */
    @JvmField val versionS: ByteArray = profileVersion("V015_S")
    @JvmField val versionP: ByteArray = profileVersion("V010_P")
    @JvmField val versionOMr1: ByteArray = profileVersion("V009_O_MR1")
    @JvmField val versionO: ByteArray = profileVersion("V005_O")
    @JvmField val versionN: ByteArray = profileVersion("V001_N")

    /**
     * Reads a static field of ProfileVersion by name, so `get(null)` needs no instance. If that
     * field name is not there, the reflection throws while NodeUtils is being initialized.
     */
    private fun profileVersion(name: String): ByteArray =
        androidx.profileinstaller.ProfileVersion::class.java.getDeclaredField(name).apply { isAccessible = true }.get(null) as ByteArray

    /** A deferred result, as CompletableDeferred() makes it. */
    @JvmStatic
    fun newDeferred(): kotlinx.coroutines.CompletableDeferred<Any?> = kotlinx.coroutines.CompletableDeferred()

    /**
     * Passes the mask straight on to paddingSides. For example, mask 10 (bits 2 and 8) sets top
     * and bottom to 0 dp and keeps start and end.
     */
    @JvmStatic
    fun paddingDefault(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float, mask: Int): WrappedModifier =
        paddingSides(modifier, start, top, end, bottom, mask)

    /**
     * Calls the same FocusSearch method as popOrNull below.
     */
    @JvmStatic
    fun popFromList(list: ListenerList<Any?>?): ModifierNode? = FocusSearch.popOrNull(list)

    /**
     * Calls the same FocusSearch method as addLayoutNodeChildren below.
     */
    @JvmStatic
    fun pushToList(list: ListenerList<Any?>, node: ModifierNode) = FocusSearch.addLayoutNodeChildren(list, node)

    /**
     * Has no mask, so both values are always used as given.
     */
    @JvmStatic
    fun padding(modifier: Modifier, horizontal: Float, vertical: Float): WrappedModifier = paddingXY(modifier, horizontal, vertical)

    @JvmStatic
    fun addLayoutNodeChildren(list: ListenerList<Any?>, node: ModifierNode) = FocusSearch.addLayoutNodeChildren(list, node)

    @JvmStatic
    fun popOrNull(list: ListenerList<Any?>?): ModifierNode? = FocusSearch.popOrNull(list)

    @JvmStatic
    fun requireOwner(node: ModifierNode): NodeOwner = node.owner()

    @JvmStatic
    fun requireLayoutNode(node: ModifierNode): LayoutNodeState = node.layoutNode()

    /**
     * Gets the result from the node's coordinator() alone.
     */
    @JvmStatic
    fun requireCoordinator(node: ModifierNode, kind: Int): NodeCoordinatorRef = node.coordinator()

    @JvmStatic
    fun PreferenceSheet(
        phone: String?, themeMode: ThemeMode, isDark: Boolean, onSelect: Any?, onDismiss: () -> Any?, language: String?,
        composer: androidx.compose.runtime.Composer, changed: Int,
    ) = ScreenDialogs.PreferenceSheet(phone, themeMode, isDark, onSelect, onDismiss, language, composer, changed)

    /**
     * Takes the float as dp, so 16f means 16 dp on every side.
     */
    @JvmStatic
    fun padding(modifier: Modifier, all: Float): WrappedModifier = WrappedModifier.of(modifier.padding(all.dp))

    @JvmStatic
    fun paddingAll(modifier: Modifier, all: Float): WrappedModifier = padding(modifier, all)

    /**
     * Here `horizontal` pads both start and end, and `vertical` pads both top and bottom.
     */
    @JvmStatic
    fun paddingXY(modifier: Modifier, horizontal: Float, vertical: Float): WrappedModifier =
        WrappedModifier.of(modifier.padding(horizontal.dp, vertical.dp))

    /** padding(horizontal, vertical) with Kotlin's default mask: bit 0 horizontal, bit 1 vertical. */
    @JvmStatic
    fun paddingSymmetric(modifier: Modifier, horizontal: Float, vertical: Float, mask: Int): WrappedModifier =
        paddingXY(modifier, if (mask and 1 != 0) 0f else horizontal, if (mask and 2 != 0) 0f else vertical)

    /** padding(start, top, end, bottom) with Kotlin's default mask, one bit per side. */
    @JvmStatic
    fun paddingSides(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float, mask: Int): WrappedModifier =
        WrappedModifier.of(
            modifier.padding(
                PaddingValues(
                    if (mask and 1 != 0) 0.dp else start.dp,
                    if (mask and 2 != 0) 0.dp else top.dp,
                    if (mask and 4 != 0) 0.dp else end.dp,
                    if (mask and 8 != 0) 0.dp else bottom.dp,
                ),
            ),
        )

    /**
     * The padding follows whatever values `insets` reports each time layout reads them.
     */
    @JvmStatic
    fun insetsPadding(modifier: Modifier, insets: WindowInsets): WrappedModifier =
        WrappedModifier.of(modifier.windowInsetsPadding(insets))

    /** The insets nothing may be drawn under: system bars, cutout and keyboard. */
    @JvmField
    val SAFE_DRAWING: WindowInsets = object : WindowInsets {
        // Reads InsetsHolder.current again on every call, so each side reflects the holder's
        // latest insets rather than values captured when this object was created.
        private fun current(density: androidx.compose.ui.unit.Density) = InsetsHolder.current

        override fun getLeft(density: androidx.compose.ui.unit.Density, layoutDirection: androidx.compose.ui.unit.LayoutDirection) =
            current(density).left

        override fun getTop(density: androidx.compose.ui.unit.Density) = current(density).top

        override fun getRight(density: androidx.compose.ui.unit.Density, layoutDirection: androidx.compose.ui.unit.LayoutDirection) =
            current(density).right

        override fun getBottom(density: androidx.compose.ui.unit.Density) = current(density).bottom
    }
}

object ModifierHelpers {
    /**
     * The Long is reinterpreted as the ULong that Color packs its value into. With a null shape
     * the background is filled as a plain rectangle.
     */
    @JvmStatic
    fun background(modifier: Modifier, color: Long, shape: Shape?): WrappedModifier =
        WrappedModifier.of(modifier.background(Color(color.toULong()), shape ?: RectangleShape))

    /**
     * Bits 0, 1 and 2 default the duration to 300 ms, the delay to 0 and the easing to none. An
     * easing that is missing or not an Easing falls back to FastOutSlowInEasing. For example,
     * tween(500, 100, null, 4) gives a spec of 500 ms after a 100 ms delay with
     * FastOutSlowInEasing.
     */
    @JvmStatic
    fun tween(durationMillis: Int, delayMillis: Int, easing: Any?, mask: Int): TweenSpec2 =
        TweenSpec2(
            if (mask and 1 != 0) 300 else durationMillis,
            if (mask and 2 != 0) 0 else delayMillis,
            (if (mask and 4 != 0) null else easing as? androidx.compose.animation.core.Easing)
                ?: androidx.compose.animation.core.FastOutSlowInEasing,
        )

    /**
     * A damping ratio of 0, like bit 0, becomes 1f, which means no bounce. Bit 1 selects
     * StiffnessMedium. The spec animates IntSize values.
     */
    @JvmStatic
    fun spring(dampingRatio: Float, stiffness: Float, visibilityThreshold: Any?, mask: Int): AnimSpec =
        AnimSpec(
            androidx.compose.animation.core.spring<androidx.compose.ui.unit.IntSize>(
                if (mask and 1 != 0 || dampingRatio == 0f) 1f else dampingRatio,
                if (mask and 2 != 0) androidx.compose.animation.core.Spring.StiffnessMedium else stiffness,
            ),
        )

    /** The content block kept under [key] in the composition; [block] is the composable body. */
    @JvmStatic
    fun rememberComposableLambda(key: Int, block: Any, composer: androidx.compose.runtime.Composer): ComposableSlot =
        ComposableCache.rememberLambda(key, block, composer)
}

object Spacing {
    /** A child's share of the free height of the column it sits in. */
    @JvmStatic
    fun weight(weight: Float): WrappedModifier = WrappedModifier.of(LayoutPolicyCalls.weight(weight))
}

object Shapes2 {
    /**
     * Builds a new shape on each call; the radius is in dp.
     */
    @JvmStatic
    fun rounded(radius: Float): RoundedShape = RoundedShape(radius)
}

/** A shape with all four corners rounded by the same radius, in dp. */
class RoundedShape(@JvmField val radius: Float) : Shape by RoundedCornerShape(radius.dp)

object ShapeTokens {
    /**
     * A single 12 dp rounded shape that every input shares.
     */
    @JvmField
    val INPUT = RoundedShape(12f)
}
