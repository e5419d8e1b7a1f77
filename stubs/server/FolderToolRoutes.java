/*
 * Part of the stand-in for the app's backend (TallatiaServer): the folder tools of My Stuff's folder view. A folder's
 * layout (PUT /api/v1/folders/T/view) and sort order (PUT /api/v1/folders/T/sort_order) are kept with the folder in
 * FolderRoutes and answered with it (its "view" and "sort"), as the app's FolderPreferences and SortPreferences read them.
 * A folder's cover (PUT /api/v1/folders/T/display_mode, FolderApi.updateDisplayMode): its display mode ("image",
 * "color" or "hybrid"), the image chosen by address (image_url, as the cover picker's image search sends it) or by an
 * uploaded image's token (image_token), and its background colour (bg_color_rgb) are kept with the folder and the
 * folder is answered with them (its "display_mode", "image_info" and "bg_color_rgb").
 * The images of a folder's items (GET /api/v1/folders/T/image_collection, the cover picker's "from folder content"):
 * the full-size address of each item that has an image, in the folder's order.
 * A user's notification settings for a folder (PUT /api/v1/folders/T/notification_settings, muted and, while muted,
 * allow_mentions) are kept for that user and answered with the folder when that user loads it ("notification_muted",
 * "allow_mention_notification").
 * A group folder's interaction settings (GET and PUT /api/v1/group_folders/T/settings: viewing_members_disabled,
 * comments_disabled, reactions_disabled) are kept with the folder and answered with it, in its "ui"; a folder is a
 * group folder's root once it is shared with a member (FolderRoutes.share); a folder inside it answers the root's.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.Map;

public final class FolderToolRoutes implements TallatiaServer.Routes {

    private final TallatiaServer server;

    FolderToolRoutes(TallatiaServer server) {
        this.server = server;
    }

    private FolderRoutes folders() {
        return server.part(FolderRoutes.class);
    }

    @Override
    public boolean handle(HttpExchange exchange, String method, String path, Map<String, String> params,
                          TallatiaServer.Account current) throws IOException {
        String[] parts = path.split("/");
        // "/api/v1/folders/T/view" -> 6 parts
        if (method.equals("GET") && parts.length == 6 && parts[3].equals("folders") && parts[5].equals("image_collection")) {
            if (current == null) {
                server.error(exchange, 401, "unauthorized", "Session expired.");
            } else if (!folders().owns(current, parts[4])) {
                server.error(exchange, 404, "folder_not_found", "This folder doesn't exist.");
            } else {
                JsonArray images = new JsonArray();
                for (JsonObject item : folders().folders.get(parts[4]).items) {
                    JsonObject info = item.getAsJsonObject("image_info");
                    if (info != null && info.has("full_url")) images.add(info.get("full_url"));
                }
                JsonObject result = new JsonObject();
                result.add("images", images);
                TallatiaServer.send(exchange, 200, result.toString());
            }
            return true;
        }
        if ((method.equals("GET") || method.equals("PUT")) && parts.length == 6 && parts[3].equals("group_folders")
                && parts[5].equals("settings")) {
            FolderRoutes.Folder folder = folders().folders.get(parts[4]);
            // A folder inside a group folder answers the settings of the group folder's root (its nearest shared folder).
            while (folder != null && folder.members.isEmpty() && folder.parent != null) folder = folders().folders.get(folder.parent);
            if (current == null) {
                server.error(exchange, 401, "unauthorized", "Session expired.");
            } else if (!folders().owns(current, parts[4])) {
                server.error(exchange, 404, "folder_not_found", "This folder doesn't exist.");
            } else if (folder.members.isEmpty()) {
                server.error(exchange, 422, "not_a_group_folder", "This folder isn't shared.");
            } else {
                if (method.equals("PUT")) {
                    folder.viewingMembersDisabled = Boolean.parseBoolean(params.get("viewing_members_disabled"));
                    folder.commentsDisabled = Boolean.parseBoolean(params.get("comments_disabled"));
                    folder.reactionsDisabled = Boolean.parseBoolean(params.get("reactions_disabled"));
                }
                TallatiaServer.send(exchange, 200, FolderRoutes.interactions(folder).toString());
            }
            return true;
        }
        if (!method.equals("PUT") || parts.length != 6 || !parts[3].equals("folders")
                || !(parts[5].equals("view") || parts[5].equals("sort_order") || parts[5].equals("display_mode")
                || parts[5].equals("notification_settings"))) return false;
        String token = parts[4];
        if (current == null) {
            server.error(exchange, 401, "unauthorized", "Session expired.");
            return true;
        }
        if (!folders().owns(current, token)) {
            server.error(exchange, 404, "folder_not_found", "This folder doesn't exist.");
            return true;
        }
        FolderRoutes.Folder folder = folders().folders.get(token);
        if (parts[5].equals("notification_settings")) {
            boolean muted = Boolean.parseBoolean(params.get("muted"));
            JsonObject settings = new JsonObject();
            settings.addProperty("notification_muted", muted);
            settings.addProperty("allow_mention_notification", muted && Boolean.parseBoolean(params.get("allow_mentions")));
            folder.notifications.put(current.userToken, settings);
            TallatiaServer.send(exchange, 200, FolderRoutes.notifications(folders().folder(folder, false), folder, current).toString());
            return true;
        }
        if (parts[5].equals("display_mode")) {
            String mode = params.getOrDefault("display_mode", "");
            if (!mode.equals("image") && !mode.equals("color") && !mode.equals("hybrid")) {
                server.error(exchange, 422, "invalid_display_mode", "The display mode must be image, color or hybrid.");
                return true;
            }
            if (!mode.equals("color")) {
                JsonObject image = new JsonObject();
                if (params.containsKey("image_token")) {
                    image.addProperty("token", params.get("image_token"));
                } else if (params.containsKey("image_url")) {
                    String url = params.get("image_url");
                    image.addProperty("token", "cover" + Integer.toHexString(url.hashCode()));
                    for (String size : new String[] {"full", "medium", "thumb"}) image.addProperty(size + "_url", url);
                } else {
                    server.error(exchange, 422, "image_missing", "Choose an image for the folder.");
                    return true;
                }
                image.addProperty("status", "done");
                folder.image = image;
            }
            if (params.containsKey("bg_color_rgb")) {
                folder.bgColorRgb = JsonParser.parseString(params.get("bg_color_rgb")).getAsJsonArray();
            }
            folder.displayMode = mode;
            TallatiaServer.send(exchange, 200, folders().folder(folder, true).toString());
            return true;
        }
        if (parts[5].equals("view")) {
            // view_mode: whose layout applies ("user": the user's own, "folder": the folder's for everyone).
            String mode = params.getOrDefault("view_mode", "user");
            JsonObject view = folder.view != null ? folder.view : new JsonObject();
            view.addProperty("mode", mode);
            if (params.containsKey("folder_view")) {
                JsonObject settings = new JsonObject();
                settings.addProperty("folder_view", params.get("folder_view"));
                view.add(mode, settings);
            }
            folder.view = view;
        } else {
            String mode = params.getOrDefault("mode", "user");
            JsonObject sort = folder.sort != null ? folder.sort : new JsonObject();
            sort.addProperty("mode", mode);
            if (params.containsKey("sort_by")) {
                JsonObject order = new JsonObject();
                order.addProperty("sort_by", params.get("sort_by"));
                order.addProperty("sort_direction", params.getOrDefault("sort_direction", ""));
                sort.add(mode, order);
            }
            folder.sort = sort;
        }
        JsonObject result = new JsonObject();
        result.addProperty("success", true);
        TallatiaServer.send(exchange, 200, result.toString());
        return true;
    }
}
