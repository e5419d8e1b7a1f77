/*
 * Part of the stand-in for the app's backend (see TallatiaServer): rolls (the app's Wrap model) and syncing items and
 * folders to them. Each account's rolls are kept in memory with the tokens synced to each; the sync screen's list call
 * answers the account's rolls, and the sync call adds the entities it is sent to the chosen roll.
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
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class RollRoutes implements TallatiaServer.Routes {

    /** One roll: its owner (an e-mail), name, web address and the item and folder tokens synced to it, in order. */
    public static final class Roll {
        public String token;
        public String owner;
        public String name;
        public String url;
        /** The folder the roll is synced from, if any (its token and name), which the sync screen's row names. */
        public String folderToken, folderName;
        public String createdAt = String.valueOf(System.currentTimeMillis());
        public final List<String> entities = new CopyOnWriteArrayList<>();
    }

    private final TallatiaServer server;
    private final Gson gson = new Gson();
    /** The rolls by token. */
    public final Map<String, Roll> rolls = new ConcurrentHashMap<>();

    RollRoutes(TallatiaServer server) {
        this.server = server;
    }

    /** The roll routes of a server. */
    public static RollRoutes of(TallatiaServer server) {
        return server.part(RollRoutes.class);
    }

    /** Adds a roll of the account, as one the user made; returns its token. */
    public String addRoll(String email, String name) {
        Roll roll = new Roll();
        roll.token = UUID.randomUUID().toString().replace("-", "");
        roll.owner = email.toLowerCase();
        roll.name = name;
        roll.url = server.url() + "roll/" + roll.token;
        rolls.put(roll.token, roll);
        return roll.token;
    }

    @Override
    public boolean handle(HttpExchange exchange, String method, String path, Map<String, String> params,
            TallatiaServer.Account current) throws IOException {
        boolean list = method.equals("GET") && path.equals("/api/v1/rolls/sync");
        boolean sync = method.equals("POST") && path.matches("/api/v1/rolls/[^/]+/sync");
        if (!list && !sync) return false;
        if (current == null) {
            server.error(exchange, 401, "unauthorized", "Session expired.");
        } else if (list) {
            // The rolls the entities can go to: the account's own (WrapAvailability).
            JsonArray available = new JsonArray();
            for (Roll roll : rolls.values()) if (roll.owner.equals(current.email.toLowerCase())) available.add(wrap(roll));
            JsonObject answer = new JsonObject();
            answer.add("available_wraps", available);
            answer.add("unavailable_wraps", new JsonArray());
            TallatiaServer.send(exchange, 200, gson.toJson(answer));
        } else {
            Roll roll = rolls.get(path.split("/")[4]);
            JsonElement body = JsonParser.parseString(String.valueOf(exchange.getAttribute("form")));
            JsonArray tokens = body.isJsonObject() && body.getAsJsonObject().has("entity_tokens")
                    ? body.getAsJsonObject().getAsJsonArray("entity_tokens") : new JsonArray();
            if (roll == null || !roll.owner.equals(current.email.toLowerCase())) {
                server.error(exchange, 404, "roll_not_found", "This roll doesn't exist.");
            } else if (tokens.size() == 0) {
                server.error(exchange, 422, "nothing_to_sync", "Choose something to sync to the roll.");
            } else {
                for (JsonElement token : tokens) {
                    if (!roll.entities.contains(token.getAsString())) roll.entities.add(token.getAsString());
                }
                // A ConfirmationGate with nothing left to confirm: the sync is done.
                TallatiaServer.send(exchange, 200, "{\"required_confirmations\":[]}");
            }
        }
        return true;
    }

    /** A roll as the app's Wrap model reads it (the sync list's and the search's). */
    static JsonObject wrap(Roll roll) {
        JsonObject wrap = new JsonObject();
        wrap.addProperty("token", roll.token);
        wrap.addProperty("title", roll.name);
        wrap.addProperty("name", roll.name);
        wrap.addProperty("url", roll.url);
        wrap.addProperty("created_at", roll.createdAt);
        wrap.addProperty("item_count", roll.entities.size());
        wrap.addProperty("source_folder_token", roll.folderToken);
        wrap.addProperty("source_folder_name", roll.folderName);
        return wrap;
    }
}
