package config;

/**
 * Build configuration of the app. This is the debug build: debug logging, the environment
 * switch (the stored server address picks the URL set) and the version switch are on.
 */
public class AppConfig {
    /** Debug build. */
    public static final boolean DEBUG = true;
    public static boolean isDebug = DEBUG;
    public static boolean debugMode = DEBUG;
    /** HTTP logging of the API clients. */
    public static boolean loggingEnabled = DEBUG;
    /** Environment (server address) switch in the settings screen. */
    public static final boolean CHANGE_VERSION_ENABLED = DEBUG;
    public static boolean enabled = DEBUG;
}
