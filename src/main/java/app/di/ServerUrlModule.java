/*
 * Holds the base URL that CompositeProvider passes to Retrofit.Builder.baseUrl.
 */
package app.di;

public final class ServerUrlModule {
    public String baseUrl;

}
