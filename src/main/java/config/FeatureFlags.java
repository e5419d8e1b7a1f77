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

    // Master switch of the optional features (folder suggestions, AI creator, my feed, page
    // capture, documents opened as links, item highlights); each feature's own flag is read
    // beside it.
    public static boolean featuresEnabled = true;

    public static boolean areFeaturesEnabled() {
        return featuresEnabled;
    }

    private FeatureFlags() {
    }
}
