/*
 * Holds the FavoritesApi client that the favorites repository calls for each request.
 */
package app.dispatch;

public final class ApiHolder {

    public FavoritesApi api;
}
