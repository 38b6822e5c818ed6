/*
 * Supplies the composable bodies of navigation entries as a three-argument lambda. It receives the
 * route or transition scope, the composer and the changed flags, and it returns Unit or null. Each
 * branch reads the flags to decide whether to compose or skip to the end of its group. It then
 * fetches dependencies from the current Koin scope and caches them in the composer's remembered
 * slots, rebuilding a slot only when its inputs change or the slot is still empty. Callbacks built
 * over the shared back stack are handed, together with view models resolved from the current
 * ViewModelStoreOwner, to the screen composables.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class, androidx.compose.animation.ExperimentalSharedTransitionApi::class)

package unnamed

import com.priroro.ui.navigation.HomeRoute
import com.priroro.ui.navigation.RegistrationRoute
import com.priroro.ui.navigation.SplashRoute
import org.koin.compose.currentKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.viewmodel.defaultExtras
import org.koin.viewmodel.resolveViewModel

/**
 * Screen content for the navigation entries: 0 is the home route, 1 the registration route,
 * 2 the navigation host and any other value the splash route.
 */
class RouteScreenContent(
    @JvmField val navigator: RouteBackStack,
    @JvmField val switchIndex: Byte
) : (Any?, Any?, Any?) -> Any? {
    /**
     * The result is Unit after a branch composes or skips. It is null only when a branch finds no
     * ViewModelStoreOwner and has reported that.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val navigator = this.navigator
        var result: Unit? = Unit
        // This sentinel marks a remembered slot that has never been written, so each cached value
        // is created on its first composition.
        val empty = ComposerConstants.empty
        when (switchIndex) {
            0.toByte() -> {
                p1 as HomeRoute
                // Worked flags: changed = 0x10 gives (0x10 and 0x11) == 16, so the second argument
                // is false and the composer may skip. changed = 0x11 passes 1 as the first
                // argument and true as the second.
                val changed = p3 as Int
                val composer = p2 as ComposerEngine
                // Bit 0 forces execution; the remaining bits tell whether the parameters changed.
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // The owner is read from the composition local; without one no view model can
                    // be resolved, and the error branch runs.
                    val owner = ViewModelOwnerLocal.current(composer)
                    if (owner != null) {
                        val extras = defaultExtras(owner)
                        val viewModelScope = currentKoinScope(composer, 0)
                        val viewModel = resolveViewModel(
                            HomeViewModel::class, owner.viewModelStore,
                            null, extras, null, viewModelScope, null
                        )
                        // The slot is keyed on changed(null) together with the current Koin scope,
                        // so UserPreferences is fetched again only when the scope object differs
                        // from the one seen last time.
                        val preferencesScope = currentKoinScope(composer, 0)
                        val preferencesChanged = composer.changed(null) or composer.changed(preferencesScope)
                        // rememberedValue reads slots by position. These blocks must therefore
                        // keep the same order in every composition; moving or inserting one would
                        // hand a cached value to the wrong slot.
                        var storedPreferences = composer.rememberedValue()
                        if (preferencesChanged || storedPreferences === empty) {
                            storedPreferences = preferencesScope.get<Any>(UserPreferences::class, null)
                            composer.updateRememberedValue(storedPreferences)
                        }
                        val preferences = storedPreferences as UserPreferences
                        val serviceScope = currentKoinScope(composer, 0)
                        val serviceChanged = composer.changed(null) or composer.changed(serviceScope)
                        var storedService = composer.rememberedValue()
                        if (serviceChanged || storedService === empty) {
                            storedService = serviceScope.get<Any>(StartupService::class, null)
                            composer.updateRememberedValue(storedService)
                        }
                        val startupService = storedService as StartupService
                        // The activity is used only for the back action below.
                        val activity = UiUtils.findActivity(composer)
                        val effectChanged = composer.changedInstance(startupService) or
                            composer.changedInstance(preferences) or
                            composer.changed(navigator) or
                            composer.changedInstance(viewModel)
                        var effect = composer.rememberedValue()
                        if (effectChanged || effect === empty) {
                            // The effect block captures the service, the preferences, the back
                            // stack and the view model. It is rebuilt whenever any of them changes
                            // instance, and it is passed with Unit as its key.
                            effect = LaunchBlock(startupService, preferences, navigator, viewModel, null, 7)
                            composer.updateRememberedValue(effect)
                        }
                        Effects.launchedEffect(composer, effect as (Any?, Any?) -> Any?, Unit)
                        val activityChanged = composer.changedInstance(activity)
                        var backAction = composer.rememberedValue()
                        if (activityChanged || backAction === empty) {
                            // The bound reference to moveToBackground is cached, so the same
                            // callback object is passed for as long as the activity stays the
                            // same.
                            backAction = activity::moveToBackground
                            composer.updateRememberedValue(backAction)
                        }
                        val actionChanged = composer.changedInstance(viewModel) or
                            composer.changedInstance(preferences) or
                            composer.changed(navigator)
                        var onAction = composer.rememberedValue()
                        if (actionChanged || onAction === empty) {
                            // The action callback is rebuilt when the view model, the preferences
                            // or the back stack changes.
                            onAction = ActionCallback(viewModel, navigator, preferences, 6)
                            composer.updateRememberedValue(onAction)
                        }
                        HomeUi.homeScreen(viewModel, onAction as () -> Any?, backAction as () -> Any?, composer, 8)
                    } else {
                        // If the reporter returns, the branch ends here and invoke yields null
                        // instead of Unit.
                        ErrorReporter.raise("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                        result = null
                    }
                } else {
                    // When nothing is forced or changed, the group written in the previous
                    // composition is reused unchanged.
                    composer.skipToGroupEnd()
                }
            }
            1.toByte() -> {
                p1 as RegistrationRoute
                val changed = p3 as Int
                val composer = p2 as ComposerEngine
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // UserPreferences and LaunchTracker are fetched and cached exactly as in the
                    // home branch, each keyed on its own read of the Koin scope.
                    val preferencesScope = currentKoinScope(composer, 0)
                    val preferencesChanged = composer.changed(null) or composer.changed(preferencesScope)
                    var storedPreferences = composer.rememberedValue()
                    if (preferencesChanged || storedPreferences === empty) {
                        storedPreferences = preferencesScope.get<Any>(UserPreferences::class, null)
                        composer.updateRememberedValue(storedPreferences)
                    }
                    val preferences = storedPreferences as UserPreferences
                    val trackerScope = currentKoinScope(composer, 0)
                    val trackerChanged = composer.changed(null) or composer.changed(trackerScope)
                    var storedTracker = composer.rememberedValue()
                    if (trackerChanged || storedTracker === empty) {
                        storedTracker = trackerScope.get<Any>(LaunchTracker::class, null)
                        composer.updateRememberedValue(storedTracker)
                    }
                    val tracker = storedTracker as LaunchTracker
                    val activity = UiUtils.findActivity(composer)
                    val trackerInstanceChanged = composer.changedInstance(tracker)
                    var trackerEffect = composer.rememberedValue()
                    if (trackerInstanceChanged || trackerEffect === empty) {
                        // This is the same tracker block the splash branch uses, but with 0 as its
                        // last argument instead of 1.
                        trackerEffect = TrackerBlock(tracker, null, 0)
                        composer.updateRememberedValue(trackerEffect)
                    }
                    Effects.launchedEffect(composer, trackerEffect as (Any?, Any?) -> Any?, Unit)
                    var storedState = composer.rememberedValue()
                    // The state has no key, so it is created once with null and keeps its value
                    // across recompositions.
                    if (storedState === empty) {
                        storedState = CoreFunctions.mutableStateOf(null)
                        composer.updateRememberedValue(storedState)
                    }
                    val registered: ValueHolder<*> = storedState as MutableValueHolder
                    val preferencesInstanceChanged = composer.changedInstance(preferences)
                    var checkEffect = composer.rememberedValue()
                    if (preferencesInstanceChanged || checkEffect === empty) {
                        // The check effect gets the preferences and the state holder, so it has
                        // access to the flag that gates the rest of this branch.
                        checkEffect = SuspendTask(preferences, registered, null, 28)
                        composer.updateRememberedValue(checkEffect)
                    }
                    Effects.launchedEffect(composer, checkEffect as (Any?, Any?) -> Any?, Unit)
                    // Nothing is shown until the stored registration flag is known.
                    val value = registered.value as Boolean?
                    if (value != null) {
                        val booleanValue: Boolean = value
                        // changedBoolean keys the parameters on the flag. A flip from false to
                        // true therefore produces a new ParametersFactory, which is then passed to
                        // resolveViewModel.
                        val flagChanged = composer.changedBoolean(booleanValue)
                        var storedParameters = composer.rememberedValue()
                        if (flagChanged || storedParameters === empty) {
                            storedParameters = ParametersFactory(booleanValue)
                            composer.updateRememberedValue(storedParameters)
                        }
                        val parameters = storedParameters as ParametersDefinition
                        val owner = ViewModelOwnerLocal.current(composer)
                        if (owner != null) {
                            val extras = defaultExtras(owner)
                            val viewModelScope = currentKoinScope(composer, 0)
                            val viewModel = resolveViewModel(
                                RegistrationViewModel::class, owner.viewModelStore,
                                null, extras, null, viewModelScope, parameters
                            )
                            // Both navigation callbacks wrap the same back stack and differ only
                            // in their trailing number, 0 or 1. Each is rebuilt only when the back
                            // stack changes.
                            val firstNavigatorChanged = composer.changed(navigator)
                            var firstCallback = composer.rememberedValue()
                            if (firstNavigatorChanged || firstCallback === empty) {
                                firstCallback = NavigationCallback(navigator, 0)
                                composer.updateRememberedValue(firstCallback)
                            }
                            val onFirstAction = firstCallback as () -> Any?
                            val secondNavigatorChanged = composer.changed(navigator)
                            var secondCallback = composer.rememberedValue()
                            if (secondNavigatorChanged || secondCallback === empty) {
                                secondCallback = NavigationCallback(navigator, 1)
                                composer.updateRememberedValue(secondCallback)
                            }
                            val onSecondAction = secondCallback as () -> Any?
                            val activityChanged = composer.changedInstance(activity)
                            var backAction = composer.rememberedValue()
                            if (activityChanged || backAction === empty) {
                                backAction = activity::moveToBackground
                                composer.updateRememberedValue(backAction)
                            }
                            val onBack = backAction as () -> Any?
                            val state = viewModel.uiState
                            val viewModelChanged = composer.changedInstance(viewModel)
                            var onEvent = composer.rememberedValue()
                            if (viewModelChanged || onEvent === empty) {
                                // The bound reference is cached, so its identity stays stable
                                // while the view model is the same instance.
                                onEvent = viewModel::onEvent
                                composer.updateRememberedValue(onEvent)
                            }
                            UiFunctions.registrationScreen(
                                onFirstAction, onSecondAction, onBack, state, onEvent as (Any?) -> Any?, composer, 0
                            )
                        } else {
                            ErrorReporter.raise("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                            result = null
                        }
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
            2.toByte() -> {
                val transitionScope = p1 as TransitionScope
                var changed = p3 as Int
                val composer = p2 as ComposerEngine
                // When bits 1 and 2 of changed say nothing about transitionScope, they are filled
                // in: 4 if the composer sees a change and 2 if not. For example, changed = 1 with
                // an unchanged scope becomes 3.
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.changed(transitionScope)) 4 else 2
                }
                // For example, changed = 0x12 gives (0x12 and 0x13) == 18, so the call may skip,
                // while 0x14 gives 0x10 and the branch runs.
                if (composer.shouldExecute(changed and 1, (changed and 0x13) != 18)) {
                    // This replace group wraps only the saveable holder and its registry
                    // assignment, and the endGroup call after the assignment closes it.
                    composer.startReplaceGroup(1967007413)
                    // With no inputs, the saveable holder is tied only to its position and to
                    // saved state, never to changing arguments.
                    val inputs = arrayOf<Any?>()
                    var holderInit = composer.rememberedValue()
                    if (holderInit === empty) {
                        holderInit = HolderFactory(0)
                        composer.updateRememberedValue(holderInit)
                    }
                    val holder = SaveableFunctions.rememberSaveable(
                        inputs, StateHolderStore.saver, holderInit as () -> Any?, composer, 384
                    ) as StateHolderStore
                    // The parent registry is reassigned from the current local on every
                    // composition that runs this branch.
                    holder.parentRegistry = composer.consume(StateRegistryLocals.localRegistry) as StateRegistry
                    composer.endGroup(false)
                    val holderChanged = composer.changed(holder)
                    var storedStateDecorator = composer.rememberedValue()
                    if (holderChanged || storedStateDecorator === empty) {
                        // The remove callback and the content block both capture the holder, so
                        // the decorator is rebuilt whenever the holder changes.
                        val onRemove = HolderCallback(holder, 1)
                        val content = DecoratorContent(holder, 7)
                        val decoratorContent = ComposableBlock(-1320822745, true, content)
                        storedStateDecorator = SaveableDecorator(onRemove, decoratorContent)
                        composer.updateRememberedValue(storedStateDecorator)
                    }
                    val saveableDecorator = storedStateDecorator as SaveableDecorator
                    val owner = ViewModelOwnerLocal.current(composer)
                    if (owner != null) {
                        val bundle = BundleFunctions.bundleOf(*arrayOf<KeyValuePair>())
                        val extras = OwnerFunctions.defaultExtrasOf(owner)
                        val factory = OwnerFunctions.defaultFactoryOf(owner)
                        // The entry owner is keyed on the parent owner and on compoundKeyHash, so
                        // the same code at a different position in the tree gets a separate
                        // EntryStoreOwner.
                        val keyHash = composer.compoundKeyHash
                        val ownerChanged = composer.changed(owner) or composer.changed(keyHash)
                        var storedOwner = composer.rememberedValue()
                        if (ownerChanged || storedOwner === empty) {
                            storedOwner = EntryStoreOwner(owner, keyHash, bundle, extras, factory)
                            composer.updateRememberedValue(storedOwner)
                        }
                        val entryOwner = storedOwner as EntryStoreOwner
                        val lifecycle = (composer.consume(LifecycleLocals.localLifecycleOwner) as LifecycleHost).lifecycle
                        val lifecycleChanged = composer.changedInstance(entryOwner) or composer.changedInstance(lifecycle)
                        var binding = composer.rememberedValue()
                        if (lifecycleChanged || binding === empty) {
                            // The binding ties the entry owner to the current lifecycle. The
                            // disposable effect is keyed on both, so a new lifecycle disposes the
                            // old binding and installs a new one.
                            binding = LifecycleBinding(entryOwner, lifecycle, 6)
                            composer.updateRememberedValue(binding)
                        }
                        Effects.disposableEffect(entryOwner, lifecycle, binding as (Any?) -> Any?, composer)
                        val entryOwnerChanged = composer.changed(entryOwner)
                        var storedStoreDecorator = composer.rememberedValue()
                        if (entryOwnerChanged || storedStoreDecorator === empty) {
                            val onRemove = StoreCleanup(entryOwner, 3)
                            val content = DecoratorContent(entryOwner, 12)
                            val decoratorContent = ComposableBlock(-1481256515, true, content)
                            storedStoreDecorator = StoreDecorator(onRemove, decoratorContent)
                            composer.updateRememberedValue(storedStoreDecorator)
                        }
                        // The saveable decorator comes first in the list and the store decorator
                        // second.
                        val decorators = UiUtils.listOfItems(
                            arrayOf<EntryDecorator>(saveableDecorator, storedStoreDecorator as StoreDecorator)
                        )
                        composer.startReplaceGroup(-666994355)
                        // The registry is rebuilt on every composition that runs this branch.
                        // Start entries go in first, then route entries, then shared entries,
                        // which also receive the transition scope.
                        val registry = RouteRegistry(0)
                        SaveableFunctions.addStartEntries(registry, navigator, composer, 0)
                        RouteEntries.addEntries(registry, navigator, composer, 0)
                        SharedRouteEntries.addSharedEntries(
                            registry, navigator, transitionScope, composer, (changed shl 6) and 0x380
                        )
                        val entryLookup = EntryLookup(registry, 3)
                        composer.endGroup(false)
                        var enter = composer.rememberedValue()
                        // The enter and exit transition factories have no key, so each is created
                        // once and then reused.
                        if (enter === empty) {
                            enter = TransitionFactory(7)
                            composer.updateRememberedValue(enter)
                        }
                        val enterTransition = enter as (Any?) -> Any?
                        var exit = composer.rememberedValue()
                        if (exit === empty) {
                            exit = TransitionFactory(8)
                            composer.updateRememberedValue(exit)
                        }
                        // The display gets the back stack, both decorators, the transitions and
                        // the entry lookup built over the registry.
                        NavigationDisplay.display(
                            navigator, null, null, null, decorators, null, null, transitionScope,
                            enterTransition, exit as (Any?) -> Any?, null, entryLookup, composer,
                            ((changed shl 21) and 0x1c00000) or 0x30000000
                        )
                    } else {
                        ErrorReporter.raise("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                        result = null
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                p1 as SplashRoute
                val changed = p3 as Int
                val composer = p2 as ComposerEngine
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    val owner = ViewModelOwnerLocal.current(composer)
                    if (owner != null) {
                        val extras = defaultExtras(owner)
                        val viewModelScope = currentKoinScope(composer, 0)
                        val viewModel = resolveViewModel(
                            SplashViewModel::class, owner.viewModelStore,
                            null, extras, null, viewModelScope, null
                        )
                        // LaunchTracker is cached as in the registration branch, keyed on the
                        // current Koin scope.
                        val trackerScope = currentKoinScope(composer, 0)
                        val trackerChanged = composer.changed(null) or composer.changed(trackerScope)
                        var storedTracker = composer.rememberedValue()
                        if (trackerChanged || storedTracker === empty) {
                            storedTracker = trackerScope.get<Any>(LaunchTracker::class, null)
                            composer.updateRememberedValue(storedTracker)
                        }
                        val tracker = storedTracker as LaunchTracker
                        val trackerInstanceChanged = composer.changedInstance(tracker)
                        var trackerEffect = composer.rememberedValue()
                        if (trackerInstanceChanged || trackerEffect === empty) {
                            // The trailing 1 makes this a different tracker block from the one in
                            // the registration branch, which passes 0.
                            trackerEffect = TrackerBlock(tracker, null, 1)
                            composer.updateRememberedValue(trackerEffect)
                        }
                        Effects.launchedEffect(composer, trackerEffect as (Any?, Any?) -> Any?, Unit)
                        val state = viewModel.uiState
                        val viewModelChanged = composer.changedInstance(viewModel)
                        var storedOnEvent = composer.rememberedValue()
                        if (viewModelChanged || storedOnEvent === empty) {
                            storedOnEvent = viewModel::onEvent
                            composer.updateRememberedValue(storedOnEvent)
                        }
                        val onEvent = storedOnEvent as (Any?) -> Any?
                        val navigatorChanged = composer.changed(navigator)
                        var onFinished = composer.rememberedValue()
                        if (navigatorChanged || onFinished === empty) {
                            // The finish callback wraps the same back stack, with 2 as its
                            // trailing number, and is rebuilt only when the back stack changes.
                            onFinished = NavigationCallback(navigator, 2)
                            composer.updateRememberedValue(onFinished)
                        }
                        SplashUi.splashScreen(state, onEvent, onFinished as () -> Any?, composer, 0)
                    } else {
                        ErrorReporter.raise("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                        result = null
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
        // This is Unit unless a branch found no ViewModelStoreOwner, in which case it is null.
        return result
    }
}
