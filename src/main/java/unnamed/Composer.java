/*
 * Wraps Compose's own composer, held in real, so that composables written against this class drive
 * Compose's slot table. Almost every call forwards to real unchanged. The group, node, provider
 * and consume calls also run sync, which copies real's inserting flag and compound key hash into
 * the public fields. Those fields can therefore be read directly between calls. They hold the
 * values from the last syncing call, not live values.
 */
package unnamed;

import androidx.compose.runtime.Applier;
import androidx.compose.runtime.CompositionContext;
import androidx.compose.runtime.CompositionLocal;
import androidx.compose.runtime.ControlledComposition;
import androidx.compose.runtime.MovableContent;
import androidx.compose.runtime.MovableContentStateReference;
import androidx.compose.runtime.ProvidedValue;
import androidx.compose.runtime.RecomposeScope;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.tooling.CompositionData;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * The composer the decompiled composables are written against: Compose's own composer (real),
 * which it passes every call to, with the names and fields the decompiled code uses. inserting and
 * compoundKeyHash are refreshed on each call. It is itself a Composer, so it can be passed to any
 * composable.
 */
public abstract class Composer implements ComposeContext {
    /**
     * The composer that every call forwards to; final, so the wrapped composer never changes.
     */
    public final androidx.compose.runtime.Composer real;
    /**
     * Mirrors real.getInserting() as of the last sync.
     */
    public boolean inserting;
    public long compoundKeyHash;
    /**
     * Both this field and keyHash always hold the same value as compoundKeyHash after a sync,
     * under the other names that callers read.
     */
    public long currentCompositionKeyHash;
    public long keyHash;

    protected Composer(androidx.compose.runtime.Composer real) {
        this.real = real;
    }

    /** The decompiled composables' composer over Compose's. */
    public static ComposerImpl of(androidx.compose.runtime.Composer real) {
        // If real is already a ComposerImpl, it is returned as is instead of being wrapped a
        // second time.
        return real instanceof ComposerImpl ? (ComposerImpl) real : new ComposerImpl(real);
    }

    /** Refreshes the mirrored fields. */
    public final void sync() {
        // getCompoundKeyHash returns an int that is widened to long by sign extension, so a hash
        // of -1 is stored as -1L, not 4294967295L.
        inserting = real.getInserting();
        compoundKeyHash = real.getCompoundKeyHash();
        currentCompositionKeyHash = compoundKeyHash;
        keyHash = compoundKeyHash;
    }

    /** Whether the group's body runs: its parameters changed, or the composer is not skipping. */
    public final boolean shouldExecute(int flags, boolean parametersChanged) {
        sync();
        // Bit 0 of flags forces the body to run. With flags 1 it runs even while skipping with
        // nothing changed. With flags 0 and parametersChanged false, it runs only when real is not
        // skipping.
        return parametersChanged || (flags & 1) != 0 || !real.getSkipping();
    }

    /**
     * Same as shouldExecute, including the sync.
     */
    public final boolean shouldRun(int flags, boolean parametersChanged) {
        return shouldExecute(flags, parametersChanged);
    }

    /**
     * Same as skipToGroupEnd, so it syncs before skipping.
     */
    public final void skipGroup() {
        skipToGroupEnd();
    }

    /** Ends a replace group, or a node when isNode. */
    public final void end(boolean isNode) {
        // Syncing on both sides leaves the mirrored fields valid for the group being ended and for
        // the parent it returns to; isNode must match what was started, a node or a replace group.
        sync();
        if (isNode) {
            real.endNode();
        } else {
            real.endReplaceGroup();
        }
        sync();
    }

    /** Starts the replace group that endGroup(false) ends. */
    public final void startGroup(int key) {
        // Starts a replace group, not a replaceable one, so it pairs with end(false) or
        // endReplaceGroup rather than endReplaceableGroup.
        startReplaceGroup(key);
    }

    public final void endGroup(boolean isNode) {
        end(isNode);
    }

    /**
     * Only calls end(isNode), so endNode(false) ends a replace group despite its name.
     */
    public final void endNode(boolean isNode) {
        end(isNode);
    }

    /**
     * The factory goes to the same real.createNode as the generic overload below, with a sync on
     * both sides.
     */
    public final void createNode(NodeFactory factory) {
        sync();
        real.createNode(factory);
        sync();
    }

    /**
     * These typed variants forward to the matching overloads of real.changed without syncing.
     */
    public final boolean changedLong(long value) {
        return real.changed(value);
    }

    public final boolean changedInt(int value) {
        return real.changed(value);
    }

    public final boolean changedBoolean(boolean value) {
        return real.changed(value);
    }

    /** The value of a composition local here, by any key the decompiled code names it with. */
    @SuppressWarnings("unchecked")
    public final Object consume(Object key) {
        sync();
        // CompositionLocals.of turns the key into the CompositionLocal that real reads, and
        // CompositionLocals.read receives both the key and the raw value to form the result; the
        // cast is unchecked.
        return CompositionLocals.read(key, real.consume((CompositionLocal<Object>) CompositionLocals.of(key)));
    }

    /**
     * currentLocals, currentCompositionLocalMap and currentLocalMap all return
     * getCurrentCompositionLocalMap().
     */
    public final LocalMap currentLocals() {
        return getCurrentCompositionLocalMap();
    }

    public final boolean isInserting() {
        // Unlike getInserting, this also refreshes every mirrored field before answering.
        sync();
        return inserting;
    }

    public final LocalMap currentCompositionLocalMap() {
        return getCurrentCompositionLocalMap();
    }

    public final LocalMap currentLocalMap() {
        return getCurrentCompositionLocalMap();
    }

    @Override
    public Composer startRestartGroup(int key) {
        // Syncing after the start makes compoundKeyHash reflect the new group's key; the wrapper
        // itself is returned so calls can be chained.
        sync();
        real.startRestartGroup(key);
        sync();
        return this;
    }

    @Override
    public ScopeUpdateRecord endRestartGroup() {
        // Only syncs before ending, so the fields still show the group just closed until the next
        // syncing call.
        sync();
        ScopeUpdateScope scope = real.endRestartGroup();
        // Compose returns null when there is no scope to update, and null is passed on as is.
        if (scope == null) {
            return null;
        }
        ScopeUpdateRecord record = new ScopeUpdateRecord(scope);
        // install() is called on the record before it reaches the caller.
        record.install();
        return record;
    }

    @Override
    public LocalMap getCurrentCompositionLocalMap() {
        // Each call makes a new LocalMap around real's map, so two calls return different wrapper
        // objects.
        return new LocalMap(real.getCurrentCompositionLocalMap());
    }

    @Override
    public Applier<?> getApplier() {
        return real.getApplier();
    }

    @Override
    public boolean getInserting() {
        // Reads real directly and leaves the mirrored inserting field untouched.
        return real.getInserting();
    }

    @Override
    public boolean getSkipping() {
        return real.getSkipping();
    }

    @Override
    public boolean getDefaultsInvalid() {
        return real.getDefaultsInvalid();
    }

    @Override
    public RecomposeScope getRecomposeScope() {
        return real.getRecomposeScope();
    }

    @Override
    public Object getRecomposeScopeIdentity() {
        return real.getRecomposeScopeIdentity();
    }

    @Override
    public int getCompoundKeyHash() {
        return real.getCompoundKeyHash();
    }

    @Override
    public void startReplaceableGroup(int key) {
        // Group starts and ends sync only before forwarding, so the fields describe the parent
        // until a later syncing call.
        sync();
        real.startReplaceableGroup(key);
    }

    @Override
    public void endReplaceableGroup() {
        sync();
        real.endReplaceableGroup();
    }

    @Override
    public void startReplaceGroup(int key) {
        sync();
        real.startReplaceGroup(key);
    }

    @Override
    public void endReplaceGroup() {
        sync();
        real.endReplaceGroup();
    }

    @Override
    public void startMovableGroup(int key, Object dataKey) {
        sync();
        real.startMovableGroup(key, dataKey);
    }

    @Override
    public void endMovableGroup() {
        sync();
        real.endMovableGroup();
    }

    @Override
    public void startDefaults() {
        sync();
        real.startDefaults();
    }

    @Override
    public void endDefaults() {
        sync();
        real.endDefaults();
    }

    @Override
    public void insertMovableContent(MovableContent<?> value, Object parameter) {
        // Movable content and source-information calls forward without syncing.
        real.insertMovableContent(value, parameter);
    }

    @Override
    public void insertMovableContentReferences(List<Pair<MovableContentStateReference, MovableContentStateReference>> references) {
        real.insertMovableContentReferences(references);
    }

    @Override
    public void sourceInformation(String sourceInformation) {
        real.sourceInformation(sourceInformation);
    }

    @Override
    public void sourceInformationMarkerStart(int key, String sourceInformation) {
        real.sourceInformationMarkerStart(key, sourceInformation);
    }

    @Override
    public void sourceInformationMarkerEnd() {
        real.sourceInformationMarkerEnd();
    }

    @Override
    public void skipToGroupEnd() {
        // Syncs only before skipping.
        sync();
        real.skipToGroupEnd();
    }

    @Override
    public void deactivateToEndGroup(boolean changed) {
        real.deactivateToEndGroup(changed);
    }

    @Override
    public void skipCurrentGroup() {
        sync();
        real.skipCurrentGroup();
    }

    @Override
    public void startNode() {
        // Starting a node syncs on both sides, as creating and ending one do; useNode syncs only
        // before.
        sync();
        real.startNode();
        sync();
    }

    @Override
    public void startReusableNode() {
        sync();
        real.startReusableNode();
        sync();
    }

    @Override
    public <T> void createNode(Function0<? extends T> factory) {
        sync();
        real.createNode(factory);
        sync();
    }

    @Override
    public void useNode() {
        sync();
        real.useNode();
    }

    @Override
    public void endNode() {
        sync();
        real.endNode();
        sync();
    }

    @Override
    public void startReusableGroup(int key, Object dataKey) {
        // Unlike startMovableGroup, neither reusable-group call syncs, so the mirrored fields keep
        // their last values.
        real.startReusableGroup(key, dataKey);
    }

    @Override
    public void endReusableGroup() {
        real.endReusableGroup();
    }

    @Override
    public void disableReusing() {
        real.disableReusing();
    }

    @Override
    public void enableReusing() {
        real.enableReusing();
    }

    @Override
    public int getCurrentMarker() {
        return real.getCurrentMarker();
    }

    @Override
    public void endToMarker(int marker) {
        real.endToMarker(marker);
    }

    @Override
    public <V, T> void apply(V value, Function2<? super T, ? super V, Unit> block) {
        real.apply(value, block);
    }

    @Override
    public Object joinKey(Object left, Object right) {
        return real.joinKey(left, right);
    }

    @Override
    public Object rememberedValue() {
        // Values other than Compose's empty slot are returned unchanged.
        Object value = real.rememberedValue();
        // Compose's empty slot reads as the marker the decompiled composables compare with.
        return value == androidx.compose.runtime.Composer.Companion.getEmpty() ? EmptyMarker.EMPTY : value;
    }

    @Override
    public void updateRememberedValue(Object value) {
        real.updateRememberedValue(value);
    }

    @Override
    public boolean changed(Object value) {
        return real.changed(value);
    }

    @Override
    public boolean changed(boolean value) {
        return real.changed(value);
    }

    @Override
    public boolean changed(char value) {
        return real.changed(value);
    }

    @Override
    public boolean changed(byte value) {
        return real.changed(value);
    }

    @Override
    public boolean changed(short value) {
        return real.changed(value);
    }

    @Override
    public boolean changed(int value) {
        return real.changed(value);
    }

    @Override
    public boolean changed(float value) {
        return real.changed(value);
    }

    @Override
    public boolean changed(long value) {
        return real.changed(value);
    }

    @Override
    public boolean changed(double value) {
        return real.changed(value);
    }

    @Override
    public boolean changedInstance(Object value) {
        return real.changedInstance(value);
    }

    @Override
    public void recordUsed(RecomposeScope scope) {
        real.recordUsed(scope);
    }

    @Override
    public void recordSideEffect(Function0<Unit> effect) {
        real.recordSideEffect(effect);
    }

    @Override
    public <T> T consume(CompositionLocal<T> key) {
        // Unlike consume(Object), the raw value from real is returned without passing through
        // CompositionLocals.read.
        sync();
        return real.consume(key);
    }

    @Override
    public void startProviders(ProvidedValue<?>[] values) {
        // The provider calls sync before forwarding but not after.
        sync();
        real.startProviders(values);
    }

    @Override
    public void endProviders() {
        sync();
        real.endProviders();
    }

    @Override
    public void startProvider(ProvidedValue<?> value) {
        sync();
        real.startProvider(value);
    }

    @Override
    public void endProvider() {
        sync();
        real.endProvider();
    }

    @Override
    public CompositionData getCompositionData() {
        return real.getCompositionData();
    }

    @Override
    public void collectParameterInformation() {
        real.collectParameterInformation();
    }

    @Override
    public CompositionContext buildContext() {
        return real.buildContext();
    }

    @Override
    public CoroutineContext getApplyCoroutineContext() {
        return real.getApplyCoroutineContext();
    }

    @Override
    public ControlledComposition getComposition() {
        return real.getComposition();
    }

    @Override
    public void disableSourceInformation() {
        real.disableSourceInformation();
    }
}
