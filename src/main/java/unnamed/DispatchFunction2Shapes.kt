package unnamed

import android.view.View
import android.view.ViewParent
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.input.InputMode
import kotlinx.coroutines.DisposableHandle
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.StringQualifier
import org.koin.core.registry.ScopeRegistry
import org.koin.core.scope.Scope
import kotlin.reflect.KClass

/*
 * What DispatchFunction2's kinds work with. Its Koin kinds (4, 5, 6, 17, 18 and the rest) are module
 * declarations: AppModule (kind 17) and AppModuleHolder (kind 4) pass it to Koin's module().
 */

/** Koin's module() for a DispatchFunction2 kind that declares a module. */
@Suppress("UNCHECKED_CAST")
fun module(createdAtStart: Boolean, moduleDeclaration: DispatchFunction2): Module =
    org.koin.dsl.module(createdAtStart, moduleDeclaration as Module.() -> Unit)

/** Koin's root scope, where the module kinds declare their singletons. */
val ScopeRegistry.Companion.rootScopeQualifier: StringQualifier
    get() = StringQualifier("_root_")

object KoinHelpers {
    /** A singleton factory for [definition], indexed in [module]. */
    fun createSingleFactory(definition: org.koin.core.definition.BeanDefinition<*>, module: Module): org.koin.core.instance.SingleInstanceFactory<*> =
        KoinFactories.createSingle(definition, module)
}

/** The services the module kinds declare. */
class PrimaryService

class SupportService

class BaseService

class ExtraService

class NestedService

class FeatureService

/** Definitions of AppModuleHolder's services: 20 the primary service, 21 and 24 the shared one, 22 the startup service, 23 the support one. */
class AppDefinitions(private val kind: Byte) : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any = when (kind.toInt()) {
        20 -> PrimaryService()
        22 -> AppStartupService()
        23 -> SupportService()
        else -> SharedService()
    }
}

/** Definitions of AppModule's services: 18 the base service, 19 the extra one, 20 the nested one. */
class ServiceDefinitions(private val kind: Byte) : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any = when (kind.toInt()) {
        18 -> BaseService()
        19 -> ExtraService()
        else -> NestedService()
    }
}

/** The definition of the feature service (kind 16). */
class FeatureDefinitions(private val kind: Byte) : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any = FeatureService()
}

/** The modules that AppModuleHolder (19) and the feature kind (0) include: they declare nothing of their own. */
class FeatureModules(private val kind: Byte) : (Module) -> Unit {
    override fun invoke(module: Module) = Unit
}

@Suppress("UnusedReceiverParameter")
operator fun AppModules.invoke(kind: Byte): FeatureModules = FeatureModules(kind)

/** A Koin definition's type (kind 2 gives its full name). */
typealias DefinitionType = KClass<*>

/** Kind 0: a layout's properties, set by key from the layout's packed size. */
interface LayoutPropertyScope {
    fun put(key: String, value: Any)

    fun layoutInfo(): PackedLayoutInfo
}

/** A layout's size packed in a Long: width in the upper 32 bits, height in the lower. */
interface PackedLayoutInfo {
    fun packedSize(): Long
}

object PropertyKeys {
    const val primaryKey = "primary"
    const val secondaryKey = "secondary"

    /** ActionDispatcher's kind 4 turns this flag on; kind 21 sets the clear action. */
    const val key = "key"
    const val CLEAR_ACTION = "clearAction"
}

/** Kinds 1 and 16: a drawing scope they draw nothing in. */
interface RenderScope

/** Kind 8: a handle whose resource is released by dispose(). */
typealias ResourceHandle = DisposableHandle
typealias ResourceHandleImpl = DisposableHandle

/** Kind 11: the input mode of a device: touch, or keys on a television. */
object StandardMode {
    val value = InputMode.Touch
}

object TelevisionMode {
    val value = InputMode.Keyboard
}

/** Kinds 12 and 14: a receiver holding one value. */
interface PropertyReceiver {
    var value: Int
}

object ReceiverUtils {
    fun setValue(receiver: PropertyReceiver, value: Int) {
        receiver.value = value
    }
}

/**
 * Kind 15: a node of the semantics tree, which stays active until it is detached; it adds the
 * properties its [semantics] block sets (ParentSemanticsElement makes it).
 */
open class ParentSemanticsNode : androidx.compose.ui.Modifier.Node(), androidx.compose.ui.node.SemanticsModifierNode {
    lateinit var semantics: SemanticsBlock

    override fun androidx.compose.ui.semantics.SemanticsPropertyReceiver.applySemantics() {
        semantics()
    }
}

/** A block setting semantics properties. */
typealias SemanticsBlock = androidx.compose.ui.semantics.SemanticsPropertyReceiver.() -> Unit

abstract class TrackedNode : ModifierNode() {
    var active = true
}

/** The owner, the view holding the composition, draws again. */
fun NodeOwner.requestUpdate() {
    (this as View).invalidate()
}

/** Kind 20: a node of the UI tree; a layout node can be deactivated. */
interface UiTreeNode

/**
 * Compose UI's layout node, internal to Compose UI, under the name the package's files give it: Kotlin
 * resolves a visible class of the package before an imported invisible one, so this keeps their
 * `LayoutNode` (imported or not) Compose's.
 */
@Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
internal typealias LayoutNode = androidx.compose.ui.node.LayoutNode

fun Checks.illegalState(message: String): Nothing = throw IllegalStateException(message)

/** Kind 21: a modifier element, and the kind the test leaves out. */
interface ComposeElement

interface ExcludedElement : ComposeElement

/** Kind 28: the element the search looks for. */
interface MatchingElement : ContextElement

/** Kind 22: the view a node is shown in, walked up to the nearest view carrying a tag. */
class ViewHolderRef(@JvmField val view: View?)

object ViewLocals {
    @JvmField
    val localView = staticCompositionLocalOf<ViewHolderRef> { ViewHolderRef(null) }
}

object ViewUtils {
    fun parentOf(view: View): ViewParent? = view.parent
}
