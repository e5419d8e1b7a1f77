/*
 * Part of the stand-in for the app's backend (TallatiaServer): the tags of My Stuff's items. An item's tags are kept
 * on the item itself (its "tags", as MyStuffItem reads them); the typeahead answers the tags of the account's items
 * that start with what is typed ("matched_tags", without their '#', as the app's Tags model reads them).
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

public final class TagRoutes implements TallatiaServer.Routes {

    private final TallatiaServer server;

    TagRoutes(TallatiaServer server) {
        this.server = server;
    }

    /** The tags a server keeps. */
    public static TagRoutes of(TallatiaServer server) {
        return server.part(TagRoutes.class);
    }

    /** The tags of the item, as the server keeps them (none: empty). */
    public List<String> tags(String folderToken, String itemToken) {
        List<String> tags = new ArrayList<>();
        JsonObject item = ItemRoutes.find(FolderRoutes.of(server).folders.get(folderToken), itemToken);
        if (item != null && item.has("tags")) for (JsonElement tag : item.getAsJsonArray("tags")) tags.add(tag.getAsString());
        return tags;
    }

    /** Sets an item's tags, as the owner's other device would. */
    public void tag(String folderToken, String itemToken, String... tags) {
        JsonArray array = new JsonArray();
        for (String tag : tags) array.add(tag);
        ItemRoutes.find(FolderRoutes.of(server).folders.get(folderToken), itemToken).add("tags", array);
    }

    @Override
    public boolean handle(HttpExchange exchange, String method, String path, Map<String, String> params,
                          TallatiaServer.Account current) throws IOException {
        boolean itemTags = method.equals("POST") && path.matches("/api/v1/items/[^/]+/tags");
        boolean typeahead = method.equals("POST") && path.equals("/api/v1/tags/typeahead");
        if (!itemTags && !typeahead) return false;
        if (current == null) {
            server.error(exchange, 401, "unauthorized", "Session expired.");
            return true;
        }
        FolderRoutes folders = FolderRoutes.of(server);
        if (itemTags) {
            // The item's tags become the list sent ({"tags": ["work", ...]}, without '#').
            String token = path.split("/")[4];
            FolderRoutes.Folder folder = ItemRoutes.of(server).folderOf(current, token);
            if (folder != null) {
                JsonObject item = ItemRoutes.find(folder, token);
                item.add("tags", JsonParser.parseString(params.getOrDefault("tags", "[]")).getAsJsonArray());
                item.addProperty("updated_at", String.valueOf(System.currentTimeMillis()));
                TallatiaServer.send(exchange, 200, "{\"success\":true}");
                return true;
            }
            server.error(exchange, 404, "item_not_found", "This item doesn't exist.");
        } else {
            // The typed tag ("#gro") is matched against the tags of the account's items.
            String typed = params.getOrDefault("tag", "").replaceFirst("^#", "").toLowerCase();
            TreeSet<String> matched = new TreeSet<>();
            for (FolderRoutes.Folder folder : folders.folders.values()) {
                if (!folders.owns(current, folder.token)) continue;
                for (JsonObject item : folder.items) {
                    if (!item.has("tags")) continue;
                    for (JsonElement tag : item.getAsJsonArray("tags")) {
                        if (tag.getAsString().toLowerCase().startsWith(typed)) matched.add(tag.getAsString());
                    }
                }
            }
            JsonArray list = new JsonArray();
            for (String tag : matched) list.add(tag);
            JsonObject answer = new JsonObject();
            answer.add("matched_tags", list);
            TallatiaServer.send(exchange, 200, answer.toString());
        }
        return true;
    }
}
