/*
 * Adapts Compose foundation, UI and animation calls to the calling shape the screens use: a
 * composer, a changed mask and often a default mask, modifiers passed through WrappedModifier,
 * colours packed in a Long and styles in TextStyle2. Each composable adapter runs its body through
 * composer.compose, and the drawn parts take their colours from the ThemeValues that themeOf
 * reads. A set bit in a default mask makes the adapter use Compose's default instead of the
 * argument passed. The dialogs and sheets report taps through callbacks but stay shown until the
 * caller stops composing them.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.verticalScroll
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.foundation.border
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.Composer as RuntimeComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.materialize
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import kotlinx.coroutines.flow.StateFlow

/**
 * Reads the ThemeValues held by ThemeLocals.LocalColors in the current composition, which makes
 * the caller recompose when that value changes; the cast throws if the local holds another type.
 */
private fun themeOf(composer: RuntimeComposer): ThemeValues = composer.consume(ThemeLocals.LocalColors.local) as ThemeValues

/**
 * Reinterprets the Long's 64 bits as the ULong that Compose's Color is built from, so a Long with
 * its sign bit set still gives its colour.
 */
private fun color(packed: Long) = Color(packed.toULong())

/**
 * Maps the screens' overflow codes: 2 is Ellipsis and 3 is Visible. Every other value falls back
 * to Clip, so overflowOf(7) gives Clip.
 */
private fun overflowOf(value: Int): TextOverflow = when (value) {
    2 -> TextOverflow.Ellipsis
    3 -> TextOverflow.Visible
    else -> TextOverflow.Clip
}

/** Compose calls the decompiled composables make through ComposeUtils. */
object ComposeUiCalls {
    /**
     * Resolves any composed modifier elements in the chain against this composition, so the result
     * can be applied to a node directly.
     */
    @JvmStatic
    fun materialize(composer: RuntimeComposer, modifier: Modifier?): WrappedModifier =
        WrappedModifier.of(composer.realComposer().materialize(WrappedModifier.unwrap(modifier)))

    /**
     * A null style becomes TextStyle.Default. Each default bit replaces its argument: 16 gives
     * Clip overflow, 32 forces softWrap on, 64 lifts the line limit and 128 sets one minimum line.
     * For example, default 80 (16 plus 64) with maxLines 2 clips the text and sets no line limit.
     */
    @JvmStatic
    fun Text(
        text: String, modifier: Modifier?, style: TextStyle2?, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int,
        composer: RuntimeComposer, changed: Int, default: Int,
    ) = composer.compose {
        // The default mask keeps BasicText's bits, onTextLayout's (8) included: a defaulted
        // argument is only a placeholder.
        BasicText(
            text, WrappedModifier.unwrap(modifier), style?.style ?: TextStyle.Default,
            overflow = if (default and 16 != 0) TextOverflow.Clip else overflowOf(overflow),
            softWrap = default and 32 != 0 || softWrap,
            maxLines = if (default and 64 != 0) Int.MAX_VALUE else maxLines,
            minLines = if (default and 128 != 0) 1 else minLines,
        )
    }

    @JvmStatic
    fun alpha(modifier: Modifier, alpha: Float): WrappedModifier = WrappedModifier.of(modifier.alpha(alpha))

    /**
     * Starts from the flow's current value and recomposes the caller on each new value while it
     * stays in the composition.
     */
    @JvmStatic
    fun collectAsState(flow: StateFlow<*>, composer: RuntimeComposer, changed: Int): androidx.compose.runtime.State<*> =
        composer.compose { flow.collectAsState() }

    /** A layout whose children are composed while measuring, by [measureBlock] (scope, constraints). */
    @JvmStatic
    fun subcomposeLayout(modifier: Modifier?, measureBlock: SlotContent, composer: RuntimeComposer, changed: Int, default: Int) = composer.compose {
        // The measure lambda's receiver, the SubcomposeMeasureScope, is passed as measureBlock's
        // first argument. Its return is cast to MeasureResult, so a block such as
        // ScaffoldLayoutLambda must end with the scope's layout call.
        SubcomposeLayout(WrappedModifier.unwrap(modifier)) { constraints -> measureBlock.invoke(this, constraints) as MeasureResult }
    }
}

object ComposeHelpers {
    /**
     * The width is in dp, and the colour is the packed Long form that color unpacks.
     */
    @JvmStatic
    fun border(width: Float, color: Long, modifier: Modifier, shape: Shape): WrappedModifier =
        WrappedModifier.of(modifier.border(width.dp, color(color), shape))

    /** A text with tagged ranges; [onClick] gets the offset tapped. */
    @JvmStatic
    fun ClickableText(
        text: AnnotatedText, modifier: Modifier?, style: TextStyle2?, softWrap: Boolean, overflow: Int, maxLines: Int, onTextLayout: Any?,
        onClick: (Any?) -> Any?, composer: RuntimeComposer, changed: Int, default: Int,
    ) = composer.compose {
        // This ClickableText overload is deprecated in Compose foundation, hence the suppression;
        // it passes the tapped character offset as an Int, which reaches onClick as Any?.
        @Suppress("DEPRECATION")
        ClickableText(text.text, WrappedModifier.unwrap(modifier), style?.style ?: TextStyle.Default) { offset -> onClick(offset) }
    }

    @JvmStatic
    fun rememberInfiniteTransition(label: String, composer: RuntimeComposer): InfiniteTransition2 =
        InfiniteTransition2(composer.compose { rememberInfiniteTransition(label) })

    /**
     * Animates on the remembered transition from initialValue to targetValue with the spec that
     * toSpec converts, and wraps the state so screens read each frame's value.
     */
    @JvmStatic
    fun animateFloat(
        transition: InfiniteTransition2, initialValue: Float, targetValue: Float, spec: RepeatableSpec, label: String,
        composer: RuntimeComposer, changed: Int,
    ): AnimatedFloat = AnimatedFloat(composer.compose { transition.transition.animateFloat(initialValue, targetValue, spec.toSpec(), label) })
}

/** The dialogs, banners and saved state the auth screens use. */
object ScreenDialogs {
    /** A dialog with a title, a message, and confirm and dismiss actions. */
    @JvmStatic
    fun ConfirmDialog(
        onConfirm: () -> Any?, onDismiss: () -> Any?, title: String, message: String, confirmText: String, dismissText: String,
        dismissOnBack: Boolean, dismissOnOutside: Boolean, composer: RuntimeComposer, changed: Int, default: Int,
    ) = composer.compose {
        val theme = themeOf(currentComposer)
        // Default bit 64 forces dismissal on back, and bit 128 forces dismissal on an outside tap,
        // whatever the flags say. For example, default 64 with dismissOnBack false still lets back
        // close the dialog. Either dismissal only calls onDismiss.
        Dialog({ onDismiss() }, DialogProperties(default and 64 != 0 || dismissOnBack, default and 128 != 0 || dismissOnOutside)) {
            Column(
                Modifier.background(color(theme.neutral.surface.base), RoundedCornerShape(16.dp)).padding(24.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                BasicText(title, style = TextStyle(color = color(theme.neutral.content.dark)))
                BasicText(message, style = TextStyle(color = color(theme.neutral.content.base)))
                Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                    // Tapping confirm only calls onConfirm; the dialog stays shown until the
                    // caller stops composing it.
                    BasicText(confirmText, Modifier.clickable { onConfirm() }, TextStyle(color = color(theme.primary.content.base)))
                    BasicText(dismissText, Modifier.clickable { onDismiss() }, TextStyle(color = color(theme.neutral.content.base)))
                }
            }
        }
    }

    /** An error message on the error colour; a tap dismisses it. */
    @JvmStatic
    fun ErrorBanner(message: String?, onDismiss: () -> Any?, modifier: Modifier?, composer: RuntimeComposer, changed: Int) = composer.compose {
        val theme = themeOf(currentComposer)
        // The background and tap handling come before the padding, so the whole coloured box,
        // padding included, reacts to a tap, while the text sits 16 dp inside.
        Box(
            WrappedModifier.unwrap(modifier).fillMaxWidth()
                .background(color(theme.error.surface.base), RoundedCornerShape(12.dp))
                .clickable { onDismiss() }
                .padding(16.dp),
        ) {
            BasicText(message.orEmpty(), style = TextStyle(color = color(theme.error.content.base), textAlign = TextAlign.Center))
        }
    }

    /** A state kept across recreation, made by [init] the first time. */
    @JvmStatic
    fun rememberSaveable(inputs: Array<Any?>, init: () -> Any?, composer: RuntimeComposer, changed: Int): Any? =
        composer.compose { rememberSaveable(*inputs, saver = StateSavers.HOLDER) { init() as SettableValue<Any?> } }

    /** A list of choices; picking one reports it, a tap beside dismisses. */
    @JvmStatic
    fun SelectionSheet(selection: SelectionState?, onSelect: Any?, onDismiss: () -> Any?, composer: RuntimeComposer, changed: Int) = composer.compose {
        val theme = themeOf(currentComposer)
        // Choosing an item does not close the sheet; only back or an outside tap calls onDismiss,
        // so the caller hides the sheet after a choice if it should close.
        Dialog({ onDismiss() }) {
            Column(Modifier.background(color(theme.neutral.surface.base), RoundedCornerShape(16.dp)).padding(16.dp)) {
                BasicText(selection?.title.orEmpty(), style = TextStyle(color = color(theme.neutral.content.dark)))
                // A null selection gives an empty title and no rows.
                selection?.items.orEmpty().forEach { item ->
                    BasicText(
                        item,
                        Modifier.fillMaxWidth().clickable {
                            @Suppress("UNCHECKED_CAST")
                            (onSelect as (Any?) -> Any?).invoke(item)
                        }.padding(vertical = 12.dp),
                        TextStyle(color = color(theme.neutral.content.base)),
                    )
                }
            }
        }
    }

    /**
     * The theme and language sheet: the three theme modes and the two languages; a choice is
     * reported as the mode or the language key, a tap beside dismisses.
     */
    @JvmStatic
    fun PreferenceSheet(
        phone: String?, themeMode: ThemeMode, isDark: Boolean, onSelect: Any?, onDismiss: () -> Any?, language: String?,
        composer: RuntimeComposer, changed: Int,
    ) = composer.compose {
        val theme = themeOf(currentComposer)
        val strings = Res.string
        // The cast throws ClassCastException during composition if onSelect is not a
        // SuspendFunction1, before any row is drawn.
        val select = onSelect as SuspendFunction1
        Dialog({ onDismiss() }) {
            Column(Modifier.background(color(theme.neutral.surface.base), RoundedCornerShape(16.dp)).padding(16.dp)) {
                BasicText(org.jetbrains.compose.resources.stringResource(strings.select_theme), style = TextStyle(color = color(theme.neutral.content.dark)))
                // The theme rows are fixed in light, dark and system order, and only the row equal
                // to themeMode gets a check mark. With themeMode DARK, the second row shows the
                // check mark, a space, then the dark label.
                listOf(ThemeMode.LIGHT to strings.theme_light, ThemeMode.DARK to strings.theme_dark, ThemeMode.SYSTEM to strings.theme_system)
                    .forEach { (mode, label) ->
                        val text = org.jetbrains.compose.resources.stringResource(label)
                        BasicText(
                            if (mode == themeMode) "✓ $text" else text,
                            Modifier.fillMaxWidth().clickable { select(mode) }.padding(vertical = 12.dp),
                            TextStyle(color = color(theme.neutral.content.base)),
                        )
                    }
                Spacer(Modifier.height(12.dp))
                BasicText(org.jetbrains.compose.resources.stringResource(strings.select_language), style = TextStyle(color = color(theme.neutral.content.dark)))
                // The language rows pass the plain String keys through the same select callback as
                // the theme rows, so that callback must tell a ThemeMode from a String.
                listOf("fa" to strings.persian, "en" to strings.english).forEach { (key, label) ->
                    BasicText(
                        org.jetbrains.compose.resources.stringResource(label),
                        Modifier.fillMaxWidth().clickable { select(key) }.padding(vertical = 12.dp),
                        TextStyle(color = color(theme.neutral.content.base)),
                    )
                }
            }
        }
    }
}

object ComposeFlags {
    @JvmStatic
    fun isSystemInDarkTheme(composer: RuntimeComposer): Boolean = composer.compose { isSystemInDarkTheme() }

    /**
     * The scroll position starts at 0 and is saved with the instance state, so it survives
     * recreation.
     */
    @JvmStatic
    fun rememberScrollState(composer: RuntimeComposer): ScrollState2 = ScrollState2(composer.compose { rememberScrollState() })

    @JvmStatic
    fun verticalScroll(modifier: Modifier, state: ScrollState2): WrappedModifier = WrappedModifier.of(modifier.verticalScroll(state.state))

    @JvmStatic
    fun clip(modifier: Modifier, shape: Shape): WrappedModifier = WrappedModifier.of(modifier.clip(shape))

    /** Compose's key for an Android key code. */
    @JvmStatic
    fun keyOf(keyCode: Int): Long = Key(keyCode).keyCode
}

object StackTraces {
    /** The stack trace of exceptions that carry none. */
    @JvmField
    val EMPTY: Array<StackTraceElement> = emptyArray()

    @JvmField
    val empty: Array<StackTraceElement> = EMPTY

    /** The event a timed owner's listener is told of on each update. */
    @JvmField
    val UPDATE: Any = "update"
    /**
     * Passes every argument to ScreenDialogs.SelectionSheet unchanged.
     */
    @JvmStatic
    fun SelectionSheet(selection: SelectionState?, onSelect: Any?, onDismiss: () -> Any?, composer: RuntimeComposer, changed: Int) =
        ScreenDialogs.SelectionSheet(selection, onSelect, onDismiss, composer, changed)

    /** Closes [closeable] after a block ended, with [cause] the failure it ended on, if any (Kotlin's use). */
    @JvmStatic
    fun closeFinally(closeable: java.io.Closeable?, cause: Throwable?) {
        if (closeable == null) return
        // With no failure in flight, an exception from close propagates as the block's failure.
        if (cause == null) {
            closeable.close()
        } else {
            try {
                closeable.close()
            } catch (e: Throwable) {
                // With a failure in flight, a close exception is added to cause as suppressed
                // instead of replacing it. For example, an IOException from close after the block
                // threw IllegalStateException leaves the IllegalStateException to be rethrown,
                // with the IOException attached.
                cause.addSuppressed(e)
            }
        }
    }
}
