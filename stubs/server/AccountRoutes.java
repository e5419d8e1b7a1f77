/*
 * Part of the stand-in for the app's backend (TallatiaServer): the account's own endpoints that My info's Account panel
 * calls. Closing the account (prepare with the password, then remove), the account archive (ask for one, read its
 * state), the e-mail addresses and handles the user shared with before (list, forget). Kept in memory per account.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class AccountRoutes implements TallatiaServer.Routes {
    /** How long the stand-in takes to make an archive. */
    static final long ARCHIVE_MAKING_MS = 1000;
    static final long DAY_MS = 24 * 60 * 60 * 1000L;

    /** An archive the user asked for: made ARCHIVE_MAKING_MS after the request, kept a week. */
    static final class Archive {
        String type;
        long requestedAt;
    }

    private final TallatiaServer server;
    /** The close requests prepared with a right password: uuid -> account. */
    private final Map<String, TallatiaServer.Account> removals = new ConcurrentHashMap<>();
    private final Map<TallatiaServer.Account, Archive> archives = new ConcurrentHashMap<>();
    private final Map<String, List<String>> knownEmails = new ConcurrentHashMap<>();
    private final Map<String, List<String>> knownHandles = new ConcurrentHashMap<>();
    /** The session tokens of closed accounts: refused on any endpoint (the app then signs out). */
    private final Set<String> closedSessions = ConcurrentHashMap.newKeySet();
    /** The e-mail addresses of the accounts closed. */
    private final Set<String> closedAccounts = ConcurrentHashMap.newKeySet();

    public AccountRoutes(TallatiaServer server) {
        this.server = server;
    }

    /** This part's routes of a server. */
    public static AccountRoutes of(TallatiaServer server) {
        return server.part(AccountRoutes.class);
    }

    /** The e-mail addresses an account's user shared with (what sharing would have added). */
    public List<String> knownEmails(String email) {
        return knownEmails.computeIfAbsent(email.toLowerCase(), key -> new CopyOnWriteArrayList<>());
    }

    /** The handles (user names) an account's user shared with. */
    public List<String> knownHandles(String email) {
        return knownHandles.computeIfAbsent(email.toLowerCase(), key -> new CopyOnWriteArrayList<>());
    }

    /** Whether the account of this e-mail address was closed. */
    public boolean isClosed(String email) {
        return closedAccounts.contains(email.toLowerCase());
    }

    @Override
    public boolean handle(HttpExchange exchange, String method, String path, Map<String, String> params,
            TallatiaServer.Account current) throws IOException {
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        if (current == null && authorization != null && closedSessions.contains(authorization.replaceFirst("^Token\\s+", ""))) {
            server.error(exchange, 401, "unauthorized", "This account is closed.");
            return true;
        }
        boolean mine = path.startsWith("/api/v1/users/remove") || path.equals("/api/v1/archive_users")
                || path.startsWith("/api/v1/known_emails") || path.startsWith("/api/v1/known_handles");
        if (!mine) return false;
        if (current == null) {
            server.error(exchange, 401, "unauthorized", "Session expired.");
        } else if (method.equals("PUT") && path.equals("/api/v1/users/remove_prepare")) {
            // An account without a password of its own (a social sign-in) confirms with its check box instead.
            if (!server.wrongPassword(exchange, current, params)) {
                String uuid = UUID.randomUUID().toString();
                removals.put(uuid, current);
                TallatiaServer.send(exchange, 200, "{\"uuid\":\"" + uuid + "\"}");
            }
        } else if (method.equals("PUT") && path.equals("/api/v1/users/remove")) {
            TallatiaServer.Account account = removals.remove(params.getOrDefault("uuid", ""));
            if (account != current) {
                server.error(exchange, 404, "invalid_uuid", "This close request is unknown or has expired.");
            } else {
                remove(account);
                TallatiaServer.send(exchange, 200, "{\"success\":true}");
            }
        } else if (method.equals("POST") && path.equals("/api/v1/archive_users")) {
            Archive archive = new Archive();
            archive.type = params.get("archive_type");
            archive.requestedAt = System.currentTimeMillis();
            archives.put(current, archive);
            TallatiaServer.send(exchange, 200, "{\"success\":true}");
        } else if (method.equals("GET") && path.equals("/api/v1/archive_users")) {
            archive(exchange, archives.get(current));
        } else if (path.startsWith("/api/v1/known_emails")) {
            known(exchange, method, path, knownEmails(current.email), "emails", false);
        } else if (path.startsWith("/api/v1/known_handles")) {
            known(exchange, method, path, knownHandles(current.email), "handles", "true".equals(params.get("extended")));
        } else {
            return false;
        }
        return true;
    }

    /** The archive's state: none asked for, being made, or made (its dates and size). */
    private static void archive(HttpExchange exchange, Archive archive) throws IOException {
        JsonObject body = new JsonObject();
        long madeAt = archive == null ? 0 : archive.requestedAt + ARCHIVE_MAKING_MS;
        if (archive == null) {
            body.addProperty("status", "none");
        } else if (System.currentTimeMillis() < madeAt) {
            body.addProperty("status", "in_progress");
        } else {
            body.addProperty("status", "completed");
            body.addProperty("archive_type", archive.type);
            body.addProperty("created_at", madeAt);
            body.addProperty("expires_at", madeAt + 7 * DAY_MS);
            body.addProperty("next_available_at", madeAt + 7 * DAY_MS);
            body.addProperty("file_size", "2048");
            body.addProperty("downloaded", false);
            body.addProperty("sent", false);
        }
        TallatiaServer.send(exchange, 200, body.toString());
    }

    /** GET: the list (extended: each handle as a profile); DELETE .../VALUE: forgets one. */
    private void known(HttpExchange exchange, String method, String path, List<String> values, String key, boolean extended)
            throws IOException {
        if (method.equals("GET")) {
            JsonArray list = new JsonArray();
            for (String value : values) {
                if (extended) {
                    JsonObject profile = new JsonObject();
                    profile.addProperty("name", value);
                    list.add(profile);
                } else {
                    list.add(value);
                }
            }
            JsonObject body = new JsonObject();
            body.add(key, list);
            TallatiaServer.send(exchange, 200, body.toString());
        } else if (method.equals("DELETE")) {
            String value = URLDecoder.decode(path.substring(path.lastIndexOf('/') + 1), StandardCharsets.UTF_8);
            if (values.remove(value)) TallatiaServer.send(exchange, 200, "{\"success\":true}");
            else server.error(exchange, 404, "not_found", value + " is not among the known " + key + ".");
        } else {
            server.error(exchange, 405, "method_not_allowed", method + " " + path);
        }
    }

    /** Deletes the account and ends its sessions, in the server's own maps. */
    private void remove(TallatiaServer.Account account) {
        server.sessions.forEach((token, value) -> {
            if (value == account) closedSessions.add(token);
        });
        server.sessions.values().removeIf(value -> value == account);
        server.accountsByEmail.values().removeIf(value -> value == account);
        closedAccounts.add(account.email.toLowerCase());
        archives.remove(account);
        knownEmails.remove(account.email.toLowerCase());
        knownHandles.remove(account.email.toLowerCase());
    }
}
