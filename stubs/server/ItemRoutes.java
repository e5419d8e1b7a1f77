/*
 * Part of the stand-in for the app's backend (TallatiaServer): the items of My Stuff's folders. The items live in their
 * folders (FolderRoutes, whose folder listing answers them); this part creates, reads, updates, moves and trashes them,
 * answered as the app's MyStuffItem model reads them. A copied item is a new item (its own token) in the folder it is
 * copied to, the original staying where it was. A trashed item goes to its owner's trash folder (FolderRoutes),
 * which Empty Trash (PUT /api/v1/trash/delete_collection) empties for good. An item's images to pick its image from
 * (GET /api/v1/items/T/images, the item form's "From this website") are those of the page at its link, as a test names
 * them (pageImages); an update's image_url becomes the item's image.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ItemRoutes implements TallatiaServer.Routes {

    private final TallatiaServer server;
    private final Gson gson = new Gson();

    /** The images each web page shows (its address -> the images' addresses), as a test names them. */
    public final Map<String, List<String>> pageImages = new ConcurrentHashMap<>();

    ItemRoutes(TallatiaServer server) {
        this.server = server;
    }

    /** The items a server keeps. */
    public static ItemRoutes of(TallatiaServer server) {
        return server.part(ItemRoutes.class);
    }

    /** The titles of a folder's items, in order, as its listing answers them. */
    public List<String> titles(String folderToken) {
        List<String> titles = new ArrayList<>();
        for (JsonObject item : folders().folders.get(folderToken).items) titles.add(item.get("title").getAsString());
        return titles;
    }

    private FolderRoutes folders() {
        return FolderRoutes.of(server);
    }

    /** The folder (of the account, or of anyone without one) holding the item, or null. */
    FolderRoutes.Folder folderOf(TallatiaServer.Account account, String itemToken) {
        for (FolderRoutes.Folder folder : folders().folders.values()) {
            if ((account == null || folders().owns(account, folder.token)) && find(folder, itemToken) != null) return folder;
        }
        return null;
    }

    static JsonObject find(FolderRoutes.Folder folder, String itemToken) {
        for (JsonObject item : folder.items) if (item.get("token").getAsString().equals(itemToken)) return item;
        return null;
    }

    @Override
    public boolean handle(HttpExchange exchange, String method, String path, Map<String, String> params,
                          TallatiaServer.Account current) throws IOException {
        String[] parts = path.split("/");
        boolean folderItems = path.matches("/api/v1/folders/[^/]+/items(/[^/]+)?");
        boolean moving = method.equals("POST") && path.matches("/api/v1/folders/[^/]+/share_items");
        boolean copying = method.equals("POST") && path.matches("/api/v1/folders/[^/]+/copy_items");
        boolean items = path.equals("/api/v1/items") || path.matches("/api/v1/items/[^/]+(/images)?");
        boolean trash = method.equals("POST") && path.equals("/api/v1/trash");
        boolean emptying = method.equals("PUT") && path.equals("/api/v1/trash/delete_collection");
        if (!folderItems && !moving && !copying && !items && !trash && !emptying) return false;
        if (current == null) {
            server.error(exchange, 401, "unauthorized", "Session expired.");
            return true;
        }
        if (method.equals("POST") && (parts.length == 6 && folderItems || path.equals("/api/v1/items"))) {
            // Create: the folder's form (name, description...) or ItemService's JSON (item{...}, save_to_folder_token).
            String folderToken = folderItems ? parts[4] : params.getOrDefault("save_to_folder_token", "");
            if (folderToken.isEmpty()) folderToken = folders().root(current.email);
            if (!folders().owns(current, folderToken)) {
                server.error(exchange, 404, "folder_not_found", "This folder doesn't exist.");
                return true;
            }
            String name = params.getOrDefault("name", "");
            String token = folders().addItem(folderToken, name, params.getOrDefault("url", ""));
            JsonObject item = find(folders().folders.get(folderToken), token);
            item.addProperty("description", params.getOrDefault("description", ""));
            if ("checklist".equals(params.get("type"))) {
                // A new checklist (the plus menu's, the task center's): a checklist with no task yet.
                JsonObject source = new JsonObject();
                source.addProperty("type", "checklist");
                source.add("checklist_data", JsonParser.parseString("{\"total_task_count\": 0, \"checked_task_count\": 0, \"checklist_tasks\": []}"));
                item.add("source", source);
            }
            // A new note (the plus menu's): a note with the text given.
            if ("note".equals(params.get("type"))) NoteRoutes.of(server).write(folderToken, token, params.getOrDefault("description", ""));
            if (folderItems) TallatiaServer.send(exchange, 200, gson.toJson(item));
            else {
                JsonObject holder = new JsonObject();
                holder.add("data", item);
                holder.add("item", item); // ItemService.createItem's ItemHolder reads "item"
                TallatiaServer.send(exchange, 200, gson.toJson(holder));
            }
        } else if (method.equals("PUT") && folderItems && parts.length == 7) {
            // Update: name and description (sent as "item": {...}).
            FolderRoutes.Folder folder = folders().folders.get(parts[4]);
            JsonObject item = folder == null ? null : find(folder, parts[6]);
            if (item == null || !folders().owns(current, folder.token)) {
                server.error(exchange, 404, "item_not_found", "This item doesn't exist.");
                return true;
            }
            if (params.containsKey("name")) {
                item.addProperty("title", params.get("name"));
                item.addProperty("name", params.get("name"));
            }
            if (params.containsKey("description")) item.addProperty("description", params.get("description"));
            if (params.containsKey("image_url")) {
                JsonObject info = new JsonObject();
                for (String size : new String[] {"full", "medium", "thumb"}) info.addProperty(size + "_url", params.get("image_url"));
                item.add("image_info", info);
            }
            item.addProperty("updated_at", String.valueOf(System.currentTimeMillis()));
            TallatiaServer.send(exchange, 200, gson.toJson(item));
        } else if (method.equals("GET") && items && parts.length == 6) {
            FolderRoutes.Folder folder = folderOf(current, parts[4]);
            if (folder == null) server.error(exchange, 404, "item_not_found", "This item doesn't exist.");
            else {
                JsonObject answer = new JsonObject();
                answer.add("images", gson.toJsonTree(pageImages.getOrDefault(
                        find(folder, parts[4]).getAsJsonObject("source").get("url").getAsString(), List.of())));
                TallatiaServer.send(exchange, 200, answer.toString());
            }
        } else if (method.equals("GET") && items && parts.length == 5) {
            FolderRoutes.Folder folder = folderOf(current, parts[4]);
            if (folder == null) server.error(exchange, 404, "item_not_found", "This item doesn't exist.");
            else TallatiaServer.send(exchange, 200, gson.toJson(find(folder, parts[4])));
        } else if (moving || copying) {
            // Move: the items named (item_tokens) leave their folders for this one. Copy: each item named of the
            // account's folders gets a copy, a new item, in this folder.
            String target = parts[4];
            if (!folders().owns(current, target)) {
                server.error(exchange, 404, "folder_not_found", "This folder doesn't exist.");
                return true;
            }
            for (String token : tokens(params.get("item_tokens"))) {
                FolderRoutes.Folder from = folderOf(current, token);
                if (from == null) continue;
                if (moving) {
                    move(from, token, target);
                    continue;
                }
                JsonObject copy = find(from, token).deepCopy();
                copy.addProperty("token", FolderRoutes.newToken());
                copy.addProperty("folder_token", target);
                copy.addProperty("created_at", String.valueOf(System.currentTimeMillis()));
                folders().folders.get(target).items.add(copy);
            }
            TallatiaServer.send(exchange, 200, "{\"success\":true}");
        } else if (trash) {
            // Delete: the items named (data.item_tokens) leave their folders for their owner's trash folder.
            for (String token : tokens(params.get("item_tokens"))) {
                FolderRoutes.Folder from = folderOf(current, token);
                if (from != null) move(from, token, folders().trash(from.owner));
            }
            TallatiaServer.send(exchange, 200, "{\"success\":true}");
        } else if (emptying) {
            // Empty Trash: with empty_all, every item of the account's trash folder goes for good; else the items named
            // (item_tokens) that the trash holds.
            FolderRoutes.Folder bin = folders().folders.get(folders().trash(current.email));
            boolean all = "true".equals(params.get("empty_all"));
            List<String> named = List.of(tokens(params.get("item_tokens")));
            for (JsonObject item : bin.items) {
                if (all || named.contains(item.get("token").getAsString())) bin.items.remove(item);
            }
            TallatiaServer.send(exchange, 200, "{\"success\":true}");
        } else {
            return false;
        }
        return true;
    }

    /** Moves the item out of its folder into the target folder (a move, or trashing it). */
    private void move(FolderRoutes.Folder from, String token, String target) {
        JsonObject item = find(from, token);
        from.items.remove(item);
        item.addProperty("folder_token", target);
        folders().folders.get(target).items.add(item);
    }

    /** The tokens of a JSON list as the server's parameters keep it (its JSON text). */
    private static String[] tokens(String list) {
        if (list == null || list.isEmpty()) return new String[0];
        JsonArray array = JsonParser.parseString(list).getAsJsonArray();
        String[] tokens = new String[array.size()];
        int i = 0;
        for (JsonElement token : array) tokens[i++] = token.getAsString();
        return tokens;
    }
}
