/*
 * Adapts the sign-up form's names to Compose UI pieces: modifiers, composition locals, text
 * styles, arrangements, measure policies, node setters, text fields, a checkbox, icons and vector
 * paths, and a JSON format. Most members wrap a Compose value or forward straight to a helper
 * elsewhere. CompositionProviders.provideValues, CheckboxHelpers.checkbox and IconHelpers.icon
 * build their Compose content here, inside composer.compose. Vector icons are built in order:
 * PathBuilder collects path commands, ImageVectorBuilder.addPath adds them, and build finishes the
 * image. CachedIcons.closeIcon is the one mutable shared field, and IconResources resolves its
 * drawables lazily.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composer as RuntimeComposer
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.StringResource

/*
 * The names the sign-up form's composables (NodeUtils2) give the same Compose parts the auth
 * screens use under other names: each joins the part it stands for.
 */

/** A modifier. */
interface UiModifier : Modifier

/** A function of two arguments: a composable block (composer, changed). */
interface Callback2 : (Any?, Any?) -> Any?

/** A function of three arguments: a composable block with a scope. */
interface CoroutineFunction3 : (Any?, Any?, Any?) -> Any?


/** A singleton value: Compose's empty slot and the arrangements are ones. */
open class SingletonToken : SentinelValue()

/** A composition local key, as the form names it. */
open class CompositionLocalKey(local: androidx.compose.runtime.CompositionLocal<*>) : CompositionKey(local)

/** A composition local value to provide, as the form builds them. */
class ProvidedValue(@JvmField val value: androidx.compose.runtime.ProvidedValue<*>)

/**
 * Neither method uses its changed argument.
 */
object CompositionProviders {
    @JvmStatic
    fun provideValues(values: Array<ProvidedValue?>, content: Any?, composer: RuntimeComposer, changed: Int) = composer.compose {
        // Null entries are dropped before the values are unwrapped and spread, so an empty or
        // all-null array provides nothing and the content still runs.
        androidx.compose.runtime.CompositionLocalProvider(*values.filterNotNull().map { it.value }.toTypedArray()) {
            // This passes the composer read inside the provider's lambda, not the composer
            // parameter, so the content composes inside the provided scope.
            invokeContent(content, androidx.compose.runtime.currentComposer)
        }
    }

    /** [content] in [modifier] with a text context menu provider over it, whose menus [menu] shows (TextMenus.provide). */
    @JvmStatic
    fun provide(modifier: Modifier, menu: TextMenus.Presenter, content: Any?, composer: RuntimeComposer, changed: Int) =
        TextMenus.provide(modifier, menu, content, composer)
}

/** The focus manager of the composition, as the form handles it. */
class FocusHandle(@JvmField val manager: FocusManager) {
    fun clearFocus() = manager.clearFocus()
}

/** LocalFocusManager, read as a FocusHandle. */
class FocusLocalKey : LocalKey(LocalFocusManager) {
    /**
     * Each read makes a new FocusHandle. Two reads give distinct wrappers that are not equal,
     * though they hold the same manager.
     */
    override fun read(value: Any?): Any? = FocusHandle(value as FocusManager)
}

/**
 * The lifecycle owner local is exposed as Compose's own local, unwrapped, unlike the focus
 * manager.
 */
object LifecycleLocals {
    @JvmField
    val localFocusManager = FocusLocalKey()

    @JvmField
    val localLifecycleOwner = androidx.lifecycle.compose.LocalLifecycleOwner
}

/** The content colour locals: the colour text and icons take. */
object ContentColorLocals {
    /**
     * With no provider the colour is black, stored as the Long bit pattern of Color's ULong value.
     * Converting back with toULong, as the checkbox and icon do, restores the same colour.
     */
    @JvmField
    val localContentColor = LocalKey(staticCompositionLocalOf { ColorValue(Color.Black.value.toLong()) })
}

object TextStyleLocals {
    /**
     * With no provider the text style is Compose's TextStyle.Default.
     */
    @JvmField
    val localTextStyle = LocalKey(staticCompositionLocalOf { TextStyleSpec(androidx.compose.ui.text.TextStyle.Default) })
}

/** A text style, as the form names it: TextStyle2 with merging. */
class TextStyleSpec(style: androidx.compose.ui.text.TextStyle) : TextStyle2(style) {
    /**
     * A null other passes null to TextStyle.merge, which keeps this style. A new TextStyleSpec is
     * returned in both cases.
     */
    fun merge(other: TextStyle2?): TextStyleSpec = TextStyleSpec(style.merge(other?.style))

    companion object {
        // The mask and the arguments go to TextStyle2.copy, and only the resulting style is
        // rewrapped as a TextStyleSpec.
        @JvmStatic
        fun copy(
            style: TextStyle2, color: Long, fontSize: Long, fontWeight: androidx.compose.ui.text.font.FontWeight?, fontStyle: Any?,
            letterSpacing: Long, textAlign: Int, textDirection: Int, lineHeight: Long, lineHeightStyle: Any?, mask: Int,
        ): TextStyleSpec =
            TextStyleSpec(TextStyle2.copy(style, color, fontSize, fontWeight, fontStyle, letterSpacing, textAlign, textDirection, lineHeight, lineHeightStyle, mask).style)
    }
}

/**
 * Every argument, the mask included, is passed unchanged to SpanStyle2.
 */
class SpanStyleSpec(
    color: Long, fontSize: Long, fontWeight: androidx.compose.ui.text.font.FontWeight?, fontStyle: Any?, fontSynthesis: Any?,
    fontFamily: androidx.compose.ui.text.font.FontFamily?, fontFeatureSettings: String?, letterSpacing: Long, baselineShift: Any?,
    geometricTransform: Any?, localeList: Any?, background: Long, textDecoration: androidx.compose.ui.text.style.TextDecoration?, shadow: Any?,
    mask: Int,
) : SpanStyle2(
    color, fontSize, fontWeight, fontStyle, fontSynthesis, fontFamily, fontFeatureSettings, letterSpacing, baselineShift, geometricTransform,
    localeList, background, textDecoration, shadow, mask,
)

object TextDecorations {
    @JvmField
    val UNDERLINE = androidx.compose.ui.text.style.TextDecoration.Underline
}

class AnnotatedString(text: androidx.compose.ui.text.AnnotatedString) : AnnotatedText(text)

class AnnotatedStringBuilder : AnnotatedTextBuilder() {
    /**
     * Only the text of the builder's result is kept, wrapped as this file's AnnotatedString.
     */
    fun toAnnotatedString(): AnnotatedString = AnnotatedString(toAnnotatedText().text)
}

/** Arrangements along a row's or a column's main axis. */
object Arrangements {
    /**
     * The second argument is the horizontal arrangement and the third the vertical one: Start
     * gives only a horizontal, Top only a vertical, and SpaceBetween gives both.
     */
    @JvmField val start = ArrangementMarker(22, Arrangement.Start, null)
    @JvmField val end = EndArrangement()
    @JvmField val top = TopArrangement()
    @JvmField val spaceBetween = SpaceBetweenArrangement()
    /**
     * This puts 8 dp between neighbouring children, for example 16 dp of gaps for three children,
     * whatever the container's size.
     */
    @JvmField val spaced = ArrangementMarker(26, Arrangement.spacedBy(8.dp))
    /**
     * Start, spaced and center are shared instances. End, Top and SpaceBetween are their own
     * subclasses, each created once here.
     */
    @JvmField val center = ArrangementMarker(27, Arrangement.Center)
}

class EndArrangement : ArrangementMarker(23, Arrangement.End, null)

class TopArrangement : ArrangementMarker(24, null, Arrangement.Top)

class SpaceBetweenArrangement : ArrangementMarker(25, Arrangement.SpaceBetween, Arrangement.SpaceBetween)

class VerticalAlign(alignment: androidx.compose.ui.Alignment.Vertical) : androidx.compose.ui.Alignment.Vertical by alignment

class ColumnMeasurePolicy(policy: androidx.compose.ui.layout.MeasurePolicy) : PolicyMeasurePolicy(policy)

class BoxMeasurePolicy(policy: androidx.compose.ui.layout.MeasurePolicy) : PolicyMeasurePolicy(policy)

object RowPolicies {
    /**
     * The helper's result is unwrapped to its policy and wrapped again as a RowMeasurePolicy.
     */
    @JvmStatic
    fun rowMeasurePolicy(arrangement: Any, alignment: Any, composer: RuntimeComposer, changed: Int): RowMeasurePolicy =
        RowMeasurePolicy(RowHelpers.rowMeasurePolicy(arrangement, alignment, composer, changed).policy)
}

object ColumnPolicies {
    /**
     * This is the same rewrapping as the row policy, into a ColumnMeasurePolicy.
     */
    @JvmStatic
    fun columnMeasurePolicy(arrangement: Any, alignment: Any, composer: RuntimeComposer, changed: Int): ColumnMeasurePolicy =
        ColumnMeasurePolicy(ColumnHelpers.columnMeasurePolicy(arrangement, alignment, composer, changed).policy)
}

object BoxPolicies {
    @JvmStatic
    fun boxMeasurePolicy(alignment: androidx.compose.ui.Alignment, propagateMinConstraints: Boolean): BoxMeasurePolicy =
        BoxMeasurePolicy(LayoutPolicyCalls.box(alignment, propagateMinConstraints))

    /**
     * This is the same as boxMeasurePolicy. Each call builds a new wrapper, so two calls with
     * equal arguments give distinct objects.
     */
    @JvmStatic
    fun measurePolicy(alignment: androidx.compose.ui.Alignment, propagateMinConstraints: Boolean): BoxMeasurePolicy =
        boxMeasurePolicy(alignment, propagateMinConstraints)
}

/** Small holders by kind: kind 5 an atomic counter (ref). */
class ObjectUtils2(@JvmField val kind: Int) {
    /**
     * The counter starts at 0 and exists only for kind 5. For every other kind ref is null.
     */
    @JvmField
    val ref: Any? = if (kind == 5) java.util.concurrent.atomic.AtomicInteger(0) else null

    companion object {
        /**
         * Materializes the modifier through the given composer and returns the wrapped result.
         */
        @JvmStatic
        fun apply(composer: RuntimeComposer, modifier: Modifier?): WrappedModifier = ComposeUiCalls.materialize(composer, modifier)
    }
}

object ComposeNodeCompanion

/** The node setters and updates under the form's names. */
object ComposeSetters {
    @JvmField val SET_MEASURE_POLICY: NodeSetter = NodeSetters.SET_MEASURE_POLICY
    /**
     * The form's local-map setter is the runtime's locals setter under another name.
     */
    @JvmField val SET_LOCAL_MAP: NodeSetter = NodeSetters.SET_LOCALS
    @JvmField val SET_HASH: NodeSetter = NodeSetters.SET_HASH
    @JvmField val SET_MODIFIER: NodeSetter = NodeSetters.SET_MODIFIER
}

object Updater {
    /**
     * Forwards one node property write to NodeUpdater.
     */
    @JvmStatic
    fun set(composer: Composer, setter: NodeSetter, value: Any?) = NodeUpdater.set(composer, setter, value)

    /**
     * Forwards to NodeUpdater.finishSetup.
     */
    @JvmStatic
    fun init(composer: Composer) = NodeUpdater.finishSetup(composer)
}

object NodeUpdates {
    @JvmStatic
    fun setLocalMapAndHash(composer: Composer, locals: Any?, setter: NodeSetter, hash: Int, unused: Any?) =
        JsonUtils2.setLocalsAndHash(composer, locals, setter, hash, unused)
}

object ComposableLambdas {
    @JvmStatic
    fun backgroundModifier(modifier: Modifier, color: Long, shape: Shape?): WrappedModifier = ModifierHelpers.background(modifier, color, shape)

    /**
     * The lambda is remembered under key through the given composer.
     */
    @JvmStatic
    fun rememberLambda(key: Int, block: Any, composer: RuntimeComposer): ComposableSlot = ComposableCache.rememberLambda(key, block, composer)
}

object ShapeHelpers {
    /**
     * Each call makes a new RoundedShape with the given radius.
     */
    @JvmStatic
    fun roundedCorner(radius: Float): RoundedShape = RoundedShape(radius)
}

object MaterialHelpers {
    @JvmStatic
    fun border(width: Float, color: Long, modifier: Modifier, shape: Shape): WrappedModifier = ComposeHelpers.border(width, color, modifier, shape)

    /**
     * This forwards to ClickableText: the click receives whatever that composable passes, and the
     * result is returned as is.
     */
    @JvmStatic
    fun button(
        text: AnnotatedText, modifier: Modifier?, style: TextStyle2?, softWrap: Boolean, overflow: Int, maxLines: Int, onTextLayout: Any?,
        onClick: (Any?) -> Any?, composer: RuntimeComposer, changed: Int, default: Int,
    ) = ComposeHelpers.ClickableText(text, modifier, style, softWrap, overflow, maxLines, onTextLayout, onClick, composer, changed, default)
}

object SpacerHelpers {
    /**
     * Forwards to ColumnContainer with the given modifier.
     */
    @JvmStatic
    fun spacer(composer: Composer, modifier: ComposeModifier) = AppHelpers2.ColumnContainer(composer, modifier)
}

object TextComposables {
    /**
     * All three text variants take the same arguments and differ only in the helper they forward
     * to.
     */
    @JvmStatic
    fun plainText(modifier: ComposeModifier?, text: String, style: TextStyle2?, color: Long, textAlign: Int, composer: Composer, changed: Int, default: Int) =
        AppHelpers.SettingsTextItemAlt(modifier, text, style, color, textAlign, composer, changed, default)

    @JvmStatic
    fun captionText(modifier: ComposeModifier?, text: String, style: TextStyle2?, color: Long, textAlign: Int, composer: Composer, changed: Int, default: Int) =
        AppHelpers.SettingsTextItemWithIcon(modifier, text, style, color, textAlign, composer, changed, default)

    @JvmStatic
    fun styledText(modifier: ComposeModifier?, text: String, style: TextStyle2?, color: Long, textAlign: Int, composer: Composer, changed: Int, default: Int) =
        AppHelpers.SettingsTextItem(modifier, text, style, color, textAlign, composer, changed, default)
}

/** A child's share of a row's free width. */
class WeightElement(@JvmField val weight: Float, @JvmField val fill: Boolean) : WrappedModifier(LayoutPolicyCalls.rowWeight(weight, fill))

object SaveableHelpers {
    @JvmStatic
    fun rememberSaveable(inputs: Array<Any?>, init: () -> Any?, composer: RuntimeComposer, changed: Int): Any? =
        ScreenDialogs.rememberSaveable(inputs, init, composer, changed)
}

object ScrollHelpers {
    @JvmStatic
    fun rememberScrollState(composer: RuntimeComposer): ScrollState2 = ComposeFlags.rememberScrollState(composer)

    /**
     * The holder's inner state is rewrapped as a new ScrollState2 on each call before being
     * applied.
     */
    @JvmStatic
    fun verticalScroll(modifier: Modifier, state: ScrollStateHolder): WrappedModifier =
        ComposeFlags.verticalScroll(modifier, ScrollState2(state.state))
}

object TextFieldHelpers {
    @JvmStatic
    fun textField(
        value: String?, onValueChange: (Any?) -> Any?, modifier: Modifier?, readOnly: Boolean, isError: Boolean, errorText: String?,
        label: Any?, placeholder: Any?, keyboardOptions: KeyboardOptions2?, isPassword: Boolean, singleLineOff: Boolean,
        keyboardActions: KeyboardActions2?, trailing: Any?, enabledOff: Boolean, minLines: Int, maxLength: Int?,
        composer: RuntimeComposer, changed: Int, changed1: Int, changed2: Int, default: Int,
    ) = TextFields.OutlinedInput(
        value, onValueChange, modifier, readOnly, isError, errorText, label, placeholder, keyboardOptions, isPassword, singleLineOff,
        keyboardActions, trailing, enabledOff, minLines, maxLength, composer, changed, changed1, changed2, default,
    )
}

class KeyboardOptionsSpec(keyboardType: Int, imeAction: Int, mask: Int) : KeyboardOptions2(keyboardType, imeAction, mask)

/** A checkbox's colours: checked, unchecked and the check mark. */
class CheckboxColors(@JvmField val checked: Long, @JvmField val unchecked: Long, @JvmField val checkmark: Long)

object CheckboxStyles {
    /**
     * The check mark colour is unwrapped from ColorValue to its Long bits, and the composer is not
     * used.
     */
    @JvmStatic
    fun colors(checked: Long, unchecked: Long, checkmark: ColorValue, composer: RuntimeComposer): CheckboxColors = CheckboxColors(checked, unchecked, checkmark.color)
}

object CheckboxHelpers {
    /** A square box filled with the checked colour when [checked]; a tap reports the opposite. */
    @JvmStatic
    fun checkbox(checked: Boolean, onCheckedChange: (Any?) -> Any?, modifier: Modifier?, enabled: Boolean, colors: CheckboxColors, composer: RuntimeComposer, changed: Int) =
        composer.compose {
            // When checked is true, the 2 dp border and the fill both use colors.checked, so the
            // box reads solid. When it is false, the border takes colors.unchecked and there is no
            // fill. Both use the same 4 dp corners, so the fill follows the border's outline. The
            // caller's modifier comes first, then the 20 dp size.
            androidx.compose.foundation.layout.Box(
                androidx.compose.ui.Modifier.then(WrappedModifier.unwrap(modifier))
                    .androidxSize(20f)
                    .border(2.dp, Color((if (checked) colors.checked else colors.unchecked).toULong()), RoundedCornerShape(4.dp))
                    .let { if (checked) it.background(Color(colors.checked.toULong()), RoundedCornerShape(4.dp)) else it }
                    .androidxClickable { onCheckedChange(!checked) },
            )
        }
}

private fun Modifier.androidxSize(size: Float): Modifier = size(size.dp)

private fun Modifier.androidxClickable(onClick: () -> Unit): Modifier = clickable(onClick = onClick)

object IconHelpers {
    // The vector is turned into a remembered painter and drawn with a tint colour filter and no
    // content description.
    @JvmStatic
    fun icon(icon: ImageVector, modifier: Modifier?, tint: Long, composer: RuntimeComposer, changed: Int, default: Int) = composer.compose {
        androidx.compose.foundation.Image(
            androidx.compose.ui.graphics.vector.rememberVectorPainter(icon.vector), null, WrappedModifier.unwrap(modifier),
            colorFilter = androidx.compose.ui.graphics.ColorFilter.tint(Color(tint.toULong())),
        )
    }

    @JvmStatic
    fun image(painter: androidx.compose.ui.graphics.painter.Painter, contentDescription: String?, modifier: Modifier?, tint: Long, composer: RuntimeComposer, changed: Int, default: Int) =
        Icons2.Icon(painter, contentDescription, modifier, tint, composer, changed, default)
}

/** A vector image. */
class ImageVector(@JvmField val vector: androidx.compose.ui.graphics.vector.ImageVector)

object CachedIcons {
    /**
     * Null until something stores the built close icon.
     */
    @JvmField
    var closeIcon: ImageVector? = null

    @JvmStatic
    fun compositeKeyHash(composer: Composer): Long {
        // The composer is synced before its compound key hash is read.
        composer.sync()
        return composer.compoundKeyHash
    }
}

object VectorDefaults {
    @JvmField
    val defaultFillType = 0
}

class SolidColor(@JvmField val color: ColorValue)

/** A path's commands, as built for a vector. */
class PathBuilder(@JvmField val kind: Byte) {
    /**
     * Commands are kept in the order they are added.
     */
    @JvmField
    val nodes = ArrayList<PathNode>()

    fun moveTo(x: Float, y: Float) = nodes.add(PathNode.MoveTo(x, y))

    fun lineTo(x: Float, y: Float) = nodes.add(PathNode.LineTo(x, y))

    /**
     * Appends PathNode.Close, the same object each time.
     */
    fun close() = nodes.add(PathNode.Close)
}

class ImageVectorBuilder(
    name: String, defaultWidth: Float, defaultHeight: Float, viewportWidth: Float, viewportHeight: Float, tintColor: Long, tintBlendMode: Int,
    autoMirror: Boolean, mask: Int,
) {
    /**
     * The default width and height are read as dp. The viewport sizes are path units.
     */
    private val builder = androidx.compose.ui.graphics.vector.ImageVector.Builder(name, defaultWidth.dp, defaultHeight.dp, viewportWidth, viewportHeight)

    /**
     * Compose's ImageVector.Builder is single-use, so adding paths after build, or building twice,
     * fails.
     */
    fun build(): ImageVector = ImageVector(builder.build())

    companion object {
        @JvmStatic
        fun addPath(builder: ImageVectorBuilder, nodes: ArrayList<PathNode>, fill: SolidColor) {
            // The fill is unwrapped twice, SolidColor to ColorValue to its Long bits, then rebuilt
            // as a Compose SolidColor.
            builder.builder.addPath(nodes, fill = androidx.compose.ui.graphics.SolidColor(Color(fill.color.color.toULong())))
        }
    }
}

object IconResources {
    /**
     * Each resource is looked up on first access only, and the lookup's result is cast to
     * DrawableResource.
     */
    @JvmField val closeIcon: Lazy<DrawableResource> = lazy { DefaultLocalProvider(27.toByte()).invoke() as DrawableResource }
    @JvmField val warningIcon: Lazy<DrawableResource> = lazy { DefaultLocalProvider(28.toByte()).invoke() as DrawableResource }
}

object ArgumentChecks {
    /**
     * Nothing as the return type lets callers use fail inside expressions such as an elvis.
     */
    @JvmStatic
    fun fail(message: String): Nothing = throw IllegalArgumentException(message)
}

object ConsoleOutput {
    @JvmStatic
    fun print(value: Any?) = println(value)
}

/** A JSON format: parses and writes JSON elements. */
open class JsonFormat(@JvmField val json: kotlinx.serialization.json.Json) {
    fun parseToJsonElement(text: String): kotlinx.serialization.json.JsonElement = json.parseToJsonElement(text)

    @Suppress("UNCHECKED_CAST")
    fun encodeToString(strategy: SerializerStrategy, value: Any?): String =
        json.encodeToString(strategy.serializer as kotlinx.serialization.SerializationStrategy<Any?>, value)

    companion object {
        // This uses kotlinx.serialization's default Json configuration.
        @JvmField
        val DEFAULT = JsonFormat(kotlinx.serialization.json.Json)
    }
}

/** A serializer, as the JSON printing helper hands it over. */
class SerializerStrategy(@JvmField val serializer: kotlinx.serialization.KSerializer<*>)
