/*
 * Holds one MyFeedApi instance so callers can reach the feed endpoint.
 */
package app.data;

public final class ApiHolder {

    public final MyFeedApi api;

    public ApiHolder(MyFeedApi api) {
        this.api = api;
    }

}
