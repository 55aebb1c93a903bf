package config;

/**
 * The remote config fetcher's shared state, read when a fetch continuation runs.
 */
public final class ConfigFetcher {
    public static final Object STATE = new Object();
}
