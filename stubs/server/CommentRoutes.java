/*
 * Part of the stand-in for the app's backend (TallatiaServer): the comments of a folder, item or roll and their
 * replies (app.callbacks7.CommentApi). It keeps each entity's comments in memory, in order: GET
 * /api/v1/{type}/{token}/comments lists them, POST adds one by the signed-in account (comment_text), PUT edits and
 * DELETE marks deleted the signed-in account's own one; each answers the app's CommentsPage (comments_batch,
 * comments_available), a new or changed comment first. A reply is a comment posted to
 * /api/v1/comments/{parent}/comments, and the parent answers its count of replies (comments_available); a posted reply
 * answers the reply it follows (previous_batch_element_token), which the app lists it after. A comment's
 * reactions are ReactionRoutes' (it finds the comment here). A folder's comments are answered only to the accounts
 * FolderRoutes lets see the folder; a blank comment is refused. A folder's or an item's page also names, in user_data,
 * the accounts that see the folder (the item's folder; their user names, ProfileRoutes' handle, which the app offers
 * as @mentions); a posted comment keeps the user names it mentions (included_usernames[]), and GET
 * users/public_profile answers the account a mentioned user name is. An item answers its count of comments
 * (recursive_comment_count), as its comments are added.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class CommentRoutes implements TallatiaServer.Routes {
    private final TallatiaServer server;
    private final Gson gson = new Gson();
    /** Each entity's comments ("folders/T", "items/T", "comments/T" for a comment's replies), in order. */
    final Map<String, List<JsonObject>> comments = new ConcurrentHashMap<>();

    CommentRoutes(TallatiaServer server) {
        this.server = server;
    }

    public static CommentRoutes of(TallatiaServer server) {
        return server.part(CommentRoutes.class);
    }

    /** Adds a comment as the account of [email] would post it; returns its token. */
    public String add(String type, String entityToken, String email, String text) {
        TallatiaServer.Account author = server.accountsByEmail.get(email.toLowerCase());
        JsonObject comment = comment(type, entityToken, author, text);
        comments.computeIfAbsent(type + "/" + entityToken, key -> new CopyOnWriteArrayList<>()).add(comment);
        count(type, entityToken);
        return comment.get("token").getAsString();
    }

    /** An item's listing answers its count of comments (recursive_comment_count). */
    private void count(String type, String token) {
        FolderRoutes.Folder folder = type.equals("items") ? ItemRoutes.of(server).folderOf(null, token) : null;
        JsonObject item = folder == null ? null : ItemRoutes.find(folder, token);
        if (item != null) item.addProperty("recursive_comment_count", comments.get(type + "/" + token).size());
    }

    /** The texts of an entity's comments, in order. */
    public List<String> texts(String type, String entityToken) {
        List<String> texts = new java.util.ArrayList<>();
        comments.getOrDefault(type + "/" + entityToken, List.of()).forEach(c -> texts.add(c.get("comment_text").getAsString()));
        return texts;
    }

    /** The user names the comment whose text holds text mentions (included_usernames), or null. */
    public List<String> mentions(String text) {
        for (List<JsonObject> list : comments.values())
            for (JsonObject comment : list)
                if (comment.get("comment_text").getAsString().contains(text) && comment.has("included_usernames"))
                    return gson.fromJson(comment.get("included_usernames"), List.class);
        return null;
    }

    /** The comment with that token, or null. */
    public JsonObject find(String commentToken) {
        for (List<JsonObject> list : comments.values())
            for (JsonObject comment : list) if (comment.get("token").getAsString().equals(commentToken)) return comment;
        return null;
    }

    /** The folder a comment is in: its folder's, its item's or its parent comment's; null for none (or a roll's). */
    FolderRoutes.Folder folderOf(String commentToken) {
        JsonObject comment = find(commentToken);
        if (comment == null) return null;
        String entity = comment.get("entity_id").getAsString();
        switch (comment.get("entity_type").getAsString()) {
            case "folders": return FolderRoutes.of(server).folders.get(entity);
            case "items": return ItemRoutes.of(server).folderOf(null, entity);
            case "comments": return folderOf(entity);
            default: return null;
        }
    }

    private JsonObject comment(String type, String entityToken, TallatiaServer.Account author, String text) {
        JsonObject comment = new JsonObject();
        long now = System.currentTimeMillis();
        comment.addProperty("token", UUID.randomUUID().toString());
        comment.addProperty("comment_text", text);
        comment.addProperty("commenter_token", author == null ? "" : author.userToken);
        comment.addProperty("commenter_username", author == null ? "" : author.firstName);
        comment.addProperty("entity_type", type);
        comment.addProperty("entity_id", entityToken);
        if (type.equals("comments")) comment.addProperty("root_comment_id", entityToken);
        comment.addProperty("comment_creation_date", now);
        comment.addProperty("created_at", now);
        return comment;
    }

    @Override
    public boolean handle(HttpExchange exchange, String method, String path, Map<String, String> params,
                          TallatiaServer.Account current) throws IOException {
        String[] parts = path.split("/");
        if (method.equals("GET") && path.equals("/api/v1/users/public_profile")) {
            for (TallatiaServer.Account account : server.accountsByEmail.values()) {
                String handle = server.part(ProfileRoutes.class).handle(account);
                if (!params.getOrDefault("handle", "").equalsIgnoreCase(handle)) continue;
                JsonObject profile = new JsonObject();
                profile.addProperty("handle", handle);
                profile.addProperty("name", account.firstName + " " + account.lastName);
                TallatiaServer.send(exchange, 200, gson.toJson(profile));
                return true;
            }
            server.error(exchange, 404, "user_not_found", "No such user.");
            return true;
        }
        if (!path.matches("/api/v1/(folders|items|rolls|comments)/[^/]+/comments(/[^/]+)?")) return false;
        if (current == null) {
            server.error(exchange, 401, "unauthorized", "Session expired.");
            return true;
        }
        String type = parts[3];
        String token = parts[4];
        if (type.equals("folders") && !FolderRoutes.of(server).owns(current, token)) {
            server.error(exchange, 404, "folder_not_found", "This folder doesn't exist.");
            return true;
        }
        List<JsonObject> list = comments.computeIfAbsent(type + "/" + token, key -> new CopyOnWriteArrayList<>());
        JsonObject changed = null;
        String previous = null;
        if (parts.length == 7) {
            for (JsonObject comment : list) if (comment.get("token").getAsString().equals(parts[6])) changed = comment;
            if (changed == null || method.equals("GET")) {
                server.error(exchange, 404, "comment_not_found", "This comment doesn't exist.");
                return true;
            }
            if (!changed.get("commenter_token").getAsString().equals(current.userToken)) {
                server.error(exchange, 403, "not_allowed", "You can only change your own comments.");
                return true;
            }
        }
        String text = params.getOrDefault("comment_text", "").trim();
        if ((method.equals("POST") || method.equals("PUT")) && text.isEmpty()) {
            server.error(exchange, 422, "comment_blank", "Comment can't be blank.");
            return true;
        }
        if (method.equals("POST") && parts.length == 6) {
            changed = comment(type, token, current, text);
            changed.add("included_usernames", gson.toJsonTree(TallatiaServer.formValues(exchange, "included_usernames[]")));
            if (type.equals("comments") && !list.isEmpty()) previous = list.get(list.size() - 1).get("token").getAsString();
            list.add(changed);
            count(type, token);
            JsonObject parent = type.equals("comments") ? find(token) : null;
            if (parent != null) parent.addProperty("comments_available", list.size());
        } else if (method.equals("PUT") && changed != null) {
            changed.addProperty("comment_text", text);
            changed.addProperty("comment_edit_date", System.currentTimeMillis());
        } else if (method.equals("DELETE") && changed != null) {
            changed.addProperty("comment_deleted", true);
        } else if (!method.equals("GET")) {
            return false;
        }
        JsonArray batch = new JsonArray();
        if (changed != null) batch.add(changed);
        else list.forEach(batch::add);
        JsonObject page = new JsonObject();
        page.add("comments_batch", batch);
        page.addProperty("comments_available", list.size());
        page.addProperty("parent_token", token);
        if (previous != null) page.addProperty("previous_batch_element_token", previous);
        JsonObject users = new JsonObject();
        FolderRoutes.Folder itemFolder = type.equals("items") ? ItemRoutes.of(server).folderOf(null, token) : null;
        String seen = itemFolder != null ? itemFolder.token : type.equals("folders") ? token : null;
        for (TallatiaServer.Account account : server.accountsByEmail.values()) {
            if (seen == null || !FolderRoutes.of(server).owns(account, seen)) continue;
            JsonObject user = new JsonObject();
            user.addProperty("username", server.part(ProfileRoutes.class).handle(account));
            user.addProperty("full_name", account.firstName + " " + account.lastName);
            users.add(account.userToken, user);
        }
        page.add("user_data", users);
        TallatiaServer.send(exchange, 200, gson.toJson(page));
        return true;
    }
}
