/*
 * One function object whose kind byte picks among unrelated callbacks: Glance and lazy-list
 * helpers, layout and text node updates, text formatters, setting and state toggles, and Koin
 * module bodies that register the HTTP stack and an app service. invoke casts the argument to the
 * type that kind expects, so a wrong argument type throws ClassCastException. Kind 25 includes a
 * module built by kind 26, so the two run as a pair; several kinds only check the cast and return
 * Unit.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package unnamed

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.glance.GlanceModifier
import androidx.glance.appwidget.lazy.LazyListScope
import androidx.glance.appwidget.lazy.LazyVerticalGridScope
import io.ktor.client.HttpClient
import io.ktor.client.call.HttpClientCall
import io.ktor.client.engine.HttpClientEngineFactory
import io.ktor.client.plugins.api.ClientPluginBuilder
import io.ktor.utils.io.ByteReadChannel
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.KoinDefinition
import org.koin.core.module.Module

class DispatchFunction(val kind: Byte) : ObjectFunction {

    override fun invoke(argument: Any?): Any? {
        return when (kind.toInt()) {

            // The Glance predicate of kind 0 tests for no modifier kind here.
            0 -> (argument as GlanceModifier.Element).let { false }

            // The index is ignored and every item gets LazyListScope.UnspecifiedItemId; kind 2
            // does the same for grids.
            1 -> (argument as Int).let { LazyListScope.UnspecifiedItemId }

            2 -> (argument as Int).let { LazyVerticalGridScope.UnspecifiedItemId }

            3 -> {
                // The nullable cast lets null through and the value is otherwise unused; kinds 4,
                // 5, 14 and 24 follow the same pattern.
                argument as ColorTokens?
                Unit
            }

            4 -> {
                argument as List<*>?
                Unit
            }

            5 -> {
                argument as ApplicationInfo2?
                Unit
            }

            6 -> {
                val config = argument as SemanticsConfig
                // walk the context wrappers until an Activity is found
                var context = NodeLocals.currentValueOf(config, CompositionLocals.ACTIVITY_KEY) as Context?
                var activity: Activity? = null
                // A null or non-wrapper context ends the loop at once and yields null; an Activity
                // is itself a ContextWrapper, so it is caught inside the loop.
                while (context is ContextWrapper) {
                    if (context is Activity) {
                        activity = context
                        break
                    }
                    context = context.baseContext
                }
                activity
            }

            // Kinds 7 to 10 and 20 are library lambdas that run nothing here.
            7 -> (argument as ByteReadChannel).let { Unit }

            8 -> (argument as ClientPluginBuilder<*>).let { Unit }

            9 -> (argument as HttpClientCall).let { Unit }

            10 -> (argument as ByteReadChannel).let { Unit }

            11 -> {
                val node = argument as TextCompositor
                // Nothing happens for a detached node or a disposed owner.
                if (node.isAttached()) {
                    val owner = node.owner
                    if (!owner.isDisposed) {
                        val listener = node.config.listener()
                        // Three cases: with a target the owner is only reset; with no listener its
                        // cached input, output and listener are cleared before the reset;
                        // otherwise the cache is cleared, the owner starts observing the node and
                        // only then takes the listener.
                        if (node.config.target() != null) {
                            owner.reset()
                        } else if (listener == null) {
                            owner.lastInput = null
                            owner.lastOutput = null
                            owner.listener = null
                            owner.reset()
                        } else {
                            owner.lastInput = null
                            owner.lastOutput = null
                            owner.observe(node, 9223372034707292159L, 0L)
                            owner.listener = listener
                        }
                    }
                }
                Unit
            }

            12 -> {
                val node = argument as TextCompositor
                if (node.isAttached()) {
                    val key = node.key
                    // A node without a key, or whose key has no entry in observers, changes
                    // nothing; a found entry is dropped from both owner collections, then released
                    // and disposed, in that order.
                    if (key != null) {
                        val owner = node.owner
                        val observers = owner.observers
                        var entry: ObserverEntry? = null
                        if (observers != null) {
                            entry = observers.remove(key) as ObserverEntry?
                        }
                        if (entry != null) {
                            owner.observedKeys?.remove(key)
                            owner.release(entry)
                            entry.dispose()
                        }
                    }
                }
                Unit
            }

            13 -> {
                argument.let { Unit }
                Unit
            }

            14 -> {
                argument as Long?
                Unit
            }

            15 -> {
                argument as SheetState?
                true
            }

            16 -> {
                (argument as SettingsStore).set(SettingKeys.TOGGLE, true)
                Unit
            }

            17 -> {
                (argument as SettingsStore).set(SettingKeys.MARKER, Unit)
                Unit
            }

            18 -> {
                val info = argument as ParagraphInfo
                // Yields a half-open range label, for example start 2 and end 7 give "[2, 7)".
                Texts.concat("[", info.startIndex, ", ", info.endIndex, ")")
            }

            19 -> {
                val entry = argument as Map.Entry<*, *>
                val raw = entry.value
                // Byte arrays are joined with ", " and other values use toString, so an entry
                // whose key is named mode with value 3 becomes "  mode = 3".
                val s = if (raw is ByteArray) ByteHelpers.joinToString(raw, ", ", null, 56)
                        else entry.value.toString()
                "  " + (entry.key as FlowTransform).name + " = " + s
            }

            20 -> argument.let { Unit }

            21 -> {
                val state = argument as ToggleState
                // Marks the state active and clears pending in one step.
                state.active = true
                state.pending = false
                Unit
            }

            22 -> {
                ContractKey(argument as ServiceContract)
            }

            23 -> Unit

            24 -> {
                argument as SettingsStore?
                Unit
            }

            25 -> {
                val module = argument as Module
                // The module from kind 26 is included first, with createdAtStart passed as false.
                module.includes(org.koin.dsl.module(false, DispatchFunction(26) as Module.() -> Unit))
                val singleton = Kind.Singleton
                val emptyTypes = EmptyItems.INSTANCE

                // Each block below registers a root-scope singleton for one type, whose instance
                // comes from a ProviderHolder of the given kind, and marks it for eager creation
                // only when the module was built with createdAtStart.
                val engineProvider = ProviderHolder(9)
                val engineFactory = KoinFactories.createSingle(
                    BeanDefinition(ScopeRegistry.rootScopeQualifier, ClassRefs.of(HttpClientEngineFactory::class.java), null, engineProvider, singleton, emptyTypes),
                    module
                )
                if (module._createdAtStart) module.prepareForCreationAtStart(engineFactory)
                KoinDefinition(module, engineFactory)

                val settingsProvider = ProviderHolder(10)
                val settingsFactory = KoinFactories.createSingle(
                    BeanDefinition(ScopeRegistry.rootScopeQualifier, ClassRefs.of(HttpSettings::class.java), null, settingsProvider, singleton, emptyTypes),
                    module
                )
                if (module._createdAtStart) module.prepareForCreationAtStart(settingsFactory)
                KoinDefinition(module, settingsFactory)

                val clientProvider = ProviderHolder(11)
                val clientFactory = KoinFactories.createSingle(
                    BeanDefinition(ScopeRegistry.rootScopeQualifier, ClassRefs.of(HttpClient::class.java), null, clientProvider, singleton, emptyTypes),
                    module
                )
                if (module._createdAtStart) module.prepareForCreationAtStart(clientFactory)
                KoinDefinition(module, clientFactory)

                // The named qualifier keeps this second HttpClient singleton apart from the
                // unqualified one registered just above, so both can be resolved.
                val refreshQualifier = org.koin.core.qualifier.named("refresh_token InVi =>")
                val refreshProvider = ProviderHolder(12)
                val refreshFactory = KoinFactories.createSingle(
                    BeanDefinition(ScopeRegistry.rootScopeQualifier, ClassRefs.of(HttpClient::class.java), refreshQualifier, refreshProvider, singleton, emptyTypes),
                    module
                )
                if (module._createdAtStart) module.prepareForCreationAtStart(refreshFactory)
                KoinDefinition(module, refreshFactory)
                Unit
            }

            26 -> {
                val module = argument as Module
                val serviceProvider = ProviderHolder(13)
                // Registers AppService as an unqualified root-scope singleton; the returned
                // KoinDefinition is not kept.
                val serviceFactory = KoinFactories.createSingle(
                    BeanDefinition(ScopeRegistry.rootScopeQualifier, ClassRefs.of(AppService::class.java), null, serviceProvider, Kind.Singleton, EmptyItems.INSTANCE),
                    module
                )
                if (module._createdAtStart) module.prepareForCreationAtStart(serviceFactory)
                KoinDefinition(module, serviceFactory)
                Unit
            }

            27 -> {
                (argument as ActionHolder).action?.invoke()
                Unit
            }

            28 -> {
                val coordinator = argument as CoordinatorNode
                val layoutNode = coordinator.layoutNode
                try {
                    // The layer is updated only for a valid coordinator; any throwable is first
                    // reported to the owning layout node.
                    if (coordinator.isValid()) coordinator.updateLayer(true)
                    Unit
                } catch (e: Throwable) {
                    layoutNode.reportError(e)
                    throw NullPointerException()
                }
            }

            else -> {
                // Fallback for every kind above 28: invalidates the coordinator's layer if it has
                // one.
                val layer = (argument as CoordinatorNode).layer
                if (layer != null) (layer as RenderLayer).invalidate()
                Unit
            }
        }
    }
}
