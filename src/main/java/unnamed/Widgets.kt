/*
 * Lets callers that pass an explicit composer, changed flags and a default bit mask use Compose's
 * own composables. Each entry point hands a @Composable lambda to compose(), which runs it as a
 * (Composer, Int) function on realComposer() at the caller's position. Content received as Any?
 * goes back out through invokeContent, which wraps the runtime composer with Composer.of and picks
 * the call shape from how many leading arguments Compose supplied. ComposableSlot and
 * ComposableCache keep one content object per composition position across recompositions. Wrapper
 * classes such as KeyboardOptions2, AnimSpec and EnterTransition2 hold plain values and turn them
 * into Compose types when a composable needs them.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package unnamed

import android.app.Activity
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.InfiniteRepeatableSpec
import androidx.compose.animation.core.InfiniteTransition
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.expandIn
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.ProvidedValue
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.Composer as RuntimeComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.materialize
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.core.view.WindowCompat
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/** Runs Compose content at the composer's position, on Compose's own composer. */
@Suppress("UNCHECKED_CAST")
fun <R> RuntimeComposer.compose(content: @Composable () -> R): R =
    (content as (RuntimeComposer, Int) -> R).invoke(realComposer(), 0)

/**
 * Calls a decompiled composable body with the bridge composer: a Function2 (composer, changed),
 * or a Function3/Function4 with the scope and value Compose gives first.
 */
@Suppress("UNCHECKED_CAST")
fun invokeContent(content: Any?, composer: RuntimeComposer, vararg leading: Any?) {
    // The content takes this package's Composer rather than the runtime one, so it gets the
    // wrapper from Composer.of; every branch below passes 0 as the changed flags.
    val bridge = Composer.of(composer)
    // The number of leading values picks the call: none gives invoke2(content, composer, 0), one
    // gives scope then composer, and two or more give scope, value, composer, with any extra
    // values dropped. AnimatedContent, for example, passes its scope and value and so reaches
    // invoke4.
    when (leading.size) {
        0 -> SlotCalls.invoke2(content, bridge, 0)
        // Kotlin's `is Function3` reads the first function arity a class declares; a slot declares several.
        1 -> if (Function3::class.java.isInstance(content)) {
            SlotCalls.invoke3(content, leading[0], bridge, 0)
        } else {
            // Content without a three-argument form never sees the scope it was given, as with a
            // two-argument block placed inside AnimatedVisibility.
            SlotCalls.invoke2(content, bridge, 0)
        }
        else -> SlotCalls.invoke4(content, leading[0], leading[1], bridge, 0)
    }
}

/** A composable block the decompiled code hands around; Compose calls it like its own lambdas. */
interface SlotContent : (Any?, Any?) -> Any?

/**
 * A remembered composable lambda: a key, and the body it runs. Compose may call it with a scope
 * and a value ahead of the composer.
 */
class ComposableSlot(@JvmField val key: Int, @JvmField val tracked: Boolean, @JvmField val block: Any?) :
    ComposableContent, (Any?, Any?, Any?) -> Any?, (Any?, Any?, Any?, Any?) -> Any? {
    /**
     * Compose calls this form when the slot takes no scope; changed is ignored and the result is
     * always Unit.
     */
    override fun invoke(composer: Any?, changed: Any?): Any? {
        invokeContent(block, composer as RuntimeComposer)
        return Unit
    }

    /**
     * Compose calls this form with a scope ahead of the composer, and the block may use or drop it
     * (see invokeContent).
     */
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        invokeContent(block, composer as RuntimeComposer, scope)
        return Unit
    }

    /**
     * Compose calls this form with a scope and a value, as AnimatedContent does with the state it
     * is showing.
     */
    override fun invoke(scope: Any?, value: Any?, composer: Any?, changed: Any?): Any? {
        invokeContent(block, composer as RuntimeComposer, scope, value)
        return Unit
    }
}

/**
 * Keeps composable content stable across recompositions, so that content rebuilt on each pass is
 * not seen as a new lambda when the block is the same object.
 */
object ComposableCache {
    /** The slot for [block], kept in the composition so that recompositions reuse it. */
    @JvmStatic
    fun rememberLambda(key: Int, block: Any, composer: RuntimeComposer): ComposableSlot {
        val bridge = Composer.of(composer)
        // Reads the value remembered at the composer's current slot, so each call must land at the
        // same place in the composition on every pass.
        val kept = bridge.rememberedValue()
        // A kept slot is reused only when it wraps this very block object; the key is not
        // compared, so a kept slot with another key but the same block is still returned.
        if (kept is ComposableSlot && kept.block === block) return kept
        val slot = ComposableSlot(key, true, block)
        // Stores the new slot at this position so that the next recomposition finds it and reuses
        // it.
        bridge.updateRememberedValue(slot)
        return slot
    }
}

/** The slots the scaffold leaves empty by default. */
object DefaultSlots {
    /**
     * One shared slot with key 0, not tracked, whose body does nothing and returns Unit.
     */
    private val EMPTY = ComposableSlot(0, false, object : SlotContent {
        override fun invoke(composer: Any?, changed: Any?): Any? = Unit
    })

    /**
     * All four defaults are the same object, so an identity check cannot tell one empty slot from
     * another.
     */
    @JvmField val TOP_BAR = EMPTY
    @JvmField val BOTTOM_BAR = EMPTY
    @JvmField val SNACKBAR_HOST = EMPTY
    @JvmField val FLOATING_ACTION_BUTTON = EMPTY
}

/** An Int given where Compose takes a value class over it (a text alignment). */
class IntArgument(@JvmField val value: Int)

/**
 * Compose's Crop and Fit scales, as fields that callers without Kotlin's companion access can
 * read.
 */
object ContentScales {
    @JvmField val CROP: ContentScale = ContentScale.Crop
    @JvmField val FIT: ContentScale = ContentScale.Fit
}

/**
 * A packed value of 0 means no colour was given and becomes Color.Unspecified; any other value is
 * read as Compose's packed colour bits, which lets callers fall back to a style's colour or apply
 * none.
 */
private fun colorOf(packed: Long): Color = if (packed == 0L) Color.Unspecified else Color(packed.toULong())

object TextRenderer {
    /** Text in [style], with the colour and alignment given over it. */
    @JvmStatic
    fun drawText(
        text: String, modifier: Modifier?, color: Long, fontSize: Long, letterSpacing: Long, textAlign: IntArgument?, lineHeight: Long,
        overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int, style: TextStyle2?, composer: RuntimeComposer, changed: Int,
        changed1: Int, default: Int,
    ) {
        // With no style given, the text starts from TextStyle.Default.
        val base = style?.style ?: TextStyle.Default
        // A colour of 0 keeps the base style's colour, and the alignment comes from
        // TextStyle2.textAlignOf with the argument's Int (0 when none is given) and the base
        // style's alignment.
        val merged = base.copy(
            color = colorOf(color).takeIf { it != Color.Unspecified } ?: base.color,
            textAlign = TextStyle2.textAlignOf(textAlign?.value ?: 0, base.textAlign),
        )
        // Draws the merged style with BasicText at the caller's position, on the modifier
        // WrappedModifier.unwrap returns.
        composer.compose { BasicText(text, WrappedModifier.unwrap(modifier), merged) }
    }
}

object ImageComposable {
    @JvmStatic
    fun Image(
        painter: Painter, contentDescription: String?, modifier: Modifier?, alignment: Alignment?, contentScale: ContentScale?, alpha: Float,
        composer: RuntimeComposer, changed: Int, default: Int,
    ) = composer.compose {
        // Bit 32 of the default mask marks alpha as not given: with default = 32 the image is
        // drawn at 1f whatever alpha holds. A null alignment becomes Center and a null content
        // scale becomes Fit.
        Image(
            painter, contentDescription, WrappedModifier.unwrap(modifier), alignment ?: Alignment.Center, contentScale ?: ContentScale.Fit,
            if (default and 32 != 0) 1f else alpha,
        )
    }
}

object Icons2 {
    @JvmStatic
    fun Icon(painter: Painter, contentDescription: String?, modifier: Modifier?, tint: Long, composer: RuntimeComposer, changed: Int, default: Int) =
        composer.compose {
            // The icon is drawn as an Image; a tint of 0 gives no colour filter, any other tint
            // gives ColorFilter.tint of that colour.
            Image(painter, contentDescription, WrappedModifier.unwrap(modifier), colorFilter = colorOf(tint).takeIf { it != Color.Unspecified }?.let { ColorFilter.tint(it) })
        }
}

object SurfaceComposable {
    /** A surface: its colour behind the content, laid out as a box. */
    @JvmStatic
    fun Surface(
        modifier: Modifier?, shape: androidx.compose.ui.graphics.Shape?, color: Long, contentColor: Long, tonalElevation: Float,
        shadowElevation: Float, content: Any?, composer: RuntimeComposer, changed: Int, default: Int,
    ) = composer.compose {
        // The background is drawn with the given shape, or a rectangle when none is given;
        // propagateMinConstraints passes the surface's minimum size on to its content.
        Box(WrappedModifier.unwrap(modifier).background(colorOf(color), shape ?: androidx.compose.ui.graphics.RectangleShape), propagateMinConstraints = true) {
            // The content runs with no leading arguments, so it is called as a two-argument block.
            invokeContent(content, currentComposer)
        }
    }
}

object Buttons {
    /**
     * The app's main button: a rounded bar in the primary colour with its label; disabled it is
     * muted and ignores taps, loading it shows an ellipsis after the label.
     */
    @JvmStatic
    fun PrimaryButton(
        text: String, onClick: () -> Any?, modifier: Modifier?, enabled: Boolean, icon: Any?, colors: Any?, loading: Boolean,
        composer: RuntimeComposer, changed: Int, default: Int,
    ) {
        // Bit 8 of the default mask means enabled was not given and defaults to true; bit 64 means
        // loading defaults to false. With default = 72 both defaults apply.
        val isEnabled = if (default and 8 != 0) true else enabled
        val isLoading = if (default and 64 != 0) false else loading
        composer.compose {
            // The colours come from the LocalColors composition local, so the button recomposes
            // when that value changes.
            val theme = currentComposer.consume(ThemeLocals.LocalColors.local) as ThemeValues
            // Only enabled picks the colour: primary when enabled, the neutral light shade when
            // not, and loading leaves it unchanged. Taps reach onClick only while enabled and not
            // loading.
            val background = if (isEnabled) theme.primary.main.base else theme.neutral.main.light
            Box(
                WrappedModifier.unwrap(modifier)
                    .height(48.dp)
                    .background(Color(background.toULong()), RoundedCornerShape(12.dp))
                    .clickable(enabled = isEnabled && !isLoading) { onClick() },
                contentAlignment = Alignment.Center,
            ) {
                // The label is centred in the neutral surface colour; while loading it reads, for
                // example, "Send …" for the text "Send".
                BasicText(
                    if (isLoading) "$text …" else text,
                    style = TextStyle(color = Color(theme.neutral.surface.base.toULong()), textAlign = TextAlign.Center),
                )
            }
        }
    }
}

/**
 * Passes each argument, masks included, on to Buttons.PrimaryButton unchanged.
 */
object PrimaryButtons {
    @JvmStatic
    fun Button(
        text: String, onClick: () -> Any?, modifier: Modifier?, enabled: Boolean, icon: Any?, colors: Any?, loading: Boolean,
        composer: RuntimeComposer, changed: Int, default: Int,
    ) = Buttons.PrimaryButton(text, onClick, modifier, enabled, icon, colors, loading, composer, changed, default)
}

/** A keyboard's type and action, by Compose's own values (4 phone, 7 password; 6 next, 7 done). */
open class KeyboardOptions2(@JvmField val keyboardType: Int, @JvmField val imeAction: Int, @JvmField val mask: Int) {
    /**
     * Each call builds new options. Codes not listed fall back: a keyboard type of 2 gives Text,
     * and an action of 3 gives Default; the mask is not read.
     */
    fun toOptions(): KeyboardOptions = KeyboardOptions(
        keyboardType = when (keyboardType) {
            3 -> KeyboardType.Number
            4 -> KeyboardType.Phone
            6 -> KeyboardType.Email
            7 -> KeyboardType.Password
            8 -> KeyboardType.NumberPassword
            else -> KeyboardType.Text
        },
        imeAction = when (imeAction) {
            6 -> ImeAction.Next
            7 -> ImeAction.Done
            else -> ImeAction.Default
        },
    )
}

class KeyboardOptionsDefaults {
    companion object
}

/** What the keyboard's action key does: move to the next field, or close the keyboard. */
class KeyboardActions2(@JvmField val next: Boolean)

/**
 * Shared presets: NEXT holds true and DONE holds false in the next flag.
 */
object KeyboardActionPresets {
    @JvmField val NEXT = KeyboardActions2(true)
    @JvmField val DONE = KeyboardActions2(false)
}

object TextFields {
    /**
     * A bordered text field under its [label] text, if one is given: the border turns to the error colour
     * when [isError], and [errorText] shows under it. Input longer than [maxLength] (when given) is cut.
     */
    @JvmStatic
    fun OutlinedInput(
        value: String?, onValueChange: (Any?) -> Any?, modifier: Modifier?, readOnly: Boolean, isError: Boolean, errorText: String?,
        label: Any?, placeholder: Any?, keyboardOptions: KeyboardOptions2?, isPassword: Boolean, singleLineOff: Boolean,
        keyboardActions: KeyboardActions2?, trailing: Any?, enabledOff: Boolean, minLines: Int, maxLength: Int?,
        composer: RuntimeComposer, changed: Int, changed1: Int, changed2: Int, default: Int,
    ) = composer.compose {
        // Read from the LocalColors composition local, as in the primary button.
        val theme = currentComposer.consume(ThemeLocals.LocalColors.local) as ThemeValues
        val focusManager = LocalFocusManager.current
        // Only the border follows isError; the error text below shows whenever it is non-null.
        val borderColor = if (isError) theme.error.main.base else theme.neutral.main.base
        Column(WrappedModifier.unwrap(modifier).fillMaxWidth()) {
            // A label that is not a String draws nothing.
            if (label is String) BasicText(label, Modifier.padding(bottom = 4.dp))
            // A null value shows as empty text. With maxLength 4, typing "12345" hands "1234" to
            // onValueChange. The field is always single line, its Next key moves focus down and
            // its Done key clears focus, and a password field masks each character.
            BasicTextField(
                value ?: "",
                { text -> onValueChange(if (maxLength != null && text.length > maxLength) text.take(maxLength) else text) },
                Modifier.fillMaxWidth()
                    .border(1.dp, Color(borderColor.toULong()), RoundedCornerShape(12.dp))
                    .padding(12.dp),
                readOnly = readOnly,
                keyboardOptions = keyboardOptions?.toOptions() ?: KeyboardOptions.Default,
                keyboardActions = KeyboardActions(
                    onNext = { focusManager.moveFocus(FocusDirection.Down) },
                    onDone = { focusManager.clearFocus() },
                ),
                singleLine = true,
                visualTransformation = if (isPassword) PasswordVisualTransformation() else VisualTransformation.None,
            )
            if (errorText != null) {
                BasicText(errorText, Modifier.padding(top = 4.dp), TextStyle(color = Color(theme.error.content.base.toULong())))
            }
        }
    }
}

/** A text with tagged ranges, built by AnnotatedTextBuilder. */
open class AnnotatedText(@JvmField val text: AnnotatedString) {
    /**
     * Equality and hash both go through the AnnotatedString, so two texts with the same characters
     * but different annotations or styles are not equal.
     */
    override fun equals(other: Any?): Boolean = other is AnnotatedText && other.text == text

    override fun hashCode(): Int = text.hashCode()

    /**
     * Only the plain characters, with annotations and styles left out.
     */
    override fun toString(): String = text.text
}

/**
 * Each instance owns one AnnotatedString.Builder, which keeps its open annotations and styles as a
 * stack.
 */
open class AnnotatedTextBuilder {
    private val builder = AnnotatedString.Builder()

    fun append(text: String) = builder.append(text)

    /**
     * Returns the stack index to hand to pop(index) later; the annotation covers everything
     * appended until it is popped.
     */
    fun pushStringAnnotation(tag: String, annotation: String): Int = builder.pushStringAnnotation(tag, annotation)

    fun pushStyle(style: SpanStyle2): Int = builder.pushStyle(style.style)

    fun pop() = builder.pop()

    /**
     * Closes every annotation or style pushed at or after this index.
     */
    fun pop(index: Int) = builder.pop(index)

    /**
     * Builds the text from all that has been appended so far.
     */
    fun toAnnotatedText(): AnnotatedText = AnnotatedText(builder.toAnnotatedString())
}

/** The animation specs the decompiled composables build. */
open class AnimSpec(@JvmField val spec: FiniteAnimationSpec<*>) {
    /**
     * The cast is unchecked, so a spec of the wrong value type fails only later, when the
     * animation uses it.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> of(): FiniteAnimationSpec<T> = spec as FiniteAnimationSpec<T>
}

/**
 * The tween's parameters are also kept as fields, so RepeatableSpec can build a typed tween from
 * them.
 */
class TweenSpec2(@JvmField val durationMillis: Int, @JvmField val delayMillis: Int, @JvmField val easing: androidx.compose.animation.core.Easing) :
    AnimSpec(TweenSpec<Any?>(durationMillis, delayMillis, easing))

object Easings {
    @JvmField val LINEAR: androidx.compose.animation.core.Easing = LinearEasing
}

/**
 * Each kind carries Compose's matching RepeatMode.
 */
enum class RepeatModeKind(@JvmField val mode: RepeatMode) {
    Restart(RepeatMode.Restart),
    Reverse(RepeatMode.Reverse),
}

/** A tween repeated forever, alternately in reverse when the mode says so. */
class RepeatableSpec(@JvmField val tween: TweenSpec2, @JvmField val repeatMode: RepeatModeKind) {
    /**
     * Builds a new Float spec on every call from the stored duration, delay and easing.
     */
    fun toSpec(): InfiniteRepeatableSpec<Float> =
        androidx.compose.animation.core.infiniteRepeatable(androidx.compose.animation.core.tween(tween.durationMillis, tween.delayMillis, tween.easing), repeatMode.mode)
}

class InfiniteTransition2(@JvmField val transition: InfiniteTransition)

/**
 * Reading the state's value inside composition subscribes the reader, so it recomposes on each
 * frame of the animation.
 */
class AnimatedFloat(@JvmField val state: State<Float>) : AnimatedValue {
    override fun value(): Any? = state.value
}

object SizeThresholds {
    @JvmField
    val VISIBILITY_THRESHOLD = ColorValue(0f, 0f, 1f, 1f)
}

/** A size change: from (enter) or to (exit) the size [size] gives, anchored at [alignment]. */
class ChangeSizeSpec(@JvmField val alignment: Alignment, @JvmField val size: SizeLambda, @JvmField val spec: AnimSpec, @JvmField val clip: Boolean)

class TransitionData(
    @JvmField val fade: Any?, @JvmField val slide: Any?, @JvmField val changeSize: ChangeSizeSpec?, @JvmField val scale: Any?, @JvmField val hold: Any?,
    @JvmField val mask: Int,
)

/**
 * Only the size change is turned into a transition: expandIn with its spec, alignment and clip,
 * where the size lambda's result is cast to IntSize. Without a size change the transition is
 * EnterTransition.None.
 */
class EnterTransition2(@JvmField val transition: EnterTransition) {
    constructor(data: TransitionData) : this(
        data.changeSize?.let { expandIn(it.spec.of(), it.alignment, it.clip) { size -> it.size.invoke(size) as IntSize } } ?: EnterTransition.None,
    )

    /**
     * Combines the two through Compose's own plus; combine is the same call.
     */
    fun plus(other: EnterTransition2): EnterTransition2 = EnterTransition2(transition + other.transition)

    fun combine(other: EnterTransition2): EnterTransition2 = plus(other)
}

/**
 * The exit counterpart: shrinkOut from the size change, or ExitTransition.None without one.
 */
class ExitTransition2(@JvmField val transition: ExitTransition) {
    constructor(data: TransitionData) : this(
        data.changeSize?.let { shrinkOut(it.spec.of(), it.alignment, it.clip) { size -> it.size.invoke(size) as IntSize } } ?: ExitTransition.None,
    )

    fun plus(other: ExitTransition2): ExitTransition2 = ExitTransition2(transition + other.transition)

    fun combine(other: ExitTransition2): ExitTransition2 = plus(other)
}

object Transitions {
    /**
     * With no spec given, the fade uses Compose's default spring; the mask is not read.
     */
    @JvmStatic
    fun fadeIn(spec: AnimSpec?, mask: Int): EnterTransition2 = EnterTransition2(fadeIn(spec?.of() ?: androidx.compose.animation.core.spring()))

    @JvmStatic
    fun fadeOut(spec: AnimSpec?, mask: Int): ExitTransition2 = ExitTransition2(fadeOut(spec?.of() ?: androidx.compose.animation.core.spring()))
}

object VisibilityHelpers {
    /**
     * Casts to a Continuation before asking KotlinIntrinsics for its intercepted form.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun intercepted(continuation: Any?): kotlin.coroutines.Continuation<Any?> = KotlinIntrinsics.intercepted(continuation as kotlin.coroutines.Continuation<Any?>)

    /** AnimatedVisibility with Kotlin's default mask for the modifier, transitions and label. */
    @JvmStatic
    fun animatedVisibility(
        visible: Boolean, modifier: Modifier?, enter: EnterTransition2?, exit: ExitTransition2?, label: String?, content: Any?,
        composer: RuntimeComposer, changed: Int, default: Int,
    ) = AnimatedVisibility(
        visible, modifier, enter ?: EnterTransition2(fadeIn() + expandIn()), exit ?: ExitTransition2(fadeOut() + shrinkOut()), label, content,
        composer, changed,
    )

    @JvmStatic
    fun refreshFocusEvents(node: FocusTarget) = node.refreshFocusEvents()

    @JvmStatic
    fun AnimatedVisibility(
        visible: Boolean, modifier: Modifier?, enter: EnterTransition2, exit: ExitTransition2, label: String?, content: Any?,
        composer: RuntimeComposer, changed: Int,
    ) = composer.compose {
        // A null label becomes "AnimatedVisibility"; the content is given the visibility scope as
        // its one leading value.
        AnimatedVisibility(visible, WrappedModifier.unwrap(modifier), enter.transition, exit.transition, label ?: "AnimatedVisibility") {
            invokeContent(content, currentComposer, this)
        }
    }
}

object ContentHelpers {
    /** Content that animates between the values of [targetState], keyed by [contentKey]. */
    @JvmStatic
    fun AnimatedContent(
        targetState: Any?, modifier: Modifier?, contentKey: ((Any?) -> Any?)?, contentAlignment: Any?, label: String?, transitionSpec: Any?,
        content: Any?, composer: RuntimeComposer, changed: Int, default: Int,
    ) = composer.compose {
        // A null key function, or one that returns null, keys the content by the state itself, so
        // contentKey = { null } behaves as no key. The content is given its scope and the value
        // being shown.
        AnimatedContent(
            targetState, WrappedModifier.unwrap(modifier), label = label ?: "AnimatedContent",
            contentKey = { contentKey?.invoke(it) ?: it },
        ) { value -> invokeContent(content, currentComposer, this, value) }
    }

    @JvmStatic
    fun CompositionLocalProvider(value: ProvidedValue<*>, content: Any?, composer: RuntimeComposer, changed: Int) = composer.compose {
        // The value is provided only to the content run inside this call.
        CompositionLocalProvider(value) { invokeContent(content, currentComposer) }
    }
}

object Effects {
    /** Runs [block] (scope, continuation) when [key] changes, cancelling the run before. */
    @JvmStatic
    fun LaunchedEffect(composer: RuntimeComposer, block: (Any?, Any?) -> Any?, key: Any?) = composer.compose {
        // The effect restarts when key changes by equals; Compose cancels the running block when
        // it leaves composition or before a restart.
        LaunchedEffect(key) { runSuspending(block, this) }
    }

    /**
     * The same effect under a lower-case name.
     */
    fun launchedEffect(composer: RuntimeComposer, block: (Any?, Any?) -> Any?, key: Any?) = LaunchedEffect(composer, block, key)

    /** Runs [effect] while [key1] and [key2] stay the same, disposing its result when they change. */
    fun disposableEffect(key1: Any?, key2: Any?, effect: (Any?) -> Any?, composer: RuntimeComposer) =
        composer.compose { androidx.compose.runtime.DisposableEffect(key1, key2) { effect(this) as androidx.compose.runtime.DisposableEffectResult } }

    /** Calls a decompiled suspend block: it returns its result, or COROUTINE_SUSPENDED and resumes later. */
    suspend fun runSuspending(block: (Any?, Any?) -> Any?, scope: CoroutineScope): Any? =
        suspendCoroutineUninterceptedOrReturn { continuation -> block(scope, continuation) }
}

open class ScrollStateHolder(@JvmField val state: ScrollState)

class ScrollState2(state: ScrollState) : ScrollStateHolder(state)

/** The state of a modal sheet: whether it shows. */
class BottomSheetState(initiallyVisible: Boolean) {
    /**
     * A MutableState, so composables that read visible recompose when it changes.
     */
    val visible = mutableStateOf(initiallyVisible)
}

object SheetDefaults {
    @JvmField
    val INITIAL_VALUE = false
}

object ExceptionReporter {
    /** A generated descriptor's hash: its serial name, type parameters and elements. */
    @JvmStatic
    fun describe(descriptor: kotlinx.serialization.descriptors.SerialDescriptor, typeParameters: Array<kotlinx.serialization.descriptors.SerialDescriptor>): Int =
        SerializationInternals.hashCodeOf(descriptor, typeParameters)

    /** The web view package's glue factory, as an invocation handler for the boundary interface. */
    @JvmStatic
    @Throws(ClassNotFoundException::class, NoSuchMethodException::class, IllegalAccessException::class, java.lang.reflect.InvocationTargetException::class)
    fun createInvocationHandler(): java.lang.reflect.InvocationHandler =
        Class.forName("org.chromium.support_lib_glue.SupportLibReflectionUtil", false, androidx.webkit.internal.WebViewGlueCommunicator.getWebViewClassLoader())
            .getDeclaredMethod("createWebViewProviderFactory").invoke(null) as java.lang.reflect.InvocationHandler

    /**
     * The state is remembered at this position, so initialValue is read only when the state is
     * first created and later values have no effect.
     */
    @JvmStatic
    fun rememberSheetState(initialValue: Boolean, confirmChange: Any?, composer: RuntimeComposer, changed: Int, default: Int): BottomSheetState =
        composer.compose { remember { BottomSheetState(initialValue) } }

    /** Light or dark system-bar icons to match the theme. */
    @JvmStatic
    fun SystemBarsTheme(dark: Boolean, composer: RuntimeComposer, changed: Int) = composer.compose {
        val view = LocalView.current
        // SideEffect runs after each composition that succeeds, so the icons follow each change of
        // dark.
        SideEffect {
            // Only a view whose context is an Activity gets its window; with any other context, a
            // ContextWrapper for example, the effect does nothing.
            val window = (view.context as? Activity)?.window ?: return@SideEffect
            val controller = WindowCompat.getInsetsController(window, view)
            // Light appearance asks for dark icons: with dark = false both bars get dark icons,
            // and with dark = true they get light ones.
            controller.isAppearanceLightStatusBars = !dark
            controller.isAppearanceLightNavigationBars = !dark
        }
    }
}

object LayoutUtils {
    /**
     * Forwards to TextStyleDefaults.resolve.
     */
    @JvmStatic
    fun resolveDefaults(style: TextStyle2, state: ValidationState): TextStyle2 = TextStyleDefaults.resolve(style, state)

    /** The sheet host: the system back press goes to [onDismiss] while it is enabled. */
    @JvmStatic
    fun SheetHost(
        sheetState: BottomSheetState?, skipPartiallyExpanded: Boolean, shape: Any?, scrim: Any?, enabled: Boolean, content: Any?,
        onDismiss: () -> Any?, composer: RuntimeComposer, changed: Int, default: Int,
    ) = composer.compose { BackHandler(enabled) { onDismiss() } }
}

/** The insets of the window: the keyboard's among them. */
class InsetsSource(private val insets: WindowInsets, private val density: androidx.compose.ui.unit.Density) {
    /**
     * Only top and bottom are taken, converted to pixels with the density given; left and right
     * are always 0. Each call reads the insets afresh.
     */
    fun getInsets(): InsetsValue =
        InsetsValue(androidx.core.graphics.Insets.of(0, insets.getTop(density), 0, insets.getBottom(density)))
}

class WindowInsetsState(@JvmField val ime: InsetsSource)

object InsetsHelpers {
    @JvmStatic
    fun current(composer: RuntimeComposer): WindowInsetsState = composer.compose {
        // Builds a new holder on each call, over the keyboard's insets and the current density.
        WindowInsetsState(InsetsSource(WindowInsets.ime, LocalDensity.current))
    }

    /** Biometric login: asks for the fingerprint as soon as it shows. */
    @JvmStatic
    fun BiometricLogin(onAuthenticate: () -> Any?, composer: RuntimeComposer, changed: Int) = composer.compose {
        // Keyed on Unit, the prompt runs once when this enters composition and not on later
        // recompositions; it runs again only if it leaves and enters again.
        LaunchedEffect(Unit) { onAuthenticate() }
    }
}

object WindowInsetsHolder {
    /**
     * Views are held weakly, so an entry goes away once its view is collected; the map is not
     * synchronized.
     */
    @JvmField
    val viewMap = java.util.WeakHashMap<android.view.View, Any?>()
}

object InsetsHolder {
    /**
     * The very same map as WindowInsetsHolder's, so an entry put through either holder is seen by
     * both.
     */
    @JvmField
    val viewMap = WindowInsetsHolder.viewMap

    /** The system-bar and cutout insets last seen by the app's window. */
    @JvmField
    var current: InsetsValue = InsetsValue.NONE
}

class NavigationState {
    /**
     * Starts with zero padding on every side until something sets it.
     */
    @JvmField
    var contentPadding: androidx.compose.foundation.layout.PaddingValues = androidx.compose.foundation.layout.PaddingValues(0.dp)
}
