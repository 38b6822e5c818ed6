/*
 * Each class below stores one ComposeUiUtils composable's arguments in fields. When invoked with a
 * composer, it turns that composer into the bridge type with bridge() and calls the same
 * composable again with the stored values. The stored flags are passed with bit 0 set. The changed
 * argument of invoke is never read. Two classes, hx and ie, hold a kind that picks which of two
 * calls runs.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.material3.MenuItemColors
import androidx.navigationevent.compose.NavigationEventState
import androidx.compose.runtime.MutableState

/*
 * The restart blocks of ComposeUiUtils' composables: each reruns its composable with the arguments
 * it was called with, and the content blocks it hands on. They come in with ComposeUiUtils.
 */

/** TripleTextRow's restart block (kinds 0 and 1). */
class jy1(
    @JvmField val first: String?, @JvmField val second: String?, @JvmField val third: String?, @JvmField val flags: Int, @JvmField val kind: Byte,
) : SlotContent {
    /**
     * Only the composer argument is used. The composable receives it through bridge(), never in
     * its raw form.
     */
    override fun invoke(composer: Any?, changed: Any?): Any? {
        // Setting bit 0 leaves the stored field alone, so every rerun passes the same value. For
        // example, flags 6 is passed as 7, and flags 7 stays 7.
        ComposeUiUtils.TripleTextRow(first, second, third, bridge(composer), flags or 1)
        // invoke must return Any?, so each block returns Unit rather than anything the composable
        // produced.
        return Unit
    }
}

/**
 * Holds DropdownMenu's arguments. containerColor is a packed Long, and content is kept as the same
 * slot object it was given.
 */
class dc(
    @JvmField val modifier: Modifier, @JvmField val state: MutableTransitionState<Boolean>, @JvmField val transformOriginState: MutableState<Any?>, @JvmField val scrollState: ScrollableState,
    @JvmField val shape: Shape, @JvmField val containerColor: Long, @JvmField val shadowElevation: Float, @JvmField val content: SlotContent, @JvmField val flags: Int,
) : SlotContent {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        // The arguments must stay in DropdownMenu's parameter order, with the bridged composer
        // second to last and the flagged value last.
        ComposeUiUtils.DropdownMenu(modifier, state, transformOriginState, scrollState, shape, containerColor, shadowElevation, content, bridge(composer), flags or 1)
        return Unit
    }
}

/**
 * The text slot and the onClick action are stored as given and handed on unchanged.
 */
class ix(
    @JvmField val text: SlotContent, @JvmField val onClick: Action, @JvmField val modifier: Modifier, @JvmField val enabled: Boolean, @JvmField val colors: MenuItemColors,
    @JvmField val contentPadding: PaddingValues, @JvmField val flags: Int,
) : SlotContent {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        ComposeUiUtils.ClickableContainer(text, onClick, modifier, enabled, colors, contentPadding, bridge(composer), flags or 1)
        return Unit
    }
}

/**
 * options is an untyped list, and onSelect is an ed1 callback passed straight through.
 */
class fc(
    @JvmField val modifier: Modifier, @JvmField val value: String, @JvmField val placeholder: String, @JvmField val options: List<*>,
    @JvmField val isError: Boolean, @JvmField val onSelect: ed1, @JvmField val flags: Int,
) : SlotContent {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        ComposeUiUtils.DropdownField(modifier, value, placeholder, options, isError, onSelect, bridge(composer), flags or 1)
        return Unit
    }
}

/**
 * Holds LabeledTextField's arguments. onValueChange is an ed1 passed through as is.
 */
class ky1(@JvmField val modifier: Modifier, @JvmField val value: String, @JvmField val isError: Boolean, @JvmField val onValueChange: ed1, @JvmField val flags: Int) :
    SlotContent {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        ComposeUiUtils.LabeledTextField(modifier, value, isError, onValueChange, bridge(composer), flags or 1)
        return Unit
    }
}

/** LocaleProvider's blocks: kind 1 the content under the provided locale, 2 the restart block. */
class hx(@JvmField val locale: String, @JvmField val content: SlotContent, @JvmField val flags: Int, @JvmField val kind: Byte) : SlotContent {
    /**
     * This constructor sets flags to 0. Only the path for kinds other than 1 reads flags, so a
     * block made this way loses nothing on the kind-1 path.
     */
    constructor(locale: String, content: SlotContent, kind: Byte) : this(locale, content, 0, kind)

    override fun invoke(composer: Any?, changed: Any?): Any? {
        // Kind 1 calls content directly with changed 0, so the content gets no flag bits from this
        // block. Every other kind reruns LocaleProvider, not only kind 2.
        if (kind.toInt() == 1) {
            content.invoke(bridge(composer), 0)
        } else {
            ComposeUiUtils.LocaleProvider(locale, content, bridge(composer), flags or 1)
        }
        return Unit
    }
}

/**
 * Holds NavigationBackHandler's arguments: the state, whether it is enabled, and its cancel and
 * complete actions.
 */
class qj2(@JvmField val state: NavigationEventState<*>, @JvmField val enabled: Boolean, @JvmField val onCancel: Action, @JvmField val onComplete: Action, @JvmField val flags: Int) :
    SlotContent {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        ComposeUiUtils.NavigationBackHandler(state, enabled, onCancel, onComplete, bridge(composer), flags or 1)
        return Unit
    }
}

/** NavigationEventHandler's restart block (kinds 0 and 1). */
class rj2(
    @JvmField val state: NavigationEventState<*>, @JvmField val isForwardEnabled: Boolean, @JvmField val onForwardCancel: Action, @JvmField val onForwardComplete: Action,
    @JvmField val isBackEnabled: Boolean, @JvmField val onBackCancel: Action, @JvmField val onBackComplete: Action, @JvmField val flags: Int,
    @JvmField val defaults: Int, @JvmField val kind: Byte,
) : SlotContent {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        // defaults is passed on exactly as stored. Only flags gets bit 0 set.
        ComposeUiUtils.NavigationEventHandler(
            state, isForwardEnabled, onForwardCancel, onForwardComplete, isBackEnabled, onBackCancel, onBackComplete, bridge(composer), flags or 1, defaults,
        )
        return Unit
    }
}

/** The restart blocks of PlatformSwitch (kind 3) and ProviderScope (kind 4). */
class ie(@JvmField val modifier: Modifier, @JvmField val content: SlotContent, @JvmField val flags: Int, @JvmField val kind: Byte) : SlotContent {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        // Only kind 3 reruns PlatformSwitch. Any other kind, not just 4, falls through to
        // ProviderScope with the same modifier and content.
        if (kind.toInt() == 3) {
            ComposeUiUtils.PlatformSwitch(modifier, content, bridge(composer), flags or 1)
        } else {
            ComposeUiUtils.ProviderScope(modifier, content, bridge(composer), flags or 1)
        }
        return Unit
    }
}

/**
 * Only flags is captured, because EmptyStateContent is called with nothing but the composer and
 * flags.
 */
class kx2(@JvmField val flags: Int) : SlotContent {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        ComposeUiUtils.EmptyStateContent(bridge(composer), flags or 1)
        return Unit
    }
}

/**
 * error may be null and is passed through without a check. onSubmit is an sd1.
 */
class x60(
    @JvmField val isLoading: Boolean, @JvmField val showErrors: Boolean, @JvmField val error: String?, @JvmField val onSubmit: sd1,
    @JvmField val onClose: Action, @JvmField val flags: Int,
) : SlotContent {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        ComposeUiUtils.SettingsScreen(isLoading, showErrors, error, onSubmit, onClose, bridge(composer), flags or 1)
        return Unit
    }
}

/** ContentBox's restart block (kind 20). */
class t9(@JvmField val kind: Byte, @JvmField val flags: Int, @JvmField val modifier: Modifier, @JvmField val content: SlotContent) : SlotContent {
    /**
     * The fields are declared with kind first, but ContentBox still receives modifier, then
     * content, then the composer, then the flags.
     */
    override fun invoke(composer: Any?, changed: Any?): Any? {
        ComposeUiUtils.ContentBox(modifier, content, bridge(composer), flags or 1)
        return Unit
    }
}
