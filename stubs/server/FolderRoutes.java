/*
 * Part of the stand-in for the app's backend (TallatiaServer): the folders and items of My Stuff. Each account has
 * a root folder (made on first use); folders are created under it and keep their sub-folders and items in memory,
 * answered as the app's Folder2 and MyStuffItem models read them. The root (the app's home folder) carries its user's
 * day streak (streak_info, StreakRoutes).
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class FolderRoutes implements TallatiaServer.Routes {

    /** One folder: its name, parent (null for the root), owner, sub-folders and items, in the order added. */
    static final class Folder {
        String token;
        String name;
        String parent;
        String owner;
        String createdAt = String.valueOf(System.currentTimeMillis());
        final List<String> children = new CopyOnWriteArrayList<>();
        final List<JsonObject> items = new CopyOnWriteArrayList<>();
        /** The folder's layout ("view") and sort ("sort") preferences as the app reads them, once set (FolderToolRoutes). */
        JsonObject view;
        JsonObject sort;
        /** The user tokens of the folder's members other than its owner, who may read it too. */
        final java.util.Set<String> members = ConcurrentHashMap.newKeySet();
        /** On a root: the token of the owner's trash folder (kept apart from the root's listed sub-folders). */
        String trash;
        /** On a root: the token of the owner's Review later folder (its "dropzone"), kept apart as the trash is. */
        String reviewLater;
        /** The folder's cover as chosen (FolderToolRoutes): its display mode, image and background colour (r, g, b; the app's blue grey, #607D8B, until one is chosen). */
        String displayMode = "color";
        JsonObject image = new JsonObject();
        JsonArray bgColorRgb = JsonParser.parseString("[96, 125, 139]").getAsJsonArray();
        /** Each user's own notification settings for the folder (FolderToolRoutes), by user token. */
        final Map<String, JsonObject> notifications = new ConcurrentHashMap<>();
        /** A group folder's interaction settings (FolderToolRoutes): what its members may not do. */
        boolean viewingMembersDisabled;
        boolean commentsDisabled;
        boolean reactionsDisabled;
        boolean folderMentionsDisabled;
        /** Whether the folder's content assistant is off (PUT /api/v1/folders/T/content_assistant, enabled), answered as "disable_suggestions". */
        boolean suggestionsDisabled;
    }

    private final TallatiaServer server;
    private final Gson gson = new Gson();
    final Map<String, Folder> folders = new ConcurrentHashMap<>();
    /** The root folder's token by the owner's e-mail. */
    private final Map<String, String> roots = new ConcurrentHashMap<>();
    /** Each owner's favorites and recently used folders and items (tokens, latest first for recents). */
    private final Map<String, List<String>> favorites = new ConcurrentHashMap<>();
    /** How many folders, and how many items, an account may keep as favorites. */
    static final int FAVORITE_LIMIT = 200;
    private final Map<String, List<String>> recents = new ConcurrentHashMap<>();

    FolderRoutes(TallatiaServer server) {
        this.server = server;
    }

    /** The folders and items a server keeps. */
    public static FolderRoutes of(TallatiaServer server) {
        return server.part(FolderRoutes.class);
    }

    /** A new folder or item token: a number, as the app reads a folder's id (its token) as one in places. */
    static String newToken() {
        return String.valueOf(java.util.concurrent.ThreadLocalRandom.current().nextLong(1_000_000_000L, Long.MAX_VALUE));
    }

    /** The account's root folder token (the folder is made on first use). */
    public String root(String email) {
        return roots.computeIfAbsent(email.toLowerCase(), owner -> {
            Folder root = new Folder();
            root.token = newToken();
            root.name = "My Stuff";
            root.owner = owner;
            folders.put(root.token, root);
            Folder trash = new Folder();
            trash.token = root.trash = newToken();
            trash.name = "Trash";
            trash.owner = owner;
            trash.parent = root.token;
            folders.put(trash.token, trash);
            Folder reviewLater = new Folder();
            reviewLater.token = root.reviewLater = newToken();
            reviewLater.name = "Review later";
            reviewLater.owner = owner;
            reviewLater.parent = root.token;
            folders.put(reviewLater.token, reviewLater);
            return root.token;
        });
    }

    /** The token of the account's trash folder, where trashed items are kept until the trash is emptied. */
    public String trash(String email) {
        return folders.get(root(email)).trash;
    }

    /** Whether the folder is its owner's trash folder. */
    boolean isTrash(Folder folder) {
        return folder.token.equals(folders.get(root(folder.owner)).trash);
    }

    /** The bytes of the folder's items: an uploaded file's size (a saved link holds none). */
    static long storage(Folder folder) {
        long bytes = 0;
        for (JsonObject item : folder.items) {
            JsonObject source = item.getAsJsonObject("source");
            if (source != null && source.has("upload_file_size")) bytes += source.get("upload_file_size").getAsLong();
        }
        return bytes;
    }

    /** Creates a folder under the parent (null or "": the root), as the create-folder call does; returns its token. */
    public String addFolder(String email, String parentToken, String name) {
        Folder folder = new Folder();
        folder.token = newToken();
        folder.name = name;
        folder.owner = email.toLowerCase();
        folder.parent = parentToken == null || parentToken.isEmpty() ? root(email) : parentToken;
        folders.put(folder.token, folder);
        folders.get(folder.parent).children.add(folder.token);
        return folder.token;
    }

    /** The names of a folder's subfolders, in order, as its listing answers them. */
    public List<String> children(String folderToken) {
        List<String> names = new ArrayList<>();
        for (String child : folders.get(folderToken).children) names.add(folders.get(child).name);
        return names;
    }

    /** Shares a folder with a member (a user token), who may then read it. */
    public void share(String folderToken, String userToken) {
        folders.get(folderToken).members.add(userToken);
    }

    /** Shares a folder with the account of an e-mail address. */
    public void shareWith(String folderToken, String email) {
        share(folderToken, server.accountsByEmail.get(email.toLowerCase()).userToken);
    }

    /** Turns a group folder's "@folder" mention off (its "ui" folder_mentions_disabled). */
    public void disableFolderMentions(String folderToken) {
        folders.get(folderToken).folderMentionsDisabled = true;
    }

    /** Deletes a folder with all it holds, as another of the owner's devices would; calls to it then find no folder. */
    public void delete(String folderToken) {
        folders.get(folders.remove(folderToken).parent).children.remove(folderToken);
    }

    /** Saves a web page (its link) as an item of the folder; returns the item's token. */
    public String addItem(String folderToken, String title, String url) {
        JsonObject source = new JsonObject();
        source.addProperty("type", "link");
        source.addProperty("content", "webpage");
        source.addProperty("url", url);
        JsonObject item = new JsonObject();
        item.addProperty("token", newToken());
        item.addProperty("title", title);
        item.addProperty("name", title);
        item.addProperty("description", "");
        item.addProperty("folder_token", folderToken);
        item.addProperty("permission", "RCIEMT");
        item.addProperty("created_at", String.valueOf(System.currentTimeMillis()));
        item.addProperty("updated_at", String.valueOf(System.currentTimeMillis()));
        item.addProperty("landing_page_url", server.url() + "items/" + item.get("token").getAsString());
        item.add("source", source);
        folders.get(folderToken).items.add(item);
        return item.get("token").getAsString();
    }

    /** Keeps the layout the owner chose for the folder (answered as the folder's "view", the user's setting). */
    public void layout(String token, String view) {
        JsonObject user = new JsonObject();
        user.addProperty("folder_view", view);
        JsonObject preference = new JsonObject();
        preference.addProperty("mode", "user");
        preference.add("user", user);
        folders.get(token).view = preference;
    }

    /** Marks a folder or item of the owner as a favorite (it shows in the Favorites list). */
    public void favorite(String email, String token) {
        favorites.computeIfAbsent(email.toLowerCase(), owner -> new CopyOnWriteArrayList<>()).add(token);
    }

    /** The owner's favorites (tokens, in the order they were added). */
    public List<String> favorites(String email) {
        return favorites.getOrDefault(email.toLowerCase(), new ArrayList<>());
    }

    /** The owner's recently used folders and items (tokens, latest first). */
    public List<String> recents(String email) {
        return recents.getOrDefault(email.toLowerCase(), new ArrayList<>());
    }

    /** Records a folder or item as just used, as the app's recents/add call does (it heads the Recents list). */
    public void used(String email, String token) {
        List<String> list = recents.computeIfAbsent(email.toLowerCase(), owner -> new CopyOnWriteArrayList<>());
        list.remove(token);
        list.add(0, token);
    }

    /** GET /api/v1/favorites, GET /api/v1/recents, POST /api/v1/recents/add, POST and DELETE /api/v1/favorites: the lists, answered from what is kept. */
    private boolean recentFaves(HttpExchange exchange, String method, String path, Map<String, String> params,
                                TallatiaServer.Account current) throws IOException {
        if (current == null) return false;
        if (method.equals("POST") && path.equals("/api/v1/recents/add")) {
            String token = params.getOrDefault("viewed_item", params.get("interacted_folder"));
            if (token != null) used(current.email, token);
            TallatiaServer.send(exchange, 200, "{\"success\":true}");
            return true;
        }
        if (method.equals("POST") && path.equals("/api/v1/favorites") || method.equals("DELETE") && path.startsWith("/api/v1/favorites/")) {
            // POST adds the body's entity_id, DELETE removes the path's token; the answer counts what is kept.
            List<String> list = favorites.computeIfAbsent(current.email.toLowerCase(), owner -> new CopyOnWriteArrayList<>());
            String token = method.equals("POST") ? params.getOrDefault("entity_id", "") : path.substring(path.lastIndexOf('/') + 1);
            if (method.equals("DELETE")) list.remove(token);
            else if (!list.contains(token)) list.add(token);
            int folderCount = 0;
            for (String kept : list) if (folders.containsKey(kept)) folderCount++;
            JsonObject counts = new JsonObject();
            counts.addProperty("favorite_folder_count", folderCount);
            counts.addProperty("favorite_folder_limit", FAVORITE_LIMIT);
            counts.addProperty("favorite_item_count", list.size() - folderCount);
            counts.addProperty("favorite_item_limit", FAVORITE_LIMIT);
            TallatiaServer.send(exchange, 200, gson.toJson(counts));
            return true;
        }
        boolean faves = path.equals("/api/v1/favorites");
        if (!method.equals("GET") || !(faves || path.equals("/api/v1/recents"))) return false;
        JsonArray folderList = new JsonArray();
        JsonArray itemList = new JsonArray();
        for (String token : (faves ? favorites : recents).getOrDefault(current.email.toLowerCase(), new ArrayList<>())) {
            if (folders.containsKey(token)) folderList.add(summary(folders.get(token)));
            // A trashed item is listed in no recents or favorites.
            for (Folder folder : folders.values()) if (!isTrash(folder)) for (JsonObject item : folder.items) {
                if (folder.owner.equals(current.email.toLowerCase()) && item.get("token").getAsString().equals(token)) itemList.add(item);
            }
        }
        JsonObject answer = new JsonObject();
        answer.add(faves ? "favorite_folders" : "recent_folders", folderList);
        answer.add(faves ? "favorite_items" : "recent_items", itemList);
        if (faves) answer.add("favorite_wraps", new JsonArray());
        TallatiaServer.send(exchange, 200, gson.toJson(answer));
        return true;
    }

    @Override
    public boolean handle(HttpExchange exchange, String method, String path, Map<String, String> params,
                          TallatiaServer.Account current) throws IOException {
        if (path.startsWith("/api/v1/favorites") || path.startsWith("/api/v1/recents")) return recentFaves(exchange, method, path, params, current);
        if (!path.equals("/api/v1/folders") && !path.startsWith("/api/v1/folders/")) return false;
        if (path.equals("/api/v1/folders/suggestions_enabled")) return false; // SearchRoutes answers it
        String[] parts = path.split("/");
        // "/api/v1/folders" -> 4 parts; "/api/v1/folders/T" -> 5; "/api/v1/folders/T/ancestors" -> 6.
        String token = parts.length > 4 ? parts[4] : "";
        if (current == null) {
            error(exchange, 401, "unauthorized", "Session expired.");
            return true;
        }
        if (method.equals("POST") && parts.length == 4) {
            String parent = params.getOrDefault("parent_token", "");
            String name = params.getOrDefault("name", "").trim();
            if (!parent.isEmpty() && !owns(current, parent)) error(exchange, 404, "folder_not_found", "This folder doesn't exist.");
            else if (name.isEmpty()) error(exchange, 422, "name_blank", "Name can't be blank.");
            else TallatiaServer.send(exchange, 200, gson.toJson(folder(folders.get(addFolder(current.email, parent, name)), true)));
            return true;
        }
        if (token.isEmpty()) token = root(current.email);
        if (!owns(current, token)) {
            error(exchange, 404, "folder_not_found", "This folder doesn't exist.");
        } else if (method.equals("GET") && parts.length <= 5) {
            JsonObject answer = folder(folders.get(token), true);
            if ("no".equals(params.get("with_children"))) answer.add("children", new JsonArray());
            if ("no".equals(params.get("with_items"))) answer.add("items", new JsonArray());
            notifications(answer, folders.get(token), current);
            if (folders.get(token).parent == null) StreakRoutes.of(server).addUserFields(current, answer); // the home folder carries its user's day streak
            if (!folders.get(token).owner.equals(current.email.toLowerCase())) answer.addProperty("permission", "RCIET"); // a member doesn't manage it (M)
            TallatiaServer.send(exchange, 200, gson.toJson(answer));
        } else if (method.equals("GET") && parts.length == 6 && parts[5].equals("ancestors")) {
            TallatiaServer.send(exchange, 200, gson.toJson(folder(folders.get(token), false)));
        } else if (method.equals("GET") && parts.length == 6 && parts[5].equals("calculate_data_storage_used") && !parts[4].isEmpty()) {
            JsonObject usage = new JsonObject();
            usage.addProperty("token", token);
            usage.addProperty("data_storage", storage(folders.get(token)));
            TallatiaServer.send(exchange, 200, gson.toJson(usage));
        } else if (method.equals("PUT") && parts.length == 6 && parts[5].equals("content_assistant") && !parts[4].isEmpty()) {
            folders.get(token).suggestionsDisabled = !Boolean.parseBoolean(params.get("enabled"));
            TallatiaServer.send(exchange, 200, gson.toJson(folder(folders.get(token), false)));
        } else {
            return false;
        }
        return true;
    }

    boolean owns(TallatiaServer.Account account, String token) {
        Folder folder = folders.get(token);
        return folder != null && (folder.owner.equals(account.email.toLowerCase()) || folder.members.contains(account.userToken));
    }

    /** A folder as Folder2 reads it: its fields, ancestors (root first) and, with contents, children and items. */
    JsonObject folder(Folder folder, boolean contents) {
        JsonObject json = summary(folder);
        List<Folder> path = new ArrayList<>();
        for (String up = folder.parent; up != null; up = folders.get(up).parent) path.add(0, folders.get(up));
        JsonArray ancestors = new JsonArray();
        path.forEach(ancestor -> ancestors.add(summary(ancestor)));
        json.add("ancestors", ancestors);
        JsonArray children = new JsonArray();
        JsonArray items = new JsonArray();
        if (contents) {
            folder.children.forEach(child -> children.add(summary(folders.get(child))));
            folder.items.forEach(item -> items.add(TaskRoutes.of(server).listed(item))); // a checklist's tasks are kept there
        }
        json.add("children", children);
        json.add("items", items);
        return json;
    }

    /** Adds the user's own notification settings for the folder, once set, to its answer. */
    static JsonObject notifications(JsonObject answer, Folder folder, TallatiaServer.Account current) {
        JsonObject own = folder.notifications.get(current.userToken);
        if (own != null) own.entrySet().forEach(setting -> answer.add(setting.getKey(), setting.getValue()));
        return answer;
    }

    /** A group folder's interaction settings, as its settings call and the folder's "ui" answer them. */
    static JsonObject interactions(Folder folder) {
        JsonObject json = new JsonObject();
        json.addProperty("lead_magnet", false);
        json.addProperty("viewing_members_disabled", folder.viewingMembersDisabled);
        json.addProperty("comments_disabled", folder.commentsDisabled);
        json.addProperty("reactions_disabled", folder.reactionsDisabled);
        json.addProperty("folder_mentions_disabled", folder.folderMentionsDisabled);
        return json;
    }

    JsonObject summary(Folder folder) {
        JsonObject json = new JsonObject();
        json.addProperty("token", folder.token);
        json.addProperty("name", folder.name);
        json.addProperty("description", "");
        json.addProperty("has_children", !folder.children.isEmpty());
        json.addProperty("has_items", !folder.items.isEmpty());
        json.addProperty("permission", "RCIEMT");
        json.addProperty("created_at", folder.createdAt);
        json.addProperty("updated_at", folder.createdAt);
        json.addProperty("display_mode", folder.displayMode);
        json.addProperty("disable_suggestions", folder.suggestionsDisabled);
        if (folder.bgColorRgb != null) json.add("bg_color_rgb", folder.bgColorRgb);
        json.addProperty("trash_folder_token", folders.get(root(folder.owner)).trash); // the owner's trash folder
        json.addProperty("dropzone_folder_token", folders.get(root(folder.owner)).reviewLater); // the owner's Review later folder
        TallatiaServer.Account owner = server.accountsByEmail.get(folder.owner);
        if (owner != null) { // who made the folder: its owner
            JsonObject creator = new JsonObject();
            creator.addProperty("username", server.part(ProfileRoutes.class).handle(owner));
            json.add("creator_info", creator);
        }
        json.add("image_info", folder.image); // a folder's cover image: empty until one is chosen (no thumbnail)
        json.add("view", folder.view != null ? folder.view : gson.fromJson("{\"mode\":\"user\"}", JsonObject.class));
        json.add("sort", folder.sort != null ? folder.sort : gson.fromJson("{\"mode\":\"user\"}", JsonObject.class));
        // Its members with the owner: those it is shared with, or those MemberRoutes keeps (members without an account too).
        int members = Math.max(folder.members.size() + 1, MemberRoutes.of(server).members(folder.token).size());
        if (members > 1) { // shared with members: the root of a group folder, with its interaction settings
            json.addProperty("is_group_folder", true);
            json.addProperty("is_root_of_group_folder", true);
            JsonObject ui = interactions(folder);
            ui.addProperty("member_count", members);
            json.add("ui", ui);
        }
        return json;
    }

    private void error(HttpExchange exchange, int status, String code, String message) throws IOException {
        server.error(exchange, status, code, message);
    }
}
