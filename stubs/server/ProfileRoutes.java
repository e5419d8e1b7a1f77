/*
 * Part of the stand-in for the app's backend (see TallatiaServer): the profile's endpoints. It keeps in memory what
 * each account's profile is sent (name, user name, avatar, a requested change of e-mail or recovery e-mail) and the
 * avatar images uploaded to the media API, answers the user-name availability check from the user names kept, and
 * serves the uploaded images at the URLs it gives the app.
 */
package server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

final class ProfileRoutes implements TallatiaServer.Routes {

    /** What a profile holds beyond the account's sign-up fields. */
    static final class Profile {
        String handle;
        String avatarToken;
        String secondaryEmail;
        String requestedEmail;
        String requestedSecondaryEmail;
    }

    private final TallatiaServer server;
    private final Map<TallatiaServer.Account, Profile> profiles = new ConcurrentHashMap<>();
    /** The uploaded avatar images by avatar token. */
    private final Map<String, byte[]> avatars = new ConcurrentHashMap<>();

    ProfileRoutes(TallatiaServer server) {
        this.server = server;
    }

    private Profile profile(TallatiaServer.Account account) {
        return profiles.computeIfAbsent(account, key -> new Profile());
    }

    private String avatarUrl(String token) {
        return server.url() + "media/avatars/" + token;
    }

    @Override
    public void addUserFields(TallatiaServer.Account account, JsonObject user) {
        Profile profile = profile(account);
        user.addProperty("handle", profile.handle);
        user.addProperty("avatar_token", profile.avatarToken);
        if (profile.avatarToken != null) user.addProperty("user_avatar_url", avatarUrl(profile.avatarToken));
        user.addProperty("secondary_email", profile.secondaryEmail);
        user.addProperty("requested_new_email", profile.requestedEmail);
        user.addProperty("requested_new_secondary_email", profile.requestedSecondaryEmail);
    }

    @Override
    public boolean handle(HttpExchange exchange, String method, String path, Map<String, String> params,
            TallatiaServer.Account current) throws IOException {
        if (method.equals("GET") && path.startsWith("/media/avatars/")) {
            byte[] image = avatars.get(path.substring(path.lastIndexOf('/') + 1));
            if (image == null) server.error(exchange, 404, "not_found", "No such avatar.");
            else {
                exchange.getResponseHeaders().set("Content-Type", "image/png");
                exchange.sendResponseHeaders(200, image.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(image);
                }
            }
            return true;
        }
        boolean ours = path.startsWith("/api/v1/profiles/") || path.startsWith("/media_api/v1/avatars")
                || path.equals("/api/v1/users/check_handle");
        if (!ours) return false;
        if (current == null) {
            server.error(exchange, 401, "unauthorized", "Session expired.");
            return true;
        }
        Profile profile = profile(current);
        String session = exchange.getRequestHeaders().getFirst("Authorization").replaceFirst("^Token\\s+", "");
        if (method.equals("GET") && path.equals("/api/v1/users/check_handle")) {
            String handle = params.getOrDefault("handle", "");
            String result = !handle.matches("[A-Za-z0-9_.]{3,30}") ? "invalid" : taken(handle, current) ? "unavailable" : "available";
            TallatiaServer.send(exchange, 200, "{\"result\":\"" + result + "\"}");
        } else if (path.startsWith("/media_api/v1/avatars") && params.containsKey("avatar_source")) {
            // POST a new avatar, or PUT a new image of the avatar in the path.
            String token = method.equals("PUT") ? path.substring(path.lastIndexOf('/') + 1) : UUID.randomUUID().toString();
            avatars.put(token, params.get("avatar_source").getBytes(StandardCharsets.ISO_8859_1));
            JsonObject avatar = new JsonObject();
            avatar.addProperty("avatar_token", token);
            avatar.addProperty("avatar_full_url", avatarUrl(token));
            avatar.addProperty("avatar_thumb_url", avatarUrl(token));
            avatar.addProperty("user_avatar_url", avatarUrl(token));
            TallatiaServer.send(exchange, 200, avatar.toString());
        } else if (method.equals("PATCH") && path.matches("/api/v1/profiles/[^/]+")) {
            // The profile's own fields: the avatar token, the name, the user name (or its removal).
            String handle = params.get("handle");
            if (params.containsKey("avatar_token") && !avatars.containsKey(params.get("avatar_token"))) {
                server.error(exchange, 404, "avatar_not_found", "No such avatar.");
                return true;
            }
            if (handle != null && taken(handle, current)) {
                server.error(exchange, 422, "handle_taken", "This user name is taken.");
                return true;
            }
            if (params.containsKey("avatar_token")) profile.avatarToken = params.get("avatar_token");
            if (params.containsKey("first_name")) current.firstName = params.get("first_name");
            if (params.containsKey("last_name")) current.lastName = params.get("last_name");
            if (handle != null) profile.handle = handle;
            if ("true".equals(params.get("delete_handle"))) profile.handle = null;
            server.user(exchange, current, session);
        } else if (method.equals("PATCH") && path.matches("/api/v1/profiles/[^/]+/[a-z_]+")) {
            email(exchange, path.substring(path.lastIndexOf('/') + 1), params, current, profile, session);
        } else {
            return false;
        }
        return true;
    }

    /** The change of e-mail and of recovery e-mail: asked for (with the password), resent, cancelled, cleared. */
    private void email(HttpExchange exchange, String action, Map<String, String> params, TallatiaServer.Account current,
            Profile profile, String session) throws IOException {
        boolean secondary = action.contains("secondary");
        String requested = secondary ? profile.requestedSecondaryEmail : profile.requestedEmail;
        if (action.startsWith("update_")) {
            String email = params.get("email");
            if (secondary && "true".equals(params.get("clear_email"))) {
                profile.secondaryEmail = null;
                profile.requestedSecondaryEmail = null;
            } else if (current.password != null && !current.password.equals(params.get("current_password"))) {
                server.error(exchange, 422, "invalid_password", "The password is incorrect.");
                return;
            } else if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                server.error(exchange, 422, "email_invalid", "This e-mail address is not valid.");
                return;
            } else if (secondary) {
                profile.requestedSecondaryEmail = email;
            } else {
                profile.requestedEmail = email;
            }
            server.user(exchange, current, session);
        } else if (requested == null) {
            server.error(exchange, 404, "no_email_change", "No e-mail change was requested.");
        } else {
            if (action.startsWith("cancel_") && secondary) profile.requestedSecondaryEmail = null;
            else if (action.startsWith("cancel_")) profile.requestedEmail = null;
            TallatiaServer.send(exchange, 200, "{\"success\":true}");
        }
    }

    /** Whether another account has this user name. */
    private boolean taken(String handle, TallatiaServer.Account account) {
        return profiles.entrySet().stream()
                .anyMatch(entry -> entry.getKey() != account && handle.equalsIgnoreCase(entry.getValue().handle));
    }
}
