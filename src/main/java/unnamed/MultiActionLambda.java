/*
 * Implements many small callbacks behind one SuspendFunction1. The byte kind chooses the branch,
 * and the fields first and second hold the objects that branch works on. Each branch casts first,
 * second and the invoke argument to the types it expects, so a kind must be paired with matching
 * arguments at construction. Branches cover completion cleanup, Compose layout, drawing and
 * semantics, channel shutdown, HTTP request defaults, Koin setup, serializer descriptors, file
 * watching, and font resolution through a shared cache with a fallback. Most branches return
 * Unit.INSTANCE; a few return a disposer, a string or a font result.
 */
package unnamed;

import android.graphics.Typeface;
import android.os.Build;

import androidx.compose.foundation.gestures.Orientation;
import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.node.LayoutNode;
import androidx.glance.session.GlobalSnapshotManagerKt;

import io.ktor.client.plugins.DefaultRequest;
import io.ktor.http.HeaderValueParam;
import io.ktor.http.URLBuilder;
import io.ktor.http.auth.HeaderValueEncoding;
import io.ktor.http.auth.HttpAuthHeader;
import io.ktor.utils.io.ByteWriteChannelOperationsKt;
import io.ktor.utils.io.ByteChannel;
import io.ktor.utils.io.ByteWriteChannel;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.serialization.KSerializer;

import okhttp3.internal.cache.DiskLruCache;

import org.koin.core.KoinApplication;
import org.koin.core.logger.Level;
import org.koin.mp.KoinPlatform;

/** Shared lambda body; {@code kind} selects which one runs. */
public final class MultiActionLambda implements SuspendFunction1 {
    /**
     * Selects the branch in invoke. Any value outside 0 to 28 runs the default file-watcher
     * branch.
     */
    public final byte kind;
    /**
     * Objects captured at construction. Their types depend on kind and are checked only by the
     * casts in invoke, which throw ClassCastException on a mismatch.
     */
    public final Object first;
    public final Object second;

    /**
     * Builds the scroll branch, kind 13, from a handler and an orientation. The context argument
     * is not stored.
     */
    public MultiActionLambda(ScrollHandler first, DragContext context, Orientation second) {
        kind = 13;
        this.first = first;
        this.second = second;
    }

    /**
     * Runs the branch chosen by kind with the argument value. The expected type of value differs
     * per branch.
     */
    @Override
    public final Object invoke(Object value) {
        byte kind = this.kind;
        // Loop counter read only by the placement branch, kind 24.
        int index = 0;
        switch (kind) {
            case 0:
                {
                    MutableInteractionSource first = (MutableInteractionSource) this.first;
                    DelegatingWrapper second = (DelegatingWrapper) this.second;
                    // Completion handler: the cause is read but ignored, and the interaction is
                    // released whether or not the job failed.
                    Throwable error = (Throwable) value;
                    first.release(second);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    EffectOwner first = (EffectOwner) this.first;
                    EffectCallback second = (EffectCallback) this.second;
                    CoroutineScope scope = (CoroutineScope) value;
                    // Returns a disposer that pairs the owner with an adapter around the callback.
                    // The coroutine scope argument is not used.
                    return new EffectDisposer(first, new CallbackAdapter(second, (byte) 1));
                }
            case 2:
                {
                    ScheduledService first = (ScheduledService) this.first;
                    PopupPosition second = (PopupPosition) this.second;
                    DisposableScope scope = (DisposableScope) value;
                    // The provider is set before the refresh so that the recomputed position uses
                    // it. The returned action is what this branch hands back for disposal.
                    first.setPositionProvider(second);
                    first.refreshPosition();
                    return new DisposeAction((byte) 0);
                }
            case 3:
                {
                    LayoutNode first = (LayoutNode) this.first;
                    ComposeModifier second = (ComposeModifier) this.second;
                    // The incoming modifier starts the chain and second is chained after it. The
                    // node then holds the combined modifier.
                    first.setModifier(((ComposeModifier) value).then(second));
                    return Unit.INSTANCE;
                }
            case 4:
                {
                    IntSizeValue first = (IntSizeValue) this.first;
                    SuspendFunction1 second = (SuspendFunction1) this.second;
                    IntSizeValue newValue = (IntSizeValue) value;
                    // The callback fires only when the new size differs from the captured one. The
                    // same size reported again is dropped.
                    if (!ObjectUtils.areEqual(first, newValue)) {
                        second.invoke(newValue);
                    }
                    return Unit.INSTANCE;
                }
            case 5:
                {
                    Placeable first = (Placeable) this.first;
                    PlacementOffset second = (PlacementOffset) this.second;
                    // Places the captured placeable in the given scope at the offset stored in
                    // second.
                    ListenerOwner.place((ListenerOwner) value, first, second.offset);
                    return Unit.INSTANCE;
                }
            case 6:
                {
                    DrawPath first = (DrawPath) this.first;
                    DrawBrush second = (DrawBrush) this.second;
                    ContentDrawer drawer = (ContentDrawer) (DrawingScope) value;
                    // Content is drawn first, so the path is painted over it rather than under it.
                    drawer.drawContent();
                    PipelineContext2.drawPath(drawer, first, second, 0.0F, null, 60);
                    return Unit.INSTANCE;
                }
            case 7:
                {
                    PathOutline first = (PathOutline) this.first;
                    DrawBrush second = (DrawBrush) this.second;
                    ContentDrawer drawer = (ContentDrawer) (DrawingScope) value;
                    // Same order as kind 6, but the path comes from the outline's path field.
                    drawer.drawContent();
                    PipelineContext2.drawPath(drawer, first.path, second, 0.0F, null, 60);
                    return Unit.INSTANCE;
                }
            case 8:
                {
                    ListenerHandle first = (ListenerHandle) this.first;
                    ListenerEntry second = (ListenerEntry) this.second;
                    // The cause is ignored; the entry is removed from the handle's listener list
                    // on any completion.
                    Throwable error = (Throwable) value;
                    ((ListenerList) first.listeners).remove(second);
                    return Unit.INSTANCE;
                }
            case 9:
                // A null value means normal completion and leaves both channels open. Any cause
                // cancels both channels with that same cause.
                if (value != null) { ((ByteChannel) this.first).cancel((Throwable) value); ((ByteChannel) this.second).cancel((Throwable) value); } return Unit.INSTANCE;
            case 10:
                // Same rule as kind 9, but the two write channels are closed with the cause
                // instead of cancelled.
                if (value != null) { ByteWriteChannelOperationsKt.close((ByteWriteChannel) this.first, (Throwable) value); ByteWriteChannelOperationsKt.close((ByteWriteChannel) this.second, (Throwable) value); } return Unit.INSTANCE;
            case 11:
                {
                    ComposeState first = (ComposeState) this.first;
                    DrawBrush second = (DrawBrush) this.second;
                    ContentDrawer drawer = (ContentDrawer) (DrawingScope) value;
                    drawer.drawContent();
                    // The rectangle is drawn over the content only while highlight or selection is
                    // on. With both off, only the content is drawn.
                    if ((Boolean) first.highlightState.getValue() || (Boolean) first.selectionState.getValue()) {
                        PipelineContext2.drawRect(drawer, second, 0L, 0L, 0.0F, null, 126);
                    }
                    return Unit.INSTANCE;
                }
            case 12:
                // Detaching runs while holding the cache object's monitor, so it cannot interleave
                // with other code synchronized on the same cache.
                synchronized ((DiskLruCache) this.first) { ((DiskLruCache.Editor) this.second).detach$okhttp(); } return Unit.INSTANCE;
            case 13:
                {
                    ScrollHandler first = (ScrollHandler) this.first;
                    Orientation second = (Orientation) this.second;
                    // The packed offset is scaled by a factor of 1.0 before the component for the
                    // orientation is taken from it.
                    long f = OffsetMath.times(1.0F, ((PackedOffset) value).packedValue);
                    ScrollSource source = ScrollSources.DEFAULT;
                    // Low 32 bits hold the vertical component, high 32 bits the horizontal one
                    float intBitsToFloat = Float.intBitsToFloat((int) (second == Orientation.Vertical ? f & 0xffffffffL : f >> 32));
                    ScrollTarget target = first.target;
                    // The target turns the chosen component into a delta and applies it to its
                    // state. The other axis is discarded.
                    ScrollDispatch.apply(target.state, target.toDelta(intBitsToFloat));
                    return Unit.INSTANCE;
                }
            case 14:
                {
                    MutableInteractionSource first = (MutableInteractionSource) this.first;
                    InteractionEvent second = (InteractionEvent) this.second;
                    Throwable error = (Throwable) value;
                    // Like kind 0: the cause is ignored and the interaction is released on any
                    // completion.
                    first.release(second);
                    return Unit.INSTANCE;
                }
            case 15:
                {
                    RequestTransform first = (RequestTransform) this.first;
                    RequestContext second = (RequestContext) this.second;
                    SuspendFunction1 onResult = (SuspendFunction1) value;
                    AsyncTypefaceLoader asyncLoader = first.asyncLoader;
                    ContextWrapper2 loader = first.loader;
                    SwitchFunction fallback = first.fallback;
                    RequestSource source = second.source;
                    Object result;
                    // Only an EntryCollection source goes through entry matching and the cache.
                    // Any other source leaves result null and falls through to the platform path
                    // below.
                    if (!(source instanceof EntryCollection)) {
                        result = null;
                    } else {
                        List entries = ((EntryCollection) source).entries;
                        RequestUrl url = second.url;
                        int mode = second.mode;
                        // Prefer entries matching both url and mode, then fall back to the nearest url value
                        ArrayList list = new ArrayList<>(entries.size());
                        Collection collection = (Collection) entries;
                        int size = collection.size();
                        for (int i = 0; i < size; i++) {
                            Object item;
                            Object element = item = entries.get(i);
                            RequestEntry entry;
                            RequestEntry sameEntry = entry = (RequestEntry) item;
                            if (ObjectUtils.areEqual(((BasicEntry) entry).url, url) && ((BasicEntry) sameEntry).mode == mode) {
                                list.add(element);
                            }
                        }
                        // With no exact match, the candidates become the entries with the same
                        // mode, or all entries if none share it. The url value then picks the
                        // nearest candidate url.
                        if (list.isEmpty()) {
                            ArrayList sameMode = new ArrayList<>(entries.size());
                            int sameModeSize = collection.size();
                            for (int i = 0; i < sameModeSize; i++) {
                                Object item;
                                Object element = item = entries.get(i);
                                if (((BasicEntry) (RequestEntry) item).mode == mode) {
                                    sameMode.add(element);
                                }
                            }
                            List candidates = (List) (!sameMode.isEmpty() ? sameMode : entries);
                            int order = url.compareTo(RequestUrl.LOW);
                            int target = url.value;
                            // Below LOW, the scan keeps the largest value under the target and the
                            // smallest value above it, stopping at an equal value. The lower one
                            // wins, and the higher is used only when none is lower. For example,
                            // with target 200 and candidates 100 and 300, 100 is chosen.
                            if (order < 0) {
                                Collection candidateCollection = (Collection) candidates;
                                int count = candidateCollection.size();
                                RequestUrl below = null;
                                RequestUrl above = null;
                                for (int i = 0; i < count; i++) {
                                    RequestUrl candidate = ((BasicEntry) (RequestEntry) candidates.get(i)).url;
                                    int candidateValue = candidate.value;
                                    if (ObjectUtils.compare(candidateValue, target) < 0) {
                                        if (below == null || ObjectUtils.compare(candidateValue, below.value) > 0) {
                                            below = candidate;
                                        }
                                    } else {
                                        // This is reached only with candidateValue at least
                                        // target, so the test holds just for an equal value. An
                                        // equal value ends the search with that url.
                                        if (ObjectUtils.compare(candidateValue, target) <= 0) {
                                            below = candidate;
                                            above = below;
                                            break;
                                        }
                                        if (above == null || ObjectUtils.compare(candidateValue, above.value) < 0) {
                                            above = candidate;
                                        }
                                    }
                                }
                                if (below == null) {
                                    below = above;
                                }
                                // Keeps every candidate whose url equals the chosen one, so
                                // several entries with the same url all stay. Only the first of
                                // them is used later.
                                list = new ArrayList<>(candidates.size());
                                int filteredSize = candidateCollection.size();
                                for (int i = 0; i < filteredSize; i++) {
                                    Object item;
                                    Object element = item = candidates.get(i);
                                    if (ObjectUtils.areEqual(((BasicEntry) (RequestEntry) item).url, below)) {
                                        list.add(element);
                                    }
                                }
                            } else {
                                RequestUrl high = RequestUrl.HIGH;
                                // Above HIGH, the same scan runs, but the nearest higher url wins
                                // and the lower one is the fallback. With target 200 and
                                // candidates 100 and 300, 300 is chosen.
                                if (url.compareTo(high) > 0) {
                                    Collection candidateCollection = (Collection) candidates;
                                    int count = candidateCollection.size();
                                    RequestUrl below = null;
                                    RequestUrl above = null;
                                    for (int i = 0; i < count; i++) {
                                        RequestUrl candidate = ((BasicEntry) (RequestEntry) candidates.get(i)).url;
                                        int candidateValue = candidate.value;
                                        if (ObjectUtils.compare(candidateValue, target) < 0) {
                                            if (below == null || ObjectUtils.compare(candidateValue, below.value) > 0) {
                                                below = candidate;
                                            }
                                        } else {
                                            if (ObjectUtils.compare(candidateValue, target) <= 0) {
                                                below = candidate;
                                                above = below;
                                                break;
                                            }
                                            if (above == null || ObjectUtils.compare(candidateValue, above.value) < 0) {
                                                above = candidate;
                                            }
                                        }
                                    }
                                    if (above != null) {
                                        below = above;
                                    }
                                    list = new ArrayList<>(candidates.size());
                                    int filteredSize = candidateCollection.size();
                                    for (int i = 0; i < filteredSize; i++) {
                                        Object item;
                                        Object element = item = candidates.get(i);
                                        if (ObjectUtils.areEqual(((BasicEntry) (RequestEntry) item).url, below)) {
                                            list.add(element);
                                        }
                                    }
                                } else {
                                    // Between LOW and HIGH inclusive, only candidates whose value
                                    // is at most HIGH are scanned. A higher neighbour still wins
                                    // over a lower one.
                                    Collection candidateCollection = (Collection) candidates;
                                    int count = candidateCollection.size();
                                    RequestUrl below = null;
                                    RequestUrl above = null;
                                    for (int i = 0; i < count; i++) {
                                        RequestUrl candidate = ((BasicEntry) (RequestEntry) candidates.get(i)).url;
                                        if (ObjectUtils.compare(candidate.value, high.value) <= 0) {
                                            int candidateValue = candidate.value;
                                            if (ObjectUtils.compare(candidateValue, target) < 0) {
                                                if (below == null || ObjectUtils.compare(candidateValue, below.value) > 0) {
                                                    below = candidate;
                                                }
                                            } else {
                                                if (ObjectUtils.compare(candidateValue, target) <= 0) {
                                                    below = candidate;
                                                    above = below;
                                                    break;
                                                }
                                                if (above == null || ObjectUtils.compare(candidateValue, above.value) < 0) {
                                                    above = candidate;
                                                }
                                            }
                                        }
                                    }
                                    if (above != null) {
                                        below = above;
                                    }
                                    list = new ArrayList<>(candidates.size());
                                    int filteredSize = candidateCollection.size();
                                    for (int i = 0; i < filteredSize; i++) {
                                        Object item;
                                        Object element = item = candidates.get(i);
                                        if (ObjectUtils.areEqual(((BasicEntry) (RequestEntry) item).url, below)) {
                                            list.add(element);
                                        }
                                    }
                                    // When the first scan kept nothing, a second scan looks only
                                    // at candidates at or above HIGH. It applies the same
                                    // preference for the higher neighbour.
                                    if (list.isEmpty()) {
                                        RequestUrl lowerLimit = RequestUrl.HIGH;
                                        int remaining = candidateCollection.size();
                                        RequestUrl nearestBelow = null;
                                        RequestUrl nearestAbove = null;
                                        for (int i = 0; i < remaining; i++) {
                                            RequestUrl candidate = ((BasicEntry) (RequestEntry) candidates.get(i)).url;
                                            if (lowerLimit == null || ObjectUtils.compare(candidate.value, lowerLimit.value) >= 0) {
                                                int candidateValue = candidate.value;
                                                if (ObjectUtils.compare(candidateValue, target) < 0) {
                                                    if (nearestBelow == null || ObjectUtils.compare(candidateValue, nearestBelow.value) > 0) {
                                                        nearestBelow = candidate;
                                                    }
                                                } else {
                                                    if (ObjectUtils.compare(candidateValue, target) <= 0) {
                                                        nearestBelow = candidate;
                                                        nearestAbove = nearestBelow;
                                                        break;
                                                    }
                                                    if (nearestAbove == null || ObjectUtils.compare(candidateValue, nearestAbove.value) < 0) {
                                                        nearestAbove = candidate;
                                                    }
                                                }
                                            }
                                        }
                                        if (nearestAbove != null) {
                                            nearestBelow = nearestAbove;
                                        }
                                        list = new ArrayList<>(candidates.size());
                                        int remainingSize = candidateCollection.size();
                                        for (int i = 0; i < remainingSize; i++) {
                                            Object item;
                                            Object element = item = candidates.get(i);
                                            if (ObjectUtils.areEqual(((BasicEntry) (RequestEntry) item).url, nearestBelow)) {
                                                list.add(element);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        PermissionChecker checker = asyncLoader.cache;
                        JsonPair pair;
                        // The first matching entry is loaded. With no match, the fallback value is
                        // used directly.
                        if (list.size() > 0) {
                            RequestEntry entry = (RequestEntry) list.get(0);
                            ((BasicEntry) entry).getClass();
                            EmptyMarker lock = (EmptyMarker) checker.lock;
                            Object loaded;
                            lookup: {
                                // The success cache and then the failure cache are checked under
                                // the checker's lock. A hit in either ends the lookup, and a
                                // failure hit yields a null value.
                                synchronized (lock) {
                                    TypefaceCacheKey key = new TypefaceCacheKey(entry);
                                    CacheEntry cached = (CacheEntry) ((TypefaceCache) checker.cache).get(key);
                                    if (cached == null) {
                                        cached = (CacheEntry) ((FailureCache) checker.failures).get(key);
                                    }
                                    if (cached != null) {
                                        loaded = cached.value;
                                        break lookup;
                                    }
                                }
                                // The load runs outside the lock. An exception from it is replaced
                                // by the fallback's value for this request.
                                try {
                                    loaded = loader.load(entry);
                                } catch (Exception e) {
                                    loaded = fallback.invoke(second);
                                }
                                checker.getClass();
                                TypefaceCacheKey key = new TypefaceCacheKey(entry);
                                synchronized ((EmptyMarker) checker.lock) {
                                    // A null result goes to the failure cache, so later lookups
                                    // for the same entry find it there and skip loading. A value
                                    // goes to the main cache.
                                    if (loaded == null) {
                                        ((FailureCache) checker.failures).put(key, new CacheEntry(null));
                                    } else {
                                        ((TypefaceCache) checker.cache).put(key, new CacheEntry(loaded));
                                    }
                                }
                            }
                            // A null from the cache or the loader is replaced by the fallback. The
                            // value is then resolved with the request's options, url and mode.
                            Object typefaceValue = loaded == null ? fallback.invoke(second) : loaded;
                            Object resolved = NodeKind.resolve(second.options, typefaceValue, entry, second.url, second.mode);
                            pair = new JsonPair(null, resolved);
                        } else {
                            Object fallbackValue = fallback.invoke(second);
                            pair = new JsonPair(null, fallbackValue);
                        }
                        List pending = (List) pair.first;
                        Object initial = pair.second;
                        // A null pending list gives an ImmediateResult that wraps the value at
                        // once.
                        if (pending == null) {
                            result = new ImmediateResult(initial, true);
                        } else {
                            ItemBatchLoader batchLoader = new ItemBatchLoader(pending, initial, second, asyncLoader.cache, onResult, loader);
                            CoroutineLauncher.launch(asyncLoader.scope, null, StartMode.UNDISPATCHED, new CoroutineTask2(batchLoader, null, (byte) 7), 1);
                            result = new AsyncResult(batchLoader);
                        }
                    }
                    // This path runs when the source was not an EntryCollection. A null or
                    // DefaultSource source loads the platform default for the url and mode, and a
                    // NamedSource loads by name. Any other type leaves result null.
                    if (result == null) {
                        PlatformLoader platformLoader = (PlatformLoader) first.platformResolver.delegate;
                        RequestSource requestSource = second.source;
                        int requestMode = second.mode;
                        RequestUrl requestUrl = second.url;
                        platform: {
                            Typeface typeface;
                            if (requestSource != null && !(requestSource instanceof DefaultSource)) {
                                if (!(requestSource instanceof NamedSource)) {
                                    result = null;
                                    break platform;
                                }
                                typeface = platformLoader.loadNamed((NamedSource) requestSource, requestUrl, requestMode);
                            } else {
                                typeface = platformLoader.loadDefault(requestUrl, requestMode);
                            }
                            result = new ImmediateResult(typeface, true);
                        }
                        // Any other source type reports the failure through Preconditions.fail
                        // with a fixed message.
                        if (result == null) {
                            Preconditions.fail("Could not load font");
                            result = null;
                        }
                    }
                    return result;
                }
            case 16:
                // compareAndSet lets only the first call send the signal. Every later call sees
                // true and does nothing.
                if (((AtomicBoolean) this.first).compareAndSet(false, true)) { ((SignalChannel) this.second).trySend(Unit.INSTANCE); } return Unit.INSTANCE;
            case 17:
                {
                    HandlerOwner first = (HandlerOwner) this.first;
                    PendingRunnable second = (PendingRunnable) this.second;
                    Throwable error = (Throwable) value;
                    // The cause is ignored, and the pending runnable is removed from the handler
                    // on any completion.
                    first.handler.removeCallbacks(second);
                    return Unit.INSTANCE;
                }
            case 18:
                {
                    IntHolder first = (IntHolder) this.first;
                    IntHolder second = (IntHolder) this.second;
                    MatchResultBase match = (MatchResultBase) value;
                    // The value -1 marks that no match was seen yet, so only the first match sets
                    // the start. Every match moves the end, giving the span from the first match's
                    // start to just past the last match's end. With matches at 2..4 and 7..9,
                    // first becomes 2 and second becomes 10.
                    if (first.value == -1) {
                        first.value = ((MatchResultImpl) match).range().first;
                    }
                    second.value = ((MatchResultImpl) match).range().last + 1;
                    // Each match yields an empty string.
                    return "";
                }
            case 19:
                // Formats one parameter as name=value, with the value encoded by the encoding held
                // in second. The field first is not read here.
                return ((HeaderValueParam) value).getName() + "=" + HeaderEncodings.encode(((HeaderValueParam) value).getValue(), (HeaderValueEncoding) this.second);

            case 20:
                {
                    DefaultRequest.DefaultRequestBuilder first = (DefaultRequest.DefaultRequestBuilder) this.first;
                    DeviceInfo second = (DeviceInfo) this.second;
                    ((URLBuilder) value).getClass();
                    // Earlier values under these names are cleared first, so appending does not
                    // leave duplicates for them. Accept-Language and the two build headers are
                    // appended without prior removal.
                    first.getHeaders().remove("Accept");
                    first.getHeaders().remove("Client-Id");
                    first.getHeaders().remove("client-id");
                    first.getHeaders().remove("X-Device-Info");
                    first.getHeaders().remove("X-Device-Id");
                    first.getHeaders().remove("x-app");
                    first.getHeaders().append("Accept", "application/json, text/plain, */*");
                    first.getHeaders().append("Accept-Language", "");
                    first.getHeaders().append("client-id", "8");
                    first.getHeaders().append("X-Device-Id", second.deviceId);
                    // The device info header joins the stored model with the platform release
                    // string.
                    first.getHeaders()
                            .append("X-Device-Info", "DeviceModel: " + second.model + " - OsVersion: " + Build.VERSION.RELEASE);
                    first.getHeaders().append("X-App-Build-Number", String.valueOf(11));
                    first.getHeaders().append("X-App-Build-Version", "2.0.0.1");
                    return Unit.INSTANCE;
                }
            case 21:
                {
                    ConfigHolder first = (ConfigHolder) this.first;
                    DeviceInfo second = (DeviceInfo) this.second;
                    DefaultRequest.DefaultRequestBuilder builder = (DefaultRequest.DefaultRequestBuilder) value;
                    builder.getClass();
                    // The base url from the current config value is set first. The second url call
                    // then runs kind 20 on this same builder to set the headers.
                    builder.url(((AppConfig) first.config.getValue()).baseUrl);
                    builder.url(null, null, null, null, (kotlin.jvm.functions.Function1) new MultiActionLambda(builder, second, (byte) 20));
                    return Unit.INSTANCE;
                }
            case 22:
                {
                    LoadingTracker first = (LoadingTracker) this.first;
                    LoadingRequest second = (LoadingRequest) this.second;
                    DisposableScope scope = (DisposableScope) value;
                    // Registers the request and marks loading active. The returned disposer is
                    // built from the tracker and the request.
                    first.pending.add(second);
                    first.active.setValue(Boolean.TRUE);
                    return new LoadingDisposer(first, second, (byte) 0);
                }
            case 23:
                ((KoinApplication) value).printLogger((Level) this.first); ((KoinApplication) value).modules((List) this.second); return Unit.INSTANCE;
            case 24:
                {
                    List first = (List) this.first;
                    LayoutSpec second = (LayoutSpec) this.second;
                    ListenerOwner scope = (ListenerOwner) value;
                    // Pairs each placeable with an optional offset provider. A null list places
                    // nothing.
                    ArrayList list = ComposeUtils.matchPlaceables(first, second.items);
                    if (list != null) {
                        int size = list.size();
                        for (; index < size; index++) {
                            JsonPair pair = (JsonPair) list.get(index);
                            Placeable placeable = (Placeable) pair.first;
                            Action offsetProvider = (Action) pair.second;
                            // A null provider places at packed offset 0. Otherwise the provider is
                            // asked for the offset at placement time.
                            ListenerOwner.placeRelative(scope, placeable, offsetProvider != null ? ((IntOffsetValue) offsetProvider.invoke()).packed : 0L);
                        }
                    }
                    return Unit.INSTANCE;
                }
            case 25:
                {
                    KSerializer first = (KSerializer) this.first;
                    KSerializer second = (KSerializer) this.second;
                    DescriptorBuilder builder = (DescriptorBuilder) value;
                    builder.getClass();
                    // Describes a two-element structure whose elements, named key and value in
                    // that order, take their descriptors from the two serializers.
                    DescriptorBuilder.element(builder, "key", first.getDescriptor());
                    DescriptorBuilder.element(builder, "value", second.getDescriptor());
                    return Unit.INSTANCE;
                }
            case 26:
                {
                    String first = (String) this.first;
                    Action second = (Action) this.second;
                    SemanticsReceiver receiver = (SemanticsReceiver) value;
                    PropertyRef[] properties = SemanticsProps.fields;
                    SemanticsKey key = SemanticsKeys.floatKey;
                    PropertyRef property = SemanticsProps.fields[11];
                    Float f = 1.0F;
                    key.getClass();
                    // Sets the float semantics key to 1.0 before applying the label. It then
                    // installs a click action that wraps the captured action, with a null first
                    // part in the PairHolder.
                    receiver.set(key, f);
                    SemanticsProps.applyLabel(receiver, first);
                    ActionWrapper wrapper = new ActionWrapper(second, (byte) 11);
                    receiver.set(SemanticsActions.clickAction, new PairHolder(null, wrapper));
                    return Unit.INSTANCE;
                }
            case 27:
                {
                    IndicatorState first = (IndicatorState) this.first;
                    AnimatedValue second = (AnimatedValue) this.second;
                    Canvas2 layer = (Canvas2) value;
                    float h = first.metrics.offset.floatValue();
                    // The low 32-bit float half of the packed layer size gives the extent used
                    // below.
                    float intBitsToFloat = Float.intBitsToFloat((int) (layer.size & 0xffffffffL));
                    // The transform is skipped when the offset or that extent is NaN or the extent
                    // is zero. This also keeps the division below from dividing by zero.
                    if (!Float.isNaN(h) && !Float.isNaN(intBitsToFloat) && intBitsToFloat != 0.0F) {
                        float floatValue = ((Number) second.value()).floatValue();
                        layer.setScaleX(ScaleUtils.scaleX(layer, floatValue));
                        layer.setScaleY(ScaleUtils.scaleY(layer, floatValue));
                        // The pivot is centred horizontally and placed at (h + extent) / extent
                        // vertically. For h 50 and extent 100 that is 1.5, which lies half an
                        // extent beyond the far edge.
                        layer.setTransformOrigin(AppHelpers.packFloatPair(0.5F, (h + intBitsToFloat) / intBitsToFloat));
                    }
                    return Unit.INSTANCE;
                }
            case 28:
                {
                    EventCollector first = (EventCollector) this.first;
                    EventSource second = (EventSource) this.second;
                    // Each call appends one event tagged with its source; nothing is deduplicated.
                    first.events.add(new CollectedEvent(value, second));
                    return Unit.INSTANCE;
                }
            default:
                {
                    File first = (File) this.first;
                    FileWatcher second = (FileWatcher) this.second;
                    String name = (String) value;
                    Unit unit = Unit.INSTANCE;
                    // Only a change to the watched file's own name triggers a signal; other names
                    // are ignored.
                    if (ObjectUtils.areEqual(name, first.getName())) {
                        FileWatcherImpl watcher = (FileWatcherImpl) second;
                        Object sendResult = watcher.channel.trySend(unit);
                        // A non-failure result means the unit was queued without blocking.
                        if (!(sendResult instanceof ChannelFailure)) {
                            Unit sent = (Unit) sendResult;
                        } else {
                            // The channel refused the value; send it again, blocking until accepted
                            ResendTask task = new ResendTask(watcher, null, (byte) 11);
                            Object blockingResult = ((ChannelResult) ColorTokens.runBlocking(EmptyContext.INSTANCE, task)).value;
                        }
                    }
                    return unit;
                }
        }
    }

    /**
     * General constructor: kind chooses the branch, and first and second must be the types that
     * branch casts them to.
     */
    public MultiActionLambda(Object first, Object second, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }
}
