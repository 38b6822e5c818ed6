package unnamed

import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.CompositionLocalConsumerModifierNode
import androidx.compose.ui.node.PointerInputModifierNode
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalViewConfiguration

/** The composition locals a layout node takes its settings from. */
object LayoutKeys {
    @JvmField val DENSITY: CompositionLocal<*> = LocalDensity
    @JvmField val LAYOUT_DIRECTION: CompositionLocal<*> = LocalLayoutDirection
    @JvmField val VIEW_CONFIGURATION: CompositionLocal<*> = LocalViewConfiguration
}

object LocalReader {
    /** The value of [local] in [locals]. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun read(locals: Any?, local: CompositionLocal<*>): Any? = (locals as CompositionLocalMap).get(local as CompositionLocal<Any?>)
}

object ModifierNodes {
    /** Tells a pointer-input node the layout direction changed, as a density change. */
    @JvmStatic
    fun onLayoutDirectionChange(node: Modifier.Node) {
        (node as? PointerInputModifierNode)?.onDensityChange()
    }

    /** Whether the node reads composition locals. */
    @JvmStatic
    fun isLocalConsumer(node: Modifier.Node): Boolean = node is CompositionLocalConsumerModifierNode
}

/** A stack of modifier nodes. */
class NodeVector(nodes: Array<Modifier.Node?>) {
    @JvmField
    val vector = ArrayList<Modifier.Node?>(nodes.size)

    fun add(node: Modifier.Node?) {
        vector.add(node)
    }
}

object VectorOps {
    /** The last node pushed, removed; null when there is none. */
    @JvmStatic
    fun pop(stack: NodeVector?): Modifier.Node? =
        if (stack == null || stack.vector.size == 0) null else stack.vector.removeAt(stack.vector.size - 1)
}
