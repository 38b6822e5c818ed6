/*
 * Implements twenty-five factories in one class, chosen by the kind byte. Kind 0 turns a packed
 * color into a saveable value and kind 1 merges two LabeledActions. The rest build app objects,
 * most of them from one dependency resolved out of the Koin Scope and ParametersHolder passed as
 * the two arguments. Kinds 0 and 1 have shared static instances, and any kind above 23 or below 0
 * falls to the default branch.
 */
package unnamed;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class KoinFactoryDefinition implements SuspendFunction2 {
    public static final KoinFactoryDefinition COLOR_SAVER = new KoinFactoryDefinition((byte) 0);
    public static final KoinFactoryDefinition ACTION_MERGER = new KoinFactoryDefinition((byte) 1);
    public final byte kind;

    public KoinFactoryDefinition(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        switch (this.kind) {
            case 0:
                SaveScope saveScope = (SaveScope) first;
                long color = ((PackedColor) second).value;
                // A packed value of exactly 16 is saved as Boolean.FALSE. Any other value is saved
                // as the ARGB int from ColorMath.toArgb.
                return color == 16L ? (Object) Boolean.FALSE : Integer.valueOf(ColorMath.toArgb(color));
            case 1:
                LabeledAction parent = (LabeledAction) first;
                LabeledAction child = (LabeledAction) second;
                String label;
                // Each field is chosen on its own: it comes from parent when parent and that field
                // are non-null, otherwise from child. Parent (label "A", action null) and child
                // (label "B", action x) give ("A", x). Child must be non-null whenever parent is
                // null or lacks a field.
                if (parent == null || (label = parent.label) == null) {
                    label = child.label;
                }
                TextValue action;
                if (parent == null || (action = parent.action) == null) {
                    action = child.action;
                }
                return new LabeledAction(label, action);
            case 2:
                // For the resolving kinds, first must be a Scope and second a ParametersHolder, or
                // the casts throw. KoinResolver.resolve looks up the named class, here ApiService,
                // with null for the last two arguments.
                return new ApiServiceWrapper((ApiService) KoinResolver.resolve((Scope) first, (ParametersHolder) second, ApiService.class, null, null));
            case 3:
                return new RepositoryWrapper((ApiService) KoinResolver.resolve((Scope) first, (ParametersHolder) second, ApiService.class, null, null));
            case 4:
                return new DataSourceWrapper((ApiService) KoinResolver.resolve((Scope) first, (ParametersHolder) second, ApiService.class, null, null));
            case 5:
                return new HttpClientWrapper((CallerHolder) KoinResolver.resolve((Scope) first, (ParametersHolder) second, CallerHolder.class, null, null));
            case 6:
                Scope initScope = (Scope) first;
                // Kinds 6, 12 and 14 need two dependencies. One is resolved with the parameters
                // through KoinResolver, and the other is fetched by Scope.get using its Kotlin
                // class key and no parameters.
                Object initConfig = KoinResolver.resolve(initScope, (ParametersHolder) second, AppConfigStore.class, null, null);
                DeviceCheck deviceCheck = (DeviceCheck) initScope.get(TypeKeyFactory.kotlinClassOf(DeviceCheck.class), null, null);
                return new WebAppInitUseCase((AppConfigStore) initConfig, deviceCheck);
            case 7:
                // ReadyStateRepository is the single dependency for kinds 7, 9, 10, 11 and 13,
                // BiometricEventBus for 15 and 16, and AnalyticsTracker for 17 to 20.
                return new OpenBrowserHandler((ReadyStateRepository) KoinResolver.resolve((Scope) first, (ParametersHolder) second, ReadyStateRepository.class, null, null));
            case 8:
                // Kinds 8 and 22 and the default branch build their object without reading either
                // argument.
                return new AppViewModel();
            case 9:
                return new OpenPhoneOrEmailAction((ReadyStateRepository) KoinResolver.resolve((Scope) first, (ParametersHolder) second, ReadyStateRepository.class, null, null));
            case 10:
                return new WebAppReadyTracker((ReadyStateRepository) KoinResolver.resolve((Scope) first, (ParametersHolder) second, ReadyStateRepository.class, null, null));
            case 11:
                return new SessionManager((ReadyStateRepository) KoinResolver.resolve((Scope) first, (ParametersHolder) second, ReadyStateRepository.class, null, null));
            case 12:
                Scope authScope = (Scope) first;
                Object authConfig = KoinResolver.resolve(authScope, (ParametersHolder) second, AppConfigStore.class, null, null);
                CallerHolder callerHolder = (CallerHolder) authScope.get(TypeKeyFactory.kotlinClassOf(CallerHolder.class), null, null);
                return new AuthTokenSource((AppConfigStore) authConfig, callerHolder);
            case 13:
                return new SignOutEffect((ReadyStateRepository) KoinResolver.resolve((Scope) first, (ParametersHolder) second, ReadyStateRepository.class, null, null));
            case 14:
                Scope tokenScope = (Scope) first;
                Object tokenConfig = KoinResolver.resolve(tokenScope, (ParametersHolder) second, AppConfigStore.class, null, null);
                ResourceProvider resourceProvider = (ResourceProvider) tokenScope.get(TypeKeyFactory.kotlinClassOf(ResourceProvider.class), null, null);
                return new TokenUpdateHandler((AppConfigStore) tokenConfig, resourceProvider);
            case 15:
                return new ActiveBiometricHandler((BiometricEventBus) KoinResolver.resolve((Scope) first, (ParametersHolder) second, BiometricEventBus.class, null, null));
            case 16:
                return new DeactivateBiometricHandler((BiometricEventBus) KoinResolver.resolve((Scope) first, (ParametersHolder) second, BiometricEventBus.class, null, null));
            case 17:
                return new ListRepository((AnalyticsTracker) KoinResolver.resolve((Scope) first, (ParametersHolder) second, AnalyticsTracker.class, null, null));
            case 18:
                return new ListViewModel((AnalyticsTracker) KoinResolver.resolve((Scope) first, (ParametersHolder) second, AnalyticsTracker.class, null, null));
            case 19:
                return new ListUseCase((AnalyticsTracker) KoinResolver.resolve((Scope) first, (ParametersHolder) second, AnalyticsTracker.class, null, null));
            case 20:
                return new ListMapper((AnalyticsTracker) KoinResolver.resolve((Scope) first, (ParametersHolder) second, AnalyticsTracker.class, null, null));
            case 21:
                return new CacheWrapper((ApiService) KoinResolver.resolve((Scope) first, (ParametersHolder) second, ApiService.class, null, null));
            case 22:
                return new ResourceProvider();
            case 23:
                // Kind 23 wraps a resolved BaseRepository in a ReadyStateRepository, the type that
                // kinds 7, 9, 10, 11 and 13 resolve.
                return new ReadyStateRepository((BaseRepository) KoinResolver.resolve((Scope) first, (ParametersHolder) second, BaseRepository.class, null, null));
            default:
                return new BiometricEventBus();
        }
    }
}
