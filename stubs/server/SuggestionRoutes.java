/*
 * Part of the stand-in for the app's backend (TallatiaServer): suggestions. The discovery call (POST /api/v3/discovery,
 * whose "source" is the address of the page the browser shows) suggests the web pages saved in the folders the server
 * holds that are on the same site as that page (not the page itself, nothing in a trash folder), less the ones the
 * account dismissed. A dismissal is an event feedback (POST /api/v1/event_feedback) whose value starts with
 * "do_not_show" or "redflag"; it is kept for the account by the suggestion's token (its snapshot_id).
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URI;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class SuggestionRoutes implements TallatiaServer.Routes {

    private final TallatiaServer server;
    private final Gson gson = new Gson();
    /** The tokens of the suggestions each account (by e-mail) dismissed. */
    public final Map<String, Set<String>> dismissed = new ConcurrentHashMap<>();
    /** The feedback value each dismissal was sent with ("do_not_show", "redflag"...), by the suggestion's token. */
    public final Map<String, String> dismissals = new ConcurrentHashMap<>();

    SuggestionRoutes(TallatiaServer server) {
        this.server = server;
    }

    /** The suggestions' part of a server. */
    public static SuggestionRoutes of(TallatiaServer server) {
        return server.part(SuggestionRoutes.class);
    }

    /** Keeps a dismissal the event feedback reports (other feedback, such as "open", changes nothing). */
    void feedback(TallatiaServer.Account current, Map<String, String> params) {
        String value = params.getOrDefault("feedback_value", "");
        String snapshot = params.getOrDefault("snapshot_id", "");
        if (current == null || snapshot.isEmpty() || !(value.startsWith("do_not_show") || value.startsWith("redflag"))) return;
        dismissed.computeIfAbsent(current.email.toLowerCase(), email -> ConcurrentHashMap.newKeySet()).add(snapshot);
        dismissals.put(snapshot, value);
    }

    @Override
    public boolean handle(HttpExchange exchange, String method, String path, Map<String, String> params,
                          TallatiaServer.Account current) throws IOException {
        if (!method.equals("POST") || !path.equals("/api/v3/discovery")) return false;
        if (current == null) {
            server.error(exchange, 401, "unauthorized", "Session expired.");
            return true;
        }
        String source = params.getOrDefault("source", "");
        String site = host(source);
        Set<String> gone = dismissed.getOrDefault(current.email.toLowerCase(), new HashSet<>());
        FolderRoutes folders = FolderRoutes.of(server);
        JsonArray links = new JsonArray();
        for (FolderRoutes.Folder folder : folders.folders.values()) {
            if (folders.isTrash(folder)) continue;
            for (JsonObject item : folder.items) {
                JsonObject itemSource = item.getAsJsonObject("source");
                String url = itemSource == null || !itemSource.has("url") ? "" : itemSource.get("url").getAsString();
                String token = item.get("token").getAsString();
                if (site.isEmpty() || !site.equals(host(url)) || url.equals(source) || gone.contains(token)) continue;
                JsonObject link = new JsonObject();
                link.addProperty("token", token);
                link.addProperty("url", url);
                link.addProperty("title", item.get("title").getAsString());
                link.addProperty("name", item.get("title").getAsString());
                link.addProperty("description", item.has("description") ? item.get("description").getAsString() : "");
                link.addProperty("snapshot_type", "link");
                link.addProperty("created_at", item.get("created_at").getAsString());
                link.addProperty("updated_at", item.get("updated_at").getAsString());
                links.add(link);
            }
        }
        JsonObject queue = new JsonObject();
        queue.add("suggested_links", links);
        queue.addProperty("more_suggestions", false);
        queue.addProperty("next_index", links.size());
        TallatiaServer.send(exchange, 200, gson.toJson(queue));
        return true;
    }

    /** A page's site (its host without "www."), or "" for no address. */
    private static String host(String url) {
        try {
            String host = URI.create(url).getHost();
            return host == null ? "" : host.toLowerCase().replaceFirst("^www\\.", "");
        } catch (IllegalArgumentException e) {
            return "";
        }
    }
}
