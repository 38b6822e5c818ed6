@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "UNCHECKED_CAST")

package unnamed

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.TransitionState
import androidx.compose.animation.core.VectorConverter
import androidx.compose.animation.core.createTransitionAnimation
import androidx.compose.animation.core.rememberTransition
import androidx.compose.animation.core.spring
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.LocalTypography
import androidx.compose.material3.MenuItemColors
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveableStateHolder
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.unit.dp
import androidx.navigationevent.NavigationEventDispatcher
import androidx.navigationevent.NavigationEventDispatcherOwner
import androidx.navigationevent.NavigationEventInfo
import androidx.navigationevent.NavigationEventTransitionState
import androidx.navigationevent.compose.LocalNavigationEventDispatcherOwner
import androidx.navigationevent.compose.NavigationEventState
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.internal.StreamingJsonDecoder
import kotlinx.serialization.json.internal.StringJsonLexer
import kotlinx.serialization.json.internal.WriteMode
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.StringResource
import androidx.compose.runtime.Composer as RuntimeComposer
import androidx.compose.foundation.gestures.ScrollableState
import kotlinx.serialization.DeserializationStrategy
import androidx.compose.runtime.MutableState

/*
 * The rest of ComposeUiUtils' pieces under the short names it gives them: the KYC form's strings,
 * images and validating callbacks, Material 3's dropdown menu and its item, navigationevent's
 * handler registration, the locals PlatformSwitch provides, and kotlinx.serialization's streaming
 * decoder.
 */

// The KYC form's strings: the ones the string tables hold, and the form's own (Res.kt's extra entries).

val ss3.X: Lazy<StringResource> get() = lazy { Res.string.registration_kyc_title }
val ss3.c0: Lazy<StringResource> get() = lazy { Res.string.registration_later }
val ss3.E: Lazy<StringResource> get() = lazy { Res.string.registration_kyc_birth_date }
val ss3.Y: Lazy<StringResource> get() = lazy { Res.string.registration_kyc_year }
val ss3.J: Lazy<StringResource> get() = lazy { Res.string.registration_kyc_month }
val ss3.F: Lazy<StringResource> get() = lazy { Res.string.registration_kyc_day }
val ss3.M: Lazy<StringResource> get() = lazy { Res.string.registration_kyc_national_code }
val ss3.P: Lazy<StringResource> get() = lazy { Res.string.registration_kyc_national_code_hint }
val ss3.U: Lazy<StringResource> get() = lazy { Res.string.registration_kyc_submit }

/** The year's errors: not given, not a number, out of range. */
val ss3.Z: Lazy<StringResource> get() = lazy { Res.string.registration_kyc_year_enter }
val ss3.a0: Lazy<StringResource> get() = lazy { Res.string.registration_kyc_year_invalid }
val ss3.b0: Lazy<StringResource> get() = lazy { Res.string.registration_kyc_year_range_invalid }

/** The month's and the day's errors: not chosen, not one of the list's. */
val ss3.L: Lazy<StringResource> get() = lazy { Res.string.registration_kyc_month_enter }
val ss3.K: Lazy<StringResource> get() = lazy { Res.string.registration_kyc_month_invalid }
val ss3.H: Lazy<StringResource> get() = lazy { Res.string.registration_kyc_day_enter }
val ss3.G: Lazy<StringResource> get() = lazy { Res.string.registration_kyc_day_invalid }

/** The national code's errors: not given, not ten digits, a wrong check digit. */
val ss3.N: Lazy<StringResource> get() = lazy { Res.string.registration_kyc_national_code_enter }
val ss3.R: Lazy<StringResource> get() = lazy { Res.string.registration_kyc_national_code_length }
val ss3.Q: Lazy<StringResource> get() = lazy { Res.string.registration_kyc_national_code_invalid }

/** The empty state's text. */
val ss3.l0: Lazy<StringResource> get() = lazy { Res.string.empty_state_message }

/** The empty state's art in the light (o) and the dark (p) theme. */
val fw0.o: Lazy<DrawableResource> get() = lazy { drawable("empty_state_light") }
val fw0.p: Lazy<DrawableResource> get() = lazy { drawable("empty_state_dark") }

@OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)
private fun drawable(name: String) = DrawableResource(
    "drawable:$name",
    setOf(org.jetbrains.compose.resources.ResourceItem(emptySet(), "composeResources/com.platform.resources/drawable/$name.xml", -1L, -1L)),
)

/**
 * The KYC form's year (kind 0) and month (kind 1) changes: the text is kept and its error cleared;
 * a day the new year and month no longer have is cleared with its error.
 */
class hy1(
    @JvmField val value: MutableState<Any?>, @JvmField val error: MutableState<Any?>, @JvmField val other: MutableState<Any?>, @JvmField val day: MutableState<Any?>, @JvmField val dayError: MutableState<Any?>,
    @JvmField val kind: Byte,
) : ed1 {
    override fun invoke(text: Any?): Any? {
        value.value = text
        error.value = null
        val year = (if (kind.toInt() == 0) value else other).value as String
        val month = (if (kind.toInt() == 0) other else value).value as String
        val chosenDay = (day.value as String).toIntOrNull()
        if (chosenDay != null && chosenDay > ComposeUiUtils.daysInMonth(year, month)) {
            day.value = ""
            dayError.value = null
        }
        return Unit
    }
}

/** The KYC form's day (kind 0) and national code (kind 1) changes: the text is kept and its error cleared. */
class ly1(@JvmField val value: MutableState<Any?>, @JvmField val error: MutableState<Any?>, @JvmField val kind: Byte) : ed1 {
    override fun invoke(text: Any?): Any? {
        value.value = text
        error.value = null
        return Unit
    }
}

/**
 * The KYC form's submit: each field is checked, a failing one gets its message as its error; when all
 * pass, [onSubmit] gets the birthday (year/month/day) and the national code.
 */
class my1(
    @JvmField val yearEmpty: String, @JvmField val yearInvalid: String, @JvmField val yearRange: String,
    @JvmField val monthEmpty: String, @JvmField val monthInvalid: String, @JvmField val dayEmpty: String, @JvmField val dayInvalid: String,
    @JvmField val codeEmpty: String, @JvmField val codeLength: String, @JvmField val codeInvalid: String, @JvmField val onSubmit: TwoArgFunction,
    @JvmField val year: MutableState<Any?>, @JvmField val yearError: MutableState<Any?>, @JvmField val month: MutableState<Any?>, @JvmField val monthError: MutableState<Any?>,
    @JvmField val day: MutableState<Any?>, @JvmField val dayError: MutableState<Any?>, @JvmField val code: MutableState<Any?>, @JvmField val codeError: MutableState<Any?>,
) : Action {
    override fun invoke(): Any? {
        val yearText = (year.value as String).trim()
        val monthText = month.value as String
        val dayText = day.value as String
        val codeText = (code.value as String).trim()
        val yearNumber = yearText.toIntOrNull()
        yearError.value = when {
            yearText.isEmpty() -> yearEmpty
            yearNumber == null -> yearInvalid
            yearNumber !in FIRST_YEAR..currentYear() -> yearRange
            else -> null
        }
        monthError.value = when {
            monthText.isEmpty() -> monthEmpty
            monthText.toIntOrNull() !in 1..12 -> monthInvalid
            else -> null
        }
        dayError.value = when {
            dayText.isEmpty() -> dayEmpty
            dayText.toIntOrNull() !in 1..ComposeUiUtils.daysInMonth(yearText, monthText) -> dayInvalid
            else -> null
        }
        codeError.value = when {
            codeText.isEmpty() -> codeEmpty
            codeText.length != 10 || !codeText.all { it.isDigit() } -> codeLength
            !checkDigitMatches(codeText) -> codeInvalid
            else -> null
        }
        if (yearError.value == null && monthError.value == null && dayError.value == null && codeError.value == null) {
            onSubmit("$yearText/${monthText.padStart(2, '0')}/${dayText.padStart(2, '0')}", codeText)
        }
        return Unit
    }

    private companion object {
        const val FIRST_YEAR = 1300

        /** The solar year now: the Gregorian year less 621, or 622 before the new year on March 21. */
        fun currentYear(): Int {
            val now = java.util.Calendar.getInstance()
            val month = now.get(java.util.Calendar.MONTH)
            val beforeNewYear = month < java.util.Calendar.MARCH ||
                (month == java.util.Calendar.MARCH && now.get(java.util.Calendar.DAY_OF_MONTH) < 21)
            return now.get(java.util.Calendar.YEAR) - if (beforeNewYear) 622 else 621
        }

        /** The national code's last digit checks the nine before it, weighted 10 down to 2, modulo 11. */
        fun checkDigitMatches(code: String): Boolean {
            val remainder = (0 until 9).sumOf { (code[it] - '0') * (10 - it) } % 11
            val check = code[9] - '0'
            return if (remainder < 2) check == remainder else check == 11 - remainder
        }
    }
}

// Material 3's dropdown menu: its transition, motion specs, layer, content and items.

/** The dropdown field's menu: Material 3's DropdownMenu with its defaults, [content] its items. */
object gc {
    @JvmStatic
    fun a(
        expanded: Boolean, onDismissRequest: Action, modifier: Modifier, offset: Long, scrollState: Any?, properties: Any?, shape: Any?,
        containerColor: Long, tonalElevation: Float, content: Any?, composer: RuntimeComposer, changed: Int,
    ) = composer.compose {
        DropdownMenu(expanded, { onDismissRequest() }, WrappedModifier.unwrap(modifier)) { invokeContent(content, currentComposer, this) }
    }
}

/** The dropdown field's items: one an option; a click selects it and closes the list. */
class iy1(@JvmField val options: List<*>, @JvmField val onSelect: ed1, @JvmField val expanded: MutableState<Any?>) : SlotContent {
    override fun invoke(composer: Any?, changed: Any?): Any? = (composer as RuntimeComposer).compose {
        for (option in options) {
            DropdownMenuItem(text = { Text(option.toString()) }, onClick = {
                onSelect(option)
                expanded.value = false
            })
        }
    }
}

/** The dropdown menu's transition over its shown state. */
object wl0 {
    @JvmStatic
    fun E(state: MutableTransitionState<Boolean>, label: String, composer: RuntimeComposer, changed: Int, default: Int): Transition<Boolean> =
        composer.compose { rememberTransition(state as TransitionState<Boolean>, label) }

    /** A float animated between [initial] and [target] as the transition runs. */
    @JvmStatic
    fun w(transition: Transition<Boolean>, initial: Float, target: Float, spec: FiniteAnimationSpec<Float>, composer: RuntimeComposer, changed: Int): State<Float> =
        composer.compose { transition.createTransitionAnimation(initial, target, spec, Float.VectorConverter, "FloatAnimation") }
}

/** A transition's state (a, read by i: its current value), target (d) and whether it is being sought (f). */
val Transition<Boolean>.a: Transition<Boolean> get() = this
val Transition<Boolean>.d: State<Any?> get() = object : State<Any?> {
    override val value: Any? get() = targetState
}
fun Transition<Boolean>.f(): Boolean = isSeeking
fun Transition<Boolean>.i(): Any? = currentState

/** The motion scheme's fast spatial and fast effects springs. */
enum class we2 { FastSpatial, FastEffects }

fun cs1.X(key: we2, composer: RuntimeComposer): FiniteAnimationSpec<Float> = when (key) {
    we2.FastSpatial -> spring(dampingRatio = 0.9f, stiffness = 1400f)
    we2.FastEffects -> spring(dampingRatio = 1f, stiffness = 3800f)
}

/**
 * The menu's layer: scaled and faded by the transition's values (in inspection, fully shown while
 * the target is shown), grown from the transform origin.
 */
class mb2(
    @JvmField val isInspecting: Boolean, @JvmField val state: MutableTransitionState<Boolean>, @JvmField val transformOrigin: MutableState<Any?>,
    @JvmField val scale: State<Float>, @JvmField val alpha: State<Float>,
) : ed1 {
    override fun invoke(scope: Any?): Any? {
        val layer = scope as GraphicsLayerScope
        val shown = if (state.targetState) 1f else 0f
        layer.scaleX = if (isInspecting) 0.8f + 0.2f * shown else scale.value
        layer.scaleY = layer.scaleX
        layer.alpha = if (isInspecting) shown else alpha.value
        layer.transformOrigin = transformOrigin.value as TransformOrigin
        return Unit
    }
}

/** graphicsLayer with a block (I), SideEffect (i) and DisposableEffect keyed on one value (c). */
fun x94.I(modifier: Modifier, block: ed1): WrappedModifier = WrappedModifier.of(WrappedModifier.unwrap(modifier).graphicsLayer { block(this) })

fun x94.i(effect: Action, composer: RuntimeComposer) = composer.compose { SideEffect { effect() } }

fun x94.c(key: Any?, effect: ed1, composer: RuntimeComposer) = composer.compose { DisposableEffect(key) { effect(this) as DisposableEffectResult } }

/** The menu's column (kind 8): padded, as wide as its widest item, scrolling; [content] its items. */
class xa(@JvmField val modifier: Modifier, @JvmField val scrollState: ScrollableState, @JvmField val content: SlotContent, @JvmField val kind: Byte) : SlotContent {
    override fun invoke(composer: Any?, changed: Any?): Any? = (composer as RuntimeComposer).compose {
        Column(WrappedModifier.unwrap(modifier).padding(vertical = 8.dp).width(IntrinsicSize.Max).verticalScroll(scrollState as ScrollState)) {
            invokeContent(content, currentComposer, this)
        }
    }
}

/** Material 3's ripple. */
object z83 {
    @JvmStatic
    fun b(bounded: Boolean, radius: Float, mask: Int) = ripple(bounded)
}

/** ProvideTextStyle, Material 3's typography local and its roles (m: labelLarge). */
object w04 {
    @JvmStatic
    fun a(style: androidx.compose.ui.text.TextStyle, content: Any?, composer: RuntimeComposer, changed: Int) = composer.compose {
        ProvideTextStyle(style) { invokeContent(content, currentComposer) }
    }
}

val androidx.compose.material3.Typography.m: androidx.compose.ui.text.TextStyle get() = labelLarge

/** A menu item's text in the colours' text colour for [enabled]. */
class nb2(@JvmField val colors: MenuItemColors, @JvmField val enabled: Boolean, @JvmField val text: SlotContent) : SlotContent {
    override fun invoke(composer: Any?, changed: Any?): Any? = (composer as RuntimeComposer).compose {
        CompositionLocalProvider(LocalContentColor provides colors.textColor(enabled)) { invokeContent(text, currentComposer) }
    }
}

// navigationevent: the handler a NavigationEventHandler registers with the owner's dispatcher.

/** The state's current info. */
val NavigationEventState<*>.c: State<Any?> get() = object : State<Any?> {
    override val value: Any? get() = currentInfo
}

fun NavigationEventDispatcherOwner.getNavigationEventDispatcher(): NavigationEventDispatcher = navigationEventDispatcher

/** The owner's composition local. */
object w52 {
    @JvmField val a: ProvidableCompositionLocal<NavigationEventDispatcherOwner> = LocalNavigationEventDispatcherOwner::class.java
        .getDeclaredField("LocalNavigationEventDispatcherOwner").apply { isAccessible = true }.get(null) as ProvidableCompositionLocal<NavigationEventDispatcherOwner>
}

/** A handler over [info] that runs the current callbacks and reports its transition state to [onTransitionStateChanged]. */
class uc0(info: NavigationEventInfo, private val onTransitionStateChanged: (Any?) -> Any?) : androidx.navigationevent.NavigationEventHandler<NavigationEventInfo>(info, false, false) {
    var onForwardCancel: Action? = null
    var onForwardComplete: Action? = null
    var onBackCancel: Action? = null
    var onBackComplete: Action? = null

    override fun onForwardStarted(event: androidx.navigationevent.NavigationEvent) = report()
    override fun onForwardProgressed(event: androidx.navigationevent.NavigationEvent) = report()
    override fun onForwardCancelled() {
        report()
        onForwardCancel?.invoke()
    }
    override fun onForwardCompleted() {
        report()
        onForwardComplete?.invoke()
    }
    override fun onBackStarted(event: androidx.navigationevent.NavigationEvent) = report()
    override fun onBackProgressed(event: androidx.navigationevent.NavigationEvent) = report()
    override fun onBackCancelled() {
        report()
        onBackCancel?.invoke()
    }
    override fun onBackCompleted() {
        report()
        onBackComplete?.invoke()
    }

    private fun report() {
        onTransitionStateChanged(transitionState)
    }
}

/** The handler's update: its flags and callbacks, and the state's infos. */
class sj2(
    @JvmField val handler: uc0, @JvmField val forwardEnabled: Boolean, @JvmField val forwardCancel: Action, @JvmField val forwardComplete: Action,
    @JvmField val backEnabled: Boolean, @JvmField val backCancel: Action, @JvmField val backComplete: Action, @JvmField val state: NavigationEventState<*>,
) : Action {
    override fun invoke(): Any? {
        handler.isForwardEnabled = forwardEnabled
        handler.onForwardCancel = forwardCancel
        handler.onForwardComplete = forwardComplete
        handler.isBackEnabled = backEnabled
        handler.onBackCancel = backCancel
        handler.onBackComplete = backComplete
        (handler as androidx.navigationevent.NavigationEventHandler<NavigationEventInfo>)
            .setInfo(state.currentInfo, state.backInfo as List<NavigationEventInfo>, state.forwardInfo as List<NavigationEventInfo>)
        return Unit
    }
}

/** The registration (kind 18): the handler joins the dispatcher as the state's source, and leaves it on dispose. */
class l3(@JvmField val state: NavigationEventState<*>, @JvmField val handler: uc0, @JvmField val dispatcher: NavigationEventDispatcher, @JvmField val kind: Byte) : ed1 {
    override fun invoke(scope: Any?): Any? {
        dispatcher.addHandler(handler, NavigationEventDispatcher.PRIORITY_DEFAULT)
        state.sourceHandler = handler
        return object : DisposableEffectResult {
            override fun dispose() {
                if (state.sourceHandler === handler) state.sourceHandler = null
                handler.remove()
            }
        }
    }
}

/** The transition state a handler reports, kept in the state (ij2 kind 1). */
internal fun setTransitionState(state: Any?, transitionState: Any?) {
    transitionStateSetter.invoke(state as NavigationEventState<*>, transitionState as NavigationEventTransitionState)
}

private val transitionStateSetter = NavigationEventState::class.java
    .getMethod("setTransitionState\$navigationevent_compose", NavigationEventTransitionState::class.java)

// PlatformSwitch's locals: a saveable state holder (a) and the reader of the holder's value (b).

object az3 {
    @JvmField val a: ProvidableCompositionLocal<Any?> = compositionLocalOf { null }
    @JvmField val b: ProvidableCompositionLocal<Any?> = compositionLocalOf { null }
}

/** A saveable state holder (dp1.d), a remembered scroll state (S) and a vertical scroll (a0). */
fun dp1.d(key: Any?, composer: RuntimeComposer, changed: Int): Any? = composer.compose { rememberSaveableStateHolder() }

fun dp1.S(composer: RuntimeComposer): ScrollState = composer.compose { rememberScrollState() }

fun dp1.a0(modifier: Modifier, state: ScrollState): Modifier = WrappedModifier.unwrap(modifier).verticalScroll(state)

/** The reader remembered as the second local (H); the variant providing it when only the holder is there (d). */
fun hk4.H(reader: Action, composer: RuntimeComposer, changed: Int): Any? = composer.compose { remember { reader } }

fun hk4.d(modifier: Modifier, content: SlotContent, composer: RuntimeComposer, changed: Int) = composer.compose {
    CompositionLocalProvider(az3.b provides remember { Any() }) { ComposeUiUtils.PlatformSwitch(modifier, content, bridge(currentComposer), 0) }
}

/** The variant providing the holder when only the reader is there. */
object up0 {
    @JvmStatic
    fun d(modifier: Modifier, content: SlotContent, composer: RuntimeComposer, changed: Int) = composer.compose {
        CompositionLocalProvider(az3.a provides rememberSaveableStateHolder()) { ComposeUiUtils.PlatformSwitch(modifier, content, bridge(currentComposer), 0) }
    }
}

/** ProviderScope's content under both locals: PlatformSwitch lays [content] out. */
class bw2(@JvmField val modifier: Modifier, @JvmField val holder: MutableState<Any?>, @JvmField val content: SlotContent, @JvmField val stateHolder: Any?, @JvmField val reader: Action) :
    SlotContent {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        ComposeUiUtils.PlatformSwitch(modifier, content, bridge(composer), 0)
        return Unit
    }
}

object za {
    @JvmField val i: MeasurePolicy2 = BoxLayouts.boxMeasurePolicy(Alignments.TopStart, false)
}

// A pointer event's kind as a bit (d: press 0x02, scroll 0x40) and whether a change is still unconsumed (ur1.o).

val PointerEvent.d: Int get() = 1 shl type.value

fun ur1.o(change: PointerInputChange): Boolean = !change.isConsumed

// buildSemanticsWrapper's pieces.

/** The element the first of elements1 must be. */
interface on3

/** A digit entry: its value b. */
open class wi2(@JvmField val b: Any?)

/** A wrapper that can stand for another. */
interface rr2 : sc3

/** The wrapper built from the first entry's value, the first entry and the last. */
class nn3(@JvmField val value: Any?, @JvmField val first: wi2, @JvmField val last: Any?) : rr2

/** Kotlin's TODO(): a branch not implemented. */
fun hs0.b(): Nothing = throw NotImplementedError()

// getOrDefault's container and key.

/** A container read by key. */
fun interface fz2 {
    fun b(key: String): Any?
}

// decodeSerializableValue: kotlinx.serialization's streaming JSON decoder over a string.

fun DeserializationStrategy<Any?>.getDescriptor(): SerialDescriptor = descriptor

internal fun tw1(json: Json, mode: WriteMode, source: String, descriptor: SerialDescriptor): kotlinx.serialization.encoding.Decoder =
    StreamingJsonDecoder(json, mode, StringJsonLexer(source), descriptor, null)
