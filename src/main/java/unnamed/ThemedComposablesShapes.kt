@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import android.content.Context
import android.graphics.Rect as AndroidRect
import android.graphics.drawable.Drawable
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.contextmenu.ContextMenuColumn
import androidx.compose.foundation.contextmenu.ContextMenuItem
import androidx.compose.foundation.contextmenu.ContextMenuPopupPositionProvider
import androidx.compose.foundation.contextmenu.computeContextMenuColors
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.Composer as RuntimeComposer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.asAndroidColorFilter
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.round
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupPositionProvider
import androidx.compose.ui.window.SecureFlagPolicy

/*
 * The text context menu ThemedComposables draws: a session (OverlayState), data providers for the platform's
 * floating toolbar (OverlayHost) and for the dropdown popup (OverlayAnchor), the popup's positioners, the
 * theme-attribute icon's painter and tint, and the provider content finds the menu through (TextMenus).
 * The menu's data is ComposeUiUtils2Shapes' py3: its items (TextMenuItem) and separators (bz3).
 */

/** A text context menu's session: the menu open now, until close() closes it. */
interface OverlayState {
    fun close()
}

/** What the platform's floating toolbar shows ([data]) and the bounds, in the window, of the content it is for. */
interface OverlayHost {
    fun data(): py3

    fun contentBounds(): Rect
}

/** What the dropdown menu shows ([data]) and where it opens in the coordinates given. */
interface OverlayAnchor {
    fun data(): py3

    fun position(coordinates: LayoutCoordinates): Offset
}

/** A function of no argument. */
interface NoArgFunction : Callback0

/** A function of one argument. */
interface SingleArgFunction : ObjectFunction

/** An item of a text context menu: its label, the theme attribute of its icon (0: none) and what a click does. */
class TextMenuItem(@JvmField val label: String, @JvmField val leadingIcon: Int, @JvmField val onClick: (OverlayState) -> Unit) : oy3()

/** Kind 17: the popup's dismiss request, which closes the menu's session. */
class MenuCloseAction(private val state: OverlayState, private val kind: Byte) : Action, NoArgFunction {
    override fun invoke(): Any? {
        state.close()
        return Unit
    }
}

/** Kind 10: where the dropdown opens: [anchor]'s position in the coordinates [coordinates] gives. */
class PositionCallback(private val anchor: OverlayAnchor, private val coordinates: NoArgFunction, private val kind: Byte) : () -> IntOffset {
    override fun invoke(): IntOffset = anchor.position(coordinates() as LayoutCoordinates).round()
}

/** The dropdown popup's positioner: it puts the popup where [positioner] does. */
class AnchorPositioner(private val positioner: PopupPositionProvider) : PopupPositionProvider by positioner

/** Restarts ThemedComposables.renderStyledBackground (kind 1 after its early return, kind 0 at its end). */
class StyleBackgroundLambda(private val attribute: Int, private val color: Long, private val flags: Int, private val kind: Byte) : SlotContent {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        ThemedComposables.renderStyledBackground(attribute, color, bridge(composer), flags or 1)
        return Unit
    }
}

/** Kind 4: restarts ThemedComposables.renderWithModifierState. */
class OverlayRestartLambda(
    private val state: OverlayState, private val anchor: OverlayAnchor, private val action: NoArgFunction, private val flags: Int, private val kind: Byte,
) : SlotContent {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        ThemedComposables.renderWithModifierState(state, anchor, action, bridge(composer), flags or 1)
        return Unit
    }
}

/** Kind 2: restarts ThemedComposables.renderWrapped. */
class WrappedRestartLambda(private val modifier: ComposeModifier, private val content: ComposableContent, private val flags: Int, private val kind: Byte) :
    SlotContent {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        ThemedComposables.renderWrapped(modifier, content, bridge(composer), flags or 1)
        return Unit
    }
}

/** The painter of a drawable a theme attribute names: it draws [painter]. */
class ThemeAttributes(@JvmField val painter: Painter) : Painter() {
    override val intrinsicSize: Size
        get() = painter.intrinsicSize

    override fun DrawScope.onDraw() {
        with(painter) { draw(size) }
    }
}

/** A filter tinting with [color] (Compose's packed color) in the blend mode numbered [blendMode] (5: source in): a menu icon's or the cursor handle's tint. */
class ColorLambda(color: Long, blendMode: Int) : ColorFilter(ColorFilter.tint(Color(color.toULong()), BlendMode(blendMode)).asAndroidColorFilter())

object BaseModifier {
    @JvmField
    val INSTANCE: Modifier = Modifier
}

object Dimensions {
    /** An icon's size, in dp. */
    const val STANDARD_SIZE = 24f
}

object PaintDefaults {
    @JvmField
    val DEFAULT: ContentScale = ContentScale.Fit
}

object OverlayPolicy {
    @JvmField
    val Inherit = SecureFlagPolicy.Inherit
}

object BoxLayout {
    /** A box of [modifier] with no content. */
    @JvmStatic
    fun place(modifier: Modifier, composer: RuntimeComposer, changed: Int) = composer.realComposer().compose { Box(modifier) }
}

object ComposableFactory {
    /** The composable content of [block], kept in the composition under [key]. */
    @JvmStatic
    fun composableLambda(key: Int, block: Any, composer: RuntimeComposer): ComposableContent = ComposableCache.rememberLambda(key, block, composer)
}

object Overlays {
    /** [content] in a popup that [positioner] places and whose window [properties] sets. */
    @JvmStatic
    fun popup(
        positioner: PopupPositionProvider, onDismissRequest: NoArgFunction, properties: DefaultTextStyle, content: ComposableContent,
        composer: RuntimeComposer, changed: Int, default: Int,
    ) = composer.realComposer().compose {
        Popup(positioner, { onDismissRequest() }, properties.properties) { invokeContent(content, currentComposer) }
    }
}

object ViewHosts {
    /** A platform view in the composition: the one [factory] makes (a plain view without it), brought up to date by [update]. */
    @JvmStatic
    fun hostView(factory: SingleArgFunction?, modifier: Modifier?, update: SingleArgFunction, composer: RuntimeComposer, changed: Int, default: Int) =
        composer.realComposer().compose {
            AndroidView({ context -> (factory?.invoke(context) ?: View(context)) as View }, WrappedModifier.unwrap(modifier), { view -> update(view) })
        }
}

/** The text context menu's provider, its dropdown and its toolbar. */
object TextMenus {
    /** Shows an open session's menu of [anchor]'s data, placed by the position [coordinates] gives. */
    fun interface Presenter {
        fun show(session: OverlayState, anchor: OverlayAnchor, coordinates: NoArgFunction, composer: RuntimeComposer)
    }

    /** The dropdown popup (ThemedComposables.renderWithModifierState). */
    @JvmField
    val DROPDOWN = Presenter { session, anchor, coordinates, composer ->
        ThemedComposables.renderWithModifierState(session, anchor, coordinates, bridge(composer), 0)
    }

    /** What content asks for a menu: show() opens one of an anchor's data; its session ends when closed. */
    class Provider {
        var open: Session? by mutableStateOf(null)
            private set

        fun show(anchor: OverlayAnchor): OverlayState = Session(anchor).also { open = it }

        inner class Session(@JvmField val anchor: OverlayAnchor) : OverlayState {
            override fun close() {
                if (open === this) open = null
            }
        }
    }

    @JvmField
    val LocalProvider = staticCompositionLocalOf<Provider?> { null }

    /** [content] in [modifier] with a menu [Provider] over it; the open session's menu is shown by [menu]. */
    fun provide(modifier: Modifier, menu: Presenter, content: Any?, composer: RuntimeComposer) = composer.realComposer().compose {
        val provider = remember { Provider() }
        val placed = remember { arrayOfNulls<LayoutCoordinates>(1) }
        val coordinates = remember {
            object : NoArgFunction {
                override fun invoke(): Any? = placed[0]
            }
        }
        Box(WrappedModifier.unwrap(modifier).onGloballyPositioned { placed[0] = it }, propagateMinConstraints = true) {
            CompositionLocalProvider(LocalProvider provides provider) { invokeContent(content, currentComposer) }
            provider.open?.let { session -> menu.show(session, session.anchor, coordinates, currentComposer) }
        }
    }

    /** The dropdown's items (RestartLambda kind 10): each item with its icon, the separators as lines. */
    fun dropdownItems(anchor: OverlayAnchor, session: OverlayState, composer: RuntimeComposer) = composer.realComposer().compose { DropdownItems(anchor, session) }

    @Composable
    private fun DropdownItems(anchor: OverlayAnchor, session: OverlayState) {
        val colors = computeContextMenuColors()
        ContextMenuColumn(colors) {
            for (component in anchor.data().components) {
                when (component) {
                    is bz3 -> Box(Modifier.fillMaxWidth().height(1.dp).background(colors.disabledTextColor))
                    is TextMenuItem -> ContextMenuItem(
                        label = component.label,
                        enabled = true,
                        colors = colors,
                        leadingIcon = if (component.leadingIcon == 0) null else { color ->
                            ThemedComposables.renderStyledBackground(component.leadingIcon, color.value.toLong(), bridge(currentComposer), 0)
                        },
                        onClick = { component.onClick(session) },
                    )
                }
            }
        }
    }

    /** A context menu popup at [position] in its anchor. */
    fun contextMenuPosition(position: IntOffset, anchorBounds: IntRect, windowSize: IntSize, layoutDirection: LayoutDirection, popupContentSize: IntSize) =
        ContextMenuPopupPositionProvider(position).calculatePosition(anchorBounds, windowSize, layoutDirection, popupContentSize)

    /**
     * The platform's floating toolbar over [view] with [host]'s items (ComposeWrapperLambda kind 7), each group
     * between separators divided from the next; a click runs the item, and the toolbar's end closes [session].
     * Where [context] is given (API 28 on), items show the icons their theme attributes name.
     */
    fun showToolbar(view: View, host: OverlayHost, context: Context?, session: OverlayState): ActionMode? {
        val items = host.data().components
        return view.startActionMode(object : ActionMode.Callback2() {
            override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
                var group = 0
                items.forEachIndexed { index, item ->
                    when (item) {
                        is bz3 -> group++
                        is TextMenuItem -> {
                            val added = menu.add(group, index, index, item.label)
                            if (context != null && item.leadingIcon != 0) added.icon = drawableOf(context, item.leadingIcon)
                        }
                    }
                }
                if (context != null) menu.setGroupDividerEnabled(true)
                return true
            }

            override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean = false

            override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
                (items[item.itemId] as TextMenuItem).onClick(session)
                return true
            }

            override fun onDestroyActionMode(mode: ActionMode) = session.close()

            override fun onGetContentRect(mode: ActionMode, view: View, outRect: AndroidRect) {
                val bounds = host.contentBounds()
                val location = IntArray(2).also(view::getLocationInWindow)
                outRect.set(
                    bounds.left.toInt() - location[0], bounds.top.toInt() - location[1],
                    bounds.right.toInt() - location[0], bounds.bottom.toInt() - location[1],
                )
            }
        }, ActionMode.TYPE_FLOATING)
    }

    private fun drawableOf(context: Context, attribute: Int): Drawable? {
        val attributes = context.obtainStyledAttributes(intArrayOf(attribute))
        try {
            return attributes.getDrawable(0)
        } finally {
            attributes.recycle()
        }
    }
}
