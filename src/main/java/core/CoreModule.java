package core;

/**
 * Null check the dependency graph's factories run on what they provide (Dagger's
 * Preconditions.checkNotNullFromProvides).
 */
public final class CoreModule {
    public static <T> T checkNotNull(T value) {
        if (value == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return value;
    }
}
