@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_PARAMETER_TYPE")

package unnamed

import androidx.compose.ui.draganddrop.DragAndDropEvent
import androidx.compose.ui.draganddrop.DragAndDropModifierNode
import androidx.compose.ui.draganddrop.positionInRoot
import androidx.compose.ui.focus.focusRect
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.layout.LayoutInfo
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.node.DelegatableNode
import androidx.compose.ui.node.Owner
import androidx.compose.ui.node.TraversableNode
import androidx.compose.ui.node.requireLayoutNode
import androidx.compose.ui.node.requireOwner

/*
 * Compose UI's key and drag-and-drop pieces under the names a dismissing key handler and a drop target
 * search (DispatchFunction3) give them.
 */

/** What a key press can dismiss: a popup or menu while it shows. */
interface DismissController {
    fun isShowing(): Boolean

    fun dismiss()
}

object KeyEventInfo {
    /** The event's type as Compose numbers it: 2 a key down, 1 a key up, 0 any other. */
    @JvmStatic
    fun typeOf(event: android.view.KeyEvent): Int = when (event.action) {
        android.view.KeyEvent.ACTION_DOWN -> 2
        android.view.KeyEvent.ACTION_UP -> 1
        else -> 0
    }
}

object KeyCodes {
    /** The key of an Android key code, as its packed value. */
    @JvmStatic
    fun fromKeyCode(keyCode: Int): Long = Key(keyCode).keyCode
}

object KeyIds {
    /** The key that dismisses: Escape. */
    @JvmField
    val DISMISS_KEY: Long = Key.Escape.keyCode

    @JvmStatic
    fun matches(key: Long, other: Long): Boolean = key == other
}

object NodeOwners {
    /** The owner of the layout [node] is attached to. */
    @JvmStatic
    fun requireOwner(node: DelegatableNode): Owner = node.requireOwner()
}

object DropEvents {
    /** Where a drop event is, in the root's coordinates (packed x high, y low). */
    @JvmStatic
    fun positionOf(event: DragAndDropEvent): Long = event.positionInRoot.packed
}

object NodeBounds {
    /** Whether the attached [node]'s bounds in the root hold [positionInRoot] (packed x high, y low). */
    @JvmStatic
    fun containsPoint(node: DragAndDropModifierNode, positionInRoot: Long): Boolean {
        if (!node.node.isAttached) return false
        val coordinates = (node.requireLayoutNode() as LayoutInfo).coordinates
        if (!coordinates.isAttached) return false
        val topLeft = coordinates.positionInRoot()
        val point = positionInRoot.toOffset()
        return point.x in topLeft.x..topLeft.x + coordinates.size.width &&
            point.y in topLeft.y..topLeft.y + coordinates.size.height
    }
}

/** What a descendant traversal does next. */
object TraversalDecision {
    @JvmField
    val ContinueTraversal = TraversableNode.Companion.TraverseDescendantsAction.ContinueTraversal

    @JvmField
    val CancelTraversal = TraversableNode.Companion.TraverseDescendantsAction.CancelTraversal
}

object FocusRects {
    /** The focus target's bounds in the root, as left, top, right and bottom. */
    @JvmStatic
    fun h(node: androidx.compose.ui.focus.FocusTargetNode): ColorValue =
        node.focusRect().let { ColorValue(it.left, it.top, it.right, it.bottom) }
}

/** A key ([b]'s `h`) an item sorts by, and what it belongs to ([l]); -1 sorts an unkeyed, unowned item first. */
class fl3(@JvmField val b: SortKey, @JvmField val l: Any?)

/** A float key. */
fun interface SortKey {
    fun h(): Float
}

/** An entry sorted by its number. */
class SortEntry(@JvmField val a: Int?)

