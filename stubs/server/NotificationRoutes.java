/*
 * Part of the stand-in for the app's backend (TallatiaServer): an account's notifications (notifications.NotificationsApi).
 * It keeps each account's notifications in memory, newest first: GET /api/v1/notifications lists them (type narrows
 * them to one destination kind), PUT .../mark_as_read marks the listed ones read, DELETE removes them (a deleted one
 * doesn't come back), PUT .../sync counts everything so far as seen, and GET .../new_count answers how many arrived
 * since. A test adds a notification as the backend would make one (a comment or an invitation on the user's folder).
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class NotificationRoutes implements TallatiaServer.Routes {
    private final TallatiaServer server;
    private final Gson gson = new Gson();
    /** Each account's notifications (e-mail -> notifications), newest first. */
    private final Map<String, List<JsonObject>> notifications = new ConcurrentHashMap<>();
    /** How many notifications each account got since its last sync (e-mail -> count). */
    private final Map<String, Integer> newCounts = new ConcurrentHashMap<>();

    NotificationRoutes(TallatiaServer server) {
        this.server = server;
    }

    /** This part of the server (a test adds a notification with it). */
    public static NotificationRoutes of(TallatiaServer server) {
        return server.part(NotificationRoutes.class);
    }

    /**
     * The backend notifies the account of [email]: [event] is what happened ("comment", "invitation"...), [title] the
     * line the list shows, [destinationType] and [destinationToken] what a tap opens ("folder" and its token). Returns
     * the notification's token.
     */
    public String add(String email, String event, String title, String destinationType, String destinationToken) {
        JsonObject notification = new JsonObject();
        String token = UUID.randomUUID().toString();
        notification.addProperty("token", token);
        notification.addProperty("event", event);
        notification.addProperty("title", title);
        notification.addProperty("created_at", String.valueOf(System.currentTimeMillis())); // epoch ms, as the app reads it
        notification.addProperty("read", false);
        notification.addProperty("aggregated", false);
        notification.addProperty("destination_type", destinationType);
        notification.addProperty("destination_token", destinationToken);
        String key = email.toLowerCase();
        notifications.computeIfAbsent(key, k -> new CopyOnWriteArrayList<>()).add(0, notification);
        newCounts.merge(key, 1, Integer::sum);
        return token;
    }

    /** The tokens of an account's notifications, newest first. */
    public List<String> tokens(String email) {
        List<String> tokens = new java.util.ArrayList<>();
        notifications.getOrDefault(email.toLowerCase(), List.of()).forEach(n -> tokens.add(n.get("token").getAsString()));
        return tokens;
    }

    /** Whether the account's notification of this token is read. */
    public boolean isRead(String email, String token) {
        for (JsonObject n : notifications.getOrDefault(email.toLowerCase(), List.of())) {
            if (n.get("token").getAsString().equals(token)) return n.get("read").getAsBoolean();
        }
        return false;
    }

    @Override
    public boolean handle(HttpExchange exchange, String method, String path, Map<String, String> params,
            TallatiaServer.Account current) throws IOException {
        if (!path.startsWith("/api/v1/notifications")) return false;
        if (current == null) {
            server.error(exchange, 401, "unauthorized", "Session expired.");
            return true;
        }
        String key = current.email.toLowerCase();
        List<JsonObject> list = notifications.computeIfAbsent(key, k -> new CopyOnWriteArrayList<>());
        if (method.equals("GET") && path.equals("/api/v1/notifications/new_count")) {
            JsonObject count = new JsonObject();
            count.addProperty("new_count", newCounts.getOrDefault(key, 0));
            TallatiaServer.send(exchange, 200, gson.toJson(count));
        } else if (method.equals("GET") && path.equals("/api/v1/notifications")) {
            String type = params.get("type");
            JsonArray shown = new JsonArray();
            for (JsonObject n : list) {
                if (type == null || type.isEmpty() || type.equals(n.get("event").getAsString())
                        || type.equals(n.get("destination_type").getAsString())) {
                    shown.add(n);
                }
            }
            JsonObject page = new JsonObject();
            page.add("notifications", shown);
            TallatiaServer.send(exchange, 200, gson.toJson(page));
        } else if (method.equals("PUT") && path.equals("/api/v1/notifications/mark_as_read")) {
            Set<String> ids = ids(exchange);
            for (JsonObject n : list) {
                if (ids.contains(n.get("token").getAsString())) n.addProperty("read", true);
            }
            TallatiaServer.send(exchange, 200, "{}");
        } else if (method.equals("DELETE") && path.equals("/api/v1/notifications")) {
            Set<String> ids = ids(exchange);
            list.removeIf(n -> ids.contains(n.get("token").getAsString()));
            TallatiaServer.send(exchange, 200, "{}");
        } else if (method.equals("PUT") && path.equals("/api/v1/notifications/sync")) {
            newCounts.put(key, 0);
            TallatiaServer.send(exchange, 200, "{}");
        } else {
            return false;
        }
        return true;
    }

    /** The notification tokens a request's body lists (notification_ids). */
    private static Set<String> ids(HttpExchange exchange) {
        Set<String> ids = new HashSet<>();
        Object form = exchange.getAttribute("form");
        if (form == null || !form.toString().startsWith("{")) return ids;
        JsonElement list = JsonParser.parseString(form.toString()).getAsJsonObject().get("notification_ids");
        if (list != null && list.isJsonArray()) list.getAsJsonArray().forEach(id -> ids.add(id.getAsString()));
        return ids;
    }
}
