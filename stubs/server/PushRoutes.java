/*
 * Part of the stand-in for the app's backend (see TallatiaServer): the push-token endpoint. The app registers this
 * device's Firebase registration token for the signed-in account (DeviceRegistrationApi.registerDevice, a multipart
 * form with "token" and, when the token changed, the "obsolete_registration_token" it replaces); the server keeps
 * each account's tokens in memory.
 */
package server;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

public final class PushRoutes implements TallatiaServer.Routes {
    /** The registration tokens each account (by e-mail) has registered. */
    final Map<String, Set<String>> tokens = new ConcurrentHashMap<>();
    private final TallatiaServer server;


    PushRoutes(TallatiaServer server) {
        this.server = server;
    }

    /** The push routes of a server. */
    public static PushRoutes of(TallatiaServer server) {
        return server.part(PushRoutes.class);
    }

    @Override
    public boolean handle(HttpExchange exchange, String method, String path, Map<String, String> params,
            TallatiaServer.Account current) throws IOException {
        if (!path.equals("/api/v1/devices")) return false;
        if (!method.equals("POST")) {
            server.error(exchange, 405, "method_not_allowed", "Only POST registers a device.");
        } else if (current == null) {
            server.error(exchange, 401, "unauthorized", "Session expired.");
        } else {
            Map<String, String> form = params;
            String token = form.getOrDefault("token", "");
            if (token.isEmpty()) {
                server.error(exchange, 422, "token_blank", "Token can't be blank.");
                return true;
            }
            Set<String> held = tokens.computeIfAbsent(current.email.toLowerCase(), email -> new CopyOnWriteArraySet<>());
            if (form.containsKey("obsolete_registration_token")) held.remove(form.get("obsolete_registration_token"));
            held.add(token);
            TallatiaServer.send(exchange, 200, "{\"success\":true}");
        }
        return true;
    }

    /** The registration tokens the account with this e-mail holds. */
    public Set<String> tokensOf(String email) {
        return tokens.getOrDefault(email.toLowerCase(), Set.of());
    }
}
