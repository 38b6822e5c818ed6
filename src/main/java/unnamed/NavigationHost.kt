@file:OptIn(androidx.compose.animation.ExperimentalSharedTransitionApi::class)

package unnamed

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionLayout
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.LocalSaveableStateRegistry
import androidx.compose.runtime.saveable.SaveableStateRegistry
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import com.priroro.ui.navigation.HomeRoute
import com.priroro.ui.navigation.RegistrationRoute
import com.priroro.ui.navigation.SplashRoute
import io.ktor.client.HttpClient
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope
import org.koin.java.KoinJavaComponent
import androidx.compose.runtime.Composer as RuntimeComposer

/*
 * The navigation host MainActivity shows: a back stack of routes, the registry that maps each
 * route to its screen (RouteScreenContent), and the display of the top route.
 */

/** The routes on screen, the last one showing. */
class RouteBackStack(initial: Any) {
    val entries = mutableStateListOf(initial)

    val current: Any get() = entries.last()

    fun navigate(route: Any) {
        entries.add(route)
    }

    /** Shows [route] with nothing to go back to. */
    fun replaceAll(route: Any) {
        entries.clear()
        entries.add(route)
    }

    fun pop(): Boolean {
        if (entries.size <= 1) return false
        entries.removeAt(entries.lastIndex)
        return true
    }
}

object AppComposables {
    /** The app's root: the theme the user chose, around the navigation host from the splash route. */
    @JvmField
    val root: @Composable () -> Unit = { AppRoot() }
}

@OptIn(ExperimentalSharedTransitionApi::class)
@Composable
private fun AppRoot() {
    val backStack = remember { RouteBackStack(SplashRoute) }
    val themeKey = remember { mutableStateOf<String?>(null) }
    val scope = currentKoinScope(currentComposer, 0)
    androidx.compose.runtime.LaunchedEffect(Unit) {
        // Only a changed theme comes to the main thread, not every other preference written.
        scope.get<CallerHolderImpl>().dataStore.data.map { it[ThemeKeys.THEME_MODE] ?: "system" }.distinctUntilChanged().flowOn(AppDispatchers.io)
            .collect { themeKey.value = it }
    }
    val host = object : ComposableContent {
        override fun invoke(composer: Any?, changed: Any?): Any? {
            (composer as RuntimeComposer).compose {
                SharedTransitionLayout { RouteScreenContent(backStack, 2).invoke(this, Composer.of(currentComposer), 0) }
            }
            return Unit
        }
    }
    AppHelpers2.ThemedContent(themeKey.value, host, Composer.of(currentComposer), 0)
}

typealias TransitionScope = SharedTransitionScope

/** The Koin scope of the composition: the one provided, else the app's root scope. */
fun currentKoinScope(composer: RuntimeComposer, changed: Int): Scope = composer.compose { org.koin.compose.currentKoinScope() }

object ViewModelOwnerLocal {
    fun current(composer: RuntimeComposer): ViewModelStoreOwner? = composer.compose { LocalViewModelStoreOwner.current }
}

object UiUtils {
    /** The activity the composition is shown in. */
    fun findActivity(composer: RuntimeComposer): android.app.Activity {
        var context = composer.compose { androidx.compose.ui.platform.LocalContext.current }
        while (context is android.content.ContextWrapper) {
            if (context is android.app.Activity) return context
            context = context.baseContext
        }
        throw IllegalStateException("No activity for this composition")
    }

    fun <T> listOfItems(items: Array<T>): List<T> = items.toList()
}

/** A route's parameters: whether the user has an account on this device. */
class ParametersFactory(private val registered: Boolean) : () -> ParametersHolder {
    override fun invoke(): ParametersHolder = parametersOf(registered)
}

/** Holds a value the composition reads. */
interface ValueHolder<out T> {
    val value: T

    /** The styles of a holder whose value is a link; none by default. */
    fun getPlacement(): Placement? = null
}

class MutableValueHolder(initial: Any?) : ValueHolder<Any?> {
    private val state = mutableStateOf(initial)
    override var value: Any?
        get() = state.value
        set(value) {
            state.value = value
        }
}

object CoreFunctions {
    fun mutableStateOf(value: Any?): MutableValueHolder = MutableValueHolder(value)

    fun throwOnFailure(result: Any?) = Preconditions.throwOnFailure(result)
}

/** Moves on from a screen: 0 and 1 after login and sign-up to home, 2 after the splash to home. */
class NavigationCallback(private val navigator: RouteBackStack, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        navigator.replaceAll(HomeRoute)
        return Unit
    }
}

/** The app's analytics, which the screens tell when they open. */
typealias LaunchTracker = AnalyticsManager

/** Kind 0 reports the registration screen, 1 the splash screen. */
class TrackerBlock(private val tracker: LaunchTracker, completion: Any?, private val kind: Int) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        tracker.onScreenNavigated(if (kind == 0) "registration" else "splash")
    }
}

/** Where the routes read the session: the app-config store. */
typealias UserPreferences = AppConfigStore

typealias StartupService = AppStartupService

/** Kind 7: home opens only with a session; without one it goes to registration. */
class LaunchBlock(
    private val startupService: StartupService, private val preferences: UserPreferences, private val navigator: RouteBackStack,
    private val viewModel: Any?, completion: Any?, private val kind: Int,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        if ((preferences.readStoredValue() as String).isEmpty()) navigator.replaceAll(RegistrationRoute)
    }
}

/**
 * Kind 6: the home screen's sign-out, through the sign-out collector: the stored session and the
 * clients' tokens are cleared and registration opens.
 */
class ActionCallback(private val viewModel: Any?, private val navigator: RouteBackStack, private val preferences: UserPreferences, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        val clients = ClientSessions(KoinJavaComponent.get(HttpClient::class.java), KoinJavaComponent.get(HttpClient::class.java, refreshClientName))
        val signOut = LogoutFlowCollector(preferences, navigator.entries, DispatchHolder(clients), 4)
        ViewModelScopes.of(viewModel as androidx.lifecycle.ViewModel).launch { signOut.emit(Unit) }
        return Unit
    }
}

/* The entry decorators: each entry keeps its saved state and its own view models. */

interface EntryDecorator {
    val content: ComposableBlock
}

/** A composable block: its key and what it runs, a decorator's content wrapping an entry or a body of (composer, changed). */
class ComposableBlock(@JvmField val key: Int, @JvmField val tracked: Boolean, @JvmField val block: Any) : (Any?, Any?) -> Any? {
    override fun invoke(composer: Any?, changed: Any?): Any? = SlotCalls.invoke2(block, composer, changed)
}

class SaveableDecorator(@JvmField val onRemove: (Any?) -> Any?, override val content: ComposableBlock) : EntryDecorator

class StoreDecorator(@JvmField val onRemove: (Any?) -> Any?, override val content: ComposableBlock) : EntryDecorator

/** Kind 7 keeps an entry's saved state in [owner]'s holder; kind 12 gives it [owner]'s view model store. */
class DecoratorContent(private val owner: Any?, private val kind: Int) {
    @Composable
    fun Decorate(entry: RouteEntry, content: @Composable () -> Unit) {
        if (kind == 7) {
            (owner as StateHolderStore).holder().SaveableStateProvider(entry.key) { content() }
        } else {
            androidx.compose.runtime.CompositionLocalProvider(LocalViewModelStoreOwner provides (owner as EntryStoreOwner).ownerFor(entry.key)) { content() }
        }
    }
}

/** The saved state of the entries, kept across configuration changes. */
class StateHolderStore {
    var parentRegistry: SaveableStateRegistry? = null
    private var stateHolder: androidx.compose.runtime.saveable.SaveableStateHolder? = null

    @Composable
    fun holder(): androidx.compose.runtime.saveable.SaveableStateHolder =
        androidx.compose.runtime.saveable.rememberSaveableStateHolder().also { stateHolder = it }

    fun remove(key: Any) {
        stateHolder?.removeState(key)
    }

    companion object {
        @JvmField
        val saver: Saver<StateHolderStore, Any> = Saver(save = { 0 }, restore = { StateHolderStore() })
    }
}

typealias StateRegistry = SaveableStateRegistry

object StateRegistryLocals {
    val localRegistry = LocalSaveableStateRegistry
}

/** Kind 0: a new holder store. */
class HolderFactory(private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = StateHolderStore()
}

/** Kind 1: forgets the saved state of a removed entry. */
class HolderCallback(private val holder: StateHolderStore, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(key: Any?): Any? {
        if (key != null) holder.remove(key)
        return Unit
    }
}

object SaveableFunctions {
    @Suppress("UNCHECKED_CAST")
    fun rememberSaveable(inputs: Array<Any?>, saver: Saver<*, *>, init: () -> Any?, composer: RuntimeComposer, changed: Int): Any =
        composer.compose { rememberSaveable(*inputs, saver = saver as Saver<Any, Any>, init = { init()!! }) }

    /** The start routes: splash and registration. */
    fun addStartEntries(registry: RouteRegistry, navigator: RouteBackStack, composer: RuntimeComposer, changed: Int) {
        registry.add(SplashRoute::class.java, RouteScreenContent(navigator, 3))
        ComposeUiUtils2.RegistrationNavEntry(registry, navigator, Composer.of(composer), changed)
    }
}

object RouteEntries {
    /** The home route. */
    fun addEntries(registry: RouteRegistry, navigator: RouteBackStack, composer: RuntimeComposer, changed: Int) {
        registry.add(HomeRoute::class.java, RouteScreenContent(navigator, 0))
    }
}

object SharedRouteEntries {
    /** Routes animated with shared elements: none yet. */
    fun addSharedEntries(registry: RouteRegistry, navigator: RouteBackStack, scope: TransitionScope, composer: RuntimeComposer, changed: Int) {}
}

typealias KeyValuePair = Pair<String, Any?>

object BundleFunctions {
    fun bundleOf(vararg pairs: KeyValuePair): android.os.Bundle = androidx.core.os.bundleOf(*pairs)
}

object OwnerFunctions {
    fun defaultExtrasOf(owner: ViewModelStoreOwner): CreationExtras =
        (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty

    fun defaultFactoryOf(owner: ViewModelStoreOwner): ViewModelProvider.Factory? =
        (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
}

/** Each entry's own view model store, kept while the entry is on the back stack. */
class EntryStoreOwner(
    private val parent: ViewModelStoreOwner, private val keyHash: Any, private val arguments: android.os.Bundle,
    private val extras: CreationExtras, private val factory: ViewModelProvider.Factory?,
) {
    private val owners = HashMap<Any, ViewModelStoreOwner>()

    fun ownerFor(key: Any): ViewModelStoreOwner = owners.getOrPut(key) {
        object : ViewModelStoreOwner, HasDefaultViewModelProviderFactory {
            override val viewModelStore = androidx.lifecycle.ViewModelStore()
            override val defaultViewModelProviderFactory: ViewModelProvider.Factory =
                factory ?: ViewModelProvider.NewInstanceFactory()
            override val defaultViewModelCreationExtras: CreationExtras = extras
        }
    }

    fun clear(key: Any) {
        owners.remove(key)?.viewModelStore?.clear()
    }

    fun clearAll() {
        owners.values.forEach { it.viewModelStore.clear() }
        owners.clear()
    }
}

typealias LifecycleHost = LifecycleOwner

/** Kind 6: the entries' stores are cleared when the host is destroyed. */
class LifecycleBinding(private val owner: EntryStoreOwner, private val lifecycle: Lifecycle, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(scope: Any?): DisposableEffectResult {
        val observer = LifecycleEventObserver { _, event -> if (event == Lifecycle.Event.ON_DESTROY) owner.clearAll() }
        lifecycle.addObserver(observer)
        return object : DisposableEffectResult {
            override fun dispose() = lifecycle.removeObserver(observer)
        }
    }
}

/** Kind 3: clears a removed entry's view models. */
class StoreCleanup(private val owner: EntryStoreOwner, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(key: Any?): Any? {
        if (key != null) owner.clear(key)
        return Unit
    }
}

/** A route on screen: its key and its content. */
class RouteEntry(val key: Any, val route: Any, val content: RouteScreenContent)

/** Maps each route class to its screen. */
class RouteRegistry(private val kind: Int) {
    private val screens = LinkedHashMap<Class<*>, RouteScreenContent>()

    fun add(type: Class<*>, content: RouteScreenContent) {
        screens[type] = content
    }

    fun entryFor(route: Any): RouteEntry =
        RouteEntry(route.toString(), route, screens[route.javaClass] ?: throw IllegalStateException("No screen for route $route"))
}

/** Kind 3: the entry of a route. */
class EntryLookup(private val registry: RouteRegistry, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(route: Any?): Any? = registry.entryFor(route!!)
}

object NavigationDisplay {
    /** Shows the top route of [navigator], each entry inside [decorators]; Back pops the stack. */
    @Suppress("UNUSED_PARAMETER")
    fun display(
        navigator: RouteBackStack, modifier: Any?, alignment: Any?, onBack: Any?, decorators: List<EntryDecorator>, sceneStrategy: Any?,
        sizeTransform: Any?, transitionScope: TransitionScope, enter: (Any?) -> Any?, exit: (Any?) -> Any?, popTransition: Any?,
        entryLookup: (Any?) -> Any?, composer: RuntimeComposer, changed: Int,
    ) = composer.compose {
        androidx.activity.compose.BackHandler(enabled = navigator.entries.size > 1) { navigator.pop() }
        AnimatedContent(navigator.current, transitionSpec = { fadeIn() togetherWith fadeOut() }, label = "routes") { route ->
            val entry = entryLookup(route) as RouteEntry
            Decorated(decorators, 0, entry)
        }
    }

    @Composable
    private fun Decorated(decorators: List<EntryDecorator>, index: Int, entry: RouteEntry) {
        if (index == decorators.size) {
            entry.content.invoke(entry.route, Composer.of(currentComposer), 0)
        } else {
            (decorators[index].content.block as DecoratorContent).Decorate(entry) { Decorated(decorators, index + 1, entry) }
        }
    }
}
