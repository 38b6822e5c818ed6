@file:Suppress("DEPRECATION")

package unnamed

import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composer as RuntimeComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow

object LayoutPlacer {
    /**
     * Foundation's clickable text, called from Java with its composer: the bits of [default] mark the
     * arguments left to their defaults (2 the modifier, 4 the style, 8 soft wrap, 16 the overflow, 32 the
     * maximum lines, 64 the layout callback).
     */
    @JvmStatic
    fun ClickableText(
        text: mh, modifier: ComposeModifier?, style: TextStyle2?, softWrap: Boolean, overflow: Int, maxLines: Int,
        onTextLayout: ed1?, onClick: ed1, composer: RuntimeComposer, changed: Int, default: Int,
    ) = composer.compose {
        ClickableText(
            text = text.text,
            modifier = if (default and 0x2 != 0) Modifier else WrappedModifier.unwrap(modifier),
            style = if (default and 0x4 != 0 || style == null) TextStyle.Default else style.style,
            softWrap = default and 0x8 != 0 || softWrap,
            overflow = if (default and 0x10 != 0) TextOverflow.Clip else textOverflow(overflow),
            maxLines = if (default and 0x20 != 0) Int.MAX_VALUE else maxLines,
            onTextLayout = { if (default and 0x40 == 0) onTextLayout?.invoke(it) },
            onClick = { onClick(it) },
        )
    }

    /** ui-text's overflow by its value: 2 an ellipsis, 3 visible, else clipped. */
    private fun textOverflow(value: Int): TextOverflow = when (value) {
        2 -> TextOverflow.Ellipsis
        3 -> TextOverflow.Visible
        else -> TextOverflow.Clip
    }
}
