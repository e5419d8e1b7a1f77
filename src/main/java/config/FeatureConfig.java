package config;

/**
 * Build-time switch for opening document items (Word, PDF...) as links.
 */
public final class FeatureConfig {

    public static boolean enabled = true;

    private FeatureConfig() {
    }
}
