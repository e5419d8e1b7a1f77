/*
 * Part of the stand-in for the app's backend (see TallatiaServer): the configuration the app polls on its start. The
 * guided call-outs to show (PollCallouts: none unless a test adds one) and each account's marks of them: a call-out
 * marked dismissed or skipped, or a group dismissed, is listed no more; a one-off call-out (no "sequence" group type)
 * is listed until it is marked at all (shown); a sequence's call-out marked not_dismissed is listed with that state. The hosts of local page processing
 * (BaseActivity.fetchLppHosts) are not configured on this server: that call gets the server's 404, which the app passes
 * over. The app would keep the hosts as a string set in its secure preferences; under Robolectric without a device id
 * (StartTest.deviceIdRule) their keys can't be encrypted, so that set would land under the one null key every other
 * preference is read from, and the next start's reads would throw.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ConfigRoutes implements TallatiaServer.Routes {

    private final TallatiaServer server;
    private final Gson gson = new Gson();
    /** The call-outs to show, as PollCallouts' ItemGroup reads them. */
    public final List<JsonObject> callouts = new CopyOnWriteArrayList<>();

    /** Each account's marks (e-mail -> call-out id -> state) and dismissed groups (e-mail -> group names). */
    private final Map<String, Map<String, String>> states = new ConcurrentHashMap<>();
    private final Map<String, Set<String>> dismissedGroups = new ConcurrentHashMap<>();

    ConfigRoutes(TallatiaServer server) {
        this.server = server;
    }

    /** This part of the server (a test adds a call-out with it). */
    public static ConfigRoutes of(TallatiaServer server) {
        return server.part(ConfigRoutes.class);
    }

    /** The backend offers every account the one-off call-out [id] with its [title] and [description]. */
    public void add(String id, String title, String description) {
        JsonObject callout = new JsonObject();
        callout.addProperty("id", id);
        callout.addProperty("title", title);
        callout.addProperty("description", description);
        callouts.add(callout);
    }

    /** The state the account of [email] last marked the call-out [id] with; null if it never did. */
    public String state(String email, String id) {
        return states.getOrDefault(email.toLowerCase(), Map.of()).get(id);
    }

    @Override
    public boolean handle(HttpExchange exchange, String method, String path, Map<String, String> params,
            TallatiaServer.Account current) throws IOException {
        if (method.equals("GET") && path.equals("/api/v1/callouts")) {
            if (current == null) server.error(exchange, 401, "unauthorized", "Session expired.");
            else {
                JsonObject poll = new JsonObject();
                JsonArray shown = new JsonArray();
                Map<String, String> marks = states.getOrDefault(current.email.toLowerCase(), Map.of());
                Set<String> groups = dismissedGroups.getOrDefault(current.email.toLowerCase(), Set.of());
                for (JsonObject callout : callouts) {
                    String state = marks.get(callout.get("id").getAsString());
                    boolean sequence = callout.has("group_type") && callout.get("group_type").getAsString().equals("sequence");
                    if (callout.has("group_name") && groups.contains(callout.get("group_name").getAsString())) continue;
                    if (state != null && (!sequence || state.equals("dismissed") || state.equals("skipped"))) continue;
                    JsonObject listed = callout.deepCopy();
                    if (state != null) listed.addProperty("state", state);
                    shown.add(listed);
                }
                poll.add("callouts", shown);
                poll.addProperty("recommended_poll_delta", 3600);
                TallatiaServer.send(exchange, 200, gson.toJson(poll));
            }
            return true;
        }
        if (method.equals("POST") && (path.matches("/api/v1/callouts/[^/]+/state") || path.matches("/api/v1/callouts/groups/[^/]+/dismiss"))) {
            if (current == null) server.error(exchange, 401, "unauthorized", "Session expired.");
            else {
                String email = current.email.toLowerCase();
                if (path.endsWith("/state")) {
                    if (params.get("state") == null) {
                        server.error(exchange, 422, "invalid_state", "A call-out's state is required.");
                        return true;
                    }
                    states.computeIfAbsent(email, k -> new ConcurrentHashMap<>()).put(path.split("/")[4], params.get("state"));
                } else {
                    dismissedGroups.computeIfAbsent(email, k -> ConcurrentHashMap.newKeySet()).add(path.split("/")[5]);
                }
                TallatiaServer.send(exchange, 200, "{\"success\":true}");
            }
            return true;
        }
        return false;
    }
}
