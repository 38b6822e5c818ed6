@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

/*
 * The restart blocks of ComposeUiUtils' composables: each reruns its composable with the arguments
 * it was called with, and the content blocks it hands on. They come in with ComposeUiUtils.
 */

/** TripleTextRow's restart block (kinds 0 and 1). */
class jy1(
    @JvmField val first: String?, @JvmField val second: String?, @JvmField val third: String?, @JvmField val flags: Int, @JvmField val kind: Byte,
) : SlotContent {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        ComposeUiUtils.TripleTextRow(first, second, third, bridge(composer), flags or 1)
        return Unit
    }
}

class dc(
    @JvmField val modifier: de2, @JvmField val state: ih2, @JvmField val transformOriginState: gh2, @JvmField val scrollState: sd3,
    @JvmField val shape: nk3, @JvmField val containerColor: Long, @JvmField val shadowElevation: Float, @JvmField val content: mc0, @JvmField val flags: Int,
) : SlotContent {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        ComposeUiUtils.DropdownMenu(modifier, state, transformOriginState, scrollState, shape, containerColor, shadowElevation, content, bridge(composer), flags or 1)
        return Unit
    }
}

class ix(
    @JvmField val text: mc0, @JvmField val onClick: cd1, @JvmField val modifier: de2, @JvmField val enabled: Boolean, @JvmField val colors: fb2,
    @JvmField val contentPadding: js2, @JvmField val flags: Int,
) : SlotContent {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        ComposeUiUtils.ClickableContainer(text, onClick, modifier, enabled, colors, contentPadding, bridge(composer), flags or 1)
        return Unit
    }
}

class fc(
    @JvmField val modifier: de2, @JvmField val value: String, @JvmField val placeholder: String, @JvmField val options: List<*>,
    @JvmField val isError: Boolean, @JvmField val onSelect: ed1, @JvmField val flags: Int,
) : SlotContent {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        ComposeUiUtils.DropdownField(modifier, value, placeholder, options, isError, onSelect, bridge(composer), flags or 1)
        return Unit
    }
}

class ky1(@JvmField val modifier: de2, @JvmField val value: String, @JvmField val isError: Boolean, @JvmField val onValueChange: ed1, @JvmField val flags: Int) :
    SlotContent {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        ComposeUiUtils.LabeledTextField(modifier, value, isError, onValueChange, bridge(composer), flags or 1)
        return Unit
    }
}

/** LocaleProvider's blocks: kind 1 the content under the provided locale, 2 the restart block. */
class hx(@JvmField val locale: String, @JvmField val content: mc0, @JvmField val flags: Int, @JvmField val kind: Byte) : SlotContent {
    constructor(locale: String, content: mc0, kind: Byte) : this(locale, content, 0, kind)

    override fun invoke(composer: Any?, changed: Any?): Any? {
        if (kind.toInt() == 1) {
            content.invoke(bridge(composer), 0)
        } else {
            ComposeUiUtils.LocaleProvider(locale, content, bridge(composer), flags or 1)
        }
        return Unit
    }
}

class qj2(@JvmField val state: yj2, @JvmField val enabled: Boolean, @JvmField val onCancel: cd1, @JvmField val onComplete: cd1, @JvmField val flags: Int) :
    SlotContent {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        ComposeUiUtils.NavigationBackHandler(state, enabled, onCancel, onComplete, bridge(composer), flags or 1)
        return Unit
    }
}

/** NavigationEventHandler's restart block (kinds 0 and 1). */
class rj2(
    @JvmField val state: yj2, @JvmField val isForwardEnabled: Boolean, @JvmField val onForwardCancel: cd1, @JvmField val onForwardComplete: cd1,
    @JvmField val isBackEnabled: Boolean, @JvmField val onBackCancel: cd1, @JvmField val onBackComplete: cd1, @JvmField val flags: Int,
    @JvmField val defaults: Int, @JvmField val kind: Byte,
) : SlotContent {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        ComposeUiUtils.NavigationEventHandler(
            state, isForwardEnabled, onForwardCancel, onForwardComplete, isBackEnabled, onBackCancel, onBackComplete, bridge(composer), flags or 1, defaults,
        )
        return Unit
    }
}

/** The restart blocks of PlatformSwitch (kind 3) and ProviderScope (kind 4). */
class ie(@JvmField val modifier: de2, @JvmField val content: mc0, @JvmField val flags: Int, @JvmField val kind: Byte) : SlotContent {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        if (kind.toInt() == 3) {
            ComposeUiUtils.PlatformSwitch(modifier, content, bridge(composer), flags or 1)
        } else {
            ComposeUiUtils.ProviderScope(modifier, content, bridge(composer), flags or 1)
        }
        return Unit
    }
}

class kx2(@JvmField val flags: Int) : SlotContent {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        ComposeUiUtils.EmptyStateContent(bridge(composer), flags or 1)
        return Unit
    }
}

class x60(
    @JvmField val isLoading: Boolean, @JvmField val showErrors: Boolean, @JvmField val error: String?, @JvmField val onSubmit: sd1,
    @JvmField val onClose: cd1, @JvmField val flags: Int,
) : SlotContent {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        ComposeUiUtils.SettingsScreen(isLoading, showErrors, error, onSubmit, onClose, bridge(composer), flags or 1)
        return Unit
    }
}

/** ContentBox's restart block (kind 20). */
class t9(@JvmField val kind: Byte, @JvmField val flags: Int, @JvmField val modifier: de2, @JvmField val content: mc0) : SlotContent {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        ComposeUiUtils.ContentBox(modifier, content, bridge(composer), flags or 1)
        return Unit
    }
}
