/*
 * Part of the stand-in for the app's backend (see TallatiaServer): the configuration the app polls on its start. The
 * guided call-outs to show (PollCallouts: none unless a test adds one). The hosts of local page processing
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
import java.util.concurrent.CopyOnWriteArrayList;

public final class ConfigRoutes implements TallatiaServer.Routes {

    private final TallatiaServer server;
    private final Gson gson = new Gson();
    /** The call-outs to show, as PollCallouts' ItemGroup reads them. */
    public final List<JsonObject> callouts = new CopyOnWriteArrayList<>();

    ConfigRoutes(TallatiaServer server) {
        this.server = server;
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
        return false;
    }
}
