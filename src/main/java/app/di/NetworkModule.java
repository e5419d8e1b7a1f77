package app.di;

/**
 * Stateless module of the dependency graph (see app.di.AppComponent).
 */
public final class NetworkModule {
}
