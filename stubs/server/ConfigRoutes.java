/*
 * Part of the stand-in for the app's backend (see TallatiaServer): the configuration the app polls on its start. The
 * guided call-outs to show (PollCallouts: none unless a test adds one) and the hosts of local page processing
 * (AllowedHosts, kept by BaseActivity.fetchLppHosts), once a test configures them: until then the server has no such
 * configuration (404, which the app passes over). The app keeps the hosts as a string set in its secure preferences;
 * under Robolectric without a device id (StartTest.deviceIdRule) their keys can't be encrypted, so that set would land
 * under the one null key every other preference is read from, and the next start's reads would throw.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ConfigRoutes implements TallatiaServer.Routes {

    private final TallatiaServer server;
    private final Gson gson = new Gson();
    /** The call-outs to show, as PollCallouts' ItemGroup reads them. */
    public final List<JsonObject> callouts = new CopyOnWriteArrayList<>();
    /** The hosts whose pages are processed on the device; null: not configured. */
    public volatile List<String> lppHosts;

    ConfigRoutes(TallatiaServer server) {
        this.server = server;
    }

    /** This part's routes of a server. */
    public static ConfigRoutes of(TallatiaServer server) {
        return server.part(ConfigRoutes.class);
    }

    @Override
    public boolean handle(HttpExchange exchange, String method, String path, Map<String, String> params,
            TallatiaServer.Account current) throws IOException {
        if (method.equals("GET") && path.equals("/api/v1/callouts")) {
            if (current == null) server.error(exchange, 401, "unauthorized", "Session expired.");
            else {
                JsonObject poll = new JsonObject();
                JsonArray shown = new JsonArray();
                callouts.forEach(shown::add);
                poll.add("callouts", shown);
                poll.addProperty("recommended_poll_delta", 3600);
                TallatiaServer.send(exchange, 200, gson.toJson(poll));
            }
            return true;
        }
        if (method.equals("GET") && path.equals("/api/v1/configs/lpp_hosts")) {
            if (lppHosts == null) {
                server.error(exchange, 404, "not_found", "No local page processing hosts are configured.");
                return true;
            }
            JsonObject hosts = new JsonObject();
            hosts.add("hosts", gson.toJsonTree(lppHosts));
            TallatiaServer.send(exchange, 200, gson.toJson(hosts));
            return true;
        }
        return false;
    }
}
