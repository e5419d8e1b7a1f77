/*
 * Part of the stand-in for the app's backend (see TallatiaServer): the profile's endpoints. It keeps in memory what
 * each account's profile is sent (name, user name, avatar, a requested change of e-mail or recovery e-mail, a new
 * password given with the current one) and the avatar images uploaded to the media API, answers the user-name
 * availability check from the user names kept, and serves the uploaded images at the URLs it gives the app. The
 * onboarding's calls: the folder templates it offers
 * (GET profiles/templates, from the catalog kept here, each with a plain icon drawn in its colour), the folders made
 * from the chosen ones (POST profiles/create_templates, one folder a template in the account's My Stuff) and the uses
 * the user chose (PATCH profiles/TOKEN with use_cases, kept and read back in the user record).
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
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
        /** The uses chosen in the onboarding ("personal", "work", "school"). */
        final List<String> useCases = new java.util.concurrent.CopyOnWriteArrayList<>();
    }

    private final TallatiaServer server;
    private final Map<TallatiaServer.Account, Profile> profiles = new ConcurrentHashMap<>();
    /** The uploaded avatar images by avatar token. */
    private final Map<String, byte[]> avatars = new ConcurrentHashMap<>();
    /** The folder templates the onboarding offers, in order (key -> name). */
    final Map<String, String> templates = new LinkedHashMap<>();

    ProfileRoutes(TallatiaServer server) {
        this.server = server;
        templates.put("recipes", "Recipes");
        templates.put("travel", "Travel");
        templates.put("reading_list", "Reading list");
        templates.put("projects", "Projects");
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
        // An account without a user name has an empty one, not none (the app shows "@" + handle under the name).
        user.addProperty("handle", profile.handle == null ? "" : profile.handle);
        user.addProperty("avatar_token", profile.avatarToken);
        if (profile.avatarToken != null) user.addProperty("user_avatar_url", avatarUrl(profile.avatarToken));
        user.addProperty("secondary_email", profile.secondaryEmail);
        user.addProperty("requested_new_email", profile.requestedEmail);
        user.addProperty("requested_new_secondary_email", profile.requestedSecondaryEmail);
        JsonArray useCases = new JsonArray();
        profile.useCases.forEach(useCases::add);
        user.add("use_cases", useCases);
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
        if (method.equals("GET") && path.startsWith("/media/templates/") && templates.containsKey(path.substring(17))) {
            icon(exchange, path.substring(17));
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
        } else if (method.equals("GET") && path.equals("/api/v1/profiles/templates")) {
            JsonArray list = new JsonArray();
            templates.forEach((key, name) -> {
                JsonObject template = new JsonObject();
                template.addProperty("key", key);
                template.addProperty("pretty_name", name);
                template.addProperty("icon_url", server.url() + "media/templates/" + key);
                list.add(template);
            });
            JsonObject answer = new JsonObject();
            answer.add("templates", list);
            TallatiaServer.send(exchange, 200, answer.toString());
        } else if (method.equals("POST") && path.equals("/api/v1/profiles/create_templates")) {
            List<String> keys = TallatiaServer.formValues(exchange, "template_keys[]");
            if (!templates.keySet().containsAll(keys)) {
                server.error(exchange, 422, "template_not_found", "No such template.");
                return true;
            }
            for (String key : keys) FolderRoutes.of(server).addFolder(current.email, null, templates.get(key));
            TallatiaServer.send(exchange, 200, "{\"success\":true}");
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
            if (params.containsKey("use_cases")) {
                profile.useCases.clear();
                for (JsonElement use : JsonParser.parseString(params.get("use_cases")).getAsJsonArray()) profile.useCases.add(use.getAsString());
            }
            if ("true".equals(params.get("delete_handle"))) profile.handle = null;
            server.user(exchange, current, session);
        } else if (method.equals("PUT") && path.matches("/api/v1/profiles/[^/]+/update_password")) {
            // The signed-in change of password (Account, Change password): the current one must match.
            if (server.wrongPassword(exchange, current, params)) return true;
            if (!params.getOrDefault("new_password", "").equals(params.get("new_password_confirmation"))) {
                server.error(exchange, 422, "password_mismatch", "The passwords don't match.");
            } else {
                current.password = params.get("new_password");
                server.user(exchange, current, session);
            }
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
            } else if (server.wrongPassword(exchange, current, params)) {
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

    /** A template's icon: a plain square in a colour of its own. */
    private void icon(HttpExchange exchange, String key) throws IOException {
        BufferedImage image = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D paint = image.createGraphics();
        paint.setColor(java.awt.Color.getHSBColor((key.hashCode() & 0xff) / 255f, 0.5f, 0.9f));
        paint.fillRect(0, 0, 48, 48);
        paint.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        javax.imageio.ImageIO.write(image, "png", png);
        exchange.getResponseHeaders().set("Content-Type", "image/png");
        exchange.sendResponseHeaders(200, png.size());
        try (OutputStream out = exchange.getResponseBody()) {
            png.writeTo(out);
        }
    }

    /** Whether another account has this user name. */
    /** An account's user name: the one it chose, else its first name (what comments offer and look up as @mentions). */
    String handle(TallatiaServer.Account account) {
        String handle = profile(account).handle;
        return handle != null ? handle : account.firstName;
    }

    private boolean taken(String handle, TallatiaServer.Account account) {
        return profiles.entrySet().stream()
                .anyMatch(entry -> entry.getKey() != account && handle.equalsIgnoreCase(entry.getValue().handle));
    }
}
