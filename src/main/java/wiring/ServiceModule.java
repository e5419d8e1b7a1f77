package wiring;

/**
 * Stateless module of the dependency graph (see app.di.AppComponent).
 */
public final class ServiceModule {
}
