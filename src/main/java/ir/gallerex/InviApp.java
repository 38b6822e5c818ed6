/*
 * Application class that wires app-wide services at process start. onCreate brackets its work with
 * AppStartMetrics calls, sets up optional crash reporting and WebEngage, starts Koin and resolves
 * the services it needs from Koin's root scope. It then creates the notifier once from the
 * startup-provided application context and registers the notification provider and listener.
 * Finally it launches long-running coroutines for sessions, deeplink events, app startup and
 * notification sync. Koin must be running before any lookup, and the notifier setup can end
 * onCreate early.
 */
package ir.gallerex;

import android.app.Application;
import android.content.Context;

import com.webengage.sdk.android.PushChannelConfiguration;
import com.webengage.sdk.android.WebEngage;
import com.webengage.sdk.android.WebEngageActivityLifeCycleCallbacks;
import com.webengage.sdk.android.WebEngageConfig;

import io.sentry.android.core.SentryAndroid;
import io.sentry.android.core.performance.AppStartMetrics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.koin.core.context.DefaultContextExtKt;
import org.koin.java.KoinJavaComponent;

import unnamed.AppCallbacks;
import unnamed.AppContextHolder;
import unnamed.AppStartupService;
import unnamed.BoundNotifier;
import unnamed.ContextCombiner;
import unnamed.ContextWrapperFunction;
import unnamed.CoroutineLambda;
import unnamed.CoroutineLauncher;
import unnamed.CoroutineScopeRef;
import unnamed.CurrentPlatform;
import unnamed.DeeplinkHandler;
import unnamed.DeeplinkLifecycleObserver;
import unnamed.DeeplinkRequestSink;
import unnamed.DeeplinkRouter;
import unnamed.DispatcherProvider;
import unnamed.ExtraPlatform;
import unnamed.FallbackPlatform;
import unnamed.InAppDeeplinkHandler;
import unnamed.InviAppCompanion;
import unnamed.KClassResolver;
import unnamed.KotlinChecks;
import unnamed.ListUtils;
import unnamed.ModuleAccumulator;
import unnamed.ModuleLoader;
import unnamed.NotificationConfig;
import unnamed.NotificationEventSource;
import unnamed.NotificationHub;
import unnamed.NotificationSetup;
import unnamed.NotificationSync;
import unnamed.NotifierCoreModule;
import unnamed.NotifierHolder;
import unnamed.NotifierListenerAdapter;
import unnamed.NotifierLog;
import unnamed.NotifierModule;
import unnamed.NotifierPlatformModule;
import unnamed.NotifierProvider;
import unnamed.NotifierRegistry;
import unnamed.OtherPlatform;
import unnamed.PlatformHelpers;
import unnamed.ProviderSets;
import unnamed.ScopeFactory;
import unnamed.SessionRepository;
import unnamed.SetUtils;
import unnamed.StartupLambda;
import unnamed.SuspendTask;
import unnamed.SwitchFunction;

public final class InviApp extends Application {
    public static final int STABLE = 0;
    private static final InviAppCompanion Companion = new InviAppCompanion();
    /**
     * Process-wide scope built in the constructor from the PlatformHelpers supervisor job and the
     * background dispatcher; onCreate launches the startup task on it.
     */
    public final CoroutineScopeRef appScope;

    public InviApp() {
        this.appScope = ScopeFactory.create(ContextCombiner.combine(PlatformHelpers.supervisorJob(), DispatcherProvider.background));
    }

    @Override
    public final void onCreate() {
        // Runs before super.onCreate and is paired with onApplicationPostCreate at the end, so the
        // measured span covers all the setup below.
        AppStartMetrics.onApplicationCreate(this);
        super.onCreate();
        try {
            SentryAndroid.init(this, new AppCallbacks());
        } catch (Exception ignored) {
            // Crash reporting is optional; the app starts without it.
        }
        // Builds the WebEngage configuration, including a default push channel; the lifecycle
        // callbacks registered next are constructed with this config.
        WebEngageConfig webEngageConfig = new WebEngageConfig.Builder().setWebEngageKey("WEBENGAGE_LICENSE_CODE").setDebugMode(true).setDefaultPushChannelConfiguration(new PushChannelConfiguration.Builder().setNotificationChannelID("invi_marketing_v2").setNotificationChannelName("Marketing").setNotificationChannelImportance(4).setNotificationChannelSound("default").setNotificationChannelVibration(true).build()).build();
        WebEngageActivityLifeCycleCallbacks webEngageActivityLifeCycleCallbacks = new WebEngageActivityLifeCycleCallbacks(this, webEngageConfig);
        registerActivityLifecycleCallbacks(webEngageActivityLifeCycleCallbacks);
        SwitchFunction switchFunction = new SwitchFunction(this, (byte) 20);
        // Koin has to be started here, before the root-scope get calls below; each of those
        // resolves one dependency by its class and casts it to the expected type.
        DefaultContextExtKt.startKoin(new StartupLambda(switchFunction, (byte) 12));
        AppStartupService startupService = (AppStartupService) KoinJavaComponent.getKoin().getScopeRegistry().getRootScope().get(KClassResolver.of(AppStartupService.class), null, null);
        NotificationSetup notificationSetup = (NotificationSetup) KoinJavaComponent.getKoin().getScopeRegistry().getRootScope().get(KClassResolver.of(NotificationSetup.class), null, null);
        NotificationSync notificationSync = (NotificationSync) KoinJavaComponent.getKoin().getScopeRegistry().getRootScope().get(KClassResolver.of(NotificationSync.class), null, null);
        SessionRepository sessionRepository = (SessionRepository) KoinJavaComponent.getKoin().getScopeRegistry().getRootScope().get(KClassResolver.of(SessionRepository.class), null, null);
        NotificationEventSource eventSource = (NotificationEventSource) KoinJavaComponent.getKoin().getScopeRegistry().getRootScope().get(KClassResolver.of(NotificationEventSource.class), null, null);
        DeeplinkRouter deeplinkRouter = (DeeplinkRouter) KoinJavaComponent.getKoin().getScopeRegistry().getRootScope().get(KClassResolver.of(DeeplinkRouter.class), null, null);
        DeeplinkHandler deeplinkHandler = (DeeplinkHandler) KoinJavaComponent.getKoin().getScopeRegistry().getRootScope().get(KClassResolver.of(DeeplinkHandler.class), null, null);
        notificationSetup.getClass();
        NotificationConfig notificationConfig = new NotificationConfig((byte) 2);
        ArrayList listeners = NotifierRegistry.listeners;
        // The notifier uses two modules, core and platform; the same list is collected by
        // ModuleLoader further down, after the instance check.
        List modules = ListUtils.listOf((NotifierModule[]) Arrays.copyOf(new NotifierModule[]{NotifierCoreModule.MODULE, NotifierPlatformModule.MODULE}, 2));
        // Create the notifier once, from the application context provided by androidx-startup.
        if (NotifierHolder.instance == null) {
            Context context = AppContextHolder.applicationContext;
            // If the context was never set, onCreate returns here, so module loading, listener
            // registration, every coroutine launch and the AppStartMetrics post-create call below
            // are all skipped.
            if (context == null) {
                NotifierLog.log("Application context is not available. androidx-startup is disabled or did not run \u2014 initialize with KMPNotifier.initialize(context, configuration, ...extensions) instead.");
                return;
            }
            if (context == null) {
                KotlinChecks.throwUninitialized("applicationContext");
                throw null;
            }
            ContextWrapperFunction contextFunction = new ContextWrapperFunction(context, (byte) 0);
            // The notifier pairs the config with a function wrapping the application context; it
            // is stored in NotifierHolder only after the platform check.
            BoundNotifier notifier = new BoundNotifier(notificationConfig, contextFunction, (byte) 15);
            CurrentPlatform platform = CurrentPlatform.INSTANCE;
            if (!platform.equals(platform) && !platform.equals(OtherPlatform.INSTANCE) && !platform.equals(ExtraPlatform.INSTANCE) && !platform.equals(FallbackPlatform.INSTANCE)) {
                AppCallbacks.onUnsupportedPlatform();
                return;
            }
            NotifierHolder.instance = notifier;
        }
        // ModuleLoader is reset before the modules are collected into a new accumulator, and each
        // module starts with its own empty LinkedHashSet.
        ModuleLoader.reset();
        ModuleAccumulator accumulator = new ModuleAccumulator();
        for (NotifierModule module : (List<NotifierModule>) modules) {
            ModuleLoader.collect(accumulator, module, new LinkedHashSet<>());
        }
        Set previousProviders = ProviderSets.primary;
        NotifierProvider provider = NotifierRegistry.provider;
        provider.getClass();
        // The registry's provider is added to both provider sets; SetUtils.plus returns a result
        // that is assigned back to the static fields.
        ProviderSets.primary = SetUtils.plus(ProviderSets.primary, provider);
        ProviderSets.secondary = SetUtils.plus(ProviderSets.secondary, provider);
        NotificationHub setupHub = notificationSetup.hub;
        // The registered flag means the listener adapter for this hub is added to
        // NotifierRegistry.listeners at most once per hub.
        if (!setupHub.registered) {
            setupHub.registered = true;
            NotifierListenerAdapter listener = new NotifierListenerAdapter(setupHub);
            provider.getClass();
            ProviderSets.primary = SetUtils.plus(ProviderSets.primary, provider);
            ProviderSets.secondary = SetUtils.plus(ProviderSets.secondary, provider);
            NotifierRegistry.listeners.add(listener);
        }
        // Each long-running job is launched in its owner's own scope, so its lifetime follows that
        // owner rather than this Application.
        CoroutineLauncher.launch(sessionRepository.scope, null, null, new SuspendTask(sessionRepository, null, (byte) 1), 3);
        // Events from the notification event source are fed into this sink, which is built on the
        // deeplink router.
        DeeplinkRequestSink eventSink = new DeeplinkRequestSink(deeplinkRouter, (byte) 0);
        eventSource.getClass();
        CoroutineLauncher.launch(eventSource.scope, null, null, new CoroutineLambda(eventSource, eventSink, null, (byte) 4), 3);
        DeeplinkRequestSink inAppSink = new DeeplinkRequestSink(deeplinkRouter, (byte) 1);
        // WebEngage in-app notification callbacks reach the same router through a second sink
        // built with a different tag.
        WebEngage.registerInAppNotificationCallback(new InAppDeeplinkHandler(inAppSink));
        // The observer is not kept in a field; it receives this application and the deeplink
        // handler at construction.
        new DeeplinkLifecycleObserver(this, deeplinkHandler);
        // The startup task runs on appScope, the scope created in the constructor.
        SuspendTask startupTask = new SuspendTask(startupService, null, (byte) 9);
        CoroutineLauncher.launch(this.appScope, null, null, startupTask, 3);
        NotificationHub syncHub = notificationSync.hub;
        CoroutineLauncher.launch(syncHub.scope, null, null, new CoroutineLambda(syncHub, null, (byte) 26), 3);
        // Closes the startup measurement opened at the top of onCreate; reached only when the
        // notifier setup did not return early.
        AppStartMetrics.onApplicationPostCreate(this);
    }
}
