/*
 * Routes a single-argument call by the kind byte fixed at construction, so one class serves many
 * small callbacks: Koin module declarations, Ktor client setup steps, layout, semantics and
 * view-tree lambdas, and plain type checks. invoke casts its argument to the type each kind
 * expects and returns a value or Unit, and a wrong argument type throws ClassCastException. Some
 * Koin kinds build further modules from other DispatchFunction2 instances: kind 5 pulls in kind 6,
 * and kind 17 pulls in kind 18. Kinds 0 to 28 have their own branches, and every other value falls
 * to the final Koin branch.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import android.content.Context
import android.view.View
import android.view.ViewParent

import io.ktor.client.plugins.BodyProgress
import io.ktor.client.plugins.api.ClientPluginBuilder
import io.ktor.client.plugins.auth.providers.BearerAuthConfig
import io.ktor.client.plugins.contentnegotiation.ContentNegotiationConfig
import io.ktor.http.ContentType
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.http.HttpMethod
import org.koin.ext.getFullName
import io.ktor.serialization.Configuration
import io.ktor.serialization.ContentConverter

import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.KoinDefinition
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.module.Module
import org.koin.core.qualifier.StringQualifier
import org.koin.core.registry.ScopeRegistry
import org.koin.dsl.module

/**
 * kind is the only state and is read only by invoke, so two instances with the same kind behave
 * alike.
 */
class DispatchFunction2(val kind: Byte) : Function1<Any?, Any?> {
	override operator fun invoke(p1: Any?): Any? {
		when (kind.toInt()) {
			0 -> {
				val scope = p1 as LayoutPropertyScope
				// Stores the upper 32 bits of the packed size as the primary value; for example, a
				// packed value of 0x0000006400000032 gives 100. The secondary value is always
				// reset to 0.
				scope.put(PropertyKeys.primaryKey, (scope.layoutInfo().packedSize() shr 32).toInt())
				scope.put(PropertyKeys.secondaryKey, 0.0f)
				return Unit
			}
			1 -> {
				// Kinds 1 and 16 only check the argument type.
				p1 as RenderScope
				return Unit
			}
			2 -> {
				return (p1 as DefinitionType).getFullName()
			}
			3 -> {
				// Any request builder of the right type yields true.
				return (p1 as HttpRequestBuilder).let { true }
			}
			4 -> {
				val koinModule = p1 as Module
				// Includes the module declared by AppModules(19), then adds a PrimaryService
				// singleton bound in the root scope with no qualifier.
				koinModule.includes(module(moduleDeclaration = AppModules(19.toByte()) as Module.() -> Unit))
				val definition = AppDefinitions(20.toByte())
				val rootScopeQualifier: StringQualifier = ScopeRegistry.rootScopeQualifier
				val kind = Kind.Singleton
				val factory: SingleInstanceFactory<*> = KoinHelpers.createSingleFactory(
					BeanDefinition(rootScopeQualifier, PrimaryService::class, null, definition, kind, emptyList()),
					koinModule
				)
				// The singleton is queued for eager creation only when the module itself is marked
				// createdAtStart.
				if (koinModule._createdAtStart) {
					koinModule.prepareForCreationAtStart(factory)
				}
				KoinDefinition(koinModule, factory)
				return Unit
			}
			5 -> {
				val koinModule = p1 as Module
				// Includes kind 6's module, which also declares a SharedService singleton, so two
				// SharedService definitions come in with this one.
				koinModule.includes(module(moduleDeclaration = DispatchFunction2(6.toByte()) as Module.() -> Unit))
				val definition = AppDefinitions(21.toByte())
				val rootScopeQualifier: StringQualifier = ScopeRegistry.rootScopeQualifier
				val kind = Kind.Singleton
				val factory: SingleInstanceFactory<*> = KoinHelpers.createSingleFactory(
					BeanDefinition(rootScopeQualifier, SharedService::class, null, definition, kind, emptyList()),
					koinModule
				)
				if (koinModule._createdAtStart) {
					koinModule.prepareForCreationAtStart(factory)
				}
				KoinDefinition(koinModule, factory)
				return Unit
			}
			6 -> {
				val koinModule = p1 as Module
				val definition1 = AppDefinitions(22.toByte())
				val companion = ScopeRegistry.Companion
				val rootScopeQualifier: StringQualifier = companion.rootScopeQualifier
				val kind = Kind.Singleton
				val definition = BeanDefinition(rootScopeQualifier, StartupService::class, null, definition1, kind, emptyList())
				// Created eagerly, whatever the module's own start setting is.
				val factory = SingleInstanceFactory(definition)
				// Unlike the other definitions, this factory is built directly rather than through
				// KoinHelpers and is indexed only by its primary type.
				koinModule.indexPrimaryType(factory)
				koinModule.prepareForCreationAtStart(factory)
				KoinDefinition(koinModule, factory)
				val definition2 = AppDefinitions(23.toByte())
				val rootScopeQualifier1: StringQualifier = companion.rootScopeQualifier
				val factory1: SingleInstanceFactory<*> = KoinHelpers.createSingleFactory(
					BeanDefinition(rootScopeQualifier1, SupportService::class, null, definition2, kind, emptyList()),
					koinModule
				)
				if (koinModule._createdAtStart) {
					koinModule.prepareForCreationAtStart(factory1)
				}
				KoinDefinition(koinModule, factory1)
				val definition3 = AppDefinitions(24.toByte())
				val rootScopeQualifier2: StringQualifier = companion.rootScopeQualifier
				val factory2: SingleInstanceFactory<*> = KoinHelpers.createSingleFactory(
					BeanDefinition(rootScopeQualifier2, SharedService::class, null, definition3, kind, emptyList()),
					koinModule
				)
				if (koinModule._createdAtStart) {
					koinModule.prepareForCreationAtStart(factory2)
				}
				KoinDefinition(koinModule, factory2)
				return Unit
			}
			7 -> {
				// Installs BodyProgress with an empty configuration on the plugin builder's client
				// and returns what install returns.
				return BodyProgress.install(BodyProgress.prepare {}, (p1 as ClientPluginBuilder<*>).client)
			}
			8 -> {
				((p1 as ResourceHandle) as ResourceHandleImpl).dispose()
				return Unit
			}
			9 -> {
				// Kinds 9, 10 and 27 only check that the argument is a ListenerOwner.
				p1 as ListenerOwner
				return Unit
			}
			10 -> {
				p1 as ListenerOwner
				return Unit
			}
			11 -> {
				val node = p1 as SemanticsConfig
				// Takes the Context from the node's local and returns TelevisionMode only when the
				// package manager reports the leanback feature, and StandardMode otherwise.
				val context = AppGlobals.readLocal(node, CompositionLocals.localContext) as Context
				val result: Any?
				if (!context.packageManager.hasSystemFeature("android.software.leanback")) {
					result = StandardMode.value
				} else {
					result = TelevisionMode.value
				}
				return result
			}
			12 -> {
				ReceiverUtils.setValue(p1 as PropertyReceiver, 0)
				return Unit
			}
			13 -> {
				// Returns the length of the method name, for example 3 for GET and 6 for DELETE.
				return (p1 as HttpMethod).value.length
			}
			14 -> {
				p1 as PropertyReceiver
				return Unit
			}
			15 -> {
				val parent = p1 as ParentSemanticsNode
				val node = parent as TrackedNode
				// Marks the node inactive before asking its owner to update, so the update sees
				// the new state; this branch always returns false.
				node.active = false
				NodeUtils.requireOwner(node).requestUpdate()
				return false
			}
			16 -> {
				p1 as RenderScope
				return Unit
			}
			17 -> {
				val koinModule = p1 as Module
				// Sets the shared flag the first time; later calls find it already true and leave
				// it unchanged.
				if (!AppGlobals.initialized) {
					AppGlobals.initialized = true
				}
				// Kind 18's module adds NestedService, and this module then declares BaseService
				// and ExtraService from ServiceDefinitions(18) and ServiceDefinitions(19).
				koinModule.includes(module(moduleDeclaration = DispatchFunction2(18.toByte()) as Module.() -> Unit))
				val definition1 = ServiceDefinitions(18.toByte())
				val companion = ScopeRegistry.Companion
				val rootScopeQualifier: StringQualifier = companion.rootScopeQualifier
				val kind = Kind.Singleton
				val factory: SingleInstanceFactory<*> = KoinHelpers.createSingleFactory(
					BeanDefinition(rootScopeQualifier, BaseService::class, null, definition1, kind, emptyList()),
					koinModule
				)
				if (koinModule._createdAtStart) {
					koinModule.prepareForCreationAtStart(factory)
				}
				KoinDefinition(koinModule, factory)
				val definition2 = ServiceDefinitions(19.toByte())
				val rootScopeQualifier1: StringQualifier = companion.rootScopeQualifier
				val factory1: SingleInstanceFactory<*> = KoinHelpers.createSingleFactory(
					BeanDefinition(rootScopeQualifier1, ExtraService::class, null, definition2, kind, emptyList()),
					koinModule
				)
				if (koinModule._createdAtStart) {
					koinModule.prepareForCreationAtStart(factory1)
				}
				KoinDefinition(koinModule, factory1)
				return Unit
			}
			18 -> {
				val koinModule = p1 as Module
				val definition = ServiceDefinitions(20.toByte())
				val rootScopeQualifier: StringQualifier = ScopeRegistry.rootScopeQualifier
				val kind = Kind.Singleton
				val factory: SingleInstanceFactory<*> = KoinHelpers.createSingleFactory(
					BeanDefinition(rootScopeQualifier, NestedService::class, null, definition, kind, emptyList()),
					koinModule
				)
				if (koinModule._createdAtStart) {
					koinModule.prepareForCreationAtStart(factory)
				}
				KoinDefinition(koinModule, factory)
				return Unit
			}
			19 -> {
				p1 as Long
				return Unit
			}
			20 -> {
				val node = p1 as UiTreeNode
				val layoutNode = node as? LayoutNode
				// Only a deactivated LayoutNode is reported through Checks.illegalState, with the
				// node in the message; any other UiTreeNode passes.
				if (layoutNode != null && layoutNode.isDeactivated) {
					Checks.illegalState("Apply is called on deactivated node " + node)
				}
				return Unit
			}
			21 -> {
				// True for every element except an ExcludedElement.
				return (p1 as ComposeElement) !is ExcludedElement
			}
			22 -> {
				val node = p1 as SemanticsConfig
				var view: View? = (AppGlobals.readLocal(node, ViewLocals.localView) as ViewHolderRef).view
				var tagValue: Any? = null
				// Walk up the view tree until a view carries the tag.
				while (view != null) {
					// Looks up a fixed tag key, nearest view first, and the first non-null tag
					// becomes the result.
					val tag = view.getTag(2131297216)
					if (tag != null) {
						tagValue = tag
						break
					}
					val parent: ViewParent? = ViewUtils.parentOf(view)
					// A parent that is null or is not a View ends the walk, which leaves null when
					// no view in the chain had the tag.
					if (parent is View) {
						view = parent
						continue
					}
					view = null
				}
				return tagValue
			}
			23 -> {
				return (p1 as ContentConverter).let { Unit }
			}
			24 -> {
				// Kinds 24 and 25 delegate to ConverterRegistrations, and kind 25 passes the
				// argument untyped.
				return ConverterRegistrations.installOn(p1 as ClientPluginBuilder<*>)
			}
			25 -> {
				return ConverterRegistrations.converterText(p1)
			}
			26 -> {
				return ContentType.parse(p1 as String)
			}
			27 -> {
				p1 as ListenerOwner
				return Unit
			}
			28 -> {
				val element = p1 as ContextElement
				// Returns the element when it is a MatchingElement and null otherwise.
				return if (element is MatchingElement) element else null
			}
			else -> {
				// Reached for kinds from 29 to 127 and for negative kinds. Includes
				// FeatureModules(0) and declares a FeatureService singleton from
				// FeatureDefinitions(16).
				val koinModule = p1 as Module
				koinModule.includes(module(moduleDeclaration = FeatureModules(0.toByte()) as Module.() -> Unit))
				val definition = FeatureDefinitions(16.toByte())
				val rootScopeQualifier: StringQualifier = ScopeRegistry.rootScopeQualifier
				val kind = Kind.Singleton
				val factory: SingleInstanceFactory<*> = KoinHelpers.createSingleFactory(
					BeanDefinition(rootScopeQualifier, FeatureService::class, null, definition, kind, emptyList()),
					koinModule
				)
				if (koinModule._createdAtStart) {
					koinModule.prepareForCreationAtStart(factory)
				}
				KoinDefinition(koinModule, factory)
				return Unit
			}
		}
	}
}
