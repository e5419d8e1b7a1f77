/*
 * Part of the stand-in for the app's backend (TallatiaServer): the search of My Stuff (searchapi.SearchApiV2's
 * POST /api/v2/search_post). It searches the folders and items FolderRoutes holds for the signed-in account: a folder
 * matches when its name holds the query, an item when its title, description or link does (case ignored); an empty
 * query matches nothing; the advanced search's clause "folder_id:TOKEN" in the query keeps to that folder and its
 * sub-folders, "organization_id:TOKEN" to that organization's root folder (TeamRoutes) and what lies under it. The
 * form field "entity" (folder, item, roll, comment) picks one list, "index" where its page starts; the answer is the
 * app's MyStuffResponse (totals, folders, items, rolls, comments). A roll of the account (RollRoutes) matches when its
 * name holds the query (none with a clause); no comments are held, so that list stays empty.
 * The bubbled-up feed (MyFeedApi's GET /api/v1/myfeed/bubbled_up, answered by TallatiaServer) brings back the items of
 * the account's own folders: bubbledUp adds each as a card of the app's FeedItem (myfeed_type "item", its folder, its creator_info: the owner), and
 * the web pages a test suggests for a folder (suggest) as suggestion cards (myfeed_type "suggestion", that folder).
 * GET /api/v1/folders/suggestions_enabled (the feed's folders, IncludeFoldersFragment) lists the account's folders.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class SearchRoutes implements TallatiaServer.Routes {
    private static final int PAGE = 20;

    private final TallatiaServer server;
    private final Gson gson = new Gson();

    /** The web pages suggested for each folder (folder token -> their addresses), in order. */
    private final Map<String, List<String>> suggested = new ConcurrentHashMap<>();

    SearchRoutes(TallatiaServer server) {
        this.server = server;
    }

    /** The search and feed parts a server keeps. */
    public static SearchRoutes of(TallatiaServer server) {
        return server.part(SearchRoutes.class);
    }

    /** Suggests a web page (its address) for a folder: the feed shows the folder's owner a suggestion card for it. */
    public void suggest(String folderToken, String url) {
        suggested.computeIfAbsent(folderToken, token -> new CopyOnWriteArrayList<>()).add(url);
    }

    @Override
    public boolean handle(HttpExchange exchange, String method, String path, Map<String, String> params,
                          TallatiaServer.Account current) throws IOException {
        if (!path.equals("/api/v2/search_post") && !path.equals("/api/v1/folders/suggestions_enabled")) return false;
        if (current == null) {
            server.error(exchange, 401, "unauthorized", "Session expired.");
            return true;
        }
        if (path.equals("/api/v1/folders/suggestions_enabled")) {
            JsonArray enabled = new JsonArray();
            for (FolderRoutes.Folder folder : FolderRoutes.of(server).folders.values()) {
                if (folder.parent != null && folder.owner.equals(current.email.toLowerCase())) {
                    enabled.add(FolderRoutes.of(server).summary(folder));
                }
            }
            JsonObject list = new JsonObject();
            list.add("folders", enabled);
            TallatiaServer.send(exchange, 200, gson.toJson(list));
            return true;
        }
        // The advanced search's clauses (SearchQueryBuilder) come after the typed text: "folder_id:TOKEN" keeps to
        // that folder and its sub-folders, "organization_id:TOKEN" to the organization's root folder and what lies
        // under it; the rest of the words are the text searched for.
        String folderId = null;
        String organizationId = null;
        StringBuilder text = new StringBuilder();
        for (String word : params.getOrDefault("query", "").trim().split("\\s+")) {
            if (word.startsWith("folder_id:")) folderId = word.substring("folder_id:".length());
            else if (word.startsWith("organization_id:")) organizationId = word.substring("organization_id:".length());
            else text.append(text.length() == 0 ? "" : " ").append(word);
        }
        String query = text.toString().toLowerCase(Locale.ROOT);
        String entity = params.getOrDefault("entity", "");
        int index = 0;
        try {
            index = Integer.parseInt(params.getOrDefault("index", "0"));
        } catch (NumberFormatException ignored) {
        }
        String owner = current.email.toLowerCase();
        JsonArray folders = new JsonArray();
        JsonArray items = new JsonArray();
        JsonArray rolls = new JsonArray();
        if (!query.isEmpty()) {
            for (RollRoutes.Roll roll : RollRoutes.of(server).rolls.values()) {
                if (folderId == null && organizationId == null && roll.owner.equals(owner)
                        && roll.name.toLowerCase().contains(query)) rolls.add(RollRoutes.wrap(roll));
            }
            for (FolderRoutes.Folder folder : FolderRoutes.of(server).folders.values()) {
                if (!folder.owner.equals(owner) || FolderRoutes.of(server).isTrash(folder)) continue; // trashed items aren't found
                if (folderId != null && !within(folder, folderId)) continue;
                if (organizationId != null && !within(folder, TeamRoutes.of(server).folder(organizationId))) continue;
                if (folder.parent != null && folder.name != null && folder.name.toLowerCase().contains(query)) {
                    folders.add(FolderRoutes.of(server).summary(folder));
                }
                for (JsonObject item : folder.items) {
                    if (matches(item, query, "title") || matches(item, query, "description")
                            || (item.has("source") && matches(item.getAsJsonObject("source"), query, "url"))) {
                        items.add(item);
                    }
                }
            }
        }
        JsonObject totals = new JsonObject();
        totals.addProperty("folders", folders.size());
        totals.addProperty("items", items.size());
        totals.addProperty("rolls", rolls.size());
        totals.addProperty("comments", 0);
        JsonObject answer = new JsonObject();
        answer.add("totals", totals);
        answer.add("folders", entity.isEmpty() || entity.equals("folder") ? page(folders, index) : new JsonArray());
        answer.add("items", entity.isEmpty() || entity.equals("item") ? page(items, index) : new JsonArray());
        answer.add("rolls", entity.isEmpty() || entity.equals("roll") ? page(rolls, index) : new JsonArray());
        answer.add("comments", new JsonArray());
        answer.add("links", new JsonArray());
        answer.addProperty("query", params.getOrDefault("query", ""));
        TallatiaServer.send(exchange, 200, gson.toJson(answer));
        return true;
    }

    /** Adds the items of the signed-in account's folders to the feed's cards, each with its folder. */
    static void bubbledUp(TallatiaServer server, TallatiaServer.Account current, JsonArray cards) {
        FolderRoutes held = FolderRoutes.of(server);
        for (FolderRoutes.Folder folder : held.folders.values()) {
            if (current == null || !folder.owner.equals(current.email.toLowerCase()) || held.isTrash(folder)) continue;
            for (JsonObject item : folder.items) {
                JsonObject card = item.deepCopy();
                card.addProperty("myfeed_type", "item");
                card.addProperty("owned", true);
                card.add("folder", held.summary(folder));
                card.add("creator_info", card.getAsJsonObject("folder").get("creator_info")); // who saved the item: the folder's owner
                cards.add(card);
            }
            List<String> pages = of(server).suggested.getOrDefault(folder.token, List.of());
            for (int i = 0; i < pages.size(); i++) {
                JsonObject source = new JsonObject();
                source.addProperty("type", "link");
                source.addProperty("content", "webpage");
                source.addProperty("url", pages.get(i));
                JsonObject card = new JsonObject();
                card.addProperty("token", "suggestion-" + folder.token + "-" + i);
                card.addProperty("title", pages.get(i));
                card.addProperty("name", pages.get(i));
                card.addProperty("url", pages.get(i));
                card.addProperty("myfeed_type", "suggestion");
                card.addProperty("created_at", String.valueOf(System.currentTimeMillis()));
                card.add("source", source);
                card.add("folder", held.summary(folder));
                cards.add(card);
            }
        }
    }

    /** Whether the folder is the one of the token or lies under it. */
    private boolean within(FolderRoutes.Folder folder, String token) {
        for (FolderRoutes.Folder at = folder; at != null; at = at.parent == null ? null : FolderRoutes.of(server).folders.get(at.parent)) {
            if (at.token.equals(token)) return true;
        }
        return false;
    }

    private static boolean matches(JsonObject json, String query, String field) {
        return json.has(field) && !json.get(field).isJsonNull()
                && json.get(field).getAsString().toLowerCase().contains(query);
    }

    private static JsonArray page(JsonArray all, int index) {
        JsonArray page = new JsonArray();
        for (int i = Math.max(index, 0); i < all.size() && page.size() < PAGE; i++) page.add(all.get(i));
        return page;
    }
}
