package config;

/**
 * Build-time feature switches. The static flags are read directly by callers; INSTANCE is the
 * object handed out where a FeatureFlags value is expected.
 */
public final class FeatureFlags {

    public static final FeatureFlags INSTANCE = new FeatureFlags();

    // Folder suggestions.
    public static boolean enabled = true;

    // Page capture in the web browser.
    public static boolean captureEnabled = true;

    public static boolean ENABLE_MY_FEED = true;

    private FeatureFlags() {
    }
}
