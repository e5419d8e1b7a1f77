/*
 * Part of the stand-in for the app's backend (TallatiaServer): the user's preferences and the organizations whose
 * admin the user is. GET/PUT api/v1/user_preferences answer the preference tree the preference screens show (its
 * groups, each preference with its kind: switch, pick list, multi-select list, text, domain and e-mail lists), with
 * the values the user, or with ?context=<organization token> the organization, set (the slideshow's settings too:
 * My Stuff, Slideshow, iv_*); GET/POST api/v1/organizations list and create the account's organizations (the list
 * also holds those it owns in TeamRoutes).
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

final class PreferenceRoutes implements TallatiaServer.Routes {

    /** An organization: its admin, and the preferences set for it (key -> value, as the user's). */
    static final class Organization {
        final String token = UUID.randomUUID().toString();
        String name;
        TallatiaServer.Account admin;
        final Map<String, String> preferences = new ConcurrentHashMap<>();
    }

    private final TallatiaServer server;
    private final List<Organization> organizations = new CopyOnWriteArrayList<>();

    PreferenceRoutes(TallatiaServer server) {
        this.server = server;
    }

    @Override
    public boolean handle(HttpExchange exchange, String method, String path, Map<String, String> params,
                          TallatiaServer.Account current) throws IOException {
        if (path.equals("/api/v1/user_preferences")) {
            params.remove("locale");
            String context = params.remove("context");
            Organization organization = organizations.stream()
                    .filter(org -> org.token.equals(context) && org.admin == current).findFirst().orElse(null);
            Map<String, String> values = context == null ? current.preferences
                    : organization == null ? null : organization.preferences;
            if (values == null) {
                server.error(exchange, 404, "organization_not_found", "No organization of yours has this token.");
            } else if (method.equals("GET")) {
                TallatiaServer.send(exchange, 200, tree(values).toString());
            } else if (method.equals("PUT")) {
                values.putAll(params);
                TallatiaServer.send(exchange, 200, "{\"success\":true}");
            } else {
                return false;
            }
            return true;
        }
        if (path.equals("/api/v1/organizations") && current != null) {
            if (method.equals("POST")) {
                Organization organization = new Organization();
                organization.name = params.get("organization_name");
                organization.admin = current;
                organizations.add(organization);
                TallatiaServer.send(exchange, 200, organization(organization).toString());
            } else {
                JsonArray list = new JsonArray();
                organizations.stream().filter(org -> org.admin == current).forEach(org -> list.add(organization(org)));
                list.addAll(TeamRoutes.of(server).owned(current)); // and those it owns with their folder and teams
                JsonObject body = new JsonObject();
                body.add("organizations", list);
                TallatiaServer.send(exchange, 200, body.toString());
            }
            return true;
        }
        return false;
    }

    private static JsonObject organization(Organization organization) {
        JsonObject json = new JsonObject();
        json.addProperty("token", organization.token);
        json.addProperty("name", organization.name);
        json.addProperty("role", "admin");
        json.add("limits", new JsonObject());
        return json;
    }

    /** The preference tree with these values: its groups, and every preference of them in one flat list. */
    private JsonObject tree(Map<String, String> values) {
        JsonArray groups = new JsonArray();
        groups.add(group("notifications", "Notifications", "preference_notifications",
                pref("notify_shared_folder_activity", "Activity in my shared folders", "boolean", "checkbox", new JsonPrimitive(true)),
                pref("notification_email_frequency", "E-mail me about activity", "enum", "pick_list", new JsonPrimitive("daily"),
                        "immediately", "Right away", "daily", "Once a day", "weekly", "Once a week", "never", "Never"),
                pref("notification_item_types", "Tell me about new", "multi_select_enum", "list", JsonParser.parseString("[\"notes\",\"links\"]"),
                        "notes", "Notes", "links", "Links", "files", "Files", "checklists", "Checklists")));
        // The look and feel (My info's own row): mystuff_theme and mystuff_dark_mode, as the onboarding's theme step offers them
        groups.add(group("look_and_feel", "Look and feel", "preference_look_and_feel",
                pref("mystuff_theme", "Theme", "enum", "pick_list", new JsonPrimitive("more_colorful"),
                        "less_colorful", "Less colorful", "more_colorful", "More colorful"),
                pref("mystuff_dark_mode", "Appearance", "enum", "pick_list", new JsonPrimitive("sync_system"),
                        "sync_system", "Same as system", "light_mode", "Light", "dark_mode", "Dark")));
        groups.add(group("security", "Security", "preference_security",
                pref("security_secondary_email", "Recovery e-mail", "single_email", "text_field", new JsonPrimitive(""))));
        groups.add(group("suggestions", "Suggestions", "preference_suggestions",
                pref("suggestions_blocked_domains", "Blocked sites", "domain_list", "multi_domain_field", new JsonArray())));
        groups.add(group("email_to_tallatia", "E-mail to Tallatia", "preference_email",
                pref("email_to_tallatia_authorized_sender_emails", "Authorized e-mails", "email_list", "multi_email_field", new JsonArray())));
        groups.add(group("publishing", "Publishing", "preference_rolls",
                pref("google_analytics_account_id", "Google Analytics account id", "string", "text_field", new JsonPrimitive("")),
                pref("roll_domains", "Custom domains", "custom", "custom", null)));
        groups.add(server.linkSitesGroup(values));
        // The feed's group opens from the feed alone (advanced mode): the app rebuilds it with sub-groups of no platform,
        // which the plain preferences list can't check, so it isn't listed there.
        JsonObject feed = group("bubbling_up", "My feed", "preference_bubbling_up");
        feed.addProperty("platform_to_show_preference", "none");
        groups.add(feed);
        groups.add(group("folders", "Folders", "preference_folders", pref("new_folder_solid_color", "New folder colour", "rgb_array", null, new JsonArray())));
        groups.add(group("uploads", "Uploads", "preference_uploads",
                pref("uploads_allow_cellular", "Upload over cellular data", "boolean", "checkbox", new JsonPrimitive(false))));
        groups.add(group("camera", "Camera", "preference_camera",
                pref("save_to_camera_manual_approval", "Approve camera uploads one by one", "boolean", "checkbox", new JsonPrimitive(false))));
        // The slideshow's settings (SlideShowSettingsActivity saves them; AppUtils.applySlideshowSettings reads them
        // from a "mystuff" group's "viewer_slideshow" group, the effect by its enumerated key)
        JsonObject mystuff = group("mystuff", "My Stuff", "preference_image_video");
        mystuff.getAsJsonArray("groups").add(group("viewer_slideshow", "Slideshow", "preference_image_video",
                pref("iv_transition_time", "Seconds a slide", "integer", "text_field", new JsonPrimitive(5)),
                pref("iv_transition_effect", "Transition", "enum", "pick_list", new JsonPrimitive("NO_EFFECT"),
                        "NO_EFFECT", "None", "CROSS_DISSOLVE", "Cross dissolve", "FADE_IN_OUT", "Fade", "MOTION_ZOOM", "Zoom"),
                pref("iv_show_title", "Show titles", "boolean", "checkbox", new JsonPrimitive(true)),
                pref("iv_include_subfolders", "Include sub-folders", "boolean", "checkbox", new JsonPrimitive(false))));
        groups.add(mystuff);
        JsonArray flat = new JsonArray();
        for (JsonElement group : groups) {
            flat.addAll(group.getAsJsonObject().getAsJsonArray("preferences"));
            for (JsonElement inner : group.getAsJsonObject().getAsJsonArray("groups")) {
                flat.addAll(inner.getAsJsonObject().getAsJsonArray("preferences")); // and those of its groups
            }
        }
        for (JsonElement preference : flat) {
            JsonObject item = preference.getAsJsonObject();
            String stored = values.get(item.get("key").getAsString());
            if (stored != null) item.add("current_value", value(item.get("data_type").getAsString(), stored));
        }
        JsonObject tree = new JsonObject();
        tree.add("groups", groups);
        tree.add("preferences", flat);
        return tree;
    }

    /** A value as it was sent (a PUT's JSON flattened to text), back in the type of its preference. */
    private static JsonElement value(String dataType, String stored) {
        switch (dataType) {
            case "boolean":
                return new JsonPrimitive(Boolean.parseBoolean(stored));
            case "integer":
                return new JsonPrimitive(Long.parseLong(stored));
            case "domain_list":
            case "email_list":
            case "multi_select_enum":
            case "rgb_array":
                return JsonParser.parseString(stored);
            default:
                return new JsonPrimitive(stored);
        }
    }

    /** A group shown on every platform. */
    static JsonObject group(String key, String name, String icon, JsonObject... preferences) {
        JsonObject group = new JsonObject();
        group.addProperty("key", key);
        group.addProperty("pretty_name", name);
        group.addProperty("icon_name", icon);
        group.addProperty("platform_to_show_preference", "all");
        JsonArray list = new JsonArray();
        for (JsonObject preference : preferences) list.add(preference);
        group.add("preferences", list);
        group.add("groups", new JsonArray());
        return group;
    }

    /** A preference shown on every platform; options are its enumerated values as key, name pairs. */
    static JsonObject pref(String key, String name, String dataType, String control, JsonElement defaultValue, String... options) {
        JsonObject preference = new JsonObject();
        preference.addProperty("key", key);
        preference.addProperty("pretty_name", name);
        preference.addProperty("data_type", dataType);
        preference.addProperty("preferred_ui_control", control);
        preference.addProperty("platform_to_show_preference", "all");
        preference.add("default_value", defaultValue);
        preference.add("current_value", defaultValue);
        JsonArray values = new JsonArray();
        for (int i = 0; i + 1 < options.length; i += 2) {
            JsonObject option = new JsonObject();
            option.addProperty("key", options[i]);
            option.addProperty("pretty_name", options[i + 1]);
            values.add(option);
        }
        preference.add("enumerated_values", values);
        return preference;
    }
}
