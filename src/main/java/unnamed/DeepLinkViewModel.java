/*
 * Backs a screen that shows a web page. It rewrites incoming links and emits them as
 * DeepLinkResolved events, relays a token to the page's script, and posts toast messages into the
 * UI state. The constructor launches collectors for the app state holder's flows and for remote
 * config updates, and installs channel holders on that holder, which onCleared removes again. UI
 * state lives in mutableUiState and is read through uiState, while one-off events go into
 * eventChannel and come out of eventFlow. Two static helpers turn JSON text into plain maps,
 * lists, numbers, booleans and strings.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import kotlin.Unit;

public final class DeepLinkViewModel extends BaseViewModel {
    public final VisibilityState appStateHolder;
    public final AppConfigStore preferencesStore;
    public final CallerHolder analyticsTracker;
    public final AnalyticsTracker navigationHandler;
    public final ApiService linkRouter;
    public final ActionDispatcher3 sessionRepository;
    public final BiometricEventBus featureFlags;
    public final AuthRepository clock;
    public final BiometricKeyManager networkMonitor;
    public final ConfigProvider configProvider;
    public final AppCallbacks appCallbacks;
    public String pendingDeepLink;
    public final StateFlowImpl mutableUiState;
    public final StateFlowWrapper uiState;
    public final ChannelBuffer eventChannel;
    public final FlowWrapper eventFlow;
    public boolean hasNavigated;
    public String lastUrl;
    public boolean isLoading;
    /** The web page's bridge: its script runner gets the replies. */
    public final WebBridge webBridge = new WebBridge();
    /** Whether the page has asked for the token; a token that came before it waits in pendingToken. */
    public boolean tokenRequested;
    public String pendingToken;

    public DeepLinkViewModel(VisibilityState appStateHolder,
            AppConfigStore preferencesStore,
            CallerHolder analyticsTracker,
            AnalyticsTracker navigationHandler,
            ApiService linkRouter,
            ActionDispatcher3 sessionRepository,
            BiometricEventBus featureFlags,
            AuthRepository clock,
            BiometricKeyManager networkMonitor,
            ConfigSource remoteConfig,
            ConfigProvider configProvider,
            AppCallbacks appCallbacks) {
        // Each getClass() call throws NullPointerException on a null argument, so a missing
        // dependency stops construction before any field is set or any coroutine is started.
        appStateHolder.getClass();
        preferencesStore.getClass();
        analyticsTracker.getClass();
        navigationHandler.getClass();
        linkRouter.getClass();
        sessionRepository.getClass();
        featureFlags.getClass();
        clock.getClass();
        networkMonitor.getClass();
        // remoteConfig is checked here but not stored; only its updates flow is used, at the end
        // of the constructor.
        remoteConfig.getClass();
        configProvider.getClass();
        appCallbacks.getClass();

        this.appStateHolder = appStateHolder;
        this.preferencesStore = preferencesStore;
        this.analyticsTracker = analyticsTracker;
        this.navigationHandler = navigationHandler;
        this.linkRouter = linkRouter;
        this.sessionRepository = sessionRepository;
        this.featureFlags = featureFlags;
        this.clock = clock;
        this.networkMonitor = networkMonitor;
        this.configProvider = configProvider;
        this.appCallbacks = appCallbacks;
        // UI state starts with every flag false and no toast; writers go through mutableUiState,
        // while readers get the uiState view of it.
        this.mutableUiState = CoroutineLauncher.createStateFlow(new UiState(false, null, false, false));
        this.uiState = FlowUtils.asStateFlow(this.mutableUiState);
        // resolveDeepLink sends into this channel, and collectors of eventFlow receive what it
        // sends.
        this.eventChannel = NodeKind.createChannel(0, 64, null, 4);
        this.eventFlow = new FlowWrapper(eventChannel);
        // lastUrl starts empty and is passed on each resolveDeepLink call when the final URL is
        // built.
        this.lastUrl = "";

        FlowWrapper pendingState = appStateHolder.pendingState;
        // Screen values are derived from pendingState through SourceFlow and passed as a String to
        // navigationHandler.onScreenNavigated, in a coroutine launched in this view model's scope.
        SourceFlow screenSource = new SourceFlow(pendingState, this, (byte) 4);
        FlowSource deepLinkFlow = ColorTokens.asFlowSource(screenSource);
        FlowCollection screenCollection = new FlowCollection(deepLinkFlow, new CallableReference(2, navigationHandler, AnalyticsTracker.class, "onScreenNavigated", "onScreenNavigated(Ljava/lang/String;)V", 4, (byte) 1), (byte) 1);
        CoroutineLauncher.launch(ComposeUtils.viewModelScope(this), null, null, new CoroutineTask2(screenCollection, null, (byte) 5), 3);


        // Values from inputFlow go to an InputCollector that is given this view model.
        FlowWrapper flowWrapper = appStateHolder.inputFlow;
        FlowCollection deepLinkFlowCollection = new FlowCollection(
                flowWrapper,
                new InputCollector(this, null, (byte) 3),
                (byte) 1
        );
        CoroutineLauncher.launch(ComposeUtils.viewModelScope(this), null, null, new CoroutineTask2(deepLinkFlowCollection, null, (byte) 5), 3);

        // Both channel holders capture this view model, so appStateHolder keeps references to it
        // until onCleared sets them back to null.
        appStateHolder.heldChannel = new ChannelHolder(this, (byte) 2);
        CoroutineLauncher.launch(ComposeUtils.viewModelScope(this), null, null, new StatusPoller(this, null, (byte) 1), 3);
        appStateHolder.pendingChannel = new ChannelHolder(this, (byte) 1);

        // Remote config updates are collected by a CoroutineLambda bound to this view model.
        CoroutineLauncher.launch(ComposeUtils.viewModelScope(this), null, null, new CoroutineTask2(new FlowCollection(remoteConfig.updates, new CoroutineLambda(this, null, (byte) 20), (byte) 1), null, (byte) 5), 3);
    }

    public final Object resolveDeepLink(String rawUrl, Continuation suspendLambda2) {
        String linkUrl = rawUrl;
        String baseUrl = StringUtils.replace(
                StringUtils.replace(linkUrl, "appscheme://host.example/", "https://host.example/"),
                "appscheme://", "https://"
        );

        // Links on the app host are rewritten onto the main host
        Iterable<String> allowedPrefixes = (Iterable<String>) (Iterable) ColorTokens.listOf(new String[]{"https://app.host.example", "http://app.host.example"});
        String matchedPrefix = null;
        Iterator<String> it = allowedPrefixes.iterator();
        while (it.hasNext()) {
            String p = it.next();
            if (StringUtils.startsWith(baseUrl, p, false)) {

                Character charAfterPrefix = StringExtensions.charAtOrNull(p.length(), baseUrl);
                if (charAfterPrefix == null ||
                        charAfterPrefix.charValue() == '/' ||
                        charAfterPrefix.charValue() == '?' ||
                        charAfterPrefix.charValue() == '#') {
                       matchedPrefix = p;break;
                }
            }

        }

        String sanitizedUrl;
        if (matchedPrefix != null) {
            String afterAllowedPrefix = StringExtensions.substringAfter(baseUrl, matchedPrefix);
            sanitizedUrl = "https://host.example".concat(afterAllowedPrefix);
        } else {
             sanitizedUrl= baseUrl;
        }

        String separator = StringExtensions.contains(sanitizedUrl, "?", false) ? "&" : "?";
        String finalUrl= StringUtils2.appendQuery(sanitizedUrl, separator, lastUrl);
        DeepLinkResolved resolved = new DeepLinkResolved(finalUrl);
        // Sending may suspend; the COROUTINE_SUSPENDED marker is then handed back so the caller's
        // coroutine resumes later, otherwise Unit is returned at once.
        Object result = eventChannel.emit(resolved, suspendLambda2);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }


    /** The router the page's calls go to. */
    public final ActionDispatcher3 getHandler() {
        return sessionRepository;
    }

    /** Hands a new token to the page. */
    public final Object sendToken(String token, Continuation frame) {
        kotlin.jvm.functions.Function1 runner = webBridge.scriptRunner;
        // Without a runner, or before the page has asked, the token is only stored, and a later
        // token replaces one still waiting.
        if (runner != null && tokenRequested) {
            // The token is JSON-encoded as a string literal, so quotes or backslashes in it stay
            // inside the string, and the script checks that NativeApiBridge and its onToken exist
            // before calling.
            runner.invoke("window.NativeApiBridge && window.NativeApiBridge.onToken && window.NativeApiBridge.onToken(" + JsonParser.json.encode(kotlinx.serialization.builtins.BuiltinSerializersKt.serializer(kotlin.jvm.internal.StringCompanionObject.INSTANCE), token) + ");");
        } else {
            pendingToken = token;
        }
        return Unit.INSTANCE;
    }

    public final void updateScreenState(String str, LogLevel2 logLevel) {
        StateFlowImpl stateFlow;
        UiState current;
        // Compare-and-set loop: if another thread changes the state between the read and the
        // write, the copy is rebuilt from the newer value, so that update is not lost.
        do {
            stateFlow = mutableUiState;
            // The new state is a copy of the current one carrying a ToastData2 built from str and
            // logLevel.
            current = (UiState) stateFlow.getValue();
        } while (!stateFlow.compareAndSet( current, UiState.copy (current, false, new ToastData2(str, logLevel), false, false, 55)));
    }

    @Override
    public void onCleared() {
        VisibilityState appStateHolder = this.appStateHolder;
        // Dropping both holders removes appStateHolder's references to this view model, and this
        // happens before super.onCleared runs.
        appStateHolder.heldChannel = null;
        appStateHolder.pendingChannel = null;
        super.onCleared();
    }

    public static final Map parseJsonObject(String str) {
        Map map = null;
        // Null or blank input returns null without any parsing.
        if (str != null && !StringExtensions.isBlank(str)) {
            Object parsed;
            // Any Throwable raised while parsing or converting is caught and turned into a
            // WrappedThrowable, so the method returns null instead of throwing.
            try {
                JsonCodec jsonCodec = JsonCodec.instance;
                kotlinx.serialization.json.JsonElement element = jsonCodec.parseToJsonElement(str);
                kotlinx.serialization.json.JsonElement unwrapped = element;
                // A JSON string holding JSON is parsed once more
                if ((element instanceof kotlinx.serialization.json.JsonPrimitive)) {
                    kotlinx.serialization.json.JsonPrimitive primitive = (kotlinx.serialization.json.JsonPrimitive) element;
                    if (primitive.isString()) {
                        // For example, a JSON string whose text is {"a":true} is parsed a second
                        // time into that object.
                        unwrapped = jsonCodec.parseToJsonElement(primitive.getContent());
                    }
                }
                Map entries= JsonPrimitiveUtils.asJsonObject(unwrapped);
                // The LinkedHashMap keeps keys in document order, and each value is converted by
                // jsonToValue.
                LinkedHashMap values = new LinkedHashMap(MathUtils.mapCapacity(entries.size()));


                Iterator iterator = entries.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry entry = (Map.Entry) iterator.next();
                    values.put(entry.getKey(), jsonToValue((kotlinx.serialization.json.JsonElement) entry.getValue()));
                }


                parsed = values;
            } catch (Throwable th) {
                parsed = new WrappedThrowable(th);
            }
            // A WrappedThrowable marks a failure, so map stays null in that case.
            if (!(parsed instanceof WrappedThrowable)) {
                map = (Map) parsed;
            }
        }
        return map;
    }

    /**
     * Converts a JSON element into plain Java values, recursing into objects and arrays.
     */
    public static final Serializable jsonToValue(kotlinx.serialization.json.JsonElement element) {
        Serializable serializable;
        if (element != null) {
            if (element instanceof kotlinx.serialization.json.JsonPrimitive) {
                kotlinx.serialization.json.JsonPrimitive primitive= (kotlinx.serialization.json.JsonPrimitive) element;
                // Primitives are tried as a boolean, then as a number, then through parseLiteral
                // on the raw content, and only then returned as a string; the first reading that
                // succeeds wins.
                Boolean booleanOrNull = JsonPrimitiveUtils.asBooleanOrNull(primitive);
                if (booleanOrNull != null) {
                    return booleanOrNull;
                }


                Number numberOrNull = JsonPrimitiveUtils.asNumberOrNull(primitive);
                if (numberOrNull != null) {
                    return numberOrNull;
                }
                Number parseLiteral = StringConversions.parseLiteral(primitive.getContent());
                if (parseLiteral != null) {
                    return parseLiteral;
                }
                String contentOrNull = JsonPrimitiveUtils.asStringOrNull(primitive);
                return contentOrNull;
            }
            if (element instanceof kotlinx.serialization.json.JsonObject) {
                kotlinx.serialization.json.JsonObject obj = (kotlinx.serialization.json.JsonObject) element;
                // Nested objects become LinkedHashMaps in key order, with each value converted
                // recursively.
                LinkedHashMap values = new LinkedHashMap(MathUtils.mapCapacity(obj.size()));
                Iterator entryIterator = obj.entrySet().iterator();
                while (entryIterator.hasNext()) {
                    Object entry = entryIterator.next();
                    values.put(((Map.Entry) entry).getKey(), jsonToValue((kotlinx.serialization.json.JsonElement) ((Map.Entry) entry).getValue()));
                }
                return values;
            }
            if (element instanceof kotlinx.serialization.json.JsonArray) {
                Iterable items = (Iterable) element;
                // Arrays become ArrayLists in element order; the size hint falls back to 10 when
                // items has no known size.
                ArrayList list = new ArrayList(CollectionUtils.collectionSizeOrDefault(items, 10));
                Iterator itemIterator = items.iterator();
                while (itemIterator.hasNext()) {
                    list.add(jsonToValue((kotlinx.serialization.json.JsonElement) itemIterator.next()));
                }
                return list;
            }
            // A null element, or one that is none of the three kinds, falls through to
            // logUnsupported and yields null.
            serializable = null;
        } else {
            serializable = null;
        }
        Logger2.logUnsupported();
        return serializable;
    }
}
