@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package unnamed

import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.ScopeUpdateScope

/** What endRestartGroup gives: the block to run when the group recomposes. */
class ScopeUpdateRecord(private val scope: ScopeUpdateScope) : ScopeUpdateScope by scope {
    @JvmField
    var invalidateBlock: Any? = null

    fun install() {
        @Suppress("UNCHECKED_CAST")
        val block = invalidateBlock as (Any?, Any?) -> Any?
        scope.updateScope { composer, changed -> block(Composer.of(composer), changed) }
    }
}

/** The composition locals the decompiled code reads, by the keys it names them with. */
object CompositionLocals {
    /** The Compose local a key stands for: the local itself, or the one a key object holds. */
    @JvmStatic
    fun of(key: Any?): CompositionLocal<*> = when (key) {
        is CompositionLocal<*> -> key
        is CompositionKey -> key.local
        else -> throw IllegalArgumentException("Not a composition local: $key")
    }
}

/** A composition local, as the decompiled code keys it. */
open class CompositionKey(@JvmField val local: CompositionLocal<*>)

/** The composition locals in effect at a node. */
interface LocalsMap

interface ValueSource

interface SemanticsConfig


/** Makes a layout node. */
fun interface NodeFactory : () -> Any? {
    companion object {
        /** Makes Compose UI's layout nodes. */
        @JvmField
        val LAYOUT_NODE: NodeFactory = LayoutNodes.FACTORY
    }
}

/** Sets a value on a node: invoke(node, value). */
interface NodeSetter : (Any?, Any?) -> Any?

object RememberSentinel {
    @JvmField
    val EMPTY: Any? = androidx.compose.runtime.Composer.Empty
}

object ComposerConstants {
    @JvmField
    val empty: Any? = androidx.compose.runtime.Composer.Empty
}

typealias SentinelValue = Any

object NodeUpdater {
    /** Applies [setter] with [value] to the node being composed, when the value changed. */
    @JvmStatic
    fun set(composer: Composer, setter: NodeSetter, value: Any?) {
        composer.sync()
        if (composer.real.inserting || composer.real.rememberedValue() != value) {
            if (!composer.real.inserting) composer.real.updateRememberedValue(value)
            composer.real.apply<Any?, Any?>(value) { v -> setter.invoke(this, v) }
        }
    }

    /** The node's setup is done; nothing is deferred. */
    @JvmStatic
    fun finishSetup(composer: Composer) = composer.sync()

    @JvmStatic
    fun reconcile(composer: Composer) = composer.sync()

    @JvmStatic
    fun flush(composer: Composer) = composer.sync()
}
