/*
 * Mutable holder for the SessionApi. The repository reads api on every call, so it must be set
 * before any repository method runs.
 */
package app.network.session;

public final class SessionApiHolder {

    public SessionApi api;

}
