package app.di;

/**
 * Module of the dependency graph (see app.di.AppComponent) carrying the session service's base URL.
 */
public final class DownloadsModule {
    /** Base URL of the session service that DataServiceFactory case 10 builds its own client for. */
    public String baseUrl;
}
