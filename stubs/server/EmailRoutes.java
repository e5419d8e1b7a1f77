/*
 * Part of the stand-in for the app's backend (see TallatiaServer): sharing items by e-mail. The pre-share call answers
 * the e-mail the server would write for a folder's items (its subject and counts); the send call keeps each e-mail it
 * is sent (its recipients, subject, message and the tokens it shares), as the server's mail-out would take it.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class EmailRoutes implements TallatiaServer.Routes {

    /** One e-mail the app sent: the fields of its send call, as sent. */
    public static final class Email {
        public String from;
        public String to;
        public String cc;
        public String bcc;
        public String subject;
        public String message;
        public final List<String> tokens = new CopyOnWriteArrayList<>();
    }

    private final TallatiaServer server;
    private final Gson gson = new Gson();
    /** The e-mails sent, in order. */
    public final List<Email> sent = new CopyOnWriteArrayList<>();

    EmailRoutes(TallatiaServer server) {
        this.server = server;
    }

    /** The e-mail routes of a server. */
    public static EmailRoutes of(TallatiaServer server) {
        return server.part(EmailRoutes.class);
    }

    @Override
    public boolean handle(HttpExchange exchange, String method, String path, Map<String, String> params,
            TallatiaServer.Account current) throws IOException {
        boolean preShare = method.equals("POST") && path.matches("/api/v1/folders/[^/]+/pre_share");
        boolean send = method.equals("POST") && path.equals("/api/v1/link_snapshots/email");
        if (!preShare && !send) return false;
        if (current == null) {
            server.error(exchange, 401, "unauthorized", "Session expired.");
        } else if (preShare) {
            preShare(exchange, path.split("/")[4], params, current);
        } else if (params.getOrDefault("to_email", "").isBlank() && params.getOrDefault("cc_email", "").isBlank()
                && params.getOrDefault("bcc_email", "").isBlank()) {
            server.error(exchange, 422, "no_recipients", "Add who to send this e-mail to.");
        } else {
            Email email = new Email();
            email.from = current.email;
            email.to = params.get("to_email");
            email.cc = params.get("cc_email");
            email.bcc = params.get("bcc_email");
            email.subject = params.get("subject");
            email.message = params.get("message");
            for (JsonElement token : tokens(params.get("tokens"))) email.tokens.add(token.getAsString());
            sent.add(email);
            TallatiaServer.send(exchange, 200, "{\"success\":true}");
        }
        return true;
    }

    /** The e-mail of the folder's chosen items ("content": {"items": [...]}): its subject names the first of them. */
    private void preShare(HttpExchange exchange, String folderToken, Map<String, String> params,
            TallatiaServer.Account current) throws IOException {
        FolderRoutes folders = FolderRoutes.of(server);
        if (!folders.owns(current, folderToken)) {
            server.error(exchange, 404, "folder_not_found", "This folder doesn't exist.");
            return;
        }
        String first = null;
        int count = 0;
        for (JsonElement token : tokens(params.get("items"))) {
            for (JsonObject item : folders.folders.get(folderToken).items) {
                if (!item.get("token").getAsString().equals(token.getAsString())) continue;
                if (first == null) first = item.get("title").getAsString();
                count++;
            }
        }
        if (count == 0) {
            server.error(exchange, 404, "item_not_found", "This item doesn't exist.");
            return;
        }
        JsonObject preview = new JsonObject();
        preview.addProperty("email_subject", current.firstName + " shared \"" + first + "\" with you");
        preview.addProperty("total_items", count);
        preview.addProperty("total_children", 0);
        TallatiaServer.send(exchange, 200, gson.toJson(preview));
    }

    /** A token list as the params keep it (its JSON text), or none. */
    private static JsonArray tokens(String json) {
        return json == null || json.isEmpty() ? new JsonArray() : JsonParser.parseString(json).getAsJsonArray();
    }
}
