/*
 * Singleton AppConfig whose static initializer reads three dispatcher values, so their holder
 * classes are initialized along with this one.
 */
package unnamed;

public final class AppDefaults implements AppConfig {
    public static final AppDefaults INSTANCE = new AppDefaults();

    static {
        DispatcherContext defaultContext = AppDispatchers.defaultContext;
        IoDispatcher ioDispatcher = IoDispatcher.INSTANCE;
        DispatcherHandle primaryDispatcher = DispatcherRegistry.primary;
    }
}
