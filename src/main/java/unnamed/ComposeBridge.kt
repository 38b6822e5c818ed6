@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package unnamed

import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.ScopeUpdateScope

/** What endRestartGroup gives, under another name: the block to run when the group recomposes. */
open class RestartScope {
    @JvmField
    var updateBlock: Any? = null

    @JvmField
    var block: Any? = null
}

/** What endRestartGroup gives: the block to run when the group recomposes, set after it returns. */
class ScopeUpdateRecord(private val scope: ScopeUpdateScope) : RestartScope(), ScopeUpdateScope by scope {
    @JvmField
    var invalidateBlock: Any? = null

    /** Hands Compose a block that runs whichever restart block the caller has set by then. */
    fun install() {
        scope.updateScope { composer, changed ->
            @Suppress("UNCHECKED_CAST")
            val block = (invalidateBlock ?: updateBlock ?: block) as ((Any?, Any?) -> Any?)?
            block?.invoke(Composer.of(composer), changed)
        }
    }
}

/** The composition locals the decompiled code reads, by the keys it names them with. */
object CompositionLocals {
    /** The context, from which a node finds its activity. */
    @JvmField
    val ACTIVITY_KEY = androidx.compose.ui.platform.LocalContext

    @JvmField
    val localContext = androidx.compose.ui.platform.LocalContext

    /** A compose view's inspection tables and Android composition locals around [content]. */
    @androidx.compose.runtime.Composable
    @JvmStatic
    fun provideLocals(view: android.view.View, environment: MutableSet<androidx.compose.runtime.tooling.CompositionData>, content: SuspendFunction2) =
        ProvideViewLocals(view, environment, content)

    @JvmStatic
    fun missingLocal(name: String): Nothing = throw IllegalStateException("CompositionLocal $name not present")

    /** The Compose local a key stands for: the local itself, or the one a key object holds. */
    @JvmStatic
    fun read(key: Any?, value: Any?): Any? = if (key is CompositionKey) key.read(value) else value

    @JvmStatic
    fun of(key: Any?): CompositionLocal<*> = when (key) {
        is CompositionLocal<*> -> key
        is CompositionKey -> key.local
        else -> throw IllegalArgumentException("Not a composition local: $key")
    }
}

/** A composition local, as the decompiled code keys it. */
open class CompositionKey(@JvmField val local: CompositionLocal<*>) {
    /** A new local whose default comes from [defaultFactory]: kind 1 makes it static, any other dynamic. */
    constructor(defaultFactory: () -> Any?, kind: Byte) : this(
        if (kind.toInt() == 1) androidx.compose.runtime.staticCompositionLocalOf(defaultFactory)
        else androidx.compose.runtime.compositionLocalOf(defaultFactory = defaultFactory),
    )

    /** The value as callers read it: the local's own value, unless a key maps it. */
    open fun read(value: Any?): Any? = value

    /** The local given [value], as the sign-up form provides it. */
    @Suppress("UNCHECKED_CAST")
    fun provides(value: Any?): ProvidedValue = ProvidedValue(providesAny(value))

    /** The local's value given as [value] to the content below it. */
    @Suppress("UNCHECKED_CAST")
    open fun providesAny(value: Any?): androidx.compose.runtime.ProvidedValue<*> =
        (local as androidx.compose.runtime.ProvidableCompositionLocal<Any?>) provides value
}

/** The composition locals in effect at a node. */
interface LocalsMap

interface ValueSource

interface SemanticsConfig


/** Makes a layout node. */
fun interface NodeFactory : () -> Any? {
    companion object {
        @JvmField
        val COMPANION = this

        /** Makes Compose UI's layout nodes. */
        @JvmField
        val LAYOUT_NODE: NodeFactory = LayoutNodes.FACTORY
    }
}

/** Sets a value on a node: invoke(node, value). */
interface NodeSetter : (Any?, Any?) -> Any?

/** Compose's empty slot, as the bridge composer's rememberedValue gives it. */
object RememberSentinel {
    @JvmField
    val EMPTY: SentinelValue = EmptyMarker.EMPTY
}

object ComposerConstants {
    @JvmField
    val empty: Any? = EmptyMarker.EMPTY
}

/** A value standing for an empty slot or a default. */
open class SentinelValue

object NodeUpdater {
    /** Applies [setter] with [value] to the node being composed, when the value changed. */
    @JvmStatic
    fun set(composer: Composer, setter: NodeSetter, value: Any?) {
        composer.sync()
        if (composer.real.inserting || composer.real.rememberedValue() != value) {
            composer.real.updateRememberedValue(value)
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
