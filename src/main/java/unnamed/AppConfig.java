package unnamed;

/**
 * Where the app's API lives. The base URL is the system property "invi.base.url" when set (runs
 * and tests point it at the backend stand-in on this machine), else the production host.
 */
public interface AppConfig {
    String baseUrl = System.getProperty("invi.base.url", "https://host.example");
}
