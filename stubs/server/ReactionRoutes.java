/*
 * Part of the stand-in for the app's backend (TallatiaServer): the reactions on My Stuff's items (app.items.ItemService).
 * It keeps in memory each item's reactions, one a user (its type: "heart", "lol"...): POST
 * /api/v1/items/{token}/reactions (type) adds or changes the signed-in account's, DELETE .../reactions/{type} takes it
 * back, GET lists them; each answers the app's ReactionSummary: the count and reactor ids of each type, the account's
 * own reaction and, by user token, the reactors' names and whether each is still a member of the item's folder. The
 * item as its folder answers it carries the same summary. Only an account that may read the item's folder reacts. A
 * checklist that TaskRoutes keeps (addChecklist) takes reactions too, in its folder there. A comment that CommentRoutes
 * keeps takes them the same way (/api/v1/comments/{token}/reactions), in the folder it is in; the comment carries them.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ReactionRoutes implements TallatiaServer.Routes {
    private final TallatiaServer server;
    private final Gson gson = new Gson();
    /** Each item's reactions: user token -> reaction type, in the order given. */
    private final Map<String, Map<String, String>> reactions = new ConcurrentHashMap<>();

    ReactionRoutes(TallatiaServer server) {
        this.server = server;
    }

    public static ReactionRoutes of(TallatiaServer server) {
        return server.part(ReactionRoutes.class);
    }

    /** Adds (or changes) the reaction of the account of [email] to an item, as its reaction call would. */
    public void add(String itemToken, String email, String type) {
        react(itemToken, server.accountsByEmail.get(email.toLowerCase()).userToken, type);
    }

    /** The reaction of the account of [email] to an item (null for none). */
    public synchronized String reactionOf(String itemToken, String email) {
        return reactions.getOrDefault(itemToken, Map.of()).get(server.accountsByEmail.get(email.toLowerCase()).userToken);
    }

    private synchronized void react(String itemToken, String userToken, String type) {
        Map<String, String> kept = reactions.computeIfAbsent(itemToken, key -> new LinkedHashMap<>());
        if (type == null) kept.remove(userToken);
        else kept.put(userToken, type);
        FolderRoutes.Folder folder = folderOf(itemToken);
        JsonObject comment = CommentRoutes.of(server).find(itemToken);
        JsonObject item = comment != null ? comment : folder == null ? null : ItemRoutes.find(folder, itemToken);
        if (item != null) item.add("reactions", summary(itemToken, folder, null));
    }

    /** The item's folder: ItemRoutes' item, else the folder of a checklist TaskRoutes keeps (addChecklist), else a comment's. */
    private FolderRoutes.Folder folderOf(String itemToken) {
        FolderRoutes.Folder folder = ItemRoutes.of(server).folderOf(null, itemToken);
        if (folder == null) folder = TaskRoutes.of(server).folderOf(itemToken);
        return folder != null ? folder : CommentRoutes.of(server).folderOf(itemToken);
    }

    /** Whether the account may read the folder: its owner, a member it is shared with, or a member of its group. */
    private boolean member(TallatiaServer.Account account, FolderRoutes.Folder folder) {
        return FolderRoutes.of(server).owns(account, folder.token) || !MemberRoutes.of(server).role(folder.token, account.email).isEmpty();
    }

    /** The item's reactions as ReactionSummary reads them, with the viewer's own reaction (none without a viewer). */
    private synchronized JsonObject summary(String itemToken, FolderRoutes.Folder folder, TallatiaServer.Account viewer) {
        Map<String, String> kept = reactions.getOrDefault(itemToken, Map.of());
        JsonObject types = new JsonObject();
        JsonObject users = new JsonObject();
        kept.forEach((userToken, type) -> {
            if (!types.has(type)) {
                JsonObject entry = new JsonObject();
                entry.addProperty("count", 0);
                entry.add("reactor_ids", new JsonArray());
                types.add(type, entry);
            }
            JsonObject entry = types.getAsJsonObject(type);
            entry.addProperty("count", entry.get("count").getAsInt() + 1);
            entry.getAsJsonArray("reactor_ids").add(userToken);
            for (TallatiaServer.Account account : server.accountsByEmail.values()) {
                if (!account.userToken.equals(userToken)) continue;
                JsonObject user = new JsonObject();
                user.addProperty("username", account.firstName);
                user.addProperty("full_name", account.firstName + " " + account.lastName);
                user.addProperty("avatar_url", "");
                user.addProperty("is_member", member(account, folder));
                users.add(userToken, user);
            }
        });
        JsonObject summary = new JsonObject();
        summary.addProperty("reactable_type", CommentRoutes.of(server).find(itemToken) != null ? "Comment" : "Item");
        summary.addProperty("reactable_id", itemToken);
        if (viewer != null && kept.containsKey(viewer.userToken)) summary.addProperty("own_reaction", kept.get(viewer.userToken));
        summary.add("reaction_types", types);
        summary.addProperty("updated_at", String.valueOf(System.currentTimeMillis()));
        summary.add("user_data", users);
        return summary;
    }

    @Override
    public boolean handle(HttpExchange exchange, String method, String path, Map<String, String> params,
                          TallatiaServer.Account current) throws IOException {
        if (!path.matches("/api/v1/(items|comments)/[^/]+/reactions(/[^/]+)?")) return false;
        if (current == null) {
            server.error(exchange, 401, "unauthorized", "Session expired.");
            return true;
        }
        String[] parts = path.split("/");
        String itemToken = parts[4];
        FolderRoutes.Folder folder = folderOf(itemToken);
        if (folder == null || !member(current, folder)) {
            server.error(exchange, 404, "item_not_found", "This item doesn't exist.");
            return true;
        }
        if (method.equals("POST") && parts.length == 6) {
            String type = params.getOrDefault("type", "").trim();
            if (type.isEmpty()) {
                server.error(exchange, 422, "reaction_type_blank", "Choose a reaction.");
                return true;
            }
            react(itemToken, current.userToken, type);
        } else if (method.equals("DELETE") && parts.length == 7) {
            react(itemToken, current.userToken, null);
        } else if (!method.equals("GET") || parts.length != 6) {
            return false;
        }
        TallatiaServer.send(exchange, 200, gson.toJson(summary(itemToken, folder, current)));
        return true;
    }
}
