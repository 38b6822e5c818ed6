package unnamed

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.MenuItemColors
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.runtime.Composer as RuntimeComposer

/*
 * The pieces SwitchedFunction2's restart lambdas restart: a dropdown's selection callback, a menu
 * item in the dropdown's column, a text item with three actions and a field saved under a key.
 */

/** A dropdown's selection callback: the option picked. */
interface ValueCallback : ed1

/** The scope a dropdown menu lays its items out in: the menu's column. */
interface ComposeScope : ColumnScope

/** How an item's text is drawn. */
class ItemStyle(@JvmField val textStyle: TextStyle)

/** The text a field starts with before anything is saved under its key. */
class InitialState(@JvmField val text: String)

/** The item buttons of a dropdown menu, in its six colours. */
object ColoredButtons {
    /** Material 3's menu item: [content] as its text, [colors] as MenuItemColors (text, leading and trailing icon; then disabled). */
    @JvmStatic
    fun button(
        scope: ComposeScope, onClick: Action, modifier: ComposeModifier, enabled: Boolean, colors: SixLongKey,
        content: ComposableBlock, composer: RuntimeComposer, changed: Int
    ) = composer.realComposer().compose {
        DropdownMenuItem(
            text = { invokeContent(content, currentComposer) },
            onClick = { onClick() },
            modifier = modifier,
            enabled = enabled,
            colors = MenuItemColors(
                Color(colors.first.toULong()), Color(colors.second.toULong()), Color(colors.third.toULong()),
                Color(colors.fourth.toULong()), Color(colors.fifth.toULong()), Color(colors.sixth.toULong())
            )
        )
    }
}

/** A text in [style] that runs [onClick] on a tap, [onLongClick] on a long press and [onDoubleClick] on a double tap. */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ActionText(text: String, style: ItemStyle, enabled: Boolean, onClick: Action, onLongClick: Action, onDoubleClick: Action) {
    Text(
        text,
        Modifier.combinedClickable(enabled = enabled, onLongClick = { onLongClick() }, onDoubleClick = { onDoubleClick() }) { onClick() },
        style = style.textStyle
    )
}

/**
 * A one-line field whose text is saved under [storeKey], starting from [initialState]; [onDone] runs
 * when the keyboard's action is pressed, and [content] is drawn inside the field, under its text.
 */
@Composable
fun SavedField(storeKey: String, onDone: Action, modifier: Modifier, enabled: Boolean, initialState: InitialState, content: ComposableBlock) {
    var text by rememberSaveable(key = storeKey) { mutableStateOf(initialState.text) }
    BasicTextField(
        text,
        { text = it },
        modifier,
        enabled = enabled,
        keyboardActions = KeyboardActions { onDone() },
        singleLine = true,
        decorationBox = { field ->
            Box {
                invokeContent(content, currentComposer)
                field()
            }
        }
    )
}
