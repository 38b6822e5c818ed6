/*
 * Dispatches one two-argument call by a tag fixed at construction, so a single class backs many
 * unrelated lambdas. These include composable bodies that run or skip their group, node setters
 * that apply a modifier, locals or measure policy to a layout node, folds that combine
 * execution-context elements, a completion handler for a pending update, and factories that build
 * services from a Koin scope. The argument types depend entirely on the tag, and each case casts
 * them without checks, so a caller must pass the types its tag expects or get a
 * ClassCastException. Every case returns a value, UnitValue.INSTANCE where no result is needed.
 */
package unnamed;

import android.content.Context;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.DelegatableNode;
import androidx.compose.ui.node.DelegatingNode;
import androidx.compose.ui.node.LayoutNode;
import androidx.compose.ui.node.NodeChain;
import androidx.compose.ui.node.NodeKindKt;
import androidx.compose.ui.node.Owner;
import androidx.compose.ui.platform.ViewConfiguration;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;


import java.util.List;
import java.util.concurrent.CancellationException;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.qualifier.QualifierKt;
import org.koin.core.scope.Scope;

public final class DefinitionDispatcher implements Invokable2 {
    public static final NodeSetter SET_MODIFIER = NodeSetters.SET_MODIFIER;
    public static final NodeSetter SET_LOCALS = NodeSetters.SET_LOCALS;
    public static final NodeSetter SET_MEASURE_POLICY = NodeSetters.SET_MEASURE_POLICY;
    /**
     * Selects the case in invoke; any value not matched by cases 0 to 28, including negative
     * bytes, falls through to the default.
     */
    public final byte tag;

    public DefinitionDispatcher(byte tag) {
        this.tag = tag;
    }

    /** Saved-state recreation: nothing is scheduled, as no saved-state registry is attached. */
    public final void scheduleRecreationCheck() {
    }

    @Override // unnamed.Invokable2
    public final Object invoke(Object p1, Object p2) {
        switch (this.tag) {
            case 0:
                // The empty content of the widget's divider boxes: it emits nothing.
                return UnitValue.INSTANCE;
            case 1: {
                UiComposer composer = (UiComposer) p1;
                int intValue = (Integer) p2;
                // changed is false only when the low two bits are exactly 2, for example for 2 or
                // 6, and true for 0, 1 or 3; shouldExecute combines it with bit 0 to decide
                // between rendering and skipping.
                boolean changed = (intValue & 3) != 2;
                UiComposerImpl impl = (UiComposerImpl) composer;
                if (impl.shouldExecute(intValue & 1, changed)) {
                    ContentComposables.render(impl, 0);
                } else {
                    impl.skipGroup();
                }
                return UnitValue.INSTANCE;
            }
            // Cases 2 to 8 share this body: they emit nothing and skip the group only when
            // shouldExecute returns false, using the same bit test as case 1.
            case 2: {
                UiComposer composer = (UiComposer) p1;
                int intValue = (Integer) p2;
                UnitValue unit = UnitValue.INSTANCE;
                boolean changed = (intValue & 3) != 2;
                UiComposerImpl impl = (UiComposerImpl) composer;
                if (!impl.shouldExecute(intValue & 1, changed)) {
                    impl.skipGroup();
                }
                return unit;
            }
            case 3: {
                UiComposer composer = (UiComposer) p1;
                int intValue = (Integer) p2;
                UnitValue unit = UnitValue.INSTANCE;
                boolean changed = (intValue & 3) != 2;
                UiComposerImpl impl = (UiComposerImpl) composer;
                if (!impl.shouldExecute(intValue & 1, changed)) {
                    impl.skipGroup();
                }
                return unit;
            }
            case 4: {
                UiComposer composer = (UiComposer) p1;
                int intValue = (Integer) p2;
                UnitValue unit = UnitValue.INSTANCE;
                boolean changed = (intValue & 3) != 2;
                UiComposerImpl impl = (UiComposerImpl) composer;
                if (!impl.shouldExecute(intValue & 1, changed)) {
                    impl.skipGroup();
                }
                return unit;
            }
            case 5: {
                UiComposer composer = (UiComposer) p1;
                int intValue = (Integer) p2;
                UnitValue unit = UnitValue.INSTANCE;
                boolean changed = (intValue & 3) != 2;
                UiComposerImpl impl = (UiComposerImpl) composer;
                if (!impl.shouldExecute(intValue & 1, changed)) {
                    impl.skipGroup();
                }
                return unit;
            }
            case 6: {
                UiComposer composer = (UiComposer) p1;
                int intValue = (Integer) p2;
                UnitValue unit = UnitValue.INSTANCE;
                boolean changed = (intValue & 3) != 2;
                UiComposerImpl impl = (UiComposerImpl) composer;
                if (!impl.shouldExecute(intValue & 1, changed)) {
                    impl.skipGroup();
                }
                return unit;
            }
            case 7: {
                UiComposer composer = (UiComposer) p1;
                int intValue = (Integer) p2;
                UnitValue unit = UnitValue.INSTANCE;
                boolean changed = (intValue & 3) != 2;
                UiComposerImpl impl = (UiComposerImpl) composer;
                if (!impl.shouldExecute(intValue & 1, changed)) {
                    impl.skipGroup();
                }
                return unit;
            }
            case 8: {
                UiComposer composer = (UiComposer) p1;
                int intValue = (Integer) p2;
                UnitValue unit = UnitValue.INSTANCE;
                boolean changed = (intValue & 3) != 2;
                UiComposerImpl impl = (UiComposerImpl) composer;
                if (!impl.shouldExecute(intValue & 1, changed)) {
                    impl.skipGroup();
                }
                return unit;
            }
            case 9: {
                // Tags 9, 10 and 11 apply a modifier, a composition-local map and a measure policy
                // to a node, taking the node first and the value second.
                LayoutNode layoutNode = (LayoutNode) p1;
                Modifier modifier = (Modifier) p2;
                layoutNode.setModifier(modifier);
                return UnitValue.INSTANCE;
            }
            case 10: {
                LayoutNode layoutNode = (LayoutNode) p1;
                ValueSource localMap = (ValueSource) p2;
                // The same map is read as a SemanticsConfig below, so it must be both a LocalMap
                // and a SemanticsConfig.
                layoutNode.setCompositionLocalMap((LocalMap) localMap);
                NodeChain nodeChain = layoutNode.getNodes$ui_release();
                SemanticsConfig locals = (SemanticsConfig) localMap;
                // Density and view configuration are copied on every call; layout direction is
                // applied only when it differs.
                layoutNode.setDensity((Density) LocalReader.read(locals, LayoutKeys.DENSITY));
                LayoutDirection layoutDirection = (LayoutDirection) LocalReader.read(locals, LayoutKeys.LAYOUT_DIRECTION);
                // A direction change needs remeasuring and redrawing. The parent's layer is
                // invalidated, or the owner view itself for a root node, then this node's layers,
                // and every modifier node in the chain from head to tail is told of the change.
                if (layoutNode.getLayoutDirection() != layoutDirection) {
                    layoutNode.setLayoutDirection(layoutDirection);
                    layoutNode.invalidateMeasurements$ui_release();
                    LayoutNode parent = layoutNode.getParent$ui_release();
                    if (parent != null) {
                        parent.invalidateLayer$ui_release();
                    } else {
                        Owner owner = layoutNode.getOwner$ui_release();
                        if (owner != null) {
                            ((android.view.View) owner).invalidate();
                        }
                    }
                    layoutNode.invalidateLayers$ui_release();
                    for (Modifier.Node node = nodeChain.getHead$ui_release(); node != null; node = node.getChild$ui_release()) {
                        ModifierNodes.onLayoutDirectionChange(node);
                    }
                }
                layoutNode.setViewConfiguration((ViewConfiguration) LocalReader.read(locals, LayoutKeys.VIEW_CONFIGURATION));
                // Walk the nodes flagged 0x8000, including delegates, and invalidate them
                // (or mark them for invalidation once attached).
                if ((nodeChain.getHead$ui_release().getAggregateChildKindSet$ui_release() & 0x8000) != 0) {
                    // Walks the chain from head to tail; the early return below stops the walk
                    // once no node further down carries the flag.
                    for (Modifier.Node node = nodeChain.getHead$ui_release(); node != null; node = node.getChild$ui_release()) {
                        if ((node.getKindSet$ui_release() & 0x8000) != 0) {
                            Modifier.Node current = node;
                            NodeVector stack = null;
                            // Depth-first over delegates: a single flagged delegate replaces
                            // current directly, while two or more push current and each further
                            // one onto a stack created lazily with room for 16.
                            while (current != null) {
                                if (ModifierNodes.isLocalConsumer(current)) {
                                    Modifier.Node delegated = ((DelegatableNode) current).getNode();
                                    if (delegated.isAttached()) {
                                        NodeKindKt.autoInvalidateUpdatedNode(delegated);
                                    } else {
                                        delegated.setUpdatedNodeAwaitingAttachForInvalidation$ui_release(true);
                                    }
                                } else if ((current.getKindSet$ui_release() & 0x8000) != 0 && current instanceof DelegatingNode) {
                                    Modifier.Node delegate = ((DelegatingNode) current).getDelegate$ui_release();
                                    int count = 0;
                                    for (; delegate != null; delegate = delegate.getChild$ui_release()) {
                                        if ((delegate.getKindSet$ui_release() & 0x8000) != 0) {
                                            // Example with flagged delegates D1 and D2: D1 becomes
                                            // current, then D2 pushes D1 and itself and sets
                                            // current to null, and both are later taken from the
                                            // stack.
                                            if (++count == 1) {
                                                current = delegate;
                                            } else {
                                                if (stack == null) {
                                                    Modifier.Node[] nodes = new Modifier.Node[16];
                                                    stack = new NodeVector(nodes);
                                                }
                                                if (current != null) {
                                                    stack.add(current);
                                                    current = null;
                                                }
                                                stack.add(delegate);
                                            }
                                        }
                                    }
                                    // With exactly one flagged delegate, the loop continues with
                                    // it at once; otherwise the next pending node comes from the
                                    // stack, and the walk for this node ends when current is null.
                                    if (count == 1) {
                                        continue;
                                    }
                                }
                                current = VectorOps.pop(stack);
                            }
                        }
                        // Nothing below this node carries the flag, so the rest of the chain is
                        // not visited.
                        if ((node.getAggregateChildKindSet$ui_release() & 0x8000) == 0) {
                            return UnitValue.INSTANCE;
                        }
                    }
                }
                return UnitValue.INSTANCE;
            }
            case 11: {
                LayoutNode layoutNode = (LayoutNode) p1;
                MeasurePolicy2 measurePolicy2 = (MeasurePolicy2) p2;
                layoutNode.setMeasurePolicy(measurePolicy2);
                return UnitValue.INSTANCE;
            }
            case 12:
                // The node and the int value are accepted, nothing is applied.
                return UnitValue.INSTANCE;
            case 13: {
                ExecContext context = (ExecContext) p1;
                ExecContextElement element = (ExecContextElement) p2;
                ExecContext result = element;
                ExecContext remaining = context.minusKey(element.getKey());
                EmptyExecContext empty = EmptyExecContext.INSTANCE;
                if (remaining != empty) {
                    EmptyMarker key = EmptyMarker.INTERCEPTOR_KEY;
                    ExecInterceptor interceptor = (ExecInterceptor) remaining.get(key);
                    if (interceptor == null) {
                        result = new CombinedExecContext(element, remaining);
                    } else {
                        // Keep the interceptor as the outermost element.
                        ExecContext rest = remaining.minusKey(key);
                        if (rest == empty) {
                            result = new CombinedExecContext(interceptor, result);
                        } else {
                            CombinedExecContext inner = new CombinedExecContext(element, rest);
                            result = new CombinedExecContext(interceptor, inner);
                        }
                    }
                }
                return result;
            }
            case 14: {
                boolean copyable = false;
                // Used as a fold: the accumulated flag stays true once any element has been
                // copyable, so the result tells whether a context holds at least one
                // CopyableContextElement.
                if (((Boolean) p1).booleanValue() || (p2 instanceof CopyableContextElement)) {
                    copyable = true;
                }
                return Boolean.valueOf(copyable);
            }
            case 15: {
                ExecContext context = (ExecContext) p1;
                ExecContextElement element = (ExecContextElement) p2;
                // Folds elements into a context, adding each copyable element's child copy in
                // place of the element itself.
                if (!(element instanceof CopyableContextElement)) {
                    return context.plus(element);
                }
                ExecContext plus = context.plus(((CopyableContextElement) element).copyForChild());
                return plus;
            }
            case 16: {
                Scope scope = (Scope) p1;
                // Resolves two ErrorReporter instances from the scope under two different named
                // qualifiers and passes them to the service in that order.
                return new ApiService((ErrorReporter) scope.get(TypeKeyFactory.of(ErrorReporter.class), QualifierKt.named("sentry"), null), (ErrorReporter) scope.get(TypeKeyFactory.of(ErrorReporter.class), QualifierKt.named("firebaseCrashlytics"), null));
            }
            case 17:
                return new SentryLogger();
            case 18:
                return new DeviceInfoProvider();
            case 19: {
                PendingUpdate update = (PendingUpdate) p1;
                Throwable th = (Throwable) p2;
                // A null cause still fails the pending completion, with a CancellationException,
                // so completeExceptionally always receives a Throwable.
                if (th == null) {
                    th = new CancellationException("DataStore scope was cancelled before updateData could complete");
                }
                update.completion.completeExceptionally(th);
                return UnitValue.INSTANCE;
            }
            case 20: {
                Scope scope = (Scope) p1;
                return new ConfigStore((StoreConfig) scope.get(TypeKeyFactory.of(StoreConfig.class), null, null));
            }
            case 21: {
                // Builds a store pipeline. The Context comes from the scope with the given
                // parameters, work runs in a scope on the IO dispatcher plus a fresh state, and
                // file handling goes through a state adapter over that context.
                Context context = (Context) ScopeLookup.get((Scope) p1, (ParametersHolder) p2, Context.class, null, null);
                ContextFactor contextFactory = new ContextFactor(context, (byte) 1);
                DispatcherHandle dispatcher = DispatcherRegistry.DEFAULT;
                FileScope fileScope = TimedBase.createScope(IoDispatcher.DEFAULT.plus(AppHelpers2.createEmptyState()));
                StateAdapter ioFileHandler = new StateAdapter(contextFactory, (byte) 11);
                Object storeDefaults = ValueStore.DEFAULTS;
                ScopeRegistry storeSource = ScopeRegistry.STORE_DEFAULT;
                ActionHandler pipelineConfig = new ActionHandler(ioFileHandler, (byte) 13);
                KoinModuleLambda migrationsResult = new KoinModuleLambda((byte) 15);
                // The pipeline state joins the default store source, a migrations lambda and the
                // config that wraps the file handler.
                ValueStore pipelineState = new ValueStore(storeSource, migrationsResult, pipelineConfig);
                EmptyMarker initialState = new EmptyMarker((byte) 13);
                EmptyArg transforms = EmptyArg.INSTANCE;
                List list = ListFactory.listOf(new CoroutineLambda(transforms, null, (byte) 15));
                Pipeline pipeline = new Pipeline(pipelineState, list, initialState, fileScope);
                return new ContextProvider(new ContextProvider(pipeline));
            }
            case 22:
                return new DeeplinkRepository();
            case 23: {
                Scope scope = (Scope) p1;
                return new DeeplinkHandler((DeeplinkRepository) scope.get(TypeKeyFactory.of(DeeplinkRepository.class), null, null));
            }
            case 24: {
                Scope scope = (Scope) p1;
                Object shared = ObjectFactory.DEFAULT;
                ((DeeplinkRepository) scope.get(TypeKeyFactory.of(DeeplinkRepository.class), null, null)).getClass();
                return new ObjectFactory((byte) 0);
            }
            case 25: {
                Scope scope = (Scope) p1;
                return new DeeplinkListener((DeeplinkRepository) scope.get(TypeKeyFactory.of(DeeplinkRepository.class), null, null));
            }
            case 26:
                return new PrefsStore();
            case 27: {
                Scope scope = (Scope) p1;
                // Both trackers are looked up under the AnalyticsTracker type key and are told
                // apart only by two named qualifiers.
                return new AnalyticsTracker((Tracker) scope.get(TypeKeyFactory.of(AnalyticsTracker.class), QualifierKt.named("metrix"), null), (Tracker) scope.get(TypeKeyFactory.of(AnalyticsTracker.class), QualifierKt.named("webEngage"), null));
            }
            case 28:
                return new ConfigProvider();
            default:
                return new NetworkMonitor();
        }
    }
}
